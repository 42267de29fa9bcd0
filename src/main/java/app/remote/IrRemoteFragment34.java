/*
 * Runs one screen of an infrared TV remote: it inflates a layout of image buttons, builds a table
 * from each button's view id to a transmit-ready signal string, and sends that signal when the
 * button is tapped. Each hex burst code is converted once, in initViews, by buildIrSignal into a
 * "frequency,duration,duration,..." string. On a click, onClick routes the id to pressKey, which
 * calls sendIrCode to split that string and hand it to the IrEmitter, then vibrates if the
 * preference allows it. onCreateView must run first, because it fills the views, the code table,
 * the error dialog and the emitter that the click path relies on. The numpad button is the one
 * exception: it swaps two button panels instead of transmitting.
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
 * Both the fragment and the click listener for every button, so each tap arrives in onClick with
 * the tapped view's id.
 */
public class IrRemoteFragment34 extends Fragment implements View.OnClickListener {

    /**
     * Set from getActivity() on each onCreateView call; used for toasts, system services and
     * preferences.
     */
    Context context;

    /**
     * Created in onCreateView after initViews has run, so it is null until the first view creation
     * finishes.
     */
    IrEmitter irTransmitter;
    /**
     * Cached across onCreateView calls, so the layout is inflated and wired only once per fragment
     * instance.
     */
    View rootView;

    /**
     * Dialog shown when no emitter is reported or when sending throws.
     */
    ExitDialog errorNotifier;
    /**
     * Limits the no-emitter dialog to one showing per burst of taps; sendIrCode sets it and a
     * delayed task clears it one second later.
     */
    boolean warningShown = false;

    /**
     * Raw SparseArray keyed by button view id; each value is the comma-separated string from
     * buildIrSignal, read back as Object and turned into text in sendIrCode.
     */
    SparseArray irCodes;

    LinearLayout topLayout;

    /**
     * Every button except numpadButton has a matching entry in irCodes.
     */
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton,
            muteButton, avButton, channelListButton, indexButton,
            oneButton, twoButton, threeButton, fourButton, fiveButton,
            sixButton, sevenButton, eightButton, nineButton, zeroButton,
            upButton, leftButton, rightButton, downButton, okButton, menuButton,
            redButton, greenButton, numpadButton, yellowButton, blueButton;

    //change numpad layout
    RelativeLayout buttonsLayoutUpDown, numbersLayout;

    /**
     * Looks up every view from rootView, fills irCodes and registers this fragment as the
     * listener; it needs rootView to be inflated already, so it is called only from onCreateView.
     */
    private void initViews() {

        // Built here because sendIrCode's error paths call show() on it without a null check.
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
        oneButton = rootView.findViewById(R.id.btn_one);
        twoButton = rootView.findViewById(R.id.btn_two);
        threeButton = rootView.findViewById(R.id.btn_three);
        fourButton = rootView.findViewById(R.id.btn_four);
        fiveButton = rootView.findViewById(R.id.btn_five);
        sixButton = rootView.findViewById(R.id.btn_six);
        sevenButton = rootView.findViewById(R.id.btn_seven);
        eightButton = rootView.findViewById(R.id.btn_eight);
        nineButton = rootView.findViewById(R.id.btn_nine);
        zeroButton = rootView.findViewById(R.id.btn_zero);

        topLayout = rootView.findViewById(R.id.top_layout);
        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);

        upButton = rootView.findViewById(R.id.button_up);
        leftButton = rootView.findViewById(R.id.button_left);
        rightButton = rootView.findViewById(R.id.button_right);
        downButton = rootView.findViewById(R.id.button_down);
        okButton = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);

        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);

        // The top strip is always hidden on this screen.
        topLayout.setVisibility(View.GONE);

        // Each code is converted once here instead of on every tap; the numpad id is left out
        // because its click swaps panels instead of sending.
        irCodes = new SparseArray();
        // volume -
        irCodes.put(R.id.voldown, buildIrSignal("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0677 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0677"));

        // volume +
        irCodes.put(R.id.volup, buildIrSignal("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0677 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0677"));

        // channel up
        irCodes.put(R.id.chanel_up, buildIrSignal("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0677 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0677"));
        // channel down
        irCodes.put(R.id.chanel_down,buildIrSignal("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0677 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0677"));
        // mute
        irCodes.put(R.id.mute, buildIrSignal("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0677 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0677"));

        // AV
        irCodes.put(R.id.btn_av, buildIrSignal("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030E"));

        // channel list
        irCodes.put(R.id.chanel_list,buildIrSignal("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
        // index
        irCodes.put(R.id.index, buildIrSignal("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 030E"));
        // 1
        irCodes.put(R.id.btn_one, buildIrSignal("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0677 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0677"));
        // 2
        irCodes.put(R.id.btn_two,buildIrSignal("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0677 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0677"));
        // 3
        irCodes.put(R.id.btn_three,buildIrSignal("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0677 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0677"));
        // 4
        irCodes.put(R.id.btn_four,buildIrSignal("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0677 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0677"));
        // 5
        irCodes.put(R.id.btn_five,buildIrSignal("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0677 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0677"));
        // 6
        irCodes.put(R.id.btn_six, buildIrSignal("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0677 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0677"));

        // 7
        irCodes.put(R.id.btn_seven, buildIrSignal("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0677 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0677"));

        // 8
        irCodes.put(R.id.btn_eight, buildIrSignal("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0677 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0677"));


        // 9
        irCodes.put(R.id.btn_nine, buildIrSignal("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0677 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0677"));

        // 0
        irCodes.put(R.id.btn_zero, buildIrSignal("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0677 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0677"));

        // power
        irCodes.put(R.id.power, buildIrSignal("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0677 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0677"));
        // menu
        irCodes.put(R.id.menu, buildIrSignal("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 0046 000A 001E 000A 0677 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 0677"));
        // red
        irCodes.put(R.id.r_buttton, buildIrSignal("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 030E"));
        // green
        irCodes.put(R.id.g_buttton, buildIrSignal("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 030E"));
        // yellow
        irCodes.put(R.id.y_buttton, buildIrSignal("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 0044 000A 001D 000A 030E"));
        // blue
        irCodes.put(R.id.b_buttton, buildIrSignal("0000 0073 0000 000C 0022 0023 0043 0022 0022 0022 0022 0022 0022 0023 0021 0023 0021 0045 0021 0023 0043 0022 0022 0045 0022 0022 0022 0DAB"));

        // arrow UP
        irCodes.put(R.id.button_up, buildIrSignal("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0677 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0677"));

        // arrow LEFT
        irCodes.put(R.id.button_left, buildIrSignal("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0677 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0677"));

        // arrow RIGHT
        irCodes.put(R.id.button_right, buildIrSignal("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0677 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0677"));

        // arrow DOWN
        irCodes.put(R.id.button_down, buildIrSignal("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0677 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0677"));
        // OK

        irCodes.put(R.id.button_ok, buildIrSignal("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030E"));

        // set listeners
        powerButton.setOnClickListener(this);
        // The same listener serves all buttons; onClick tells them apart by view id.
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
        // The numpad button is wired like the others but handled by the panel-toggle branch in
        // onClick.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    }

    /**
     * Looks up the stored string for a view id, splits it into a frequency and a duration pattern
     * and transmits it; any failure is caught here and reported with the dialog and a toast, so
     * nothing propagates to pressKey.
     */
    private void sendIrCode(int buttonValue) {

        try {
            // Checked on every tap, so a device without an emitter gets the warning path instead
            // of a transmit attempt.
            if (irTransmitter.hasIrEmitter()) {
                // String.valueOf on a missing key yields the text "null", which later fails the
                // number parse and ends in the generic catch.
                String irCode = String.valueOf(irCodes.get(buttonValue));

                // split pattern
                String[] split = irCode.split(",");

                // Java's split drops the trailing empty piece left by the comma buildIrSignal
                // appends, so every remaining element after index 0 is a duration. For example,
                // "38029,306,919," splits into three parts and gives a pattern of length 2.
                int[] pattern = new int[split.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(split[i + 1]);
                }

                // Index 0 is the carrier frequency that buildIrSignal put at the front. If
                // conversion failed and the raw hex text was stored, this parse throws and the
                // catch below reports it.
                int freq = Integer.parseInt(split[0]);

                // send pattern
                irTransmitter.transmit(freq, pattern);

            } else {
                // no IR emitter available
                Log.e("LOG", "not supported options");
                // Shows the dialog only while no warning is pending, so rapid taps do not stack
                // dialogs.
                if (!warningShown) {
                    warningShown = true;
                    errorNotifier.show();
                }

                // A reset task is posted on every no-emitter tap, not only when the dialog was
                // shown, so the flag clears one second after the most recent such tap that posted
                // it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        warningShown = false;
                    }
                }, 1000);

            }
        } catch (NullPointerException NP) {
            // Reached, for example, if a tap arrives before irTransmitter has been created.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Catches parse failures from malformed or missing codes and any error thrown by the
            // emitter; it shows the same dialog and toast as the branch above.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Inflates and wires the view only on the first call; later calls return the cached rootView
     * with its existing listeners and code table.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, even when the cached view is reused.
        context = getActivity();
        if (rootView == null) {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Must come before any tap can reach sendIrCode, since it creates the code table and
            // the dialog that sendIrCode uses.
            initViews();

            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);

            // init transmitter
            irTransmitter = IrEmitter.create(context);

            // query available carrier frequencies
            try {
                // Any exception from querying the emitter or its carrier ranges is swallowed, so
                // the view is still returned on devices that fail the query.
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] frequencyRanges = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : frequencyRanges) {
                        range.getMinFrequency();
                        range.getMaxFrequency();

                    }
                }
            } catch (Exception e) {
                // no any operation
            }


        }
        return rootView;
    }

    // converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed
    protected String buildIrSignal(String pattern) {
        // Starts as the input, so any parse failure falls through to return the original hex text
        // unchanged.
        String irSignal = pattern;

        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
            // remove calls below would throw on it.
            List<String> split = new ArrayList<>(Arrays.asList(pattern.split(" ")));
            // The first word is discarded without being checked.
            split.remove(0);
            // The second word is read as hex and used as the frequency word. For example, "0064"
            // gives 100.
            int freq = Integer.parseInt(split.remove(0), 16);
            // The third and fourth words are dropped as well. The counts they may hold are not
            // used, so every remaining word, however many there are, is converted as a duration.
            split.remove(0);
            split.remove(0);

            // Converts in place, so the list keeps its length and order and only the text of each
            // word changes.
            for (int i = 0; i < split.size(); i++) {
                // Each burst count becomes microseconds at one carrier period, freq * 0.241246, per
                // count. For example, at 007F, 000A = 10 gives 306, 001E = 30 gives 919, and 0046
                // = 70 gives 2145. A word that is not valid hex aborts the whole conversion.
                split.set(i, Integer.toString((int) Math.round(Integer.parseInt(split.get(i), 16) * freq * 0.241246)));
            }

            // Cast truncates, unlike the durations, which are rounded. With a frequency word of
            // 100: 100 × 0.241246 = 24.1246, and 1000000 / 24.1246 ≈ 41451.5, which truncates to
            // 41451. A frequency word of 0 divides by 0.0, gives Infinity, and casts to
            // Integer.MAX_VALUE.
            int freqValue = (int) (1000000 / (freq * 0.241246));
            // Placed at index 0 because sendIrCode reads the frequency from the first
            // comma-separated field.
            split.add(0, Integer.toString(freqValue));

            // Cleared only after every word has parsed, so a failure part-way through the loop
            // still returns the input.
            irSignal = "";
            Iterator<String> iterator = split.iterator();
            while (iterator.hasNext()) {
                // A comma follows every value, including the last; sendIrCode relies on split
                // dropping that trailing empty field.
                irSignal += iterator.next() + ",";
            }

        } catch (Exception e) {
            // no any operation
        }

        return irSignal;
    }

    /**
     * Maps each transmitting button's id straight to pressKey with the same id; only the numpad id
     * runs different logic, and an id not listed here does nothing.
     */
    @Override
    public void onClick(View v) {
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
            case R.id.numpad_buttton:
                // isShown also requires every ancestor to be visible, so a hidden parent makes
                // this take the else branch and show the arrow panel.
                if (buttonsLayoutUpDown.isShown()) {
                    // Visibility is set outside the try, so the panels still swap when the shared
                    // animations are missing or throw.
                    buttonsLayoutUpDown.setVisibility(View.GONE);

                    try {
                        // Both animations come from static fields on the brand-selection class;
                        // any exception from them is ignored.
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ex) {

                    }

                    // After this branch the number panel is visible and the arrow panel is gone;
                    // the else branch reverses both.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Arrow panel back on, number panel off; the same fade animations run in the
                    // reverse direction.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ex) {

                    }

                }
                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;

        }
    }

    /**
     * Sends the code for the given id and then gives haptic feedback; the vibration runs whether
     * or not the send succeeded, since sendIrCode handles its own errors.
     */
    public void pressKey(int pressKey) {
        try {
            // sendIrCode already catches Exception internally, so this outer catch only matters
            // for errors that escape it.
            sendIrCode(pressKey);
        } catch (Exception ignore) {

        }
        // Reads the vibration preference on every tap, so a change in settings takes effect on the
        // next press without reloading the fragment.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // From API 26 a VibrationEffect one-shot of 100 ms at default amplitude is used; older
            // devices take the plain duration overload below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                // deprecated in API 26 - used for backward versions
                vibrator.vibrate(100);
            }
        }
    }

}
