/*
 * Shows a TV remote screen and sends an infrared command for each button tapped. When the view is
 * first created, bindViews finds the buttons, hides the top bar and converts one hex code string
 * per button into a comma-separated list of a frequency and durations, keyed by the button's view
 * id. The IR emitter is created next, and the fragment listens to clicks on every button itself. A
 * click goes through onClick to pressKey, which calls sendIrCode to parse the stored list and
 * transmit it, then vibrates if the setting is on. The numpad button sends nothing and instead
 * swaps between the arrow pad and the number pad.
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
 * Registered as the click listener for every button, so one onClick handles the whole remote by
 * switching on view ids.
 */
public class TvRemoteFragment10 extends Fragment implements View.OnClickListener{
    /**
     * Set once in onCreateView after bindViews; sendIrCode reads it on every key press.
     */
    IrEmitter irTransmitter;
    /**
     * Maps a button's view id to its converted pattern string, such as "41451,386,772,"; filled
     * only in bindViews.
     */
    SparseArray<String> irCodes;
    /**
     * Refreshed from getActivity() on each onCreateView, and used for toasts, the vibrator service
     * and the preference lookup.
     */
    Context context;
    /**
     * Kept across onCreateView calls so the layout is inflated, bound and given codes only once
     * per fragment instance.
     */
    View rootView;
    LinearLayout topLayout;

    ExitDialog errorNotifier ;

    /**
     * Every one of these buttons routes clicks to this fragment; all but numpadButton have an
     * entry in irCodes under their own view id.
     */
    ImageView powerButton, volDownButton,volUpButton,chanelUpButton, chanelDownButton,muteButton,
            avButton, chanelListButton, indexButton, oneButton,twoButton,threeButton,fourButton
            ,fiveButton,sixButton,sevenButton,eightButton,nineButton, zeroButton,upButton,leftButton,rightButton,downButton, okButton,
    menuButton,redButton,greenButton,numpadButton,yellowButton,blueButton;

    /**
     * Toggled against each other by the numpad button, so that normally only one of them is
     * visible.
     */
    RelativeLayout upDownButtonsLayout, numbersLayout;

    boolean inCooldown =false; //keeps the error dialog from showing again until the timeout ends

    /**
     * Must run after rootView is inflated, since every lookup goes through rootView.findViewById,
     * and before any click can reach sendIrCode, which needs irCodes and errorNotifier.
     */
    private void bindViews() {

        // Built from the host activity; sendIrCode shows it when there is no emitter or a send
        // fails.
        errorNotifier  = new ExitDialog(getActivity());
        powerButton = (ImageView) rootView.findViewById(R.id.power);volDownButton = (ImageView) rootView.findViewById(R.id.voldown);volUpButton = (ImageView) rootView.findViewById(R.id.volup);chanelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        chanelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);muteButton = (ImageView) rootView.findViewById(R.id.mute);avButton = (ImageView) rootView.findViewById(R.id.btn_av);chanelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
        indexButton = (ImageView) rootView.findViewById(R.id.index);oneButton = (ImageView) rootView.findViewById(R.id.btn_one);twoButton = (ImageView) rootView.findViewById(R.id.btn_two);threeButton = (ImageView) rootView.findViewById(R.id.btn_three);
        fourButton = (ImageView) rootView.findViewById(R.id.btn_four);fiveButton = (ImageView) rootView.findViewById(R.id.btn_five); sixButton = (ImageView) rootView.findViewById(R.id.btn_six);sevenButton = (ImageView) rootView.findViewById(R.id.btn_seven);
        eightButton = (ImageView) rootView.findViewById(R.id.btn_eight); nineButton = (ImageView) rootView.findViewById(R.id.btn_nine); zeroButton = (ImageView) rootView.findViewById(R.id.btn_zero);
        // layouts:
        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        upDownButtonsLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down); numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);
        // controller buttons
        upButton = (ImageView) rootView.findViewById(R.id.button_up);leftButton = (ImageView) rootView.findViewById(R.id.button_left);rightButton = (ImageView) rootView.findViewById(R.id.button_right);
        downButton = (ImageView) rootView.findViewById(R.id.button_down); okButton = (ImageView) rootView.findViewById(R.id.button_ok);menuButton = (ImageView) rootView.findViewById(R.id.menu);
        redButton = (ImageView) rootView.findViewById(R.id.r_buttton);greenButton = (ImageView) rootView.findViewById(R.id.g_buttton); numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton); blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        topLayout.setVisibility(View.GONE); // hide the top layout

        // Each code is converted once here, so a key press only has to split on commas and parse
        // decimal numbers. Keys are the same view ids that onClick passes to pressKey, so the id
        // of a view with no entry here gives a null lookup in sendIrCode.
        irCodes = new SparseArray<>();
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0041 0015 0041 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 05F0 00AE 00AC 0018 003F 0018 0E87"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0022 0003 00B0 00AC 0015 0016 0015 0017 0015 0017 0015 0041 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0040 0015 0041 0015 0041 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0041 0015 0041 0015 05F2 00AE 00AC 0018 003F 0018 0E8A"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0022 0003 00B0 00AC 0015 0016 0015 0017 0015 0017 0015 0041 0015 0017 0015 0017 0014 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0014 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0017 0014 0017 0015 0041 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0041 0015 0041 0015 0017 0015 0040 0015 0041 0015 0041 0015 0041 0015 05F1 00AF 00AC 0018 003F 0018 0E88"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0014 0017 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0014 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 0017 0015 0017 0015 0017 0015 0041 0015 0041 0014 0017 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 05F0 00AF 00AC 0018 003F 0018 0E87"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0014 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0014 0017 0015 0017 0015 0041 0015 0017 0015 0017 0015 0017 0014 0017 0015 0041 0015 0041 0015 0041 0015 0040 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0014 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0040 0015 0041 0015 05F0 00AF 00AC 0018 003F 0018 0E86"));
        // Parsed the same way as the longer codes; buildIrPattern only reads the second word as
        // the divisor and scales every word after the fourth, whatever their count.
        irCodes.put(R.id.btn_av, buildIrPattern("0000 0067 0000 000D 005E 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0431"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 0068 0000 000D 0060 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03C1"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0003 00B0 00AC 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 0041 0015 0041 0015 0041 0015 0040 0015 0041 0015 05F1 00AF 00AC 0018 003F 0018 0E89"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0003 00B0 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0017 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0041 0015 0041 0015 0041 0015 0040 0015 0041 0015 0041 0015 0041 0015 05EF 00AF 00AC 0018 003F 0018 0E89"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0041 0015 0017 0015 0041 0015 0040 0015 0041 0015 0041 0015 0041 0015 0040 0015 05F1 00AF 00AC 0018 003F 0018 0E89"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0003 00B0 00AC 0015 0018 0015 0017 0015 0017 0015 0041 0015 0017 0015 0016 0015 0017 0015 0017 0015 0018 0015 0018 0015 0018 0015 0040 0015 0017 0015 0017 0015 0017 0015 0018 0015 0018 0015 0018 0015 0040 0015 0018 0015 0042 0015 0018 0015 0017 0015 0017 0015 0042 0015 0042 0015 0017 0015 0042 0015 0016 0015 0041 0015 0041 0015 0042 0015 05F1 00AF 00AC 0018 003F 0018 0E8D"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0003 00B0 00AD 0015 0018 0015 0017 0015 0017 0015 0042 0015 0018 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0018 0015 0042 0015 0017 0014 0017 0015 0018 0015 0017 0015 0017 0015 0017 0015 0042 0014 0018 0015 0018 0015 0018 0015 0018 0015 0017 0015 0042 0014 0042 0015 0018 0015 0042 0015 0042 0015 0041 0015 0042 0015 0042 0015 05F2 00AF 00AC 0018 003F 0018 0E8C"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0003 00B0 00AC 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0017 0015 0017 0015 0016 0015 0017 0015 0041 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0041 0015 0041 0015 0041 0015 0040 0015 0041 0015 05F1 00AF 00AC 0018 003F 0018 0E89"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0003 00B0 00AC 0015 0016 0015 0017 0015 0017 0015 0041 0015 0017 0015 0017 0014 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0014 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0014 0041 0015 0017 0015 0041 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 05F1 00AF 00AC 0018 003F 0018 0E88"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0003 00B0 00AC 0015 0017 0015 0016 0015 0017 0015 0041 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0017 0015 0041 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 0041 0015 0041 0015 05F2 00AF 00AC 0018 003F 0018 0E8A"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0003 00B0 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0017 0014 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0041 0015 0017 0015 0017 0015 0017 0015 0016 0015 0041 0015 0041 0015 0041 0015 0017 0015 0040 0015 0041 0015 0041 0015 0041 0015 05EF 00AF 00AC 0018 003F 0018 0E89"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0014 0017 0015 0017 0015 0041 0015 0017 0015 0017 0015 0017 0014 0017 0015 0017 0015 0017 0015 0041 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0041 0015 0040 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 0041 0015 05F1 00AF 00AC 0018 003F 0018 0E89"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0003 00B1 00AC 0015 0018 0015 0018 0015 0018 0015 0042 0014 0018 0015 0017 0015 0018 0015 0017 0015 0017 0015 0017 0015 0016 0015 0042 0015 0017 0015 0018 0015 0017 0015 0018 0015 0016 0015 0042 0015 0017 0015 0042 0015 0017 0015 0016 0015 0018 0015 0018 0015 0042 0015 0017 0015 0042 0015 0016 0015 0042 0015 0042 0015 0042 0015 0041 0015 05F3 00AF 00AC 0018 003F 0018 0E8E"));

        // Power gets its entry like the other keys; the map order does not matter, since lookups
        // go by id.
        irCodes.put(R.id.power, buildIrPattern("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0018 0015 0017 0015 0017 0015 0017 0015 0041 0015 0041 0015 0017 0015 0041 0015 0017 0015 0017 0014 0017 0015 0017 0015 0017 0015 0017 0015 0042 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0014 05F3 00B0 00AC 0018 003F 0018 05F3"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0041 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0041 0015 0041 0014 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 05F1 00AF 00AC 0018 003F 0018 0E89"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 0068 0000 000D 005F 0017 0017 0017 0030 0017 0017 0017 0030 0017 0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03F1"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 0068 0000 000D 005F 0017 0030 0017 0030 0017 0017 0017 0030 0017 0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03D8"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 0068 0000 000D 005F 0017 0030 0017 0017 0017 0030 0017 0030 0017 0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03D8"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 0068 0000 000D 005F 0017 0017 0017 0017 0017 0030 0017 0030 0017 0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03F1"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0003 00B0 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0017 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0041 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0041 0015 0041 0015 0017 0015 0040 0015 0041 0015 0041 0015 0041 0015 05EE 00AF 00AC 0018 003F 0018 0E87"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0014 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0041 0015 0041 0015 0041 0014 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0017 0014 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 05F0 00AF 00AC 0018 003F 0018 0E87"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0022 0003 00B0 00AC 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 0041 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0040 0015 0041 0015 05F2 00AF 00AC 0018 003F 0018 0E8A"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0041 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 0017 0015 0017 0015 0017 0015 0041 0015 0040 0015 0017 0015 0017 0015 0017 0015 0041 0015 0040 0015 0041 0015 05F1 00AF 00AC 0018 003F 0018 0E89"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 0067 0000 000D 005E 0018 002F 0018 0018 0018 002F 0018 0018 0018 0018 0018 002F 0018 002F 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 03ED"));


        // Listeners are attached only after irCodes is filled, so no click can reach an empty map.
        powerButton.setOnClickListener(this); volDownButton.setOnClickListener(this); volUpButton.setOnClickListener(this); chanelUpButton.setOnClickListener(this); chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this); avButton.setOnClickListener(this); chanelListButton.setOnClickListener(this); indexButton.setOnClickListener(this); oneButton.setOnClickListener(this); twoButton.setOnClickListener(this);
        threeButton.setOnClickListener(this); fourButton.setOnClickListener(this); fiveButton.setOnClickListener(this); sixButton.setOnClickListener(this); sevenButton.setOnClickListener(this);eightButton.setOnClickListener(this); nineButton.setOnClickListener(this);
        zeroButton.setOnClickListener(this); upButton.setOnClickListener(this); leftButton.setOnClickListener(this); rightButton.setOnClickListener(this); downButton.setOnClickListener(this); okButton.setOnClickListener(this);
        menuButton.setOnClickListener(this); redButton.setOnClickListener(this); greenButton.setOnClickListener(this); numpadButton.setOnClickListener(this); yellowButton.setOnClickListener(this); blueButton.setOnClickListener(this);
    }

    /**
     * The stored string is split on commas; the first field is the carrier frequency and the rest
     * are the durations. For example, "41451,386,772," splits into ["41451","386","772"], since
     * split drops trailing empty strings, and then transmit(41451, [386, 772]) is called. Any
     * parse failure ends in the catch blocks below.
     */
    private void sendIrCode(int key) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // For a key with no entry, get returns null and String.valueOf gives the text
                // "null"; parseInt then throws, so the error dialog and toast appear.
                String stringFormPattern = String.valueOf(irCodes.get(key));
                String[] irCodePattern = stringFormPattern.split(",");
                // One slot fewer than the fields, because field 0 is the frequency; a string
                // holding only a frequency gives an empty pattern.
                int[] pattern = new int[irCodePattern.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    // Reads decimal, since buildIrPattern has already turned the hex words into
                    // decimal strings. If buildIrPattern kept its raw input, the string has no
                    // commas, so parseInt fails on field 0 before this loop gets its one slot to
                    // fill.
                    pattern[i] = Integer.parseInt(irCodePattern[i + 1]);
                }
                irTransmitter.transmit(Integer.parseInt(irCodePattern[0]), pattern);
            } else {
                Log.e("LOG", "not supported options");
                // The flag limits the dialog to one showing while it is set.
                if(!inCooldown){ //show the dialog only once per timeout
                    inCooldown = true;
                    errorNotifier.show();
                }
                // A reset is posted on each call in this branch, including calls made while the
                // flag is already set. The Handler uses the looper of the calling thread, which is
                // the UI thread when the call comes from onClick.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inCooldown = false; // after the timeout the dialog can be shown again
                    }
                }, 1000);
            }
        } catch(NullPointerException e) {
            // Both handlers do the same thing: show the error dialog and a long toast. Neither
            // rethrows, so pressKey's own catch never sees an exception from here.
            errorNotifier.show();
            Toast.makeText(context, getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorNotifier.show();
            Toast.makeText(context, getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup parent, Bundle b) {
        // Taken before the null check, so the context follows the current activity even when the
        // cached view is returned.
        context = getActivity();

        // On later calls the same view is returned unchanged, so bindViews and emitter creation
        // are not repeated.
        if (rootView == null) {
            rootView = inf.inflate(R.layout.activity_haier_1, parent,
                    false);
            bindViews();
            ConsumerIrManager irManager = (ConsumerIrManager) context
                    .getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created after bindViews, so irCodes and the listeners are already in place before
            // the view is returned.
            irTransmitter = IrEmitter.create(context);
            // Any exception from the emitter query is swallowed so that onCreateView still returns
            // the view.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] ranges = irTransmitter
                            .getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : ranges) {
                          int minRange = range.getMinFrequency();
                          int maxRange = range.getMaxFrequency();
                    }
                }

            } catch (Exception ignored) {
            }
        }

        // This is the same object on every call after the first.
        return rootView;
    }

    /**
     * Turns a space-separated hex code into "frequency,duration,duration,...," in decimal. Example
     * with a made-up input "0000 0064 0000 0001 0010 0020": words 1, 3 and 4 are dropped and the
     * divisor is 0x64 = 100. Then 0x10 = 16 gives round(16 × 100 × 0.241246) = 386, and 0x20 = 32
     * gives 772. The result is "41451,386,772,".
     */
    protected String buildIrPattern(String irCodeHex) {
        // on a parse error the input is returned unchanged
        String irPatternToSend = irCodeHex;
        try {
            // parse and build the pattern
            List<String> irList = new ArrayList<>(Arrays.asList(irCodeHex
                    .split(" ")));
            irList.remove(0); // type of remote control;
            // Read as hex; this divisor scales every later duration and also sets the frequency
            // that is inserted at the front.
            int freqDivisor = Integer.parseInt(irList.remove(0), 16);       // frequency
            // divisor
            irList.remove(0); // seq1
            irList.remove(0); // seq2
            // Indexes run from 0 again because the four header words have already been removed, so
            // i = 0 is the first duration word.
            for (int i = 0; i < irList.size(); i++) {
                // Each duration word is read as hex and multiplied by the carrier period,
                // freqDivisor * 0.241246. For example, with divisor 0067, "0010" becomes 398.
                int tmp = (int) Math.round(Integer.parseInt(irList.get(i), 16) * freqDivisor * 0.241246);
                // Each element is replaced in place, so the list keeps its order and size, which
                // sendIrCode relies on when it rebuilds the array.
                irList.set(i, Integer.toString(tmp));
            }
            // The frequency is inserted after the loop so it is not scaled. It is truncated
            // toward zero. For example, a divisor of 100 gives 1000000 / 24.1246 ≈ 41451.5, which
            // becomes 41451.
            irList.add(0, Integer.toString((int) (1000000 / (freqDivisor * 0.241246))));
            // Cleared only after every step above has succeeded, so a failure earlier leaves the
            // hex input as the return value.
            irPatternToSend = "";
            for (String irCode : irList) {
                // Every element, including the last, is followed by a comma; sendIrCode's split
                // discards the trailing empty field.
                irPatternToSend += irCode + ",";
            }
        } catch (Exception ignored) {}
        // On success the result is the decimal string; on any exception it is the original hex
        // text, which sendIrCode cannot parse.
        return irPatternToSend;
    }

    /**
     * KEY_CODE is a view id used as the irCodes key. A failed send does not stop the vibration,
     * because the exception is swallowed first.
     */
    public void pressKey(int KEY_CODE){
        try{
            sendIrCode(KEY_CODE);
        } catch (Exception ignored){}
        // handle vibration
        if(AppPrefs.getInstance(context).isVibrationOn()) {

            // A short buzz of 100 ms confirms the press whether or not the IR send worked.
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

            // VibrationEffect exists only from API 26 (O); older devices use the plain millisecond
            // overload instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each key case passes its own id to pressKey. The numpad case is the only one that
        // changes the layout instead of sending a code.
        switch (v.getId()) {

            case R.id.power: pressKey(R.id.power); break;
            case R.id.voldown: pressKey(R.id.voldown); break;
            case R.id.volup: pressKey(R.id.volup); break;
            case R.id.chanel_up: pressKey(R.id.chanel_up); break;
            case R.id.chanel_down: pressKey(R.id.chanel_down); break;
            case R.id.mute: pressKey(R.id.mute); break;
            case R.id.btn_av: pressKey(R.id.btn_av); break;
            case R.id.chanel_list: pressKey(R.id.chanel_list); break;
            case R.id.index: pressKey(R.id.index); break;
            case R.id.btn_one: pressKey(R.id.btn_one); break;
            case R.id.btn_two: pressKey(R.id.btn_two); break;
            case R.id.btn_three: pressKey(R.id.btn_three); break;
            case R.id.btn_four: pressKey(R.id.btn_four); break;
            case R.id.btn_five: pressKey(R.id.btn_five); break;
            case R.id.btn_six: pressKey(R.id.btn_six); break;
            case R.id.btn_seven: pressKey(R.id.btn_seven); break;
            case R.id.btn_eight: pressKey(R.id.btn_eight); break;
            case R.id.btn_nine: pressKey(R.id.btn_nine); break;
            case R.id.btn_zero: pressKey(R.id.btn_zero); break;
            case R.id.button_up: pressKey(R.id.button_up); break;
            case R.id.button_left: pressKey(R.id.button_left); break;
            case R.id.button_ok: pressKey(R.id.button_ok); break;
            case R.id.button_right: pressKey(R.id.button_right); break;
            case R.id.button_down: pressKey(R.id.button_down); break;
            case R.id.menu: pressKey(R.id.menu); break;
            case R.id.r_buttton: pressKey(R.id.r_buttton); break;
            case R.id.g_buttton: pressKey(R.id.g_buttton); break;
            // Swaps the arrow pad and the number pad. isShown is true only when the view and all
            // of its ancestors are visible, so a hidden parent also sends control to the else
            // branch.
            case R.id.numpad_buttton:

                // First branch: hide the arrows, fade them out and fade the numbers in, then show
                // the number pad.
                if(upDownButtonsLayout.isShown()){
                    upDownButtonsLayout.setVisibility(View.GONE);
                    try{
                        // The animations are static fields of another class; any exception from
                        // them is ignored so the visibility swap still finishes.
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation); // start animation for background
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ignored){}
                    numbersLayout.setVisibility(View.VISIBLE);

                }else{
                    // Reverse swap: the arrow pad is made visible and the number pad hidden before
                    // the animations are attached.
                    upDownButtonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try{
                        // As above, animation failures are ignored so the layouts still change.
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation); // start animation for background

                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ignored){}
                }
                break;

            // Yellow and blue come after the numpad case; switch order does not affect which case
            // matches.
            case R.id.y_buttton: pressKey(R.id.y_buttton); break;

            case R.id.b_buttton: pressKey(R.id.b_buttton); break;



        }
    }

}
