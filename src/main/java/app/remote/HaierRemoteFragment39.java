/*
 * Drives a TV remote screen: a fragment inflates a fixed button layout, builds a table from each
 * button's view id to an infrared pattern, and sends that pattern through an IR emitter when the
 * button is tapped. onCreateView inflates the layout once and caches it, initViews looks up the
 * buttons, converts every hex code into a comma-separated string of integers and registers the
 * fragment as the one click listener, and then the emitter is created. A tap goes from onClick to
 * pressKey to sendIrCode, which splits the stored string back into a frequency and a duration
 * array; pressKey then vibrates if the preference allows it. One button instead swaps the
 * arrow-key panel and the number pad.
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
 * Serves as the click listener for all thirty buttons, and the tapped view's id is also the key
 * into irCodes, so a layout id, its irCodes entry and its onClick case must all use the same
 * constant.
 */
public class HaierRemoteFragment39 extends Fragment implements View.OnClickListener {

    /**
     * Inflated once and kept for the fragment's lifetime, so repeated onCreateView calls hand back
     * the same view tree instead of rebuilding it.
     */
    View rootView;
    /**
     * Built in initViews and shown both when no emitter is reported and when sending throws.
     */
    ExitDialog errorHandler;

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
     * These two panels share one area; the numpad button hides one and shows the other.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    /**
     * True while the no-emitter dialog has just been shown, so that taps within the following
     * second do not open it again; a delayed task in sendIrCode sets it back to false.
     */
    boolean errorNotified = false;

    /**
     * Raw map from view id to the text that toIrPattern produced,
     * "frequency,duration,duration,..."; values come back as Object, and only the numpad button
     * has no entry.
     */
    SparseArray irCodes;
    IrEmitter irTransmitter;
    /**
     * Host activity, captured in onCreateView and used later for toasts, system services and the
     * preference lookup in pressKey.
     */
    Context context;
    LinearLayout topLayout;
    /**
     * Needs rootView already inflated, because every lookup goes through it. Each of the 29 hex
     * codes is converted here once, so a key press only has to split on commas rather than parse
     * hex again.
     */
    private void initViews() {
        errorHandler = new ExitDialog(getActivity());
        // Each cast throws ClassCastException if the layout uses a different view type for that
        // id, and an id missing from the layout leaves a null that fails when its listener is set
        // further down.
        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
        chanelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        chanelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        avButton = (ImageView) rootView.findViewById(R.id.btn_av);
        chanelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
        indexButton = (ImageView) rootView.findViewById(R.id.index);
        btnOne = (ImageView) rootView.findViewById(R.id.btn_one);
        btnTwo = (ImageView) rootView.findViewById(R.id.btn_two);
        btnThree = (ImageView) rootView.findViewById(R.id.btn_three);
        btnFour = (ImageView) rootView.findViewById(R.id.btn_four);
        btnFive = (ImageView) rootView.findViewById(R.id.btn_five);
        btnSix = (ImageView) rootView.findViewById(R.id.btn_six);
        btnSeven = (ImageView) rootView.findViewById(R.id.btn_seven);
        btnEight = (ImageView) rootView.findViewById(R.id.btn_eight);
        btnNine = (ImageView) rootView.findViewById(R.id.btn_nine);
        btnZero = (ImageView) rootView.findViewById(R.id.btn_zero);
        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        // This remote always hides the top strip, whatever the layout's own default is.
        topLayout.setVisibility(View.GONE);
        // The layout decides which of these two panels starts visible; the numpad handler in
        // onClick only swaps them.
        buttonsLayoutUpDown = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);
        buttonUp = (ImageView) rootView.findViewById(R.id.button_up);
        buttonLeft = (ImageView) rootView.findViewById(R.id.button_left);
        buttonRight = (ImageView) rootView.findViewById(R.id.button_right);
        buttonDown = (ImageView) rootView.findViewById(R.id.button_down);
        buttonOk = (ImageView) rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView) rootView.findViewById(R.id.menu);
        rButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        gButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        bButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // Every key put here must equal the id that onClick forwards to pressKey, because a tap on
        // an id without an entry makes sendIrCode take its error path.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, toIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 06F3 0155 0055 0016 06F3"));
        irCodes.put(R.id.volup, toIrPattern("0000 006E 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 06F0 0155 0055 0016 06F0"));
        irCodes.put(R.id.chanel_up, toIrPattern("0000 006E 0022 0002 0155 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 06EF 0155 0055 0016 0E3B"));
        irCodes.put(R.id.chanel_down, toIrPattern("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 06EF 0156 0055 0016 06EF"));
        irCodes.put(R.id.mute, toIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06F4 0157 0055 0015 06F4"));
        // Unlike its neighbours, this code uses lowercase hex, but Integer.parseInt with radix 16
        // accepts either case, so it converts the same way.
        irCodes.put(R.id.btn_av, toIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.chanel_list, toIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 06F4 0156 0055 0016 06F4"));
        irCodes.put(R.id.index, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 06F4 0155 0055 0016 06F4"));
        irCodes.put(R.id.btn_one, toIrPattern("0000 006E 0022 0002 0154 00AA 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED 0154 0055 0016 0E34"));
        irCodes.put(R.id.btn_two, toIrPattern("0000 006E 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 06EF 0155 0055 0015 0E3B"));
        irCodes.put(R.id.btn_three, toIrPattern("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 06EF 0156 0054 0016 06EF"));
        irCodes.put(R.id.btn_four, toIrPattern("0000 006E 0022 0002 0155 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 06EE 0154 0055 0016 06EE"));
        irCodes.put(R.id.btn_five, toIrPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 06EE 0154 0055 0015 0E38"));
        irCodes.put(R.id.btn_six, toIrPattern("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 06EF 0155 0055 0015 0E3A"));
        irCodes.put(R.id.btn_seven, toIrPattern("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 06F0 0155 0055 0016 0E3E"));
        irCodes.put(R.id.btn_eight, toIrPattern("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EF 0155 0055 0015 06EF"));
        irCodes.put(R.id.btn_nine, toIrPattern("0000 006E 0022 0002 0155 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06F0 0156 0055 0015 06F0"));
        irCodes.put(R.id.btn_zero, toIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F6 0156 0055 0016 0E41"));
        irCodes.put(R.id.power, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 06F4 0156 0055 0016 06F4"));
        irCodes.put(R.id.menu, toIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 06F3 0156 0054 0016 06F3"));
        irCodes.put(R.id.r_buttton, toIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 06F4 0156 0055 0015 06F4"));
        irCodes.put(R.id.g_buttton, toIrPattern("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 06F1 0156 0055 0015 06F1"));
        irCodes.put(R.id.y_buttton, toIrPattern("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 06F1 0155 0055 0016 06F1"));
        irCodes.put(R.id.b_buttton, toIrPattern("0000 006E 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 06F1 0155 0055 0016 06F1"));
        irCodes.put(R.id.button_up, toIrPattern("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0015 06F3 0155 0055 0016 0E3E"));
        irCodes.put(R.id.button_left, toIrPattern("0000 006E 0022 0002 0155 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 0015 0016 0015 0040 0015 003F 0016 003F 0016 06F0 0156 0055 0015 06F0"));
        irCodes.put(R.id.button_right, toIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 06F2 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_down, toIrPattern("0000 006E 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 06F0 0155 0055 0015 0E3C"));
        irCodes.put(R.id.button_ok, toIrPattern("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0016 0015 0040 0015 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 06F1 0155 0055 0015 0E3C"));

        // The same listener serves every button; onClick tells them apart by view id.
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
        // This button gets the listener even though it has no irCodes entry, because onClick
        // handles it as the panel toggle rather than a key.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Takes a view id, looks up its pattern text and turns it back into numbers: the first comma
     * field becomes the frequency and the rest become the duration array handed to the emitter.
     * When no emitter is reported, it shows the exit dialog at most once per second instead of
     * sending.
     */
    private void sendIrCode(int key_code) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // irCodes is raw, so get returns Object and String.valueOf(Object) is chosen; an
                // id with no entry yields the text "null", whose one field fails parseInt below
                // and lands in the generic catch. For a stored "41451,260,520," the split drops
                // the trailing empty piece and gives three fields.
                String[] pattern = String.valueOf(irCodes.get(key_code)).split(",");
                // One slot shorter than the field count because field zero is the frequency; with
                // "41451,260,520," data becomes [260, 520].
                int data[] = new int[pattern.length - 1];
                for (int i = 0; i < data.length; i++) {
                    data[i] = Integer.parseInt(pattern[i + 1]);
                }
                // Frequency first, then the durations, matching the field order that toIrPattern
                // wrote.
                irTransmitter.transmit(Integer.parseInt(pattern[0]), data);
            } else {
                Log.e("LOG", "not supported options");
                // Only the first tap in a burst opens the dialog; later taps while the flag is set
                // fall through to posting another reset.
                if (!errorNotified) {
                    errorNotified = true;
                    errorHandler.show();
                }
                // A no-argument Handler binds to the calling thread's Looper, the main thread for
                // clicks. Every tap here posts its own reset, and the first one, from the tap that
                // opened the dialog, clears the flag a second later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorNotified = false;
                    }
                }, 1000);
            }
        }catch (NullPointerException e)
        {
            // Reached when irTransmitter is still null or a stored value is missing. It shows both
            // the dialog and a toast and, unlike the no-emitter branch, is not limited by
            // errorNotified.
            errorHandler.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
        catch (Exception e)
        {
            // Catches NumberFormatException from the "null" text of an unmapped id or from hex
            // text that toIrPattern could not convert, plus anything the emitter throws.
            errorHandler.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * context is refreshed on every call, but the view, the code table, the listeners and the
     * emitter are only set up on the first call, while rootView is still null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            ConsumerIrManager irService = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // The emitter is created only here, after initViews; sendIrCode reads it on every tap,
            // and a null value there ends in its NullPointerException handler.
            irTransmitter = IrEmitter.create(context);
            // Any exception from querying the emitter here is swallowed so the screen still
            // appears.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int min = range.getMinFrequency();
                        int max = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }

        }


        // Returns the cached tree on later calls as well, so any state the views held is kept.
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input if it cannot be parsed.
    protected String toIrPattern(String pattern) {
        // Starts as the input so that a parse failure returns the unconverted text; sendIrCode
        // then cannot parse that text and takes its error path.
        String irPattern = pattern;
        try {
            List<String> list;

            // Words must be separated by single spaces: a double space yields an empty word that
            // parseInt rejects, which returns the unconverted input. The list is copied into an
            // ArrayList because Arrays.asList alone does not support remove.
            list = new ArrayList<String>(Arrays.asList(pattern.split(" ")));
            // The first word is discarded without being read.
            list.remove(0);

            // The second word is read as hex and kept as the frequency word for the header value
            // added below.
            int frequency = Integer.parseInt(list.remove(0), 16);
            // The next two words are also discarded, so every remaining word becomes a duration,
            // whatever counts those two words hold.
            list.remove(0);
            list.remove(0);
            int len = list.size();
            for (int i = 0; i < len; i++) {
                int p = Integer.parseInt(list.get(i), 16);
                // Each hex word is multiplied by 26; for example 000A gives 10 and then 260, and
                // 0014 gives 20 and then 520.
                p = p * 26;
                list.set(i, Integer.toString(p));
            }
            // The frequency value is worked out in double and truncated: a word of 0064 gives 100,
            // 100 times 0.241246 is 24.1246, and 1000000 divided by that is about 41451.46, stored
            // as 41451. A zero word divides by 0.0, giving Infinity, which the int cast turns into
            // Integer.MAX_VALUE without throwing.
            list.add(0, Integer.toString((int) (1000000.0 / (frequency * 0.241246))));

            // Builds the text with a comma after every value, so the example gives
            // "41451,260,520,"; the trailing comma is harmless because String.split in sendIrCode
            // drops trailing empty pieces.
            irPattern = "";
            for (String s : list) {
                irPattern += s + ",";
            }
        } catch (Exception ex) {

        }
        return irPattern;
    }


    /**
     * Exceptions from sending are swallowed here, so the vibration still runs whether the code was
     * sent, the dialog was shown or an error occurred. The preference is read on every press, so a
     * change takes effect on the next tap.
     */
    public void pressKey(int key) {
        try {
            sendIrCode(key);
        } catch (Exception e) {

        }
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26, so older devices use the plain duration
            // overload with the same 100 ms.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }

    /**
     * Each key case forwards its own id unchanged, so adding a key takes a listener in initViews,
     * an irCodes entry and a case here. Ids not listed, and the numpad button, send no code.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.power: {
                pressKey(R.id.power);
                break;
            }
            case R.id.voldown: {
                pressKey(R.id.voldown);
                break;
            }
            case R.id.volup: {
                pressKey(R.id.volup);
                break;
            }
            case R.id.chanel_up: {
                pressKey(R.id.chanel_up);
                break;
            }
            case R.id.chanel_down: {
                pressKey(R.id.chanel_down);
                break;
            }
            case R.id.mute: {
                pressKey(R.id.mute);
                break;
            }
            case R.id.btn_av: {
                pressKey(R.id.btn_av);
                break;
            }
            case R.id.chanel_list: {
                pressKey(R.id.chanel_list);
                break;
            }
            case R.id.index: {
                pressKey(R.id.index);
                break;
            }
            case R.id.btn_one: {
                pressKey(R.id.btn_one);
                break;
            }
            case R.id.btn_two: {
                pressKey(R.id.btn_two);
                break;
            }
            case R.id.btn_three: {
                pressKey(R.id.btn_three);
                break;
            }
            case R.id.btn_four: {
                pressKey(R.id.btn_four);
                break;
            }
            case R.id.btn_five: {
                pressKey(R.id.btn_five);
                break;
            }
            case R.id.btn_six: {
                pressKey(R.id.btn_six);
                break;
            }
            case R.id.btn_seven: {
                pressKey(R.id.btn_seven);
                break;
            }
            case R.id.btn_eight: {
                pressKey(R.id.btn_eight);
                break;
            }
            case R.id.btn_nine: {
                pressKey(R.id.btn_nine);
                break;
            }
            case R.id.btn_zero: {
                pressKey(R.id.btn_zero);
                break;
            }
            // Toggles which panel is visible instead of sending a code; this branch also skips the
            // vibration in pressKey.
            case R.id.numpad_buttton: {
                // isShown is true only when the view and all its ancestors are visible and
                // attached, so a hidden parent also sends this tap to the else branch.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // Any exception from the shared animations is swallowed, so the visibility
                    // swap still completes without the fade.
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ex) {

                    }
                    // The number pad is shown after its animation is attached, so it fades in when
                    // it is next drawn.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // The reverse swap sets visibility first and then starts the fades, so the
                    // panels change even if the animation calls fail.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {

                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ex) {

                    }
                }
                break;
            }
            case R.id.button_up: {
                pressKey(R.id.button_up);
                break;
            }
            case R.id.button_left: {
                pressKey(R.id.button_left);
                break;
            }
            case R.id.button_right: {
                pressKey(R.id.button_right);
                break;
            }
            case R.id.button_down: {
                pressKey(R.id.button_down);
                break;
            }
            case R.id.button_ok: {
                pressKey(R.id.button_ok);
                break;
            }
            case R.id.menu: {
                pressKey(R.id.menu);
                break;
            }
            case R.id.r_buttton: {
                pressKey(R.id.r_buttton);
                break;
            }
            case R.id.g_buttton: {
                pressKey(R.id.g_buttton);
                break;
            }
            case R.id.y_buttton: {
                pressKey(R.id.y_buttton);
                break;
            }
            case R.id.b_buttton: {
                pressKey(R.id.b_buttton);
                break;
            }
            // Ids not handled above, such as views added to the layout without a case, are
            // ignored.
            default:
                break;


        }

    }
}
