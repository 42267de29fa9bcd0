/*
 * Turns taps on an on-screen TV remote into infrared transmissions. On first view creation,
 * initViews binds every button, fills irCodes with one pre-converted pattern per button id through
 * parseIrPattern, and registers the fragment as the click listener; onCreateView then creates the
 * IrEmitter. A tap flows onClick → pressButton → sendIrCode, which splits the stored
 * "frequency,duration,..." text into numbers and passes them to the emitter, after which
 * pressButton may vibrate. One button instead swaps between the arrow-key panel and the number
 * pad. The cached rootView, irCodes and irTransmitter are shared state that has to exist before
 * any click arrives.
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
 * Acts as its own click listener for the 30 buttons registered in initViews. 29 of them map one to
 * one to entries in irCodes, and the numpad button only toggles layouts.
 */
public class HaierRemoteFragment13 extends Fragment implements View.OnClickListener {

    /**
     * Filled in by initViews. Each id has to exist in the inflated layout, otherwise findViewById
     * yields null and the later setOnClickListener call throws.
     */
    ImageView powerButton, volumeDownButton, volumeUpButton, channelUpButton,
            channelDownButton, muteButton, avButton, channelListButton,
            indexButton, oneButton, twoButton, threeButton, fourButton,
            fiveButton, sixButton, sevenButton, eightButton, nineButton,
            zeroButton,numpadToggleButton;
    /**
     * Inflated once and kept across onCreateView calls, so the view binding and the code table are
     * built only the first time for this fragment instance.
     */
    View rootView;
    ImageView upButton,leftButton,rightButton,downButton, okButton;
    ImageView redButton,greenButton,yellowButton,blueButton,menuButton;
    LinearLayout topLayout;
    /**
     * Maps a button's view id to the string parseIrPattern produced for it. It is a raw
     * SparseArray, so get returns Object, and sendIrCode turns it back into text with
     * String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Reassigned to the host activity on every onCreateView call, before the cached-view check.
     * Used for toasts, preferences and system services.
     */
    Context context;
    /**
     * Assigned in onCreateView after initViews has run. It is read only when a tap reaches
     * sendIrCode.
     */
    IrEmitter irTransmitter;
    ExitDialog errorHelper;
    /**
     * Set when the unsupported-device dialog opens and cleared by a delayed task one second later.
     * Presses that arrive while it is set do not open the dialog again.
     */
    boolean errorShown = false;
    /**
     * Swapped by the numpad button, so after each toggle one of the two is visible and the other
     * is gone.
     */
    RelativeLayout updownButtonsLayout,numbersLayout;


    /**
     * Must run after rootView is inflated, because every lookup goes through it. Besides binding
     * views, it builds the whole irCodes table, so parseIrPattern runs 29 times here, once per
     * key, and not on each tap.
     */
    private void initViews() {
        // Created before any listener is attached, so every failure path in sendIrCode can show
        // it.
        errorHelper = new ExitDialog(getActivity());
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
        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        updownButtonsLayout=(RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout=(RelativeLayout)rootView.findViewById(R.id.numbers_layout);
        upButton=(ImageView)rootView.findViewById(R.id.button_up);
        leftButton=(ImageView)rootView.findViewById(R.id.button_left);
        rightButton=(ImageView)rootView.findViewById(R.id.button_right);
        downButton=(ImageView)rootView.findViewById(R.id.button_down);
        okButton=(ImageView)rootView.findViewById(R.id.button_ok);
        menuButton =(ImageView)rootView.findViewById(R.id.menu);
        redButton =(ImageView)rootView.findViewById(R.id.r_buttton);
        greenButton=(ImageView)rootView.findViewById(R.id.g_buttton);
        numpadToggleButton=(ImageView)rootView.findViewById(R.id.numpad_buttton);
        yellowButton=(ImageView)rootView.findViewById(R.id.y_buttton);
        blueButton=(ImageView)rootView.findViewById(R.id.b_buttton);
        // The top layout is hidden for this remote; none of its contents are bound here.
        topLayout.setVisibility(View.GONE);

        // Each entry is converted once, here. If a pattern fails to parse, parseIrPattern hands
        // back the raw hex text. sendIrCode then fails to read that text as a number and reports
        // the failure through its catch block.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F3"));
        irCodes.put(R.id.volup, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F3"));
        irCodes.put(R.id.chanel_up, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F3"));
        irCodes.put(R.id.chanel_down, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F3"));
        irCodes.put(R.id.mute, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F3"));
        // This entry's header words differ from most others. parseIrPattern drops the third and
        // fourth words without reading them, so every word after them is converted into one flat
        // duration list regardless of what those header words hold.
        irCodes.put(R.id.btn_av, parseIrPattern("0000 006C 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 05EE 0156 0056 0015 0E47"));
        irCodes.put(R.id.chanel_list, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 06F3"));
        // This entry is much shorter and its header differs too. It goes through the same
        // conversion: the first word is dropped, the second is read as the frequency word, the
        // third and fourth are discarded, and the rest become durations.
        irCodes.put(R.id.index, parseIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.btn_one, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F3"));
        irCodes.put(R.id.btn_two, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F3"));
        irCodes.put(R.id.btn_three, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F3"));
        irCodes.put(R.id.btn_four, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F3"));
        irCodes.put(R.id.btn_five, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F3"));
        irCodes.put(R.id.btn_six, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F3"));
        irCodes.put(R.id.btn_seven, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F3"));
        irCodes.put(R.id.btn_eight, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F3"));
        irCodes.put(R.id.btn_nine, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F3"));
        irCodes.put(R.id.btn_zero, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F3"));
        irCodes.put(R.id.power, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F3"));
        irCodes.put(R.id.menu, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F3"));
        irCodes.put(R.id.r_buttton, parseIrPattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 06FE"));
        irCodes.put(R.id.g_buttton, parseIrPattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 06FE"));
        irCodes.put(R.id.y_buttton, parseIrPattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 06FE"));
        irCodes.put(R.id.b_buttton, parseIrPattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 06FE"));
        irCodes.put(R.id.button_up, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 06F3"));
        irCodes.put(R.id.button_left, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 06F3"));
        irCodes.put(R.id.button_right, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 06F3"));
        irCodes.put(R.id.button_down, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 06F3"));
        irCodes.put(R.id.button_ok, parseIrPattern("0000 006D 0000 0022 00AA 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 06F3"));

        // Every button, the numpad toggle included, routes to onClick. A view registered here that
        // has no case in onClick's switch would be ignored on tap.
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
        numpadToggleButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    }

    /**
     * Looks up the prepared string for key, splits it on commas and transmits it. String.split
     * drops trailing empty strings, so the trailing comma left by parseIrPattern adds no empty
     * element. Index 0 is therefore the frequency, and the rest form the duration array.
     */
    private void sendIrCode(int key) {
        int[] pattern_array;
        String[] pattern_string;
        int frequency;
        try {
            // The emitter's hasIrEmitter result decides whether to transmit.
            // When it is false, nothing is sent and the fallback path runs instead.
            if (irTransmitter.hasIrEmitter()) {
                // For an id with no entry, get returns null and String.valueOf gives the text
                // "null". That text fails Integer.parseInt and lands in the generic catch. For
                // example, "41451,416,1092," splits into three parts.
                pattern_string = String.valueOf(irCodes.get(key)).split(",");
                frequency = Integer.parseInt(pattern_string[0]);
                // One slot shorter than the split result, because the first part is the frequency.
                // In the "41451,416,1092," example, the frequency is 41451 and the pattern is
                // {416, 1092}.
                pattern_array = new int[pattern_string.length - 1];
                for (int i = 0; i < pattern_array.length; i++) {
                    pattern_array[i] = Integer.parseInt(pattern_string[i + 1]);
                }
                irTransmitter.transmit(frequency, pattern_array);
            } else {
                // On a device without an emitter, the press is logged and at most one dialog opens
                // until errorShown is cleared.
                Log.e("LOG", "not supported options");
                if (!errorShown) {
                    errorShown = true;
                    errorHelper.show();
                }
                // Posted on every unsupported press, not only when the dialog opens. The
                // no-argument Handler binds to the calling thread's looper, which is the main
                // thread for click callbacks, so the reset runs there one second later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorShown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException nl) {
            // Both catch branches show the dialog and a long toast in the same way. Parse failures
            // and emitter errors end up here. Because errorShown is not consulted on this path,
            // each failing press shows them again.
            errorHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            errorHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, before the cache check, so later toasts and service lookups use
        // the current activity.
        context = getActivity();
        // When the fragment's view is requested again, the first inflated view is returned as is,
        // so listeners and irCodes are not rebuilt.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created after initViews. This ordering works because irTransmitter is read only from
            // sendIrCode on a tap, which happens after this method has returned.
            irTransmitter = IrEmitter.create(context);
            // Any exception while querying the emitter here is swallowed. sendIrCode calls
            // hasIrEmitter again on each press, so whether to transmit is decided at send time.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()){
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int minFreq = range.getMinFrequency();
                        int maxFreq = range.getMaxFrequency();
                    }
                }

            } catch (Exception ex) {
            }

        }
        // Returns the cached view on later calls as well as the first.
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,...," form;
    // returns the input unchanged if it cannot be parsed.
    protected String parseIrPattern(String pattern) {
        try {
            double frequency = (double) 0;
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
            // the remove calls below would throw on it.
            List<String> rawIrArray = new ArrayList<>(Arrays.asList(pattern.split(" ")));
            // The first word is discarded unread. Input with fewer than four words makes one of
            // these removals throw, and the catch then returns the input unchanged.
            rawIrArray.remove(0);

            // The second word, read as hex, becomes the frequency word. For example, "0064" gives
            // 100.
            String freqVal = rawIrArray.remove(0);
            frequency = Integer.parseInt(freqVal, 16);
            // The third and fourth words are dropped without being read. Whatever counts they hold
            // do not limit how many of the remaining words get converted.
            rawIrArray.remove(0);
            rawIrArray.remove(0);
            // Converts in place. Each remaining word is read as hex and multiplied by 26, so
            // "0010" becomes 16 × 26 = 416. A word that is not valid hex throws and aborts the
            // whole conversion.
            for (int i = 0; i < rawIrArray.size(); i++) {

                String data = rawIrArray.get(i);
                int result = Integer.parseInt(data, 16) * 26;
                rawIrArray.set(i, Integer.toString(result));

            }

            //calculate frequency
            double lastFreq = (int) (1000000 / (frequency * 0.241246));
            // Inserted at the front so the frequency becomes the first comma-separated field, the
            // order sendIrCode relies on when it splits.
            rawIrArray.add(0, Integer.toString((int) lastFreq));
            String im = "";
            Iterator<String> itr = rawIrArray.iterator();

            // Appends a comma after every element, leaving a trailing comma. For example, [41451,
            // 416, 1092] becomes "41451,416,1092,".
            while (itr.hasNext()) {
                Object element = itr.next();
                im = im + element + ",";
            }
            pattern = im;

        } catch (Exception ex) {

        }
        // On any failure, pattern still holds the caller's original text, because it is reassigned
        // only after the join completes.
        return pattern;
    }

    /**
     * Sends the code for viewId, then gives haptic feedback if the vibration preference is on. The
     * vibration happens whether or not sending worked.
     */
    public void pressButton(int viewId) {
        // sendIrCode already handles its own exceptions. This outer catch keeps anything else from
        // escaping into the click callback, so vibration still runs.
        try {
            sendIrCode(viewId);
        } catch (Exception e) {
        }
        // Read from AppPrefs on every press, so a changed setting takes effect on the next tap.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists from API 26. Older releases fall back to the millisecond
            // overload. Both paths vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Each case passes on the same id it matched, so the switch only filters taps down to
        // known buttons. An unmatched id does nothing, and the numpad case swaps layouts instead
        // of sending.
        switch (view.getId()) {
            case R.id.power:
                pressButton(R.id.power);
                break;
            case R.id.voldown:
                pressButton(R.id.voldown);
                break;
            case R.id.volup:
                pressButton(R.id.volup);
                break;
            case R.id.chanel_up:
                pressButton(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                pressButton(R.id.chanel_down);
                break;
            case R.id.mute:
                pressButton(R.id.mute);
                break;
            case R.id.btn_av:
                pressButton(R.id.btn_av);
                break;
            case R.id.chanel_list:
                pressButton(R.id.chanel_list);
                break;
            case R.id.index:
                pressButton(R.id.index);
                break;
            case R.id.btn_one:
                pressButton(R.id.btn_one);
                break;
            case R.id.btn_two:
                pressButton(R.id.btn_two);
                break;
            case R.id.btn_three:
                pressButton(R.id.btn_three);
                break;
            case R.id.btn_four:
                pressButton(R.id.btn_four);
                break;
            case R.id.btn_five:
                pressButton(R.id.btn_five);
                break;
            case R.id.btn_six:
                pressButton(R.id.btn_six);
                break;
            case R.id.btn_seven:
                pressButton(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                pressButton(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                pressButton(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                pressButton(R.id.btn_zero);
                break;
            case R.id.button_left:
                pressButton(R.id.button_left);
                break;
            case R.id.button_right:
                pressButton(R.id.button_right);
                break;
            case R.id.button_up:
                pressButton(R.id.button_up);
                break;
            case R.id.button_down:
                pressButton(R.id.button_down);
                break;
            case R.id.button_ok:
                pressButton(R.id.button_ok);
                break;
            case R.id.menu:
                pressButton(R.id.menu);
                break;
            case R.id.r_buttton:
                pressButton(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                pressButton(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                pressButton(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressButton(R.id.b_buttton);
                break;
            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible and
                // attached. If an ancestor is hidden, the else branch runs and brings the arrow
                // panel back.
                if (updownButtonsLayout.isShown()) {
                    updownButtonsLayout.setVisibility(View.GONE);

                    // The animations come from static fields of another class. Any exception from
                    // these calls is swallowed, so the visibility swap still completes.
                    try {
                        updownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    }catch (Exception e){}

                    // The number pad becomes visible after its fade-in is attached, completing the
                    // swap from arrows to digits.
                    numbersLayout.setVisibility(View.VISIBLE);
                }
                else {
                    // Reverse swap: the arrow panel comes back and the number pad is hidden before
                    // the animations are applied.
                    updownButtonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try {
                        updownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    }catch (Exception e){}
                }
                break;

        }

    }
}
