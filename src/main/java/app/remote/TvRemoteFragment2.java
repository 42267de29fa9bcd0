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
 * Sends fixed IR codes from one remote layout. Each key's view id is also its key in irCodes.
 */
public class TvRemoteFragment2 extends Fragment implements View.OnClickListener {

    ExitDialog errorHelper;

    /**
     * Set while the dialog has just been shown for a refused press. It is cleared one second later
     * by a posted Runnable.
     */
    boolean errorCooldown = false;
    Context context;
    View rootView;

    LinearLayout topLayout;
    RelativeLayout upDownLayout, numbersLayout;
    ImageView powerButton, volumeDownButton, volumeUpButton, channelUpButton, channelDownButton, muteButton, avButton;
    ImageView channelListButton, indexButton, oneButton, twoButton, threeButton, fourButton, fiveButton;
    ImageView sixButton, sevenButton, eightButton, nineButton, zeroButton, dpadUpButton, dpadLeftButton;
    ImageView dpadRightButton, dpadDownButton, dpadOkButton, menuButton, redButton, greenButton;
    ImageView yellowButton, blueButton, numpadButton;

    IrEmitter irTransmitter;
    /**
     * This is a raw SparseArray whose values are the Strings from buildIrFrames, read back through
     * String.valueOf.
     */
    SparseArray irCodes;

    /**
     * Must run after rootView is inflated, since every lookup goes through it. errorHelper is
     * created first because every failure path in transmitCode uses it.
     */
    private void initViews() {
        errorHelper = new ExitDialog(getActivity());

        powerButton = (ImageView) rootView.findViewById(R.ViewId.power);
        volumeDownButton = (ImageView) rootView.findViewById(R.ViewId.voldown);
        volumeUpButton = (ImageView) rootView.findViewById(R.ViewId.volup);
        channelUpButton = (ImageView) rootView.findViewById(R.ViewId.chanel_up);
        channelDownButton = (ImageView) rootView.findViewById(R.ViewId.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.ViewId.mute);
        avButton = (ImageView) rootView.findViewById(R.ViewId.btn_av);
        channelListButton = (ImageView) rootView.findViewById(R.ViewId.chanel_list);
        indexButton = (ImageView) rootView.findViewById(R.ViewId.index);

        oneButton = (ImageView) rootView.findViewById(R.ViewId.btn_one);
        twoButton = (ImageView) rootView.findViewById(R.ViewId.btn_two);
        threeButton = (ImageView) rootView.findViewById(R.ViewId.btn_three);
        fourButton = (ImageView) rootView.findViewById(R.ViewId.btn_four);
        fiveButton = (ImageView) rootView.findViewById(R.ViewId.btn_five);
        sixButton = (ImageView) rootView.findViewById(R.ViewId.btn_six);
        sevenButton = (ImageView) rootView.findViewById(R.ViewId.btn_seven);
        eightButton = (ImageView) rootView.findViewById(R.ViewId.btn_eight);
        nineButton = (ImageView) rootView.findViewById(R.ViewId.btn_nine);
        zeroButton = (ImageView) rootView.findViewById(R.ViewId.btn_zero);
        topLayout = (LinearLayout) rootView.findViewById(R.ViewId.top_layout);
        upDownLayout = (RelativeLayout) rootView.findViewById(R.ViewId.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.ViewId.numbers_layout);

        dpadUpButton = (ImageView) rootView.findViewById(R.ViewId.button_up);
        dpadLeftButton = (ImageView) rootView.findViewById(R.ViewId.button_left);
        dpadRightButton = (ImageView) rootView.findViewById(R.ViewId.button_right);
        dpadDownButton = (ImageView) rootView.findViewById(R.ViewId.button_down);
        dpadOkButton = (ImageView) rootView.findViewById(R.ViewId.button_ok);
        menuButton = (ImageView) rootView.findViewById(R.ViewId.menu);
        redButton = (ImageView) rootView.findViewById(R.ViewId.r_buttton);
        greenButton = (ImageView) rootView.findViewById(R.ViewId.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.ViewId.numpad_buttton);
        yellowButton = (ImageView) rootView.findViewById(R.ViewId.y_buttton);
        blueButton = (ImageView) rootView.findViewById(R.ViewId.b_buttton);

        // topLayout is hidden at start, and nothing in this class shows it again.
        topLayout.setVisibility(View.GONE);

        // Keys are view ids, so onClick can pass the clicked id straight through. numpad_buttton
        // has no entry because it only switches layouts.
        irCodes = new SparseArray();

        // All codes are converted once here, when the view is created, not on every press.
        irCodes.put(R.ViewId.voldown, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.ViewId.volup, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.ViewId.chanel_up, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.ViewId.chanel_down, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.ViewId.mute, buildIrFrames("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E40"));
        irCodes.put(R.ViewId.btn_av, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.ViewId.chanel_list, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        // This code has a different header: carrier word 0067, no first-section pairs and 13 pairs
        // in the second. It converts to about 40244 Hz instead of 37683.
        irCodes.put(R.ViewId.index, buildIrFrames("0000 0067 0000 000D 0060 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040A"));
        irCodes.put(R.ViewId.btn_one, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.ViewId.btn_two, buildIrFrames("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E3F"));
        irCodes.put(R.ViewId.btn_three, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.ViewId.btn_four, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.ViewId.btn_five, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.ViewId.btn_six, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.ViewId.btn_seven, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.ViewId.btn_eight, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.ViewId.btn_nine, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.ViewId.btn_zero, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.ViewId.power, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.ViewId.menu, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.ViewId.r_buttton, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.ViewId.g_buttton, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.ViewId.y_buttton, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.ViewId.b_buttton, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.ViewId.button_up, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.ViewId.button_left, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.ViewId.button_right, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.ViewId.button_down, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.ViewId.button_ok, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));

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
        dpadUpButton.setOnClickListener(this);
        dpadLeftButton.setOnClickListener(this);
        dpadRightButton.setOnClickListener(this);
        dpadDownButton.setOnClickListener(this);
        dpadOkButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Sends the converted code stored under a view id. No exception leaves this method: refusals
     * and failures show the dialog instead.
     */
    private void transmitCode(int code) {
        try {
            // Nothing is sent unless this returns true. A false result takes the dialog path below
            // instead.
            if (irTransmitter.hasIrEmitter()) {
                // For an id with no stored code, get returns null and String.valueOf gives the
                // text "null". Parsing that below throws NumberFormatException, which ends in the
                // generic catch.
                String full = String.valueOf(irCodes.get(code));
                // a[0] is the carrier in Hz and the rest are on/off durations in microseconds, as
                // built by buildIrFrames. A code that failed conversion has no commas, so the
                // pattern is empty and parsing a[0] throws.
                String[] a = full.split(",");
                int[] pattern = new int[a.length - 1];
                for (int i = 0; i < pattern.length; i += 1) {
                    pattern[i] = Integer.parseInt(a[i + 1]);
                }
                irTransmitter.transmit(Integer.parseInt(a[0]), pattern);
            } else {
                Log.e("LOG", "not supported options");
                // errorCooldown limits the dialog to one showing until the delayed reset below
                // clears the flag.
                if (!errorCooldown) {
                    errorCooldown = true;
                    errorHelper.show();
                }
                // A reset is posted on every refused press, so the flag clears one second after
                // the press that set it, even if more presses follow. The Handler uses the calling
                // thread's looper, which is the UI thread for clicks.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorCooldown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException ex) {
            errorHelper.show();
            Toast.makeText(context, getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            errorHelper.show();
            Toast.makeText(context, getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Re-read on every call, even when the cached view is returned.
        context = getActivity();
        // The inflated view is kept across onCreateView calls. When it already exists, it is
        // returned as is, and initViews, the code table and the emitter are not rebuilt.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            ConsumerIrManager m = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // transmitCode relies on irTransmitter being assigned here, after the code table is
            // filled.
            irTransmitter = IrEmitter.create(context);
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter())
                    for (ConsumerIrManager.CarrierFrequencyRange r : irTransmitter.getCarrierFrequencies()) {
                        r.getMinFrequency();
                        r.getMaxFrequency();
                    }
            } catch (Exception ex) {
            }
        }
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form;
    // returns the input unchanged if it cannot be parsed.
    protected String buildIrFrames(String irCode) {
        // Expected layout is a leading word, the carrier word, two pair-count words, then
        // durations. Only the carrier word and the durations are used. The counts are dropped, so
        // both duration sections end up back to back in one pattern.
        try {
            String[] timings = irCode.split(" ");
            List<String> timingsList = new ArrayList<>(Arrays.asList(timings));
            timingsList.remove(0);
            // The carrier word is hex: 006E is 110.
            int frequency = Integer.parseInt(timingsList.remove(0), 16);
            timingsList.remove(0);
            timingsList.remove(0);
            for (int i = 0; i < timingsList.size(); i++) {
                int duration = Integer.parseInt(timingsList.get(i), 16);
                // Each duration is a cycle count times the carrier period, frequency * 0.241246. At
                // 0067, 0154 (340) becomes 8448, 0015 (21) becomes 522 and 0040 (64) becomes 1590.
                timingsList.set(i, Integer.toString((int) Math.round(duration * frequency * 0.241246)));
            }
            // 110 * 0.241246 = 26.537, and 1000000 / 26.537 gives 37683 after the int cast
            // truncates. The word 0067 (103) gives 40244.
            double conversionFactor = 1000000 / (frequency * 0.241246);
            timingsList.add(0, Integer.toString((int) conversionFactor));
            // irCode is reassigned only after every word has parsed. A failure anywhere above
            // therefore returns the original space-separated text.
            irCode = "";
            for (String value : timingsList) {
                // Every value, the last included, is followed by a comma. String.split drops the
                // trailing empty field when transmitCode reads it back.
                irCode = irCode + value + ",";
            }
        } catch (Exception ex) {
        }
        return irCode;
    }

    /**
     * Vibration follows every press, whether or not a code was sent, because transmit errors never
     * reach this point.
     */
    public void sendKey(int v) {
        try {
            transmitCode(v);
        } catch (Exception ee) {
        }
        if (AppPrefs.getInstance(context).isVibrationOn() == true) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists from API 26. Older devices use the plain millisecond call,
            // with the same 100 ms length.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each case sends the clicked id itself. A view id without a case does nothing.
        switch (v.getId()) {

            case R.ViewId.power:
                sendKey(R.ViewId.power);
                break;

            case R.ViewId.voldown:
                sendKey(R.ViewId.voldown);
                break;

            case R.ViewId.volup:
                sendKey(R.ViewId.volup);
                break;

            case R.ViewId.chanel_up:
                sendKey(R.ViewId.chanel_up);
                break;

            case R.ViewId.chanel_down:
                sendKey(R.ViewId.chanel_down);
                break;

            case R.ViewId.mute:
                sendKey(R.ViewId.mute);
                break;

            case R.ViewId.btn_av:
                sendKey(R.ViewId.btn_av);
                break;

            case R.ViewId.chanel_list:
                sendKey(R.ViewId.chanel_list);
                break;

            case R.ViewId.index:
                sendKey(R.ViewId.index);
                break;

            case R.ViewId.btn_one:
                sendKey(R.ViewId.btn_one);
                break;

            case R.ViewId.btn_two:
                sendKey(R.ViewId.btn_two);
                break;

            case R.ViewId.btn_three:
                sendKey(R.ViewId.btn_three);
                break;

            case R.ViewId.btn_four:
                sendKey(R.ViewId.btn_four);
                break;

            case R.ViewId.btn_five:
                sendKey(R.ViewId.btn_five);
                break;

            case R.ViewId.btn_six:
                sendKey(R.ViewId.btn_six);
                break;

            case R.ViewId.btn_seven:
                sendKey(R.ViewId.btn_seven);
                break;

            case R.ViewId.btn_eight:
                sendKey(R.ViewId.btn_eight);
                break;

            case R.ViewId.btn_nine:
                sendKey(R.ViewId.btn_nine);
                break;

            case R.ViewId.btn_zero:
                sendKey(R.ViewId.btn_zero);
                break;

            case R.ViewId.button_up:
                sendKey(R.ViewId.button_up);
                break;

            case R.ViewId.button_left:
                sendKey(R.ViewId.button_left);
                break;

            case R.ViewId.button_right:
                sendKey(R.ViewId.button_right);
                break;

            case R.ViewId.button_down:
                sendKey(R.ViewId.button_down);
                break;

            case R.ViewId.button_ok:
                sendKey(R.ViewId.button_ok);
                break;

            case R.ViewId.menu:
                sendKey(R.ViewId.menu);
                break;

            case R.ViewId.r_buttton:
                sendKey(R.ViewId.r_buttton);
                break;

            case R.ViewId.g_buttton:
                sendKey(R.ViewId.g_buttton);
                break;

            // Switches between the direction pad and the number pad. After this case exactly one
            // of the two is visible.
            case R.ViewId.numpad_buttton:
                // isShown is also false when an ancestor is hidden, and in that case the else
                // branch runs.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // Animation failures are ignored, so the visibility change already made still
                    // stands.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ex) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    // The visibility changes above happen before the animations, so a failed
                    // animation leaves the layouts switched.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ex) {
                    }
                }
                break;

            case R.ViewId.y_buttton:
                sendKey(R.ViewId.y_buttton);
                break;

            case R.ViewId.b_buttton:
                sendKey(R.ViewId.b_buttton);
                break;

        }
    }
}
