/*
 * Turns a screen of remote-control buttons into infrared transmissions for a TV. onCreateView
 * inflates the layout once, and initViews looks up every button, registers this fragment as their
 * click listener and fills irCodes, using buildPattern to turn each space-separated hex pattern
 * into a comma-separated string of a frequency and durations. A click reaches onClick, which
 * passes the view id to pressKey; pressKey calls transmitCode, which looks that id up in irCodes,
 * parses the string and hands it to the IR emitter, then vibrates if the preference is on. The
 * numpad button instead swaps the direction-pad layout for the number layout and back. When the
 * device has no emitter, an exit dialog is shown, throttled by the cooldown flag.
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
 * Acts as the single click listener for all of its buttons, so onClick is the only entry point for
 * key presses and the view id alone decides what happens.
 */
public class HaierRemoteFragment29 extends Fragment implements View.OnClickListener {


    /**
     * Kept across onCreateView calls; once set, later calls return this same view without
     * inflating again, so the lookups, listeners and irCodes built by initViews are created only
     * once per fragment instance.
     */
    View rootView;

    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView chanelUpButton;
    ImageView chanelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView chanelListButton;
    ImageView indexButton;
    ImageView oneButton;
    ImageView twoButton;
    ImageView threeButton;
    ImageView fourButton;
    ImageView fiveButton;
    ImageView sixButton;
    ImageView sevenButton;
    ImageView eightButton;
    ImageView nineButton;
    ImageView zeroButton;
    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    /**
     * Despite its name, this field holds the view with id button_ok, and a click on it sends the
     * pattern stored under button_ok.
     */
    ImageView topLayout;
    ImageView menuButton;
    ImageView redButton;
    ImageView greenButton;
    /**
     * Has no entry in irCodes; onClick only uses it to switch between buttonsLayoutUpDown and
     * numbersLayout.
     */
    ImageView numpadButton;
    ImageView yellowButton;
    ImageView blueButton;
    /**
     * Shown by default while numbersLayout is hidden; the numpad button toggles the two so exactly
     * one of them is visible after each click.
     */
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;
    /**
     * Hidden in initViews right after lookup, and nothing in this class shows it again.
     */
    LinearLayout topLayoutContainer;
    /**
     * Shown both when the device has no emitter and when a transmission throws; it is built from
     * getActivity(), so initViews must run while the fragment is attached.
     */
    ExitDialog errorNotifier;
    /**
     * Raw SparseArray keyed by view id, whose values are the strings returned by buildPattern, in
     * the form frequency, then durations, each followed by a comma. A key with no entry returns
     * null, which transmitCode turns into the text "null" and fails to parse, ending in its error
     * handler.
     */
    SparseArray irCodes;
    /**
     * Assigned in onCreateView after initViews; transmitCode dereferences it on every press, and a
     * null here ends in that method's NullPointerException handler.
     */
    IrEmitter irTransmitter;
    /**
     * Reset from getActivity() on every onCreateView call and used for toasts, preferences and the
     * vibrator service.
     */
    Context context;
    /**
     * True for about one second after the no-emitter dialog is shown, so quick repeated presses on
     * a device without an emitter do not stack dialogs.
     */
    boolean cooldown = false;


    /**
     * Must run after rootView is inflated, since every lookup goes through it. It builds irCodes
     * before attaching listeners, so no click can arrive while the map is half filled. If the
     * layout lacks any of these ids, findViewById returns null and the matching setOnClickListener
     * call below throws.
     */
    private void initViews() {
        errorNotifier = new ExitDialog(getActivity());

        powerButton = (ImageView) rootView.findViewById(R.id.power);

        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);

        volUpButton = (ImageView) rootView.findViewById(R.id.volup);

        chanelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);

        chanelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);

        muteButton = (ImageView) rootView.findViewById(R.id.mute);

        avButton = (ImageView) rootView.findViewById(R.id.btn_av);

        chanelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);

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

        topLayoutContainer = (LinearLayout) rootView.findViewById(R.id.top_layout);

        buttonsLayoutUpDown = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);

        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);

        buttonUp = (ImageView) rootView.findViewById(R.id.button_up);

        buttonLeft = (ImageView) rootView.findViewById(R.id.button_left);

        buttonRight = (ImageView) rootView.findViewById(R.id.button_right);

        buttonDown = (ImageView) rootView.findViewById(R.id.button_down);

        topLayout = (ImageView) rootView.findViewById(R.id.button_ok);

        menuButton = (ImageView) rootView.findViewById(R.id.menu);

        redButton = (ImageView) rootView.findViewById(R.id.r_buttton);

        greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);

        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);

        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);

        blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);


        // Collapsed with GONE, so it takes no space in the layout as well as being invisible.
        topLayoutContainer.setVisibility(View.GONE);

        // Filled once here; each entry is converted at setup so a press only needs to split and
        // parse decimal numbers.
        irCodes = new SparseArray();



        // Each key is the same R.id as the button that sends it, because onClick passes the
        // clicked view's id straight through pressKey to transmitCode as the lookup key.
        irCodes.put(R.id.voldown, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));

        irCodes.put(R.id.volup, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"));

        irCodes.put(R.id.chanel_up, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));

        irCodes.put(R.id.chanel_down, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));

        irCodes.put(R.id.mute, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"));

        irCodes.put(R.id.btn_av, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));

        // buildPattern reads the carrier word from each string separately, so entries need not
        // share a frequency or timing with their neighbours.
        irCodes.put(R.id.chanel_list, buildPattern(
                        "0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"
        ));

        irCodes.put(R.id.index, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0689"
        ));

        irCodes.put(R.id.btn_one, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0689"
        ));

        irCodes.put(R.id.btn_two, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"
        ));

        irCodes.put(R.id.btn_three, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"
        ));

        irCodes.put(R.id.btn_four, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0689"
        ));

        irCodes.put(R.id.btn_five, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"
        ));

        irCodes.put(R.id.btn_six, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"
        ));

        irCodes.put(R.id.btn_seven, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0689"
        ));

        irCodes.put(R.id.btn_eight, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"
        ));

        irCodes.put(R.id.btn_nine, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"
        ));

        irCodes.put(R.id.btn_zero, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"
        ));

        irCodes.put(R.id.power, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"
        ));

        irCodes.put(R.id.menu, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"
        ));

        irCodes.put(R.id.r_buttton, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0689"
        ));

        irCodes.put(R.id.g_buttton, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"
        ));

        irCodes.put(R.id.y_buttton, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0689"
        ));

        irCodes.put(R.id.b_buttton, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0689"
        ));

        irCodes.put(R.id.button_up, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"
        ));

        irCodes.put(R.id.button_left, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0689"
        ));

        irCodes.put(R.id.button_right, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"
        ));

        irCodes.put(R.id.button_down, buildPattern(
                        "0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"
        ));

        // Keyed by the id held in the field topLayout; the surrounding entries follow the same
        // id-to-pattern rule.
        irCodes.put(R.id.button_ok, buildPattern(
                        "0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"
        ));


        // Every listener is this fragment; the clicked view's id then selects the action in
        // onClick.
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
        buttonUp.setOnClickListener(this);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
        buttonDown.setOnClickListener(this);
        topLayout.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    }

    /**
     * Looks up the stored string for key, splits it on commas, takes the first field as the
     * carrier frequency and the rest as durations, then transmits. Because buildPattern ends its
     * output with a comma, split drops the trailing empty field. Example: "41451,416,416," splits
     * into three fields, giving frequency 41451 and durations {416, 416}.
     */
    private void transmitCode(int key) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // A missing key gives a null value, which String.valueOf turns into "null"; that
                // single field then fails in parseInt below and lands in the Exception handler.
                String[] array = String.valueOf(irCodes.get(key)).split(",");
                // One shorter than the split result because array[0] is the frequency, not a
                // duration.
                int[] newInt = new int[array.length - 1];

                for (int i = 0; i < newInt.length; i++) {
                    newInt[i] = Integer.parseInt(array[i + 1]);
                }

                // If buildPattern fell back to returning the raw hex text, array[0] holds that
                // whole text and parseInt throws NumberFormatException, handled by the second
                // catch.
                irTransmitter.transmit(Integer.parseInt(array[0]), newInt);
            } else {
                Log.e("LOG", "not supported options");

                // Only the first press within a cooldown window shows the dialog; later presses in
                // that window only log.
                if (!cooldown) {
                    cooldown = true;
                    errorNotifier.show();
                }
                // A reset is posted on every call, not only when the dialog is shown, so each
                // press without an emitter schedules its own clear one second later. The Handler
                // binds to the calling thread's looper, which is the main thread when reached from
                // onClick.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cooldown = false;
                    }
                }, 1000);

            }
        } catch (NullPointerException e) {
            // Both handlers do the same thing: show the dialog and a long toast, so pressKey's own
            // catch is never reached by these exceptions.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Inflates and initializes only on the first call; later calls reuse rootView, so irCodes and
     * listeners built by initViews carry over when the view is recreated. Calls after the first
     * still refresh context but skip the emitter setup.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            ConsumerIrManager mCIR = (ConsumerIrManager)
                    context.getSystemService(Context.CONSUMER_IR_SERVICE);

            // Created after initViews, which does not touch it; it must exist before the first
            // click reaches transmitCode.
            irTransmitter = IrEmitter.create(context);

            // Any exception thrown while querying the emitter or its frequency ranges is swallowed
            // so the remote screen is still returned and shown.
            try {
                irTransmitter.hasIrEmitter();

                if (irTransmitter.hasIrEmitter()) {
                    // Get the available carrier frequency ranges
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return rootView;
    }

    /**
     * Converts a space-separated Pronto-style hex string into a comma-separated decimal string:
     * first the carrier frequency in Hz, then each burst length in microseconds, each value
     * followed by a comma. The first four words are consumed as a header, the second being the
     * frequency word, so every remaining word, including any repeat section, comes out as one flat
     * list.
     */
    protected String buildPattern(final String pattern) {
        // Starts as the untouched input; if anything below throws, such as fewer than four words
        // or a word that is not hex, this raw text is returned and transmitCode will later fail to
        // parse it.
        String irDataStr = pattern;
        try {
            List<String> pulses = new ArrayList<>(Arrays.asList(pattern.split(" ")));
            pulses.remove(0);
            // Parsed as base 16, like every other word here.
            int freq = Integer.parseInt(pulses.remove(0), 16);
            pulses.remove(0); // Remove sequence 1 length (once)
            pulses.remove(0); // Remove sequence 2 length (repeat)
            // Convert carrier cycle counts to microseconds
            for (int i = 0; i < pulses.size(); i++) {
                // Each count is multiplied by a fixed 26, not by a period derived from the
                // frequency word. Example: hex 0010 is 16, which becomes 416.
                pulses.set(i, Integer.toString(Integer.parseInt(pulses.get(i), 16) * 26));
            }
            // Carrier frequency in Hz from the Pronto frequency word
            pulses.add(0, Integer.toString((int) (1000000.0 / (freq * 0.241246))));
            // The frequency was just inserted at index 0 as 1000000 / (word × 0.241246), truncated
            // to int; for a word of 100 decimal that is 1000000 / 24.1246 ≈ 41451. The result is
            // cleared only here, after all parsing has succeeded, so the raw input stays as the
            // fallback.
            irDataStr = "";
            // Appends a comma after every value, including the last, which is why transmitCode
            // relies on split dropping the trailing empty field.
            for (String var : pulses) {
                irDataStr += var + ",";
            }

        } catch (final Exception e) {
        }

        // Either the converted list or, on any parse failure, the original pattern unchanged.
        return irDataStr;
    }

    /**
     * Transmits first, then vibrates; the vibration runs even when there is no emitter or the
     * transmission failed, because transmitCode handles its own errors and returns normally. The
     * preference is read on each press, so changing it takes effect at once.
     */
    public void pressKey(int keyCode) {
        try {
            transmitCode(keyCode);
        } catch (Exception e) {
        }
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
//Vibrate in Mili secondes depent API
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A 100 ms one-shot at the default amplitude on API 26 and later; older versions
                // use the plain duration overload below.
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                //deprecated in API 26
                v.vibrate(100);
            }
        }
    }

    /**
     * Every transmitting case passes its own id unchanged, so adding a button means adding both an
     * irCodes entry under its id and a case here. Ids with no case do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.index:
                pressKey(R.id.index);
                break;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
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
            case R.id.menu:
                pressKey(R.id.menu);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                break;
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                break;
            // Swaps the direction pad and the number pad instead of sending a code.
            case R.id.numpad_buttton:
                // isShown is false when the view or any ancestor is not visible, so the else
                // branch also runs if the whole screen is hidden.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // The animations come from static fields of ST_Select_IR_TV_BrandST; any
                    // exception from them is swallowed so the visibility change still takes
                    // effect.
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    // Made visible after the animation calls, so the number pad appears even when
                    // those calls threw.
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // Restores the default state, with the direction pad visible and the number
                    // pad collapsed, before the fade animations start.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }
                break;

        }
    }
}
