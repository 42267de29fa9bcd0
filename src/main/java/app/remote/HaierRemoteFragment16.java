/*
 * Shows a TV remote screen and sends an infrared code for each button pressed. When the view is
 * first built, bindViews finds the buttons, makes the fragment their click listener and fills
 * irCodes with one parsed code string per view id, each made by parseIrCode from a space-separated
 * hex list. A click goes through onClick to pressKey, which calls sendCode to split the stored
 * string into a carrier frequency and a timing pattern and pass both to the emitter, then vibrates
 * if the saved setting allows it. The numpad button instead swaps which of two button panels is
 * visible. When the device reports no emitter, sendCode shows a dialog, throttled by the
 * sendBlocked flag.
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
 * Acts as the single click listener for every button, and onClick routes by view id, so a button's
 * layout id, its irCodes key and its case in onClick must all match.
 */
public class HaierRemoteFragment16 extends Fragment implements View.OnClickListener {

    /**
     * Host activity, captured on each onCreateView call and used for system services, preferences
     * and toasts.
     */
    Context context;
    /**
     * Inflated once and kept across onCreateView calls, so the layout, listeners and code table
     * are built only the first time.
     */
    View rootView;


    /**
     * Created in onCreateView; sendCode checks hasIrEmitter on it before every transmit.
     */
    IrEmitter irController;
    /**
     * Maps a view id to the comma-separated string from parseIrCode, with the carrier frequency
     * first and the durations after it. It is a raw type, so values come back as Object, and
     * sendCode turns them into text with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Shown whenever sending fails or the device has no emitter.
     */
    ExitDialog errorReporter;



    /**
     * All of these are wired to this fragment in bindViews. numpadButton toggles panels instead of
     * sending a code.
     */
    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton, avButton, chanelListButton,
            indexButton, oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton,
            zeroButton, upButton, leftButton, rightButton, downButton, okButton, menuButton, redButton, greenButton, numpadButton, yellowButton, blueButton;
    LinearLayout topLayout;
    /**
     * onClick swaps these two, so after the numpad button is pressed only one of them is visible
     * at a time.
     */
    RelativeLayout upDownLayout, numbersLayout;

    /**
     * True just after the no-emitter dialog has been shown, so rapid presses do not open it again;
     * a delayed task in sendCode clears it.
     */
    boolean sendBlocked = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Refreshed on every call, even when the cached view is reused, so later code uses the
        // current activity.
        context = getActivity();

        // A later call returns the view built the first time, without inflating, binding or
        // querying the emitter again.
        if (rootView == null) {


            // attachToRoot is false because the fragment adds the returned view to the container
            // itself.
            rootView = inflater.inflate(
                    R.layout.activity_haier_1, container, false);
            // Must run after inflation, because it looks up every view inside rootView.
            bindViews();



            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            irController = IrEmitter.create(context);
            // Any exception from querying the emitter or its frequency ranges is caught here, so
            // the view is still returned.
            try {
                irController.hasIrEmitter();
                if (irController.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irController.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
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
     * Called once, right after inflation. The order matters: views are looked up before listeners
     * are attached, and irCodes is filled before any listener can fire. If an id is missing from
     * the layout, findViewById returns null and the later setOnClickListener call on it throws.
     */
    private void bindViews() {

        // Built here with the activity, before any click can reach sendCode, which shows it.
        errorReporter = new ExitDialog(getActivity());

        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
        chanelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        chanelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        avButton = (ImageView) rootView.findViewById(R.id.btn_av);
        chanelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);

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
        upDownLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);

        upButton = (ImageView) rootView.findViewById(R.id.button_up);
        leftButton = (ImageView) rootView.findViewById(R.id.button_left);
        rightButton = (ImageView) rootView.findViewById(R.id.button_right);
        downButton = (ImageView) rootView.findViewById(R.id.button_down);
        okButton = (ImageView) rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView) rootView.findViewById(R.id.menu);
        redButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);


        // The top row starts hidden, and nothing in this class makes it visible again.
        topLayout.setVisibility(View.GONE);



        // Each entry is parsed once here, so a press only splits a stored string and does no hex
        // parsing.
        irCodes = new SparseArray();

        // A string that parseIrCode cannot parse is stored unchanged and only fails when its
        // button is pressed.
        irCodes.put(R.id.voldown, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0016 0010 0016 0010 0015 0010 003D 0010 0016 0010 0015 0010 003D 0010 0016 0010 003D 0010 0016 0010 003D 0010 0015 0010 0016 0014 032B"));
        irCodes.put(R.id.volup, parseIrCode("0000 0075 0000 0011 0010 003C 0010 003D 0010 003C 0010 0015 0010 0015 0010 0015 0010 003D 0010 0016 0010 0015 0010 003D 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0014 032B"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 0075 0000 0011 0010 003C 0010 003D 0010 003C 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 003D 0010 0015 0010 003C 0010 0015 0010 0015 0010 0015 0010 0015 0014 032B"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0015 0010 0015 0010 0015 0010 003C 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 0015 0014 032A"));
        irCodes.put(R.id.mute, parseIrCode("0000 0075 0000 0011 0010 003C 0010 003C 0010 003C 0010 0015 0010 0015 0010 0015 0010 003C 0010 0015 0010 0015 0010 003C 0010 0015 0010 0015 0010 003C 0010 003C 0010 0015 0010 0015 0014 0329"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 0075 0000 0011 0010 003D 0011 003D 0010 003D 0010 0016 0010 0015 0010 0016 0010 003D 0011 0016 0010 0016 0010 003D 0010 0015 0010 003D 0010 003D 0011 003D 0010 0016 0010 0016 0014 032B"));
        // This entry has a different header and length from most. parseIrCode uses only its second
        // word as the frequency word and treats every word after the fourth as a duration, so the
        // header does not limit how many durations are read.
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));


        irCodes.put(R.id.index, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0016 0010 0015 0010 0015 0010 003D 0010 0016 0010 003D 0010 003D 0010 0016 0010 003D 0010 003D 0010 0015 0010 0015 0010 0016 0014 032B"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 0075 0000 0011 0010 003C 0010 003C 0010 003C 0010 0015 0010 0015 0010 0015 0010 003C 0010 0015 0010 0015 0010 0015 0010 0015 0010 0015 0010 0015 0010 0015 0010 0015 0010 0015 0014 032A"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 0015 0010 0016 0010 003C 0010 0015 0010 0015 0010 0016 0010 0015 0014 032B"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0016 0010 0015 0010 0015 0010 003D 0010 0015 0010 0016 0010 0015 0010 0016 0010 0015 0010 003D 0010 0015 0010 0016 0010 0016 0014 032C"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 0074 0000 0011 0010 003D 0010 003D 0010 003D 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 0015 0010 0015 0010 003D 0010 003D 0010 0015 0010 0015 0010 0015 0014 032C"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0016 0010 0015 0010 0015 0010 003D 0010 0015 0010 0016 0010 0015 0010 0016 0010 0015 0010 0015 0010 003D 0010 0015 0010 0016 0014 032B"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0016 0010 0016 0010 0016 0010 003D 0010 0015 0010 0015 0010 0016 0010 0016 0010 003D 0010 0015 0010 003D 0010 0016 0010 0016 0014 032C"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0016 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 0016 0010 0016 0010 0016 0010 003D 0010 003D 0010 0016 0010 0015 0014 032B"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0016 0010 0016 0010 0015 0010 003D 0010 0016 0010 0015 0010 0016 0010 0016 0010 003D 0010 003D 0010 003D 0010 0015 0010 0016 0014 032C"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003C 0010 003D 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 003D 0010 0015 0010 0015 0010 0015 0010 0015 0010 0015 0010 0015 0010 0015 0014 032A"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0016 0010 0016 0010 0015 0010 003D 0010 0015 0010 003D 0010 0015 0010 0015 0010 003D 0010 0016 0010 0016 0010 0016 0010 0015 0014 032C"));

        irCodes.put(R.id.power, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0011 0015 0011 0016 0010 0015 0010 003D 0010 0015 0010 0016 0010 003D 0011 0016 0010 0016 0010 0016 0010 0016 0010 0016 0010 0016 0014 032B"));
        irCodes.put(R.id.menu, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0015 0010 0015 0010 0015 0010 003C 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 003D 0010 003D 0010 0015 0010 0015 0014 032A"));
        // For the colour keys the fourth word is 0000, but parseIrCode discards words three and
        // four without reading them, so every word after them becomes a duration either way.
        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.button_up, parseIrCode("0000 0075 0000 0011 0010 003C 0010 003D 0010 003C 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 003D 0010 0015 0010 003C 0010 0015 0010 0015 0010 0015 0010 0015 0014 032B"));
        irCodes.put(R.id.button_left, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0016 0010 0016 0010 0015 0010 003D 0010 0016 0010 0015 0010 003D 0010 0016 0010 003D 0010 0016 0010 003D 0010 0015 0010 0016 0014 032B"));
        irCodes.put(R.id.button_right, parseIrCode("0000 0075 0000 0011 0010 003C 0010 003D 0010 003C 0010 0015 0010 0015 0010 0015 0010 003D 0010 0016 0010 0015 0010 003D 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0014 032B"));
        irCodes.put(R.id.button_down, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0015 0010 0015 0010 0015 0010 003C 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 0015 0014 032A"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 0061 0013 0061 0013 0061 0013 0098 0013 036D"));

        // Every button, numpadButton included, shares this fragment as its listener, and the
        // behaviour is chosen in onClick.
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
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed
    protected String parseIrCode(String irCodeTimmings) {
        // Starting from the input means a parse failure returns the original hex string rather
        // than a partial result.
        String pattern = irCodeTimmings;

        try {
            // Wrapped in an ArrayList because Arrays.asList is fixed-size and the removes below
            // would throw. Words must be separated by single spaces; a double space yields an
            // empty word that makes parseInt throw.
            List<String> output = new ArrayList<>(Arrays.asList(irCodeTimmings.split(" ")));

            // The first word is dropped unread.
            output.remove(0);

            // The second word, read as hex, sets both the carrier frequency and the scaling of
            // every duration. Each remove(0) shifts the list, so the order of these removes fixes
            // which word is which.
            int freq_value = Integer.parseInt(output.remove(0), 16);

            // Words three and four are dropped unread, leaving only durations. Input with fewer
            // than four words throws an IndexOutOfBoundsException here, and the catch returns the
            // input.
            output.remove(0);
            output.remove(0);

            // Converts each remaining word in place, so the list keeps its length and order.
            for (int i = 0; i < output.size(); i++) {
                int decimal = Integer.parseInt(output.get(i), 16);
                // Each hex count is scaled by the carrier period, freq_value * 0.241246. For
                // example, "0010" is 16, which becomes 452 with the frequency word 0075.
                int total = (int) Math.round(decimal * freq_value * 0.241246);

                output.set(i, Integer.toString(total));
            }
            // The same period inverted: 1,000,000 divided by it. With frequency word 0075 (117),
            // the period is 117 * 0.241246 = 28.2258, giving 35428 after the cast truncates. A
            // frequency word of 0000 does not throw: the division gives infinity and the cast
            // yields Integer.MAX_VALUE.
            int freq1 = (int) (1000 * 1000 / (freq_value * 0.241246));

            // Put first so that sendCode can take piece 0 as the frequency and the rest as the
            // pattern.
            output.add(0, Integer.toString(freq1));

            // Every value, the last one included, is followed by a comma; String.split in sendCode
            // drops the trailing empty piece.
            pattern = "";
            for (String pat : output) {
                pattern += pat + ",";
            }
        } catch (Exception e) {

        }
        return pattern;
    }

    /**
     * Sends the code for a view id, then gives haptic feedback.
     */
    public void pressKey(int id)
    {
        // Errors from sendCode are swallowed here, so the vibration still runs even when sending
        // failed.
        try
        {
            sendCode(id);
        }
        catch (Exception e)
        {

        }
        // Read from preferences on every press, so a change to the setting takes effect on the
        // next tap.
        if (AppPrefs.getInstance(context).isVibrationOn())
        {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

            // VibrationEffect exists only from API 26, so older devices use the deprecated
            // vibrate(long). Both paths vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            }
            else
                v.vibrate(100);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Each sending case passes its own id on to pressKey; an id with no case does nothing.
        switch (v.getId())
        {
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
            case R.id.numpad_buttton:
                // isShown also needs every ancestor to be visible. If the panel is hidden by an
                // ancestor, the else branch runs and shows it.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);

                    // The animation calls are guarded so that a failure there cannot stop the
                    // panels from switching.
                    try {

                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {

                    }

                    // Set after the animation calls, so the numbers panel appears even if they
                    // threw.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // In this branch both visibilities are set before the animations start.
                    upDownLayout.setVisibility(View.VISIBLE);


                    numbersLayout.setVisibility(View.GONE);

                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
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

    /**
     * Turns the stored string for an id back into a frequency and an int pattern and transmits
     * them. On a device with no emitter it shows the error dialog instead.
     */
    private void sendCode(int id) {
        try {
            if (irController.hasIrEmitter()) {

                // If the id has no entry, the value is null and becomes the text "null", which
                // fails to parse below and lands in the generic catch.
                String IR_code = String.valueOf(irCodes.get(id));

                String[] pattern_buffer = IR_code.split(",");

                // One less than the number of pieces, because piece 0 is the frequency.
                int patt_length = pattern_buffer.length - 1;

                int[] freq_pattern = new int[patt_length];

                for (int i = 0; i < patt_length; i++) {
                    // Offset by one to skip the frequency piece.
                    freq_pattern[i] = Integer.parseInt(pattern_buffer[i + 1]);

                }
                // A code left in hex form has no commas, so the loop above does not run and this
                // parse throws.
                int carrier_freq = Integer.parseInt(pattern_buffer[0]);

                // Reached only when every parse above succeeded, so a bad entry never reaches the
                // emitter.
                irController.transmit(carrier_freq, freq_pattern);

            } else {
                Log.e("LOG", "not supported options");
                // Set before show, so further presses in the next second skip the dialog.
                if (!sendBlocked) {
                    sendBlocked = true;
                    errorReporter.show();
                }
                // Every failed press schedules its own reset. The first one to run, one second
                // after the earliest press, clears the flag. Handler() binds to the looper of the
                // thread that delivered the click, which is the main thread.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        sendBlocked = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            errorReporter.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Parse errors from a missing or unparsable code land here, so a bad entry shows the
            // dialog and a long toast instead of ending the app.
            errorReporter.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }

}
