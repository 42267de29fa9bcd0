/*
 * Shows a TV remote screen whose buttons send infrared codes through the device emitter. The first
 * onCreateView inflates and caches the layout, and initViews finds the buttons. initViews also
 * converts each button's hex timing string with buildIrFrames into a comma-separated
 * carrier-and-durations string, stores it in irCodes under that button's view id, and makes the
 * fragment every button's click listener. A press runs onClick, then sendKey, then transmitCode,
 * which looks the id up in irCodes, splits the string back into a carrier value and an int pattern
 * and passes both to irTransmitter; sendKey may then vibrate. One button instead swaps which of
 * two button panels is visible, and failures surface as an ExitDialog and a toast rather than as
 * exceptions.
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
 * Serves as the one click listener for all 30 buttons found in initViews. The view id of the
 * clicked button doubles as the lookup key into irCodes.
 */
public class TvRemoteFragment2 extends Fragment implements View.OnClickListener {

    /**
     * Created in initViews and shown by transmitCode, both when the device reports no emitter and
     * when sending throws.
     */
    ExitDialog errorHelper;

    /**
     * Set when the no-emitter dialog is shown and cleared by a Runnable posted 1000 ms after each
     * no-emitter press, so presses in between do not reopen the dialog. The exception paths in
     * transmitCode ignore it.
     */
    boolean errorCooldown = false;
    /**
     * Reassigned from getActivity() on every onCreateView, before the cached-view check. Toasts,
     * AppPrefs and the vibrator lookup all read it.
     */
    Context context;
    /**
     * Cached across onCreateView calls; once it is non-null, initViews has run and set-up is
     * skipped.
     */
    View rootView;

    LinearLayout topLayout;
    /**
     * The numpad button toggles these two panels, hiding one whenever it shows the other.
     */
    RelativeLayout upDownLayout, numbersLayout;
    ImageView powerButton, volumeDownButton, volumeUpButton, channelUpButton, channelDownButton, muteButton, avButton;
    ImageView channelListButton, indexButton, oneButton, twoButton, threeButton, fourButton, fiveButton;
    ImageView sixButton, sevenButton, eightButton, nineButton, zeroButton, dpadUpButton, dpadLeftButton;
    ImageView dpadRightButton, dpadDownButton, dpadOkButton, menuButton, redButton, greenButton;
    ImageView yellowButton, blueButton, numpadButton;

    /**
     * Stays null until onCreateView has run initViews; transmitCode catches the
     * NullPointerException if a press reaches it before then.
     */
    IrEmitter irTransmitter;
    /**
     * Raw SparseArray keyed by view id, whose values are the strings from buildIrFrames. Because
     * it is raw, get returns Object, which is why transmitCode passes the result through
     * String.valueOf.
     */
    SparseArray irCodes;

    /**
     * Needs rootView already inflated, since every lookup goes through it. An id missing from the
     * layout makes findViewById return null, and the later setOnClickListener call on it throws.
     */
    private void initViews() {
        errorHelper = new ExitDialog(getActivity());

        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volumeDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volumeUpButton = (ImageView) rootView.findViewById(R.id.volup);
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
        upDownLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);

        dpadUpButton = (ImageView) rootView.findViewById(R.id.button_up);
        dpadLeftButton = (ImageView) rootView.findViewById(R.id.button_left);
        dpadRightButton = (ImageView) rootView.findViewById(R.id.button_right);
        dpadDownButton = (ImageView) rootView.findViewById(R.id.button_down);
        dpadOkButton = (ImageView) rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView) rootView.findViewById(R.id.menu);
        redButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // Hidden on first set-up, and nothing else in this class makes it visible again.
        topLayout.setVisibility(View.GONE);

        // Keys must equal the ids that onClick passes to sendKey. An id without an entry makes
        // transmitCode parse the text "null", which fails and shows the error dialog and toast.
        irCodes = new SparseArray();

        // Traced through buildIrFrames, the second word 006E is 110, so each unit is 110 ×
        // 0.241246 ≈ 26.537. That turns 0154 into 9023, 00AB into 4538, 0015 into 557 and 0040
        // into 1698, with a carrier value of 37683.
        irCodes.put(R.id.voldown, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.id.volup, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.id.chanel_up, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.chanel_down, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.id.mute, buildIrFrames("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_av, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.chanel_list, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        // Unlike the other entries, which start 0000 006E, this one has 0067 as its second word,
        // so its carrier value comes out as 1000000 / (103 × 0.241246) ≈ 40244.
        irCodes.put(R.id.index, buildIrFrames("0000 0067 0000 000D 0060 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040A"));
        irCodes.put(R.id.btn_one, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.btn_two, buildIrFrames("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E3F"));
        irCodes.put(R.id.btn_three, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.btn_four, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.btn_five, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.btn_six, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.id.btn_seven, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.btn_eight, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.btn_nine, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.btn_zero, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.power, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.menu, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.id.r_buttton, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.id.g_buttton, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.id.y_buttton, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.id.b_buttton, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.button_up, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.button_left, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.button_right, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.button_down, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.button_ok, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));

        // 29 of these buttons have an irCodes entry. numpadButton has none because onClick handles
        // it without calling sendKey.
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
     * Looks up the converted string for a view id and sends it, or reports the failure through
     * errorHelper. It never throws for the failures it catches.
     */
    private void transmitCode(int code) {
        try {
            // Checked on every press rather than once at set-up, so the no-emitter path runs on
            // each press on such a device.
            if (irTransmitter.hasIrEmitter()) {
                String full = String.valueOf(irCodes.get(code));
                // The trailing comma that buildIrFrames appends produces an empty last piece,
                // which split drops, so no empty duration reaches the pattern.
                String[] a = full.split(",");
                // One slot shorter than the split result, because a[0] holds the carrier value and
                // only the rest are durations.
                int[] pattern = new int[a.length - 1];
                for (int i = 0; i < pattern.length; i += 1) {
                    // Throws NumberFormatException if buildIrFrames returned its unconverted,
                    // space-separated input; the general catch handles it.
                    pattern[i] = Integer.parseInt(a[i + 1]);
                }
                // a[0] is the truncated carrier value that buildIrFrames placed first, for example
                // 37683 for the 006E codes.
                irTransmitter.transmit(Integer.parseInt(a[0]), pattern);
            } else {
                Log.e("LOG", "not supported options");
                // Only the first no-emitter press within a cooldown window shows the dialog.
                if (!errorCooldown) {
                    errorCooldown = true;
                    errorHelper.show();
                }
                // Every no-emitter press posts its own reset. Example: a press at 0 ms shows the
                // dialog, a press at 400 ms shows nothing, the reset at 1000 ms clears the flag,
                // and a press at 1100 ms shows the dialog again even though the reset from the 400
                // ms press is still pending.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorCooldown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException ex) {
            // Catches null references such as irTransmitter before onCreateView. It must come
            // before the Exception catch, since Java rejects a subclass catch placed after its
            // superclass.
            errorHelper.show();
            Toast.makeText(context, getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            // Covers other failures, such as NumberFormatException from an unconverted or "null"
            // string. Neither catch consults errorCooldown, so every failing press shows both the
            // dialog and the toast.
            errorHelper.show();
            Toast.makeText(context, getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Inflation, view set-up, code conversion and emitter creation happen once per fragment
        // instance; later calls only return the cached view.
        if (rootView == null) {
            // attachToRoot is false, so the caller attaches the view to container.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            ConsumerIrManager m = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Runs after initViews, so irCodes is filled before any click can reach transmitCode.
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
        // Later calls return this same cached instance rather than a fresh one.
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form;
    // returns the input unchanged if it cannot be parsed.
    protected String buildIrFrames(String irCode) {
        try {
            // Splits on single spaces only. A doubled space yields an empty token, parseInt then
            // throws, and the original string is returned.
            String[] timings = irCode.split(" ");
            List<String> timingsList = new ArrayList<>(Arrays.asList(timings));
            // The first word is discarded without being read, so its value never affects the
            // result.
            timingsList.remove(0);
            // The second word is read as hex; for example, 006E gives 110, which scales every
            // duration and the carrier value.
            int frequency = Integer.parseInt(timingsList.remove(0), 16);
            // The third and fourth words are also discarded unread, so the number of durations
            // that follow is never checked against them.
            timingsList.remove(0);
            timingsList.remove(0);
            // Replaces each remaining hex word in place, keeping the order in which the durations
            // are sent.
            for (int i = 0; i < timingsList.size(); i++) {
                int duration = Integer.parseInt(timingsList.get(i), 16);
                // Each duration is a cycle count times the carrier period, frequency * 0.241246. At
                // 0067, 0154 (340) becomes 8448, 0015 (21) becomes 522 and 0040 (64) becomes 1590.
                timingsList.set(i, Integer.toString((int) Math.round(duration * frequency * 0.241246)));
            }
            // With 110, this is 1000000 / 26.537 ≈ 37683.1, and the cast truncates it to 37683,
            // whereas durations are rounded. A frequency of 0 gives infinity, which the int cast
            // turns into Integer.MAX_VALUE, while every duration becomes 0.
            double conversionFactor = 1000000 / (frequency * 0.241246);
            // Put first so that transmitCode can read it back as a[0] and treat everything after
            // it as the pattern.
            timingsList.add(0, Integer.toString((int) conversionFactor));
            // Cleared only after every word has parsed. A failure earlier, such as fewer than four
            // words making remove(0) throw, leaves the original input to be returned.
            irCode = "";
            for (String value : timingsList) {
                // Leaves a trailing comma, for example "37683,9023,4538,557,...,", which
                // transmitCode's split drops.
                irCode = irCode + value + ",";
            }
        } catch (Exception ex) {
        }
        return irCode;
    }

    /**
     * Sends the code for view id v, then gives haptic feedback when enabled. transmitCode already
     * handles its own failures, and this try also keeps anything it lets through from skipping the
     * vibration.
     */
    public void sendKey(int v) {
        try {
            transmitCode(v);
        } catch (Exception ee) {
        }
        // Vibrates whether or not the transmission succeeded, including on devices with no
        // emitter.
        if (AppPrefs.getInstance(context).isVibrationOn() == true) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26 (O), so older devices use the plain 100 ms
            // vibrate call below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every case except numpad_buttton forwards its own id, which is also its irCodes key. An
        // id not listed here does nothing.
        switch (v.getId()) {

            case R.id.power:
                sendKey(R.id.power);
                break;

            case R.id.voldown:
                sendKey(R.id.voldown);
                break;

            case R.id.volup:
                sendKey(R.id.volup);
                break;

            case R.id.chanel_up:
                sendKey(R.id.chanel_up);
                break;

            case R.id.chanel_down:
                sendKey(R.id.chanel_down);
                break;

            case R.id.mute:
                sendKey(R.id.mute);
                break;

            case R.id.btn_av:
                sendKey(R.id.btn_av);
                break;

            case R.id.chanel_list:
                sendKey(R.id.chanel_list);
                break;

            case R.id.index:
                sendKey(R.id.index);
                break;

            case R.id.btn_one:
                sendKey(R.id.btn_one);
                break;

            case R.id.btn_two:
                sendKey(R.id.btn_two);
                break;

            case R.id.btn_three:
                sendKey(R.id.btn_three);
                break;

            case R.id.btn_four:
                sendKey(R.id.btn_four);
                break;

            case R.id.btn_five:
                sendKey(R.id.btn_five);
                break;

            case R.id.btn_six:
                sendKey(R.id.btn_six);
                break;

            case R.id.btn_seven:
                sendKey(R.id.btn_seven);
                break;

            case R.id.btn_eight:
                sendKey(R.id.btn_eight);
                break;

            case R.id.btn_nine:
                sendKey(R.id.btn_nine);
                break;

            case R.id.btn_zero:
                sendKey(R.id.btn_zero);
                break;

            case R.id.button_up:
                sendKey(R.id.button_up);
                break;

            case R.id.button_left:
                sendKey(R.id.button_left);
                break;

            case R.id.button_right:
                sendKey(R.id.button_right);
                break;

            case R.id.button_down:
                sendKey(R.id.button_down);
                break;

            case R.id.button_ok:
                sendKey(R.id.button_ok);
                break;

            case R.id.menu:
                sendKey(R.id.menu);
                break;

            case R.id.r_buttton:
                sendKey(R.id.r_buttton);
                break;

            case R.id.g_buttton:
                sendKey(R.id.g_buttton);
                break;

            // Toggles between the two button panels instead of sending a code, so it never
            // vibrates.
            case R.id.numpad_buttton:
                // isShown is also false when the panel is detached or an ancestor is hidden, which
                // sends the press to the branch that shows upDownLayout.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The animations come from static fields of another class. The try keeps
                        // any exception from them from stopping the visibility change below.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ex) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Visibility is switched before the animations, so the panels swap even if the
                    // animation calls throw.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ex) {
                    }
                }
                break;

            case R.id.y_buttton:
                sendKey(R.id.y_buttton);
                break;

            case R.id.b_buttton:
                sendKey(R.id.b_buttton);
                break;

        }
    }
}
