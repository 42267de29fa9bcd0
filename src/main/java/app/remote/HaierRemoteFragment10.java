/*
 * Drives a TV remote screen: it inflates a button layout once, builds a table from each button's
 * view id to an emitter-ready string, and on a tap sends that string through the IR emitter and
 * optionally vibrates. onCreateView must run first, since initViews fills in the views, the code
 * table and the dialog that later clicks rely on. A tap flows from onClick to onIrButtonPressed to
 * sendIrPattern, which reads the stored string, splits it into a carrier frequency and a duration
 * array, and calls transmit. The numpad button takes no IR path; it swaps which of two button
 * panels is visible.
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
 * The fragment is its own click listener for every button, so a single onClick dispatches all taps
 * by view id.
 */
public class HaierRemoteFragment10 extends Fragment implements View.OnClickListener {
    /**
     * Set when the no-emitter dialog is shown and cleared by a delayed task one second later;
     * while it is set, further presses without an emitter do not show the dialog again.
     */
    boolean inCooldown = false;
    Context context;
    View rootView;
    IrEmitter irManager3;
    /**
     * Raw map from a button's view id to the comma-separated string built by buildIrPattern;
     * sendIrPattern reads entries back through String.valueOf, so they are handled as text.
     */
    SparseArray irCodes;

    /**
     * Found by id in initViews; every one of these except numpadButton has a matching entry in
     * irCodes.
     */
    ImageView powerButton, volUpButton, volDownButton, chanelUpButton, chanelDownButton, muteButton, avButton,
            chanelListButton, indexButton, btnOne, btnTwo, btnThree, btnFour, btnFive,
            btnSix, btnSeven, btnEight, btnNine, btnZero,
            buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, menuButton,
            rButton, gButton, yButton, bButton,
            numpadButton;
    /**
     * The numpad button toggles these two panels, making one visible and hiding the other.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    LinearLayout topLayout;

    /**
     * Shown when no emitter is found or when sending throws; created in initViews with the hosting
     * activity.
     */
    ExitDialog errorHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        // The inflated view is kept in a field, so when the fragment's view is created again the
        // same tree is returned, and initViews, the code table and the emitter are not rebuilt.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // sendIrPattern calls hasIrEmitter on this object for every tap; if it were null, that
            // call would land in the NullPointerException branch there.
            irManager3 = IrEmitter.create(context);
            // Errors thrown while querying the emitter are caught here, so the view is still
            // returned.
            try {
                irManager3.hasIrEmitter();
                if (irManager3.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irManager3.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int min = range.getMinFrequency();
                        int max = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return rootView;
    }


    /**
     * Must run after rootView is inflated, since every lookup goes through it. Click listeners are
     * attached only after irCodes is filled. The layout must contain every id used here, because
     * findViewById returns null for a missing id and the setOnClickListener call on it would then
     * throw.
     */
    private void initViews() {
        errorHelper = new ExitDialog(getActivity());
        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
        chanelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        chanelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        avButton = (ImageView) rootView.findViewById(R.id.btn_av);
        chanelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
        indexButton = (ImageView) rootView.findViewById(R.id.index);
        btnOne = (ImageView) rootView.findViewById(R.id.btn_one);
        btnTwo = (ImageView) rootView.findViewById(R.id.btn_two);
        btnThree = (ImageView) rootView.findViewById(R.id.btn_three);
        btnFour = (ImageView) rootView.findViewById(R.id.btn_four);
        btnFive = (ImageView) rootView.findViewById(R.id.btn_five);
        btnSix = (ImageView) rootView.findViewById(R.id.btn_six);
        btnSeven = (ImageView) rootView.findViewById(R.id.btn_seven);
        btnEight = (ImageView) rootView.findViewById(R.id.btn_eight);
        btnNine = (ImageView) rootView.findViewById(R.id.btn_nine);
        btnZero = (ImageView) rootView.findViewById(R.id.btn_zero);

        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);

        buttonsLayoutUpDown = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);

        buttonUp = (ImageView) rootView.findViewById(R.id.button_up);
        buttonLeft = (ImageView) rootView.findViewById(R.id.button_left);
        buttonRight = (ImageView) rootView.findViewById(R.id.button_right);
        buttonDown = (ImageView) rootView.findViewById(R.id.button_down);
        buttonOk = (ImageView) rootView.findViewById(R.id.button_ok);

        menuButton = (ImageView) rootView.findViewById(R.id.menu);

        rButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        gButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        bButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // The top bar is hidden on this screen.
        topLayout.setVisibility(View.GONE);

        // Each put below converts its hex code once, during setup, so a tap only splits and parses
        // the stored decimal string.
        irCodes = new SparseArray();
        // Keys are the same view ids that onClick passes on, so each button finds its pattern by
        // its own id.
        irCodes.put(R.id.voldown, buildIrPattern("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));
        irCodes.put(R.id.volup, buildIrPattern("0000 0067 0022 0002 0152 00ad 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0573 0152 0055 0016 0db7"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 05d5 0155 0055 0016 0e55"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 0067 0022 0002 0152 00ad 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0573 0152 0055 0016 0db7"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 0067 0022 0002 0152 00ad 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0573 0152 0055 0016 0db7"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 0067 0022 0002 0152 00ad 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0573 0152 0055 0016 0db7"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 0067 0022 0002 0152 00ad 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0573 0152 0055 0016 0db7"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));
        irCodes.put(R.id.power, buildIrPattern("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));
        irCodes.put(R.id.menu, buildIrPattern("0000 0067 0022 0002 0152 00ad 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0573 0152 0055 0016 0db7"));

        // The four colour keys go through the same conversion as the other keys.
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0040 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0157 0055 0015 05F9"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0040 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0041 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0040 0016 05FA 0156 0055 0016 05FA"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 05F7 0155 0055 0016 05F7"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0016 05FA"));


        // Arrow and OK keys; sendIrPattern looks them up by the ids onClick passes for the
        // directional pad.
        irCodes.put(R.id.button_up, buildIrPattern("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 0067 0022 0002 0152 00ad 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0573 0152 0055 0016 0db7"));

        // Every button found above, numpad included, routes its taps to onClick.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        chanelListButton.setOnClickListener(this);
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
     * Reads a space-separated hex code: it drops the first word, takes the second as the frequency
     * word, drops the next two, and turns every remaining word into a duration. On success it
     * returns the carrier in hertz followed by the durations, each one followed by a comma. If any
     * parse throws before the result is rebuilt, the exception is swallowed and the input string
     * comes back unchanged; sendIrPattern then fails to parse it and shows its error dialog.
     */
    protected String buildIrPattern(String pattern) {
        try {
            // Turns a hex IR code into "frequency,duration,duration,..." for the emitter
            String[] split = pattern.split(" ");
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
            // removals below would throw on it.
            List<String> numbers = new ArrayList<String>(Arrays.asList(split));
            // Each removal shifts the list, so every remove(0) takes the next word; the order of
            // these four calls decides which word becomes the frequency.
            numbers.remove(0);
            // freq holds the parsed frequency word, not hertz. A zero word makes every duration 0
            // and turns the division below into Infinity as a double, which casts to
            // Integer.MAX_VALUE.
            double freq =  Integer.parseInt(numbers.remove(0), 16);
            numbers.remove(0);
            numbers.remove(0);
            // With a frequency word of 0064 (100), a duration word of 000A (10) becomes round(10 *
            // 100 * 0.241246) = round(241.246) = 241.
            for (int i = 0; i < numbers.size(); i++) {
                int f =  Integer.parseInt(numbers.get(i), 16);
                // Each duration is the hex word times the carrier period, freq * 0.241246
                // microseconds, rounded.
                numbers.set(i, Integer.toString((int) Math.round(f * freq * 0.241246)));
            }
            // The carrier goes at index 0, computed as 1000000 divided by the period and
            // truncated, not rounded. For a frequency word of 100 that is 1000000 / 24.1246 =
            // 41451.46, stored as 41451.
            numbers.add(0, Integer.toString((int) (1000000 / (freq * 0.241246))));
            // Reset only after all parsing has succeeded, so a failure above returns the original
            // text.
            pattern = "";
            for (String nu : numbers) {
                // Leaves a trailing comma; String.split drops the empty last piece, so
                // sendIrPattern sees only the numbers.
                pattern += nu + ",";
            }
        } catch (Exception e) {
        }
        return pattern;
    }

    /**
     * Sends the code for the given view id, then vibrates for 100 ms if the vibration setting is
     * on. The vibration runs even when sending failed, because every send error is caught before
     * it.
     */
    public void onIrButtonPressed(int id) {
        // sendIrPattern handles its own errors; this extra catch stops a failure from skipping the
        // vibration.
        try {
            sendIrPattern(id);
        } catch (Exception e) {
        }
        //vibrate
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists from API 26, so older devices use the duration-only call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                //deprecated in API 26
                v.vibrate(100);
            }
        }
    }

    /**
     * Looks up the stored string for the id, splits it on commas, and sends the first number as
     * the carrier frequency and the rest as the duration array. Without an emitter it shows the
     * dialog, at most once until the cooldown clears. An id with no entry reads back as the text
     * "null"; parsing it throws, and the generic catch handles it, as it does any malformed entry.
     */
    private void sendIrPattern(int id) {
        try {
            if (irManager3.hasIrEmitter()) {
                String data = String.valueOf(irCodes.get(id));
                String[] arrayOfString = data.split(",");
                // One slot fewer than the pieces, because index 0 is the carrier; for
                // "41451,241,240," this gives [241, 240] with a carrier of 41451.
                int[] aa = new int[arrayOfString.length - 1];
                for (int i = 0; i < aa.length; i++) {
                    aa[i] = Integer.parseInt(arrayOfString[i + 1]);
                }
                irManager3.transmit(Integer.parseInt(arrayOfString[0]), aa);
            } else {
                Log.e("LOG", "not supported options");
                // The flag keeps repeated presses within a second from opening the dialog again
                // while it is up.
                if (!inCooldown) {
                    inCooldown = true;
                    errorHelper.show();
                }
                // Scheduled on every press in this branch, on the thread that created the Handler;
                // each task clears the flag one second after its own press.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inCooldown = false;
                    }
                }, 1000);
            }
        }catch(NullPointerException npe){
            errorHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each IR key forwards its own id, which is also its key in irCodes. The numpad key toggles
     * the panels instead of sending anything. Ids with no case here are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.power:
                onIrButtonPressed(R.id.power);
                break;
            case R.id.volup:
                onIrButtonPressed(R.id.volup);
                break;
            case R.id.voldown:
                onIrButtonPressed(R.id.voldown);
                break;
            case R.id.chanel_up:
                onIrButtonPressed(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                onIrButtonPressed(R.id.chanel_down);
                break;
            case R.id.mute:
                onIrButtonPressed(R.id.mute);
                break;
            case R.id.btn_av:
                onIrButtonPressed(R.id.btn_av);
                break;
            case R.id.chanel_list:
                onIrButtonPressed(R.id.chanel_list);
                break;
            case R.id.index:
                onIrButtonPressed(R.id.index);
                break;
            case R.id.btn_one:
                onIrButtonPressed(R.id.btn_one);
                break;
            case R.id.btn_two:
                onIrButtonPressed(R.id.btn_two);
                break;
            case R.id.btn_three:
                onIrButtonPressed(R.id.btn_three);
                break;
            case R.id.btn_four:
                onIrButtonPressed(R.id.btn_four);
                break;
            case R.id.btn_five:
                onIrButtonPressed(R.id.btn_five);
                break;
            case R.id.btn_six:
                onIrButtonPressed(R.id.btn_six);
                break;
            case R.id.btn_seven:
                onIrButtonPressed(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                onIrButtonPressed(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                onIrButtonPressed(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                onIrButtonPressed(R.id.btn_zero);
                break;
            case R.id.button_up:
                onIrButtonPressed(R.id.button_up);
                break;
            case R.id.button_left:
                onIrButtonPressed(R.id.button_left);
                break;
            case R.id.button_right:
                onIrButtonPressed(R.id.button_right);
                break;
            case R.id.button_down:
                onIrButtonPressed(R.id.button_down);
                break;
            case R.id.button_ok:
                onIrButtonPressed(R.id.button_ok);
                break;
            case R.id.r_buttton:
                onIrButtonPressed(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                onIrButtonPressed(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                onIrButtonPressed(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                onIrButtonPressed(R.id.b_buttton);
                break;

            case R.id.menu:
                onIrButtonPressed(R.id.menu);
                break;

            case R.id.numpad_buttton:

                // isShown also requires every ancestor to be visible, so this branch depends on
                // the whole view tree, not only on this panel's own visibility flag.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // Animation errors are ignored, so the visibility swap still completes.
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // In this branch visibility changes before the animations are applied, the
                    // reverse of the order in the branch above.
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
