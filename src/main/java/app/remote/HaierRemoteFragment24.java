/*
 * Turns taps on an on-screen TV remote into infrared transmissions. onCreateView inflates the
 * layout once and calls initViews, which finds the buttons, fills irCodes with one converted code
 * per button id and registers the fragment as their click listener. onClick routes each tap to
 * pressKey, which calls transmitCode and then may vibrate. transmitCode splits the stored text
 * into a leading frequency and an array of durations and hands them to the IrEmitter. The numpad
 * button is the one case that sends nothing; it swaps the direction-pad layout for the number
 * layout. irHelper and irCodes must exist before any tap, and the onCreateView-then-initViews
 * order provides that.
 */
package app.remote;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.hardware.ConsumerIrManager.CarrierFrequencyRange;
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
 * A single onClick serves every button, because initViews registers this fragment as the listener
 * on all of them and the clicked view's id picks the action.
 */
public class HaierRemoteFragment24 extends Fragment implements View.OnClickListener {
    /**
     * Taken from getActivity on each onCreateView call. It is used for toasts, the preferences
     * lookup and the vibrator service.
     */
    Context context;
    /**
     * Kept across view recreation, so the layout is inflated and wired only once per fragment
     * instance.
     */
    View rootView;
    /**
     * Opened when a tap finds no emitter or when a transmission throws.
     */
    ExitDialog exitDialog;
    /**
     * Created in onCreateView and asked on every transmission whether an emitter is present.
     */
    IrEmitter irHelper;
    /**
     * Maps a view id to the "frequency,duration,...," text that convertCode returns. The raw
     * SparseArray hands back Object, and transmitCode turns that into a String before parsing it.
     */
    SparseArray irCodes;
    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton,
            avButton, chanelListButton, indexButton, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix,
            btnSeven, btnEight, btnNine, btnZero, buttonUp, buttonRight, buttonDown, buttonLeft,
            buttonOk, menuButton, redButton, greenButton, numpadButton, yellowButton, blueButton;
    LinearLayout topLayout;
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    /**
     * Set when the no-emitter dialog opens and cleared by a delayed reset. Taps that come before
     * the first pending reset runs do not reopen the dialog.
     */
    boolean notSupportedShown = false;

    /**
     * The framework recreates fragments through a public no-argument constructor, so all setup
     * lives in onCreateView and initViews rather than here.
     */
    public HaierRemoteFragment24() {

    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, so toasts and vibration use the activity the fragment is
        // currently attached to.
        context = getActivity();

        // rootView is null only on the first call. Later calls skip initViews and return the same
        // view, so irCodes and the listeners are built once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            CarrierFrequencyRange[] carrierFrequencyRanges = null;
            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // irHelper is assigned only inside this block. transmitCode relies on it having been
            // set before any button can be tapped.
            irHelper = IrEmitter.create(context);
            // Any exception while probing the emitter is swallowed here. A device without one is
            // instead reported when a key is tapped, through transmitCode's no-emitter branch.
            try {
                boolean device = irHelper.hasIrEmitter();
                if (irHelper.hasIrEmitter()) {

                    carrierFrequencyRanges = irHelper.getCarrierFrequencies();
                    for (CarrierFrequencyRange range : carrierFrequencyRanges) {
                        final int lowerFreq = range.getMinFrequency();
                        final int upperFreq = range.getMaxFrequency();                       
                    }
                }
            } catch (Exception ex) {
            }
        }
        // On later calls this is the cached view, with its current layout visibility state
        // unchanged.
        return rootView;
    }

    private void initViews() {
        // The dialog is built from the activity before any lookup, so transmitCode can show it
        // from the first tap.
        exitDialog = new ExitDialog(getActivity());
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
        redButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);
        // The top layout is hidden for this remote. The lookup above must succeed, otherwise this
        // line throws before any code or listener is set up.
        topLayout.setVisibility(View.GONE);

        // Keys are the same R.id values that onClick switches on. Adding a button needs an
        // entry here, a listener below and a case in onClick, otherwise the tap either does
        // nothing or hits the missing-entry path in transmitCode.
        irCodes = new SparseArray();

        // Each code is converted once, here at setup, so a tap only splits and parses text that is
        // already stored.
        irCodes.put(R.id.voldown, convertCode(
                    "000 006D 0000 0022 00AA 00AA 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EB"));

        irCodes.put(R.id.volup, convertCode(
                    "0000 006D 0000 0022 00AA 00AA 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 06EA"));

        irCodes.put(R.id.chanel_up, convertCode(
                    "0000 006D 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 06E9"));

        irCodes.put(R.id.chanel_down, convertCode(
                    "0000 006D 0000 0022 00AA 00AA 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 06E9"));

        irCodes.put(R.id.mute, convertCode(
                    "0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));

        irCodes.put(R.id.btn_av, convertCode(
                    "0000 006D 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 06E9"));

        irCodes.put(R.id.chanel_list, convertCode(
                    "0000 006D 0000 0022 00AA 00AA 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 06E9"));

        // This entry's third and fourth tokens differ from the others, but convertCode discards
        // those two positions regardless. Its frequency still comes from the second token, and
        // every token after the fourth becomes a duration.
        irCodes.put(R.id.index, convertCode(
                    "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0056 0015 0E48"));

        irCodes.put(R.id.btn_one, convertCode(
                    "0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EA"));

        irCodes.put(R.id.btn_two, convertCode(
                    "0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EC"));


        irCodes.put(R.id.btn_three, convertCode(
                    "0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06E9"));

        irCodes.put(R.id.btn_four,convertCode(
                    "0000 006D 0000 0022 00AA 00AA 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EB"));

        irCodes.put(R.id.btn_five, convertCode(
                    "0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EA"));



        irCodes.put(R.id.btn_six, convertCode(
                    "0000 006D 0000 0022 00AA 00AA 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 06E9"));

        irCodes.put(R.id.btn_seven, convertCode(
                    "0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EB"));

        irCodes.put(R.id.btn_eight, convertCode(
                    "0000 006D 0000 0022 00AA 00AA 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EB"));

        irCodes.put(R.id.btn_nine, convertCode(
                    "0000 006D 0000 0022 00AA 00AA 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 06E9"));

        irCodes.put(R.id.btn_zero, convertCode(
                    "0000 006D 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 06E9"));

        irCodes.put(R.id.power, convertCode(
                    "0000 006D 0000 0022 00AA 00AA 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 06E9"));


        irCodes.put(R.id.menu, convertCode(
                    "0000 006D 0000 0022 00AA 00AA 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 06E9"));

        irCodes.put(R.id.r_buttton, convertCode(
                    "0000 006D 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 06ED"));

        irCodes.put(R.id.g_buttton, convertCode(
                    "0000 006D 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 06E9"));

        irCodes.put(R.id.y_buttton, convertCode(
                    "0000 006D 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 06E9"));

        irCodes.put(R.id.b_buttton, convertCode(
                    "0000 006D 0000 0022 00AA 00AA 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 06E9"));


        irCodes.put(R.id.button_up, convertCode(
                    "0000 006D 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 06E9"));

        irCodes.put(R.id.button_left, convertCode(
                    "0000 006D 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 06E9"));

        irCodes.put(R.id.button_right, convertCode(
                    "0000 006D 0000 0022 00AA 00AA 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 06EA"));

        irCodes.put(R.id.button_down, convertCode(
                    "0000 006D 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 06E9"));

        irCodes.put(R.id.button_ok, convertCode(
                    "0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 06EB"));


        // Listeners are attached only after irCodes is fully filled, so no tap can reach
        // transmitCode while the map is incomplete.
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
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        // The numpad button has a listener but no irCodes entry. onClick handles its id without
        // calling pressKey, so the missing entry is never looked up.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    }

    /**
     * Sends the code stored for button_id, or reports failure through the dialog and a toast. It
     * never throws to its caller, because the whole body sits inside a try that catches Exception.
     */
    private void transmitCode(int button_id) {
        try {
            // Presence is checked on every tap rather than cached, so each press either transmits
            // or takes the not-supported branch.
            if (irHelper.hasIrEmitter()) {
                // An id with no entry yields null, and String.valueOf turns that into the text
                // "null". Parsing it below then throws NumberFormatException, which lands in the
                // generic catch with the dialog and toast.
                String s = String.valueOf(irCodes.get(button_id));
                // convertCode ends its output with a comma, and split drops trailing empty
                // strings. For example, "41451,416,546," gives three parts: IR becomes {416, 546}
                // and the first value is 41451.
                String[] parts = s.split(",");
                // One slot fewer than parts, because parts[0] holds the frequency and the loop
                // reads from index 1 onward.
                int [] IR = new int[parts.length - 1];
                for (int i = 0; i < IR.length; i++) {
                    String part = parts[i + 1];
                    IR[i] = Integer.parseInt(part);
                }
                // If convertCode fell back to returning raw Pronto text, there is no comma, so
                // parts[0] is the whole string and this parse throws into the catch below.
                int period = Integer.parseInt(parts[0]);
                irHelper.transmit(period, IR);
            } else {
                // No-emitter branch: the error is logged on every tap, but the dialog opens only
                // when the flag is clear.
                final String LOG="LOG";
                Log.e(LOG, "not supported options");
                if (!notSupportedShown) {
                    notSupportedShown = true;
                    exitDialog.show();
                }
                // A Handler built without a Looper uses the current thread's looper. onClick runs
                // on the main thread, so the reset runs there too. Each tap posts its own reset,
                // and the first one to run clears the flag.
                Handler handler = new Handler();
                int delay = 1000; //milliseconds
                handler.postDelayed(new Runnable() {
                    public void run() {
                        notSupportedShown = false;
                    }
                }, delay);
            }
        } catch (NullPointerException e) {           
            exitDialog.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {            
            exitDialog.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form.
    protected String convertCode(String irData) {
        // The input is the fallback result. Any parse error below leaves codes as the original
        // space-separated text, which transmitCode cannot split on commas.
        String codes = irData;
        int a;
        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
            // remove calls below would throw on it.
            List<String> s = new ArrayList<>(Arrays.asList(irData.split(" ")));
            // Drops the first token. The second token, read as hexadecimal, becomes a; the third
            // and fourth are removed without being read.
            s.remove(0);
            a = Integer.parseInt(s.remove(0), 16);
            s.remove(0);
            s.remove(0);
            // Every remaining token is read as hexadecimal and scaled by 26, replacing it in place
            // as a decimal string. For example, "0010" is 16, which becomes "416".
            for (int i = 0; i < s.size(); i++) {
                s.set(i, Integer.toString(Integer.parseInt(s.get(i), 16) * 26)); // Delays
            }
            // For example, a second token of "0064" gives a = 100. Then 100 * 0.241246 = 24.1246,
            // and 1000000 / 24.1246 is about 41451.46.
            double f = (1000000 / (a * 0.241246));
            // The cast truncates toward zero, so 41451.46 becomes "41451".
            String l = Integer.toString((int) f);
            // The frequency goes in front, so that transmitCode finds it at parts[0] and the
            // durations after it.
            s.add(0, l);
            String albi = "";
            // Every element, the last one included, is followed by a comma. That leaves the
            // trailing comma which split later ignores.
            for (String ss : s) {
                albi += ss + ",";
            }
            codes = ((String) albi);
        } catch (Exception ex) {          
        }
        return codes;
    }

    /**
     * Sends the key and then gives haptic feedback. The feedback depends only on the preference,
     * not on whether the transmission worked or the emitter exists.
     */
    public void pressKey(int button_id) {
        // transmitCode catches Exception around its whole body. Only an exception thrown from
        // inside its own catch blocks, such as while building the toast, can reach this handler.
        try {
            transmitCode(button_id);
        } catch (Exception exc) {           
        }        
        // Vibration runs after the send attempt, including on devices without an emitter, whenever
        // the preference is on.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
            // VibrationEffect exists from API level 26. Older releases take the plain duration
            // overload, and both paths vibrate for 100 milliseconds.
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The clicked view's id is used both to pick the case and as the irCodes key. Each case
        // passes its own id, so a new button needs a matching case and map entry.
        int id = view.getId();
        switch (id) {
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.voldown:
                pressKey(R.id.voldown);
                break;
            case R.id.volup:
                pressKey(R.id.volup);
                break;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
                break;
            case R.id.mute:
                pressKey(R.id.mute);
                break;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
                break;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                break;
            case R.id.index:
                pressKey(R.id.index);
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
            case R.id.button_up:
                pressKey(R.id.button_up);
                break;
            case R.id.button_left:
                pressKey(R.id.button_left);
                break;
            case R.id.button_right:
                pressKey(R.id.button_right);
                break;
            case R.id.button_down:
                pressKey(R.id.button_down);
                break;
            case R.id.button_ok:
                pressKey(R.id.button_ok);
                break;
            case R.id.menu:
                pressKey(R.id.menu);
                break;
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                break;
            // Toggles between the direction pad and the number pad without transmitting anything.
            // Which way it goes depends on whether the direction pad is currently shown.
            case R.id.numpad_buttton:
                // isShown is true only if the view and all of its ancestors are visible, not just
                // this layout's own visibility.
                if (buttonsLayoutUpDown.isShown()) {
                    // Visibility is set outside the try, so the layouts still swap even if
                    // applying an animation throws.
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        // setAnimation only attaches the animation. It plays when the number
                        // layout is next drawn, which follows from making it visible below.
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ex) {                        
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // The reverse swap sets visibility before animating. Any animation failure is
                    // ignored, just as in the other branch.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ex) {                     
                    }
                }
                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
        }
    }
}
