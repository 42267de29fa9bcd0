/*
 * Runs a TV remote screen as a fragment: each key image sends an infrared command through the
 * device's IR emitter, and one key switches between the direction pad and the number pad. On the
 * first view creation the layout is inflated, the views are looked up, and each hex code string is
 * converted once by buildIrPattern into a "frequency,pulse,pulse,..." string stored in a
 * SparseArray keyed by view id. A click flows onClick → pressKey → sendIrCode, which splits that
 * stored string back into a carrier frequency and an int pulse array and hands them to the
 * emitter; pressKey then vibrates if the user preference allows it. Failures while sending show an
 * error dialog and a toast instead of propagating.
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
 * Acts as the single click listener for every key view, so onClick dispatches purely on the
 * clicked view's id.
 */
public class HaierRemoteFragment55 extends Fragment implements View.OnClickListener {

    /**
     * Key views looked up in bindViews; every one except numpadButton has an IR entry in irCodes,
     * and numpadButton only toggles layouts.
     */
    ImageView powerButton, volumeDownButton, volumeUpButton, channelUpButton, channelDownButton, muteButton, avButton, channelListButton, indexButton, digitOneButton, digitTwoButton, digitThreeButton, digitFourButton, digitFiveButton, digitSixButton, digitSevenButton, digitEightButton, digitNineButton, digitZeroButton,dpadUpButton, dpadLeftButton, dpadRightButton, dpadDownButton, dpadOkButton, menuButton, redButton, greenButton, numpadButton, yellowButton, blueButton;
    RelativeLayout dpadLayout;
    RelativeLayout numbersLayout;
    Context context;
    IrEmitter irTransmitter;
    /**
     * Raw SparseArray from view id to a converted pattern string; get returns Object, so
     * sendIrCode turns it into text with String.valueOf and an id with no entry becomes the text
     * "null", which then fails to parse.
     */
    SparseArray irCodes;
    LinearLayout topLayout;
    /**
     * Set when the no-emitter dialog is shown and cleared by a delayed runnable, so a burst of
     * presses does not stack dialogs.
     */
    boolean sendingBlocked = false;
    /**
     * Cached inflated view; onCreateView only inflates and binds when this is still null, so the
     * code table is built once per fragment instance.
     */
    View rootView;
    /**
     * Dialog shown whenever a code cannot be sent, for both the no-emitter case and caught
     * exceptions.
     */
    ExitDialog errorNotifier;

    /**
     * Must run after rootView is inflated, because every lookup goes through it; if the layout
     * lacks one of these ids, findViewById returns null and the listener registration below
     * throws.
     */
    private void bindViews() {

        errorNotifier = new ExitDialog(getActivity());

        // Buttons
        powerButton = rootView.findViewById(R.id.power);
        volumeDownButton = rootView.findViewById(R.id.voldown);
        volumeUpButton = rootView.findViewById(R.id.volup);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        channelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);
        digitOneButton = rootView.findViewById(R.id.btn_one);
        digitTwoButton = rootView.findViewById(R.id.btn_two);
        digitThreeButton = rootView.findViewById(R.id.btn_three);
        digitFourButton = rootView.findViewById(R.id.btn_four);
        digitFiveButton = rootView.findViewById(R.id.btn_five);
        digitSixButton = rootView.findViewById(R.id.btn_six);
        digitSevenButton = rootView.findViewById(R.id.btn_seven);
        digitEightButton = rootView.findViewById(R.id.btn_eight);
        digitNineButton = rootView.findViewById(R.id.btn_nine);
        digitZeroButton = rootView.findViewById(R.id.btn_zero);
        topLayout = rootView.findViewById(R.id.top_layout);

        dpadLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);
        dpadUpButton = rootView.findViewById(R.id.button_up);
        dpadLeftButton = rootView.findViewById(R.id.button_left);
        dpadRightButton = rootView.findViewById(R.id.button_right);
        dpadDownButton = rootView.findViewById(R.id.button_down);
        dpadOkButton = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);


        // The top strip is hidden on this remote regardless of its layout default.
        topLayout.setVisibility(View.GONE);

        // Codes are converted up front here so a key press only has to split and parse decimal
        // text.
        irCodes = new SparseArray<String>();

        //Build a SparseArray which maps the button views to their IR command
        irCodes.put(R.id.voldown, buildIrPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 061C 0156 0057 0015 0E39"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 061C 0156 0057 0015 0E39"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 061C 0156 0056 0015 0E39"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 061C 0156 0056 0015 0E39"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 061C 0156 0057 0015 0E39"));
        // Some codes carry different third and fourth header tokens than others, but
        // buildIrPattern discards those tokens, so only the second token and the pulse tokens
        // affect what is sent.
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 06EC"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 061C 0156 0057 0015 0E39"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 061C 0156 0056 0015 0E39"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 061C 0156 0057 0015 0E39"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 061C 0156 0056 0015 0E39"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 061C 0156 0057 0015 0E39"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 061C 0156 0056 0015 0E39"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 061C 0156 0056 0015 0E39"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 061C 0156 0057 0015 0E39"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 061C 0156 0057 0015 0E39"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 061C 0156 0056 0015 0E39"));
        irCodes.put(R.id.power, buildIrPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0041 0015 0015 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 061C 0156 0057 0015 0E39"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 06EB"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 06EC"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 06EC"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 06ED"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));


        // The numpad key is registered too even though it has no IR entry; onClick handles it
        // separately and never passes it to pressKey.
        powerButton.setOnClickListener(this);
        volumeDownButton.setOnClickListener(this);
        volumeUpButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        channelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);
        digitOneButton.setOnClickListener(this);
        digitTwoButton.setOnClickListener(this);
        digitThreeButton.setOnClickListener(this);
        digitFourButton.setOnClickListener(this);
        digitFiveButton.setOnClickListener(this);
        digitSixButton.setOnClickListener(this);
        digitSevenButton.setOnClickListener(this);
        digitEightButton.setOnClickListener(this);
        digitNineButton.setOnClickListener(this);
        digitZeroButton.setOnClickListener(this);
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

    //Send the stored IR pattern of a button through the IR Blaster
    private void sendIrCode(int resId) {
        // Both catch blocks report the failure to the user, so callers never see an exception from
        // here.
        try {
            // Without an emitter the code is not looked up at all; the user gets the dialog
            // instead.
            if (irTransmitter.hasIrEmitter()) {

                // A missing key yields "null" here, which makes the parse below throw and land in
                // the generic catch.
                String irCode = String.valueOf(irCodes.get(resId));
                // String.split drops trailing empty strings, so the trailing comma added by
                // buildIrPattern produces no empty last element: "41451,416,832," gives ["41451",
                // "416", "832"].
                String[] pattern = irCode.split(",");
                // The array is one shorter than the tokens because element 0 is the frequency; for
                // the example above it becomes {416, 832}.
                int[] pattern_int = new int[pattern.length - 1];
                for (int i = 0; i < pattern_int.length; i++) {
                    pattern_int[i] = Integer.parseInt(pattern[i + 1]);
                }

                // The first token is passed as the carrier frequency and the rest as the pattern,
                // matching the order buildIrPattern wrote them in.
                irTransmitter.transmit(Integer.parseInt(pattern[0]), pattern_int);
            } else {
                Log.e("LOG", "not supported options");
                // Only the first press while the flag is clear shows the dialog; later presses
                // just log.
                if (!sendingBlocked) {
                    sendingBlocked = true;
                    errorNotifier.show();
                }

                // Each no-emitter press posts its own reset one second later, so the dialog can
                // appear again about a second after any press; the handler uses the calling
                // thread's looper, which is the UI thread for clicks.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendingBlocked = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            //show error here
            errorNotifier.show();
            // Reached, for example, when irTransmitter has not been created yet; the dialog and a
            // long toast are both shown.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            //show error here
            errorNotifier.show();
            // Catches parse failures such as NumberFormatException from a missing or unconverted
            // code, with the same user-facing reaction as above.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // The context is refreshed on every call, even when the cached view is reused, since
        // pressKey and the toasts read it.
        context = getActivity();
        // Inflation, binding and emitter creation happen only on the first call; later calls
        // return the same cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            bindViews();
            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created after bindViews; no click can reach sendIrCode before this, because the view
            // has not been returned to the framework yet.
            irTransmitter = IrEmitter.create(context);
            ConsumerIrManager.CarrierFrequencyRange[] freqs;
            try {

                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception ex) {
            }
        }
        return rootView;
    }

    // Converts a hex IR code into a comma-separated "frequency,pulse,pulse,..." string
    protected String buildIrPattern(String irCode) {
        // Starts as the input so that if parsing fails early the raw hex text is returned
        // unchanged; sendIrCode later fails to parse it and reports an error.
        String mFreq = irCode;

        try {
            // Tokens must be separated by single spaces; a double space yields an empty token
            // whose hex parse throws and aborts the conversion.
            String[] pattern = irCode.split(" ");
            List<String> mPulses = new ArrayList<>(Arrays.asList(pattern));

            // The list is consumed from the front: the first token is dropped, the second is
            // parsed as a hex frequency word, and the third and fourth are dropped, leaving only
            // pulse tokens.
            mPulses.remove(0);
            int mFrequency = Integer.parseInt(mPulses.remove(0), 16);
            mPulses.remove(0);
            mPulses.remove(0);

            // Each remaining hex token is replaced by its value times 26, so "0010" becomes 16 ×
            // 26 = "416".
            for (int i = 0; i < mPulses.size(); i++) {
                mPulses.set(i, Integer.toString(Integer.parseInt(mPulses.get(i), 16) * 26));
            }
            // For a frequency word "0064" (100) this gives 1E6 / (100 × 0.241246) ≈ 41451.4,
            // truncated to 41451 by the int cast; a word of zero divides to Infinity in double and
            // the cast yields Integer.MAX_VALUE.
            int pFreq = (int) (1E6 / (mFrequency * 0.241246));
            mFreq = Integer.toString(pFreq);
            // The frequency goes in front of the pulses because sendIrCode reads element 0 as the
            // frequency.
            mPulses.add(0, mFreq);

            // Cleared so that the concatenation below starts from an empty string rather than the
            // frequency text.
            mFreq = "";

            // Every element, including the last, is followed by a comma, for example
            // "41451,416,832,"; sendIrCode relies on split dropping that trailing empty piece.
            for (String irPatterns : mPulses) {
                mFreq += irPatterns + ",";
            }
        } catch (Exception e) {
        }
        return mFreq;
    }

    /**
     * Called from onClick for every IR key; any exception from sending is swallowed so the
     * vibration step still runs, and it vibrates whether or not a code was actually sent.
     */
    public void pressKey(int code) {
        try {
            sendIrCode(code);
        } catch (Exception e) {
        }
        // The preference is read on every press, so toggling it takes effect without recreating
        // the fragment.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            //vibrate
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // API 26 and later use a one-shot VibrationEffect of 100 ms at default amplitude;
            // older releases fall back to vibrate(long) with the same duration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(final View v) {

        // Each IR case passes its own view id, which is also the key into irCodes; the numpad case
        // is the only one that changes layouts instead of sending.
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
            case R.id.numpad_buttton:
                // isShown is true only if the view and all of its ancestors are visible, so a
                // hidden parent also takes the else branch and shows the direction pad.
                if (dpadLayout.isShown()) {
                    // Visibility is switched before the animations are started, so a failure in
                    // the animation calls still leaves the layouts swapped.
                    dpadLayout.setVisibility(View.GONE);
                    try {
                        // The animations are static fields of another class; if they are
                        // unavailable the exception is caught and the swap happens without
                        // animation.
                        dpadLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);

                    } catch (Exception ex) {
                    }
                    // Set after the try so the number pad appears even when the animation setup
                    // threw.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // The direction pad is shown and the number pad hidden first, then the fade
                    // animations are attached in reverse roles.
                    dpadLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        dpadLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ex) {
                    }
                }
                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
            // Ids not listed above are ignored, so a new key view needs both a case here and an
            // entry in irCodes to send anything.
            default:
                break;
        }
    }
}
