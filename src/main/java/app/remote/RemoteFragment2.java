/*
 * Builds a remote-control screen whose image buttons send infrared codes through the device's
 * emitter. When the view is first created, initViews finds every button, converts one Pronto-style
 * hex string per button with parseIrCode, stores each result in irCodes under the button's view
 * id, and registers this fragment as the click listener. A click goes from onClick to pressKey,
 * which calls sendIrCode and may then vibrate. sendIrCode looks up the stored string, splits it
 * into a frequency and a pattern, and either transmits it or shows errorNotifier. The numpad
 * button has no code; it toggles between the arrow and number layouts.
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
 * Only one click listener exists for all buttons, so the view id is the only thing that tells
 * presses apart. That id is also the key used to find the code to send.
 */
public class RemoteFragment2 extends Fragment implements View.OnClickListener{

    View rootView;
    /**
     * These are the on-screen buttons only. irTransmitter is the view with id r_buttton, not the
     * hardware emitter, which is held in irTransmitter2.
     */
    ImageView greenButton, numpadButton, irTransmitter, powerButton,
            muteButton, indexButton,
            okButton, upButton, leftButton, rightButton, downButton,
            oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, zeroButton,
            channelListButton, menuButton, volumeDownButton, volumeUpButton, channelDownButton, channelUpButton, avButton, yellowButton, blueButton;
    RelativeLayout upDownLayout, numbersLayout;
    LinearLayout topLayout;

    /**
     * Raw SparseArray keyed by view id, where each value is the comma-separated string from
     * parseIrCode. It is filled once in initViews and only read afterwards, in sendIrCode.
     */
    SparseArray irCodes;
    /**
     * Refreshed from getActivity() on every onCreateView, even when the cached rootView is reused.
     * pressKey and the error toasts use it.
     */
    Context context;
    ExitDialog errorNotifier;
    IrEmitter irTransmitter2;
    /**
     * Shared between sendIrCode and the Runnable it posts. Both run on the thread whose Handler is
     * created, the UI thread for clicks, so no locking is involved.
     */
    boolean inCooldown = false;

    /**
     * Requires rootView to be inflated already, because every lookup goes through it. onCreateView
     * calls this once, only when rootView is first built, so the listeners and codes are set up a
     * single time per fragment instance.
     */
    private void initViews() {
        errorNotifier = new ExitDialog(getActivity());
        powerButton = rootView.findViewById(R.id.power);
        volumeDownButton = rootView.findViewById(R.id.voldown);
        volumeUpButton = rootView.findViewById(R.id.volup);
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
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);
        upButton = rootView.findViewById(R.id.button_up);
        leftButton = rootView.findViewById(R.id.button_left);
        rightButton = rootView.findViewById(R.id.button_right);
        downButton = rootView.findViewById(R.id.button_down);
        okButton = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);

        irTransmitter = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);

        // Hides the top layout as soon as the view is built, before the fragment returns it.
        topLayout.setVisibility(View.GONE);
        // Keys are R.id values and values are strings. The ids are the same ones onClick passes
        // on, so each button finds its own entry.
        irCodes = new SparseArray();



        //  Haier 1
        irCodes.put(R.id.voldown,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 030E"));

        // Every string is converted now rather than on each press. A string that parseIrCode
        // cannot convert is stored unchanged, and that button then fails later in sendIrCode with
        // the error dialog and toast.
        irCodes.put(R.id.volup,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 030E"));

        irCodes.put(R.id.chanel_up,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 030E"));

        irCodes.put(R.id.chanel_down,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 030E"));

        irCodes.put(R.id.mute,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030E"));

        irCodes.put(R.id.btn_av,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030E"));

        irCodes.put(R.id.chanel_list,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));

        irCodes.put(R.id.index,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 030E"));

        irCodes.put(R.id.btn_one,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 030E"));

        irCodes.put(R.id.btn_two,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 030E"));

        irCodes.put(R.id.btn_three,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 030E"));

        irCodes.put(R.id.btn_four,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 030E"));

        irCodes.put(R.id.btn_five,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 030E"));

        irCodes.put(R.id.btn_six,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 030E"));

        irCodes.put(R.id.btn_seven,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030E"));

        irCodes.put(R.id.btn_eight,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 030E"));

        irCodes.put(R.id.btn_nine,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 030E"));

        irCodes.put(R.id.btn_zero,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 030E"));

        irCodes.put(R.id.power,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 030E"));

        irCodes.put(R.id.menu,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 030E"));

        irCodes.put(R.id.r_buttton,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 030E"));

        irCodes.put(R.id.g_buttton,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 030E"));

        irCodes.put(R.id.y_buttton,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 0044 000A 001D 000A 030E"));

        // This string has a different header and length from the others. It goes through the same
        // conversion, using its own second word as the clock.
        irCodes.put(R.id.b_buttton,
                parseIrCode("0000 0073 0000 000C 0022 0023 0043 0022 0022 0022 0022 0022 0022 0023 0021 0023 0021 0045 0021 0023 0043 0022 0022 0045 0022 0022 0022 0DAB"));

        irCodes.put(R.id.button_up,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 030E"));

        irCodes.put(R.id.button_left,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 030E"));


        irCodes.put(R.id.button_right,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 030E"));


        irCodes.put(R.id.button_down,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 030E"));

        irCodes.put(R.id.button_ok,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030E"));


        // A button only reaches onClick if it is registered here. numpad_buttton is registered but
        // has no irCodes entry, because onClick handles it without sending anything.
        powerButton.setOnClickListener(this);
        volumeDownButton.setOnClickListener(this);
        volumeUpButton.setOnClickListener(this);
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

        irTransmitter.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * The stored string is split into its first field, the carrier frequency, and the remaining
     * fields, the on/off durations. These are the two arguments irTransmitter2.transmit receives.
     * Every failure inside, including a missing or unconverted code, ends in the catch blocks
     * below.
     */
    private void sendIrCode(int viewId) {
        try {
            if (irTransmitter2.hasIrEmitter()) {
                // For an id with no entry, irCodes.get returns null and String.valueOf turns it
                // into the text "null". Splitting that gives one field, so the pattern has length
                // 0 and Integer.parseInt("null") throws NumberFormatException. The catch for
                // Exception then handles it.
                String irCode = String.valueOf(irCodes.get(viewId));
                // parseIrCode ends its output with a comma. String.split drops trailing empty
                // strings, so "32638,306,2083," yields three fields, not four, and no empty entry
                // ever reaches the pattern.
                String[] irCodeSet = irCode.split(",");
                int[] irCodePattern = new int[irCodeSet.length - 1];
                for (int i = 0; i < irCodePattern.length; i++) {
                    irCodePattern[i] = Integer.parseInt(irCodeSet[i + 1]);
                }
                // The frequency is parsed last, only after the whole pattern has been built. A bad
                // field anywhere therefore throws before transmit is called.
                irTransmitter2.transmit(Integer.parseInt(irCodeSet[0]), irCodePattern);
            } else {
                Log.e("LOG", "not supported options");
                // This flag stops rapid repeated presses from calling
                // errorNotifier.show() each time. Every such press posts its own
                // reset, so the first reset clears the flag 1000 ms after the first press, even if
                // presses continue.
                if (!inCooldown) {
                    inCooldown = true;
                    errorNotifier.show();
                }
                // The reset runs even when the dialog was not shown, so each unsupported press
                // schedules one more delayed clear.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inCooldown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Both catch blocks do the same thing: they show the dialog and a long toast with the
            // generic error string.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The inflated view is kept in rootView and returned again on later calls. This is why
     * inflation, initViews and emitter creation happen only once per fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            //check IR availability for current device
            ConsumerIrManager irman = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // The emitter is created after initViews. Clicks cannot arrive before this method
            // returns, so sendIrCode always sees it assigned once the view is on screen.
            irTransmitter2 = IrEmitter.create(context);
            // Any exception from querying the emitter here is swallowed. View creation still
            // returns rootView, and sendIrCode checks hasIrEmitter again on every press.
            try {
                irTransmitter2.hasIrEmitter();
                if (irTransmitter2.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] cfr = irTransmitter2.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange r : cfr) {
                        r.getMinFrequency();
                        r.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed
    protected String parseIrCode(String raw) {
        // code starts as the raw input and is replaced only after every word has converted. Any
        // exception therefore leaves the caller with the unchanged hex string, never a partial
        // result.
        String code = raw;
        try {
            // The list is copied into an ArrayList because the list from Arrays.asList is fixed
            // size, and remove would throw UnsupportedOperationException. Words are split on
            // single spaces, so a double space yields an empty word whose parseInt fails.
            List<String> intRawStrings = new ArrayList<String>(Arrays.asList(raw.split(" ")));
            // The first word is dropped without being read. This line and the next three need at
            // least four words, or remove throws and the raw string is returned.
            intRawStrings.remove(0);

            // The second word is parsed as hexadecimal, for example "007F" gives 127. It sets both
            // the scale for every duration and the frequency added below.
            int clock = Integer.parseInt(intRawStrings.remove(0), 16);

            // The third and fourth words are dropped without being read. Their values do not limit
            // how many durations follow, so every word left is converted.
            intRawStrings.remove(0);
            intRawStrings.remove(0);
            // Each hex duration is multiplied by the carrier period, clock × 0.241246. For
            // example, at clock 007F, "000A" becomes 306 and "0044" becomes 2083.
            for (int i = 0; i < intRawStrings.size(); i++) {
                // Each word is replaced in place by its rounded duration. A word that is not valid
                // hex throws here, and the raw input is returned.
                intRawStrings.set(i, Integer.toString((int) Math.round(Integer.parseInt(intRawStrings.get(i), 16) * clock * 0.241246)));
            }
            // The frequency is inserted only after the loop, so it is not scaled as a duration. It
            // is truncated, not rounded. For clock 127 the period is 30.638242, and 1000000 /
            // 30.638242 ≈ 32638.7, which becomes 32638.
            intRawStrings.add(0, Integer.toString((int) (1000000 / (clock * 0.241246))));

            code = "";
            // Every field, the last included, is followed by a comma. sendIrCode relies on split
            // to discard the resulting trailing empty field.
            for (String s : intRawStrings) {
                code += s + ",";
            }
        } catch (Exception e) {
        }
        // A failed conversion returns the input with spaces and no commas. sendIrCode then sees a
        // single field, and parsing it as the frequency throws.
        return code;
    }


    /**
     * Public entry point for a button press, taking the view id that also keys irCodes. sendIrCode
     * handles its own errors, so the vibration below runs whether or not the code was sent.
     */
    public void pressKey(int p_code) {
        try {
            sendIrCode(p_code);

        } catch (Exception e) { }

        // The preference is read again on every press, so a change takes effect on the next click
        // without rebuilding the view.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrate for period of time
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26, the one-shot VibrationEffect API is used for the 100 ms pulse.
                // Older versions fall back to the deprecated vibrate(long) with the same duration.
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each code-sending case passes its own id to pressKey unchanged. An id with no case here
        // does nothing, even if it is registered as a listener.
        switch (v.getId()) {


            case R.id.mute:
                pressKey(R.id.mute);
                break;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
                break;
            case R.id.voldown:
                pressKey(R.id.voldown);
                break;
            case R.id.volup:
                pressKey(R.id.volup);
                break;

            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                break;

            case R.id.power:
                pressKey(R.id.power);
                break;

            case R.id.menu:
                pressKey(R.id.menu);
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


            case R.id.btn_av:
                pressKey(R.id.btn_av);
                break;

            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                break;

            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                break;

            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;

            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;

            case R.id.index:
                pressKey(R.id.index);
                break;

            case R.id.button_up:
                pressKey(R.id.button_up);
                break;

            case R.id.button_down:
                pressKey(R.id.button_down);
                break;


            case R.id.button_left:
                pressKey(R.id.button_left);
                break;


            case R.id.button_right:
                pressKey(R.id.button_right);
                break;

            case R.id.button_ok:
                pressKey(R.id.button_ok);
                break;

            // Switches which of the two layouts is visible: arrow keys or number pad. Nothing is
            // transmitted and there is no vibration.
            case R.id.numpad_buttton:
                // isShown is true only if the layout and all its ancestors are visible. So while
                // the fragment's view is hidden, this branch is skipped and the else branch shows
                // the arrow layout.
                if (upDownLayout.isShown() == true) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The animations come from static fields on another class. Any exception
                        // from applying them is swallowed, and the visibility change still
                        // happens.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }

                    // Set after the animations are applied, while the else branch sets both
                    // visibilities before its animations.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Also the default when neither layout is shown. The arrow layout is made
                    // visible and the number layout hidden.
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
