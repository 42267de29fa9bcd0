/*
 * Drives an on-screen TV remote that sends infrared codes through the device's IR emitter. The
 * first time the view is created, the layout is inflated and cached. Every button is then looked
 * up and given this fragment as its click listener. Each sending button's id is paired with a
 * Pronto-style hex code, which toIrPattern converts into a comma-separated string of frequency and
 * durations. A click goes through onClick to pressButton, which calls sendIrCode to parse that
 * string back into numbers and transmit it, then vibrates if the vibration preference is on. The
 * numpad button instead swaps which of two button panels is visible.
 */
package app.remote;

import android.content.Context;
import android.hardware.ConsumerIrManager;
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
 * Acts as its own OnClickListener, so one onClick handles every button; codesByButton, built in
 * initViews, must be filled before any click reaches sendIrCode.
 */
public class RemoteControlFragment10 extends Fragment implements View.OnClickListener {
    /**
     * Set while the no-emitter dialog has just been shown, so repeated presses within about one
     * second show it only once; sendIrCode clears it again through a delayed Handler post.
     */
    boolean errorNotified = false;
    /**
     * Created in onCreateView after initViews and read by sendIrCode on every press; if it is
     * still null, the press lands in sendIrCode's NullPointerException handler.
     */
    IrEmitter irTransmitter;
    /**
     * Hosting activity captured in onCreateView; toasts, the preferences lookup and the vibrator
     * service all read it, so they need onCreateView to have run first.
     */
    Context context;
    /**
     * Inflated only while this is null, so initViews and the code table are built once per
     * fragment instance even if onCreateView is called again.
     */
    View rootView;
    /**
     * Raw SparseArray from view id to the string returned by toIrPattern; keys are the same R.id
     * values onClick passes to pressButton, so a button sends only if its id is both a case in
     * onClick and a key here.
     */
    SparseArray codesByButton;

    /**
     * Shown when no IR emitter is reported or when sending throws; built in initViews with the
     * hosting activity.
     */
    ExitDialog failureNotifier;
    /**
     * One field per on-screen button; initViews looks up each one and wires it to this fragment's
     * onClick.
     */
    ImageView powerButton;
    ImageView volUpButton;
    ImageView volDownButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView channelListButton;
    ImageView indexButton;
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
    ImageView numpadButton;
    ImageView yellowButton;
    ImageView blueButton;
    LinearLayout topLayout;
    /**
     * This panel and numbersLayout are the two panels the numpad button toggles; after any toggle
     * exactly one of them is visible.
     */
    RelativeLayout upDownButtonsLayout;
    RelativeLayout numbersLayout;

    /**
     * Must run after rootView is inflated, since every lookup reads from it; an id missing from
     * the layout would leave its field null and throw at setOnClickListener.
     */
    private void initViews() {
        failureNotifier = new ExitDialog(getActivity());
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
        upDownButtonsLayout = rootView.findViewById(R.id.buttons_layout_up_down);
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
        // 8 is View.GONE, so the top layout is hidden and takes no space in the screen.
        topLayout.setVisibility(8);

        // Each code is converted once here, so a click only has to split and parse an
        // already-decimal string.
        codesByButton = new SparseArray();
        codesByButton.put(R.id.voldown, this.toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        codesByButton.put(R.id.volup, this.toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        codesByButton.put(R.id.chanel_up, this.toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        codesByButton.put(R.id.chanel_down, this.toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        codesByButton.put(R.id.mute, this.toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        codesByButton.put(R.id.btn_av, this.toIrPattern("0000 006D 0000 001A 0085 0085 0021 0063 0021 0021 0021 0021 0021 0063 0021 0021 0021 0063 0021 0063 0021 0021 0021 0021 0021 0063 0021 0063 0021 0021 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0021 0021 0021 0021 0063 0021 0063 0021 0021 0021 0021 0021 0063 0021 04F1"));
        codesByButton.put(R.id.chanel_list, this.toIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        codesByButton.put(R.id.index, this.toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        codesByButton.put(R.id.btn_one, this.toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        codesByButton.put(R.id.btn_two, this.toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        codesByButton.put(R.id.btn_three, this.toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        codesByButton.put(R.id.btn_four, this.toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        codesByButton.put(R.id.btn_five, this.toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E39"));
        codesByButton.put(R.id.btn_six, this.toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        codesByButton.put(R.id.btn_seven, this.toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        codesByButton.put(R.id.btn_eight, this.toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        codesByButton.put(R.id.btn_nine, this.toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        codesByButton.put(R.id.btn_zero, this.toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        codesByButton.put(R.id.power, this.toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        codesByButton.put(R.id.menu, this.toIrPattern("0000 006D 0000 001A 0085 0085 0021 0063 0021 0021 0021 0021 0021 0063 0021 0021 0021 0063 0021 0063 0021 0063 0021 0063 0021 0063 0021 0021 0021 0063 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0021 0021 0021 0021 0021 0021 0021 0021 0021 0021 0063 0021 0021 0021 04F1"));
        codesByButton.put(R.id.r_buttton, this.toIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0022 0022 0022 0A40"));
        codesByButton.put(R.id.g_buttton, this.toIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0044 0A40"));
        codesByButton.put(R.id.y_buttton, this.toIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0044 0044 0A40"));
        codesByButton.put(R.id.b_buttton, this.toIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0044 0022 0022 0A40"));
        codesByButton.put(R.id.button_up, this.toIrPattern("0000 006D 0000 001A 0085 0085 0021 0063 0021 0021 0021 0021 0021 0063 0021 0021 0021 0063 0021 0021 0021 0021 0021 0021 0021 0021 0021 0063 0021 0021 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0021 0021 0063 0021 0063 0021 0063 0021 0063 0021 0021 0021 0063 0021 04F1"));
        codesByButton.put(R.id.button_left, this.toIrPattern("0000 006D 0000 001A 0085 0085 0021 0063 0021 0021 0021 0021 0021 0063 0021 0021 0021 0063 0021 0063 0021 0021 0021 0021 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0021 0021 0021 0021 0063 0021 0063 0021 0063 0021 0021 0021 0021 0021 04F1"));
        codesByButton.put(R.id.button_right, this.toIrPattern("0000 006D 0000 001A 0085 0085 0021 0063 0021 0021 0021 0021 0021 0063 0021 0021 0021 0063 0021 0021 0021 0021 0021 0021 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0021 0021 0063 0021 0063 0021 0063 0021 0063 0021 0021 0021 0021 0021 04F1"));
        codesByButton.put(R.id.button_down, this.toIrPattern("0000 006D 0000 001A 0085 0085 0021 0063 0021 0021 0021 0021 0021 0063 0021 0021 0021 0063 0021 0021 0021 0021 0021 0021 0021 0063 0021 0021 0021 0021 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0021 0021 0063 0021 0063 0021 0063 0021 0021 0021 0063 0021 0063 0021 04F1"));
        codesByButton.put(R.id.button_ok, this.toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));


        // Every button is wired, including numpad_buttton, which has no code entry and is handled
        // separately in onClick.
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
     * Looks up the stored string for viewId and splits it on commas. The first field is the
     * carrier frequency and the rest form the pulse pattern passed to transmit. Example:
     * "41451,416,832," splits into three fields (String.split drops the trailing empty one),
     * giving frequency 41451 and pattern {416, 832}.
     */
    private void sendIrCode(int viewId) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // stored pattern: carrier frequency first, then the pulse durations
                String[] arr = String.valueOf(codesByButton.get(viewId)).split(",");
                // One shorter than the field count because index 0 is the frequency; the loop
                // shifts each remaining field down by one.
                int[] intArr = new int[(arr.length - 1)];
                for (int i = 0; i < intArr.length; i++) {
                    intArr[i] = Integer.parseInt(arr[i + 1]);
                }
                irTransmitter.transmit(Integer.parseInt(arr[0]), intArr);
            } else {
                Log.e("LOG", "not supported options");
                // The dialog appears only if it was not already shown within the last second.
                if (!errorNotified) {
                    errorNotified = true;
                    failureNotifier.show();
                }
                // Each press without an emitter posts its own one-second reset; the no-argument
                // Handler binds to the calling thread's looper, which for a click is the main
                // thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorNotified = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e4) {
            // Both handlers do the same thing, a dialog plus a long toast: this one covers a null
            // transmitter or table, the next covers parse failures and anything else thrown while
            // sending.
            failureNotifier.show();
            Toast.makeText(this.context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e5) {
            failureNotifier.show();
            Toast.makeText(this.context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured on every call, before the null check, so the context always tracks the current
        // hosting activity.
        context = getActivity();
        if (rootView == null) {
            // Inflated with attachToRoot false; the fragment framework attaches the returned view
            // itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created after initViews has set the listeners; clicks can only reach onClick once
            // the returned view is on screen, by which point this is assigned.
            irTransmitter = IrEmitter.create(context);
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
        // Later calls return the same cached view without inflating or rebuilding the code table.
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."
    protected String toIrPattern(String hex) {
        String rawData = hex;
        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and
            // remove would throw UnsupportedOperationException.
            List<String> signalStrArr = new ArrayList<>(Arrays.asList(hex.split(" ")));
            signalStrArr.remove(0);
            int repeatedFrquency = Integer.parseInt(signalStrArr.remove(0), 16);
            // The third and fourth words are discarded unread, so every word after them is
            // converted whatever those two words hold.
            signalStrArr.remove(0);
            signalStrArr.remove(0);
            for (int i = 0; i < signalStrArr.size(); i++) {
                // Each duration is the hex value times a fixed 26, independent of the carrier word
                // read above.
                signalStrArr.set(i, Integer.toString(Integer.parseInt(signalStrArr.get(i), 16) * 26));
            }
            // Inserted at index 0 only after the loop, so the loop converts durations and never
            // the frequency.
            signalStrArr.add(0, Integer.toString((int) (1000000 / (((double) repeatedFrquency) * 0.241246))));
            rawData = "";
            // String concatenation in a loop; every element, the last included, is followed by a
            // comma, which sendIrCode's split tolerates.
            for (String str : signalStrArr) {
                rawData += str + ",";
            }
        } catch (Exception e) {
        }
        return rawData;
    }

    /**
     * Entry point for every sending button. sendIrCode already handles its own errors, so the
     * surrounding catch only guards whatever escapes it. The vibration below runs after every
     * press, whether or not a code went out.
     */
    public void pressButton(int viewId) {
        try {
            sendIrCode(viewId);
        } catch (Exception e) {
        }
        // The preference is read on every press, so turning vibration on or off takes effect on
        // the next click without rebuilding the fragment.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v;
            v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26 (O); older releases use the millisecond
            // overload, and both branches vibrate for 100 ms.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                // deprecated in API 26
                v.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each sending case passes its own id to pressButton. Adding a button needs a case here, a
        // code entry and a listener in initViews, and a matching view in the layout.
        switch (view.getId()) {
            case R.id.chanel_down:
                this.pressButton(R.id.chanel_down);
                break;
            case R.id.chanel_list:
                this.pressButton(R.id.chanel_list);
                break;
            case R.id.chanel_up:
                this.pressButton(R.id.chanel_up);
                break;
            case R.id.power:
                this.pressButton(R.id.power);
                break;
            case R.id.voldown:
                this.pressButton(R.id.voldown);
                break;
            case R.id.volup:
                this.pressButton(R.id.volup);
                break;
            case R.id.mute:
                this.pressButton(R.id.mute);
                break;
            case R.id.btn_av:
                this.pressButton(R.id.btn_av);
                break;
            case R.id.index:
                this.pressButton(R.id.index);
                break;
            case R.id.btn_one:
                this.pressButton(R.id.btn_one);
                break;
            case R.id.btn_two:
                this.pressButton(R.id.btn_two);
                break;
            case R.id.btn_three:
                this.pressButton(R.id.btn_three);
                break;
            case R.id.btn_four:
                this.pressButton(R.id.btn_four);
                break;
            case R.id.btn_five:
                this.pressButton(R.id.btn_five);
                break;
            case R.id.btn_six:
                this.pressButton(R.id.btn_six);
                break;
            case R.id.btn_seven:
                this.pressButton(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                this.pressButton(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                this.pressButton(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                this.pressButton(R.id.btn_zero);
                break;
            case R.id.numpad_buttton:
                // isShown is true only if the panel and all its ancestors are visible and
                // attached, so a hidden parent also sends control to the branch that reveals this
                // panel.
                if (upDownButtonsLayout.isShown()) {
                    // 8 is View.GONE; the panel is hidden before the fade-out animation is started
                    // on it.
                    upDownButtonsLayout.setVisibility(8);
                    try {
                        // The animations are static fields of another class; any exception from
                        // these calls is swallowed, so the visibility change still takes effect
                        // without animation.
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                    // Returning here has the same effect as break, since nothing follows the
                    // switch.
                    return;
                }
                // Reverse direction: the arrow panel becomes visible and the number panel is set
                // to GONE before the animations are applied.
                upDownButtonsLayout.setVisibility(View.VISIBLE);
                numbersLayout.setVisibility(8);
                try {
                    upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    // Both the try and the catch break out of the switch, so control never falls
                    // through into the button_up case.
                    break;
                } catch (Exception e) {
                    break;
                }
            case R.id.button_up:
                this.pressButton(R.id.button_up);
                break;
            case R.id.button_left:
                this.pressButton(R.id.button_left);
                break;
            case R.id.button_right:
                this.pressButton(R.id.button_right);
                break;
            case R.id.button_down:
                this.pressButton(R.id.button_down);
                break;
            case R.id.button_ok:
                this.pressButton(R.id.button_ok);
                break;
            case R.id.menu:
                this.pressButton(R.id.menu);
                break;
            case R.id.r_buttton:
                this.pressButton(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                this.pressButton(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                this.pressButton(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                this.pressButton(R.id.b_buttton);
                break;
            // Views with no matching case do nothing, so a click never reaches pressButton with an
            // id outside this list.
            default:
                break;
        }
    }
}
