/*
 * Turns taps on an on-screen TV remote into infrared transmissions. Each button's view id maps to
 * a pattern built once from a string of hex words. That pattern is a comma-separated decimal
 * string: a frequency followed by scaled durations. onCreateView inflates the layout a single time
 * and calls initViews, which finds the views, fills the irCodes table and registers this fragment
 * as the click listener. A click then runs onClick, pressButton and sendIrCode, which parses the
 * stored string back into numbers and hands them to the IrEmitter. The irTransmitter field is
 * assigned only after initViews returns, so no send can work before onCreateView has finished.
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
import java.util.Iterator;
import java.util.List;

/**
 * The one click handler for every remote button. Button ids double as keys into irCodes, so a view
 * id, its map entry and its switch case must stay in step.
 */
public class IrRemoteFragment38 extends Fragment implements View.OnClickListener {

    /**
     * Created in onCreateView from the fragment's context, and used by sendIrCode both to check
     * for an emitter and to send.
     */
    IrEmitter irTransmitter;
    /**
     * Set on the first press without an emitter and cleared one second later, so the dialog is not
     * shown again on every tap of a rapid burst.
     */
    boolean errorShown = false;
    /**
     * Holds getActivity() as of the latest onCreateView, and is used for toasts, preferences and
     * the vibrator service.
     */
    Context context;

    /**
     * Raw SparseArray keyed by view id, whose values are the strings returned by buildIrPattern. A
     * view id with no entry, such as the numpad toggle, has no code to send.
     */
    SparseArray irCodes;

    /**
     * Inflated once and kept, so a repeated onCreateView returns the same tree instead of building
     * a new table and listeners.
     */
    View rootView;

    ImageView voldownButton;
    ImageView volupButton;
    ImageView chanel_upButton;
    ImageView chanel_downButton;
    ImageView muteButton;
    ImageView btn_avButton;
    ImageView chanel_listButton;
    ImageView indexButton;
    ImageView btn_oneButton;
    ImageView btn_twoButton;
    ImageView btn_threeButton;
    ImageView btn_fourButton;
    ImageView btn_fiveButton;
    ImageView btn_sixButton;
    ImageView btn_sevenButton;
    ImageView btn_eightButton;
    ImageView btn_nineButton;
    ImageView btn_zeroButton;
    ImageView powerButton;
    ImageView menuButton;
    ImageView r_butttonButton;
    ImageView g_butttonButton;
    ImageView numpad_butttonButton;
    ImageView y_butttonButton;
    ImageView b_butttonButton;
    ImageView button_upButton;
    ImageView button_leftButton;
    ImageView button_rightButton;
    ImageView button_downButton;
    ImageView button_okButton;
    /**
     * Shown when no emitter is present or when a send throws.
     */
    ExitDialog errorToaster;


    LinearLayout top_layout;
    /**
     * Shown in turn with numbers_layout, one at a time, by the numpad toggle in onClick.
     */
    RelativeLayout buttons_layout_up_down;
    RelativeLayout numbers_layout;


    /**
     * Needs rootView to be inflated already. It wires views, codes and listeners in one pass, and
     * any id missing from the layout makes a later setOnClickListener throw.
     */
    private void initViews() {
        errorToaster = new ExitDialog(getActivity());

        powerButton = rootView.findViewById(R.id.power);

        voldownButton = rootView.findViewById(R.id.voldown);
        volupButton = rootView.findViewById(R.id.volup);
        chanel_upButton = rootView.findViewById(R.id.chanel_up);
        chanel_downButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        btn_avButton = rootView.findViewById(R.id.btn_av);
        chanel_listButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);
        btn_oneButton = rootView.findViewById(R.id.btn_one);
        btn_twoButton = rootView.findViewById(R.id.btn_two);
        btn_threeButton = rootView.findViewById(R.id.btn_three);
        btn_fourButton = rootView.findViewById(R.id.btn_four);
        btn_fiveButton = rootView.findViewById(R.id.btn_five);
        btn_sixButton = rootView.findViewById(R.id.btn_six);
        btn_sevenButton = rootView.findViewById(R.id.btn_seven);
        btn_eightButton = rootView.findViewById(R.id.btn_eight);
        btn_nineButton = rootView.findViewById(R.id.btn_nine);
        btn_zeroButton = rootView.findViewById(R.id.btn_zero);


        top_layout = rootView.findViewById(R.id.top_layout);

        buttons_layout_up_down = rootView.findViewById(R.id.buttons_layout_up_down);
        numbers_layout = rootView.findViewById(R.id.numbers_layout);


        button_upButton = rootView.findViewById(R.id.button_up);
        button_leftButton = rootView.findViewById(R.id.button_left);
        button_rightButton = rootView.findViewById(R.id.button_right);
        button_downButton = rootView.findViewById(R.id.button_down);
        button_okButton = rootView.findViewById(R.id.button_ok);


        menuButton = rootView.findViewById(R.id.menu);
        r_butttonButton = rootView.findViewById(R.id.r_buttton);
        g_butttonButton = rootView.findViewById(R.id.g_buttton);
        numpad_butttonButton = rootView.findViewById(R.id.numpad_buttton);
        y_butttonButton = rootView.findViewById(R.id.y_buttton);
        b_butttonButton = rootView.findViewById(R.id.b_buttton);

        // The top bar is hidden for this remote, so only the two lower layouts take part in the
        // toggle.
        top_layout.setVisibility(View.GONE);

        // Each entry is converted here once, so a click only has to split and parse the stored
        // decimal string.
        irCodes = new SparseArray<>();

        // Each string passes through buildIrPattern, which drops the first, third and fourth words
        // and reads the second as the frequency word. Here 0x0067 is 103, so a duration word of
        // 0x0018 (24) becomes round(103 × 0.241246 × 24) = 596.
        irCodes.put(R.id.voldown, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422"));
        irCodes.put(R.id.volup, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043B"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0453"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043B"));
        irCodes.put(R.id.mute, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043B"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422"));
        // This code uses a different frequency word, 0x006C (108). Durations scale by 108 ×
        // 0.241246 = 26.054568, and the leading value becomes (int)(1000000 / 26.054568) = 38380,
        // because the cast truncates 38380.98.
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040A"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 046B"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0453"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0453"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043B"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0453"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043B"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043B"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0453"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043B"));
        irCodes.put(R.id.power, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422"));
        irCodes.put(R.id.menu, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043A"));
        // The third and fourth words here are not zero, but buildIrPattern drops them whatever
        // their value. All the later words, including the tail after 0617, are therefore sent as
        // one flat sequence. Frequency word 0x006D gives a leading value of 38028.
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040B"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040A"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03F2"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040B"));

        // Every button, the numpad toggle included, routes to onClick below.
        powerButton.setOnClickListener(this);

        voldownButton.setOnClickListener(this);
        volupButton.setOnClickListener(this);
        chanel_upButton.setOnClickListener(this);
        chanel_downButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        btn_avButton.setOnClickListener(this);
        chanel_listButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);
        btn_oneButton.setOnClickListener(this);
        btn_twoButton.setOnClickListener(this);
        btn_threeButton.setOnClickListener(this);
        btn_fourButton.setOnClickListener(this);
        btn_fiveButton.setOnClickListener(this);
        btn_sixButton.setOnClickListener(this);
        btn_sevenButton.setOnClickListener(this);
        btn_eightButton.setOnClickListener(this);
        btn_nineButton.setOnClickListener(this);
        btn_zeroButton.setOnClickListener(this);


        button_upButton.setOnClickListener(this);
        button_leftButton.setOnClickListener(this);
        button_rightButton.setOnClickListener(this);
        button_downButton.setOnClickListener(this);
        button_okButton.setOnClickListener(this);

        menuButton.setOnClickListener(this);
        r_butttonButton.setOnClickListener(this);
        g_butttonButton.setOnClickListener(this);
        // The numpad toggle gets the shared listener but has no irCodes entry. onClick handles it
        // as a layout switch, not a send.
        numpad_butttonButton.setOnClickListener(this);
        y_butttonButton.setOnClickListener(this);
        b_butttonButton.setOnClickListener(this);


    }


    /**
     * Parses the stored decimal pattern for id and sends it. Any exception thrown inside,
     * including a NumberFormatException from a malformed or missing entry, ends in the dialog plus
     * a toast, and never reaches the caller.
     */
    private void sendIrCode(int id) {
        try {
            // When hasIrEmitter() returns false, no code is sent. Instead
            // the dialog is shown, at most once per burst of presses.
            if (irTransmitter.hasIrEmitter()) {
                // The raw map returns Object, so String.valueOf(Object) is used. An id with no
                // entry gives the text "null", whose parse then fails and is caught below.
                String irCodeString = String.valueOf(irCodes.get(id));
                // buildIrPattern ends the string with a comma. String.split drops trailing empty
                // strings, so "40244,596,596," yields three elements and no empty one.
                String[] irValues = irCodeString.split(",");
                // Every element but the first is a duration. With three elements the array holds
                // two values, taken from irValues[1] and irValues[2].
                int[] irCode = new int[irValues.length - 1];
                for (int f = 0; f < irCode.length; f++) {
                    irCode[f] = Integer.parseInt(irValues[f + 1]);
                }
                // The first element, the frequency computed in buildIrPattern, goes in as the
                // first argument. The durations follow as the array.
                irTransmitter.transmit(Integer.parseInt(irValues[0]), irCode);
            } else {
                Log.e("LOG", "not supported options");
                // Only the first press of a burst shows the dialog. Later presses within the
                // window only log.
                if (!errorShown) {
                    errorShown = true;
                    errorToaster.show();
                }
                // new Handler() binds to the calling thread's looper, which is the UI thread for a
                // click. Each press posts its own reset, so the flag clears one second after the
                // earliest pending reset runs.
                Handler errorHandler = new Handler();
                errorHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorShown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Both catch blocks react alike: the dialog and a long toast with the same string
            // resource.
            errorToaster.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            errorToaster.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Runs on every view creation, but the inflate, the wiring and the emitter setup happen only
     * while rootView is still null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Refreshed on each call, so later toasts and preference reads use the current activity.
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Must come right after inflation, because initViews reads every view from rootView.
            initViews();

            final ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Assigned after initViews, so the listeners are in place before the emitter exists.
            // Clicks can only reach sendIrCode once this view is on screen, which is after this
            // method returns.
            irTransmitter = IrEmitter.create(context);

            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] ranges = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : ranges) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception ex) {
            }
        }
        // The same cached tree is returned on each later call, with its listeners and table
        // intact.
        return rootView;
    }

    /**
     * Takes space-separated hex words and returns "frequency,d1,d2,...," in decimal, with a
     * trailing comma. The first word is discarded, the second becomes the frequency basis, and the
     * third and fourth are discarded whatever their value. Every remaining word becomes one
     * duration.
     */
    protected String buildIrPattern(String irCodeStr) {

        // on a parse failure the input is returned unchanged
        String finalIrPattern = irCodeStr;
        int frequency;
        try {
            // The list is copied into an ArrayList because Arrays.asList has a fixed size and does
            // not support the remove calls below.
            List<String> irCodeList = new ArrayList<>(Arrays.asList(irCodeStr.split(" ")));
            // After this removal the frequency word is at index 0.
            irCodeList.remove(0);
            // The word is parsed as hex. For "0067" frequency is 103, and that value is kept for
            // scaling before it is overwritten below.
            frequency = Integer.parseInt(irCodeList.remove(0), 16);
            // Both header words after the frequency word are removed, so index 0 now holds the
            // first duration.
            irCodeList.remove(0);
            irCodeList.remove(0);

            for (int i = 0; i < irCodeList.size(); i++) {
                // Each word is scaled by the carrier period, frequency * 0.241246. Example: at
                // 0x0067, 0x0018 = 24 becomes 596, 0x0030 becomes 1193, 0x0060 becomes 2385.
                irCodeList.set(i, Integer.toString((int) Math.round(frequency * 0.241246 * Integer.parseInt(irCodeList.get(i), 16))));
            }
            // Overwrites the hex basis with the value sent as the frequency. For 103: 1000000 /
            // 24.848338 = 40244.1, and the int cast truncates this to 40244.
            frequency = (int) (1000000 / (frequency * 0.241246));
            // Put at index 0 so the first comma-separated field is the frequency, as sendIrCode
            // expects.
            irCodeList.add(0, Integer.toString(frequency));

            // Cleared only after every parse above has succeeded, so an earlier failure still
            // returns the input.
            finalIrPattern = "";
            Iterator<String> iterator = irCodeList.iterator();
            while (iterator.hasNext()) {
                // Each element, the last one included, is followed by a comma. sendIrCode depends
                // on split discarding the resulting empty tail.
                finalIrPattern += iterator.next() + ",";
            }
        } catch (Exception ex) {
        }
        // Returns either the full converted string or, after any exception, the original hex
        // string. A hex string fails later in sendIrCode at parseInt, because its first word
        // "0000" parses but the next words contain spaces.
        return finalIrPattern;
    }


    /**
     * Sends first and then vibrates. Vibration happens even when the send failed or no emitter is
     * present, as long as the preference is on.
     */
    public void pressButton(int id) {
        try {
            // sendIrCode catches its own exceptions, so this outer catch only covers errors thrown
            // from its catch blocks, such as resource or toast failures.
            sendIrCode(id);
        } catch (Exception ignored) {
        }
        // The preference is read on each press, so a change takes effect on the next tap without
        // recreating the fragment.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrate for 100 milliseconds
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 on, a one-shot effect at default amplitude is used.
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                // On older releases the duration-only overload is used, with the same length.
                v.vibrate(100);
            }
        }
    }


    /**
     * Every send case passes on the id it matched. The numpad toggle case switches which of the
     * two button layouts is visible instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.power:
                pressButton(R.id.power);
                break;
            case R.id.voldown:
                pressButton(R.id.voldown);
                break;
            case R.id.volup:
                pressButton(R.id.volup);
                break;
            case R.id.chanel_up:
                pressButton(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                pressButton(R.id.chanel_down);
                break;
            case R.id.mute:
                pressButton(R.id.mute);
                break;
            case R.id.btn_av:
                pressButton(R.id.btn_av);
                break;
            case R.id.chanel_list:
                pressButton(R.id.chanel_list);
                break;
            case R.id.index:
                pressButton(R.id.index);
                break;
            case R.id.btn_one:
                pressButton(R.id.btn_one);
                break;
            case R.id.btn_two:
                pressButton(R.id.btn_two);
                break;
            case R.id.btn_three:
                pressButton(R.id.btn_three);
                break;
            case R.id.btn_four:
                pressButton(R.id.btn_four);
                break;
            case R.id.btn_five:
                pressButton(R.id.btn_five);
                break;
            case R.id.btn_six:
                pressButton(R.id.btn_six);
                break;
            case R.id.btn_seven:
                pressButton(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                pressButton(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                pressButton(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                pressButton(R.id.btn_zero);
                break;

            case R.id.menu:
                pressButton(R.id.menu);
                break;
            case R.id.r_buttton:
                pressButton(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                pressButton(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                pressButton(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressButton(R.id.b_buttton);
                break;

            case R.id.button_up:
                pressButton(R.id.button_up);
                break;
            case R.id.button_down:
                pressButton(R.id.button_down);
                break;
            case R.id.button_left:
                pressButton(R.id.button_left);
                break;
            case R.id.button_right:
                pressButton(R.id.button_right);
                break;
            case R.id.button_ok:
                pressButton(R.id.button_ok);
                break;


            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible, so a
                // hidden parent also sends control to the else branch.
                if (buttons_layout_up_down.isShown()) {
                    buttons_layout_up_down.setVisibility(View.GONE);
                    try {
                        // The animations come from static fields of another class. If they fail,
                        // the exception is swallowed and the visibility changes still take effect.
                        buttons_layout_up_down.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbers_layout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ex) {
                    }
                    // Set after the try, so the number pad appears even when the animation calls
                    // throw.
                    numbers_layout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse switch: the direction pad comes back and the number pad is hidden
                    // before the animations are attached.
                    buttons_layout_up_down.setVisibility(View.VISIBLE);
                    numbers_layout.setVisibility(View.GONE);
                    try {
                        buttons_layout_up_down.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbers_layout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ex) {
                    }
                }
                break;
        }
    }
}
