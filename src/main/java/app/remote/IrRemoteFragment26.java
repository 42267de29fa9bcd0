/*
 * Shows a TV remote layout and sends infrared key codes when its buttons are pressed. On the first
 * onCreateView it inflates the layout, and initViews builds a table that maps each button's view
 * id to a code string. buildIrCode turns each hex word string into a comma-separated decimal list
 * with the carrier frequency first. A click goes through onClick, then onButtonPressed, then
 * sendIrCode, which parses that list back into a frequency and a pattern for IrEmitter.transmit
 * and may then vibrate. The ExitDialog is shown when no emitter is reported or sending throws, and
 * the numpad button swaps two button layouts instead of sending.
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
 * Registered as the single click listener for every button, so one onClick switch dispatches all
 * presses by view id.
 */
public class IrRemoteFragment26 extends Fragment implements View.OnClickListener {

    /**
     * Raw SparseArray keyed by view id, holding the comma-separated strings from buildIrCode;
     * sendIrCode reads its values through String.valueOf, so a missing id yields the text "null".
     */
    SparseArray irCodes;
    /**
     * Null until onCreateView creates it after initViews, so a send before then reaches the
     * NullPointerException catch in sendIrCode.
     */
    IrEmitter irManager;
    /**
     * Set from getActivity() at the start of onCreateView and used later for the toast,
     * preferences and vibrator service.
     */
    Context context;

    /**
     * Cached after the first inflation so a recreated view hierarchy reuses the same layout, table
     * and listeners.
     */
    View rootView;
    /**
     * Shown both when no emitter is reported and when sending throws.
     */
    ExitDialog dialogHelper;

    /**
     * Set while the dialog from a refused send is showing, so repeated presses within about a
     * second call show() only once.
     */
    boolean sendBlocked = false;

    ImageView powerButton;
    ImageView chanelUpButton;
    ImageView chanelDownButton;
    ImageView volUpButton;
    ImageView volDownButton;
    ImageView muteButton;

    ImageView avButton;
    ImageView indexButton;
    ImageView chanelListButton;
    ImageView numpadButton;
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

    LinearLayout topLayout;
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;

    ImageView upButton;
    ImageView downButton;
    ImageView leftButton;
    ImageView rightButton;
    ImageView okButton;
    ImageView menuButton;
    ImageView bButton;
    ImageView yButton;
    ImageView gButton;
    ImageView rButton;

    /**
     * Requires rootView to be inflated and to contain every id looked up here; any missing view
     * makes setOnClickListener below throw a NullPointerException out of onCreateView.
     */
    private void initViews() {
        dialogHelper = new ExitDialog(this.getActivity());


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
        numpadButton = rootView.findViewById(R.id.numpad_buttton);

        upButton = rootView.findViewById(R.id.button_up);
        leftButton = rootView.findViewById(R.id.button_left);
        rightButton = rootView.findViewById(R.id.button_right);
        downButton = rootView.findViewById(R.id.button_down);
        okButton = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);

        // The top bar is hidden for this remote regardless of what the layout declares.
        topLayout.setVisibility(View.GONE);
        // Each entry is converted once here, so a click only splits and parses integers and does
        // no hex conversion.
        irCodes = new SparseArray();

        // Keys are the same view ids that onClick passes on, so a new button needs a table entry
        // here, a listener below and a case in onClick.
        irCodes.put(R.id.voldown, buildIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 09b7"));
        irCodes.put(R.id.volup, buildIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 09b7"));
        irCodes.put(R.id.chanel_up, buildIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 09b7"));
        irCodes.put(R.id.chanel_down, buildIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 09b7"));
        irCodes.put(R.id.mute, buildIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 09b7"));

        // These two entries have 006D rather than 0073 as their second word. buildIrCode therefore
        // gives them a carrier period of 109 × 0.241246 ≈ 26.30 µs and a frequency of 38028, so
        // their durations scale differently.
        irCodes.put(R.id.btn_av, buildIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.chanel_list, buildIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.index, buildIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 0020 0020 09b7"));


        // The third word varies between 000B, 000C and 000D across entries, but buildIrCode drops
        // it unread, so the pattern length follows the number of words actually present.
        irCodes.put(R.id.btn_one, buildIrCode("0000 0073 000D 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 09b7"));
        irCodes.put(R.id.btn_two, buildIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 09b7"));
        irCodes.put(R.id.btn_three, buildIrCode("0000 0073 000D 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 09b7"));
        irCodes.put(R.id.btn_four, buildIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 09b7"));
        irCodes.put(R.id.btn_five, buildIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 09b7"));
        irCodes.put(R.id.btn_six, buildIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 09b7"));
        irCodes.put(R.id.btn_seven, buildIrCode("0000 0073 000D 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 09b7"));
        irCodes.put(R.id.btn_eight, buildIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 09b7"));
        irCodes.put(R.id.btn_nine, buildIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 09b7"));
        irCodes.put(R.id.btn_zero, buildIrCode("0000 0073 000D 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 09b7"));

        irCodes.put(R.id.power,
                buildIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 09b7"));

        irCodes.put(R.id.menu,
                buildIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 09b7"));

        irCodes.put(R.id.r_buttton,
                buildIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0020 0020 09b7"));
        irCodes.put(R.id.g_buttton,
                buildIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0040 09b7"));
        irCodes.put(R.id.y_buttton,
                buildIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0040 09b7"));
        irCodes.put(R.id.b_buttton,
                buildIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0040 0020 0020 09b7"));

        irCodes.put(R.id.button_up,
                buildIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 09b7"));
        irCodes.put(R.id.button_left,
                buildIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0020 09b7"));
        irCodes.put(R.id.button_right,
                buildIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 09b7"));
        irCodes.put(R.id.button_down,
                buildIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0020 09b7"));

        irCodes.put(R.id.button_ok,
                buildIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0040 0040 0020 09b7"));

        // Every button below, including the numpad toggle, sends its clicks to this fragment's
        // onClick.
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
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        // The numpad button has no table entry; onClick handles it separately and never sends a
        // code for it.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Looks up the prepared string for id, splits off the frequency and transmits the rest as the
     * pattern. It sends nothing when hasIrEmitter() returns false.
     */
    private void sendIrCode(int id) {
        try {
            // When this returns false nothing is transmitted, and the else branch handles the
            // refusal.
            if (irManager.hasIrEmitter()) {
                // For an id with no entry, get returns null and this becomes "null". The parse of
                // strings[0] below then throws NumberFormatException, which the general catch
                // turns into the dialog and toast.
                String code = String.valueOf(irCodes.get(id));
                // The trailing comma from buildIrCode produces no empty last element because split
                // drops trailing empty strings, so "36044,887,887," gives three elements.
                String[] strings = code.split(",");
                // The first element is the frequency, so the pattern holds one fewer value; with
                // the three elements above it would be {887, 887}.
                int[] pattern = new int[strings.length - 1];
                for (int i = 0; i < pattern.length; i++)
                    pattern[i] = Integer.parseInt(strings[i + 1]);

                // The frequency is parsed only here, after the pattern, so a malformed frequency
                // still fails before anything is transmitted.
                irManager.transmit(Integer.parseInt(strings[0]), pattern);

            } else {
                // Only the first refused press in a window calls show(); later presses skip it
                // until the flag is reset.
                Log.e("LOG", "not supported options");
                // Only the first refused press in a window calls show(). Later
                // presses skip it until the flag is reset.
                if (!sendBlocked) {
                    sendBlocked = true;
                    dialogHelper.show();
                }

                // Every refused press posts its own reset, including presses that were skipped.
                // For example, with presses at 0 s and 0.9 s, the reset posted at 0 s clears the
                // flag at 1.0 s, so a press at 1.1 s shows the dialog again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the looper of the thread that created the Handler, which is the
                        // thread handling the click.
                        sendBlocked = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // A null irManager or a missing view element ends up here. Both catches do the same
            // thing: call show() and show the error toast.
            dialogHelper.show();
            // getResources() requires the fragment to be attached; the toast uses the context
            // captured in onCreateView.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),
                    Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Covers parse failures, such as an entry buildIrCode could not convert or an id
            // missing from the table, and any error thrown by transmit.
            dialogHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before the cached-view check so that context is refreshed on every call, even
        // when the existing rootView is returned.
        context = this.getActivity();
        if (rootView == null) {
            // The container is passed only for layout parameters; attachToRoot is false because
            // the fragment manager attaches the returned view.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs before irManager exists; initViews only builds strings and listeners, and
            // nothing is sent until a click arrives.
            initViews();

            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created once together with the cached view, so later onCreateView calls keep the
            // same emitter.
            irManager = IrEmitter.create(context);
            // Exceptions from querying the emitter or its frequency ranges are swallowed here, so
            // the view is still returned.
            try {
                irManager.hasIrEmitter();
                if (irManager.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irManager.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int min = range.getMinFrequency();
                        int max = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }

        }
        // On later calls this returns the view built the first time, with its current visibility
        // state.
        return rootView;
    }

    /**
     * Accepts a string containing a space separated list of hex values with no leading "0x".
     * ex: "9300 0000 0001" the values represent key timings for IR code.
     * It returns a string representing an integer array string appropriate for the ConsumerIr
     * Manager transmit function.
     *
     * @param pattern A string with the hex values representing an IR code
     * @return A csv String of decimal timings values for transmits, or the input if it cannot be parsed
     */
    protected String buildIrCode(String pattern) {
        // Kept as the result if parsing throws before the output is rebuilt; sendIrCode then
        // cannot parse it and shows the error path.
        String newIr = pattern;
        try {
            // Copied into an ArrayList because the list from Arrays.asList cannot shrink, and
            // remove is used below. An empty input gives one empty word, and the second remove
            // below then throws, returning "".
            List<String> list = new ArrayList<>(Arrays.asList(pattern.split(" ")));
            // The first word is dropped without being read.
            list.remove(0);
            // The second word is the carrier word, read as hex, so "0073" is 115.
            int frequency = Integer.parseInt(list.remove(0), 16);
            // The period in microseconds per carrier cycle: 115 × 0.241246 = 27.743.
            double period = frequency * 0.241246;
            // Converts the period to cycles per second with truncation: 1000000 / 27.743 gives
            // 36044.
            frequency = (int) (1000000 / period);
            // The third and fourth words are dropped unread, so every remaining word is treated as
            // a duration.
            list.remove(0);
            list.remove(0);

            for (int i = 0; i < list.size(); i++) {
                // A word that is not valid hex throws here; the output then stays as the original
                // input because newIr has not been reset yet.
                int element = Integer.parseInt(list.get(i), 16);
                // Each duration is multiplied by the carrier period in microseconds. For carrier
                // word 0x73, 0x20 = 32 gives 887, 0x40 = 64 gives 1775, and 0x09b7 = 2487 gives
                // 68997.
                element = (int) (period * element);
                // Stored back in place, so the list order is the order in which the pattern is
                // sent.
                list.set(i, Integer.toString(element));
            }

            //manually set the frequency as the first value in the integer array
            list.add(0, Integer.toString(frequency));
            // The output is the frequency followed by each duration, each ending in a comma, for
            // example "36044,887,887,...,68997,".
            newIr = "";
            // Each value is followed by a comma, including the last; sendIrCode depends on split
            // discarding that trailing empty field.
            for (String s : list)
                newIr = newIr + s + ",";
        } catch (Exception e) {
        }
        return newIr;
    }

    /**
     * Called with a view id from onClick; the id must also be a key in irCodes for a code to be
     * sent.
     */
    public void onButtonPressed(int id) {
        // sendIrCode handles its own exceptions, and this catch also keeps any failure from its
        // error handling away from the vibration step.
        try {
            sendIrCode(id);
        } catch (Exception e) {
        }

        // Vibration follows every press while the preference is on, whether or not a code was
        // sent.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            final Vibrator vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // API 26 and later take a 100 ms one-shot effect at the default amplitude; older
            // versions use the duration-only call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibe.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            else
                vibe.vibrate(100);
        }
    }

    @Override
    public void onClick(View view) {
        // Each sending case passes on the same id it matched, so the view id doubles as the
        // irCodes key.
        switch (view.getId()) {
            case R.id.power:
                onButtonPressed(R.id.power);
                break;
            case R.id.chanel_up:
                onButtonPressed(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                onButtonPressed(R.id.chanel_down);
                break;
            case R.id.volup:
                onButtonPressed(R.id.volup);
                break;
            case R.id.voldown:
                onButtonPressed(R.id.voldown);
                break;
            case R.id.mute:
                onButtonPressed(R.id.mute);
                break;

            case R.id.btn_av:
                onButtonPressed(R.id.btn_av);
                break;
            case R.id.menu:
                onButtonPressed(R.id.menu);
                break;
            case R.id.chanel_list:
                onButtonPressed(R.id.chanel_list);
                break;
            case R.id.index:
                onButtonPressed(R.id.index);
                break;

            case R.id.r_buttton:
                onButtonPressed(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                onButtonPressed(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                onButtonPressed(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                onButtonPressed(R.id.b_buttton);
                break;


            case R.id.btn_one:
                onButtonPressed(R.id.btn_one);
                break;
            case R.id.btn_two:
                onButtonPressed(R.id.btn_two);
                break;
            case R.id.btn_three:
                onButtonPressed(R.id.btn_three);
                break;
            case R.id.btn_four:
                onButtonPressed(R.id.btn_four);
                break;
            case R.id.btn_five:
                onButtonPressed(R.id.btn_five);
                break;
            case R.id.btn_six:
                onButtonPressed(R.id.btn_six);
                break;
            case R.id.btn_seven:
                onButtonPressed(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                onButtonPressed(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                onButtonPressed(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                onButtonPressed(R.id.btn_zero);
                break;

            // Toggles between the direction pad and the digit pad; this case sends no code and
            // does not vibrate.
            case R.id.numpad_buttton:
                // isShown is false if the layout or any ancestor is hidden, and in that case the
                // else branch shows the direction pad again.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // The fade animations are static fields on another class; any failure here is
                    // swallowed, so the visibility change still happens without animation.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Restores the direction pad and hides the digits, so the two layouts are
                    // never visible at the same time after a toggle.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;

            // The directional and OK keys are sent like the other keys, through their own irCodes
            // entries.
            case R.id.button_up:
                onButtonPressed(R.id.button_up);
                break;
            case R.id.button_down:
                onButtonPressed(R.id.button_down);
                break;
            case R.id.button_left:
                onButtonPressed(R.id.button_left);
                break;
            case R.id.button_right:
                onButtonPressed(R.id.button_right);
                break;
            case R.id.button_ok:
                onButtonPressed(R.id.button_ok);
                break;

        }
    }


}
