/*
 * Shows a TV remote screen and sends infrared codes when its buttons are tapped. On first view
 * creation it inflates the layout, binds every button, converts one hex code string per button
 * into a "frequency,duration,..." string stored under that button's view ID, and creates the
 * IrEmitter. A tap goes from onClick to pressKey to sendIrCode, which parses the stored string and
 * hands the carrier frequency and duration array to the emitter, or shows an ExitDialog when the
 * device has no IR emitter. pressKey then vibrates if the saved preference allows it. The numpad
 * button sends nothing; it swaps which of two button layouts is visible.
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
 * One onClick serves every button. Each button's view ID is both the switch label in onClick and
 * the key into irCodes.
 */
public class HaierRemoteFragment32 extends Fragment implements View.OnClickListener

{

    /**
     * All of these are bound in initViews. Every button except numpadButton has a matching entry
     * in irCodes.
     */
    ImageView channelUpButton, channelListButton, muteButton, avButton, volDownButton, indexButton, volUpButton, channelDownButton, oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, zeroButton, upButton, leftButton, rightButton, downButton, okButton, menuButton, redButton, greenButton, numpadButton, yellowButton, blueButton;
    /**
     * Shown on every failure path in sendIrCode: no emitter, a null reference, or a parse error.
     */
    ExitDialog failureNotifier;
    /**
     * The numpad button toggles these two, so after each toggle one is VISIBLE and the other is
     * GONE.
     */
    RelativeLayout upDownLayout, numbersLayout;
    /**
     * Hidden in initViews and never shown again by this class.
     */
    LinearLayout topLayout;
    ImageView powerButton;
    /**
     * Reassigned on every onCreateView. It is used for toasts, AppPrefs and the vibrator service.
     */
    Context context;
    /**
     * Stops the no-emitter dialog from being shown again while a one-second reset is pending.
     */
    boolean busy = false;
    /**
     * A raw SparseArray whose keys are view IDs and whose values are the strings returned by
     * buildIrPattern. Because it is raw, get returns Object, so sendIrCode converts the value with
     * String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Stays null until onCreateView assigns it after initViews. A press that arrives earlier ends
     * up in the NullPointerException handler of sendIrCode.
     */
    IrEmitter irTransmitter;
    /**
     * Inflated once and kept, so later onCreateView calls reuse the same views and codes instead
     * of rebuilding them.
     */
    View rootView;


    /**
     * Requires rootView to be inflated already. Every ID looked up here must exist in the layout,
     * otherwise findViewById returns null and the setOnClickListener calls below throw.
     */
    private void initViews() {
        // Built from getActivity, so the fragment must be attached when this runs.
        failureNotifier = new ExitDialog(getActivity());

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

        // Hidden before any listener is set, so it never responds to this screen's taps.
        topLayout.setVisibility(View.GONE);


        // All codes are converted once here, not on each press. A string that fails to convert is
        // still stored, and the failure only shows up when that key is pressed.
        irCodes = new SparseArray();

        // Each key must be the same R.id constant that onClick passes to pressKey; an ID with no
        // entry makes get return null in sendIrCode.
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05D1 0155 0055 0015 0E4A"));

        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0155 0055 0015 0E4A"));


        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F"));



        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05D3 0156 0055 0015 0E4F"));

        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05D4 0156 0055 0015 0E4F"));

        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F"));

        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));

        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F8 0155 0055 0015 0E40"));

        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F"));

        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05D3 0156 0055 0015 0E4F"));

        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F"));

        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F"));

        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05D3 0156 0055 0015 0E4F"));

        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F"));

        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F"));

        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05D3 0156 0055 0015 0E4F"));

        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F"));

        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F"));

        irCodes.put(R.id.power, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F"));

        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D1 0155 0055 0015 0E4A"));


        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0156 0055 0015 0E4A"));

        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0156 0055 0015 0E4A"));

        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0156 0055 0015 0E4A"));

        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05D1 0156 0055 0015 0E4A"));


        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F"));

        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05D3 0156 0055 0015 0E4F"));

        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F"));

        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F"));

        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05D3 0156 0055 0015 0E4F"));


        // Registering this fragment as the listener routes every tap on these views to onClick
        // below.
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
        // This listener is registered like the others, but onClick toggles layouts for this ID and
        // never calls pressKey.
        numpadButton.setOnClickListener(this);

        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);


    }

    /**
     * Looks up the pattern string for view ID i, splits it into a frequency and a duration array,
     * and transmits it. If the device has no emitter, it shows the failure dialog at most once per
     * second. Any exception is caught here and reported with the dialog plus a toast.
     */
    private void sendIrCode(int i) {

        try {


            // Checked on every press, not cached, so each call re-queries the emitter.
            if (irTransmitter.hasIrEmitter()) {


                // String.split drops trailing empty strings, so the trailing comma that
                // buildIrPattern appends adds no empty token. For example, "41451,416,832," gives
                // three tokens. If i has no entry, get returns null, String.valueOf yields "null",
                // and the parseInt below throws into the generic catch.
                String[] pattern = String.valueOf(irCodes.get(i)).split(",");
                // One slot fewer than the token count, because token 0 is the carrier frequency
                // and only the rest are durations.
                int[] irIntArray = new int[pattern.length - 1];
                for (int j1 = 0; j1 < irIntArray.length; j1++) {
                    // Shifted by one so that durations start after the frequency token.
                    irIntArray[j1] = Integer.parseInt(pattern[j1 + 1]);
                }
                // Token 0 becomes the frequency argument. Any non-numeric token, such as leftover
                // spaces from a failed conversion, throws NumberFormatException before this call.
                irTransmitter.transmit(Integer.parseInt(pattern[0]), irIntArray);
            } else {
                Log.e("LOG", "not supported options");
                // The dialog is shown only when busy is false. busy is set before show so that a
                // second tap within the delay skips it.
                if (!busy) {
                    busy = true;
                    failureNotifier.show();
                }
                // A reset is posted on every no-emitter press, even when busy was already true.
                // The no-argument Handler binds to the calling thread's Looper, which is the main
                // thread for click callbacks.
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs about 1000 ms later and reopens the dialog path.
                        busy = false;
                    }
                }, 1000);

            }

        }catch (NullPointerException e){
            // Reached, for example, when irTransmitter or failureNotifier is still null. This
            // handler does exactly what the generic catch below does.
            failureNotifier.show();

            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }catch (Exception e){
            // Covers NumberFormatException from the parseInt calls and any exception thrown by
            // transmit.
            failureNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed even when rootView is reused, because the fragment may be attached to a new
        // context.
        context=getContext();

        // Inflation, code setup and emitter creation happen only on the first call. Later calls
        // only return the kept view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Must run before anything reads the view fields or irCodes. It runs before
            // irTransmitter exists, which is harmless because no tap can arrive during this call.
            initViews();

            ConsumerIrManager mCIR = (ConsumerIrManager)context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // The only assignment of irTransmitter. sendIrCode depends on it.
            irTransmitter = IrEmitter.create(context);
            // Any exception from querying the emitter is swallowed, so the view is still returned.
            try {
                irTransmitter.hasIrEmitter();

                if (irTransmitter.hasIrEmitter()) {


                    ConsumerIrManager.CarrierFrequencyRange[] sfreq = irTransmitter.getCarrierFrequencies();

                    for (ConsumerIrManager.CarrierFrequencyRange btvt : sfreq) {
                        int min = btvt.getMinFrequency();
                        int max = btvt.getMaxFrequency();

                    }
                }

            } catch (Exception e) {

            }
        }
        // On later calls this is the same View instance as before, with its current layout
        // visibility state kept.
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,...," form.
    protected String buildIrPattern(String irCodeRaw) {
        // Because irCode takes the raw input first, a parse failure partway through returns the
        // raw space-separated string. A failure during the final join returns an empty or partial
        // result. Either way, sendIrCode fails later when it parses that value.
        String irCode = "";
        try {
            irCode = irCodeRaw;
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
            // the remove calls below would throw UnsupportedOperationException on it.
            List<String> lp = new ArrayList<>(Arrays.asList(irCode.split(" ")));
            // The first token is dropped unread.
            lp.remove(0);
            // The second token is parsed as hex and turned into the carrier frequency. For the
            // input "0000 0064 0002 0000 0010 0020", 0x64 = 100, 100 * 0.241246 = 24.1246, and
            // 1000000 / 24.1246 ≈ 41451.46, which the cast truncates to 41451.
            int frq = Integer.parseInt(lp.remove(0), 16);
            frq = (int) (1000000 / (frq * 0.241246));
            // The third and fourth tokens are dropped, so every token after them is treated as a
            // duration, whatever its count.
            lp.remove(0);
            lp.remove(0);
            for (int l = 0; l < lp.size(); l++) {
                String s = lp.get(l);
                // Each remaining hex token is multiplied by 26. In the example, 0x10 = 16 becomes
                // 416 and 0x20 = 32 becomes 832.
                lp.set(l, Integer.toString(Integer.parseInt(s, 16) * 26));
            }
            // The frequency goes back to index 0, which is the position sendIrCode reads it from.
            lp.add(0, Integer.toString(frq));

            irCode = "";
            for (String s : lp) {
                // Every value, the last included, is followed by a comma, so the example yields
                // "41451,416,832,".
                irCode += s + ",";
            }

        } catch (Exception ignored) {
        }
        return irCode;
    }


    /**
     * Sends the code for view ID i, then vibrates for 100 ms when the vibration preference is on.
     * The vibration happens whether the send worked or not.
     */
    public void pressKey(int i) {
        try {
            // sendIrCode already catches Exception itself. This outer try also silently drops
            // anything thrown from inside its catch blocks, such as a failing Toast.
            sendIrCode(i);
        } catch (Exception e) {
        }

        // The preference is read on every press, so a change takes effect on the next tap.
        AppPrefs app = AppPrefs.getInstance(context);
        if (app.isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrate for 100 milliseconds
            if (Build.VERSION.SDK_INT >= 26) {
                // VibrationEffect exists only from API 26, so older devices take the deprecated
                // duration-only call below.
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }

    }

    @Override
    public void onClick(View view) {

        // Each case passes its own view ID, which is the irCodes key. An unknown ID matches no
        // case and does nothing.
        switch (view.getId()) {

            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.voldown:
                pressKey(R.id.voldown);
                break;
            case R.id.volup:
                pressKey(R.id.volup);
                break;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
                break;
            case R.id.mute:
                pressKey(R.id.mute);
                break;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
                break;
            case R.id.index:
                pressKey(R.id.index);
                break;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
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

            // Sends nothing; it only swaps the direction-pad layout and the numbers layout.
            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible. It decides
                // which layout is switched on.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);

                    try {
                        // The animations come from static fields of another class. Any exception
                        // they raise is swallowed so the visibility change still stands.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Set after the animation calls, so the numbers layout ends up visible whether
                    // or not the animation succeeded.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // This is the reverse swap: the direction pad becomes visible and the numbers
                    // layout is set to GONE before the animations are applied.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }

                }
                break;

            // The direction and color keys route through pressKey the same way as the number keys.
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
            // The color keys use the doubled-t ID names exactly as they appear in the layout and
            // in irCodes.
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;

        }
    }
}
