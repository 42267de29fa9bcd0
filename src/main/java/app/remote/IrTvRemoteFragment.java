/*
 * Drives a TV infrared remote screen. On first view creation it inflates one layout, binds its
 * button views, and fills a table that maps each button's view id to a transmit string built from
 * a Pronto hex code. A tap reaches onClick, which passes the tapped view's id to pressButton.
 * pressButton calls sendIrCode, which looks up the string by that same id, splits it into a
 * carrier frequency and a duration pattern, and hands both to the IR emitter, then vibrates if
 * that preference is on. When the device reports no emitter, an error dialog is shown at most once
 * per cooldown window, and the numpad button sends nothing but swaps the arrow pad for the number
 * pad.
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
 * The fragment is its own click listener for every remote button, so the view id is the one key
 * shared by the onClick switch and the irCodes table.
 */
public class IrTvRemoteFragment extends  Fragment implements View.OnClickListener {
    /**
     * Inflated once and kept across onCreateView calls; initViews looks up every view under it, so
     * it must be set before that call.
     */
    View rootView;
    /**
     * sendIrCode asks this emitter on every press whether hardware exists before transmitting.
     */
    IrEmitter irEmitter;
    /**
     * Raw map from a button's view id to the comma-separated string made by convertIrCode, with
     * the frequency first and the durations after it; numpad_buttton has no entry because it never
     * transmits.
     */
    SparseArray irCodes;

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
    ImageView powerButton;
    ImageView volDownButton,powerOffButton;
    LinearLayout topLayout;
    /**
     * Re-read from getActivity on every onCreateView and used for the emitter, system services,
     * preferences and toasts.
     */
    Context context;
    /**
     * Dialog shown when sending fails or no emitter exists; it is built once in initViews, so
     * sendIrCode can show it without creating it.
     */
    ExitDialog errorNotifier;
    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonOk;
    ImageView menuButton;
    ImageView redButton;
    ImageView greenButton;
    ImageView numpadButton;
    ImageView yellowButton;
    ImageView blueButton;
    /**
     * Arrow pad container; it and numbersLayout are shown one at a time, swapped by the numpad
     * button in onClick.
     */
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;


    /**
     * Inflates and wires the view only the first time; later calls return the cached rootView, so
     * initViews and the code table are not rebuilt, while context is still refreshed from the
     * current activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context=getActivity();
        if (rootView == null) {

            // Inflation has to come before initViews, which finds every button under rootView.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            initViews();

            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);

            // The emitter is created after the views are bound; sendIrCode reads this field on
            // every press.
            irEmitter = IrEmitter.create(context);

                // Any exception while querying the emitter is caught and dropped, so the inflated
                // view is still returned when the IR service gives trouble.
                try {
                    irEmitter.hasIrEmitter();
                    if (irEmitter.hasIrEmitter()) {
                        for (ConsumerIrManager.CarrierFrequencyRange range : irEmitter.getCarrierFrequencies()) {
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
     * Binds the layout's views, builds the view-id-to-code table and registers this fragment as
     * the click listener. It assumes rootView is inflated and that every id exists in that layout;
     * a missing view would make its setOnClickListener call below throw.
     */
    private void initViews() {

        errorNotifier=new ExitDialog(getActivity());
        powerButton = (ImageView) rootView.findViewById(R.id.power);
        powerOffButton = (ImageView) rootView.findViewById(R.id.power_off);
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
        topLayout=(LinearLayout) rootView.findViewById(R.id.top_layout);
        upDownLayout=(RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout=(RelativeLayout) rootView.findViewById(R.id.numbers_layout);
        buttonUp=(ImageView) rootView.findViewById(R.id.button_up);
        buttonLeft=(ImageView) rootView.findViewById(R.id.button_left);
        buttonRight=(ImageView) rootView.findViewById(R.id.button_right);
        buttonDown=(ImageView) rootView.findViewById(R.id.button_down);
        buttonOk=(ImageView) rootView.findViewById(R.id.button_ok);
        menuButton=(ImageView) rootView.findViewById(R.id.menu);
        redButton=(ImageView) rootView.findViewById(R.id.r_buttton);
        greenButton=(ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton=(ImageView) rootView.findViewById(R.id.numpad_buttton);
        yellowButton=(ImageView) rootView.findViewById(R.id.y_buttton);
        blueButton=(ImageView) rootView.findViewById(R.id.b_buttton);


        // GONE removes the top row from layout entirely rather than leaving an empty gap.
        topLayout.setVisibility(View.GONE);

        // Each entry is converted once here, so a tap only splits and parses the stored string.
        // Keys are the same view ids that onClick passes to pressButton. If a conversion fails,
        // convertIrCode stores the original space-separated text; pressing that button then fails
        // to parse in sendIrCode and shows the dialog and toast.
        irCodes= new SparseArray();
        String str = convertIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 06F5 0155 0055 0016 0E44");
        irCodes.put(R.id.voldown, str);
        str = convertIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 06F5 0155 0055 0016 06F5");
        irCodes.put(R.id.volup, str);
        str = convertIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 06F5 0156 0055 0016 06F5");
        irCodes.put(R.id.chanel_up, str);
        str = convertIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 06F5 0155 0055 0016 06F5");
        irCodes.put(R.id.chanel_down, str);
        str = convertIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 06F5 0155 0055 0016 0E44");
        irCodes.put(R.id.mute, str);
        str = convertIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 06F7 0156 0055 0016 06F7");
        irCodes.put(R.id.btn_av, str);
        str = convertIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0055 0015 0E40");
        irCodes.put(R.id.chanel_list, str);
        str = convertIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 06F6 0156 0055 0015 0E46");
        irCodes.put(R.id.index, str);
        str = convertIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 06F6 0155 0055 0016 0E45");
        irCodes.put(R.id.btn_one, str);
        str = convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 06F5 0155 0055 0016 0E42");
        irCodes.put(R.id.btn_two, str);
        str = convertIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 06F6 0156 0055 0015 0E46");
        irCodes.put(R.id.btn_three, str);
        str = convertIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 06F6 0156 0055 0016 0E46");
        irCodes.put(R.id.btn_four, str);
        str = convertIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 06F6 0156 0055 0016 0E45");
        irCodes.put(R.id.btn_five, str);
        str = convertIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 06F5 0155 0055 0016 0E44");
        irCodes.put(R.id.btn_six, str);
        str = convertIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 06F6 0156 0055 0016 0E45");
        irCodes.put(R.id.btn_seven, str);
        str = convertIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 06F8 0156 0055 0016 06F8");
        irCodes.put(R.id.btn_eight, str);
        str = convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 06F5 0155 0054 0016 0E43");
        irCodes.put(R.id.btn_nine, str);
        str = convertIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 06F8 0156 0055 0016 0E49");
        irCodes.put(R.id.btn_zero, str);
        str = convertIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 06F6 0156 0055 0016 06F6");
        irCodes.put(R.id.power, str);
        str = convertIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 06F7 0156 0055 0016 06F7");
        irCodes.put(R.id.power_off, str);
        str = convertIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 06F8 0156 0055 0016 0E47");
        irCodes.put(R.id.menu, str);
        str = convertIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0055 0015 0E40");
        irCodes.put(R.id.r_buttton, str);
        str = convertIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0055 0015 0E40");
        irCodes.put(R.id.g_buttton, str);
        str = convertIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0055 0015 0E40");
        irCodes.put(R.id.y_buttton, str);
        str = convertIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0056 0015 0E40");
        irCodes.put(R.id.b_buttton, str);
        str = convertIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 06F4 0155 0055 0016 06F4");
        irCodes.put(R.id.button_up, str);
        str = convertIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06F6 0157 0055 0016 06F6");
        irCodes.put(R.id.button_left, str);
        str = convertIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06F7 0156 0055 0016 0E47");
        irCodes.put(R.id.button_right, str);
        str = convertIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06F6 0156 0055 0016 0E45");
        irCodes.put(R.id.button_down, str);
        str = convertIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 06F5 0155 0055 0016 06F5");
        irCodes.put(R.id.button_ok, str);

        // power_off is forced visible, so both power buttons appear whatever the layout's default
        // visibility is.
        powerOffButton.setVisibility(View.VISIBLE);
        // Every listener is this fragment. Adding a button means binding it above, adding an
        // irCodes entry under its view id, and adding a case in onClick.
        powerButton.setOnClickListener(this);
        powerOffButton.setOnClickListener(this);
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
        buttonUp.setOnClickListener(this);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
        buttonDown.setOnClickListener(this);
        buttonOk.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        // numpad_buttton is registered like the others, but onClick handles it by swapping layouts
        // instead of calling pressButton.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);


    }


    /**
     * Transmits the stored code for a view id, or shows the error dialog when no emitter is
     * reported. Failures of any kind are caught here: a missing or unparsable entry shows the
     * dialog and a long toast instead of propagating to pressButton.
     */
    private void sendIrCode(int codeId) {
        try {
            boolean hasIrEmitter = irEmitter.hasIrEmitter();
            if (hasIrEmitter) {

                // This is the Object overload of String.valueOf, so a missing key yields the text
                // "null", which fails in parseInt below and lands in the generic catch.
                String irCode = String.valueOf(irCodes.get(codeId));

                // convertIrCode leaves a trailing comma, and split drops the trailing empty
                // string, so "41451,416,832," gives parts of exactly three entries.
                String[] parts = irCode.split(",");

                // The first element is the frequency, so the pattern has one slot fewer than
                // parts; in the example above it holds 416 and 832.
                int[] pattern = new int[parts.length - 1];

                for (int loop = 0; loop < pattern.length; loop++) {
                    int i = Integer.parseInt(parts[loop + 1]);
                    pattern[loop] = i;
                }
                // parts[0] goes as the frequency and the rest as the pattern, in the order
                // convertIrCode produced them.
                irEmitter.transmit(Integer.parseInt(parts[0]), pattern);
            } else {
                Log.e("LOG","not supported options");
                // isCooldown limits the dialog: only the first tap in a window shows it, and later
                // taps in that window only log.
                if(!isCooldown) {
                    isCooldown = true;
                    errorNotifier.show();
                }
                // A reset is posted on every such tap, not just the one that showed the dialog.
                // For taps at 0 ms and 600 ms, the dialog shows at 0 and the flag clears at 1000
                // ms, so a tap at 1100 ms shows it again. The Handler binds to the calling
                // thread's looper, which is the main thread when reached from onClick.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isCooldown = false;
                    }
                }, 1000);

            }
        } catch (NullPointerException npe) {
            // Both catch branches do the same thing: show the dialog and a long toast with a
            // generic error message.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Shared between sendIrCode and the delayed reset; both run on the main thread when taps come
     * from onClick.
     */
    boolean isCooldown=false;

    // Turns a Pronto hex code into "frequency,duration,duration,..."
    protected String convertIrCode(String pronto){
        // Starts as the input, so any parsing failure, which is caught below, returns the
        // untouched space-separated text.
        String result=pronto;
        try {

            // Splitting on a single space means a doubled space creates an empty token, which then
            // fails in parseInt.
            String[] ss=pronto.split(" ");
            final List str = new ArrayList(Arrays.asList(ss));
            // Four header words are consumed in turn: the first is dropped, the second is kept as
            // the frequency word, and the third and fourth are dropped, so the loop below sees
            // only timing words.
            str.remove(0);
            int freq=  Integer.parseInt((String)str.remove(0),16);
            str.remove(0);
            str.remove(0);

            // Each timing word is parsed as hex and multiplied by 26, so word 0010 (16) becomes
            // 416. The list is changed in place, so the values keep their original order.
            for (int i = 0; i < str.size(); i++) {
                String hex =  (String) str.get(i);
                int value = Integer.parseInt(hex, 16);
                str.set(i, Integer.toString(value * 26));
            }


            // The frequency goes first in the list. For a word of 0064 (100), 100 × 0.241246 =
            // 24.1246 and 1000000 / 24.1246 ≈ 41451.2, which the int cast truncates to 41451. A
            // zero word divides by 0.0, giving Infinity, which the cast turns into
            // Integer.MAX_VALUE.
            str.add(0,Integer.toString((int) (1000000/(freq*0.241246))));
            // Every value, the last included, is followed by a comma, so the output ends with one;
            // sendIrCode relies on split dropping the empty tail.
            result="";
            for (Object s : str) {
                result+=s+",";
            }

        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Sends the code, then vibrates if the vibration preference is on. The vibration happens
     * whether or not the send worked, because sendIrCode handles its own errors and this try block
     * swallows anything left.
     */
    public void pressButton(int id) {
        try {
            sendIrCode(id);
        } catch (Exception e) {
        }

        if(AppPrefs.getInstance(context).isVibrationOn()){
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists from API 26; both branches buzz for 100 ms, and older devices
            // use the plain millisecond overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }

    /**
     * Each code button passes its own view id, which is also its irCodes key. A button that is in
     * the layout and the listener list but missing from this switch does nothing when tapped.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
            case R.id.power:
                pressButton(R.id.power);
                break;
            case R.id.power_off:
                pressButton(R.id.power_off);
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
            case R.id.button_up:
                pressButton(R.id.button_up);
                break;
            case R.id.button_ok:
                pressButton(R.id.button_ok);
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
            case R.id.menu:
                pressButton(R.id.menu);
                break;
            case R.id.numpad_buttton:
                // isShown is true only if the view and all its ancestors are visible. The first
                // tap hides the arrow pad and shows the numbers, and the next tap reverses it.
                if(upDownLayout.isShown()){
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The fade animations are static fields of the brand selection screen
                        // class. Any exception from them is dropped, so the visibility change
                        // still takes effect.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    }catch(Exception e){}
                    numbersLayout.setVisibility(View.VISIBLE);
                }else {
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    // In this branch both visibilities are switched before the animations are
                    // attached; an exception here likewise leaves the new visibilities in place.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);

                    }catch(Exception e){}
                }

                break;
        }
    }

}
