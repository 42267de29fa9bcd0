/*
 * Turns taps on a screen of remote-control buttons into infrared transmissions, with an optional
 * short vibration per tap. onCreateView inflates the layout once per fragment instance and calls
 * initViews, which looks up each button, hides the top strip and fills irCodes with one code per
 * key. Each code passes through buildPattern, which returns a "frequency,duration,...," string,
 * and initViews then registers the fragment as every button's click listener. onClick routes a
 * key's view id to onKeyPressed, which calls sendIr to split the stored string back into a carrier
 * frequency and a duration array for IrEmitter. The one button without a code instead swaps the
 * directional panel and the number pad, and a missing emitter or a failed send brings up the
 * ExitDialog instance.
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
 * Acts as its own View.OnClickListener, so all buttons share one onClick and the view id alone
 * decides which key was pressed; the keys of irCodes must match those same ids.
 */
public class TvRemoteFragment5 extends Fragment implements View.OnClickListener {

    /**
     * One ImageView field per remote key, filled by initViews from the inflated layout; they stay
     * null until onCreateView has run while rootView was still null.
     */
    ImageView powerButton;
    ImageView volumeDownButton;
    ImageView volumeUpButton;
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
    /**
     * Has no entry in irCodes; onClick uses it to toggle between upDownLayout and numbersLayout
     * instead of transmitting.
     */
    ImageView numpadButton;
    ImageView yellowButton;
    ImageView blueButton;

    /**
     * Hidden in initViews right after lookup and not made visible again anywhere in this class.
     */
    LinearLayout topLayout;
    /**
     * The two panels numpadButton swaps; onClick uses upDownLayout.isShown() as the switch, so the
     * pair is kept in opposite visibility states.
     */
    RelativeLayout upDownLayout, numbersLayout;

    /**
     * Cached inflated layout; once non-null, onCreateView returns it as is and skips inflation,
     * view lookup and code building.
     */
    View rootView;

    /**
     * The host activity, captured on each onCreateView; used for the toast, system services and
     * AppPrefs.
     */
    Context context;
    /**
     * Raw SparseArray keyed by button view id; each value is the String returned by buildPattern,
     * which sendIr reads back through String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView after initViews; sendIr depends on it, so no key can transmit before
     * the first onCreateView.
     */
    IrEmitter irTransmitter;

    /**
     * Shown when a key cannot be sent, either because the device reports no emitter or because
     * sendIr hit an exception.
     */
    ExitDialog errorNotifier;
    /**
     * Set right after the no-emitter dialog is shown so that rapid taps on a device without an
     * emitter do not open it again and again; cleared by a delayed Runnable in sendIr.
     */
    boolean clickLocked = false;

    /**
     * Must run after rootView is inflated, since every lookup goes through it; an id missing from
     * the layout leaves a null field and the setOnClickListener calls below then throw.
     */
    private void initViews() {
        // Built here rather than in a field initializer because getActivity() returns null until
        // the fragment is attached.
        errorNotifier = new ExitDialog(getActivity());
        powerButton = rootView.findViewById(R.id.power);
        volumeDownButton = rootView.findViewById(R.id.voldown);
        volumeUpButton = rootView.findViewById(R.id.volup);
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

        topLayout.setVisibility(View.GONE);

        // Each key's code is converted once, here, instead of on every tap; sendIr only splits and
        // parses the cached string.
        irCodes = new SparseArray();
        // Entries with this same four-word header and leading run differ from one another only in
        // the later run of words; buildPattern takes the carrier from the second word and treats
        // everything after the header as durations.
        irCodes.put(R.id.voldown, buildPattern("0000 006D 002C 0002 " +
                "0155 00AC " +
                "0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 " +
                "0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 " +
                "036D " +
                "0155 00AC " +
                "0014 0DF0"));
        irCodes.put(R.id.volup, buildPattern("0000 006D 002C 0002 " +
                "0155 00AC " +
                "0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 " +
                "0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 " +
                "036D " +
                "0155 00AC " +
                "0014 0DF0"));
        irCodes.put(R.id.chanel_up, buildPattern("0000 006D 002C 0002 " +
                "0155 00AC " +
                "0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 " +
                "0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 " +
                "036D " +
                "0155 00AC " +
                "0014 0DF0"));
        irCodes.put(R.id.chanel_down, buildPattern("0000 006D 002C 0002 " +
                "0155 00AC " +
                "0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 " +
                "0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 " +
                "036D " +
                "0155 00AC " +
                "0014 0DF0"));
        irCodes.put(R.id.mute, buildPattern("0000 006D 002C 0002 " +
                 "0155 00AC " +
                "0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 " +
                "0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 " +
                "036D " +
                "0155 00AC " +
                "0014 0DF0"));
        irCodes.put(R.id.btn_av, buildPattern("0000 006D 002C 0002 " +
                "0155 00AC " +
                "0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 " +
                "0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 " +
                "036D " +
                "0155 00AC " +
                "0014 0DF0"));
        // This entry, like index and button_ok, has a different second header word, so
        // buildPattern derives a different carrier frequency for it than for the keys above.
        irCodes.put(R.id.chanel_list, buildPattern("0000 006C 0000 0022 " +
                "00AB 00AB " +
                "0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 " +
                "0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 " +
                "0712"));
        irCodes.put(R.id.index, buildPattern("0000 0075 0000 0011 " +
                "0010 003D 0010 003D 0010 003D 0010 0016 0010 0015 0010 0015 0010 003D 0010 0016 0010 003D 0010 003D 0010 0016 " +
                "0010 003D 0010 003D 0010 0015 0010 0015 0010 0016 " +
                "0014 032B"));
        irCodes.put(R.id.btn_one, buildPattern("0000 006D 002C 0002 " +
                "0155 00AC " +
                "0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 " +
                "0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 " +
                "036D " +
                "0155 00AC " +
                "0014 0DF0"));
        irCodes.put(R.id.btn_two, buildPattern("0000 006D 002C 0002 " +
                "0155 00AC " +
                "0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 " +
                "0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 " +
                "036D " +
                "0155 00AC " +
                "0014 0DF0"));
        irCodes.put(R.id.btn_three, buildPattern("0000 006D 002C 0002 " +
                "0155 00AC " +
                "0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 " +
                "0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 " +
                "036D " +
                "0155 00AC " +
                "0014 0DF0"));
        irCodes.put(R.id.btn_four, buildPattern("0000 006D 002C 0002 " +
                "0155 00AC " +
                "0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 " +
                "0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 " +
                "036D " +
                "0155 00AC " +
                "0014 0DF0"));
        irCodes.put(R.id.btn_five, buildPattern("0000 006D 002C 0002 " +
                "0155 00AC " +
                "0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 " +
                "0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 " +
                "036D " +
                "0155 00AC " +
                "0014 0DF0"));
        irCodes.put(R.id.btn_six, buildPattern("0000 006D 002C 0002 " +
                "0155 00AC " +
                "0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 " +
                "0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 " +
                "036D " +
                "0155 00AC " +
                "0014 0DF0"));
        irCodes.put(R.id.btn_seven, buildPattern("0000 006D 002C 0002 " +
                "0155 00AC " +
                "0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 " +
                "0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 " +
                "036D " +
                "0155 00AC " +
                "0014 0DF0"));
        irCodes.put(R.id.btn_eight, buildPattern("0000 006D 002C 0002 " +
                "0155 00AC " +
                "0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 " +
                "0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 " +
                "036D " +
                "0155 00AC " +
                "0014 0DF0"));
        irCodes.put(R.id.btn_nine, buildPattern("0000 006D 002C 0002 " +
                "0155 00AC " +
                "0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 " +
                "0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 " +
                "036D " +
                "0155 00AC " +
                "0014 0DF0"));
        irCodes.put(R.id.btn_zero, buildPattern("0000 006D 002C 0002 " +
                "0155 00AC " +
                "0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 " +
                "0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 " +
                "036D " +
                "0155 00AC " +
                "0014 0DF0"));
        irCodes.put(R.id.power, buildPattern("0000 006D 002C 0002 " +
                "0155 00AC " +
                "0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 " +
                "0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 " +
                "036D " +
                "0155 00AC " +
                "0014 0DF0"));
        irCodes.put(R.id.menu, buildPattern("0000 006D 002C 0002 " +
                "0155 00AC " +
                "0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 " +
                "0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 " +
                "036D " +
                "0155 00AC " +
                "0014 0DF0"));
        // The colour-key entries have a short header and no long leading run; their count words
        // (000C here, 000B for the other three) are dropped by buildPattern, so only the words
        // that follow decide how many durations are sent.
        irCodes.put(R.id.r_buttton, buildPattern("0000 006D 000C 0000 " +
                "0022 0022 0022 0022 " +
                "0044 0022 0022 0022 " +
                "0022 0022 0022 0022 " +
                "0022 0044 0022 0022 " +
                "0044 0044 0022 0022 " +
                "0022 0022 0022 0A40"));
        irCodes.put(R.id.g_buttton, buildPattern("0000 006D 000B 0000 " +
                "0022 0022 0022 0022 " +
                "0044 0022 0022 0022 " +
                "0022 0022 0022 0022 " +
                "0022 0044 0022 0022 " +
                "0044 0044 0022 0022 " +
                "0044 0A40"));
        irCodes.put(R.id.y_buttton, buildPattern("0000 006D 000B 0000 " +
                "0022 0022 0022 0022 " +
                "0044 0022 0022 0022 " +
                "0022 0022 0022 0022 " +
                "0022 0044 0022 0022 " +
                "0044 0022 0022 0044 " +
                "0044 0A40"));
        irCodes.put(R.id.b_buttton, buildPattern("0000 006D 000B 0000 " +
                "0022 0022 0022 0022 " +
                "0044 0022 0022 0022 " +
                "0022 0022 0022 0022 " +
                "0022 0044 0022 0022 " +
                "0044 0044 0044 0022 " +
                "0022 0A40"));
        irCodes.put(R.id.button_up, buildPattern("0000 006D 002C 0002 " +
                "0155 00AC " +
                "0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 " +
                "0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 " +
                "036D " +
                "0155 00AC " +
                "0014 0DF0"));
        irCodes.put(R.id.button_left, buildPattern("0000 006D 002C 0002 " +
                "0155 00AC " +
                "0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 " +
                "0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 " +
                "036D " +
                "0155 00AC " +
                "0014 0DF0"));
        irCodes.put(R.id.button_right, buildPattern("0000 006D 002C 0002 " +
                "0155 00AC " +
                "0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 " +
                "0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 " +
                "036D " +
                "0155 00AC " +
                "0014 0DF0"));
        irCodes.put(R.id.button_down, buildPattern("0000 006D 002C 0002 " +
                "0155 00AC " +
                "0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 " +
                "0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 " +
                "036D " +
                "0155 00AC " +
                "0014 0DF0"));
        irCodes.put(R.id.button_ok, buildPattern("0000 006B 0000 0013 " +
                "0073 0073 " +
                "0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 0061 0013 0061 0013 0061 0013 0098 0013 " +
                "036D"));

        // Every listener is this fragment, so a view whose id had no case in onClick would do
        // nothing; all thirty ids registered here do have a case.
        powerButton.setOnClickListener(this);
        volumeDownButton.setOnClickListener(this);
        volumeUpButton.setOnClickListener(this);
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
     * Looks up the key's cached string, splits it on commas, and sends the first field as the
     * carrier frequency and the rest as the duration array. For example "41451,282," splits to
     * ["41451","282"] because split drops the trailing empty field, so transmit receives 41451 and
     * {282}.
     */
    private void sendIr(int key) {
        final int[] values;
        try {
            // Checked on every send, not once at creation, so the error path below runs for each
            // tap on a device without an emitter.
            if (irTransmitter.hasIrEmitter()) {
                // String.valueOf turns a missing key (null) into "null", whose single field then
                // fails parseInt and lands in the generic catch; a code buildPattern could not
                // convert is the raw input with no commas and fails the same way.
                String count[] = String.valueOf(irCodes.get(key)).split(",");
                // One fewer than the field count because field 0 is the frequency, not a duration.
                values = new int[count.length - 1];
                for (int i = 0; i < values.length; i++) {
                    // Offset by one to skip the frequency field.
                    values[i] = Integer.parseInt(count[i + 1]);
                }
                // transmit is called only after the whole array has parsed, so a bad field never
                // sends a partial pattern.
                irTransmitter.transmit(Integer.parseInt(count[0]), values);

            } else {
                Log.e("LOG", "not supported options");
                // Only the first tap after a reset opens the dialog; later taps inside the window
                // only log.
                if (!clickLocked) {
                    clickLocked = true;
                    errorNotifier.show();
                }
                // A reset is posted on every such tap, so the lock clears 1000 ms after the
                // earliest pending tap, not the latest; taps at 0 ms and 500 ms unlock at 1000 ms.
                // The Handler binds to the calling thread's Looper, the main thread when reached
                // from onClick.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickLocked = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Unlike the no-emitter branch, these error reports are not gated by clickLocked, so
            // each failing tap shows the dialog and a long toast.
            errorNotifier.show();
            Toast.makeText(context, getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Catches the NumberFormatException from a missing or unconverted code and any
            // exception thrown by transmit, so a failed send never reaches onKeyPressed.
            errorNotifier.show();
            Toast.makeText(context, getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Refreshed on each call, even when rootView is reused, so context follows the current
        // activity.
        context = getActivity();

        // Guards the one-time setup; a later onCreateView on the same fragment instance returns
        // the existing tree with its codes and listeners already in place.
        if (rootView == null) {
            // Inflated with attachToRoot false; the container only supplies layout parameters and
            // the fragment framework adds the view itself.
            rootView = layoutInflater.inflate(R.layout.activity_haier_1, viewGroup, false);
            // Runs before irTransmitter exists; initViews does not touch the emitter, only sendIr
            // does, and that is reached only through later clicks.
            initViews();
            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created once together with rootView, so the same emitter object serves every later
            // sendIr call.
            irTransmitter = IrEmitter.create(context);

            // Exceptions from the emitter queries are swallowed so the layout is still returned; a
            // missing emitter is instead reported per tap in sendIr.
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

        // Also reached when rootView was already built, without inflating again.
        return rootView;
    }

    // Converts a Pronto hex code into a comma-separated "frequency,duration,..." string
    protected String buildPattern(String pattern) {
        // Returns the carrier frequency in the first field, then each remaining word as a duration,
        // each followed by a comma, including the last. The input comes back unchanged on any
        // parse failure, on a string of fewer than four words, or on a doubled space, since the
        // empty word it produces fails parseInt.
        try {

            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
            // remove and add calls below would throw UnsupportedOperationException.
            List<String> parts = new ArrayList<>(Arrays.asList(pattern.split(" ")));

            parts.remove(0); // Drop "Pronto" as we ignore it anyway
            // The second word, parsed as hex, drives both the duration scaling in the loop and the
            // frequency computed after it.
            double frequencyIndex = Integer.parseInt(parts.remove(0), 16);
            parts.remove(0); // Drop # pulse pairs in burst 1
            parts.remove(0); // Drop # pulse pairs in burst 2
            // The same multiplier is used for scaling the durations and for the frequency below,
            // so changing it shifts both together.
            double clockFreq = 0.241246;
            // Every word after the four header words is converted, whatever the dropped count
            // words say, so the output holds one duration per remaining word.
            for (int i = 0; i < parts.size(); i++) {
                // Every duration word is scaled by the carrier period, frequencyIndex * clockFreq.
                // For example, at 0x0075, 0x000A (10) becomes 282.
                parts.set(i, Integer.toString((int) Math.round(Integer.parseInt(parts.get(i), 16) * frequencyIndex * clockFreq)));
            }
            // Carrier = 1000000 / (word * 0.241246), truncated to int. A word of 0x0064 (100)
            // gives 1000000 / 24.1246 = 41451. A word of 0 divides by 0.0 in double arithmetic,
            // which yields Infinity and casts to Integer.MAX_VALUE instead of throwing. The
            // frequency is inserted at index 0 after the loop so that it is not scaled.
            parts.add(0, Integer.toString(((int) (1000000.0 / (double) ((int) frequencyIndex * clockFreq)))));

            // Built by plain concatenation with a comma after each field, so the result always
            // ends in a comma; sendIr's split drops that empty tail.
            String freq_and_pattern = "";
            for (String foo : parts) freq_and_pattern = freq_and_pattern + foo + ",";


            // Reached only when every parse above succeeded.
            return freq_and_pattern;
        } catch (Exception e) {

        }
        // Fallback result; the unchanged pattern holds no commas, so sendIr later fails to parse
        // it and reports an error for that key.
        return pattern;
    }

    /**
     * Entry point for each transmitting key; the view id doubles as the irCodes key. sendIr
     * handles its own failures and anything else it throws is swallowed here, so the vibration
     * below runs whether or not the send worked.
     */
    public void onKeyPressed(int view) {
        try {
            sendIr(view);
        } catch (Exception e) {

        }
        // Read on each press, so a change to the preference applies to the next tap without
        // rebuilding the fragment.
        if (AppPrefs.getInstance(context).isVibrationOn()) {

            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26 (O); older devices use the plain duration
            // overload. Both paths vibrate for 100 ms, the first at the device's default
            // amplitude.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }

    /**
     * Each case forwards the same id it matched, so the switch acts as a whitelist and ids not
     * listed are ignored. Adding a key takes a layout id, an irCodes entry and a listener in
     * initViews, plus a case here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voldown:
                onKeyPressed(R.id.voldown);
                break;
            case R.id.volup:
                onKeyPressed(R.id.volup);
                break;
            case R.id.power:
                onKeyPressed(R.id.power);
                break;
            case R.id.chanel_up:
                onKeyPressed(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                onKeyPressed(R.id.chanel_down);
                break;
            case R.id.mute:
                onKeyPressed(R.id.mute);
                break;
            case R.id.btn_av:
                onKeyPressed(R.id.btn_av);
                break;
            case R.id.chanel_list:
                onKeyPressed(R.id.chanel_list);
                break;
            case R.id.index:
                onKeyPressed(R.id.index);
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
            // The one key that does not transmit; it only toggles panels and triggers no
            // vibration.
            case R.id.numpad_buttton:
                // isShown() is true only if upDownLayout and all its ancestors are visible and it
                // is attached to a window, so a hidden parent sends control to the else branch
                // even when upDownLayout itself is VISIBLE.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);

                    // Any exception from these calls, which use animation objects held as static
                    // fields on ST_Select_IR_TV_BrandST, is swallowed so the visibility swap still
                    // completes.
                    try {
                        // The fade-out starts after upDownLayout is already GONE; numbersLayout
                        // only has its fade-in attached with setAnimation and is made visible
                        // after the try.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    // Set outside the try so the number pad appears even if the animation calls
                    // threw.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse swap: both visibilities are set before the animation calls, so a
                    // failure in the try cannot leave both panels in the same state.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }
                break;
            case R.id.menu:
                onKeyPressed(R.id.menu);
                break;
        }
    }
}
