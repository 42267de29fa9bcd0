/*
 * Turns on-screen buttons into infrared commands for a TV remote screen hosted in a Fragment.
 * onCreateView inflates the layout once and runs initViews, which looks up the buttons, fills
 * irCodes with one converted pattern string per button id and registers this fragment as click
 * listener. Only then is irTransmitter created. A click goes from onClick to handleButtonPress to
 * sendIrCode, which splits the stored string into a frequency and a duration array and hands them
 * to irTransmitter; the press then vibrates if the preference allows. The numpad button sends
 * nothing and instead swaps the arrow-key layout with the number layout.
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

/**
 * Acts as its own click listener for every button, so all presses arrive in onClick and are told
 * apart by view id. The same ids are the keys into irCodes.
 */
public class HaierRemoteFragment5 extends Fragment implements View.OnClickListener {


    /**
     * Host activity, set from getActivity() in onCreateView. It is used for toasts, system
     * services and preferences, so it is null until the view has been created.
     */
    Context context;
    /**
     * Inflated once and then reused. onCreateView returns this same view on later calls, so
     * initViews and the code table are set up only one time per fragment instance.
     */
    View rootView;
    /**
     * Dialog shown when a press cannot be sent; created in initViews with the host activity.
     */
    ExitDialog errorHelper;

    /**
     * Button views found in initViews. Each one except numpadButton has a matching entry in
     * irCodes under its own view id.
     */
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton, muteButton,
            avButton, channelListButton, indexButton, oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton,
            sevenButton, eightButton, nineButton, zeroButton,
            upButton, leftButton,rightButton, downButton, okButton, menuButton,
            redButton, greenButton, numpadButton, yellowButton, blueButton;


    /**
     * These two layouts are shown one at a time; the numpad branch of onClick swaps their
     * visibility.
     */
    RelativeLayout upDownLayout, numbersLayout;

    /**
     * Found in initViews and hidden there straight away; nothing else in this class shows it
     * again.
     */
    LinearLayout topLayout;

    /**
     * Created in onCreateView after initViews has run. If sendIrCode runs before that, the call on
     * this null field throws NullPointerException, and the matching catch handles it.
     */
    IrEmitter irTransmitter;
    /**
     * Raw SparseArray from view id to the comma-separated string made by buildPulsePattern. Its
     * values are read back as Object and turned into text with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Set when an unsupported press calls errorHelper.show(); reset one second
     * later from sendIrCode.
     */
    boolean commandBlocked = false;

    /**
     * Must run after rootView is inflated, because every lookup goes through
     * rootView.findViewById. It also runs before irTransmitter exists, so the code table is ready
     * before any press can be sent.
     */
    private void initViews() {
        // Needs an attached activity; it is built here so the failure paths in sendIrCode can show
        // it.
        errorHelper = new ExitDialog(getActivity());

        // The casts assume each id names an ImageView in the layout; a different widget type would
        // throw ClassCastException here.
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

        // Container views are looked up by id like the buttons, so a missing id leaves the field
        // null and the setVisibility calls below and in onClick would throw.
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

        // GONE removes the top layout from the layout pass, not just from sight.
        topLayout.setVisibility(View.GONE);

        // Each entry below converts its hex string once, at setup, so presses only split and parse
        // the stored text. There are 29 entries, one for every registered button except
        // numpadButton. A string that fails to convert is stored unchanged and only fails later,
        // when it is pressed.
        irCodes = new SparseArray();

        //volume down
        irCodes.put(R.id.voldown, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 " +
                        "0055 0015 0E4F"));

        //volume up
        irCodes.put(R.id.volup, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 " +
                        "0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 " +
                        "0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 " +
                        "0015 05FD 0156 0055 0015 0E4F"));

        //chanel up
        irCodes.put(R.id.chanel_up, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 " +
                        "0055 0015 0E4F"));

        //chanel down
        irCodes.put(R.id.chanel_down, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 " +
                        "003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 " +
                        "003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 " +
                        "0055 0015 0E4F"));

        //mute
        irCodes.put(R.id.mute, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 " +
                        "003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 " +
                        "003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 " +
                        "003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 " +
                        "0055 0015 0E4F"));

        //av
        irCodes.put(R.id.btn_av, buildPulsePattern(
                "0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 " +
                        "0022 0044 0022 0022 0022 0022 0022 0022 0A40"));

        //channel list
        irCodes.put(R.id.chanel_list, buildPulsePattern(
                "0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 " +
                        "0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 " +
                        "0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 " +
                        "0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));

        //index
        irCodes.put(R.id.index, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 " +
                        "003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 " +
                        "0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 " +
                        "0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F " +
                        "0015 05FD 0156 0055 0015 0E4F"));

        //one
        irCodes.put(R.id.btn_one, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 " +
                        "003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 " +
                        "003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 " +
                        "0055 0015 0E4F"));

        //two
        irCodes.put(R.id.btn_two, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 " +
                        "0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                        "0015 05FD 0156 0055 0015 0E4F"));

        //three
        irCodes.put(R.id.btn_three, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 " +
                        "0055 0015 0E4F"));

        //four
        irCodes.put(R.id.btn_four, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 " +
                        "003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 " +
                        "0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F " +
                        "0015 05FD 0156 0055 0015 0E4F"));

        //five
        irCodes.put(R.id.btn_five, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 " +
                        "0055 0015 0E4F"));

        //six
        irCodes.put(R.id.btn_six, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 " +
                        "0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                        "0015 05FD 0156 0055 0015 0E4F"));

        //seven
        irCodes.put(R.id.btn_seven, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 " +
                        "003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 " +
                        "003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 " +
                        "0055 0015 0E4F"));

        //eight
        irCodes.put(R.id.btn_eight, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                        "0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 " +
                        "0055 0015 0E4F"));

        //nine
        irCodes.put(R.id.btn_nine, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 " +
                        "0055 0015 0E4F"));

        //zero
        irCodes.put(R.id.btn_zero, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 " +
                        "0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                        "0015 05FD 0156 0055 0015 0E4F"));

        //power
        irCodes.put(R.id.power, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 " +
                        "003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 " +
                        "003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 " +
                        "003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FE 0156 " +
                        "0055 0015 0E4F"));

        //menu
        irCodes.put(R.id.menu, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 " +
                        "0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 " +
                        "0055 0015 0E4F"));

        //r
        irCodes.put(R.id.r_buttton, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 " +
                        "0055 0015 0E4F"));

        //g
        irCodes.put(R.id.g_buttton, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F " +
                        "0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F " +
                        "0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F " +
                        "0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F " +
                        "0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FE " +
                        "0156 0055 0015 0E4F"));

        //y
        irCodes.put(R.id.y_buttton, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 " +
                        "003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 " +
                        "003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 " +
                        "0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 05FE 0156 " +
                        "0055 0015 0E4F"));

        //blue
        irCodes.put(R.id.b_buttton, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 " +
                        "003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 " +
                        "003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FE 0156 " +
                        "0055 0015 0E4F"));

        //dup
        irCodes.put(R.id.button_up, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 " +
                        "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0156 " +
                        "0055 0015 0E4F"));

        //dleft
        irCodes.put(R.id.button_left, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015" +
                        " 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 " +
                        "003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 " +
                        "0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 " +
                        "0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 " +
                        "0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F " +
                        "0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4F"));

        //dright
        irCodes.put(R.id.button_right, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F " +
                        "0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 " +
                        "0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 " +
                        "003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 " +
                        "0015 0015 003F 0015 0015 0015 003F 0015 05FE 0156 0055 0015 0E4F"));

        //ddown
        irCodes.put(R.id.button_down, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 " +
                        "0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0156 " +
                        "0055 0015 0E4F"));

        //dctr
        irCodes.put(R.id.button_ok, buildPulsePattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015" +
                        " 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F " +
                        "0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 " +
                        "003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F " +
                        "0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015" +
                        " 003F 0015 05FD 0156 0055 0015 0E4F"));


        // Registration happens after the table is filled, so no click can look up a code before
        // its entry exists. numpadButton is registered too, but onClick handles it without
        // sending.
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
     * Takes a view id, not a code. The id is looked up in irCodes and the stored text is parsed
     * back into numbers each time. For the stored text "41451,260,520," split gives
     * ["41451","260","520"], because Java drops trailing empty strings. That makes frequency 41451
     * and pattern {260, 520}.
     */
    private void sendIrCode(int command) {
        try {

            // A code is transmitted only when hasIrEmitter() returns true.
            // Otherwise nothing is sent and the press takes the blocked path below.
            if (irTransmitter.hasIrEmitter()) {
                // An id with no entry makes get return null, and String.valueOf turns that into
                // "null". That splits to one element, so parseInt below throws
                // NumberFormatException and the general catch handles it.
                String[] temp = String.valueOf(irCodes.get(command)).split(",");
                // One slot shorter than the split result, because element 0 is the carrier
                // frequency and only the rest are durations.
                int[] pattern = new int[temp.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    // Offset by one so pattern[0] takes temp[1]; the loop never reads temp[0].
                    pattern[i] = Integer.parseInt(temp[i + 1]);
                }
                // The frequency goes as a separate argument and the durations as an array, in the
                // order buildPulsePattern wrote them.
                irTransmitter.transmit(Integer.parseInt(temp[0]), pattern);
            } else {
                // Logged on every blocked press, even while commandBlocked already suppresses the
                // dialog.
                Log.e("LOG", "not supported options");
                // While commandBlocked is true, repeated presses do not call
                // errorHelper.show() again. The posted Runnable clears the flag one
                // second later.
                if (!commandBlocked) {
                    commandBlocked = true;
                    errorHelper.show();
                }

                // A new Handler and Runnable are posted on every press that takes this branch,
                // including presses made while already blocked. The no-argument Handler binds to
                // the calling thread's Looper, which is the UI thread for clicks.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        commandBlocked = false;
                    }
                }, 1000);
            }


        } catch (NullPointerException e) {
            // Both catch branches do the same thing: call errorHelper.show() and
            // show a long toast. Unlike the else branch above, they do not check or set
            // commandBlocked.
            errorHelper.show();
            // Uses context and getResources(), so it assumes the fragment is still attached when
            // the exception is caught.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Catches what the NullPointerException branch does not, such as NumberFormatException
            // from a stored string that never converted or from an id without an entry.
            errorHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Runs each time the view is (re)created, but the null check means the layout, the button
     * wiring and the emitter are set up only on the first call.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Must be set before initViews and IrEmitter.create, both of which depend on it indirectly
        // or directly.
        context = getActivity();


        if (rootView == null) {
            // Passing false for attach lets the Fragment machinery add the view to container
            // itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Called before irTransmitter is assigned; initViews does not touch the emitter, so
            // this order is allowed.
            initViews();
            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // From here on sendIrCode can reach the emitter. Before this line a press would hit
            // the NullPointerException catch.
            irTransmitter = IrEmitter.create(context);
            // Any exception while querying the emitter is swallowed here, so the view is still
            // returned whatever the hardware answers.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    // Each range's bounds are read into locals inside the loop and not stored, so
                    // this block does not change any field.
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int minFreq = range.getMinFrequency();
                        int maxFreq = range.getMaxFrequency();
                    }

                }
            } catch (Exception e) {
            }
        }

        // The same cached view is returned on every call, including after the fragment's view was
        // destroyed and recreated.
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."
    protected String buildPulsePattern(String rawIRString) {
        // Drops the first four tokens and keeps the second one as the carrier value. It multiplies
        // every remaining hex token by 26 and puts a computed frequency in front. Example: "0000
        // 0064 0000 0001 000A 0014" gives carrier 0x64 = 100, durations 10*26 = 260 and 20*26 =
        // 520, and frequency (int)(1000000 / (100 * 0.241246)) = 41451, so the result is
        // "41451,260,520,".
        ArrayList<String> list;
        int carrierFreq;
        try {
            // Split on a single space, so a double space or a leading or trailing space yields
            // empty tokens. parseInt then throws on those, and the raw string is returned.
            list = new ArrayList<>(Arrays.asList(rawIRString.split(" ")));
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and
            // remove would throw on it.
            list.remove(0);
            // Hex-parsed after the first token is removed, so this reads what was the second token
            // of the input.
            carrierFreq = Integer.parseInt(list.remove(0), 16);
            // The next two tokens are discarded without being parsed, so their content never
            // affects the result.
            list.remove(0);
            list.remove(0);
            // Replaces each token in place, so after the loop the list holds decimal strings.
            for (int i = 0; i < list.size(); i++) {
                int newValue = Integer.parseInt(list.get(i), 16);
                // A value near Integer.MAX_VALUE / 26 or larger would overflow here without any
                // error, since int multiplication wraps.
                list.set(i, Integer.toString(newValue * 26));
            }
            // Inserted at index 0 so the frequency comes first, which is what sendIrCode reads as
            // temp[0]. The cast truncates the quotient toward zero. A carrier value of 0 makes the
            // divisor 0.0; the double division gives Infinity and the cast yields
            // Integer.MAX_VALUE, not an exception.
            list.add(0, Integer.toString((int) (1000000 / (carrierFreq * 0.241246))));

            // Every element, including the last, gets a trailing comma. split(",") in sendIrCode
            // drops the resulting empty tail, so no empty duration is parsed.
            String finalStr = "";

            for (String each : list) {
                finalStr += each + ",";
            }
            // Reached only when every token parsed; an input with fewer than four tokens throws on
            // remove and falls through to return the raw string.
            return finalStr;
        } catch (Exception ex) {

        }


        // Returned unchanged on any failure. It is stored in irCodes as is, and a press on that
        // button fails when sendIrCode parses its first token.
        return rawIRString;

    }


    /**
     * Public so other code can trigger a press by id. The send is attempted first, and the
     * vibration below happens whether or not it succeeded.
     */
    public void handleButtonPress(int resId) {

        // sendIrCode already catches Exception itself, so this outer catch only matters for
        // throwables that escape its own handlers, such as exceptions thrown from inside those
        // handlers.
        try {
            sendIrCode(resId);
        } catch (Exception e) {

        }

        // Checked on every press, so a preference change takes effect on the next press without
        // reloading the fragment.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26 (O); older devices take the deprecated
            // millisecond call. Both paths vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                // Deprecated overload kept for devices below API 26; it uses the same 100 ms
                // duration.
                vibrator.vibrate(100);
            }
        }
    }

    /**
     * Registered on all 30 buttons in initViews. Ids that match no case fall out of the switch
     * with nothing done.
     */
    @Override
    public void onClick(View v) {
        // Each send case passes the clicked view's own id, because irCodes is keyed by view id. A
        // new button needs a case here, a listener in initViews and an entry in irCodes.
        switch (v.getId()) {
            case R.id.btn_one:
                handleButtonPress(R.id.btn_one);
                break;
            case R.id.btn_two:
                handleButtonPress(R.id.btn_two);
                break;
            case R.id.btn_three:
                handleButtonPress(R.id.btn_three);
                break;
            case R.id.btn_four:
                handleButtonPress(R.id.btn_four);
                break;
            case R.id.btn_five:
                handleButtonPress(R.id.btn_five);
                break;
            case R.id.btn_six:
                handleButtonPress(R.id.btn_six);
                break;
            case R.id.btn_seven:
                handleButtonPress(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                handleButtonPress(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                handleButtonPress(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                handleButtonPress(R.id.btn_zero);
                break;
            case R.id.power:
                handleButtonPress(R.id.power);
                break;
            case R.id.voldown:
                handleButtonPress(R.id.voldown);
                break;
            case R.id.volup:
                handleButtonPress(R.id.volup);
                break;
            case R.id.chanel_up:
                handleButtonPress(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                handleButtonPress(R.id.chanel_down);
                break;
            case R.id.mute:
                handleButtonPress(R.id.mute);
                break;
            case R.id.menu:
                handleButtonPress(R.id.menu);
                break;
            case R.id.index:
                handleButtonPress(R.id.index);
                break;
            case R.id.btn_av:
                handleButtonPress(R.id.btn_av);
                break;
            case R.id.chanel_list:
                handleButtonPress(R.id.chanel_list);
                break;
            case R.id.button_up:
                handleButtonPress(R.id.button_up);
                break;
            case R.id.button_left:
                handleButtonPress(R.id.button_left);
                break;
            case R.id.button_down:
                handleButtonPress(R.id.button_down);
                break;
            case R.id.button_right:
                handleButtonPress(R.id.button_right);
                break;
            case R.id.button_ok:
                handleButtonPress(R.id.button_ok);
                break;
            case R.id.r_buttton:
                handleButtonPress(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                handleButtonPress(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                handleButtonPress(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                handleButtonPress(R.id.b_buttton);
                break;


            // Sends no IR code and does not vibrate; it only swaps which of the two layouts is
            // visible.
            case R.id.numpad_buttton:
                // isShown also requires every ancestor to be visible. A hidden parent would send
                // control to the else branch even if upDownLayout itself is VISIBLE.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The animations are static fields on another class. Any exception here is
                        // swallowed, so the visibility swap still completes without animation.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ex) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Both visibilities are set before the animations start, so the layout state
                    // is right even if starting the animations throws.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ex) {
                    }
                }
                break;
        }
    }


}
