/*
 * Shows a TV remote screen whose buttons each send one fixed infrared command through the device's
 * IR emitter. When the view is first created, bindViews looks up every button and converts each
 * stored hex code into a comma-separated string of carrier value and pulse timings, keyed by the
 * button's view id. A click goes from onClick to onKeyPressed to sendIrCode, which parses that
 * string and hands it to the emitter. Then it vibrates if the user has vibration enabled. One
 * button only switches between the arrow pad and the number pad, and the view, the code table and
 * the emitter are kept for as long as the fragment instance lives.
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
 * The fragment is itself the click listener for every button, so onClick routes every press by
 * view id, and those same ids are the keys of the code table.
 */
public class HaierRemoteFragment27 extends Fragment implements View.OnClickListener {

    /**
     * Keeps errorReporter.show() from firing on every press while sending is
     * refused; it fires once, then not again until a reset posted by a refused press has run about
     * 1 s later.
     */
    boolean inCooldown = false;

    /**
     * Each button's layout id is also its key in irCodes, except numpadButton, which has no code
     * and only toggles the two button panels.
     */
    ImageView powerButton,
            volumeDownButton,
            volumeUpButton,
            channelUpButton,
            channelDownButton,
            muteButton,
            avButton,
            channelListButton,
            indexButton,
            oneButton,
            twoButton,
            threeButton,
            fourButton,
            fiveButton,
            sixButton,
            sevenButton,
            eightButton,
            nineButton,
            zeroButton,

            upButton,
            leftButton,
            rightButton,
            downButton,
            okButton,
            menuButton,
            redButton,
            greenButton,
            numpadButton,
            yellowButton,
            blueButton;

    /**
     * Looked up only to be hidden straight away in bindViews; nothing else in this class touches
     * it.
     */
    LinearLayout topLayout;

    /**
     * Two panels shown one at a time; the numpad button swaps which of them is visible.
     */
    RelativeLayout upDownLayout, numbersLayout;

    /**
     * Inflated once and kept, so a later onCreateView on the same instance returns this view
     * without inflating it or running bindViews again.
     */
    View rootView;
    /**
     * Set in onCreateView after bindViews has run; sendIrCode depends on it, and a null here would
     * fall into sendIrCode's NullPointerException handler.
     */
    IrEmitter transmitter;
    /**
     * Shown when sending fails or the device cannot transmit; it is built from getActivity() in
     * bindViews.
     */
    ExitDialog errorReporter;
    /**
     * Raw SparseArray keyed by view id; each value is the String returned by buildIrPattern, or
     * the original hex text if that conversion threw.
     */
    SparseArray irCodes;
    /**
     * Refreshed from getContext() on every onCreateView, even when rootView is reused; it is used
     * for toasts, preferences and the vibrator service.
     */
    Context context;

    /**
     * Must run after rootView is inflated, since every lookup reads from it; it also builds the
     * whole code table, so the hex parsing happens once per view creation rather than on each
     * press.
     */
    private void bindViews() {
        errorReporter = new ExitDialog(getActivity());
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
        // The top bar is hidden for this remote layout whatever its visibility is in the layout
        // file.
        topLayout.setVisibility(View.GONE);

        // Rebuilt from scratch on each bindViews call, so an entry can only come from the puts
        // below.
        irCodes = new SparseArray();
        // Each code is converted up front; if buildIrPattern cannot parse one, the raw
        // space-separated text is stored instead, and pressing that key later fails in
        // sendIrCode's integer parse and shows the error dialog.
        irCodes.put(R.id.voldown,
                buildIrPattern("0000 006C 0022 0002 0156 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.volup,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.chanel_up,
                buildIrPattern("0000 006C 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.chanel_down,
                buildIrPattern("0000 006C 0022 0002 0156 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.mute,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.btn_av,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0155 0055 0015 0E42"));
        irCodes.put(R.id.chanel_list,
                buildIrPattern("0000 006C 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.index,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.btn_one,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E42"));
        irCodes.put(R.id.btn_two,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.btn_three,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.btn_four,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.btn_five,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E42"));
        irCodes.put(R.id.btn_six,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.btn_seven,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E42"));
        irCodes.put(R.id.btn_eight,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.btn_nine,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.btn_zero,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.power,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EB 0155 0055 0015 0E42"));
        irCodes.put(R.id.menu,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E42"));
        irCodes.put(R.id.r_buttton,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EB 0155 0055 0015 0E42"));
        irCodes.put(R.id.y_buttton,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_up,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_left,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_right,
                buildIrPattern("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_down,
                buildIrPattern("0000 006C 0022 0002 0156 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.button_ok,
                buildIrPattern("0000 006C 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0156 0055 0015 0E42"));

        // Every button, numpad included, gets the same listener; onClick then decides from the id
        // whether to send a code or switch panels.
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
     * Looks up the stored string for btnId and splits it into a carrier value and a timing array.
     * It transmits if the hardware allows, and otherwise reports the failure. An id with no entry
     * gives the text "null" from String.valueOf, whose parse throws and is handled by the generic
     * catch.
     */
    private void sendIrCode(int btnId) {
        try {
            // The emitter is asked on every press, so the refusal path below is taken press by
            // press rather than decided once at startup.
            if (transmitter.hasIrEmitter()) {
                // Stored value: frequency first, then the pattern, comma-separated
                String[] irValues = String.valueOf(irCodes.get(btnId)).split(",");
                // The first value is the one buildIrPattern computed and named baseClockDuration,
                // and it is passed to the emitter as the frequency argument.
                int frequency = Integer.parseInt(irValues[0]);
                // Every value after the first becomes one timing entry; with the three-part
                // example above, pattern is [416, 832].
                int[] pattern = new int[irValues.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(irValues[i + 1]);
                }
                // A single call sends one burst per press; nothing here repeats the code while a
                // button is held.
                transmitter.transmit(frequency, pattern);
            } else {
                // Refused sends are logged on every press, even while the dialog is held back by
                // inCooldown.
                Log.e("LOG", "not supported options");

                if (!inCooldown) {
                    inCooldown = true;
                    errorReporter.show();
                }
                // A reset is posted on every refused press, not only the one that showed the
                // dialog, so several quick presses queue several resets, and the first one to run
                // clears the flag. new Handler() binds to the calling thread's looper, which is
                // the UI thread for click callbacks.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        inCooldown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // A null transmitter, irCodes or errorReporter lands here. If errorReporter itself is
            // the null one, this line throws again, and the outer try in onKeyPressed swallows it
            // before the toast is shown.
            errorReporter.show();
            Toast.makeText(context, getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorReporter.show();
            Toast.makeText(context, getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the view and emitter only on the first call for this instance; later calls reuse
     * rootView as it is.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken before the null check so that toasts and services use the context of the current
        // attachment.
        context = getContext();
        // The inflate, bindViews and emitter setup all sit inside this branch, so a retained
        // rootView keeps its old listeners and code table.
        if (rootView == null) {
            // Inflated with attachToRoot false because the fragment manager adds the returned view
            // to the container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            bindViews();
            ConsumerIrManager manager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created after bindViews, so the code table exists before any press can reach
            // sendIrCode.
            transmitter = IrEmitter.create(context);
            try {
                transmitter.hasIrEmitter();
                // The carrier frequency ranges are read only when an emitter is present, and any
                // exception from the query is dropped so that view creation still succeeds.
                if (transmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = transmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int min = range.getMinFrequency();
                        int max = range.getMaxFrequency();
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // Returns the same View object on every call once it exists.
        return rootView;
    }

    /**
     * Turns a space-separated hex code into "carrier,t1,t2,...," text for sendIrCode. The first
     * word is skipped, the second gives the frequency word, the third and fourth are skipped, and
     * every remaining word is scaled by 26. Any exception, such as a non-hex word or fewer than
     * four words, makes it return the input unchanged.
     */
    protected String buildIrPattern(final String irCode) {

        double baseClockDuration;
        String baudRate;
        int frequency;
        List pattern;
        try {

            // convert generic pronto hex form to values
            pattern = new ArrayList(Arrays.asList(irCode.split(" ")));

            // The leading word is discarded without being read or checked.
            pattern.remove(0);

            // After the first removal the frequency word is now at index 0; it is parsed as
            // base-16 text.
            baudRate = pattern.remove(0).toString();
            frequency = Integer.parseInt(baudRate, 16);
            // The next two words are dropped unread, so the loop below converts every word left
            // over no matter what these two say about the pattern's length.
            pattern.remove(0);
            pattern.remove(0);

            // Each word is replaced in place by its decimal string, so the list stays the same
            // length; for example a word "0010" parses to 16 and becomes "416".
            for (int i = 0; i < pattern.size(); i++) {
                pattern.set(i, Integer.toString(Integer.parseInt(pattern.get(i).toString(), 16) * 26));
            }

            // A frequency word of 0 gives division by zero in floating point, which yields
            // Infinity rather than an exception; the int cast then turns that into
            // Integer.MAX_VALUE. For an illustrative word of 100: 100 × 0.241246 = 24.1246, and
            // 1E06 / 24.1246 ≈ 41451.5, which truncates to 41451.
            baseClockDuration = (1E06 / (frequency * 0.241246));
            // The value is cast to int before it is stored, so any fraction is cut off, and it
            // goes in front of the timings, where sendIrCode expects the carrier value.
            pattern.add(0, Integer.toString((int) baseClockDuration));
            // Every element is followed by a comma, including the last one, so the result always
            // ends in ",".
            String test = "";
            for (Object s : pattern) {
                test += s + ",";
            }
            // This point is reached only if every parse succeeded, so a partly converted list is
            // never returned.
            return test;

        } catch (Exception e) {
        }
        // This is the fallback for any parse failure: the original hex text, which has no commas
        // and cannot be parsed by sendIrCode.
        return irCode;
    }

    /**
     * Entry point for every code-sending button: it sends first and then gives haptic feedback,
     * and the feedback happens even when sending failed or was refused.
     */
    public void onKeyPressed(int keyCode) {
        try {
            // sendIrCode already catches its own exceptions; this outer guard catches anything
            // thrown inside those handlers, such as a second failure while showing the dialog.
            sendIrCode(keyCode);
        } catch (Exception ignored) {
        }
        // The preference is read on each press, so a change to the setting takes effect on the
        // next tap without rebuilding the view.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrate for 100 milliseconds
            if (Build.VERSION.SDK_INT >= 26) {
                // API 26 and above use VibrationEffect with the device's default strength; older
                // versions fall back to the deprecated duration-only call, and both vibrate for
                // the same 100 ms.
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                // noinspection deprecation
                v.vibrate(100);
            }
        }
    }

    /**
     * Each code button forwards its own id unchanged, which works only because the ids passed to
     * irCodes.put in bindViews are the same ids. A new button needs both a put there and a case
     * here.
     */
    @Override
    public void onClick(View v) {
        // Any id not listed here, including a view that got this listener elsewhere, falls through
        // the switch and does nothing.
        switch (v.getId()) {
            case R.id.power:
                onKeyPressed(R.id.power);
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
            case R.id.menu:
                onKeyPressed(R.id.menu);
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
            // The numpad button never transmits; it only swaps which of the two panels is visible.
            case R.id.numpad_buttton:
                // isShown() also requires every ancestor to be visible, so if the whole view is
                // hidden this takes the else branch and shows the arrow panel.
                if (upDownLayout.isShown()) {
                    // The panel is set to GONE before its fade-out starts, so the fade may not be
                    // seen on a view that is no longer laid out.
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The animations are shared static objects on another class; if they are
                        // missing or throw, the catch keeps the visibility change, so the panels
                        // still swap without animating.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        // setAnimation only attaches the fade-in to numbersLayout; it plays when
                        // that view is next drawn, which the VISIBLE call below brings about.
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // The reverse swap sets both visibilities before any animation runs, so even
                    // if the animations throw, the arrow pad still comes back.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }

                // Leaving the switch here skips onKeyPressed, so toggling panels gives no
                // vibration.
                break;


        }

    }


}
