/*
 * Shows a TV remote screen whose buttons send infrared codes, and a toggle that swaps between two
 * button panels. onCreateView inflates the layout only once per fragment instance. Through
 * initViews it binds the buttons and fills irCodes, which maps each button's view id to a
 * "frequency,duration,..." string produced by buildIrPattern from a space-separated hex code. A
 * click goes from onClick to pressKey to sendIr, which parses that string back into a carrier
 * frequency and an int pattern and hands them to IrEmitter; vibration follows if enabled. Any
 * failure shows the ExitDialog and a toast instead of crashing.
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
 * Registers itself as the click listener for all thirty buttons, so every press comes back through
 * onClick with the view id as the key.
 */
public class HaierRemoteFragment42 extends Fragment implements View.OnClickListener {

    /**
     * Built once and reused: onCreateView inflates only while this is null, so a recreated view
     * hierarchy keeps the same buttons and code table.
     */
    View rootView;
    /**
     * Set from getActivity() at the start of every onCreateView; sendIr's toasts and pressKey's
     * vibration and preference lookups read it.
     */
    Context context;
    /**
     * Shown by sendIr both when there is no emitter and when sending throws.
     */
    ExitDialog feedbackHelper;
    /**
     * Created in onCreateView after initViews; sendIr dereferences it, and that is safe only
     * because clicks cannot reach sendIr before onCreateView has returned the view.
     */
    IrEmitter irTransmitter;
    /**
     * Raw SparseArray keyed by R.id values. Each value is the String that buildIrPattern returned,
     * and sendIr turns it back into text with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Limits the "no emitter" dialog to once per burst of presses: set when the dialog opens,
     * cleared one second after each such press.
     */
    boolean errorShown = false;
    ImageView  powerButton,muteButton,avButton,channelListButton,channelDownButton,channelUpButton,volDownButton,volUpButton,
    indexButton,oneButton,twoButton,threeButton,fourButton,fiveButton,sixButton,sevenButton,eightButton,nineButton,zeroButton,
    upButton,leftButton,rightButton,downButton,okButton,menuButton,redButton,greenButton,numpadButton,yellowButton,
    blueButton;
    /**
     * Hidden in initViews and not touched again.
     */
    LinearLayout topLayout;
    /**
     * Two panels that onClick swaps when the numpad button is pressed, so that exactly one of them
     * is visible after each toggle.
     */
    RelativeLayout upDownButtonsLayout, numbersLayout;

    /**
     * Binds the views, builds the code table and attaches the listeners. rootView must already be
     * inflated, because every lookup goes through it.
     */
    private void initViews() {
        // Built with the host activity, so this must run while the fragment is attached, which
        // holds inside onCreateView.
        feedbackHelper = new ExitDialog(getActivity());

        // The R.id values used in these lookups double as keys in irCodes and as the ids that
        // onClick switches on. Renaming an id means changing all three places.
        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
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
        upDownButtonsLayout = (RelativeLayout) rootView
                .findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);
        upButton = (ImageView) rootView.findViewById(R.id.button_up);
        leftButton = (ImageView) rootView.findViewById(R.id.button_left);
        rightButton = (ImageView) rootView.findViewById(R.id.button_right);
        downButton = (ImageView) rootView.findViewById(R.id.button_down);
        okButton = (ImageView) rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView) rootView.findViewById(R.id.menu);
        redButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // Hidden before any listener is set, so this bar never appears on this remote.
        topLayout.setVisibility(View.GONE);

        // Twenty-nine entries follow, one for every listened button except numpad_buttton. That
        // button is handled by onClick itself and never reaches sendIr.
        irCodes = new SparseArray();
        // Each code is converted once here, not on every press; sendIr only splits and parses the
        // stored result.
        irCodes.put(R.id.voldown,
                buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0651 0155 0055 0015 0E4C"));
        irCodes.put(R.id.volup,
                buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0651 0155 0055 0015 0E4C"));
        irCodes.put(R.id.chanel_up,
                buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0651 0155 0055 0015 0E4C"));
        irCodes.put(R.id.chanel_down,
                buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0651 0155 0055 0015 0E4C"));
        irCodes.put(R.id.mute,
                buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0626 0156 0055 0015 0E4A"));
        irCodes.put(R.id.btn_av,
                buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0156 0055 0015 0E4A"));
        // Shorter than the other codes, but buildIrPattern handles any length: it drops the four
        // header tokens and scales whatever remains.
        irCodes.put(R.id.chanel_list,
                buildIrPattern("0000 006D 000B 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.index,
                buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0650 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_one,
                buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0651 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_two,
                buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0651 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_three,
                buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0651 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_four,
                buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0651 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_five,
                buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0651 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_six,
                buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0650 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_seven,
                buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0651 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_eight,
                buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0651 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_nine,
                buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0650 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_zero,
                buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0650 0155 0055 0015 0E4C"));
        // The power and colour-button codes have a different third and fourth header field and a
        // different final value from most others. buildIrPattern discards those header fields, so
        // only the frequency word and the durations affect what is sent.
        irCodes.put(R.id.power,
                buildIrPattern("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0651 0156 0055 0015 04D7"));
        irCodes.put(R.id.menu,
                buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0651 0155 0055 0015 0E4C"));
        irCodes.put(R.id.r_buttton,
                buildIrPattern("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0651 0156 0055 0015 04D7"));
        irCodes.put(R.id.g_buttton,
                buildIrPattern("0000 006D 0000 0024 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0651 0156 0055 0015 04D7"));
        irCodes.put(R.id.y_buttton,
                buildIrPattern("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0651 0156 0055 0015 04D7"));
        irCodes.put(R.id.b_buttton,
                buildIrPattern("0000 006D 0000 0024 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0650 0156 0055 0015 04D7"));
        irCodes.put(R.id.button_up,
                buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0650 0155 0055 0015 0E4C"));
        irCodes.put(R.id.button_left,
                buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0651 0155 0055 0015 0E4C"));
        irCodes.put(R.id.button_right,
                buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0651 0155 0055 0015 0E4C"));
        irCodes.put(R.id.button_down,
                buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0651 0155 0055 0015 0E4C"));
        irCodes.put(R.id.button_ok,
                buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0651 0155 0055 0015 0E4C"));
        // Listeners are attached only after irCodes is complete, so no click can look up a table
        // that is still being filled.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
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
        // The numpad button gets the same listener, but onClick routes it to the panel toggle
        // rather than to pressKey.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Turns the stored string for a view id into a transmission. The first comma field is the
     * carrier frequency and the rest are the durations. For "41451,260,520," the trailing comma
     * yields no empty element, because split drops trailing empty strings, so pattern becomes
     * [260, 520] and the carrier is 41451.
     */
    private void sendIr(final int id) {
        try {
            // Checked on every press, so the result is never cached.
            if (irTransmitter.hasIrEmitter()) {
                // If the id has no entry, get returns null and String.valueOf gives "null".
                // parseInt on that then throws and lands in the generic catch below. A code that
                // buildIrPattern could not convert still contains spaces and no commas, so it also
                // fails in parseInt and reaches the same catch.
                String[] irCode = String.valueOf(irCodes.get(id)).split(",");
                // One slot fewer than the split fields because index 0 holds the frequency. A
                // one-field string gives an empty pattern, and the parse of that field decides
                // whether anything is sent.
                int[] pattern = new int[irCode.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(irCode[i + 1]);
                }
                // The frequency is parsed last, after the pattern, so a bad duration stops the
                // send before the transmitter is called.
                irTransmitter.transmit(Integer.parseInt(irCode[0]), pattern);
            } else {
                Log.e("LOG", "not supported options");
                // Shows the dialog only when no dialog is already counted as shown. Rapid repeated
                // presses therefore open one dialog, not a stack of them.
                if (!errorShown) {
                    errorShown = true;
                    feedbackHelper.show();
                }
                // Created on the calling thread's looper. This is the UI thread, since sendIr is
                // only reached from onClick.
                Handler handler = new Handler();
                // Every press without an emitter posts its own reset. The flag therefore clears
                // one second after the earliest pending press, not the latest, and a new press
                // after that can show the dialog again.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorShown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException ex) {
            // Both handlers react the same way: the dialog plus a long toast. The
            // NullPointerException case covers a missing transmitter or view, and the second
            // covers parse errors and anything thrown while transmitting.
            feedbackHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            feedbackHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The Bundle is ignored. Everything is rebuilt from code, not from saved state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        // Refreshed on every call, even when the cached rootView is returned, so the context
        // follows the current host activity.
        context = getActivity();
        // Inflating, binding and building the table happen only on the first call. Later calls
        // return the same view, which still holds its old listeners and code table.
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Must run before IrEmitter.create only in the sense that both finish before the view
            // is returned. initViews does not read irTransmitter.
            initViews();
            final ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            irTransmitter = IrEmitter.create(context);
            try {
                irTransmitter.hasIrEmitter();
            } catch (Exception ex) {
            }

            try {
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange r : irTransmitter
                            .getCarrierFrequencies()) {
                        r.getMinFrequency();
                        r.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        // Returns the cached view on every call after the first.
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed.
    protected String buildIrPattern(String frequency) {
        // Starts as the input, so any exception below returns the original text. sendIr later
        // fails to parse that text and shows its error dialog.
        String res = frequency;
        try {
            // Copied into an ArrayList because the list from Arrays.asList cannot shrink, and the
            // next lines remove tokens from the front.
            List list = new ArrayList(Arrays.asList(frequency.split(" ")));
            // Drops the first token. The second token, now at the front, is taken as the period
            // word and read as base-16.
            list.remove(0);
            int period = Integer.parseInt((String) list.remove(0), 16);
            // The next two tokens are discarded. Every remaining token is treated as a duration,
            // however many there are.
            list.remove(0);
            list.remove(0);
            // Each duration is multiplied by 26 and truncated to an int. For example, token "000A"
            // is 10, giving 260.
            for (int i = 0; i < list.size(); i++) {
                double d = Integer.parseInt((String) list.get(i), 16);
                list.set(i, "" + (int) (d * 26));
            }
            // Inserted at index 0 after the loop so the frequency itself is not scaled by 26. For
            // a period word of "0064" (100), 1000000 / (100 * 0.241246) is about 41451.3, which is
            // stored as 41451. A period of zero makes the double division infinite; casting that
            // to int gives Integer.MAX_VALUE, not an exception.
            list.add(0, "" + (int) (1000000 / (period * 0.241246)));

            // Joins with a comma after every element, including the last. Input "0000 0064 0001
            // 0000 000A 0014" therefore yields "41451,260,520,".
            res = "";
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                res += (String) iterator.next() + ",";
            }
        } catch (Exception e) {
        }
        // Exceptions are swallowed, so callers cannot tell a converted result from the untouched
        // input except by parsing it.
        return res;
    }

    /**
     * Sends first, then gives haptic feedback. A failed send still vibrates, since sendIr catches
     * its own errors and returns normally.
     */
    public void pressKey(int clickedView) {
        // The SDK level decides which vibrate overload is safe to call. VibrationEffect exists
        // only from API 26.
        int deviceVersion = Build.VERSION.SDK_INT;
        sendIr(clickedView);
        // Read from preferences on every press, so toggling the setting takes effect on the next
        // key without reloading the fragment.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (deviceVersion >= 26) {
                // A 100 ms one-shot, with amplitude -1 being VibrationEffect.DEFAULT_AMPLITUDE,
                // the device's default strength.
                vibrator.vibrate(VibrationEffect.createOneShot(100, -1));
            } else {
                // The older millisecond overload gives the same 100 ms pulse on devices below API
                // 26.
                vibrator.vibrate(100);
            }
        }
    }

    /**
     * Every case except numpad_buttton forwards the clicked id unchanged to pressKey, so the id
     * picks both the view and its irCodes entry. Ids not listed fall through with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.mute:
                pressKey(R.id.mute);
                break;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
                break;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                break;
            case R.id.index:
                pressKey(R.id.index);
                break;
            case R.id.btn_one:
                pressKey(R.id.btn_one);
                break;
            case R.id.btn_two:
                pressKey(R.id.btn_two);
                break;
            case R.id.btn_three:
                pressKey(R.id.btn_three);
                break;
            case R.id.btn_four:
                pressKey(R.id.btn_four);
                break;
            case R.id.btn_five:
                pressKey(R.id.btn_five);
                break;
            case R.id.btn_six:
                pressKey(R.id.btn_six);
                break;
            case R.id.btn_seven:
                pressKey(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                pressKey(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                pressKey(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                pressKey(R.id.btn_zero);
                break;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
                break;
            case R.id.voldown:
                pressKey(R.id.voldown);
                break;
            case R.id.volup:
                pressKey(R.id.volup);
                break;
            case R.id.button_up:
                pressKey(R.id.button_up);
                break;
            case R.id.button_left:
                pressKey(R.id.button_left);
                break;
            case R.id.button_right:
                pressKey(R.id.button_right);
                break;
            case R.id.button_down:
                pressKey(R.id.button_down);
                break;
            case R.id.button_ok:
                pressKey(R.id.button_ok);
                break;
            case R.id.menu:
                pressKey(R.id.menu);
                break;
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                break;
            // Toggles between the direction panel and the number panel without sending any IR
            // code. isShown is true only if the view and all of its ancestors are visible, so a
            // hidden parent also sends control to the else branch.
            case R.id.numpad_buttton:
                if (upDownButtonsLayout.isShown()) {
                    // Visibility changes outside the try, so the panel swap still happens even if
                    // the shared animations are missing and starting them throws.
                    upDownButtonsLayout.setVisibility(View.GONE);
                    try {
                        // The fade animations are static fields on the brand-selection screen,
                        // shared with whatever else uses them. startAnimation runs at once on the
                        // panel being hidden, while setAnimation only attaches the animation to
                        // the panel being shown so it plays when that panel is drawn.
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Made visible after the animation is set, so its fade-in plays on the first
                    // draw.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse of the branch above. The direction panel returns and fades in, and
                    // the number panel is hidden.
                    upDownButtonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        // Failures here are ignored like those in the first branch. The swap is
                        // already done, so only the visual fade is lost.
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
            // Yellow and blue are listed after the numpad case, but case order has no effect
            // because each case ends with break.
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
        }
    }

}
