/*
 * Drives an infrared remote screen. It inflates a layout, maps each button's view id to a
 * carrier-frequency-and-timings string built from a hex code, and on a click sends that pattern
 * through an IrEmitter, then optionally vibrates. Setup happens in onCreateView, only while no
 * root view is cached; it calls bindViews to fill irCodes and register this fragment as each
 * button's click listener. onClick passes a view id to pressKey, which calls sendCode; sendCode
 * looks the id up, splits the string into a frequency and durations, and transmits them. When the
 * device has no emitter, an ExitDialog is shown, and the sending flag holds back repeat dialogs
 * for about a second, while one button swaps between two panels instead of sending.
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

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.ST_Select_IR_TV_BrandST;

import app.ir.support.AppPrefs;
import app.ir.support.ExitDialog;
import app.ir.support.IrEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The fragment is its own click listener, so every button ends in onClick, and the code sent is
 * chosen by the clicked view's id. Its fields are only filled by onCreateView and bindViews, so
 * nothing here works before the view has been created.
 */
public class HaierRemoteFragment48 extends Fragment implements View.OnClickListener {

    /**
     * Activity the fragment is attached to, captured on every onCreateView and used for toasts,
     * preferences and system services.
     */
    Context context;
    /**
     * Inflated once and kept across onCreateView calls, so the views, listeners, code table and
     * emitter survive view recreation without being rebuilt.
     */
    View rootView;
    ImageView powerButton, volUpButton, volDownButton, chanelUpButton, chanelDownButton, muteButton, avButton, chanelListButton, indexButton,
            oneButton, twoButton, threeButton,
            fourButton, fiveButton, sixButton,
            sevenButton, eightButton, nineButton,
            zeroButton, upButton, leftButton, rightButton, downButton, okButton, menuButton, redButton, greenButton,
            numpadButton, yellowButton, blueButton;
    /**
     * Hidden as soon as it is bound and never shown again by this class.
     */
    LinearLayout topLayout;
    /**
     * The numpad button swaps these two panels; onClick keeps one visible and the other gone.
     */
    RelativeLayout upDownButtonsLayout, numbersLayout;
    /**
     * Created in onCreateView and queried by sendCode on every press.
     */
    IrEmitter irTransmitter;
    /**
     * Raw SparseArray keyed by button view id; each value is the comma-separated String returned
     * by toCarrierTimings, which sendCode parses again on every press.
     */
    SparseArray irCodes;
    /**
     * Set while the no-emitter dialog has just been shown, so rapid presses within about a second
     * don't call show again.
     */
    boolean sending = false;
    /**
     * Dialog shown when sending fails or no emitter exists; it is built in bindViews, so it exists
     * before any listener is registered.
     */
    ExitDialog errorHelper;

    /**
     * Must run after rootView is inflated, since every lookup reads from it. It builds the error
     * dialog, the whole code table and the listeners in one pass, and is only called once per
     * cached root view.
     */
    private void bindViews() {
        errorHelper = new ExitDialog(getActivity());
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        chanelListButton = rootView.findViewById(R.id.chanel_list);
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

        topLayout.setVisibility(View.GONE);
        // Each entry converts its hex string once, here, so a key press only parses the stored
        // result. The keys are the same view ids that onClick passes to pressKey.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, toCarrierTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4D"));
        irCodes.put(R.id.volup, toCarrierTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        irCodes.put(R.id.chanel_up, toCarrierTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4E"));
        irCodes.put(R.id.chanel_down, toCarrierTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        irCodes.put(R.id.mute, toCarrierTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        irCodes.put(R.id.btn_av, toCarrierTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.chanel_list, toCarrierTimings("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A6 0156 0055 0015 0E48"));
        irCodes.put(R.id.index, toCarrierTimings("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));
        irCodes.put(R.id.btn_one, toCarrierTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_two, toCarrierTimings("0000 006D 0022 0002 0156 00AC 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        irCodes.put(R.id.btn_three, toCarrierTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4D"));
        irCodes.put(R.id.btn_four, toCarrierTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_five, toCarrierTimings("0000 006D 0022 0002 0156 00AC 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        irCodes.put(R.id.btn_six, toCarrierTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        irCodes.put(R.id.btn_seven, toCarrierTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_eight, toCarrierTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        irCodes.put(R.id.btn_nine, toCarrierTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4D"));
        irCodes.put(R.id.btn_zero, toCarrierTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        irCodes.put(R.id.power, toCarrierTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.menu, toCarrierTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06FC 0156 0055 0015 0E4E"));
        irCodes.put(R.id.r_buttton, toCarrierTimings("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.g_buttton, toCarrierTimings("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.y_buttton, toCarrierTimings("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.b_buttton, toCarrierTimings("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.button_up, toCarrierTimings("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0344"));
        irCodes.put(R.id.button_left, toCarrierTimings("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 02F8"));
        irCodes.put(R.id.button_right, toCarrierTimings("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 031F"));
        irCodes.put(R.id.button_down, toCarrierTimings("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 031E"));
        irCodes.put(R.id.button_ok, toCarrierTimings("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 031F"));

        // Every button, including the numpad toggle that sends nothing, routes to onClick; a
        // button left out of this list would stay inert.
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
        okButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
    }

    /**
     * Looks up the timing string for a view id and turns it into a frequency plus an int array of
     * durations for the emitter. Example: a stored "38000,416,208," splits into three parts, since
     * split drops the trailing empty piece, giving frequency 38000 and durations {416, 208}.
     */
    private void sendCode(int key){
        try {
            // Without an emitter nothing is transmitted; the else branch only reports the problem.
            if (irTransmitter.hasIrEmitter()) {
                // irCodes.get returns null for an unmapped id, and String.valueOf then yields
                // "null", whose parse throws and lands in the catch below. A code that
                // toCarrierTimings could not convert still holds spaces, so it fails the same way.
                String[] strArr = String.valueOf(irCodes.get(key)).split(",");
                // The first element is the frequency, so the duration array holds one fewer value
                // than the split.
                int[] iArr = new int[(strArr.length - 1)];
                for (int i = 0; i < iArr.length; i++) {
                    iArr[i] = Integer.parseInt(strArr[i + 1]);
                }
                irTransmitter.transmit(Integer.parseInt(strArr[0]), iArr);
            }else{
                // Logged on every press without an emitter, unlike the dialog below.
                Log.e("LOG", "not supported options");
                // Only the first press in the window shows the dialog; later ones just schedule
                // another reset.
                if (!sending) {
                    sending = true;
                    errorHelper.show();
                }
                // Each press posts its own reset, so the flag clears one second after the earliest
                // still-pending press, not the latest. new Handler() binds to the calling thread's
                // looper, which for a click is the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sending = false;
                    }
                }, 1000);
            }
        }catch(NullPointerException e){
            // Both catch branches react the same way: the error dialog plus a long toast, so a bad
            // code string and a missing object are reported alike.
            errorHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }catch (Exception e) {
            errorHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reuses rootView when it exists, so inflation, bindViews and emitter creation happen only on
     * the first call; later calls just refresh context and return the same view.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        context = getActivity();
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view itself.
            rootView = layoutInflater.inflate(R.layout.activity_haier_1, viewGroup, false);
            bindViews();
            ConsumerIrManager consumerIrManager = (ConsumerIrManager) context.getSystemService("consumer_ir");
            // Created after bindViews in the same call; sendCode reads this field on each press.
            irTransmitter = IrEmitter.create(context);

            try{
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange carrierFrequencyRange : irTransmitter.getCarrierFrequencies()) {
                        carrierFrequencyRange.getMinFrequency();
                        carrierFrequencyRange.getMaxFrequency();
                    }
                }
            }catch(Exception e){

            }
        }
        return rootView;
    }

    // Turns a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed.
    protected String toCarrierTimings(String str) {
        // Starts as the input, so any parse failure falls through and the original string is
        // returned unchanged.
        String str2 = str;
        try {
            // Words are split on single spaces. The ArrayList copy is needed because Arrays.asList
            // is fixed-size and the removals below would throw.
            List arrayList = new ArrayList(Arrays.asList(str.split(" ")));
            // The first word is discarded unread.
            arrayList.remove(0);
            // The next word, read as hex, becomes the carrier frequency in hertz as 1000000 /
            // (word * 0.241246). For a word worth 100 that is 1000000 / 24.1246, about 41451 after
            // truncation.
            double parseInt = 1000000.0d / (((double) Integer.parseInt((String) arrayList.remove(0), 16)) * 0.241246d);
            // Two more words are dropped, so the loop below only sees duration words.
            arrayList.remove(0);
            arrayList.remove(0);
            for (int i = 0; i < arrayList.size(); i++) {
                // Each remaining hex word is multiplied by 26 and stored as a decimal string; for
                // example 0010 (16) becomes 416. A word that is not valid hex throws and leaves
                // the input untouched.
                arrayList.set(i, Integer.toString(Integer.parseInt((String) arrayList.get(i), 16) * 26));
            }
            // The frequency, truncated to an int, goes back in front so sendCode finds it as the
            // first element.
            arrayList.add(0, Integer.toString((int) parseInt));
            // Cleared only after every word has parsed, so a failure in any earlier step still
            // returns the original input.
            str2 = "";
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Every element, including the last, is followed by a comma; String.split in
                // sendCode drops the resulting empty tail.
                str2 = new StringBuilder(String.valueOf(str2)).append((String) it.next()).append(",").toString();
            }
        } catch (Exception e) {
        }
        return str2;
    }

    /**
     * Sends the key and then vibrates for 100 ms when the preference is on. The vibration happens
     * whether or not the send succeeded, because sendCode's failures are caught inside it or here.
     */
    public void pressKey(int key) {
        try{
            sendCode(key);
        }catch(Exception er){
        }
        // The preference is read on every press, so changing the setting takes effect on the next
        // key.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

            // VibrationEffect exists from API 26; older releases use the millisecond overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }

    /**
     * Each sending case passes the clicked id straight to pressKey, since the irCodes keys are
     * view ids. The nested switches in the default branches act as one lookup: an id not matched
     * at one level falls to the next, and an id matched nowhere does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
                break;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                break;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                break;
            case R.id.index:
                pressKey(R.id.index);
                break;
            case R.id.menu:
                pressKey(R.id.menu);
                break;
            case R.id.mute:
                pressKey(R.id.mute);
                break;
            case R.id.numpad_buttton:
                // isShown is also false when an ancestor is hidden, so the toggle depends on the
                // whole view chain, not only on this layout's own visibility.
                if(upDownButtonsLayout.isShown()){
                    upDownButtonsLayout.setVisibility(View.GONE);
                    try {
                        // The animations come from static fields of another class; if using them
                        // throws, the exception is swallowed and only the visibility swap takes
                        // effect.
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    }catch(Exception e){

                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                }else {
                    // Reverse swap: the direction pad comes back and the number panel is hidden.
                    upDownButtonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    }catch(Exception e){

                    }
                }
                break;
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                break;
            case R.id.voldown:
                pressKey(R.id.voldown);
                break;
            case R.id.volup:
                pressKey(R.id.volup);
                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            default:
                switch (view.getId()) {
                    case R.id.btn_eight:
                        pressKey(R.id.btn_eight);
                        break;
                    case R.id.btn_five:
                        pressKey(R.id.btn_five);
                        break;
                    case R.id.btn_four:
                        pressKey(R.id.btn_four);
                        break;
                    case R.id.btn_nine:
                        pressKey(R.id.btn_nine);
                        break;
                    case R.id.btn_one:
                        pressKey(R.id.btn_one);
                        break;
                    case R.id.btn_seven:
                        pressKey(R.id.btn_seven);
                        break;
                    case R.id.btn_six:
                        pressKey(R.id.btn_six);
                        break;
                    case R.id.btn_three:
                        pressKey(R.id.btn_three);
                        break;
                    case R.id.btn_two:
                        pressKey(R.id.btn_two);
                        break;
                    case R.id.btn_zero:
                        pressKey(R.id.btn_zero);
                        break;
                    default:
                        switch (view.getId()) {
                            case R.id.button_down:
                                pressKey(R.id.button_down);
                                break;
                            case R.id.button_left:
                                pressKey(R.id.button_left);
                                break;
                            case R.id.button_ok:
                                pressKey(R.id.button_ok);
                                break;
                            case R.id.button_right:
                                pressKey(R.id.button_right);
                                break;
                            case R.id.button_up:
                                pressKey(R.id.button_up);
                                break;
                            default:
                                switch (view.getId()) {
                                    case R.id.chanel_down:
                                        pressKey(R.id.chanel_down);
                                        break;
                                    case R.id.chanel_list:
                                        pressKey(R.id.chanel_list);
                                        break;
                                }
                                break;
                        }
                }

        }
    }
}
