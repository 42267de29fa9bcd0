/*
 * Shows a grid of remote-control buttons and sends a stored infrared pattern when one is tapped.
 * onCreateView inflates the layout once. initViews then looks up the buttons, turns every hex
 * pattern into a comma-separated frequency and duration string keyed by the button's view id, and
 * registers the fragment as the click listener. onClick sends each tap to pressButton, which calls
 * sendIrCode to split that string back into integers and pass them to IrEmitter, then vibrates if
 * the preference allows it. One button instead swaps the arrow pad for the number pad.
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
 * Implements the click listener itself, so a single onClick handles every button registered in
 * initViews.
 */
public class IrRemoteFragment29 extends Fragment implements View.OnClickListener{
    /**
     * Assigned from getActivity on every onCreateView call and used for toasts, preferences and
     * the vibrator, so it is null until the first view creation.
     */
    android.content.Context context;
    ImageView powerButton,volDownButton, volUpButton, chanelUpButton,chanelDownButton, muteButton, btn_av, chanelListButton, indexButton,oneButton,twoButton,threeButton,fourButton,fiveButton,sixButton,sevenButton,eightButton,nineButton,zeroButton,upButton,leftButton,rightButton,downButton,okButton,menuButton,redButton,greenButton, numpadButton, yellowButton , blueButton;
    /**
     * Kept across view recreation, so the layout is inflated, the codes are converted and the
     * listeners are attached only on the first onCreateView.
     */
    View rootView;
    RelativeLayout upDownButtonsLayout, numbersLayout;
    /**
     * Keys are the buttons' R.id values and values are the strings built by parseIrSignal; it is a
     * raw SparseArray, so sendIrCode reads entries as Object and converts them with
     * String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Limits the missing-emitter dialog to one showing until a delayed reset in sendIrCode clears
     * it.
     */
    boolean warningShown = false;
    /**
     * Created in onCreateView before the view is returned, so it exists before any click can reach
     * sendIrCode.
     */
    IrEmitter irHelper;
    LinearLayout topLayout;
    /**
     * Shown when no emitter is present and again whenever sending throws.
     */
    ExitDialog errorNotifier;
    /**
     * Must run after rootView is inflated, because every lookup goes through it; an id missing
     * from the layout yields null, and the listener calls at the end would then throw.
     */
    private void initViews() {
        errorNotifier = new ExitDialog(getActivity());
        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
        chanelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        chanelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        btn_av = (ImageView) rootView.findViewById(R.id.btn_av);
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
        upDownButtonsLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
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

        // The top bar is hidden for this remote and stays hidden, since nothing here shows it
        // again.
        topLayout.setVisibility(View.GONE);



        // Every pattern is converted once here, so a tap only has to split the string and parse
        // decimal integers.
        irCodes = new SparseArray();

        irCodes.put(R.id.voldown, parseIrSignal("0000 007D 000B 000A 0012 0057 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 028F 0011 0058 0011 0012 0011 0023 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F0E"));
        irCodes.put(R.id.volup, parseIrSignal("0000 007D 000B 000A 0011 0058 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 028F 0011 0058 0011 0023 0011 0012 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F0C"));
        irCodes.put(R.id.chanel_up, parseIrSignal("0000 007D 000B 0008 0012 0057 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 028F 0011 0057 0011 0023 0022 0023 0023 0023 0023 0023 0011 0012 0011 0012 0011 0F0D"));
        irCodes.put(R.id.chanel_down, parseIrSignal("0000 007D 000B 0009 0012 0057 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 028F 0011 0058 0011 0012 0011 0012 0011 0023 0023 0023 0023 0023 0011 0012 0011 0012 0011 0F0A"));
        irCodes.put(R.id.mute, parseIrSignal("0000 007D 000B 000B 0011 0058 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0290 0011 0058 0011 0012 0011 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F10"));
        irCodes.put(R.id.btn_av, parseIrSignal("0000 007D 000B 000A 0011 0058 0012 0011 0012 0012 0012 0012 0011 0013 0011 0012 0011 0012 0011 0013 0011 0012 0012 0012 0012 0292 0012 0058 0012 0023 0011 0012 0023 0024 0012 0012 0011 0012 0011 0012 0011 0012 0011 0012 0012 0F1C"));
        // This entry has a different second word from the others, so its carrier frequency
        // differs: 0x6D is 109, and 109 * 0.241246 = 26.2958, which gives 1000000 / 26.2958,
        // truncated to 38028, instead of 33161.
        irCodes.put(R.id.chanel_list, parseIrSignal("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0044 0A40"));

        irCodes.put(R.id.index, parseIrSignal("0000 007D 000B 0009 0011 0057 0012 0011 0012 0011 0012 0012 0011 0012 0011 0012 0011 0012 0011 0012 0012 0012 0012 0011 0012 028F 0011 0058 0011 0012 0011 0023 0023 0012 0011 0023 0023 0023 0011 0012 0011 0012 0011 0F0E"));
        irCodes.put(R.id.btn_one, parseIrSignal("0000 007D 000B 000A 0011 0059 0011 0012 0012 0011 0012 0012 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0291 0011 0058 0011 0012 0011 0023 0011 0012 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F15"));
        irCodes.put(R.id.btn_two, parseIrSignal("0000 007D 000B 0009 0011 0058 0012 0012 0012 0012 0012 0012 0011 0013 0011 0013 0011 0013 0011 0012 0012 0012 0012 0012 0012 0292 0011 0058 0011 0024 0023 0024 0011 0012 0023 0024 0011 0012 0011 0012 0011 0012 0011 0F1F"));
        irCodes.put(R.id.btn_three, parseIrSignal("0000 007D 000B 000A 0012 0058 0011 0013 0011 0013 0011 0012 0011 0011 0012 0011 0012 0011 0012 0012 0012 0012 0011 0013 0011 0291 0011 0058 0011 0012 0011 0012 0011 0024 0011 0012 0023 0024 0011 0012 0011 0012 0011 0012 0011 0F17"));
        irCodes.put(R.id.btn_four, parseIrSignal("0000 007D 000B 0009 0012 0058 0011 0012 0011 0012 0011 0012 0011 0013 0011 0012 0012 0011 0012 0012 0012 0011 0011 0012 0011 0291 0011 0058 0011 0023 0011 0012 0023 0023 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F16"));
        irCodes.put(R.id.btn_five, parseIrSignal("0000 007D 000B 0009 0011 0057 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0290 0011 0058 0011 0012 0011 0023 0023 0023 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F12"));
        irCodes.put(R.id.btn_six, parseIrSignal("0000 007D 000B 0009 0011 0057 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0290 0011 0058 0011 0023 0023 0012 0011 0023 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F13"));
        irCodes.put(R.id.btn_seven, parseIrSignal("0000 007D 000B 000A 0011 0058 0012 0011 0012 0011 0012 0012 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0290 0011 0058 0011 0012 0011 0012 0011 0012 0011 0023 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F13"));
        irCodes.put(R.id.btn_eight, parseIrSignal("0000 007D 000B 000A 0011 0058 0012 0011 0012 0011 0012 0012 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0290 0011 0058 0011 0023 0011 0012 0011 0012 0023 0012 0011 0023 0011 0012 0011 0012 0011 0012 0011 0F11"));
        irCodes.put(R.id.btn_nine, parseIrSignal("0000 007D 000B 000A 0011 0059 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0013 0011 0011 0012 0290 0011 0058 0011 0012 0011 0023 0011 0012 0023 0012 0011 0023 0011 0012 0011 0012 0011 0012 0011 0F12"));
        irCodes.put(R.id.btn_zero, parseIrSignal("0000 007D 000B 000A 0011 0057 0012 0012 0012 0011 0012 0011 0012 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0290 0011 0058 0011 0023 0011 0012 0011 0012 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F12"));

        irCodes.put(R.id.power, parseIrSignal("0000 007D 000B 000A 0011 0059 0011 0013 0011 0012 0012 0012 0012 0012 0012 0012 0012 0012 0011 0013 0011 0013 0011 0013 0011 0293 0011 0058 0011 0024 0023 0023 0012 0012 0011 0012 0012 0012 0012 0012 0011 0012 0011 0012 0011 0F20"));
        irCodes.put(R.id.menu, parseIrSignal("0000 007D 000B 0009 0011 0058 0011 0013 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0013 0011 0290 0011 0058 0011 0012 0011 0023 0023 0012 0011 0023 0023 0024 0011 0012 0011 0012 0011 0F13"));
        irCodes.put(R.id.r_buttton, parseIrSignal("0000 007D 000B 0009 0011 0058 0012 0012 0012 0012 0012 0011 0011 0012 0011 0012 0011 0013 0011 0012 0011 0012 0012 0012 0012 0291 0012 0058 0012 0023 0023 0024 0023 0012 0012 0012 0011 0024 0011 0012 0011 0012 0011 0F15"));
        irCodes.put(R.id.g_buttton, parseIrSignal("0000 007D 000B 000A 0011 0058 0012 0011 0012 0011 0012 0012 0011 0013 0011 0013 0011 0012 0011 0012 0012 0011 0012 0011 0012 0291 0012 0058 0011 0024 0023 0012 0011 0012 0011 0012 0011 0012 0011 0024 0011 0012 0012 0012 0011 0F17"));
        irCodes.put(R.id.y_buttton, parseIrSignal("0000 007D 000B 000A 0011 0057 0012 0011 0012 0011 0011 0012 0011 0012 0011 0013 0011 0012 0011 0011 0012 0011 0012 0011 0012 028E 0012 0058 0011 0012 0011 0012 0011 0023 0023 0012 0011 0012 0012 0023 0011 0012 0011 0012 0011 0F12"));
        irCodes.put(R.id.b_buttton, parseIrSignal("0000 007D 000B 0009 0012 0057 0012 0012 0012 0012 0011 0013 0011 0013 0011 0012 0011 0011 0012 0011 0012 0011 0012 0012 0012 0290 0012 0058 0011 0023 0023 0012 0011 0012 0011 0023 0023 0023 0012 0012 0011 0012 0012 0F0F"));

        irCodes.put(R.id.button_up, parseIrSignal("0000 007D 000B 0008 0011 0058 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 028F 0011 0058 0011 0023 0023 0023 0023 0023 0023 0023 0011 0012 0011 0012 0011 0F0A"));
        irCodes.put(R.id.button_left, parseIrSignal("0000 007D 000B 000A 0011 0057 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0012 0012 0290 0011 0058 0011 0012 0011 0023 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F10"));
        irCodes.put(R.id.button_right, parseIrSignal("0000 007D 000B 000A 0011 0057 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 028F 0011 0058 0011 0023 0011 0012 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F0D"));
        irCodes.put(R.id.button_down, parseIrSignal("0000 007D 000B 0009 0011 0057 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 028F 0011 0058 0011 0012 0011 0012 0011 0023 0023 0023 0023 0023 0011 0012 0011 0012 0011 0F0D"));
        irCodes.put(R.id.button_ok, parseIrSignal("0000 007D 000B 000B 0011 0057 0012 0011 0012 0011 0012 0011 0011 0013 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0290 0011 0058 0011 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F10"));

        // The numpad button is registered like the rest but has no irCodes entry; its case in
        // onClick toggles layouts and never calls pressButton.
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        powerButton.setOnClickListener(this);
        btn_av.setOnClickListener(this);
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




    /**
     * Looks up the converted string for a button id, splits off the frequency and durations, and
     * transmits them only when the emitter reports it is present; otherwise it shows the error
     * dialog.
     */
    private void sendIrCode(int id) {
        try {
            if (irHelper.hasIrEmitter()) {
                // An id with no entry makes get return null, which String.valueOf turns into
                // "null". A pattern that parseIrSignal could not convert is still hex with spaces.
                // In both cases parseInt below throws NumberFormatException, and the catch shows
                // the dialog and a toast.
                String prepareCodeString = String.valueOf(irCodes.get(id));
                // parseIrSignal leaves a trailing comma, but split drops trailing empty strings.
                // For "33161,302,..." this gives parts[0] = "33161" as the frequency and one
                // element per duration after it.
                String[] parts = prepareCodeString.split(",");

                int frequency = Integer.parseInt(parts[0]);
                // The pattern array has exactly one slot per duration, which is every part except
                // the leading frequency.
                int[] irData = new int[parts.length - 1];
                for (int i = 0; i < irData.length; i++) {
                    irData[i] = Integer.parseInt(parts[i + 1]);
                }
                irHelper.transmit(frequency, irData);
            } else {
                Log.e("LOG", "not supported options");
                // Only the first tap after a reset shows the dialog, so repeated taps on a device
                // without an emitter do not stack dialogs.
                if (!warningShown) {
                    warningShown = true;
                    errorNotifier.show();
                }
                // Every tap in this branch posts its own reset after 1000 ms. The flag therefore
                // clears about a second after a tap, and a later tap can show the dialog again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        warningShown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Both catch blocks act the same way: they show the dialog and a long toast built from
            // the string resource, using the context captured in onCreateView.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The null check on rootView makes inflation, initViews and emitter setup happen once per
     * fragment instance, while context is refreshed on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            final ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);

            // Created after initViews but before the view is returned, which matters because
            // sendIrCode calls it on the first tap.
            irHelper = IrEmitter.create(context);
            // Anything thrown while querying the emitter is swallowed, so view creation still
            // returns rootView on devices where these calls fail.
            try {
                irHelper.hasIrEmitter();
                // Get the available carrier frequency ranges
                if (irHelper.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irHelper.getCarrierFrequencies();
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

    // Turns a hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed
    protected String parseIrSignal(String pulses) {
        // Starts as the input so that, if any step below throws, the caller gets the original hex
        // text back rather than a partly built string.
        String irSig = pulses;
        try {
            // The list is copied into an ArrayList because the list from Arrays.asList has a fixed
            // size and the remove calls below would throw UnsupportedOperationException on it.
            List<String> list = new ArrayList<>(Arrays.asList(pulses.split(" ")));
            // Words are removed from the front in order: the first is dropped, the second is read
            // as the hex rate, and the third and fourth are dropped. Every remaining word is then
            // converted, whatever those dropped words held.
            list.remove(0);
            // The rate word is parsed as base 16, so "007D" becomes 125, and that number scales
            // both the durations and the frequency below.
            int rate = Integer.parseInt(list.remove(0), 16);
            list.remove(0);
            list.remove(0);
            for (int i = 0; i < list.size(); i++) {
                // Each word is scaled by the carrier period in microseconds, rate * 0.241246. For
                // example, "000A" with rate "007D" is 10 * 30.156, giving 302.
                list.set(i, Integer.toString((int) Math.round(Integer.parseInt(list.get(i), 16) * rate * 0.241246)));
            }
            // The frequency is one million divided by the same period used for the durations,
            // truncated by the int cast. For "007D": 125 * 0.241246 = 30.156, and 1000000 / 30.156
            // is about 33161.2, which becomes 33161.
            rate = (int) (1000000 / (rate * 0.241246));
            // The frequency goes at index 0 so that sendIrCode can read it as parts[0], ahead of
            // the durations.
            list.add(0, Integer.toString(rate));
            irSig = "";
            // Each value is followed by a comma, so the result ends in one; sendIrCode relies on
            // split discarding the empty last field.
            for (String s : list) {
                irSig += s + ",";
            }
        } catch (Exception e) {

        }
        // On success this is a decimal string such as "33161,302,...,"; on failure it is the
        // unchanged hex input.
        return irSig;
    }

    /**
     * Entry point for each IR button tap: it sends the code, then gives haptic feedback.
     */
    public void pressButton(int id) {
        try {
            // The catch here is a second layer, since sendIrCode already catches Exception itself.
            sendIrCode(id);
        } catch (Exception e) {

        }
        // Vibration depends only on the stored preference, so it happens even when no emitter is
        // present or sending failed.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // API 26 and later take a VibrationEffect for a 100 ms one-shot at default strength;
            // older versions fall back to the plain duration call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each IR case passes exactly the id it matched, which is also the irCodes key registered
        // for that button in initViews.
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
            case R.id.btn_av:
                pressButton(R.id.btn_av);
                break;
            case R.id.chanel_list:
                pressButton(R.id.chanel_list);
                break;
            case R.id.mute:
                pressButton(R.id.mute);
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
            case R.id.power:
                pressButton(R.id.power);
                break;
            case R.id.menu:
                pressButton(R.id.menu);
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

            // Switches between the arrow pad and the number pad instead of sending a code; exactly
            // one of the two layouts is left visible after each tap.
            case R.id.numpad_buttton:
                // isShown is true only when the layout and all its ancestors are visible, so the
                // first tap hides the arrow pad if the layout starts with it on screen.
                if (upDownButtonsLayout.isShown()) {
                    upDownButtonsLayout.setVisibility(View.GONE);
                    try {
                        // The fade animations are static fields of another class; any exception
                        // from them is ignored, so the visibility change still takes effect.
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {}
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // The visibility is set before the animations start here as well, so the arrow
                    // pad is back even if starting the animations throws.
                    upDownButtonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {}
                }
                break;
        }
    }
}
