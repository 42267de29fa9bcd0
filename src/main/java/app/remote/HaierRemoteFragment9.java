/*
 * Drives a TV remote screen. It inflates a layout once, maps each button's view id to an IR code
 * string, and turns clicks into infrared transmissions with optional vibration. bindViews fills
 * irCodes by running hex pattern strings through parseIrPattern into comma-separated text. A click
 * goes through onClick to onButtonPressed, which calls sendIrCode to split that text back into a
 * carrier frequency and an int pattern for IrEmitter.transmit. When no emitter is present or
 * parsing fails, an ExitDialog is shown. One button instead swaps the directional pad layout for
 * the number pad and back.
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
 * Acts as the click listener for every button bound in bindViews, so all button presses arrive in
 * onClick.
 */
public class HaierRemoteFragment9 extends Fragment implements View.OnClickListener {
    /**
     * Set when the no-emitter dialog has just been shown, and cleared by a delayed task that
     * sendIrCode posts. While it is set, further presses on a device without an emitter skip the
     * dialog.
     */
    boolean inCooldown = false;
    /**
     * Assigned in onCreateView only after bindViews has run. sendIrCode dereferences it, so a
     * press before that point lands in sendIrCode's NullPointerException handler.
     */
    IrEmitter irTransmitter;
    /**
     * Created at the start of bindViews and shown by sendIrCode both when no emitter is present
     * and when sending throws.
     */
    ExitDialog errorHandler;
    View rootView;
    Context context;
    /**
     * Raw SparseArray from a button's view id to the String that parseIrPattern returned. An id
     * with no entry yields null from get.
     */
    SparseArray irCodes;
    ImageView powerButton;
    ImageView volumeDownButton;
    ImageView volumeUpButton;
    ImageView chanelUpButton;
    ImageView chanelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView chanelListButton;
    ImageView indexButton;
    ImageView oneButton;
    ImageView twoButton;
    ImageView threeButton;
    ImageView fourButton;
    ImageView fiveButton;
    ImageView sixButton;
    ImageView sevenButton;
    ImageView eightButton;
    ImageView nineButton;
    ImageView zeroButton;
    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonOk;
    ImageView menuButton;
    ImageView redButton;
    ImageView greenButton;
    ImageView numpadButton;
    ImageView yellowButton;
    ImageView blueButton;

    /**
     * Hidden once in bindViews and not touched again here.
     */
    LinearLayout topLayout;
    /**
     * This layout and numbersLayout are shown alternately by the numpad button in onClick.
     */
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;

    /**
     * Requires rootView to be inflated already. The findViewById results are not checked, so an id
     * missing from the layout fails later at setOnClickListener with a NullPointerException.
     */
    private void bindViews() {
        errorHandler = new ExitDialog(getActivity());
        powerButton = rootView.findViewById(R.id.power);
        volumeDownButton = rootView.findViewById(R.id.voldown);
        volumeUpButton = rootView.findViewById(R.id.volup);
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

        // Hidden without any condition, each time bindViews runs.
        topLayout.setVisibility(View.GONE);


        // Built only when onCreateView inflates a new rootView, so the table is created at most
        // once per fragment instance.
        irCodes = new SparseArray<>();

        // Each put stores the converted comma-separated string, not the hex text. The numpad
        // button has no entry, because onClick handles it without transmitting.
        irCodes.put(R.id.voldown, parseIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0015 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0304"));
        irCodes.put(R.id.volup, parseIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0303"));
        irCodes.put(R.id.chanel_up, parseIrPattern("0000 006D 0000 0011 0013 003C 0013 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0304"));
        irCodes.put(R.id.chanel_down, parseIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0304"));
        irCodes.put(R.id.mute, parseIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 003C 0014 0014 0014 0014 0014 0301"));
        irCodes.put(R.id.btn_av, parseIrPattern("0000 006D 0000 0011 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0304"));
        irCodes.put(R.id.chanel_list, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E46"));
        irCodes.put(R.id.index, parseIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0015 0013 003C 0014 0015 0013 003C 0014 003C 0014 0014 0014 003C 0014 003C 0014 0015 0014 0014 0014 0015 0013 0305"));
        irCodes.put(R.id.btn_one, parseIrPattern("0000 006D 0000 0011 0013 003C 0013 003C 0014 003C 0014 0014 0014 0015 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 0015 0014 0014 0014 0015 0014 0014 0014 0015 0014 0015 0013 0305"));
        irCodes.put(R.id.btn_two, parseIrPattern("0000 006D 0000 0011 0014 003C 0013 003C 0013 003C 0014 0015 0014 0015 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0015 0014 0015 0014 0015 0013 0305"));
        irCodes.put(R.id.btn_three, parseIrPattern("0000 006E 0000 0011 0014 003C 0014 003C 0013 003C 0014 0014 0014 0014 0014 0014 0013 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0301"));
        irCodes.put(R.id.btn_four, parseIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 0304"));
        irCodes.put(R.id.btn_five, parseIrPattern("0000 006D 0000 0011 0014 003C 0013 003C 0013 003C 0014 0014 0014 0015 0014 0014 0013 003C 0014 0014 0014 0015 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0015 0014 0304"));
        irCodes.put(R.id.btn_six, parseIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0015 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0015 0013 0304"));
        irCodes.put(R.id.btn_seven, parseIrPattern("0000 006D 0000 0011 0013 003C 0014 003D 0014 003C 0014 0015 0014 0014 0014 0015 0013 003C 0014 0015 0014 0014 0014 0015 0014 0015 0014 0014 0014 003C 0014 003C 0014 0015 0014 0014 0014 0306"));
        irCodes.put(R.id.btn_eight, parseIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0304"));
        irCodes.put(R.id.btn_nine, parseIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 0014 0014 0015 0014 0015 0014 0014 0014 0305"));
        irCodes.put(R.id.btn_zero, parseIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0015 0013 003C 0014 0014 0014 003C 0014 0015 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 0015 0014 0305"));
        irCodes.put(R.id.power, parseIrPattern("0000 006D 0000 0011 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 0014 0014 0014 0014 0014 0014 0305"));
        irCodes.put(R.id.menu, parseIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 0014 0014 0014 0014 0303"));
        irCodes.put(R.id.r_buttton, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0056 0015 0E47"));
        irCodes.put(R.id.g_buttton, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E47"));
        irCodes.put(R.id.y_buttton, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0056 0015 0E46"));
        irCodes.put(R.id.b_buttton, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E47"));
        irCodes.put(R.id.button_up, parseIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0015 0014 0015 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 0015 0014 0014 0014 0305"));
        irCodes.put(R.id.button_left, parseIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0015 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0304"));
        irCodes.put(R.id.button_right, parseIrPattern("0000 006D 0000 0011 0013 003C 0013 003C 0014 003C 0014 0014 0014 0015 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0013 003C 0014 003C 0014 0014 0014 0015 0014 0014 0014 0304"));
        irCodes.put(R.id.button_down, parseIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0015 0014 0015 0014 003C 0014 0015 0014 003C 0014 003C 0014 003C 0014 0014 0014 0015 0014 0015 0014 0015 0014 0015 0014 0305"));
        irCodes.put(R.id.button_ok, parseIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0013 003C 0014 0014 0014 0014 0014 0014 0013 003C 0014 0014 0014 0015 0014 0014 0014 0014 0014 0014 0014 0305"));

        // Every bound button registers this fragment, including numpadButton, which onClick treats
        // as a layout toggle.
        powerButton.setOnClickListener(this);
        volumeDownButton.setOnClickListener(this);
        volumeUpButton.setOnClickListener(this);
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
        buttonUp.setOnClickListener(this);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
        buttonDown.setOnClickListener(this);
        buttonOk.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Looks up the stored string for resId, splits it on commas, and parses the first field as the
     * carrier frequency and every later field as one pattern entry. For the text "41451,260,520,"
     * this gives a frequency of 41451 and the pattern {260, 520}.
     */
    private void sendIrCode(int resId) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // Appending "" turns a missing entry into the text "null". That fails in
                // Integer.parseInt below and ends in the generic catch.
                String irData = irCodes.get(resId) + "";
                // The trailing comma from parseIrPattern adds no empty last element, because
                // String.split drops trailing empty strings.
                String[] irDataArr = irData.split(",");
                int carrierFreq = Integer.parseInt(irDataArr[0]);
                // One less than the field count, since field 0 is the frequency.
                int irDataArrLength =  irDataArr.length - 1;
                int[] pattern = new int[irDataArrLength];
                for (int i = 0; i < irDataArrLength; i++) {
                    pattern[i] =  Integer.parseInt(irDataArr[i + 1]);
                }
                irTransmitter.transmit(carrierFreq, pattern);
            } else {
                Log.e("LOG", "not supported options");
                // Only the first press after a reset shows the dialog. Presses while inCooldown is
                // set only log.
                if (!inCooldown) {
                    inCooldown = true;
                    errorHandler.show();
                }
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inCooldown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Both handlers do the same thing: show the dialog and a long toast. This also covers
            // parse failures from an entry that parseIrPattern left unconverted.
            errorHandler.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorHandler.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, even when the cached view is reused.
        context = getActivity();
        // The inflated view is cached in the field. Later calls return the same rootView without
        // rebinding, so listeners, the code table and the emitter are set up once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            bindViews();
            ConsumerIrManager manager = (ConsumerIrManager)context.getSystemService("consumer_ir");
            // Created after bindViews, so any press handled before this assignment finds
            // irTransmitter null.
            irTransmitter = IrEmitter.create(context);
            // Any exception from querying the emitter is discarded, and the view is still
            // returned.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] carrierFrequencyRanges = irTransmitter.getCarrierFrequencies();
                    int length = carrierFrequencyRanges.length;
                    for(int i = 0; i < length; ++i) {
                        ConsumerIrManager.CarrierFrequencyRange range = carrierFrequencyRanges[i];
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {}
        }
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form; returns the input unchanged if it cannot be parsed.
    protected String parseIrPattern(String input){
        // Starts as the unchanged input, so a failure anywhere below returns the original hex
        // text. sendIrCode then cannot parse that text as a number.
        String returnValue = input;
        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and
            // remove on it would throw UnsupportedOperationException.
            List<String> tokens = new ArrayList<String>(Arrays.asList(input.split(" ")));
            // Drops the first token, parses the second as a hex frequency value, and drops the
            // next two tokens. Every token after that is converted, however many there are.
            tokens.remove(0);
            int freq = Integer.parseInt(tokens.remove(0), 16);
            tokens.remove(0);
            tokens.remove(0);
            // Each remaining hex token becomes its decimal value times 26. For example, "000A" is
            // 10, which becomes "260".
            for (int i = 0; i < tokens.size(); i++) {
                tokens.set(i, Integer.toString(Integer.parseInt(tokens.get(i), 16) * 26));
            }
            // Inserted at index 0 so the frequency comes first. For a frequency token "0064"
            // (100), this computes 1.0E6 / (100 * 0.241246) ≈ 41451.46, and the int cast truncates
            // it to "41451".
            tokens.add(0, Integer.toString((int) (1.0E6 / ((double) freq * 0.241246))));
            // Cleared only after all parsing has succeeded. Each token is appended with a comma,
            // so the result always ends with ",".
            returnValue = "";
            for (String tok : tokens) {
                returnValue += tok + ",";
            }
        } catch (Exception e) {
        }
        return returnValue;
    }

    /**
     * Sends the code for resId, then vibrates if the preference allows. The vibration happens
     * whether or not the transmission worked, because sendIrCode reports failures itself and does
     * not rethrow.
     */
    public void onButtonPressed(int resId) {
        try {
            // sendIrCode already catches Exception, so this outer catch only guards against
            // anything thrown outside its own try.
            sendIrCode(resId);
        } catch (Exception e) {
        }
        // Reads the preference on every press, so a change takes effect at the next click.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26. Older devices use the plain duration
            // overload for the same 100 ms pulse.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                //deprecated in API 26
                v.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each transmitting case passes its own view id, which is also the key in irCodes. A
        // clicked view whose id matches no case does nothing.
        switch (v.getId()) {
            case R.id.power: {
                onButtonPressed(R.id.power);
                break;
            }
            case R.id.voldown: {
                onButtonPressed(R.id.voldown);
                break;
            }
            case R.id.volup: {
                onButtonPressed(R.id.volup);
                break;
            }
            case R.id.chanel_up: {
                onButtonPressed(R.id.chanel_up);
                break;
            }
            case R.id.chanel_down: {
                onButtonPressed(R.id.chanel_down);
                break;
            }
            case R.id.mute: {
                onButtonPressed(R.id.mute);
                break;
            }
            case R.id.btn_av: {
                onButtonPressed(R.id.btn_av);
                break;
            }
            case R.id.chanel_list: {
                onButtonPressed(R.id.chanel_list);
                break;
            }
            case R.id.index: {
                onButtonPressed(R.id.index);
                break;
            }
            case R.id.btn_one: {
                onButtonPressed(R.id.btn_one);
                break;
            }
            case R.id.btn_two: {
                onButtonPressed(R.id.btn_two);
                break;
            }
            case R.id.btn_three: {
                onButtonPressed(R.id.btn_three);
                break;
            }
            case R.id.btn_four: {
                onButtonPressed(R.id.btn_four);
                break;
            }
            case R.id.btn_five: {
                onButtonPressed(R.id.btn_five);
                break;
            }
            case R.id.btn_six: {
                onButtonPressed(R.id.btn_six);
                break;
            }
            case R.id.btn_seven: {
                onButtonPressed(R.id.btn_seven);
                break;
            }
            case R.id.btn_eight: {
                onButtonPressed(R.id.btn_eight);
                break;
            }
            case R.id.btn_nine: {
                onButtonPressed(R.id.btn_nine);
                break;
            }
            case R.id.btn_zero: {
                onButtonPressed(R.id.btn_zero);
                break;
            }
            case R.id.button_up: {
                onButtonPressed(R.id.button_up);
                break;
            }
            case R.id.button_left: {
                onButtonPressed(R.id.button_left);
                break;
            }
            case R.id.button_right: {
                onButtonPressed(R.id.button_right);
                break;
            }
            case R.id.button_down: {
                onButtonPressed(R.id.button_down);
                break;
            }
            case R.id.button_ok: {
                onButtonPressed(R.id.button_ok);
                break;
            }
            case R.id.menu: {
                onButtonPressed(R.id.menu);
                break;
            }
            case R.id.r_buttton: {
                onButtonPressed(R.id.r_buttton);
                break;
            }
            case R.id.g_buttton: {
                onButtonPressed(R.id.g_buttton);
                break;
            }
            // Toggles between the directional pad and the number pad instead of sending a code.
            case R.id.numpad_buttton: {
                // isShown is true only when this view and all of its ancestors are visible. If an
                // ancestor is hidden, the else branch runs.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // Animation failures are ignored, and the visibility changes still happen on
                    // both sides of this block.
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                        //ignored
                    }
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // Restores the directional pad and hides the numbers, then animates the swap
                    // the other way round.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                        //ignored
                    }
                }
                break;
            }
            case R.id.y_buttton: {
                onButtonPressed(R.id.y_buttton);
                break;
            }
            case R.id.b_buttton: {
                onButtonPressed(R.id.b_buttton);
                break;
            }
        }
    }
}
