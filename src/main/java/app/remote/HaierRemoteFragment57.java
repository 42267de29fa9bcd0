/*
 * Runs a TV remote screen. On the first onCreateView the layout is inflated and every key image
 * gets this fragment as its click listener. Each key id is paired with a hex timing string, which
 * parseIrCode turns once into a comma-separated list whose first entry is a carrier frequency. A
 * click goes to onClick, which either swaps the navigation pad and the number pad or calls
 * pressKey. pressKey calls sendIrCode, which splits the stored list into a frequency and an int
 * pattern for irTransmitter, then may vibrate.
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
 * One instance is the single click listener for all key images. Views, codes and the emitter live
 * in fields, so a cached rootView keeps working across repeated onCreateView calls.
 */
public class HaierRemoteFragment57 extends Fragment implements View.OnClickListener {


    /**
     * These stay null until initViews runs, and they are assigned only from rootView.
     */
    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton, avButton, chanelListButton, indexButton, btnOneButton, btnTwoButton, btnThreeButton, btnFourButton, btnFiveButton, btnSixButton, btnSevenButton, btnEightButton, btnNineButton, btnZeroButton;
    ImageView upButton, leftButton, rightButton, downButton, okButton, menuButton, redButton, greenButton, numpadButton, yellowButton, blueButton;
    LinearLayout topLayout;
    RelativeLayout upDownLayout, numbersLayout;
    Context context;
    /**
     * Raw SparseArray keyed by view id, holding the strings built by parseIrCode. numpad_buttton
     * has no entry because onClick handles it before any send.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView after initViews. Clicks can only arrive once the view is shown, so
     * sendIrCode sees it set.
     */
    IrEmitter irTransmitter;
    /**
     * Built from getActivity() in initViews. It is shown both for a missing emitter and for any
     * send failure.
     */
    ExitDialog errorNotifier;
    /**
     * Inflated once and reused, so initViews and the code table are not rebuilt on later
     * onCreateView calls.
     */
    View rootView;
    /**
     * True while the missing-emitter notice counts as recently shown, which stops each further
     * press from showing it again.
     */
    boolean errorCooldown = false;

    /**
     * Must run only after rootView is inflated, or every findViewById call fails on null. Each
     * cast must match the view type in the layout, or a ClassCastException is thrown.
     */
    private void initViews() {
        errorNotifier = new ExitDialog(getActivity());
        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
        chanelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        chanelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        avButton = (ImageView) rootView.findViewById(R.id.btn_av);
        chanelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
        indexButton = (ImageView) rootView.findViewById(R.id.index);
        btnOneButton = (ImageView) rootView.findViewById(R.id.btn_one);
        btnTwoButton = (ImageView) rootView.findViewById(R.id.btn_two);
        btnThreeButton = (ImageView) rootView.findViewById(R.id.btn_three);
        btnFourButton = (ImageView) rootView.findViewById(R.id.btn_four);
        btnFiveButton = (ImageView) rootView.findViewById(R.id.btn_five);
        btnSixButton = (ImageView) rootView.findViewById(R.id.btn_six);
        btnSevenButton = (ImageView) rootView.findViewById(R.id.btn_seven);
        btnEightButton = (ImageView) rootView.findViewById(R.id.btn_eight);
        btnNineButton = (ImageView) rootView.findViewById(R.id.btn_nine);
        btnZeroButton = (ImageView) rootView.findViewById(R.id.btn_zero);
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
        // The top row is always hidden on this remote. The rest of the layout stays as inflated.
        topLayout.setVisibility(View.GONE);

        // Every string is converted here once, so a click only has to split an already decimal
        // list. A string that fails to convert is stored unchanged and then fails later in
        // sendIrCode.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 0061 0013 003A 0013 0098 0013 036C"));
        irCodes.put(R.id.volup, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 0061 0013 0061 0013 0098 0013 036C"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0061 0013 0098 0013 036C"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0098 0013 036C"));
        irCodes.put(R.id.mute, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 003A 0013 003A 0013 0098 0013 036C"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 006D 0000 0013 0072 0072 0012 0038 0012 0038 0012 0038 0012 0038 0012 0038 0012 0038 0012 005F 0012 0038 0012 0038 0012 0038 0012 0038 0012 0038 0012 005F 0012 005F 0012 005F 0012 005F 0012 0096 0012 036B"));
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 0098 0013 036C"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0098 0013 036C"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 0061 0013 0098 0013 036C"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 0098 0013 036C"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 0098 0013 036C"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 0061 0013 003A 0013 0098 0013 036C"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 0061 0013 0061 0013 0098 0013 036C"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0098 0013 036C"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 0061 0013 0098 0013 036C"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0098 0013 036C"));
        irCodes.put(R.id.power, parseIrCode("0000 006B 0000 0013 0073 0073 0012 003A 0012 003A 0012 003A 0012 003A 0012 003A 0012 003A 0012 0061 0012 003A 0012 003A 0012 003A 0012 003A 0012 003A 0012 0061 0012 003A 0012 0061 0012 0061 0012 0098 0012 036C"));
        irCodes.put(R.id.menu, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 003A 0013 0061 0013 0098 0013 036C"));
        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_up, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0061 0013 0098 0013 036C"));
        irCodes.put(R.id.button_left, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 0061 0013 003A 0013 0098 0013 036C"));
        irCodes.put(R.id.button_right, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 0061 0013 0061 0013 0098 0013 036C"));
        irCodes.put(R.id.button_down, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0098 0013 036C"));
        // This entry has more hex fields than most of the others. parseIrCode keeps every field
        // after the four header fields, so patterns of any length pass through.
        irCodes.put(R.id.button_ok, parseIrCode("0000 006B 0000 0026 015B 00AD 0015 0015 0015 0015 0015 0015 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0015 0015 0041 0015 0041 0015 0015 0015 0015 0015 0041 0015 0015 0015 0041 0015 0015 0015 0041 0015 0015 0015 0041 0015 0041 0015 0015 0015 0041 0015 0015 0015 0041 0015 0015 0015 0041 0015 0625 015B 0056 0015 0E95 015B 0056 0015 04EB"));
        // All thirty key views route to onClick. A view left out here would simply do nothing when
        // tapped.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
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
     * Sends the code stored for viewId. It only transmits when
     * hasIrEmitter() returns true. Otherwise it shows the notice, throttled
     * by errorCooldown.
     */
    private void sendIrCode(int viewId) {
        // A missing emitter takes the else branch. Any failure in lookup, parsing or transmit
        // lands in one of the catch blocks, so a click never crashes the fragment.
        try {
            if (irTransmitter.hasIrEmitter()) {
                // A stored value of "41451,416,832," gives ["41451","416","832"], because
                // String.split drops the trailing empty token. An id with no entry gives the text
                // "null", and parseInt then throws into the catch below.
                String[] irCodeString = String.valueOf(irCodes.get(viewId)).split(",");
                // The first token is the frequency that parseIrCode put at the front of the list.
                int freq = Integer.parseInt(irCodeString[0]);

                // Create an int[] for the ConsumerIr and populate it from the String[]
                int[] irCodeInt = new int[irCodeString.length - 1];
                // Copies tokens 1..n into slots 0..n-1. For the example above this gives irCodeInt
                // = {416, 832}.
                for (int i = 0; i < irCodeInt.length; i++) {
                    irCodeInt[i] = Integer.parseInt(irCodeString[i + 1]);
                }
                irTransmitter.transmit(freq, irCodeInt);
            } else {
                // Logs every press made without an emitter. Only the notice below is throttled.
                Log.e("LOG", "not supported options");
                // Sets the flag before show(), so a second press inside the window skips the
                // notice.
                if (!errorCooldown) {
                    errorCooldown = true;
                    errorNotifier.show();
                }

                // new Handler() binds to the current thread's looper. Clicks arrive on the main
                // thread, so the reset runs there too.
                Handler handler = new Handler();
                // Every press without an emitter posts its own reset. The flag therefore clears
                // one second after the earliest pending reset, which can be sooner than one second
                // after the latest press.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        HaierRemoteFragment57.this.errorCooldown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            errorNotifier.show();
            // Uses the context saved in onCreateView, so this relies on onCreateView having run.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, even when rootView is reused, so toasts and vibration use the
        // current activity.
        context = getActivity();


        // Only the first call inflates. Later calls return the same view, keeping its listeners
        // and code table.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Runs before the emitter exists. This works because it only wires views and builds
            // strings, and never sends.
            initViews();
            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);

            irTransmitter = IrEmitter.create(context);
            // query the available carrier frequency ranges
            try {
                // Any exception from querying the emitter is swallowed, so view creation still
                // returns rootView.
                irTransmitter.hasIrEmitter();

                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies()) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }


        }


        return rootView;
    }

    @Override
    public void onClick(View v) {

        // Every key case passes its own id to pressKey, and that id selects the irCodes entry. An
        // id with no case is ignored, since there is no default branch.
        switch (v.getId()) {

            // isShown() is false if the view or any ancestor is hidden, so each tap flips which
            // pad is visible.
            case R.id.numpad_buttton:
                if (upDownLayout.isShown()) {
                    // Visibility is changed outside the try. A failing animation, swallowed by the
                    // catch, still leaves the swap done.
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The animations are static fields on another class. If they are unusable
                        // the catch skips them and the pads just switch without fading.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // In this branch both visibilities are set before the animations, so the swap
                    // holds even if the animation calls throw.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
            // Volume, channel, digit, arrow, menu and colour keys all take the same path.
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
            case R.id.mute:
                pressKey(R.id.mute);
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
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.button_up:
                pressKey(R.id.button_up);
                break;
            case R.id.button_left:
                pressKey(R.id.button_left);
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
            case R.id.menu:
                pressKey(R.id.menu);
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


        }

    }

    /**
     * Turns a space-separated hex string into a decimal comma list with the frequency first. For
     * example, "0000 0064 0000 0001 0010 0020" drops "0000" and reads 0x64 = 100. It then drops
     * two more fields and scales 0x10 and 0x20 by 26 to get 416 and 832. The frequency becomes
     * 1000000 / (100 * 0.241246) = 41451.8, cast down to 41451, so the result is "41451,416,832,".
     */
    protected String parseIrCode(String irCodeString) {

        try {
            // Wrapped in an ArrayList because the fixed-size list from Arrays.asList cannot have
            // elements removed.
            List<String> data = new ArrayList<String>(Arrays.asList(irCodeString.split(" ")));
            // A string with fewer than four fields throws here. The catch then returns the input
            // unchanged.
            data.remove(0); // remove type
            // The second field, read as base-16, is the frequency code used at the end.
            int frequencyCode = Integer.parseInt(data.remove(0), 16);
            data.remove(0); // pulse pairs in sequence 1 not used
            data.remove(0); // pulse pairs in sequence 2 not used
            // Each remaining field is parsed as hex and multiplied by 26. A field that is not
            // valid hex throws, and the input is returned unchanged.
            for (int i = 0; i < data.size(); i++) {
                data.set(i, Integer.toString(Integer.parseInt(data.get(i), 16) * 26));
            }

            // Inserted at index 0 so sendIrCode finds the frequency first. The double division
            // truncates, and a code of 0 gives Infinity, which the cast turns into
            // Integer.MAX_VALUE.
            data.add(0, Integer.toString((int) (1000000 / (frequencyCode * 0.241246))));

            // The input is overwritten only after every field has converted. Any failure before
            // this point returns the original hex text.
            irCodeString = "";
            for (String intString : data) {

                // Leaves a trailing comma, which String.split in sendIrCode discards.
                irCodeString = irCodeString + intString + ",";

            }
        } catch (Exception e) {

        }
        // Returns either the converted list or the untouched input. Callers cannot tell which from
        // the type, only from parsing it later.
        return irCodeString;
    }


    /**
     * Vibration does not depend on the send outcome, because sendIrCode handles its own failures.
     * A press with no emitter still vibrates if the setting is on.
     */
    public void pressKey(final int ViewID) {
        try {
            sendIrCode(ViewID);

        } catch (Exception e) {
        }
        // Vibration is checked on every press, so a change to the setting applies to the next tap.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // From API 26 a one-shot effect of 100 ms at default amplitude is used. Older versions
            // use the plain duration overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }

}
