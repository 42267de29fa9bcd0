/*
 * Shows a TV remote screen whose buttons send infrared codes through the device's IR emitter. On
 * first view creation, onCreateView inflates the layout once and calls initViews. initViews looks
 * up the buttons, converts each button's Pronto hex code into a "frequency,pulse,pulse,..." string
 * stored in a SparseArray keyed by the button's view id, and registers the fragment as click
 * listener. A click goes from onClick to pressKey, which calls sendIr to look up, split and
 * transmit the pattern, then vibrates if the preference is on. Without an emitter an error dialog
 * appears, throttled for one second by the inCooldown flag; the numpad button instead swaps the
 * arrow-key and number layouts.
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
 * The fragment is its own click listener, so the single onClick below handles every button
 * registered in initViews.
 */
public class IrRemoteFragment35 extends Fragment implements View.OnClickListener
{
    /**
     * Set to the hosting activity in onCreateView and used for toasts, preferences and the
     * vibrator service.
     */
    Context appContext;
    View rootView;
    /**
     * Maps a button's view id to its converted pattern string; filled once in initViews and only
     * read afterwards by sendIr.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView right after initViews; sendIr dereferences it on every press.
     */
    IrEmitter irTransmitter;
    /**
     * Error dialog shown by sendIr when no emitter is present or sending throws.
     */
    ExitDialog errorHelper;

    ImageView powerButton;
    ImageView volDownButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView volUpButton;
    ImageView muteButton;
    ImageView avButton;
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


    ImageView upButton;

    ImageView leftButton;

    ImageView rightButton;

    ImageView downButton;

    ImageView okButton;
    ImageView menuButton;

    ImageView redButton;
    ImageView greenButton;
    ImageView yellowButton;
    ImageView blueButton;

    /**
     * The only registered button with no IR entry; onClick uses it to switch layouts instead of
     * sending.
     */
    ImageView numpadButton;


    ImageView channelListButton;
    ImageView indexButton;

    LinearLayout topLayout;
    /**
     * Arrow-key panel that the numpad button toggles against numbersLayout; exactly one of the two
     * is meant to be visible at a time.
     */
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;
    /**
     * True for one second after the no-emitter dialog is shown, so repeated presses do not stack
     * dialogs.
     */
    boolean inCooldown = false;


    /**
     * Must run only after rootView is inflated, because every lookup goes through it; onCreateView
     * calls it once per fragment instance. Each cast assumes the id exists in the layout with that
     * view type; a missing id leaves a null field and the later setOnClickListener call throws.
     */
    private void initViews()
    {
        // Built from getActivity(), so this only works while the fragment is attached.
        errorHelper = new ExitDialog(getActivity());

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

        topLayout.setVisibility(View.GONE);

        // Keys are the same R.id values that onClick passes to pressKey, so each button finds its
        // own pattern; conversion is done here once rather than on every press.
        irCodes = new SparseArray();

        // Each code is converted by parseIrCode now; a code that fails to convert is stored as the
        // raw hex text and then fails later inside sendIr, reaching its error path.
        irCodes.put(R.id.voldown, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.volup, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));

        irCodes.put(R.id.chanel_up, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.mute, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 03dd"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 05F7 015B 0057 0016 0E6C"));
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.index, parseIrCode("0000 0068 0000 0044 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 03dd 0168 00b4 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0016 0016 0043 0016 03dd"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));

        irCodes.put(R.id.btn_six, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));

        irCodes.put(R.id.power, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.menu, parseIrCode("0000 0068 0000 0044 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 03dd 0168 00b4 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));

        irCodes.put(R.id.r_buttton, parseIrCode("0000 0068 0000 0044 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 03dd 0168 00b4 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 0068 0000 0044 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 03dd 0168 00b4 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 0068 0000 0044 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 03dd 0168 00b4 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 0068 0000 0044 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 03dd 0168 00b4 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));

        irCodes.put(R.id.button_up, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.button_left, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.button_right, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.button_down, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));

        // Every button, including the numpad toggle, is routed to this fragment's onClick.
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
     * Looks up the stored string for a view id and splits it on commas. The first field is the
     * carrier frequency in Hz; the rest become the pulse pattern in microseconds, which is passed
     * to IrEmitter.transmit. Example: "39857,552,1681," splits into three fields, because
     * String.split drops the trailing empty one, giving hz 39857 and pattern {552, 1681}.
     */
    private void sendIr(int irCode)
    {

        try
        {
            // Checked on every press rather than cached, so the else branch runs each time on a
            // device with no emitter.
            boolean supported = irTransmitter.hasIrEmitter();
            if(supported)
            {
                // stored as "frequency,pulse,pulse,..."
                String irData = String.valueOf(irCodes.get(irCode));
                // An id with no entry gives the text "null" from String.valueOf, and a raw hex
                // code that was never converted has no commas. In both cases parseInt throws, and
                // control reaches the catch blocks below.
                String[] cz = irData.split(",");
                int[] pattern = new int[cz.length - 1];
                // Index 0 holds the frequency, so the pattern is the remaining fields shifted down
                // by one.
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(cz[i + 1]);
                }
                int hz = Integer.parseInt(cz[0]);
                irTransmitter.transmit(hz, pattern);
            }
            else
            {
                Log.e("LOG", "not supported options");
                // The dialog is shown only while the flag is clear. The delayed task below clears
                // it after one second, so rapid presses without an emitter show the dialog at most
                // once in that second.
                if (!inCooldown)
                {
                    inCooldown = true;

                   errorHelper.show();
                }
                // A Handler created without a looper binds to the calling thread; sendIr is
                // reached from onClick on the main thread, so the reset also runs there and
                // inCooldown is not touched concurrently.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        inCooldown = false;
                    }
                }, 1000);
             }
        }
        catch (NullPointerException e)
        {
            // Any failure, such as a null irTransmitter or a stored pattern that cannot be parsed,
            // ends in one of these two blocks. Both show the error dialog and the same long toast.
            errorHelper.show();
            Toast.makeText(appContext, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
        catch (Exception e)
        {
            errorHelper.show();
            Toast.makeText(appContext, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }




    /**
     * Returns the cached rootView on later calls, so inflation, code conversion and the emitter
     * lookup happen only once per fragment instance, while appContext is refreshed on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        appContext = getActivity();
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            ConsumerIrManager mCIR = (ConsumerIrManager) appContext.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created after initViews has registered listeners; this is safe because no click can
            // be delivered before this method returns the view.
            irTransmitter = IrEmitter.create(appContext);

            // Exceptions from probing the emitter are swallowed, so the view is still returned;
            // sendIr checks hasIrEmitter again on each press.
            try
            {
                irTransmitter.hasIrEmitter();

                boolean transmitterAvailable = irTransmitter.hasIrEmitter();
                if (transmitterAvailable)
                {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs)
                    {
                        int minFreq = range.getMinFrequency();
                        int maxFreq = range.getMaxFrequency();
                    }
                }
            }
            catch (Exception e)
            {
            }

        }
        return rootView;
    }


    // Converts a Pronto hex code into "frequency,pulse,pulse,..."; returns the input unchanged on failure.
    protected String parseIrCode(String cmd)
    {
        // Starts as the input, so any exception returns the input unchanged: bad hex, fewer than
        // four words, or a null cmd (which returns null).
        String _cmd = cmd;
        try
        {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // its remove would throw.
            List<String> word = new ArrayList<String>(Arrays.asList(cmd.split(" ")));
            // Follows the Pronto header layout. The first word is dropped, the second is the
            // frequency word, and the third and fourth (the sequence lengths) are dropped, so the
            // loop sees only burst durations. The once and repeat sequences end up joined into one
            // pattern.
            word.remove(0);
            int frequency = Integer.parseInt(word.remove(0), 16);
            word.remove(0);
            word.remove(0);

            // Dividing one million by the carrier period in microseconds gives Hz. Example: "0068"
            // is 104; 104 * 0.241246 = 25.089584, and 1000000 / 25.089584 is about 39857.2, which
            // the int cast truncates to 39857.
            int f_ = 1000000;

            for (int i = 0; i < word.size(); i++)
            {
                // Each remaining hex word is scaled by the carrier period, frequency * 0.241246.
                // Example: at "0068", "0016" is 22 and becomes 552, and "0043" is 67 and becomes
                // 1681.
                word.set(i, Integer.toString((int) Math.round(Integer.parseInt(word.get(i), 16) * frequency * 0.241246)));
            }

            // Prepended only after the loop, so the frequency is not scaled as a pulse. It is
            // truncated, while the pulses are rounded.
            word.add(0, Integer.toString((int) (f_ / ((double) frequency * 0.241246))));

            // Produces a trailing comma, for example "39857,552,1681,"; sendIr relies on
            // String.split discarding the empty last field.
            _cmd = "";
            for (String code : word)
            {
                _cmd += code + ",";
            }
        }
        catch (Exception e)
        {
        }
        return _cmd;
    }


    /**
     * Sends first and then vibrates. Because sendIr catches all its exceptions, the vibration
     * still happens when sending fails or no emitter exists. The vibration preference is re-read
     * on every press.
     */
    public void pressKey(int vk)
    {
        int deviceBuildVersion = Build.VERSION.SDK_INT;
        sendIr(vk);
        if (AppPrefs.getInstance(appContext).isVibrationOn())
        {
            Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26 (O), so older devices use the plain vibrate
            // call with the same 100 ms duration.
            if (deviceBuildVersion >= Build.VERSION_CODES.O)
            {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else
            {
                vibrator.vibrate(100);
            }
        }

    }




    /**
     * Each IR case passes its own view id, which is also its key in irCodes. A new button needs an
     * irCodes entry and a listener in initViews plus a case here. The last case has no break, so a
     * case added after it needs one.
     */
    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        switch (id)
        {

            case R.id.voldown:
                pressKey(R.id.voldown);
                break;
            case R.id.volup:
                pressKey(R.id.volup);
                break;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
                break;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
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
            case R.id.power:
                pressKey(R.id.power);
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

            // isShown is true only when the panel and all its ancestors are visible, which decides
            // which panel to reveal.
            case R.id.numpad_buttton:
                if(upDownLayout.isShown())
                {
                    upDownLayout.setVisibility(View.GONE);
                    // The animations come from static fields of another class. Any exception while
                    // applying them is ignored, so the visibility switch still takes effect.
                    // setAnimation only attaches an animation for the next draw, while
                    // startAnimation starts at once.
                    try
                    {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    }
                    catch (Exception e)
                    {}

                    numbersLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Reverse direction: shows the arrow panel and hides the number panel before
                    // animating them.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try
                    {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    }
                    catch (Exception e)
                    {}

                }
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
            // Last case: a press on OK sends its code like the other IR buttons.
            case R.id.button_ok:
                pressKey(R.id.button_ok);

        }
    }
}
