/*
 * Shows an on-screen TV remote and sends each key press out as an infrared pattern. The first
 * onCreateView call inflates the layout and runs initViews, which binds the buttons, fills irCodes
 * with one converted Pronto code per view id and registers this fragment as the click listener for
 * every button. A click goes from onClick to onRemoteButtonPressed, then to sendIrCode, which
 * parses the stored string into a carrier frequency and a duration array and passes them to
 * IrEmitter.transmit. The numpad button sends nothing; it swaps the visible button panel. The
 * methods share rootView, irCodes, context and the errorShown flag, so onCreateView must run
 * before any click is handled.
 */
package app.remote;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ir.support.AppPrefs;
import app.ir.support.ExitDialog;
import app.ir.support.IrEmitter;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.ST_Select_IR_TV_BrandST;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implementing View.OnClickListener lets one onClick method serve every button that initViews
 * registers, with the clicked view's id choosing the action.
 */
public class HaierRemoteFragment4 extends Fragment implements View.OnClickListener {
    /**
     * Set from getActivity() on every onCreateView call. The toast in sendIrCode and the vibration
     * and preference lookups in onRemoteButtonPressed read it later, so it must be set before any
     * press.
     */
    Context context;
    LinearLayout topLinearLayout;
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;
    /**
     * Keeps the missing-emitter dialog from opening again and again under fast repeated presses.
     * sendIrCode sets it when it shows the dialog, and a delayed task clears it one second later.
     */
    boolean errorShown=false;
    ImageView powerButton;
    ImageView volumeDownButton;
    ImageView volumeUpButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView channelListButton;
    ImageView indexButton;
    ImageView oneButton;
    ImageView twoButton;
    ImageView threeButton;
    ImageView fourButton;
    ImageView fiveButton;
    ImageView sixButton;
    ImageView sevenButton;
    ImageView eightButton;
    ImageView nineButton;
    ImageView zeroButton;
    ImageView upButton;
    ImageView leftButton;
    ImageView rightButton;
    ImageView downButton;
    ImageView okButton;
    ImageView menuButton;
    ImageView redButton;
    ImageView greenButton;
    ImageView numpadButton;
    ImageView yellowButton;
    ImageView blueButton;

    /**
     * Created in onCreateView after initViews has already registered the listeners. Both steps run
     * in the same call on the UI thread, so no click can be handled while this field is still
     * unset.
     */
    IrEmitter irTransmitter;
    /**
     * One dialog instance shared by every failure path in sendIrCode: no emitter, a bad code
     * string, or a thrown exception.
     */
    ExitDialog errorNotifier;
    /**
     * Raw SparseArray keyed by button view id. Each value is a string from convertProntoToIr, with
     * the carrier frequency as the first comma field and pulse durations after it. A lookup for an
     * id that was never put returns null.
     */
    SparseArray irCodes;
    /**
     * Kept across view re-creation. Once set, later onCreateView calls return it without inflating
     * again or re-running initViews.
     */
    View rootView;

    /**
     * Sends the code stored for one view id. It splits the string on commas, parses field 0 as the
     * carrier frequency and fields 1..n into the pattern array, then transmits. For example,
     * "41451,416,832," splits into three fields because split drops the trailing empty one, which
     * gives frequency 41451 and pattern {416, 832}.
     */
    private void sendIrCode(int ir_keycode) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // An id with no entry gives null, and String.valueOf turns it into the text
                // "null". A code left unconverted keeps its spaces and has no commas. In both
                // cases parseInt below throws NumberFormatException, which the generic catch
                // handles.
                String ir_code = String.valueOf(irCodes.get(ir_keycode));
                String[] codesArray = ir_code.split(",");
                // One slot fewer than the field count because field 0 is the frequency. A string
                // holding only a frequency yields an empty pattern.
                int pattern[] = new int[codesArray.length - 1];
                for (int index = 0; index < pattern.length; index++) {
                    pattern[index] = Integer.parseInt(codesArray[index + 1]);
                }
                irTransmitter.transmit(Integer.parseInt(codesArray[0]), pattern);
            } else {
                // No emitter on this device: log it, show the dialog at most once per debounce
                // window, and send nothing.
                Log.e("LOG", "not supported options");
                if (!errorShown) {
                    errorShown = true;
                    errorNotifier.show();
                }
                // A Handler built with no arguments posts to the calling thread's Looper, here the
                // UI thread that delivered the click. Each press posts its own reset, and each
                // reset clears the flag one second after its own press.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorShown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException ex) {
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Inflates activity_haier_1 only when no cached view exists. rootView is assigned before
     * initViews runs because every findViewById there goes through it. The emitter is created in
     * the same first pass, so a cached view keeps its original emitter and codes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, even when the cached view is returned, so context follows the
        // current activity.
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            irTransmitter = IrEmitter.create(context);
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange carrierFrequencyRange : irTransmitter.getCarrierFrequencies()) {
                        carrierFrequencyRange.getMinFrequency();
                        carrierFrequencyRange.getMaxFrequency();
                    }
                }
            } catch (Exception ex) {
            }
        }
        return rootView;
    }

    /**
     * Binds every view, hides the top bar, builds the IR code table and registers the click
     * listener. It needs rootView already inflated. If the layout lacked one of these ids, the
     * matching field would stay null and its setOnClickListener call at the end would throw.
     */
    private void initViews() {
        // Built with the host activity here and shared with sendIrCode for all its error
        // reporting.
        errorNotifier = new ExitDialog(getActivity());
        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volumeDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volumeUpButton = (ImageView) rootView.findViewById(R.id.volup);
        channelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        channelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        avButton = (ImageView) rootView.findViewById(R.id.btn_av);
        channelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
        indexButton = (ImageView) rootView.findViewById(R.id.index);
        oneButton = (ImageView) rootView.findViewById(R.id.btn_one);
        twoButton = (ImageView) rootView.findViewById(R.id.btn_two);
        threeButton = (ImageView) rootView.findViewById(R.id.btn_three);
        fourButton = (ImageView) rootView.findViewById(R.id.btn_four);
        fiveButton = (ImageView) rootView.findViewById(R.id.btn_five);
        sixButton = (ImageView) rootView.findViewById(R.id.btn_six);
        sevenButton = (ImageView) rootView.findViewById(R.id.btn_seven);
        eightButton = (ImageView) rootView.findViewById(R.id.btn_eight);
        nineButton = (ImageView) rootView.findViewById(R.id.btn_nine);
        zeroButton = (ImageView) rootView.findViewById(R.id.btn_zero);
        topLinearLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        buttonsLayoutUpDown = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);
        upButton = (ImageView) rootView.findViewById(R.id.button_up);
        leftButton = (ImageView) rootView.findViewById(R.id.button_left);
        rightButton = (ImageView) rootView.findViewById(R.id.button_right);
        downButton = (ImageView) rootView.findViewById(R.id.button_down);
        okButton = (ImageView) rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView) rootView.findViewById(R.id.menu);
        redButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);
        // This remote does not use the top bar, so it is removed from layout entirely (GONE, not
        // INVISIBLE).
        topLinearLayout.setVisibility(View.GONE);
        // Each key below is the same R.id that onClick forwards, so the lookup in sendIrCode finds
        // it. numpad_buttton gets no entry because its click only toggles panels.
        irCodes = new SparseArray();
        // Every code is converted once here at setup, so a press only splits on commas and does no
        // hex parsing.
        irCodes.put(R.id.voldown, convertProntoToIr("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0157 0055 0015 05F9"));
        irCodes.put(R.id.volup, convertProntoToIr("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F8 0157 0055 0016 05F8"));
        irCodes.put(R.id.chanel_up, convertProntoToIr("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0016 0015 0015 0016 0015 0016 0015 0015 0041 0015 0041 0015 0016 0015 0041 0015 0040 0016 0040 0016 003F 0016 0040 0016 0015 0016 0016 0016 0040 0016 0040 0016 0040 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0016 0040 0016 0015 0015 0015 0016 0040 0016 0040 0016 0040 0016 05FA 0156 0056 0016 0E4B"));
        irCodes.put(R.id.chanel_down, convertProntoToIr("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 05F8 0156 0055 0016 0E45"));
        irCodes.put(R.id.mute, convertProntoToIr("0000 006D 0022 0002 0156 00AC 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0040 0016 0040 0016 05FA 0157 0056 0015 05FA"));
        // This code and the index code are much shorter than the others. That is fine, because
        // convertProntoToIr only drops four leading words and converts whatever follows, whatever
        // its length.
        irCodes.put(R.id.btn_av, convertProntoToIr("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.chanel_list, convertProntoToIr("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, convertProntoToIr("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.btn_one, convertProntoToIr("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0016 0E44"));
        irCodes.put(R.id.btn_two, convertProntoToIr("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0155 0055 0016 0E43"));
        irCodes.put(R.id.btn_three, convertProntoToIr("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0155 0055 0015 0E42"));
        irCodes.put(R.id.btn_four, convertProntoToIr("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 05F9 0155 0055 0015 0E43"));
        irCodes.put(R.id.btn_five, convertProntoToIr("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E43"));
        irCodes.put(R.id.btn_six, convertProntoToIr("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0016 0E45"));
        irCodes.put(R.id.btn_seven, convertProntoToIr("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0055 0015 0E49"));
        irCodes.put(R.id.btn_eight, convertProntoToIr("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E43"));
        irCodes.put(R.id.btn_nine, convertProntoToIr("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E43"));
        irCodes.put(R.id.btn_zero, convertProntoToIr("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F6 0155 0055 0016 0E43"));
        irCodes.put(R.id.power, convertProntoToIr("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0055 0016 05FB"));
        irCodes.put(R.id.menu, convertProntoToIr("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 003F 0016 0015 0016 003F 0016 05F8 0157 0055 0015 05F8"));
        irCodes.put(R.id.r_buttton, convertProntoToIr("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0040 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0157 0055 0015 05F9"));
        irCodes.put(R.id.g_buttton, convertProntoToIr("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0040 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0041 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0040 0016 05FA 0156 0055 0016 05FA"));
        irCodes.put(R.id.y_buttton, convertProntoToIr("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 05F7 0155 0055 0016 05F7"));
        irCodes.put(R.id.b_buttton, convertProntoToIr("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0016 05FA"));
        irCodes.put(R.id.button_up, convertProntoToIr("0000 006D 0022 0002 0156 00AC 0016 0015 0015 0016 0015 0015 0016 0016 0016 0015 0015 0040 0015 0040 0015 0015 0016 0040 0016 0040 0016 003F 0016 003F 0016 0040 0016 0015 0016 0015 0015 0041 0015 0040 0015 0040 0015 0041 0015 0040 0015 0041 0015 0015 0016 0040 0016 0015 0016 0015 0015 0015 0016 0016 0016 0015 0015 0017 0015 0041 0015 0015 0016 0040 0016 05FA 0156 0056 0015 0E4D"));
        irCodes.put(R.id.button_left, convertProntoToIr("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0015 0015 0015 0016 0015 0016 0016 0015 0041 0015 0041 0015 0016 0015 0040 0015 0040 0015 0040 0016 003F 0016 003F 0016 0016 0016 0016 0016 0040 0016 003F 0016 0016 0015 0016 0016 0040 0016 003F 0016 0016 0016 0040 0016 0015 0015 0015 0016 003F 0016 0040 0016 0016 0016 0015 0015 0041 0015 0015 0016 0040 0016 05FA 0156 0056 0016 0E4B"));
        irCodes.put(R.id.button_right, convertProntoToIr("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0041 0015 0041 0015 0015 0016 003F 0016 0040 0016 003F 0016 003F 0016 0040 0016 0015 0016 0015 0015 0040 0015 0015 0016 0016 0016 0015 0015 0041 0015 0040 0015 0015 0016 0040 0016 0015 0016 0040 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 05F9 0156 0055 0015 0E4B"));
        irCodes.put(R.id.button_down, convertProntoToIr("0000 006D 0022 0002 0157 00AC 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0016 0015 0041 0015 0040 0015 0041 0015 0041 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0016 0015 0041 0015 0015 0016 0040 0016 0015 0016 003F 0016 0015 0015 0041 0015 0041 0015 0015 0016 003F 0016 0016 0016 003F 0016 0015 0015 0040 0015 05FC 0156 0055 0015 0E4D"));
        irCodes.put(R.id.button_ok, convertProntoToIr("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0040 0016 0015 0016 003F 0016 003F 0016 0040 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0016 0016 0015 0016 003F 0016 0040 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 05F9 0156 0055 0015 0E4B"));
        // Every bound ImageView is registered, including numpadButton, which onClick handles
        // separately.
        powerButton.setOnClickListener(this);
        volumeDownButton.setOnClickListener(this);
        volumeUpButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        channelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);
        oneButton.setOnClickListener(this);
        twoButton.setOnClickListener(this);
        threeButton.setOnClickListener(this);
        fourButton.setOnClickListener(this);
        fiveButton.setOnClickListener(this);
        sixButton.setOnClickListener(this);
        sevenButton.setOnClickListener(this);
        eightButton.setOnClickListener(this);
        nineButton.setOnClickListener(this);
        zeroButton.setOnClickListener(this);
        upButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    // Turns a Pronto hex code into "frequency,duration,duration,..."; the second Pronto word
    // is the carrier period in units of 0.241246 microseconds.
    protected String convertProntoToIr(String code) {
        // The split result is copied into an ArrayList because Arrays.asList is fixed-size and
        // remove(0) would throw on it. A trace with input "0000 0064 0000 0001 0010 0020": after
        // the removals the list is [0010, 0020], the durations become 416 and 832, the period 0x64
        // gives 41451, and the result is "41451,416,832,".
        try {
            List<String> list = new ArrayList<>(Arrays.asList(code.split(" ")));
            // Drops word 0. Word 1 is then at the front and is read as the carrier period.
            list.remove(0);
            int frequency = Integer.parseInt(list.remove(0), 16);
            // The next two words are dropped as well, so the list now starts with the first
            // duration.
            list.remove(0);
            list.remove(0);
            for (int i = 0; i < list.size(); i++) {
                // Each word is parsed as hex and multiplied by 26, so "0010" becomes 16 * 26 =
                // 416. Even FFFF gives 65535 * 26 = 1703910, which fits in an int.
                list.set(i, Integer.toString(Integer.parseInt(list.get(i), 16) * 26));
            }
            // With period 0x64 (100): 100 * 0.241246 = 24.1246, and 1000000 / 24.1246 ≈ 41451.9,
            // which the cast truncates to 41451. A period of 0000 does not throw: the double
            // division gives Infinity, which casts to Integer.MAX_VALUE.
            frequency = (int) (1000000 / (frequency * 0.241246));
            // The frequency goes to index 0 to match sendIrCode, which reads field 0 as the
            // frequency.
            list.add(0, Integer.toString(frequency));
            // code is reassigned only after all parsing has succeeded, so any failure returns the
            // input unchanged. The join leaves a trailing comma, which sendIrCode's split ignores.
            code = "";
            for (String str : list) {
                code += str + ",";
            }
        } catch (Exception nfe) {
        }
        return code;
    }

    /**
     * Sends the code, then gives haptic feedback. sendIrCode handles its own failures, so the
     * vibration still runs when no emitter exists or the code failed to parse.
     */
    public void onRemoteButtonPressed(int ir_keycode) {
        try {
            sendIrCode(ir_keycode);
        } catch (Exception e) {
        }
        // Vibration is opt-in through the stored AppPrefs setting, read from its shared instance
        // on every press.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26. Older devices use the millisecond overload,
            // and both branches vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Case labels on R.id require those ids to be compile-time constants. Each case
        // forwards its own id, which must match a key put into irCodes.
        switch (v.getId()) {
            case R.id.power:
                onRemoteButtonPressed(R.id.power);
                return;
            case R.id.voldown:
                onRemoteButtonPressed(R.id.voldown);
                return;
            case R.id.volup:
                onRemoteButtonPressed(R.id.volup);
                return;
            case R.id.chanel_up:
                onRemoteButtonPressed(R.id.chanel_up);
                return;
            case R.id.chanel_down:
                onRemoteButtonPressed(R.id.chanel_down);
                return;
            case R.id.mute:
                onRemoteButtonPressed(R.id.mute);
                return;
            case R.id.btn_av:
                onRemoteButtonPressed(R.id.btn_av);
                return;
            case R.id.chanel_list:
                onRemoteButtonPressed(R.id.chanel_list);
                return;
            case R.id.index:
                onRemoteButtonPressed(R.id.index);
                return;
            case R.id.btn_one:
                onRemoteButtonPressed(R.id.btn_one);
                return;
            case R.id.btn_two:
                onRemoteButtonPressed(R.id.btn_two);
                return;
            case R.id.btn_three:
                onRemoteButtonPressed(R.id.btn_three);
                return;
            case R.id.btn_four:
                onRemoteButtonPressed(R.id.btn_four);
                return;
            case R.id.btn_five:
                onRemoteButtonPressed(R.id.btn_five);
                return;
            case R.id.btn_six:
                onRemoteButtonPressed(R.id.btn_six);
                return;
            case R.id.btn_seven:
                onRemoteButtonPressed(R.id.btn_seven);
                return;
            case R.id.btn_eight:
                onRemoteButtonPressed(R.id.btn_eight);
                return;
            case R.id.btn_nine:
                onRemoteButtonPressed(R.id.btn_nine);
                return;
            case R.id.btn_zero:
                onRemoteButtonPressed(R.id.btn_zero);
                return;
            case R.id.button_up:
                onRemoteButtonPressed(R.id.button_up);
                return;
            // isShown is true only when the arrow panel and all its ancestors are visible, so it
            // tells which of the two panels is currently on screen.
            case R.id.numpad_buttton:
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The fade animations are static fields of ST_Select_IR_TV_BrandST. Any
                        // exception while applying them is swallowed, so the visibility swap still
                        // completes and the number panel is shown below.
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // Reverse branch: show the arrow panel, hide the number pad, then try the opposite
                // fades, with errors ignored the same way.
                buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                numbersLayout.setVisibility(View.GONE);
                try {
                    buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    return;
                } catch (Exception e2) {
                    return;
                }
            case R.id.button_left:
                onRemoteButtonPressed(R.id.button_left);
                return;
            case R.id.button_right:
                onRemoteButtonPressed(R.id.button_right);
                return;
            case R.id.button_down:
                onRemoteButtonPressed(R.id.button_down);
                return;
            case R.id.button_ok:
                onRemoteButtonPressed(R.id.button_ok);
                return;
            case R.id.g_buttton:
                onRemoteButtonPressed(R.id.g_buttton);
                return;
            case R.id.y_buttton:
                onRemoteButtonPressed(R.id.y_buttton);
                return;
            case R.id.b_buttton:
                onRemoteButtonPressed(R.id.b_buttton);
                return;
            case R.id.menu:
                onRemoteButtonPressed(R.id.menu);
                return;
            case R.id.r_buttton:
                onRemoteButtonPressed(R.id.r_buttton);
                return;
            // Ids not listed here do nothing. numpad_buttton is the only case that does not send
            // an IR code.
            default:
                return;
        }
    }
}
