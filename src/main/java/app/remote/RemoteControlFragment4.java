/*
 * Shows a TV remote screen whose image buttons send infrared codes through an IrEmitter and can
 * vibrate the device on each press. When the view is first built, initViews looks up every button,
 * converts one Pronto-style hex string per button into comma-separated "frequency,pulse,..." text
 * with parseIrPattern, and stores that text in irCodes keyed by the button's view id. A click
 * reaches onClick, which passes the same view id to pressButton. pressButton calls sendIrCode,
 * which splits the stored text back into a frequency and an int array and hands both to the
 * emitter. A missing emitter or a failed send is reported through an ExitDialog, and
 * notifyCooldown limits how often the missing-emitter dialog appears. The numpad button sends
 * nothing and instead swaps the directional layout with the number layout.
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
 * Acts as the click listener for every button, so all presses arrive at onClick, and the clicked
 * view's id doubles as the key into irCodes.
 */
public class RemoteControlFragment4 extends Fragment implements View.OnClickListener{
    /**
     * Created in onCreateView before any click can arrive; sendIrCode asks it on every press
     * whether an emitter exists, so a device without one never reaches transmit.
     */
    IrEmitter emitter;
    /**
     * Swapped by the numpad button: each toggle in onClick sets one of these two layouts to
     * VISIBLE and the other to GONE.
     */
    RelativeLayout buttonsLayoutUpDown,numbersLayout;
    /**
     * True while the missing-emitter dialog is held back; set when that dialog opens and cleared
     * by a delayed task posted from sendIrCode.
     */
    boolean notifyCooldown = false;
    LinearLayout topLayout;
    /**
     * Refreshed from getContext on each onCreateView call, and used later for the IR service, the
     * vibrator, the preferences and toasts.
     */
    Context context;
    /**
     * Inflated once and kept, so a later onCreateView on the same instance returns this view tree
     * without finding buttons or parsing codes again.
     */
    View rootView;


    /**
     * Looked up once in initViews and kept only to attach listeners; onClick works from view ids,
     * not from these references.
     */
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton,
            muteButton, avButton, channelListButton, indexButton, oneButton, twoButton,
            threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton,
            nineButton, zeroButton, upButton, leftButton, rightButton, downButton,
            okButton, menuButton;
    /**
     * Raw SparseArray from a button's view id to its parsed "frequency,pulse,..." text. get
     * returns Object, which sendIrCode turns into text with String.valueOf. The numpad button has
     * no entry because it never transmits.
     */
    SparseArray irCodes;

    ImageView redButton, greenButton, numpadButton, yellowButton,
            blueButton;


    /**
     * Shown both when the device reports no emitter and when a send throws; built once in
     * initViews from the host activity.
     */
    ExitDialog errorNotifier;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();

        // Only the first call builds the view; because rootView is a field, inflation, listener
        // wiring and code parsing happen once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Must follow inflation, since initViews finds every button inside rootView; an id
            // missing from the layout would make its setOnClickListener call throw.
            initViews();
            ConsumerIrManager consumerIrManager =
                    (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Made once here and reused by every press, so clicks depend on this line having run
            // before any button is tapped.
            emitter = IrEmitter.create(context);

            // Exceptions from querying the emitter are swallowed here, so the view is still
            // returned when the hardware query fails.
            try {
                emitter.hasIrEmitter();

                if (emitter.hasIrEmitter()) {

                    ConsumerIrManager.CarrierFrequencyRange[] ranges = emitter.getCarrierFrequencies();

                    for (ConsumerIrManager.CarrierFrequencyRange range : ranges) {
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
     * Does three things in order after inflation: find the views, fill irCodes with parsed codes,
     * then register this fragment as the click listener on each button.
     */
    private void initViews() {

        // One dialog instance is reused for every error report from sendIrCode.
        errorNotifier = new ExitDialog(getActivity());

        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);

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
        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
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

        // Hidden once at build time; nothing else in this class makes it visible again.
        topLayout.setVisibility(View.GONE);//hide top bar

        // Keys are the same R.id values that onClick passes to pressButton, so a view id leads
        // straight to its code.
        irCodes = new SparseArray();

        // Each string is converted once, here; if a string fails to parse, parseIrPattern stores
        // the raw Pronto text instead, and the failure only shows when that button is pressed.
        irCodes.put(R.id.voldown, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.volup, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.chanel_up, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.chanel_down, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.mute, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.btn_av, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.chanel_list, parseIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.btn_one, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.btn_two, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.btn_three, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.btn_four, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.btn_five, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.btn_six, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.btn_seven, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.btn_eight, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.btn_nine, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.btn_zero, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.power, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.menu, parseIrPattern("0000 006D 0000 0022 0156 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.r_buttton, parseIrPattern("0000 006E 0000 0022 0153 00AA 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 05C4"));
        irCodes.put(R.id.g_buttton, parseIrPattern("0000 006E 0000 0022 0153 00AA 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 05C4"));
        irCodes.put(R.id.y_buttton, parseIrPattern("0000 006E 0000 0022 0153 00AA 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 05C4"));
        irCodes.put(R.id.b_buttton, parseIrPattern("0000 006E 0000 0022 0153 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 05C4"));
        irCodes.put(R.id.button_up, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.button_left, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.button_right, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.button_down, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.button_ok, parseIrPattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));

        // Every button, including the numpad toggle, reports to onClick on this fragment.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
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
        // Registered like the others but has no irCodes entry; onClick handles it as a layout
        // toggle.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }


    /**
     * Looks up the parsed text for the given view id, splits it on commas, and sends the first
     * value as the carrier frequency and the rest as pulse durations. For example,
     * "39857,416,832," splits into three parts because split drops the trailing empty part, giving
     * freq 39857 and pats {416, 832}. A missing key or unparsed text reaches Integer.parseInt and
     * throws, which lands in the catch blocks below.
     */
    private void sendIrCode(int resetId) {
        try{
            // Checked on every press rather than once, so the missing-emitter branch runs for each
            // click on a device without IR hardware.
            if (emitter.hasIrEmitter()) {

                // String.valueOf turns a missing key into the text "null", which has no commas and
                // fails at the frequency parse below.
                final String pattern = String.valueOf(irCodes.get(resetId));
                String[] pat = pattern.split(",");
                // One slot fewer than the parts because index 0 holds the frequency; an unparsed
                // Pronto string gives a single part and so an empty array here.
                int[] pats = new int[pat.length-1];
                int p = 0;
                // p advances with i, so each pats[i] reads pat[i + 1].
                for (int i = 0; i < pats.length; i++) {
                    pats[i] = Integer.parseInt(pat[p+1]);
                    p++;
                }
                // Parsed after the pulses; a non-numeric first part throws NumberFormatException
                // here, before anything is transmitted.
                int freq = Integer.parseInt(pat[0]);
                emitter.transmit(freq, pats);

            } else {
                Log.e("LOG", "not supported options");

                // The dialog opens only while the flag is clear, so a burst of presses shows it
                // once.
                if (!notifyCooldown) {
                    notifyCooldown = true;
                    errorNotifier.show();
                }

                // A reset is posted on every press in this branch, not only the one that opened
                // the dialog, and the earliest reset clears the flag. Example: presses at 0 ms and
                // 500 ms show the dialog once, the flag clears at 1000 ms, and a press at 1100 ms
                // shows it again. new Handler() binds to the calling thread's Looper, which here
                // is the UI thread that delivered the click.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        notifyCooldown = false;
                    }
                }, 1000);
            }
        }
        catch (NullPointerException e) {
            // Unlike the missing-emitter branch, a failed send shows the dialog on every press
            // with no cooldown, together with a long toast.
            errorNotifier.show();
            String toastMsg = getResources().getString(R.string.opps_something_went_wrong);
            Toast.makeText(context, toastMsg, Toast.LENGTH_LONG).show();
        }
        catch (Exception e) {
            // Handled the same way as the NullPointerException case; this is where parse failures
            // such as NumberFormatException from a bad or missing code end up.
            errorNotifier.show();
            String toastMsg = getResources().getString(R.string.opps_something_went_wrong);
            Toast.makeText(context, toastMsg, Toast.LENGTH_LONG).show();
        }
    }


    // Converts a Pronto hex code into "frequency,pulse,pulse,..." for ConsumerIrManager.transmit;
    // on a parse error the input is returned unchanged
    protected String parseIrPattern(String original) {
        // Everything before original is rebuilt sits inside the try, so any failure, such as too
        // few tokens or a non-hex token, leaves original untouched and returns the Pronto text.
        try {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
            // the remove and add calls below would throw on it. Splitting on a single space means
            // a double space yields an empty token, which then fails the hex parse.
            List<String> pattern = new ArrayList<String>(Arrays.asList(original.split(" ")));
            pattern.remove(0); // Remove this part, it's nothing we need.

            // Calculate the frequency for consumerIrManager.transmit
            int frequency = Integer.parseInt(pattern.remove(0), 16);
            // Worked example with the word 0x0068 (104): 104 * 0.241246 = 25.089584, 1000000 /
            // 25.089584 ≈ 39857.2, and the int cast truncates this to 39857.
            frequency = (int) (1000000 / (frequency * 0.241246));

            pattern.remove(0); // once
            pattern.remove(0); // repeat

            // Convert all pulses to the correct format
            for (int i = 0; i < pattern.size(); i++)
                pattern.set(i, Integer.toString(Integer.parseInt(pattern.get(i), 16) * 26));

            // Inserted only after the loop, so the frequency is not multiplied by 26 and sits at
            // index 0, where sendIrCode reads it. Each pulse word is scaled by the fixed factor 26
            // whatever the frequency, so 0x0010 becomes 416 and 0x0020 becomes 832.
            pattern.add(0, Integer.toString(frequency));

            // This is in the format consumerIrManager.transmit expects
            original = "";
            // Leaves a trailing comma, as in "39857,416,832,"; String.split in sendIrCode drops
            // the trailing empty part, so no zero pulse is added.
            for (String item : pattern) original += item + ",";
        }
        catch (Exception e) {
        }
        // Returns the converted text on success, or the unchanged input after any exception.
        return original;
    }


    /**
     * Sends the code for the given view id, then vibrates if the user's preference allows it.
     * sendIrCode catches its own exceptions, so the outer catch only matters if an error handler
     * inside it throws. The vibration runs whether or not the send worked.
     */
    public void pressButton(final int reseId) {
        try{sendIrCode(reseId);}catch (Exception ignored) {}
        // The preference is read on each press, so a change takes effect on the next click without
        // rebuilding the view.
        if(AppPrefs.getInstance(context).isVibrationOn()) {

            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            int mMilliSeconds = 100;

            // API 26 and later use VibrationEffect; older releases use the millisecond overload.
            // Both paths vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibrator.vibrate(VibrationEffect.createOneShot(100,
                        VibrationEffect.DEFAULT_AMPLITUDE));
            else
                vibrator.vibrate(mMilliSeconds);
        }
    }

    /**
     * Each transmitting case passes the clicked view's id unchanged, and that id must match an
     * irCodes key from initViews. A new button needs a lookup, a listener and a code entry there,
     * plus a case here. Ids with no case do nothing.
     */
    @Override
    public void onClick(View v) {


        switch (v.getId()) {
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

            case R.id.power:
                pressButton(R.id.power);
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

            // Swaps the two layouts instead of sending a code.
            case R.id.numpad_buttton:

                // isShown is true only when the layout and all of its ancestors are visible, so if
                // a parent hides it the else branch runs and makes the directional layout visible.
                if (buttonsLayoutUpDown.isShown()) {

                    // Visibility changes before the animations, so the swap still holds if the
                    // animation fields throw and the try block is abandoned.
                    buttonsLayoutUpDown.setVisibility(View.GONE);

                    try{
                        // startAnimation runs the fade-out on the directional layout at once,
                        // while setAnimation attaches the fade-in to the number layout to run when
                        // it is next drawn. Both Animation objects are static fields of another
                        // class, and any exception from them is ignored, so only the visual fade
                        // is lost.
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    }catch (Exception ignored) {}

                    // Made visible after the fade-in is attached, so the fade plays as the layout
                    // appears.
                    numbersLayout.setVisibility(View.VISIBLE);
                }
                else{
                    // The reverse swap sets both visibilities first, then attaches the opposite
                    // fades.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try{
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    }catch (Exception ignored) {}

                }
                break;



        }

    }
}
