/*
 * Shows a TV remote-control screen in which each button press sends one fixed infrared pattern
 * through the device's IR emitter. onCreateView inflates the layout only once and calls initViews,
 * which finds the buttons, converts every stored Pronto-style string into a
 * frequency-plus-durations list with convertIrCode and registers the fragment as the click
 * listener for all of them; it then creates the IrEmitter. A click goes from onClick to sendKey to
 * sendIrCode, which looks up the view id in irCodes, parses the list and transmits it, or shows a
 * dialog when no emitter is available. The state these steps share is rootView, irCodes,
 * irTransmitter and the irWarningShown flag, so initViews must run on a freshly inflated rootView
 * before any click arrives.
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

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.ST_Select_IR_TV_BrandST;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.ir.support.AppPrefs;
import app.ir.support.ExitDialog;
import app.ir.support.IrEmitter;

/**
 * One listener serves every button: onClick switches on the clicked view's id, and that same id is
 * the key into irCodes, so a button's layout id and its map key must stay identical.
 */
public class TvRemoteFragment3 extends Fragment implements View.OnClickListener {

    /**
     * Created in onCreateView after initViews; sendIrCode relies on it being set, and a null here
     * ends in the NullPointerException branch there.
     */
    IrEmitter irTransmitter;
    /**
     * Dialog shown when transmission is impossible or fails; it is built in initViews from the
     * hosting activity.
     */
    ExitDialog messageDisplayer;
    /**
     * Reassigned from getActivity on each onCreateView call, even when the cached rootView is
     * reused; it serves the toasts, vibrator lookup and preferences.
     */
    Context context;
    /**
     * Maps a button's view id to its converted pattern string, "frequency,duration,duration,...,",
     * as produced by convertIrCode; the numpad toggle has no entry because it never transmits.
     */
    SparseArray irCodes;
    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, okButton;
    ImageView muteButton, avButton, chanelListButton, indexButton, menuButton;
    ImageView buttonOne, buttonTwo, buttonThree, buttonFour, buttonFive, buttonSix;
    ImageView buttonSeven, buttonEight, buttonNine, buttonZero, redButton, greenButton;
    ImageView yellowButton, blueButton, numpadButton;
    ImageView dpadUpButton, dpadLeftButton, dpadRightButton, dpadDownButton;

    /**
     * Cached across onCreateView calls so that the views, listeners and irCodes are built only
     * once per fragment instance.
     */
    View rootView;
    LinearLayout topLayout;
    RelativeLayout buttonsLayout;
    RelativeLayout numbersLayout;
    /**
     * Suppresses repeat dialogs while the emitter is missing: set when the dialog is shown and
     * cleared one second after each unsupported press.
     */
    boolean irWarningShown = false;

    /**
     * Requires rootView to be inflated already, since every lookup goes through it; a missing id
     * in the layout would leave a field null and fail at its setOnClickListener call below.
     */
    private void initViews() {
        messageDisplayer = new ExitDialog(getActivity());
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        chanelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);
        buttonOne = rootView.findViewById(R.id.btn_one);
        buttonTwo = rootView.findViewById(R.id.btn_two);
        buttonThree = rootView.findViewById(R.id.btn_three);
        buttonFour = rootView.findViewById(R.id.btn_four);
        buttonFive = rootView.findViewById(R.id.btn_five);
        buttonSix = rootView.findViewById(R.id.btn_six);
        buttonSeven = rootView.findViewById(R.id.btn_seven);
        buttonEight = rootView.findViewById(R.id.btn_eight);
        buttonNine = rootView.findViewById(R.id.btn_nine);
        buttonZero = rootView.findViewById(R.id.btn_zero);
        topLayout = rootView.findViewById(R.id.top_layout);
        buttonsLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);
        dpadUpButton = rootView.findViewById(R.id.button_up);
        dpadLeftButton = rootView.findViewById(R.id.button_left);
        dpadRightButton = rootView.findViewById(R.id.button_right);
        dpadDownButton = rootView.findViewById(R.id.button_down);
        okButton = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);
        // The top strip of the shared layout is hidden for this remote; only the button and number
        // panels are used.
        topLayout.setVisibility(View.GONE);
        // Filled once per rootView; each value is the string convertIrCode returns, or the raw
        // code if conversion failed, which sendIrCode then cannot parse and reports as an error.
        irCodes = new SparseArray();
        // Each entry is a Pronto hex string of space-separated four-digit words, converted here at
        // setup so that a press only has to split and parse integers.
        irCodes.put(R.id.voldown, convertIrCode("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.volup, convertIrCode("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.chanel_up, convertIrCode("0000 006D 0000 0022 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.chanel_down, convertIrCode("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.mute, convertIrCode("0000 006D 0000 0022 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.btn_av, convertIrCode("0000 006D 0000 0022 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.chanel_list, convertIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, convertIrCode("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.btn_one, convertIrCode("0000 006D 0000 0022 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.btn_two, convertIrCode("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.btn_three, convertIrCode("0000 006D 0000 0022 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.btn_four, convertIrCode("0000 006D 0000 0022 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.btn_five, convertIrCode("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.btn_six, convertIrCode("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.btn_seven, convertIrCode("0000 006D 0000 0022 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.btn_eight, convertIrCode("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.btn_nine, convertIrCode("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.btn_zero, convertIrCode("0000 006D 0000 0022 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.power, convertIrCode("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0665"));
        irCodes.put(R.id.menu, convertIrCode("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.r_buttton, convertIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, convertIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, convertIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, convertIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_up, convertIrCode("0000 006D 0000 0022 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.button_left, convertIrCode("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.button_right, convertIrCode("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.button_down, convertIrCode("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.button_ok, convertIrCode("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));
        // Every button, including the numpad toggle, routes its clicks to onClick; a button left
        // out here would simply do nothing.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        chanelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);
        buttonOne.setOnClickListener(this);
        buttonTwo.setOnClickListener(this);
        buttonThree.setOnClickListener(this);
        buttonFour.setOnClickListener(this);
        buttonFive.setOnClickListener(this);
        buttonSix.setOnClickListener(this);
        buttonSeven.setOnClickListener(this);
        buttonEight.setOnClickListener(this);
        buttonNine.setOnClickListener(this);
        buttonZero.setOnClickListener(this);
        dpadUpButton.setOnClickListener(this);
        dpadLeftButton.setOnClickListener(this);
        dpadRightButton.setOnClickListener(this);
        dpadDownButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Turns the stored string for buttonId back into a carrier frequency and an int array of
     * durations and hands both to the emitter. Any exception during lookup, parsing or
     * transmission is caught here and shown to the user as the dialog plus a toast instead of
     * propagating.
     */
    private void sendIrCode(int buttonId) {
        try {
            // Checked on every press rather than cached, so the emitter state is queried afresh
            // each time.
            boolean supported = irTransmitter.hasIrEmitter();
            if (supported) {
                // First value is the carrier frequency, the rest is the pattern
                String[] values = String.valueOf(irCodes.get(buttonId)).split(",");
                // The stored string ends with a comma, but split drops trailing empty strings, so
                // "38028,546,1664," becomes three values and data gets two entries. An id without
                // an entry yields the text "null", whose parse fails below and lands in the catch.
                int index = 0;
                // One less than the value count because values[0] is the frequency; data is filled
                // from values[1] onward, shifting each index down by one.
                int length = values.length - 1;
                int data[] = new int[length];
                while (index < length) {
                    data[index] = Integer.parseInt(values[(index + 1)]);
                    index++;
                }
                // The frequency is parsed only here, after the durations, so a malformed list
                // still throws before anything is sent.
                irTransmitter.transmit(Integer.parseInt(values[0]), data);
            } else {
                // Reached when the emitter reports no IR hardware; the press is logged, and the
                // user is told at most once per burst of presses.
                Log.e("LOG", "not supported options");
                // Shows the dialog only if it was not already shown within the last second, so
                // tapping several buttons in a row opens it once.
                if (!irWarningShown) {
                    irWarningShown = true;
                    messageDisplayer.show();
                }
                // A reset is posted on every unsupported press, so each press schedules its own
                // clear one second later; the no-argument Handler uses the looper of the calling
                // thread, which for clicks is the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        irWarningShown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Both catch blocks react the same way: dialog plus a generic toast, using context,
            // which onCreateView set.
            messageDisplayer.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            messageDisplayer.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup layoutView, Bundle savedInstanceState) {
        // Refreshed before the null check so a reused rootView still gets the current activity as
        // context.
        context = getActivity();
        // Skips inflation and setup when the fragment's view is recreated, so views, listeners and
        // codes are not rebuilt or registered twice.
        if (rootView == null) {
            // Inflated without attaching to the container, since the fragment framework attaches
            // the returned view itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, layoutView, false);
            // Must follow the inflation above because initViews reads every view through rootView.
            initViews();
            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created only on first inflation, after the buttons exist; no click can reach
            // sendIrCode before this method returns.
            irTransmitter = IrEmitter.create(context);
            try {
                // Any exception from querying the emitter or its frequency ranges is swallowed, so
                // the view is still returned and errors surface later on a press.
                irTransmitter.hasIrEmitter();
                boolean supported = irTransmitter.hasIrEmitter();
                if (supported) {
                    // Reads the supported carrier frequency ranges; the values are not used
                    ConsumerIrManager.CarrierFrequencyRange[] ranges = irTransmitter.getCarrierFrequencies();
                    int rangeCount = ranges.length;
                    for (int i = 0; i < rangeCount; i++) {
                        ConsumerIrManager.CarrierFrequencyRange range = ranges[i];
                        int minFrequency = range.getMinFrequency();
                        int maxFrequency = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        // The same cached view is returned on every call after the first.
        return rootView;
    }

    /**
     * Converts a Pronto hex code into a comma-separated list: the carrier frequency in Hz,
     * followed by the burst durations scaled by 26 (about one carrier period in microseconds).
     * Returns the input unchanged if it cannot be parsed.
     */
    protected String convertIrCode(String code) {
        // The first word is dropped, the second parsed as the frequency word, and the third and
        // fourth dropped, leaving only burst words. Example: for a frequency word 006D (109) the
        // head becomes (int)(1E06 / (109 * 0.241246)) = 38028, and a burst word 0015 (21) becomes
        // 21 * 26 = 546.
        try {
            // Wrapped in a new ArrayList because the list from Arrays.asList has a fixed size and
            // would reject the remove and add calls below.
            List list = new ArrayList<>(Arrays.asList(code.split(" ")));
            // Each remove(0) shifts the rest left, so these four calls consume the first four
            // words in order: skip, frequency, skip, skip.
            list.remove(0);
            // Words are parsed as base-16; a word that is not hex throws and the whole conversion
            // falls back to returning the input.
            int freq = Integer.parseInt((String) list.remove(0), 16);
            list.remove(0);
            list.remove(0);
            // Replaces each remaining word in place with its decimal value times 26, so "0040"
            // (64) becomes "1664".
            for (int count = 0; count < list.size(); count++) {
                list.set(count, Integer.toString(Integer.parseInt((String) list.get(count), 16) * 26));
            }
            // Inserted at index 0 after the loop so the frequency is not itself scaled by 26;
            // sendIrCode reads this head as the carrier value.
            list.add(0, Integer.toString((int) (1E06 / (freq * 0.241246))));
            // Joined by plain concatenation with a comma after every item, including the last; the
            // trailing comma is harmless because split in sendIrCode discards it.
            String converted = "";
            Iterator iterator = list.iterator();
            for (; ; ) {
                if (!iterator.hasNext()) {
                    return converted;
                }
                // The loop exits only through the return above once the iterator is exhausted.
                converted = converted + (String) iterator.next() + ",";
            }
        } catch (Exception ignored) {
        }
        // On any parse failure the original space-separated code is returned unchanged; that text
        // contains no commas, so sendIrCode later fails to parse it and reports an error.
        return code;
    }

    /**
     * Sends the code for buttonId and then gives haptic feedback; the vibration happens whether or
     * not the transmission succeeded, since failures are handled inside sendIrCode.
     */
    public void sendKey(int buttonId) {
        try {
            // sendIrCode already catches its own exceptions; this outer catch keeps any remaining
            // failure from skipping the vibration step.
            sendIrCode(buttonId);
        } catch (Exception e) {
        }
        // The vibration preference is read on every press, so a change in settings takes effect on
        // the next button.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // API 26 and newer use a 100 ms one-shot VibrationEffect at the default amplitude;
            // older versions call the millisecond overload with the same duration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every transmit case passes the clicked view's id unchanged to sendKey; only the numpad
        // toggle behaves differently, and ids without a case are ignored.
        switch (view.getId()) {
            case R.id.btn_av: {
                sendKey(R.id.btn_av);
                break;
            }
            case R.id.btn_one: {
                sendKey(R.id.btn_one);
                break;
            }
            case R.id.btn_two: {
                sendKey(R.id.btn_two);
                break;
            }
            case R.id.btn_three: {
                sendKey(R.id.btn_three);
                break;
            }
            case R.id.btn_four: {
                sendKey(R.id.btn_four);
                break;
            }
            case R.id.btn_five: {
                sendKey(R.id.btn_five);
                break;
            }
            case R.id.btn_six: {
                sendKey(R.id.btn_six);
                break;
            }
            case R.id.btn_seven: {
                sendKey(R.id.btn_seven);
                break;
            }
            case R.id.btn_eight: {
                sendKey(R.id.btn_eight);
                break;
            }
            case R.id.btn_nine: {
                sendKey(R.id.btn_nine);
                break;
            }
            case R.id.btn_zero: {
                sendKey(R.id.btn_zero);
                break;
            }
            case R.id.button_up: {
                sendKey(R.id.button_up);
                break;
            }
            case R.id.button_left: {
                sendKey(R.id.button_left);
                break;
            }
            case R.id.button_ok: {
                sendKey(R.id.button_ok);
                break;
            }
            case R.id.button_right: {
                sendKey(R.id.button_right);
                break;
            }
            case R.id.button_down: {
                sendKey(R.id.button_down);
                break;
            }
            case R.id.chanel_down: {
                sendKey(R.id.chanel_down);
                break;
            }
            case R.id.menu: {
                sendKey(R.id.menu);
                break;
            }
            case R.id.index: {
                sendKey(R.id.index);
                break;
            }
            case R.id.power: {
                sendKey(R.id.power);
                break;
            }
            case R.id.chanel_list: {
                sendKey(R.id.chanel_list);
                break;
            }
            case R.id.chanel_up: {
                sendKey(R.id.chanel_up);
                break;
            }
            case R.id.voldown: {
                sendKey(R.id.voldown);
                break;
            }
            case R.id.volup: {
                sendKey(R.id.volup);
                break;
            }
            case R.id.mute: {
                sendKey(R.id.mute);
                break;
            }
            case R.id.r_buttton: {
                sendKey(R.id.r_buttton);
                break;
            }
            case R.id.g_buttton: {
                sendKey(R.id.g_buttton);
                break;
            }
            case R.id.y_buttton: {
                sendKey(R.id.y_buttton);
                break;
            }
            case R.id.b_buttton: {
                sendKey(R.id.b_buttton);
                break;
            }
            // Swaps the navigation panel for the number pad and back. isShown also checks the
            // ancestors' visibility, so if the panel's parent were hidden this would take the
            // branch that shows the navigation panel.
            case R.id.numpad_buttton:
                // Toggles between the navigation buttons and the number pad
                if (buttonsLayout.isShown()) {
                    // Visibility is changed before the animations start, so the panels switch even
                    // if starting an animation throws and the catch skips the rest of the try
                    // block.
                    buttonsLayout.setVisibility(View.GONE);
                    try {
                        // The fade animations are shared static objects from another class;
                        // startAnimation runs the fade-out at once, while setAnimation only
                        // attaches the fade-in to the number panel for its next draw.
                        buttonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Made visible after the animation is set so the fade-in applies when the
                    // panel is first drawn.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse direction: the navigation panel is shown and the number pad hidden
                    // before the animations run, matching the order used in the other branch.
                    buttonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    // Any failure while starting the animations is ignored; the visibility changes
                    // above have already taken effect.
                    try {
                        buttonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }
}
