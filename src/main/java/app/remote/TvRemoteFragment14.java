/*
 * Shows a TV remote-control screen as a fragment and sends infrared codes when its buttons are
 * pressed. On first view creation it inflates the layout, binds every button, builds a table of IR
 * codes keyed by view id, and registers the fragment as the click listener for all buttons. Each
 * Pronto hex code is converted once, at bind time, into a comma-separated string of carrier
 * frequency and pulse durations. A click is routed through sendKey to transmitCode, which parses
 * that string back into numbers and hands them to the IrEmitter. If the device has no emitter, an
 * exit dialog is shown instead. One button does not transmit; it swaps the arrow pad and the
 * number pad.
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
import java.util.Iterator;
import java.util.List;

public class TvRemoteFragment14 extends Fragment implements View.OnClickListener {

    /**
     * Button views filled in by bindViews; each one's view id is also the key for its IR code in
     * irCodes, except numpadButton, which only toggles layouts.
     */
    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView chanelUpButton;
    ImageView chanelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView chanelListButton;
    ImageView indexButton;
    ImageView numberOneButton;
    ImageView numberTwoButton;
    ImageView numberThreeButton;
    ImageView numberFourButton;
    ImageView numberFiveButton;
    ImageView numberSixButton;
    ImageView numberSevenButton;
    ImageView numberEightButton;
    ImageView numberNineButton;
    ImageView numberZeroButton;
    ImageView upButton;
    ImageView leftButton;
    ImageView rightButton;
    ImageView downButton;
    ImageView okButton;
    ImageView menuButton;
    ImageView rButton;
    ImageView gButton;
    ImageView numpadButton;
    ImageView yButton;
    ImageView bButton;


    /**
     * Arrow-pad container; onClick shows either this or numbersLayout.
     */
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;
    /**
     * Set to the host activity on every onCreateView call and used later for system services,
     * preferences and toasts.
     */
    Context context;
    LinearLayout topLayout;
    /**
     * Cached inflated view; because it is non-null after the first inflation, bindViews and the
     * emitter setup run only once per fragment instance.
     */
    View rootView;
    /**
     * Created in onCreateView and checked with hasIrEmitter before every transmission.
     */
    IrEmitter irTransmitter;
    /**
     * Raw SparseArray mapping a button's view id to the string produced by convertProntoCode;
     * transmitCode reads it with String.valueOf, so the values are treated as text.
     */
    SparseArray irCodes;
    /**
     * True while the missing-emitter dialog is in its one-second quiet period; it is only read and
     * written on the thread that handles clicks.
     */
    boolean inCooldown = false;

    /**
     * Shown when transmission is impossible or fails; created in bindViews, so it exists only
     * after the first onCreateView.
     */
    ExitDialog exitDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Refreshed on each call, even when the cached rootView is returned, so context tracks the
        // current activity.
        context = getActivity();
        // Reuse the view if it was already built, so button bindings and the code table are not
        // rebuilt when the fragment's view is requested again.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            bindViews();
            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // The emitter is created after bindViews, so the listeners are already attached but
            // nothing can be clicked before this line runs.
            irTransmitter = IrEmitter.create(context);
            // Any exception from querying the emitter's capabilities here is swallowed, so view
            // creation still returns rootView.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        String tmp = range.getMinFrequency() + ", " + range.getMaxFrequency();
                    }
                }

            } catch (Exception e) {

            }
        }
        return this.rootView;
    }


    /**
     * Must run after rootView is inflated, since every lookup here goes through rootView; it also
     * creates the dialog, so transmitCode depends on it having run.
     */
    private void bindViews() {
        // The dialog is tied to the current activity, so it is built here rather than in a field
        // initializer, where no activity is available yet.
        exitDialog = new ExitDialog(getActivity());

        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        chanelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);

        numberOneButton = rootView.findViewById(R.id.btn_one);
        numberTwoButton = rootView.findViewById(R.id.btn_two);
        numberThreeButton = rootView.findViewById(R.id.btn_three);
        numberFourButton = rootView.findViewById(R.id.btn_four);
        numberFiveButton = rootView.findViewById(R.id.btn_five);
        numberSixButton = rootView.findViewById(R.id.btn_six);
        numberSevenButton = rootView.findViewById(R.id.btn_seven);
        numberEightButton = rootView.findViewById(R.id.btn_eight);
        numberNineButton = rootView.findViewById(R.id.btn_nine);
        numberZeroButton = rootView.findViewById(R.id.btn_zero);

        topLayout = rootView.findViewById(R.id.top_layout);
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);
        upButton = rootView.findViewById(R.id.button_up);
        leftButton = rootView.findViewById(R.id.button_left);
        rightButton = rootView.findViewById(R.id.button_right);
        downButton = rootView.findViewById(R.id.button_down);
        okButton = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);

        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);

        // The top section of the shared layout is hidden for this remote.
        topLayout.setVisibility(View.GONE);

        // All codes are converted at once here, so every click only parses the prepared string and
        // does no hex parsing.
        irCodes = new SparseArray();
        // Each entry stores the result of convertProntoCode under the same view id that onClick
        // later passes to sendKey; a button with no entry cannot transmit.
        irCodes.put(R.id.voldown, convertProntoCode("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F6 0156 0055 0015 05F6"));
        irCodes.put(R.id.volup, convertProntoCode("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F3 0156 0055 0015 05F3"));
        irCodes.put(R.id.chanel_up, convertProntoCode("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E45"));
        irCodes.put(R.id.chanel_down, convertProntoCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E46"));
        irCodes.put(R.id.mute, convertProntoCode("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0015 0016 0015 0015 0015 0016 0016 0016 0015 0015 0015 0016 0015 0016 003F 0016 0040 0016 003F 0016 003F 0016 0040 0016 003F 0016 003F 0016 0040 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0056 0016 05FB"));
        irCodes.put(R.id.btn_av, convertProntoCode("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.chanel_list, convertProntoCode("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 003f 0016 0015 0016 003f 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));

        irCodes.put(R.id.index, convertProntoCode("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E46"));
        irCodes.put(R.id.btn_one, convertProntoCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E44"));
        irCodes.put(R.id.btn_two, convertProntoCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0015 0E45"));
        irCodes.put(R.id.btn_three, convertProntoCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E45"));
        irCodes.put(R.id.btn_four, convertProntoCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0155 0055 0015 0E45"));
        irCodes.put(R.id.btn_five, convertProntoCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E46"));
        irCodes.put(R.id.btn_six, convertProntoCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E45"));
        irCodes.put(R.id.btn_seven, convertProntoCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F6 0155 0055 0016 0E41"));
        irCodes.put(R.id.btn_eight, convertProntoCode("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F4 0155 0055 0015 0E3F"));
        irCodes.put(R.id.btn_nine, convertProntoCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F9 0155 0055 0015 0E43"));
        irCodes.put(R.id.btn_zero, convertProntoCode("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F5 0155 0055 0016 0E3F"));

        irCodes.put(R.id.power, convertProntoCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0016 05F8"));
        irCodes.put(R.id.menu, convertProntoCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F6 0156 0055 0015 05F6"));

        irCodes.put(R.id.r_buttton, convertProntoCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 05F7"));
        irCodes.put(R.id.g_buttton, convertProntoCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F6 0156 0055 0015 05F6"));
        irCodes.put(R.id.y_buttton, convertProntoCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F9 0156 0055 0016 05F9"));
        irCodes.put(R.id.b_buttton, convertProntoCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 05F8 0157 0055 0015 05F8"));

        irCodes.put(R.id.button_up, convertProntoCode("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E44"));
        irCodes.put(R.id.button_left, convertProntoCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E46"));
        irCodes.put(R.id.button_right, convertProntoCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E46"));
        irCodes.put(R.id.button_down, convertProntoCode("0000 006D 0022 0002 0155 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E45"));
        irCodes.put(R.id.button_ok, convertProntoCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E46"));


        // The fragment is the single listener for every button, so onClick tells them apart by
        // view id.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);

        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);

        avButton.setOnClickListener(this);
        chanelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);

        numberOneButton.setOnClickListener(this);
        numberTwoButton.setOnClickListener(this);
        numberThreeButton.setOnClickListener(this);
        numberFourButton.setOnClickListener(this);
        numberFiveButton.setOnClickListener(this);
        numberSixButton.setOnClickListener(this);
        numberSevenButton.setOnClickListener(this);
        numberEightButton.setOnClickListener(this);
        numberNineButton.setOnClickListener(this);
        numberZeroButton.setOnClickListener(this);

        upButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);

        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Looks up the prepared string for resID, turns it into a frequency and a duration array, and
     * sends it. When there is no emitter, or when any step throws, the user sees the exit dialog
     * instead.
     */
    private void transmitCode(int resID) {
        try {
            // Checked on every press rather than cached, so a change in emitter availability is
            // picked up on the next click.
            if (irTransmitter.hasIrEmitter()) {

                // stored code: "frequency,duration,duration,...,"
                String[] split = String.valueOf(irCodes.get(resID)).split(",");
                // split drops the trailing empty string left by the final comma, so split has one
                // frequency plus N durations and the array gets exactly N slots. For example,
                // "41451,416,416," splits into 3 parts, giving a 2-element array. A missing entry
                // becomes the text "null", which leaves an empty array, and parseInt("null") below
                // throws.
                int[] array = new int[split.length - 1];
                for (int j = 0; j < array.length; ++j) {
                    array[j] = Integer.parseInt(split[j + 1]);
                }
                // The first field is the carrier frequency in hertz, as computed in
                // convertProntoCode, and the rest are the durations in order.
                irTransmitter.transmit(Integer.parseInt(split[0]), array);
            } else {
                // No emitter: nothing is transmitted, only logged and reported to the user.
                Log.e("LOG", "not supported options");
                // show the dialog at most once per second
                if (!inCooldown) {
                    // The flag is set before showing the dialog, so rapid repeated presses within
                    // the cooldown do not stack dialogs.
                    inCooldown = true;
                    exitDialog.show();
                }

                // A new reset is posted on every press without an emitter, even during cooldown,
                // so the flag clears one second after the first pending reset runs. The Handler
                // binds to the calling thread's looper, here the main thread from onClick.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inCooldown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException ne) {
            // Both catch branches react the same way: a dialog plus a long toast, so a malformed
            // code or a missing entry is shown to the user and not propagated.
            exitDialog.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Catches parse failures, such as NumberFormatException from a code that
            // convertProntoCode could not convert, along with any other runtime failure.
            exitDialog.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }


    // Converts a hex Pronto code into "frequency,duration,duration,...," form
    protected String convertProntoCode(String prontoCode) {
        // Pronto words are space-separated hex values: a leading word, the frequency word, two
        // sequence-length words, then alternating on and off durations.
        try {
            // Scaling factor used to turn the Pronto frequency word into hertz.
            final double T = 0.241246;

            // Copied into an ArrayList because the list returned by Arrays.asList is fixed-size
            // and would throw on remove and add.
            List<String> list = new ArrayList<>(Arrays.asList(prontoCode.split(" ")));
            // Each remove(0) shifts the rest left, so these four calls strip the first four words
            // in order; the second word is kept as the frequency.
            list.remove(0);
            // A word of 0064 parses to 100 and becomes the frequency below.
            int cFreq = Integer.parseInt(list.remove(0), 16);
            // The two sequence-length words are dropped, so once and repeat durations end up in
            // one flat list.
            list.remove(0);
            list.remove(0);
            // Each remaining word is replaced in place by its hex value times 26, a fixed
            // multiplier that does not depend on cFreq; a word of 0010 (16) becomes 416.
            for (int i = 0; i < list.size(); ++i) {
                list.set(i, Integer.toString(Integer.parseInt(list.get(i), 16) * 26));
            }
            // The frequency goes back in at the front: with cFreq 100, 1000000 / (100 * 0.241246)
            // is about 41451.1, and the int cast truncates it to 41451. A cFreq of 0 gives
            // infinity, which the cast turns into Integer.MAX_VALUE.
            list.add(0, Integer.toString((int) (1000000L / (cFreq * T))));
            // prontoCode is reassigned only after all parsing succeeded, so on any exception the
            // method returns the original hex text unchanged.
            prontoCode = "";
            Iterator<String> iterator = list.iterator();
            while (iterator.hasNext()) {
                prontoCode += iterator.next() + ",";
            }
        } catch (Exception e) {

        }
        // The result always ends with a comma; transmitCode relies on split ignoring that trailing
        // empty field.
        return prontoCode;
    }

    /**
     * Sends the IR code for resID and then gives optional haptic feedback; the vibration happens
     * whether or not the transmission worked.
     */
    public void sendKey(int resID) {

        try {
            // transmitCode handles its own errors, so this guard only matters for exceptions
            // raised inside those catch blocks, such as from showing the dialog or toast.
            transmitCode(resID);
        } catch (Exception e) {

        }
        // The user preference is read on every press, so toggling it takes effect right away.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26; older devices use the duration-only vibrate
            // call with the same 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Each transmitting case passes the clicked view's own id, so a new button needs a
        // matching case here, an irCodes entry and a listener. Ids without a case are ignored.
        switch (view.getId()) {
            case R.id.voldown:
                sendKey(R.id.voldown);
                break;
            case R.id.volup:
                sendKey(R.id.volup);
                break;
            case R.id.chanel_up:
                sendKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                sendKey(R.id.chanel_down);
                break;
            case R.id.mute:
                sendKey(R.id.mute);
                break;
            case R.id.btn_av:
                sendKey(R.id.btn_av);
                break;
            case R.id.chanel_list:
                sendKey(R.id.chanel_list);
                break;
            case R.id.index:
                sendKey(R.id.index);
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
            case R.id.power:
                sendKey(R.id.power);
                break;
            case R.id.menu:
                sendKey(R.id.menu);
                break;
            case R.id.button_left:
                sendKey(R.id.button_left);
                break;
            case R.id.button_ok:
                sendKey(R.id.button_ok);
                break;
            case R.id.button_right:
                sendKey(R.id.button_right);
                break;
            case R.id.button_up:
                sendKey(R.id.button_up);
                break;
            case R.id.button_down:
                sendKey(R.id.button_down);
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
            case R.id.numpad_buttton:
                // toggle between the arrow pad and the number pad
                if (upDownLayout.isShown()) {
                    // isShown is true only if the pad and all its ancestors are visible, so if the
                    // container is hidden this branch is skipped and the arrow pad is shown
                    // instead.
                    upDownLayout.setVisibility(View.GONE);
                    // The animations come from static fields of another class; any exception from
                    // them is swallowed, so the visibility swap still completes without animation.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // The reverse swap sets both visibilities before animating, the opposite order
                    // from the branch above.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }
                break;


        }
    }


}
