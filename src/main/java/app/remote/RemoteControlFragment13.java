/*
 * Fragment that shows a TV remote keypad and sends infrared patterns for its keys. When the view
 * is first created, initViews binds every key image, fills irCodes with one emitter pattern per
 * key, parsed by parseIrCode from a hex code string, and then onCreateView builds the IrEmitter. A
 * tap goes from onClick to onButtonPressed to sendIrCode, which looks the view id up in irCodes,
 * splits the pattern and hands the frequency and durations to the emitter, then vibrates if the
 * preference allows it. With no emitter, or on any error while sending, the ExitDialog is shown
 * (errors also get a toast). The numpad key sends nothing and swaps the arrow panel with the digit
 * panel instead. onCreateView must run before any key press, since it sets context, irCodes and
 * irTransmitter.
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
 * Registers itself as the click listener for every key, so all key handling goes through the
 * single onClick switch.
 */
public class RemoteControlFragment13 extends Fragment implements View.OnClickListener {
    /**
     * Set from getActivity() on every onCreateView call; used for toasts, system services and
     * preferences, so it stays null until the view has been created.
     */
    Context context;
    /**
     * Shown when the device reports no emitter and whenever sending throws.
     */
    ExitDialog notifier;

    /**
     * Bound in initViews from the inflated layout; each one except numpadButton has an entry in
     * irCodes under its own view id.
     */
    ImageView powerButton, volumeDownButton, volumeUpButton, menuButton, buttonDown, buttonUp, buttonLeft,
            buttonRight, buttonOk, channelUpButton, channelDownButton, muteButton, channelListButton, indexButton,
            zeroButton, nineButton, eightButton, sevenButton, sixButton, fiveButton, fourButton, threeButton, twoButton,
            oneButton, avButton, redButton, greenButton, yellowButton, blueButton, numpadButton;

    /**
     * The two panels that the numpad key swaps; exactly one of them is meant to be visible after a
     * toggle.
     */
    RelativeLayout numbersLayout, upDownButtonsLayout;
    LinearLayout topLayout;
    View rootView;
    /**
     * Created in onCreateView after initViews; until then it is null, and a press reaching
     * sendIrCode raises a NullPointerException that is caught there.
     */
    IrEmitter irTransmitter;
    /**
     * Maps a view id to the comma-joined string from parseIrCode; a raw SparseArray, so get
     * returns Object and an id with no entry yields null.
     */
    SparseArray irCodes;
    /**
     * Throttles the no-emitter dialog: while true, more presses without an emitter do not call
     * notifier.show again.
     */
    boolean inCooldown = false;

    /**
     * Must run after rootView is inflated, because every lookup below goes through
     * rootView.findViewById; it runs once per fragment instance because onCreateView only calls it
     * while rootView is null.
     */
    private void initViews() {
        // Built from getActivity(), so initViews needs the fragment to be attached.
        notifier = new ExitDialog(getActivity());

        // The casts assume each of these ids is an ImageView in the layout; an id that is missing
        // gives null and the setOnClickListener calls below would throw.
        this.powerButton = (ImageView) this.rootView.findViewById(R.id.power);
        this.volumeDownButton = (ImageView) this.rootView.findViewById(R.id.voldown);
        this.volumeUpButton = (ImageView) this.rootView.findViewById(R.id.volup);
        this.channelUpButton = (ImageView) this.rootView.findViewById(R.id.chanel_up);
        this.channelDownButton = (ImageView) this.rootView.findViewById(R.id.chanel_down);
        this.muteButton = (ImageView) this.rootView.findViewById(R.id.mute);
        this.avButton = (ImageView) this.rootView.findViewById(R.id.btn_av);
        this.channelListButton = (ImageView) this.rootView.findViewById(R.id.chanel_list);
        this.indexButton = (ImageView) this.rootView.findViewById(R.id.index);

        this.oneButton = (ImageView) this.rootView.findViewById(R.id.btn_one);
        this.twoButton = (ImageView) this.rootView.findViewById(R.id.btn_two);
        this.threeButton = (ImageView) this.rootView.findViewById(R.id.btn_three);
        this.fourButton = (ImageView) this.rootView.findViewById(R.id.btn_four);
        this.fiveButton = (ImageView) this.rootView.findViewById(R.id.btn_five);
        this.sixButton = (ImageView) this.rootView.findViewById(R.id.btn_six);
        this.sevenButton = (ImageView) this.rootView.findViewById(R.id.btn_seven);
        this.eightButton = (ImageView) this.rootView.findViewById(R.id.btn_eight);
        this.nineButton = (ImageView) this.rootView.findViewById(R.id.btn_nine);
        this.zeroButton = (ImageView) this.rootView.findViewById(R.id.btn_zero);
        this.topLayout = (LinearLayout) this.rootView.findViewById(R.id.top_layout);

        this.upDownButtonsLayout = (RelativeLayout) this.rootView.findViewById(R.id.buttons_layout_up_down);
        this.numbersLayout = (RelativeLayout) this.rootView.findViewById(R.id.numbers_layout);
        this.buttonUp = (ImageView) this.rootView.findViewById(R.id.button_up);
        this.buttonLeft = (ImageView) this.rootView.findViewById(R.id.button_left);
        this.buttonRight = (ImageView) this.rootView.findViewById(R.id.button_right);
        this.buttonDown = (ImageView) this.rootView.findViewById(R.id.button_down);
        this.buttonOk = (ImageView) this.rootView.findViewById(R.id.button_ok);
        this.menuButton = (ImageView) this.rootView.findViewById(R.id.menu);
        this.redButton = (ImageView) this.rootView.findViewById(R.id.r_buttton);
        this.greenButton = (ImageView) this.rootView.findViewById(R.id.g_buttton);
        this.numpadButton = (ImageView) this.rootView.findViewById(R.id.numpad_buttton);
        this.yellowButton = (ImageView) this.rootView.findViewById(R.id.y_buttton);
        this.blueButton = (ImageView) this.rootView.findViewById(R.id.b_buttton);

        // The top bar is always hidden for this remote layout.
        this.topLayout.setVisibility(View.GONE);

        // All codes are parsed right away at view creation, so a press only needs a lookup and a
        // split, not hex parsing.
        this.irCodes = new SparseArray();
        // Each entry is keyed by the same view id that onClick passes on, which is what lets
        // sendIrCode find the pattern from the pressed view alone.
        this.irCodes.put(R.id.voldown,
                this.parseIrCode("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0626 0156 0055 0015 0E4A"));
        this.irCodes.put(R.id.volup,
                this.parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0626 0156 0055 0015 0E4A"));
        this.irCodes.put(R.id.chanel_up,
                this.parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E4A"));
        this.irCodes.put(R.id.chanel_down,
                this.parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0625 0155 0055 0015 0E4A"));
        this.irCodes.put(R.id.mute,
                this.parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0626 0156 0055 0015 0E4A"));
        this.irCodes.put(R.id.btn_av,
                this.parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0156 0055 0015 0E4A"));
        // Has far fewer words than the other entries; parseIrCode only strips the first four words
        // and converts the rest, so it yields a shorter pattern without special handling.
        this.irCodes.put(R.id.chanel_list,
                this.parseIrCode("0000 006D 000B 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0A40"));
        this.irCodes.put(R.id.index,
                this.parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0625 0155 0055 0015 0E4A"));

        this.irCodes.put(R.id.btn_one,
                this.parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0626 0155 0055 0015 0E4A"));
        this.irCodes.put(R.id.btn_two,
                this.parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0155 0055 0015 0E4A"));
        this.irCodes.put(R.id.btn_three,
                this.parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0626 0155 0055 0015 0E4A"));
        this.irCodes.put(R.id.btn_four,
                this.parseIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0626 0155 0055 0015 0E4A"));
        this.irCodes.put(R.id.btn_five,
                this.parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0626 0155 0055 0015 0E4A"));
        this.irCodes.put(R.id.btn_six,
                this.parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E4A"));
        this.irCodes.put(R.id.btn_seven,
                this.parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0626 0155 0055 0015 0E4A"));
        this.irCodes.put(R.id.btn_eight,
                this.parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0155 0055 0015 0E4A"));
        this.irCodes.put(R.id.btn_nine,
                this.parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0626 0155 0055 0015 0E4A"));
        this.irCodes.put(R.id.btn_zero,
                this.parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0155 0055 0015 0E4A"));
        this.irCodes.put(R.id.power,
                this.parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0625 0156 0055 0015 0E4A"));
        this.irCodes.put(R.id.menu,
                this.parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0625 0155 0055 0015 0E4A"));
        this.irCodes.put(R.id.r_buttton,
                this.parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0156 0055 0015 0E4A"));
        this.irCodes.put(R.id.g_buttton,
                this.parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0625 0156 0055 0015 0E4A"));
        this.irCodes.put(R.id.y_buttton,
                this.parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0626 0156 0055 0015 0E4A"));
        this.irCodes.put(R.id.b_buttton,
                this.parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0156 0055 0015 0E4A"));
        this.irCodes.put(R.id.button_up,
                this.parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0625 0155 0055 0015 0E4A"));
        this.irCodes.put(R.id.button_left,
                this.parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0625 0155 0055 0015 0E4A"));
        this.irCodes.put(R.id.button_right,
                this.parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0155 0055 0015 0E4A"));
        this.irCodes.put(R.id.button_down,
                this.parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0625 0155 0055 0015 0E4A"));
        this.irCodes.put(R.id.button_ok,
                this.parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0155 0055 0015 0E4A"));

        // The listener hookups follow the irCodes setup; a tap can only arrive after the table is
        // filled, because both happen in the same initViews call.
        this.powerButton.setOnClickListener(this);
        this.volumeDownButton.setOnClickListener(this);
        this.volumeUpButton.setOnClickListener(this);
        this.channelUpButton.setOnClickListener(this);
        this.channelDownButton.setOnClickListener(this);
        this.muteButton.setOnClickListener(this);
        this.avButton.setOnClickListener(this);
        this.channelListButton.setOnClickListener(this);
        this.indexButton.setOnClickListener(this);
        this.oneButton.setOnClickListener(this);
        this.twoButton.setOnClickListener(this);
        this.threeButton.setOnClickListener(this);
        this.fourButton.setOnClickListener(this);
        this.fiveButton.setOnClickListener(this);
        this.sixButton.setOnClickListener(this);
        this.sevenButton.setOnClickListener(this);
        this.eightButton.setOnClickListener(this);
        this.nineButton.setOnClickListener(this);
        this.zeroButton.setOnClickListener(this);

        this.buttonUp.setOnClickListener(this);
        this.buttonLeft.setOnClickListener(this);
        this.buttonRight.setOnClickListener(this);
        this.buttonDown.setOnClickListener(this);
        this.buttonOk.setOnClickListener(this);
        this.menuButton.setOnClickListener(this);
        this.redButton.setOnClickListener(this);
        this.greenButton.setOnClickListener(this);
        // The numpad key has a listener but no irCodes entry; onClick handles it separately, so it
        // never reaches sendIrCode.
        this.numpadButton.setOnClickListener(this);
        this.yellowButton.setOnClickListener(this);
        this.blueButton.setOnClickListener(this);
    }

    /**
     * mode is the view id used as the irCodes key. Both the no-emitter branch and any exception
     * give the user feedback instead of failing silently.
     */
    private void sendIrCode(int mode) {
        try {
            // Checked on every press rather than once, so the result follows whatever hasIrEmitter
            // reports at the time of the press.
            if (this.irTransmitter.hasIrEmitter()) {
                // String.valueOf on a missing entry gives "null", which makes parseInt below throw
                // a NumberFormatException that the generic catch handles. The trailing comma added
                // by parseIrCode leaves no empty last element, because String.split drops trailing
                // empty strings.
                String[] pattern = String.valueOf(this.irCodes.get(mode)).split(",");
                // One slot fewer than the split array, because element 0 is the carrier frequency
                // and only the rest are on/off durations; e.g. "41451,416,416," splits into 3
                // elements, giving 2 durations.
                int[] ipattern = new int[pattern.length - 1];

                for (int x = 0; x < ipattern.length; x++) {
                    // Shifted by one to skip the frequency at pattern[0].
                    ipattern[x] = Integer.parseInt(pattern[x + 1]);
                }
                // The frequency is parsed again from text here; if parseIrCode had failed and
                // stored its raw space-separated input, this parseInt throws and the catch shows
                // the error feedback.
                this.irTransmitter.transmit(Integer.parseInt(pattern[0]), ipattern);
            } else {
                Log.e("LOG", "not supported options");

                // Only the first press in a cooldown window opens the dialog; later presses in the
                // window just log.
                if (!inCooldown) {
                    inCooldown = true;
                    notifier.show();
                }

                // Each no-emitter press posts its own reset one second later, including presses
                // made during the cooldown. The no-argument Handler binds to the calling thread's
                // Looper, which is the main thread when reached from onClick.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inCooldown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Reached, for example, when irTransmitter or context is still null; getResources also
            // needs the fragment attached.
            notifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG)
                    .show();
        } catch (Exception e) {
            // Covers NumberFormatException from a missing or unparsed entry and any error from
            // transmit, with the same feedback as the null case.
            notifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reassigned on every call, even when the cached rootView is returned below.
        this.context = getActivity();
        // Caches the inflated view on the fragment: a later onCreateView, for example after coming
        // back from the back stack, returns the same view and skips initViews and emitter setup,
        // so listeners and irCodes are not rebuilt.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs before the emitter is created, so irCodes is filled even if emitter creation
            // fails later.
            this.initViews();
            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Done before the hasIrEmitter probes, which would otherwise throw a
            // NullPointerException that the empty catches would swallow.
            this.irTransmitter = IrEmitter.create(context);
            // Any failure in the probe is ignored so that view creation still returns rootView;
            // sendIrCode checks hasIrEmitter again on each press.
            try {
                this.irTransmitter.hasIrEmitter();
            } catch (Exception e) {

            }

            try {

                // Only queries carrier ranges when an emitter is reported; an exception here is
                // swallowed the same way.
                if (this.irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = this.irTransmitter.getCarrierFrequencies();

                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }
        }
        // Returned even if emitter setup failed, so the keypad still shows and a press falls back
        // to the dialog path in sendIrCode.
        return this.rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." for the IR emitter
    protected String parseIrCode(String irCode) {
        // Any parsing failure drops into the empty catch, and the method returns its input
        // unchanged, because irCode is only overwritten after every word has converted.
        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
            // remove calls below would throw.
            List<String> pattern = new ArrayList(Arrays.asList(irCode.split(" ")));
            // In the Pronto layout the first word is a format marker, which is discarded here.
            pattern.remove(0);
            // The second word is the carrier frequency word, parsed as hex; e.g. "0064" gives 100.
            double frequency = Integer.parseInt(pattern.remove(0), 16);
            // The third and fourth words are the burst pair counts; they are dropped, and the
            // durations that follow are used in full.
            pattern.remove(0);
            pattern.remove(0);
            // After the four removals, every remaining word is a duration in carrier cycles,
            // converted in place.
            for (int i = 0; i < pattern.size(); i++) {
                String h = pattern.get(i);
                int y = Integer.parseInt(h, 16);
                // Each count is scaled by a fixed 26 no matter what the frequency word says; e.g.
                // "0010" → 16 × 26 = 416.
                double x = y * 26D;
                // Truncated to int; with counts limited to four hex digits (at most 65535 × 26)
                // the result fits comfortably.
                pattern.set(i, Integer.toString((int) x));
            }
            // The frequency word times 0.241246 gives the carrier period in microseconds under the
            // Pronto clock, and 10^6 divided by that gives Hz; e.g. 100 → 24.1246 µs → about 41451
            // Hz. A zero word divides by zero and gives Infinity, which the cast turns into
            // Integer.MAX_VALUE.
            frequency = (1000D * 1000D) / (frequency * 0.241246D);
            // Prepended so that sendIrCode can read the frequency from index 0.
            pattern.add(0, Integer.toString((int) frequency));
            irCode = "";
            // Every value, the last one too, is followed by a comma; sendIrCode depends on
            // String.split discarding that trailing empty field.
            for (String islice : pattern)
                irCode += islice + ",";
        } catch (Exception e) {

        }
        return irCode;
    }

    /**
     * Sends before it vibrates, so an emitter failure still produces the haptic feedback, as long
     * as the preference is on.
     */
    public void onButtonPressed(int mode) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        this.sendIrCode(mode);
        // The preference is read on every press, so turning it off takes effect at once without
        // recreating the fragment.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26 (O); older devices use the plain millisecond
            // vibrate, with the same 100 ms length either way.
            if (currentapiVersion >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }

    }

    @Override
    public void onClick(View v) {

        // Every key case forwards the same id it matched, because that id is the irCodes key; a
        // new key needs a case here, an irCodes entry and a listener in initViews.
        switch (v.getId()) {
            case R.id.voldown:
                onButtonPressed(R.id.voldown);
                break;
            case R.id.volup:
                onButtonPressed(R.id.volup);
                break;
            case R.id.power:
                onButtonPressed(R.id.power);
                break;
            case R.id.menu:
                onButtonPressed(R.id.menu);
                break;
            case R.id.btn_one:
                onButtonPressed(R.id.btn_one);
                break;
            case R.id.btn_two:
                onButtonPressed(R.id.btn_two);
                break;
            case R.id.btn_three:
                onButtonPressed(R.id.btn_three);
                break;
            case R.id.btn_four:
                onButtonPressed(R.id.btn_four);
                break;
            case R.id.btn_five:
                onButtonPressed(R.id.btn_five);
                break;
            case R.id.btn_six:
                onButtonPressed(R.id.btn_six);
                break;
            case R.id.btn_seven:
                onButtonPressed(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                onButtonPressed(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                onButtonPressed(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                onButtonPressed(R.id.btn_zero);
                break;
            case R.id.button_up:
                onButtonPressed(R.id.button_up);
                break;
            case R.id.button_left:
                onButtonPressed(R.id.button_left);
                break;
            case R.id.button_ok:
                onButtonPressed(R.id.button_ok);
                break;
            case R.id.button_right:
                onButtonPressed(R.id.button_right);
                break;
            case R.id.button_down:
                onButtonPressed(R.id.button_down);
                break;
            case R.id.chanel_up:
                onButtonPressed(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                onButtonPressed(R.id.chanel_down);
                break;
            case R.id.mute:
                onButtonPressed(R.id.mute);
                break;
            case R.id.btn_av:
                onButtonPressed(R.id.btn_av);
                break;
            case R.id.chanel_list:
                onButtonPressed(R.id.chanel_list);
                break;
            case R.id.index:
                onButtonPressed(R.id.index);
                break;
            case R.id.r_buttton:
                onButtonPressed(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                onButtonPressed(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                onButtonPressed(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                onButtonPressed(R.id.b_buttton);
                break;
            case R.id.numpad_buttton:
                // isShown is true only if the panel and all its ancestors are visible, so if a
                // parent is hidden this branch goes to else and shows the arrows.
                if (upDownButtonsLayout.isShown()) {
                    upDownButtonsLayout.setVisibility(View.GONE);
                    // Animations come from static fields on another class; wrapping them means a
                    // null or failing animation only loses the fade, and the visibility change
                    // still happens.
                    try {
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Set after the animation setup, so the digits become visible even when the
                    // try block failed.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse toggle: arrows become visible and digits are hidden before the fades
                    // are attached, so the panel swap does not depend on the animations.
                    upDownButtonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                // Any id without a case falls through the switch and does nothing.
                break;
        }
    }
}
