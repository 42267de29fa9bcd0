/*
 * Drives an on-screen TV remote in which each button press sends a stored infrared pattern through
 * the device's IR emitter. onCreateView inflates the layout once, and initViews binds the buttons,
 * registers this fragment as their click listener and fills irCodes. It fills irCodes by
 * converting Pronto-style hex strings with toIrTiming into comma-separated frequency and duration
 * text keyed by view id. A click runs onClick, then onKeyPressed, then sendIrCode, which splits
 * that text back into a carrier frequency and an int pattern for IrEmitter.transmit, followed by
 * an optional vibration. Without an emitter, or when sending throws, an ExitDialog and an error
 * toast appear instead, and one button toggles between the navigation panel and the number pad.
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
 * Acts as the single click listener for every remote button, so onClick must route on view id, and
 * the same ids double as keys into irCodes.
 */
public class IrRemoteFragment36 extends Fragment implements View.OnClickListener {
    /**
     * Refreshed from getContext() on each onCreateView call and used for toasts, preferences and
     * the vibrator service.
     */
    Context context;
    /**
     * Inflated only once; later onCreateView calls return this same view, so initViews and the
     * emitter setup do not run again.
     */
    View rootView;
    /**
     * Maps a button's view id to the text produced by toIrTiming, "frequency,d1,d2,...,". The
     * numpad button has no entry because it only switches panels.
     */
    SparseArray irCodes;
    IrEmitter irManager;
    LinearLayout topLayout;
    RelativeLayout buttonsLayout, numbersLayout;
    /**
     * Set while the "no emitter" dialog has recently been shown, so rapid presses do not reopen
     * it. It is cleared by a delayed task in sendIrCode.
     */
    boolean irCooldown = false;
    /**
     * Created in initViews and shown by sendIrCode both when there is no emitter and when sending
     * throws.
     */
    ExitDialog errorHandler;

    ImageView power, volDown, volUp, channelUp, channelDown, mute, btnAv, channelList, index;
    ImageView btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero;

    ImageView buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, menu;
    ImageView btnRed, btnGreen, btnNumpad, btnYellow, btnBlue;

    // ===============================================
    // VIEWS INITIALIZATION
    // ===============================================

    private void initViews() {
        // Must exist before any click, since every failure path in sendIrCode calls show() on it.
        errorHandler = new ExitDialog(getActivity());

        power = (ImageView) rootView.findViewById(R.id.power);
        volDown = (ImageView) rootView.findViewById(R.id.voldown);
        volUp = (ImageView) rootView.findViewById(R.id.volup);
        channelUp = (ImageView) rootView.findViewById(R.id.chanel_up);
        channelDown = (ImageView) rootView.findViewById(R.id.chanel_down);
        mute = (ImageView) rootView.findViewById(R.id.mute);
        btnAv = (ImageView) rootView.findViewById(R.id.btn_av);
        channelList = (ImageView) rootView.findViewById(R.id.chanel_list);
        index = (ImageView) rootView.findViewById(R.id.index);
        btnOne = (ImageView) rootView.findViewById(R.id.btn_one);
        btnTwo = (ImageView) rootView.findViewById(R.id.btn_two);
        btnThree = (ImageView) rootView.findViewById(R.id.btn_three);
        btnFour = (ImageView) rootView.findViewById(R.id.btn_four);
        btnFive = (ImageView) rootView.findViewById(R.id.btn_five);
        btnSix = (ImageView) rootView.findViewById(R.id.btn_six);
        btnSeven = (ImageView) rootView.findViewById(R.id.btn_seven);
        btnEight = (ImageView) rootView.findViewById(R.id.btn_eight);
        btnNine = (ImageView) rootView.findViewById(R.id.btn_nine);
        btnZero = (ImageView) rootView.findViewById(R.id.btn_zero);
        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        buttonsLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);

        // The top strip is hidden for this remote, and only the button panels stay visible.
        topLayout.setVisibility(View.GONE);

        // Created before the puts below. Each key is the same R.id value that onClick later passes
        // through onKeyPressed, so a button sends nothing unless its id is added here.
        irCodes = new SparseArray();
        buttonUp = (ImageView) rootView.findViewById(R.id.button_up);
        buttonLeft = (ImageView) rootView.findViewById(R.id.button_left);
        buttonRight = (ImageView) rootView.findViewById(R.id.button_right);
        buttonDown = (ImageView) rootView.findViewById(R.id.button_down);
        buttonOk = (ImageView) rootView.findViewById(R.id.button_ok);
        menu = (ImageView) rootView.findViewById(R.id.menu);
        btnRed = (ImageView) rootView.findViewById(R.id.r_buttton);
        btnGreen = (ImageView) rootView.findViewById(R.id.g_buttton);
        btnNumpad = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        btnYellow = (ImageView) rootView.findViewById(R.id.y_buttton);
        btnBlue = (ImageView) rootView.findViewById(R.id.b_buttton);

        // Each code is converted once, at view setup, rather than on every press. If toIrTiming
        // fails, it stores the raw hex string unchanged, which sendIrCode then cannot parse and
        // reports through its catch block.
        irCodes.put(R.id.voldown, toIrTiming("0000 006C 0000 0022 00AA 00AA 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));
        irCodes.put(R.id.volup, toIrTiming("0000 006C 0000 0022 00AA 00AA 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));

        irCodes.put(R.id.chanel_up, toIrTiming("0000 006C 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 06EC"));
        irCodes.put(R.id.chanel_down, toIrTiming("0000 006D 0000 0022 00AC 00AB 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689"));
        irCodes.put(R.id.mute, toIrTiming("0000 006D 0000 0022 00AC 00AB 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        irCodes.put(R.id.btn_av, toIrTiming("0000 006D 0000 0022 00AC 00AB 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"));
        irCodes.put(R.id.chanel_list, toIrTiming("0000 006C 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 06EC"));

        irCodes.put(R.id.index, toIrTiming("0000 006C 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 06EC"));

        irCodes.put(R.id.btn_one, toIrTiming("0000 006C 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EC"));
        irCodes.put(R.id.btn_two, toIrTiming("0000 006C 0000 0022 00AA 00AA 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));
        irCodes.put(R.id.btn_three, toIrTiming("0000 006D 0000 0022 00AC 00AB 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        irCodes.put(R.id.btn_four, toIrTiming("0000 006D 0000 0022 00AA 00AA 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 06EA"));
        irCodes.put(R.id.btn_five, toIrTiming("0000 006D 0000 0022 00AC 00AB 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        irCodes.put(R.id.btn_six, toIrTiming("0000 006C 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EC"));
        irCodes.put(R.id.btn_seven, toIrTiming("0000 006D 0000 0022 00AC 00AB 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        irCodes.put(R.id.btn_eight, toIrTiming("0000 006C 0000 0022 00AA 00AA 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));
        irCodes.put(R.id.btn_nine, toIrTiming("0000 006C 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EC"));
        irCodes.put(R.id.btn_zero, toIrTiming("0000 006C 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 06EC"));

        irCodes.put(R.id.power, toIrTiming("0000 006C 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EC"));


        // Unlike most entries, this code has a non-zero fourth word. toIrTiming drops both count
        // words and converts every remaining word, so the trailing burst pairs are sent once,
        // right after the first sequence, in the same pattern.
        irCodes.put(R.id.menu, toIrTiming("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        irCodes.put(R.id.r_buttton, toIrTiming("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 06EB"));
        irCodes.put(R.id.g_buttton, toIrTiming("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 06EC"));
        irCodes.put(R.id.y_buttton, toIrTiming("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 06EC"));
        irCodes.put(R.id.b_buttton, toIrTiming("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 06ED"));

        // These five direction and OK codes share the header layout of the menu entry, so they
        // also carry trailing burst pairs that end up in the same transmitted pattern.
        irCodes.put(R.id.button_up, toIrTiming("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        irCodes.put(R.id.button_left, toIrTiming("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        irCodes.put(R.id.button_right, toIrTiming("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        irCodes.put(R.id.button_down, toIrTiming("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        irCodes.put(R.id.button_ok, toIrTiming("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        // Every bound button, including btnNumpad, routes to this fragment's onClick. A button
        // whose view is missing from the layout would make findViewById return null and fail here.
        power.setOnClickListener(this);
        volDown.setOnClickListener(this);
        volUp.setOnClickListener(this);
        channelUp.setOnClickListener(this);
        channelDown.setOnClickListener(this);
        mute.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        channelList.setOnClickListener(this);
        index.setOnClickListener(this);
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
        menu.setOnClickListener(this);
        btnRed.setOnClickListener(this);
        btnGreen.setOnClickListener(this);
        btnNumpad.setOnClickListener(this);
        btnYellow.setOnClickListener(this);
        btnBlue.setOnClickListener(this);

    }

    // ===============================================
    // SEND IR CODE
    // ===============================================


    private void sendIrCode(int id) {
        // Both catch blocks react the same way, with the dialog plus a toast, so any failure in
        // lookup, parsing or transmit ends the press without crashing the click handler.
        try {
            // Checked on every press rather than cached, and the send path runs only when it
            // returns true.
            if (irManager.hasIrEmitter()) {
                // String.valueOf turns a missing map entry into the text "null", which then fails
                // in parseInt below. Splitting "38000,546,546," gives three parts, because Java's
                // split drops the trailing empty string left by the final comma.
                String[] sa = String.valueOf(irCodes.get(id)).split(",");
                // The first part is the carrier frequency, so the pattern holds every remaining
                // part. For example, "38000,546,546," becomes frequency 38000 and pattern {546,
                // 546}.
                int[] pattern = new int[sa.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer
                            .parseInt(sa[i + 1]);
                }
                // The frequency and pattern come straight from toIrTiming's output with no further
                // scaling.
                irManager.transmit(Integer
                                .parseInt(sa[0]),
                        pattern);
            } else {
                Log.e("LOG", "not supported options");
                // The dialog opens only when no cooldown is active. A press within a second of the
                // one that opened it sets nothing and shows nothing.
                if (irCooldown == false) {
                    irCooldown = true;
                    errorHandler.show();
                }
                // A reset is posted on every press without an emitter, not only the one that
                // showed the dialog. The flag becomes false one second after the earliest pending
                // reset, which lets the next press show the dialog again. new Handler() binds to
                // the calling thread's looper, here the UI thread of the click.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        irCooldown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Reached, for example, when irManager is still null. The dialog and a long toast are
            // both shown.
            errorHandler.show();
            Toast toast = Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG);
            toast.show();
        } catch (Exception e) {
            // Catches parse failures such as the "null" text from an unmapped id, as well as
            // errors thrown by transmit.
            errorHandler.show();
            Toast toast = Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG);
            toast.show();
        }

    }

    // ===============================================
    // ON CREATE VIEW
    // ===============================================


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken on every call, even when the cached view is reused, so context stays the
        // fragment's current one.
        context = getContext();

        // Building the view only once keeps the listeners, codes and emitter from the first
        // inflation. Layout views are passed to inflate with attachToRoot false because the
        // fragment system attaches the returned view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs before the emitter is created. That is still before the view is returned, so no
            // click can reach sendIrCode before irManager is set.
            initViews();

            ConsumerIrManager irService = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // This emitter is the one sendIrCode queries with hasIrEmitter and uses to transmit.
            irManager = IrEmitter.create(context);
            try {
                irManager.hasIrEmitter();
                if (irManager.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irManager.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }
        }
        // A reused rootView still attached to an earlier parent is returned as is.
        return rootView;
    }

    // ===============================================
    // Ir Timing
    // ===============================================


    // Converts a Pronto hex code into "frequency,duration,duration,..." form
    protected String toIrTiming(String s) {
        // Any parse failure jumps to the empty catch, and the method then returns its input
        // unchanged, because s is only reassigned once all numbers have been converted.
        try {
            List list = new ArrayList(Arrays.asList(s
                    .split(" ")));
            // Words are removed from the front in a fixed order: the first is discarded, the
            // second is the frequency word, and the third and fourth are discarded. After these
            // four removals, only duration words remain.
            list.remove(0);
            // The frequency word is parsed as hex. A header shorter than four words throws here or
            // at the next removals and falls through to the catch.
            int freqX = Integer.parseInt((String) list
                    .remove(0), 16);
            list.remove(0);
            list.remove(0);
            // Each remaining hex word becomes its value times 26, truncated to int. For example,
            // "000A" is 10 and becomes "260". Every word is kept in order, whatever the header's
            // counts say.
            for (int k = 0; k < list.size(); k++) {
                list.set(k, Integer
                        .toString((int) ((double) Integer
                                .parseInt(
                                        (String) list.get(k),
                                        16) * 26)));
            }
            // The frequency is put at index 0, ahead of the durations, as sendIrCode expects. For
            // a frequency word of hex 0064, which is 100, this gives (int)(1000000 / 24.1246),
            // which is 41451.
            list.add(
                    0,
                    Integer.toString((int) (1000000D / (0.241246D * (double) (freqX))))
            );
            // Joins every value with a trailing comma, for example "41451,260,260,". sendIrCode
            // relies on split dropping that final empty field.
            s = "";
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                s = s + (String) iterator.next() + ",";
            }
        } catch (Exception ex) {
        }
        return s;
    }

    // ===============================================
    //  On Key pressed
    // ===============================================


    public void onKeyPressed(int i) {

        // sendIrCode already handles its own errors, and this guard keeps the vibration step
        // reachable even if something escapes.
        try {
            sendIrCode(i);
        } catch (Exception e) {
        }
        // Vibration follows every press when the preference is on, even when no code was sent.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(android.content.Context.VIBRATOR_SERVICE);
            // From API 26 on, a one-shot VibrationEffect of 100 ms at default amplitude is used.
            // Older releases use the plain duration call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            else
                v.vibrate(100);
        }
    }

    /**
     * Each case passes the clicked view's id to onKeyPressed, which uses it as the irCodes key. A
     * button added to the layout needs both a case here and an entry in initViews.
     */
    @Override
    public void onClick(View v) {

        // Switching on R.id values as case labels requires them to be compile-time constants in
        // this module.
        switch (v.getId()) {


            case R.id.voldown:
                onKeyPressed(R.id.voldown);
                break;

            case R.id.volup:
                onKeyPressed(R.id.volup);
                break;


            case R.id.mute:
                onKeyPressed(R.id.mute);
                break;

            case R.id.power:
                onKeyPressed(R.id.power);
                break;

            case R.id.menu:
                onKeyPressed(R.id.menu);
                break;

            case R.id.r_buttton:
                onKeyPressed(R.id.r_buttton);
                break;

            case R.id.g_buttton:
                onKeyPressed(R.id.g_buttton);
                break;


            case R.id.y_buttton:
                onKeyPressed(R.id.y_buttton);
                break;

            case R.id.b_buttton:
                onKeyPressed(R.id.b_buttton);
                break;

            case R.id.btn_av:
                onKeyPressed(R.id.btn_av);
                break;

            case R.id.chanel_up:
                onKeyPressed(R.id.chanel_up);
                break;

            case R.id.chanel_down:
                onKeyPressed(R.id.chanel_down);
                break;

            case R.id.chanel_list:
                onKeyPressed(R.id.chanel_list);
                break;


            case R.id.index:
                onKeyPressed(R.id.index);
                break;

//NUMBERS
            case R.id.btn_zero:
                onKeyPressed(R.id.btn_zero);
                break;

            case R.id.btn_one:
                onKeyPressed(R.id.btn_one);
                break;


            case R.id.btn_two:
                onKeyPressed(R.id.btn_two);
                break;

            case R.id.btn_three:
                onKeyPressed(R.id.btn_three);
                break;

            case R.id.btn_four:
                onKeyPressed(R.id.btn_four);
                break;

            case R.id.btn_five:
                onKeyPressed(R.id.btn_five);
                break;

            case R.id.btn_six:
                onKeyPressed(R.id.btn_six);
                break;


            case R.id.btn_seven:
                onKeyPressed(R.id.btn_seven);
                break;

            case R.id.btn_eight:
                onKeyPressed(R.id.btn_eight);
                break;

            case R.id.btn_nine:
                onKeyPressed(R.id.btn_nine);
                break;

//DPAD

            case R.id.button_up:
                onKeyPressed(R.id.button_up);
                break;

            case R.id.button_left:
                onKeyPressed(R.id.button_left);
                break;


            case R.id.button_right:
                onKeyPressed(R.id.button_right);
                break;

            case R.id.button_down:
                onKeyPressed(R.id.button_down);
                break;

            case R.id.button_ok:
                onKeyPressed(R.id.button_ok);
                break;

                // The numpad button sends no IR code. It swaps which of the two panels is visible,
                // with isShown deciding the direction.
                case R.id.numpad_buttton:
                // isShown is true only if the panel and all its ancestors are visible, so a hidden
                // parent also leads to the "show buttons" branch.
                if (buttonsLayout.isShown()) {
                    buttonsLayout.setVisibility(View.GONE);

                    try {
                        // The fade animations are read from static fields of another class. Any
                        // exception is ignored, so a panel switch still happens without animation.
                        buttonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    // The visibility change is made outside the try, so the number pad appears
                    // even if the animation setup failed.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverses the other branch, showing the buttons panel and hiding the number
                    // pad before the fades are applied.
                    buttonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try {
                        buttonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {

                    }

                }
                // An id matched by no case falls out of the switch and does nothing.
                break;


        }
    }
}
