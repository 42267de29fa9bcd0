/*
 * Runs an on-screen TV remote: each button press looks up an infrared pattern stored under that
 * button's view id, splits it into a carrier frequency and a list of durations, sends it through
 * IrEmitter, and then may vibrate. onCreateView inflates the layout once. initViews then binds
 * every button to this fragment as its click listener and fills irPatterns by converting each hex
 * code string with buildIrPattern. Clicks run from onClick to sendKeyPress to transmitIr, except
 * the numpad button, which swaps the arrow-key panel and the number panel. errorShown is shared
 * between transmitIr and a delayed Handler callback so the failure dialog does not reappear on
 * every press.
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
 * One listener instance serves every button; onClick tells them apart by view id, and that same id
 * is the key into irPatterns.
 */
public class HaierRemoteFragment53 extends Fragment implements View.OnClickListener {
    /**
     * All views are bound in initViews and stay null until onCreateView has inflated rootView.
     */
    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton, avButton, chanelListButton, indexButton, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero, buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, menuButton, rButton, gButton, numpadButton, yButton, bButton;
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    LinearLayout topLayout;
    Context context;
    /**
     * Raw SparseArray keyed by R.id values; each value is the comma-separated
     * "frequency,duration,..." string from buildIrPattern, or the raw input if conversion failed.
     */
    SparseArray irPatterns;
    /**
     * Set when the unsupported-emitter dialog is shown and cleared by a delayed callback, so rapid
     * presses do not stack dialogs.
     */
    boolean errorShown = false;
    /**
     * Assigned in onCreateView only after initViews has run; transmitIr reads it on every press.
     */
    IrEmitter irTransmitter;
    ExitDialog errorHandler;
    /**
     * Kept across onCreateView calls so the layout is inflated and wired only once per fragment
     * instance.
     */
    View rootView;

    /**
     * Requires rootView to be inflated already, because every lookup goes through
     * rootView.findViewById; an id missing from the layout would leave a null field and fail when
     * its listener is set.
     */
    private void initViews() {
        // Created before any listener is attached, so transmitIr can always show the dialog once
        // clicks are possible.
        errorHandler = new ExitDialog(getActivity());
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
        rButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        gButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        bButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // The top bar of this shared layout is hidden for this remote.
        topLayout.setVisibility(View.GONE);
        // A fresh map is built here, and initViews runs only once because of the rootView check,
        // so each id gets a single entry.
        irPatterns = new SparseArray();

        // Every code string is converted once at setup, so a click only has to split the stored
        // string and parse integers.
        irPatterns.put(R.id.voldown, buildIrPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));
        irPatterns.put(R.id.volup, buildIrPattern("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0343"));
        irPatterns.put(R.id.chanel_up, buildIrPattern("0000 006D 0000 0013 0130 0099 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0099 0013 0039 0013 0039 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 031F"));
        irPatterns.put(R.id.chanel_down, buildIrPattern("0000 006D 0000 0013 0131 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));
        irPatterns.put(R.id.mute, buildIrPattern("0000 006D 0000 0013 0131 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));
        irPatterns.put(R.id.btn_av, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0039 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0358"));
        // This entry is longer than the others; buildIrPattern treats every token after the first
        // four as a duration, so the count of tokens does not change how it is converted.
        irPatterns.put(R.id.chanel_list, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A6 0156 0055 0015 0E48"));
        irPatterns.put(R.id.index, buildIrPattern("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));
        irPatterns.put(R.id.btn_one, buildIrPattern("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 038E"));
        irPatterns.put(R.id.btn_two, buildIrPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 038E"));
        irPatterns.put(R.id.btn_three, buildIrPattern("0000 006D 0000 0013 0131 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0369"));
        irPatterns.put(R.id.btn_four, buildIrPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 038F"));
        irPatterns.put(R.id.btn_five, buildIrPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0369"));
        irPatterns.put(R.id.btn_six, buildIrPattern("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0369"));
        irPatterns.put(R.id.btn_seven, buildIrPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0344"));
        irPatterns.put(R.id.btn_eight, buildIrPattern("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 038E"));
        irPatterns.put(R.id.btn_nine, buildIrPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0369"));
        irPatterns.put(R.id.btn_zero, buildIrPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 03B4"));
        irPatterns.put(R.id.power, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0358"));
        irPatterns.put(R.id.menu, buildIrPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0369"));
        irPatterns.put(R.id.r_buttton, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irPatterns.put(R.id.g_buttton, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irPatterns.put(R.id.y_buttton, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irPatterns.put(R.id.b_buttton, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irPatterns.put(R.id.button_up, buildIrPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0344"));
        irPatterns.put(R.id.button_left, buildIrPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 02F8"));
        irPatterns.put(R.id.button_right, buildIrPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 031F"));
        irPatterns.put(R.id.button_down, buildIrPattern("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 031E"));
        irPatterns.put(R.id.button_ok, buildIrPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 031F"));

        // numpad_buttton has no irPatterns entry; onClick handles it by switching panels instead
        // of transmitting.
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
     * Takes a view id, fetches its stored pattern, and rebuilds an int array for
     * IrEmitter.transmit. If no emitter is present it shows the dialog at most once in a burst.
     * Any parse or null failure ends in the dialog plus a toast.
     */
    private void transmitIr(int data) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // On a raw SparseArray, get returns Object; for a missing id String.valueOf yields
                // "null", which later fails Integer.parseInt and lands in the generic catch.
                String pat = String.valueOf(irPatterns.get(data));
                // split drops trailing empty strings, so the trailing comma from buildIrPattern
                // adds no empty element; "41451,416,416," gives three parts.
                String patarray[] = pat.split(",");
                // The first part is the frequency and the rest are durations, hence length minus
                // one; an unconverted raw string gives one part, an empty array, and then parseInt
                // of the raw text throws.
                int[] arrayInt = new int[patarray.length - 1];
                for (int i = 0; i < arrayInt.length; i++) {
                    arrayInt[i] = Integer.parseInt(patarray[i + 1]);
                }
                // With the example above this sends frequency 41451 and durations {416, 416}.
                irTransmitter.transmit(Integer.parseInt(patarray[0]), arrayInt);
            } else {
                // Only reached when hasIrEmitter reports false; the press is logged and no pattern
                // is parsed.
                Log.e("LOG", "not supported options");
                // The first unsupported press in a burst shows the dialog; later presses are
                // skipped until the flag is cleared.
                if (!errorShown) {
                    errorShown = true;
                    errorHandler.show();
                }
                // The Handler attaches to the calling thread's looper, here the UI thread of the
                // click. Each unsupported press posts its own reset, so the flag clears 1000 ms
                // after the earliest pending press and the dialog can reappear about once a
                // second.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorShown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // A null irTransmitter or errorHandler would land here; both catch blocks show the
            // dialog and the same toast.
            errorHandler.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorHandler.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Refreshed on every call, even when the cached rootView is returned, so transmitIr and
        // sendKeyPress use the current activity.
        context = this.getActivity();
        // The inflated view, listeners and irPatterns are built only on the first call; later
        // calls reuse them as they are.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Must be set before the first click; if it stayed null, transmitIr would hit a
            // NullPointerException and show the error toast.
            irTransmitter = IrEmitter.create(context);
            // Any exception from querying the emitter is swallowed so the view is still returned;
            // transmitIr checks hasIrEmitter again on each press.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int minf = range.getMinFrequency();
                        int maxf = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }

        }
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed
    protected String buildIrPattern(String rawIrData) {
        // Used as the result if any step below throws, so a string that cannot be parsed comes
        // back unchanged.
        String irDataStr = rawIrData;
        try {
            // Wrapped in an ArrayList because the list from Arrays.asList has a fixed size and its
            // remove calls would throw.
            List<String> pattern = new ArrayList<>(Arrays.asList(rawIrData.split(" ")));
            pattern.remove(0); // prefix
            // Convert frequency to decimal
            int frequency = Integer.parseInt(pattern.remove(0), 16);
            // The two count fields are dropped without being checked, so the count of durations is
            // whatever tokens remain.
            pattern.remove(0); // no of pairs
            pattern.remove(0); // no of pairs
            // Convert x =  16 bit hex values to decmial
            for (int i = 0; i < pattern.size(); i++) {
                // Android API always assume elements are micro seconds.
                pattern.set(i, Integer.toString(Integer.parseInt(pattern.get(i), 16) * 26));
            }
            // Every remaining token has already been turned into a decimal value times a fixed 26,
            // whatever the frequency, so "0010" becomes 16 * 26 = 416. The frequency field becomes
            // the carrier value: 100 gives 1000000 / 24.1246 ≈ 41451.46, truncated to 41451. The
            // calculation is double arithmetic, so a zero field gives Infinity, which the int cast
            // clamps rather than throwing.
            int period = (int) (1000000 / (frequency * 0.241246));
            // The carrier value goes first, which is the position transmitIr reads it from.
            pattern.add(0, Integer.toString(period));

            // Each value is appended with a comma, leaving a trailing one: frequency 100 and two
            // "0010" tokens give "41451,416,416,".
            irDataStr = "";
            for (String hex : pattern) {
                irDataStr += hex + ",";
            }
        } catch (Exception e) {
        }
        // The result is either the converted comma string or the original space-separated input;
        // transmitIr cannot tell them apart until it parses.
        return irDataStr;
    }

    /**
     * The entry point for every transmitting button. Failures inside transmitIr are already
     * handled there, and anything else is swallowed here, so the vibration runs whether or not a
     * signal was sent.
     */
    public void sendKeyPress(int i) {
        try {
            transmitIr(i);
        } catch (Exception e) {
        }
        // Reads the vibration preference on every press, so a change made elsewhere applies to the
        // next press.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // API 26 and later take a VibrationEffect; older versions use the plain duration call.
            // Both vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each transmitting case passes its own id, which is the key irPatterns was filled with in
        // initViews; a new button needs both an irPatterns entry and a case here.
        switch (view.getId()) {
            case R.id.power:
                sendKeyPress(R.id.power);
                break;
            case R.id.voldown:
                sendKeyPress(R.id.voldown);
                break;

            case R.id.volup:
                sendKeyPress(R.id.volup);
                break;
            case R.id.chanel_up:
                sendKeyPress(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                sendKeyPress(R.id.chanel_down);
                break;
            case R.id.mute:
                sendKeyPress(R.id.mute);
                break;
            case R.id.btn_av:
                sendKeyPress(R.id.btn_av);
                break;
            case R.id.chanel_list:
                sendKeyPress(R.id.chanel_list);
                break;
            case R.id.index:
                sendKeyPress(R.id.index);
                break;
            case R.id.btn_one:
                sendKeyPress(R.id.btn_one);
                break;
            case R.id.btn_two:
                sendKeyPress(R.id.btn_two);
                break;
            case R.id.btn_three:
                sendKeyPress(R.id.btn_three);
                break;
            case R.id.btn_four:
                sendKeyPress(R.id.btn_four);
                break;
            case R.id.btn_five:
                sendKeyPress(R.id.btn_five);
                break;
            case R.id.btn_six:
                sendKeyPress(R.id.btn_six);
                break;
            case R.id.btn_seven:
                sendKeyPress(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                sendKeyPress(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                sendKeyPress(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                sendKeyPress(R.id.btn_zero);
                break;
            // Toggles which panel is shown instead of sending a signal, so this button never
            // vibrates.
            case R.id.numpad_buttton:
                // isShown is true only if the panel and every one of its ancestors are visible, so
                // a hidden parent would send control to the else branch.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The animations come from static fields on another class; the try keeps a
                        // failure there from stopping the visibility change on the following line.
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Visibility is set before the animations here, so the panels still swap even
                    // if starting an animation throws.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
            // The colour keys and the arrow keys below follow the same id-to-pattern path as the
            // number keys.
            case R.id.y_buttton:
                sendKeyPress(R.id.y_buttton);
                break;
            case R.id.r_buttton:
                sendKeyPress(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                sendKeyPress(R.id.g_buttton);
                break;
            case R.id.b_buttton:
                sendKeyPress(R.id.b_buttton);
                break;
            case R.id.button_up:
                sendKeyPress(R.id.button_up);
                break;
            case R.id.button_left:
                sendKeyPress(R.id.button_left);
                break;
            case R.id.button_right:
                sendKeyPress(R.id.button_right);
                break;
            case R.id.button_ok:
                sendKeyPress(R.id.button_ok);
                break;
            case R.id.button_down:
                sendKeyPress(R.id.button_down);
                break;
            case R.id.menu:
                sendKeyPress(R.id.menu);
                break;
        }
    }
}
