/*
 * Fragment that works as an infrared TV remote: each button press looks up a pre-converted IR
 * pattern by the button's view id and sends it through IrEmitter, with optional vibration. When
 * the layout is first inflated, onCreateView calls initViews, which binds the buttons, registers
 * this fragment as their click listener and fills irCodes with Pronto hex codes turned by
 * convertProntoCode into comma-separated frequency-and-duration strings. A press flows onClick →
 * sendCommand → transmitIr, which splits that string back into a carrier frequency and an int
 * pattern. The numpad button instead swaps the arrow-pad and number-pad layouts. When no emitter
 * is reported, or parsing or sending throws, errorNotifier.show() is called, and only the
 * no-emitter path limits repeats with errorShown.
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
 * One instance is the click listener for every button it binds, so onClick tells the buttons apart
 * only by view id.
 */
public class TvRemoteFragment18 extends Fragment implements View.OnClickListener {
    /**
     * Raw SparseArray keyed by button view id, holding the String built by convertProntoCode for
     * that button; transmitIr reads it with get(), which returns null for an id that was never
     * put.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView after initViews has run; every transmit and emitter check in
     * transmitIr goes through it.
     */
    IrEmitter irTransmitter;
    LinearLayout topLayout;
    /**
     * These and the views below are found in rootView by initViews and kept for listener
     * registration and, for the layouts, the numpad toggle.
     */
    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton, avButton, chanelListButton, indexButton, oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, zeroButton;
    ImageView upButton, leftButton, rightButton, downButton, okButton, menuButton, redButton, greenButton, numpadButton, yellowButton, blueButton;
    /**
     * Exactly one of these two is meant to be visible at a time; the numpad_buttton branch of
     * onClick swaps them.
     */
    RelativeLayout upDownLayout, numbersLayout;
    /**
     * Cached across onCreateView calls, so the views, codes, dialog and emitter are built only the
     * first time.
     */
    View rootView;
    /**
     * Built once per inflated layout in initViews, and shown by transmitIr on both the no-emitter
     * path and the exception paths.
     */
    ExitDialog errorNotifier;
    /**
     * Reassigned to getActivity() on each onCreateView call; it is used for Toasts, preferences
     * and the vibrator service.
     */
    Context context;
    /**
     * Set while the dialog from show() is up. It keeps repeated presses within
     * about a second from stacking dialogs.
     */
    boolean errorShown = false;

    /**
     * Must run after rootView is inflated, because every lookup here goes through it. It builds
     * the dialog, caches views, fills irCodes and sets listeners in that order, so irCodes is
     * complete before any click can reach transmitIr.
     */
    private void initViews() {
        String irEncodedData;

        // The dialog takes the hosting activity, so this needs the fragment to be attached at the
        // time onCreateView runs.
        this.errorNotifier = new ExitDialog(this.getActivity());

        powerButton = (ImageView) this.rootView.findViewById(R.id.power);
        volDownButton = (ImageView) this.rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) this.rootView.findViewById(R.id.volup);
        chanelUpButton = (ImageView) this.rootView.findViewById(R.id.chanel_up);
        chanelDownButton = (ImageView) this.rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) this.rootView.findViewById(R.id.mute);
        avButton = (ImageView) this.rootView.findViewById(R.id.btn_av);
        chanelListButton = (ImageView) this.rootView.findViewById(R.id.chanel_list);
        indexButton = (ImageView) this.rootView.findViewById(R.id.index);

        oneButton = (ImageView) this.rootView.findViewById(R.id.btn_one);
        twoButton = (ImageView) this.rootView.findViewById(R.id.btn_two);
        threeButton = (ImageView) this.rootView.findViewById(R.id.btn_three);
        fourButton = (ImageView) this.rootView.findViewById(R.id.btn_four);
        fiveButton = (ImageView) this.rootView.findViewById(R.id.btn_five);
        sixButton = (ImageView) this.rootView.findViewById(R.id.btn_six);
        sevenButton = (ImageView) this.rootView.findViewById(R.id.btn_seven);
        eightButton = (ImageView) this.rootView.findViewById(R.id.btn_eight);
        nineButton = (ImageView) this.rootView.findViewById(R.id.btn_nine);
        zeroButton = (ImageView) this.rootView.findViewById(R.id.btn_zero);

        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        upDownLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);

        upButton = (ImageView) this.rootView.findViewById(R.id.button_up);
        leftButton = (ImageView) this.rootView.findViewById(R.id.button_left);
        rightButton = (ImageView) this.rootView.findViewById(R.id.button_right);
        downButton = (ImageView) this.rootView.findViewById(R.id.button_down);
        okButton = (ImageView) this.rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView) this.rootView.findViewById(R.id.menu);
        redButton = (ImageView) this.rootView.findViewById(R.id.r_buttton);
        greenButton = (ImageView) this.rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) this.rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView) this.rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView) this.rootView.findViewById(R.id.b_buttton);

        // Hidden right after lookup; nothing in this class makes it visible again.
        topLayout.setVisibility(View.GONE);

        // Every key put below is an R.id that onClick forwards unchanged through sendCommand, so
        // each mapped button finds its own pattern. numpad_buttton has no entry and is handled
        // separately in onClick.
        this.irCodes = new SparseArray();
        // Each Pronto string is converted once here, so a press only splits and parses the stored
        // decimal text. If conversion throws, the untouched hex string is stored, and the later
        // parse in transmitIr fails into its catch blocks.
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0676 0156 0055 0015 0676");
        this.irCodes.put(R.id.voldown, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0675 0155 0055 0016 0675");
        this.irCodes.put(R.id.volup, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0672 0155 0055 0015 0E3B");
        this.irCodes.put(R.id.chanel_up, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0676 0155 0055 0016 0E45");
        this.irCodes.put(R.id.chanel_down, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0672 0155 0055 0016 0E39");
        this.irCodes.put(R.id.mute, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0155 00AC 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0672 0155 0055 0016 0672");
        this.irCodes.put(R.id.btn_av, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0155 00AA 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0015 0670 0154 0055 0016 0670");
        this.irCodes.put(R.id.chanel_list, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0673 0155 0055 0016 0673");
        this.irCodes.put(R.id.index, irEncodedData);

        irEncodedData = convertProntoCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0675 0155 0055 0015 0E43");
        this.irCodes.put(R.id.btn_one, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0677 0156 0055 0016 0E44");
        this.irCodes.put(R.id.btn_two, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0676 0155 0055 0016 0676");
        this.irCodes.put(R.id.btn_three, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0677 0155 0055 0015 0E45");
        this.irCodes.put(R.id.btn_four, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0676 0156 0055 0015 0E42");
        this.irCodes.put(R.id.btn_five, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0677 0156 0055 0016 0E46");
        this.irCodes.put(R.id.btn_six, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0677 0156 0055 0016 0E46");
        this.irCodes.put(R.id.btn_seven, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0678 0156 0055 0016 0678");
        this.irCodes.put(R.id.btn_eight, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0015 0675 0155 0055 0016 0E40");
        this.irCodes.put(R.id.btn_nine, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0673 0155 0055 0015 0E3D");
        this.irCodes.put(R.id.btn_zero, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0672 0155 0055 0016 0672");
        this.irCodes.put(R.id.power, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0672 0155 0055 0016 0672");
        this.irCodes.put(R.id.menu, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0677 0157 0055 0015 0677");
        this.irCodes.put(R.id.r_buttton, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0155 00AA 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 066E 0154 0055 0016 066E");
        this.irCodes.put(R.id.g_buttton, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0154 00AB 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 066F 0154 0055 0016 066F");
        this.irCodes.put(R.id.y_buttton, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0154 00AA 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 066D 0154 0055 0016 066D");
        this.irCodes.put(R.id.b_buttton, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0674 0156 0055 0016 0674");
        this.irCodes.put(R.id.button_up, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0677 0157 0055 0015 0677");
        this.irCodes.put(R.id.button_left, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0676 0156 0055 0016 0676");
        this.irCodes.put(R.id.button_right, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 003F 0016 003F 0016 0676 0155 0055 0016 0E43");
        this.irCodes.put(R.id.button_down, irEncodedData);
        irEncodedData = convertProntoCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0677 0157 0055 0015 0677");
        this.irCodes.put(R.id.button_ok, irEncodedData);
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
        okButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Turns the stored string for a button id back into a frequency and an int[] of durations and
     * hands both to irTransmitter.transmit. It catches every Exception itself, so callers never
     * see parsing or emitter failures.
     */
    private void transmitIr(int button) {

        try {
            // Transmission only happens when hasIrEmitter() returns true.
            // Otherwise the error path below runs instead.
            if (this.irTransmitter.hasIrEmitter()) {
                // String.valueOf on the Object from the raw SparseArray gives "null" for a missing
                // key. That string has no commas, so the parse at the transmit call throws
                // NumberFormatException, which the generic catch below handles. split drops the
                // trailing empty piece left by convertProntoCode's final comma.
                String[] s = String.valueOf(this.irCodes.get(button)).split(",");
                // The first element is the frequency, so the pattern is one shorter. For
                // "38028,8866,4446," the split gives three parts and a pattern of length 2: {8866,
                // 4446}.
                int[] pattern = new int[s.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(s[i + 1]);
                }
                // Frequency first, then the pattern, matching the order in which convertProntoCode
                // wrote them.
                this.irTransmitter.transmit(Integer.parseInt(s[0]), pattern);
            } else {
                Log.e("LOG", "not supported options");


                // This guard is only on the no-emitter path; the catch blocks call show() every
                // time.
                if (!errorShown) {
                    errorShown = true;
                    errorNotifier.show();
                }
                // A new reset is posted on every unsupported press, and the earliest pending one
                // clears the flag. Presses at 0 s and 0.5 s show one dialog, the reset at 1 s
                // clears the flag, and a press at 1.2 s shows the dialog again. Handler() binds to
                // the calling thread's looper, which is the UI thread when reached from onClick.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorShown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Both catch blocks call show() and post a long Toast (duration 1 is
            // Toast.LENGTH_LONG) with no errorShown check, so each failing press repeats them.
            errorNotifier.show();
            Toast.makeText(this.context, getResources().getString(R.string.opps_something_went_wrong), 1).show();
        } catch (Exception e2) {
            errorNotifier.show();
            Toast.makeText(this.context, getResources().getString(R.string.opps_something_went_wrong), 1).show();
        }
    }

    /**
     * Returns the cached rootView on later calls, so initViews, the dialog and the emitter are set
     * up only once per fragment instance, while context is refreshed every time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();

        if (this.rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            this.rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            ConsumerIrManager mCIR = (ConsumerIrManager) this.context.getSystemService(Context.CONSUMER_IR_SERVICE);

            // Assigned after initViews has registered the click listeners; clicks arrive only
            // after this method returns, so transmitIr sees it set.
            this.irTransmitter = IrEmitter.create(this.context);
            // Any exception from the emitter checks here is swallowed and the view is still
            // returned.
            try {
                this.irTransmitter.hasIrEmitter();
                if (this.irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : this.irTransmitter.getCarrierFrequencies()) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }

        return this.rootView;
    }

    // Turns a Pronto hex code into "frequency,duration,duration,..." for the IR emitter
    protected String convertProntoCode(String pattern) {
        // A failure anywhere in this try leaves pattern as it was at that moment. Before the
        // assignment below that is the original hex input, which is returned unchanged.
        try {
            // Copied into an ArrayList because the fixed-size list from Arrays.asList rejects
            // remove and add.
            List<String> pattern_str = new ArrayList<>(Arrays.asList(pattern.split(" ")));
            // The first word is discarded without being checked.
            pattern_str.remove(0);
            // After the first removal the frequency word sits at index 0; for "006D" this parses
            // as 109.
            int frequencyCode = Integer.parseInt(pattern_str.remove(0), 16);
            // These two removals drop the next two header words, so every word left is treated as
            // a duration.
            pattern_str.remove(0);
            pattern_str.remove(0);
            // Each duration word is parsed as hex and multiplied by a fixed 26, whatever the
            // frequency word was. For example, 0x0155 = 341 gives 8866, 0x00AB = 171 gives 4446,
            // and 0x0015 = 21 gives 546.
            for (int i = 0; i < pattern_str.size(); i++) {
                pattern_str.set(i, Integer.toString(Integer.parseInt(pattern_str.get(i), 16) * 26));
            }
            // The frequency goes in at index 0 so transmitIr can take it from the front. For 109
            // it is 1000000 / (109 × 0.241246) ≈ 38028.87, which the int cast truncates to 38028.
            pattern_str.add(0, Integer.toString((int) (1000000.0d / (frequencyCode * 0.241246d))));
            // Reusing the parameter means a success returns text such as "38028,8866,4446,…," with
            // a trailing comma. transmitIr's split discards that trailing comma.
            pattern = "";
            for (String s : pattern_str) {
                pattern = pattern + s + ",";
            }
        } catch (Exception e) {
        }
        // No exception escapes; the caller gets either the converted text or the input as it stood
        // when parsing failed.
        return pattern;
    }

    /**
     * Vibration runs after the transmit attempt whether or not it succeeded, because transmitIr
     * reports its failures through the dialog and Toast rather than to this method.
     */
    public void sendCommand(int keyId) {
        try {
            transmitIr(keyId);
        } catch (Exception e) {
        }
        // Vibrates only when the stored preference returns true from isVibrationOn(); otherwise
        // the method ends with no feedback beyond the transmit.
        if (AppPrefs.getInstance(this.context).isVibrationOn()) {
            Vibrator v = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
            // API level 26 is where VibrationEffect was added. Older devices take the deprecated
            // millisecond overload, and both branches vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= 26) {
                // -1 is VibrationEffect.DEFAULT_AMPLITUDE, so the device picks the strength.
                v.vibrate(VibrationEffect.createOneShot(100, -1));
                return;
            } else {
                v.vibrate(100);
                return;
            }
        }
    }

    /**
     * Each IR button forwards its own id, which is also its key in irCodes. The numpad button
     * sends nothing and only switches which keypad layout is visible.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.voldown:
                sendCommand(R.id.voldown);
                break;
            case R.id.volup:
                sendCommand(R.id.volup);
                break;
            case R.id.power:
                sendCommand(R.id.power);
                break;
            case R.id.chanel_up:
                sendCommand(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                sendCommand(R.id.chanel_down);
                break;
            case R.id.mute:
                sendCommand(R.id.mute);
                break;
            case R.id.btn_av:
                sendCommand(R.id.btn_av);
                break;
            case R.id.chanel_list:
                sendCommand(R.id.chanel_list);
                break;
            case R.id.index:
                sendCommand(R.id.index);
                break;

            case R.id.btn_one:
                sendCommand(R.id.btn_one);
                break;
            case R.id.btn_two:
                sendCommand(R.id.btn_two);
                break;
            case R.id.btn_three:
                sendCommand(R.id.btn_three);
                break;
            case R.id.btn_four:
                sendCommand(R.id.btn_four);
                break;
            case R.id.btn_five:
                sendCommand(R.id.btn_five);
                break;
            case R.id.btn_six:
                sendCommand(R.id.btn_six);
                break;
            case R.id.btn_seven:
                sendCommand(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                sendCommand(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                sendCommand(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                sendCommand(R.id.btn_zero);
                break;

            case R.id.button_left:
                sendCommand(R.id.button_left);
                break;
            case R.id.button_ok:
                sendCommand(R.id.button_ok);
                break;
            case R.id.button_right:
                sendCommand(R.id.button_right);
                break;
            case R.id.button_up:
                sendCommand(R.id.button_up);
                break;
            case R.id.button_down:
                sendCommand(R.id.button_down);
                break;
            case R.id.menu:
                sendCommand(R.id.menu);
                break;
            case R.id.r_buttton:
                sendCommand(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                sendCommand(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                sendCommand(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                sendCommand(R.id.b_buttton);
                break;

            case R.id.numpad_buttton:
                // isShown() is true only if the view and all its ancestors are visible, so a
                // hidden parent also sends control to the branch that shows the arrow pad.
                if (this.upDownLayout.isShown()) {
                    this.upDownLayout.setVisibility(View.GONE);
                    // Any failure from the shared animations is ignored, and numbersLayout is
                    // still made visible just after.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ignored) {
                    }
                    this.numbersLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // The visibilities are set before the animation attempt, so an exception from the
                // animations still leaves the layouts swapped.
                this.upDownLayout.setVisibility(View.VISIBLE);
                this.numbersLayout.setVisibility(View.GONE);
                try {
                    upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    return;
                } catch (Exception ignored2) {
                    return;
                }
        }
    }
}
