/*
 * Builds a TV remote screen whose buttons send infrared signals through the device's emitter.
 * onCreateView inflates the layout once. initViews then looks up every button, fills irCodes with
 * a timing string that convertIrCode makes from a hex code for each button id, and registers this
 * fragment as the click listener. onClick passes each id to pressKey, which calls transmitCode to
 * look up, split and send the stored pattern, then vibrates if the preference is on. A missing
 * emitter or a failed send shows the exit dialog, and a failure also shows a toast.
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

public class HaierRemoteFragment17 extends Fragment implements View.OnClickListener {

    /**
     * Set from getActivity() in onCreateView and used afterwards for toasts, preferences and the
     * vibrator service.
     */
    Context context;
    View rootView;
    /**
     * Raw SparseArray keyed by view id; each value is the comma string from convertIrCode,
     * frequency first and durations after it. An id that was never put here makes get return null.
     */
    SparseArray irCodes;
    LinearLayout topLayout2;

    /* ir helpers */
    IrEmitter irHelper;
    /**
     * Created in initViews and shown by transmitCode when there is no emitter or sending throws.
     */
    ExitDialog errorHelper;

    /**
     * Set when the no-emitter dialog is shown and cleared by a delayed runnable, so a burst of
     * presses within a second opens the dialog once.
     */
    boolean errorShown = false;

    /* buttons */
    ImageView powerButton;
    ImageView muteButton;
    ImageView volumeUpButton;
    ImageView volumeDownButton;
    ImageView channelUpButton;
    ImageView channelDownButton;

    /**
     * Holds the view with id button_ok; its clicks send the button_ok code.
     */
    ImageView topLayout;
    ImageView leftButton;
    ImageView rightButton;
    ImageView upButton;
    ImageView downButton;
    ImageView menuButton;

    ImageView redButton;
    ImageView greenButton;
    ImageView yellowButton;
    ImageView blueButton;

    /**
     * Has no entry in irCodes; its click toggles upDownLayout and numbersLayout instead of sending
     * a signal.
     */
    ImageView numpadButton;
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;

    ImageView avButton;


    ImageView indexButton;
    ImageView channelListButton;
    ImageView zeroButton;
    ImageView oneButton;
    ImageView twoButton;
    ImageView threeButton;
    ImageView fourButton;
    ImageView fiveButton;
    ImageView sixButton;
    ImageView sevenButton;
    ImageView eightButton;
    ImageView nineButton;

    /**
     * Must run after rootView is inflated, since every lookup goes through it; an id missing from
     * the layout leaves a field null and its setOnClickListener call throws NullPointerException.
     */
    private void initViews() {
        // getActivity() is called here, before onCreateView has stored its result in context, so both depend
        // on it returning a usable value at this point.
        errorHelper = new ExitDialog(getActivity());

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
        topLayout2 = rootView.findViewById(R.id.top_layout);
        // The top_layout section of the shared layout is hidden for this remote.
        topLayout2.setVisibility(View.GONE);

        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);

        upButton = rootView.findViewById(R.id.button_up);
        leftButton = rootView.findViewById(R.id.button_left);
        rightButton = rootView.findViewById(R.id.button_right);
        downButton = rootView.findViewById(R.id.button_down);
        topLayout = rootView.findViewById(R.id.button_ok);

        menuButton = rootView.findViewById(R.id.menu);
        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);

        // Codes are converted once here, so each press only splits an already prepared string.
        irCodes = new SparseArray();

        // Each key must match the id that onClick passes to pressKey; a new button needs an entry
        // here, a case in onClick and a listener below.
        irCodes.put(R.id.voldown, convertIrCode("0000 0067 0000 000D 005E 0018 002F 0018 002F 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0403"));
        irCodes.put(R.id.volup, convertIrCode("0000 0067 0000 000D 005E 0018 0018 0018 002F 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 041B"));
        irCodes.put(R.id.chanel_up, convertIrCode("0000 0067 0000 000D 005E 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0432"));
        irCodes.put(R.id.chanel_down, convertIrCode("0000 0067 0000 000D 005E 0018 002F 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 041B"));
        irCodes.put(R.id.mute, convertIrCode("0000 0067 0000 000D 005E 0018 0018 0018 0018 0018 002F 0018 0018 0018 002F 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 041B"));

        irCodes.put(R.id.btn_av, convertIrCode("0000 0067 0000 000D 005E 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0431"));
        irCodes.put(R.id.chanel_list, convertIrCode("0000 0068 0000 000D 0060 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03C1"));
        irCodes.put(R.id.index, convertIrCode("0000 0067 0000 000D 005E 0018 0018 0018 002F 0018 0018 0018 002F 0018 002F 0018 002F 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 03ED"));


        irCodes.put(R.id.btn_one, convertIrCode("0000 0067 0000 000D 005E 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0449"));
        irCodes.put(R.id.btn_two, convertIrCode("0000 0067 0000 000D 005E 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0432"));
        irCodes.put(R.id.btn_three, convertIrCode("0000 0067 0000 000D 005E 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0432"));
        irCodes.put(R.id.btn_four, convertIrCode("0000 0067 0000 000D 005E 0018 002F 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 041B"));
        irCodes.put(R.id.btn_five, convertIrCode("0000 0067 0000 000D 005E 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0432"));
        irCodes.put(R.id.btn_six, convertIrCode("0000 0067 0000 000D 005E 0018 002F 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 041B"));
        irCodes.put(R.id.btn_seven, convertIrCode("0000 0067 0000 000D 005E 0018 0018 0018 002F 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 041B"));
        irCodes.put(R.id.btn_eight, convertIrCode("0000 0067 0000 000D 005E 0018 002F 0018 002F 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0404"));
        irCodes.put(R.id.btn_nine, convertIrCode("0000 0067 0000 000D 005E 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0432"));
        irCodes.put(R.id.btn_zero, convertIrCode("0000 0067 0000 000D 005E 0018 002F 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 041B"));

        irCodes.put(R.id.power, convertIrCode("0000 0067 0000 000D 005E 0018 002F 0018 0018 0018 002F 0018 0018 0018 002F 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0404"));
        irCodes.put(R.id.menu, convertIrCode("0000 0067 0000 000D 005E 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 002F 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 041B"));

        irCodes.put(R.id.r_buttton, convertIrCode("0000 0068 0000 000D 005F 0017 0017 0017 0030 0017 0017 0017 0030 0017 0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03F1"));
        irCodes.put(R.id.g_buttton, convertIrCode("0000 0068 0000 000D 005F 0017 0030 0017 0030 0017 0017 0017 0030 0017 0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03D8"));
        irCodes.put(R.id.y_buttton, convertIrCode("0000 0068 0000 000D 005F 0017 0030 0017 0017 0017 0030 0017 0030 0017 0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03D8"));
        irCodes.put(R.id.b_buttton, convertIrCode("0000 0068 0000 000D 005F 0017 0017 0017 0017 0017 0030 0017 0030 0017 0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03F1"));

        irCodes.put(R.id.button_up, convertIrCode("0000 0067 0000 000D 005E 0018 0018 0018 0018 0018 002F 0018 0018 0018 002F 0018 002F 0018 002F 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 03ED"));
        irCodes.put(R.id.button_left, convertIrCode("0000 0067 0000 000D 005E 0018 0018 0018 0018 0018 002F 0018 0018 0018 002F 0018 002F 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0404"));
        irCodes.put(R.id.button_right, convertIrCode("0000 0067 0000 000D 005E 0018 002F 0018 002F 0018 0018 0018 0018 0018 002F 0018 002F 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 03ED"));
        irCodes.put(R.id.button_down, convertIrCode("0000 0067 0000 000D 005E 0018 002F 0018 0018 0018 002F 0018 0018 0018 002F 0018 002F 0018 002F 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 03D6"));
        irCodes.put(R.id.button_ok, convertIrCode("0000 0067 0000 000D 005E 0018 002F 0018 0018 0018 002F 0018 0018 0018 0018 0018 002F 0018 002F 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 03ED"));


        // Every view registered here reaches onClick, including numpadButton, which toggles
        // layouts rather than sending.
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
        topLayout.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Looks up the prepared string for buttonId, turns it into a frequency and an int array of
     * durations, and hands both to irHelper; without an emitter it shows the dialog instead.
     */
    private void transmitCode(int buttonId) {
        try {
            if (irHelper.hasIrEmitter()) {
                // For an id with no entry, String.valueOf on the null value gives "null", which
                // Integer.parseInt rejects, landing in the generic catch. If convertIrCode failed
                // and returned the raw hex, there are no commas, so parsing the whole string fails
                // the same way.
                String pattern = String.valueOf(irCodes.get(buttonId));
                // The trailing comma from convertIrCode adds no element, because String.split
                // drops trailing empty strings; a 13-pair code yields 27 parts, one frequency and
                // 26 durations.
                String[] irData = pattern.split(",");
                int[] patternInt = new int[irData.length - 1];
                for (int i = 0; i < patternInt.length; i++)
                    patternInt[i] = Integer.parseInt(irData[i + 1]);

                // Element 0 is the frequency, for example 40244 for the 0x0067 codes, and the rest
                // are the on/off durations.
                irHelper.transmit(Integer.parseInt(irData[0]), patternInt);
            } else {
                Log.e("LOG", "not supported options");


                // Only the first press in the window opens the dialog; later presses just log.
                if (!errorShown) {
                    errorShown = true;
                    errorHelper.show();
                }

                // The no-argument Handler uses the calling thread's looper, here the main thread
                // on which clicks arrive.
                Handler handler = new Handler();

                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        errorShown = false;
                    }
                };
                // Each press posts its own reset, so the flag clears one second after the press
                // that set it; extra resets only set it false again.
                handler.postDelayed(r, 1000);
            }
        } catch (NullPointerException ne) {
            // Unlike the no-emitter path, these catches show the dialog on every failure without
            // checking errorShown.
            errorHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();

        // rootView is kept in a field, so inflation, the code table and the emitter are set up
        // once per fragment instance and later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // irHelper is created only after initViews, and transmitCode needs it; it is only
            // reached through clicks after this method returns.
            irHelper = IrEmitter.create(context);

            // Exceptions from the emitter queries are swallowed so the view is still returned.
            try {
                irHelper.hasIrEmitter();

                if (irHelper.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] frequencies = irHelper.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange frequency : frequencies) {
                        frequency.getMinFrequency();
                        frequency.getMaxFrequency();
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return rootView;
    }

    /**
     * Reads space-separated hex tokens: the first is dropped, the second is the frequency, the
     * third and fourth are dropped, and every remaining token becomes a decimal duration. For
     * "0000 0067 0000 000D ..." the frequency is 0x0067 = 103, and the 26 tokens after the header
     * are scaled.
     */
    protected String convertIrCode(String raw) {
        // on a parse error the input is returned unchanged
        String output = raw;
        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size, so
            // remove would throw UnsupportedOperationException.
            List<String> irdata = new ArrayList<String>(Arrays.asList(raw.split(" ")));
            irdata.remove(0);

            int frequency = Integer.parseInt(irdata.remove(0), 16);
            irdata.remove(0);
            irdata.remove(0);
            // Counted after the four header tokens are removed, so only duration tokens are
            // scaled; a string of four tokens or fewer leaves a loop that does nothing, or throws
            // on remove.
            int data_length = irdata.size();
            for (int i = 0; i < data_length; i++) {
                // Each count is scaled by the carrier period, frequency * 0.241246 microseconds: at
                // 0x0067, 0x0018 = 24 gives 596 and 0x005E = 94 gives 2336.
                irdata.set(i, Integer.toString((int) Math.round(Integer.parseInt(irdata.get(i), 16) * frequency * 0.241246)));
            }


            // The frequency goes back in at index 0: 1000000 / (103 * 0.241246) = 1000000 / 24.848
            // ≈ 40244.1, which the int cast truncates to 40244.
            irdata.add(0, Integer.toString((int) (1000000.0 / ((frequency) * .241246))));

            // Built with a comma after every value, for example "40244,2336,596,...,";
            // transmitCode relies on that split layout.
            output = "";
            for (String intStr : irdata) {
                output = output + intStr + ",";
            }

        } catch (Exception e) {
        }

        return output;
    }


    /**
     * keyCode is the view id used as the irCodes key. The catch covers anything transmitCode
     * itself lets escape, so the vibration below still runs.
     */
    public void pressKey(int keyCode) {
        try {
            transmitCode(keyCode);
        } catch (Exception i) {

        }

        // Runs whether or not the send succeeded, so the user feels the press even when the dialog
        // or toast appears.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists from API 26; older devices use the long-duration overload.
            // Both give a 100 ms pulse.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }

    /**
     * Maps each registered view id to the same id for pressKey; numpad_buttton is the one case
     * that changes the layout instead.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // convert  to ir codes
        switch (viewId) {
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

            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible, so a
                // hidden parent also sends this into the else branch, which shows the direction
                // pad.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // Animation errors are ignored so the visibility change above and below still
                    // takes effect.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ignored) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ignored) {
                    }
                }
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
            // Ids with no case, such as views registered elsewhere, are ignored.
            default:

        }
    }


}
