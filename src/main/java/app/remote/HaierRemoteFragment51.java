/*
 * Turns a screen of image buttons into an infrared TV remote. When the view is first built,
 * initViews finds each button and converts a hex code string per button into a comma-separated
 * "frequency,duration,duration,..." string. It stores that string in irCodes under the button's
 * view id and makes this fragment the click listener for every button. A click goes onClick, then
 * pressButton, then sendIrCode, which parses the stored string back into a carrier frequency and
 * an int pattern and passes them to IrEmitter.transmit; pressButton then vibrates if the
 * preference is on. The numpad button sends nothing and instead swaps which of two button layouts
 * is visible.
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
 * Holds the inflated view, the button-id-to-code table and the emitter for the life of the
 * fragment instance, so the codes are converted only once even if the view is requested again.
 */
public class HaierRemoteFragment51 extends Fragment implements View.OnClickListener {
    LinearLayout topLayout;
    View rootView;

    /**
     * Raw SparseArray keyed by button view id; each value is the String built by convertPronto,
     * which is only read back through String.valueOf in sendIrCode.
     */
    SparseArray irCodes;
    /**
     * Created once in onCreateView; sendIrCode asks it on every press whether an emitter exists
     * before transmitting.
     */
    IrEmitter irTransmitter;

    /**
     * The numpad button is the only one with no code in irCodes; onClick handles it as a layout
     * toggle rather than a send.
     */
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton, muteButton, avButton,
            channelListButton, indexButton, oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton,
            sevenButton, eightButton, nineButton, zeroButton, upButton, leftButton, rightButton, downButton, okButton,
            menuButton, rButton, gButton, numpadButton, yButton, bButton;
    /**
     * Two overlapping button groups; the numpad button keeps one visible and the other gone.
     */
    RelativeLayout upDownLayout, numbersLayout;

    /**
     * Shown when the device has no emitter or a send fails; built in initViews, so a press before
     * initViews has run would fail on it.
     */
    ExitDialog errorHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, even when the cached view is reused, because pressButton and
        // the error toast read this field.
        context = getContext();
        // Inflating and wiring happen only on the first call; later calls return the same view
        // with its listeners and codes already in place.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            this.initViews();
            final ConsumerIrManager mCIR = (ConsumerIrManager)context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // The emitter is created even if the service lookup above returns null, so sendIrCode
            // can still ask it whether hardware exists.
            this.irTransmitter = IrEmitter.create(context);
            // Any exception while querying the emitter here is swallowed, so a device without IR
            // support still gets a working screen that reports the problem only on a button press.
            try {
                this.irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int f1 = range.getMinFrequency();
                        int f2 = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return rootView;
    }

    /**
     * Must run after rootView is inflated, since every lookup goes through it and a missing id
     * would leave a null field that fails at setOnClickListener.
     */
    private void initViews() {
        this.errorHandler = new ExitDialog(getActivity());
        this.powerButton = (ImageView) this.rootView.findViewById(R.id.power);
        this.volDownButton = (ImageView) this.rootView.findViewById(R.id.voldown);
        this.volUpButton = (ImageView) this.rootView.findViewById(R.id.volup);
        this.channelUpButton = (ImageView) this.rootView.findViewById(R.id.chanel_up);
        this.channelDownButton = (ImageView) this.rootView.findViewById(R.id.chanel_down);
        this.muteButton = (ImageView) this.rootView.findViewById(R.id.mute);
        this.avButton = (ImageView) this.rootView.findViewById(R.id.btn_av);
        this.channelListButton = (ImageView) this.rootView.findViewById(R.id.chanel_list);
        this.indexButton = (ImageView) this.rootView.findViewById(R.id.index);
        this.oneButton = (ImageView) this.rootView.findViewById(R.id.btn_one);
        this.twoButton = (ImageView) this.rootView.findViewById(R.id.btn_two);
        this.threeButton = (ImageView) this.rootView.findViewById(R.id.btn_three);
        this.fourButton = (ImageView) this.rootView.findViewById(R.id.btn_four);
        this.fiveButton = (ImageView) this.rootView.findViewById(R.id.btn_five);
        this.sixButton = (ImageView) this.rootView.findViewById(R.id.btn_six);
        this.sevenButton = (ImageView) this.rootView.findViewById(R.id.btn_seven);
        this.eightButton = (ImageView) this.rootView.findViewById(R.id.btn_eight);
        this.nineButton = (ImageView) this.rootView.findViewById(R.id.btn_nine);
        this.zeroButton = (ImageView) this.rootView.findViewById(R.id.btn_zero);
        this.topLayout = (LinearLayout) this.rootView.findViewById(R.id.top_layout);
       this.upDownLayout = (RelativeLayout) this.rootView.findViewById(R.id.buttons_layout_up_down);
        this.numbersLayout = (RelativeLayout) this.rootView.findViewById(R.id.numbers_layout);

        this.upButton = (ImageView) this.rootView.findViewById(R.id.button_up);
        this.leftButton = (ImageView) this.rootView.findViewById(R.id.button_left);
        this.rightButton = (ImageView) this.rootView.findViewById(R.id.button_right);
        this.downButton = (ImageView) this.rootView.findViewById(R.id.button_down);
        this.okButton = (ImageView) this.rootView.findViewById(R.id.button_ok);
        this.menuButton = (ImageView) this.rootView.findViewById(R.id.menu);
        this.rButton = (ImageView) this.rootView.findViewById(R.id.r_buttton);
        this.gButton = (ImageView) this.rootView.findViewById(R.id.g_buttton);
        this.numpadButton = (ImageView) this.rootView.findViewById(R.id.numpad_buttton);
        this.yButton = (ImageView) this.rootView.findViewById(R.id.y_buttton);
        this.bButton = (ImageView) this.rootView.findViewById(R.id.b_buttton);
        // The top bar is hidden on this remote; its view is looked up only so that it can be
        // hidden.
        this.topLayout.setVisibility(View.GONE);
        // Filled eagerly so that every press only has to parse a short decimal string, not redo
        // the hex conversion.
        this.irCodes = new SparseArray();
        // Every entry follows one pattern: the key is the same view id the button reports in
        // onClick, so the id used in put, in findViewById and in the switch must stay identical
        // for a button to send.
        this.irCodes.put(R.id.voldown, convertPronto("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4D"));
        this.irCodes.put(R.id.volup, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        this.irCodes.put(R.id.chanel_up, convertPronto("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        this.irCodes.put(R.id.chanel_down, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4E"));
        this.irCodes.put(R.id.mute, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        this.irCodes.put(R.id.btn_av, convertPronto("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 05F7 015B 0057 0016 0E6C"));
        this.irCodes.put(R.id.chanel_list, convertPronto("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        this.irCodes.put(R.id.index, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4D"));
        this.irCodes.put(R.id.btn_one, convertPronto("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        this.irCodes.put(R.id.btn_two, convertPronto("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        this.irCodes.put(R.id.btn_three, convertPronto("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4D"));
        this.irCodes.put(R.id.btn_four, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        this.irCodes.put(R.id.btn_five, convertPronto("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4D"));
        this.irCodes.put(R.id.btn_six, convertPronto("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        this.irCodes.put(R.id.btn_seven,convertPronto("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FC 0156 0055 0015 0E4E"));
        this.irCodes.put(R.id.btn_eight, convertPronto("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        this.irCodes.put(R.id.btn_nine, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4D"));
        this.irCodes.put(R.id.btn_zero, convertPronto("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        // If a string here were malformed, convertPronto would store it unchanged and the parse in
        // sendIrCode would then fail, showing the error dialog and toast on every press of that
        // button.
        this.irCodes.put(R.id.power, convertPronto("0000 006D 0000 0024 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 04D8"));
        this.irCodes.put(R.id.menu, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4D"));
        this.irCodes.put(R.id.r_buttton, convertPronto("0000 006D 0000 0024 0157 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0157 0055 0015 04D8"));
        this.irCodes.put(R.id.g_buttton, convertPronto("0000 006D 0000 0024 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 04D8"));
        this.irCodes.put(R.id.y_buttton, convertPronto("0000 006D 0000 0024 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 04D8"));
        this.irCodes.put(R.id.b_buttton, convertPronto("0000 006D 0000 0024 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 04D8"));
        this.irCodes.put(R.id.button_up, convertPronto("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FE 0156 0055 0015 0E4D"));
        this.irCodes.put(R.id.button_left, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4D"));
        this.irCodes.put(R.id.button_right, convertPronto("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        this.irCodes.put(R.id.button_down, convertPronto("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4D"));
        this.irCodes.put(R.id.button_ok, convertPronto("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        // The fragment is the single listener for every button, and onClick tells them apart by
        // view id.
        this.powerButton.setOnClickListener(this);
        this.volDownButton.setOnClickListener(this);
        this.volUpButton.setOnClickListener(this);
        this.channelUpButton.setOnClickListener(this);
        this.channelDownButton.setOnClickListener(this);
        this.muteButton.setOnClickListener(this);
        this.avButton.setOnClickListener(this);
        this.channelListButton.setOnClickListener(this);
        this.indexButton.setOnClickListener(this);
        this.oneButton.setOnClickListener(this);
        this.twoButton.setOnClickListener(this);
        this.threeButton.setOnClickListener(this);
        this.fourButton.setOnClickListener(this);
        this.fiveButton.setOnClickListener(this);
        this.sixButton.setOnClickListener(this);
        this.sevenButton.setOnClickListener(this);
        this.eightButton.setOnClickListener(this);
        this.nineButton.setOnClickListener(this);
        this.zeroButton.setOnClickListener(this);
        this.upButton.setOnClickListener(this);
        this.leftButton.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
        this.downButton.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
        this.menuButton.setOnClickListener(this);
        this.rButton.setOnClickListener(this);
        this.gButton.setOnClickListener(this);
        // Registered like the others, but onClick routes it to the layout toggle, not to
        // pressButton.
        this.numpadButton.setOnClickListener(this);
        this.yButton.setOnClickListener(this);
        this.bButton.setOnClickListener(this);
    }

    /**
     * The key is a view id; sendIrCode looks up that id's converted string, splits it, and
     * transmits the first number as the frequency and the rest as the pattern.
     */
    private void sendIrCode(int key) {
        try {
            // Checked on every press rather than cached, so emitter availability is always read at
            // send time.
            if (this.irTransmitter.hasIrEmitter()) {
                // For an id with no entry, get returns null and String.valueOf turns it into the
                // text "null"; the parse below then throws and the error path runs.
                String irPattern = String.valueOf(this.irCodes.get(key));
                // convertPronto leaves a trailing comma, and String.split drops trailing empty
                // strings, so no empty last element is parsed.
                String[] irData = irPattern.split(",");
                // The first field is the carrier frequency that convertPronto computed; for
                // example "41451,546,546," gives 41451.
                int frequency = Integer.parseInt(irData[0]);
                // One slot fewer than the fields because the frequency is removed; with
                // "41451,546,546," the pattern is {546, 546}.
                int[] pattern = new int[irData.length-1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(irData[i + 1]);
                }
                // The pattern alternates on and off durations starting with on, in the units
                // produced by convertPronto's multiplier.
                this.irTransmitter.transmit(frequency, pattern);
            } else {
                // With no emitter present, the dialog is shown at most once per second however
                // fast the user taps.
                Log.e("LOG", "not supported options");
                // Only the first press in a burst shows the dialog; later presses within the
                // window just schedule another reset.
                if (!errorShown) {
                    errorShown = true;
                    errorHandler.show();
                }
                // A new Handler is posted on every emitter-less press, so errorShown goes back to
                // false one second after each such press. A quicker second tap can reset it early
                // from the earlier press's timer.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorShown = false;
                    }
                }, 1000);
            }
        }catch (NullPointerException e){
            // Parse failures, a missing code and emitter errors all end here or in the next catch,
            // showing both the dialog and a toast, with no once-per-second limit.
            errorHandler.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
        catch (Exception e) {
            errorHandler.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Set in onCreateView; pressButton and the toasts use it, so clicks are only expected after
     * the view has been created.
     */
    Context context;
    /**
     * Guards against stacking dialogs when there is no emitter; only sendIrCode sets and clears
     * it.
     */
    boolean errorShown = false;

    /**
     * Takes space-separated hex words and returns a decimal string: first a frequency derived from
     * the second word, then each remaining word from the fifth on times 26, every value followed
     * by a comma.
     */
    protected String convertPronto(String prontoCodes) {
        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
            // removals below would throw.
            List<String> finalData = new ArrayList<String>(Arrays.asList(prontoCodes.split(" ")));
            // Each remove(0) shifts the list, so every call here takes the next original word;
            // reordering these four lines would read the wrong fields.
            finalData.remove(0);      // [0] 0000
            // Parsed as hex; a word "0064" gives 100.
            int frequency = Integer.parseInt(finalData.remove(0), 16); // [1] Frequency
            finalData.remove(0);      // [2] codeOnce
            finalData.remove(0);      // [3] codeRepeat
            // Only the words left after the four header words are converted, in place, keeping
            // their order in the output.
            for(int i = 0; i < finalData.size(); i++) {
                // Each burst word is hex times 26; for example "0015" is 21, and 21 * 26 = 546.
                finalData.set(i, Integer.toString(Integer.parseInt(finalData.get(i), 16) * 26));
            }
            // The frequency goes first because sendIrCode reads field 0 as it. With a word of 100:
            // 100 * 0.241246 = 24.1246, 1000000 / 24.1246 ≈ 41451.3, and the cast truncates to
            // 41451. A frequency word of zero makes this divide by zero and yields
            // Integer.MAX_VALUE, not an exception.
            finalData.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));
            String convertedData = "";
            // Every value, including the last, gets a trailing comma, which the split in
            // sendIrCode ignores.
            for(String s : finalData)
                convertedData += s + ",";
            // Any non-hex word or a string shorter than four words throws inside the try and falls
            // through to the return below.
            return convertedData;
        } catch (Exception e) { }
        // On a malformed code the input is handed back unchanged
        return prontoCodes;
    }

    /**
     * Called for every button except the numpad toggle; a send that fails inside sendIrCode still
     * leads to vibration here when vibration is on.
     */
    public void pressButton(int key) {
        try {
            // sendIrCode already catches its own exceptions; this outer catch also swallows
            // anything thrown from its error-reporting code.
            this.sendIrCode(key);
        } catch (Exception e) {}
        // Read from the preference on every press, so a change to the setting takes effect at the
        // next tap.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26, so older devices use the deprecated
            // millisecond overload with the same 100 ms length.
            if (Build.VERSION.SDK_INT >= 26) {
                // 100 ms at -1, the platform's default amplitude constant.
                v.vibrate(VibrationEffect.createOneShot(100,-1));
            } else {
                v.vibrate(100);
            }
        }
    }

    /**
     * Each case passes its own view id through unchanged, so a button sends only if it has an
     * irCodes entry under that id; ids not listed in the switch do nothing.
     */
    @Override
    public void onClick(View v) {

        // The view id doubles as the irCodes key, so no separate mapping from buttons to commands
        // exists.
        int massage_id = v.getId();
        switch (massage_id) {
            case R.id.volup:
                pressButton(R.id.volup);
                break;
            case R.id.voldown:
                pressButton(R.id.voldown);
                break;
            case R.id.power:
                pressButton(R.id.power);
                break;
            case R.id.mute:
                pressButton(R.id.mute);
                break;
            case R.id.btn_av:
                pressButton(R.id.btn_av);
                break;
            case R.id.chanel_up:
                pressButton(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                pressButton(R.id.chanel_down);
                break;
            case R.id.chanel_list:
                pressButton(R.id.chanel_list);
                break;
            case R.id.index:
                pressButton(R.id.index);
                break;
            case R.id.menu:
                pressButton(R.id.menu);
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
            case R.id.button_up:
                pressButton(R.id.button_up);
                break;
            case R.id.button_left:
                pressButton(R.id.button_left);
                break;
            case R.id.button_right:
                pressButton(R.id.button_right);
                break;
            case R.id.button_down:
                pressButton(R.id.button_down);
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

            // Swaps between the direction-pad group and the number-pad group instead of
            // transmitting, with no vibration.
            case R.id.numpad_buttton:

                // isShown also reflects the visibility of the ancestors, so this reads whether the
                // group is actually on screen, not just its own flag.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);


                    // The animations come from static fields of another class; any exception they
                    // raise is ignored, and the visibility change still happens without the fade.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    }
                    catch (Exception e)
                    {

                    }
                    // Set after the animation calls so the number pad appears even when the
                    // animation step fails.
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // Reverse direction: the direction pad returns, and the number pad is hidden
                    // before its fade-out is attached.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    }
                    catch (Exception e)
                    {

                    }

                }


                break;
        }
    }
}
