/*
 * Shows a TV remote screen in which most image buttons send a stored infrared pattern and can
 * vibrate on press. onCreateView inflates the layout once and keeps it. initViews finds the views,
 * fills irCodes by passing each hex code string through buildIrPattern, and registers this
 * fragment as the click listener. A click runs onClick, then pressButton, then sendIrCode, which
 * splits the stored pattern and passes the frequency and the durations to the IrEmitter, or shows
 * the ExitDialog when the device reports no emitter. The numpad button sends nothing; it swaps
 * which of the direction-key and number layouts is visible.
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
 * One listener instance (this fragment) serves every button, so onClick tells them apart only by
 * view id, and that same id is the key into irCodes.
 */
public class IrRemoteFragment2 extends Fragment implements ImageView.OnClickListener {
    /**
     * Kept across onCreateView calls: once it is non-null, inflation, view lookup and irCodes
     * setup are skipped, so they run only once per fragment instance.
     */
    View rootView;
    /**
     * Assigned in onCreateView after initViews returns; sendIrCode asks it on every press whether
     * an emitter exists, so a press before assignment lands in the NullPointerException branch.
     */
    IrEmitter irManager;
    /**
     * Taken from getActivity on every onCreateView and used for the Toast, the AppPrefs lookup and
     * the vibrator service.
     */
    Context context;
    /**
     * Maps a view id to a "frequency,duration,duration,..." string already converted by
     * buildIrPattern, so a click only has to split the string and parse decimals.
     */
    SparseArray<String> irCodes;
    /**
     * Set when the no-emitter dialog is shown and cleared by a delayed Handler task, so rapid taps
     * on a device without an emitter do not open the dialog again within about a second.
     */
    boolean inCooldown = false;

    // Buttons
    ImageView powerButton,
            volDownButton,
            volUpButton,
            chanelUpButton,
            chanelDownButton,
            muteButton,
            avButton,
            chanelListButton,
            indexButton,


    btnOneButton,
            btnTwoButton,
            btnThreeButton,
            btnFourButton,
            btnFiveButton,
            btnSixButton,
            btnSevenButton,
            btnEightButton,
            btnNineButton,
            btnZeroButton,
            buttonUp,
            buttonLeft,
            buttonRight,
            buttonDown,
            buttonOk,
            menuButton,
            rButton,
            gButton,
            yButton,
            bButton,

    numpadButton;


    /**
     * Hidden right after lookup in initViews and never shown again in this class.
     */
    LinearLayout topLayout;
    /**
     * Shares the screen area with numbersLayout; the numpad button shows one of the two and hides
     * the other.
     */
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;


    /**
     * Shown when no emitter is reported and also from both catch branches of sendIrCode.
     */
    ExitDialog errorDialogHelper;

    /**
     * Must run only after rootView is inflated, because every lookup goes through rootView; an id
     * missing from the layout gives null, and the setOnClickListener calls further down then
     * throw.
     */
    private void initViews() {

        // Built from the host activity, so this requires the fragment to be attached, which holds
        // during onCreateView.
        errorDialogHelper = new ExitDialog(getActivity());

        // Buttons init
        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
        chanelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        chanelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        avButton = (ImageView) rootView.findViewById(R.id.btn_av);
        chanelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);

        btnOneButton = (ImageView) rootView.findViewById(R.id.btn_one);
        btnTwoButton = (ImageView) rootView.findViewById(R.id.btn_two);
        btnThreeButton = (ImageView) rootView.findViewById(R.id.btn_three);
        btnFourButton = (ImageView) rootView.findViewById(R.id.btn_four);
        btnFiveButton = (ImageView) rootView.findViewById(R.id.btn_five);
        btnSixButton = (ImageView) rootView.findViewById(R.id.btn_six);
        btnSevenButton = (ImageView) rootView.findViewById(R.id.btn_seven);
        btnEightButton = (ImageView) rootView.findViewById(R.id.btn_eight);
        btnNineButton = (ImageView) rootView.findViewById(R.id.btn_nine);
        btnZeroButton = (ImageView) rootView.findViewById(R.id.btn_zero);

        buttonUp = (ImageView) rootView.findViewById(R.id.button_up);
        buttonLeft = (ImageView) rootView.findViewById(R.id.button_left);
        buttonRight = (ImageView) rootView.findViewById(R.id.button_right);
        buttonDown = (ImageView) rootView.findViewById(R.id.button_down);

        buttonOk = (ImageView) rootView.findViewById(R.id.button_ok);

        menuButton = (ImageView) rootView.findViewById(R.id.menu);
        rButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        gButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        // Gets a click listener like the other buttons but no irCodes entry; onClick handles its
        // id separately and never calls pressButton for it.
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);
        // Buttons init done

        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);

        // The toggle in onClick starts from whatever visibility the layout file gives these two
        // containers.
        buttonsLayoutUpDown = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);

        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);


        // The top layout is removed from the layout pass (GONE), not just made invisible.
        topLayout.setVisibility(View.GONE);


        // In each string below, buildIrPattern drops the first token, reads the second as a hex
        // frequency word and drops the third and fourth; every token after that becomes a
        // duration.
        irCodes = new SparseArray<String>();
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0622 0156 0055 0016 0E46"));

        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0624 0156 0055 0016 0E44"));


        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0015 0E46"));


        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0015 0E45"));


        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0016 0E43"));

        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0016 0015 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0625 0156 0055 0016 0625"));


        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 061E 0156 0055 0015 061E"));

        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0621 0156 0055 0016 0E43"));


        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 162E 0156 0055 0015 0E48"));

        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0623 0156 0055 0015 0E49"));

        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0015 0E46"));


        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0622 0156 0055 0015 0E45"));


        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0015 0E45"));


        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0623 0156 0055 0016 0E46"));


        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0015 0040 0015 0016 0015 0040 0015 0623 0156 0055 0015 0E49"));


        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0000 0022 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0040 0016 003F 0016 0040 0016 003F 0016 0F78"));


        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006E 0022 0002 0155 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 061E 0155 0055 0015 0E3B"));

        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0015 0E46"));

        irCodes.put(R.id.power, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0622 0156 0055 0016 0622"));

        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0015 0E45"));

        irCodes.put(R.id.r_buttton, buildIrPattern(""));
        irCodes.put(R.id.g_buttton, buildIrPattern(""));
        irCodes.put(R.id.y_buttton, buildIrPattern(""));
        irCodes.put(R.id.b_buttton, buildIrPattern(""));




        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0015 0E46"));


        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0621 0155 0055 0016 0E42"));

        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0016 0E47"));

        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0622 0155 0055 0015 0E43"));

        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0015 0E45"));


        // Set button listeners
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        chanelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);


        btnOneButton.setOnClickListener(this);
        btnTwoButton.setOnClickListener(this);
        btnThreeButton.setOnClickListener(this);
        btnFourButton.setOnClickListener(this);
        btnFiveButton.setOnClickListener(this);
        btnSixButton.setOnClickListener(this);
        btnSevenButton.setOnClickListener(this);
        btnEightButton.setOnClickListener(this);
        btnNineButton.setOnClickListener(this);
        btnZeroButton.setOnClickListener(this);

        buttonUp.setOnClickListener(this);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
        buttonDown.setOnClickListener(this);

        buttonOk.setOnClickListener(this);

        menuButton.setOnClickListener(this);
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * The argument is a view id used as the irCodes key. Any exception while parsing or
     * transmitting is caught here, so callers see no failure except the dialog and the Toast.
     */
    private void sendIrCode(int txt) {
        try {

            // Checked on every press rather than cached, so the branch follows whatever the
            // emitter reports at that moment.
            if (irManager.hasIrEmitter()) {


                // String.valueOf turns a missing entry into the text "null", which then fails in
                // parseInt and reaches the generic catch below.
                String code = String.valueOf(irCodes.get(txt));
                // For a stored "41451,546,1664," this split gives three tokens, because
                // String.split drops the trailing empty token left by buildIrPattern's final
                // comma.
                String[] pattern = code.split(",");
                // One slot fewer than the token count, because token 0 is the frequency; with the
                // example above the array is [546, 1664].
                int[] pattern_int = new int[pattern.length - 1];
                for (int i = 0; i < pattern_int.length; i++) {
                    pattern_int[i] = Integer.parseInt(pattern[i + 1]);
                }

                // The frequency is passed separately from the duration array, in the same order
                // buildIrPattern built them.
                irManager.transmit(Integer.parseInt(pattern[0]), pattern_int);

            } else {
                // Only this branch uses the cooldown; a device that has an emitter never shows the
                // dialog from here.
                Log.e("LOG", "not supported options");
                // The dialog opens only when no cooldown is running, so taps during the cooldown
                // just log.
                if (!inCooldown) {
                    inCooldown = true;
                    errorDialogHelper.show();
                }

                // A reset task is posted on every no-emitter press, even during a cooldown. The
                // earliest pending task clears the flag: after taps at 0 s and 0.5 s, the dialog
                // can open again at 1.0 s, not at 1.5 s.
                Handler cooldownHandler = new Handler();
                cooldownHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        inCooldown = false;
                    }
                }, 1000);
            }

        } catch (
                NullPointerException error) {

            // Both catch branches do the same thing, showing the dialog plus a long Toast; keeping
            // NullPointerException separate changes nothing in the result.
            errorDialogHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (
                Exception error) {

            errorDialogHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Returns the cached rootView on later calls, so the views, listeners and irCodes built the
     * first time are reused as they are.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();

        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created after initViews, so nothing in initViews may touch irManager.
            irManager = IrEmitter.create(context);

            // Any exception from querying the emitter is swallowed here, so view creation still
            // returns the inflated layout.
            try {

                irManager.hasIrEmitter();

                if (irManager.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irManager.getCarrierFrequencies();

                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }

        }

        // Also reached when rootView was already set, in which case none of the setup above runs.
        return rootView;
    }


    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed
    protected String buildIrPattern(String irPattern) {
        // Starts as the input, so a parse failure anywhere before the rebuild below returns the
        // original text unchanged.
        String mNewPattern = irPattern;
        try {
            // Tokens must be separated by single spaces: a double space yields an empty token,
            // parseInt throws, and the unconverted input is returned.
            String[] pattern = irPattern.split(" ");
            List<String> mList = new ArrayList<String>(Arrays.asList(pattern));
            // Removing from the front of the list shifts the remaining tokens down, so the same
            // index 0 is read four times in a row to step through the header.
            mList.remove(0);

            // Parsed as base 16; for a sample "0000 0064 0001 0000 0015 0040", freq becomes 100.
            int freq = Integer.parseInt(mList.remove(0), 16);
            // The two header words after the frequency are dropped without being read, so the
            // counts they hold are never checked against the number of durations that follow.
            mList.remove(0);
            mList.remove(0);
            for (int i = 0; i < mList.size(); i++) {
                // Each remaining hex word is multiplied by 26: in the sample, 0015 becomes 21*26 =
                // 546 and 0040 becomes 64*26 = 1664.
                int pulseOrBreak = Integer.parseInt(mList.get(i), 16) * 26;
                mList.set(i, Integer.toString(pulseOrBreak));
            }
            // The frequency goes in front of the durations: 1000000 / (100 * 0.241246) = 41451.46,
            // truncated by the int cast to 41451. A frequency word of 0 divides by 0.0 and gives
            // Infinity, which the cast turns into Integer.MAX_VALUE.
            mList.add(0, Integer.toString((int) (1000000 / (freq * 0.241246))));
            // Cleared only after all parsing has succeeded, so the method never returns half-built
            // output.
            mNewPattern = "";
            Iterator<String> iterator = mList.iterator();
            while (iterator.hasNext()) {
                // Each token gets a trailing comma, so the sample ends as "41451,546,1664,";
                // sendIrCode depends on split dropping that last empty piece.
                mNewPattern += (iterator.next() + ",");

            }
        } catch (Exception e) {

        }
        return mNewPattern;
    }

    /**
     * Public entry point that sends the code for the given view id and then gives haptic feedback.
     */
    public void pressButton(int id) {

        try {
            // sendIrCode already catches its own exceptions; this outer catch also absorbs any
            // failure thrown from inside those catch blocks, so vibration still runs.
            sendIrCode(id);
        } catch (Exception e) {

        }
        // Read on every press, so changing the preference takes effect on the next button press
        // without recreating the fragment.
        boolean hapticFeedbackState = AppPrefs.getInstance(context).isVibrationOn();
        if (hapticFeedbackState) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26 on, so older devices take the plain 100 ms
            // vibrate(long) call, which has the same duration.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every sending case passes the clicked id through unchanged; numpad_buttton is the one
        // case that sends nothing, and ids with no case fall through to default.
        switch (v.getId()) {
            case R.id.power:
                pressButton(R.id.power);
                break;
            case R.id.voldown:
                pressButton(R.id.voldown);
                break;
            case R.id.volup:
                pressButton(R.id.volup);
                break;
            case R.id.chanel_up:
                pressButton(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                pressButton(R.id.chanel_down);
                break;
            case R.id.mute:
                pressButton(R.id.mute);
                break;
            case R.id.btn_av:
                pressButton(R.id.btn_av);
                break;
            case R.id.chanel_list:
                pressButton(R.id.chanel_list);
                break;
            case R.id.index:
                pressButton(R.id.index);
                break;
            case R.id.btn_one:
                pressButton(R.id.btn_one);
                break;
            case R.id.btn_two:
                pressButton(R.id.btn_two);
                break;
            case R.id.btn_three:
                pressButton(R.id.btn_three);
                break;
            case R.id.btn_four:
                pressButton(R.id.btn_four);
                break;
            case R.id.btn_five:
                pressButton(R.id.btn_five);
                break;
            case R.id.btn_six:
                pressButton(R.id.btn_six);
                break;
            case R.id.btn_seven:
                pressButton(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                pressButton(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                pressButton(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                pressButton(R.id.btn_zero);
                break;
            case R.id.button_up:
                pressButton(R.id.button_up);
                break;
            case R.id.button_left:
                pressButton(R.id.button_left);
                break;
            case R.id.button_right:
                pressButton(R.id.button_right);
                break;
            case R.id.button_down:
                pressButton(R.id.button_down);
                break;
            case R.id.button_ok:
                pressButton(R.id.button_ok);
                break;
            case R.id.menu:
                pressButton(R.id.menu);
                break;
            case R.id.r_buttton:
                pressButton(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                pressButton(R.id.g_buttton);
                break;

            // Toggles between the direction keys and the number pad instead of transmitting
            // anything.
            case R.id.numpad_buttton:

                // isShown is also false when an ancestor view is hidden, not only when this layout
                // itself is GONE or INVISIBLE.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);

                    try {
                        // The animations are static fields of another class; if this block throws,
                        // the visibility changes around it still happen, only the fade is lost.
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);

                    } catch (Exception error) {
                    }
                    // Made visible after the animation is set, so numbersLayout fades in as it
                    // appears.
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // Reverse direction: the direction keys come back and the number pad is
                    // removed, with the fades swapped.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);

                    } catch (Exception error) {
                    }
                }


                break;

            // Handled the same way as the other sending buttons, placed after the numpad case in
            // the switch.
            case R.id.y_buttton:
                pressButton(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressButton(R.id.b_buttton);
                break;


            // Reached only by a view id with no case above; nothing is sent and no vibration
            // happens.
            default:
                break;


        }


    }

}
