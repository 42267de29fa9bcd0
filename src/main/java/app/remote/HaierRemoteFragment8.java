/*
 * Drives an on-screen TV remote: it inflates a layout, maps each button's view id to an infrared
 * pattern, and sends that pattern when the button is tapped. onCreateView inflates the layout once
 * and calls initViews, which finds the buttons, converts each hex pattern string with
 * buildIrFrames into a comma-separated list stored in irCodes, and registers the fragment as click
 * listener; only after that is irManager created. A tap flows from onClick to pressButton to
 * sendIrCode, which parses the stored list and hands it to irManager.transmit, and pressButton
 * then may vibrate. The numpad button sends nothing and instead swaps which of two button panels
 * is visible. When no emitter is present an error dialog is shown, and the sending flag with a
 * delayed reset keeps it from opening again on rapid taps.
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
 * Acts as its own click listener, so every button registered in initViews routes through onClick
 * by view id.
 */
public class HaierRemoteFragment8 extends Fragment implements View.OnClickListener {

    /**
     * Set to the hosting activity at the start of each onCreateView and used for the toast, the
     * vibrator service and AppPrefs, so it is null until the first onCreateView runs.
     */
    Context context;

    /**
     * Inflated once and kept across onCreateView calls; initViews and every button field depend on
     * it being non-null.
     */
    View rootView;
    /**
     * Created in initViews with the activity; shown both when no emitter is found and when sending
     * throws.
     */
    ExitDialog errorDialog;

    /**
     * Must run after rootView is inflated, since every lookup goes through rootView.findViewById;
     * an id absent from the layout leaves its field null, and the matching setOnClickListener call
     * below would then throw NullPointerException.
     */
    private void initViews() {
        errorDialog = new ExitDialog(getActivity());
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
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

        // The top layout is hidden for this remote; with GONE it stays in the view tree but takes
        // no space.
        topLayout.setVisibility(View.GONE);

        // Keys are view ids and values are the strings returned by buildIrFrames; because the
        // SparseArray is raw, get returns Object, which sendIrCode turns back into text with
        // String.valueOf.
        irCodes = new SparseArray();

        // vol down
        irCodes.put(R.id.voldown, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0628 0156 0055 0015 0E4D"));
        // vol up
        irCodes.put(R.id.volup, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0627 0156 0055 0015 0E4D"));
        // chanel up
        irCodes.put(R.id.chanel_up, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0628 0156 0055 0015 0E4E"));
        // chanel down
        irCodes.put(R.id.chanel_down, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0627 0156 0055 0015 0E4E"));
        // mute
        irCodes.put(R.id.mute, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4D"));
        // btn av
        irCodes.put(R.id.btn_av, buildIrFrames("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        // chanel_list
        irCodes.put(R.id.chanel_list, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0688 0155 0055 0015 0E4F"));

        // index
        irCodes.put(R.id.index, buildIrFrames("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0628 0156 0055 0015 0E4D"));


        // 1
        irCodes.put(R.id.btn_one, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4D"));
        // 2
        irCodes.put(R.id.btn_two, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4E"));
        // 3
        irCodes.put(R.id.btn_three, buildIrFrames("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0627 0156 0055 0015 0E4D"));
        // 4
        irCodes.put(R.id.btn_four, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0628 0156 0055 0015 0E4E"));
        // 5
        irCodes.put(R.id.btn_five, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4D"));
        // 6
        irCodes.put(R.id.btn_six, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0628 0156 0055 0015 0E4D"));
        // 7
        irCodes.put(R.id.btn_seven, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0628 0156 0055 0015 0E4D"));
        // 8
        irCodes.put(R.id.btn_eight, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4E"));
        // 9
        irCodes.put(R.id.btn_nine, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0628 0156 0055 0015 0E4D"));
        // 0
        irCodes.put(R.id.btn_zero, buildIrFrames("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0628 0156 0055 0015 0E4D"));
        // power
        irCodes.put(R.id.power, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4D"));

        // The menu and colour buttons use the same conversion as above; every id put here must
        // also reach pressButton through a case in onClick, or its pattern is never sent, and
        // numpad_buttton deliberately gets no entry.
        irCodes.put(R.id.menu, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0628 0156 0055 0015 0E4E"));
        irCodes.put(R.id.r_buttton, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4D"));
        irCodes.put(R.id.g_buttton, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4D"));
        irCodes.put(R.id.y_buttton, buildIrFrames("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0628 0156 0055 0015 0E4D"));
        irCodes.put(R.id.b_buttton, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0626 0156 0055 0015 0E4D"));

        // button up
        irCodes.put(R.id.button_up, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0627 0156 0055 0015 0E4E"));
        // button left
        irCodes.put(R.id.button_left, buildIrFrames("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0628 0156 0055 0015 0E4D"));
        // button right
        irCodes.put(R.id.button_right, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4D"));
        // button down
        irCodes.put(R.id.button_down, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0628 0156 0055 0015 0E4D"));
        // button ok
        irCodes.put(R.id.button_ok, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0627 0156 0055 0015 0E4E"));

        // Registration covers every button field, including numpadButton, which has no IR pattern
        // and is handled as a panel toggle in onClick.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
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
     * Created in onCreateView after initViews, so it is still null while the map is built;
     * sendIrCode relies on it being set before any click arrives.
     */
    IrEmitter irManager;
    /**
     * View id to comma-separated pattern, filled once in initViews and only read afterwards.
     */
    SparseArray irCodes;
    /**
     * True from the moment the no-emitter dialog is shown until a posted reset clears it 1000 ms
     * later, so failing taps in between skip opening the dialog again.
     */
    boolean sending = false;

    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView chanelUpButton;
    ImageView chanelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView chanelListButton;
    ImageView indexButton;
    ImageView btnOne;
    ImageView btnTwo;
    ImageView btnThree;
    ImageView btnFour;
    ImageView btnFive;
    ImageView btnSix;
    ImageView btnSeven;
    ImageView btnEight;
    ImageView btnNine;
    ImageView btnZero;
    /**
     * These containers are not buttons: topLayout is hidden in initViews, and the other two are
     * swapped by the numpad button.
     */
    LinearLayout topLayout;
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;
    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonOk;
    ImageView menuButton;
    ImageView rButton;
    ImageView gButton;
    ImageView numpadButton;
    ImageView yButton;
    ImageView bButton;

    /**
     * Sends the pattern stored for a view id when hasIrEmitter returns true.
     * Otherwise it logs and calls errorDialog, at most once per reset period.
     */
    private void sendIrCode(int id){
        try {
            // The emitter is queried on every tap rather than once, so the branch taken reflects
            // the emitter at the moment of sending.
            if (irManager.hasIrEmitter()) {
                // String.valueOf on the raw map value gives the text built by buildIrFrames; for
                // an id with no entry it yields "null", which makes the parseInt below throw and
                // lands in the general catch.
                String stringCommandPulses = String.valueOf(irCodes.get(id));
                // split drops the trailing empty item left by buildIrFrames' final comma, so for
                // "38028,8892,4446," the items are just the three numbers; item 0 feeds transmit's
                // first argument and the rest are the durations.
                String[] itemsList = stringCommandPulses.split(",");
                // One slot fewer than the items because item 0 is passed separately; if
                // buildIrFrames had returned the raw hex string unchanged there is a single item,
                // the array is empty, and parsing that whole string throws NumberFormatException.
                int[] list = new int[itemsList.length-1];
                for (int i=0; i< list.length; i++){
                    list[i] = Integer.parseInt(itemsList[i+1]);
                }
                // With the example above, transmit receives 38028 as its first argument and the
                // array {8892, 4446}.
                irManager.transmit(Integer.parseInt(itemsList[0]), list);
            } else {
                Log.e("LOG", "not supported options");

                // Only the first failing tap in a reset window opens the dialog; later taps while
                // sending is true only log.
                if (!sending){
                    sending = true;
                    errorDialog.show();
                }
                // for anti bounce
                Handler handler = new Handler();
                // A new reset is posted on every failing tap, each clearing the flag 1000 ms after
                // its own tap; the no-argument Handler binds to the calling thread's looper, which
                // is the main thread when called from onClick.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sending = false;
                    }
                }, 1000);

            }
        } catch (NullPointerException npexception){
            // Both catch blocks show the dialog and a toast without checking sending, so repeated
            // failing taps each open it; the NullPointerException case covers, for example,
            // irManager not yet created.
            errorDialog.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception exception){
            errorDialog.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is refreshed on every call, while the view below is built only on the first.
        context= getActivity();
        // Reusing rootView keeps the button fields, listeners and irCodes from the first
        // inflation, so initViews runs once per fragment instance.
        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // init views
            initViews();

            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // The emitter wrapper is created only after initViews, so irCodes is complete before
            // any send can use it.
            irManager = IrEmitter.create(context);

            // Any exception from querying the emitter here is swallowed so the view is still
            // returned; a missing emitter is reported later, on tap, by sendIrCode.
            try {
                irManager.hasIrEmitter();
                if (irManager.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irManager.getCarrierFrequencies();

                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                    range.getMinFrequency();
                    range.getMaxFrequency();
                    }


                }
            } catch (Exception ex){}
        }

        return rootView;
    }
    /**
     * Converts a space-separated hex pattern into a comma-separated decimal list that sendIrCode
     * parses: the first word is dropped, the second is parsed as hex n and replaced by 1000000 /
     * (n * 0.241246), the third and fourth are dropped, and each remaining word is parsed as hex
     * and multiplied by 26. For "0000 006D 0022 0002 0156 00AB", 006D is 109, 109 * 0.241246 is
     * about 26.296, giving 38028 after truncation; 0156 is 342 giving 8892 and 00AB is 171 giving
     * 4446, so the result is "38028,8892,4446,".
     */
    protected String buildIrFrames(String rawIr) {
        try {
            // Copied into an ArrayList because Arrays.asList is fixed-size and the remove calls
            // below need a resizable list.
            List<String> splittedPattern = new ArrayList<String>(Arrays.asList(rawIr.split(" ")));
            splittedPattern.remove(0);
            int oscillationTimeMicroS = Integer.parseInt(splittedPattern.remove(0), 16);
            // The double constant keeps the division in floating point and the cast truncates
            // toward zero; a second word of 0000 would divide by zero, giving Infinity, which
            // casts to Integer.MAX_VALUE rather than throwing.
            oscillationTimeMicroS = (int) ((1000000) / (oscillationTimeMicroS * 0.241246));
            splittedPattern.remove(0);
            splittedPattern.remove(0);
            for (int i = 0; i < splittedPattern.size(); i++) {
                // The multiplier 26 is fixed and does not depend on the word parsed above;
                // durations keep their original order, so 0015 becomes 546 and 0040 becomes 1664.
                int pauseTimeMicroS = Integer.parseInt(splittedPattern.get(i), 16) * 26;
                splittedPattern.set(i, Integer.toString(pauseTimeMicroS));
            }
            // The converted second word goes back to the front so it becomes item 0 when
            // sendIrCode splits the string.
            splittedPattern.add(0, Integer.toString(oscillationTimeMicroS));
            String strReturn = "";
            for (String patternItem : splittedPattern) {
                // Every item, including the last, is followed by a comma; sendIrCode's split
                // discards the trailing empty item.
                strReturn += patternItem + ",";
            }
            return strReturn;
        } catch (Exception ex) {

        }
        // Any parse failure, such as a non-hex word or fewer than four words making remove(0)
        // throw, falls back to the raw input, which sendIrCode then cannot parse and reports as an
        // error instead of sending.
        return rawIr;
    }

    /**
     * sendIrCode handles its own failures, so the outer catch only guards anything it lets
     * through; the vibration below follows whether or not the pattern was sent.
     */
    public void pressButton(int id ) {
        try {
            sendIrCode(id);
        } catch (Exception e) {}

        // AppPrefs is read on every press, so a change to the vibration setting takes effect on
        // the next tap.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            long milliseconds = 100; //Vibrate for 100 milliseconds
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26, so older devices use the plain duration
            // overload.
            if (Build.VERSION.SDK_INT >= 26) {

                v.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));

            } else {
                v.vibrate(milliseconds);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Each IR case passes the clicked id unchanged to pressButton, which looks it up in
        // irCodes; ids not listed here are ignored.
        int id = v.getId();
        switch (id){
            // vol down
            case R.id.voldown :
                pressButton(R.id.voldown);
                break;
            //vol up
            case R.id.volup :
                pressButton(R.id.volup);
                break;
            // chanel up
            case R.id.chanel_up :
                pressButton(R.id.chanel_up);
                break;
            // chanel down
            case R.id.chanel_down :
                pressButton(R.id.chanel_down);
                break;
            // mute
            case R.id.mute :
                pressButton(R.id.mute);
                break;
            // btn av
            case R.id.btn_av :
                pressButton(R.id.btn_av);
                break;
            // chanel list
            case R.id.chanel_list :
                pressButton(R.id.chanel_list);
                break;
            // index
            case R.id.index :
                pressButton(R.id.index);
                break;
            // 1
            case R.id.btn_one :
                pressButton(R.id.btn_one);
                break;
            // 2
            case R.id.btn_two :
                pressButton(R.id.btn_two);
                break;
            // 3
            case R.id.btn_three :
                pressButton(R.id.btn_three);
                break;
            // 4
            case R.id.btn_four :
                pressButton(R.id.btn_four);
                break;
            // 5
            case R.id.btn_five :
                pressButton(R.id.btn_five);
                break;
            // 6
            case R.id.btn_six :
                pressButton(R.id.btn_six);
                break;
            // 7
            case R.id.btn_seven :
                pressButton(R.id.btn_seven);
                break;
            // 8
            case R.id.btn_eight :
                pressButton(R.id.btn_eight);
                break;
            // 9
            case R.id.btn_nine :
                pressButton(R.id.btn_nine);
                break;
            // 0
            case R.id.btn_zero :
                pressButton(R.id.btn_zero);
                break;
            // power
            case R.id.power :
                pressButton(R.id.power);
                break;

            // menu
             case R.id.menu :
                pressButton(R.id.menu);
                break;

            // red button
            case R.id.r_buttton :
                pressButton(R.id.r_buttton);
                break;

            // green button
            case R.id.g_buttton :
                pressButton(R.id.g_buttton);
                break;

            // yellow button
            case R.id.y_buttton :
                pressButton(R.id.y_buttton);
                break;

            // blue button
            case R.id.b_buttton :
                pressButton(R.id.b_buttton);
                break;

            // button_up
            case R.id.button_up :
                pressButton(R.id.button_up);
                break;

            // button_left
            case R.id.button_left :
                pressButton(R.id.button_left);
                break;

            // button_right
            case R.id.button_right :
                pressButton(R.id.button_right);
                break;

            // button_down
            case R.id.button_down :
                pressButton(R.id.button_down);
                break;

            // button_ok
            case R.id.button_ok :
                pressButton(R.id.button_ok);
                break;

            // This button has no pattern in irCodes and instead swaps the arrow panel and the
            // number panel.
            case R.id.numpad_buttton :
                // isShown also requires every ancestor to be visible, so if the whole remote is
                // hidden this takes the else branch even when the panel itself is VISIBLE.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // Animation failures, for example if the shared static animations are not
                        // set, are swallowed so the visibility swap still completes.
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Here visibility is switched before the animations are applied, whereas the
                    // branch above hides the arrow panel first and shows the number panel only
                    // after the animations.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e){
                    }
                }

                break;
        }
    }
}
