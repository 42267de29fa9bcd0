/*
 * Shows a TV remote layout and sends an infrared code for each tapped key. initViews looks up the
 * key views, fills irCodes by passing each stored hex code through buildIrSignal, and registers
 * this fragment as the click listener for every key. A tap runs onClick, then pressKey, then
 * sendIrCode, which splits the stored string into a carrier frequency and a duration pattern and
 * hands both to the IrEmitter. pressKey then vibrates if the preference is on. The numpad key is
 * the only one that sends nothing: it swaps the direction pad and the number pad. onCreateView
 * inflates the layout only while rootView is null and keeps it there, so initViews and the emitter
 * setup run on the first call only.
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
 * Each key view's resource id is used three times: as its switch label in onClick, as its key in
 * irCodes, and when registering its listener. Adding a key therefore means finding its view,
 * putting its converted code under the same id, setting the listener and adding a case, or the tap
 * does nothing or reports an error.
 */
public class RemoteControlFragment2 extends Fragment implements View.OnClickListener {
    ImageView buttonRight;
    /**
     * Raw SparseArray keyed by view id. Each value is the comma-separated string returned by
     * buildIrSignal, read back as an Object and turned into text in sendIrCode. The numpad id has
     * no entry because that key only toggles the layouts.
     */
    SparseArray irCodes;
    ImageView muteButton;
    ImageView btnZero;
    ImageView greenButton;
    ImageView blueButton;
    ImageView volDownButton;
    ImageView indexButton;
    LinearLayout topLinearLayout;
    RelativeLayout buttonsLayoutUpDown;
    ImageView chanelUpButton;
    ImageView menuButton;
    /**
     * Created in onCreateView after initViews. sendIrCode reads it on every tap, and clicks only
     * arrive once the view has been returned, so it is set by then.
     */
    IrEmitter irController;
    ImageView btnSix;
    ImageView btnNine;
    ImageView buttonLeft;
    ImageView buttonOk;
    ImageView volUpButton;
    RelativeLayout numbersLayout;
    /**
     * Built in initViews from the host activity. sendIrCode shows it when the device reports no
     * emitter and again on any exception while sending.
     */
    ExitDialog errorNotifier;
    ImageView yellowButton;
    /**
     * Set to the host activity at the start of every onCreateView call. It is used for the Toasts,
     * the vibrator service and AppPrefs.
     */
    Context context;
    ImageView avButton;
    /**
     * Kept after the first inflation so later onCreateView calls return the same tree without
     * rebuilding the code table or the listeners.
     */
    View rootView;
    ImageView redButton;
    ImageView btnOne;
    ImageView btnFive;
    ImageView btnThree;
    ImageView buttonDown;
    ImageView chanelDownButton;
    ImageView chanelListButton;
    ImageView powerButton;
    ImageView btnSeven;
    ImageView btnEight;
    ImageView btnFour;
    ImageView buttonUp;
    ImageView btnTwo;
    ImageView numpadButton;
    /**
     * True while the notice from errorNotifier.show() has already been shown in the
     * current one-second window, so repeated taps on an unsupported device show it only once.
     */
    boolean cooldown = false;

    /**
     * Finds all views, fills the IR code table and sets the click listeners.
     */

    private void initViews() {
        // Created before the views are looked up, so it already exists by the time any tap can
        // reach sendIrCode.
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
        topLinearLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        buttonsLayoutUpDown = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);
        buttonUp = (ImageView) rootView.findViewById(R.id.button_up);
        buttonLeft = (ImageView) rootView.findViewById(R.id.button_left);
        buttonRight = (ImageView) rootView.findViewById(R.id.button_right);
        buttonDown = (ImageView) rootView.findViewById(R.id.button_down);
        buttonOk = (ImageView) rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView) rootView.findViewById(R.id.menu);
        redButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // The top bar is hidden on this remote. This is the only place the field is used.
        topLinearLayout.setVisibility(LinearLayout.GONE);
        // A fresh table is built each time initViews runs. onCreateView calls initViews only while
        // rootView is null, so in practice the table is filled once per fragment instance.
        irCodes = new SparseArray();
        // Each code is converted once here, not on every tap. If buildIrSignal cannot parse a
        // string it stores the raw hex with its spaces. sendIrCode then finds no comma, fails to
        // parse that text as a number, and shows the error notice and Toast.
        irCodes.put(R.id.voldown, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.volup, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.chanel_up, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.chanel_down, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.mute, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.btn_av, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.chanel_list, buildIrSignal("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.btn_one, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.btn_two, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.btn_three, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.btn_four, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.btn_five, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.btn_six, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.btn_seven, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.btn_eight, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.btn_nine, buildIrSignal("0000 006D 0000 0022 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.btn_zero, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.power, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.menu, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.r_buttton, buildIrSignal("0000 006E 0000 0022 0153 00AA 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 05C4"));
        irCodes.put(R.id.g_buttton, buildIrSignal("0000 006E 0000 0022 0153 00AA 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 05C4"));
        irCodes.put(R.id.y_buttton, buildIrSignal("0000 006E 0000 0022 0153 00AA 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 05C4"));
        irCodes.put(R.id.b_buttton, buildIrSignal("0000 006E 0000 0022 0153 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 05C4"));
        irCodes.put(R.id.button_up, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.button_left, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.button_right, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.button_down, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.button_ok, buildIrSignal("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0630"));
        // Every key view, including the numpad toggle, is routed to this fragment's onClick.
        // Without a listener here, a view's switch case would never run.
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
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Sends the IR code stored for the given key.
     *
     * @param button remote key id
     */


    private void sendIrCode(int button) {
        try {
            // Checked again on every tap rather than cached, so the outcome follows what the
            // emitter reports at that moment.
            if (irController.hasIrEmitter()) {
                // String.valueOf turns a missing entry into the text "null", which makes the parse
                // below throw and lands in the catch blocks. A stored value such as
                // "41451,546,1664," splits into three parts, because split drops the trailing
                // empty field.
                String[] split = String.valueOf(irCodes.get(button)).split(",");
                // Every part after the first belongs to the pattern, so its length is the part
                // count minus one. For the example above, ints becomes {546, 1664}.
                int[] ints = new int[split.length - 1];
                for (int i = 0; i < ints.length; i++) {
                    ints[i] = Integer.parseInt(split[i + 1]);
                }

                // The first part is the carrier frequency, 41451 in the example, passed together
                // with the duration pattern.
                irController.transmit(Integer.parseInt(split[0]), ints);
            } else {
                // No emitter: the event is logged, and the notice is shown only if the cooldown
                // flag is clear.
                Log.e("LOG", "not supported options");
                if (!cooldown) {
                    cooldown = true;
                    errorNotifier.show();
                }
                // A reset is posted after every tap that takes this branch, not only the first
                // one. The earliest reset runs one second after the tap that set the flag, so the
                // next tap after that shows the notice again. The Handler is bound to the calling
                // thread's looper, which is the main thread when the call comes from onClick.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cooldown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException n) {
            // Both catch blocks react in the same way: they show the notice plus a long Toast with
            // the generic error text. The exception is not rethrown, so pressKey goes on to its
            // vibration step.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),
                    Toast.LENGTH_LONG).show();

        } catch (Exception ex) {
            // Covers parse failures, such as a stored string that is not numeric, and any other
            // exception from the emitter call.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),
                    Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Inflates the remote layout once and sets up the IR emitter.
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reassigned on every call, even when the cached rootView is returned unchanged.
        context = getActivity();
        // Only the first call inflates the layout and wires it up. Later calls return the same
        // rootView as it is.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // initViews runs before irController exists. It only finds views and builds strings,
            // so it does not need the emitter.
            this.initViews();
            ConsumerIrManager manager = (ConsumerIrManager) context
                    .getSystemService(Context.CONSUMER_IR_SERVICE);
            irController = IrEmitter.create(context);
            // Any exception from the emitter query is swallowed, so the layout is still returned
            // and the remote still appears.
            try {
                irController.hasIrEmitter();
                if (irController.hasIrEmitter()) {
                    // reads the supported carrier frequency ranges
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irController
                            .getCarrierFrequencies();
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
     * Converts a Pronto hex code into "frequency,duration,duration,..." form.
     *
     * @param string Pronto hex code
     * @return the converted signal, or the input if it cannot be parsed
     */


    protected String buildIrSignal(String string) {
        try {
            // The list is copied into an ArrayList because the list from Arrays.asList has a fixed
            // size and would throw on the remove and add calls below.
            List<String> list = new ArrayList<String>(Arrays.asList(string.split(" ")));
            // The first word is dropped unread. The second is parsed as hex and becomes the
            // timebase. The third and fourth are dropped unread, so every word that remains is
            // treated as a duration.
            list.remove(0);
            int timebase = Integer.parseInt(list.remove(0), 16);
            list.remove(0);
            list.remove(0);
            for (int i = 0; i < list.size(); i++) {
                // Each remaining hex word is multiplied by 26. For input "0000 0064 0000 0001 0015
                // 0040", the words 0x15 = 21 and 0x40 = 64 become 546 and 1664.
                list.set(i, Integer.toString(26 * Integer.parseInt(list.get(i), 16)));
            }
            // The frequency is placed at the front. In the example, 0x64 = 100, 100 * 0.241246 =
            // 24.1246, and 1000000 / 24.1246 ≈ 41451.7, which the int cast truncates to 41451. A
            // timebase of 0 divides by 0.0, giving infinity, which the cast clamps to
            // Integer.MAX_VALUE instead of throwing.
            list.add(0, Integer.toString((int) (1000000 / (timebase * 0.241246))));
            // Built by repeated concatenation. The example result is "41451,546,1664,".
            String result = "";
            for (String t : list) {
                // Every value gets a trailing comma, including the last one. sendIrCode relies on
                // split dropping that final empty field.
                result += t + ",";
            }
            return result;
        } catch (Exception e) {
            // Any failure, such as a non-hex word, fewer than four words or a null input, returns
            // the argument unchanged instead of a converted signal.
            return string;
        }
    }

    /**
     * Sends the key's IR code and vibrates if enabled.
     *
     * @param keyCode key id
     */

    public void pressKey(int keyCode) {
        try {
            // sendIrCode handles its own errors, so this catch only guards against anything that
            // escapes those handlers. In either case the vibration below still runs, even when
            // nothing was sent.
            this.sendIrCode(keyCode);
        } catch (Exception e) {
        }
        // vibrate if the user enabled it
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists from API 26 onward. Older devices use the deprecated
            // millisecond overload. Both paths vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                //deprecated in API 26
                v.vibrate(100);
            }
        }
    }

    /**
     * get view pressed from user and send it to sender.
     *
     * @param v pressed view
     */
    @Override
    public void onClick(View v) {
        // Each key case passes its own view id, which is also its irCodes key. A view id with no
        // case here does nothing when tapped.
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
            case R.id.menu:
                pressKey(R.id.menu);
                break;
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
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
            // Toggles between the direction pad and the number pad. No IR code is sent and there
            // is no vibration.
            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible, so this
                // test picks whichever pad is currently on screen.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // Animation failures are swallowed. The visibility changes around this block
                    // still happen, so the toggle works even without the fade.
                    try {
                        // The fade animations are static fields of ST_Select_IR_TV_BrandST, shared
                        // with that class rather than created here.
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // The direction pad comes back and the numbers are hidden before the
                    // animations start. This is the reverse order of the branch above.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                // Ends the numpad case. Ids not listed in the switch fall through to no action.
                break;
        }
    }
}
