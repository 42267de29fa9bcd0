/*
 * Shows a TV remote-control screen and sends infrared commands for its buttons. On the first view
 * creation it inflates the layout, binds every button and builds a table that maps each button's
 * view id to an IR code; each code is converted once from Pronto hex into
 * "frequency,duration,...". A click goes from onClick to onIrButton to sendIrCode, which parses
 * the stored string and hands it to IrEmitter. If the device has no emitter, it shows the
 * ExitDialog instead, at most once per second. The numpad button switches the screen between the
 * directional group and the number group.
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

public class IrRemoteFragment10 extends Fragment implements View.OnClickListener {
    /**
     * Reassigned on every onCreateView; the click, send and vibration code read it later, so they
     * rely on a view having been created first.
     */
    Context context;
    /**
     * Cached across view recreations, so inflation, button binding and code conversion run only
     * the first time onCreateView sees it as null.
     */
    View rootView;
    /**
     * Each button is bound in initViews with this fragment as its click listener; the view id
     * doubles as the key into irCodes.
     */
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton,
            muteButton, avButton, channelListButton, indexButton, button1,
            button2, button3, button4, button5, button6, button7, button8,
            button9, button0, upButton, leftButton, rightButton, downButton, okButton;
    ImageView menuButton, redButton, greenButton, numpadButton, yellowButton, blueButton;

    /**
     * Created in onCreateView after initViews, so it is set before any click can reach sendIrCode.
     */
    IrEmitter irEmitter;
    /**
     * Raw SparseArray keyed by view id; each value is the comma-separated string from
     * convertPronto, which sendIrCode turns back into integers.
     */
    SparseArray irCodes;
    LinearLayout topLayout;
    RelativeLayout upDownLayout, numbersLayout;
    /**
     * Set when the no-emitter dialog is shown and cleared by a delayed reset, so repeated presses
     * do not stack dialogs.
     */
    boolean sendBlocked = false;
    /**
     * Shown on any send failure and, when no emitter exists, at most once per throttle window.
     */
    ExitDialog errorNotifier;

    /**
     * Builds the view once and reuses it; later calls only refresh the context and return the
     * cached root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        context = getContext();
        // initViews must run after the assignment below, because every lookup in it goes through
        // rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            initViews();

            // CHECK IF CAN TRANSMIT
            ConsumerIrManager irManager =
                    (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            irEmitter = IrEmitter.create(context);
            // Any exception from probing the emitter is swallowed, so the view is still returned
            // on devices where the query fails.
            try {
                irEmitter.hasIrEmitter();
                // Carrier ranges are only queried when an emitter is reported.
                if (irEmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs =
                            irEmitter.getCarrierFrequencies();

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
     * Binds the layout's views, fills the code table and registers this fragment as the click
     * listener; it needs rootView to be inflated already.
     */
    private void initViews() {
        // Built here so that sendIrCode can show it on the first failed press.
        errorNotifier = new ExitDialog(getActivity());

        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);

        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);

        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        channelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);

        button1 = rootView.findViewById(R.id.btn_one);
        button2 = rootView.findViewById(R.id.btn_two);
        button3 = rootView.findViewById(R.id.btn_three);
        button4 = rootView.findViewById(R.id.btn_four);
        button5 = rootView.findViewById(R.id.btn_five);
        button6 = rootView.findViewById(R.id.btn_six);
        button7 = rootView.findViewById(R.id.btn_seven);
        button8 = rootView.findViewById(R.id.btn_eight);
        button9 = rootView.findViewById(R.id.btn_nine);
        button0 = rootView.findViewById(R.id.btn_zero);
        topLayout = rootView.findViewById(R.id.top_layout);
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);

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

        // The top layout is hidden whenever the view is built.
        topLayout.setVisibility(View.GONE);


        // All codes are converted once at view creation, so a click only splits and parses the
        // stored string. Keys must match the ids used in onClick, or the lookup in sendIrCode
        // finds nothing and the send fails.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 05FE 0156 0055 0015 0E4F"));
        irCodes.put(R.id.volup, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.chanel_up, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.chanel_down, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.mute, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_av, convertPronto("0000 006D 0000 0024 0157 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FD 0157 0055 0015 04D8"));
        irCodes.put(R.id.chanel_list, convertPronto("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_one, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_two, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_three, convertPronto("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 05FE 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_four, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_five, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_six, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 05FE 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_seven, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_eight, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_nine, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_zero, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FE 0156 0055 0015 0E4F"));
        irCodes.put(R.id.power, convertPronto("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 05FD 0156 0055 0015 04D8"));
        irCodes.put(R.id.menu, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FE 0156 0055 0015 0E4F"));
        irCodes.put(R.id.r_buttton, convertPronto("0000 006D 0000 0024 0157 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 05FD 0157 0055 0015 04D8"));
        irCodes.put(R.id.g_buttton, convertPronto("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 05FD 0156 0055 0015 04D8"));
        irCodes.put(R.id.y_buttton, convertPronto("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 05FD 0156 0055 0015 04D8"));
        irCodes.put(R.id.b_buttton, convertPronto("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 05FD 0156 0055 0015 04D8"));
        irCodes.put(R.id.button_up, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.button_left, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.button_right, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.button_down, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FE 0156 0055 0015 0E4F"));
        irCodes.put(R.id.button_ok, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4F"));


        // Every button, including the numpad toggle, routes to onClick; buttons without an entry
        // here stay inert.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);

        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        channelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        button0.setOnClickListener(this);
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

    // Converts a Pronto hex code into "frequency,duration,duration,..." for the IR emitter
    protected String convertPronto(String pronto) {
        // The first word is skipped, the second is read as the frequency word, and the third and
        // fourth are skipped. Each remaining word is multiplied by a fixed 26, and the converted
        // frequency is put in front. Example: "0000 0064 0001 0000 0010 0020" gives 0x64 = 100,
        // 100 * 0.241246 = 24.1246, 1E06 / 24.1246 = 41451.8, then 41451; the durations become 16
        // * 26 = 416 and 32 * 26 = 832, so the result is "41451,416,832,".
        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
            // remove calls below would throw. Splitting on a single space means a double space
            // yields an empty token, whose parse fails.
            List<String> proCode = new ArrayList<String>(Arrays.asList(pronto.split(" ")));
            // With fewer than four words, one of these removals throws on the empty list, the
            // catch swallows it, and the input is returned unchanged.
            proCode.remove(0); // this --> 0000

            StringBuilder builder = new StringBuilder();
            int frequency = Integer.parseInt(proCode.remove(0), 16);
            proCode.remove(0); // first sequence length
            proCode.remove(0); // second sequence length
            // By this point only the duration words are left, and each is replaced in place by its
            // decimal value times 26. A non-hex word throws NumberFormatException and aborts the
            // whole conversion.
            for (int i = 0; i < proCode.size(); i++) {
                proCode.set(i, Integer.toString(Integer.parseInt(proCode.get(i), 16) * 26));
            }

            // The frequency word is turned into a carrier value with the fixed factor 0.241246. A
            // word of 0000 makes this a double division by zero giving Infinity, which the int
            // cast turns into Integer.MAX_VALUE rather than throwing.
            frequency = (int) (1E06 / (frequency * 0.241246));
            // Inserted at index 0 so that sendIrCode can treat the first item as the frequency and
            // the rest as the pattern.
            proCode.add(0, Integer.toString(frequency));

            // Leaves a trailing comma; String.split drops trailing empty strings, so sendIrCode
            // never sees an empty last item.
            for (String part : proCode) {
                builder.append(part + ",");
            }

            pronto = "" + builder;
        } catch (Exception e) {

        }
        // Returns the converted string, or the original Pronto text if any step threw. That text
        // contains no commas, so parsing it later fails and is reported as an error.
        return pronto;
    }

    /**
     * Looks up the stored string for a view id, splits it on commas, and transmits the first item
     * as the frequency and the rest as the on/off pattern. Every failure ends in the dialog, plus
     * a toast when an exception is thrown.
     */
    private void sendIrCode(int id) {
        // An id missing from irCodes makes get return null; String.valueOf then gives the text
        // "null", whose parse throws and lands in the generic catch.
        try {
            // CHECK IF USER CAN TRANSMIT
            if (irEmitter.hasIrEmitter()) {

                // SPLIT DATA
                String[] data = String.valueOf(irCodes.get(id)).split(",");

                // CONVERT DATA TO INTEGER ARRAY
                int[] irSignal = new int[data.length - 1];
                // The pattern is one shorter than the data because data[0] holds the frequency.
                // Example: "41451,416,832," splits to three items, giving a pattern of {416, 832}
                // sent at 41451.
                for (int i = 0; i < irSignal.length; i++) {
                    // Offset by one to skip the frequency item. Any non-numeric item throws
                    // NumberFormatException and leads to the dialog and toast.
                    irSignal[i] = Integer.parseInt(data[i + 1]);
                }

                // SEND DATA
                irEmitter.transmit(Integer.parseInt(data[0]), irSignal);

            } else {
                // Reached when the device reports no IR emitter; nothing is transmitted.
                Log.e("LOG", "not supported options");

                // Throttles the dialog. Example: a press at 0 ms shows it and schedules a reset at
                // 1000 ms; a press at 500 ms shows nothing and schedules another reset at 1500 ms;
                // a press at 1200 ms finds the flag cleared and shows it again.
                if (!sendBlocked) {
                    sendBlocked = true;
                    errorNotifier.show();
                }
                // SEND BLOCK
                new Handler().postDelayed(new Runnable() {
                    // The handler is bound to the calling thread's looper, which is the main
                    // thread when the call comes from a click, so the reset runs there.
                    @Override
                    public void run() {
                        // Every press without an emitter posts its own reset, so the earliest
                        // pending one clears the flag.
                        sendBlocked = false;
                    }
                }, 1000);
            }

        } catch (NullPointerException e) {
            // A null reference anywhere in the send path ends here; the dialog and a long toast
            // are both shown.
            errorNotifier.show();
            // The message comes from a string resource, so this needs the fragment to be attached
            // for getResources to work.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Handles every other failure, such as a number format error from an unconverted or
            // missing code, the same way as the null case.
            errorNotifier.show();
            // Same user feedback as the null case, so the user cannot tell the two failures apart.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Dispatches a click by view id; every IR button forwards its own id, and the numpad button
     * only changes which button group is visible.
     */
    @Override
    public void onClick(View view) {
        // Case labels need the R.id values to be compile-time constants. Any id not listed here is
        // ignored.
        switch (view.getId()) {

            // ON - OFF BUTTONS
            case R.id.power:
                // Each IR case passes the same id it matched, so the table key and the button id
                // must stay identical.
                onIrButton(R.id.power);
                break;

            // VOLUME BUTTON
            case R.id.volup:
                onIrButton(R.id.volup);
                break;
            case R.id.voldown:
                onIrButton(R.id.voldown);
                break;

            // CHANNEL UP DOWN BUTTON
            case R.id.chanel_up:
                onIrButton(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                onIrButton(R.id.chanel_down);
                break;

            // MENU AND COLOR BUTTONS
            case R.id.menu:
                onIrButton(R.id.menu);
                break;
            case R.id.r_buttton:
                onIrButton(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                onIrButton(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                onIrButton(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                onIrButton(R.id.b_buttton);
                break;

            case R.id.mute:
                onIrButton(R.id.mute);
                break;
            case R.id.btn_av:
                onIrButton(R.id.btn_av);
                break;
            case R.id.chanel_list:
                onIrButton(R.id.chanel_list);
                break;
            case R.id.index:
                onIrButton(R.id.index);
                break;

            // NUMBERS
            case R.id.btn_one:
                onIrButton(R.id.btn_one);
                break;
            case R.id.btn_two:
                onIrButton(R.id.btn_two);
                break;
            case R.id.btn_three:
                onIrButton(R.id.btn_three);
                break;
            case R.id.btn_four:
                onIrButton(R.id.btn_four);
                break;
            case R.id.btn_five:
                onIrButton(R.id.btn_five);
                break;
            case R.id.btn_six:
                onIrButton(R.id.btn_six);
                break;
            case R.id.btn_seven:
                onIrButton(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                onIrButton(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                onIrButton(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                onIrButton(R.id.btn_zero);
                break;

            // DIR BUTTONS
            case R.id.button_up:
                onIrButton(R.id.button_up);
                break;
            case R.id.button_left:
                onIrButton(R.id.button_left);
                break;
            case R.id.button_right:
                onIrButton(R.id.button_right);
                break;
            case R.id.button_down:
                onIrButton(R.id.button_down);
                break;
            case R.id.button_ok:
                onIrButton(R.id.button_ok);
                break;
            // Toggles between the directional group and the number group; it sends no IR code and
            // causes no vibration.
            case R.id.numpad_buttton:
                // isShown also checks ancestors, so the group counts as shown only if it and its
                // parents are visible.
                if (upDownLayout.isShown()) {
                    // Hidden before the fade-out starts, so the outgoing group disappears at once.
                    upDownLayout.setVisibility(View.GONE);
                    // The fade animations are static fields of another class; any exception from
                    // them is swallowed so that the visibility swap still completes.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // The number group is shown even if setting the animation failed.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse branch: the directional group comes back and the number group is
                    // hidden at once.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    // The fade-in plays on the directional group; as above, a failure here does
                    // not undo the visibility change.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }

                }
                break;
        }
    }

    /**
     * Sends the code for the given id and then vibrates for 100 ms if the stored preference allows
     * it. The vibration happens whether or not the send succeeded.
     */
    public void onIrButton(int id) {
        // Catches anything that escapes sendIrCode's own handlers, such as a failure while showing
        // the dialog, so the vibration step still runs.
        try {
            sendIrCode(id);
        } catch (Exception e) {
        }
        // The preference is read on every press, so a change takes effect on the next button
        // press.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // From API 26 (Android O) the one-shot VibrationEffect with the default amplitude is
            // used; older versions take the plain duration in milliseconds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                // Older-API path with the same 100 ms duration.
                v.vibrate(100);
            }
        }
    }
}
