/*
 * Turns a fragment into an infrared TV remote. The fragment inflates its button layout once. It
 * builds a table that maps each button's view ID to an IR code, converting each code from
 * space-separated hex words into a "frequency,duration,...," string. Taps flow from onClick to
 * onKeyPressed to sendIrCode, which parses that string back into an int frequency and an int array
 * and passes them to the IrEmitter. When no emitter is reported, or any step throws, an ExitDialog
 * is shown instead. onCreateView must run initViews first and then create irTransmitter, because
 * every tap reads both irCodes and irTransmitter.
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
 * Implements View.OnClickListener itself, so one onClick method receives the taps from every
 * button that initViews registers.
 */
public class IrRemoteFragment33 extends Fragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView right after initViews. It is null until then, and sendIrCode
     * reaches its NullPointerException handler if called before that point.
     */
    IrEmitter irTransmitter;
    /**
     * Raw SparseArray keyed by button view ID. Each value is the String that convertRawIrCode
     * returned for that button, so callers read it back through String.valueOf rather than a typed
     * get.
     */
    SparseArray irCodes;
    LinearLayout topLayout;
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;

    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView channelListButton;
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
    ImageView indexButton;
    ImageView dpadUpButton;
    ImageView dpadLeftButton;
    ImageView dpadRightButton;
    ImageView dpadDownButton;
    ImageView dpadOkButton;
    ImageView blueButton;
    ImageView redButton;
    ImageView yellowButton;
    ImageView greenButton;
    ImageView menuButton;
    /**
     * Shown whenever sending fails: either no emitter is reported (limited by toastCoolingDown) or
     * an exception is caught in sendIrCode.
     */
    ExitDialog errorNotifier;
    ImageView numpadButton;

    /**
     * Taken from getActivity on every onCreateView call, even when the cached rootView is reused.
     * Toasts, the vibrator and AppPrefs all use it.
     */
    Context context;
    /**
     * Kept across onCreateView calls, so the layout, the code table and the listeners are built
     * only once per fragment instance.
     */
    View rootView;

    /**
     * Stops the "no emitter" dialog from being re-shown on rapid taps. It is set when the dialog
     * opens and cleared by a delayed task in sendIrCode.
     */
    boolean toastCoolingDown = false;

    /**
     * Looks up every view, hides the top bar, fills irCodes and registers this fragment as the
     * click listener. It depends on rootView already being inflated, because every findViewById
     * call goes through it.
     */
    private void initViews() {
        // Uses getActivity directly, so this must run while the fragment is attached; onCreateView
        // is the only caller.
        errorNotifier = new ExitDialog(getActivity());

        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        channelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);

        btnOne = rootView.findViewById(R.id.btn_one);
        btnTwo = rootView.findViewById(R.id.btn_two);
        btnThree = rootView.findViewById(R.id.btn_three);
        btnFour = rootView.findViewById(R.id.btn_four);
        btnFive = rootView.findViewById(R.id.btn_five);
        btnSix = rootView.findViewById(R.id.btn_six);
        btnSeven = rootView.findViewById(R.id.btn_seven);
        btnEight = rootView.findViewById(R.id.btn_eight);
        btnNine = rootView.findViewById(R.id.btn_nine);
        btnZero = rootView.findViewById(R.id.btn_zero);

        topLayout = rootView.findViewById(R.id.top_layout);
        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);

        dpadUpButton = rootView.findViewById(R.id.button_up);
        dpadLeftButton = rootView.findViewById(R.id.button_left);
        dpadRightButton = rootView.findViewById(R.id.button_right);
        dpadDownButton = rootView.findViewById(R.id.button_down);
        dpadOkButton = rootView.findViewById(R.id.button_ok);

        menuButton = rootView.findViewById(R.id.menu);
        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);

        // Only the visibility of the top layout is changed here; its contents are never wired to
        // listeners.
        topLayout.setVisibility(View.GONE);

        // Every key in this table is the same R.id constant that onClick forwards to onKeyPressed.
        // A button that gets a case in onClick but no entry here ends up in sendIrCode's exception
        // path. Conversion happens once, at build time, so taps only split and parse ints.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 " +
                "0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 " +
                "0020 0020 0020 050C"));

        irCodes.put(R.id.volup, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 " +
                "0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 " +
                "0020 0020 0020 050C"));

        irCodes.put(R.id.chanel_up, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 " +
                "0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 " +
                "0020 0061 0020 050C"));

        irCodes.put(R.id.chanel_down, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 " +
                "0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 " +
                "0020 0061 0020 050C"));

        irCodes.put(R.id.mute, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 " +
                "0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 " +
                "0020 050C"));
        irCodes.put(R.id.btn_av, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 " +
                "0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 " +
                "0061 0020 050D"));

        // Entries here do not all share one header frequency word. convertRawIrCode computes the
        // carrier value separately for each string, so codes with different headers can sit in the
        // same table.
        irCodes.put(R.id.chanel_list, convertRawIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 " +
                "0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 " +
                "0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A6 0156 0055 0015 0E48"));
        irCodes.put(R.id.index, convertRawIrCode("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 " +
                "0012 0098 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));

        irCodes.put(R.id.btn_one, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 " +
                "0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 " +
                "0061 0020 050D"));
        irCodes.put(R.id.btn_two, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 " +
                "0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 " +
                "0020 0020 050D"));
        irCodes.put(R.id.btn_three, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 " +
                "0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 " +
                "0020 0020 0020 050D"));
        irCodes.put(R.id.btn_four, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 " +
                "0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0061 0020 " +
                "0020 0020 050D"));
        irCodes.put(R.id.btn_five, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 " +
                "0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 " +
                "0020 0020 0020 050D"));
        irCodes.put(R.id.btn_six, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 " +
                "0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 " +
                "0020 0020 0020 050D"));
        irCodes.put(R.id.btn_seven, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 " +
                "0061 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 " +
                "0020 0020 0020 050D"));
        irCodes.put(R.id.btn_eight, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 " +
                "0061 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 " +
                "0020 0020 0020 050D"));
        irCodes.put(R.id.btn_nine, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 " +
                "0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 " +
                "0020 0020 0020 050D"));
        irCodes.put(R.id.btn_zero, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 " +
                "0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 " +
                "0020 0020 0020 050D"));
        irCodes.put(R.id.power, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 " +
                "0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0061 " +
                "0020 0020 0020 050D"));
        irCodes.put(R.id.menu, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 " +
                "0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 " +
                "0020 0020 050C"));
        // The four colour buttons are stored under view IDs whose spelling includes the triple
        // "t". onClick matches those same IDs, so any rename has to change the layout, this table
        // and the switch together.
        irCodes.put(R.id.r_buttton, convertRawIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 " +
                "0013 0098 0013 0013 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.g_buttton, convertRawIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 " +
                "0013 0098 0013 0039 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.y_buttton, convertRawIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 " +
                "0013 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.b_buttton, convertRawIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 " +
                "0013 0098 0013 0039 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.button_up, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 " +
                "0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 " +
                "0020 0020 0020 050C"));
        irCodes.put(R.id.button_left, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 " +
                "0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 " +
                "0020 0061 0020 050D"));
        irCodes.put(R.id.button_right, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 " +
                "0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 " +
                "0020 0061 0020 050C"));
        irCodes.put(R.id.button_down, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 " +
                "0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 " +
                "0020 0020 0020 050C"));
        irCodes.put(R.id.button_ok, convertRawIrCode("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 " +
                "0061 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 " +
                "0020 0020 0020 050C"));


        // Every button found above is registered, including numpadButton. numpadButton has no IR
        // code and is handled as a layout toggle inside onClick. A view that is never registered
        // here never sends anything.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        channelListButton.setOnClickListener(this);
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

        dpadUpButton.setOnClickListener(this);
        dpadLeftButton.setOnClickListener(this);
        dpadRightButton.setOnClickListener(this);
        dpadDownButton.setOnClickListener(this);
        dpadOkButton.setOnClickListener(this);

        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Sends the stored code for one view ID. It first asks the emitter whether IR hardware exists.
     * If it does, the stored comma string is split and parsed and then transmitted. If not, the
     * no-emitter dialog is shown, with a 1000 ms cooldown. All exceptions are caught here and
     * shown to the user, so callers never see a failure.
     */
    private void sendIrCode(int viewId) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // irCodes.get returns Object, so String.valueOf turns a missing key into the text
                // "null", and the parse below then throws NumberFormatException. String.split
                // drops trailing empty strings, so the trailing comma from convertRawIrCode adds
                // no extra element. For example, "38000,500,1500," splits into three parts.
                String[] irCode = String.valueOf(irCodes.get(viewId)).split(",");
                // Element 0 holds the carrier frequency, so the pattern has one fewer slot than
                // the split result. With "38000,500,1500," the pattern is {500, 1500}.
                int pattern[] = new int[irCode.length - 1];
                for (int i = 0; i < pattern.length; i++)
                    pattern[i] = Integer.parseInt(irCode[i + 1]);
                // The frequency is parsed from the first element and passed separately from the
                // duration pattern.
                irTransmitter.transmit(Integer.parseInt(irCode[0]), pattern);
            } else {
                Log.e("LOG", "not supported options");
                // The dialog opens only when no cooldown is active. A tap during the cooldown logs
                // the error but shows nothing.
                if (!toastCoolingDown) {
                    toastCoolingDown = true;
                    errorNotifier.show();
                }
                // A reset is posted on every call without an emitter, even while cooling down. The
                // flag therefore clears 1000 ms after the earliest of the pending resets. The
                // no-argument Handler binds to the calling thread's looper, which is the main
                // thread for clicks.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toastCoolingDown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e){
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Refreshed before the rootView check so that a reused view still gets the current
        // activity.
        context = getActivity();

        // On a repeated call (for example, after the view is recreated), the previously inflated
        // tree is returned as is, and initViews does not run again.
        if (rootView == null) {

            // attachToRoot is false because the fragment framework attaches the returned view to
            // the container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Must run after inflation, since it calls findViewById on rootView.
            initViews();

            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);

            // Created after initViews. Taps can only arrive once the view is returned, and by then
            // both the table and the emitter are set.
            irTransmitter = IrEmitter.create(context);

            // Any exception from the emitter queries is swallowed, so rootView is still returned
            // and the screen still appears.
            try {
                irTransmitter.hasIrEmitter();

                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int min = range
                                .getMinFrequency();
                        int max = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }
        }

        return rootView;
    }

    // Converts a Pronto hex IR code into "frequency,duration,duration,..." form.
    protected String convertRawIrCode(String hexIrCode) {
        // This is the fallback result. If parsing throws before irCodeString is rebuilt, the
        // caller gets the original hex text back. In sendIrCode that text then fails to parse and
        // ends in the error dialog.
        String irCodeString = hexIrCode;

        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
            // remove calls below would throw UnsupportedOperationException on it.
            List<String> irCodes = new ArrayList(Arrays.asList(hexIrCode.split(" ")));

            // Each remove(0) shifts the list, so these four calls always read the first four words
            // in order. Input with fewer than four words throws IndexOutOfBoundsException, which
            // the catch absorbs.
            irCodes.remove(0);

            // Parsed with radix 16. For example, the word "0064" gives 100. A word that is not hex
            // throws, and the catch then returns the input unchanged.
            int frequency = Integer.parseInt(irCodes.remove(0), 16);

            irCodes.remove(0);
            irCodes.remove(0);

            // Each word is multiplied by the carrier period, so at 006F 0020 (32) becomes 857.
            for (int i = 0; i < irCodes.size(); i++) {
                irCodes.set(i, Integer.toString((int) Math.round(Integer.parseInt(irCodes.get(i), 16) * frequency * 0.241246)));
            }

            // Truncated by the cast, while the durations above are rounded. For example, with a
            // frequency word of 100: 100 × 0.241246 = 24.1246, and 1e6 / 24.1246 ≈ 41451.46, which
            // becomes 41451. A frequency word of 0 gives a division by zero in double math, which
            // yields Infinity, and the int cast turns that into Integer.MAX_VALUE.
            int frequencyPattern = (int) (1.0E6d / ((double) frequency * 0.241246d));

            // Inserted at index 0 so the frequency comes first, matching how sendIrCode reads
            // element 0 as the frequency.
            irCodes.add(0, Integer.toString(frequencyPattern));

            irCodeString = "";
            // Each value, including the last, is followed by a comma. The output always ends with
            // ",", which String.split in sendIrCode ignores.
            for (String s : irCodes) {
                irCodeString += s + ",";
            }
        } catch (Exception e) {

        }

        return irCodeString;
    }

    /**
     * Sends the code for a button and then gives haptic feedback. Because sendIrCode handles its
     * own failures, the vibration runs whether or not the send succeeded.
     */
    public void onKeyPressed(int viewId) {
        try {
            sendIrCode(viewId);
        } catch (Exception e) {

        }
        // Vibrates only when the vibration setting read through AppPrefs is on. Each tap gives one
        // 100 ms pulse.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists from API 26 (O) onward. Older devices use the long-duration
            // vibrate overload instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.power:
                onKeyPressed(R.id.power);
                break;
            case R.id.menu:
                onKeyPressed(R.id.menu);
                break;
            case R.id.btn_av:
                onKeyPressed(R.id.btn_av);
                break;
            case R.id.btn_one:
                onKeyPressed(R.id.btn_one);
                break;
            case R.id.btn_two:
                onKeyPressed(R.id.btn_two);
                break;
            case R.id.btn_three:
                onKeyPressed(R.id.btn_three);
                break;
            case R.id.r_buttton:
                onKeyPressed(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                onKeyPressed(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                onKeyPressed(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                onKeyPressed(R.id.b_buttton);
                break;
            case R.id.btn_four:
                onKeyPressed(R.id.btn_four);
                break;
            case R.id.btn_five:
                onKeyPressed(R.id.btn_five);
                break;
            case R.id.btn_six:
                onKeyPressed(R.id.btn_six);
                break;
            case R.id.btn_seven:
                onKeyPressed(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                onKeyPressed(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                onKeyPressed(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                onKeyPressed(R.id.btn_zero);
                break;

            case R.id.voldown:
                onKeyPressed(R.id.voldown);
                break;
            case R.id.volup:
                onKeyPressed(R.id.volup);
                break;
            case R.id.chanel_up:
                onKeyPressed(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                onKeyPressed(R.id.chanel_down);
                break;
            case R.id.chanel_list:
                onKeyPressed(R.id.chanel_list);
                break;
            case R.id.mute:
                onKeyPressed(R.id.mute);
                break;
            case R.id.index:
                onKeyPressed(R.id.index);
                break;

            case R.id.button_up:
                onKeyPressed(R.id.button_up);
                break;
            case R.id.button_left:
                onKeyPressed(R.id.button_left);
                break;
            case R.id.button_right:
                onKeyPressed(R.id.button_right);
                break;
            case R.id.button_down:
                onKeyPressed(R.id.button_down);
                break;
            case R.id.button_ok:
                onKeyPressed(R.id.button_ok);
                break;
            // The only case that sends nothing. It swaps which of the two pad layouts is visible.
            case R.id.numpad_buttton:
                // Toggles between the direction pad and the number pad
                if (buttonsLayoutUpDown.isShown()) {
                    // The view is hidden before its fade-out starts. numbersLayout only gets its
                    // fade-in set here, and it plays once the layout is made visible below.
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // The fade animations are static fields on another class, and any exception
                    // from using them is swallowed. The visibility change still completes even if
                    // no animation plays.
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Both visibilities are set before the animations are attached. The fade-out
                    // set on numbersLayout is therefore attached after it is already gone.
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
