/*
 * Runs an on-screen TV remote. onCreateView inflates the layout once, and bindViews looks up the
 * buttons, registers this fragment as their click listener and fills irCodes with each key's hex
 * code, converted by convertIrCode into a comma-separated frequency-and-durations string. A click
 * goes through onClick, which forwards the view id to onKeyPressed; that calls transmitIr to parse
 * the stored string and hand it to the IrEmitter, then vibrates if the preference allows. When no
 * emitter is present or sending fails, an ExitDialog is shown, throttled by warningPending for the
 * no-emitter case. The numpad key instead swaps which of two button panels is visible.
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
 * Acts as the single click listener for every button bound in bindViews, so onClick must route
 * each of them by view id.
 */
public class RemoteFragment extends Fragment implements View.OnClickListener {

    Context context;
    View rootView;
    /**
     * Raw SparseArray keyed by button view id; each value is the String returned by convertIrCode,
     * and get on an id with no entry returns null.
     */
    SparseArray irCodes;
    /**
     * Shown when a key press cannot be sent, either because there is no emitter or because parsing
     * or transmitting threw.
     */
    ExitDialog errorNotifier;
    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton,
            avButton, chanelListButton, indexButton, btnOne, btnTwo, btnThree, btnFour, btnFive,
            btnSix, btnSeven, btnEight, btnNine, btnZero, buttonUp, buttonLeft, buttonRight,
            buttonDown, buttonOk, menuButton, rButton, gButton, numpadButton, yButton, bButton;
    LinearLayout topLayout;
    IrEmitter irTransmitter;
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    /**
     * Set when the no-emitter dialog is shown and cleared by a delayed task, so rapid presses do
     * not reopen it each time.
     */
    boolean warningPending = false;



    /**
     * Must run after rootView is inflated, since every lookup goes through it. An id missing from
     * the layout leaves a null field, which then throws at its setOnClickListener call below.
     */
    private void bindViews() {

        // Built from getActivity(), so this needs the fragment to be attached when bindViews runs.
        errorNotifier = new ExitDialog(getActivity());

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

        // Hidden from the start and never made visible again by this class.
        topLayout.setVisibility(View.GONE);

        // Each entry is converted once here at bind time, so a key press only splits and parses
        // decimal strings.
        irCodes = new SparseArray();


        //ir codes

        irCodes.put(R.id.voldown, convertIrCode("0000 006E 0000 000C 0021 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0023 0022 0023 0022 0045 0043 0023 0021 0022 0022 0045 0021 0DAB"));
        irCodes.put(R.id.volup, convertIrCode("0000 006E 0000 000C 0022 0022 0043 0022 0022 0022 0022 0023 0022 0022 0022 0022 0021 0023 0021 0045 0043 0022 0022 0022 0022 0044 0022 0DAA"));
        irCodes.put(R.id.chanel_up, convertIrCode("0000 006E 0000 000C 0022 0023 0043 0022 0022 0022 0022 0023 0022 0022 0021 0023 0021 0045 0043 0022 0022 0023 0022 0023 0021 0023 0021 0DCC"));
        irCodes.put(R.id.chanel_down, convertIrCode("0000 006E 0000 000C 0022 0022 0043 0023 0021 0022 0022 0022 0022 0023 0022 0023 0021 0045 0043 0022 0022 0022 0022 0023 0022 0044 0022 0DAA"));
        irCodes.put(R.id.mute, convertIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0044 0044 0022 0A40"));
        irCodes.put(R.id.btn_av, convertIrCode("0000 006E 0000 000D 0022 0022 0043 0022 0022 0022 0022 0023 0022 0022 0022 0022 0021 0023 0021 0045 0021 0023 0021 0023 0021 0022 0022 0022 0022 0DAB"));
        irCodes.put(R.id.chanel_list, convertIrCode("0000 0068 0000 000D 0060 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03C1"));
        irCodes.put(R.id.index, convertIrCode("0000 006E 0000 000B 0021 0023 0021 0022 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0044 0043 0023 0021 0045 0043 0DCB"));
        irCodes.put(R.id.btn_one, convertIrCode("0000 006E 0000 000D 0022 0022 0043 0022 0022 0022 0022 0023 0022 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0044 0022 0DA9"));
        irCodes.put(R.id.btn_two, convertIrCode("0000 006E 0000 000C 0022 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0023 0021 0023 0021 0023 0021 0022 0022 0045 0043 0DCC"));
        irCodes.put(R.id.btn_three, convertIrCode("0000 006E 0000 000D 0021 0023 0043 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0045 0021 0023 0021 0F6E"));
        irCodes.put(R.id.btn_four, convertIrCode("0000 006E 0000 000C 0022 0022 0043 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0044 0043 0023 0021 0DC5"));
        irCodes.put(R.id.btn_five, convertIrCode("0000 006E 0000 000C 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0045 0043 0044 0022 0DA3"));
        irCodes.put(R.id.btn_six, convertIrCode("0000 006E 0000 000C 0021 0022 0022 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0023 0022 0022 0021 0045 0022 0022 0043 0DCB"));
        irCodes.put(R.id.btn_seven, convertIrCode("0000 006E 0000 000D 0021 0023 0021 0023 0043 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0021 0DA9"));
        irCodes.put(R.id.btn_eight, convertIrCode("0000 006E 0000 000C 0022 0022 0021 0023 0043 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0043 0022 0022 0022 0021 0DC8"));
        irCodes.put(R.id.btn_nine, convertIrCode("0000 006E 0000 000C 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0045 0043 0022 0022 0044 0022 0DA3"));
        irCodes.put(R.id.btn_zero, convertIrCode("0000 006E 0000 000D 0021 0023 0021 0023 0043 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0DC5"));
        irCodes.put(R.id.power, convertIrCode("0000 006E 0000 000C 0022 0022 0043 0022 0022 0022 0022 0023 0022 0023 0021 0023 0021 0023 0021 0022 0022 0045 0021 0022 0044 0022 0021 0DCA"));
        irCodes.put(R.id.menu, convertIrCode("0000 006E 0000 000C 0022 0022 0043 0023 0021 0022 0022 0022 0022 0023 0022 0022 0022 0044 0022 0023 0022 0022 0043 0045 0021 0022 0022 0DA8"));
        irCodes.put(R.id.r_buttton, convertIrCode("0000 006E 0000 000B 0043 0022 0022 0022 0022 0022 0022 0023 0021 0023 0021 0023 0021 0045 0043 0044 0044 0045 0022 0023 0022 0DAB"));
        irCodes.put(R.id.g_buttton, convertIrCode("0000 006E 0000 000B 0043 0023 0021 0022 0022 0022 0022 0023 0022 0022 0022 0022 0021 0045 0043 0045 0021 0023 0043 0023 0021 0DCC"));
        irCodes.put(R.id.y_buttton, convertIrCode("0000 006E 0000 000B 0044 0023 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0045 0043 0045 0022 0022 0043 0045 0021 0DA9"));
        irCodes.put(R.id.b_buttton, convertIrCode("0000 006E 0000 000B 0043 0022 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0043 0045 0022 0023 0022 0022 0043 0DCC"));
        irCodes.put(R.id.button_up, convertIrCode("0000 006E 0000 000C 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0023 0021 0DCD"));
        irCodes.put(R.id.button_left, convertIrCode("0000 006D 000A 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.button_right, convertIrCode("0000 006E 0000 000B 0022 0022 0043 0023 0021 0022 0022 0022 0022 0022 0022 0023 0022 0022 0021 0045 0043 0045 0043 0044 0022 0DA7"));
        irCodes.put(R.id.button_down, convertIrCode("0000 006E 0000 000C 0043 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0044 0043 0023 0021 0022 0022 0045 0021 0DA8"));
        // numpad_buttton gets no entry; onClick handles it directly, so it never reaches
        // transmitIr.
        irCodes.put(R.id.button_ok, convertIrCode("0000 006E 0000 000C 0043 0023 0021 0022 0022 0022 0022 0022 0022 0023 0021 0023 0021 0023 0021 0045 0043 0044 0022 0022 0022 0023 0022 0DAB"));


        // A button added here also needs a case in onClick and, if it sends a signal, an irCodes
        // entry above.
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
     * Looks up the converted string for the given view id, splits it on commas, and sends element
     * 0 as the carrier frequency and the rest as the pattern. For example, "37683,902,902," splits
     * into three elements because split drops the trailing empty string, giving frequency 37683
     * and pattern {902, 902}.
     */
    private void transmitIr(int btnName) {

        try {

            // Codes are sent only when hasIrEmitter() returns true.
            // Otherwise the press is logged and goes to the notifier path.
            if (irTransmitter.hasIrEmitter()) {
                // For an id with no entry, String.valueOf gives the text "null". For a code
                // convertIrCode could not parse, it gives the original hex with spaces. Either way
                // parseInt of pattern[0] throws NumberFormatException, which the generic catch
                // turns into the dialog and a toast.
                String code = String.valueOf(irCodes.get(btnName));
                String[] pattern = code.split(",");

                // Length minus one because index 0 holds the frequency; a one-element split yields
                // an empty pattern.
                int[] irData = new int[pattern.length - 1];

                for (int i = 0; i < irData.length; i++) {
                    irData[i] = Integer.parseInt(pattern[i + 1]);
                }
                irTransmitter.transmit(Integer.parseInt(pattern[0]), irData);
            } else {
                Log.e("LOG", "not supported options");
                // Only the first unsupported press in a burst shows the dialog; later ones just
                // log.
                if (!warningPending) {
                    warningPending = true;
                    errorNotifier.show();
                }
                // Each unsupported press schedules its own reset 1000 ms later on the calling
                // thread's looper, so within a second of the last press the flag clears and the
                // dialog can appear again.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        warningPending = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException nullPointerException) {
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Inflates and binds only while rootView is null, so later calls return the same view and keep
     * irCodes and the emitter instead of rebuilding them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();
        if (rootView == null) {
            // attachToRoot is false, so the fragment framework attaches the returned view itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            bindViews();


            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created after bindViews but before any click can arrive; if it were null, transmitIr
            // would hit a NullPointerException, which it catches and reports.
            irTransmitter = IrEmitter.create(context);

            // Any exception from querying the emitter here is swallowed, so view creation still
            // completes on devices without IR support.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange value : irTransmitter.getCarrierFrequencies()) {
                        value.getMinFrequency();
                        value.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }

        }
        return rootView;
    }


    // Converts a hex IR code into "frequency,duration,duration,...,"; returns the input unchanged if it cannot be parsed.
    protected String convertIrCode(String irCode) {
        // If any step throws, for instance because there are too few words or a word is not hex,
        // res still holds the input and is returned unchanged.
        String res = irCode;
        try {
            // Copied into an ArrayList because the list from Arrays.asList alone is fixed-size and
            // would reject the remove calls below.
            List<String> octets = new ArrayList<>(Arrays.asList(irCode.split(" ")));

            // Each remove(0) shifts the list, so these four calls drop the first word, take the
            // second as freq, then drop the third and fourth; the durations start at the fifth
            // word. Fewer than four words throws IndexOutOfBoundsException, which the catch
            // absorbs.
            octets.remove(0);
            int freq = Integer.parseInt(octets.remove(0), 16);
            octets.remove(0);
            octets.remove(0);
            for (int i = 0; i < octets.size(); i++) {
                // Every remaining word becomes a duration scaled by the carrier period, freq *
                // 0.241246. For example, at 0068, 0010 (16) becomes 401.
                int octet = (int) Math.round(Integer.parseInt(octets.get(i), 16) * freq * 0.241246);
                octets.set(i, Integer.toString(octet));
            }
            // The leading value is 1000000 divided by the period, truncated. At 006E (110) the
            // period is 26.53706 and the result is 37683, while a duration word 0022 (34) becomes
            // 902.
            String t = Integer.toString((int) (1000000 / (freq * 0.241246)));
            octets.add(0, t);
            // Every value, the last one included, is followed by a comma; transmitIr's split
            // discards the trailing empty piece.
            res = "";
            for (String s : octets) res += s + ",";

        } catch (Exception e) {
        }
        return res;
    }


    /**
     * Public entry point taking a button view id, which is also its irCodes key. transmitIr
     * already catches its own exceptions; this outer try also keeps any failure from skipping the
     * vibration.
     */
    public void onKeyPressed(int buttonCode) {
        try {
            transmitIr(buttonCode);

        } catch (Exception e) {

        }
        // Vibration follows every press while the preference is on, whether or not a signal was
        // sent.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

            // VibrationEffect needs API 26; older releases take the 100 ms duration directly.
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Each IR key forwards its own view id to onKeyPressed; an id with no case here is
        // ignored.
        switch (v.getId()) {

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
            case R.id.power:
                onKeyPressed(R.id.power);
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
            case R.id.numpad_buttton:
                // Toggles between the arrow panel and the number panel. isShown also checks
                // ancestors, so if a parent is hidden the else branch runs and the arrows are
                // shown.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The animations come from static fields of ST_Select_IR_TV_BrandST. If
                        // using them throws, the exception is ignored and only the visibility
                        // change takes effect.
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ignored) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    // In this branch both visibilities are set before the animations, while the
                    // first branch shows numbersLayout only after its try block.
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
