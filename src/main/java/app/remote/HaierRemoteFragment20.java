/*
 * Shows a TV remote screen and sends an infrared code for each button press. On the first view
 * creation it inflates the layout, looks up the buttons, converts a table of hex codes into
 * "frequency,duration,...," text keyed by view id, and makes itself the click listener for every
 * button. A click on a code button goes through pressKey to sendIr, which splits the stored text
 * and passes the frequency and durations to the IrEmitter, then vibrates if the preference allows
 * it. The numpad button instead swaps the navigation panel and the number panel. When no emitter
 * exists or sending fails, an ExitDialog and a toast report it, and the errorCooldown flag limits
 * how often the no-emitter dialog appears.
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
 * The fragment is the one OnClickListener for all its buttons, so onClick dispatches on the
 * clicked view's id and uses that same id as the key into irCodes.
 */
public class HaierRemoteFragment20 extends Fragment implements View.OnClickListener {

    /**
     * Built once and kept across calls to onCreateView, so a later call returns the same view
     * without running initViews or converting the code table again.
     */
    View rootView;
    /**
     * Reassigned from getActivity on every onCreateView call; system services, preferences and
     * toasts all go through it.
     */
    Context context;
    IrEmitter irTransmitter;
    /**
     * Raw SparseArray from a button's view id to the text toIrPattern produced for it; an id with
     * no entry gives null, which sendIr turns into the text "null" and then a parse failure.
     */
    SparseArray irCodes;
    LinearLayout topLayout;
    /**
     * The numpad button shows one of these two panels and hides the other on each press.
     */
    RelativeLayout upDownLayout, numbersLayout;
    /**
     * Dialog shown when no emitter is present or when sending throws; built in initViews from the
     * activity.
     */
    ExitDialog errorNotifier;
    /**
     * Set when the no-emitter dialog is shown and cleared by a reset posted 1000 ms later, so
     * presses in that window do not show the dialog again.
     */
    boolean errorCooldown = false;

    ImageView powerButton, muteButton, chanelUpButton, chanelDownButton, volUpButton, volDownButton, avButton, chanelListButton, indexButton;
    ImageView upButton, leftButton, downButton, rightButton, okButton, menuButton, oneButton, twoButton, threeButton,
            fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, zeroButton, redButton, greenButton, yellowButton, blueButton, numpadButton;

    /**
     * Inflates and wires the view only while rootView is still null, then returns the cached view
     * every time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();
        // This guard makes inflation, view lookups and the code table conversion happen once per
        // fragment instance; a recreated view hierarchy gets the same rootView back.
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // init and set OnClickListeners
            initViews();

            ConsumerIrManager manager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);

            // The emitter is built from the activity context; the probe below runs inside try, so
            // any exception from it is dropped and the view is still returned.
            irTransmitter = IrEmitter.create(context);
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter() == true) {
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

    /**
     * Must run before any click: it sets every field that onClick, sendIr and pressKey read,
     * including the dialog and the code table.
     */
    private void initViews() {

        // Created before the code table so that sendIr's failure paths always have a dialog to
        // show.
        errorNotifier = new ExitDialog(getActivity());

        // Each lookup is cast to the type the layout must declare for that id; an id missing from
        // the layout gives null here and fails when its listener is set below.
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

        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);

        // These three containers are kept as fields because the numpad case in onClick changes
        // their visibility later.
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
        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // Hide top layout
        topLayout.setVisibility(View.GONE);


        // Fill Sparse array with IR codes
        irCodes = new SparseArray();
        // Each code is converted once, here, by toIrPattern; the key is the same view id that
        // onClick passes to pressKey, so a button whose id is not put in this table has nothing to
        // send.
        irCodes.put(R.id.voldown, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015"
                + " 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040"
                + " 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.volup, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015"
                + " 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040"
                + " 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.chanel_up, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015"
                + " 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040"
                + " 0015 0040 0015 05FA 0156 0056 0015 0E48"));
        irCodes.put(R.id.chanel_down, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015"
                + " 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040"
                + " 0015 0040 0015 05FA 0156 0056 0015 0E48"));
        irCodes.put(R.id.mute, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015"
                + " 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.btn_av, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015"
                + " 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040"
                + " 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.chanel_list, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015"
                + " 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040"
                + " 0015 0040 0015 05FB 0156 0056 0015 0E47"));
        irCodes.put(R.id.index, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015"
                + " 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040"
                + " 0015 0040 0015 05FB 0156 0056 0015 0E48"));

        // 0-9 numbers
        irCodes.put(R.id.btn_one, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015"
                + " 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        // The digit keys follow the same rule: the key is the view id of the matching digit
        // button, and the value is the already converted text.
        irCodes.put(R.id.btn_two, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015"
                + " 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 05FB 0156 0056 0015 0E47"));
        irCodes.put(R.id.btn_three, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015"
                + " 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 05FA 0156 0056 0015 0E48"));
        irCodes.put(R.id.btn_four, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015"
                + " 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.btn_five, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015"
                + " 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 05FB 0156 0056 0015 0E47"));
        irCodes.put(R.id.btn_six, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015"
                + " 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.btn_seven, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015"
                + " 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 05FB 0156 0056 0015 0E47"));
        irCodes.put(R.id.btn_eight, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015"
                + " 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.btn_nine, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015"
                + " 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.btn_zero, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015"
                + " 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 05FB 0156 0056 0015 0E47"));

        // Power
        irCodes.put(R.id.power, toIrPattern("0000 006D 0022 0002 0156 00AA 0015 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015"
                + " 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 05FB 0156 0056 0015 0E48"));

        // Menu
        irCodes.put(R.id.menu, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015"
                + " 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015"
                + " 0015 0040 0015 05FB 0156 0056 0015 0E48"));

        // Red
        irCodes.put(R.id.r_buttton, toIrPattern("0000 0068 0000 000D 005F 0017 0017 0017 0030 0017 0017 0017 0030 0017 "
                + "0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03F1"));

        // Green
        irCodes.put(R.id.g_buttton, toIrPattern("0000 0068 0000 000D 005F 0017 0030 0017 0030 0017 0017 0017 0030 0017 "
                + "0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03D8"));

        // Yellow
        irCodes.put(R.id.y_buttton, toIrPattern("0000 0068 0000 000D 005F 0017 0030 0017 0017 0017 0030 0017 0030 0017 "
                + "0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03D8"));

        // BLUE
        irCodes.put(R.id.b_buttton, toIrPattern("0000 0068 0000 000D 005F 0017 0017 0017 0017 0017 0030 0017 0030 0017 "
                + "0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03F1"));

        // Navigation Buttons
        // UP
        irCodes.put(R.id.button_up, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015"
                + " 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040"
                + " 0015 0040 0015 05FB 0156 0056 0015 0E48"));

        // LEFT
        irCodes.put(R.id.button_left, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015"
                + " 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015"
                + " 0015 0040 0015 05FA 0156 0056 0015 0E48"));

        // RIGHT
        irCodes.put(R.id.button_right, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015"
                + " 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015"
                + " 0015 0040 0015 05FB 0156 0056 0015 0E48"));

        // DOWN
        irCodes.put(R.id.button_down, toIrPattern("0000 006D 0022 0002 0156 00AA 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015"
                + " 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015"
                + " 0015 0040 0015 05FB 0156 0056 0015 0E48"));

        // OK
        irCodes.put(R.id.button_ok, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 "
                + "0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040"
                + " 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015"
                + " 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015"
                + " 0015 0040 0015 05FA 0156 0056 0015 0E47"));

        // Set onclicklisteners
        powerButton.setOnClickListener(this);
        // Every button found above is registered; a button left out here would never reach onClick
        // even if it has a code in the table.
        volUpButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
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

        // The numpad button has no entry in irCodes; onClick gives it its own case that only
        // toggles the panels.
        numpadButton.setOnClickListener(this);

        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    }

    /**
     * Sends the code for the clicked button through pressKey, or toggles the panels for the numpad
     * button.
     */
    @Override
    public void onClick(View v) {
        // An id with no case does nothing; every code case passes its own id on unchanged, so
        // adding a button needs a table entry, a listener and a case.
        switch (v.getId()) {

            // power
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
                // isShown is true only when this view and all of its ancestors are visible, so
                // this branch runs while the navigation panel is on screen.
                if (upDownLayout.isShown()) {
                    // Visibility is changed before the animations; if the animation calls throw,
                    // the catch leaves the new visibility in place, so the swap still happens
                    // without the fade.
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        // setAnimation only attaches the fade-in, which plays when the number
                        // panel is next drawn after it becomes visible below.
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);

                    } catch (Exception e) {

                    }
                    // Runs after the try, so the number panel appears even when the animation
                    // lookup failed.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // The reverse swap: the navigation panel comes back and the number panel goes
                    // away, then the fades are applied in the opposite roles.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }
                // No code is sent and no vibration runs for this button, because it does not go
                // through pressKey.
                break;

            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;

            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;

        }

    }

    // Sending IR commands
    private void sendIr(int buttonId) {

        // Every failure inside is caught below, so callers never see an exception from sending.
        try {
            // Checked on every press, so the result reflects the emitter at that moment rather
            // than the value probed in onCreateView.
            if (irTransmitter.hasIrEmitter() == true) {

                // String.valueOf on the raw entry gives the stored text, or "null" when the id has
                // no entry, which then fails in parseInt below.
                String irCode = String.valueOf(irCodes.get(buttonId));
                // split drops the trailing empty piece left by the final comma from toIrPattern,
                // so the pieces are just the frequency and the durations. Example:
                // "41451,241,482," gives three pieces.
                String IRvalues[] = irCode.split(",");

                // One slot fewer than the pieces, because piece 0 is the frequency; for the
                // example above irArray becomes {241, 482}.
                int irArray[] = new int[IRvalues.length - 1];
                for (int i = 0; i < irArray.length; i++) {
                    // The index is shifted by one to skip the frequency piece.
                    irArray[i] = Integer.parseInt(IRvalues[i + 1]);
                }
                // Fire
                irTransmitter.transmit(Integer.parseInt(IRvalues[0]), irArray);

            } else {
                // Logged on every press without an emitter, even when the dialog is held back by
                // the cooldown.
                Log.e("LOG", "not supported options");
                // Only the first press after a reset shows the dialog; the flag is raised before
                // show so that later presses skip it.
                if (errorCooldown == false) {
                    errorCooldown = true;
                    errorNotifier.show();

                }

                // A reset is posted on every press in this branch; a Handler built with no
                // arguments uses the current thread's looper, which is the main thread for a
                // click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the flag lets the next press without an emitter show the dialog
                        // again.
                        errorCooldown = false;
                    }
                }, 1000);
            }

        } catch (NullPointerException e) {
            // Handled exactly like any other exception: dialog plus a long toast, with no
            // cooldown.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any other failure, such as a NumberFormatException from a missing or unconverted
            // code, shows the dialog and the toast; errorCooldown does not apply here, so each
            // failing press shows both.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Converts a space-separated hex code into "frequency,duration,duration,...," text. Example:
     * "0000 0064 0000 0001 000A 0014" drops the first word, reads 0x64 = 100 as the frequency word
     * giving about 41451 Hz, drops the next two words, converts 0x0A and 0x14 to 241 and 482, and
     * returns "41451,241,482,".
     */
    protected String toIrPattern(String pronto) {
        // Starts as the input, so when parsing fails the caller gets the unconverted hex text
        // back, which sendIr later cannot parse.
        String pat = pronto;

        try {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // would reject remove.
            List<String> parts = new ArrayList<String>(Arrays.asList(pronto.split(" ")));
            // The header words are removed in order, so each remove(0) takes the next one and the
            // second of them is the frequency word.
            parts.remove(0); // remove first number

            // The frequency is 1E06 divided by the word times 0.241246. Example: 0x64 = 100 gives
            // 100 * 0.241246 = 24.1246, and 1E06 / 24.1246 is about 41451.46.
            double frequency = 1E06 / (Integer.parseInt(parts.remove(0), 16) * 0.241246);

            parts.remove(0); // remove sequence length
            parts.remove(0); // remove sequence repetitions

            // With the four header words gone, index 0 is the first duration, so every remaining
            // entry is converted in place.
            for (int i = 0; i < parts.size(); i++) {
                // Each duration is a count of carrier cycles, scaled by the carrier period 1E06 /
                // frequency. For example, at 0x0068, 0x0015 = 21 becomes 527, 0x0040 = 64 becomes
                // 1606 and 0x0156 = 342 becomes 8581.
                parts.set(i, Integer.toString((int) Math.round(Integer.parseInt(parts.get(i), 16) * 1E06 / frequency)));
            }

            // Put the frequency in front of the durations
            parts.add(0, Integer.toString((int) frequency));

            // Join into a comma-separated string
            pat = "";
            // Every part, the last one included, is followed by a comma; sendIr relies on split
            // ignoring that trailing comma.
            for (String part : parts) {
                pat += part + ",";
            }
        } catch (Exception e) {

        }
        // The frequency was cut to an int with (int) while the durations were rounded, so 41451.46
        // becomes 41451.
        return pat;
    }

    // Send ir, vibrate
    public void pressKey(int buttonId) {
        // Send ir command
        try {
            // sendIr already reports its own failures; this catch keeps the vibration below
            // running whatever happens there.
            sendIr(buttonId);
        } catch (Exception
                e) {

        }
        // Vibrate

        if (AppPrefs.getInstance(context).isVibrationOn()) {

            // Vibration runs after the send attempt, also when no emitter exists, as long as the
            // preference is on.
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26; older devices use the duration-only call.
            // Both paths vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }

    }
}
