/*
 * Shows a TV remote in a fragment and turns button taps into infrared transmissions. The first
 * time the view is created, initViews binds the buttons, converts each button's Pronto hex string
 * into a comma-separated string of carrier and pulse values keyed by view id, and makes the
 * fragment the click listener for every button. The IR emitter is created after that. A tap runs
 * onClick, then pressIrButton, then sendIrCode, which splits the stored string and hands the
 * carrier and pulse array to the emitter, then vibrates if the preference is on. The numpad button
 * sends nothing and instead swaps the navigation panel with the number panel. A missing emitter
 * shows the error dialog, and any exception while sending shows the dialog and a toast.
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
 * Implements View.OnClickListener so that one onClick handles every button and tells them apart by
 * view id.
 */
public class HaierRemoteFragment30 extends Fragment implements View.OnClickListener {

    /**
     * Created in onCreateView after initViews has run. sendIrCode depends on it, and if it were
     * still null the resulting NullPointerException is reported through the error dialog and
     * toast.
     */
    IrEmitter irManager;
    /**
     * Maps a clickable view id to the string built by buildIrCommand: the carrier in Hz first,
     * then pulse durations, each followed by a comma. It is a raw SparseArray, so values come back
     * as Object and sendIrCode turns them into a String with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Inflated once and kept, so later onCreateView calls return the same tree without rebinding
     * views or rebuilding codes.
     */
    View rootView;
    /**
     * Refreshed from getActivity on every onCreateView. Used for the emitter, toasts, preferences
     * and the vibrator service.
     */
    Context context;
    /**
     * Shown when the device reports no emitter and from both exception handlers in sendIrCode.
     */
    ExitDialog errorNotifier;
    /**
     * Set on the first press the emitter refuses and cleared one second later. This way
     * errorNotifier.show() runs at most once per such window, however fast buttons
     * are pressed.
     */
    boolean commandBlocked = false;
    /**
     * upDownLayout and numbersLayout are swapped by the numpad button in onClick; at most one is
     * meant to be visible after a toggle.
     */
    RelativeLayout upDownLayout, numbersLayout;
    LinearLayout topLayout;

    ImageView
            powerButton,
            volDownButton,
            volUpButton,
            channelUpButton,
            channelDownButton,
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
            zeroButton,
            upButton,
            leftButton,
            rightButton,
            downButton,
            okButton,
            menuButton,
            redButton,
            greenButton,
            numpadButton,
            yellowButton,
            blueButton;

    /**
     * Must run after rootView is inflated, because every lookup goes through it. It binds the
     * views, precomputes every IR pattern once rather than on each press, and registers this
     * fragment as the click listener.
     */
    private void initViews() {
        // Created first so that sendIrCode always has a dialog to show, even if a press fails
        // straight after setup.
        errorNotifier = new ExitDialog(this.getActivity());

        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
        channelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        channelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        avButton = (ImageView) rootView.findViewById(R.id.btn_av);
        channelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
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

        // The top row is hidden for this remote layout.
        topLayout.setVisibility(View.GONE);

        irCodes = new SparseArray();

        // Each key is the id of the view that sends it, so onClick can pass the clicked id
        // straight to sendIrCode. numpad_buttton has no entry because it toggles panels instead of
        // sending.
        irCodes.put(R.id.voldown, buildIrCommand("0000 0068 0000 000D 005F 0017 002E 0017 002E 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 040C"));
        irCodes.put(R.id.volup, buildIrCommand("0000 0068 0000 000D 005F 0017 0017 0017 002E 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 041C"));
        irCodes.put(R.id.chanel_up, buildIrCommand("0000 0068 0000 000D 005F 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 043B"));
        irCodes.put(R.id.chanel_down, buildIrCommand("0000 0068 0000 000D 005F 0017 002E 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0421"));
        irCodes.put(R.id.mute, buildIrCommand("0000 0068 0000 000D 005F 0017 0017 0017 0017 0017 002E 0017 0017 0017 002E 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0421"));
        irCodes.put(R.id.btn_av, buildIrCommand("0000 0068 0000 000D 005F 0017 002E 0017 002E 0017 0017 0017 0017 0017 002E 0017 002E 0017 002E 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 03DB"));
        // Some entries have a different second header word and a longer pattern. buildIrCommand
        // handles any length because it scales every word after the four header words the same
        // way.
        irCodes.put(R.id.chanel_list, buildIrCommand("0000 006C 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.index, buildIrCommand("0000 0068 0000 000D 005F 0017 0017 0017 002E 0017 0017 0017 002E 0017 002E 0017 002E 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 03F3"));
        irCodes.put(R.id.btn_one, buildIrCommand("0000 0068 0000 000D 005F 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 044A"));
        irCodes.put(R.id.btn_two, buildIrCommand("0000 0068 0000 000D 005F 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0439"));
        irCodes.put(R.id.btn_three, buildIrCommand("0000 0068 0000 000D 005F 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0439"));
        irCodes.put(R.id.btn_four, buildIrCommand("0000 0068 0000 000D 005F 0017 002E 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 041D"));
        irCodes.put(R.id.btn_five, buildIrCommand("0000 0068 0000 000D 005F 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 043B"));
        irCodes.put(R.id.btn_six, buildIrCommand("0000 0068 0000 000D 005F 0017 002E 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0423"));
        irCodes.put(R.id.btn_seven, buildIrCommand("0000 0068 0000 000D 005F 0017 0017 0017 002E 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 041D"));
        irCodes.put(R.id.btn_eight, buildIrCommand("0000 0068 0000 000D 005F 0017 002E 0017 002E 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 040C"));
        irCodes.put(R.id.btn_nine, buildIrCommand("0000 0068 0000 000D 005F 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 043B"));
        irCodes.put(R.id.btn_zero, buildIrCommand("0000 0068 0000 000D 005F 0017 002E 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 041D"));
        irCodes.put(R.id.power, buildIrCommand("0000 0068 0000 000D 005F 0017 002E 0017 0017 0017 002E 0017 0017 0017 002E 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0403"));
        irCodes.put(R.id.menu, buildIrCommand("0000 0068 0000 000D 005F 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 002E 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 041D"));
        irCodes.put(R.id.r_buttton, buildIrCommand("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, buildIrCommand("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EB 0155 0055 0015 0E42"));
        irCodes.put(R.id.y_buttton, buildIrCommand("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, buildIrCommand("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_up, buildIrCommand("0000 0068 0000 000D 0060 0017 0017 0017 0017 0017 002E 0017 0017 0017 002E 0017 002E 0017 002E 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 03F5"));
        irCodes.put(R.id.button_left, buildIrCommand("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_right, buildIrCommand("0000 0068 0000 000D 005F 0017 002E 0017 002E 0017 0017 0017 0017 0017 002E 0017 002E 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 03F4"));
        irCodes.put(R.id.button_down, buildIrCommand("0000 0068 0000 000D 005F 0017 002E 0017 0017 0017 002E 0017 0017 0017 002E 0017 002E 0017 002E 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 03DD"));
        irCodes.put(R.id.button_ok, buildIrCommand("0000 0068 0000 000D 005F 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 002E 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 041D"));

        // Every button, including numpad, is routed to onClick.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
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
        okButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Works only from the precomputed string in irCodes. The first comma-separated token is the
     * carrier in Hz and the rest are durations in microseconds. The trailing comma left by
     * buildIrCommand produces no empty token, because String.split drops trailing empty strings.
     * For example, "39857,401,577," gives carrier 39857 and pattern [401, 577].
     */
    private void sendIrCode(int buttonId) {
        try {
            if (irManager.hasIrEmitter()) {
                String[] pattern = String.valueOf(irCodes.get(buttonId)).split(",");
                // One shorter than the token count, because token 0 is the carrier and not part of
                // the on/off pattern.
                int[] receiver = new int[pattern.length - 1];
                for (int i = 0; i < receiver.length; i = i + 1)
                    receiver[i] = Integer.parseInt(pattern[i + 1]);
                // ConsumerIrManager-style transmit takes the carrier frequency in Hz and
                // alternating on/off durations in microseconds, starting with an on burst.
                irManager.transmit(Integer.parseInt(pattern[0]), receiver);
            } else {
                Log.e("LOG", "not supported options");
                if(!commandBlocked) {
                    commandBlocked = true;
                    errorNotifier.show();
                }
                // A clear is posted on every refused press, so the earliest post ends the window
                // one second after the first refused tap. A Handler built without a Looper binds
                // to the calling thread's looper, which here is the UI thread that delivered the
                // click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commandBlocked = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException ne) {
            // Any failure lands in one of these two handlers. This includes an id with no entry,
            // where String.valueOf gives "null" and parseInt throws, and a pattern that
            // buildIrCommand left as raw Pronto text. Unlike the no-emitter branch, these always
            // show the dialog and also a toast.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Same handling as the NullPointerException case, for every other exception type.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uses rootView as a cache: inflation, initViews and emitter setup happen only while rootView
     * is null, while context is reassigned on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            ConsumerIrManager consumerIrManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // The emitter is created only after the listeners are set. No click can arrive before
            // this method returns the view, so the order does not matter for presses.
            irManager = IrEmitter.create(context);
            // Probing the emitter and its carrier ranges is wrapped so that any exception from the
            // hardware query cannot stop the view from being returned.
            try {
                irManager.hasIrEmitter();
                if (irManager.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irManager.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange i : freqs) {
                        int min = i.getMinFrequency();
                        int max = i.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return (rootView);
    }

    /**
     * Converts a Pronto hex code into the "carrier,duration,duration,...," form that sendIrCode
     * expects. The four header words are the format word, the frequency word, and the counts of
     * once and repeat burst pairs. Every remaining word is multiplied by the carrier period,
     * frequency word × 0.241246 µs, to get microseconds. If anything fails to parse during
     * scaling, the input is returned unchanged, because commandString is reset only after that
     * loop completes.
     */
    protected String buildIrCommand(String pronto) {
        // N is microseconds per second. k starts as the Pronto clock unit in microseconds and is
        // later reused to hold the carrier frequency.
        double N = 1000000;
        double k = 0.241246;
        int frequency;
        String commandString = pronto;

        try {
            // Wrapped in an ArrayList because the list from Arrays.asList has a fixed size and its
            // remove calls would throw.
            List<String> signal = new ArrayList<String>(Arrays.asList(pronto.split(" ")));
            signal.remove(0); // remove PRONTO HEX prefix CODE
            // prepare data for generating IR signal
            frequency = Integer.parseInt(signal.remove(0), 16);
            // Drops the once and repeat pair counts, so both sequences go out back to back as one
            // pattern.
            signal.remove(0);
            signal.remove(0);
            // convert hex values to pulse lengths with the carrier period
            for (int i = 0; i < signal.size(); i++) {
                // Every word is scaled by the carrier period, frequency * k microseconds; for
                // example, 0x0010 becomes 401 at 0x0068.
                signal.set(i, Integer.toString((int) Math.round(Integer.parseInt(signal.get(i), 16) * frequency * k)));
            }
            // k now holds the carrier in Hz. With 0x0068 (104), the period is 104 × 0.241246 =
            // 25.0896 µs, and 1000000 / 25.0896 ≈ 39857.2, which the int cast on the next line
            // truncates to 39857. A frequency word of 0 gives a double division by zero: the
            // result is Infinity, which casts to Integer.MAX_VALUE instead of throwing.
            k = N / (frequency * k);
            int period = (int) (k);
            signal.add(0, Integer.toString(period)); // add 1st data item = carrier frequency
            // Each value, including the last, is followed by a comma. sendIrCode relies on split
            // discarding that final empty piece.
            commandString = "";
            for (String data : signal) {
                commandString += data + ",";
            }
        } catch (Exception e) {
        }
        // On success this returns the comma string; after an early parse failure it returns the
        // original Pronto text, which makes the later parse in sendIrCode throw and report an
        // error.
        return commandString;
    }

    /**
     * Sends the code and then gives haptic feedback. The vibration happens whether or not the
     * transmit succeeded, because sendIrCode handles its own errors and this try swallows anything
     * that still escapes.
     */
    public void pressIrButton(int keyId) {
        try {
            sendIrCode(keyId);
        } catch (Exception e) {
        }
        // vibration
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            // Vibrates only when the stored preference reports vibration on; the length is fixed
            // at 100 ms.
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrate for 100 milliseconds
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }

    /**
     * Every case except numpad_buttton forwards its own id, which matches pressIrButton(v.getId())
     * for those ids. A click from a view with no case here does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.power:
                pressIrButton(R.id.power);
                break;
            case R.id.voldown:
                pressIrButton(R.id.voldown);
                break;
            case R.id.volup:
                pressIrButton(R.id.volup);
                break;
            case R.id.chanel_up:
                pressIrButton(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                pressIrButton(R.id.chanel_down);
                break;
            case R.id.mute:
                pressIrButton(R.id.mute);
                break;
            case R.id.btn_av:
                pressIrButton(R.id.btn_av);
                break;
            case R.id.chanel_list:
                pressIrButton(R.id.chanel_list);
                break;
            case R.id.index:
                pressIrButton(R.id.index);
                break;

            case R.id.btn_one:
                pressIrButton(R.id.btn_one);
                break;
            case R.id.btn_two:
                pressIrButton(R.id.btn_two);
                break;
            case R.id.btn_three:
                pressIrButton(R.id.btn_three);
                break;
            case R.id.btn_four:
                pressIrButton(R.id.btn_four);
                break;
            case R.id.btn_five:
                pressIrButton(R.id.btn_five);
                break;
            case R.id.btn_six:
                pressIrButton(R.id.btn_six);
                break;
            case R.id.btn_seven:
                pressIrButton(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                pressIrButton(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                pressIrButton(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                pressIrButton(R.id.btn_zero);
                break;

            case R.id.button_up:
                pressIrButton(R.id.button_up);
                break;
            case R.id.button_left:
                pressIrButton(R.id.button_left);
                break;
            case R.id.button_right:
                pressIrButton(R.id.button_right);
                break;
            case R.id.button_down:
                pressIrButton(R.id.button_down);
                break;
            case R.id.button_ok:
                pressIrButton(R.id.button_ok);
                break;
            case R.id.menu:
                pressIrButton(R.id.menu);
                break;

            case R.id.r_buttton:
                pressIrButton(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                pressIrButton(R.id.g_buttton);
                break;

            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible and it is
                // attached to a window. A hidden parent therefore makes the toggle take the else
                // branch.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // The shared fade animations are static fields of another class. The try lets
                    // the panel swap finish even if starting them throws.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        // setAnimation only schedules the animation for the next time the view is
                        // drawn. That happens once numbersLayout is made visible just below.
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Here both visibilities are set before the animations, unlike the branch
                    // above, where the number panel is shown only after its fade is attached.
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
                pressIrButton(R.id.y_buttton);
                break;

            case R.id.b_buttton:
                pressIrButton(R.id.b_buttton);
                break;

        }
    }

}
