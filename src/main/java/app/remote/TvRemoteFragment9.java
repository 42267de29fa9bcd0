/*
 * Turns taps on a TV remote screen into infrared transmissions. When the view is first built, each
 * button view is looked up and given this class as its click listener. Each button id is also
 * paired in a SparseArray with a text pattern that toIrPattern derives from a Pronto hex code. A
 * tap then runs onClick, pressKey and sendIrCode in turn: the stored text is split into a carrier
 * frequency and a timing array, both go to the IrEmitter, and pressKey vibrates if the preference
 * is on. With no emitter, or when parsing or sending throws, an ExitDialog is shown instead, and
 * the no-emitter path holds repeats back for one second. The numpad button sends nothing; it swaps
 * the arrow pad for the number pad.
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
 * Registers itself as the single click listener for every button, so all taps arrive in onClick
 * and are dispatched by the tapped view's id.
 */
public class TvRemoteFragment9 extends Fragment implements View.OnClickListener {

    /**
     * Inflated once and kept across onCreateView calls. Later calls return the same view without
     * running initViews again, so lookups, codes and listeners are set up only once.
     */
    View rootView;
    IrEmitter irTransmitter;
    /**
     * Set to the host activity at the start of every onCreateView call. Toasts, the preference
     * lookup and the vibrator service all read it, so those paths need the fragment attached.
     */
    Context context;
    /**
     * Maps a button's view id to the comma-joined text built by toIrPattern. It is a raw
     * SparseArray, so sendIrCode reads values back by string concatenation. The numpad button has
     * no entry here.
     */
    SparseArray irCodes;
    /**
     * True from the moment the no-emitter dialog is shown until a delayed reset runs. Only
     * sendIrCode reads and writes it.
     */
    boolean isCoolingDown = false;


    /**
     * Shown when there is no emitter or when sending throws. It is created in initViews with the
     * host activity, so it exists before any tap can reach sendIrCode.
     */
    ExitDialog feedbackHelper;

    /**
     * Each of these is found by id in initViews, and that same id is both its key in irCodes and
     * its case in onClick.
     */
    ImageView powerButton, couterUpButton, couterDownButton,
            chanelUpButton, chanelDownButton, muteButton,
            home, avButton, chanelListButton ;

    ImageView oneButton, twoButton, threeButton,
            fourButton, fiveButton, sixButton,
            sevenButton, eightButton, nineButton, zeroButton ;

    ImageView upButton, leftButton, rightButton, downButton, okButton;
    ImageView menuButton, redButton, greenButton, numpadButton, yellowButton, blueButton;

    /**
     * Only one of these two is meant to be on screen at a time, and onClick swaps them when the
     * numpad button is tapped.
     */
    RelativeLayout upDownButtonsLayout, numbersLayout;
    LinearLayout topLayout;




    /**
     * Must run after rootView is inflated, since every lookup goes through it, and before any tap,
     * since it builds irCodes and attaches the listeners. If an id is missing from the layout,
     * findViewById returns null, and the setOnClickListener call for that field throws.
     */
    private void initViews() {
        feedbackHelper = new ExitDialog(getActivity());

        powerButton = rootView.findViewById(R.id.power);
        couterDownButton = rootView.findViewById(R.id.voldown);
        couterUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        chanelListButton = rootView.findViewById(R.id.chanel_list);
        home = rootView.findViewById(R.id.index);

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

        upDownButtonsLayout = rootView.findViewById(R.id.buttons_layout_up_down);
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

        // Hidden right after lookup. Nothing in this class makes it visible again.
        topLayout.setVisibility(View.GONE);



        // Each entry stores the output of toIrPattern, so the hex is converted once here rather
        // than on every tap. The two volume entries are built from an empty string. toIrPattern
        // returns it unchanged, so a tap on either one reaches the parse in sendIrCode with no
        // numbers and ends in its catch branch.
        irCodes = new SparseArray();


        // couterDownButton
        irCodes.put(R.id.voldown, toIrPattern("") );


        // couterUpButton
        irCodes.put(R.id.volup, toIrPattern("") );


        // chanel up button
        irCodes.put(R.id.chanel_up,
                toIrPattern("0000 006D 002F 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0003 0001 0055 0015 0E60 0155 0055 0015 0E60") );


        // chanel down button
        irCodes.put(R.id.chanel_down,
                toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0660 0155 0055 0015 0E57") );

        // mute button
        irCodes.put(R.id.mute,
                toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0043 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60") );

        // av button
        irCodes.put(R.id.btn_av,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0640 0155 0055 0015 0E41") );


        // chanel list button
        irCodes.put(R.id.chanel_list,
                toIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712") );


        // index button
        irCodes.put(R.id.index,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 064B 0156 0055 0016 0E41") );


        // 1 button
        irCodes.put(R.id.btn_one,
                toIrPattern("0000 006D 0023 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0003 0001 0011 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60") );


        // 2 button
        irCodes.put(R.id.btn_two,
                toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0014 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60") );


        // 3 button
        irCodes.put(R.id.btn_three,
                toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60") );


        // 4 button
        irCodes.put(R.id.btn_four,
                toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60") );


        // 5 button
        irCodes.put(R.id.btn_five,
                toIrPattern("0000 006D 0022 0010 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60") );


        // 6 button
        irCodes.put(R.id.btn_six,
                toIrPattern("0000 006D 0022 0010 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F") );


        // 7 button
        irCodes.put(R.id.btn_seven,
                toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60") );


        // 8 button
        irCodes.put(R.id.btn_eight,
                toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60") );


        // 9 button
        irCodes.put(R.id.btn_nine,
                toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60") );


        // 0 button
        irCodes.put(R.id.btn_zero,
                toIrPattern("0000 006E 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F") );


        // power button
        irCodes.put(R.id.power,
                toIrPattern("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0154 0056 0015 0E3F") );


        // menu button
        irCodes.put(R.id.menu,
                toIrPattern("0000 006E 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E") );


        // r button
        irCodes.put(R.id.r_buttton,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42") );

        // g button
        irCodes.put(R.id.g_buttton,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43") );

        // y button
        irCodes.put(R.id.y_buttton,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42") );


        // b button
        irCodes.put(R.id.b_buttton,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42") );


        // up button
        irCodes.put(R.id.button_up,
                toIrPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F") );

        // left button
        irCodes.put(R.id.button_left,
                toIrPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E") );


        // right button
        irCodes.put(R.id.button_right,
                toIrPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E") );


        // down button
        irCodes.put(R.id.button_down,
                toIrPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E") );


        // ok button
        irCodes.put(R.id.button_ok,
                toIrPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F") );


        // set onClick listeners for all buttons
        powerButton.setOnClickListener(this);
        couterDownButton.setOnClickListener(this);
        couterUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        chanelListButton.setOnClickListener(this);
        home.setOnClickListener(this);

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
        // numpadButton shares the same listener but has no entry in irCodes. onClick handles it by
        // swapping layouts instead of calling pressKey.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    }

    /**
     * Looks up the text for the view id, splits it at commas into the frequency and the timings,
     * and transmits them. A key with no entry becomes the text "null", which fails to parse and
     * lands in the catch branches.
     */
    private void sendIrCode(int key) {
        try {

            // Only when hasIrEmitter() returns true is anything transmitted.
            // Otherwise the feedback path runs.
            if (irTransmitter.hasIrEmitter()) {
                // The empty concatenation turns the stored Object into a String, because irCodes
                // is a raw SparseArray.
                String irCode = irCodes.get(key) + "";
                String irCodePattern = irCode;
                // The trailing comma left by toIrPattern produces no empty last element, because
                // String.split drops trailing empty strings. For example, "41451,52,78," splits
                // into three parts.
                String irPatternArray[] = irCodePattern.split(",");
                // Element 0 holds the frequency, so the timing array is one slot shorter than the
                // split result. With three parts it holds two timings, read from index 1 onward.
                int irPattern[] = new int[irPatternArray.length - 1];
                for (int i = 0; i < irPattern.length; i++) {
                    irPattern[i] = Integer.parseInt(irPatternArray[i + 1]);
                }
                // Parsed after the loop, so a bad timing throws before the frequency is read.
                // Either failure goes to the catch branches below.
                int frequency = Integer.parseInt(irPatternArray[0]);
                // Hands the frequency and the timing array to the emitter created in onCreateView.
                irTransmitter.transmit(frequency, irPattern);
            } else {
                Log.e("LOG", "not supported options");
                // isCoolingDown limits show() to one call until a delayed reset
                // clears the flag. Every unsupported press posts its own reset, so a reset queued
                // by an earlier tap can reopen the window less than a second after the latest tap.
                if (!isCoolingDown) {
                    isCoolingDown = true;
                    feedbackHelper.show();
                }
                // allow the feedback again after one second
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The Handler was created without a looper argument, so it uses the
                        // calling thread's looper. For a click that is the main thread, so the
                        // flag is only touched from that thread.
                        isCoolingDown = false;
                    }
                }, 1000);
            }

        } catch (NullPointerException e) {
            // Both catch branches react the same way, with show() and an error
            // toast, and neither uses the cooldown from above.
            feedbackHelper.show();
            // An exception thrown here, for example from getResources on a detached fragment,
            // escapes sendIrCode and is swallowed by the catch in pressKey.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            feedbackHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uses the cached rootView when one exists, so views, codes, listeners and the emitter are set
     * up only on the first call. context is refreshed on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {
            // Inflated without attaching to container. The fragment framework adds the returned
            // view itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs right after inflation because initViews reads rootView. irCodes and the
            // listeners are therefore ready before this method returns the view.
            initViews();
            ConsumerIrManager mCIR = (ConsumerIrManager)context.
                    getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created after initViews. No tap can reach sendIrCode before the view is returned and
            // shown, so the emitter is in place first.
            irTransmitter = IrEmitter.create(context);
            try{
                irTransmitter.hasIrEmitter();
            } catch (Exception e){

            }

            // Query the supported carrier frequencies
            try {
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies()) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }
        }
        // Later calls return this same instance, so its visibility state and listeners carry over.
        return rootView;
    }

    /**
     * Converts a Pronto hex code into text of the form "frequency,t1,t2,...,". It drops the first
     * word and reads the second as the frequency word. It then skips the two sequence-length
     * words, multiplies every remaining hex value by 26 and puts the derived frequency in front.
     * Any exception, such as bad hex or too few words, returns the input unchanged, and an empty
     * string comes back as it went in.
     */
    protected String toIrPattern(String pronto) {

        try{
            String timingsText, part;
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // throws on remove or add.
            List<String> timings = new ArrayList<String>(Arrays.asList(pronto.split(" ")));
            // Drops the first word without reading it.
            timings.remove(0);

            // Get frequency
            part = timings.remove(0);
            // Givens hex, need to convert into decimal
            int timingBase = Integer.parseInt(part, 16);
            // Skip the two sequence lengths
            timings.remove(0);
            // Neither count is read, so the once and repeat sequences both stay in the list, in
            // order, and are transmitted together as one pattern.
            timings.remove(0);

            // Convert codes to decimal
            for (int i = 0; i < timings.size(); i++) {
                timingsText = timings.get(i);
                // Each value is scaled by the fixed factor 26, not by a period derived from the
                // frequency word. For example, "0002" becomes 52 and "0003" becomes 78.
                timings.set(i, Integer.toString(Integer.parseInt(timingsText, 16) * 26));
            }

            // Frequency goes first, followed by the timings
            timings.add(0, Integer.toString((int) (1_000_000 / (timingBase * 0.241246))));
            // The value inserted just above works like this: a frequency word of "0064" (100)
            // gives 1,000,000 / 24.1246, truncated to 41451. So "0000 0064 0000 0001 0002 0003"
            // ends as "41451,52,78,".
            timingsText = "";
            for (String timing : timings) {
                // Every value is followed by a comma, so converted text ends with one. sendIrCode
                // relies on split dropping it.
                timingsText += timing + ",";
            }
            pronto = timingsText;
        } catch (Exception e){

        }
        // Either the converted text or, after any exception, the original Pronto string.
        return pronto;
    }


    /**
     * Sends the code, then vibrates for 100 ms when the vibration preference is on, whether or not
     * anything was transmitted. Exceptions from sendIrCode are swallowed here, including ones
     * thrown inside its own catch branches, so the vibration step still runs.
     */
    public void pressKey(int key) {
        try {
            sendIrCode(key);
        } catch (Exception e) {

        }

        // Read on every tap, so a change to the preference takes effect on the next press.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26 (O). Older devices take the overload that
            // accepts milliseconds directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                //deprecated in API 26
                vibrator.vibrate(100); // vibrate for 100 milliseconds
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every IR case passes the tapped view's own id, which is also its key in irCodes. An id
        // with no case falls through the switch and nothing happens.
        switch (v.getId()) {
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
            case R.id.index:
                pressKey(R.id.index);
                break;
            case R.id.menu:
                pressKey(R.id.menu);
                break;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                break;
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
            case R.id.button_up:
                pressKey(R.id.button_up);
                break;
            case R.id.button_down:
                pressKey(R.id.button_down);
                break;
            case R.id.button_left:
                pressKey(R.id.button_left);
                break;
            case R.id.button_right:
                pressKey(R.id.button_right);
                break;
            case R.id.button_ok:
                pressKey(R.id.button_ok);
                break;
            // Sends no IR code and skips the vibration in pressKey. It only toggles which of the
            // two layouts is on screen.
            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible, and it
                // decides which way the swap goes.
                if (upDownButtonsLayout.isShown()) {
                    upDownButtonsLayout.setVisibility(View.GONE);
                    try{
                        // The animations are static fields of another class. Any exception from
                        // these calls is swallowed, so the visibility change still happens, just
                        // without animation.
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e){

                    }

                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // This reverse swap sets both visibilities before starting the animations, the
                    // opposite order to the branch above.
                    upDownButtonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try{
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e){

                    }
                }
                break;


       }
    }
}
