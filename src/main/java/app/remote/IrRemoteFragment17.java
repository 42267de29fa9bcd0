/*
 * Shows a TV remote layout and, for each tapped key, sends a fixed infrared pattern through the
 * device's IR emitter. onCreateView inflates the layout once and calls initViews, which looks up
 * the key views, builds an id-to-pattern table by converting each space-separated hex code with
 * buildIrPattern, and registers this fragment as the click listener. onClick routes each key id to
 * sendWithFeedback, which calls sendIr to turn the stored comma-separated string into a carrier
 * frequency and a timing array and transmit it, then vibrates if the preference allows. The numpad
 * key sends nothing and instead swaps the navigation panel for the number panel.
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
 * Acts as the one click listener for every key view; all state lives in fields that initViews
 * fills, so they stay null until onCreateView has inflated the layout.
 */
public class IrRemoteFragment17 extends Fragment implements View.OnClickListener {
    /**
     * Several names do not match the view ids they are bound to in initViews: oneButton holds the
     * chanel_up view, topLayout holds button_ok and powerButton holds g_buttton, so go by the id
     * when changing a key.
     */
    ImageView powerButton2, volDownButton, volUpButton, oneButton, channelDownButton,
            muteButton, avButton, channelListButton, indexButton, oneButton2, twoButton,
            threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, zeroButton,
            upButton, leftButton, rightButton, downButton, topLayout, menuButton,redButton,powerButton
            ,numpadButton,yellowButton,blueButton;
    LinearLayout topLayout2;
    Context context;
    View rootView;
    IrEmitter irTransmitter;
    /**
     * Keys are view ids and values are the comma-separated Strings returned by buildIrPattern; the
     * raw type is why sendIr reads entries through String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Dialog shown when a send fails or the device has no emitter; it is created in initViews with
     * the hosting activity.
     */
    ExitDialog errorHandler;
    /**
     * Set while the no-emitter dialog has been shown, so repeated taps within about one second do
     * not open it again.
     */
    boolean errorShown = false;
    /**
     * Only one of these two panels is visible at a time; the numpad key swaps which one.
     */
    RelativeLayout upDownLayout,numbersLayout;

    /**
     * Must run after rootView is inflated, since every lookup goes through it; onCreateView's null
     * check means it runs at most once per fragment instance.
     */
    private void initViews() {
        errorHandler = new ExitDialog(getActivity());
        powerButton2 = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        oneButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        channelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);
        oneButton2 = rootView.findViewById(R.id.btn_one);
        twoButton = rootView.findViewById(R.id.btn_two);
        threeButton = rootView.findViewById(R.id.btn_three);
        fourButton = rootView.findViewById(R.id.btn_four);
        fiveButton = rootView.findViewById(R.id.btn_five);
        sixButton = rootView.findViewById(R.id.btn_six);
        sevenButton = rootView.findViewById(R.id.btn_seven);
        eightButton = rootView.findViewById(R.id.btn_eight);
        nineButton = rootView.findViewById(R.id.btn_nine);
        zeroButton = rootView.findViewById(R.id.btn_zero);
        topLayout2 = rootView.findViewById(R.id.top_layout);
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);
        upButton = rootView.findViewById(R.id.button_up);
        leftButton = rootView.findViewById(R.id.button_left);
        rightButton = rootView.findViewById(R.id.button_right);
        downButton = rootView.findViewById(R.id.button_down);
        topLayout = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        redButton = rootView.findViewById(R.id.r_buttton);
        powerButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);
        // The panel under top_layout is hidden from the start and nothing in this class shows it
        // again.
        topLayout2.setVisibility(View.GONE);
        // All patterns are converted here, once, so a tap only has to split and parse an already
        // decimal string.
        irCodes = new SparseArray<>();
        irCodes.put(R.id.voldown, buildIrPattern("0000 006d 0022 0002 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 0e55"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006d 0022 0002 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 0e55"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        // This code starts with a space; the trim in buildIrPattern removes it so the first word
        // is still the one that gets dropped.
        irCodes.put(R.id.chanel_list, buildIrPattern(" 0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 003f 0016 0015 0016 003f 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.index, buildIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006d 0026 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0015 0016 003f 0016 0040 0015 0040 0016 003f 0016 0040 0015 0015 0016 0040 0015 06eb 0155 0055 0016 0e55 0155 0055 0016 00ac"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006d 0026 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0040 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 0015 0016 0040 0015 06eb 0155 0055 0016 0e55 0155 0055 0016 00ac"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006d 0026 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 0015 0016 0040 0015 06eb 0155 0055 0016 0e55 0155 0055 0016 00ac"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 0015 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 0015 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0040 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 0015 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 0015 0016 0015 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0015 0016 0040 0015 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006d 0022 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 00ac"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 003f 0016 0040 0015 0015 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.power, buildIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0040 0015 0040 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 003f 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        // These four codes use upper-case hex digits, which Integer.parseInt with radix 16 accepts
        // the same as lower case.
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0040 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 0015 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        // Every key uses this fragment as listener, so all taps end up in onClick; the numpad key
        // is registered too but has no entry in irCodes.
        powerButton2.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        oneButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        channelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);
        oneButton2.setOnClickListener(this);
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
        topLayout.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        powerButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, while the views and table below are built only the first time.
        context = getActivity();
        // The inflated view is kept in a field and returned again when the view is recreated, so
        // initViews and the emitter setup run once per fragment instance.
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            irTransmitter = IrEmitter.create(context);
            // Any exception from querying the emitter is caught here, so the layout is still
            // returned on devices where those calls fail.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies()) {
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
     * Looks up the stored pattern for buttonId, splits it on commas, uses the first field as the
     * carrier frequency and the rest as the timing array. With no emitter it logs and shows the
     * dialog; any exception during parsing or transmit shows the dialog plus a toast.
     */
    private void sendIr(int buttonId) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // For an id with no entry, get returns null and String.valueOf gives the text
                // "null", which then fails to parse and lands in the general catch below.
                String[] pattern = String.valueOf(irCodes.get(buttonId)).split(",");
                // One slot fewer than the fields because field 0 is the frequency; Java's split
                // drops the trailing empty string left by buildIrPattern's final comma, so no
                // empty field is counted.
                int[] irSignal = new int[pattern.length - 1];

                for (int i = 0; i < irSignal.length; i++) {
                    // Offset by one to skip the frequency field; for "259071,260,520," this gives
                    // irSignal {260, 520}.
                    irSignal[i] = Integer.parseInt(pattern[i + 1]);
                }
                // The frequency is parsed from field 0 at send time; if buildIrPattern had
                // returned its input unchanged, this parse fails and the catch blocks report the
                // error.
                irTransmitter.transmit(Integer.parseInt(pattern[0]), irSignal);
            } else {
                Log.e("LOG", "not supported options");
                // Shows the dialog only when it is not already flagged, so fast repeated taps
                // produce one dialog.
                if (!errorShown) {
                    errorShown = true;
                    errorHandler.show();
                }
                // The Handler binds to the current thread's looper, which is the main thread for
                // clicks; each failing tap posts its own reset, so the flag clears one second
                // after the tap that posted it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorShown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException ex) {
            // Null pointers, for example from a missing emitter object, are handled exactly like
            // other failures: dialog plus a long toast.
            errorHandler.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),
                    Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorHandler.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),
                    Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Converts a space-separated hex code into "frequency,t1,t2,...," in decimal: the first word
     * is dropped, the second is the time base, the next two are dropped and every remaining word
     * is multiplied by 26. Example: "0000 0010 0001 0000 000a 0014" gives time base 16, timings
     * 10*26=260 and 20*26=520, frequency 1000000/(16*0.241246) = about 259071.65 truncated to
     * 259071, so "259071,260,520,". Any parse failure returns the input unchanged.
     */
    protected String buildIrPattern(String oldIrCode) {
        String irPattern;
        try {
            // Splitting on a single space means words must be separated by exactly one space after
            // trimming; a double space would yield an empty word that fails to parse and triggers
            // the fallback.
            List<String> pattern = new ArrayList<String>(Arrays.asList(oldIrCode.trim().split(" ")));
            // Each remove(0) shifts the list, so these four calls take the first, second, third
            // and fourth words in that order; changing their order changes which word is read as
            // the time base.
            pattern.remove(0);
            int timeBase = Integer.parseInt(pattern.remove(0), 16);
            pattern.remove(0);
            pattern.remove(0);
            // Replaces each word in place, so the list keeps its length and order; only the timing
            // words remain at this point.
            for (int j = 0; j < pattern.size(); j++)
                pattern.set(j, Integer.toString(Integer.parseInt(pattern.get(j), 16) * 26));

            // Integer division is avoided because timeBase*0.241246 is a double; a time base of
            // zero would give infinity, which the int cast below turns into Integer.MAX_VALUE
            // rather than throwing.
            double frequency = 1000000/(timeBase*0.241246);

            // Put in front so sendIr can read the frequency from field 0.
            pattern.add(0, Integer.toString((int) frequency));

            // Each value, including the last, is followed by a comma; sendIr's split tolerates the
            // trailing one.
            irPattern = "";
            for (String l : pattern) {
                irPattern += (l + ",");
            }

            return irPattern;
        } catch (Exception e) {
        }
        // Reached only when parsing failed; the raw code has no commas, so sendIr will read the
        // whole string as the frequency and report an error on tap.
        return oldIrCode;
    }

    /**
     * Sends the code for buttonId, then vibrates for 100 ms if vibration is enabled in AppPrefs.
     * Because sendIr catches its own exceptions, the vibration happens whether or not the send
     * worked.
     */
    public void sendWithFeedback(int buttonId) {
        try {
            sendIr(buttonId);
        } catch (Exception e) {
        }

        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26; older devices use the plain duration
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }

    /**
     * Every key case forwards its own id unchanged to sendWithFeedback, so adding a key needs a
     * view lookup, an irCodes entry and a case here. Ids without a case do nothing since the
     * switch has no default.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.power:
                sendWithFeedback(R.id.power);
                break;
            case R.id.voldown:
                sendWithFeedback(R.id.voldown);
                break;
            case R.id.volup:
                sendWithFeedback(R.id.volup);
                break;
            case R.id.chanel_up:
                sendWithFeedback(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                sendWithFeedback(R.id.chanel_down);
                break;
            case R.id.b_buttton:
                sendWithFeedback(R.id.b_buttton);
                break;
            case R.id.mute:
                sendWithFeedback(R.id.mute);
                break;
            case R.id.btn_av:
                sendWithFeedback(R.id.btn_av);
                break;
            case R.id.chanel_list:
                sendWithFeedback(R.id.chanel_list);
                break;
            case R.id.index:
                sendWithFeedback(R.id.index);
                break;
            case R.id.btn_one:
                sendWithFeedback(R.id.btn_one);
                break;
            case R.id.btn_two:
                sendWithFeedback(R.id.btn_two);
                break;
            case R.id.button_ok:
                sendWithFeedback(R.id.button_ok);
                break;
            case R.id.r_buttton:
                sendWithFeedback(R.id.r_buttton);
                break;
            case R.id.menu:
                sendWithFeedback(R.id.menu);
                break;
            case R.id.btn_three:
                sendWithFeedback(R.id.btn_three);
                break;
            case R.id.btn_four:
                sendWithFeedback(R.id.btn_four);
                break;
            case R.id.g_buttton:
                sendWithFeedback(R.id.g_buttton);
                break;
            case R.id.button_left:
                sendWithFeedback(R.id.button_left);
                break;
            case R.id.btn_five:
                sendWithFeedback(R.id.btn_five);
                break;
            case R.id.btn_six:
                sendWithFeedback(R.id.btn_six);
                break;
            case R.id.button_down:
                sendWithFeedback(R.id.button_down);
                break;
            case R.id.y_buttton:
                sendWithFeedback(R.id.y_buttton);
                break;
            case R.id.btn_seven:
                sendWithFeedback(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                sendWithFeedback(R.id.btn_eight);
                break;
            case R.id.button_up:
                sendWithFeedback(R.id.button_up);
                break;
            case R.id.btn_nine:
                sendWithFeedback(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                sendWithFeedback(R.id.btn_zero);
                break;
            case R.id.button_right:
                sendWithFeedback(R.id.button_right);
                break;
            // Toggles between the navigation panel and the number panel instead of sending a code.
            case R.id.numpad_buttton:
                // isShown is true only when the panel and all its ancestors are visible and it is
                // attached, so a hidden parent also sends control to the else branch.
                if (upDownLayout.isShown()){
                    upDownLayout.setVisibility(View.GONE);
                    // The animations come from static fields of another class; any exception from
                    // starting them is swallowed so the visibility swap still completes.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Set after the animation block so the number panel becomes visible even if
                    // the animation calls failed.
                    numbersLayout.setVisibility(View.VISIBLE);
                }else {
                    // Reverse swap: navigation panel back to visible and number panel hidden
                    // before the fade animations are applied.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }
}
