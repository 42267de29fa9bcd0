/*
 * Builds one screen of a TV infrared remote: it inflates a layout of button images, pre-converts a
 * hex IR code string per button into a frequency-plus-durations string, and sends the matching
 * pattern when a button is tapped. Data flows from onCreateView through bindViews, which fills
 * irCodeMap keyed by view id via convertIrCode, then on each click from onClick to sendKeyCommand
 * and transmitIr, which splits the stored string and hands it to the IrEmitter. The view
 * hierarchy, map and emitter are built once and reused by every later click, so bindViews must run
 * before any click can reach transmitIr. Devices without an emitter get a dialog throttled by a
 * one-second flag, and an optional short vibration follows every key press.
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
 * Acts as its own click listener for every button, so one onClick dispatches all taps by view id.
 */
public class RemoteControlFragment17 extends Fragment implements View.OnClickListener {

    /**
     * The button fields below are looked up in bindViews and each gets this fragment as click
     * listener; for all but the numpad toggle, the view id is also the key into irCodeMap.
     */
    ImageView powerButton;

    ImageView volDownButton;

    ImageView volUpButton;

    ImageView channelUpButton;

    ImageView channelDownButton;

    ImageView muteButton;

    ImageView avButton;

    ImageView channelListButton;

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

    ImageView upButton;

    ImageView leftButton;

    ImageView rightButton;

    ImageView downButton;

    ImageView okButton;

    ImageView menuButton;

    ImageView redButton;

    ImageView greenButton;

    ImageView numpadButton;

    ImageView yellowButton;

    ImageView blueButton;

    /**
     * Holds the arrow and OK controls; the numpad button swaps it with numbersLayout.
     */
    RelativeLayout upDownButtonsLayout;

    RelativeLayout numbersLayout;

    LinearLayout topLayout;

    /**
     * Shown when no emitter is present or when sending fails; created in bindViews.
     */
    ExitDialog errorHelper;

    /**
     * Set when the no-emitter dialog is shown and cleared one second later, so repeated taps do
     * not stack dialogs.
     */
    boolean notSupportedWarned = false;

    android.content.Context context;

    View rootView;

    /**
     * Raw SparseArray whose values are the comma-separated strings returned by convertIrCode,
     * keyed by button view id.
     */
    SparseArray irCodeMap;

    /**
     * Created in onCreateView; transmitIr dereferences it on every press, so it must exist before
     * any click.
     */
    IrEmitter irTransmitter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Refreshed on every call, even when the cached rootView is returned, so it tracks the
        // current host activity.
        context = getActivity();

        // Inflating only once keeps the bindings, listeners and code map built on the first pass;
        // later calls return the same hierarchy.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.activity_haier_1, container,
                    false);

            // Must follow inflation because every lookup in bindViews goes through rootView.
            bindViews();

            ConsumerIrManager consumerIrManager =
                    (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);

            irTransmitter = IrEmitter.create(context);

            // Any exception from querying the emitter is swallowed so view creation still returns
            // rootView.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }

        }

        return rootView;
    }

    /**
     * Wires the screen in a fixed order: looks up views, hides the top bar, fills irCodeMap with
     * one converted code per transmitting button, then registers listeners. A duplicate id in put
     * would overwrite the earlier entry, leaving one code per key.
     */
    private void bindViews() {

        errorHelper = new ExitDialog(getActivity());

        powerButton = (ImageView) rootView.findViewById(R.id.power);

        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);

        volUpButton = (ImageView) rootView.findViewById(R.id.volup);

        channelUpButton = (ImageView) rootView
                .findViewById(R.id.chanel_up);

        channelDownButton = (ImageView) rootView
                .findViewById(R.id.chanel_down);

        muteButton = (ImageView) rootView.findViewById(R.id.mute);

        avButton = (ImageView) rootView.findViewById(R.id.btn_av);

        channelListButton = (ImageView) rootView
                .findViewById(R.id.chanel_list);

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

        upDownButtonsLayout = (RelativeLayout) rootView
                .findViewById(R.id.buttons_layout_up_down);

        numbersLayout = (RelativeLayout) rootView
                .findViewById(R.id.numbers_layout);

        upButton = (ImageView) rootView.findViewById(R.id.button_up);

        leftButton = (ImageView) rootView.findViewById(R.id.button_left);

        rightButton = (ImageView) rootView.findViewById(R.id.button_right);

        downButton = (ImageView) rootView.findViewById(R.id.button_down);

        okButton = (ImageView) rootView.findViewById(R.id.button_ok);

        menuButton = (ImageView) rootView.findViewById(R.id.menu);

        redButton = (ImageView) rootView.findViewById(R.id.r_buttton);

        greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);

        numpadButton = (ImageView) rootView
                .findViewById(R.id.numpad_buttton);

        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);

        blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // Hidden up front, so this screen starts without the top bar.
        topLayout.setVisibility(View.GONE);

        // Filled once here; onClick passes the same view ids it is keyed by, so a button whose id
        // has no entry cannot find a code.
        irCodeMap = new SparseArray();

        // Each entry is converted now rather than on each tap, so the hex parsing and arithmetic
        // run only once per button.
        irCodeMap
                .put(R.id.voldown,
                        convertIrCode("0000 0073 0000 000B 0020 0021 0040 0021 0020 0021 0020 0020 0020 0021 0020 0041 0040 0041 0040 0020 0020 0021 0020 0041 0020 0C9E"));

        irCodeMap
                .put(R.id.volup,
                        convertIrCode("0000 0073 0000 000B 0020 0021 0020 0021 0040 0021 0020 0021 0020 0021 0020 0041 0040 0041 0040 0020 0020 0021 0020 0021 0020 0CC6"));

        irCodeMap
                .put(R.id.chanel_up,
                        convertIrCode("0000 0073 0000 000C 0020 0020 0020 0021 0040 0021 0020 0020 0020 0020 0020 0041 0020 0020 0040 0020 0020 0020 0020 0021 0020 0020 0020 0CC2"));

        irCodeMap
                .put(R.id.chanel_down,
                        convertIrCode("0000 0073 0000 000C 0020 0020 0020 0021 0040 0021 0020 0020 0020 0020 0020 0041 0020 0021 0040 0021 0020 0020 0020 0020 0020 0041 0020 0CA0"));

        irCodeMap
                .put(R.id.mute,
                        convertIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0021 0020 0020 0020 0040 0040 0020 0020 0041 0020 0021 0040 0041 0020 0CA0"));

        irCodeMap
                .put(R.id.btn_av,
                        convertIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0CC8"));

        irCodeMap
                .put(R.id.chanel_list,
                        convertIrCode("0000 0073 0000 000B 0020 0021 0040 0021 0020 0020 0020 0020 0020 0021 0020 0041 0020 0021 0020 0020 0040 0040 0040 0041 0020 0CA2"));

        irCodeMap
                .put(R.id.index,
                        convertIrCode("0000 0073 0000 000A 001F 0021 0020 0020 0040 0020 0020 0020 0020 0021 0020 0041 0040 0041 0040 0021 0020 0041 0040 0CC2"));

        irCodeMap
                .put(R.id.btn_one,
                        convertIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0021 0020 0021 0020 0041 0040 0020 0020 0021 0020 0020 0020 0020 0020 0041 0020 0CA2"));

        irCodeMap
                .put(R.id.btn_two,
                        convertIrCode("0000 0073 0000 000B 001F 0020 0020 0020 0040 0020 0020 0021 0020 0020 0020 0040 0040 0020 0020 0020 0020 0021 0020 0041 0040 0CC0"));

        irCodeMap
                .put(R.id.btn_three,
                        convertIrCode("0000 0073 0000 000C 001F 0021 0020 0020 0040 0020 0020 0020 0020 0021 0020 0041 0040 0021 0020 0020 0020 0021 0020 0041 0020 0020 0020 0CA0"));

        irCodeMap
                .put(R.id.btn_four,
                        convertIrCode("0000 0073 0000 000B 0020 0020 0020 0021 0040 0021 0020 0020 0020 0020 0020 0041 0040 0020 0020 0021 0020 0041 0040 0021 0020 0CC1"));

        irCodeMap
                .put(R.id.btn_five,
                        convertIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0021 0020 0020 0020 0041 0040 0020 0020 0021 0020 0041 0040 0041 0020 0CA0"));

        irCodeMap
                .put(R.id.btn_six,
                        convertIrCode("0000 0073 0000 000B 001F 0020 0020 0020 0040 0020 0020 0021 0020 0020 0020 0040 0040 0021 0020 0020 0020 0041 0020 0021 0040 0CC0"));

        irCodeMap
                .put(R.id.btn_seven,
                        convertIrCode("0000 0073 0000 000C 0020 0020 0020 0021 0040 0021 0020 0020 0020 0021 0020 0041 0040 0021 0020 0020 0020 0041 0020 0020 0020 0021 0020 0CA3"));

        irCodeMap
                .put(R.id.btn_eight,
                        convertIrCode("0000 0073 0000 000B 0020 0020 0020 0021 0040 0021 0020 0020 0020 0020 0020 0041 0040 0020 0020 0041 0040 0020 0020 0021 0020 0CC3"));

        irCodeMap
                .put(R.id.btn_nine,
                        convertIrCode("0000 0073 0000 000B 0020 0021 0020 0021 0040 0021 0020 0021 0020 0021 0020 0041 0040 0021 0020 0041 0040 0021 0020 0041 0020 0CA4"));

        irCodeMap
                .put(R.id.btn_zero,
                        convertIrCode("0000 0073 0000 000C 0020 0021 0020 0020 0040 0020 0020 0020 0020 0021 0020 0041 0040 0021 0020 0021 0020 0020 0020 0021 0020 0020 0020 0CC3"));

        irCodeMap
                .put(R.id.power,
                        convertIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0021 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 0CC1"));

        irCodeMap
                .put(R.id.menu,
                        convertIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0021 0020 0020 0020 0021 0020 0041 0020 0020 0020 0020 0040 0020 0020 0021 0020 0020 0020 0CC3"));

        irCodeMap
                .put(R.id.r_buttton,
                        convertIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0021 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0CA1"));

        irCodeMap
                .put(R.id.g_buttton,
                        convertIrCode("0000 0073 0000 000B 0020 0020 0040 0021 0020 0020 0021 0021 0020 0020 0020 0040 0020 0020 0020 0021 0040 0040 0020 0020 0041 0CC3"));

        irCodeMap
                .put(R.id.y_buttton,
                        convertIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0021 0020 0041 0020 0020 0020 0020 0040 0020 0020 0040 0040 0CC1"));

        irCodeMap
                .put(R.id.b_buttton,
                        convertIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0021 0020 0020 0021 0040 0040 0040 0020 0020 0CC2"));

        irCodeMap
                .put(R.id.button_up,
                        convertIrCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0021 0020 0020 0020 0020 0020 0041 0040 0040 0040 0041 0040 0021 0020 0CC2"));

        irCodeMap
                .put(R.id.button_left,
                        convertIrCode("0000 0073 0000 000A 001F 0021 0040 0021 0020 0020 0020 0020 0020 0021 0020 0041 0040 0041 0040 0041 0040 0040 0020 0CA1"));

        irCodeMap
                .put(R.id.button_right,
                        convertIrCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0021 0020 0020 0020 0020 0020 0041 0040 0040 0040 0041 0020 0020 0040 0CC3"));

        irCodeMap
                .put(R.id.button_down,
                        convertIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0021 0020 0020 0020 0040 0040 0041 0040 0021 0020 0041 0020 0020 0020 0C9F"));

        irCodeMap
                .put(R.id.button_ok,
                        convertIrCode("0000 0073 0000 000B 0020 0021 0020 0020 0040 0020 0020 0020 0020 0021 0020 0041 0020 0020 0020 0020 0040 0040 0040 0041 0020 0CA1"));

        // Listeners are attached only after the map is full, so no click can look up a code before
        // it is stored.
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

        // The numpad button has no map entry; onClick handles it by toggling layouts instead of
        // sending.
        numpadButton.setOnClickListener(this);

        yellowButton.setOnClickListener(this);

        blueButton.setOnClickListener(this);
    }

    /**
     * Looks up the stored string for a view id, splits it into the carrier frequency and the
     * on/off durations, and sends them; with no emitter it logs and shows the throttled dialog,
     * and any failure shows the dialog plus a toast.
     */
    private void transmitIr(int remote) {

        try {
            if (irTransmitter.hasIrEmitter()) {
                // String.valueOf on a missing entry yields the text "null", which then fails
                // parseInt and lands in the generic catch below.
                String[] values = String.valueOf(irCodeMap.get(remote)).split(",");
                // The trailing comma from convertIrCode leaves no empty last token, because split
                // drops trailing empty strings; so length minus one is exactly the count of
                // durations after the frequency.
                int[] pattern = new int[values.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(values[i + 1]);
                }
                // values[0] is the frequency in hertz that convertIrCode placed first, e.g. 36044
                // for a 0073 carrier word.
                irTransmitter.transmit(Integer.parseInt(values[0]), pattern);
            } else {

                Log.e("LOG", "not supported options");

                // Only the first tap shows the dialog; later taps before the reset runs only log.
                if (!notSupportedWarned) {
                    notSupportedWarned = true;

                    errorHelper.show();
                }

                // Allow the warning to be shown again after a short delay
                new Handler().postDelayed(new Runnable() {
                    // Each unsupported tap posts its own reset, so a reset from an earlier tap can
                    // clear the flag before a full second has passed since the latest one.
                    @Override
                    public void run() {
                        notSupportedWarned = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {

            // Reached when a needed reference such as irTransmitter is null; the user sees both
            // the dialog and a long toast.
            errorHelper.show();

            Toast.makeText(context,
                    getResources().getString(R.string.opps_something_went_wrong),
                    Toast.LENGTH_LONG).show();

        } catch (Exception e) {

            // Catches the NumberFormatException from a code that was never converted or a missing
            // entry, with the same user feedback as the null case.
            errorHelper.show();

            Toast.makeText(context,
                    getResources().getString(R.string.opps_something_went_wrong),
                    Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Turns a space-separated hex code into "frequency,d1,d2,...," by dropping the first word,
     * taking the second as the carrier word, skipping the two sequence-length words and scaling
     * every remaining burst count to microseconds. On any failure it returns the input untouched.
     */
    protected String convertIrCode(String src) {

        try {
            // Copied into an ArrayList because the fixed-size list from Arrays.asList cannot have
            // elements removed.
            List<String> input = new ArrayList<String>(
                    Arrays.asList(src.split(" ")));

            // remove unwanted start code.
            input.remove(0); // Remove 0000.
            // Carrier frequency calculation
            double carrierfreq = 0.241246;
            // Parsed as hex, so 0073 gives 115; the same value scales the burst counts and then
            // becomes the frequency.
            int carrierbit = Integer.parseInt(input.remove(0), 16);
            // The burst pairs are kept whole in one list, with no split between the once-only and
            // repeating parts.
            input.remove(0);// Discard the length of Once Only sequence.
            input.remove(0);// Discard the length of Repeating sequence.

            // Basictime - Calculation
            for (int i = 0 ; i < input.size(); i++) {
                // Each burst count is multiplied by the carrier period in microseconds. For
                // example, with 0073 the period is about 27.74, so 0020 (32) becomes about 888.
                input.set(i, Integer.toString((int) Math.round(Integer.parseInt(input.get(i), 16) * carrierbit * carrierfreq)));
            }

            // Reuses carrierbit for the frequency in hertz: 115 × 0.241246 ≈ 27.743 µs per cycle,
            // and 1000000 / 27.743 ≈ 36044.75, truncated by the cast to 36044.
            carrierbit = (int) (1000000 / (carrierbit * carrierfreq));
            // Put at index 0 so transmitIr reads it as the first token, ahead of the durations.
            input.add(0, Integer.toString(carrierbit));

            // Final conversion to a comma separated string
            String retVal = "";
            Iterator<String> iterator = input.iterator();
            while (iterator.hasNext()) {
                // Every token, including the last, is followed by a comma; transmitIr relies on
                // split discarding the final empty piece.
                retVal += iterator.next() + ",";
            }

            return retVal;
        } catch (Exception e) {
            // Covers malformed input such as fewer than four words or a non-hex token; the
            // unchanged space-separated text then fails parseInt in transmitIr and ends in its
            // error handling.
            return src;
        }
    }

    /**
     * Sends the code for one view id and then gives haptic feedback when the preference allows it;
     * the vibration happens whether or not the send succeeded.
     */
    public void sendKeyCommand(int keycode) {

        try {
            // transmitIr already handles its own exceptions; this extra catch keeps anything left
            // over from skipping the vibration step.
            transmitIr(keycode);
        } catch (Exception e) {
        }

        // The preference is read on every press, so toggling it takes effect on the next tap.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // API 26 and up use VibrationEffect for the 100 ms pulse; older releases fall back to
            // the millisecond overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }

    /**
     * Every sending case forwards its own view id unchanged, so adding a button means one map
     * entry, one listener and one case with the same id.
     */
    @Override
    public void onClick(View v) {

        // Ids with no case, such as a view with no listener, do nothing here.
        switch (v.getId()) {

            case R.id.voldown:
                sendKeyCommand(R.id.voldown);
                break;

            case R.id.volup:
                sendKeyCommand(R.id.volup);
                break;

            case R.id.r_buttton:
                sendKeyCommand(R.id.r_buttton);
                break;

            case R.id.g_buttton:
                sendKeyCommand(R.id.g_buttton);
                break;

            case R.id.y_buttton:
                sendKeyCommand(R.id.y_buttton);
                break;

            case R.id.b_buttton:
                sendKeyCommand(R.id.b_buttton);
                break;

            case R.id.power:
                sendKeyCommand(R.id.power);
                break;

            case R.id.btn_av:
                sendKeyCommand(R.id.btn_av);
                break;

            case R.id.btn_zero:
                sendKeyCommand(R.id.btn_zero);
                break;

            case R.id.btn_one:
                sendKeyCommand(R.id.btn_one);
                break;

            case R.id.btn_two:
                sendKeyCommand(R.id.btn_two);
                break;

            case R.id.btn_three:
                sendKeyCommand(R.id.btn_three);
                break;

            case R.id.btn_four:
                sendKeyCommand(R.id.btn_four);
                break;

            case R.id.btn_five:
                sendKeyCommand(R.id.btn_five);
                break;

            case R.id.btn_six:
                sendKeyCommand(R.id.btn_six);
                break;

            case R.id.btn_seven:
                sendKeyCommand(R.id.btn_seven);
                break;

            case R.id.btn_eight:
                sendKeyCommand(R.id.btn_eight);
                break;

            case R.id.btn_nine:
                sendKeyCommand(R.id.btn_nine);
                break;

            case R.id.chanel_down:
                sendKeyCommand(R.id.chanel_down);
                break;

            case R.id.chanel_up:
                sendKeyCommand(R.id.chanel_up);
                break;

            case R.id.chanel_list:
                sendKeyCommand(R.id.chanel_list);
                break;

            case R.id.index:
                sendKeyCommand(R.id.index);
                break;

            case R.id.menu:
                sendKeyCommand(R.id.menu);
                break;

            case R.id.button_up:
                sendKeyCommand(R.id.button_up);
                break;

            case R.id.button_down:
                sendKeyCommand(R.id.button_down);
                break;

            case R.id.button_left:
                sendKeyCommand(R.id.button_left);
                break;

            case R.id.button_right:
                sendKeyCommand(R.id.button_right);
                break;

            case R.id.button_ok:
                sendKeyCommand(R.id.button_ok);
                break;

            case R.id.mute:
                sendKeyCommand(R.id.mute);
                break;

            // Swaps the arrow panel and the number panel instead of sending any code.
            case R.id.numpad_buttton:

                // isShown is false when the panel or any ancestor is not visible, which also
                // routes to the branch that brings the arrows back.
                if (upDownButtonsLayout.isShown()) {
                    upDownButtonsLayout.setVisibility(View.GONE);

                    try {

                        // The fade animations are static fields of the brand screen class; any
                        // failure here is ignored so the visibility swap still completes.
                        upDownButtonsLayout
                                .startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);

                        numbersLayout
                                .setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);

                    } catch (Exception e) {
                    }

                    // Set after the animation setup so the numbers appear even if that setup
                    // threw.
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {

                    // Both visibilities change before animating, so the panels swap even if the
                    // animations are missing.
                    upDownButtonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try {

                        upDownButtonsLayout
                                .startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);

                        numbersLayout
                                .setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);

                    } catch (Exception e) {
                    }

                }
                // Without this break, control would leave the switch anyway, since this is the
                // last case.
                break;

        }

    }

}
