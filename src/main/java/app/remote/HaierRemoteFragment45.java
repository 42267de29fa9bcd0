/*
 * Shows a TV remote screen whose key buttons send infrared signals from a table built once per
 * fragment. onCreateView inflates the layout a single time, and initViews looks up the buttons,
 * hides the top bar, stores one converted signal per key under its view id (buildIrSignal turns
 * each hex pattern into a "frequency,duration,..." string) and registers the fragment as click
 * listener. A click goes from onClick to sendKeyWithFeedback, which calls sendIrCode to parse the
 * stored string and hand it to the emitter, then vibrates if the preference is on. The numpad key
 * sends nothing; it swaps the arrow pad and the digit pad.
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
 * The fragment is its own click listener, so every button press arrives in onClick and is told
 * apart by view id.
 */
public class HaierRemoteFragment45 extends Fragment implements View.OnClickListener {

    /**
     * Set from getActivity() at the start of onCreateView; sendIrCode, sendKeyWithFeedback and the
     * vibration lookup all read it, so they rely on onCreateView having run.
     */
    Context context;

    /**
     * Inflated once and reused: while it is non-null, onCreateView skips inflation and setup, so
     * the views, listeners and signal table are built only on the first call.
     */
    View rootView;

    /**
     * Maps a button's view id to its converted signal string; the same id is used as the key when
     * sending, so a button without an entry (the numpad) must never reach sendIrCode.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView after initViews; sendIrCode calls it directly, so clicks depend on
     * onCreateView having completed.
     */
    IrEmitter irManager;
    /**
     * Built in initViews from the activity and shown when no emitter exists or when sending
     * throws.
     */
    ExitDialog errorNotifier;
    /**
     * Guards the no-emitter dialog so repeated presses do not stack it; sendIrCode sets it and
     * clears it again after one second.
     */
    boolean unsupportedWarningShown = false;


    /**
     * Each key here except numpadButton has an entry in irCodes under its own view id;
     * numpadButton only toggles the two pad layouts in onClick.
     */
    ImageView powerButton, menuButton,
            muteButton, channelUpButton, channelDownButton, volUpButton, volDownButton,
            oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton,
            sevenButton, eightButton, nineButton, zeroButton, channelListButton,
            indexButton, redButton, greenButton, yellowButton, blueButton, numpadButton,
            upButton, downButton, leftButton, rightButton, okButton, avButton;

    /**
     * Hidden right after lookup in initViews, and nothing in this class shows it again.
     */
    LinearLayout topLayout;
    /**
     * upDownLayout and numbersLayout are toggled as a pair by the numpad key, so exactly one of
     * them is meant to be visible at a time.
     */
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;


    /**
     * Must run after rootView is inflated, since every lookup reads from it; called only from
     * onCreateView's first pass, so none of this repeats for later view creations.
     */
    private void initViews() {
        // getActivity() is read here, so this needs the fragment to be attached, as it is during
        // onCreateView.
        errorNotifier = new ExitDialog(getActivity());
        // The ids looked up here must exist in the inflated layout; a missing one leaves its field
        // null and the setOnClickListener call below would then throw.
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


        // Looked up only so it can be hidden below.
        topLayout = rootView.findViewById(R.id.top_layout);


        // The two pad containers swapped by the numpad key in onClick.
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);


        // Arrow, OK, menu, colour and numpad buttons; the colour buttons each have a signal,
        // numpad does not.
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

        // Hides the top bar for this remote; the change is made once because initViews runs only
        // once per fragment.
        topLayout.setVisibility(View.GONE);




        // Keys are view ids, values are the strings returned by buildIrSignal, so sendIrCode only
        // has to split on commas at click time instead of converting hex on every press.
        irCodes = new SparseArray();

        // Each pattern is converted now, while the table is filled; if a conversion fails,
        // buildIrSignal returns the raw pattern, and that key later fails inside sendIrCode and
        // shows the error dialog and toast.
        irCodes.put(R.id.voldown, buildIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 05A5 0155 0055 0015 0E45"));
        irCodes.put(R.id.volup, buildIrSignal("0000 006D 0022 0002 0153 00AA 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003E 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003E 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0598 0153 0054 0016 0E2A"));

        irCodes.put(R.id.chanel_up, buildIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0015 05A6 0156 0055 0015 0E48"));
        irCodes.put(R.id.chanel_down, buildIrSignal("0000 006D 0022 0002 0154 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 059E 0154 0055 0016 0E36"));
        irCodes.put(R.id.mute, buildIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 05A5 0156 0055 0015 0E47"));

        irCodes.put(R.id.btn_av, buildIrSignal("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 05A6 0156 0055 0015 0E48"));
        irCodes.put(R.id.chanel_list, buildIrSignal("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A6 0156 0055 0015 0E48"));
        irCodes.put(R.id.index, buildIrSignal("0000 006D 0022 0002 0155 00AB 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 05A1 0155 0055 0016 0E3D"));
        irCodes.put(R.id.btn_one, buildIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05A1 0155 0055 0015 0E3E"));
        irCodes.put(R.id.btn_two, buildIrSignal("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05A6 0156 0055 0015 0E48"));
        irCodes.put(R.id.btn_three, buildIrSignal("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05A5 0156 0055 0015 0E45"));
        irCodes.put(R.id.btn_four, buildIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0040 0015 0040 0015 0040 0015 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A3 0156 0055 0015 0E46"));
        irCodes.put(R.id.btn_five, buildIrSignal("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A3 0156 0055 0015 0E46"));
        irCodes.put(R.id.btn_six, buildIrSignal("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05A4 0156 0055 0015 0E47"));
        irCodes.put(R.id.btn_seven, buildIrSignal("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A2 0155 0055 0015 0E3F"));
        irCodes.put(R.id.btn_eight, buildIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05A6 0156 0055 0015 0E48"));
        irCodes.put(R.id.btn_nine, buildIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A6 0156 0055 0015 0E49"));
        irCodes.put(R.id.btn_zero, buildIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 05A3 0156 0055 0015 0E47"));

        irCodes.put(R.id.power, buildIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A3 0156 0055 0015 0E46"));

        irCodes.put(R.id.menu, buildIrSignal("0000 006D 0022 0002 0155 00AA 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 059B 0154 0055 0016 0E32"));

        irCodes.put(R.id.r_buttton, buildIrSignal("0000 006D 0022 0002 0154 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 059D 0154 0055 0016 0E34"));
        irCodes.put(R.id.g_buttton, buildIrSignal("0000 006D 0022 0002 0154 00AA 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0599 0153 0054 0015 0E2B"));
        irCodes.put(R.id.y_buttton, buildIrSignal("0000 006D 0022 0002 0154 00AA 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 059E 0155 0055 0016 0E39"));
        irCodes.put(R.id.b_buttton, buildIrSignal("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 05A5 0156 0055 0015 0E47"));
        irCodes.put(R.id.button_up, buildIrSignal("0000 006D 0022 0002 0157 00AB 0015 0016 0015 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0016 0015 003F 0016 05A5 0156 0055 0015 0E45"));
        irCodes.put(R.id.button_left, buildIrSignal("0000 006D 0022 0002 0155 00AC 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 05A3 0155 0055 0016 0E40"));
        irCodes.put(R.id.button_right, buildIrSignal("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 059F 0155 0055 0015 0E3B"));
        irCodes.put(R.id.button_down, buildIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05A3 0156 0055 0015 0E47"));
        irCodes.put(R.id.button_ok, buildIrSignal("0000 006D 0022 0002 0156 00AC 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 05A5 0155 0055 0015 0E43"));


        // Every button, numpad included, routes to this fragment's onClick; a button added to the
        // layout needs both a listener here and a case in onClick, plus an irCodes entry if it
        // sends.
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
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Looks up the prebuilt string for a view id, splits it on commas, takes the first element as
     * the carrier frequency and the rest as the duration pattern, and passes both to the emitter.
     * Without an emitter it shows the error dialog instead; any exception, including bad or
     * missing table entries, is caught here and reported with the dialog and a toast.
     */
    private void sendIrCode(int key) {
        try {

            // Checked on every press rather than cached, so the result tracks whatever the emitter
            // reports at the time of the click.
            if (irManager.hasIrEmitter()) {
                // For an id without an entry, SparseArray.get gives null and String.valueOf turns
                // it into "null", which then fails in parseInt and lands in the catch below.
                // String.split drops the trailing empty piece left by buildIrSignal's final comma,
                // so "41451,416,832," yields three elements.
                String[] pattern = String.valueOf(irCodes.get(key)).split(",");
                // One slot fewer than the pieces, because element 0 is the frequency; for
                // "41451,416,832," the array is {416, 832}. If a raw unconverted pattern was
                // stored, split finds no comma, the array is empty and parseInt on the spaced text
                // throws.
                int[] irceccesto = new int[pattern.length - 1];

                // Copies pieces 1..n into slots 0..n-1 of the pattern.
                for (int i = 0; i < irceccesto.length; i++) {
                    irceccesto[i] = Integer.parseInt(pattern[i + 1]);
                }
                // Frequency and pattern go out together; a parse failure on element 0 throws
                // before anything is transmitted.
                irManager.transmit(Integer.parseInt(pattern[0]), irceccesto);
            }
            else {
                // No emitter: nothing is sent, only the warning path below runs.
                Log.e("LOG", "not supported options");
                // The dialog appears only if the flag is clear, so rapid presses within the reset
                // window show it once.
                if (!unsupportedWarningShown) {
                    unsupportedWarningShown = true;
                    errorNotifier.show();
                }
                // Each press in this branch schedules its own reset one second later on the
                // current thread's looper, so the flag clears one second after the earliest
                // pending press and the dialog can then appear again.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        unsupportedWarningShown = false;
                    }
                }, 1000);

            }

        } catch (NullPointerException npe) {
           // Both catch blocks do the same thing: show the dialog and a long toast with the
           // generic error text, read through getResources(), which needs the fragment attached.
           errorNotifier.show();
            Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception exception) {
           errorNotifier.show();
            Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Builds the view once and keeps it: on the first call it inflates the layout, runs initViews,
     * then creates the emitter; later calls return the cached rootView without repeating any
     * setup.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, so context follows the current activity even when the cached
        // view is returned.
        context = getActivity();

        // A null rootView marks the first creation; after that the whole setup block is skipped.
        if (null == rootView) {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            // initViews runs before the emitter is created; that order is only sound because no
            // click can arrive until this method has returned.
            ConsumerIrManager consumerIrManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // IrEmitter.create receives the current context, and the resulting object is the one
            // sendIrCode queries and transmits through.
            irManager = IrEmitter.create(context);


            // Probes the emitter and reads its carrier frequency ranges; any exception here is
            // swallowed, so a failing probe does not stop the view from being returned.
            try {
                irManager.hasIrEmitter();

                // getCarrierFrequencies is only asked for when an emitter is reported; each
                // range's min and max are read but their values are not kept.
                if (irManager.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] range = irManager.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange freq : range) {
                        freq.getMinFrequency();
                        freq.getMaxFrequency();
                    }

                }

            } catch (Exception ex) {
            }


        }
        // The same View instance is returned on every call after the first.
        return rootView;
    }

    //método que transforma la configuración recibida en cadena hexadecimal a un formato más compleo que si se acepta por el IrEmitter
    protected String buildIrSignal(String pattern) {
        // Converts a space-separated hex pattern into "frequency,d1,d2,...," with a trailing
        // comma. The second word is kept as the divisor for the frequency, and the first, third
        // and fourth words are dropped. Every later word is read as hex, multiplied by 26 and
        // written in decimal. Example: "0000 0064 0001 0000 0010 0020" gives divisor 100,
        // durations 16*26=416 and 32*26=832, frequency (int)(1000000 / (100 * 0.241246)) = 41451,
        // result "41451,416,832,". On any exception the input comes back unchanged.
        try {

            // Split on single spaces, so a doubled space produces an empty word that fails in
            // parseInt below and sends the method to its fallback.
            List<String> elements = new ArrayList<>(Arrays.asList(pattern.split(" ")));
            // Four removals from the front take the header words; with fewer than four words a
            // remove throws and the raw pattern is returned.
            elements.remove(0);
            // Parsed as hex: "0064" gives 100.
            int divisor = Integer.parseInt(elements.remove(0), 16);  //carrier frequency word
            elements.remove(0);//burst pair count
            elements.remove(0);//repeat pair count
            // The pair counts were discarded unchecked, so every word after the header becomes a
            // duration, however many the counts announce.
            for (int x = 0; x < elements.size(); x++) {
                int i = Integer.parseInt(elements.get(x), 16);
                // Scales each hex word by 26, e.g. 0x15 = 21 gives 546; the cast changes nothing,
                // since int times int is already int.
                int i2 = (int) (i * 26);
                elements.set(x, Integer.toString(i2));
            }

            // beticus and pinoso carry the fixed factor and the computed frequency; only the int
            // part of pinoso is kept.
            double beticus = (0.241246);
            // divisor * beticus is a double, so a zero divisor divides by 0.0 and gives Infinity
            // rather than throwing, and the int cast below then yields Integer.MAX_VALUE.
            double pinoso = (1000000 / (divisor * beticus)); //conversion to Hertz.
            // Inserted at index 0 because sendIrCode reads the first comma piece as the frequency.
            elements.add(0, Integer.toString((int) pinoso));
            // Every element, the last included, is followed by a comma; sendIrCode relies on split
            // dropping that trailing empty piece.
            String irSignal = "";
            for (String s : elements) {
                irSignal += s + ",";
            }
            return irSignal;
        } catch (Exception ex) {

        }
        // Reached only after an exception; the unconverted text is stored as is and fails later in
        // sendIrCode.
        return pattern;
    }

    /**
     * Sends the key, then vibrates for 100 ms when the vibration preference is on; the vibration
     * happens whether or not the send worked, since sendIrCode reports its own errors and this try
     * swallows anything left.
     */
    public void sendKeyWithFeedback(int consumerIrCode) {
            try {
                // The key is the view id used as the irCodes key, not a code value.
                sendIrCode(consumerIrCode);
            } catch (Exception ex) {
            }
            // The preference is read on every press, so turning it off takes effect at once.
            if (AppPrefs.getInstance(context).isVibrationOn()) {
                Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                // From Android 8.0 a VibrationEffect one-shot with default amplitude is used;
                // older versions fall back to the plain millisecond call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    //deprecated in API 26
                    v.vibrate(100);
                }
            }
    }

    /**
     * Dispatches by the clicked view's id: every sending key passes its own id to
     * sendKeyWithFeedback, and the numpad id toggles the pads.
     */
    @Override
    public void onClick(View v) {
        // Switching on resource ids in case labels needs them to be compile-time constants, as
        // they are in an application module's R class.
        switch (v.getId()) {
            // Each case passes the same id it matched, so the case label, the irCodes key and the
            // layout id must stay identical.
            case R.id.power:
                sendKeyWithFeedback(R.id.power);
                break;
            case R.id.voldown:
                sendKeyWithFeedback(R.id.voldown);
                break;
            case R.id.volup:
                sendKeyWithFeedback(R.id.volup);
                break;
            case R.id.chanel_up:
                sendKeyWithFeedback(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                sendKeyWithFeedback(R.id.chanel_down);
                break;
            case R.id.mute:
                sendKeyWithFeedback(R.id.mute);
                break;

            case R.id.btn_av:
                sendKeyWithFeedback(R.id.btn_av);
                break;
            case R.id.chanel_list:
                sendKeyWithFeedback(R.id.chanel_list);
                break;
            case R.id.index:
                sendKeyWithFeedback(R.id.index);
                break;

            case R.id.btn_one:
                sendKeyWithFeedback(R.id.btn_one);
                break;
            case R.id.btn_two:
                sendKeyWithFeedback(R.id.btn_two);
                break;
            case R.id.btn_three:
                sendKeyWithFeedback(R.id.btn_three);
                break;
            case R.id.btn_four:
                sendKeyWithFeedback(R.id.btn_four);
                break;
            case R.id.btn_five:
                sendKeyWithFeedback(R.id.btn_five);
                break;
            case R.id.btn_six:
                sendKeyWithFeedback(R.id.btn_six);
                break;
            case R.id.btn_seven:
                sendKeyWithFeedback(R.id.btn_seven);
                break;

            case R.id.btn_eight:
                sendKeyWithFeedback(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                sendKeyWithFeedback(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                sendKeyWithFeedback(R.id.btn_zero);
                break;

            case R.id.button_up:
                sendKeyWithFeedback(R.id.button_up);
                break;
            case R.id.button_left:
                sendKeyWithFeedback(R.id.button_left);
                break;
            case R.id.button_right:
                sendKeyWithFeedback(R.id.button_right);
                break;
            case R.id.button_down:
                sendKeyWithFeedback(R.id.button_down);
                break;
            case R.id.button_ok:
                sendKeyWithFeedback(R.id.button_ok);
                break;
            case R.id.menu:
                sendKeyWithFeedback(R.id.menu);
                break;
            case R.id.r_buttton:
                sendKeyWithFeedback(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                sendKeyWithFeedback(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                sendKeyWithFeedback(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                sendKeyWithFeedback(R.id.b_buttton);
                break;
            // Sends no signal and gives no vibration; it swaps which pad is visible.
            case R.id.numpad_buttton:

                // isShown is true only when the view and all its ancestors are visible, so if the
                // parent is hidden this takes the else branch and restores the arrow pad.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // The fade animations are static fields on the brand selection class; the try
                    // keeps a failing animation call from blocking the visibility switch that
                    // follows.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ex) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {

                    // Visibility is set before the animations start here, so the arrow pad
                    // reappears even if the animation calls below throw.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ex) {
                    }
                }
        }
    }
}
