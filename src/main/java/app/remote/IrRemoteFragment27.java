/*
 * Builds a TV remote screen whose image buttons each send a fixed infrared code through the
 * device's IR emitter. When the view is first built, initViews looks up every button and converts
 * each key's Pronto hex string with buildIrPattern into a "frequency,duration,..." string stored
 * in codeMap under the button's view id. A click goes from onClick to pressKey, which calls
 * sendCode to parse that string back into a frequency and an int array for the emitter, then
 * vibrates if the vibration preference is on. On devices without an emitter, sendCode shows the
 * exit dialog instead, throttled by the isSending flag.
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

public class IrRemoteFragment27 extends Fragment implements View.OnClickListener {
    /**
     * Set from getActivity() on every onCreateView call and used for toasts, preferences and the
     * vibrator service, so it is null until the first onCreateView.
     */
    Context context;
    /**
     * Created once in onCreateView after initViews; sendCode dereferences it, so a key sent before
     * onCreateView runs ends in the NullPointerException branch.
     */
    IrEmitter irTransmitter;
    /**
     * Inflated once and kept, so returning to this fragment reuses the same view tree, buttons and
     * codeMap instead of rebuilding them.
     */
    View rootView;
    /**
     * Raw SparseArray keyed by button view id, holding the converted pattern strings; get returns
     * Object, which is why sendCode passes it through String.valueOf.
     */
    SparseArray codeMap;
    /**
     * Shown by sendCode when no emitter is found or sending fails.
     */
    ExitDialog alertHelper;
    LinearLayout topLayout;
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    /**
     * True for about one second after the no-emitter dialog was shown; while it is set, further
     * presses do not show the dialog again.
     */
    boolean isSending = false;
    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton, avButton, chanelListButton, indexButton, oneButton, twoButton,
            threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, zeroButton, upButton, leftButton, rightButton, downButton, okButton,
            menuButton, redButton, greenButton, numpadButton, yellowButton,
            blueButton;


    /**
     * Must run after rootView is inflated, because every lookup goes through it; it fills codeMap
     * before attaching listeners, so no click can arrive before its code exists.
     */
    private void initViews() {
        alertHelper = new ExitDialog(getActivity());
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
        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);
        upButton = rootView.findViewById(R.id.button_up);
        leftButton = rootView.findViewById(R.id.button_left);
        rightButton = rootView.findViewById(R.id.button_right);
        downButton = rootView.findViewById(R.id.button_down);
        okButton = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);
        // The top layout is always hidden on this screen.
        topLayout.setVisibility(View.GONE);


        // All conversion happens here once per key, so a click only has to split an already
        // converted string.
        codeMap = new SparseArray();

        codeMap.put((R.id.voldown),
                this.buildIrPattern("0000 007E 000B 000A 0011 0058 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 028F 0011 0058 0011 0012 0011 0023 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F0D"));

        codeMap.put((R.id.volup),
                this.buildIrPattern("0000 007E 000B 000A 0012 0057 0012 0011 0012 0011 0011 0012 0011 0013 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0290 0011 0058 0011 0023 0011 0012 0011 0012 0022 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F11"));

        codeMap.put((R.id.chanel_up),
                this.buildIrPattern("0000 007E 000B 0008 0011 0059 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0290 0011 0058 0011 0023 0023 0023 0022 0023 0023 0023 0011 0012 0011 0012 0011 0F14"));

        codeMap.put((R.id.chanel_down),
                this.buildIrPattern("0000 007E 000B 0009 0011 0058 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 028F 0011 0058 0011 0012 0011 0012 0011 0023 0023 0023 0023 0023 0011 0012 0011 0012 0011 0F0E"));

        codeMap.put((R.id.mute),
                this.buildIrPattern("0000 007E 000B 000B 0012 0057 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 028F 0011 0058 0011 0012 0011 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F0D"));

        codeMap.put((R.id.btn_av),
                this.buildIrPattern("0000 007E 000B 000A 0011 0058 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 028F 0011 0058 0011 0012 0011 0023 0023 0012 0011 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F0B"));

        // Unlike the other keys, this code has a different second word and a zero fourth word;
        // buildIrPattern discards the fourth word and derives its own carrier frequency from the
        // second, so it still converts the same way.
        codeMap.put((R.id.chanel_list),
                this.buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0044 0A40"));

        codeMap.put((R.id.index),
                this.buildIrPattern("0000 007E 000B 0009 0012 0058 0011 0013 0011 0012 0011 0012 0011 0012 0012 0011 0012 0011 0012 0012 0011 0012 0011 0012 0011 0291 0011 0058 0011 0012 0011 0023 0023 0012 0011 0023 0023 0023 0011 0012 0011 0012 0011 0F1A"));

        codeMap.put((R.id.btn_one),
                this.buildIrPattern("0000 007E 000B 000A 0011 0057 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 028E 0011 0058 0011 0012 0011 0023 0011 0012 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F06"));

        codeMap.put((R.id.btn_two),
                this.buildIrPattern("0000 007E 000B 0009 0012 0057 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 028F 0011 0057 0011 0023 0023 0023 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F0C"));

        codeMap.put((R.id.btn_three),
                this.buildIrPattern("0000 007E 000B 000A 0011 0058 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 028F 0011 0057 0011 0012 0011 0012 0011 0023 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F09"));

        codeMap.put((R.id.btn_four),
                this.buildIrPattern("0000 007E 000B 0009 0011 0058 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 028E 0011 0057 0011 0023 0011 0012 0022 0023 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F06"));

        codeMap.put((R.id.btn_five),
                this.buildIrPattern("0000 007E 000B 0009 0011 0057 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 028E 0011 0058 0011 0012 0011 0023 0022 0023 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F09"));

        codeMap.put((R.id.btn_six),
                this.buildIrPattern("0000 007E 000B 0009 0011 0057 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 028E 0011 0058 0011 0023 0023 0012 0011 0023 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F07"));

        codeMap.put((R.id.btn_seven),
                this.buildIrPattern("0000 007E 000B 000A 0011 0057 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 028E 0011 0057 0011 0012 0011 0012 0011 0012 0011 0023 0022 0023 0011 0012 0011 0012 0011 0012 0011 0F05"));

        codeMap.put((R.id.btn_eight),
                this.buildIrPattern("0000 007E 000B 000A 0012 0057 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 028F 0011 0058 0011 0023 0011 0012 0011 0012 0023 0012 0011 0023 0011 0012 0011 0012 0011 0012 0011 0F0B"));

        codeMap.put((R.id.btn_nine),
                this.buildIrPattern("0000 007E 000B 000A 0012 0057 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 028C 0011 0057 0011 0012 0011 0023 0011 0012 0022 0012 0011 0023 0011 0012 0011 0012 0011 0011 0011 0EF8"));

        codeMap.put((R.id.btn_zero),
                this.buildIrPattern("0000 007E 000B 000A 0012 0057 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 028F 0011 0058 0011 0023 0011 0012 0011 0012 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F0C"));

        codeMap.put((R.id.power),
                this.buildIrPattern("0000 007E 000B 000A 0012 0057 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 028D 0011 0057 0011 0023 0023 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F0A"));

        codeMap.put((R.id.menu),
                this.buildIrPattern("0000 007E 000B 0009 0012 0057 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 028F 0011 0057 0011 0012 0011 0023 0023 0012 0011 0023 0023 0023 0011 0012 0011 0012 0011 0F0C"));

        codeMap.put((R.id.r_buttton),
                this.buildIrPattern("0000 007E 000B 0009 0011 0058 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 028E 0011 0057 0011 0023 0023 0023 0023 0012 0011 0012 0011 0023 0011 0012 0011 0012 0011 0F06"));

        codeMap.put((R.id.g_buttton),
                this.buildIrPattern("0000 007E 000B 000A 0012 0057 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 028E 0011 0058 0011 0023 0023 0012 0011 0012 0011 0012 0011 0012 0011 0023 0011 0012 0011 0012 0011 0F08"));

        codeMap.put((R.id.y_buttton),
                this.buildIrPattern("0000 007E 000B 000A 0012 0057 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 028F 0011 0058 0011 0012 0011 0012 0011 0023 0023 0012 0011 0012 0011 0023 0011 0012 0011 0012 0011 0F0A"));

        codeMap.put((R.id.b_buttton),
                this.buildIrPattern("0000 007E 000B 0009 0012 0057 0011 0012 0011 0012 0011 0012 0011 0012 0012 0012 0012 0011 0012 0011 0011 0012 0011 0012 0011 0290 0011 0058 0011 0023 0022 0012 0011 0012 0011 0023 0023 0023 0011 0012 0011 0012 0011 0F11"));

        codeMap.put((R.id.button_up),
                this.buildIrPattern("0000 007E 000B 0008 0011 0058 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 028F 0011 0058 0011 0023 0023 0023 0023 0023 0023 0023 0011 0012 0011 0012 0011 0F0F"));

        codeMap.put((R.id.button_left),
                this.buildIrPattern("0000 007E 000B 000A 0012 0057 0011 0013 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0013 0011 0012 0011 0290 0011 0058 0011 0012 0011 0023 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F11"));

        codeMap.put((R.id.button_right),
                this.buildIrPattern("0000 007E 000B 000A 0011 0057 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 028F 0011 0058 0011 0023 0011 0012 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F0F"));

        codeMap.put((R.id.button_down),
                this.buildIrPattern("0000 007E 000B 0009 0011 0057 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0290 0011 0058 0011 0012 0011 0012 0011 0023 0023 0023 0023 0023 0011 0012 0011 0012 0011 0F0F"));

        codeMap.put((R.id.button_ok),
                this.buildIrPattern("0000 007E 000B 000B 0012 0057 0011 0012 0011 0012 0011 0013 0011 0012 0011 0011 0012 0011 0012 0012 0012 0011 0011 0012 0011 0290 0011 0058 0011 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F0F"));


        // The numpad button gets a listener but has no entry in codeMap; onClick handles it as a
        // layout toggle instead of a send.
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
     * Takes a view id, looks up its converted pattern and sends it; every failure, including a
     * missing emitter, a missing key or a malformed pattern, ends with the dialog being shown
     * rather than an exception escaping.
     */
    private void sendCode(int n) {
        try {
            if (this.irTransmitter.hasIrEmitter()) {
                // String.split drops the trailing empty field left by buildIrPattern's final
                // comma, so "32897,517,2675," becomes three items. An id with no entry gives
                // "null", whose parse throws and lands in the generic catch.
                String[] split = String.valueOf(this.codeMap.get(n)).split(",");
                // Element 0 is the carrier frequency; the rest are the alternating on/off
                // durations in microseconds, so the array is one shorter than the split.
                int[] intA = new int[(split.length - 1)];
                for (int i = 0; i < intA.length; i++) {
                    intA[i] = Integer.parseInt(split[i + 1]);
                }
                // The early return skips the dialog path below once a code has been handed to the
                // emitter.
                this.irTransmitter.transmit(Integer.parseInt(split[0]), intA);
                return;
            }
            Log.e("LOG", "not supported options");
            // A repeat press within the one-second window schedules another reset but shows
            // nothing, so quick taps on a device without an emitter open the dialog only once.
            if (this.isSending) {
                // A Handler created with no arguments uses the calling thread's looper, which for
                // onClick is the main thread, so the flag is reset there.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        IrRemoteFragment27.this.isSending = false;
                    }
                }, 1000);
                return;
            }
            // The flag is raised before showing the dialog and cleared one second later by the
            // posted Runnable.
            this.isSending = true;
            this.alertHelper.show();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    IrRemoteFragment27.this.isSending = false;
                }
            }, 1000);
        } catch (NullPointerException unused) {
            // Reached if the emitter, codeMap or dialog is not yet set up; the user sees both the
            // dialog and an error toast.
            this.alertHelper.show();
            Toast.makeText(this.context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            this.alertHelper.show();
            Toast.makeText(this.context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Refreshed on every call, even when the cached rootView is returned unchanged below.
        this.context = getActivity();
        // Only the first call inflates, builds the key map and creates the emitter; later calls
        // return the existing view with its listeners and codes intact.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.activity_haier_1, viewGroup, false);
            initViews();
            ConsumerIrManager consumerIrManager = (ConsumerIrManager) this.context.getSystemService("consumer_ir");
            this.irTransmitter = IrEmitter.create(this.context);
            // Any exception thrown while querying the emitter here is swallowed, so the layout is
            // still returned.
            try {
                this.irTransmitter.hasIrEmitter();
                if (this.irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange carrierFrequencyRange : this.irTransmitter.getCarrierFrequencies()) {
                        int minFrequency = carrierFrequencyRange.getMinFrequency();
                        int maxFrequency = carrierFrequencyRange.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return this.rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form.
    protected String buildIrPattern(String str) {
        // Holds the input until conversion starts, so a failure before the reset below returns the
        // raw Pronto string unchanged; sendCode then cannot parse it and shows the error path.
        String str2 = str;
        try {
            // Wrapped in a new ArrayList because the list from Arrays.asList has a fixed size and
            // would throw on remove and add.
            List<String> arrayList = new ArrayList<>(Arrays.asList(str.split(" ")));
            // The first word is dropped without being checked.
            arrayList.remove(0);
            // The second word is a carrier period count; multiplying by 0.241246 gives the period
            // in microseconds and the cast truncates the resulting frequency. For a made-up word
            // 0064 (100), the period is 24.1246 and 1e6 divided by it is 41451.3, which becomes
            // 41451.
            int frequency = (int) (1.0E6d / (((double) Integer.parseInt(arrayList.remove(0), 16)) * 0.241246d));
            // The third and fourth words, the pair counts, are dropped without being used, so
            // every remaining word is converted and sent as one continuous pattern.
            arrayList.remove(0);
            arrayList.remove(0);
            // Only duration words remain at this point, so index 0 is the first on-time.
            for (int i = 0; i < arrayList.size(); i++) {
                // Each cycle count is multiplied by the carrier period in microseconds. At 32897 Hz,
                // 0x0011 = 17 becomes 517 and 0x0058 = 88 becomes 2675.
                arrayList.set(i, Integer.toString((int) Math.round(Integer.parseInt(arrayList.get(i), 16) * 1.0E6d / frequency)));
            }
            // The truncated integer frequency is put back at the front so sendCode can read it as
            // element 0; the durations above were derived from this same truncated value.
            arrayList.add(0, Integer.toString(frequency));
            // Cleared only after all parsing has succeeded, so the catch can still return a partly
            // built string only if concatenation itself fails.
            str2 = "";
            // Every field, including the last, is followed by a comma. For example:
            // "32897,517,2675,...,".
            for (String append : arrayList) {
                str2 = str2 + append + ",";
            }
            return str2;
        } catch (Exception e) {
            return str2;
        }
    }

    /**
     * Public entry point taking a view id; sendCode already catches its own exceptions, and the
     * extra try means vibration still runs whether or not anything was sent.
     */
    public void pressKey(int i) {
        try {
            sendCode((int) i);
        } catch (Exception ex) {

        }
        // The preference is read on every press, so changing the setting takes effect on the next
        // key without rebuilding the view.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // API 26 and later use a 100 ms one-shot VibrationEffect at the default amplitude;
            // older releases use the plain millisecond overload with the same length.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }

    /**
     * Every case except the numpad passes its own view id to pressKey, so a button's id must match
     * its key in codeMap; ids not listed here do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.volup: {
                pressKey(R.id.volup);
                break;
            }
            case R.id.voldown: {
                pressKey(R.id.voldown);
                break;
            }
            case R.id.power: {
                pressKey(R.id.power);
                break;
            }
            case R.id.chanel_up: {
                pressKey(R.id.chanel_up);
                break;
            }
            case R.id.chanel_down: {
                pressKey(R.id.chanel_down);
                break;
            }
            case R.id.index: {
                pressKey(R.id.index);
                break;
            }
            case R.id.r_buttton: {
                pressKey(R.id.r_buttton);
                break;
            }
            case R.id.g_buttton: {
                pressKey(R.id.g_buttton);
                break;
            }
            case R.id.y_buttton: {
                pressKey(R.id.y_buttton);
                break;
            }
            case R.id.b_buttton: {
                pressKey(R.id.b_buttton);
                break;
            }
            // Toggles between the direction pad and the number pad; only one of the two layouts is
            // visible after each press.
            case R.id.numpad_buttton: {
                // isShown also requires every ancestor to be visible, so if the parent is hidden
                // this takes the else branch and shows the direction pad.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The animations are shared fields of another class; any exception from
                        // them is ignored, and the number pad is still made visible on the next
                        // line.
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ex) {

                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Visibility is switched before the animations start, so a failure in them
                    // leaves the layouts already in their final state.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ex) {

                    }
                }
                break;
            }
            case R.id.btn_one: {
                pressKey(R.id.btn_one);
                break;
            }
            case R.id.btn_two: {
                pressKey(R.id.btn_two);
                break;
            }
            case R.id.btn_three: {
                pressKey(R.id.btn_three);
                break;
            }
            case R.id.btn_four: {
                pressKey(R.id.btn_four);
                break;
            }
            case R.id.btn_five: {
                pressKey(R.id.btn_five);
                break;
            }
            case R.id.btn_six: {
                pressKey(R.id.btn_six);
                break;
            }
            case R.id.btn_seven: {
                pressKey(R.id.btn_seven);
                break;
            }
            case R.id.btn_eight: {
                pressKey(R.id.btn_eight);
                break;
            }
            case R.id.btn_nine: {
                pressKey(R.id.btn_nine);
                break;
            }
            case R.id.btn_zero: {
                pressKey(R.id.btn_zero);
                break;
            }
            case R.id.button_up: {
                pressKey(R.id.button_up);
                break;
            }
            case R.id.button_left: {
                pressKey(R.id.button_left);
                break;
            }
            case R.id.button_right: {
                pressKey(R.id.button_right);
                break;
            }
            case R.id.button_down: {
                pressKey(R.id.button_down);
                break;
            }
            case R.id.button_ok: {
                pressKey(R.id.button_ok);
                break;
            }
            case R.id.menu: {
                pressKey(R.id.menu);
                break;
            }
            case R.id.mute: {
                pressKey(R.id.mute);
                break;
            }
            case R.id.chanel_list: {
                pressKey(R.id.chanel_list);
                break;
            }
            case R.id.btn_av: {
                pressKey(R.id.btn_av);
                break;
            }
        }
    }

}
