/*
 * Shows a TV remote layout and sends infrared codes when its buttons are tapped. On the first
 * onCreateView it inflates the layout, looks up each button, turns each hex code string into a
 * comma-separated string with parseCode, stores it in a SparseArray keyed by the button's view id,
 * and registers itself as the click listener. A tap runs onClick, then sendKey, then transmitCode,
 * which splits the stored string into a first number and a duration array and passes both to
 * IrEmitter; sendKey then may vibrate. With no emitter, an error dialog appears at most once per
 * one-second window, and other failures show the dialog plus a toast. The numpad button swaps two
 * panels instead of sending.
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

//Haier TV
public class IrRemoteFragment7 extends Fragment implements View.OnClickListener {

    /**
     * One field per button. initViews fills them from rootView and gives each the same listener,
     * but onClick tells taps apart by view id, so the field itself only serves to attach that
     * listener.
     */
    ImageView volUpButton, volDownButton, powerButton, channelUpButton, channelDownButton, muteButton, avButton, channelListButton,
            indexButton, oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, zeroButton,
            upButton, leftButton, rightButton, downButton, okButton, menuButton, redButton, greenButton, numpadButton, yellowButton, blueButton;

    LinearLayout topLayout;
    /**
     * Cached across onCreateView calls. It is the null check on this field that makes inflation,
     * lookups, the code table and listener setup happen only once per fragment instance.
     */
    View rootView;
    /**
     * Assigned in onCreateView. transmitCode dereferences it on every tap and asks hasIrEmitter
     * each time instead of keeping the answer.
     */
    IrEmitter irTransmitter;
    /**
     * Set to the host activity on each onCreateView. transmitCode's toasts, sendKey's preference
     * lookup and the vibrator service all go through it, so they need the fragment to have been
     * created in an activity.
     */
    Context context;

    /**
     * The two panels the numpad button swaps. Each toggle in onClick sets one to VISIBLE and the
     * other to GONE.
     */
    RelativeLayout upDownButtonsLayout, numbersLayout;
    /**
     * Raw SparseArray from view id to the string parseCode produced. get therefore returns Object,
     * which transmitCode turns back into text with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Built in initViews from the activity. Shown when no emitter is found, or when sending
     * throws.
     */
    ExitDialog errorHandler;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context = getActivity();

        // On later calls the existing rootView is returned unchanged, so initViews never runs
        // twice and no duplicate listeners or code entries are created.
        if (rootView == null) {

            // attachToRoot is false because the returned view is added to the container by the
            // fragment machinery.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Must follow the inflate above, because initViews looks up every view on rootView.
            initViews();
            ConsumerIrManager irSender = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // irTransmitter is set only here. A tap before this assignment would hit a null
            // emitter in transmitCode, and that NullPointerException would end in its own catch.
            irTransmitter = IrEmitter.create(context);
            // Any exception from querying the emitter's carrier frequencies is swallowed, so the
            // remote is still returned and shown. Sending checks for the emitter again on every
            // tap.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();

                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int Start = range.getMinFrequency();
                        int End = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }

        }
        return rootView;
    }

    /**
     * Assumes rootView is already inflated. findViewById returns null for an id the layout lacks,
     * and the matching setOnClickListener below would then throw a NullPointerException out of
     * onCreateView.
     */
    private void initViews() {

        // getActivity() must be non-null here, which holds while onCreateView runs.
        errorHandler = new ExitDialog(getActivity());
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        channelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);
        oneButton = rootView.findViewById(R.id.btn_one);
        twoButton = rootView.findViewById(R.id.btn_two);
        threeButton = rootView.findViewById(R.id.btn_three);
        fourButton = rootView.findViewById(R.id.btn_four);
        fiveButton = rootView.findViewById(R.id.btn_five);
        sixButton = rootView.findViewById(R.id.btn_six);
        sevenButton = rootView.findViewById(R.id.btn_seven);
        eightButton = rootView.findViewById(R.id.btn_eight);
        nineButton = rootView.findViewById(R.id.btn_nine);
        zeroButton = rootView.findViewById(R.id.btn_zero);
        topLayout = rootView.findViewById(R.id.top_layout);
        upDownButtonsLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);
        upButton = rootView.findViewById(R.id.button_up);
        leftButton = rootView.findViewById(R.id.button_left);
        rightButton = rootView.findViewById(R.id.button_right);
        downButton = rootView.findViewById(R.id.button_down);
        okButton = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);
//remove top layout on tv
        topLayout.setVisibility(View.GONE);

        // Every entry is converted once, at setup, so a tap only has to split a stored string. All
        // sends read from this map through the view id that onClick forwards.
        irCodes = new SparseArray();

        // Each key must be the same view id that onClick passes to sendKey. A button with a
        // listener and a case but no entry here makes get return null. String.valueOf then yields
        // "null", parseInt fails, and the user sees the dialog and toast.
        irCodes.put(R.id.voldown, parseCode("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0633 0154 0055 0015 0E51"));
        irCodes.put(R.id.volup, parseCode("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0633 0154 0055 0015 0E51"));
        irCodes.put(R.id.chanel_up, parseCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0633 0155 0055 0015 0E50"));
        irCodes.put(R.id.chanel_down, parseCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0633 0155 0055 0015 0E50"));
        irCodes.put(R.id.mute, parseCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0633 0155 0055 0015 0E51"));
        // This entry and a few others have a different length from the rest. parseCode converts
        // every word after the four-word header whatever its count, so any length works.
        irCodes.put(R.id.btn_av, parseCode("0000 006D 002B 0044 00AA 00AA 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 06F3 00AA 00AA 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 06DE 00AA 00AA 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 06F3 00AA 00AA 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015"));
        irCodes.put(R.id.chanel_list, parseCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, parseCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.btn_one, parseCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0633 0155 0055 0015 0E50"));
        irCodes.put(R.id.btn_two, parseCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0633 0154 0055 0015 0E50"));
        irCodes.put(R.id.btn_three, parseCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0633 0154 0055 0015 0E50"));
        irCodes.put(R.id.btn_four, parseCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0633 0154 0055 0015 0E51"));
        irCodes.put(R.id.btn_five, parseCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0633 0154 0055 0015 0E51"));
        irCodes.put(R.id.btn_six, parseCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0633 0154 0055 0015 0E51"));
        irCodes.put(R.id.btn_seven, parseCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0633 0154 0055 0015 0E50"));
        irCodes.put(R.id.btn_eight, parseCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0633 0154 0055 0015 0E50"));
        irCodes.put(R.id.btn_nine, parseCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0633 0155 0055 0015 0E50"));
        irCodes.put(R.id.btn_zero, parseCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0633 0155 0055 0015 0E50"));
        irCodes.put(R.id.power, parseCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0633 0155 0055 0015 0E51"));
        irCodes.put(R.id.menu, parseCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0633 0154 0055 0015 0E51"));

        irCodes.put(R.id.r_buttton, parseCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0633 0155 0055 0015 0E50"));
        irCodes.put(R.id.g_buttton, parseCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0633 0155 0055 0015 0E50"));
        irCodes.put(R.id.y_buttton, parseCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0633 0155 0055 0015 0E50"));
        irCodes.put(R.id.b_buttton, parseCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0633 0155 0055 0015 0E51"));

        irCodes.put(R.id.button_up, parseCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0633 0155 0055 0015 0E50"));
        irCodes.put(R.id.button_left, parseCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0633 0154 0055 0015 0E50"));
        irCodes.put(R.id.button_right, parseCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0633 0154 0055 0015 0E50"));
        irCodes.put(R.id.button_down, parseCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0633 0155 0055 0015 0E50"));

        irCodes.put(R.id.button_ok, parseCode("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0633 0154 0055 0015 0E50"));

        // Each button, numpad included, routes clicks to onClick. numpad has no entry in irCodes,
        // because onClick handles it by swapping panels instead of sending.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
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

    /**
     * Looks up the converted string for resId and sends it. It never throws to its caller: both
     * catch blocks report failures with the dialog and toast.
     */
    private void transmitCode(int resId) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // Example: a stored "41451,260,260," splits into ["41451","260","260"], because
                // String.split drops the trailing empty string. seq[0] becomes the first argument
                // to transmit and the rest become newarr.
                String[] seq = String.valueOf(irCodes.get(resId)).split(",");
                // One slot fewer than seq, because the first token is not a duration. An input
                // that was never converted splits into one element, so newarr is empty. The
                // parseInt of seq[0] then throws NumberFormatException, which is handled by the
                // Exception catch.
                int[] newarr = new int[seq.length - 1];
                for (int i = 0; i < newarr.length; i++) {
                    newarr[i] = Integer.parseInt(seq[i + 1]);

                }
                // Transmission only happens when hasIrEmitter() returns
                // true. Otherwise nothing is sent and the else branch runs.
                irTransmitter.transmit(Integer.parseInt(seq[0]), newarr);
            } else {
                // This branch covers only the device with no emitter; conversion errors are
                // handled in the catch blocks instead.
                Log.e("LOG", "not supported options");
                // The flag limits the dialog to once per window. Repeated taps while it is true
                // only log.
                if (!unsupportedWarned) {
                    unsupportedWarned = true;
                    errorHandler.show();
                }

                // The no-argument Handler binds to the current thread's Looper, which is the main
                // thread for taps. Every unsupported tap posts a new reset, even when the dialog
                // was not shown this time.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // One second after a warning the flag clears, so the next tap without an
                        // emitter can show the dialog again.
                        unsupportedWarned = false;
                    }
                }, 1000);
            }

        } catch (NullPointerException e) {
            // NullPointerException and every other Exception are handled identically. Both call
            // errorHandler.show() and show the same toast. Both use context and
            // getResources(), so they expect the fragment to still be attached.
            errorHandler.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception  e) {
            // Reached for NumberFormatException from a missing or unconverted code, and for any
            // failure from transmit itself.
            errorHandler.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shared between transmitCode and the delayed reset. Both run on the main looper, so there is
     * no concurrent access.
     */
    boolean unsupportedWarned = false;


    // Converts a hex IR code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed
    protected String parseCode(String input) {
        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and
            // remove would throw UnsupportedOperationException.
            ArrayList<String> seq = new ArrayList<String>(Arrays.asList(input.split(" ")));
            // Drops the first header word unread. An empty input splits to one empty string, so
            // the next remove throws IndexOutOfBoundsException and the catch returns the input.
            seq.remove(0);

            // The second word is read as hex and kept for the computation below.
            int freq = Integer.parseInt(seq.remove(0), 16);
            // The third and fourth words are discarded, so every word after them is converted no
            // matter what those two say.
            seq.remove(0);
            seq.remove(0);

            for (int i = 0; i < seq.size(); i++) {
                // Each remaining hex word is multiplied by 26. For example "000A" is 10, stored as
                // "260". A non-hex word throws NumberFormatException, which makes the method
                // return the input.
                String newValue = Integer.toString(Integer.parseInt(seq.get(i), 16) * 26);
                seq.set(i, newValue);
            }

            // Example: if the second word were "0064" (100), then 100 × 0.241246 = 24.1246 and
            // 1000000 / 24.1246 ≈ 41451.46. If it were zero, the division gives Infinity, because
            // it is done in double, and the int cast turns that into Integer.MAX_VALUE instead of
            // throwing.
            double one_period = 1000000 / (double) (freq * 0.241246);
            // The cast truncates toward zero, so 41451.46 becomes 41451.
            int period_in_ms = (int) one_period;
            // Put at index 0 because transmitCode treats the first token as the first argument to
            // transmit and the rest as durations.
            seq.add(0, Integer.toString(period_in_ms));

            String output = "";
            for (String out : seq) {
                // Leaves a trailing comma. That is harmless, because String.split in transmitCode
                // drops trailing empty strings.
                output += out + ",";
            }
            return output;
        } catch (Exception ex) {

        }
        // Only reached after an exception. The raw input then reaches transmitCode unconverted,
        // where parsing it fails and the user gets the dialog and toast.
        return input;
    }

    /**
     * The entry point for every tap except numpad. The key is a view id used to look up irCodes.
     */
    public void sendKey(int key) {
        try {
            // transmitCode catches its own exceptions, so this outer catch only adds a second
            // guard. In both cases execution continues to the vibration step.
            transmitCode(key);

        } catch (Exception e) {

        }

        // Vibration follows every tap while the preference is on, whether or not the code was
        // sent.
        if (AppPrefs.getInstance(context).isVibrationOn()) {

            // Vibrate for 100 milliseconds
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26 on, so older devices use the duration-only
            // vibrate call.
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));

            } else {
                v.vibrate(100);
            }

        }
    }

    @Override
    public void onClick(View view) {

        // Each send case forwards the same id it matched. Adding a button therefore needs four
        // things kept in step: a lookup and listener in initViews, an irCodes entry, and a case
        // here.
        switch (view.getId()) {
            case R.id.chanel_list:
                sendKey(R.id.chanel_list);
                break;
            case R.id.power:
                sendKey(R.id.power);
                break;
            case R.id.btn_av:
                sendKey(R.id.btn_av);
                break;
            case R.id.mute:
                sendKey(R.id.mute);
                break;
            case R.id.voldown:
                sendKey(R.id.voldown);
                break;
            case R.id.volup:
                sendKey(R.id.volup);
                break;
            case R.id.index:
                sendKey(R.id.index);
                break;
            case R.id.menu:
                sendKey(R.id.menu);
                break;
            case R.id.btn_one:
                sendKey(R.id.btn_one);
                break;
            case R.id.btn_two:
                sendKey(R.id.btn_two);
                break;
            case R.id.btn_three:
                sendKey(R.id.btn_three);
                break;
            case R.id.btn_four:
                sendKey(R.id.btn_four);
                break;
            case R.id.btn_five:
                sendKey(R.id.btn_five);
                break;
            case R.id.btn_six:
                sendKey(R.id.btn_six);
                break;
            case R.id.btn_seven:
                sendKey(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                sendKey(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                sendKey(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                sendKey(R.id.btn_zero);
                break;
            case R.id.r_buttton:
                sendKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                sendKey(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                sendKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                sendKey(R.id.b_buttton);
                break;
            case R.id.chanel_up:
                sendKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                sendKey(R.id.chanel_down);
                break;
            case R.id.button_up:
                sendKey(R.id.button_up);
                break;
            case R.id.button_down:
                sendKey(R.id.button_down);
                break;
            case R.id.button_left:
                sendKey(R.id.button_left);
                break;
            case R.id.button_right:
                sendKey(R.id.button_right);
                break;
            case R.id.button_ok:
                sendKey(R.id.button_ok);
                break;
            // Swaps the panels instead of sending, so there is no irCodes lookup and no vibration.
            case R.id.numpad_buttton:
                // isShown is true only if the panel and all its ancestors are visible. The view
                // that is attached and visible decides which way the toggle goes.
                if (upDownButtonsLayout.isShown()) {
                    upDownButtonsLayout.setVisibility(View.GONE);

                    // The animations are read from static fields on another class. Any exception
                    // from them is ignored, so the visibility swap still completes.
                    try {
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {

                    }

                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // Reverse of the branch above. Here both visibilities are set before the
                    // animations start, whereas the first branch shows the numbers panel only
                    // after its animation calls.
                    upDownButtonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try {
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }

                break;
        }
    }
}
