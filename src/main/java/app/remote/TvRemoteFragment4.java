/*
 * Implements a single on-screen TV remote as a fragment that sends infrared commands when its
 * buttons are tapped. When the view is first created, initViews finds every button, converts each
 * button's Pronto hex string into a comma-separated "frequency,duration,..." string and stores it
 * in irCodes under the button's view id. A click goes from onClick to pressKey and then to
 * transmitCode. transmitCode parses that stored string back into an int array and hands it to the
 * IrEmitter. The numpad button sends nothing and instead swaps the arrow-key panel with the number
 * panel.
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

public class TvRemoteFragment4 extends Fragment implements View.OnClickListener{


    /**
     * Panel holding the digit keys; shown and hidden opposite buttonsLayoutUpDown by the numpad
     * button.
     */
    RelativeLayout numbersLayout;
    /**
     * Panel holding the arrow keys; isShown() on it decides which way the numpad toggle goes.
     */
    RelativeLayout  buttonsLayoutUpDown;
    /**
     * Created in onCreateView after initViews has run, so it is null until then; transmitCode
     * relies on it being set before any click.
     */
    IrEmitter irManager;
    /**
     * Raw map from a button's view id to the string that buildIrPattern produced for it. The
     * numpad button's id has no entry.
     */
    SparseArray irCodes;
    /**
     * Set when the missing-emitter dialog is shown and cleared one second later, so rapid taps on
     * a device without an emitter open the dialog at most once per second.
     */
    boolean errorShown = false;
    /**
     * Taken from getContext() in onCreateView and used later for the toasts, preferences and the
     * vibrator service.
     */
    Context context;
    /**
     * Inflated once and reused, so returning to this fragment keeps the same views, listeners and
     * code table instead of rebuilding them.
     */
    View rootView;

    ImageView  powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton,muteButton;
    ImageView  avButton, chanelListButton, indexButton, oneButton, twoButton,threeButton;
    ImageView  fourButton, fiveButton, sixButton, sevenButton, eightButton,nineButton;
    ImageView  zeroButton, upButton, leftButton,rightButton,downButton, okButton;
    ImageView  menuButton;
    ImageView  redButton, greenButton, numpadButton, yellowButton, blueButton;

    ExitDialog feedbackHelper;

    LinearLayout topLayout;

    /**
     * Binds every control from rootView, fills the code table and registers this fragment as the
     * click listener for each button. It must run after rootView is inflated. Any id missing from
     * the layout makes the matching setOnClickListener call throw a NullPointerException.
     */
    private void initViews() {

        // Dialog shown from transmitCode both when no emitter is present and when sending fails.
        feedbackHelper = new ExitDialog(getActivity());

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
        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        buttonsLayoutUpDown = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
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

        // The top row is hidden for this remote. Its views stay in the layout but take no space.
        topLayout.setVisibility(View.GONE);
        // Each entry is converted once here, so a key press only has to split and parse integers.
        // Each key string must match the case label in onClick that passes the same id to
        // pressKey.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown,buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 0061 0013 003A 0013 0098 0013 036E"));
        irCodes.put(R.id.volup,buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 0061 0013 0061 0013 0098 0013 036E"));
        irCodes.put(R.id.chanel_up,buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0061 0013 0098 0013 036D"));
        irCodes.put(R.id.chanel_down,buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0098 0013 036D"));
        irCodes.put(R.id.mute,buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 003A 0013 003A 0013 0098 0013 036D"));
        irCodes.put(R.id.btn_av,buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0702"));
        irCodes.put(R.id.chanel_list,buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index,buildIrPattern("0000 006D 0000 0013 0071 0073 0013 0039 0013 003A 0013 0039 0013 003A 0013 0039 0013 003A 0013 005F 0013 003A 0013 0039 0013 003A 0013 0039 0013 003A 0013 005F 0013 003A 0013 005F 0013 003A 0013 0095 0013 036C"));
        irCodes.put(R.id.btn_one,buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 0098 0013 036D"));
        irCodes.put(R.id.btn_two,buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0098 0013 036D"));
        irCodes.put(R.id.btn_three,buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 0061 0013 0098 0013 036D"));
        irCodes.put(R.id.btn_four,buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 0098 0013 036D"));
        irCodes.put(R.id.btn_five,buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 0098 0013 036D"));
        irCodes.put(R.id.btn_six,buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 0061 0013 003A 0013 0098 0013 036D"));
        irCodes.put(R.id.btn_seven,buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 0061 0013 0061 0013 0098 0013 036D"));
        irCodes.put(R.id.btn_eight,buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0098 0013 036D"));
        irCodes.put(R.id.btn_nine,buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 0061 0013 0098 0013 036D"));
        irCodes.put(R.id.btn_zero,buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0098 0013 036D"));
        irCodes.put(R.id.power,buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 0061 0013 0098 0013 036E"));
        irCodes.put(R.id.menu,buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 003A 0013 0061 0013 0098 0013 036D"));
        // These four colour keys use a longer form whose header count words are nonzero.
        // buildIrPattern drops those count words and emits every remaining pair in order.
        irCodes.put(R.id.r_buttton,buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton,buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton,buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton,buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_up,buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 003A 0013 0061 0013 0061 0013 0098 0013 036D"));
        irCodes.put(R.id.button_left,buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 0061 0013 003A 0013 0061 0013 0098 0013 036D"));
        irCodes.put(R.id.button_right,buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 0061 0013 0061 0013 003A 0013 0098 0013 036D"));
        irCodes.put(R.id.button_down,buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 0061 0013 003A 0013 003A 0013 0098 0013 036D"));
        irCodes.put(R.id.button_ok,buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 0061 0013 0061 0013 0061 0013 0098 0013 036D"));

        // Every listener points back to this fragment, so all taps are routed through the single
        // switch in onClick.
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
        // numpadButton is registered like the others but has no irCodes entry. onClick handles it
        // separately and never passes its id to pressKey.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    }

    /**
     * Sends the code stored under the given view id. If no emitter is present, it shows the
     * feedback dialog at most once per second. Any exception while parsing or sending is caught
     * here, so callers never see a failure.
     */
    private void transmitCode(int id){
        try {
            if (irManager.hasIrEmitter()) {
                // SparseArray.get returns null for an id with no entry, and String.valueOf(Object)
                // then yields "null". That string fails in parseInt below and ends in the generic
                // catch, which shows the dialog and a toast.
                String pattern = String.valueOf(irCodes.get(id));
                // The stored string ends with a comma, but String.split drops trailing empty
                // strings, so no empty element reaches parseInt.
                String[] split = pattern.split(",");
                // The first field is the carrier frequency in hertz as computed by buildIrPattern.
                // Every field after it is one on or off duration.
                int freq = Integer.parseInt(split[0]);
                // The pattern array is one shorter than the split result because index 0 was the
                // frequency. This shifts every index by one in the loop.
                int pat[] = new int[split.length - 1];
                for (int p = 0; p < pat.length; p++) {
                    pat[p] = Integer.parseInt(split[p + 1]);
                }
                irManager.transmit(freq, pat);
            } else {
                Log.e("LOG", "not supported options");
                if (!errorShown) {
                    errorShown = true;
                    feedbackHelper.show();
                }
                // A Handler built with no arguments uses the calling thread's looper, which is the
                // main thread for clicks. Each unsupported press posts its own reset, so the flag
                // clears one second after each such press.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorShown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Both catch blocks respond the same way: they show the feedback dialog and a long
            // toast.
            feedbackHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
        catch (Exception e) {
            feedbackHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is refreshed on every call, even when the cached view is reused.
        context = getContext();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Any exception from the hasIrEmitter checks below is swallowed, so a failing emitter
            // does not stop the view from being returned.
            irManager = IrEmitter.create(context);

            try {
                irManager.hasIrEmitter();
            } catch (Exception e) {
            }

            try {
                if (irManager.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irManager.getCarrierFrequencies();

                    for (ConsumerIrManager.CarrierFrequencyRange r : freqs) {
                        int min = r.getMinFrequency();
                        int max = r.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        // The cached view already has a parent after the first display. Returning it again depends
        // on the old container having released it.
        return rootView;
    }


    // Converts a Pronto hex code into "frequency,duration,duration,..." form.
    protected String buildIrPattern(String pattern) {

        try {
            int freq;
            // The list is copied into an ArrayList because the list that Arrays.asList returns
            // cannot have items removed.
            List<String> itemsList = new ArrayList<String>(Arrays.asList(pattern.split(" ")));
            // Elements are removed one at a time from index 0, so each call removes the next word
            // in turn.
            itemsList.remove(0);
            freq = Integer.parseInt(itemsList.remove(0), 16);
            itemsList.remove(0);
            itemsList.remove(0);
            // Items are replaced in place, so by the end the list holds decimal strings and the
            // frequency can be put at the front.
            for (int a = 0; a < itemsList.size(); a++) {
                itemsList.set(a, Integer.toString(Integer.parseInt(itemsList.get(a), 16) * 26));
            }
            double frequency = (1E06 / (freq * 0.241246));
            itemsList.add(0, Integer.toString((int) frequency));

            // pattern is reassigned only after all parsing succeeds. If parsing throws earlier,
            // the catch returns the input unchanged, and transmitCode later fails to parse it.
            pattern = "";
            for (String item : itemsList) {
                // Each item is followed by a comma, including the last. transmitCode's split
                // tolerates the trailing comma.
                pattern += item + ",";
            }
        } catch (Exception e) {

        }
        return pattern;
    }

    /**
     * Callers pass the clicked view's id, which is also the irCodes key. Vibration happens whether
     * or not the send worked, because transmitCode handles its own errors.
     */
    public void pressKey(int type) {
        try {
            transmitCode(type);
        } catch (Exception e) {}

        // The vibration preference is read fresh on each press, so a change in settings takes
        // effect at once.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // API 26 and later require a VibrationEffect. Older versions use the deprecated
            // duration-only call. Both give 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each case passes its own id on to pressKey. Adding a new key means adding a case here, a
        // listener in initViews and an irCodes entry, all under the same id. An id with no irCodes
        // entry makes transmitCode show the error dialog and toast.
        switch (v.getId()) {
            case R.id.power:
                pressKey(R.id.power);
                break;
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
            case R.id.numpad_buttton:
                // isShown() is true only when the panel and all its ancestors are visible, so the
                // branch depends on the whole view chain and not just this panel's flag.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The animations are static fields of another class. Any exception from
                        // using them is ignored, so the visibility change still happens without
                        // animation.
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        // setAnimation only attaches the fade-in to numbersLayout. Unlike
                        // startAnimation, it does not start it directly, so it plays once the view
                        // is next drawn.
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // The number panel becomes visible after the animations are set up. The other
                    // branch instead sets visibility before setting up the animations.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
        }
    }
    }
