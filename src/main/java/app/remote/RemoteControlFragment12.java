/*
 * Drives an on-screen TV remote that sends infrared codes through the device's emitter. On the
 * first onCreateView, initViews looks up each button, turns a fixed Pronto hex code per button
 * into a "frequency,duration,..." string with buildIrPattern, stores it in irCodes under that
 * button's view id, and registers the fragment as click listener. A click reaches onClick, which
 * passes the id to onRemoteButtonPressed. That method calls transmitCode to parse the stored
 * string back into a carrier frequency and an int array for irEmitter.transmit, then vibrates if
 * the preference allows. The numpad button sends nothing and instead swaps the directional panel
 * with the number panel; rootView, irCodes and irEmitter are built once per fragment instance and
 * shared by all later clicks.
 */
package app.remote;

import android.annotation.SuppressLint;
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

/**
 * One listener serves every button, and onClick tells the buttons apart by the clicked view's id.
 */
public class RemoteControlFragment12 extends Fragment implements View.OnClickListener {

    /**
     * Set from getActivity() at the start of each onCreateView and used for system services,
     * preferences and toasts, so it is null until the first onCreateView.
     */
    Context appContext;

    /**
     * Inflated once and then kept; while it is non-null, onCreateView skips inflation, initViews
     * and emitter creation, so codes and listeners are set up only once per instance.
     */
    View rootView;

    /**
     * Built in initViews from the host activity; transmitCode calls show() on it when there is no
     * emitter and when a send throws.
     */
    ExitDialog loadingHelper;

    /**
     * Raw SparseArray keyed by button view id and holding the comma-joined strings from
     * buildIrPattern; because it is raw, get returns Object, which transmitCode turns into text
     * with String.valueOf.
     */
    SparseArray irCodes;

    /**
     * Created in onCreateView right after initViews and queried by transmitCode on every press.
     */
    IrEmitter irEmitter;
    /**
     * Starts false; only the no-emitter branch of transmitCode sets it and clears it.
     */
    boolean isSending = false;

    /**
     * Each is assigned in initViews and gets this fragment as listener; numpadButton is the only
     * one with no entry in irCodes.
     */
    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton, avButton, chanelListButton, indexButton, btnOne,
            btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero, buttonUp, buttonLeft, buttonRight, buttonDown,
            buttonOk, menuButton, redButton, greenButton, numpadButton, yellowButton, blueButton;

    /**
     * The two panels the numpad button swaps: whenever one is made visible, the other is set GONE.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    /**
     * Hidden in initViews and not touched again in this class.
     */
    LinearLayout topLayout;

    /**
     * Requires rootView to be inflated already, since every lookup goes through
     * rootView.findViewById; an id absent from the layout leaves its field null, and the matching
     * setOnClickListener below would then throw NullPointerException.
     */
    private void initViews() {

        loadingHelper = new ExitDialog(getActivity());

        powerButton = rootView.findViewById(R.id.power);

        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);

        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);

        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);

        chanelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);

        btnOne = rootView.findViewById(R.id.btn_one);
        btnTwo = rootView.findViewById(R.id.btn_two);
        btnThree = rootView.findViewById(R.id.btn_three);
        btnFour = rootView.findViewById(R.id.btn_four);
        btnFive = rootView.findViewById(R.id.btn_five);
        btnSix = rootView.findViewById(R.id.btn_six);
        btnSeven = rootView.findViewById(R.id.btn_seven);
        btnEight = rootView.findViewById(R.id.btn_eight);
        btnNine = rootView.findViewById(R.id.btn_nine);
        btnZero = rootView.findViewById(R.id.btn_zero);

        topLayout = rootView.findViewById(R.id.top_layout);
        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);

        buttonUp = rootView.findViewById(R.id.button_up);
        buttonLeft = rootView.findViewById(R.id.button_left);
        buttonRight = rootView.findViewById(R.id.button_right);
        buttonDown = rootView.findViewById(R.id.button_down);
        buttonOk = rootView.findViewById(R.id.button_ok);

        menuButton = rootView.findViewById(R.id.menu);

        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);

        topLayout.setVisibility(View.GONE);
        // Each put runs buildIrPattern once, here, so a click only has to split and parse
        // integers; the keys are the same ids that onClick forwards.
        irCodes = new SparseArray<String>();
        irCodes.put(R.id.voldown,
                buildIrPattern("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        irCodes.put(R.id.volup,
                buildIrPattern("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        irCodes.put(R.id.chanel_up,
                buildIrPattern("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        irCodes.put(R.id.chanel_down,
                buildIrPattern("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        irCodes.put(R.id.mute,
                buildIrPattern("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        irCodes.put(R.id.btn_av,
                buildIrPattern("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0600"));
        irCodes.put(R.id.chanel_list,
                buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        // A code with fewer words still converts, because buildIrPattern turns every word after
        // the four header words into a duration, however many there are.
        irCodes.put(R.id.index,
                buildIrPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 09B7"));
        irCodes.put(R.id.btn_one,
                buildIrPattern("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        irCodes.put(R.id.btn_two,
                buildIrPattern("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        irCodes.put(R.id.btn_three,
                buildIrPattern("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        irCodes.put(R.id.btn_four,
                buildIrPattern("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        irCodes.put(R.id.btn_five,
                buildIrPattern("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        irCodes.put(R.id.btn_six,
                buildIrPattern("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        irCodes.put(R.id.btn_seven,
                buildIrPattern("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        irCodes.put(R.id.btn_eight,
                buildIrPattern("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        irCodes.put(R.id.btn_nine,
                buildIrPattern("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        irCodes.put(R.id.btn_zero,
                buildIrPattern("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        irCodes.put(R.id.power,
                buildIrPattern("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0665"));
        irCodes.put(R.id.menu,
                buildIrPattern("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0600"));
        irCodes.put(R.id.r_buttton,
                buildIrPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 09B7"));
        irCodes.put(R.id.y_buttton,
                buildIrPattern("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 05C4"));
        irCodes.put(R.id.g_buttton,
                buildIrPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 09B7"));
        irCodes.put(R.id.b_buttton,
                buildIrPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 0020 0020 09B7"));
        irCodes.put(R.id.button_up,
                buildIrPattern("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        irCodes.put(R.id.button_left,
                buildIrPattern("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        irCodes.put(R.id.button_right,
                buildIrPattern("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        irCodes.put(R.id.button_down,
                buildIrPattern("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        irCodes.put(R.id.button_ok,
                buildIrPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 09B7"));

        // All thirty buttons share this listener, and a button without a setOnClickListener call
        // here never reaches onClick.
        powerButton.setOnClickListener(this);

        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);

        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);

        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);

        chanelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);

        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnThree.setOnClickListener(this);
        btnFour.setOnClickListener(this);
        btnFive.setOnClickListener(this);
        btnSix.setOnClickListener(this);
        btnSeven.setOnClickListener(this);
        btnEight.setOnClickListener(this);
        btnNine.setOnClickListener(this);
        btnZero.setOnClickListener(this);

        buttonUp.setOnClickListener(this);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
        buttonDown.setOnClickListener(this);
        buttonOk.setOnClickListener(this);

        menuButton.setOnClickListener(this);

        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    // Sends the stored "frequency,duration,..." pattern for the given button.
    private void transmitCode(int viewId) {
        // Any exception from parsing or from irEmitter ends in the catch blocks below, so callers
        // never see one.
        try {
            // The emitter is checked on every press rather than once, so each press on a device
            // without one takes the else branch.
            if (irEmitter.hasIrEmitter()) {

                // An id with no stored pattern gives the text "null", and a code that
                // buildIrPattern could not convert keeps its spaces and contains no comma; either
                // way split yields one piece, the loop is skipped and parsing split[0] throws into
                // the catch.
                String rawPattern = String.valueOf(irCodes.get(viewId));
                // String.split drops trailing empty strings, so the comma after the last value
                // adds no empty piece; split[0] is the frequency and the rest are durations.
                String[] split = rawPattern.split(",");
                // One slot fewer than split because the frequency is left out: "38028,8993,4497"
                // gives pattern {8993, 4497}.
                int[] pattern = new int[split.length - 1];

                for (int i = 0; i < pattern.length; i++) {
                    // Offset by one so that pattern[0] takes split[1].
                    pattern[i] = Integer.parseInt(split[i + 1]);
                }

                // Parsed after the durations, so a bad frequency text throws only once the loop
                // has finished.
                int carrierFreq = Integer.parseInt(split[0]);
                irEmitter.transmit(carrierFreq, pattern);
            } else {
                Log.e("LOG", "not supported options");
                // When the emitter is unsupported, isSending keeps rapid presses from calling
                // loadingHelper.show() again and again. Each such press posts its
                // own reset 1000 ms later, so an earlier press's reset can clear the flag before a
                // later press's second is up.
                if (!isSending) {
                    isSending = true;
                    loadingHelper.show();
                }
                // The no-argument Handler binds to the calling thread's looper, which is the UI
                // thread when the press comes from onClick, so the reset runs there as well.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        isSending = false;
                    }
                }, 1000);
            }

        } catch (NullPointerException e) {
            // Both catch blocks do the same thing, showing loadingHelper and a long toast with the
            // generic error string; a NullPointerException here can come from irEmitter still
            // being null, for example.
            loadingHelper.show();
            Toast.makeText(appContext, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            loadingHelper.show();
            Toast.makeText(appContext, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, even when the cached rootView is returned, so it follows the
        // currently attached activity.
        appContext = getActivity();
        // Only the first call inflates and wires the views; later calls return the same tree with
        // its codes and listeners intact.
        if (rootView == null) {
            // attachToRoot is false because the fragment machinery adds the returned view to the
            // container itself.
            rootView = layoutInflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs before irEmitter is assigned; no click can arrive in between, because clicks
            // are dispatched on the UI thread only after onCreateView has returned.
            initViews();
            @SuppressLint("WrongConstant") ConsumerIrManager irService = (ConsumerIrManager) appContext.getSystemService("consumer_ir");
            // The emitter created from the context here is the one every later transmitCode call
            // asks about support and sends through.
            irEmitter = IrEmitter.create(appContext);
            try {
                final boolean supported = irEmitter.hasIrEmitter();

                if (irEmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irEmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange r : freqs) {
                        final int minFreq = r.getMinFrequency();
                        final int maxFreq = r.getMaxFrequency();
                    }
                }
            } catch (final Exception e) {
            }
        }
        // The same instance is returned on every call once it has been inflated.
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if parsing fails.
    protected String buildIrPattern(String rawPattern) {
        // Starts as the input, so if any step below throws (a word that is not hex, or fewer than
        // four words), the raw text comes back unchanged and transmitCode later fails to parse it.
        String pattern = rawPattern;
        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and
            // calling remove on it would throw UnsupportedOperationException.
            ArrayList<String> pat = new ArrayList<>(Arrays.asList(rawPattern.split(" ")));
            // The first word is discarded without being read.
            pat.remove(0);
            // The second word, read as hex, scales every duration and sets the carrier frequency;
            // "006D" parses to 109.
            int freq = Integer.parseInt(pat.remove(0), 16);
            // The third and fourth words are discarded as well, so whatever remains after them is
            // treated as durations.
            pat.remove(0);
            pat.remove(0);
            for (int i = 0; i < pat.size(); i++) {
                // Every remaining word becomes word * freq * 0.241246, the carrier period in
                // microseconds. For example 0016 (22) with a frequency word of 006D becomes 579.
                pat.set(i, Integer.toString((int) Math.round(Integer.parseInt(pat.get(i), 16) * freq * 0.241246)));
            }
            // The int cast truncates: 109 * 0.241246 is about 26.2958, 1000000 divided by that is
            // about 38028.9, and 38028 is kept. A frequency word of 0 makes every duration 0 and
            // the double division Infinity, which the cast turns into Integer.MAX_VALUE.
            int frequency = (int) ((1000000 / (freq * 0.241246)));
            // Inserted at index 0 because transmitCode reads split[0] as the frequency.
            pat.add(0, Integer.toString(frequency));
            // Cleared only after every conversion has succeeded, so an exception never leaves a
            // half-built result.
            pattern = "";
            for (String aPat : pat) {
                // Every value, including the last, gets a trailing comma, which transmitCode's
                // split then ignores.
                pattern += aPat + ",";
            }
        } catch (Exception e) {
        }
        return pattern;
    }

    /**
     * Sends first and then vibrates, so the vibration follows every press whether or not the send
     * worked, because transmitCode handles its own failures.
     */
    public void onRemoteButtonPressed(int viewId) {
        try {
            transmitCode(viewId);
        } catch (Exception e) {
        }
        // Whether the device vibrates depends only on this preference, not on the result of the
        // send.
        if (AppPrefs.getInstance(appContext).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists from API 26 on; older versions use the plain millisecond
            // overload, and both branches vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }

    /**
     * Every sending case passes its own id unchanged, so a new button needs a view, an irCodes
     * entry under the same id, a listener in initViews and a case here.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.power: {
                onRemoteButtonPressed(R.id.power);
            }
            break;

            case R.id.voldown:
                onRemoteButtonPressed(R.id.voldown);
                break;
            case R.id.volup:
                onRemoteButtonPressed(R.id.volup);
                break;

            case R.id.chanel_up:
                onRemoteButtonPressed(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                onRemoteButtonPressed(R.id.chanel_down);
                break;

            case R.id.mute:
                onRemoteButtonPressed(R.id.mute);
                break;
            case R.id.btn_av:
                onRemoteButtonPressed(R.id.btn_av);
                break;

            case R.id.chanel_list:
                onRemoteButtonPressed(R.id.chanel_list);
                break;
            case R.id.index:
                onRemoteButtonPressed(R.id.index);
                break;

            case R.id.btn_one:
                onRemoteButtonPressed(R.id.btn_one);
                break;
            case R.id.btn_two:
                onRemoteButtonPressed(R.id.btn_two);
                break;
            case R.id.btn_three:
                onRemoteButtonPressed(R.id.btn_three);
                break;
            case R.id.btn_four:
                onRemoteButtonPressed(R.id.btn_four);
                break;
            case R.id.btn_five:
                onRemoteButtonPressed(R.id.btn_five);
                break;
            case R.id.btn_six:
                onRemoteButtonPressed(R.id.btn_six);
                break;
            case R.id.btn_seven:
                onRemoteButtonPressed(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                onRemoteButtonPressed(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                onRemoteButtonPressed(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                onRemoteButtonPressed(R.id.btn_zero);
                break;

            case R.id.button_up: {
                onRemoteButtonPressed(R.id.button_up);
            }
            break;
            case R.id.button_left:
                onRemoteButtonPressed(R.id.button_left);
                break;
            case R.id.button_right:
                onRemoteButtonPressed(R.id.button_right);
                break;
            case R.id.button_down: {
                onRemoteButtonPressed(R.id.button_down);
            }
            break;
            case R.id.button_ok: {
                onRemoteButtonPressed(R.id.button_ok);
            }
            break;

            case R.id.menu: {
                onRemoteButtonPressed(R.id.menu);
            }
            break;

            case R.id.r_buttton: {
                onRemoteButtonPressed(R.id.r_buttton);
            }
            break;
            case R.id.g_buttton: {
                onRemoteButtonPressed(R.id.g_buttton);
            }
            break;
            // The only case that sends no code; it swaps which of the two panels is visible.
            case R.id.numpad_buttton: {
                // isShown is true only while the view and all of its ancestors are visible, and
                // that decides which panel is current.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // Any exception from the animation calls is swallowed, so the visibility swap
                    // still completes on the next line.
                    try {
                        // startAnimation plays the fade-out on the panel just hidden, while
                        // setAnimation only attaches the fade-in to the panel about to be shown.
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception err) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // The reverse path sets both visibilities before animating, whereas the path
                    // above shows the number panel only after its animation is attached.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception err) {
                    }
                }
            }
            break;
            case R.id.y_buttton: {
                onRemoteButtonPressed(R.id.y_buttton);
            }
            break;
            case R.id.b_buttton: {
                onRemoteButtonPressed(R.id.b_buttton);
            }
            break;

            // Ids without a case are ignored, so nothing is sent and the device does not vibrate.
            default:
                break;

        }

    }

}
