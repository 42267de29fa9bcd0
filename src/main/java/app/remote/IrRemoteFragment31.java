/*
 * Shows a TV remote keypad and sends an infrared signal for each key pressed. bindViews runs once,
 * when the view is first inflated. It looks up the buttons, converts each key's hex code into a
 * comma-separated frequency-and-durations string with buildIrPattern, and stores that string in
 * irCodes under the button's view id. A click reaches onClick, which passes the same id to
 * pressKey. pressKey calls sendIrCode, which looks the string up, splits it into a carrier
 * frequency and an int array, hands both to the IrEmitter, and may then vibrate. The numpad button
 * sends nothing and instead swaps the arrow layout for the digit layout, while transmit failures
 * are shown through the ExitDialog and a toast rather than thrown.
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
 * Fragment that is also the single click listener for all of its buttons, so one onClick
 * dispatches every key by view id.
 */
public class IrRemoteFragment31 extends Fragment implements View.OnClickListener {

    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView channelListButton;
    ImageView indexButton;
    ImageView oneButton, twoButton, threeButton;
    ImageView fourButton, fiveButton, sixButton;
    ImageView sevenButton, eightButton, nineButton;
    ImageView zeroButton;
    ImageView upButton, leftButton, rightButton, downButton, okButton, menuButton;
    ImageView redButton, greenButton, numpadButton, yellowButton, blueButton;
    RelativeLayout upDownLayout, numbersLayout;
    Context context;
    /**
     * Inflated once and then reused: onCreateView builds and binds it only while this is null, so
     * bindViews and the code table run once per fragment instance.
     */
    View rootView;
    /**
     * Dialog shown when there is no IR emitter or a transmit attempt throws; it is built in
     * bindViews from the activity attached at that moment.
     */
    ExitDialog notifier;
    LinearLayout topLayout;
    /**
     * Raw SparseArray from view id to the pattern string built by buildIrPattern. Because it is
     * raw, get returns Object, and sendIrCode turns it into text with String.valueOf. The numpad
     * id has no entry.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView right after bindViews; sendIrCode uses it on every press.
     */
    IrEmitter irTransmitter;
    /**
     * True while the no-emitter dialog was shown recently, so repeated presses inside that window
     * only log; a delayed runnable in sendIrCode sets it back to false.
     */
    boolean warningShown = false;

    /**
     * Must run after rootView is inflated, since every lookup goes through it, and each cast
     * assumes the id names a view of that type. Button ids double as the keys of irCodes, which
     * lets onClick and sendIrCode find a key's signal from the clicked view alone.
     */
    private void bindViews() {
        notifier = new ExitDialog(getActivity());
        powerButton = (ImageView) rootView.findViewById(R.id.power);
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
        upDownLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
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

        // Hides the top bar for this remote.
        topLayout.setVisibility(View.GONE);

        // IR codes in Pronto hex form, converted by buildIrPattern into a carrier frequency
        // followed by alternating on/off durations.
        irCodes = new SparseArray();
        // Each entry is converted once here, so a click only splits an already built string. If a
        // code cannot be parsed, buildIrPattern stores the raw hex text instead, and sendIrCode
        // later fails on parseInt and shows the error dialog and toast.
        irCodes.put(R.id.voldown,
                buildIrPattern("0000 006D 0022 0002 0156 00AC 0016 0016 0016 0016 0015 0015 0016 0015 0016 0016 0016 0016 0015 0015 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0016 0016 0016 0040 0016 0016 0015 0015 0016 0016 0016 0016 0015 0017 0015 0041 0015 0040 0016 0015 0016 0040 0016 0624 0156 0056 0015 0E4C"));
        irCodes.put(R.id.volup,
                buildIrPattern("0000 006D 0022 0002 0156 00AC 0016 0016 0016 0015 0015 0016 0016 0016 0016 0015 0015 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0016 0040 0016 0016 0016 0016 0015 0041 0015 0015 0016 0016 0016 0015 0015 0041 0015 0016 0016 0040 0016 0040 0016 0015 0016 0040 0016 0627 0157 0056 0015 0E50"));
        irCodes.put(R.id.chanel_up,
                buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0624 0156 0055 0015 0E48"));
        irCodes.put(R.id.chanel_down,
                buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0015 0E49"));
        irCodes.put(R.id.mute,
                buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0623 0156 0055 0015 0E46"));
        irCodes.put(R.id.btn_av,
                buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0624 0156 0055 0016 0624"));
        irCodes.put(R.id.chanel_list,
                buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 003F 0016 0015 0016 0040 0016 003F 0016 0015 0015 0015 0016 003F 0016 0040 0016 003F 0016 0015 0016 003F 0016 0015 0015 0041 0015 0041 0015 0016 0016 0015 0016 0016 0015 0040 0015 0015 0016 0040 0016 0625 0156 0055 0015 0E4C"));
        irCodes.put(R.id.index,
                buildIrPattern("0000 006D 0022 0002 0157 00AC 0016 0015 0015 0015 0016 0016 0016 0015 0015 0016 0015 0015 0016 0016 0016 0015 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0015 0016 0040 0016 003F 0016 0015 0016 0016 0015 0016 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0015 0041 0015 0041 0015 0041 0015 0016 0016 0016 0016 0040 0016 0015 0016 0040 0016 0626 0156 0056 0015 0E4C"));
        irCodes.put(R.id.btn_one,
                buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 0040 0015 0040 0015 0016 0015 0040 0015 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0621 0156 0055 0015 0E45"));
        irCodes.put(R.id.btn_two,
                buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0015 0E49"));
        irCodes.put(R.id.btn_three,
                buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0016 0015 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0015 0E47"));
        irCodes.put(R.id.btn_four,
                buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0624 0156 0055 0016 0E48"));
        irCodes.put(R.id.btn_five,
                buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0015 0040 0015 0016 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0015 0E49"));
        irCodes.put(R.id.btn_six,
                buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0016 0016 003F 0016 0040 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0040 0016 003F 0016 0623 0156 0055 0015 0E4B"));
        irCodes.put(R.id.btn_seven,
                buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0621 0156 0055 0015 0E45"));
        irCodes.put(R.id.btn_eight,
                buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0016 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0015 0E49"));
        irCodes.put(R.id.btn_nine,
                buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0015 0E48"));
        irCodes.put(R.id.btn_zero,
                buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0015 0E47"));
        irCodes.put(R.id.power,
                buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0624 0157 0055 0015 0624"));
        irCodes.put(R.id.menu,
                buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0624 0156 0055 0015 0E48"));
        irCodes.put(R.id.r_buttton,
                buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0622 0157 0055 0015 0622"));
        irCodes.put(R.id.g_buttton,
                buildIrPattern("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0015 0015 0016 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0041 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0040 0016 0623 0157 0055 0015 0623"));
        // This code has fewer words than the others. buildIrPattern discards the pair-count words
        // and converts every word that remains, so a shorter code needs no special handling.
        irCodes.put(R.id.y_buttton,
                buildIrPattern("0000 006D 0014 0002 0159 00AD 0016 0016 0015 0016 0016 0016 0016 0016 0016 0016 0015 0016 0016 0016 0016 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0016 0040 0016 0040 0016 0040 0016 0096 0016 0932 0159 0056 0015 0932"));
        irCodes.put(R.id.b_buttton,
                buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0623 0156 0055 0016 0623"));
        irCodes.put(R.id.button_up,
                buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0016 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0625 0156 0055 0015 0E4A"));
        irCodes.put(R.id.button_left,
                buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0623 0156 0055 0015 0E46"));
        irCodes.put(R.id.button_right,
                buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 003F 0016 0623 0156 0055 0015 0E47"));
        irCodes.put(R.id.button_down,
                buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0016 0015 003F 0016 0624 0156 0055 0015 0E49"));
        irCodes.put(R.id.button_ok,
                buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0015 0E47"));

        // Every button, including the numpad, routes to this fragment's onClick; a null returned
        // by findViewById for any of them would throw here, during bindViews.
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
        // The numpad button gets the same listener but has no code in irCodes; onClick handles it
        // separately as a layout toggle and never passes it to pressKey.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    }

    /**
     * Turns the stored pattern back into the two arguments transmit needs: element 0 is the
     * carrier frequency and the rest are durations. Example: a stored "41451,260,520," splits into
     * three strings because split drops the trailing empty piece, giving frequency 41451 and codes
     * {260, 520}.
     */
    private void sendIrCode(int keyId) {
        try {
                // The emitter is checked on every press, so the no-emitter branch runs on each
                // click while the hardware is absent.
                if (irTransmitter.hasIrEmitter()) {
                    // For an id with no entry, get returns null and String.valueOf gives the text
                    // "null"; parsing it below throws NumberFormatException, which lands in the
                    // generic catch.
                    String irPattern = String.valueOf(irCodes.get(keyId));

                    String[] pattern = irPattern.split(",");
                    // The array length excludes the frequency at index 0, so the loop reads
                    // pattern at i + 1 to copy only the durations.
                    int[] codes = new int[pattern.length - 1];
                    for (int i = 0; i < codes.length; i++) {
                        codes[i] = Integer.parseInt(pattern[i + 1]);
                    }
                    // A raw hex fallback string fails here: it has no commas, so pattern[0] is the
                    // whole space-separated code, which is not a decimal number.
                    irTransmitter.transmit(Integer.parseInt(pattern[0]), codes);
                } else {
                    Log.e("LOG", "not supported options");
                    // Only the first press in a window shows the dialog; later presses just log
                    // until the flag is cleared.
                    if (!warningShown) {
                        warningShown = true;
                        notifier.show();
                    }
                    // allow the notice again after a second
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Every press without an emitter posts its own reset, so the flag
                            // clears one second after the earliest pending post. If presses
                            // continue, the dialog can open again about once a second.
                            warningShown = false;
                        }
                    }, 1000);
                }

        }catch (NullPointerException e) {
            // Both catch blocks react the same way: the exit dialog plus a long error toast built
            // from the fragment's resources.
            notifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {

            // Covers parse failures from a bad or missing pattern and any other exception thrown
            // while transmitting.
            notifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Reuses rootView when the fragment's view is requested again, so bound listeners and the code
     * table carry over. context is reassigned on every call, before the null check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        context = getActivity();
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs before irTransmitter is created; bindViews only wires the listeners, so a key
            // can only be sent by a click after this method has returned.
            bindViews();

            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Factory call. The resulting emitter is kept in the field and used by every later
            // sendIrCode.
            irTransmitter = IrEmitter.create(context);

            // Any exception from querying the emitter here is swallowed, so the view is still
            // returned.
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

        // After the first call, this is the same instance every time.
        return rootView;
    }

    /*
   * Converts a Pronto hex code into a comma separated pattern: the carrier frequency
   * followed by the on/off durations. If the code cannot be parsed it is returned unchanged.
   */
    protected String buildIrPattern(String code) {
        // Any failure falls through to the raw return below, for example fewer than four words or
        // a word that is not hex. A double space also counts, since it yields an empty word that
        // parseInt rejects.
        try {
            // The words are copied into an ArrayList because the list from Arrays.asList is
            // fixed-size: the removes and add(0, ...) below would throw
            // UnsupportedOperationException on it.
            List<String> pattern = new ArrayList<String>(Arrays.asList(code.split(" ")));

            // Discard the format word
            pattern.remove(0);

            // Extract frequency divisor
            int frequencyDivisor = Integer.parseInt(pattern.remove(0), 16);

            // Discard the two burst pair counts
            pattern.remove(0);
            // After these four removals the list holds only the duration words, so the loop below
            // converts every remaining element.
            pattern.remove(0);

            // Convert durations to micro seconds
            for (int i = 0; i < pattern.size(); i++) {
                // Each hex word is multiplied by a fixed 26; for example "000A" is 10, which
                // becomes "260". Text such as "00G1" throws here and triggers the fallback.
                pattern.set(i, Integer.toString(Integer.parseInt(pattern.get(i), 16) * 26));
            }


            // Add IR carrier frequency
            pattern.add(0, Integer.toString((int) (1000000 / (frequencyDivisor * 0.241246))));

            // Build comma separated pattern
            String irPattern = "";
            // The value now at index 0 is 1000000 / (divisor × 0.241246), truncated by the int
            // cast. A divisor word of 0064 (100) gives 1000000 / 24.1246 ≈ 41451.5, so 41451 is
            // stored.
            Iterator<String> iterator = pattern.iterator();
            while (iterator.hasNext()) {
                // Every value, the last included, is followed by a comma, so the result always
                // ends in ","; String.split in sendIrCode drops that trailing empty piece.
                irPattern += iterator.next() + ",";
            }

            // Worked example: "0000 0064 0001 0000 000A 0014" drops the first word, reads divisor
            // 100, drops two words, and scales 10 and 20, returning "41451,260,520,".
            return irPattern;
        } catch (Exception e) {
        }
        // Reached only after an exception. The unconverted hex text becomes the stored pattern.
        return code;
    }


    /**
     * Vibration follows the send attempt whether or not it succeeded, because sendIrCode reports
     * its own failures and any exception that escapes it is swallowed here.
     */
    public void pressKey(final int keyId) {

        try {
            sendIrCode(keyId);
        } catch (Exception e) {
        }

        // The preference is read on every press rather than once, so each click follows the
        // current setting.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26 (O); older devices use the deprecated
            // vibrate(long). Both paths vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // DEFAULT_AMPLITUDE leaves the strength to the device.
                VibrationEffect vibrationEffect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE);

                vibrator.vibrate(vibrationEffect);
            } else {
                vibrator.vibrate(100);
            }
        }
    }

    // click listener
    @Override
    public void onClick(View v) {


        // Each case passes the id it matched, and that id is also the irCodes key. Adding a key
        // therefore needs a layout id, a bindViews lookup, listener and code, and a case here; an
        // id with no case does nothing.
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
            // The numpad key sends no signal. It toggles which of the two button panels is
            // visible.
            case R.id.numpad_buttton:

                // isShown is true only if the view and all its ancestors are visible. If a parent
                // is hidden, the else branch runs and shows the arrows instead.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The animations come from static fields of the brand selection screen.
                        // Any exception while applying them is swallowed, so the visibility switch
                        // still completes.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        // setAnimation only attaches the animation to the view, whereas
                        // startAnimation, used on the other layout, starts it at once.
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    // Made visible after the animation calls, so the digit panel appears even if
                    // the try block threw.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    upDownLayout.setVisibility(View.VISIBLE);
                    // In this branch the arrows are shown and the digits hidden before the
                    // animations are applied, the reverse of the order above.
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }
                break;
            // Yellow and blue follow the numpad case but behave like the other keys; the order of
            // cases in the switch has no effect.
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
        }
    }
}
