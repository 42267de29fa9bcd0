/*
 * Shows a TV remote screen whose keys are image views, with each key's view id indexing a table of
 * infrared patterns built when the view is first created. onCreateView inflates and caches the
 * layout, then calls initViews. initViews looks up the keys, hides the top panel, turns every hex
 * string into a comma-separated frequency-and-durations string via prontoToRaw, and registers the
 * fragment as click listener. onCreateView then obtains the IrEmitter. A click runs onClick, then
 * pressKey, then sendIrCode, which splits the stored string and hands frequency and pattern to the
 * emitter before pressKey optionally vibrates. One key instead swaps the direction pad for the
 * number pad, and missing emitters or failed sends raise the errorHandler dialog.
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
 * Remote screen for one TV layout: every key is an ImageView whose view id doubles as the key into
 * irCodes, so onClick, irCodes and the listeners must all use the same R.id values.
 */
public class HaierRemoteFragment46 extends Fragment implements View.OnClickListener {

    /**
     * Inflated once and kept across onCreateView calls, so a recreated view reuses the same key
     * views, listeners and irCodes instead of running initViews again.
     */
    View rootView;

    LinearLayout topLayout;
    /**
     * The direction pad and the number pad are swapped by the numpad branch of onClick; after each
     * toggle one of them is VISIBLE and the other GONE.
     */
    RelativeLayout upDownLayout, numbersLayout;
    Context context;
    /**
     * Raw SparseArray keyed by view id whose values are the Strings made by prontoToRaw: a carrier
     * frequency value followed by microsecond durations, comma separated with a trailing comma.
     * Values are read back with String.valueOf, so an id with no entry becomes the text null and
     * fails to parse in sendIrCode.
     */
    SparseArray irCodes;
    /**
     * Assigned in onCreateView right after initViews; sendIrCode calls hasIrEmitter and transmit
     * on it, so a null here ends in the NullPointerException catch.
     */
    IrEmitter irManager;
    /**
     * Dialog raised both when no emitter is present, throttled by notSupportedShown, and on every
     * exception caught in sendIrCode.
     */
    ExitDialog errorHandler;
    ImageView powerButton,
            volumeUpButton,
            volumeDownButton,
            chanelUpButton,
            chanelDownButton,
            muteButton,
            avButton,
            chanelListButton,
            indexButton,
            oneButton,
            twoButton,
            threeButton,
            fourButton,
            fiveButton,
            sixButton,
            sevenButton,
            eightButton,
            nineButton,
            zeroButton,
            upButton,
            leftButton,
            rightButton,
            downButton,
            okButton,
            menuButton,
            redButton,
            greenButton,
            yellowButton,
            blueButton,
            numpadButton;

    /**
     * Throttle for the no-emitter dialog: set when the dialog is shown and cleared by a Handler
     * callback 1000 ms after each no-emitter press. Example: presses at 0 ms and 500 ms show the
     * dialog once; the flag clears at 1000 ms, so a press at 1200 ms shows it again.
     */
    boolean notSupportedShown = false;

    /**
     * Needs rootView inflated from a layout holding every id looked up here, because findViewById
     * returns null for a missing id and the setOnClickListener calls below would then throw.
     */
    private void initViews() {


        // Built from getActivity(), so this must run while the fragment is attached, which holds
        // when onCreateView calls it.
        errorHandler = new ExitDialog(getActivity());
        powerButton = rootView.findViewById(R.id.power);
        volumeDownButton = rootView.findViewById(R.id.voldown);
        volumeUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        chanelListButton = rootView.findViewById(R.id.chanel_list);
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

        //hide top panel
        topLayout.setVisibility(View.GONE);

        //set ir codes
        irCodes = new SparseArray();
        // Each entry is converted once here, so a click only splits and parses the stored string.
        // Every id given an entry must also get a listener below and a case in onClick, or that
        // key can never transmit.
        irCodes.put(R.id.voldown, prontoToRaw ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.volup, prontoToRaw ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.chanel_up, prontoToRaw ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.chanel_down, prontoToRaw ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.mute, prontoToRaw ("0000 006D 0022 0002 0155 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 064F 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_av, prontoToRaw ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0156 0055 0015 0E4A"));
        irCodes.put(R.id.chanel_list, prontoToRaw ("0000 006D 000B 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.index, prontoToRaw ("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 064F 0155 0055 0015 0E47"));

        // Digit keys each send their own single code per press; nothing here collects several
        // digits into one channel number.
        irCodes.put(R.id.btn_one, prontoToRaw ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_two, prontoToRaw ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_three, prontoToRaw ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_four, prontoToRaw ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_five, prontoToRaw ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_six, prontoToRaw ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_seven, prontoToRaw ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_eight, prontoToRaw ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_nine, prontoToRaw ("0000 006D 0022 0002 0156 00AC 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_zero, prontoToRaw ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0652 0156 0055 0015 0E4E"));

        irCodes.put(R.id.power, prontoToRaw ("0000 006D 0022 0002 0155 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 064F 0155 0055 0015 0E47"));
        irCodes.put(R.id.menu, prontoToRaw ("0000 006D 0022 0002 0155 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 064E 0155 0055 0015 0E47"));

        // The colour-key ids keep the spelling r_buttton, g_buttton, y_buttton and b_buttton; the
        // layout, this table, the listeners and the onClick cases must all use the same spelling.
        irCodes.put(R.id.r_buttton, prontoToRaw ("0000 006D 0022 0002 0156 00AC 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.g_buttton, prontoToRaw ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.y_buttton, prontoToRaw ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.b_buttton, prontoToRaw ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0651 0156 0055 0015 0E4E"));

        irCodes.put(R.id.button_up, prontoToRaw ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0651 0156 0055 0015 0E4E"));
        irCodes.put(R.id.button_left, prontoToRaw ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.button_right, prontoToRaw ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.button_down, prontoToRaw ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.button_ok, prontoToRaw ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0651 0156 0055 0015 0E4E"));


        //set listeners
        powerButton.setOnClickListener(this);
        volumeDownButton.setOnClickListener(this);
        volumeUpButton.setOnClickListener(this);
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
        // numpad_buttton gets the same listener but has no irCodes entry; onClick treats it as a
        // layout toggle and never passes it to pressKey.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    }


    /**
     * Sends the pattern stored for a view id. Nothing is transmitted unless
     * hasIrEmitter returns true.
     */
    private void sendIrCode(int keyCode) {
        // Both catches below do the same thing: show the dialog and a long toast with
        // opps_something_went_wrong. A malformed or missing entry reaches the generic branch
        // through Integer.parseInt, while a null irManager or context reaches the
        // NullPointerException branch.
        try {
            // Emitter presence is asked on every press rather than stored once.
            if (irManager.hasIrEmitter()) {

                // String.split drops trailing empty strings, so the trailing comma left by
                // prontoToRaw adds no element. Example: "41451,260,520," splits into three parts,
                // giving frequency 41451 and pattern {260, 520}.
                String[] irSequence = String.valueOf(irCodes.get(keyCode)).split(",");
                // One slot shorter than the split because index 0 is the frequency. If prontoToRaw
                // fell back to returning its space-separated input, there is no comma, the pattern
                // is empty, and parsing the whole string as the frequency throws
                // NumberFormatException into the generic catch.
                int[] pattern = new int[irSequence.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    // Index i + 1 skips the frequency; values are parsed as decimal, matching the
                    // decimal text prontoToRaw writes.
                    pattern[i] = Integer.parseInt(irSequence[i + 1]);
                }
                // Frequency and durations go to the emitter in one call, with the durations in the
                // order prontoToRaw produced them.
                irManager.transmit(Integer.parseInt(irSequence[0]), pattern);
            } else {
                Log.e("LOG", "not supported options");
                // Only a press made while the flag is clear shows the dialog; other presses in
                // that window are only logged.
                if (!notSupportedShown) {
                    notSupportedShown = true;
                    errorHandler.show();
                }
                // new Handler() binds to the calling thread's Looper, and click callbacks run on
                // the main thread, so the reset runs there too. A reset is posted on every
                // no-emitter press, not only when the dialog was shown.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        notSupportedShown = false;
                    }
                }, 1000);
                return;
            }
        }catch (NullPointerException e){
            errorHandler.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }catch (Exception e) {
            errorHandler.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // context is refreshed on every call, even when the cached view is reused, because
        // pressKey, the vibrator lookup and the toasts read it.
        context = getActivity();
        // Only the first call inflates, runs initViews and creates the emitter; later calls skip
        // straight to returning the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // initViews also creates errorHandler and fills irCodes, and irManager is assigned
            // just after it, so all three are set before onCreateView returns and the keys become
            // clickable.
            initViews();
            final ConsumerIrManager irManagerDummy = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // The emitter wrapper that sendIrCode queries with hasIrEmitter and sends through with
            // transmit.
            irManager = IrEmitter.create(context);
            try {
                if (irManager.hasIrEmitter()) {

                }
            } catch (Exception ignored){}

            try {
                if (irManager.hasIrEmitter()) {

                    ConsumerIrManager.CarrierFrequencyRange[] freqs = null;

                    freqs = irManager.getCarrierFrequencies();

                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {

                        range.getMinFrequency();

                        range.getMaxFrequency();

                    }
                }
            } catch (Exception ignored){}

        }

        // Later calls return this same instance with the key views, listeners and irCodes set up
        // the first time.
        return rootView;
    }

    //code to raw converter
    protected String prontoToRaw(String code) {
        // Turns a space-separated hex code into the string sendIrCode expects. The second word
        // sets the frequency, the third and fourth words are discarded, and every later word
        // becomes a duration. Example with made-up words "0000 0064 0001 0000 000A 0014": timebase
        // 0x64 = 100, durations 10*26 = 260 and 20*26 = 520. The frequency is (int)(1000000 /
        // 24.1246) = 41451, so the result is "41451,260,520,".
        try {
            int timebase;

            //convert the string to a list, split on spaces
            List<String> list = new ArrayList<>(Arrays.asList(code.split(" ")));

            //remove the pad code
            list.remove(0);

            //get time base
            timebase = Integer.parseInt(list.remove(0), 16);

            //remove one
            list.remove(0);
            //remove two
            list.remove(0);

            //pulse counts to microseconds
            for (int i = 0; i < list.size(); i++) {
                // Each remaining word is read as hexadecimal and multiplied by the fixed factor
                // 26; radix 16 accepts the upper-case digits used in the table.
                list.set(i, Integer.toString(Integer.parseInt(list.get(i), 16) * 26));
            }

            //set the frequency
            list.add(0, Integer.toString((int) (1000000 / (timebase * 0.241246))));

            // By here the frequency sits at index 0, ahead of the durations, and the int cast
            // truncated it rather than rounding. Concatenating in the loop leaves a comma after
            // the last value, which sendIrCode's split discards.
            String pattern = "";
            //convert back to a comma separated string
            for (String l : list) {
                pattern += l + ",";
            }
            return pattern;
        }catch (Exception e){
            // With any failure, such as a non-hex word or fewer than four words emptying the list
            // before a remove, the input comes back unchanged. Having no commas, it later makes
            // sendIrCode's frequency parse fail and show the error dialog instead of transmitting.
            return code;
        }
    }


    /**
     * Sends first, then vibrates, so the pulse still happens when there is no emitter or sending
     * fails; sendIrCode reports those cases itself.
     */
    public void pressKey(int source) {
        int androidVer = android.os.Build.VERSION.SDK_INT;
        sendIrCode(source);
        // Vibration depends on the AppPrefs flag, which is read on every press, so a changed
        // setting applies to the next key.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // API 26 and later take a VibrationEffect; older versions use the millisecond
            // overload. Both paths vibrate for 100 ms at the default strength.
            if (androidVer >= Build.VERSION_CODES.O) {
                vibe.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibe.vibrate(100);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Every case except numpad_buttton forwards its own view id to pressKey, so the case
        // label, the id passed and the irCodes key must match. A listened view with no case does
        // nothing.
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
                // isShown is false when the view or any ancestor is not visible, so a hidden
                // direction pad always leads to the else branch, which brings it back.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The animations come from static fields of ST_Select_IR_TV_BrandST; any
                        // exception from using them is swallowed so the toggle still completes.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ignored) {
                    }
                    // Set outside the try, so the number pad appears even when the animation calls
                    // throw.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse toggle: the direction pad comes back and the number pad is hidden
                    // before the animations run.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ignored) {
                    }
                }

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
