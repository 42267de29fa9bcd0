/*
 * Shows a TV remote screen whose buttons send infrared codes through IrEmitter. When the view is
 * first created, bindViews looks up every button, converts a table of Pronto hex strings into
 * "frequency,pulse,..." strings keyed by view id, and registers this fragment as the click
 * listener for all of them. A click goes from onClick to onButtonPressed, which calls sendIrCode
 * to split the stored string back into a frequency and an int pattern for transmit, then vibrates
 * if the app preference allows it. The numpad button sends nothing and instead swaps the arrow-key
 * layout with the number-key layout.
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
 * Fields are filled once by bindViews and onCreateView and then shared by every click, so irCodes
 * and irTransmitter must be set before any button can send.
 */
public class IrRemoteFragment extends Fragment implements View.OnClickListener {
    ImageView btnPower;
    ImageView btnVolDown;
    ImageView btnVolUp;

    ImageView btnChannelUp;
    ImageView btnChannelDown;
    ImageView btnMute;
    ImageView btnAv;
    ImageView btnChannelList;
    ImageView btnIndex;

    ImageView btnOne;
    ImageView btnTwo;
    ImageView btnThree;
    ImageView btnFour;
    ImageView btnFive;
    ImageView btnSix;
    ImageView btnSeven;
    ImageView btnEight;
    ImageView btnNine;
    ImageView btnZero;
    LinearLayout topLayout;

    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;

    ImageView btnUp;
    ImageView btnLeft;
    ImageView btnRight;
    ImageView btnDown;
    ImageView btnOk;
    ImageView btnMenu;

    ImageView btnRed;
    ImageView btnGreen;
    ImageView btnNumpad;
    ImageView btnYellow;
    ImageView btnBlue;


    /**
     * Created in onCreateView right after bindViews; sendIrCode depends on it, and if it were
     * still null a press would end in the NullPointerException branch there.
     */
    IrEmitter irTransmitter;
    /**
     * Raw map from a button's view id to the comma string made by parseIrPattern; the numpad id is
     * the only button id without an entry.
     */
    SparseArray irCodes;
    Context appContext;

    /**
     * Set when the no-emitter dialog is shown and cleared by a delayed task, so a burst of presses
     * does not open a dialog for each one.
     */
    boolean errorShown = false;
    /**
     * Kept across view re-creation so that onCreateView inflates and binds only once per fragment
     * instance.
     */
    View rootView;

    ExitDialog errorReporter;

    /**
     * Needs rootView already inflated, since every lookup goes through it. It also builds the
     * dialog from the current activity, hides the top layout, fills irCodes and attaches the
     * listeners, so a second call would rebuild all of that from scratch.
     */
    private void bindViews() {
        errorReporter = new ExitDialog(getActivity());

        btnPower = (ImageView) rootView.findViewById(R.id.power);
        btnVolDown = (ImageView) rootView.findViewById(R.id.voldown);
        btnVolUp = (ImageView) rootView.findViewById(R.id.volup);

        btnChannelUp = (ImageView) rootView.findViewById(R.id.chanel_up);
        btnChannelDown = (ImageView) rootView.findViewById(R.id.chanel_down);
        btnMute = (ImageView) rootView.findViewById(R.id.mute);
        btnAv = (ImageView) rootView.findViewById(R.id.btn_av);
        btnChannelList = (ImageView) rootView.findViewById(R.id.chanel_list);
        btnIndex = (ImageView) rootView.findViewById(R.id.index);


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

        btnUp = (ImageView) rootView.findViewById(R.id.button_up);
        btnLeft = (ImageView) rootView.findViewById(R.id.button_left);
        btnRight = (ImageView) rootView.findViewById(R.id.button_right);
        btnDown = (ImageView) rootView.findViewById(R.id.button_down);
        btnOk = (ImageView) rootView.findViewById(R.id.button_ok);
        btnMenu = (ImageView) rootView.findViewById(R.id.menu);

        btnRed = (ImageView) rootView.findViewById(R.id.r_buttton);
        btnGreen = (ImageView) rootView.findViewById(R.id.g_buttton);
        btnNumpad = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        btnYellow = (ImageView) rootView.findViewById(R.id.y_buttton);
        btnBlue = (ImageView) rootView.findViewById(R.id.b_buttton);
        // Hidden for this remote; no other method in this class makes it visible again.
        topLayout.setVisibility(View.GONE);

        // Each code is converted once here rather than on every press; a string that fails to
        // parse is stored unchanged and only fails later, in sendIrCode.
        irCodes = new SparseArray();

        //=================================power
        irCodes.put(R.id.power, parseIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0CC8"));
        //=================================voldown
        irCodes.put(R.id.voldown, parseIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));
        //=================================volup
        irCodes.put(R.id.volup, parseIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));

        //=================================chanel_up
        irCodes.put(R.id.chanel_up, parseIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        //=================================chanel_down
        irCodes.put(R.id.chanel_down, parseIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        //=================================mute
        irCodes.put(R.id.mute, parseIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0CA8"));
        //=================================btn_av
        irCodes.put(R.id.btn_av, parseIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0CC8"));
        //=================================chanel_list
        irCodes.put(R.id.chanel_list, parseIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A6 0156 0055 0015 0E48"));
        //=================================index
        irCodes.put(R.id.index, parseIrPattern("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));
        //=================================1
        irCodes.put(R.id.btn_one, parseIrPattern("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        //=================================2
        irCodes.put(R.id.btn_two, parseIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0CC8"));
        //=================================3
        irCodes.put(R.id.btn_three, parseIrPattern("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA8"));
        //=================================4
        irCodes.put(R.id.btn_four, parseIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0CC8"));
        //=================================5
        irCodes.put(R.id.btn_five, parseIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0CA8"));
        //=================================6
        irCodes.put(R.id.btn_six, parseIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0CC8"));
        //=================================7
        irCodes.put(R.id.btn_seven, parseIrPattern("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA8"));
        //=================================8
        irCodes.put(R.id.btn_eight, parseIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0CC8"));
        //=================================9
        irCodes.put(R.id.btn_nine, parseIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0CA8"));
        //=================================0
        irCodes.put(R.id.btn_zero, parseIrPattern("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));

        //=================================red
        irCodes.put(R.id.r_buttton, parseIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        //=================================green
        irCodes.put(R.id.g_buttton, parseIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        //=================================yellow
        irCodes.put(R.id.y_buttton, parseIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));

        //=================================blue
        irCodes.put(R.id.b_buttton, parseIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));


        //=================================up
        irCodes.put(R.id.button_up, parseIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0040 0CC8"));
        //=================================left
        irCodes.put(R.id.button_left, parseIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0040 0CC8"));
        //=================================right
        irCodes.put(R.id.button_right, parseIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0040 0020 0020 0CC8"));
        //=================================down
        irCodes.put(R.id.button_down, parseIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0040 0040 0020 0CA8"));
        //=================================ok
        irCodes.put(R.id.button_ok, parseIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0020 0020 0CA8"));

        //=================================menu
        irCodes.put(R.id.menu, parseIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0040 0CC8"));


        // Every button, including numpad, routes to onClick; numpad is the only one registered
        // here with no stored IR code.
        btnPower.setOnClickListener(this);
        btnVolDown.setOnClickListener(this);
        btnVolUp.setOnClickListener(this);
        btnChannelUp.setOnClickListener(this);
        btnChannelDown.setOnClickListener(this);
        btnMute.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        btnChannelList.setOnClickListener(this);
        btnIndex.setOnClickListener(this);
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
        btnUp.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        btnDown.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        btnMenu.setOnClickListener(this);
        btnRed.setOnClickListener(this);
        btnGreen.setOnClickListener(this);
        btnNumpad.setOnClickListener(this);
        btnYellow.setOnClickListener(this);
        btnBlue.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The activity serves as the context for system services, preferences, toasts and the
        // emitter.
        appContext = this.getActivity();
        // On a later call the cached view is returned as it is, keeping the listeners and codes
        // bound the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            bindViews();
            ConsumerIrManager irManager = (ConsumerIrManager) appContext.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Any exception from probing the emitter is swallowed below, so the screen still
            // appears on devices without one; sendIrCode checks for the emitter again on each
            // press.
            irTransmitter = IrEmitter.create(appContext);
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int minRate = range.getMinFrequency();
                        int maxRate = range.getMaxFrequency();

                    }
                }

            } catch (Exception e) {

            }

        }
        return rootView;
    }

    // Converts a Pronto hex code into a comma-separated "frequency,pulse,pulse,..." list.
    protected String parseIrPattern(String irCodeReal) {
        // Stays 0 only when parsing fails before the second word is read.
        int hz = 0;
        try {
            // Words must be separated by single spaces; a double space yields an empty word and
            // the parseInt below throws.
            List<String> dump = new ArrayList<String>(Arrays.asList(irCodeReal.split(" ")));
            //drop the leading format word
            dump.remove(0);
            // The second word, read as hex, is the multiplier that sets both the output frequency
            // and every duration.
            hz = Integer.parseInt(dump.remove(0), 16);
            //skip the two burst-pair counts
            dump.remove(0);
            // The counts are not used to split the sequence, so every word after the fourth is
            // converted as a duration whatever the counts say, and codes with both count words
            // non-zero send all their pairs in one pattern.
            dump.remove(0);
            int i = 0;
            // Converts the list in place, so by the end dump holds only decimal duration values.
            while (i < dump.size()) {
                int number = Integer.parseInt(dump.get(i), 16);
                // Every pulse is scaled by the carrier period, hz * 0.241246 microseconds. For
                // example, at "0073", "0020" (32) becomes 888 and "0CC8" (3272) becomes 90776.
                dump.set(i, Integer.toString((int) Math.round(number * hz * 0.241246)));
                i++;
            }
            //add the HZ rate
            dump.add(0, Integer.toString((int) (1000000 / (hz * 0.241246))));
            // The result has a trailing comma, such as "36044,888,888,...,". String.split drops
            // the final empty field, so sendIrCode sees only the frequency and the pulses.
            irCodeReal = "";
            for (String code : dump) {
                irCodeReal = irCodeReal + code + ",";
            }
        } catch (Exception ex) {

        }
        // On any exception the method returns irCodeReal as it was at that moment, which is the
        // original Pronto text, because it is only overwritten after all parsing has finished.
        return irCodeReal;
    }

    /**
     * Exceptions from sending are ignored here, so the vibration below still runs even when
     * transmission fails.
     */
    public void onButtonPressed(int btnID) {
        try {
            sendIrCode(btnID);
        } catch (Exception ex) {

        }

        // Vibrates for 100 ms on each press when the preference is on; API 26 and later take a
        // VibrationEffect, older versions take the duration directly.
        if (AppPrefs.getInstance(appContext).isVibrationOn()) {
            Vibrator v = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each IR case passes its own view id, which is also its key in irCodes; ids with no case
        // fall to default and do nothing.
        switch (v.getId()) {
            case R.id.power:
                onButtonPressed(R.id.power);
                break;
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
            case R.id.index:
                onButtonPressed(R.id.index);
                break;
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
            case R.id.r_buttton:
                onButtonPressed(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                onButtonPressed(R.id.g_buttton);
                break;
            case R.id.numpad_buttton:

                // isShown is true only when the layout and all its parents are visible, so the
                // first press hides the arrow keys and shows the numbers, and the next press
                // reverses it.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // Animation failures are ignored so that the visibility changes around this
                    // block still take effect.
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {

                    }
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
                onButtonPressed(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                onButtonPressed(R.id.b_buttton);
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

            default:
                break;
        }

    }

    /**
     * Splits the stored string back into its first field, the frequency in hertz, and the
     * remaining fields, which become the pulse pattern.
     */
    private void sendIrCode(int code) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // irCodes.get returns null for an id with no entry, and String.valueOf then gives
                // the text null; parsing that throws and lands in the generic catch below.
                String dump = String.valueOf(irCodes.get(code));
                String[] dump2 = dump.split(",");
                // One slot fewer than the fields, since field 0 is the frequency; with
                // "36044,888,888," the pattern is {888, 888}.
                int[] pattern = new int[dump2.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(dump2[i + 1]);
                }
                irTransmitter.transmit(Integer.parseInt(dump2[0]), pattern);
            } else {
                Log.e("LOG", "not supported options");
                // Only the first press that finds the flag clear opens the dialog; later presses
                // stay silent until a reset has run.
                if (!errorShown) {
                    errorShown = true;
                    errorReporter.show();
                }
                // new Handler() binds to the calling thread's looper, the main thread when called
                // from onClick. Every press posts its own reset 1000 ms later, so the dialog can
                // open again once any earlier reset has run.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        errorShown = false;
                    }
                }, 1000L);
            }
        } catch (NullPointerException ex) {
            // Both catches show the dialog and a toast in the same way; a null emitter reaches
            // this branch, while an unparsable code string reaches the next one.
            errorReporter.show();
            Toast.makeText(appContext, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            errorReporter.show();
            Toast.makeText(appContext, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

}
