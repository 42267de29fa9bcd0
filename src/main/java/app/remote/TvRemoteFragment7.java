/*
 * Turns taps on a TV remote screen into infrared transmissions. On the first view creation,
 * initViews binds the button images and converts each button's Pronto hex code once through
 * buildIrPattern. The result, a comma-separated "frequency,duration,..." string, is stored in
 * irCodes under the button's view id. A tap reaches onClick, which passes the view id to
 * onRemoteKeyPressed; that calls transmitIrCode to look up, split and send the stored pattern
 * through the IrEmitter, then vibrates if the preference is on. The numpad button sends nothing
 * and instead swaps the arrow-pad layout for the number layout.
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

/**
 * Serves as the single click listener for every button, so all taps meet in onClick and are told
 * apart only by view id.
 */
public class TvRemoteFragment7 extends Fragment implements View.OnClickListener {

    /**
     * All bound in initViews; the field named topLayout holds the OK key of the arrow pad, and
     * numpadButton is the one button with no IR code.
     */
    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton,
            muteButton, avButton, chanelListButton, indexButton, oneButton, twoButton,
            threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton,
            nineButton, zeroButton, upButton, leftButton, rightButton, downButton, topLayout,
            menuButton, redButton, greenButton, numpadButton, yellowButton, blueButton;
    LinearLayout topBar;
    IrEmitter irTransmitter;
    /**
     * Raw map from a button's view id to the pattern string built by buildIrPattern;
     * transmitIrCode reads entries through String.valueOf, so an id with no entry arrives as the
     * text "null" and fails number parsing.
     */
    SparseArray irCodes;
    Context context;
    /**
     * Error dialog used when the device reports no emitter or a send throws; it is created first
     * in initViews, before any listener is attached.
     */
    ExitDialog errorNotifier;
    View rootView;
    /**
     * Set while the no-emitter dialog has just been shown so rapid taps do not stack dialogs;
     * cleared by a delayed task in transmitIrCode.
     */
    boolean warningShown = false;
    /**
     * The arrow-pad group; onClick's numpad branch switches which of this and numbersLayout is
     * visible.
     */
    RelativeLayout buttonsLayout;
    RelativeLayout numbersLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The context is refreshed on every call, but the view tree below is built only once.
        context = getActivity();
        // The inflated view is kept in rootView and reused, so when the fragment's view is
        // recreated the same tree is returned and initViews, the code table and the emitter are
        // not rebuilt.
        if (rootView == null) {
            // The layout must contain every id looked up in initViews; a missing one leaves a null
            // field and the setOnClickListener calls there throw.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // The emitter assigned here is what transmitIrCode checks and sends through, and it is
            // set only on this first creation.
            irTransmitter = IrEmitter.create(context);
            ConsumerIrManager.CarrierFrequencyRange[] frequencies;
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    frequencies = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : frequencies) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }
        }
        return rootView;
    }

    /**
     * Binds the buttons, fills irCodes and registers listeners, in that order; it assumes rootView
     * has just been inflated.
     */
    private void initViews() {
        // Built before any listener is attached, so it exists by the time a tap can reach
        // transmitIrCode.
        errorNotifier = new ExitDialog(getActivity());
        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
        chanelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        chanelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        avButton = (ImageView) rootView.findViewById(R.id.btn_av);
        chanelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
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
        topBar = (LinearLayout) rootView.findViewById(R.id.top_layout);
        // These two groups are used only by the numpad toggle in onClick.
        buttonsLayout = (RelativeLayout)rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout)rootView.findViewById(R.id.numbers_layout);

        upButton = (ImageView) rootView.findViewById(R.id.button_up);
        leftButton = (ImageView) rootView.findViewById(R.id.button_left);
        rightButton = (ImageView) rootView.findViewById(R.id.button_right);
        downButton = (ImageView) rootView.findViewById(R.id.button_down);
        // The OK key is stored in the field named topLayout; irCodes and onClick key on its id,
        // not on the field name.
        topLayout = (ImageView) rootView.findViewById(R.id.button_ok);

        menuButton = (ImageView) rootView.findViewById(R.id.menu);
        redButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // The top bar of this layout is hidden on this screen.
        topBar.setVisibility(View.GONE);
        // Codes are converted once here rather than on each tap; each entry is the output of
        // buildIrPattern, or the raw Pronto text if conversion failed.
        irCodes = new SparseArray();

        // Each Pronto string is stored under the same view id that onClick later passes to
        // onRemoteKeyPressed, so the ids here and the cases in the switch must match one for one.
        irCodes.put(R.id.voldown, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.volup, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.chanel_up, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.chanel_down, buildIrPattern(
                "0000 006D 0022 0002 0156 00AB 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0616 0156 0055 0014 0E42"));
        irCodes.put(R.id.mute, buildIrPattern(
                "0000 006D 0022 0002 0155 00AC 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.btn_av, buildIrPattern(
                "0000 006D 0022 0002 0156 00AA 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0616 0156 0055 0014 0E42"));
        irCodes.put(R.id.chanel_list, buildIrPattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0621 0155 0055 0016 0621"));
        irCodes.put(R.id.index, buildIrPattern(
                "0000 006D 0022 0002 0156 00AB 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0616 0156 0055 0014 0E42"));
        irCodes.put(R.id.btn_one, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0616 0155 0056 0014 0E42"));
        irCodes.put(R.id.btn_two, buildIrPattern(
                "0000 006D 0022 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0616 0155 0056 0014 0E42"));
        irCodes.put(R.id.btn_three, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0616 0155 0056 0014 0E42"));
        irCodes.put(R.id.btn_four, buildIrPattern(
                "0000 006D 0022 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0616 0155 0056 0014 0E42"));
        irCodes.put(R.id.btn_five, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0616 0155 0056 0014 0E42"));
        irCodes.put(R.id.btn_six, buildIrPattern(
                "0000 006D 0022 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0616 0155 0056 0014 0E42"));
        irCodes.put(R.id.btn_seven, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0616 0155 0056 0014 0E42"));
        irCodes.put(R.id.btn_eight, buildIrPattern(
                "0000 006D 0022 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0616 0155 0056 0014 0E42"));
        irCodes.put(R.id.btn_nine, buildIrPattern(
                "0000 006D 0022 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0616 0155 0056 0014 0E42"));
        irCodes.put(R.id.btn_zero, buildIrPattern(
                "0000 006D 0022 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0616 0155 0056 0014 0E42"));
        irCodes.put(R.id.power, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0616 0155 0056 0014 0E42"));
        irCodes.put(R.id.menu, buildIrPattern(
                "0000 006D 0022 0002 0156 00AA 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0616 0156 0055 0014 0E42"));
        irCodes.put(R.id.r_buttton, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.y_buttton, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_up, buildIrPattern(
                "0000 006D 0022 0002 0156 00AA 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0616 0156 0055 0015 0E42"));
        irCodes.put(R.id.button_left, buildIrPattern(
                "0000 006D 0022 0002 0156 00AA 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0616 0156 0055 0014 0E42"));
        irCodes.put(R.id.button_right, buildIrPattern(
                "0000 006D 0022 0002 0156 00AA 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0616 0156 0055 0015 0E42"));
        irCodes.put(R.id.button_down, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        // Last entry; the numpad button gets none because onClick handles it without transmitting.
        irCodes.put(R.id.button_ok, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));

        // Every bound button routes its taps to onClick below.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        chanelListButton.setOnClickListener(this);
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
        topLayout.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        // The numpad toggle shares the listener but is handled by its own branch in onClick.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }


    /**
     * Looks up the pattern for buttonKey and sends the first number as the frequency and the rest
     * as the pattern, or shows the error dialog when there is no emitter. Every exception is
     * caught inside, so callers never see a failure.
     */
    private void transmitIrCode(int buttonKey) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // Java's split drops trailing empty strings, so the trailing comma that
                // buildIrPattern leaves adds no empty element; "41451,260,520," gives three parts:
                // a frequency and a two-entry pattern.
                String[] codes = String.valueOf(irCodes.get(buttonKey)).split(",");
                // Everything after the first field becomes the duration list. Raw Pronto text left
                // by a failed conversion has no commas, so it yields one part, an empty pattern,
                // and a NumberFormatException from parsing codes[0], which lands in the generic
                // catch.
                int[] pattern = new int[codes.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(codes[i + 1]);
                }
                // codes[0] is the value buildIrPattern computed from the Pronto frequency word.
                irTransmitter.transmit(Integer.parseInt(codes[0]), pattern);
            } else {
                // Reached when hasIrEmitter reports false.
                Log.e("LOG", "not supported options");
                // Taps at 0 ms and 500 ms show the dialog once; the first delayed reset at 1000 ms
                // clears the flag, so a tap at 1200 ms shows it again even though the second tap's
                // reset is still pending.
                if (!warningShown) {
                    warningShown = true;
                    errorNotifier.show();
                }
                // A Handler built with no arguments uses the calling thread's looper, here the
                // main thread since taps arrive through onClick, so the reset runs on the same
                // thread that reads the flag. Each no-emitter tap posts its own reset.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the flag after one second whether or not a later tap has set it
                        // again.
                        warningShown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Both catches react the same way: the dialog, unguarded by warningShown, plus a long
            // toast.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed.
    protected String buildIrPattern(String pronto) {
        // Starts as the input, so any parse failure below returns the original Pronto text
        // unchanged.
        String IRPattern = pronto;
        try {
            // A resizable copy is needed because header words are removed in place; the list from
            // Arrays.asList alone is fixed-size, and remove on it would throw.
            List<String> D = new ArrayList<String>(Arrays.asList(pronto.split(" ")));

            // Each remove(0) takes the current first word, so the calls below consume the header
            // in order: this one drops the first word.
            D.remove(0);
            // The second word is parsed as hex and kept as the frequency word.
            int frequency = Integer.parseInt(D.remove(0), 16);
            // The next two words, which hold the sequence pair counts in Pronto layout, are
            // dropped unread, so every remaining word is treated as a duration whatever the counts
            // say.
            D.remove(0);
            D.remove(0);

            // Each remaining hex word is replaced in place by its decimal value times 26; "000A"
            // becomes 10 × 26 = 260 and "0014" becomes 520. The factor is the same for every key
            // whatever its frequency word.
            for (int i = 0; i < D.size(); i++) {
                int y = Integer.parseInt(D.get(i), 16);
                y = (y * 26);
                D.set(i, Integer.toString(y));
            }

            // Pronto's frequency formula, 1,000,000 / (word × 0.241246). For a word of 0x64 (100)
            // this is 1e6 / 24.1246 ≈ 41451.46, and the int cast truncates to 41451. A zero word
            // divides by 0.0 and gives Infinity, which the cast turns into Integer.MAX_VALUE
            // rather than throwing.
            double K = (1E06 / (frequency * 0.241246));
            // Inserted at the front so the frequency is field 0, which transmitIrCode reads as
            // codes[0].
            D.add(0, Integer.toString((int) K));
            // Every value is followed by a comma, so the result always ends with one; "0000 0064
            // 0001 0000 000A 0014" becomes "41451,260,520,".
            IRPattern = "";
            Iterator<String> I = D.iterator();
            while (I.hasNext())
                IRPattern += I.next() + ",";

        } catch (Exception e) {
        }

        return IRPattern;
    }


    /**
     * Handles one key: sends its code, then vibrates. The vibration does not depend on the send,
     * so it also fires when there is no emitter or the send failed; transmitIrCode already catches
     * every exception, so this try only adds a second layer.
     */
    public void onRemoteKeyPressed(int buttonId) {
        try {
            transmitIrCode(buttonId);
        } catch (Exception e) {

        }
        // The vibration setting is read through AppPrefs on every press, so a change takes effect
        // on the next tap.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists from API 26; older devices use the plain duration overload.
            // Both paths vibrate for 100 ms, the newer one at the device's default amplitude.
            if (Build.VERSION.SDK_INT >= 26) {
                vib.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vib.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every transmitting case passes the same id it matched, so the switch works as a filter:
        // views not listed do nothing. The numpad case is the only one with other behaviour and
        // sends nothing.
        switch (view.getId()) {
            case R.id.voldown:
                onRemoteKeyPressed(R.id.voldown);
                break;
            case R.id.volup:
                onRemoteKeyPressed(R.id.volup);
                break;
            case R.id.chanel_up:
                onRemoteKeyPressed(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                onRemoteKeyPressed(R.id.chanel_down);
                break;
            case R.id.mute:
                onRemoteKeyPressed(R.id.mute);
                break;
            case R.id.btn_av:
                onRemoteKeyPressed(R.id.btn_av);
                break;
            case R.id.index:
                onRemoteKeyPressed(R.id.index);
                break;
            case R.id.btn_one:
                onRemoteKeyPressed(R.id.btn_one);
                break;
            case R.id.btn_two:
                onRemoteKeyPressed(R.id.btn_two);
                break;
            case R.id.btn_three:
                onRemoteKeyPressed(R.id.btn_three);
                break;
            case R.id.btn_four:
                onRemoteKeyPressed(R.id.btn_four);
                break;
            case R.id.btn_five:
                onRemoteKeyPressed(R.id.btn_five);
                break;
            case R.id.btn_six:
                onRemoteKeyPressed(R.id.btn_six);
                break;
            case R.id.btn_seven:
                onRemoteKeyPressed(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                onRemoteKeyPressed(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                onRemoteKeyPressed(R.id.btn_nine);
                break;
            case R.id.button_ok:
                onRemoteKeyPressed(R.id.button_ok);
                break;
            case R.id.button_up:
                onRemoteKeyPressed(R.id.button_up);
                break;
            case R.id.button_right:
                onRemoteKeyPressed(R.id.button_right);
                break;
            case R.id.chanel_list:
                onRemoteKeyPressed(R.id.chanel_list);
                break;
            case R.id.button_left:
                onRemoteKeyPressed(R.id.button_left);
                break;
            case R.id.btn_zero:
                onRemoteKeyPressed(R.id.btn_zero);
                break;
            case R.id.button_down:
                onRemoteKeyPressed(R.id.button_down);
                break;
            case R.id.menu:
                onRemoteKeyPressed(R.id.menu);
                break;
            case R.id.power:
                onRemoteKeyPressed(R.id.power);
                break;
            case R.id.r_buttton:
                onRemoteKeyPressed(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                onRemoteKeyPressed(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                onRemoteKeyPressed(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                onRemoteKeyPressed(R.id.b_buttton);
                break;
            // isShown is true only when the view and all its ancestors are visible, so if the
            // arrow pad is hidden for any reason, including a hidden parent, the else branch runs
            // and shows it. The fade animations are static fields on ST_Select_IR_TV_BrandST; any
            // exception from using them is swallowed, so the visibility switch still happens.
            case R.id.numpad_buttton:{
                if(buttonsLayout.isShown()){
                    // Going to the number pad: the arrow pad is hidden first, then given its
                    // fade-out.
                    buttonsLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        // setAnimation attaches the fade-in to run when the view is next drawn,
                        // unlike startAnimation, which starts at once; the number pad is made
                        // visible just after.
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    }catch (Exception e){

                    }

                    numbersLayout.setVisibility(View.VISIBLE);
                }else{
                    // The reverse direction sets both visibilities first, then starts the arrow
                    // pad's fade-in and attaches the number pad's fade-out.
                    buttonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    }catch (Exception e){

                    }
                }

            }

        }
    }
}
