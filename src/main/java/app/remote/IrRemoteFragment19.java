/*
 * Shows a TV infrared remote screen whose buttons send fixed codes through the device's IR
 * emitter. onCreateView inflates the layout once. initViews then registers this fragment as click
 * listener on every button and fills irCodes with one converted timing string per button id.
 * onClick routes each press through pressKey to transmitKey, which splits the stored string into a
 * carrier frequency and a pulse array for IrEmitter.transmit. When there is no emitter, an
 * ExitDialog is shown, debounced by errorShown for one second. The numpad button sends nothing and
 * instead swaps the arrow pad with the digit pad.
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

import androidx.annotation.Nullable;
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
 * onCreateView must run before any click can arrive, since it builds both irCodes and irEmitter.
 */
public class IrRemoteFragment19 extends Fragment implements View.OnClickListener {

    /**
     * Inflated once and kept, so later onCreateView calls return the same view with its listeners
     * and codes already in place; initViews looks up every child through it, so it must be set
     * first.
     */
    View rootView;
    /**
     * Host activity, reassigned on each onCreateView; used for toasts, the preferences lookup and
     * the vibrator service.
     */
    Context context;
    IrEmitter irEmitter;
    ExitDialog errorNotifier;
    /**
     * Debounce flag for the no-emitter dialog: set when the dialog is shown and cleared by a
     * delayed task one second later, so a burst of presses on a device without IR shows it only
     * once.
     */
    boolean errorShown=false;
    /**
     * Raw SparseArray keyed by button view id; each value is the String built by convertIrTiming,
     * such as "41451,260,520,", which transmitKey splits again on every press. The numpad id has
     * no entry.
     */
    SparseArray irCodes;

    ImageView powerButton;
    ImageView volUpButton;
    ImageView volDownButton;
    ImageView chanelUpButton;
    ImageView chanelDownButton;

    ImageView avButton;
    ImageView muteButton;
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
    ImageView menuButton;
    ImageView okButton;
    ImageView rightButton;
    ImageView leftButton;
    ImageView upButton;
    ImageView downButton;
    ImageView numpadButton;
    ImageView redButton;
    ImageView greenButton;
    ImageView yellowButton;
    ImageView blueButton;

    /**
     * Hidden right after lookup in initViews and never shown again here.
     */
    LinearLayout topLayout;
    /**
     * This arrow pad and numbersLayout are swapped by the numpad button, so one is visible while
     * the other is gone.
     */
    RelativeLayout upDownButtonsLayout;
    RelativeLayout numbersLayout;


    /**
     * Needs rootView already inflated, since every lookup goes through it. The code table is
     * filled before any listener is registered, so no click can reach transmitKey while irCodes is
     * still empty.
     */
    private void initViews(){

        // Tied to the host activity; transmitKey shows it both when the emitter is absent and when
        // sending fails.
        errorNotifier=new ExitDialog(getActivity());

        powerButton=(ImageView )rootView.findViewById(R.id.power);
        volDownButton=(ImageView )rootView.findViewById(R.id.voldown);
        volUpButton=(ImageView )rootView.findViewById(R.id.volup);
        chanelUpButton=(ImageView )rootView.findViewById(R.id.chanel_up);
        chanelDownButton=(ImageView )rootView.findViewById(R.id.chanel_down);
        muteButton=(ImageView )rootView.findViewById(R.id.mute);
        avButton=(ImageView )rootView.findViewById(R.id.btn_av);
        chanelListButton=(ImageView )rootView.findViewById(R.id.chanel_list);
        indexButton=(ImageView )rootView.findViewById(R.id.index);
        oneButton=(ImageView )rootView.findViewById(R.id.btn_one);
        twoButton=(ImageView )rootView.findViewById(R.id.btn_two);
        threeButton=(ImageView )rootView.findViewById(R.id.btn_three);
        fourButton=(ImageView )rootView.findViewById(R.id.btn_four);
        fiveButton=(ImageView )rootView.findViewById(R.id.btn_five);
        sixButton=(ImageView )rootView.findViewById(R.id.btn_six);
        sevenButton=(ImageView )rootView.findViewById(R.id.btn_seven);
        eightButton=(ImageView )rootView.findViewById(R.id.btn_eight);
        nineButton=(ImageView )rootView.findViewById(R.id.btn_nine);
        zeroButton=(ImageView )rootView.findViewById(R.id.btn_zero);
        topLayout=(LinearLayout)rootView.findViewById(R.id.top_layout);
        upDownButtonsLayout=(RelativeLayout)rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout=(RelativeLayout)rootView.findViewById(R.id.numbers_layout);
        upButton=(ImageView )rootView.findViewById(R.id.button_up);
        leftButton=(ImageView )rootView.findViewById(R.id.button_left);
        rightButton=(ImageView )rootView.findViewById(R.id.button_right);
        downButton=(ImageView )rootView.findViewById(R.id.button_down);
        okButton=(ImageView )rootView.findViewById(R.id.button_ok);
        menuButton=(ImageView )rootView.findViewById(R.id.menu);
        redButton=(ImageView )rootView.findViewById(R.id.r_buttton);
        greenButton=(ImageView )rootView.findViewById(R.id.g_buttton);
        numpadButton=(ImageView )rootView.findViewById(R.id.numpad_buttton);
        yellowButton=(ImageView )rootView.findViewById(R.id.y_buttton);
        blueButton=(ImageView )rootView.findViewById(R.id.b_buttton);
        topLayout.setVisibility(View.GONE);

        // Each code is converted once here, so a press only has to split and parse the stored
        // string.
        irCodes=new SparseArray();
        irCodes.put(R.id.voldown,convertIrTiming("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0022 0022 0044 0022 0A40" ));
        irCodes.put(R.id.volup,convertIrTiming("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.chanel_up,convertIrTiming("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.chanel_down,convertIrTiming("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.mute,convertIrTiming("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0044 0044 0022 0A40"));
        irCodes.put(R.id.btn_av,convertIrTiming("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.chanel_list,convertIrTiming("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712" ));
        irCodes.put(R.id.index,convertIrTiming("0000 006D 000A 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0044 0044 0A40" ));
        irCodes.put(R.id.btn_one,convertIrTiming("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.btn_two,convertIrTiming("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.btn_three,convertIrTiming("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0A40"));
        irCodes.put(R.id.btn_four,convertIrTiming("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.btn_five,convertIrTiming("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.btn_six,convertIrTiming("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.btn_seven,convertIrTiming("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.btn_eight,convertIrTiming("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.btn_nine,convertIrTiming("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.btn_zero,convertIrTiming("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.power,convertIrTiming("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0044 0022 0022 0A40"));
        irCodes.put(R.id.menu,convertIrTiming("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.r_buttton,convertIrTiming("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.g_buttton,convertIrTiming("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.y_buttton,convertIrTiming("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.b_buttton,convertIrTiming("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.button_up,convertIrTiming("0000 006D 000A 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0044 0022 0022 0A40" ));
        irCodes.put(R.id.button_left,convertIrTiming("0000 006D 000A 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0044 0044 0022 0A40" ));
        irCodes.put(R.id.button_right,convertIrTiming("0000 006D 000A 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0022 0022 0044 0A40" ));
        irCodes.put(R.id.button_down,convertIrTiming("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0044 0022 0022 0022 0A40" ));
        irCodes.put(R.id.button_ok,convertIrTiming("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0044 0044 0022 0A40" ));

        // The numpad button is registered too, but onClick treats it as a layout toggle rather
        // than a key to send.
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
     * Looks up the stored string for viewId, splits it on commas, and treats element 0 as the
     * carrier frequency and the rest as pulse durations. Java's split drops the trailing empty
     * field left by convertIrTiming's final comma, so "41451,260,520," gives frequency 41451 and
     * pulses {260, 520}. An id with no entry gives "null" from String.valueOf, and parsing that
     * throws into the generic catch.
     */
    private void transmitKey(int viewId){

        try {
            if(irEmitter.hasIrEmitter()) {
                String[] codeString = String.valueOf(irCodes.get(viewId)).split(",");
                // One slot fewer than the split result, because index 0 holds the frequency.
                int[] irPulseFormat = new int[codeString.length - 1];
                for (int i = 0; i < irPulseFormat.length; i++) {
                    irPulseFormat[i] = Integer.parseInt(codeString[i + 1]);
                }
                irEmitter.transmit(Integer.parseInt(codeString[0]), irPulseFormat);
            }else{
                Log.e("LOG","not supported options");
                // Only the first press in a burst shows the dialog; later ones just log.
                if(!errorShown) {
                    errorShown=true;
                    errorNotifier.show();
                }
                // A reset is posted on every press made without an emitter, so the flag clears one
                // second after each such press. The no-argument Handler binds to the calling
                // thread's looper, which for clicks is the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            errorShown=false;
                    }
                }, 1000);
            }
        }catch (NullPointerException npe){
            // Both catch branches behave the same way: they show the dialog and a long toast, and
            // nothing is rethrown to pressKey.
            errorNotifier.show();
            Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();
        }catch (Exception e){
            errorNotifier.show();
            Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Reuses rootView when it already exists, so the layout, listeners and code table are built
     * only on first creation, while context is still refreshed on each call.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        context=getActivity();
        if(rootView==null) {
            // Inflated without attaching, because the fragment manager adds the returned view to
            // the container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            ConsumerIrManager mCIR = (ConsumerIrManager)context.getSystemService(Context.CONSUMER_IR_SERVICE);

            // Created after initViews but before the view is returned; transmitKey relies on it,
            // and clicks can only arrive once the view is shown.
            irEmitter=IrEmitter.create(context);
            try {
                irEmitter.hasIrEmitter();
                if(irEmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irEmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int minFreq = range.getMinFrequency();
                        int maxFreq = range.getMaxFrequency();
                    }
                }
            }catch (Exception ignored){

            }
        }
        return rootView;
    }

    // Turns a hex pronto code into "frequency,pulse,pulse,...," with pulses scaled by 26
    protected String convertIrTiming(String irCode) {
        int frequency16Bit;
        try {
            // Splits on single spaces, so words must be separated by exactly one space; a double
            // space yields an empty token that fails parseInt and sends the method to its catch.
            List<String> list = new ArrayList<String>(Arrays.asList(irCode.split(" ")));
            // The first word is discarded without being read.
            list.remove(0);

            // The second word, parsed as hex, sets the carrier frequency; for the input "0000 0064
            // 0001 0000 000A 0014" this is 0x64 = 100.
            frequency16Bit = Integer.parseInt(list.remove(0), 16);
            // The third and fourth words are dropped unused, so the pulse list is simply every
            // word that follows, whatever counts those two words hold.
            list.remove(0);
            list.remove(0);
            // Each remaining word is hex-parsed and multiplied by 26, so 000A becomes 260 and 0014
            // becomes 520.
            for (int i = 0; i < list.size(); i++) {
                int decimal = Integer.parseInt(list.get(i), 16);
                list.set(i, Integer.toString(decimal * 26));
            }
            // The frequency is inserted at the front: 1E6 / (100 * 0.241246) is about 41451.46,
            // and the int cast truncates it to 41451. A second word of 0000 divides a double by
            // zero, giving Infinity, which the cast turns into Integer.MAX_VALUE instead of
            // throwing.
            list.add(0, Integer.toString((int) (1E6 / (frequency16Bit * 0.241246))));
            // The string is rebuilt only after all parsing has succeeded, with a comma after every
            // value, giving "41451,260,520," for the example.
            irCode = "";
            for (String value : list) {
                irCode += value + ",";
            }
        }catch (Exception e){

        }
        // On any parse failure, or input too short for the removals, the original hex string comes
        // back unchanged; transmitKey then fails to parse it and shows the error dialog.
        return irCode;
    }

    /**
     * Sends the code, then vibrates for 100 ms if the vibration preference is on. transmitKey
     * catches its own errors, so the vibration happens whether or not a code was actually sent.
     */
    public void pressKey(int key){

        try {
            transmitKey(key);
        }catch (Exception ignored){

        }
        if(AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibs = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26, so older devices fall back to the plain
            // duration call.
            if (Build.VERSION.SDK_INT >= 26) {
                vibs.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibs.vibrate(100);
            }
        }
    }
    @Override
    public void onClick(View v) {

        // Every key case passes its own id, so the clicked view's id is also its key into irCodes.
        switch (v.getId()) {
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

            case R.id.power:
                pressKey(R.id.power);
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
            case R.id.menu:
                pressKey(R.id.menu);
                break;
            case R.id.mute:
                pressKey(R.id.mute);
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
            case R.id.button_left:
                pressKey(R.id.button_left);
                break;
            case R.id.button_up:
                pressKey(R.id.button_up);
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
                // Toggle between the arrow pad and the number pad
                if (upDownButtonsLayout.isShown()){
                    upDownButtonsLayout.setVisibility(View.GONE);
                    try {
                        // The animations come from static fields of another class. This try keeps
                        // the toggle working if they throw, because both visibility changes sit
                        // outside it.
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    }catch (Exception e){
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                }else{
                    // The visibility swap comes before the animation calls in this branch, so it
                    // completes even if those calls fail.
                    upDownButtonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    }catch (Exception e){
                    }
                }


                break;
        }
    }

}
