/*
 * Drives an on-screen TV remote through the device's infrared emitter. initViews binds the button
 * views, builds a table from each view id to a comma-separated pulse string made once by
 * toIrPattern, and makes this fragment the click listener for all of them. onClick hands each
 * mapped button to pressKey, which calls transmitCode to split the stored string into a leading
 * value plus an int pattern for IrEmitter.transmit, then vibrates if AppPrefs allows. When no
 * emitter is found or a send throws, transmitCode shows the ExitDialog instead, and the numpad
 * button toggles between the navigation and number layouts rather than sending.
 */
package app.remote;

import android.content.Context;
import android.hardware.ConsumerIrManager;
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
 * Acts as its own click listener for thirty buttons; every field it uses is filled by onCreateView
 * and initViews, so no button can work before the first onCreateView.
 */
public class IrRemoteFragment23 extends Fragment implements View.OnClickListener {
    /**
     * Dialog shown by transmitCode whenever a press cannot be sent; created first in initViews so
     * it exists before any listener is attached.
     */
    ExitDialog feedback;
    /**
     * Inflated once and kept, so a later onCreateView returns the same view tree with its bindings
     * and code table intact.
     */
    View rootView;
    /**
     * Reassigned from getActivity() on every onCreateView; transmitCode and pressKey use it for
     * toasts, preferences and the vibrator service.
     */
    Context context;

    //power, volume, channel and number buttons
    ImageView power, voldown, volup, chanel_up, chanel_down, mute, btn_av, chanel_list, index, btn_one, btn_two, btn_three, btn_four, btn_five
            , btn_six, btn_seven, btn_eight, btn_nine, btn_zero;

    //navigation and colour buttons
    ImageView button_up, button_left, button_right, button_down, button_ok, menu, r_buttton, g_buttton, numpad_buttton, y_buttton, b_buttton;
    LinearLayout top_layout;
    RelativeLayout numbers_layout, buttons_layout_up_down;

    /**
     * While true, a failed-support press does not call feedback.show() again.
     * transmitCode sets it and clears it one second later.
     */
    boolean cooldown = false;
    /**
     * Built in onCreateView; every send and every hasIrEmitter check in transmitCode goes through
     * it.
     */
    IrEmitter irEmitter;
    /**
     * Raw SparseArray keyed by view id; its values are the strings returned by toIrPattern, and
     * transmitCode reads them back with String.valueOf.
     */
    SparseArray irButtons;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // The first call inflates and wires everything; any later call skips straight to returning
        // the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            ConsumerIrManager cir = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            irEmitter = IrEmitter.create(context);

            // Any exception from the emitter queries below is swallowed, so a device without IR
            // support still gets its view returned.
            try {
                irEmitter.hasIrEmitter();
                if (irEmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irEmitter.getCarrierFrequencies()) {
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
     * Sends the pattern stored for irCode. Every exception ends in feedback.show()
     * plus a toast, so nothing escapes to the caller.
     */
    private void transmitCode(int irCode) {
        try {
            // The emitter check comes before the lookup, so an unsupported device takes the dialog
            // branch whatever button was pressed.
            if (irEmitter.hasIrEmitter()) {
                // An id with no entry gives null, which String.valueOf turns into "null"; parseInt
                // then throws and the catch below shows the dialog and toast.
                String[] noisysft = String.valueOf(irButtons.get(irCode)).split(",");
                // The trailing comma from toIrPattern leaves no empty last token, because split
                // drops trailing empty strings; so element 0 is the leading value and the rest
                // form the pattern, e.g. "38028,520,1560," gives 38028 and {520, 1560}.
                int[] ms = new int[noisysft.length - 1];
                for (int i = 0; i < ms.length; i++)
                    ms[i] = Integer.parseInt(noisysft[i + 1]);
                // If toIrPattern could not parse its input, the stored string is still
                // space-separated hex with no commas, so this parseInt fails and control reaches
                // the catch.
                irEmitter.transmit(Integer.parseInt(noisysft[0]), ms);
            } else {
                Log.e("LOG", "not supported options");
                // The dialog appears on the first press only; further presses while the flag is
                // set just log.
                if (!cooldown) {
                    cooldown = true;
                    feedback.show();
                }
                // A reset is scheduled on every unsupported press, not only the one that showed
                // the dialog, so the first pending reset clears the flag one second after the
                // earliest press.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cooldown = false;
                    }
                }, 1000);
            }

        } catch (NullPointerException e) {
            // Both catch blocks do the same thing: dialog plus a long toast, so nothing is
            // rethrown to pressKey.
            feedback.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            feedback.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    // Converts a Pronto hex code into "frequency,pulse,pulse,...,"; returns the input unchanged if it cannot be parsed
    protected String toIrPattern(String rawHexValues) {
        // Falls back to the raw input, which is what the method returns if any step below throws.
        // Example: "0000 006D 0000 0001 0014 003C" becomes "38028,520,1560,".
        String commaprt = rawHexValues;
        try {
            // Copied into an ArrayList because the list from Arrays.asList cannot shrink, and the
            // remove calls below need to.
            List<String> asList = new ArrayList<>(Arrays.asList(rawHexValues.split(" ")));
            // Drops the first token; the next remove then reads the second token as the base for
            // the leading value.
            asList.remove(0);

            // Parsed as hex: "006D" gives 109. Input with fewer than four tokens makes a remove
            // throw, and the raw string comes back.
            int frequency = Integer.parseInt(asList.remove(0), 16);
            // These two tokens are dropped without reading them, so every token after the fourth,
            // whichever section it came from, is treated as a pulse.
            asList.remove(0);
            asList.remove(0);

            // Each remaining hex token is scaled by 26, e.g. "0014" is 20 and becomes 520, "003C"
            // is 60 and becomes 1560; a token that is not hex aborts the whole conversion.
            for (int i = 0; i < asList.size(); i++)
                asList.set(i, Integer.toString(Integer.parseInt(asList.get(i), 16) * 26));

            // Prepended last so it lands at index 0, where transmitCode looks for it: 109 *
            // 0.241246 is about 26.2958, and 1000000 divided by that is about 38028.9, which the
            // int cast truncates to 38028.
            asList.add(0, Integer.toString((int) (1000000.0d / (((double) frequency) * 0.241246d))));

            // Reset only after every step has succeeded, so a parse failure earlier still returns
            // the unchanged input.
            commaprt = "";
            for (String str : asList)
                commaprt += str + ",";

        } catch (Exception e) {
        }

        // The result always ends with a comma when conversion succeeds; transmitCode relies on
        // split ignoring that last empty piece.
        return commaprt;
    }


    /**
     * Public entry for a single key press: sends the code stored for keyCode, then gives haptic
     * feedback.
     */
    public void pressKey(int keyCode) {
        // transmitCode already catches its own exceptions, so this wrapper only matters if that
        // changes.
        try {
            transmitCode(keyCode);
        } catch (Exception e) {
        }

        // Vibration is decided after the send and happens whether or not the code went out.
        AppPrefs appPrefs = AppPrefs.getInstance(context);

        if (appPrefs.isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

            // VibrationEffect exists only from API 26, so older devices fall back to the
            // deprecated vibrate(long); both give 100 ms.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else v.vibrate(100);
        }
    }

    /**
     * Needs rootView already inflated, since every lookup below goes through it; a missing id
     * leaves a null field and the setOnClickListener calls would throw.
     */
    private void initViews() {
        // Created before the listeners are attached, because transmitCode calls feedback.show() on
        // its failure paths.
        feedback = new ExitDialog(getActivity());
        power = (ImageView) rootView.findViewById(R.id.power);
        voldown = (ImageView) rootView.findViewById(R.id.voldown);
        volup = (ImageView) rootView.findViewById(R.id.volup);
        chanel_up = (ImageView) rootView.findViewById(R.id.chanel_up);
        chanel_down = (ImageView) rootView.findViewById(R.id.chanel_down);
        mute = (ImageView) rootView.findViewById(R.id.mute);
        btn_av = (ImageView) rootView.findViewById(R.id.btn_av);
        chanel_list = (ImageView) rootView.findViewById(R.id.chanel_list);
        index = (ImageView) rootView.findViewById(R.id.index);
        btn_one = (ImageView) rootView.findViewById(R.id.btn_one);
        btn_two = (ImageView) rootView.findViewById(R.id.btn_two);
        btn_three = (ImageView) rootView.findViewById(R.id.btn_three);
        btn_four = (ImageView) rootView.findViewById(R.id.btn_four);
        btn_five = (ImageView) rootView.findViewById(R.id.btn_five);
        btn_six = (ImageView) rootView.findViewById(R.id.btn_six);
        btn_seven = (ImageView) rootView.findViewById(R.id.btn_seven);
        btn_eight = (ImageView) rootView.findViewById(R.id.btn_eight);
        btn_nine = (ImageView) rootView.findViewById(R.id.btn_nine);
        btn_zero = (ImageView) rootView.findViewById(R.id.btn_zero);
        top_layout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        buttons_layout_up_down = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbers_layout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);
        button_up = (ImageView) rootView.findViewById(R.id.button_up);
        button_left = (ImageView) rootView.findViewById(R.id.button_left);
        button_right = (ImageView) rootView.findViewById(R.id.button_right);
        button_down = (ImageView) rootView.findViewById(R.id.button_down);
        button_ok = (ImageView) rootView.findViewById(R.id.button_ok);
        menu = (ImageView) rootView.findViewById(R.id.menu);

        r_buttton = (ImageView) rootView.findViewById(R.id.r_buttton);
        g_buttton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpad_buttton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        y_buttton = (ImageView) rootView.findViewById(R.id.y_buttton);
        b_buttton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // The top row is hidden for this remote; its bindings are still made but nothing in it
        // gets a listener.
        top_layout.setVisibility(View.GONE);
        // Every pattern is converted once here rather than on each press, so a malformed code
        // shows up only when its button is pressed.
        irButtons = new SparseArray();
        irButtons.put(R.id.voldown, toIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0015 0014 0015 0014 0015 0013 003C 0014 0015 0014 0014 0014 003C 0014 0014 0014 003C 0014 0015 0014 003C 0014 0014 0014 0014 0014 0306"));
        irButtons.put(R.id.volup, toIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0015 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0015 0014 0014 0014 0305"));
        irButtons.put(R.id.chanel_up, toIrPattern("0000 006E 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0305"));
        irButtons.put(R.id.chanel_down, toIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0015 0014 003C 0014 0014 0014 0015 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 0306"));
        irButtons.put(R.id.mute, toIrPattern("0000 006E 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 003C 0014 0014 0014 0014 0014 0305"));
        // This code carries a second section after the first, but toIrPattern discards both count
        // fields and sends every burst as one flat pattern.
        irButtons.put(R.id.btn_av, toIrPattern("0000 006D 0012 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 012D 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 030E"));
        irButtons.put(R.id.chanel_list, toIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irButtons.put(R.id.index, toIrPattern("0000 006E 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 0014 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 0305"));
        irButtons.put(R.id.btn_one, toIrPattern("0000 006E 0000 0011 0013 003C 0013 003C 0014 003C 0014 0014 0014 0015 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0015 0014 0015 0014 0014 0014 0015 0014 0015 0014 0305"));
        irButtons.put(R.id.btn_two, toIrPattern("0000 006D 0000 0011 0014 003C 0013 003C 0013 003C 0014 0014 0014 0015 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 0015 0013 0306"));
        irButtons.put(R.id.btn_three, toIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 0015 0014 0015 0014 003C 0014 0015 0014 0014 0014 0015 0014 0306"));
        irButtons.put(R.id.btn_four, toIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0015 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 0014 0014 003C 0014 003C 0014 0015 0014 0014 0014 0014 0014 0306"));
        irButtons.put(R.id.btn_five, toIrPattern("0000 006D 0000 0011 0014 003C 0013 003C 0013 003C 0014 0015 0014 0015 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0015 0014 0015 0013 003D 0014 0015 0014 0015 0013 0306"));
        irButtons.put(R.id.btn_six, toIrPattern("0000 006D 0000 0011 0013 003C 0013 003C 0014 003C 0014 0014 0014 0015 0014 0014 0014 003C 0014 0014 0014 0015 0014 0015 0014 0015 0014 003C 0014 0014 0014 003C 0014 0015 0014 0014 0014 0306"));
        irButtons.put(R.id.btn_seven, toIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0015 0014 0015 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 003C 0014 0015 0014 0014 0014 0306"));
        irButtons.put(R.id.btn_eight, toIrPattern("0000 006E 0000 0011 0013 003C 0014 003C 0013 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0015 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0305"));
        irButtons.put(R.id.btn_nine, toIrPattern("0000 006D 0000 0011 0014 003C 0014 003C 0013 003C 0014 0015 0014 0015 0014 0015 0013 003C 0014 0014 0013 003C 0014 0015 0014 0015 0014 0014 0014 0014 0014 0014 0014 0014 0014 0015 0013 0306"));
        irButtons.put(R.id.btn_zero, toIrPattern("0000 006D 0000 0011 0014 003C 0014 003C 0014 003C 0014 0014 0014 0015 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0015 0014 0014 0014 0015 0014 0306"));
        irButtons.put(R.id.power, toIrPattern("0000 006D 0000 0011 0014 003D 0014 003D 0014 003D 0014 0014 0014 0014 0014 0014 0014 003D 0014 0015 0014 0014 0014 003D 0014 0015 0014 0014 0014 0014 0014 0015 0014 0016 0014 0015 0014 0309"));
        irButtons.put(R.id.menu, toIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0015 0014 0015 0014 0015 0014 003C 0014 0015 0014 0015 0014 003C 0014 0015 0014 0015 0013 003D 0014 0015 0013 003D 0014 0015 0013 0307"));
        // The colour codes use a different header layout; the conversion still skips exactly four
        // tokens and treats the rest as pulses.
        irButtons.put(R.id.r_buttton, toIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0A40"));
        irButtons.put(R.id.g_buttton, toIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0022 0022 0044 0A40"));
        irButtons.put(R.id.y_buttton, toIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0044 0044 0A40"));
        irButtons.put(R.id.b_buttton, toIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0044 0022 0022 0A40"));
        irButtons.put(R.id.button_up, toIrPattern("0000 006D 0000 0011 0014 003C 0014 003C 0014 003C 0014 0015 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0305"));
        irButtons.put(R.id.button_left, toIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0015 0014 0014 0014 003C 0014 0014 0014 0015 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0306"));
        irButtons.put(R.id.button_right, toIrPattern("0000 006E 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0305"));
        irButtons.put(R.id.button_down, toIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0015 0014 0014 0014 003C 0014 0014 0014 0015 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0015 0014 0014 0014 0306"));
        irButtons.put(R.id.button_ok, toIrPattern("0000 006E 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0015 0014 0015 0013 003C 0014 0014 0014 0015 0014 0015 0014 0014 0014 0014 0014 0305"));

        // Each of the thirty views gets this fragment as its listener, and onClick then tells them
        // apart by view id.
        power.setOnClickListener(this);
        voldown.setOnClickListener(this);
        volup.setOnClickListener(this);
        chanel_up.setOnClickListener(this);
        chanel_down.setOnClickListener(this);
        mute.setOnClickListener(this);
        btn_av.setOnClickListener(this);
        chanel_list.setOnClickListener(this);
        index.setOnClickListener(this);
        btn_one.setOnClickListener(this);
        btn_two.setOnClickListener(this);
        btn_three.setOnClickListener(this);
        btn_four.setOnClickListener(this);
        btn_five.setOnClickListener(this);
        btn_six.setOnClickListener(this);
        btn_seven.setOnClickListener(this);
        btn_eight.setOnClickListener(this);
        btn_nine.setOnClickListener(this);
        btn_zero.setOnClickListener(this);
        button_up.setOnClickListener(this);
        button_left.setOnClickListener(this);
        button_right.setOnClickListener(this);
        button_down.setOnClickListener(this);
        button_ok.setOnClickListener(this);
        menu.setOnClickListener(this);
        r_buttton.setOnClickListener(this);
        g_buttton.setOnClickListener(this);
        // numpad_buttton has no entry in irButtons; onClick handles it with a layout toggle
        // instead of pressKey.
        numpad_buttton.setOnClickListener(this);
        y_buttton.setOnClickListener(this);
        b_buttton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each send case passes its own id to pressKey, which is the same key used when filling
        // irButtons, so a new button needs both an entry there and a case here.
        switch (v.getId()) {
            case R.id.voldown:
                pressKey(R.id.voldown);
                break;
            case R.id.volup:
                pressKey(R.id.volup);
                break;
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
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
            case R.id.mute:
                pressKey(R.id.mute);
                break;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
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
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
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
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
            // Toggles between the navigation block and the number pad instead of sending a code.
            case R.id.numpad_buttton:
                // isShown is false if the view or any of its ancestors is not visible, so a hidden
                // parent sends control to the else branch.
                if (buttons_layout_up_down.isShown()) {
                    buttons_layout_up_down.setVisibility(View.GONE);
                    // Animations come from static fields on another class; any exception from them
                    // is swallowed so the visibility change still takes effect.
                    try {
                        buttons_layout_up_down.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbers_layout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Made visible after the try, so the number pad appears even if the animation
                    // setup failed.
                    numbers_layout.setVisibility(View.VISIBLE);
                } else {
                    // Both visibilities are set before the animations, so a failure in the try
                    // below still leaves the navigation block showing and the number pad hidden.
                    buttons_layout_up_down.setVisibility(View.VISIBLE);
                    numbers_layout.setVisibility(View.GONE);
                    try {
                        buttons_layout_up_down.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbers_layout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }
}
