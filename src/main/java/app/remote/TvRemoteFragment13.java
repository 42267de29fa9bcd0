/*
 * Shows a TV remote screen inside an Android fragment and sends infrared signals when its buttons
 * are tapped. On the first onCreateView the layout is inflated and kept. initViews binds the
 * buttons, builds a table from view id to converted infrared code, and registers the fragment as
 * the click listener of every button; then an IrEmitter is created. A tap goes through onClick to
 * pressKey, which calls sendIr to look up the code by the tapped view's id, split it into a
 * carrier frequency and a duration pattern, and pass both to the emitter; it then vibrates if the
 * preference allows. The numpad button sends nothing and instead swaps which of two button panels
 * is visible.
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
 * Acts as the click listener for all of its buttons, so onClick receives every tap and dispatches
 * on the view id.
 */
public class TvRemoteFragment13 extends Fragment implements View.OnClickListener {
    /**
     * Set from getActivity() on every onCreateView call and used for toasts, preferences and
     * system services.
     */
    Context context;
    ImageView powerButton;
    ImageView volDownButton, volUpButton;
    ImageView chanelUpButton, chanelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView chanelListButton, indexButton;
    ImageView oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton,
            zeroButton;
    ImageView upButton, leftButton, rightButton, downButton, okButton;
    ImageView menuButton;
    ImageView redButton, greenButton, numpadButton, yellowButton, blueButton;
    RelativeLayout upDownLayout, numbersLayout;
    /**
     * Maps a view id to the string parseIrCode built from that button's hex code; the raw type
     * returns values as Object, so sendIr turns them back into text with String.valueOf.
     */
    SparseArray irCodes;
    LinearLayout topLayout;
    View rootView;
    /**
     * While true, sendIr does not show the error dialog again; sendIr sets it and schedules it to
     * be cleared about one second later.
     */
    boolean busy = false;
    /**
     * Shown when the device reports no emitter (at most once while busy is set) and on every
     * failure caught in sendIr.
     */
    ExitDialog errorReporter;


    /**
     * Created in onCreateView after initViews; sendIr depends on it, and a null here ends in the
     * caught NullPointerException path.
     */
    IrEmitter irTransmitter;

    /**
     * Must run after rootView is inflated, since every lookup goes through it; each cast assumes
     * the layout holds a view of that id and type, otherwise the cast throws or a
     * setOnClickListener call below hits a null.
     */
    private void initViews() {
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

        // The top bar is hidden on this screen; the other panels keep the visibility the layout
        // gives them.
        topLayout.setVisibility(View.GONE);

        //init ir codes
        irCodes = new SparseArray();
        // Keys are the same ids the buttons carry, so onClick can pass the tapped id straight
        // through; each code is converted once here rather than on every tap, and a string that
        // cannot be parsed is stored unchanged and only fails later in sendIr.
        irCodes.put(R.id.voldown, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.volup, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 006D 0000 000C 0021 0021 0021 0021 0043 0021 0021 0021 0021 0021 0021 0021 0021 0043 0043 0021 0021 0021 0021 0021 0021 0021 0021 0DD6"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0A40"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));

        irCodes.put(R.id.chanel_list, parseIrCode("0000 006D 000B 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.index, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0A40"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));

        irCodes.put(R.id.power, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0A40"));

        irCodes.put(R.id.menu, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0022 0022 0022 0A40"));

        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 000A 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0022 0022 0022 0A40"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 000A 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0022 0044 0022 0022 0A40"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 000A 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0022 0044 0044 0022 0A40"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 000A 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0022 0022 0022 0044 0A40"));

        irCodes.put(R.id.button_up, parseIrCode("0000 006D 000B 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.button_left, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.button_right, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.button_down, parseIrCode("0000 006D 000B 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 006D 000B 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0022 0022 0022 0022 0A40"));


        // Every button, the numpad one included, routes to this fragment's onClick; the numpad has
        // no entry in irCodes because onClick handles it without sending.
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

    /**
     * Reads the stored "freq,d1,d2,..." string, takes field 0 as the carrier frequency and the
     * rest as the on/off pattern. For example "41451,416,416," splits into three fields because
     * Java drops the trailing empty one, giving frequency 41451 and pattern {416, 416}. An id
     * missing from the table yields the text "null", and an unconverted hex string yields
     * non-integer fields; both throw NumberFormatException and end in the catch blocks.
     */
    private void sendIr(int resId) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                String pattern[] = String.valueOf(irCodes.get(resId)).split(",");
                int frequency = Integer.parseInt(pattern[0]);
                int[] pattern_ = new int[pattern.length - 1];
                // Copies fields 1 to n-1 into pattern_, shifting each index down by one because
                // field 0 held the frequency.
                for (int i = 0, l = pattern.length - 1; i < l; i++) {
                    pattern_[i] = Integer.parseInt(pattern[i + 1]);
                }
                irTransmitter.transmit(frequency, pattern_);

            } else {
                //not supported
                Log.e("LOG", "not supported options");
                // Only a call made while busy is false opens the dialog; repeated taps within the
                // window just log.
                if (!busy) {
                    busy = true;
                    errorReporter.show();
                }
                // A reset is posted on every such call, so each call schedules its own clearing of
                // busy about 1000 ms later, on the Looper of the calling thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        busy = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Any failure while reading the table, parsing or transmitting shows the dialog plus a
            // toast; duration 1 is Toast.LENGTH_LONG.
            errorReporter.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), 1).show();
        } catch (Exception e) {
            errorReporter.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), 1).show();
        }
    }

    /**
     * Reuses the view built on the first call, so buttons, codes and the emitter are set up once
     * per fragment instance even when the view is requested again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Runs after inflation because initViews finds every view through rootView.
            initViews();

            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Assigned before the view is returned, so no tap can reach sendIr while it is still
            // unset.
            irTransmitter = IrEmitter.create(context);

            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] frequencyRanges = irTransmitter.getCarrierFrequencies();

                    for (ConsumerIrManager.CarrierFrequencyRange range : frequencyRanges) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        // Returns the cached view; inflate was called with attachToRoot false, so attaching it is
        // left to the fragment framework.
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed
    protected String parseIrCode(String irIn) {
        // The input is a list of space-separated hex words. The first word is dropped, the second
        // is the period used for the frequency, the next two are dropped, and every remaining word
        // is a duration.
        String result = irIn;
        try {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // the remove calls below would throw.
            List<String> irCode = new ArrayList<String>(Arrays.asList(irIn.split(" ")));
            irCode.remove(0);

            // For example, a period word of "0064" gives 100. A missing or non-hex word throws
            // here or in the loop before result is reassigned, which is how the input comes back
            // as it was.
            final double period = Integer.parseInt(irCode.remove(0), 16);
            irCode.remove(0);
            irCode.remove(0);

            // Each remaining duration word is multiplied by 26; for example "0010" becomes 16 * 26
            // = 416.
            for (int i = 0; i < irCode.size(); i++) {
                irCode.set(i,
                        Integer.toString(Integer.parseInt(irCode.get(i), 16) * 26)
                );
            }
            // The frequency is inserted at the front. With period 100, 1000000 / (100 * 0.241246)
            // is about 41451.1, and the int cast truncates it to 41451.
            irCode.add(0, Integer.toString((int) (1000000 / (period * 0.241246))));

            // Every element, the last included, is followed by a comma, giving strings like
            // "41451,416,416,"; sendIr's split discards the trailing empty field.
            result = "";
            Iterator<String> iterator = irCode.iterator();
            while (iterator.hasNext()) {
                result += iterator.next();
                result += ",";
            }
        } catch (Exception ex) {
        }

        return result;
    }

    /**
     * Sends the code first and then vibrates for 100 ms when the vibration preference is on. The
     * vibration therefore also happens when sendIr fails or shows the error dialog. Callers must
     * pass an id that has an entry in irCodes.
     */
    public void pressKey(int id) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        sendIr(id);
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API level 26; older devices take the deprecated
            // overload that takes a duration in milliseconds.
            if (currentapiVersion >= 26) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }



    @Override
    public void onClick(View v) {
        // Each IR button passes its own id to pressKey. Adding a button therefore needs a table
        // entry and a listener registration in initViews, plus a case here. An id without a case
        // falls through the switch and does nothing.
        int id = v.getId();

        switch (id) {
            case R.id.volup:
                pressKey(R.id.volup);
                break;
            case R.id.voldown:
                pressKey(R.id.voldown);

                break;
            case R.id.power:
                pressKey(R.id.power);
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
            case R.id.chanel_up:
               pressKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
               pressKey(R.id.chanel_down);
               break;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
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
            case R.id.menu:
               pressKey(R.id.menu);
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


            // Toggles between the direction-pad panel and the number panel. isShown is true only
            // when the panel and all its ancestors are visible, so a hidden parent sends the tap
            // to the else branch.
            case R.id.numpad_buttton:
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // The animations come from static fields of another class. If using them
                    // throws, the exception is swallowed and the visibility changes still apply,
                    // only without animation.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Unlike the branch above, both visibilities are set before either animation
                    // is applied.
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
