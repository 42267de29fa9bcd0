/*
 * Shows a TV remote layout and turns each button tap into an infrared transmission through an
 * IrEmitter. When the view is first created, bindViews finds every button, registers this fragment
 * as their click listener, and fills irCodes with one pattern string per button id, each built by
 * parseIrCode from a list of hex words. A tap goes from onClick to onRemoteButtonPressed. That
 * method calls sendIrCode, which splits the stored string into a first value and a pulse array for
 * transmit, and then vibrates if the preference is on. The numpad button sends nothing; it swaps
 * the navigation and number panels. sendIrCode depends on irCodes, irTransmitter and errorReporter
 * having been set by onCreateView first.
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
 * Keeps its view, code table and emitter across onCreateView calls, so the listeners and irCodes
 * are set up once per fragment instance and later calls reuse them.
 */
public class HaierRemoteFragment50 extends Fragment implements View.OnClickListener {
    LinearLayout topBarLayout;
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;
    /**
     * Set when the unsupported-device dialog is shown and cleared by a delayed task one second
     * later; while it is set, further taps without an emitter do not show the dialog again.
     */
    boolean errorPending = false;
    /**
     * Created in onCreateView; until then it is null, and a send attempt ends in the
     * NullPointerException handler of sendIrCode.
     */
    IrEmitter irTransmitter;
    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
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
    ImageView upButton;
    ImageView leftButton;
    ImageView rightButton;
    ImageView downButton;
    /**
     * Bound to the R.id.button_ok view, not to a layout; its taps reach the button_ok case of
     * onClick.
     */
    ImageView topLayout;
    ImageView menuButton;
    ImageView redButton;
    ImageView greenButton;
    ImageView numpadButton;
    ImageView yellowButton;
    ImageView blueButton;
    ExitDialog errorReporter;
    View rootView;
    /**
     * Maps a view id to the comma-separated string from parseIrCode; it is a raw SparseArray, so
     * get returns Object and sendIrCode turns it back into text with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Taken from getContext() on every onCreateView call and used for toasts, preferences and the
     * vibrator service.
     */
    Context context;
    /**
     * Needs rootView already inflated, since every lookup goes through it; a lookup that returns
     * null would make the matching setOnClickListener call below throw.
     */
    private void bindViews() {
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
        topBarLayout = rootView.findViewById(R.id.top_layout);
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
        topBarLayout.setVisibility(View.GONE);
        // Each key must be the id that the matching onClick case passes on. An id with no entry
        // makes sendIrCode parse the text "null", which throws and shows the error dialog and
        // toast. numpad_buttton has no entry because onClick handles it without sending.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown , parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0040 0020 09B7"));
        irCodes.put(R.id.volup , parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.chanel_up , parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.chanel_down , parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 09B7"));
        irCodes.put(R.id.mute , parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0040 0020 09B7"));
        // Uses carrier word 006C rather than 0073, so parseIrCode scales its words by 108 *
        // 0.241246 instead of 115 * 0.241246, and its leading value differs from the other
        // entries.
        irCodes.put(R.id.btn_av , parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 05F7 015B 0057 0016 0E6C"));
        irCodes.put(R.id.chanel_list , parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.index , parseIrCode("0000 0073 000A 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0040 09B7"));
        irCodes.put(R.id.btn_one , parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 09B7"));
        irCodes.put(R.id.btn_two , parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0040 09B7"));
        irCodes.put(R.id.btn_three , parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 09B7"));
        irCodes.put(R.id.btn_four , parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0020 0020 09B7"));
        irCodes.put(R.id.btn_five , parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0040 0020 09B7"));
        irCodes.put(R.id.btn_six , parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 09B7"));
        irCodes.put(R.id.btn_seven , parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.btn_eight , parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.btn_nine , parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0040 0020 09B7"));
        irCodes.put(R.id.btn_zero , parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.power , parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 09B7"));
        irCodes.put(R.id.menu , parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.r_buttton , parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.g_buttton , parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0040 09B7"));
        irCodes.put(R.id.y_buttton , parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0040 0040 09B7"));
        irCodes.put(R.id.b_buttton , parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 09B7"));
        irCodes.put(R.id.button_up , parseIrCode("0000 0073 000A 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0020 0020 09B7"));
        irCodes.put(R.id.button_left , parseIrCode("0000 0073 000A 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0040 0020 09B7"));
        irCodes.put(R.id.button_right , parseIrCode("0000 0073 000A 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0040 09B7"));
        irCodes.put(R.id.button_down , parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0020 0020 09B7"));
        irCodes.put(R.id.button_ok , parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 09B7"));
        // Every listener points at this fragment, so a tap reaches onClick only through one of
        // these registrations, and onClick ignores any id that has no case.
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
        topLayout.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }
    /**
     * Turns the stored string for viewId back into numbers. The first comma field becomes the
     * first argument of transmit and the rest become the pattern array. For "36044,888,...,68998,"
     * split drops the trailing empty field, so arrStr holds exactly the values and inrArray gets
     * all of them but the first.
     */
    private void sendIrCode(int viewId){
        try {
            // The pattern is sent only when hasIrEmitter() returns true.
            // Otherwise the dialog is shown, at most once per second.
            if(irTransmitter.hasIrEmitter()){
                // For a missing entry String.valueOf yields "null", which fails Integer.parseInt
                // below and lands in the generic catch.
                String str = String.valueOf(irCodes.get(viewId));
                String arrStr[] = str.split(",");
                int[] inrArray = new int[arrStr.length-1];
                for(int i=0;i<inrArray.length;i++){
                    inrArray[i]=Integer.parseInt(arrStr[i+1]);
                }
                irTransmitter.transmit(Integer.parseInt(arrStr[0]), inrArray);
            }else{
                Log.e("LOG", "not supported options");
                if(!errorPending){
                    errorPending = true;
                    errorReporter.show();
                }

                // Each call builds a new Handler bound to the calling thread's Looper, which is
                // the main thread for taps. Every call schedules its own reset, even when the flag
                // is already set, so the first reset fires one second after the call that set the
                // flag.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorPending = false;
                    }
                }, 1000);


            }
        } catch (NullPointerException e){
            errorReporter.show();
            String ErroeMessage = getResources().getString(R.string.opps_something_went_wrong);
            Toast.makeText(context, ErroeMessage, Toast.LENGTH_LONG).show();
        } catch (Exception e){
            errorReporter.show();
            String ErroeMessage = getResources().getString(R.string.opps_something_went_wrong);
            Toast.makeText(context, ErroeMessage, Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        // Inflation, bindViews and emitter creation run only while rootView is null; every later
        // call returns the same view object.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            bindViews();
            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            irTransmitter = IrEmitter.create(context);
            // Any exception thrown while probing the emitter is swallowed here, so the view is
            // still returned.
            try {
                irTransmitter.hasIrEmitter();
                if(irTransmitter.hasIrEmitter()){
                    for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies()) {
                        int min = range.getMinFrequency();
                        int max = range.getMaxFrequency();
                    }
                }

            } catch (Exception e){}
        }
        return rootView;
    }
    // Converts a hex IR code into a comma-separated "frequency,pulse,pulse,..." string.
    protected String parseIrCode(String irCodeString) {
        try{
            // The input is split on single spaces. The first word is dropped, the second is read
            // as the carrier word, and the third and fourth are dropped, so only the pattern words
            // remain for the loop.
            List<String> irCodesList = new ArrayList<String>(Arrays.asList(irCodeString.split(" ")));
            irCodesList.remove(0);

            int freq = Integer.parseInt(irCodesList.remove(0), 16);
            irCodesList.remove(0);
            irCodesList.remove(0);

            for (int i = 0; i < irCodesList.size(); i++) {
                int parsedCode = Integer.parseInt(irCodesList.get(i), 16);
                // Each remaining hex word is scaled by the carrier period, freq * 0.241246. For
                // example, at 0073, 0020 gives 888, 0040 gives 1776, and 09B7 gives 68998.
                irCodesList.set(i, Integer.toString((int) Math.round(parsedCode * freq * 0.241246)));
            }

            // patternCycle is 1000000 divided by the scaled carrier word. For 0073 (115) that is
            // 1000000 / 27.74329, about 36044.75, which the int cast truncates to 36044. It is
            // placed at the front of the list and becomes the first argument of transmit.
            double patternFreq = freq * 0.241246;
            double patternCycle = 1000000 / patternFreq;

            irCodesList.add(0, Integer.toString((int) patternCycle));

            // Every value, including the last, gets a trailing comma; sendIrCode relies on split
            // dropping that final empty field.
            String inLine = "";
            for (String s : irCodesList) {
                inLine += s + ",";
            }
            return inLine;
        } catch (java.lang.Exception e) {

        }
        return irCodeString;
    }

    /**
     * Sends first and vibrates afterwards, whatever the outcome of the send. Exceptions that
     * escape sendIrCode, including ones thrown inside its own handlers, are swallowed here so the
     * vibration still runs.
     */
    public void onRemoteButtonPressed(int id) {
        try {
            sendIrCode(id);
        } catch (Exception e){}

        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26; older devices fall back to vibrate(long),
            // and both paths vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= 26)
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            else
                v.vibrate(100);
        }
    }
    @Override
    public void onClick(View v) {
        // Each sending case passes on the same id it matched, so the view id also serves as the
        // irCodes key.
        switch (v.getId()) {
            case R.id.power:
                onRemoteButtonPressed(R.id.power);
                break;
            case R.id.voldown:
                onRemoteButtonPressed(R.id.voldown);
                break;
            case R.id.volup:
                onRemoteButtonPressed(R.id.volup);
                break;
            case R.id.chanel_up:
                onRemoteButtonPressed(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                onRemoteButtonPressed(R.id.chanel_down);
                break;
            case R.id.mute:
                onRemoteButtonPressed(R.id.mute);
                break;
            case R.id.btn_av:
                onRemoteButtonPressed(R.id.btn_av);
                break;
            case R.id.chanel_list:
                onRemoteButtonPressed(R.id.chanel_list);
                break;
            case R.id.index:
                onRemoteButtonPressed(R.id.index);
                break;
            case R.id.btn_one:
                onRemoteButtonPressed(R.id.btn_one);
                break;
            case R.id.btn_two:
                onRemoteButtonPressed(R.id.btn_two);
                break;
            case R.id.btn_three:
                onRemoteButtonPressed(R.id.btn_three);
                break;
            case R.id.btn_four:
                onRemoteButtonPressed(R.id.btn_four);
                break;
            case R.id.btn_five:
                onRemoteButtonPressed(R.id.btn_five);
                break;
            case R.id.btn_six:
                onRemoteButtonPressed(R.id.btn_six);
                break;
            case R.id.btn_seven:
                onRemoteButtonPressed(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                onRemoteButtonPressed(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                onRemoteButtonPressed(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                onRemoteButtonPressed(R.id.btn_zero);
                break;
            case R.id.button_up:
                onRemoteButtonPressed(R.id.button_up);
                break;
            case R.id.button_left:
                onRemoteButtonPressed(R.id.button_left);
                break;
            case R.id.button_right:
                onRemoteButtonPressed(R.id.button_right);
                break;
            case R.id.button_down:
                onRemoteButtonPressed(R.id.button_down);
                break;
            case R.id.button_ok:
                onRemoteButtonPressed(R.id.button_ok);
                break;
            case R.id.r_buttton:
                onRemoteButtonPressed(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                onRemoteButtonPressed(R.id.g_buttton);
                break;
            // Swaps which panel is visible instead of sending a code. isShown() picks the
            // direction, and it is also false when an ancestor is hidden, so in that state a tap
            // shows the navigation panel.
            case R.id.numpad_buttton:
                if (upDownLayout.isShown()){
                    upDownLayout.setVisibility(View.GONE);
                    // Any exception from starting the shared fade animations is swallowed;
                    // visibility is set outside the try, so the panel swap happens regardless.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        // setAnimation only attaches the animation to the view, unlike
                        // startAnimation, so it runs when the view is next drawn.
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    }catch (Exception e) {}
                    numbersLayout.setVisibility(View.VISIBLE);
                }else {
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        // Mirrors the branch above: the navigation panel fades in and the number
                        // panel gets the fade-out, after both visibilities have already been
                        // switched.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    }catch (Exception e) {}
                }
                break;
            case R.id.y_buttton:
                onRemoteButtonPressed(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                onRemoteButtonPressed(R.id.b_buttton);
                break;
            case R.id.menu:
                onRemoteButtonPressed(R.id.menu);
                break;
        }
    }
}
