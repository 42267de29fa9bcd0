/*
 * Drives a TV remote screen. It inflates a layout of image buttons and maps each button's view id
 * to an IR pattern string built from a space-separated hex code. On a click it sends that pattern
 * through an IrEmitter and then vibrates if the preference allows. onCreateView inflates the view
 * once and caches it in rootView. It calls initViews to find views, fill irCodes and register this
 * fragment as the single click listener, and only after that creates irManager. sendIrCode needs
 * both irCodes and irManager, and catches its own failures, reporting them with an ExitDialog and
 * a toast. The numpad button switches between the arrow pad and the number pad instead of sending
 * a code.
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

public class HaierRemoteFragment34 extends Fragment implements View.OnClickListener {
    /**
     * Dialog shown when no IR emitter is found or a send fails. initViews builds it from the host
     * activity, so it exists before any click can reach sendIrCode.
     */
    ExitDialog errorNotifier;
    /**
     * Assigned in onCreateView right after initViews. sendIrCode asks it whether an emitter exists
     * and transmits through it.
     */
    IrEmitter irManager;
    /**
     * Inflated once and then kept. Later onCreateView calls return this same instance and skip
     * initViews and the emitter setup.
     */
    View rootView;
    /**
     * Reassigned to the host activity on every onCreateView call. Used for the toasts, the
     * preferences lookup and the vibrator service.
     */
    Context context;
    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton, avButton, chanelListButton, indexButton,
            oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, zeroButton,
            upButton, leftButton,
            rightButton, downButton, okButton, menuButton, redButton, greenButton, numpadButton, yellowButton, blueButton;
    RelativeLayout upDownButtonsLayout, numbersLayout;
    LinearLayout topLayout;

    /**
     * Each constant equals a view id in the layout, so onClick can switch on v.getId() and pass
     * that same value to pressKey as the irCodes key.
     */
    static final int POWER_KEY = R.id.power;
    static final int VOLUME_DOWN_KEY = R.id.voldown;
    static final int VOLUME_UP_KEY = R.id.volup;
    static final int CHANEL_UP_KEY = R.id.chanel_up;
    static final int CHANEL_DOWN_KEY = R.id.chanel_down;
    static final int MUTE_KEY = R.id.mute;
    static final int AV_KEY = R.id.btn_av;
    static final int CHANEL_LIST_KEY = R.id.chanel_list;
    static final int INDEX_KEY = R.id.index;
    static final int ONE_KEY = R.id.btn_one;
    static final int TWO_KEY = R.id.btn_two;
    static final int THREE_KEY = R.id.btn_three;
    static final int FOUR_KEY = R.id.btn_four;
    static final int FIVE_KEY = R.id.btn_five;
    static final int SIX_KEY = R.id.btn_six;
    static final int SEVEN_KEY = R.id.btn_seven;
    static final int EIGHT_KEY = R.id.btn_eight;
    static final int NINE_KEY = R.id.btn_nine;
    static final int ZERO_KEY = R.id.btn_zero;
    static final int UP_KEY = R.id.button_up;
    static final int LEFT_KEY = R.id.button_left;
    static final int RIGHT_KEY = R.id.button_right;
    static final int DOWN_KEY = R.id.button_down;
    static final int OK_KEY = R.id.button_ok;
    static final int MENU_KEY = R.id.menu;
    static final int RED_KEY = R.id.r_buttton;
    static final int GREEN_KEY = R.id.g_buttton;
    /**
     * Unlike the other ids, this one gets no irCodes entry. onClick handles it by swapping layouts
     * and never calls pressKey for it.
     */
    static final int NUMPAD_KEY = R.id.numpad_buttton;
    static final int YELLOW_KEY = R.id.y_buttton;
    static final int BLUE_KEY = R.id.b_buttton;

    /**
     * Raw SparseArray from view id to the comma-separated string that buildIrPattern returns:
     * frequency first, then durations. A key that was never put here makes get return null.
     */
    SparseArray irCodes;
    /**
     * True while a repeat of the no-emitter dialog is held back. sendIrCode sets it when it shows
     * the dialog, and a delayed task clears it.
     */
    boolean cooldown = false;


    /**
     * Must run after rootView is inflated, because every lookup searches it. If an id is missing
     * from the layout, findViewById yields null, and the setOnClickListener calls at the end would
     * then throw.
     */
    private void initViews() {
        // Built from getActivity(), so the fragment has to be attached when this runs.
        errorNotifier = new ExitDialog(getActivity());

        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
        chanelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        chanelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        avButton = (ImageView) rootView.findViewById(R.id.btn_av);
        chanelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
        indexButton = (ImageView) rootView.findViewById(R.id.index);
        oneButton = (ImageView) rootView.findViewById(R.id.btn_one);
        twoButton = (ImageView) rootView.findViewById(R.id.btn_two);
        threeButton = (ImageView) rootView.findViewById(R.id.btn_three);
        fourButton = (ImageView) rootView.findViewById(R.id.btn_four);
        fiveButton = (ImageView) rootView.findViewById(R.id.btn_five);
        sixButton = (ImageView) rootView.findViewById(R.id.btn_six);
        sevenButton = (ImageView) rootView.findViewById(R.id.btn_seven);
        eightButton = (ImageView) rootView.findViewById(R.id.btn_eight);
        nineButton = (ImageView) rootView.findViewById(R.id.btn_nine);
        zeroButton = (ImageView) rootView.findViewById(R.id.btn_zero);
        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);

        upDownButtonsLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);
        upButton = (ImageView) rootView.findViewById(R.id.button_up);
        leftButton = (ImageView) rootView.findViewById(R.id.button_left);
        rightButton = (ImageView) rootView.findViewById(R.id.button_right);
        downButton = (ImageView) rootView.findViewById(R.id.button_down);
        okButton = (ImageView) rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView) rootView.findViewById(R.id.menu);
        redButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);


        // The top row of the inflated layout is hidden on this remote; its views are not looked up
        // here.
        topLayout.setVisibility(View.GONE);

        // Every pattern is converted once here, so a press only splits a ready string. A code that
        // buildIrPattern cannot parse is stored unchanged, with its spaces. That text fails in
        // sendIrCode's parseInt, and the generic catch there reports it.
        irCodes = new SparseArray();

        irCodes.put(VOLUME_DOWN_KEY, buildIrPattern
                ("0000 006D 0000 0022 0151 00A9 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0016 0015 0015 0015 0040 0015 003F 0015 0040 0015 0015 0015 0015 0015 0015 0015 003F 0015 0040 0015 0015 0015 0015 0015 0015 0015 003F 0015 0016 0015 003F 0015 0015 0015 003F 0015 0015 0015 0040 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05B8"));

        irCodes.put(VOLUME_UP_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0015 0016 0015 0016 0015 0016 0015 0015 0015 0015 0015 0016 0015 0016 0015 0040 0015 0040 0015 0040 0015 0016 0015 0016 0015 0015 0015 0040 0015 0040 0015 0016 0015 0040 0015 0040 0015 0015 0015 0016 0015 0040 0015 0015 0015 0040 0015 0016 0015 0016 0015 0015 0015 0040 0015 0040 0015 0016 0015 0040 0015 0015 0015 0040 0015 05BE"));

        irCodes.put(CHANEL_UP_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0015 0015 0015 0016 0015 0015 0015 0016 0015 0015 0015 0016 0015 0016 0015 0040 0015 0040 0015 0040 0015 0016 0015 0015 0015 0015 0015 0040 0015 0040 0015 0016 0015 0015 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0016 0015 05BD"));

        irCodes.put(CHANEL_DOWN_KEY, buildIrPattern
                ("0000 006D 0000 0022 0152 00A9 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 003F 0015 003F 0015 0015 0015 0016 0015 0015 0015 003F 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 003F 0015 003F 0015 003F 0015 0040 0015 003F 0015 003F 0015 0015 0015 05B9"));

        irCodes.put(MUTE_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05C5"));

        irCodes.put(AV_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0015 0015 0015 0016 0015 0015 0015 0015 0015 0015 0016 0015 0015 0015 0015 0040 0015 003F 0015 0040 0015 0015 0015 0015 0015 0016 0015 003F 0015 0040 0015 0015 0015 0015 0016 003F 0015 0015 0015 0016 0015 003F 0015 0015 0016 0015 0015 0015 0015 0040 0015 0015 0015 003F 0016 003F 0015 0015 0015 0040 0015 003F 0016 003F 0015 05BE"));

        irCodes.put(CHANEL_LIST_KEY, buildIrPattern
                ("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));

        irCodes.put(INDEX_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 05C5"));

        irCodes.put(ONE_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 05C5"));

        irCodes.put(TWO_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 05C5"));

        irCodes.put(THREE_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 05C5"));

        irCodes.put(FOUR_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 05C5"));

        irCodes.put(FIVE_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 05C5"));

        irCodes.put(SIX_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 05C5"));

        irCodes.put(SEVEN_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 05C5"));

        irCodes.put(EIGHT_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 05C5"));

        irCodes.put(NINE_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05C5"));

        irCodes.put(ZERO_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05C5"));

        irCodes.put(POWER_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 05C4"));

        irCodes.put(MENU_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 05C5"));

        irCodes.put(RED_KEY, buildIrPattern
                ("0000 006D 0000 0022 0154 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 05C4"));

        irCodes.put(GREEN_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 05C5"));

        irCodes.put(YELLOW_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 05C4"));

        irCodes.put(BLUE_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 05C4"));

        irCodes.put(UP_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 05C5"));

        irCodes.put(LEFT_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 003F 0014 0014 0014 003F 0014 05C5"));

        irCodes.put(RIGHT_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 003F 0014 05C5"));

        irCodes.put(DOWN_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 05C5"));

        irCodes.put(OK_KEY, buildIrPattern
                ("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 003F 0014 0014 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 0014 0014 003F 0014 0014 0014 003F 0014 05C5"));

        // Every button, the numpad one included, sends its clicks to onClick on this fragment.
        // onClick tells them apart by view id.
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
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }


    /**
     * Splits the stored string on commas. Element 0 becomes the carrier frequency, and elements 1
     * to n-1 fill an int array of length n-1. For example, "41451,546,260," gives frequency 41451
     * and durations {546, 260}.
     */
    private void sendIrCode(int keyCode) {
        try {
            if (irManager.hasIrEmitter()) {
                // For an id with no entry, get returns null and String.valueOf turns it into
                // "null". That is a one-element array whose parseInt below throws
                // NumberFormatException, which the generic catch handles.
                String[] irCodeSplitted = String.valueOf(irCodes.get(keyCode)).split(",");
                int irCodeLength = irCodeSplitted.length;
                // String.split drops trailing empty strings, so the trailing comma from
                // buildIrPattern adds no empty element for parseInt to reject.
                int[] irCode = new int[irCodeLength - 1];
                for (int i = 0; i < irCodeLength - 1; i++) {
                    irCode[i] = Integer.parseInt(irCodeSplitted[i + 1]);
                }
                irManager.transmit(Integer.parseInt(irCodeSplitted[0]), irCode);
            } else {
                Log.e("LOG", "not supported options");
                // The dialog is shown only when cooldown is false, so quick taps on a device
                // without an emitter do not stack dialogs.
                if (!cooldown) {
                    cooldown = true;
                    errorNotifier.show();
                }

                // A reset is posted on every press without an emitter, even when no dialog is
                // shown. Example: a tap at 0 ms shows the dialog, a tap at 500 ms is muted, and
                // the reset posted at 0 ms clears the flag at 1000 ms, so a tap at 1200 ms shows
                // the dialog again. The no-argument Handler binds to the calling thread's looper,
                // which for clicks is the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cooldown = false;
                    }
                }, 1000);
            }

        } catch (NullPointerException e) {
            // Both catch blocks react the same way: they show the dialog and a long toast with the
            // generic error string. A failed lookup or parse therefore never leaves sendIrCode.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Refreshed before the null check, so a reused rootView still works with the current
        // activity's context.
        context = getActivity();

        // The null check makes setup happen once per fragment instance. A recreated view returns
        // the cached hierarchy, with its listeners and irCodes already in place.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            ConsumerIrManager mCIR;
            mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created after initViews, so irCodes is complete by the time the emitter exists and
            // the view is returned to receive clicks.
            irManager = IrEmitter.create(context);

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
        // The same cached view is returned whether or not this call inflated it.
        return rootView;
    }


    // Converts a Pronto hex code into "frequency,duration,duration,..."; on a parse error the input is returned unchanged.
    protected String buildIrPattern(String genericIrPattern) {
        // Starts as the input, so if any step below throws, the caller gets back the original text
        // unchanged.
        String finalPattern = genericIrPattern;
        try {
            // Copied into an ArrayList because the fixed-size list from Arrays.asList does not
            // support the remove and add calls below.
            List<String> patternDataList = new ArrayList<String>(Arrays.asList(genericIrPattern.split(" ")));
            // The first word is dropped. The next word is parsed as hex into freq, and the two
            // after it are dropped, so the list then holds only duration words. An input with
            // fewer than four words throws here, and the catch returns it as is.
            patternDataList.remove(0);
            int freq;
            double tick;
            freq = Integer.parseInt(patternDataList.remove(0), 16);
            patternDataList.remove(0);
            patternDataList.remove(0);
            String num;
            // Each remaining word is parsed as hex and multiplied by 26. For example, "000A"
            // becomes 10 and then 260. The largest four-digit word, "FFFF", gives 65535 × 26 =
            // 1703910, well inside int range.
            for (int i = 0; i < patternDataList.size(); i++) {
                num = Integer.toString(Integer.parseInt(patternDataList.get(i), 16) * 26);
                patternDataList.set(i, num);
            }
            // Example: a freq word of "0064" gives freq 100, so 100 × 0.241246 = 24.1246 and
            // 1000000 / 24.1246 ≈ 41451.5. A freq of zero makes the divisor 0.0, which gives
            // Infinity in floating point rather than an exception.
            tick = 1000000d / (freq * 0.241246);
            // The cast truncates toward zero, so 41451.5 becomes 41451. Infinity would become
            // Integer.MAX_VALUE.
            int countIrSignal = (int) tick;
            String firstElement = Integer.toString(countIrSignal);
            // The frequency is put at index 0, because sendIrCode reads the carrier frequency from
            // the first comma-separated element.
            patternDataList.add(0, firstElement);
            finalPattern = "";
            // Every element, the last included, is followed by a comma. For example, the list
            // [41451, 260] yields "41451,260,".
            for (String irPatternElement : patternDataList) {
                finalPattern += irPatternElement + ",";
            }
        } catch (Exception e) {
        }
        return finalPattern;
    }


    /**
     * Public entry for one key press: it sends the code, then vibrates if the preference is on.
     * The vibration runs whether or not the send worked, since sendIrCode handles its own errors
     * and the outer try ignores anything else.
     */
    public void pressKey(int keyID) {

        try {
            sendIrCode(keyID);
        } catch (Exception e) {
        }


        // The preference is read on every press, so a change takes effect at the next tap.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect requires API 26. Older versions use the deprecated vibrate(long)
            // with the same 100 ms length.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each IR key case forwards its own view id to pressKey. The numpad case only toggles
        // which button group is visible, and ids with no case do nothing.
        switch (v.getId()) {
            case POWER_KEY:
                pressKey(POWER_KEY);
                break;
            case VOLUME_DOWN_KEY:
                pressKey(VOLUME_DOWN_KEY);
                break;
            case VOLUME_UP_KEY:
                pressKey(VOLUME_UP_KEY);
                break;
            case CHANEL_UP_KEY:
                pressKey(CHANEL_UP_KEY);
                break;
            case CHANEL_DOWN_KEY:
                pressKey(CHANEL_DOWN_KEY);
                break;
            case MUTE_KEY:
                pressKey(MUTE_KEY);
                break;
            case AV_KEY:
                pressKey(AV_KEY);
                break;
            case CHANEL_LIST_KEY:
                pressKey(CHANEL_LIST_KEY);
                break;
            case INDEX_KEY:
                pressKey(INDEX_KEY);
                break;
            case ONE_KEY:
                pressKey(ONE_KEY);
                break;
            case TWO_KEY:
                pressKey(TWO_KEY);
                break;
            case THREE_KEY:
                pressKey(THREE_KEY);
                break;
            case FOUR_KEY:
                pressKey(FOUR_KEY);
                break;
            case FIVE_KEY:
                pressKey(FIVE_KEY);
                break;
            case SIX_KEY:
                pressKey(SIX_KEY);
                break;
            case SEVEN_KEY:
                pressKey(SEVEN_KEY);
                break;
            case EIGHT_KEY:
                pressKey(EIGHT_KEY);
                break;
            case NINE_KEY:
                pressKey(NINE_KEY);
                break;
            case ZERO_KEY:
                pressKey(ZERO_KEY);
                break;
            case UP_KEY:
                pressKey(UP_KEY);
                break;
            case LEFT_KEY:
                pressKey(LEFT_KEY);
                break;
            case RIGHT_KEY:
                pressKey(RIGHT_KEY);
                break;
            case DOWN_KEY:
                pressKey(DOWN_KEY);
                break;
            case OK_KEY:
                pressKey(OK_KEY);
                break;
            case MENU_KEY:
                pressKey(MENU_KEY);
                break;
            case RED_KEY:
                pressKey(RED_KEY);
                break;
            case GREEN_KEY:
                pressKey(GREEN_KEY);
                break;
            case YELLOW_KEY:
                pressKey(YELLOW_KEY);
                break;
            case BLUE_KEY:
                pressKey(BLUE_KEY);
                break;
            case NUMPAD_KEY:
                // isShown is true only when the view and all its ancestors are visible and the
                // view is attached. When the arrow pad is on screen, the branch swaps it out for
                // the number pad with fades.
                if (upDownButtonsLayout.isShown()) {
                    upDownButtonsLayout.setVisibility(View.GONE);
                    try {
                        // The animations come from static fields of another class. Any exception
                        // from starting them is ignored, so the visibility change still takes
                        // effect.
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reached whenever the arrow pad is not shown. It restores the arrow pad and
                    // hides the number pad before trying the fade animations.
                    upDownButtonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }
}
