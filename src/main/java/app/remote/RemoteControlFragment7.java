/*
 * Drives a TV remote screen that sends infrared codes through the phone's emitter. When the view
 * is first created, bindViews looks up every button, fills irCodes with one comma-separated
 * pattern per button id (built by buildIrPattern from a Pronto hex string), and registers this
 * fragment as the click listener. A tap flows through onClick to pressKey, which calls sendIrCode
 * to split the stored pattern into a carrier frequency and a list of durations for
 * IrEmitter.transmit, then vibrates if the preference is on. The code map, the emitter and the
 * warningShown flag are shared instance state. So bindViews must run after the layout is inflated,
 * and both it and the emitter setup must finish before any key press.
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
 * A single instance listens to every button, so onClick tells keys apart by view id. That same id
 * is also the key into irCodes.
 */
public class RemoteControlFragment7 extends Fragment implements View.OnClickListener {


    /**
     * Button views found in bindViews. Every button except numpadButton has an entry in irCodes;
     * numpadButton only swaps which key pad is visible.
     */
    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton, avButton, chanelListButton, indexButton;
    ImageView oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, zeroButton;
    ImageView upButton, leftButton, rightButton, downButton, okButton, menuButton, redButton, greenButton, yellowButton, blueButton, numpadButton;
    /**
     * The two panels the numpad button swaps between: the arrow keys and the digit keys.
     */
    RelativeLayout upDownLayout, numbersLayout;
    /**
     * Inflated once and then kept, so the views, listeners and code map built for it are reused
     * whenever onCreateView runs again on this instance.
     */
    View rootView;
    Context context;
    LinearLayout topLayout;
    /**
     * Set in onCreateView. Until then sendIrCode throws NullPointerException on its first line,
     * and its catch turns that into the error dialog and a toast.
     */
    IrEmitter irTransmitter;
    /**
     * Raw map from view id to the string buildIrPattern returns: normally a frequency followed by
     * durations, each followed by a comma. Looking up an id that was never put returns null.
     */
    SparseArray irCodes;
    ExitDialog errorNotifier;
    /**
     * Keeps the no-emitter dialog from opening again during a burst of presses. sendIrCode sets it
     * and a delayed task clears it.
     */
    boolean warningShown = false;

    /**
     * Must run only after rootView is inflated, because every lookup goes through it. It also
     * converts every code up front, so the hex parsing costs time once per view creation rather
     * than on each press.
     */
    private void bindViews() {

        // Shown both when no emitter is present and when sending fails. It is built from the host
        // activity, so this must run while the fragment is attached.
        errorNotifier = new ExitDialog(getActivity());

        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        chanelListButton = rootView.findViewById(R.id.chanel_list);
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
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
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

        // The top strip of the inflated layout is hidden for this remote.
        topLayout.setVisibility(View.GONE);

        // Each entry stores the already converted decimal string rather than the hex, so a press
        // only has to split on commas and parse integers.
        irCodes = new SparseArray();
        // For every string here and below, buildIrPattern drops the first four words and turns
        // each remaining word, in order, into one duration. Both sequences in a string therefore
        // end up as one continuous pattern.
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.power, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));

        // The colour keys use a different frequency word and shorter strings than the other keys,
        // so their carrier frequency and number of durations differ. The numpad button has no
        // entry anywhere in this map.
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 0073 0000 000B 0022 0022 0043 0022 0022 0023 0022 0023 0022 0022 0021 0023 0021 0045 0043 0022 0022 0045 0022 0022 0043 0DCE"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 0073 0000 000B 0021 0023 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0043 0045 0022 0023 0043 0023 0022 0DD2"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 0073 0000 000B 0021 0022 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0044 0045 0022 0023 0022 0022 0043 0DCE"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 0073 0000 000C 0022 0023 0043 0022 0022 0022 0022 0022 0022 0023 0021 0023 0021 0045 0021 0023 0043 0022 0022 0045 0022 0022 0022 0DAB"));

        // Arrow and OK keys. onClick passes these ids straight to pressKey, so each id here must
        // match its case there exactly.
        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));

        // Registering this fragment is what routes each tap into onClick. A button left out of
        // this list would never send anything, even with an entry in irCodes.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        chanelListButton.setOnClickListener(this);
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
        // numpadButton gets the same listener but has its own case in onClick, so it is never
        // looked up in irCodes.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Sends the code stored for a view id. With an emitter present, it splits the pattern on
     * commas. Because String.split drops trailing empty strings, the final comma adds no element.
     * For example, "38028,552,552," gives frequency 38028 and durations {552, 552}.
     */
    private void sendIrCode(int id) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // String.valueOf on a missing entry yields the text "null", which then fails
                // Integer.parseInt and lands in the generic catch. If buildIrPattern could not
                // convert a code and kept the raw hex, parseInt fails the same way, since the hex
                // contains no commas.
                String code = String.valueOf(irCodes.get(id));
                String[] pattern = code.split(",");

                // One slot fewer than the split result, because element 0 is the carrier frequency
                // and only the rest are durations, copied in their stored order.
                int[] pattern_ = new int[pattern.length - 1];
                for (int i = 0; i < pattern_.length; i++) {
                    pattern_[i] = Integer.parseInt(pattern[i + 1]);
                }
                // Under buildIrPattern's formula the first value is the carrier frequency in hertz
                // and the durations are in microseconds.
                irTransmitter.transmit(Integer.parseInt(pattern[0]), pattern_);
            } else {
                Log.e("LOG", "not supported options");
                // Only the first press in a burst opens the dialog; later presses skip it until
                // the flag is cleared.
                if (!warningShown) {
                    warningShown = true;
                    errorNotifier.show();
                }
                // A Handler built with no arguments binds to the calling thread's looper. Each
                // press without an emitter posts its own reset, so the dialog can open again one
                // second after any earlier press.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        warningShown = false;
                    }
                }, 1000);
            }

        } catch (NullPointerException e) {
            // Reached, for example, when irTransmitter is still null. The user sees both the
            // dialog and a long toast.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any other failure, such as a NumberFormatException from a pattern that cannot be
            // parsed, gets the same dialog and toast.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context = getActivity();
        // The view is built only on the first call. Later calls return the cached rootView with
        // its bound views and listeners; only context is refreshed each time.
        if (rootView == null) {
            int freq_min = 0, freq_max = 0;
            // Inflated without attaching, because the fragment manager adds the returned view to
            // the container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // bindViews reads from rootView, so it must follow inflation. It runs before the
            // emitter exists, which works because no tap can arrive until the view is returned and
            // shown.
            bindViews();

            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);

            // sendIrCode depends on this field being set before any press.
            irTransmitter = IrEmitter.create(context);
            // Any exception while querying the emitter is swallowed, so the view is still
            // returned. Ranges are read only when an emitter is reported.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    // Each pass overwrites both bounds, so after the loop they hold the last
                    // range's values.
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        freq_min = range.getMinFrequency();
                        freq_max = range.getMaxFrequency();
                    }
                }


            } catch (Exception e) {

            }
        }
        // Returns the same cached view on every call, including the first.
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed
    protected String buildIrPattern(String irString) {
        // Worked example: a frequency word of 006D (109) gives 1000000 / (109 * 0.241246) = 38028
        // after truncation. A burst word of 0015 (21) becomes 21 * 26.296 = 552 after rounding. The
        // factor is the carrier period in microseconds, 109 * 0.241246, taken from the frequency word.
        String pattern = irString;
        // A word that is not hex, or a string with fewer than four words, throws before pattern is
        // reassigned. In that case the caller gets the raw hex back.
        try {
            // The copy into an ArrayList is needed because Arrays.asList is fixed-size, and the
            // header words are removed from its front. Splitting on a single space means a doubled
            // space yields an empty word, which fails parseInt below.
            List<String> irCodes = new ArrayList<>(Arrays.asList(irString.split(" ")));
            // Only the position of this word matters: it is removed without being checked.
            irCodes.remove(0); // code type

            // carrier frequency word
            int irFreq = Integer.parseInt(irCodes.remove(0), 16);

            // Both sequence lengths are dropped, so the words of the first and second sequences
            // are converted alike into one run of durations.
            irCodes.remove(0); // sequence 1 length (in pairs)
            irCodes.remove(0); // sequence 2 length (in pairs) -- ignore

            // scale each burst count by the code's carrier period in microseconds
            for (int i = 0; i < irCodes.size(); i++)
                irCodes.set(i, Integer.toString((int) Math.round(Integer.parseInt(irCodes.get(i), 16) * irFreq * .241246)));

            // the carrier frequency goes first
            irCodes.add(0, Integer.toString((int) (1000000 / (irFreq * .241246))));


            // The list now holds the frequency first, then one decimal duration per burst word.
            // Appending a comma after each gives, for example, "38028,552,552,", which sendIrCode
            // splits back apart.
            pattern = "";
            for (String s : irCodes) {
                // Concatenation in a loop builds a new string for each word, so the cost grows
                // with the code length. It runs once per key, inside bindViews.
                pattern += s + ",";
            }
        } catch (Exception e) {

        }

        // Returns either the converted string or, after an exception before the join, the original
        // hex unchanged.
        return pattern;
    }

    /**
     * Public entry for one key press: it sends the code, then gives haptic feedback if enabled.
     * The vibration happens even when sending fails, because sendIrCode handles its own failures
     * and this method also swallows anything that escapes it.
     */
    public void pressKey(int id) {
        try {
            sendIrCode(id);
        } catch (Exception e) {

        }

        // AppPrefs is read on every press, so a change to the vibration setting takes effect on
        // the next key.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists from API level 26. Older devices use vibrate(long) with the
            // same 100 ms length; that call is deprecated from level 26 on.
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Every code key passes its own id, which is also its key in irCodes. Adding a key means
        // adding a case here, an entry in bindViews and a listener there.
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
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
            // The numpad key sends nothing; it swaps which panel is visible. isShown is true only
            // when upDownLayout and all its ancestors are visible, so a hidden parent sends this
            // tap to the else branch.
            case R.id.numpad_buttton:
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // Failures while starting the shared fade animations are ignored, so the panel
                    // swap still completes.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Going back to the arrow keys sets both visibilities before the animations
                    // start. In the other branch, numbersLayout becomes visible only after its
                    // animation is assigned.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                // Ids with no case here, such as the hidden top strip's views, fall through and do
                // nothing.
                break;
        }
    }
}
