/*
 * Shows a TV remote screen whose image buttons send infrared signals through the device's emitter.
 * On first view creation, initViews binds the widgets, turns each hex code string into a
 * comma-separated frequency-and-durations pattern with toIrPattern, stores it in irCodes under the
 * button's view id, and makes this fragment the click listener for all of them. A click runs
 * onClick, then sendKey, then transmitCode, which looks up and parses the pattern and hands it to
 * the IrEmitter; sendKey then may vibrate. The numpad button sends nothing and instead swaps the
 * navigation block with the number pad. Send failures show the ExitDialog, plus a toast for
 * errors, and are never rethrown.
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
 * Keeps the inflated view and every bound widget across onCreateView calls, so a later creation
 * returns the same view without binding the buttons or building the codes again.
 */
public class HaierRemoteFragment25 extends Fragment implements View.OnClickListener {

    // Declare Vars
    View rootView;
    /**
     * Created in onCreateView after initViews. transmitCode reads it on every press, and a null
     * there is caught as NullPointerException, which shows the dialog and a toast.
     */
    IrEmitter irTransmitter;
    /**
     * Set to the host activity at the start of every onCreateView call. Used for system services,
     * preferences and toasts, so it is null until the first creation.
     */
    Context context;
    /**
     * Bound by id in initViews. Each one routes clicks to this fragment, and onClick picks the
     * action from the view id, not from these fields.
     */
    ImageView powerButton, volDownButton, volUpButton,
            channelUpButton, channelDownButton, muteButton, avButton,
            channelListButton, indexButton, oneButton, twoButton, threeButton,
            fourButton, fiveButton, sixButton, sevenButton, eightButton,
            nineButton, zeroButton, upButton, leftButton, rightButton,
            downButton, okButton, menuButton, redButton, greenButton,
            numpadButton, yellowButton, blueButton;
    /**
     * True from the moment the no-emitter dialog is shown until a reset posted by transmitCode
     * runs one second after a press. While it is true, further presses on a device without an
     * emitter do not show the dialog again.
     */
    boolean sendBlocked = false;
    /**
     * Keys are view ids and values are the strings built by toIrPattern. It is a raw SparseArray,
     * so values come back as Object and transmitCode turns them into text with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Hidden as soon as initViews binds it.
     */
    LinearLayout topLayout;
    /**
     * Only one of these two is meant to be visible; the numpad case in onClick swaps them.
     */
    RelativeLayout buttonsUpDownLayout, numbersLayout;

    /**
     * Built in initViews with the host activity. transmitCode shows it when the device has no
     * emitter or when sending throws.
     */
    ExitDialog errorNotifier;

    /**
     * Needs rootView to be inflated already, since every lookup goes through it; onCreateView
     * calls it only right after inflating. The code table must be filled before any press, because
     * transmitCode reads it with no fallback.
     */
    private void initViews() {
        errorNotifier = new ExitDialog(getActivity());

        // Links the Images
        powerButton = (ImageView) rootView.findViewById(R.id.power);
        // Each cast assumes the layout element with this id is an ImageView; a different widget
        // type would throw ClassCastException here.
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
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
        buttonsUpDownLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);
        upButton = (ImageView) rootView.findViewById(R.id.button_up);
        leftButton = (ImageView) rootView.findViewById(R.id.button_left);
        rightButton = (ImageView) rootView.findViewById(R.id.button_right);
        downButton = (ImageView) rootView.findViewById(R.id.button_down);
        okButton = (ImageView) rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView) rootView.findViewById(R.id.menu);
        redButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // Takes the top row out of the layout entirely (GONE, not INVISIBLE), so it frees its
        // space.
        topLayout.setVisibility(View.GONE);

        // Maps each button id to its IR pattern string: carrier frequency
        // followed by the pulse durations, comma separated
        irCodes = new SparseArray();
        // Each code is converted once, here at view creation, so a press only splits and parses
        // decimal text. numpad_buttton gets no entry because onClick never sends a code for it.
        irCodes.put(
                R.id.voldown,
                toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(
                R.id.volup,
                toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F5 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(
                R.id.chanel_up,
                toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F6 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(
                R.id.chanel_down,
                toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(
                R.id.mute,
                toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F5 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(
                R.id.btn_av,
                toIrPattern("0000 006D 0000 0025 00AE 00AE 0015 0015 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0015 0015 0041 0015 0015 0015 0015 0015 0041 0015 0015 0015 0015 0015 0015 0015 0041 0015 0015 0015 0041 0015 0041 0015 0015 0015 0041 0015 0041 0015 05F7 00AE 00AE 0015 0041 0015 04D9"));
        irCodes.put(
                R.id.chanel_list,
                toIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(
                R.id.index,
                toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F6 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(
                R.id.btn_one,
                toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F6 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(
                R.id.btn_two,
                toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(
                R.id.btn_three,
                toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(
                R.id.btn_four,
                toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(
                R.id.btn_five,
                toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(
                R.id.btn_six,
                toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(
                R.id.btn_seven,
                toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(
                R.id.btn_eight,
                toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F5 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(
                R.id.btn_nine,
                toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(
                R.id.btn_zero,
                toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(
                R.id.power,
                toIrPattern("0000 006D 0000 0025 00AE 00AE 0015 0015 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0041 0015 0015 0015 0041 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0015 0015 0041 0015 0041 0015 0041 0015 0041 0015 05F7 00AE 00AE 0015 0041 0015 04D9"));
        irCodes.put(
                R.id.menu,
                toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(
                R.id.r_buttton,
                toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FC 0156 0055 0015 0E4B"));
        irCodes.put(
                R.id.g_buttton,
                toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FC 0156 0055 0015 0E4B"));
        irCodes.put(
                R.id.y_buttton,
                toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FC 0156 0055 0015 0E4C"));
        irCodes.put(
                R.id.b_buttton,
                toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FC 0156 0055 0015 0E4C"));
        irCodes.put(
                R.id.button_up,
                toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(
                R.id.button_left,
                toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(
                R.id.button_right,
                toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F6 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(
                R.id.button_down,
                toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        // If toIrPattern cannot parse a string, it stores the raw input. The error then only
        // appears when that button is pressed, as a parse failure inside transmitCode.
        irCodes.put(
                R.id.button_ok,
                toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4F"));

        // link the button listeners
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
        // The numpad button is registered like the others, but onClick handles it by switching
        // layouts rather than calling sendKey.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    }

    /**
     * Splits the stored pattern on commas. The first value becomes the carrier frequency and the
     * rest become the duration array passed to IrEmitter.transmit. Example: "41451,416,832,"
     * splits into three pieces, because String.split drops the trailing empty piece, giving
     * frequency 41451 and durations {416, 832}.
     */
    private void transmitCode(int buttonId) {

        try {
            // Checked on every press, so the result follows the emitter state at the time of the
            // press, not at view creation.
            if (irTransmitter.hasIrEmitter()) {
                // An id with no entry gives null, which String.valueOf turns into "null". Parsing
                // that fails in the generic catch below. A raw code that toIrPattern could not
                // convert has no commas and still has spaces, so it fails at parseInt in the same
                // way.
                String[] arr = String.valueOf(irCodes
                        .get(buttonId)).split(",");

                // One shorter than the split, because element 0 is the frequency. A split with a
                // single piece gives an empty duration array.
                int[] newArray = new int[arr.length - 1];
                for (int i = 0; i < newArray.length; i++) {
                    // The pieces are decimal, since toIrPattern already converted them from hex.
                    newArray[i] = Integer.parseInt(arr[i + 1]);
                }

                // The frequency is parsed last, so a bad duration throws before anything is sent.
                irTransmitter.transmit(Integer.parseInt(arr[0]), newArray);

            } else {
                // Reached on devices without an IR emitter. The press is logged and nothing is
                // transmitted.
                Log.e("LOG", "not supported options");
                // The dialog shows at most once per reset, so rapid taps do not pile up dialogs.
                if (!sendBlocked) {
                    sendBlocked = true;
                    errorNotifier.show();
                }

                // allow the notice again after a second
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each unsupported press posts its own reset one second later, on the
                        // thread that created the Handler. The first reset clears the flag even if
                        // later presses are still pending.
                        sendBlocked = false;

                    }

                }, 1000);
            }
        } catch (NullPointerException npe) {
            // Both catch blocks do the same thing: show the dialog and a long toast. A
            // NullPointerException usually comes from an unset emitter or context.
            errorNotifier.show();
            Toast.makeText(context,
                    getResources().getString(R.string.opps_something_went_wrong),
                    Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorNotifier.show();
            Toast.makeText(context,
                    getResources().getString(R.string.opps_something_went_wrong),
                    Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Reuses the first inflated view: later calls return rootView at once and skip initViews and
     * the emitter setup, so the bound fields and irCodes stay as set the first time. context is
     * still refreshed before that early return.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ConsumerIrManager mCIR;


        // get the context
        context = getActivity();


        // check if the rootView already has a view
        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container,
                    false);
        } else {

            return rootView;
        }

        // find the buttons and load the IR codes
        initViews();

        mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);

        // Set before the view is returned, and transmitCode reads it on each press. initViews does
        // not use it, so creating it after the bindings is fine.
        irTransmitter = IrEmitter.create(context);

        // Any exception while querying the emitter here is swallowed, so view creation still
        // returns the view.
        try {
            irTransmitter.hasIrEmitter();
            if (irTransmitter.hasIrEmitter()) {
                ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter
                        .getCarrierFrequencies();
                int len = freqs.length;
                for (int i = 0; i < len; ++i) {
                    ConsumerIrManager.CarrierFrequencyRange range = freqs[i];
                    range.getMinFrequency();
                    range.getMaxFrequency();
                }
            }
        } catch (Exception e) {
        }
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,...";
    // returns the input unchanged if it cannot be parsed
    protected String toIrPattern(String code) {
        // Starts as the input, so a failure at any step returns the raw code unchanged instead of
        // a half-built pattern.
        String toRet = code;
        try {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // the removes below would throw. Words are split on single spaces, so a doubled space
            // yields an empty word that fails parseInt.
            List chunks = new ArrayList(Arrays.asList(code.split(" ")));
            // The first word is dropped without being read. A code with fewer than four words
            // throws IndexOutOfBoundsException on one of these removes, and the input is returned.
            chunks.remove(0);
            // The second word is read as hex and fixes the frequency. It must be nonzero: dividing
            // by zero gives Infinity, which the int cast turns into Integer.MAX_VALUE.
            int mark = Integer.parseInt((String) chunks.remove(0), 16);
            // Example: a second word of 0064 (100) gives 1000000 / (100 × 0.241246) ≈ 41451.5,
            // which the cast below truncates to 41451.
            double dMarkPeriod = 1000000D / (mark * 0.241246D);
            int markPeriod = (int) dMarkPeriod;
            // The third and fourth words are also dropped unread, so every word left in the list
            // is treated as a duration.
            chunks.remove(0);
            chunks.remove(0);

            // Each remaining hex word is multiplied by 26 and written back as decimal text in the
            // same position. For example, 0010 becomes 16 × 26 = 416 and 0020 becomes 832.
            for (int i = 0; i < chunks.size(); i++) {
                String chunk = (String) chunks.get(i);
                int period = Integer.parseInt(chunk, 16) * 26;
                chunks.set(i, Integer.toString(period));
            }

            // Added at index 0 only after the loop, so the loop converts durations alone and the
            // frequency stays unscaled.
            chunks.add(0, Integer.toString(markPeriod));

            // Every value, including the last, gets a trailing comma. The stated example therefore
            // becomes "41451,416,832,", and transmitCode relies on String.split dropping the final
            // empty piece.
            toRet = "";
            for (Iterator iterator = chunks.iterator(); iterator
                    .hasNext(); ) {
                String p = (String) iterator.next();
                toRet = toRet + p + ",";
            }
        } catch (Exception e) {
        }
        return toRet;
    }

    /**
     * Sends the code, then vibrates for 100 ms if the stored preference allows it. The vibration
     * happens whether or not sending succeeded, since transmitCode reports its own errors and this
     * catch swallows anything left over.
     */
    public void sendKey(int keyId) {

        try {
            transmitCode(keyId);
        } catch (Exception e) {
        }

        // The preference is read on every press, so a change in settings applies from the next
        // press on.
        AppPrefs prefs = AppPrefs.getInstance(context);
        if (prefs.isVibrationOn()) {
            Vibrator vib = (Vibrator) context
                    .getSystemService(Context.VIBRATOR_SERVICE);
            // API 26 and later use VibrationEffect at the default amplitude; older versions use
            // the duration-only vibrate call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vib.vibrate(VibrationEffect.createOneShot(100,
                        VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vib.vibrate(100);
            }
        }

    }

    /**
     * Every sending case passes its own view id, which is also the irCodes key. Adding a button
     * therefore needs a case here, an entry in irCodes and a listener set in initViews.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

  /*
      buttons from bottom_up_down layout
   */
            case R.id.voldown:
                sendKey(R.id.voldown);
                break;
            case R.id.power:
                sendKey(R.id.power);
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
            case R.id.menu:
                sendKey(R.id.menu);
                break;


   /*
      buttons from bottom_right_left layout
   */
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



  /*
      buttons from colors layout
   */
            case R.id.r_buttton:
                sendKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                sendKey(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                sendKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                sendKey(R.id.b_buttton);
                break;


  /*
      buttons from numbers layout
   */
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

            // Toggles between the navigation block and the number pad. isShown is false whenever
            // the view or any of its ancestors is not visible, so a hidden parent also leads to
            // the else branch.
            case R.id.numpad_buttton:
                if (buttonsUpDownLayout.isShown()) {
                    buttonsUpDownLayout.setVisibility(View.GONE);

                try {
                    // The fade animations are static fields of ST_Select_IR_TV_BrandST. Any
                    // exception from them is ignored, so the layout swap does not depend on them.
                    buttonsUpDownLayout.startAnimation(
                            ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    // setAnimation only schedules the fade for the number pad's next draw, while
                    // startAnimation starts the fade-out on the navigation block at once.
                    numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                } catch (Exception ignored) {

                }
                    // Set after the try, so the number pad appears even if the animation calls
                    // threw.
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // Here both visibilities are set before animating, so the swap is already done
                    // if an animation call fails.
                    buttonsUpDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                try {
                    buttonsUpDownLayout.startAnimation(
                            ST_Select_IR_TV_BrandST.fadeInAnimation);
                    numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                } catch (Exception ignored) {

                }
                }
                // Views without a case, such as the hidden top row, fall through the switch and do
                // nothing.
                break;
        }

    }

}
