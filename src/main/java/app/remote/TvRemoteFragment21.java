/*
 * Builds a TV remote screen whose buttons send infrared patterns through an IrEmitter. When the
 * view is first created, initViews looks up every button and converts a fixed set of Pronto hex
 * strings with convertProntoCode into comma-separated lists of frequency and durations. It stores
 * each list in irCodes under the matching view id and makes the fragment the click listener for
 * all buttons. A click goes from onClick to pressButton, which calls sendIrCode to parse the
 * stored list and transmit it, then vibrates if the vibration preference is on. The numpad button
 * instead swaps which of two button panels is visible, and irTransmitter, irCodes and the error
 * dialog are shared state set up in onCreateView and read on each press.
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
 * Fragment that is its own click listener, so every button press goes through onClick, which
 * switches on the view id.
 */
public class TvRemoteFragment21 extends Fragment implements View.OnClickListener

{

    /**
     * Button views filled by initViews. Each one is given this fragment as its click listener, so
     * any id missing from the inflated layout would make initViews throw when it reaches that
     * view's setOnClickListener call.
     */
    ImageView powerButton,volDownButton,volUpButton,chanelUpButton,chanelDownButton,
            muteButton,avButton,chanelListButton,indexButton,
            oneButton,twoButton,threeButton,fourButton,fiveButton,
            sixButton,sevenButton,eightButton,nineButton,zeroButton,
            upButton,leftButton,rightButton,downButton,okButton,
            menuButton,redButton,greenButton,numpadButton,yellowButton,blueButton;
    /**
     * Dialog shown when no IR emitter is reported or when sending fails; it is built once in
     * initViews from the hosting activity.
     */
    ExitDialog irErrorNotifier;
    LinearLayout topLayout;
    /**
     * The two panels the numpad button swaps between; after each swap onClick leaves one VISIBLE
     * and the other GONE.
     */
    RelativeLayout upDownLayout,numbersLayout;
    Context context;
    /**
     * Inflated once and then reused: later onCreateView calls return this same view instead of
     * inflating and wiring everything again.
     */
    View rootView;
    IrEmitter irTransmitter;
    /**
     * Raw map from button view id to the string made by convertProntoCode, normally
     * "frequency,duration,duration,...,"; sendIrCode splits it on commas.
     */
    SparseArray irCodes;
    /**
     * Set while the no-emitter dialog counts as shown and cleared by a delayed task one second
     * after a no-emitter press, so quick repeated taps don't stack dialogs.
     */
    boolean errorNotified=false;

    /**
     * Must run after rootView is inflated, since every lookup goes through it; onCreateView calls
     * it right after inflation and before irTransmitter is created.
     */
    private void initViews() {



        // Uses getActivity(), so the fragment must be attached; that holds while onCreateView
        // runs.
        irErrorNotifier = new ExitDialog(getActivity());

        // Each result is cast to ImageView, so a view of another type under one of these ids would
        // throw ClassCastException here.
        powerButton = (ImageView)rootView.findViewById(R.id.power);
        volDownButton = (ImageView)rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView)rootView.findViewById(R.id.volup);
        chanelListButton = (ImageView)rootView.findViewById(R.id.chanel_list);
        indexButton = (ImageView)rootView.findViewById(R.id.index);
        chanelUpButton = (ImageView)rootView.findViewById(R.id.chanel_up);
        chanelDownButton = (ImageView)rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView)rootView.findViewById(R.id.mute);
        avButton = (ImageView)rootView.findViewById(R.id.btn_av);

        oneButton = (ImageView)rootView.findViewById(R.id.btn_one);
        twoButton = (ImageView)rootView.findViewById(R.id.btn_two);
        threeButton = (ImageView)rootView.findViewById(R.id.btn_three);
        fourButton = (ImageView)rootView.findViewById(R.id.btn_four);
        fiveButton = (ImageView)rootView.findViewById(R.id.btn_five);
        sixButton = (ImageView)rootView.findViewById(R.id.btn_six);
        sevenButton = (ImageView)rootView.findViewById(R.id.btn_seven);
        eightButton = (ImageView)rootView.findViewById(R.id.btn_eight);
        nineButton = (ImageView)rootView.findViewById(R.id.btn_nine);
        zeroButton = (ImageView)rootView.findViewById(R.id.btn_zero);

        topLayout = (LinearLayout)rootView.findViewById(R.id.top_layout);
        upDownLayout = (RelativeLayout)rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout)rootView.findViewById(R.id.numbers_layout);

        upButton = (ImageView)rootView.findViewById(R.id.button_up);
        leftButton = (ImageView)rootView.findViewById(R.id.button_left);
        rightButton = (ImageView)rootView.findViewById(R.id.button_right);
        downButton = (ImageView)rootView.findViewById(R.id.button_down);
        okButton = (ImageView)rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView)rootView.findViewById(R.id.menu);
        redButton = (ImageView)rootView.findViewById(R.id.r_buttton);
        greenButton = (ImageView)rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView)rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView)rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView)rootView.findViewById(R.id.b_buttton);

        // The top layout is hidden outright for this remote, and nothing in this class shows it
        // again.
        topLayout.setVisibility(View.GONE);

        // Filled once per inflated view, so each Pronto string is parsed only here and not again
        // on every press.
        irCodes = new SparseArray();

        // Each key is the same id that the button's onClick case passes to pressButton, so a press
        // finds its pattern by view id. A button whose id has no entry here makes sendIrCode fail
        // and show the error toast.
        irCodes.put(R.id.voldown, convertProntoCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.volup, convertProntoCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.chanel_up, convertProntoCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.chanel_down, convertProntoCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.mute, convertProntoCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 03dd"));
        irCodes.put(R.id.btn_av, convertProntoCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 05F7 015B 0057 0016 0E6C"));
        irCodes.put(R.id.chanel_list, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.index, convertProntoCode("0000 0068 0000 0044 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 03dd 0168 00b4 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0016 0016 0043 0016 03dd"));
        irCodes.put(R.id.btn_one, convertProntoCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.btn_two, convertProntoCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.btn_three, convertProntoCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.btn_four, convertProntoCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.btn_five, convertProntoCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.btn_six, convertProntoCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.btn_seven, convertProntoCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.btn_eight, convertProntoCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.btn_nine, convertProntoCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.btn_zero, convertProntoCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.power, convertProntoCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.menu, convertProntoCode("0000 0068 0000 0044 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 03dd 0168 00b4 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.r_buttton, convertProntoCode("0000 0068 0000 0044 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 03dd 0168 00b4 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.g_buttton, convertProntoCode("0000 0068 0000 0044 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 03dd 0168 00b4 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.y_buttton, convertProntoCode("0000 0068 0000 0044 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 03dd 0168 00b4 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.b_buttton, convertProntoCode("0000 0068 0000 0044 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 03dd 0168 00b4 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.button_up, convertProntoCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.button_left, convertProntoCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.button_right, convertProntoCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.button_down, convertProntoCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.button_ok, convertProntoCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));

        // numpadButton is wired too but has no entry in irCodes; onClick handles it separately by
        // swapping the two panels.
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
     * Sends the pattern stored for btn_id. A missing key, a malformed code or any exception from
     * the emitter is caught, the same show() call is made, and a toast is shown.
     * Nothing is rethrown.
     */
    private void sendIrCode(int btn_id) {
        try {
            // Transmits only when hasIrEmitter() returns true. Otherwise the
            // else branch handles the press.
            if (irTransmitter.hasIrEmitter()) {
                // For a missing key String.valueOf gives the text "null". That splits into one
                // element, leaves intPulses empty and then fails in parseInt, which lands in the
                // catch below.
                String irCodeWithspaces = String.valueOf(irCodes.get(btn_id));
                // A trailing comma from convertProntoCode yields no extra element because split
                // drops trailing empty strings, so "39857,552,552," gives three parts.
                String[] arrayStrings = irCodeWithspaces.split(",");
                // Element 0 is the carrier frequency in hertz, so the pulse array is one shorter
                // than the split result. With the three parts above it holds 552 and 552.
                int[] intPulses = new int[arrayStrings.length - 1];
                for (int i = 0; i < intPulses.length; i++) {
                    intPulses[i] = Integer.parseInt(arrayStrings[i + 1]);
                }

                // transmit takes the frequency and alternating on and off durations in
                // microseconds, as ConsumerIrManager.transmit does. If convertProntoCode fell back
                // to the raw hex text, there are no commas and element 0 is the whole spaced
                // string. parseInt then throws, and the catch turns that into the dialog and
                // toast.
                irTransmitter.transmit(Integer.parseInt(arrayStrings[0]), intPulses);
            } else {
                // Logged on every no-emitter press, even when the dialog is suppressed by
                // errorNotified.
                Log.e("LOG", "not supported options");
                // Repeated presses within the one-second window do not call show()
                // again.
                if (!errorNotified) {
                    errorNotified = true;
                    irErrorNotifier.show();
                }
                // A Handler built with no argument posts to the calling thread's looper, which is
                // the main thread since onClick runs there. Each press posts its own reset, so the
                // flag clears one second after the earliest pending press.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorNotified = false;
                    }
                },1000);
            }
        } catch (NullPointerException e) {
            // Reached when irTransmitter or another reference used above is null. The dialog is
            // shown here without the errorNotified guard, so repeated failures show it every time.
            irErrorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any other failure, such as a NumberFormatException from a missing or unconverted
            // code, gets the same dialog and toast.
            irErrorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the same view for the fragment's whole life; only the first call inflates it, builds
     * the code table and creates the emitter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // context is refreshed on every call, even when rootView is reused, so toasts, preferences
        // and the vibrator use the current activity.
        context = getActivity();
        // Everything inside runs once per fragment instance; later calls skip inflation, listener
        // setup and emitter creation and return the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Builds irCodes and the listeners before irTransmitter exists. No press can arrive
            // until the view is returned, so sendIrCode still finds a transmitter.
            initViews();
            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created after initViews; if this stayed null, every press would end in the
            // NullPointerException branch of sendIrCode.
            irTransmitter = IrEmitter.create(context);

            // Any exception while querying the emitter or its carrier frequency ranges is
            // swallowed, so the view is still returned and the buttons stay usable.
            try{
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange r : freqs) {
                        int min = r.getMinFrequency();
                        int max = r.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }

        }
        // The inflate call above passes false for attach, so attaching the returned view is left
        // to the fragment framework.
        return rootView;
    }

    // Converts Pronto Hex code to frequency and duration pulses used by ConsumerIrManager.transmit()

    protected String convertProntoCode(String irCode) {
        // The input is space-separated hex words: a leading word, a frequency word, two count
        // words, then burst durations counted in carrier periods. The first four words are removed
        // and the counts are not checked, so every remaining word is converted whatever the counts
        // say.
        try {
            // Copied into an ArrayList because a list from Arrays.asList alone is fixed-size and
            // would reject the remove and add calls below.
            List<String> arrayCode = new ArrayList<String>(Arrays.asList(irCode.split(" ")));
            String pulseString;
            arrayCode.remove(0);
            // The frequency word is read as hex, so for "0068" otherFreq is 104 and one carrier
            // period is 104 * 0.241246, about 25.09 microseconds.
            int otherFreq = Integer.parseInt(arrayCode.remove(0), 16);
            arrayCode.remove(0);
            arrayCode.remove(0);
            // This must run before the frequency is inserted at index 0. Otherwise the frequency
            // would also be scaled.
            for (int i = 0; i < arrayCode.size(); i++) {
                // Each hex word becomes its value times the carrier period, otherFreq * 0.241246.
                // For example, at "0068", "0016" (22) becomes 552, "0043" (67) becomes 1681 and
                // "0168" (360) becomes 9032.
                arrayCode.set(i, Integer.toString((int) Math.round(Integer.parseInt(arrayCode.get(i), 16) * otherFreq * 0.241246)));
            }
            // Added at the front after the scaling loop: 1000000 divided by the period gives the
            // carrier in hertz, truncated by the cast. For "0068" that is 1000000 / 25.0896, about
            // 39857.2, stored as 39857. A frequency word of "0000" gives a floating-point division
            // by zero, Infinity, which the cast turns into Integer.MAX_VALUE instead of throwing.
            arrayCode.add(0, Integer.toString((int) (1000000 / (otherFreq * 0.241246))));
            pulseString = "";
            Iterator<String> iterator = arrayCode.iterator();
            while (iterator.hasNext()) {
                // Every value, including the last, is followed by a comma, and sendIrCode relies
                // on split ignoring the trailing one. For the input "0000 0068 0000 0001 0016
                // 0016" the result is "39857,552,552,".
                pulseString += iterator.next() + ",";
            }
            return pulseString;
        }
        catch(Exception e)
        {
            // On any parse failure, such as a non-hex word or fewer than four header words, the
            // input is returned unchanged. It has no commas, so sendIrCode later fails to parse it
            // and shows its error dialog and toast.
            return irCode;
        }
    }

    /**
     * Sends the pattern for id and then gives haptic feedback. The feedback happens whether or not
     * sending worked, since sendIrCode catches its own errors and this catch takes anything left.
     */
    public void pressButton(int id)
    {
        try {
            sendIrCode(id);

        } catch (Exception e) {

        }
        // Read on every press, so a change to the vibration setting applies to the next tap
        // without rebuilding the view.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrate for 100 milliseconds

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From VERSION_CODES.O a one-shot VibrationEffect at the default strength is used;
                // older releases fall back to the overload that takes only a duration.
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);

            }
        }
    }



    /**
     * Each IR case passes the view's own id, which is also its irCodes key. An id not listed in
     * the switch, or a button without this listener, does nothing.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId())
        {
            case (R.id.power):
                pressButton(R.id.power);
                break;
            case (R.id.voldown):
                pressButton(R.id.voldown);
                break;
            case (R.id.volup):
                pressButton(R.id.volup);
                break;
            case (R.id.chanel_up):
                pressButton(R.id.chanel_up);
                break;
            case (R.id.chanel_down):
                pressButton(R.id.chanel_down);
                break;
            case (R.id.mute):
                pressButton(R.id.mute);
                break;
            case (R.id.btn_av):
                pressButton(R.id.btn_av);
                break;
            case (R.id.chanel_list):
                pressButton(R.id.chanel_list);
                break;
            case (R.id.index):
                pressButton(R.id.index);
                break;
            case (R.id.btn_one):
                pressButton(R.id.btn_one);
                break;
            case (R.id.btn_two):
                pressButton(R.id.btn_two);
                break;
            case (R.id.btn_three):
                pressButton(R.id.btn_three);
                break;
            case (R.id.btn_four):
                pressButton(R.id.btn_four);
                break;
            case (R.id.btn_five):
                pressButton(R.id.btn_five);
                break;
            case (R.id.btn_six):
                pressButton(R.id.btn_six);
                break;
            case (R.id.btn_seven):
                pressButton(R.id.btn_seven);
                break;
            case (R.id.btn_eight):
                pressButton(R.id.btn_eight);
                break;
            case (R.id.btn_nine):
                pressButton(R.id.btn_nine);
                break;
            case (R.id.btn_zero):
                pressButton(R.id.btn_zero);
                break;
            case (R.id.button_up):
                pressButton(R.id.button_up);
                break;
            case (R.id.button_left):
                pressButton(R.id.button_left);
                break;
            case (R.id.button_right):
                pressButton(R.id.button_right);
                break;
            case (R.id.button_down):
                pressButton(R.id.button_down);
                break;
            case (R.id.button_ok):
                pressButton(R.id.button_ok);
                break;
            case (R.id.menu):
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
                // isShown is true only when the panel and all its ancestors are visible, so with a
                // hidden parent this takes the else branch even if the panel itself is VISIBLE.
                if(upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try{
                        // The fade animations are static fields of another screen class. Any
                        // failure while using them is swallowed, so the visibility swap still
                        // happens, only without animation.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        // setAnimation only attaches the animation to the numbers panel, while
                        // startAnimation on the other panel also starts its animation at once.
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    }catch (Exception e){}
                    numbersLayout.setVisibility(View.VISIBLE);
                }
                else {
                    // Here both visibilities change before the animations are set, the reverse of
                    // the order in the branch above.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    }catch (Exception e){}
                }
        }

    }
}
