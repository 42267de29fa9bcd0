/*
 * Turns taps on an on-screen TV remote into infrared transmissions. onCreateView inflates the
 * layout once and keeps it, and initViews binds the buttons. It then converts each hard-coded hex
 * code string into a comma-separated frequency-and-durations string, stores it in irCodes under
 * the button's view id, and makes the fragment the click listener. onClick passes a view id to
 * sendKeyAndVibrate, which calls sendIrCode to parse the stored string back into a carrier
 * frequency and an int array for IrEmitter.transmit, then vibrates if the user preference allows.
 * A device without an emitter, or any exception while sending, ends in feedbackHelper.show(); the
 * numpad button instead swaps the arrow pad and number pad layouts.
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

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.ST_Select_IR_TV_BrandST;

import app.ir.support.AppPrefs;
import app.ir.support.ExitDialog;
import app.ir.support.IrEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own click listener, so one onClick switch handles every button. Listeners are
 * attached at the end of initViews, after irCodes is filled, so no click can arrive before its
 * code has been converted.
 */
public class HaierRemoteFragment12 extends Fragment implements View.OnClickListener {

    /**
     * Taken from getActivity() on every onCreateView call and used for toasts, system services and
     * preferences; it is null until the first onCreateView.
     */
    Context context;

    ImageView powerButton;
    ImageView numpadButton;
    /**
     * Raw SparseArray keyed by button view id; each value is the String from toPulseTimings, so
     * get() returns Object and sendIrCode turns it into text with String.valueOf. A missing key
     * gives the text "null", which then fails to parse.
     */
    SparseArray irCodes;
    /**
     * Created once in onCreateView and asked again on every send, so emitter support is checked
     * per tap rather than cached.
     */
    IrEmitter irTransmitter;
    /**
     * Cached root view, kept across onCreateView calls so inflation, view lookups and code
     * conversion happen only the first time.
     */
    View view;
    /**
     * Shown when the device has no emitter or when sending throws; built in initViews from the
     * hosting activity.
     */
    ExitDialog feedbackHelper;

    /**
     * topLayout is hidden in initViews; buttonsLayoutUpDown and numbersLayout are swapped by the
     * numpad button, and each tap leaves one visible and the other gone.
     */
    LinearLayout topLayout;
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;
    ImageView btnFive,btnFour,btnEight,btnNine,
            btnSeven,btnSix,btnThree,btnTwo, btnOne,btnZero;
    ImageView buttonUp,buttonLeft,buttonRight,buttonDown,buttonOk;
    ImageView menuButton,chanelListButton, indexButton, rButton, gButton, yButton, bButton, muteButton,volDownButton, volUpButton, chanelUpButton,chanelDownButton, btnAv;

    /**
     * Returns the same view object on every call once it exists, so the fragment keeps its
     * listeners and converted codes when its view is recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Refreshed even when the cached view is reused, so later toasts and service lookups go
        // through the activity currently hosting the fragment.
        context = getActivity();

        // Only the first call inflates and initializes; later calls skip straight to returning the
        // existing view.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Must follow inflation because every findViewById in initViews searches inside view.
            initViews();

            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(
                    Context.CONSUMER_IR_SERVICE);
            // The emitter that sendIrCode reaches through this field on every tap.
            irTransmitter = IrEmitter.create(context);

            // Any exception from the emitter queries is dropped here so the inflated view is still
            // returned.
            try {
                boolean mHasIrEmitter = irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            }catch (Exception e){

            }
        }
        return view;

    }

    /**
     * Converts a Pronto hex code into "frequency,duration,duration,..." form.
     * Returns the input unchanged if it cannot be parsed.
     */
    protected String toPulseTimings(String irString) {
        //ignore lead in and offset from code string
        try {
            // Splits on single spaces, so two spaces in a row give an empty token that fails
            // parseInt and the input is returned as is. The copy into an ArrayList is needed
            // because the list from Arrays.asList cannot shrink, and the removals below would
            // throw.
            List<String> irList = new ArrayList<>(Arrays.asList(irString.split(" ")));
            irList.remove(0); // Obsolete front char
            // A frequency field of 0 does not throw: the later division yields infinity, and the
            // int cast turns that into Integer.MAX_VALUE.
            int frequency = Integer.parseInt(irList.remove(0), 16); // Main frequency
            irList.remove(0); // Pulse pair counts
            // Neither pair count is checked against the tokens that follow, so every remaining
            // token is converted whatever the counts say.
            irList.remove(0);

            // Convert ones left.
            for (int i = 0; i < irList.size(); i++) {
                // Replaces each token in place with its decimal value times 26; for example "0002"
                // becomes "52" and "0004" becomes "104". Any token that is not hex throws and
                // sends control to the catch.
                irList.set(i, Integer.toString(Integer.parseInt(irList.get(i), 16) * 26));
            }

            // Carrier frequency in Hz at the front
            irList.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));

            // Worked example on a made-up input "0000 0010 0001 0001 0002 0004": the first and the
            // two count tokens are dropped and 0x10 = 16 is kept. Then 2 and 4 become 52 and 104,
            // and the front entry is (int)(1000000 / (16 * 0.241246)) = 259071, giving
            // "259071,52,104,".
            String result = "";
            for (String num : irList) {
                // Every value, including the last, is followed by a comma; String.split in
                // sendIrCode drops the trailing empty token, so the extra comma is harmless.
                result += num + ",";
            }
            // The returned text contains no spaces, only digits and commas, which is the form
            // sendIrCode parses.
            return result;
        } catch (Exception e){
            // An empty string (the header removals run out of tokens) or null also lands here and
            // comes back unchanged. sendIrCode then fails to parse that text and shows its error
            // feedback.
            return irString;
        }

    }



    /**
     * Runs once, after inflation. It binds every control, fills irCodes and only then attaches
     * listeners, so every listened button except numpad already has its code when it can be
     * clicked.
     */
    private void initViews() {

        feedbackHelper = new ExitDialog(getActivity());
        // Each lookup is cast to the field's type; an id absent from the layout leaves the field
        // null, and its setOnClickListener call below then throws.
        powerButton = (ImageView) view.findViewById(R.id.power);
        volDownButton = (ImageView)view.findViewById(R.id.voldown);
        volUpButton = (ImageView) view.findViewById(R.id.volup);
        chanelUpButton = (ImageView) view.findViewById(R.id.chanel_up);
        chanelDownButton = (ImageView) view.findViewById(R.id.chanel_down);
        muteButton = (ImageView) view.findViewById(R.id.mute);
        btnAv = (ImageView)view.findViewById(R.id.btn_av);
        chanelListButton = (ImageView) view.findViewById(R.id.chanel_list);
        indexButton = (ImageView) view.findViewById(R.id.index);
        btnOne = (ImageView) view.findViewById(R.id.btn_one);
        btnTwo = (ImageView) view.findViewById(R.id.btn_two);
        btnThree = (ImageView) view.findViewById(R.id.btn_three);
        btnFour = (ImageView)view.findViewById(R.id.btn_four);
        btnFive = (ImageView) view.findViewById(R.id.btn_five);
        btnSix = (ImageView) view.findViewById(R.id.btn_six);
        btnSeven = (ImageView) view.findViewById(R.id.btn_seven);
        btnEight = (ImageView) view.findViewById(R.id.btn_eight);
        btnNine = (ImageView) view.findViewById(R.id.btn_nine);
        btnZero = (ImageView) view.findViewById(R.id.btn_zero);
        topLayout = (LinearLayout)view.findViewById(R.id.top_layout);
        buttonsLayoutUpDown = (RelativeLayout)view.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout)view.findViewById(R.id.numbers_layout);
        buttonUp = (ImageView)view.findViewById(R.id.button_up);
        buttonLeft = (ImageView)view.findViewById(R.id.button_left);
        buttonRight = (ImageView)view.findViewById(R.id.button_right);
        buttonDown = (ImageView)view.findViewById(R.id.button_down);
        buttonOk = (ImageView)view.findViewById(R.id.button_ok);
        menuButton = (ImageView)view.findViewById(R.id.menu);
        rButton = (ImageView)view.findViewById(R.id.r_buttton);
        gButton = (ImageView)view.findViewById(R.id.g_buttton);
        numpadButton = (ImageView)view.findViewById(R.id.numpad_buttton);
        yButton = (ImageView)view.findViewById(R.id.y_buttton);
        bButton = (ImageView)view.findViewById(R.id.b_buttton);

        // Hidden without any condition; nothing in this class shows it again.
        topLayout.setVisibility(View.GONE);

        // Filled below with one entry per transmitting button; the numpad button gets none because
        // onClick never sends for it.
        irCodes = new SparseArray<>();

        // Each string is a run of four-digit hex fields separated by single spaces, in the layout
        // toPulseTimings expects; the values are used exactly as given.
        String power = "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E50";
        String voldown = "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E50";
        String volup = "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E50";
        String chanelup = "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0607 0154 0055 0015 0E50";
        String chaneldown = "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0607 0154 0055 0015 0E50";
        String mute = "0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0607 0155 0055 0015 0E50";
        String av = "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E50";
        String list = "0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712";
        String index = "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0155 0055 0015 0E4C";

        String one = "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0608 0154 0055 0015 0E50";
        String two = "0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E50";
        String three = "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E50";
        String four = "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E50";
        String five = "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E50";
        String six = "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E50";
        String seven = "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0608 0154 0055 0015 0E50";
        String eight = "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0608 0154 0055 0015 0E50";
        String nine = "0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0607 0155 0055 0015 0E50";
        String zero = "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E50";

        String menu = "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E50";

        String rRep = "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42";

        String gRep = "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43";

        String yRep = "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42";

        String bRep = "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42";

        String upRep = "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E50";
        String leftRep = "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E50";
        String rightRep = "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E50";
        String downRep = "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E50";
        String ok = "0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0607 0155 0055 0015 0E50";

        // Every code is converted here at setup, so a tap only has to split and parse the stored
        // decimal string.
        irCodes.put(R.id.voldown, toPulseTimings(voldown));
        irCodes.put(R.id.volup, toPulseTimings(volup));
        irCodes.put(R.id.chanel_up, toPulseTimings(chanelup));
        irCodes.put(R.id.chanel_down, toPulseTimings(chaneldown));
        irCodes.put(R.id.mute, toPulseTimings(mute));
        irCodes.put(R.id.btn_av, toPulseTimings(av));
        irCodes.put(R.id.chanel_list, toPulseTimings(list));
        irCodes.put(R.id.index, toPulseTimings(index));
        irCodes.put(R.id.btn_one, toPulseTimings(one));
        irCodes.put(R.id.btn_two, toPulseTimings(two));
        irCodes.put(R.id.btn_three, toPulseTimings(three));
        irCodes.put(R.id.btn_four, toPulseTimings(four));
        irCodes.put(R.id.btn_five, toPulseTimings(five));
        irCodes.put(R.id.btn_six, toPulseTimings(six));
        irCodes.put(R.id.btn_seven, toPulseTimings(seven));
        irCodes.put(R.id.btn_eight, toPulseTimings(eight));
        irCodes.put(R.id.btn_nine, toPulseTimings(nine));
        irCodes.put(R.id.btn_zero, toPulseTimings(zero));
        irCodes.put(R.id.power, toPulseTimings(power));
        irCodes.put(R.id.menu, toPulseTimings(menu));
        irCodes.put(R.id.r_buttton, toPulseTimings(rRep));
        irCodes.put(R.id.g_buttton, toPulseTimings(gRep));
        irCodes.put(R.id.y_buttton, toPulseTimings(yRep));
        irCodes.put(R.id.b_buttton, toPulseTimings(bRep));
        irCodes.put(R.id.button_up, toPulseTimings(upRep));
        irCodes.put(R.id.button_left, toPulseTimings(leftRep));
        irCodes.put(R.id.button_right, toPulseTimings(rightRep));
        irCodes.put(R.id.button_down, toPulseTimings(downRep));
        irCodes.put(R.id.button_ok, toPulseTimings(ok));


        // Listeners are attached last, after irCodes is complete; all of them route to this
        // fragment's onClick.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        btnAv.setOnClickListener(this);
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
     * Shared between sendIrCode and the Runnables it posts. All of them run on the thread that
     * delivers clicks, because each Handler is made there with that thread's looper.
     */
    boolean isBusy = false;

    /**
     * Transmits only when hasIrEmitter() returns true; otherwise it calls
     * feedbackHelper.show(). Every exception, including parse failures, ends in
     * that same call plus a long toast.
     */
    private void sendIrCode(int i) {
        try {
            // Checked on every send; without an emitter nothing is transmitted and the branch
            // below runs instead.
            if(irTransmitter.hasIrEmitter()){
                // Reads the string stored for this id; for example "259071,52,104," splits into
                // three tokens, where the first is the frequency and the rest form the pattern.
                String data = String.valueOf(irCodes.get(i));
                String[] dataArray = data.split(",");
                // One slot fewer than the tokens because index 0 holds the frequency. Text with no
                // commas gives a zero-length pattern, and parsing its only token as the frequency
                // then throws.
                int[] data2 = new int[dataArray.length - 1];
                for (int ii = 0; ii < dataArray.length - 1; ii++) {
                    data2[ii] = Integer.parseInt(dataArray[ii + 1]);
                }
                // The frequency is parsed only here, right before transmitting, so a non-numeric
                // first token throws at this point and nothing is sent.
                irTransmitter.transmit(Integer.parseInt(dataArray[0]), data2);
            }
            else {
                // Only logs; what the user sees is the feedbackHelper dialog below.
                Log.e("LOG", "not supported options");
                // isBusy limits feedbackHelper.show() to one call per burst of
                // taps. Every call posts its own reset one second later, so the flag clears one
                // second after the first tap of the burst, not the last.
                if(!isBusy) {
                    isBusy = true;
                    feedbackHelper.show();
                }
                // A Handler built with no argument binds to the calling thread's looper, here the
                // one that delivered the click, so the reset runs on that same thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isBusy = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Both catch blocks call context and getResources(), so they need the fragment still
            // attached; if it is not, the exception they raise reaches the catch in
            // sendKeyAndVibrate.
            feedbackHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            feedbackHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called by onClick with the clicked id. It sends first and then vibrates, and the vibration
     * happens whether or not the send succeeded.
     */
    public void sendKeyAndVibrate(int id) {
        try{
            // Anything that escapes sendIrCode's own handlers is dropped here so the vibration
            // check still runs.
            sendIrCode(id);
        }catch (Exception e){

        }

        //******* Check for vibration
        if (AppPrefs.getInstance(context).isVibrationOn()) {

            // The preference is read on every tap, so turning it off takes effect on the next
            // press; the pulse lasts 100 ms on both branches.
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API level 26; older devices use the vibrate
            // overload that takes milliseconds.
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
        //******* End check
    }

    /**
     * Dispatches on the clicked view's id; ids with no case are ignored.
     */
    @Override
    public void onClick(View v) {

        // Each case passes the id it matched, which is also the irCodes key set in initViews.
        // Adding a button therefore needs an irCodes entry, a listener in initViews and a case
        // here.
        switch(v.getId()) {
            case R.id.power:
                sendKeyAndVibrate(R.id.power);
                break;
            case R.id.volup:
                sendKeyAndVibrate(R.id.volup);
                break;
            case R.id.voldown:
                sendKeyAndVibrate(R.id.voldown);
                break;
            case R.id.button_up:
                sendKeyAndVibrate(R.id.button_up);
                break;
            case R.id.button_left:
                sendKeyAndVibrate(R.id.button_left);
                break;
            case R.id.button_right:
                sendKeyAndVibrate(R.id.button_right);
                break;
            case R.id.button_down:
                sendKeyAndVibrate(R.id.button_down);
                break;
            case R.id.button_ok:
                sendKeyAndVibrate(R.id.button_ok);
                break;
            case R.id.btn_one:
                sendKeyAndVibrate(R.id.btn_one);
                break;
            case R.id.btn_two:
                sendKeyAndVibrate(R.id.btn_two);
                break;
            case R.id.btn_three:
                sendKeyAndVibrate(R.id.btn_three);
                break;
            case R.id.btn_four:
                sendKeyAndVibrate(R.id.btn_four);
                break;
            case R.id.btn_five:
                sendKeyAndVibrate(R.id.btn_five);
                break;
            case R.id.btn_six:
                sendKeyAndVibrate(R.id.btn_six);
                break;
            case R.id.btn_seven:
                sendKeyAndVibrate(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                sendKeyAndVibrate(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                sendKeyAndVibrate(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                sendKeyAndVibrate(R.id.btn_zero);
                break;
            case R.id.btn_av:
                sendKeyAndVibrate(R.id.btn_av);
                break;
            case R.id.chanel_list:
                sendKeyAndVibrate(R.id.chanel_list);
                break;
            case R.id.chanel_up:
                sendKeyAndVibrate(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                sendKeyAndVibrate(R.id.chanel_down);
                break;
            case R.id.mute:
                sendKeyAndVibrate(R.id.mute);
                break;
            case R.id.index:
                sendKeyAndVibrate(R.id.index);
                break;
            case R.id.menu:
                sendKeyAndVibrate(R.id.menu);
                break;
            case R.id.r_buttton:
                sendKeyAndVibrate(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                sendKeyAndVibrate(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                sendKeyAndVibrate(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                sendKeyAndVibrate(R.id.b_buttton);
                break;
            case R.id.numpad_buttton:
                // isShown() is true only when the view and all its ancestors are visible and it is
                // attached, so a hidden arrow pad sends control to the else branch, which shows it
                // and hides the number pad.
                if(buttonsLayoutUpDown.isShown()){
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // startAnimation begins the fade at once, while setAnimation only attaches
                        // the animation for the view's next draw. Both animations are static
                        // fields of ST_Select_IR_TV_BrandST.
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {}
                    // Set outside the try so the number pad still appears if an animation call
                    // throws.
                    numbersLayout.setVisibility(View.VISIBLE);
                }else{
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    // Visibility has already been swapped at this point, so an exception here only
                    // skips the fades.
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {}
                }
                break;
        }
    }
}
