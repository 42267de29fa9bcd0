/*
 * Shows a TV remote screen and turns button taps into infrared transmissions. onCreateView
 * inflates the layout once, and initViews binds the buttons, hides the top bar, converts each
 * key's hex pattern with buildIrPattern into a comma-separated frequency-and-durations string, and
 * stores it in irCodes under that button's view id. A tap goes through onClick to onIrKeyPressed.
 * That calls sendIrCode to parse the stored string back into a frequency and an int array for
 * IrEmitter, then vibrates if the preference is on. The numpad key sends nothing; it swaps the
 * navigation pad and the number pad.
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

public class IrRemoteFragment24 extends Fragment implements View.OnClickListener {

    ImageView  powerButton, volDownButton, volUpButton, chanelUpButton,
            chanelDownButton, muteButton, btnAvButton,
            chanelListButton, indexButton, btnOneButton, btnTwoButton, btnThreeButton,
            btnFourButton, btnFiveButton, btnSixButton, btnSevenButton, btnEightButton, btnNineButton, btnZeroButton;
    ImageView  buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, menuButton, rButton, gButton, numpadButton, yButton, bButton;
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    LinearLayout topLayout;
    /**
     * Keyed by view id, each value is the String built by buildIrPattern, so String.valueOf in
     * sendIrCode hands it back unchanged. The raw SparseArray type means a lookup for an id that
     * was never put yields null rather than a compile-time type.
     */
    SparseArray irCodes;
    /**
     * Assigned in onCreateView after initViews has run; sendIrCode dereferences it on every tap.
     */
    IrEmitter irTransmitter;
    View rootView;
    /**
     * Debounces the failure dialog for devices without an emitter. It is set when the dialog opens
     * and cleared by a reset posted one second later, so a burst of taps opens the dialog once
     * instead of once per tap. Each tap posts its own reset, so an earlier tap's reset can clear
     * the flag before a later tap's second has passed.
     */
    boolean  isSending =false;
    /**
     * Refreshed on every onCreateView call and used for toasts, the preference lookup and the
     * vibrator service.
     */
    Context context;
    /**
     * Opened when no emitter is present or when sending throws.
     */
    ExitDialog failureNotifier;

    /**
     * Must run after rootView is inflated, because every lookup goes through it. Running it again
     * would rebuild irCodes and register the listeners a second time.
     */
    private void initViews() {
        failureNotifier = new ExitDialog(getActivity());
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        btnAvButton = rootView.findViewById(R.id.btn_av);
        chanelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);
        btnOneButton = rootView.findViewById(R.id.btn_one);
        btnTwoButton = rootView.findViewById(R.id.btn_two);
        btnThreeButton = rootView.findViewById(R.id.btn_three);
        btnFourButton = rootView.findViewById(R.id.btn_four);
        btnFiveButton = rootView.findViewById(R.id.btn_five);
        btnSixButton = rootView.findViewById(R.id.btn_six);
        btnSevenButton = rootView.findViewById(R.id.btn_seven);
        btnEightButton = rootView.findViewById(R.id.btn_eight);
        btnNineButton = rootView.findViewById(R.id.btn_nine);
        btnZeroButton = rootView.findViewById(R.id.btn_zero);
        topLayout = rootView.findViewById(R.id.top_layout);
        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);
        buttonUp = rootView.findViewById(R.id.button_up);
        buttonLeft = rootView.findViewById(R.id.button_left);
        buttonRight = rootView.findViewById(R.id.button_right);
        buttonDown = rootView.findViewById(R.id.button_down);
        buttonOk = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);
        topLayout.setVisibility(View.GONE);
        // Every pattern is converted once here, so a tap only has to split the ready decimal
        // string and parse it.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.volup, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.mute, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0CA8"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0741 00AB 00AB 0015 0040 0015 0E43"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.index, buildIrPattern("0000 0067 0000 0011 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 00CC 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 1333"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0CC8"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA8"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0CC8"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0CA8"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0CC8"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA8"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.power, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0CC8"));
        irCodes.put(R.id.menu, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0020 0CA8"));
        // The pattern text for r_buttton is the same as for menu, and the four arrow keys below
        // match chanel_up, voldown, volup and chanel_down. Each of these pairs therefore emits the
        // same signal, and editing one entry leaves its twin unchanged.
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0020 0CA8"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0040 0CC8"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0040 0020 0CA8"));
        // numpad_buttton is also registered here but has no entry in irCodes; onClick handles it
        // by toggling layouts and never sends it.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        btnAvButton.setOnClickListener(this);
        chanelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);
        btnOneButton.setOnClickListener(this);
        btnTwoButton.setOnClickListener(this);
        btnThreeButton.setOnClickListener(this);
        btnFourButton.setOnClickListener(this);
        btnFiveButton.setOnClickListener(this);
        btnSixButton.setOnClickListener(this);
        btnSevenButton.setOnClickListener(this);
        btnEightButton.setOnClickListener(this);
        btnNineButton.setOnClickListener(this);
        btnZeroButton.setOnClickListener(this);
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
     * Looks up the converted string for the view id and sends it. Without an emitter it only logs
     * and shows the failure dialog.
     */
    private void sendIrCode(int btnCode) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // The string from buildIrPattern ends in a comma, and split drops the trailing
                // empty piece. Index 0 is therefore the frequency and the rest are durations:
                // "36044,888,888," yields 36044 and {888, 888}.
                String[] irCodeWith = String.valueOf(irCodes.get(btnCode)).split(",");
                // One shorter than the split result because element 0 is the frequency, not a
                // duration.
                int[] irCodeWithout = new int[irCodeWith.length - 1];
                for (int i = 0; i < irCodeWithout.length; i++) {
                    // If buildIrPattern could not parse a pattern, the stored value is still the
                    // raw space-separated hex text. parseInt then throws here, and the generic
                    // handler below catches it.
                    irCodeWithout[i] = Integer.parseInt(irCodeWith[i + 1]);
                }
                // Passes the frequency first and the duration array second, in the order
                // buildIrPattern wrote them.
                irTransmitter.transmit(Integer.parseInt(irCodeWith[0]),irCodeWithout);
            } else {
                Log.e("LOG", "not supported options");
                // The dialog opens only when no earlier tap's window is still open.
                if (!isSending) {
                    isSending = true;
                    failureNotifier.show();
                }
                // A no-argument Handler binds to the calling thread's looper, which is the UI
                // thread when the call comes from onClick. The reset is posted whether or not this
                // tap opened the dialog.
                final Handler handler = new Handler();
                handler.postDelayed(() -> isSending = false, 1000);
            }
        } catch (final NullPointerException ex) {
            failureNotifier.show();
            Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            failureNotifier.show();
            Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Inflates and wires the layout only while rootView is null. Later calls return the cached
     * view, so irCodes, the listeners and the numpad toggle state carry over, while context is
     * refreshed on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context=getContext();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created after initViews, so the map and listeners exist before the emitter does. No
            // tap can send until onCreateView has returned.
            irTransmitter = IrEmitter.create(context);
            // Any exception while probing the emitter is swallowed, so the view is still returned
            // on devices where the query fails.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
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

    // Converts a hex IR code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed
    protected String buildIrPattern(String pattern) {
        // Scales the frequency word into a carrier period. With 0073 (115), the frequency works
        // out to 1000000 / (115 × 0.241246) ≈ 36044.7, which the int cast truncates to 36044.
        double divisor = 0.241246;
        String hexValue;
        String returnValue = pattern;
        // On any exception returnValue still holds the input pattern. A pattern with fewer than
        // two words, an empty string or a non-hex word therefore comes back unchanged.
        try {
            List<String> arrayList = new ArrayList<String>(Arrays.asList(pattern.split(" ")));
            // The leading word is dropped without being read.
            arrayList.remove(0);
            // A frequency word of 0000 does not throw. The double division gives Infinity, the
            // cast turns it into Integer.MAX_VALUE, and the durations computed below then round to
            // 0 or nearly 0.
            int frequency = (int) (1000000 / (Integer.parseInt(arrayList.remove(0), 16) * divisor));
            // The two count words after the frequency are skipped and never checked. Every
            // remaining word is converted, whatever those counts declare.
            arrayList.remove(0);
            arrayList.remove(0);
            // Indices stay aligned because each word is replaced in place with set, so the list
            // never changes size inside this loop.
            for (int i = 0; i < arrayList.size(); i++) {
                hexValue = arrayList.get(i);
                // Each remaining word is its hex value times the carrier period, 1000000 /
                // frequency. For example, at 0073, 0020 becomes 888 and 0CA8 becomes 89890.
                int decimalValue = (int) Math.round(Integer.parseInt(hexValue, 16) * 1e6 / frequency);
                arrayList.set(i, Integer.toString(decimalValue));
            }
            // Inserting the frequency at the front gives the order sendIrCode expects: frequency,
            // then durations.
            arrayList.add(0, Integer.toString(frequency));
            returnValue = "";
            Iterator<String> iterator = arrayList.iterator();
            while (iterator.hasNext())
                returnValue += iterator.next() + ",";
            return returnValue;
        } catch (Exception e) {
        }
        return returnValue;
    }



    /**
     * Sends the key and then vibrates. The vibration happens whether or not the send worked,
     * because sendIrCode catches its own exceptions and anything else is swallowed here.
     */
    public void onIrKeyPressed(int buttonCode) {
        try {
            sendIrCode(buttonCode);
        } catch (Exception e) {

        }
        // The preference is read on every press, so toggling it takes effect on the next tap
        // without recreating the fragment.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // From API 26 a 100 ms one-shot effect is used, where -1 is
            // VibrationEffect.DEFAULT_AMPLITUDE. Older releases fall back to the plain duration
            // call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, -1));
            } else {
                vibrator.vibrate(100);
            }
            }
        }

    /**
     * Each IR case passes the clicked id straight through. A new key needs a case here, a listener
     * in initViews and an entry in irCodes, or the tap is ignored or fails to send.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.power:
                onIrKeyPressed(R.id.power);
                break;
            case R.id.voldown:
                onIrKeyPressed(R.id.voldown);
                break;
            case R.id.volup:
                onIrKeyPressed(R.id.volup);
                break;
            case R.id.chanel_up:
                onIrKeyPressed(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                onIrKeyPressed(R.id.chanel_down);
                break;
            case R.id.mute:
                onIrKeyPressed(R.id.mute);
                break;
            case R.id.btn_av:
                onIrKeyPressed(R.id.btn_av);
                break;
            case R.id.chanel_list:
                onIrKeyPressed(R.id.chanel_list);
                break;
            case R.id.index:
                onIrKeyPressed(R.id.index);
                break;
            case R.id.btn_one:
                onIrKeyPressed(R.id.btn_one);
                break;
            case R.id.btn_two:
                onIrKeyPressed(R.id.btn_two);
                break;
            case R.id.btn_three:
                onIrKeyPressed(R.id.btn_three);
                break;
            case R.id.btn_four:
                onIrKeyPressed(R.id.btn_four);
                break;
            case R.id.btn_five:
                onIrKeyPressed(R.id.btn_five);
                break;
            case R.id.btn_six:
                onIrKeyPressed(R.id.btn_six);
                break;
            case R.id.btn_seven:
                onIrKeyPressed(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                onIrKeyPressed(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                onIrKeyPressed(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                onIrKeyPressed(R.id.btn_zero);
                break;
            case R.id.button_up:
                onIrKeyPressed(R.id.button_up);
                break;
            case R.id.button_left:
                onIrKeyPressed(R.id.button_left);
                break;
            case R.id.button_ok:
                onIrKeyPressed(R.id.button_ok);
                break;
            case R.id.button_right:
                onIrKeyPressed(R.id.button_right);
                break;
            case R.id.button_down:
                onIrKeyPressed(R.id.button_down);
                break;
            case R.id.menu:
                onIrKeyPressed(R.id.menu);
                break;
            case R.id.r_buttton:
                onIrKeyPressed(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                onIrKeyPressed(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                onIrKeyPressed(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                onIrKeyPressed(R.id.b_buttton);
                break;
            case R.id.numpad_buttton:
                // isShown is true only if the pad and all its ancestors are visible and attached,
                // so the toggle reads the current state. A visible pad is hidden and the numbers
                // are shown; otherwise the pad comes back and the numbers are hidden.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // The animations come from static fields of another class, and any exception
                    // from them is swallowed. The visibility change set just before still stands
                    // even if an animation cannot start.
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (final Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (final Exception e) {
                    }

                }
                break;

        }
    }
}
