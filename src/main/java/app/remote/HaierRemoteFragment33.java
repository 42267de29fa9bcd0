/*
 * Shows an infrared TV remote screen and turns button taps into IR transmissions. On the first
 * onCreateView the layout is inflated and bindViews runs: it finds about thirty image buttons,
 * converts each hex IR code through buildPattern into a "frequency,duration,..." string stored
 * under that button's view id, and registers the fragment as every button's click listener. A tap
 * goes from onClick to onKeyPressed, then to sendIrCode, which parses the stored string and passes
 * it to the IrEmitter, and then to an optional vibration. The numpad button sends nothing and
 * instead swaps the direction-pad panel for the number panel. bindViews must run before
 * irTransmitter is created, and both must be in place before any tap is handled.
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

import androidx.annotation.NonNull;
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
 * One onClick handles every button because the fragment itself is the listener, and the view id
 * doubles as the key into irCodes.
 */
public class HaierRemoteFragment33 extends Fragment implements View.OnClickListener {
    /**
     * Kept across onCreateView calls, so the layout, bindings and code table are built only once
     * per fragment instance and later calls return this same view.
     */
    View rootView;
    /**
     * Taken from getContext() on each onCreateView and used for toasts, preferences and the
     * vibrator, so it is null before the first onCreateView.
     */
    Context context;
    /**
     * Assigned in onCreateView only after bindViews, so a tap handled before then reaches
     * sendIrCode's NullPointerException branch.
     */
    IrEmitter irTransmitter;
    /**
     * A raw SparseArray keyed by view id whose values are the strings from buildPattern; get
     * returns Object here, which is why sendIrCode passes the value through String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Created in bindViews from getActivity(). It is shown when no emitter exists and on any error
     * in sendIrCode.
     */
    ExitDialog errorNotifier;
    /**
     * Stops the no-emitter dialog from being shown again by taps that come within about a second
     * of each other; only touched from click handling and a Handler callback.
     */
    boolean busy = false;
    /**
     * Set to GONE in bindViews and never shown again in this class.
     */
    LinearLayout topLayout;
    /**
     * Toggled against numbersLayout by the numpad button; after each toggle exactly one of the two
     * is VISIBLE.
     */
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;

    //Buttons
    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonOk;
    ImageView menu;
    ImageView rButton;
    ImageView gButton;
    ImageView bButton;
    ImageView yButton;
    ImageView chanelUp;
    ImageView chanelDown;
    ImageView mute;
    ImageView btnAv;
    ImageView chanelList;
    ImageView index;
    ImageView btnOne;
    ImageView btnTwo;
    ImageView btnThree;
    ImageView btnFour;
    ImageView btnFive;
    ImageView btnSix;
    ImageView btnSeven;
    ImageView btnEight;
    ImageView btnNine;
    ImageView btnZero;
    ImageView power;
    ImageView volUp;
    ImageView volDown;
    /**
     * The only bound button that has no entry in irCodes; onClick handles it as a panel switch
     * instead of a key press.
     */
    ImageView numpadButton;


    /**
     * Must run after rootView is inflated. A missing id gives null, which fails at
     * setOnClickListener, and a view of another type fails at the cast.
     */
    private void bindViews() {
        errorNotifier = new ExitDialog(getActivity());

        power = (ImageView) rootView.findViewById(R.id.power);
        volDown = (ImageView) rootView.findViewById(R.id.voldown);
        volUp = (ImageView) rootView.findViewById(R.id.volup);
        chanelUp = (ImageView) rootView.findViewById(R.id.chanel_up);
        chanelDown = (ImageView) rootView.findViewById(R.id.chanel_down);
        mute = (ImageView) rootView.findViewById(R.id.mute);
        btnAv = (ImageView) rootView.findViewById(R.id.btn_av);
        chanelList = (ImageView) rootView.findViewById(R.id.chanel_list);
        index = (ImageView) rootView.findViewById(R.id.index);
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
        menu = (ImageView) rootView.findViewById(R.id.menu);
        rButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        gButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        bButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // The top layout is hidden before any code is loaded, so the screen opens with it already
        // gone.
        topLayout.setVisibility(View.GONE);

        // Codes are stored under the same ids as their views, so onClick can pass a view id
        // straight to sendIrCode with no separate mapping.
        irCodes = new SparseArray<String>();
        // Each code is converted once at bind time rather than on every press, so a tap only has
        // to split a comma string.
        irCodes.put(R.id.voldown, buildPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0157 0055 0015 0623"));
        irCodes.put(R.id.volup, buildPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0623 0156 0055 0015 0E47"));
        irCodes.put(R.id.chanel_up, buildPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0015 0E47"));
        irCodes.put(R.id.chanel_down, buildPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0016 0015 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0015 0E48"));
        irCodes.put(R.id.mute, buildPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0016 0623"));
        irCodes.put(R.id.btn_av, buildPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F"));
        irCodes.put(R.id.chanel_list, buildPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F8 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_one, buildPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 0623 0156 0055 0015 0E47"));
        irCodes.put(R.id.btn_two, buildPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0015 0E48"));
        irCodes.put(R.id.btn_three, buildPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0015 0E46"));
        irCodes.put(R.id.btn_four, buildPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0623 0156 0055 0015 0E47"));
        irCodes.put(R.id.btn_five, buildPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0016 0E44"));
        irCodes.put(R.id.btn_six, buildPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0016 0E45"));
        irCodes.put(R.id.btn_seven, buildPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0016 0E44"));
        irCodes.put(R.id.btn_eight, buildPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 0623 0156 0055 0016 0E46"));
        irCodes.put(R.id.btn_nine, buildPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0015 0621"));
        irCodes.put(R.id.btn_zero, buildPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0016 0623"));
        irCodes.put(R.id.power, buildPattern("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0622 0156 0055 0016 0622"));
        irCodes.put(R.id.menu, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0016 0015 0040 0015 0621 0155 0055 0016 0E42"));
        irCodes.put(R.id.r_buttton, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0156 0055 0015 0E4A"));
        irCodes.put(R.id.g_buttton, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0156 0055 0015 0E4A"));
        irCodes.put(R.id.y_buttton, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0156 0055 0015 0E4A"));
        irCodes.put(R.id.b_buttton, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05D1 0156 0055 0015 0E4A"));
        irCodes.put(R.id.button_up, buildPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0015 0E47"));
        irCodes.put(R.id.button_left, buildPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0157 0055 0015 0623"));
        irCodes.put(R.id.button_right, buildPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0623 0156 0055 0015 0E47"));
        irCodes.put(R.id.button_down, buildPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0016 0015 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0015 0E48"));
        irCodes.put(R.id.button_ok, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05D3 0156 0055 0015 0E4F"));


        // Every view that has a code, plus the numpad button, gets this fragment as listener; a
        // code whose view had no listener would never be sent.
        chanelUp.setOnClickListener(this);
        chanelDown.setOnClickListener(this);
        mute.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        chanelList.setOnClickListener(this);
        index.setOnClickListener(this);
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
        power.setOnClickListener(this);
        volDown.setOnClickListener(this);
        volUp.setOnClickListener(this);
        buttonUp.setOnClickListener(this);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
        buttonDown.setOnClickListener(this);
        buttonOk.setOnClickListener(this);
        menu.setOnClickListener(this);
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);

    }

    /**
     * Looks up the string stored for a view id, splits it into a carrier frequency and a duration
     * array, and transmits it. Example: "41451,416,832," gives frequency 41451 and the array [416,
     * 832].
     */
    private void sendIrCode(int irCodeIndex) {
        try {
            // Checked on every press, so a device without an emitter takes the dialog path and
            // never reaches the parsing below.
            if (irTransmitter.hasIrEmitter()) {
                // The trailing comma from buildPattern adds no empty element, because String.split
                // drops trailing empty strings. An id with no entry gives null, which becomes
                // "null" and then fails parseInt below.
                String[] pat = String.valueOf(irCodes.get(irCodeIndex)).split(",");
                // One element shorter than the split result, because element 0 is the frequency
                // and the rest are durations.
                int[] intPattern = new int[pat.length - 1];
                // Index i in the output reads i + 1 in the input, which skips the frequency.
                for (int i = 0; i < pat.length - 1; i += 1) {
                    intPattern[i] = Integer.parseInt(pat[i + 1]);
                }
                // If buildPattern returned its input unchanged, pat holds the whole
                // space-separated string and this parseInt throws, so the catch below runs.
                irTransmitter.transmit(Integer.parseInt(pat[0]), intPattern);
            } else {
                Log.e("LOG", "not supported options");
                // The dialog shows only when busy is false; the first press sets busy, so repeat
                // presses within the delay add no second dialog.
                if (!busy) {
                    busy = true;
                    errorNotifier.show();
                }
                // Posted on every no-emitter press, even when the dialog was skipped, so busy
                // clears one second after the latest press; the Handler uses the looper of the
                // calling thread, which is the UI thread for clicks.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        busy = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Reached when, for example, irTransmitter or the stored value is null; unlike the
            // branch above, this path does not check busy before showing the dialog.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            // Covers parse failures such as NumberFormatException from a malformed or missing code
            // string, and anything thrown by the transmit call.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs every time the fragment's view is needed, but builds views, codes and the emitter only
     * on the first call for this instance.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Refreshed before the null check, so a reattached fragment uses its current context even
        // though the view is reused.
        context = getContext();

        // Later calls skip inflation and binding, which keeps the buttons' listeners and the
        // irCodes table from the first build.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // bindViews builds irCodes and the listeners here, before irTransmitter exists; taps
            // can only arrive after this method returns.
            bindViews();

            ConsumerIrManager mCIR = (ConsumerIrManager)
                    context.getSystemService(Context.CONSUMER_IR_SERVICE);

            // Creates the emitter wrapper that sendIrCode later uses for hasIrEmitter and
            // transmit.
            irTransmitter = IrEmitter.create(context);
            // Any exception from querying the emitter is swallowed, so the view is still returned.
            try {
                boolean hasIrEmitter = irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies()) {

                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }

        }

        // Inflated with attachToRoot false, so the caller attaches it and the same cached view
        // comes back on every call.
        return rootView;
    }

    // Converts a hex IR code into "frequency,duration,duration,..." form;
    // on a parse error the input is returned unchanged.
    protected String buildPattern(String irDataAsString) {
        // Example input "0000 0064 0001 0001 0010 0020": the first, third and fourth tokens are
        // dropped, 0x64 is the frequency, and 0x10 and 0x20 become 416 and 832, giving
        // "41451,416,832,".
        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
            // remove calls below would throw on it.
            List<String> pattern = new ArrayList<>(Arrays.asList(irDataAsString.split(" ")));
            pattern.remove(0);
            // The second token, read as hex, is the frequency input; after the removal above it
            // sits at index 0.
            int frequency = Integer.parseInt(pattern.remove(0), 16);
            // The next two tokens are discarded without being read, so only the durations remain
            // in the list.
            pattern.remove(0);
            pattern.remove(0);

            // Each remaining hex token is multiplied by 26 in place, for example "0010" becomes 16
            // * 26 = 416. A non-hex token throws, and the catch below returns the input unchanged.
            for (int i = 0; i < pattern.size(); i += 1) {
                pattern.set(i, Integer.toString(Integer.parseInt(pattern.get(i), 16) * 26));
            }

            // For a frequency token of 0x64 (100) this is 1000000 / 24.1246, about 41451.6, which
            // the int cast truncates to 41451. A zero token divides by 0.0 and gives Infinity,
            // which casts to Integer.MAX_VALUE. The result goes in front of the durations.
            pattern.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));
            // Each value is followed by a comma, so the result always ends with one; sendIrCode
            // relies on split dropping that trailing empty part.
            String irCodeItem = "";
            for (String code : pattern) {
                irCodeItem += code + ",";
            }
            return irCodeItem;
        } catch (Exception e) {
            return irDataAsString;
        }
    }

    /**
     * Public entry for a key press by view id: transmits first, then vibrates if the preference is
     * on.
     */
    public void onKeyPressed(int index) {

        try {
            // sendIrCode catches its own exceptions; this outer catch stops anything left over
            // from skipping the vibration below.
            sendIrCode(index);
        } catch (Exception ignore) {
        }
        // Read from preferences on every press, so changing the setting takes effect on the next
        // tap; the vibration runs whether or not the transmit worked.
        boolean isVibration = AppPrefs.getInstance(context).isVibrationOn();
        if (isVibration) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // API 26 and up use a 100 ms one-shot VibrationEffect; older versions use the
            // long-based vibrate call with the same duration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(
                        100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }

    }

    /**
     * Maps each clicked view id to the same id passed to onKeyPressed, except the numpad button,
     * which switches panels.
     */
    @Override
    public void onClick(View v) {
        // An id not listed here does nothing, so a new button needs a case here, a listener and an
        // irCodes entry.
        switch (v.getId()) {
            case R.id.voldown:
                onKeyPressed(R.id.voldown);
                break;
            case R.id.volup:
                onKeyPressed(R.id.volup);
                break;
            case R.id.mute:
                onKeyPressed(R.id.mute);
                break;
            case R.id.chanel_up:
                onKeyPressed(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                onKeyPressed(R.id.chanel_down);
                break;
            case R.id.power:
                onKeyPressed(R.id.power);
                break;
            case R.id.btn_av:
                onKeyPressed(R.id.btn_av);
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
            case R.id.index:
                onKeyPressed(R.id.index);
                break;
            case R.id.chanel_list:
                onKeyPressed(R.id.chanel_list);
                break;
            case R.id.numpad_buttton:
                // isShown is also false when an ancestor is hidden, and in that case the else
                // branch runs and makes the direction panel VISIBLE.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // Visibility is set outside the try, so the panels still switch even if the
                    // shared animations throw, for example when they have not been created.
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ignored) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // Reverse of the branch above: the direction panel comes back and the number
                    // panel is hidden before the animations are applied.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ignored) {
                    }
                }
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
        }
    }
}
