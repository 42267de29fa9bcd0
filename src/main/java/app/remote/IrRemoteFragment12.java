/*
 * Shows a TV remote screen whose buttons send infrared patterns through IrEmitter. initViews binds
 * the buttons, fills irCodes with one comma-separated pattern per view id (converted by
 * buildCarrierPattern from a hex code string), and routes every button's clicks to onClick.
 * onClick hands the clicked id to onKeyPressed, which calls sendIrCode to split the stored pattern
 * into a carrier frequency and an int array for transmit, then vibrates if that preference is on.
 * When no emitter is reported, an ExitDialog is shown, throttled by the notificationShown flag.
 * The numpad button sends nothing and instead swaps the number layout with the direction layout.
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
 * Registered as the click listener of every button, so one onClick switch serves the whole remote.
 */
public class IrRemoteFragment12 extends Fragment implements View.OnClickListener{

    /**
     * Each button except numpadButton has an irCodes entry stored under its own view id, which is
     * also the key onClick passes on.
     */
    ImageView powerButton,volumeDownButton,volumeUpButton,chanelUpButton,chanelDownButton,muteButton,avButton,
            chanelListButton,indexButton,oneButton,twoButton,threeButton,fourButton,fiveButton,
            sixButton,sevenButton,eightButton,nineButton,zeroButton,upButton,leftButton,rightButton,
            downButton,okButton,menuButton,redButton,greenButton,numpadButton,yellowButton,blueButton;


    /**
     * Created once in onCreateView; sendIrCode asks it about the emitter again on every press
     * rather than caching the answer.
     */
    IrEmitter irManager;
    /**
     * Reassigned from getActivity on every onCreateView call and used for the vibrator,
     * preferences and toasts.
     */
    Context context;
    /**
     * Raw SparseArray keyed by view id holding the Strings returned by buildCarrierPattern;
     * because it is untyped, sendIrCode reads values through String.valueOf.
     */
    SparseArray irCodes;

    /**
     * Toggled by the numpad button so that only one of the two is visible after each toggle.
     */
    RelativeLayout numbersLayout,upDownButtonsLayout;
    LinearLayout topLayout;
    /**
     * Kept across onCreateView calls so the layout, listeners and irCodes are built only once per
     * fragment instance.
     */
    View rootView;
    ExitDialog errorNotifier;

    /**
     * Set when the no-emitter dialog is shown and cleared by a delayed Runnable in sendIrCode.
     */
    boolean notificationShown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before the cache check so the context follows the current activity even when
        // the cached view is returned.
        context = getActivity();
        // A cached view is returned as is, so initViews and the irCodes conversion are not
        // repeated and the button fields still point into this same view.
        if(rootView !=null){
            return rootView;
        }else{
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Must run after inflation, since every lookup goes through rootView.
            initViews();

            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            irManager = IrEmitter.create(context);

            try {
                irManager.hasIrEmitter();
            }catch (Exception e){}

            try {
                if(irManager.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irManager.getCarrierFrequencies()) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            }catch (Exception e){}
            return rootView;
        }
    }


    private void initViews(){
        // Built before the lookups so sendIrCode's error paths always have a dialog to show.
        errorNotifier = new ExitDialog(getActivity());
        powerButton = (ImageView)rootView.findViewById(R.id.power);
        volumeDownButton = (ImageView)rootView.findViewById(R.id.voldown);
        volumeUpButton = (ImageView)rootView.findViewById(R.id.volup);
        chanelUpButton = (ImageView)rootView.findViewById(R.id.chanel_up);
        chanelDownButton = (ImageView)rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView)rootView.findViewById(R.id.mute);
        avButton = (ImageView)rootView.findViewById(R.id.btn_av);
        chanelListButton = (ImageView)rootView.findViewById(R.id.chanel_list);
        indexButton = (ImageView)rootView.findViewById(R.id.index);
        oneButton = (ImageView)rootView.findViewById(R.id.btn_one);
        twoButton = (ImageView)rootView.findViewById(R.id.btn_two);
        threeButton = (ImageView)rootView.findViewById(R.id.btn_three);
        fourButton = (ImageView)rootView.findViewById(R.id.btn_four);
        fiveButton = (ImageView)rootView.findViewById(R.id.btn_five);
        sixButton = (ImageView)rootView.findViewById(R.id.btn_six);
        sevenButton = (ImageView)rootView.findViewById(R.id.btn_seven);
        eightButton = (ImageView)rootView.findViewById(R.id.btn_eight);
        nineButton = (ImageView)rootView.findViewById(R.id.btn_nine);
        zeroButton = (ImageView)rootView.findViewById(R.id.btn_zero);
        topLayout = (LinearLayout)rootView.findViewById(R.id.top_layout);
        upDownButtonsLayout = (RelativeLayout)rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout)rootView.findViewById(R.id.numbers_layout);
        upButton = (ImageView)rootView.findViewById(R.id.button_up);
        leftButton = (ImageView)rootView.findViewById(R.id.button_left);
        rightButton = (ImageView)rootView.findViewById(R.id.button_right);
        downButton = (ImageView)rootView.findViewById(R.id.button_down);
        okButton = (ImageView)rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView)rootView.findViewById(R.id.menu);
        redButton = (ImageView)rootView.findViewById(R.id.r_buttton);
        greenButton = (ImageView)rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView)rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView)rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView)rootView.findViewById(R.id.b_buttton);

        // The top layout is hidden unconditionally on this remote.
        topLayout.setVisibility(View.GONE);

        // Each put stores the converted string, so the hex parsing happens once here, not on every
        // press; if a conversion fails, the raw hex text is stored, and sendIrCode then fails to
        // parse it and shows its error.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, buildCarrierPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.volup, buildCarrierPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.chanel_up, buildCarrierPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.chanel_down, buildCarrierPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.mute, buildCarrierPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0A40"));
        irCodes.put(R.id.btn_av, buildCarrierPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0022 0022 0022 0022 0A40"));
        // Entries differ in length; buildCarrierPattern converts however many words follow the
        // four leading ones.
        irCodes.put(R.id.chanel_list, buildCarrierPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, buildCarrierPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.btn_one, buildCarrierPattern("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.btn_two, buildCarrierPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.btn_three, buildCarrierPattern("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0A40"));
        irCodes.put(R.id.btn_four, buildCarrierPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.btn_five, buildCarrierPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.btn_six, buildCarrierPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.btn_seven, buildCarrierPattern("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.btn_eight, buildCarrierPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.btn_nine, buildCarrierPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.btn_zero, buildCarrierPattern("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.power, buildCarrierPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0A40"));

        irCodes.put(R.id.menu, buildCarrierPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.r_buttton, buildCarrierPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.g_buttton, buildCarrierPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.y_buttton, buildCarrierPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.b_buttton, buildCarrierPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0044 0022 0022 0A40"));

        irCodes.put(R.id.button_up, buildCarrierPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.button_left, buildCarrierPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.button_right, buildCarrierPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.button_down, buildCarrierPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0022 0A40"));
        irCodes.put(R.id.button_ok, buildCarrierPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 0061 0013 0061 0013 0061 0013 0098 0013 036D"));

        // All listeners point at this fragment, so adding a button needs a listener here, a case
        // in onClick and, for a sending key, an irCodes entry under the same id.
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
        upButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        // The numpad button has no irCodes entry; onClick handles its id separately.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    // Turns a hex IR code into a "frequency,pulse,pulse,..." string; returns the input unchanged if it can't be parsed
    protected String buildCarrierPattern(String string){
        // Example: "0000 0064 0001 0000 0010 0020" drops its first word, reads 0x64 = 100 as the
        // frequency word, drops the next two, turns 0x10 and 0x20 into 16*26 = 416 and 32*26 =
        // 832, computes (int)(1000000 / (100 * 0.241246)) = 41451, and returns "41451,416,832,".
        try {
            // Wrapped in an ArrayList because the list from Arrays.asList is fixed-size and the
            // remove calls below would throw UnsupportedOperationException on it; a double space
            // yields an empty word, which later fails parsing.
            List irData = new ArrayList(Arrays.asList(string.split(" ")));
            // The third and fourth words are discarded without being checked, so every word after
            // them is converted regardless of the counts they hold.
            irData.remove(0);

            int frequency =Integer.parseInt((String) irData.remove(0), 16);
            irData.remove(0);
            irData.remove(0);

            for(int i=0; i<irData.size(); i++ ) {
                // Each remaining word is parsed as hex and multiplied by 26, replacing the word in
                // place.
                irData.set(i, Integer.toString((int)Integer.parseInt((String) irData.get(i), 16)*26));
            }
            // The multiplication is done in double; a frequency word of 0 divides by 0.0, giving
            // Infinity, which the int cast turns into Integer.MAX_VALUE rather than throwing.
            frequency = (int) (1000000/(frequency*0.241246));
            // The frequency goes to index 0 because sendIrCode reads pattern[0] as the carrier
            // frequency and everything after it as the pattern.
            irData.add(0, Integer.toString(frequency));

            // Every value, the last included, is followed by a comma; sendIrCode's split(",")
            // drops the resulting trailing empty string.
            String retVal = "";
            Iterator iterator = irData.iterator();
            while (iterator.hasNext()) {
                retVal += (String) iterator.next() + ",";
            }

            return retVal;
        }catch (Exception e){
            // Reached on a non-hex word or on fewer than four words (IndexOutOfBoundsException
            // from remove), returning the input text unchanged.
            return string;
        }
    }

    /**
     * Entry point for every sending key; the vibration below happens whether or not the transmit
     * succeeded.
     */
    public void onKeyPressed(int key) {
        try {
            // sendIrCode already catches its own exceptions, so this guard only matters for
            // anything escaping those handlers.
            sendIrCode(key);
        }catch (Exception e){}
        // Vibration depends only on the AppPrefs setting, not on whether an emitter exists.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // vibrate
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }

    private void sendIrCode(int key){
        try {
            // Checked on every press, so the dialog path below runs each time the emitter is
            // reported missing.
            if (irManager.hasIrEmitter()) {
                // A key with no irCodes entry gives the text "null", whose parse below throws
                // NumberFormatException and ends in the generic catch.
                String[] pattern = String.valueOf(irCodes.get(key)).split(",");

                // One slot fewer than the split result, because pattern[0] is the frequency rather
                // than a pattern value.
                int[] convertedPattern = new int[pattern.length - 1];

                for (int i = 0; i < convertedPattern.length; i++) {
                    convertedPattern[i] = Integer.parseInt(pattern[i + 1]);
                }
                // The frequency and pattern values come straight from buildCarrierPattern's
                // output, so any change to its format must keep index 0 as the frequency.
                irManager.transmit(Integer.parseInt(pattern[0]), convertedPattern);
            } else {

                // When hasIrEmitter() returns false, the dialog is shown at
                // most once until the flag is cleared. The flag is reset 1 s after the press, so
                // rapid repeated presses don't stack dialogs.
                if (!notificationShown) {
                    notificationShown = true;
                    errorNotifier.show();
                }

                // A Handler created here binds to the looper of the calling thread (the UI thread
                // for clicks); each press posts its own reset, so one posted by an earlier press
                // can clear the flag less than 1 s after a later one.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notificationShown = false;
                    }
                }, 1000);

                // Logged on every no-emitter press, including those where the dialog is
                // suppressed.
                Log.e("LOG","not supported options");
            }
        }catch(NullPointerException e){
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();
        }catch(Exception e){
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();
        }

    }



    @Override
    public void onClick(View viewClick) {
        // View ids are compared by value, so each case must match an id set in initViews for the
        // click to do anything.
        switch (viewClick.getId()) {
            // Each sending case forwards its own id, which is the key under which initViews stored
            // that button's pattern.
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
            case R.id.power:
                onKeyPressed(R.id.power);
                break;
            case R.id.button_up:
                onKeyPressed(R.id.button_up);
                break;
            case R.id.button_right:
                onKeyPressed(R.id.button_right);
                break;
            case R.id.button_left:
                onKeyPressed(R.id.button_left);
                break;
            case R.id.button_down:
                onKeyPressed(R.id.button_down);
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

            // Sends no IR code; it only switches which of the two button layouts is visible.
            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible, so a
                // hidden parent makes this take the else branch.
                if (upDownButtonsLayout.isShown()){

                    upDownButtonsLayout.setVisibility(View.GONE);
                    try {
                        // The animations come from static fields on ST_Select_IR_TV_BrandST; any
                        // exception here is swallowed so the visibility change still completes.
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        // setAnimation attaches the animation to run when the view is next drawn,
                        // which happens once the visibility change below makes it visible.
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    }catch (Exception e){}
                    numbersLayout.setVisibility(View.VISIBLE);

                }else{

                    // Visibility is switched before the animations here, the reverse of the branch
                    // above, so the number layout is already gone when its fade-out is attached.
                    upDownButtonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    }catch (Exception e){}
                }
                break;
        }

    }

}
