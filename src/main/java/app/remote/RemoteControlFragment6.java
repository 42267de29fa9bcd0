/*
 * Turns a fixed set of on-screen remote buttons into infrared transmissions. onCreateView inflates
 * the layout once. It then calls initViews, which binds the views, fills codeMap with one
 * converted pattern string per view id and registers the fragment as the click listener of every
 * button. A click goes from onClick to onKeyPressed to sendIrCode. sendIrCode looks up the
 * pattern, splits it into a carrier frequency and an int array of durations, and passes both to
 * IrEmitter; onKeyPressed may then vibrate. The numpad button sends nothing and instead swaps the
 * arrow-key layout with the number layout, while sendBlocked and errorHelper handle devices that
 * report no emitter.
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
 * The deprecation suppression covers the Vibrator.vibrate(long) call that onKeyPressed makes below
 * API 26.
 */
@SuppressWarnings("deprecation")
public class RemoteControlFragment6 extends Fragment implements View.OnClickListener {

    // containers
    View rootView;
    /**
     * Set from getActivity() on every onCreateView call and used for system services, preferences
     * and toasts, so it is null until the first onCreateView.
     */
    Context context;

    // remote buttons
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView channelListButton;
    ImageView indexButton;
    ImageView oneButton;
    ImageView twoButton;
    ImageView threeButton;
    ImageView fourButton;
    ImageView fiveButton;
    ImageView sixButton;
    ImageView sevenButton;
    ImageView eightButton;
    ImageView nineButton;
    ImageView zeroButton;
    ImageView upButton;
    ImageView leftButton;
    ImageView rightButton;
    ImageView downButton;
    /**
     * Hidden in initViews; nothing in this class makes it visible again.
     */
    LinearLayout topBar;
    /**
     * Bound to R.id.menu, so its click sends the codeMap entry for that id.
     */
    ImageView irCodes;
    /**
     * Bound to R.id.r_buttton.
     */
    ImageView irTransmitter;
    /**
     * powerButton is bound to R.id.g_buttton and powerButton2 to R.id.power; each sends its own
     * codeMap entry.
     */
    ImageView powerButton, powerButton2;
    /**
     * The one registered button with no codeMap entry; onClick handles it by toggling the two
     * layouts below.
     */
    ImageView numpadButton;
    /**
     * volUpButton is bound to R.id.y_buttton and volUpButton2 to R.id.volup.
     */
    ImageView volUpButton, volUpButton2;
    /**
     * okButton is bound to R.id.button_ok and volDownButton to R.id.voldown.
     */
    ImageView okButton, volDownButton;
    /**
     * Bound to R.id.b_buttton.
     */
    ImageView bButton;
    /**
     * Holds the arrow keys; only one of this and numbersLayout is meant to be visible after a
     * toggle.
     */
    RelativeLayout upDownButtonsLayout;
    RelativeLayout numbersLayout;

    // dialog shows if phone doesnt support remote commands
    ExitDialog errorHelper;

    // this is the helper object that will send ir commands

    IrEmitter irEmitter;

    // faster clicking blocked
    boolean sendBlocked = false;

    /**
     * Raw SparseArray keyed by view id whose values are strings built by toIrPattern in the form
     * "frequency,duration,duration,...,". It is filled once in initViews and read only by
     * sendIrCode. An id with no entry makes get return null.
     */
    SparseArray codeMap;

    /**
     * Must run after rootView is inflated, since every lookup goes through it. If the layout lacks
     * one of these ids, that field stays null and its setOnClickListener call below throws.
     */
    private void initViews() {
        errorHelper = new ExitDialog(getActivity());
        powerButton2 = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton2 = rootView.findViewById(R.id.volup);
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
        topBar = rootView.findViewById(R.id.top_layout);
        upDownButtonsLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);
        upButton = rootView.findViewById(R.id.button_up);
        leftButton = rootView.findViewById(R.id.button_left);
        rightButton = rootView.findViewById(R.id.button_right);
        downButton = rootView.findViewById(R.id.button_down);
        okButton = rootView.findViewById(R.id.button_ok);
        irCodes = rootView.findViewById(R.id.menu);
        irTransmitter = rootView.findViewById(R.id.r_buttton);
        powerButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        volUpButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);

        // Hidden before any key is wired, so the top bar's views take no part in this layout.
        topBar.setVisibility(View.GONE);
        // Each pattern is converted once here, not on every press. The keys are the same ids that
        // onClick forwards, so each button finds its own entry; putting an id twice would replace
        // the earlier pattern.
        codeMap = new SparseArray();
        codeMap.put(
                R.id.voldown,
                toIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E49"));
        codeMap.put(
                R.id.volup,
                toIrPattern(
                "0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0155 0055 0015 0E49"));
        codeMap.put(
                R.id.chanel_up,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0155 0055 0015 0E49"));
        codeMap.put(
                R.id.chanel_down,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E49"));
        codeMap.put(
                R.id.mute,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0626 0155 0055 0015 0E49"));
        codeMap.put(
                R.id.btn_av,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0626 0155 0055 0015 0E49"));
        codeMap.put(
                R.id.chanel_list,
                toIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        codeMap.put(
                R.id.index,
                toIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0626 0155 0055 0015 0E49"));
        codeMap.put(
                R.id.btn_one,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0626 0155 0055 0015 0E49"));
        codeMap.put(
                R.id.btn_two,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0625 0155 0055 0015 0E49"));
        codeMap.put(
                R.id.btn_three,
                toIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0155 0055 0015 0E49"));
        codeMap.put(
                R.id.btn_four,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0626 0155 0055 0015 0E49"));
        codeMap.put(
                R.id.btn_five,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0625 0155 0055 0015 0E49"));
        codeMap.put(
                R.id.btn_six,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0155 0055 0015 0E49"));
        codeMap.put(
                R.id.btn_seven,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E49"));
        codeMap.put(
                R.id.btn_eight,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0626 0155 0055 0015 0E49"));
        codeMap.put(
                R.id.btn_nine,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E49"));
        codeMap.put(
                R.id.btn_zero,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0625 0155 0055 0015 0E49"));
        codeMap.put(
                R.id.power,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0626 0155 0055 0015 0E49"));
        codeMap.put(
                R.id.menu,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E49"));
        // This entry and the three after it belong to the buttons bound as irTransmitter,
        // powerButton, volUpButton and bButton.
        codeMap.put(
                R.id.r_buttton,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        codeMap.put(
                R.id.g_buttton,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        codeMap.put(
                R.id.y_buttton,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        codeMap.put(
                R.id.b_buttton,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        codeMap.put(
                R.id.button_up,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0155 0055 0015 0E49"));
        codeMap.put(
                R.id.button_left,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0626 0155 0055 0015 0E49"));
        codeMap.put(
                R.id.button_right,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E49"));
        codeMap.put(
                R.id.button_down,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0625 0155 0055 0015 0E49"));
        codeMap.put(
                R.id.button_ok,
                toIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0155 0055 0015 0E49"));

        // This registration is the only link from a view to onClick, so a view given a codeMap
        // entry but not registered here would never transmit.
        powerButton2.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton2.setOnClickListener(this);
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
        irCodes.setOnClickListener(this);
        irTransmitter.setOnClickListener(this);
        powerButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Called once per press. It rebuilds the frequency and duration array from the stored string
     * each time rather than caching the array. Every failure inside is caught here, so callers
     * never see an exception from it.
     */
    private void sendIrCode(int viewId) {
        try {
            // Checked on every press, not only at startup, so a missing emitter sends the flow to
            // the dialog branch.
            if(irEmitter.hasIrEmitter()){
                // Concatenating with "" turns a missing entry into the text "null". Its parseInt
                // below then throws, and the generic catch shows the dialog and a toast.
                String m = codeMap.get(viewId) + "";
                // String.split drops trailing empty strings, so the trailing comma from
                // toIrPattern adds no element. For example "41451,260,520," gives
                // ["41451","260","520"].
                String[] codeMapSplit = m.split(",");

                int[] dd;
                {
                    // The first element is the frequency, so the durations number one fewer than
                    // the parts. In the example, i is 2 and dd becomes {260, 520}.
                    int i = codeMapSplit.length - 1;
                    int[] dd1 = new int[i];
                    int ix = 0;
                    while (ix < i) {
                        dd1[ix] = Integer.parseInt(codeMapSplit[ix + 1]);
                        ix++;
                    }
                    dd = dd1;
                }

                // The frequency is parsed last, so a bad duration value throws before anything is
                // transmitted.
                irEmitter.transmit(Integer.parseInt(codeMapSplit[0]), dd);

            }else{
                Log.e("LOG", "not supported options");
                // The flag lets only one dialog open per burst of presses; later presses while it
                // is set only log.
                if (!sendBlocked) {
                    sendBlocked = true;
                    errorHelper.show();
                }
                // new Handler() binds to the calling thread's looper, which is the main thread
                // when reached from onClick. Every unsupported press posts its own reset, and the
                // earliest one clears the flag. After presses at 0 ms and 500 ms, the reset at
                // 1000 ms already allows the dialog again.
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                sendBlocked = false;
                            }
                        },
                        1000);
            }
        }catch (NullPointerException e){
            // Unlike the unsupported branch, this ignores sendBlocked, so repeated failing presses
            // each show the dialog and a long toast.
            errorHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }catch (Exception e){
            // Same handling as the null case. It is reached for example by NumberFormatException
            // when a pattern string could not be parsed.
            errorHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * The view is inflated and initialised only while rootView is null. When the fragment's view
     * is recreated, the same view, buttons, codeMap and irEmitter are reused, and only context is
     * refreshed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            // getting access to phone's ir emitter
            ConsumerIrManager irManager =
                    (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // using class that will help in sending command
            irEmitter = IrEmitter.create(context);

            // Any exception from the emitter queries is dropped, so the view is still returned.
            // Sending checks hasIrEmitter again on every press.
            try {
                // check whether the device can send ir commands
                irEmitter.hasIrEmitter();
                if (irEmitter.hasIrEmitter()) {
                    // check supported options
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irEmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }
        }
        // Returned even if the emitter queries above threw, since that catch is empty.
        return rootView;
    }

    /**
     * Converts a space-separated hex code into the comma form sendIrCode reads. Trace for "0000
     * 0064 0002 0000 000A 0014": the first word is dropped and "0064" gives frequency 100. The
     * next two words are dropped, "000A" becomes 10*26=260 and "0014" becomes 20*26=520. The
     * frequency becomes (int)(1000000/24.1246)=41451, and the result is "41451,260,520,". On any
     * exception the input is returned unchanged. It then still has spaces and no commas, so
     * sendIrCode fails to parse it and shows the error dialog.
     */
    protected String toIrPattern(String def) {
        String result = def;
        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
            // remove calls below would throw UnsupportedOperationException. An input with fewer
            // than four words makes a remove throw IndexOutOfBoundsException, which lands in the
            // catch.
            List<String> hex = new ArrayList<String>(Arrays.asList(def.split(" ")));

            // Remove leading word
            hex.remove(0);

            // Convert frequency, and remove it
            int frequency = Integer.parseInt(hex.remove(0), 16);

            // Remove length of signal
            hex.remove(0);

            // Remove second length of signal
            hex.remove(0);

            // Convert all hex values to pattern lengths in microseconds
            for (int i = 0; i < hex.size(); i++) {
                // Values are replaced in place so their order matches the input. A four-digit hex
                // word is at most 65535, and 65535*26 still fits in an int.
                hex.set(
                        i,
                        Integer.toString(Integer.parseInt(hex.get(i), 16) * 26));
            }

            // Convert frequency to frequency in Hz
            frequency = (int) (1000000 / (frequency * 0.241246));

            // Add frequency back in
            hex.add(0, Integer.toString(frequency));

            // The result is cleared only after every conversion has succeeded, so a failure
            // earlier leaves it equal to def. A frequency word of zero divides by 0.0, giving
            // Infinity, which the int cast turns into Integer.MAX_VALUE.
            result = "";
            for (String dd : hex) {
                result += dd + ",";
            }
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * Any id may be passed, but only ids with a codeMap entry transmit; others end in the error
     * dialog. The vibration runs after the send attempt whatever its outcome, including when the
     * dialog was shown.
     */
    public void onKeyPressed(int resId) {
        try {
            sendIrCode(resId);
        } catch (Exception e) {

        }
        // The preference is read on each press, so toggling it elsewhere takes effect on the next
        // key without rebuilding the fragment.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator =
                    (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26 (O); older devices use the deprecated
            // vibrate(long). Both give a 100 ms pulse.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Every case except the numpad forwards its own id to onKeyPressed, so each button sends
        // the entry stored under that id. An id not listed here does nothing.
        switch (view.getId()) {
            case R.id.power:
                onKeyPressed(R.id.power);
                break;
            case R.id.voldown:
                onKeyPressed(R.id.voldown);
                break;
            case R.id.volup:
                onKeyPressed(R.id.volup);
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
            case R.id.btn_zero:
                onKeyPressed(R.id.btn_zero);
                break;
            case R.id.button_up:
                onKeyPressed(R.id.button_up);
                break;
            case R.id.button_left:
                onKeyPressed(R.id.button_left);
                break;
            case R.id.button_down:
                onKeyPressed(R.id.button_down);
                break;
            case R.id.button_right:
                onKeyPressed(R.id.button_right);
                break;
            case R.id.button_ok:
                onKeyPressed(R.id.button_ok);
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
            case R.id.mute:
                onKeyPressed(R.id.mute);
                break;
            case R.id.btn_av:
                onKeyPressed(R.id.btn_av);
                break;
            // isShown is also false when an ancestor is hidden; in that case the else branch runs
            // and makes the arrow layout visible.
            case R.id.numpad_buttton:
                // toggle between the arrow keys and the number pad
                if (upDownButtonsLayout.isShown()) {
                    upDownButtonsLayout.setVisibility(View.GONE);
                    // Visibility is set before the animations and their exceptions are ignored, so
                    // the toggle still happens if the shared animations are missing or fail.
                    try {
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ignored) {

                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverses the first branch. The arrow layout is shown and the number layout
                    // hidden before the fades start.
                    upDownButtonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ignored) {

                    }
                }
                break;
        }
    }
}
