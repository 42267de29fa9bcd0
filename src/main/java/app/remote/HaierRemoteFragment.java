/*
 * Shows a TV remote screen whose keys send infrared patterns through the phone's IR emitter.
 * onCreateView inflates the layout once. initViews then finds the key views, fills irCodes with
 * one comma-separated pattern per key view id (each built by buildIrPattern from a hex word
 * string), and makes this fragment the click listener of every key. A tap goes onClick →
 * pressButton → transmitCode, which splits the stored pattern into a carrier frequency and a
 * duration array and hands them to IrEmitter; pressButton then vibrates if the preference is on.
 * One key swaps the navigation pad and the number pad instead, and a device without an emitter
 * gets an error dialog throttled by a one-second flag.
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
 * The view and everything initViews sets up are created on the first onCreateView call and kept in
 * fields, so later calls on the same instance reuse them.
 */
public class HaierRemoteFragment extends Fragment implements View.OnClickListener {
    /**
     * Created in onCreateView right after initViews; the startup check and every transmission go
     * through it.
     */
    IrEmitter irTransmitter;
    /**
     * Set when the no-emitter dialog is shown and cleared by a delayed task one second later, so
     * rapid taps on a device without an emitter don't stack dialogs.
     */
    boolean errorCooldown = false;

    /**
     * The hosting activity, captured on each onCreateView call; toasts, preferences and system
     * services all use it, so pressButton needs onCreateView to have run first.
     */
    Context context;
    /**
     * Shown both when no emitter exists and when transmitCode hits any exception.
     */
    ExitDialog errorReporter;

    /**
     * Key views from the layout; each is registered with this fragment as its click listener, and
     * onClick tells them apart by view id, not by these fields.
     */
    ImageView powerButton, volDownButton, volUpButton,
            channelUpButton, channelDownButton,
            muteButton, avButton, channelListButton, indexButton,
            oneButton, twoButton, threeButton, fourButton, fiveButton,
            sixButton, sevenButton, eightButton, nineButton, zeroButton,
            upButton, leftButton, rightButton,
            downButton, okButton, menuButton, redButton, greenButton,
            numpadButton, yellowButton, blueButton;

    /**
     * Hidden in initViews and never shown again in this class.
     */
    LinearLayout topLayout;
    /**
     * upDownLayout and numbersLayout are the two pads swapped by the numpad key; onClick picks the
     * direction from whether upDownLayout is currently shown.
     */
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;

    /**
     * Inflated once; a non-null value makes onCreateView skip inflation, the lookups and emitter
     * setup, and return the same view.
     */
    View rootView;

    /**
     * Raw SparseArray from view id to the String built by buildIrPattern; it is read back through
     * String.valueOf, so an id with no entry yields the text "null", which fails parsing in
     * transmitCode.
     */
    SparseArray irCodes;

    /**
     * Must run after rootView is inflated, since every lookup goes through it; if the layout lacks
     * any of these ids, findViewById returns null and the setOnClickListener calls below throw
     * NullPointerException.
     */
    private void initViews() {
        // Built from getActivity(), so the fragment must be attached when this runs.
        errorReporter = new ExitDialog(getActivity());
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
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
        topLayout = rootView.findViewById(R.id.top_layout);
        
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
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


        // Keys are the same R.id values that onClick passes to pressButton, so a key sends a code
        // only if its id is both mapped here and listed in onClick. Each string is converted once
        // here, so a tap only splits and parses decimal text.
        irCodes = new SparseArray<>();
        irCodes.put(R.id.voldown,buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0622 0157 0055 0015 0622"));
        irCodes.put(R.id.volup,buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0623 0157 0055 0015 0623"));
        irCodes.put(R.id.chanel_up,buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0623 0157 0055 0016 0623"));
        irCodes.put(R.id.chanel_down,buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0623 0157 0055 0015 0623"));
        irCodes.put(R.id.mute,buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0621 0156 0055 0015 0621"));
        irCodes.put(R.id.btn_av,buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0016 0015 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0625 0156 0055 0016 0625"));
        irCodes.put(R.id.chanel_list,buildIrPattern("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 061E 0156 0055 0015 061E"));
        irCodes.put(R.id.index,buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0622 0156 0054 0016 0622"));
        irCodes.put(R.id.btn_one,buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0015 0E48"));
        irCodes.put(R.id.btn_two,buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0157 0055 0015 0622"));
        irCodes.put(R.id.btn_three,buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0622 0156 0055 0016 0622"));
        irCodes.put(R.id.btn_four,buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0622 0156 0055 0016 0622"));
        irCodes.put(R.id.btn_five,buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0016 0622"));
        irCodes.put(R.id.btn_six,buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0623 0156 0055 0016 0623"));
        irCodes.put(R.id.btn_seven,buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0622 0157 0055 0015 0622"));
        irCodes.put(R.id.btn_eight,buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0623 0157 0055 0015 0623"));
        irCodes.put(R.id.btn_nine,buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0015 0622"));
        irCodes.put(R.id.btn_zero,buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0621 0155 0055 0016 0E44"));
        irCodes.put(R.id.power,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0040 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0041 0015 0016 0015 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0016 0624"));
        irCodes.put(R.id.menu,buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0623 0156 0055 0015 0E48"));
        // The four colour keys are mapped as well, so they take the same pressButton path as the
        // others; their input carries no hex words to convert.
        irCodes.put(R.id.r_buttton, buildIrPattern(""));
        irCodes.put(R.id.g_buttton, buildIrPattern(""));
        irCodes.put(R.id.y_buttton, buildIrPattern(""));
        irCodes.put(R.id.b_buttton, buildIrPattern(""));
        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0623 0156 0055 0016 0623"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0622 0156 0055 0016 0622"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0622 0156 0055 0016 0622"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0621 0155 0055 0016 0621"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0622 0156 0055 0016 0622"));

        // Every key, the numpad toggle included, routes to onClick below; a view left out of these
        // calls would do nothing when tapped.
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
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
    }

    // Pattern format: "frequency,duration1,duration2,..."
    private void transmitCode(int id) {
        // Both catch blocks do the same thing: any failure while parsing the stored pattern or
        // transmitting shows the error dialog plus a toast, so a malformed entry doesn't crash the
        // fragment.
        try {
            // Checked on every press rather than once, so a device without an emitter takes the
            // else branch each time.
            if (irTransmitter.hasIrEmitter()) {
                // The trailing comma left by buildIrPattern produces no empty element, because
                // String.split drops trailing empty strings; for example "39857,260,520," gives
                // ["39857","260","520"].
                String[] parts = String.valueOf(irCodes.get(id)).split(",");
                // Element 0 is the frequency, so the duration array is one shorter than parts; in
                // the example count is 2.
                int count = parts.length - 1;
                int[] pattern = new int[count];
                int next;
                // Copies parts[1..count] into pattern[0..count-1], shifting by one; next serves as
                // both the loop step and the source index. In the example pattern becomes {260,
                // 520}.
                for (int index = 0; index < count; index = next) {
                    next = index + 1;
                    pattern[index] = Integer.parseInt(parts[next]);
                }
                // Frequency and durations are handed to IrEmitter together; a non-numeric first
                // element makes parseInt throw here and ends in the catch blocks.
                irTransmitter.transmit(Integer.parseInt(parts[0]), pattern);
            } else {
                Log.e("LOG", "not supported options");
                // Only the first call in a cooldown window shows the dialog; later calls within
                // the window only log.
                if (!errorCooldown) {
                    errorCooldown = true;
                    errorReporter.show();
                }
                // Posted on every call, even when the dialog was skipped, so each tap schedules
                // its own reset one second later; the earliest pending reset to fire clears the
                // flag.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HaierRemoteFragment.this.errorCooldown = false;
                    }
                }, 1000L);
            }
        } catch (NullPointerException e) {
            // Reached, for example, if transmitCode runs before onCreateView has created
            // irTransmitter.
            errorReporter.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorReporter.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * context is refreshed on every call, but the view, its lookups and the emitter are created
     * only on the first call and then reused.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        context = getActivity();
        if (rootView == null) {
            int i = 0;
            // Inflated with attachToRoot false; the fragment framework adds the returned view to
            // the container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, group, false);
            // initViews needs rootView and runs before irTransmitter exists, so the views and
            // irCodes are ready before any emitter is available.
            initViews();
            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService("consumer_ir");
            // Until this line runs, transmitCode would hit a null irTransmitter.
            irTransmitter = IrEmitter.create(context);
            // Any exception from querying the emitter is swallowed, so startup continues and the
            // view is returned even if this check fails.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] ranges = irTransmitter.getCarrierFrequencies();
                    int length = ranges.length;
                    for (; i < length; i++) {
                        ConsumerIrManager.CarrierFrequencyRange range = ranges[i];
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {}
        }
        // On later calls this returns the cached view and skips all the setup above.
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."
    protected String buildIrPattern(String s) {
        // Parses space-separated hex words: the first is dropped, the second is the frequency
        // code, the next two are dropped, and each remaining word becomes a decimal duration
        // multiplied by 26. Example: "0000 0068 0001 0000 000A 0014" gives frequencyCode 0x68 =
        // 104 and durations 10*26 = 260 and 20*26 = 520. The front value is (int)(1E06 / (104 *
        // 0.241246)) = 39857, so the result is "39857,260,520,".
        try {
            // Copied into an ArrayList because Arrays.asList returns a fixed-size list whose
            // remove would throw.
            List<String> list = new ArrayList<>(Arrays.asList(s.split(" ")));
            // The header words are removed in order and each remove(0) shifts the list, so the
            // frequency code is the second word of the input.
            list.remove(0);
            int frequencyCode = Integer.parseInt(list.remove(0), 16);
            list.remove(0);
            list.remove(0);
            for (int i = 0; i < list.size(); i++) {
                // Durations are replaced in place; a word that isn't hex makes parseInt throw and
                // abandons the whole conversion.
                list.set(i, Integer.toString(Integer.parseInt(list.get(i), 16) * 26));
            }
            // Inserted at index 0 after the loop, so the frequency isn't multiplied by 26; the
            // cast truncates toward zero. A frequency code of 0 divides by zero in floating point,
            // giving Infinity, which the int cast turns into Integer.MAX_VALUE.
            list.add(0, Integer.toString((int) (1E06 / (frequencyCode * 0.241246))));
            // s is overwritten only after parsing has succeeded, so on any earlier exception the
            // method returns its input unchanged.
            s = "";
            Iterator<String> iterator = list.iterator();
            while (iterator.hasNext()) {
                // Every element, including the last, is followed by a comma; transmitCode relies
                // on split dropping that trailing empty piece.
                s = s + iterator.next() + ",";
            }
        } catch (Exception e) {}
        return s;
    }

    /**
     * Errors escaping transmitCode are swallowed here, so the vibration below happens on every tap
     * whether or not a signal was sent.
     */
    public void pressButton(int id) {
        try {
            transmitCode(id);
        } catch (Exception e) {}
        // AppPrefs is reached through context, so this needs onCreateView to have set it; the
        // vibration lasts 100 ms in both branches.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            // "vibrator" is the value of Context.VIBRATOR_SERVICE.
            Vibrator vibrator = (Vibrator) context.getSystemService("vibrator");
            // VibrationEffect exists only from API 26 (O), so older devices use the deprecated
            // overload that takes a duration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100L);
            }
        }
    }

    /**
     * Every key case forwards its own id unchanged to pressButton, which looks it up in irCodes;
     * only numpad_buttton does something else, and ids not listed fall to default and are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.b_buttton:
                pressButton(R.id.b_buttton);
                break;
            case R.id.btn_av:
                pressButton(R.id.btn_av);
                break;
            case R.id.chanel_up:
                pressButton(R.id.chanel_up);
                break;
            case R.id.g_buttton:
                pressButton(R.id.g_buttton);
                break;
            case R.id.index:
                pressButton(R.id.index);
                break;
            case R.id.menu:
                pressButton(R.id.menu);
                break;
            case R.id.mute:
                pressButton(R.id.mute);
                break;
            // isShown in the test below is true only when the view and all its ancestors are
            // visible, so the branch choice depends on the parent containers too, not only on
            // upDownLayout's own visibility.
            case R.id.numpad_buttton:
                // Toggle between the navigation pad and the number pad
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // Animations come from static fields of another class; any failure starting
                    // them is swallowed so the visibility swap still completes.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {}
                    numbersLayout.setVisibility(View.VISIBLE);
                    // return ends onClick just as break would, since nothing follows the switch.
                    return;
                }
                // Reverse direction: the navigation pad comes back and the number pad is hidden.
                upDownLayout.setVisibility(View.VISIBLE);
                numbersLayout.setVisibility(View.GONE);
                try {
                    upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                } catch (Exception e) {}
                break;
            case R.id.power:
                pressButton(R.id.power);
                break;
            case R.id.r_buttton:
                pressButton(R.id.r_buttton);
                break;
            case R.id.voldown:
                pressButton(R.id.voldown);
                break;
            case R.id.volup:
                pressButton(R.id.volup);
                break;
            case R.id.y_buttton:
                pressButton(R.id.y_buttton);
                break;
            case R.id.btn_eight:
                pressButton(R.id.btn_eight);
                break;
            case R.id.btn_five:
                pressButton(R.id.btn_five);
                break;
            case R.id.btn_four:
                pressButton(R.id.btn_four);
                break;
            case R.id.btn_nine:
                pressButton(R.id.btn_nine);
                break;
            case R.id.btn_one:
                pressButton(R.id.btn_one);
                break;
            case R.id.btn_seven:
                pressButton(R.id.btn_seven);
                break;
            case R.id.btn_six:
                pressButton(R.id.btn_six);
                break;
            case R.id.btn_three:
                pressButton(R.id.btn_three);
                break;
            case R.id.btn_two:
                pressButton(R.id.btn_two);
                break;
            case R.id.btn_zero:
                pressButton(R.id.btn_zero);
                break;
            case R.id.button_down:
                pressButton(R.id.button_down);
                break;
            case R.id.button_left:
                pressButton(R.id.button_left);
                break;
            case R.id.button_ok:
                pressButton(R.id.button_ok);
                break;
            case R.id.button_right:
                pressButton(R.id.button_right);
                break;
            case R.id.button_up:
                pressButton(R.id.button_up);
                break;
            case R.id.chanel_down:
                pressButton(R.id.chanel_down);
                break;
            case R.id.chanel_list:
                pressButton(R.id.chanel_list);
                break;
            // Any other view id is ignored.
            default:
                break;
        }
    }

}
