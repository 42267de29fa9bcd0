/*
 * Drives a TV infrared remote screen: it inflates one layout, binds its button images, and
 * converts a fixed table of hex command strings into comma-separated frequency-and-duration
 * strings keyed by view id. A click goes from onClick to pressKey to sendIrCode, which parses the
 * stored string back into a frequency and an int pattern and hands both to the IrEmitter; pressKey
 * then vibrates when the vibration preference is on. onCreateView must run first, since it sets
 * context, builds the table and listeners through initViews, and only then creates irEmitter. When
 * no emitter is present an ExitDialog is shown, throttled by a one-second cool-down flag, and one
 * button switches between the arrow pad and the number pad.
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
 * Acts as the single click listener for every bound button, so dispatch in onClick relies on each
 * view's id also being its key in irCodes.
 */
public class IrRemoteFragment39 extends Fragment implements View.OnClickListener {
    /**
     * Created in initViews from the host activity; shown both when no IR emitter is found and when
     * sending a code throws.
     */
    ExitDialog errorReporter;

    ImageView avButton;

    ImageView sevenButton;

    ImageView eightButton;

    ImageView nineButton;

    ImageView powerButton;

    ImageView zeroButton;

    ImageView sixButton;

    ImageView oneButton;

    ImageView twoButton;

    ImageView rightButton;

    ImageView threeButton;

    ImageView fourButton;

    ImageView leftButton;

    ImageView fiveButton;

    ImageView indexButton;

    ImageView downButton;

    ImageView okButton;

    ImageView menuButton;

    ImageView rButton;

    ImageView muteButton;

    ImageView gButton;

    ImageView numpadButton;

    ImageView yButton;

    ImageView bButton;

    ImageView upButton,
            volUpButton,
            volDownButton, chanelUpButton, chanelDownButton, chanelListButton;

    /**
     * Set from getActivity() at the start of each onCreateView call, before the cached-view check,
     * and used for toasts, preferences and system services.
     */
    Context context;

    LinearLayout topLayout;
    /**
     * Raw SparseArray from button view id to the String returned by buildIrCommand; an id with no
     * entry yields null from get, which sendIrCode turns into a parse failure.
     */
    SparseArray irCodes;
    /**
     * Shown alternately with numbersLayout by the numpad button; their starting visibility comes
     * from the layout, not from this code.
     */
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;

    /**
     * Assigned in onCreateView after initViews; sendIrCode reads it with no null check, so it
     * depends on that assignment having happened before any click.
     */
    IrEmitter irEmitter;

    /**
     * Cached inflated layout; once set, later onCreateView calls return it as is and skip all
     * setup.
     */
    View rootView;

    /**
     * True during the window after a missing-emitter dialog was shown; cleared by a delayed
     * Handler task posted in sendIrCode.
     */
    boolean isCoolingDown = false;

    /**
     * Must run after rootView is inflated, since every lookup goes through it; it binds the views,
     * fills irCodes and registers this fragment as the listener.
     */
    private void initViews() {

        // Initializing ExitDialog instance
        errorReporter = new ExitDialog(getActivity());


        powerButton = (ImageView) rootView.findViewById(
                R.id.power);
        volDownButton = (ImageView) rootView.findViewById(
                R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(
                R.id.volup);

        chanelUpButton = (ImageView) rootView.findViewById(
                R.id.chanel_up);
        chanelDownButton = (ImageView) rootView.findViewById(
                R.id.chanel_down);

        muteButton = (ImageView) rootView.findViewById(
                R.id.mute);

        avButton = (ImageView) rootView.findViewById(
                R.id.btn_av);

        chanelListButton = (ImageView) rootView.findViewById(
                R.id.chanel_list);
        indexButton = (ImageView) rootView.findViewById(
                R.id.index);
        oneButton = (ImageView) rootView.findViewById(
                R.id.btn_one);

        twoButton = (ImageView) rootView.findViewById(
                R.id.btn_two);

        threeButton = (ImageView) rootView.findViewById(
                R.id.btn_three);

        fourButton = (ImageView) rootView.findViewById(
                R.id.btn_four);

        fiveButton = (ImageView) rootView.findViewById(
                R.id.btn_five);

        sixButton = (ImageView) rootView.findViewById(
                R.id.btn_six);

        sevenButton = (ImageView) rootView.findViewById(
                R.id.btn_seven);

        eightButton = (ImageView) rootView.findViewById(
                R.id.btn_eight);

        nineButton = (ImageView) rootView.findViewById(
                R.id.btn_nine);

        zeroButton = (ImageView) rootView.findViewById(
                R.id.btn_zero);

        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        // The top bar of the layout is hidden for this remote.
        topLayout.setVisibility(View.GONE);

        buttonsLayoutUpDown = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);

        upButton = (ImageView) rootView.findViewById(
                R.id.button_up);
        leftButton = (ImageView) rootView.findViewById(
                R.id.button_left);
        rightButton = (ImageView) rootView.findViewById(
                R.id.button_right);
        downButton = (ImageView) rootView.findViewById(
                R.id.button_down);
        okButton = (ImageView) rootView.findViewById(
                R.id.button_ok);

        menuButton = (ImageView) rootView.findViewById(R.id.menu);
        rButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        gButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        bButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // Every entry is converted once here, so each click only has to split and parse the cached
        // comma string.
        irCodes = new SparseArray();


        // Each value is passed through buildIrCommand, whose result keeps the order of the
        // duration words and puts the derived frequency first.
        irCodes.put(R.id.voldown, buildIrCommand("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));
        irCodes.put(R.id.volup, buildIrCommand("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));

        irCodes.put(R.id.chanel_up, buildIrCommand("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0753 00AA 00AA 0015 0015 0015 0E68"));


        irCodes.put(R.id.chanel_down, buildIrCommand("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));
        irCodes.put(R.id.mute, buildIrCommand("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AB 00AB 0015 0015 0015 0E68"));


        irCodes.put(R.id.btn_av, buildIrCommand("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));
        // Entries differ in their second to fourth words, but buildIrCommand discards the third
        // and fourth words and reads only the second as the frequency word, so only the second
        // word and the duration words affect the result.
        irCodes.put(R.id.chanel_list, buildIrCommand("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));

        irCodes.put(R.id.index, buildIrCommand("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));


        irCodes.put(R.id.btn_one, buildIrCommand("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));
        irCodes.put(R.id.btn_two, buildIrCommand("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));
        irCodes.put(R.id.btn_three, buildIrCommand("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));

        irCodes.put(R.id.btn_four, buildIrCommand("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0753 00AA 00AA 0015 0015 0015 0E68"));

        irCodes.put(R.id.btn_five, buildIrCommand("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0753 00AA 00AA 0015 0015 0015 0E68"));
        irCodes.put(R.id.btn_six, buildIrCommand("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0753 00AA 00AA 0015 0015 0015 0E68"));

        irCodes.put(R.id.btn_seven, buildIrCommand("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));

        irCodes.put(R.id.btn_eight, buildIrCommand("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));

        irCodes.put(R.id.btn_nine, buildIrCommand("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E69"));

        irCodes.put(R.id.btn_zero, buildIrCommand("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));
        irCodes.put(R.id.power, buildIrCommand("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E69"));

        irCodes.put(R.id.menu, buildIrCommand("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0371"));
        irCodes.put(R.id.r_buttton, buildIrCommand("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));

        irCodes.put(R.id.g_buttton, buildIrCommand("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));

        irCodes.put(R.id.y_buttton, buildIrCommand("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));

        irCodes.put(R.id.b_buttton, buildIrCommand("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));

        irCodes.put(R.id.button_up, buildIrCommand("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0753 00AA 00AA 0015 0015 0015 0E68"));
        irCodes.put(R.id.button_left, buildIrCommand("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));

        irCodes.put(R.id.button_right, buildIrCommand("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));

        irCodes.put(R.id.button_down, buildIrCommand("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));
        irCodes.put(R.id.button_ok, buildIrCommand("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));

        // set onclick listeners for buttons
        powerButton.setOnClickListener(this);
        // Each listener routes the click to onClick, whose switch has a case for every id
        // registered here.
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
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        // numpad_buttton has no IR entry; onClick handles it as a layout toggle instead of a key
        // press.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);

    }

    /**
     * Transmits the IR pattern stored for the given button id.
     *
     * @param irCode the button id used as key in the IR code table
     */
    private void sendIrCode(final int irCode) {

        // Any exception inside, including a missing table entry or a string that buildIrCommand
        // could not convert, ends in the catch blocks with the dialog and a toast rather than
        // reaching pressKey.
        try {
            if (irEmitter.hasIrEmitter()) {
                // The stored string ends with a comma and String.split drops trailing empty
                // strings, so the array is the frequency followed by each duration; for
                // "41451,260,832," it has three items. A null entry becomes the text "null", whose
                // parse below throws NumberFormatException.
                String[] irCodeString = String.valueOf(irCodes.get(irCode)).split(",");

                // One slot fewer than the split array, since index 0 is the frequency and not part
                // of the pattern.
                int[] irCodeIntArray = new int[irCodeString.length - 1];

                for (int i = 0; i < irCodeIntArray.length; i++) {
                    // Shifted by one to skip the frequency at index 0; for "41451,260,832," the
                    // pattern is {260, 832}.
                    irCodeIntArray[i] = Integer.parseInt(irCodeString[i + 1]);
                }


                // Frequency first, then the durations in the order the table string listed them.
                irEmitter.transmit(Integer.parseInt(irCodeString[0]), irCodeIntArray);
            } else {
                Log.e("LOG", "not supported options");

                // Only the first miss in a cool-down window shows the dialog; the log line above
                // is written on every miss.
                if (!isCoolingDown) {
                    isCoolingDown = true;

                    // Report the missing IR hardware once per cool down period
                    errorReporter.show();
                }
                // Set a 1 second delay period (Cool down)
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Every miss posts its own reset, so the flag clears one second after the
                        // earliest press in a burst, even if later presses came in between.
                        isCoolingDown = false;
                    }
                }, 1 * 1000);
            }
        } catch (final NullPointerException e) {
            // Report the failure to the user
            errorReporter.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (final Exception e) {
            // Report the failure to the user
            errorReporter.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Runs each time the fragment needs its view; the null check makes setup happen once per
     * fragment instance, and later calls return the same view object with its listeners and table
     * already in place.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        context = getActivity();
        if (rootView == null) {


            // Inflated without attaching, since the fragment's container attaches the returned
            // view itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);


            // initViews reads rootView, so it has to come after inflation.
            initViews();

            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(
                    Context.CONSUMER_IR_SERVICE);
            // Get the IR emitter to be able to discover the IR capability
            irEmitter = IrEmitter.create(context);

            try {
                irEmitter.hasIrEmitter();
                if (irEmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs =
                            irEmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception ex) {

            }


        }
        return rootView;

    }

    // Converts a Pronto hex code into a "frequency,duration,duration,..." string;
    // on failure the input is returned unchanged
    protected String buildIrCommand(String command)

    {
        // Starts as the input so that any exception before the final loop returns the hex string
        // unchanged; sendIrCode then fails to parse that and reports an error.
        String pattern = command;
        try {

            // Copied into an ArrayList because the list from Arrays.asList cannot have items
            // removed.
            List<String> pulses = new ArrayList<String>(Arrays.asList(command.split(" ")));

            // Removes the first word; the next word then moves to index 0, which is why each of
            // the following removes also uses index 0.
            pulses.remove(0);
            // The second word is read as hexadecimal; for "0064" hz is 100.
            int hz = Integer.parseInt(pulses.remove(0), 16);
            // The third and fourth words are dropped without being read, so every word after them
            // is treated as a duration.
            pulses.remove(0);
            pulses.remove(0);
            for (int i = 0; i < pulses.size(); i++) {


                // Each remaining word is parsed as hex and multiplied by 26 in place; "000A"
                // becomes 10 * 26 = 260 and "0020" becomes 32 * 26 = 832. A word that is not valid
                // hex throws and leaves the input as the result.
                pulses.set(i, Integer.toString((int) (Integer.parseInt(pulses.get(i), 16) * 26)));

            }
            // The frequency is put in front as 1000000 / (hz * 0.241246), truncated to int; with
            // hz 100 that is 1000000 / 24.1246, about 41451.46, so 41451. An hz of 0 divides by
            // 0.0, giving infinity, which the int cast turns into Integer.MAX_VALUE.
            pulses.add(0, Integer.toString((int) (1000000 / (hz * 0.241246))));

            // Cleared only after every number has converted, so the fallback to the input holds
            // for any failure above.
            pattern = "";
            for (String pulse : pulses) {
                // Every value, the last included, is followed by a comma; for hz 100 and the words
                // "000A" and "0020" the result is "41451,260,832,".
                pattern += pulse + ",";
            }
        } catch (Exception e) {
        }

        return pattern;
    }

    /**
     * Public entry for a key press by table id; the IR send and the haptic feedback are
     * independent, so the device still vibrates when sending failed or no emitter exists.
     */
    public void pressKey(final int keyCode) {

        try {
            // sendIrCode catches its own exceptions, so this outer catch only sees anything thrown
            // from within those catch blocks, such as while showing the dialog or toast.
            sendIrCode(keyCode);
        } catch (Exception e) {
        }
        // If vibration is on on remote settings , the app will vibrate the device when user press a button on the actual screen.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            // Looked up on each press rather than cached.
            Vibrator vibrator = (Vibrator) context.getSystemService(
                    Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26, hence the version split; both branches
            // vibrate for 100 ms at the default strength.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                        VibrationEffect.createOneShot(100,
                                VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                //deprecated in API 26
                vibrator.vibrate(100);
            }
        }
    }


    /**
     * Each IR case passes its own view id through unchanged, so a new button needs a listener in
     * initViews, an irCodes entry under the same id, and a case here; a click from an id with no
     * case does nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case (R.id.power):
                pressKey(R.id.power);
                break;

            case (R.id.btn_av):
                pressKey(R.id.btn_av);
                break;

            case (R.id.btn_one):
                pressKey(R.id.btn_one);
                break;
            case (R.id.btn_two):
                pressKey(R.id.btn_two);
                break;
            case (R.id.btn_three):
                pressKey(R.id.btn_three);
                break;
            case (R.id.btn_four):
                pressKey(R.id.btn_four);
                break;
            case (R.id.btn_five):
                pressKey(R.id.btn_five);
                break;
            case (R.id.btn_six):
                pressKey(R.id.btn_six);
                break;
            case (R.id.btn_seven):
                pressKey(R.id.btn_seven);
                break;
            case (R.id.btn_eight):
                pressKey(R.id.btn_eight);
                break;
            case (R.id.btn_nine):
                pressKey(R.id.btn_nine);
                break;
            case (R.id.btn_zero):
                pressKey(R.id.btn_zero);
                break;
            case (R.id.chanel_list):
                pressKey(R.id.chanel_list);
                break;
            case (R.id.chanel_down):
                pressKey(R.id.chanel_down);
                break;
            case (R.id.index):
                pressKey(R.id.index);
                break;
            case (R.id.voldown):
                pressKey(R.id.voldown);
                break;
            case (R.id.volup):
                pressKey(R.id.volup);
                break;
            case (R.id.chanel_up):
                pressKey(R.id.chanel_up);
                break;
            case (R.id.mute):
                pressKey(R.id.mute);
                break;
            case (R.id.button_up):
                pressKey(R.id.button_up);
                break;
            case (R.id.button_left):
                pressKey(R.id.button_left);
                break;
            case (R.id.button_ok):
                pressKey(R.id.button_ok);
                break;
            case (R.id.button_down):
                pressKey(R.id.button_down);
                break;
            case (R.id.button_right):
                pressKey(R.id.button_right);
                break;
            case (R.id.menu):
                pressKey(R.id.menu);
                break;
            case (R.id.r_buttton):
                pressKey(R.id.r_buttton);
                break;
            case (R.id.y_buttton):
                pressKey(R.id.y_buttton);
                break;
            case (R.id.b_buttton):
                pressKey(R.id.b_buttton);
                break;
            case (R.id.g_buttton):
                pressKey(R.id.g_buttton);
                break;
            case (R.id.numpad_buttton):

                // isShown is true only when the arrow pad and all its ancestors are visible, so
                // when a parent is hidden this toggle takes the else path and shows the arrow pad.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The animations are static fields read from ST_Select_IR_TV_BrandST; any
                        // exception from them is ignored, so the number pad still becomes visible
                        // below. startAnimation plays the fade-out on the pad just hidden, while
                        // setAnimation only attaches the fade-in to the number pad without calling
                        // start on it.
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {

                    // Reverse path: the arrow pad is shown and the number pad hidden before the
                    // animations are attached, so the switch between them does not depend on the
                    // animation calls succeeding.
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
