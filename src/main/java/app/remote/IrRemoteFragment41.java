/*
 * Runs an on-screen TV remote that sends infrared signals through an IrEmitter. On the first
 * onCreateView, initViews finds every button and converts a fixed set of Pronto hex strings with
 * buildIrPattern. It stores the results in irCodes, keyed by each button's view id, and registers
 * the fragment as the click listener. A click goes from onClick to onKeyPress, which calls
 * transmitCode to look up, split and send the stored pattern, then vibrates if the preference
 * allows it. The numpad button instead swaps which of two button layouts is visible. context,
 * rootView, irCodes and irManager are all set inside onCreateView, so no click can be handled
 * correctly before that call.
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
 * The fragment is the single listener for all thirty buttons, so every press arrives at onClick
 * and is dispatched on the view id.
 */
public class IrRemoteFragment41 extends Fragment implements View.OnClickListener {

    /**
     * Reassigned from getActivity() on every onCreateView call. The vibrator service, AppPrefs and
     * the toasts all read it, so it is null until the view has been created.
     */
    Context context;
    /**
     * Throttles the unsupported-device branch of transmitCode. While it is true, further presses
     * skip feedback.show(). Each such press also posts its own reset one second later, so the flag
     * clears about a second after the first press in a burst.
     */
    boolean errorCooldown = false;
    ExitDialog feedback;
    /**
     * Created in onCreateView only after initViews has run. If it is still null when transmitCode
     * runs, the call lands in the NullPointerException branch and shows the feedback and a toast.
     */
    IrEmitter irManager;
    /**
     * Raw SparseArray from view id to the comma-separated string made by buildIrPattern. Because
     * the type is raw, get returns Object, and transmitCode turns it back into text with
     * String.valueOf.
     */
    SparseArray irCodes;

    /**
     * Kept across onCreateView calls so the layout is inflated and wired only once per fragment
     * instance; later calls return this same view.
     */
    View rootView;
    ImageView powerButton, volDownButton, volUpButton, channelUp, channelDown, muteButton, btnAv, channelList
            , indexButton, btnOne, btnTwo, btnThree, btnFour, btnFive
            , btnSix, btnSeven, btnEight, btnNine, btnZero, buttonUp, buttonLeft
            , buttonRight, buttonDown, buttonOk, menuButton, rButton, gButton, numpadButton, yButton, bButton;

    LinearLayout topLayout;
    /**
     * The numpad button toggles these two, so after each toggle exactly one of them is VISIBLE and
     * the other GONE.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;

    /**
     * Must run after rootView has been inflated, because every lookup goes through
     * rootView.findViewById. An id absent from the layout leaves its field null, and the matching
     * setOnClickListener call below then throws.
     */
    private void initViews() {
        feedback = new ExitDialog(getActivity());

        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        channelUp = rootView.findViewById(R.id.chanel_up);
        channelDown = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        btnAv = rootView.findViewById(R.id.btn_av);
        channelList = rootView.findViewById(R.id.chanel_list);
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
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);

        // The top layout is hidden for this remote and nothing else in this class shows it again.
        topLayout.setVisibility(View.GONE);

        // Each Pronto string is converted once here, so a key press only has to split a stored
        // string. Keys are the same view ids the buttons carry, which lets onClick pass v.getId()
        // straight through. Every clickable id except numpad_buttton gets an entry.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E46"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.power, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0056 0015 0E47"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E47"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0056 0015 0E46"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E47"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05EA 0155 0055 0015 0E3D"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05EA 0155 0055 0015 0E3D"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05EA 0155 0055 0015 0E3D"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05EA 0155 0055 0015 0E3D"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05EA 0155 0055 0015 0E3D"));


        // All thirty buttons are wired, numpad_buttton included. That id has no IR entry because
        // onClick handles it locally and never calls onKeyPress for it.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        channelUp.setOnClickListener(this);
        channelDown.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        channelList.setOnClickListener(this);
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
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Looks up the stored string for the view id, splits it on commas, and sends element 0 as the
     * carrier frequency with the remaining elements as the duration pattern. For the stored text
     * "41451,260,520," the split yields three elements, since Java drops the trailing empty
     * string, so it transmits the array [260, 520] at 41451.
     */
    private void transmitCode(int remoteButton) {
        try {
            // Checked on every press, so a device without an emitter reaches the feedback branch
            // instead of calling transmit.
            boolean isSupport = irManager.hasIrEmitter();
            if (isSupport) {
                // String.valueOf turns a missing entry into the text "null". parseInt below then
                // rejects it and the general catch runs, so an id without a code shows the
                // feedback and a toast rather than sending anything.
                String irData = String.valueOf(irCodes.get(remoteButton));
                String[] pattern = irData.split(",");
                // Index 0 holds the frequency, so the durations are copied from indexes 1 to n-1
                // into positions 0 to n-2.
                int[] irFrequencyPattern = new int[pattern.length - 1];
                for (int i = 0; i < (pattern.length - 1); i++) {
                    irFrequencyPattern[i] = Integer.parseInt(pattern[i + 1]);
                }
                irManager.transmit(Integer.parseInt(pattern[0]), irFrequencyPattern);
            } else {
                Log.e("LOG", "not supported options");

                if (!errorCooldown) {
                    errorCooldown = true;
                    feedback.show();
                }

                // Posted on every unsupported press, not only when the dialog was shown. The
                // no-argument Handler binds to the calling thread's looper, which for a click is
                // the main thread, so the reset runs there.
                new android.os.Handler().postDelayed(() -> errorCooldown = false, 1000);
            }
        }
        catch (NullPointerException n) {
            // Both catch branches act the same: they show the feedback and a long toast with the
            // generic error text. Any exception thrown in here, for instance by a null feedback,
            // escapes to the catch in onKeyPress.
            feedback.show();

            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
        catch (Exception e) {
            feedback.show();

            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed even when the cached view is returned, so context always follows the activity
        // the fragment is currently attached to.
        context = getActivity();
        // Only the first call inflates and wires the layout. A view kept from an earlier call is
        // returned as it is, so initViews and the listener setup are not repeated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Must come after the inflate, because initViews reads rootView. It also runs before
            // irManager exists, which works because no click can arrive until this view has been
            // returned.
            initViews();

            ConsumerIrManager mConsumerIrManager = (ConsumerIrManager)context.getSystemService(context.CONSUMER_IR_SERVICE);
            irManager = IrEmitter.create(context);
            // Any failure while probing the emitter is swallowed so the view is still returned.
            // transmitCode checks hasIrEmitter again on each press.
            try {
                irManager.hasIrEmitter();
                if (irManager.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] mRanges = irManager.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : mRanges) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            }catch (Exception e) {

            }

        }
        return rootView;
    }

    // Turns a Pronto hex code into "frequency,duration,duration,..." with durations in microseconds
    protected String buildIrPattern(String pattern) {
        // Word 0 is dropped. Word 1 is read as hex N and becomes a frequency of
        // 1000000/(N*0.241246) Hz, words 2 and 3 are dropped, and every later hex word is
        // multiplied by 26. For "0000 0064 0001 0000 000A 0014" this gives N=100, a frequency of
        // (int)41451.46 = 41451, and durations 260 and 520, so the result is "41451,260,520,". If
        // parsing fails before the string is rebuilt, the unchanged input is returned.
        String dataPattern = pattern;
        try {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
            // the remove calls below would throw on it. Splitting on a single space means a
            // doubled space yields an empty token, which parseInt rejects, so the raw input is
            // returned.
            List tempFrequencyPattern = new ArrayList<String>(Arrays.asList(pattern.split(" ")));
            tempFrequencyPattern.remove(0);

            int irFrequency = Integer.parseInt((String) tempFrequencyPattern.remove(0), 16);
            // A frequency word of zero does not throw here. The division by 0.0 gives Infinity,
            // and the int cast below turns that into Integer.MAX_VALUE.
            double tickTime = 1000000 / (irFrequency * 0.241246);

            // The two count words are discarded without being checked against how many words
            // remain, so every word left is treated as a duration.
            tempFrequencyPattern.remove(0);
            tempFrequencyPattern.remove(0);

            for (int i = 0; i < tempFrequencyPattern.size(); i++) {
                int count = Integer.parseInt((String) tempFrequencyPattern.get(i), 16);
                // The multiplier is the constant 26 whatever the frequency word holds. For
                // example, 000A is 10 and becomes "260".
                tempFrequencyPattern.set(i, Integer.toString(count * 26));
            }
            // Inserted at index 0 only after the loop, so the loop converts durations alone. The
            // cast truncates, so 41451.46 becomes 41451.
            tempFrequencyPattern.add(0, Integer.toString((int) tickTime));
            dataPattern = "";
            Iterator<String> itr = tempFrequencyPattern.iterator();
            while (itr.hasNext()) {
                String temp = itr.next();
                // Every element, the last included, is followed by a comma. transmitCode's split
                // discards the trailing empty string this leaves.
                dataPattern += temp + ",";
            }
            return dataPattern;
        } catch (Exception e) {
            return dataPattern;
        }
    }

    /**
     * Sends the code for the given view id, then vibrates for 100 ms when the vibration preference
     * is on. The vibration happens whether or not sending succeeded.
     */
    public void onKeyPress(int id) {

        // transmitCode catches its own exceptions, but its catch blocks call feedback.show() and
        // getResources(), which can themselves throw. This outer catch keeps such a failure from
        // skipping the vibration step.
        try {
            transmitCode(id);
        } catch (Exception ex) {
        }
        if (AppPrefs.getInstance(context).isVibrationOn()) {

            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

            // VibrationEffect exists from API 26 (O) onward, so older devices use the long-based
            // vibrate overload with the same 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));

            } else {
                v.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Case labels must be constant expressions, so this switch compiles only while the R.id
        // fields are final constants. Ids not listed here fall through and do nothing.
        switch (v.getId()) {
            // Each IR case passes its own id, which is also its key in irCodes.
            case R.id.power:
                onKeyPress(R.id.power);
                // power
                break;
            case R.id.voldown:

                onKeyPress(R.id.voldown);

                // vol down
                break;

            case R.id.volup:

                onKeyPress(R.id.volup);
                // vol up
                break;
            case R.id.chanel_up:

                onKeyPress(R.id.chanel_up);
                // chan up
                break;
            case R.id.chanel_down:

                onKeyPress(R.id.chanel_down);

                // chan dwn
                break;
            case R.id.mute:

                onKeyPress(R.id.mute);

                break;
            case R.id.btn_av:

                onKeyPress(R.id.btn_av);
                break;
            case R.id.chanel_list:
                onKeyPress(R.id.chanel_list);
                break;
            case R.id.index:
                onKeyPress(R.id.index);
                break;
            case R.id.btn_one:
                onKeyPress(R.id.btn_one);
                break;
            case R.id.btn_two:
                onKeyPress(R.id.btn_two);
                break;
            case R.id.btn_three:
                onKeyPress(R.id.btn_three);
                break;
            case R.id.btn_four:
                onKeyPress(R.id.btn_four);
                break;
            case R.id.btn_five:
                onKeyPress(R.id.btn_five);
                break;
            case R.id.btn_six:
                onKeyPress(R.id.btn_six);
                break;
            case R.id.btn_seven:
                onKeyPress(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                onKeyPress(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                onKeyPress(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                onKeyPress(R.id.btn_zero);
                break;

            case R.id.button_up:
                onKeyPress(R.id.button_up);
                break;
            case R.id.button_left:
                onKeyPress(R.id.button_left);
                break;
            case R.id.button_right:
                onKeyPress(R.id.button_right);
                break;
            case R.id.button_down:
                onKeyPress(R.id.button_down);
                break;
            case R.id.button_ok:
                onKeyPress(R.id.button_ok);
                break;

            case R.id.numpad_buttton:
                // isShown is false when the view or any of its ancestors is not visible. In that
                // case the else branch runs and shows the arrow pad.
                if (buttonsLayoutUpDown.isShown()){

                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // The animations are static fields of ST_Select_IR_TV_BrandST. Any exception
                    // here is ignored, so the visibility changes before and after this block still
                    // take effect.
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    }catch (Exception e){

                    }

                    numbersLayout.setVisibility(View.VISIBLE);
                }
                else {
                    // Visibility is set before the animations in this branch, so the layouts swap
                    // even if the animation calls throw.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e){

                    }
                }

                break;

            // The menu, r, g, y and b cases follow the same id-forwarding pattern as the keys
            // above; each has its own entry in irCodes.
            case R.id.menu:
                onKeyPress(R.id.menu);
                break;

            case R.id.r_buttton:
                onKeyPress(R.id.r_buttton);
                break;

            case R.id.g_buttton:
                onKeyPress(R.id.g_buttton);
                break;

            case R.id.y_buttton:
                onKeyPress(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                onKeyPress(R.id.b_buttton);
                break;
        }
    }

}
