/*
 * Shows a TV remote screen whose buttons send infrared patterns through `IrEmitter`. When the view
 * is first created, `initViews` looks up every button and stores one pre-converted pattern string
 * per button view id in `irCodes`, produced by `buildIrFrames`. A tap flows `onClick` →
 * `onKeyPressed` → `sendIrCode`, which splits the stored string into a frequency and a duration
 * array and transmits it. Without an emitter, it shows an error dialog guarded by the shared
 * `notSupportedShown` flag. The numpad button does not transmit: it swaps the d-pad panel and the
 * number panel.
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
 * One listener instance, the fragment itself, serves every button, so all taps are routed through
 * the single `onClick` switch below.
 */
public class HaierRemoteFragment11 extends Fragment implements View.OnClickListener {

    /**
     * These view fields stay null until `onCreateView` inflates `rootView` and calls `initViews`,
     * which fills them all in one pass.
     */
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
    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView chanelUpButton;
    ImageView chanelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView chanelListButton;
    ImageView indexButton;
    ImageView dpadUpButton;
    ImageView dpadLeftButton;
    ImageView dpadRightButton;
    ImageView dpadDownButton;
    ImageView dpadOkButton;
    ImageView menuButton;
    /**
     * The two panels the numpad button alternates between: exactly one of them is visible after
     * each toggle in `onClick`.
     */
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;
    ImageView redButton;
    ImageView greenButton;
    ImageView numpadButton;
    ImageView yellowButton;
    ImageView blueButton;
    /**
     * Raw `SparseArray` keyed by button view id whose values are the comma-separated Strings from
     * `buildIrFrames`. Because it is raw, `get` returns `Object`, which is why `sendIrCode` passes
     * it through `String.valueOf`.
     */
    SparseArray irCodes;
    /**
     * Inflated once and kept, so later `onCreateView` calls return the same view without
     * rebuilding codes or listeners.
     */
    View rootView;
    LinearLayout topLayout;
    /**
     * Taken from `getActivity()` on every `onCreateView` call, then used for toasts, preferences
     * and the vibrator service.
     */
    Context context;

    ExitDialog errorHelper;
    /**
     * Created in `onCreateView` after `initViews`, so it is null while `initViews` runs; it is
     * only read once a click arrives.
     */
    IrEmitter irManager;

    /**
     * Must run after `rootView` is inflated, since every lookup goes through it. If the layout
     * lacks any of these ids, the matching field is null and the later `setOnClickListener` call
     * on it throws.
     */
    private void initViews() {

        // Built from the hosting activity, so it is tied to the activity present at view creation.
        errorHelper = new ExitDialog(getActivity());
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
        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);

        dpadUpButton = rootView.findViewById(R.id.button_up);
        dpadLeftButton = rootView.findViewById(R.id.button_left);
        dpadRightButton = rootView.findViewById(R.id.button_right);
        dpadDownButton = rootView.findViewById(R.id.button_down);
        dpadOkButton = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);

        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);

        // A fresh map per call, so only the ids put below have a code; any other id reads back as
        // null.
        irCodes = new SparseArray();

        // The top layout is hidden for this remote, so none of its contents can be tapped here.
        topLayout.setVisibility(View.GONE);

        // Each pattern is converted once here rather than on every tap, so a click only has to
        // split and parse the stored string.
        irCodes.put(R.id.voldown,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.volup,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.chanel_up,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.chanel_down,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.mute,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.btn_av,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0702"));
        irCodes.put(R.id.chanel_list,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0712"));

        irCodes.put(R.id.btn_one,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.btn_two,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.btn_three,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.btn_four,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.btn_five,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.btn_six,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.btn_seven,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.btn_eight,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.btn_nine,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.btn_zero,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0712"));

        irCodes.put(R.id.power,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.menu,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0712"));

        // The four colored buttons use strings with a different word layout from those above. They
        // still pass through the same conversion, so their own second word sets their carrier
        // value and their first, third and fourth words are dropped the same way.
        irCodes.put(R.id.r_buttton,
                buildIrFrames("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton,
                buildIrFrames("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton,
                buildIrFrames("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton,
                buildIrFrames("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        // The d-pad and OK keys share the header words of the number keys; only their later
        // duration words differ.
        irCodes.put(R.id.button_up,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.button_left,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.button_right,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.button_down,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.button_ok,
                buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));

        // `numpadButton` gets the same listener but has no entry in `irCodes`. `onClick` handles
        // its id separately and never passes it to `onKeyPressed`.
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

        dpadUpButton.setOnClickListener(this);
        dpadLeftButton.setOnClickListener(this);
        dpadRightButton.setOnClickListener(this);
        dpadDownButton.setOnClickListener(this);
        dpadOkButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);

        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Looks up the stored string for a button id, rebuilds the integer pattern and transmits it.
     * On a device without an emitter it logs and shows the error dialog instead. Every failure is
     * caught here and turned into the dialog plus a toast, so nothing propagates to
     * `onKeyPressed`.
     */
    private void sendIrCode(int btn) {
        try
        {
            // Checked on every tap rather than once, so the result always reflects the current
            // `irManager`.
            if (irManager.hasIrEmitter())
            {
                // First entry is the carrier frequency, the rest are the pulse durations
                String[] pattern = String.valueOf(irCodes.get(btn)).split(",");

                // One slot shorter because index 0 is the frequency. The trailing comma left by
                // `buildIrFrames` adds no empty element, since `String.split` drops trailing empty
                // strings. For example, "41451,260,520," splits to three items, giving `pat =
                // {260, 520}`.
                int[] pat = new int[pattern.length - 1];

                for (int i = 0; i < pat.length; i++) {
                    // Offset by one so the frequency in `pattern[0]` is skipped and durations keep
                    // their order.
                    pat[i] = Integer.parseInt(pattern[i + 1]);
                }
                // Frequency and durations come from the same stored string, so a change to the
                // format in `buildIrFrames` must be matched in this parsing.
                irManager.transmit(Integer.parseInt(pattern[0]), pat);

            }else{

                Log.e("LOG","not supported options");
                // errorHelper.show() fires once per burst of taps, because the flag
                // stays set until a posted reset clears it. Every tap posts its own reset, so a
                // reset from an earlier tap can clear the flag before a full second has passed
                // since the latest one.
                if (!notSupportedShown) {
                    notSupportedShown = true;
                    errorHelper.show();
                }
                // Posted on every tap while no emitter exists. The `Handler` binds to the calling
                // thread's looper, which is the UI thread when reached from `onClick`, so the flag
                // is only touched on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notSupportedShown = false;
                    }
                }, 1000);
            }


        } catch (NullPointerException e) {
            // Both catch blocks react the same way: call errorHelper.show() and
            // show a long toast.
            errorHelper.show();
            // A button with no stored code reaches this point through the next block, not this
            // one. `String.valueOf(null)` yields the text "null", and parsing it throws
            // `NumberFormatException`.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            errorHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Runs on every view creation but builds the view only once. After that it just refreshes
     * `context` and returns the cached `rootView`.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before `initViews` runs, because `buildIrFrames` does not need it but the later
        // click path does.
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            initViews();

            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);

            // Created only after `initViews` has registered listeners. This is harmless because
            // clicks cannot arrive before this method returns the view.
            irManager = IrEmitter.create(context);

            // Any exception from querying the emitter here is swallowed, so view creation still
            // completes on devices without IR hardware.
            try {
                irManager.hasIrEmitter();
            } catch (Exception e) {

            }
            try {
                if (irManager.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irManager.getCarrierFrequencies()) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }

            } catch (Exception e) {

            }

        }

        // The cached view is returned as-is on later calls, keeping the existing button state and
        // listeners.
        return rootView;
    }

    /**
     * Shared between `sendIrCode` and the delayed reset runnables it posts. True means the dialog
     * was shown recently and further taps should not show it again.
     */
    boolean notSupportedShown = false;

    /*
     * Converts a space-separated hex code into a comma-separated list:
     * the carrier frequency first, then each remaining value multiplied by 26.
     * The first, third and fourth words are dropped, the second gives the frequency.
     */
    protected String buildIrFrames(String codes) {
        // Worked example of the arithmetic on input "0000 0064 0000 0002 000A 0014". Word "0064"
        // is 100, so the frequency is `(int)(1000000 / 24.1246) = 41451`. The values 10 and 20
        // become 260 and 520, and the result is "41451,260,520,".
        try {
            // Copied into an `ArrayList` because the list from `Arrays.asList` is fixed-size, and
            // the `remove` and `add` calls below would throw `UnsupportedOperationException` on
            // it.
            List<String> pat = new ArrayList<String>(Arrays.asList(codes.split(" ")));
            // The removals must stay in this order: after the first `remove(0)`, the original
            // second word sits at index 0 and is the one parsed as the frequency.
            pat.remove(0);

            int frequency = Integer.parseInt(pat.remove(0), 16);
            pat.remove(0);
            pat.remove(0);


            for (int i = 0; i < pat.size(); i++) {
                // Parsed as base 16, so the words must be hex. A four-digit word is at most 65535,
                // and 65535 × 26 = 1,703,910 still fits in an int.
                int value = Integer.parseInt(pat.get(i), 16);
                pat.set(i, Integer.toString(value * 26));
            }

            // The division is done in double because `frequency * 0.241246` is a double. A zero
            // frequency therefore gives Infinity, which the `(int)` cast turns into 2147483647
            // instead of throwing.
            pat.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));

            StringBuilder sb = new StringBuilder();
            for (String s : pat) {

                // Every element, including the last, is followed by a comma; `sendIrCode` relies
                // on `split` ignoring the resulting trailing empty field.
                sb.append(s).append(",");
            }
            return sb.toString();
        } catch (Exception e) {
            // On any parse failure, or on fewer than four words, the input is stored unchanged.
            // That string has no commas, so `sendIrCode` later fails to parse it and shows the
            // error dialog and toast.
            return codes;
        }
    }

    /**
     * Sends the code first, then gives haptic feedback. Because failures are swallowed, the
     * vibration happens whether or not the transmit succeeded.
     */
    public void onKeyPressed(int btn) {
        try {
            sendIrCode(btn);
        } catch (Exception e) {

        }


        // The vibration preference is read on every tap, so a change to it takes effect on the
        // next press without recreating the fragment.
        AppPrefs pref = AppPrefs.getInstance(context);

        if (pref.isVibrationOn()) {
            Vibrator vs = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // On API 26 and above the one-shot `VibrationEffect` is used; older devices fall back
            // to the `vibrate(long)` overload, both lasting 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vs.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vs.vibrate(100);
            }
        }
    }

    /**
     * Each transmitting case passes its own view id unchanged, so the id that reaches `sendIrCode`
     * is the same key used in `initViews`. Switching on `R.id` values needs them to be
     * compile-time constants, which holds in an application module but not in a library module.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.voldown:
                onKeyPressed(R.id.voldown);
                break;
            case R.id.power:
                onKeyPressed(R.id.power);
                break;
            case R.id.chanel_down:
                onKeyPressed(R.id.chanel_down);
                break;
            case R.id.chanel_up:
                onKeyPressed(R.id.chanel_up);
                break;
            case R.id.volup:
                onKeyPressed(R.id.volup);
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
            // Toggles the panels rather than sending a code. `isShown()` is true only when the
            // panel and all its ancestors are visible, so a hidden parent sends control to the
            // else branch.
            case R.id.numpad_buttton:

                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);

                    try {
                        // Animation failures are ignored so the visibility change, which has
                        // already happened or follows right after, is never undone by a missing
                        // animation.
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ignored) {
                    }

                    // The number panel is shown after the animation setup, so the tap always ends
                    // with the numbers visible even if the animation step threw.
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // The reverse swap: the d-pad panel becomes visible and the number panel is
                    // hidden before the fade animations are attached.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ignored) {
                    }

                }

                break;
        }
    }
}
