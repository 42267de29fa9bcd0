/*
 * Shows a TV remote whose buttons send infrared codes through the device's emitter. onCreateView
 * inflates the layout once and calls initViews, which finds the buttons, fills irCodes with a
 * table from view id to text built by encodeIrCommand, and only then makes this fragment the click
 * listener of each button. onClick passes a view id to onButtonPressed, which hands it to
 * sendIrCode to look up, parse and transmit, and then vibrates if the preference is on. The numpad
 * button instead swaps which of two button panels is visible. The error dialog and the errorShown
 * flag are shared by all sends, so a failure soon after the dialog was shown does not show it
 * again.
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

public class HaierRemoteFragment28 extends Fragment implements View.OnClickListener {
    /**
     * Kept across onCreateView calls so the inflation, view lookups and code table are built only
     * once per fragment instance.
     */
    View rootView;
    Context context;
    LinearLayout topLayout;
    RelativeLayout upDownLayout,numbersLayout;

    /**
     * Set when the no-emitter dialog is shown and cleared by a delayed task one second later;
     * while it is set, sendIrCode skips showing the dialog again.
     */
    boolean errorShown=false;
    ExitDialog errorHelper;

    /**
     * Maps a button's view id to the comma-separated text made by encodeIrCommand; the raw type
     * means get returns Object, which sendIrCode turns into text with String.valueOf.
     */
    SparseArray irCodes;
    IrEmitter irEmitter;
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton,
            muteButton, avButton, channelListButton, indexButton, oneButton,
            twoButton, threeButton, fourButton, fiveButton, sixButton,
            sevenButton, eightButton, nineButton, zeroButton,
            upButton, leftButton, rightButton, downButton, okButton, menuButton,
            redButton, greenButton, numpadButton, yellowButton, blueButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken from the host activity on every call, including when the cached view is returned;
        // sendIrCode and onButtonPressed use it for the toast and for system services.
        context = getActivity();
        // Inflation, view lookup and the code-table setup run only while rootView is null, so a
        // later call returns the same view with its listeners already attached.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            ConsumerIrManager mCIR = (ConsumerIrManager) context .getSystemService((Context.CONSUMER_IR_SERVICE));
            // sendIrCode depends on this field; clicks are delivered only after onCreateView
            // returns, so it is set by the time any button is pressed.
            irEmitter = IrEmitter.create(context);
            try {
                irEmitter.hasIrEmitter();
                if(irEmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange frequencies[] = irEmitter.getCarrierFrequencies();
                    for ( ConsumerIrManager.CarrierFrequencyRange range: frequencies ) {
                        int minFreq = range.getMinFrequency();
                        int maxFreq = range.getMaxFrequency();
                    }
                }
            }
            catch (Exception e){

            }

        }
        return rootView;
    }

    private void initViews() {
        // Created before any button is wired up, so every failure path in sendIrCode has a dialog
        // to show.
        errorHelper= new ExitDialog(getActivity());
        //basics
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        channelListButton = rootView.findViewById(R.id.chanel_list);

        //second layout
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
        // top_layout is hidden a few lines below, while the two panels found after it are swapped
        // by the numpad button in onClick.
        topLayout=rootView.findViewById(R.id.top_layout);
        upDownLayout=rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout=rootView.findViewById(R.id.numbers_layout);

        //controls layout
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
        topLayout.setVisibility(View.GONE);


        // Each entry is converted once here rather than on each press. An id with no entry, such
        // as the numpad button's, makes irCodes.get return null, which sendIrCode turns into the
        // text "null" and then rejects in its catch blocks.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, encodeIrCommand("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.volup, encodeIrCommand("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.chanel_up, encodeIrCommand("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0022"
                +" 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.chanel_down, encodeIrCommand("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0022"
                +" 0022 0022 0022 0044 0022 0A40"));

        irCodes.put(R.id.mute, encodeIrCommand("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0044 0044 0022 0A40"));
        irCodes.put(R.id.btn_av, encodeIrCommand("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022"
                +" 0022 0022 0022 0A40"));
        irCodes.put(R.id.chanel_list, encodeIrCommand("0000 0068 0000 000D 0060 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018"
                +" 0018 0018 0018 0018 0018 0018 0018 03C1"));

        irCodes.put(R.id.index, encodeIrCommand("0000 006D 000A 0000 0022 0022 0022 0022 0044 0022 0022 0022"
                +" 0022 0022 0022 0044 0044 0044 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.btn_one, encodeIrCommand("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022"
                +" 0022 0022 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.btn_two, encodeIrCommand("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0044"
                +" 0044 0A40"));
        irCodes.put(R.id.btn_three, encodeIrCommand("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022"
                +" 0044 0022 0022 0022 0A40"));
        irCodes.put(R.id.btn_four, encodeIrCommand("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022"
                +" 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.btn_five, encodeIrCommand("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022"
                +" 0022 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.btn_six, encodeIrCommand("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022"
                +" 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.btn_seven, encodeIrCommand("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022"
                +" 0022 0022 0022 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.btn_eight, encodeIrCommand("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044"
                +" 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.btn_nine, encodeIrCommand("0000 006D 000B 0000 0022 0022 0022 0022"
                +" 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044 0022 0022 0044 0022 0A40"));

        irCodes.put(R.id.btn_zero, encodeIrCommand("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022"
                +" 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.power, encodeIrCommand("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0044 0022"
                +" 0022 0A40"));

        irCodes.put(R.id.menu, encodeIrCommand("0000 006D 000C 0000 0022 0022 0022"+" 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044"+" 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.r_buttton, encodeIrCommand("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044"
                +" 0044 0022 0022 0022 0022 0022 0A40"));

        irCodes.put(R.id.g_buttton, encodeIrCommand("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022"
        +" 0022 0022 0044 0022 0022 0022 0022 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.y_buttton, encodeIrCommand("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022"
                +" 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.b_buttton, encodeIrCommand("0000 006D 000B 0000 0022 0022 0022 0022"
                +" 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.button_up, encodeIrCommand("0000 006D 000A 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.button_left, encodeIrCommand("0000 006D 000A 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044"
        +" 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.button_right, encodeIrCommand("0000 006D 000A 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022"
                +" 0022 0022 0044 0044 0044 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.button_down, encodeIrCommand("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022"
                +" 0044 0022 0022 0022 0A40"));
        irCodes.put(R.id.button_ok, encodeIrCommand("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044"
                +" 0044 0044 0044 0022 0A40"));
        // Listeners are attached only after the table is full, so no click can look up an id
        // before its code is stored.
        initListeners();
    }

    /**
     * Every button, the numpad included, is routed to this fragment's onClick, which decides
     * between sending a code and swapping panels.
     */
    private void initListeners() {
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
     * Reads the stored text for the id, splits it into a frequency and a duration pattern, and
     * transmits them; without an emitter it shows the error dialog, and any exception shows the
     * dialog and a toast.
     */
    private void sendIrCode(int id) {
        try {
            if (irEmitter.hasIrEmitter()) {
                // String.valueOf on the Object from the raw SparseArray gives the stored text, or
                // "null" when the id has no entry.
                String primitiveString = String.valueOf((irCodes.get(id)));
                String[] foo = primitiveString.split(",");
                int index = 0;
                // The first field is the carrier frequency and the rest are durations, so the
                // pattern has one element fewer than the split, and split drops the empty field
                // left by the final comma. For "500,10,20," foo is [500, 10, 20], length is 2 and
                // bar becomes [10, 20].
                int length =  foo.length-1;
                int[] bar = new int[length];
                for (int i = 0; i < length; i++){
                    index ++;
                    bar[i] = Integer.parseInt(foo[index]);
                }
                // The frequency is parsed last, after the pattern; a parse failure in either place
                // is caught below before anything is sent.
                irEmitter.transmit(Integer.parseInt(foo[0]),bar);
            } else {
                Log.e("LOG", "not supported options");
                if (!errorShown){
                    errorShown=true;
                    errorHelper.show();
                }
                // A reset is posted on every call without an emitter, not only when the dialog
                // opens; each one clears the flag one second after its own failure.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorShown =false;
                    }
                }, 1000);
            }
        }
        catch (NullPointerException e){
            // Both catch blocks show the dialog without checking errorShown and also raise a long
            // toast.
            errorHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
        catch (Exception e){
            errorHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    // Converts a Pronto hex code into "frequency,duration,duration,...," text.
    protected String encodeIrCommand(String irl) {
        // ir keeps the input text until the conversion finishes, so any parse failure returns the
        // hex string itself, which sendIrCode's parseInt then rejects.
        String ir = irl;
        try{
            List<String> ir_list = new ArrayList<>(Arrays.asList(ir.split(" ")));
            // The first word is dropped, the second is parsed as the hex frequency value, and the
            // third and fourth are dropped, leaving only duration words for the loop.
            ir_list.remove(0);
            int freq = Integer.parseInt(ir_list.remove(0), 16);
            ir_list.remove(0);
            ir_list.remove(0);
            for (int i = 0; i < ir_list.size(); i++ ) {
                // Each duration word is read as hex and multiplied by the carrier period, freq *
                // 0.241246 microseconds, so a word of 0010 (16) becomes 401 at 0068.
                ir_list.set(i, Integer.toString((int) Math.round(Integer.parseInt(ir_list.get(i), 16) * freq * 0.241246)));
            }
            // The leading field is 1000000 divided by the carrier period and truncated, not
            // rounded like the durations; for a frequency word of 0064 (100) the period is
            // 24.1246, giving 41451.
            ir_list.add(0, Integer.toString((int)(1000000 / (freq * 0.241246))));
            // Every field, the last included, is followed by a comma, so the result always ends
            // with one; sendIrCode's split relies on that trailing field being dropped.
            ir = "";
            for (String s : ir_list) {
                ir += s + ",";
            }
        }
        catch (Exception e){

        }
        return ir;
    }

    /**
     * Called from onClick for every button except the numpad. sendIrCode catches its own
     * exceptions, so the vibration below runs whether or not a code was sent.
     */
    public void onButtonPressed(int id) {
        try {
            sendIrCode(id);
        }catch (Exception e){

        }
        // The vibration lasts 100 ms; API 26 and later take a one-shot VibrationEffect at the
        // default amplitude, while older releases use the plain duration call.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }


    @Override
    public void onClick(View v) {

        // Each case passes the clicked id through unchanged; an id not listed matches no case and
        // the click does nothing.
        int id = v.getId();
        switch (id) {
            case R.id.voldown:
                onButtonPressed(R.id.voldown);
                break;
            case R.id.volup:
                onButtonPressed(R.id.volup);
                break;
            case R.id.chanel_up:
                onButtonPressed(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                onButtonPressed(R.id.chanel_down);
                break;
            case R.id.mute:
                onButtonPressed(R.id.mute);
                break;
            case R.id.btn_av:
                onButtonPressed(R.id.btn_av);
                break;
            case R.id.chanel_list:
                onButtonPressed(R.id.chanel_list);
                break;
            case R.id.power:
                onButtonPressed(R.id.power);
                break;
            case R.id.index:
                onButtonPressed(R.id.index);
                break;
            case R.id.button_up:
                onButtonPressed(R.id.button_up);
                break;
            case R.id.button_left:
                onButtonPressed(R.id.button_left);
                break;
            case R.id.button_right:
                onButtonPressed(R.id.button_right);
                break;
            case R.id.button_down:
                onButtonPressed(R.id.button_down);
                break;
            case R.id.button_ok:
                onButtonPressed(R.id.button_ok);
                break;
            case R.id.menu:
                onButtonPressed(R.id.menu);
                break;
            case R.id.r_buttton:
                onButtonPressed(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                onButtonPressed(R.id.g_buttton);
                break;
            case R.id.numpad_buttton:
                // isShown also requires every ancestor to be visible; whichever branch runs,
                // exactly one of the two panels ends up visible afterwards.
                if (upDownLayout.isShown()){
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The animations come from static fields of the brand-selection class; any
                        // exception there is ignored so the visibility swap still completes.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation );
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    }
                    catch (Exception e){

                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                }else {
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        // In this branch the visibility is set before the animations start, the
                        // reverse of the order used when hiding upDownLayout.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation );
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    }catch (Exception e){

                    }
                }
                break;
            case R.id.y_buttton:
                onButtonPressed(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                onButtonPressed(R.id.b_buttton);
                break;

            // The digit keys take the same path as the other buttons, each with its own entry in
            // irCodes.
            case R.id.btn_one:
                onButtonPressed(R.id.btn_one);
                break;
            case R.id.btn_two:
                onButtonPressed(R.id.btn_two);
                break;
            case R.id.btn_three:
                onButtonPressed(R.id.btn_three);
                break;
            case R.id.btn_four:
                onButtonPressed(R.id.btn_four);
                break;
            case R.id.btn_five:
                onButtonPressed(R.id.btn_five);
                break;
            case R.id.btn_six:
                onButtonPressed(R.id.btn_six);
                break;
            case R.id.btn_seven:
                onButtonPressed(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                onButtonPressed(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                onButtonPressed(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                onButtonPressed(R.id.btn_zero);
                break;


        }

    }
}
