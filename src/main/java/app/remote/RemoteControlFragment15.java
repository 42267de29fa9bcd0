/*
 * Shows a TV remote keypad. Each press looks up a stored infrared timing string for the clicked
 * view's id, turns it into a carrier frequency and an int duration array, and passes them to an
 * IrEmitter, then vibrates if the preference is on. On the first onCreateView the layout is
 * inflated and initViews binds the buttons. initViews also converts each button's hex code into a
 * "frequency,duration,...," string with toTimingPattern and registers this fragment as the click
 * listener. onClick sends each id through pressKey into sendIrCode, except the numpad button,
 * which swaps two panels. When no emitter is found, an ExitDialog is shown, and a flag cleared one
 * second later throttles it.
 */
package app.remote;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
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
 * Serves as the one View.OnClickListener for every button bound in initViews, so all presses go
 * through onClick.
 */
public class RemoteControlFragment15 extends Fragment implements View.OnClickListener {

    ImageView leftButton, upButton, menuButton, downButton, numpadButton,
            rightButton, okButton;

    ImageView redButton, greenButton, yellowButton, blueButton;
    /**
     * Dialog shown when no emitter is available or a send fails. It is built in initViews from
     * getActivity(), so it exists only after the view is first created.
     */
    ExitDialog errorNotifier;
    /**
     * Cached inflated view. Once it is non-null, onCreateView returns it as it is and skips
     * inflation, binding, code building and emitter creation on later calls.
     */
    View rootView;
    /**
     * Reassigned from getContext() on every onCreateView. Used for toasts, preferences and the
     * vibrator service.
     */
    Context context;

    /**
     * Assigned in onCreateView after initViews has run, so it is null until then; sendIrCode's
     * NullPointerException catch covers a send in that window.
     */
    IrEmitter irTransmitter;
    LinearLayout topLayout;
    /**
     * The numpad button swaps these two panels, leaving exactly one of them visible after each
     * toggle.
     */
    RelativeLayout upDownLayout, numbersLayout;

    /**
     * Maps a button's view id to the string built by toTimingPattern. The raw type makes get
     * return Object, which sendIrCode turns back into text with String.valueOf, so an id with no
     * entry comes back as "null".
     */
    SparseArray irCodes;
    ImageView  indexButton;
    ImageView oneButton, twoButton,
            threeButton, fourButton, fiveButton, sixButton, sevenButton,
            eightButton, nineButton, zeroButton;

    ImageView powerButton, volDownButton, volUpButton, channelUpButton,
            channelDownButton, muteButton, avButton, channelListButton;




    /**
     * Set when the no-emitter dialog is shown and cleared by a delayed reset 1000 ms after a
     * press. While it is true, later no-emitter presses skip the dialog.
     */
    boolean toastCooldown = false;


    /**
     * Must run after rootView is inflated, because every lookup goes through
     * rootView.findViewById. If an id were absent from the layout, that field would stay null and
     * its setOnClickListener call below would throw.
     */
    private void initViews() {

        errorNotifier = new ExitDialog(getActivity());

        powerButton =  rootView.findViewById(R.id.power);
        volDownButton =  rootView.findViewById(R.id.voldown);
        volUpButton =  rootView.findViewById(R.id.volup);
        channelUpButton =  rootView.findViewById(R.id.chanel_up);
        channelDownButton =  rootView.findViewById(R.id.chanel_down);
        muteButton =  rootView.findViewById(R.id.mute);
        avButton =  rootView.findViewById(R.id.btn_av);
        channelListButton =  rootView.findViewById(R.id.chanel_list);
        indexButton =  rootView.findViewById(R.id.index);
        oneButton =  rootView.findViewById(R.id.btn_one);
        twoButton =  rootView.findViewById(R.id.btn_two);
        threeButton =  rootView.findViewById(R.id.btn_three);
        fourButton =  rootView.findViewById(R.id.btn_four);
        fiveButton =  rootView.findViewById(R.id.btn_five);
        sixButton =  rootView.findViewById(R.id.btn_six);
        sevenButton =  rootView.findViewById(R.id.btn_seven);
        eightButton =  rootView.findViewById(R.id.btn_eight);
        nineButton =  rootView.findViewById(R.id.btn_nine);
        zeroButton =  rootView.findViewById(R.id.btn_zero);
        topLayout =  rootView.findViewById(R.id.top_layout);
        upDownLayout =  rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout =  rootView.findViewById(R.id.numbers_layout);

        upButton =  rootView.findViewById(R.id.button_up);
        leftButton =  rootView.findViewById(R.id.button_left);
        rightButton =  rootView.findViewById(R.id.button_right);
        downButton =  rootView.findViewById(R.id.button_down);
        okButton =  rootView.findViewById(R.id.button_ok);

        menuButton =  rootView.findViewById(R.id.menu);
        redButton =  rootView.findViewById(R.id.r_buttton);
        greenButton =  rootView.findViewById(R.id.g_buttton);
        numpadButton =  rootView.findViewById(R.id.numpad_buttton);
        yellowButton =  rootView.findViewById(R.id.y_buttton);
        blueButton =  rootView.findViewById(R.id.b_buttton);


        // Hidden once here, and nothing else in this class makes it visible again.
        topLayout.setVisibility(View.GONE);


        // Filled once per inflation. Every view given a listener below, except the numpad button,
        // has an entry here, so onClick never passes sendIrCode an id without a code.
        irCodes = new SparseArray();

        // Each code is converted as it is stored, so parsing happens once at view creation rather
        // than on every press. Every entry shares the same second word, so toTimingPattern gives
        // all buttons the same frequency.
        irCodes.put(R.id.voldown, toTimingPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F" +
                " 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F" +
                " 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015" +
                " 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F" +
                " 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        irCodes.put(R.id.volup, toTimingPattern("0000 006D 0022 0002 0153 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F" +
                " 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F" +
                " 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015" +
                " 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F" +
                " 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F" +
                " 0015 003F 0015 003F 0015 05F9 0153 0055 0015 0E2F"));

        irCodes.put(R.id.chanel_up, toTimingPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015" +
                " 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F" +
                " 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015" +
                " 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015" +
                " 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F" +
                " 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F" +
                " 0015 05F9 0154 0055 0015 0E2F"));

        // These pieces end with a space instead of starting with one. The joined string still has
        // single spaces, which toTimingPattern's split(" ") needs; a doubled space would make an
        // empty token and fail hex parsing.
        irCodes.put(R.id.chanel_down, toTimingPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F" +
                " 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F " +
                "0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 003F 0015 003F 0015 003F 0015 003F 0015 003F " +
                "0015 003F 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        irCodes.put(R.id.mute, toTimingPattern("0000 006D 0022 0002 0153 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F9 0153 0055 0015 0E2F"));

        // This entry and the four color-button entries have third and fourth words that differ
        // from the rest. toTimingPattern throws those two words away, so both shapes go through
        // the same conversion.
        irCodes.put(R.id.btn_av, toTimingPattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 06EC"));

        irCodes.put(R.id.chanel_list, toTimingPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F" +
                " 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F" +
                " 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F" +
                " 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015" +
                " 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F" +
                " 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        irCodes.put(R.id.index, toTimingPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F" +
                " 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F" +
                " 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F" +
                " 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F" +
                " 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F" +
                " 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        irCodes.put(R.id.btn_one, toTimingPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F" +
                " 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F" +
                " 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015" +
                " 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015" +
                " 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F" +
                " 0015 003F 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        irCodes.put(R.id.btn_two, toTimingPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F" +
                " 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F" +
                " 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015" +
                " 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F" +
                " 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F" +
                " 0015 003F 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        irCodes.put(R.id.btn_three, toTimingPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F" +
                " 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F" +
                " 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015" +
                " 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015" +
                " 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F" +
                " 0015 003F 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        irCodes.put(R.id.btn_four, toTimingPattern("0000 006D 0022 0002 0153 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F" +
                " 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F" +
                " 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015" +
                " 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F" +
                " 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F" +
                " 0015 003F 0015 003F 0015 05F9 0153 0055 0015 0E2F"));

        irCodes.put(R.id.btn_five, toTimingPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F" +
                " 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F" +
                " 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015" +
                " 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015" +
                " 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F" +
                " 0015 003F 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        irCodes.put(R.id.btn_six, toTimingPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F" +
                " 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F" +
                " 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015" +
                " 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F" +
                " 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F" +
                " 0015 003F 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        irCodes.put(R.id.btn_seven, toTimingPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        irCodes.put(R.id.btn_eight, toTimingPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F" +
                " 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F" +
                " 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F" +
                " 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F" +
                " 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F" +
                " 0015 003F 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        irCodes.put(R.id.btn_nine, toTimingPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F" +
                " 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F" +
                " 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F" +
                " 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015" +
                " 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F" +
                " 0015 003F 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        irCodes.put(R.id.btn_zero, toTimingPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F" +
                " 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F" +
                " 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015" +
                " 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F" +
                " 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F" +
                " 0015 003F 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        irCodes.put(R.id.power, toTimingPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F" +
                " 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F" +
                " 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F" +
                " 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F" +
                " 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F" +
                " 0015 003F 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        irCodes.put(R.id.menu, toTimingPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F" +
                " 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F" +
                " 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015" +
                " 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015" +
                " 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F" +
                " 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        irCodes.put(R.id.r_buttton, toTimingPattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 06EB"));

        irCodes.put(R.id.g_buttton, toTimingPattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 06EC"));

        irCodes.put(R.id.y_buttton, toTimingPattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015" +
                " 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040" +
                " 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015" +
                " 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015" +
                " 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015" +
                " 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040" +
                " 0015 0015 0015 0040 0015 0040 0015 06EC"));

        irCodes.put(R.id.b_buttton, toTimingPattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 06ED"));

        irCodes.put(R.id.button_up, toTimingPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        irCodes.put(R.id.button_left, toTimingPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        irCodes.put(R.id.button_right, toTimingPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F" +
                " 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F" +
                " 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015" +
                " 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F" +
                " 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F" +
                " 0015 003F 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        irCodes.put(R.id.button_down, toTimingPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        irCodes.put(R.id.button_ok, toTimingPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F" +
                " 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F" +
                " 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015" +
                " 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F" +
                " 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F" +
                " 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));


        // All registrations share this fragment as listener. The numpad button is registered too,
        // but onClick treats it as a panel toggle, not a send.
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

    // The stored code is "frequency,duration,duration,...," as built by toTimingPattern.
    private void sendIrCode(int buttonKey) {

        // hasIrEmitter() is asked again on every press. Codes are sent only
        // while it returns true.
        try {
            if(irTransmitter.hasIrEmitter()) {
                // The stored string ends with a comma, and split drops the trailing empty token.
                // For example, "41451,416,546," becomes ["41451","416","546"], giving frequency
                // 41451 and pattern {416, 546}.
                String[] irCodeString = String.valueOf(irCodes.get(buttonKey)).split(",");
                // Token 0 is the frequency, so the pattern is one element shorter than the token
                // array. A one-token string gives an empty pattern, then the frequency parse below
                // throws and the generic catch handles it. That happens with "null" for an
                // unmapped id, or with a code toTimingPattern left unconverted.
                int[] pattern = new int[irCodeString.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    int number = Integer.parseInt(irCodeString[i + 1]);
                    pattern[i] = number;
                }
                irTransmitter.transmit(Integer.parseInt(irCodeString[0]), pattern);
            } else {
                // Logged on every press without an emitter, whatever the state of the cooldown
                // flag.
                Log.e("LOG","not supported options");
                // Only the press that finds the flag clear shows the dialog, so a quick burst of
                // presses shows it once.
                if(!toastCooldown) {
                    toastCooldown = true;
                    errorNotifier.show();
                }
                // A new Handler is made on every press, on the calling thread's looper, which is
                // the main thread for clicks. Each no-emitter press posts its own reset, so the
                // flag clears 1000 ms after the earliest pending press, even if a later press is
                // still waiting.
                android.os.Handler handler = new android.os.Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toastCooldown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Reached, for example, while irTransmitter is still null; shows both the dialog and a
            // toast. getResources needs the fragment attached, so anything thrown here leaves this
            // method and pressKey's catch absorbs it.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            // Covers NumberFormatException from parsing the stored string and anything transmit
            // throws, with the same dialog and toast as above.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getContext();

        // Because of this check, re-creating the fragment's view reuses the first inflated
        // hierarchy. Inflation, initViews and emitter creation run only once per fragment
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs before irTransmitter is assigned. Listeners are attached here, but clicks
            // cannot arrive until this method returns the view, and by then the emitter exists.
            initViews();
            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            irTransmitter = IrEmitter.create(context);

            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }

            } catch (Exception e) {

            }
        }
        // Returns the cached view on later calls; only context was refreshed above.
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,...," (durations in microseconds).
    protected String toTimingPattern(String irCodeString) {
        // If parsing fails before the string is rebuilt, irCodeString is untouched and the method
        // returns its input as it came. For example, fewer than four words makes a remove(0)
        // throw, and a non-hex word makes parseInt throw.
        try {
            // Splits on single spaces only, so a doubled space leaves an empty token that later
            // fails parseInt.
            List<String> list = new ArrayList<String>(Arrays.asList(irCodeString.split(" ")));
            // The first word is thrown away without being read.
            list.remove(0);
            // The second word, read as hex, is the only input to the frequency computed below.
            int frequency = Integer.parseInt(list.remove(0), 16);
            // The third and fourth words are dropped as well. Every word left is treated as a
            // duration, so the pattern length comes from how many words follow, not from these
            // two.
            list.remove(0);
            list.remove(0);
            for (int i = 0; i < list.size(); i++) {
                // Each remaining word becomes its hex value times 26; for example, "0010" is 16
                // and becomes "416". The largest four-digit word, FFFF, gives 1703910, which still
                // fits in an int.
                list.set(i, Integer.toString(26 * Integer.parseInt(list.get(i), 16)));
            }
            // The frequency is put in front as 1000000 / (f * 0.241246), truncated to int. For a
            // second word "0064" (100) that is 1000000 / 24.1246 = 41451.4, stored as "41451". A
            // zero word divides by 0.0, giving Infinity, which the int cast turns into 2147483647.
            list.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));
            irCodeString = "";
            for (String tmpstr : list) {
                // Every token, the last one included, gets a trailing comma, and sendIrCode's
                // split relies on Java dropping the empty final token this produces.
                irCodeString = irCodeString + tmpstr + ",";
            }
        } catch (Exception e) {
        }
        return irCodeString;
    }

    /**
     * Vibration follows the send attempt whether it transmitted, showed the dialog or failed.
     */
    public void pressKey(int buttonID) {

        // sendIrCode catches its own exceptions, but its catch blocks call the dialog,
        // getResources and Toast. Anything those throw is swallowed here so that the vibration
        // step still runs.
        try {
            sendIrCode(buttonID);
        } catch (Exception e) {

        }

        // The preference is read on every press, so changing it takes effect on the next press.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
            // API 26 and above use a VibrationEffect one-shot at default amplitude, and older
            // versions use vibrate(long). Both last 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Each case passes on its own id, so the code sent always belongs to the view that was
        // clicked. Ids not listed reach default and do nothing.
        switch (view.getId()) {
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
            // The numpad button has no entry in irCodes and sends nothing; it only toggles between
            // the two panels.
            case R.id.numpad_buttton:

                // isShown is false if this view or any ancestor is not visible. In that case
                // control goes to the else branch, which makes upDownLayout visible.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);

                    // Animation errors are swallowed, so the visibility change in each branch
                    // still completes.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {

                    }

                    // Set after the try, so numbersLayout becomes visible even if starting the
                    // animations threw.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Visibility is set before the animations here, the reverse of the other
                    // branch; either way one panel ends VISIBLE and the other GONE.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {

                    }

                }
                break;

            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
            default:
                break;
        }
    }

}
