/*
 * Shows a TV remote screen and sends an infrared code for each button tapped, using the device's
 * IR emitter. When the view is first built, initViews finds the button views, converts one Pronto
 * hex string per button into a comma-separated carrier-and-durations string, and stores it in
 * irCodes under that button's view id. A tap goes from onClick to pressKey and then to sendCode.
 * sendCode looks up the stored string, parses it into a frequency and a pulse pattern, and passes
 * both to IrEmitter.transmit. If there is no emitter or the data is bad, an ExitDialog is shown
 * instead. One button switches between the arrow-key panel and the number panel instead of sending
 * a code.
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

public class IrRemoteFragment37 extends Fragment implements View.OnClickListener {
    Context context;

    /**
     * Built in initViews from the hosting activity. sendCode shows it when the device has no
     * emitter and whenever sending throws.
     */
    ExitDialog errorHelper;
    /**
     * Created once in onCreateView, after initViews. sendCode uses it on every tap, so it needs
     * the view to have been created first.
     */
    IrEmitter irManager;
    /**
     * Raw SparseArray keyed by the view ids the buttons carry. Each value is the String returned
     * by convertPronto, so sendCode reads it back through String.valueOf rather than a typed get.
     */
    SparseArray irCodes;
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    /**
     * Set when the no-emitter dialog is shown and cleared one second later by a posted Runnable.
     * It stops repeated taps from opening the dialog again and again.
     */
    boolean isBusy = false;

    /**
     * Needs rootView to be inflated already. onCreateView calls it once, right after inflating,
     * and the findViewById calls would fail on a null rootView.
     */
    private void initViews() {
        errorHelper = new ExitDialog(getActivity());

        power = (ImageView) rootView.findViewById(R.id.power);
        volDown = (ImageView) rootView.findViewById(R.id.voldown);
        volUp = (ImageView) rootView.findViewById(R.id.volup);
        chanelUp = (ImageView) rootView.findViewById(R.id.chanel_up);
        chanelDown = (ImageView) rootView.findViewById(R.id.chanel_down);
        mute = (ImageView) rootView.findViewById(R.id.mute);
        btnAv = (ImageView) rootView.findViewById(R.id.btn_av);
        chanelList = (ImageView) rootView.findViewById(R.id.chanel_list);
        index = (ImageView) rootView.findViewById(R.id.index);
        btnOne = (ImageView) rootView.findViewById(R.id.btn_one);
        btnTwo = (ImageView) rootView.findViewById(R.id.btn_two);
        btnThree = (ImageView) rootView.findViewById(R.id.btn_three);
        btnFour = (ImageView) rootView.findViewById(R.id.btn_four);
        btnFive = (ImageView) rootView.findViewById(R.id.btn_five);
        btnSix = (ImageView) rootView.findViewById(R.id.btn_six);
        btnSeven = (ImageView) rootView.findViewById(R.id.btn_seven);
        btnEight = (ImageView) rootView.findViewById(R.id.btn_eight);
        btnNine = (ImageView) rootView.findViewById(R.id.btn_nine);
        btnZero = (ImageView) rootView.findViewById(R.id.btn_zero);
        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);

        buttonsLayoutUpDown = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);
        buttonUp = (ImageView) rootView.findViewById(R.id.button_up);
        buttonLeft = (ImageView) rootView.findViewById(R.id.button_left);
        buttonRight = (ImageView) rootView.findViewById(R.id.button_right);
        buttonDown = (ImageView) rootView.findViewById(R.id.button_down);
        buttonOk = (ImageView) rootView.findViewById(R.id.button_ok);
        menu = (ImageView) rootView.findViewById(R.id.menu);
        rButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        gButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        bButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // The top bar is hidden for this remote. Its field is kept only so it can be hidden here.
        topLayout.setVisibility(View.GONE);

        // Each key below is the same id that onClick later passes to pressKey, so the map key and
        // the view id must match for a button to send anything. numpad_buttton has no entry
        // because onClick handles it without sending.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, convertPronto("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 04CB"));
        irCodes.put(R.id.volup, convertPronto("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 04CD"));
        irCodes.put(R.id.chanel_up, convertPronto("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 04C7"));
        irCodes.put(R.id.chanel_down, convertPronto("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 04C8"));
        irCodes.put(R.id.mute, convertPronto("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 04CC"));
        irCodes.put(R.id.btn_av, convertPronto("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 04CC"));
        // Not every entry shares the same second header word, and convertPronto reads the carrier
        // from that word for each string separately. So each button can send on its own carrier
        // frequency.
        irCodes.put(R.id.chanel_list, convertPronto("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A6 0156 0055 0015 0E48"));
        irCodes.put(R.id.index, convertPronto("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));
        irCodes.put(R.id.btn_one, convertPronto("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 04CC"));
        irCodes.put(R.id.btn_two, convertPronto("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 04CC"));
        irCodes.put(R.id.btn_three, convertPronto("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 04CC"));
        irCodes.put(R.id.btn_four, convertPronto("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 04CC"));
        irCodes.put(R.id.btn_five, convertPronto("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 04CC"));
        irCodes.put(R.id.btn_six, convertPronto("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 04CC"));
        irCodes.put(R.id.btn_seven, convertPronto("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 04CC"));
        irCodes.put(R.id.btn_eight, convertPronto("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 04CC"));
        irCodes.put(R.id.btn_nine, convertPronto("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 04CC"));
        irCodes.put(R.id.btn_zero, convertPronto("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 04CC"));
        irCodes.put(R.id.power, convertPronto("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 04CC"));
        irCodes.put(R.id.menu, convertPronto("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 04CC"));
        irCodes.put(R.id.r_buttton, convertPronto("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.g_buttton, convertPronto("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.y_buttton, convertPronto("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.b_buttton, convertPronto("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.button_up, convertPronto("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 04CC"));
        irCodes.put(R.id.button_left, convertPronto("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 04CC"));
        irCodes.put(R.id.button_right, convertPronto("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 04CC"));
        irCodes.put(R.id.button_down, convertPronto("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 04CC"));
        irCodes.put(R.id.button_ok, convertPronto("0000 0070 0022 0002 014B 00A5 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 0014 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 003E 0014 065B 014B 0052 0014 0DEC"));

        // Every button uses this fragment as its listener, so all taps go through the single
        // switch in onClick.
        chanelUp.setOnClickListener(this);
        chanelDown.setOnClickListener(this);
        volUp.setOnClickListener(this);
        volDown.setOnClickListener(this);
        power.setOnClickListener(this);
        mute.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        chanelList.setOnClickListener(this);
        index.setOnClickListener(this);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnThree.setOnClickListener(this);
        btnFour.setOnClickListener(this);
        btnFive.setOnClickListener(this);
        btnSix.setOnClickListener(this);
        btnSeven.setOnClickListener(this);
        btnEight.setOnClickListener(this);
        btnNine.setOnClickListener(this);
        btnZero.setOnClickListener(this);
        buttonUp.setOnClickListener(this);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
        buttonDown.setOnClickListener(this);
        buttonOk.setOnClickListener(this);
        menu.setOnClickListener(this);
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        // Registered like the others, but onClick uses it to swap panels rather than to send a
        // code.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * The key argument is a view id. The method reverses convertPronto's format: the first comma
     * field is the carrier and the rest are the durations.
     */
    private void sendCode(int object) {
        try {
            // The emitter is checked on every tap, so a device without one never reaches the
            // parsing code.
            if (irManager.hasIrEmitter()) {
                // For an id with no entry, String.valueOf gives "null". parseInt then throws, and
                // the generic catch below handles it.
                String stringFrequency = String.valueOf(irCodes.get(object));
                // convertPronto ends its output with a comma. String.split drops trailing empty
                // strings, so the last element is the last duration and not an empty field.
                String[] arrayFrequency = stringFrequency.split(",");

                int frequency = Integer.parseInt(arrayFrequency[0]);
                // There is one slot per duration, which is length minus one because field 0 is the
                // carrier. If convertPronto returned its input unchanged, field 0 still holds
                // spaces and parseInt fails before this point.
                int[] pattern = new int[arrayFrequency.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(arrayFrequency[i + 1]);
                }
                irManager.transmit(frequency, pattern);
            } else {
                Log.e("LOG", "not supported options");
                // Only the first call while the flag is clear calls
                // errorHelper.show(). Repeated taps within the window are absorbed.
                if (!isBusy) {
                    isBusy = true;
                    errorHelper.show();
                }
                // A reset is posted on every call in this branch, even when the flag was already
                // set. The Handler binds to the calling thread's looper, which is the UI thread
                // when the call comes from onClick.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isBusy = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException ex) {
            // Both catch blocks do the same thing: they show the dialog and a long toast. This is
            // why pressKey's own catch rarely has anything left to handle.
            errorHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // This block catches NumberFormatException from a malformed or missing entry, along
            // with exceptions thrown by transmit itself.
            errorHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is refreshed on every call because pressKey and sendCode use it for system
        // services, preferences and toasts.
        context = getContext();
        // rootView is kept between calls, so inflation, initViews and creating the emitter happen
        // only once per fragment instance. Later calls return the same view tree with the same
        // listeners and codes.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // The emitter is created only after initViews. This order has no effect on the map,
            // but the emitter must exist before any tap.
            irManager = IrEmitter.create(context);
            // Any exception while querying the emitter or its carrier ranges is caught, so the
            // view is still returned.
            try {
                irManager.hasIrEmitter();
                if (irManager.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irManager.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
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
     * Turns a Pronto hex string into "carrier,d1,d2,...," where the carrier is in Hz and each
     * duration is in microseconds. sendCode later splits this on commas, so the two methods
     * must agree on the format. If parsing fails, the input comes back unchanged and sendCode then
     * rejects it when it parses numbers.
     */
    protected String convertPronto(String pattern) {
        try {
            // The list is copied into an ArrayList because Arrays.asList is fixed-size. The remove
            // and add calls below would throw UnsupportedOperationException on it, and the catch
            // would then return the raw pattern.
            List<String> outputList = new ArrayList<String>(Arrays.asList(pattern.split(" ")));
            // carrier freq
            outputList.remove(0);
            // The carrier word is parsed as hex. A word that is not hex throws, and the catch
            // returns the input unchanged.
            int carrier = Integer.parseInt(outputList.remove(0), 16);

            // wave lenghts
            outputList.remove(0);
            outputList.remove(0);
            for (int i = 0; i < outputList.size(); i++) {
                // Every remaining word is scaled by the period of the carrier, carrier * 0.241246.
                // For example, at 0x0070, 0x0020 = 32 becomes 865 and 0x0060 = 96 becomes 2594.
                outputList.set(i, Integer.toString((int) Math.round(Integer.parseInt(outputList.get(i), 16) * carrier * 0.241246)));
            }

            // The carrier is inserted at index 0 only after the loop, so it is never scaled like a
            // duration. It is also truncated by the cast, while the durations are rounded. For
            // example, 0x0070 = 112 gives 112 × 0.241246 = 27.019552, and 1000000 / 27.019552 ≈
            // 37010.2, which becomes 37010. A zero carrier divides by 0.0, which gives Infinity;
            // the cast turns that into Integer.MAX_VALUE instead of throwing.
            outputList.add(0, Integer.toString((int) (1000000 / (carrier * 0.241246))));
            // Each value is followed by a comma, so the string always ends in a trailing comma.
            // sendCode's split depends on that format.
            String output = "";
            for (String s : outputList) {
                output += s + ",";
            }

            return output;
        } catch (Exception ex) {
            // On any failure the Pronto text is returned as it was. It contains spaces instead of
            // commas, so sendCode's parseInt on field 0 throws, and the user sees the error dialog
            // and toast.
            return pattern;
        }
    }

    /**
     * Called only from onClick, with the id of the tapped view.
     */
    public void pressKey(int codeIr) {
        try {
            // sendCode handles its own failures. Vibration therefore still happens when no code
            // was sent, for example on a device without an emitter.
            sendCode(codeIr);
        } catch (Exception e) {
        }
        // START Perform Vibration
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator mVibratorManager = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // From API 26 the VibrationEffect one-shot is used. Older releases fall back to the
            // long-duration vibrate call. Both vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mVibratorManager.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                mVibratorManager.vibrate(100);
            }
        }
    }

    /**
     * Each sending case passes the id it matched, which is the same value as v.getId(). Ids not
     * listed here are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
            case R.id.voldown:
                pressKey(R.id.voldown);
                break;
            case R.id.volup:
                pressKey(R.id.volup);
                break;

            case R.id.power:
                pressKey(R.id.power);
                break;

            case R.id.menu:
                pressKey(R.id.menu);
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

            // This toggles between the arrow-key panel and the number panel without sending a
            // code.
            case R.id.numpad_buttton:
                // isShown is true only if the view and all its ancestors are visible and attached.
                // A hidden parent therefore sends control to the else branch.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The animations are static fields on another class. If they throw, the
                        // error is ignored, so the visibility change above still happens without
                        // animation.
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ignored) {
                    }

                    // The number panel is made visible after the animation calls, so it shows even
                    // if those calls failed.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // The arrow panel is restored and the number panel hidden before the
                    // animations run, so the final state does not depend on whether the animations
                    // work.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ignored) {
                    }
                }

                break;


        }
    }

    /**
     * These views are assigned only in initViews and stay null until onCreateView runs for the
     * first time.
     */
    LinearLayout topLayout;
    ImageView power, volDown, volUp, chanelUp, chanelDown, mute, btnAv, chanelList, index, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero;
    ImageView buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, menu, rButton, gButton, numpadButton, yButton, bButton;
    /**
     * This is the inflated layout, cached for the life of the fragment. onCreateView uses a null
     * check on it to decide whether to build the screen.
     */
    View rootView;

}
