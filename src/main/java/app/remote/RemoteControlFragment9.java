/*
 * Builds a TV remote screen whose buttons each send one fixed infrared pattern. onCreateView
 * inflates the layout once and calls initViews. initViews looks up the buttons, converts every
 * Pronto hex string into a comma-separated frequency-and-durations string keyed by view id, and
 * registers the fragment as click listener. Only after that is irTransmitter created. A click goes
 * to onClick, which passes the view id to handleKeyPress; that calls sendIrCode to split the
 * stored string and transmit it, then vibrates if the preference is on. The numpad toggle sends
 * nothing and instead swaps which of two button panels is visible.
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
 * This fragment draws one remote layout and sends a stored infrared pattern for each button
 * through IrEmitter. Sending only happens when irTransmitter.hasIrEmitter()
 * returns true. Otherwise the ExitDialog handler is invoked instead.
 */
public class RemoteControlFragment9 extends Fragment implements View.OnClickListener {

    ImageView channelDownButton;

    ImageView channelListButton;

    ImageView channelUpButton;

    ImageView avButton;

    ImageView blueButton;

    /**
     * Set from getContext() at the start of every onCreateView call; sendIrCode's toasts and
     * handleKeyPress's preference and vibrator lookups read it, so clicks rely on onCreateView
     * having run first.
     */
    Context context;

    ImageView dpadDownButton;

    ImageView dpadLeftButton;

    ImageView dpadOkButton;

    ImageView dpadRightButton;

    ImageView dpadUpButton;

    ImageView greenButton;

    ImageView indexButton;

    /**
     * Created in onCreateView right after initViews returns; sendIrCode calls it without a null
     * check, and a NullPointerException there lands in the catch that shows the dialog and toast.
     */
    IrEmitter irTransmitter;

    /**
     * Raw SparseArray from view id to the converted pattern string built by parseIrCode; because
     * it is untyped, get returns Object and sendIrCode turns it back into text with
     * String.valueOf.
     */
    SparseArray irCodes;

    /**
     * Panel shown in place of upDownLayout when the numpad toggle is pressed while upDownLayout is
     * showing.
     */
    RelativeLayout numbersLayout;

    ImageView numberOneButton;
    ImageView numberTwoButton;

    ImageView numberThreeButton;

    ImageView numberFourButton;

    ImageView numberFiveButton;

    ImageView numberSixButton;

    ImageView numberSevenButton;

    ImageView numberEightButton;

    ImageView numberNineButton;

    ImageView numberZeroButton;

    ImageView numpadToggleButton;

    /**
     * Built in initViews from getActivity(); sendIrCode shows it both when no emitter is reported
     * and when sending throws.
     */
    ExitDialog unsupportedHandler;

    /**
     * Inflated once and kept across onCreateView calls; a non-null value makes onCreateView skip
     * inflation, initViews and emitter setup and return the same view.
     */
    View rootView;

    ImageView menuButton;

    ImageView muteButton;

    ImageView powerButton;

    /**
     * Guards the no-emitter dialog: set when the dialog is shown and cleared by a delayed runnable
     * one second later, so presses within that second do not show it again.
     */
    boolean unsupportedNotified = false;

    ImageView redButton;

    /**
     * Hidden in initViews and not touched again in this class.
     */
    LinearLayout topLayout;

    /**
     * Swapped with numbersLayout by the numpad toggle in onClick; each toggle sets one of the two
     * visible and the other gone.
     */
    RelativeLayout upDownLayout;

    ImageView volumeDownButton;

    ImageView volumeUpButton;

    ImageView yellowButton;

    /**
     * Must run after rootView is inflated, since every lookup goes through rootView.findViewById;
     * it fills the button fields, builds irCodes and attaches this fragment as click listener to
     * each ImageView, leaving emitter creation to onCreateView.
     */
    private void initViews() {
        // getActivity() is read here, so the fragment must already be attached when onCreateView
        // runs.
        unsupportedHandler = new ExitDialog(getActivity());
        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volumeDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volumeUpButton = (ImageView) rootView.findViewById(R.id.volup);
        channelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        channelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        avButton = (ImageView) rootView.findViewById(R.id.btn_av);
        channelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
        indexButton = (ImageView) rootView.findViewById(R.id.index);
        numberOneButton = (ImageView) rootView.findViewById(R.id.btn_one);
        numberTwoButton = (ImageView) rootView.findViewById(R.id.btn_two);
        numberThreeButton = (ImageView) rootView.findViewById(R.id.btn_three);
        numberFourButton = (ImageView) rootView.findViewById(R.id.btn_four);
        numberFiveButton = (ImageView) rootView.findViewById(R.id.btn_five);
        numberSixButton = (ImageView) rootView.findViewById(R.id.btn_six);
        numberSevenButton = (ImageView) rootView.findViewById(R.id.btn_seven);
        numberEightButton = (ImageView) rootView.findViewById(R.id.btn_eight);
        numberNineButton = (ImageView) rootView.findViewById(R.id.btn_nine);
        numberZeroButton = (ImageView) rootView.findViewById(R.id.btn_zero);
        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        upDownLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);
        dpadUpButton = (ImageView) rootView.findViewById(R.id.button_up);
        dpadLeftButton = (ImageView) rootView.findViewById(R.id.button_left);
        dpadRightButton = (ImageView) rootView.findViewById(R.id.button_right);
        dpadDownButton = (ImageView) rootView.findViewById(R.id.button_down);
        dpadOkButton = (ImageView) rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView) rootView.findViewById(R.id.menu);
        redButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadToggleButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);
        // 8 is View.GONE, so the top row is removed from layout and takes no space.
        topLayout.setVisibility(8);

        // Each put below runs parseIrCode once at setup, so a click only splits an already
        // converted string instead of reparsing hex.
        irCodes = new SparseArray< >();
        // Like every put here, the key must be the same id onClick passes to handleKeyPress,
        // otherwise the lookup in sendIrCode finds no pattern.
        irCodes.put(R.id.voldown, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.volup, parseIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0056 0015 0E44"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0055 0015 0E44"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        // Its header differs from the 006D keys, but parseIrCode drops the first, third and fourth
        // words without reading them, so all remaining words still become durations.
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        // Uses frequency word 0048, so this key's leading frequency and every duration are scaled
        // by a different multiplier than the 006D keys.
        irCodes.put(R.id.index, parseIrCode("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 020D"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0055 0015 0E44"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0056 0015 0E44"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0056 0015 0E44"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0055 0015 0E44"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.power, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.menu, parseIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0056 0015 0E44"));
        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 05EC 0156 0056 0014 0E44"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0056 0015 0E44"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0156 0055 0015 0E44"));
        irCodes.put(R.id.button_up, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.button_left, parseIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0056 0015 0E44"));
        irCodes.put(R.id.button_right, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.button_down, parseIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0056 0015 0E44"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        // Every button shares this fragment as its listener; onClick tells them apart by view id,
        // so each id registered here needs a case there to do anything.
        powerButton.setOnClickListener(this);
        volumeDownButton.setOnClickListener(this);
        volumeUpButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        channelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);
        numberOneButton.setOnClickListener(this);
        numberTwoButton.setOnClickListener(this);
        numberThreeButton.setOnClickListener(this);
        numberFourButton.setOnClickListener(this);
        numberFiveButton.setOnClickListener(this);
        numberSixButton.setOnClickListener(this);
        numberSevenButton.setOnClickListener(this);
        numberEightButton.setOnClickListener(this);
        numberNineButton.setOnClickListener(this);
        numberZeroButton.setOnClickListener(this);
        dpadUpButton.setOnClickListener(this);
        dpadLeftButton.setOnClickListener(this);
        dpadRightButton.setOnClickListener(this);
        dpadDownButton.setOnClickListener(this);
        dpadOkButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        // The numpad toggle has no entry in irCodes; onClick handles its id itself and never
        // passes it to handleKeyPress.
        numpadToggleButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    // Sends the stored "frequency,duration,..." pattern for the given key.
    private void sendIrCode(int id) {
        // This branches on irTransmitter.hasIrEmitter(). A true result sends
        // the pattern, and a false result goes to the rate-limited dialog path.
        try {
            // Queried again on every press rather than reusing the check made in onCreateView.
            if (irTransmitter.hasIrEmitter()) {
                // A stored value such as 38028,8993,4497,... splits into the carrier frequency
                // first and the durations after it; a key with no stored entry becomes the text
                // null here and later fails in parseInt, reaching the generic catch.
                String[] pattern = String.valueOf(irCodes.get(id)).split(",");
                int patternSize = pattern.length;
                // One slot fewer than the split, since index 0 is the carrier frequency and not
                // part of the on/off pattern.
                int[] irPattern = new int[(patternSize  - 1)];
                for (int i = 0; i < patternSize - 1; i++) {
                    // Shifted by one so irPattern[0] holds the first duration after the frequency.
                    irPattern[i] = Integer.parseInt(pattern[i + 1]);
                }
                // The frequency is parsed after the durations; if parseIrCode returned its hex
                // input unchanged, the split yields a single element, the loop runs zero times and
                // this parseInt throws into the generic catch.
                irTransmitter.transmit(Integer.parseInt(pattern[0]), irPattern);
            } else {
                Log.e("LOG", "not supported options");
                // Only the first press with no emitter shows the dialog; later presses inside the
                // one-second window just log.
                if (!unsupportedNotified) {
                    unsupportedNotified = true;
                    unsupportedHandler.show();
                }
                // A reset is posted on every such press, not only the one that showed the dialog;
                // the first press's reset clears the flag one second later, so with continuous
                // presses the dialog can reappear about once per second. The Handler binds to the
                // calling thread's looper, the main thread for clicks.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        unsupportedNotified = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e){
            // Reached, for example, when irTransmitter is still null; it shows the same dialog as
            // the no-emitter path without checking unsupportedNotified, plus a toast whose
            // duration 1 is Toast.LENGTH_LONG.
            unsupportedHandler.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), 1).show();
        }catch (Exception e) {

            // Any other failure, such as NumberFormatException from a malformed pattern or an
            // exception thrown by transmit, gets the same dialog and toast; neither catch
            // rethrows, so sendIrCode returns normally to handleKeyPress.
            unsupportedHandler.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), 1).show();

        }
    }

    /**
     * Inflation, initViews and emitter creation happen only on the first call for this fragment
     * instance; later calls return the cached rootView as is.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                // Refreshed on every call, even when the cached view is returned unchanged.
                context = getContext();
                if (rootView == null) {
                    // Inflated without attaching to container, because the fragment framework adds
                    // the returned view itself.
                    rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
                    // Needs rootView set above; it registers click listeners before irTransmitter
                    // exists, and the assignment just below completes before control returns to
                    // the main looper that delivers clicks.
                    initViews();

                    ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
                            // The emitter that sendIrCode queries and transmits through is created
                            // here, once per inflated view.
                            irTransmitter = IrEmitter.create(context);
                    // Any exception from the emitter queries is caught and ignored, so
                    // onCreateView still returns rootView when a query throws.
                    try {
                        irTransmitter.hasIrEmitter();
                        if (irTransmitter.hasIrEmitter()) {
                            for (ConsumerIrManager.CarrierFrequencyRange cfr : irTransmitter.getCarrierFrequencies()) {
                                int min = cfr.getMinFrequency();
                                int max = cfr.getMaxFrequency();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                return rootView;
            }

            // Converts a Pronto hex code into "frequency,duration,duration,..." form;
            // on a parse failure the input is returned unchanged.
            protected String parseIrCode(String irCode) {
                // Kept as the return value if anything below throws, so a bad code comes back as
                // its original hex text, which then fails in sendIrCode's parseInt.
                String mIrCode = irCode;
                try {
                    // Split on single spaces; doubled spaces would produce empty words that make
                    // parseInt throw, sending the whole code to the fallback.
                    ArrayList<String> array = new ArrayList< String>(Arrays.asList(irCode.split(" ")));
                    // The first word is dropped without being read.
                    array.remove(0);
                    // The second word, read as hex, becomes the frequency that scales every
                    // duration and from which the leading carrier value is derived.
                    int frequency = Integer.parseInt(array.remove(0), 16);
                    // The third and fourth words are discarded without use, so burst-pair counts
                    // never limit how many durations are converted.
                    array.remove(0);
                    array.remove(0);
                    // A code with fewer than four words throws in the removes above and is
                    // returned unchanged; exactly four words leaves this list empty, giving a
                    // string holding only the frequency.
                    for (int i = 0; i < array.size(); i++) {
                        // Every remaining word is read as hex and multiplied by the carrier period
                        // in microseconds (frequency word × 0.241246), then rounded. For 006D,
                        // 0015 (21) becomes 552, 0040 (64) becomes 1683 and 0156 (342) becomes 8993.
                        array.set(i, Integer.toString((int) Math.round(Integer.parseInt(array.get(i), 16) * frequency * 0.241246)));
                    }
                    // Inserted at index 0 after the loop so it is not itself scaled; the cast
                    // truncates, so 006D gives 1000000 / 26.2958 = 38028.9, stored as 38028. A
                    // frequency word of 0000 divides by 0.0, giving Infinity, which the int cast
                    // turns into Integer.MAX_VALUE.
                    array.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));
                    // Cleared only after every conversion succeeded, so a failure midway still
                    // returns the original hex, never a half-built string.
                    mIrCode = "";
                    for (String element : array) {
                        // A comma follows every element including the last; String.split in
                        // sendIrCode drops the trailing empty piece, so it adds no pattern entry.
                        mIrCode = mIrCode + element + ",";
                    }
                } catch (Exception e){

                }
                return mIrCode;
            }

            /**
             * Entry point for every transmitting button; send failures are already handled inside
             * sendIrCode, and this extra catch keeps the vibration step running even if an
             * exception escapes.
             */
            public void handleKeyPress(int id) {
                try {
                    sendIrCode(id);
                } catch (Exception e) {
                }
                // Vibration follows the send attempt whether it transmitted, showed the dialog or
                // failed; AppPrefs is read on each press, so changing the setting applies to the
                // next press.
                if (AppPrefs.getInstance(context).isVibrationOn()) {
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    // VibrationEffect exists from API 26 (O); older versions use the deprecated
                    // millisecond overload with the same 100 ms length.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(100);
                    }
                }
            }

    /**
     * Each transmitting case passes its own view id through unchanged, so handleKeyPress receives
     * exactly the key stored in irCodes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.power:
                handleKeyPress(R.id.power);
                return;
            case R.id.voldown:
                handleKeyPress(R.id.voldown);
                return;
            case R.id.volup:
                handleKeyPress(R.id.volup);
                return;
            case R.id.chanel_up:
                handleKeyPress(R.id.chanel_up);
                return;
            case R.id.chanel_down:
                handleKeyPress(R.id.chanel_down);
                return;
            case R.id.mute:
                handleKeyPress(R.id.mute);
                return;
            case R.id.btn_av:
                handleKeyPress(R.id.btn_av);
                return;
            case R.id.chanel_list:
                handleKeyPress(R.id.chanel_list);
                return;
            case R.id.index:
                handleKeyPress(R.id.index);
                return;
            case R.id.btn_one:
                handleKeyPress(R.id.btn_one);
                return;
            case R.id.btn_two:
                handleKeyPress(R.id.btn_two);
                return;
            case R.id.btn_three:
                handleKeyPress(R.id.btn_three);
                return;
            case R.id.btn_four:
                handleKeyPress(R.id.btn_four);
                return;
            case R.id.btn_five:
                handleKeyPress(R.id.btn_five);
                return;
            case R.id.btn_six:
                handleKeyPress(R.id.btn_six);
                return;
            case R.id.btn_seven:
                handleKeyPress(R.id.btn_seven);
                return;
            case R.id.btn_eight:
                handleKeyPress(R.id.btn_eight);
                return;
            case R.id.btn_nine:
                handleKeyPress(R.id.btn_nine);
                return;
            case R.id.btn_zero:
                handleKeyPress(R.id.btn_zero);
                return;
            case R.id.menu:
                handleKeyPress(R.id.menu);
                return;
            case R.id.numpad_buttton:
                // isShown is true only if this view and all its ancestors are visible; if the
                // panel is hidden for any reason, the second path runs and makes it visible again.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The fade animations are static fields of ST_Select_IR_TV_BrandST; any
                        // exception from them is swallowed so the visibility switch still takes
                        // effect.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Set after the try, so the numbers panel appears even when the animation
                    // calls throw.
                    numbersLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // Reverse swap: visibilities change first and animations are attempted afterwards,
                // so a failure there leaves the layout already switched.
                upDownLayout.setVisibility(View.VISIBLE);
                numbersLayout.setVisibility(View.GONE);
                try {
                    upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    return;
                } catch (Exception e2) {
                    return;
                }
            case R.id.r_buttton:
                handleKeyPress(R.id.r_buttton);
                return;
            case R.id.g_buttton:
                handleKeyPress(R.id.g_buttton);
                return;
            case R.id.y_buttton:
                handleKeyPress(R.id.y_buttton);
                return;
            case R.id.b_buttton:
                handleKeyPress(R.id.b_buttton);
                return;
            case R.id.button_up:
                handleKeyPress(R.id.button_up);
                return;
            case R.id.button_left:
                handleKeyPress(R.id.button_left);
                return;
            case R.id.button_ok:
                handleKeyPress(R.id.button_ok);
                return;
            case R.id.button_right:
                handleKeyPress(R.id.button_right);
                return;
            case R.id.button_down:
                handleKeyPress(R.id.button_down);
                return;
            // Any other id does nothing; only the views registered in initViews send clicks here
            // from this fragment.
            default:
                return;
        }
    }
}
