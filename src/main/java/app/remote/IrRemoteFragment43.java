/*
 * Turns an Android fragment into an infrared TV remote. On first creation it inflates a layout of
 * image buttons and builds a table that maps each button's view id to a comma-separated transmit
 * string, converted from a space-separated hex string. A click looks up that string using the
 * clicked view's id, parses it back into a carrier frequency and an int array of durations, and
 * passes both to the IrEmitter. The view fields, the code table and the emitter are all filled in
 * onCreateView before any click can arrive. Failed sends show an error dialog, kept from repeating
 * by a busy flag, and every key press can trigger a short vibration.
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
 * Registers itself as the click listener for every button, so onClick can tell buttons apart only
 * by view id. The same id is also the key into irCodes.
 */
public class IrRemoteFragment43 extends Fragment implements View.OnClickListener {
    /**
     * Set from getActivity() on every onCreateView call. It is used for system services,
     * preferences and toasts, so key handling assumes the fragment is attached.
     */
    Context hostContext;
    View rootView;
    /**
     * Built once in initViews and shown both when the device reports no emitter and when a send
     * throws.
     */
    ExitDialog errorReporter;

    //functional buttons
    ImageView powerButton, volUpButton, volDownButton, chanelUpButton, chanelDownButton, muteButton, avButton;
    ImageView chanelListButton, indexButton;

    //numbers
    ImageView oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, zeroButton;
    LinearLayout topLayout;

    //other buttons
    RelativeLayout upDownButtonsLayout, numbersLayout;
    ImageView upButton, leftButton, rightButton, downButton, okButton, menuButton, redButton, greenButton, numpadButton, yellowButton, blueButton;
    /**
     * Raw SparseArray keyed by view id whose values are the Strings returned by buildIrSignal. A
     * key that was never put returns null from get.
     */
    SparseArray irCodes;
    /**
     * Stays true from the first "no emitter" dialog until a delayed reset runs on the main thread,
     * so quick repeated presses show the dialog once rather than stacking copies.
     */
    boolean busy = false;

    /**
     * Created once in onCreateView. Any call on it before that throws a NullPointerException,
     * which sendIrCode catches.
     */
    IrEmitter irTransmitter;

    /**
     * Needs rootView already inflated, because every findViewById runs against it, so onCreateView
     * calls it right after inflating. Each button id used here must match both an irCodes key and
     * a case in onClick, or a press finds no code.
     */
    private void initViews(){
    	// dialog shown when an IR code can't be sent
    	errorReporter = new ExitDialog(getActivity());
    	
    	//init the functional buttons
        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
        chanelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        chanelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        avButton = (ImageView) rootView.findViewById(R.id.btn_av);
        chanelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
        indexButton = (ImageView) rootView.findViewById(R.id.index);

        //init the number buttons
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

        //init the other buttons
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

        //initially hide following view
        topLayout.setVisibility(View.GONE);

        // Filled eagerly, so every hex string is parsed once when the view is built rather than on
        // each press.
        irCodes = new SparseArray();
        
        // Each entry converts its hex string with buildIrSignal and stores the result under the
        // same id the button reports in onClick.
        irCodes.put(R.id.voldown, buildIrSignal("0000 006D 0000 0013 0134 009D 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009D 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0371"));
        irCodes.put(R.id.volup, buildIrSignal("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0039 0013 0039 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 034B"));
        irCodes.put(R.id.chanel_up, buildIrSignal("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0039 0013 0039 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0324"));
        irCodes.put(R.id.chanel_down, buildIrSignal("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0013 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0371"));
        irCodes.put(R.id.mute, buildIrSignal("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0013 0013 0039 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0371"));
        irCodes.put(R.id.btn_av, buildIrSignal("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0371"));
        irCodes.put(R.id.chanel_list, buildIrSignal("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, buildIrSignal("0000 006D 0000 0013 0134 009D 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009D 0013 0039 0013 0013 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0371"));

        irCodes.put(R.id.btn_one, buildIrSignal("0000 006D 0000 0013 0134 009D 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009D 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0397"));
        irCodes.put(R.id.btn_two, buildIrSignal("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0397"));
        irCodes.put(R.id.btn_three, buildIrSignal("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0371"));
        irCodes.put(R.id.btn_four, buildIrSignal("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0397"));
        irCodes.put(R.id.btn_five, buildIrSignal("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0371"));
        irCodes.put(R.id.btn_six, buildIrSignal("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0371"));
        irCodes.put(R.id.btn_seven, buildIrSignal("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0039 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 034B"));
        irCodes.put(R.id.btn_eight, buildIrSignal("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0013 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0397"));
        irCodes.put(R.id.btn_nine, buildIrSignal("0000 006D 0000 0013 0134 009D 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009D 0013 0039 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0371"));
        irCodes.put(R.id.btn_zero, buildIrSignal("0000 006D 0000 0013 0134 009D 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009D 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 03BD"));
        irCodes.put(R.id.power, buildIrSignal("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0039 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 034B"));
        irCodes.put(R.id.menu, buildIrSignal("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0371"));
        // These strings have a different header and length from the ones above but go through the
        // same conversion. Only the second token is read as the frequency, and every token after
        // the fourth becomes a duration, whatever the header says.
        irCodes.put(R.id.r_buttton, buildIrSignal("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, buildIrSignal("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, buildIrSignal("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, buildIrSignal("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_up, buildIrSignal("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0039 0013 0039 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0324"));
        irCodes.put(R.id.button_left, buildIrSignal("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0371"));
        irCodes.put(R.id.button_right, buildIrSignal("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0039 0013 0039 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 034B"));
        irCodes.put(R.id.button_down, buildIrSignal("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0013 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0371"));
        // The second token of this string differs from the others, so buildIrSignal derives a
        // different carrier frequency for the OK key.
        irCodes.put(R.id.button_ok, buildIrSignal("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));
        
        // All listeners point at this fragment. The numpad button has no irCodes entry because
        // onClick handles it as a layout toggle instead of a send.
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
     * Inflates and initializes only while rootView is null, so later calls on the same instance
     * return the cached view without rebuilding the code table or the emitter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
    	hostContext = getActivity();
        if (rootView == null) {
	        rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
	        initViews();
	        ConsumerIrManager manager = (ConsumerIrManager) hostContext.getSystemService(Context.CONSUMER_IR_SERVICE);
	        irTransmitter = IrEmitter.create(hostContext);
	        //----------query the supported carrier frequencies---------------------/
	        try{
	            // Any exception from the emitter queries is swallowed, so the inflated view is
	            // still returned even when the device lacks infrared support.
	            irTransmitter.hasIrEmitter();
	            if(irTransmitter.hasIrEmitter()) {
	                ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
	                for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
	                    range.getMinFrequency();
	                    range.getMaxFrequency();
	                }
	            }
	        }catch(Exception ex){

	        }
        }
        return rootView;
    }

    /**
     * Converts a space-separated hex string into "frequency,d1,d2,...," with a trailing comma. For
     * example, "0000 0064 0000 0001 000A 0014" gives frequency word 100, then 1000000 / (100 *
     * 0.241246) = 41451.4 truncated to 41451, and durations 10*26=260 and 20*26=520, producing
     * "41451,260,520,". If parsing throws, the input string is returned unchanged; an empty input
     * fails on the second remove and returns "".
     */
    protected String buildIrSignal(String rawSignal) {
        try {
            // Copies into an ArrayList because the fixed-size list from Arrays.asList would reject
            // the remove and add calls that follow.
            List<String> pattern = new ArrayList<>(Arrays.asList(rawSignal.split(" ")));
            // Drops the first token without reading it.
            pattern.remove(0);

            // Reads the next token, now at index 0, as a hex frequency word. A non-hex token
            // throws NumberFormatException and sends control to the catch.
            int frequency = (int) (Integer.parseInt(pattern.remove(0), 16));
            // Discards the third and fourth original tokens. Their values are never checked
            // against how many tokens remain, so every remaining token is treated as a duration.
            pattern.remove(0);
            pattern.remove(0);

            // Each duration is parsed as hex and scaled by 26 in place, for example "0013" is 19
            // and becomes "494".
            for (int i = 0; i < pattern.size(); i++) {
                pattern.set(i, Integer.toString(Integer.parseInt(pattern.get(i), 16) * 26));
            }

            // Integer arithmetic is avoided by multiplying with a double. A frequency word of zero
            // gives an infinite quotient, which the int cast clamps to Integer.MAX_VALUE instead
            // of throwing.
            frequency = (int) (1000000 / (frequency * 0.241246));

            // Puts the frequency first, which is the layout sendIrCode expects when it reads index
            // 0 as the frequency.
            pattern.add(0, Integer.toString(frequency));

            // Reassigned only after all parsing has succeeded, so a failure earlier in the try
            // leaves the caller's original string to be returned.
            rawSignal = "";
            for (String tmp : pattern) {
                rawSignal += tmp + ",";
            }
        } catch (Exception e) {

        }

        return rawSignal;
    }

    /**
     * Sends the code stored for one view id. When the device reports no emitter it shows the
     * dialog instead. Every exception is handled here with the dialog and a toast, so callers
     * normally see no throw.
     */
    private void sendIrCode(int keyCode) {
        try {
        	
            //----------transmit IR signal---------------------------/
            if(irTransmitter.hasIrEmitter()) {
                // An id with no entry gives null, which String.valueOf turns into "null". That
                // later fails integer parsing and lands in the generic catch.
                String values = String.valueOf(irCodes.get(keyCode));
                // String.split drops trailing empty strings, so the trailing comma from
                // buildIrSignal adds no empty last element.
                String[] valuesArray = values.split(",");
                // One slot fewer than the tokens because index 0 holds the frequency. An
                // unconverted hex string splits into a single token, giving an empty array before
                // parseInt fails on it.
                int[] actualValues = new int[valuesArray.length-1];
                for(int i=0;i<actualValues.length;i++){
                    actualValues[i] = Integer.parseInt(valuesArray[i+1]);//+1 because first is always the frequancy
                }
                // Frequency and durations are passed as ints in the order buildIrSignal produced
                // them.
                irTransmitter.transmit(Integer.parseInt(valuesArray[0]), actualValues);

            }else{
                Log.e("LOG", "not supported options");

            // Only the first press in a busy window shows the dialog. Later presses in that window
            // still log and still schedule another reset.
            if (!busy){
                busy = true;
                //show dialog with error
                errorReporter.show();
             }
            // Uses a Handler on the calling thread's Looper, the main thread for click events. The
            // first scheduled reset fires one second after the press that posted it, which can
            // clear busy before later posts expire.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    busy = false;
                }
            }, 1000);

            }
        }catch (NullPointerException npe){
            //show alert about not supported device
            errorReporter.show();
            // Both catch blocks act the same, so a missing emitter, a missing code or a parse
            // failure all show the dialog plus a long toast. getResources needs the fragment to be
            // attached.
            Toast.makeText(hostContext, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }catch (Exception e){
            //show alert about not supported device
            errorReporter.show();
            Toast.makeText(hostContext, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * Handles one key press: the send first, then feedback. Vibration follows whether or not the
     * send succeeded, as long as the preference is on.
     */
    public void onKeyPressed(int keyCode) {
    	try {
    		// The outer catch swallows anything thrown by sendIrCode's own handlers, so the
    		// vibration step still runs.
    		sendIrCode(keyCode);
    	}catch (Exception ex){

        }
        //vibration
        if (AppPrefs.getInstance(hostContext).isVibrationOn()) {
            // The vibrator service is fetched on every press instead of being cached in a field.
            Vibrator v = (Vibrator) hostContext.getSystemService(Context.VIBRATOR_SERVICE);
            // API 26 and later need a VibrationEffect. A one-shot of 100 ms at default amplitude
            // matches the plain 100 ms call used on older versions.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                v.vibrate(VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE));
            }else{
                v.vibrate(100L);
            }
        }

    }

	@Override
	public void onClick(View v) {
		
        // Every send case forwards the clicked view's own id, so adding a button needs a matching
        // irCodes entry and listener registration, as well as a case here.
        switch (v.getId()) {
            case R.id.power:
                onKeyPressed(R.id.power);
                break;
            case R.id.volup:
                onKeyPressed(R.id.volup);

                break;
            case R.id.voldown:
                onKeyPressed(R.id.voldown);

                break;
            case R.id.chanel_up:
                onKeyPressed(R.id.chanel_up);

                break;
            case R.id.chanel_down:
                onKeyPressed(R.id.chanel_down);

                break;
            case R.id.chanel_list:
                onKeyPressed(R.id.chanel_list);

                break;
            case R.id.mute:
                onKeyPressed(R.id.mute);

                break;
            //numbers
            case R.id.btn_one:
                onKeyPressed(R.id.btn_one);
;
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
                
            case R.id.btn_av:
                onKeyPressed(R.id.btn_av);
 
                break;
            case R.id.index:
                onKeyPressed(R.id.index);
 
                break;

            // isShown is false if this layout or any of its ancestors is not visible, so the first
            // branch runs only while the arrow pad is actually on screen.
            case R.id.numpad_buttton:
                //toggle between the arrow pad and the number pad
                if(upDownButtonsLayout.isShown()){
                    // The arrow pad is hidden before its fade-out starts, and the number pad is
                    // made visible only after the try. Any exception from the shared animation
                    // fields is swallowed, so the visibility swap still completes.
                    upDownButtonsLayout.setVisibility(View.GONE);
                    try {
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ex) {

                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                }else{
                    // In this direction both visibilities are set before the animations, so a
                    // failing animation still leaves the arrow pad showing and the number pad
                    // gone.
                    upDownButtonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }
                break;

            //other buttons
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
            case R.id.menu:
                onKeyPressed(R.id.menu);

                break;
            case R.id.r_buttton:
                onKeyPressed(R.id.r_buttton);

                break;
            case R.id.g_buttton:
                onKeyPressed(R.id.g_buttton);

                break;
            case R.id.y_buttton:
                onKeyPressed(R.id.y_buttton);

                break;
            case R.id.b_buttton:
                onKeyPressed(R.id.b_buttton);

                break;

		// Clicks from views without a case here, such as an unregistered id, are ignored and send
		// nothing.
		default:
			break;

	}

    }
}
