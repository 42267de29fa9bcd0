/*
 * Drives a TV remote screen: each key tap sends an infrared pattern through the device's IR
 * emitter and, if the user turned it on, gives a short vibration. When the view is first created,
 * the layout is inflated once, every key view is looked up, and a table keyed by each key's view
 * id is filled with patterns converted from hex code strings into "frequency,duration,..." text. A
 * tap flows onClick → pressKey → sendIrCode, which looks up the pattern by the tapped view's id,
 * splits it into carrier frequency and durations, and hands them to the emitter. Without an
 * emitter, or when sending fails, an exit dialog is shown, and a one-second flag keeps rapid taps
 * from reopening it. One extra button swaps the direction pad for the number pad instead of
 * sending a code.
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
 * Fragment that is also the single click listener for all its key views, so every tap arrives in
 * onClick and is told apart by view id.
 */
public class IrRemoteFragment3 extends Fragment implements View.OnClickListener {

    Context context;
    View rootView;

    LinearLayout topLayout;
    RelativeLayout upDownLayout, numbersLayout;
    ImageView numpadButton;

    ImageView powerButton;

    ImageView volDownButton;

    ImageView volUpButton;

    ImageView chanelUpButton;

    ImageView chanelDownButton;

    ImageView muteButton;

    ImageView avButton;

    ImageView chanelListButton;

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

    ImageView menuButton;

    ImageView upButton;

    ImageView okButton;

    ImageView downButton;

    ImageView leftButton;

    ImageView rightButton;

    ImageView redButton;

    ImageView greenButton;

    ImageView blueButton;

    ImageView yellowButton;


    /**
     * Maps a key's view id to its converted pattern string. It is filled in initViews and read by
     * sendIrCode, and it uses the same ids that onClick passes to pressKey. The numpad toggle has
     * no entry.
     */
    SparseArray irCodes;
    /**
     * Emitter wrapper created once in onCreateView. sendIrCode needs it non-null, because a tap
     * before creation would throw inside its try and show the error dialog.
     */
    IrEmitter irController;

    /**
     * Dialog shown both when the device lacks an emitter and when sending throws. It is built with
     * the hosting activity in initViews.
     */
    ExitDialog errorHandler;


    /**
     * True for about one second after the "no emitter" dialog is shown. While it is set, further
     * taps skip showing the dialog again.
     */
    boolean isCoolingDown = false;


    /**
     * Builds the view only on the first call. Later calls, for example after the fragment's view
     * is recreated on the back stack, return the same cached rootView, so initViews and the
     * emitter setup run once per fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        context = getContext();


        // rootView doubles as the "already initialised" marker. initViews reads it, so it must be
        // assigned before initViews runs.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);


            initViews();
            ConsumerIrManager manager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // The emitter is created after initViews, but no tap can reach sendIrCode before
            // onCreateView returns, so it is ready for the first click.
            irController = IrEmitter.create(context);

            // Any exception from querying the emitter here is swallowed, so a device without IR
            // support still gets its view returned. The missing emitter is reported later, on tap.
            try {
                irController.hasIrEmitter();
                if (irController.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irController.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }


        }
        // Returned view is reused as is when the fragment is shown again.
        return rootView;

    }


    /**
     * Runs once from onCreateView. It looks up all views, fills the pattern table and registers
     * this fragment as the click listener. Each lookup must succeed, because the later
     * setOnClickListener calls would throw on a null view.
     */
    private void initViews() {

        // Built here rather than in a field initializer because getActivity() is only valid once
        // the fragment is attached.
        errorHandler = new ExitDialog(getActivity());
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


        // This layout ships hidden on this remote. Only the up/down pad and the number pad are
        // switched by the numpad button.
        topLayout.setVisibility(View.GONE);
        // Raw SparseArray, so get returns Object. sendIrCode turns it into text with
        // String.valueOf, which yields "null" for a missing key.
        irCodes = new SparseArray();
        // Each code is converted once at setup instead of on every tap. A string that fails to
        // parse is stored unchanged, and the failure then surfaces in sendIrCode as a parse error.
        // Keys are the same R.id values the views carry, so onClick can pass view ids straight
        // through.
        irCodes.put(R.id.voldown, toIrPattern("0000 006D 0022 0002 0155 00AC 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0056 0015 0E44"));
        irCodes.put(R.id.volup, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EC 0156 0055 0015 0E43"));
        irCodes.put(R.id.chanel_up, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EC 0156 0055 0015 0E43"));
        irCodes.put(R.id.chanel_down, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.mute, toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0056 0015 0E44"));
        irCodes.put(R.id.btn_av, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0055 0015 0E43"));
        irCodes.put(R.id.chanel_list, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E46"));
        irCodes.put(R.id.index, toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_one, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0055 0015 0E43"));
        irCodes.put(R.id.btn_two, toIrPattern("0000 006D 0022 0002 0155 00AC 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0056 0015 0E44"));
        irCodes.put(R.id.btn_three, toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0056 0015 0E44"));

        irCodes.put(R.id.btn_four, toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0056 0015 0E44"));
        irCodes.put(R.id.btn_five, toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0056 0015 0E44"));
        irCodes.put(R.id.btn_six, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0055 0015 0E43"));
        irCodes.put(R.id.btn_seven, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0055 0015 0E43"));
        irCodes.put(R.id.btn_eight, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.btn_nine, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0055 0015 0E43"));
        irCodes.put(R.id.btn_zero, toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0056 0015 0E44"));
        irCodes.put(R.id.power, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.menu, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.r_buttton, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0056 0015 0E47"));
        irCodes.put(R.id.g_buttton, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E47"));
        irCodes.put(R.id.y_buttton, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0056 0015 0E46"));
        irCodes.put(R.id.b_buttton, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E47"));
        irCodes.put(R.id.button_up, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.button_left, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.button_right, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EC 0156 0055 0015 0E43"));
        irCodes.put(R.id.button_down, toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0056 0015 0E44"));
        irCodes.put(R.id.button_ok, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EC 0156 0055 0015 0E43"));

        // Every key, including the numpad toggle, routes to this fragment's onClick. A key added
        // to the layout needs a listener here, a pattern entry above and a case in onClick.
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
        // The numpad toggle is registered like the others but has no pattern entry. onClick
        // handles it separately and never calls pressKey for it.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed
    protected String toIrPattern(String rawData) {
        // Starts as the input so that the catch path returns the original string unchanged.
        String temp = rawData;
        try {
            // Words are split on single spaces. Copying into an ArrayList is needed because the
            // fixed-size list from Arrays.asList does not support remove and add.
            List<String> list = new ArrayList<String>(Arrays.asList(rawData.split(" ")));
            // Drops the first word. Each remove(0) shifts the rest left, so the next remove(0)
            // reads what was originally the second word.
            list.remove(0);
            // The second word is read as hex. For example, "0064" gives 100, which the formula
            // below converts.
            int frequency = Integer.parseInt(list.remove(0), 16);
            // The third and fourth words are discarded and not checked against the number of words
            // that follow.
            list.remove(0);
            list.remove(0);
            // Every remaining word becomes a duration: hex value times 26. For example, "0010" is
            // 16, so it is stored as "416". A non-hex word throws NumberFormatException, which
            // ends in the catch and returns the raw input.
            for (int i = 0; i < list.size(); i++) {
                list.set(i, Integer.toString(Integer.parseInt(list.get(i), 16) * 26));
            }
            // Worked example for a frequency word of 100: 100 × 0.241246 = 24.1246, and 1E06 /
            // 24.1246 ≈ 41451.5, which the int cast truncates to 41451. A frequency word of 0
            // divides by 0.0, giving Infinity, which the cast clamps to Integer.MAX_VALUE.
            frequency = (int) (1E06 / (frequency * 0.241246));
            // The frequency goes in front, so the final layout is frequency first, then durations,
            // matching what sendIrCode expects.
            list.add(0, Integer.toString((int) frequency));

            // Joining leaves a trailing comma, as in "41451,416,". sendIrCode's split(",") drops
            // trailing empty strings, so the comma adds no extra element.
            temp = "";
            for (String i : list) {
                temp += (i + ",");
            }

        } catch (Exception e) {
        }
        // Returns either the converted list or, on any parse failure, the untouched input string.
        return temp;
    }

    /**
     * Sends the stored pattern for one view id. With an emitter, it parses the
     * "frequency,durations..." text and transmits it. Without one, it shows the exit dialog,
     * throttled by isCoolingDown. Any exception, including a parse error from an unconverted or
     * missing entry, shows the dialog plus an error toast and is not rethrown.
     */
    private void sendIrCode(int resId) {
        try {
            if (irController.hasIrEmitter()) {
                // A missing id becomes the text "null". The parseInt below then throws
                // NumberFormatException, which lands in the generic catch.
                String data = String.valueOf(irCodes.get(resId));
                /*
                 * pattern parts are comma separated values
                 *  1. frequency
                 *  2. the durations of the pattern
                 */
                String[] parts = data.split(",");
                // The first part is the carrier frequency computed in toIrPattern, for example
                // 41451.
                int carrierFrequency = Integer.parseInt(parts[0]);
                // The remaining parts are durations. With "41451,416,416" this gives the pattern
                // [416, 416].
                int[] pattern = new int[parts.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(parts[i + 1]);
                }
                // Transmits using the converted frequency and durations. Any exception it throws
                // is caught below like a parse failure.
                irController.transmit(carrierFrequency, pattern);
            } else {

                // Reached when the device reports no emitter. Only the dialog is throttled, and
                // this log line runs on every tap.
                Log.e("LOG", "not supported options");
                // cooldown so repeated taps show the notice only once
                if (!this.isCoolingDown) {
                    // The flag is set before showing, so a second tap arriving before the reset
                    // finds it true and skips the dialog.
                    this.isCoolingDown = true;

                    errorHandler.show();

                }

                // Each no-emitter tap posts its own reset after 1000 ms, whether or not it showed
                // the dialog. With taps at 0 ms and 500 ms, the dialog opens once, the first reset
                // clears the flag at 1000 ms, and a tap at 1200 ms shows it again. The handler
                // binds to the calling thread's looper, which is the UI thread when called from
                // onClick.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isCoolingDown = false;
                    }
                }, 1000);

            }
        } catch (NullPointerException e) {
            // A null irController or a null stored pattern on some path ends here. The user sees
            // both the dialog and a toast, and the tap is otherwise dropped.
            errorHandler.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorHandler.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Entry point for every IR key. It sends the code and then vibrates. The vibration depends
     * only on the preference, not on whether sending succeeded, so a failed send still buzzes.
     */
    public void pressKey(int val)

    {


            // sendIrCode already catches its own exceptions. This outer catch only covers anything
            // escaping those handlers, so the vibration step still runs.
            try {
                sendIrCode(val);
            } catch (Exception e) {
            }


        // vibrate if the user turned vibration on
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            // The preference is read on each tap, so toggling it elsewhere takes effect on the
            // next press without rebuilding the fragment.
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Devices on API 26 and later take a one-shot VibrationEffect. Older ones use the
            // deprecated duration-only call. Both vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }

    }


    /**
     * Single dispatcher for every registered view. IR keys pass their own view id to pressKey,
     * because that id is also the pattern table key. A view id with no case does nothing.
     */
    @Override
    public void onClick(View view) {
        // Switching on R.id values needs them to be compile-time constants. Each IR case must name
        // an id that initViews stored a pattern for, otherwise sendIrCode shows its error.
        switch (view.getId()) {
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                break;
            case R.id.index:
                pressKey(R.id.index);
                break;
            case R.id.voldown:
                pressKey(R.id.voldown);
                break;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
                break;
            case R.id.volup:
                pressKey(R.id.volup);
                break;
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                break;
            case R.id.mute:
                pressKey(R.id.mute);
                break;
            case R.id.menu:
                pressKey(R.id.menu);
                break;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.btn_one:
                pressKey(R.id.btn_one);
                break;
            case R.id.btn_two:
                pressKey(R.id.btn_two);
                break;
            case R.id.btn_three:
                pressKey(R.id.btn_three);
                break;
            case R.id.btn_four:
                pressKey(R.id.btn_four);
                break;
            case R.id.btn_five:
                pressKey(R.id.btn_five);
                break;
            case R.id.btn_six:
                pressKey(R.id.btn_six);
                break;
            case R.id.btn_seven:
                pressKey(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                pressKey(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                pressKey(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                pressKey(R.id.btn_zero);
                break;
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.button_left:
                pressKey(R.id.button_left);
                break;
            case R.id.button_right:
                pressKey(R.id.button_right);
                break;
            case R.id.button_up:
                pressKey(R.id.button_up);
                break;
            case R.id.button_down:
                pressKey(R.id.button_down);
                break;
            case R.id.button_ok:
                pressKey(R.id.button_ok);
                break;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
                break;
            // Toggles between the up/down pad and the number pad without sending any IR code. Only
            // one of the two is visible after each tap.
            case R.id.numpad_buttton:
                // isShown also checks ancestors, so a hidden parent makes this false and takes the
                // else branch, showing the up/down pad.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // Animations come from static fields on another class. Any exception here
                        // is swallowed, and the visibility change on the next line after the try
                        // still runs, so the swap completes even without animation.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse swap: the up/down pad becomes visible and the numbers are hidden
                    // before the animations start, so a failed animation still leaves the right
                    // pad showing.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
        }

    }

}
