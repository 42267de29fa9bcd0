/*
 * Shows a TV remote screen whose buttons send infrared commands, with a number pad that can be
 * swapped in place of the direction pad. On first view creation the layout is inflated once and
 * kept, its views are looked up, and each command button's view id is mapped to a pattern string
 * that buildIrPattern prepares from a space-separated hex code. A click goes from onClick to
 * onKeyPressed, which calls transmitCode to split the stored string into a carrier value and a
 * timing array for IrEmitter, then vibrates if the preference is on. When the device reports no
 * emitter, or sending throws, an ExitDialog is shown.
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
 * The fragment is the one click listener for every button, so all routing happens in onClick by
 * view id.
 */
public class HaierRemoteFragment54 extends Fragment implements View.OnClickListener {

    /**
     * Kept across onCreateView calls so a view that already exists is returned again instead of
     * being inflated a second time.
     */
    View rootView;
    /**
     * Set from getActivity() at the start of each onCreateView, and used later for toasts,
     * preferences and the vibrator service.
     */
    Context context;
    /**
     * True for about one second after the no-emitter dialog is shown; while it is set, further
     * presses on a device without an emitter do not show the dialog again.
     */
    boolean notifyCooldown = false;
    /**
     * Maps a button's view id to its pattern string from buildIrPattern, in the form
     * "carrier,t1,t2,...,". It is filled once in initViews.
     */
    SparseArray irCodes;
    IrEmitter irTransmitter;
    /**
     * Shown when there is no IR emitter or when sending a code throws.
     */
    ExitDialog fallbackHelper;

    /**
     * Command and digit buttons; each one's view id is also its key in irCodes.
     */
    ImageView
            powerButton,
            volumeDownButton,
            volumeUpButton,
            channelUp,
            channelDown,
            muteButton,
            avButton,
            channelListButton,
            indexButton,
            oneButton,
            twoButton,
            threeButton,
            fourButton,
            fiveButton,
            sixButton,
            sevenButton,
            eightButton,
            nineButton,
            zeroButton;

    /**
     * Direction pad, menu, colour keys and the number pad toggle; the toggle has no IR code and is
     * handled separately in onClick.
     */
    ImageView
            buttonUp,
            buttonLeft,
            buttonRight,
            buttonDown,
            buttonOk,
            menuButton,
            redButton,
            greenButton,
            numpadButton,
            yellowButton,
            blueButton;

    /**
     * Only one of these two is visible at a time; the numpad button switches between them.
     */
    RelativeLayout
            buttonsLayoutUpDown,
            numbersLayout;

    LinearLayout topLayout;

    /**
     * Needs rootView already inflated. It looks up the views, hides the top bar, fills the code
     * map and then attaches the listeners.
     */
    private void initViews() {
        fallbackHelper = new ExitDialog(getActivity());
        powerButton = rootView.findViewById(R.id.power);
        volumeDownButton = rootView.findViewById(R.id.voldown);
        volumeUpButton = rootView.findViewById(R.id.volup);

        channelUp = rootView.findViewById(R.id.chanel_up);
        channelDown = rootView.findViewById(R.id.chanel_down);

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
        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);

        buttonUp = rootView.findViewById(R.id.button_up);
        buttonLeft = rootView.findViewById(R.id.button_left);
        buttonRight = rootView.findViewById(R.id.button_right);
        buttonDown = rootView.findViewById(R.id.button_down);
        buttonOk = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);

        // Hides the top bar for this remote.
        topLayout.setVisibility(View.GONE);

        // A new map is built each time this runs, and that happens only once per inflated
        // rootView.
        irCodes = new SparseArray<String>();

        // Each code is converted when it is stored, so a press only splits a prepared string and
        // never parses hex again.
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0043 0023 0021 0022 0022 0022 0022 0023 0022 0022 0022 0044 0043 0023 0021 0022 0022 0045 0021 0DA8"));  //vol down
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0000 000C 0022 0022 0022 0023 0043 0022 0022 0022 0022 0023 0022 0022 0021 0023 0021 0045 0043 0022 0022 0023 0022 0023 0021 0DCB"));  //vol up
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0000 000C 0022 0023 0021 0023 0043 0023 0022 0023 0022 0022 0021 0023 0021 0045 0043 0022 0022 0023 0022 0023 0022 0022 0021 0DCC"));  //chanel next
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0000 000C 0022 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0044 0043 0023 0021 0023 0021 0022 0022 0045 0021 0DA9"));  //chanel  previous
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0000 000C 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0021 0022 0043 0045 0022 0F75"));  //MUTE
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 0000 000C 0021 0023 0021 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0044 0022 0022 0022 0022 0043 0023 0021 0022 0022 0DCB"));  //TV/AV
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));  //CLIST
        irCodes.put(R.id.index, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044 0A40"));  //index
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0000 000D 0021 0023 0021 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0023 0022 0022 0022 0022 0021 0023 0021 0023 0021 0045 0021 0DA9"));  //1
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0000 000C 0022 0022 0021 0023 0043 0023 0022 0023 0021 0023 0021 0023 0021 0022 0022 0022 0022 0023 0022 0022 0022 0044 0043 0DCB"));  //2
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0000 000D 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0044 0022 0022 0022 0DAA"));  //3
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0043 0023 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0045 0043 0022 0022 0DC8"));//4
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0000 000C 0022 0022 0021 0023 0043 0023 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0043 0045 0022 0DAA"));  //5
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0000 000C 0022 0023 0022 0023 0043 0022 0022 0022 0022 0023 0022 0023 0021 0023 0021 0023 0021 0022 0022 0045 0021 0022 0044 0DCE"));  //6
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0000 000D 0022 0022 0022 0023 0043 0022 0022 0022 0022 0023 0022 0023 0022 0022 0021 0023 0021 0023 0021 0045 0021 0023 0021 0022 0022 0DAC"));  //7
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0000 000C 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0022 0022 0022 0022 0023 0022 0045 0043 0023 0021 0023 0021 0DCF"));  //8
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0000 000C 0021 0022 0022 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0023 0022 0023 0021 0045 0043 0022 0022 0045 0021 0DAD"));  //9
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0000 000D 0022 0023 0021 0023 0043 0023 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0023 0022 0023 0022 0022 0021 0DCF"));  //0
        irCodes.put(R.id.power, buildIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0043 0022 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0021 0022 0044 0022 0021 0DCC"));  //POWER

        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0022 0022 0022 0A40"));  //red
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0000 000B 0022 0022 0022 0022 0043 0022 0022 0022 0022 0023 0021 0023 0021 0045 0043 0045 0021 0022 0022 0022 0043 0DCC"));  //MENU
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0044 0A40"));  //GREEN
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0044 0044 0A40"));  //YELLOW
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0044 0022 0022 0A40"));  //BLUE
        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0000 000C 0021 0023 0043 0023 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0021 0022 0022 0022 0043 0023 0021 0DCD"));  //UP
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0000 000B 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0022 0022 0045 0043 0044 0022 0022 0043 0023 0021 0DCB"));  //LEFT
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0000 000B 0021 0022 0022 0022 0043 0023 0021 0022 0022 0022 0022 0022 0022 0045 0043 0045 0043 0045 0021 0023 0021 0DAB"));  //RIGHT
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0000 000C 0022 0022 0043 0022 0022 0022 0022 0023 0022 0022 0021 0023 0021 0023 0021 0045 0021 0023 0021 0022 0044 0044 0022 0DAA"));  //DOWN
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 05FA 0156 0055 0016 05FA"));  //OK

        // All listeners point at this fragment; adding a button means adding a map entry here, a
        // listener and a case in onClick.
        powerButton.setOnClickListener(this);
        volumeDownButton.setOnClickListener(this);
        volumeUpButton.setOnClickListener(this);
        channelUp.setOnClickListener(this);
        channelDown.setOnClickListener(this);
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

        buttonUp.setOnClickListener(this);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
        buttonDown.setOnClickListener(this);
        buttonOk.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        // The numpad toggle is registered like the others, but onClick handles it without calling
        // onKeyPressed.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Looks up the prepared string for a view id and sends it. If there is no emitter it shows the
     * dialog under a cooldown; any exception shows the dialog and an error toast.
     */
    private void transmitCode(int pattern) {
        try {

            // The emitter is checked again on every press rather than being cached from
            // onCreateView.
            if (irTransmitter.hasIrEmitter() == true) {
                // An id missing from the map turns into the text "null". Parsing that below
                // throws, so the press ends in the error dialog and toast.
                String irPattern = String.valueOf(irCodes.get(pattern));
                // String.split drops the trailing empty piece left by the final comma, so
                // "41451,416,832," gives three parts and the array below has two entries.
                String irPatternParts[] = irPattern.split(",");
                // Element 0 is the carrier value; every later element is copied one slot down into
                // the timing array.
                int[] intArray = new int[irPatternParts.length - 1];
                for (int i = 0; i < intArray.length; i++) {
                    intArray[i] = Integer.parseInt(irPatternParts[i + 1]);
                }
                // The carrier value goes as its own argument and the remaining numbers go as the
                // pattern.
                irTransmitter.transmit(Integer.parseInt(irPatternParts[0]), intArray);
            } else {
                Log.e("LOG", "not supported options");
                // Shows the dialog only once while the flag is set, so quick repeated presses do
                // not stack dialogs.
                if (!notifyCooldown) {
                    notifyCooldown = true;
                    fallbackHelper.show();
                }
                // Every press in this branch posts its own reset one second later. The no-argument
                // Handler uses the looper of the calling thread, here the UI thread that delivers
                // clicks.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyCooldown = false;
                    }
                }, 1000);

            }
        } catch (NullPointerException s) {

            // Both catch branches do the same thing: they show the dialog and a long "something
            // went wrong" toast.
            fallbackHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            fallbackHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The first call inflates, wires and creates the emitter. Later calls with rootView already
     * set skip all of that and return the cached view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Must run after inflation because every lookup uses rootView. irTransmitter is not
            // needed here, since it is only used when a button is pressed.
            initViews();

            ConsumerIrManager cirManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created after the listeners are attached. That works because transmitCode only runs
            // later, from clicks on the UI thread.
            irTransmitter = IrEmitter.create(context);

            // Any exception from querying the emitter here is ignored, so view creation still
            // returns the layout.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter() == true) {
                    for (ConsumerIrManager.CarrierFrequencyRange r : irTransmitter.getCarrierFrequencies()) {
                        r.getMinFrequency();
                        r.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return rootView;
    }

    /**
     * Turns a space-separated hex code into a comma-joined decimal string. The first output value
     * comes from the second input word, and each word after the fourth becomes one timing value.
     */
    protected String buildIrPattern(String htcCode) {
        // On a parse failure the input code is returned unchanged
        String pattern = htcCode;
        // If the input is returned unchanged, it has no commas. transmitCode then tries to parse
        // the whole text as one number, which fails and shows the error dialog.
        try {
            // The list is copied into an ArrayList because the fixed-size list from Arrays.asList
            // would throw UnsupportedOperationException on remove.
            List<String> parts = new ArrayList<>(Arrays.asList(htcCode.split(" ")));
            // Each remove(0) shifts the list left. The first word is dropped, the second is read
            // as the frequency, and the third and fourth are dropped, so the loop starts at the
            // fifth word.
            parts.remove(0);
            // The word is parsed as hex. For example, "0064" gives a frequency of 100, and a code
            // with fewer than four words throws here, so the input is returned unchanged.
            int frequency = Integer.parseInt(parts.remove(0), 16);
            parts.remove(0);
            parts.remove(0);
            // Used only in the first-value formula below.
            final double kFactor = 0.241246;
            for (int i = 0; i < parts.size(); i++) {
                String part = parts.get(i);
                // An empty token, for example from two spaces in a row, makes parseInt throw, so
                // the whole input comes back unchanged.
                int count = Integer.parseInt(part, 16);

                // Each hex word is multiplied by 26. For example, "0010" is 16 and becomes "416",
                // and "0020" is 32 and becomes "832".
                parts.set(i, Integer.toString(count * 26));
            }
            // The carrier value is put at the front. With frequency 100 it is 1000000 / (100 ×
            // 0.241246) ≈ 41451.5, which the int cast truncates to 41451.
            parts.add(0, Integer.toString((int) (1000000.0 / (frequency * kFactor))));

            // The reset to empty happens only after every token parsed, so an exception earlier
            // leaves pattern as the input text.
            pattern = "";
            for (String part : parts) {
                // Every part gets a trailing comma. The input "0000 0064 0000 0001 0010 0020"
                // gives "41451,416,832,", and transmitCode's split copes with the final comma.
                pattern += part + ",";

            }

        } catch (Exception e) {

        }
        return pattern;
    }

    /**
     * Public entry point for a press: it sends the code and then gives haptic feedback. Feedback
     * happens even when sending failed, because transmitCode handles its own errors.
     */
    public void onKeyPressed(int pattern) {

        try {
            transmitCode(pattern);
        } catch (Exception p) {
        }

        // Vibrates only when the saved preference is on. It reads the context set in onCreateView.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            //deprecated in API 26
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // On API 26 and later a one-shot VibrationEffect of 100 ms at the default
                // amplitude is used.
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                // Older devices use the millisecond overload, which API 26 deprecated.
                v.vibrate(100);
            }
        }

    }

    /**
     * Each IR button's id is passed straight on as the map key. The numpad toggle is the one case
     * that changes views instead of sending.
     */
    @Override
    public void onClick(View view) {
        // An id without a case, for example a new button wired in initViews but not added here, is
        // silently ignored.
        switch (view.getId()) {
            case R.id.power:
                onKeyPressed(R.id.power);
                break;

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

            case R.id.b_buttton:
                onKeyPressed(R.id.b_buttton);
                break;

            case R.id.g_buttton:
                onKeyPressed(R.id.g_buttton);

                break;

            case R.id.r_buttton:
                onKeyPressed(R.id.r_buttton);
                break;

            case R.id.menu:
                onKeyPressed(R.id.menu);
                break;

            case R.id.y_buttton:
                onKeyPressed(R.id.y_buttton);
                break;

            case R.id.button_up:
                onKeyPressed(R.id.button_up);
                break;

            case R.id.button_down:
                onKeyPressed(R.id.button_down);
                break;

            case R.id.button_left:
                onKeyPressed(R.id.button_left);
                break;

            case R.id.button_right:
                onKeyPressed(R.id.button_right);
                break;

            case R.id.button_ok:
                onKeyPressed(R.id.button_ok);
                break;

            // Switches between the direction pad and the digit pad, using fade animations shared
            // from ST_Select_IR_TV_BrandST.
            case R.id.numpad_buttton:
                // isShown is also false when an ancestor is hidden, so the else branch runs in
                // that case too.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);

                    try {
                        // Exceptions from starting the shared animations are ignored, so the
                        // visibility swap after this block still takes effect.
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception o) {

                    }

                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse swap: the direction pad becomes visible and the digit pad is hidden
                    // before the animations start.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception f) {

                    }

                }
                break;

        }
    }


}
