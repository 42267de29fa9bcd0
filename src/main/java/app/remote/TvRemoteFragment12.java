/*
 * Turns the phone's infrared emitter into a TV remote in which each on-screen key sends one fixed
 * code. The view is inflated once and cached. initViews then binds the keys, builds an
 * id-to-pattern table with buildIrPattern, and registers the fragment as the click listener for
 * every key. onClick sends each code key through pressButton, which calls sendIrCode and then
 * vibrates if the preference is on. sendIrCode splits the stored string and hands it to IrEmitter,
 * or shows the ExitDialog at most once per second when no emitter is present. The numpad key sends
 * nothing and instead swaps the arrow-key panel and the number panel.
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
 * One onClick serves every key registered in initViews. Adding a key therefore needs a
 * findViewById call, a setOnClickListener call, an irCodes entry and a case in onClick, all using
 * the same view id.
 */
public class TvRemoteFragment12 extends Fragment implements View.OnClickListener {

    /**
     * Key views bound in initViews. Their view ids are also the keys of irCodes and the case
     * labels in onClick.
     */
    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView chanelUpButton;
    ImageView chanelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView chanelListButton;
    ImageView indexButton;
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
    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonOk;
    ImageView menuButton;
    ImageView rButton;
    ImageView gButton;
    ImageView numpadButton;
    ImageView yButton;
    ImageView bButton;
    /**
     * Set to GONE in initViews, and nothing else in this fragment changes it.
     */
    LinearLayout topLayout;
    /**
     * The arrow-key panel and the number panel, which the numpad key in onClick switches between.
     */
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;
    /**
     * Created in onCreateView only after initViews has run, so it is null until the first view is
     * built.
     */
    IrEmitter irTransmitter;
    /**
     * Untyped SparseArray keyed by view id. Each value is the comma-separated string built by
     * buildIrPattern, with the carrier frequency first and the pulse durations after it.
     */
    SparseArray irCodes;
    /**
     * Debounce flag for the no-emitter dialog. It is set when the dialog is shown and cleared by a
     * delayed task, so quick repeated taps do not stack dialogs.
     */
    boolean notSupportedWarned = false;
    /**
     * Shown in two cases: when the device has no emitter, and when sending throws.
     */
    ExitDialog errorNotifier;

    /**
     * Cached inflated view. onCreateView reuses it when the fragment's view is created again, so
     * initViews and the code table are built once per fragment instance.
     */
    View rootView;
    /**
     * Re-read on each onCreateView and used for system services, preferences and toasts.
     */
    Context context;

    private void initViews(){

        // Built from the hosting activity, so initViews must run while the fragment is attached.
        errorNotifier = new ExitDialog(getActivity());

        // If an id is missing from activity_haier_1, findViewById returns null and the matching
        // setOnClickListener call below throws inside onCreateView.
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        chanelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);
        btnOne = rootView.findViewById(R.id.btn_one);
        btnTwo = rootView.findViewById(R.id.btn_two);
        btnThree = rootView.findViewById(R.id.btn_three);
        btnFour = rootView.findViewById(R.id.btn_four);
        btnFive = rootView.findViewById(R.id.btn_five);
        btnSix = rootView.findViewById(R.id.btn_six);
        btnSeven = rootView.findViewById(R.id.btn_seven);
        btnEight = rootView.findViewById(R.id.btn_eight);
        btnNine = rootView.findViewById(R.id.btn_nine);
        btnZero = rootView.findViewById(R.id.btn_zero);
        topLayout = rootView.findViewById(R.id.top_layout);
        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);
        buttonUp = rootView.findViewById(R.id.button_up);
        buttonLeft = rootView.findViewById(R.id.button_left);
        buttonRight = rootView.findViewById(R.id.button_right);
        buttonDown = rootView.findViewById(R.id.button_down);
        buttonOk = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);

        topLayout.setVisibility(View.GONE);

        // Each hex string is converted once here, so a key press only splits and parses the stored
        // text. The numpad toggle has no entry because onClick never sends a code for it.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0055 0015 0E42"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0616 0155 0055 0015 0E42"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F8 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E42"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.power, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0055 0015 0E42"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0611 0154 0056 0015 0E52"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0611 0154 0056 0015 0E52"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0611 0154 0056 0015 0E52"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0611 0154 0056 0015 0E52"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0056 0015 0E42"));

        // All thirty keys share this fragment as their listener, including numpad_buttton, which
        // has no code and is handled separately in onClick.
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
     * Looks up the stored string for id and splits it on commas. The first item is sent as the
     * carrier frequency and the rest as the pattern. For "41451,260,520," the split drops the
     * trailing empty item and gives three parts: frequency 41451 and pattern {260, 520}.
     */
    private void sendIrCode(int id){
        try {
            // Checked on every press, so a device without an emitter takes the dialog path instead
            // of transmitting.
            if(irTransmitter.hasIrEmitter()) {
                // For an id with no entry, get returns null and String.valueOf turns it into the
                // text "null". Parsing that text throws NumberFormatException, which the generic
                // catch below handles.
                String codeString = String.valueOf(irCodes.get(id));
                String[] irCodeArray = codeString.split(",");
                // The length is one less than the split because index 0 holds the frequency.
                int[] pattern = new int[irCodeArray.length - 1];
                // Each pattern[i] reads irCodeArray[i + 1] to skip the frequency. With three
                // parts, the loop runs twice.
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(irCodeArray[i + 1]);
                }
                irTransmitter.transmit(Integer.parseInt(irCodeArray[0]), pattern);
            }
            else{
                Log.e("LOG", "not supported options");
                // Only the first press in a quiet spell shows the dialog; later presses in the
                // window only log.
                if(!notSupportedWarned){
                    notSupportedWarned = true;
                    errorNotifier.show();
                }
                // The Handler uses the calling thread's looper, and clicks arrive on the main
                // thread, so the reset runs there as well. Every press posts its own reset, so the
                // flag clears 1000 ms after each press. With taps at 0 ms and 500 ms, the first
                // reset at 1000 ms lets a tap at 1200 ms show the dialog again.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notSupportedWarned = false;
                    }
                }, 1000);
            }
        }
        catch (NullPointerException e) {
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
        catch (Exception e) {
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Re-read on every call because the fragment can be attached to a new host between view
        // creations.
        context = getContext();

        // Only the first call inflates and wires the view. Later calls return the same tree, so
        // the bound fields and irCodes stay valid.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Runs before irTransmitter exists, since initViews only needs rootView and the
            // activity.
            initViews();
            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            irTransmitter = IrEmitter.create(context);
            // Each block here has its own catch, so an exception from the emitter never stops the
            // view from being returned.
            try {
                irTransmitter.hasIrEmitter();
            } catch (Exception e) {

            }
            try {
                if(irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange i : irTransmitter.getCarrierFrequencies()) {
                        i.getMinFrequency();
                        i.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }
        }

        return rootView;
    }




    // Converts a Pronto hex code into "frequency,duration,duration,..."; on failure the input is returned unchanged
    protected String buildIrPattern(String rawCode)
    {
        // Starts as the input, so any parse failure below makes the method return rawCode
        // unchanged. sendIrCode then fails to parse that text and shows the error dialog.
        String irCodeToSend = rawCode;
        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
            // remove and add calls below would throw on it.
            List<String> splitCode = new ArrayList<String>(Arrays.asList(rawCode.split(" ")));
            // Drops the first word. The second word, now at index 0, is then read as the frequency
            // word, and the next two are dropped, leaving only the duration words.
            splitCode.remove(0);

            // remove returns the word it takes out, so this reads and discards the frequency word
            // in one step. Parsing with radix 16 throws on non-hex text and sends control to the
            // catch.
            int frequencyCode = Integer.parseInt(splitCode.remove(0), 16);
            splitCode.remove(0);
            splitCode.remove(0);
            // Each duration word is read as hex and multiplied by 26. For example, 000A becomes 10
            // * 26 = 260 and 0014 becomes 20 * 26 = 520.
            for(int i = 0; i < splitCode.size(); i++) {
                splitCode.set(i, Integer.toString(Integer.parseInt(splitCode.get(i), 16) * 26));
            }
            // With frequency word 0064, frequencyCode is 100, and 1000000 / (100 * 0.241246) ≈
            // 41451.46, which the cast below truncates to 41451. A word of 0000 divides by zero in
            // double arithmetic and gives Infinity; the int cast turns that into Integer.MAX_VALUE
            // rather than throwing.
            double convertedCode = (1000000 / ((double)frequencyCode * 0.241246));
            // Inserted at the front so sendIrCode can read index 0 as the carrier frequency.
            splitCode.add(0, Integer.toString((int)convertedCode));
            String[] irCode = splitCode.toArray(new String[0]);
            // Every item, the last included, gets a comma after it, giving for example
            // "41451,260,520,". String.split drops the trailing empty item, so sendIrCode sees no
            // extra element.
            irCodeToSend = "";
            for (String s : irCode)
            {
                irCodeToSend += s + ",";
            }
        }
        catch (Exception e){

        }
        return irCodeToSend;
    }
    /**
     * Sends the code and then gives haptic feedback. Vibration depends only on the preference, not
     * on whether the send worked, so taps still buzz on a phone without an emitter.
     */
    public void pressButton(int id){
        try {
            sendIrCode(id);
        } catch (Exception e) {

        }

        // The preference is read on each press, so changing the setting applies to the next tap
        // without rebuilding the view.
        if(AppPrefs.getInstance(context).isVibrationOn()){
            // VIBRATE PHONE
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // From API 26 the one-shot VibrationEffect form is used, and older devices take the
            // plain duration call. Both vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                //deprecated in API 26
                v.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each code key calls pressButton with its own id, which is also its irCodes key. A view
        // id with no case here does nothing.
        switch(v.getId()) {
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
            case R.id.y_buttton:
                pressButton(R.id.y_buttton);

                break;
            case R.id.b_buttton:
                pressButton(R.id.b_buttton);

                break;
            // Sends no code; it swaps which of the arrow panel and the number panel is visible.
            case R.id.numpad_buttton:
                // isShown is true only when the panel and all its ancestors are visible, so this
                // tests which panel is currently on screen.
                if(buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // The animations come from static fields of ST_Select_IR_TV_BrandST. The try
                    // keeps a failing animation from blocking the panel swap.
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    // Set after the guarded block, so the number panel ends up visible however the
                    // try finished.
                    numbersLayout.setVisibility(View.VISIBLE);
                }
                else{
                    // Reverse swap: both visibilities are set first and the fade animations are
                    // started afterwards, so an animation failure still leaves the panels
                    // switched.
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
