/*
 * Drives a TV remote screen: it inflates a layout, binds its buttons, and stores one infrared
 * pattern string per button, keyed by the button's view id and built once from hex code text. A
 * click goes through onClick to transmitKey, which calls sendIrCode. sendIrCode parses the stored
 * string into a carrier frequency and a duration array and hands them to the IrEmitter;
 * transmitKey then vibrates if the app preference allows it. When the device has no emitter, a
 * notice is shown, throttled by a one-second cool-down flag. One button does not transmit; it
 * swaps between the arrow pad and the number pad. onCreateView must run before any click, because
 * it creates the emitter and, through initViews, fills the code table.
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
 * Acts as its own click listener for every button, so all input funnels through onClick; the
 * inflated view and the code table are built once per fragment instance and kept in fields.
 */
public class HaierRemoteFragment43 extends Fragment implements View.OnClickListener {
    /**
     * Activity the fragment is attached to, reassigned on each onCreateView; used for toasts,
     * preferences and system services.
     */
    Context context;
    /**
     * Dialog shown when no emitter is present or a send fails; created in initViews from the
     * activity.
     */
    ExitDialog errorNotifier;
    /**
     * Inflated layout, kept so that a later onCreateView returns the same view without inflating
     * or rebinding it again.
     */
    View rootView;

    /**
     * Maps a button's view id to its pattern string from toIrPattern, for example
     * "41451,416,832,"; numpad_buttton has no entry because it never transmits.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView after initViews; sendIrCode checks hasIrEmitter on it before every
     * send.
     */
    IrEmitter irEmitter;

    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton, btnAv, chanelListButton, indexButton;
    ImageView btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero;

    /**
     * Hidden in initViews once all views are looked up.
     */
    LinearLayout topLayout;
    /**
     * Shown one at a time with numbersLayout; numpad_buttton swaps which of the two is visible.
     */
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;

    ImageView buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, menuButton, rButton, gButton, numpadButton, yButton, bButton;

    /**
     * Set while the "not supported" notice is being shown; cleared one second after a click,
     * so quick repeated clicks do not show the notice again.
     */
    boolean isCoolingDown = false;


    /**
     * Must run after rootView is inflated, since every lookup reads it; looks up views, hides
     * topLayout, builds the code table, then registers this fragment as listener.
     */
    private void initViews() {
        errorNotifier = new ExitDialog(getActivity());

        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        btnAv = rootView.findViewById(R.id.btn_av);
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

        // Control views
        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);
        buttonUp = rootView.findViewById(R.id.button_up);
        buttonLeft = rootView.findViewById(R.id.button_left);
        buttonRight = rootView.findViewById(R.id.button_right);
        buttonDown = rootView.findViewById(R.id.button_down);
        buttonOk = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);

        // Hidden unconditionally, before any listener is attached.
        topLayout.setVisibility(View.GONE);

        // Each code is converted once here rather than on every click; the keys are the same view
        // ids that onClick later passes to transmitKey.
        irCodes = new SparseArray();

        // Hex code text is passed as-is; toIrPattern turns each into the comma-separated form that
        // sendIrCode splits.
        irCodes.put(R.id.voldown, toIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.volup, toIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.chanel_up, toIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.chanel_down, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.mute, toIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05F7 015B 0057 0016 0E6C"));
        irCodes.put(R.id.btn_av, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.chanel_list, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.index, toIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.btn_one, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.btn_two, toIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.btn_three, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.btn_four, toIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.btn_five, toIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.btn_six, toIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.btn_seven, toIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.btn_eight, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.btn_nine, toIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.btn_zero, toIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.power, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.menu, toIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.r_buttton, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.g_buttton, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.y_buttton, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.b_buttton, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        // Control
        irCodes.put(R.id.button_up, toIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 062A 0156 0055 0015 0E52"));
        // Arrow and OK keys share the same table as the other buttons, so they go through the same
        // send path.
        irCodes.put(R.id.button_left, toIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.button_right, toIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.button_down, toIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.button_ok, toIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 062A 0156 0055 0015 0E52"));


        // Listeners are attached last, so by the time a click can arrive every transmitting key
        // already has its entry in irCodes.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        btnAv.setOnClickListener(this);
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

        // Control
        buttonUp.setOnClickListener(this);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
        buttonDown.setOnClickListener(this);
        buttonOk.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        // numpad_buttton gets the listener too, but onClick handles it by toggling the two panels
        // instead of transmitting.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);

    }


    /**
     * Send Ir transmission to the TV
     *
     * @param deviceID the view id of the button clicked, used as key into the IR codes.
     */
    private void sendIrCode(int deviceID) {
        // Every exception inside ends in the error dialog and a toast, so callers never see one
        // thrown from here.
        try {
            if (irEmitter.hasIrEmitter()) {
                // String.valueOf turns a missing entry into the text "null", which fails in
                // parseInt below and lands in the catch; a stored "41451,416,832," splits into
                // ["41451","416","832"], because split drops the trailing empty item.
                String irPatternStr = String.valueOf(irCodes.get(deviceID));
                String[] tmpFreqandPattern = irPatternStr.split(",");
                // Token 0 is the frequency, so the duration array is one shorter than the token
                // list; for the example it holds {416, 832}.
                final int[] pattern = new int[tmpFreqandPattern.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(tmpFreqandPattern[i + 1]);
                }
                // If toIrPattern had failed and returned the spaced hex text, there is a single
                // token, the duration array is empty and this parse throws into the catch.
                final int freq = Integer.parseInt(tmpFreqandPattern[0]);

                irEmitter.transmit(freq, pattern);
            } else {
                Log.e("LOG", "not supported options");
                // Only the first click while the flag is clear shows the dialog; later clicks in
                // the cool-down window just log.
                if (!isCoolingDown) {
                    isCoolingDown = true;
                    errorNotifier.show();
                }
                // A reset is posted on every click without an emitter, to the calling thread's
                // looper, so the flag clears one second after the first click and a new dialog can
                // then appear.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isCoolingDown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Both catch blocks do the same work: show the dialog and a long toast with the
            // generic error string.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reassigned on every call, even when the cached view is reused below.
        context = getActivity();
        // The view is inflated and wired only the first time; later calls return the same rootView
        // with its listeners and code table intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // initViews runs before irEmitter exists; the emitter is only read when a button is
            // clicked, which cannot happen before this method returns.
            initViews();
            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            irEmitter = IrEmitter.create(context);


            // Exceptions from querying emitter support and carrier ranges are swallowed, so view
            // creation still returns rootView.
            try {
                irEmitter.hasIrEmitter();
                if (irEmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irEmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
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
     * Converts a Pronto hex code into "frequency,duration,duration,...," form.
     * On a parse error the input is returned unchanged.
     */
    protected String toIrPattern(String s) {
        try {
            // A new ArrayList is needed because the list from Arrays.asList does not support
            // remove or add.
            final List<String> pattern = new ArrayList<>(Arrays.asList(s.split(" ")));
            // For "0000 0064 0000 0001 0010 0020": the first word is dropped, 0x64 = 100 is read
            // as the frequency code, the next two words are dropped, leaving ["0010","0020"].
            // Fewer than four words makes a remove throw, and the input is returned.
            pattern.remove(0);
            int frequencyCode = Integer.parseInt(pattern.remove(0), 16);
            pattern.remove(0);
            pattern.remove(0);

            for (int i = 0; i < pattern.size(); i++) {
                // Each remaining hex word is multiplied by 26: 0x10 = 16 gives 416 and 0x20 = 32
                // gives 832.
                pattern.set(i, Integer.toString(Integer.parseInt(pattern.get(i), 16) * 26));
            }

            // The frequency goes in front: 1000000.0 / (100 * .241246) is about 41451.46,
            // truncated by the int cast to 41451. A frequency code of 0 divides to infinity, which
            // the cast turns into Integer.MAX_VALUE.
            pattern.add(0, Integer.toString((int) (1000000.0 / (frequencyCode * .241246))));

            // s is replaced only after every word has parsed, so an exception anywhere above
            // leaves the original text to be returned.
            s = "";

            Iterator<String> iterator = pattern.iterator();
            while (iterator.hasNext()) {
                // Every value, the last one included, is followed by a comma, giving
                // "41451,416,832," for the example.
                s = s + iterator.next() + ",";
            }
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * Entry point used by onClick; sendIrCode already handles its own errors, and this extra catch
     * keeps the vibration step running even if something escapes.
     */
    public void transmitKey(int key) {
        try {
            sendIrCode(key);
        } catch (Exception ignored) {
        }

        // Vibration follows every send attempt, whether or not a code was actually transmitted.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // From API 26 the VibrationEffect form is used; older versions use the plain
            // millisecond call, both lasting 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each transmitting case passes its own view id, which is the key the code table was
        // filled with; ids not listed match no case and do nothing.
        switch (v.getId()) {
            case R.id.r_buttton:
                transmitKey(R.id.r_buttton);
                break;
            case R.id.volup:
                transmitKey(R.id.volup);
                break;
            case R.id.voldown:
                transmitKey(R.id.voldown);
                break;
            case R.id.chanel_up:
                transmitKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                transmitKey(R.id.chanel_down);
                break;
            case R.id.mute:
                transmitKey(R.id.mute);
                break;
            case R.id.btn_av:
                transmitKey(R.id.btn_av);
                break;
            case R.id.chanel_list:
                transmitKey(R.id.chanel_list);
                break;
            case R.id.index:
                transmitKey(R.id.index);
                break;
            case R.id.btn_one:
                transmitKey(R.id.btn_one);
                break;
            case R.id.btn_two:
                transmitKey(R.id.btn_two);
                break;
            case R.id.btn_three:
                transmitKey(R.id.btn_three);
                break;
            case R.id.btn_four:
                transmitKey(R.id.btn_four);
                break;
            case R.id.btn_five:
                transmitKey(R.id.btn_five);
                break;
            case R.id.btn_six:
                transmitKey(R.id.btn_six);
                break;
            case R.id.btn_seven:
                transmitKey(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                transmitKey(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                transmitKey(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                transmitKey(R.id.btn_zero);
                break;
            case R.id.power:
                transmitKey(R.id.power);
                break;
            case R.id.b_buttton:
                transmitKey(R.id.b_buttton);
                break;
            case R.id.g_buttton:
                transmitKey(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                transmitKey(R.id.y_buttton);
                break;
            case R.id.menu:
                transmitKey(R.id.menu);
                break;

            case R.id.button_up:
                transmitKey(R.id.button_up);
                break;

            case R.id.button_left:
                transmitKey(R.id.button_left);
                break;

            case R.id.button_right:
                transmitKey(R.id.button_right);
                break;

            case R.id.button_down:
                transmitKey(R.id.button_down);
                break;

            case R.id.button_ok:
                transmitKey(R.id.button_ok);
                break;

            // Show or hide numbers/arrows layouts
            case R.id.numpad_buttton:
                // isShown is true only if the panel and all its ancestors are visible, so if the
                // arrows are hidden for any reason the click goes to the else branch and shows
                // them.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // Animation calls are guarded so that a failure in them never blocks the
                    // visibility swap.
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ignored) {
                    }
                    // The numbers become visible after the arrows are hidden, leaving one panel
                    // showing.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse swap: the arrows come back and the numbers are hidden before the
                    // fade animations are applied.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ignored) {
                    }
                }
                break;
        }
    }

}
