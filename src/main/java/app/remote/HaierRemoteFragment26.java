/*
 * Shows a TV remote screen and turns taps on its image buttons into infrared transmissions.
 * onCreateView inflates the layout once and keeps it in rootView. initViews then binds the
 * buttons, prebuilds one pattern string per button id with buildPattern, and registers this
 * fragment as their click listener; only after that is the emitter created. A tap runs onClick,
 * then pressKey, then sendIrCode, which splits the stored string into a carrier frequency and a
 * duration array for IrEmitter.transmit; pressKey then vibrates if the preference allows. The
 * numpad button instead swaps which of two button layouts is visible.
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
 * The view id of each remote button is also its key into irCodes. A button therefore sends only
 * when it has an irCodes entry, a listener set in initViews and a case in onClick; adding a button
 * means touching all three places.
 */
public class HaierRemoteFragment26 extends Fragment implements View.OnClickListener  {

    /**
     * Inflated once and kept across onCreateView calls, so the bindings and listeners set by
     * initViews survive when the fragment's view is requested again.
     */
    View rootView;
    /**
     * Set to the hosting activity on every onCreateView call; used for toasts, the vibration
     * preference and system services.
     */
    Context context;
    /**
     * Dialog shown when no emitter is present or when a send throws.
     */
    ExitDialog errorNotifier;
    /**
     * Raw SparseArray from view id to the comma-separated string built by buildPattern. get
     * returns Object, so sendIrCode converts it with String.valueOf, which gives "null" for an id
     * with no entry.
     */
    SparseArray irCodes;
    /**
     * True while a no-emitter dialog has been shown and a one-second reset is still pending.
     */
    boolean isCoolingDown = false;
    LinearLayout topLayout;
    /**
     * Two alternative layouts that the numpad button toggles, so that normally only one of them is
     * visible.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    /**
     * Created in onCreateView after initViews, and used by sendIrCode on every press.
     */
    IrEmitter irTransmitter;

    // all button
    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView chanelUpButton;
    ImageView chanelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView chanelListButton;
    ImageView indexButton;
    ImageView btnOneButton;
    ImageView btnTwoButton;
    ImageView btnThreeButton;
    ImageView btnFourButton;
    ImageView btnFiveButton;
    ImageView btnSixButton;
    ImageView btnSevenButton;
    ImageView btnEightButton;
    ImageView btnNineButton;
    ImageView btnZeroButton;

    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonOk;
    ImageView menuButton;
    ImageView rButton;
    ImageView gButton;
    ImageView numpadButton;
    ImageView yButton;
    ImageView bButton;

    /**
     * Empty public constructor, which the fragment framework needs in order to recreate the
     * fragment.
     */
    public HaierRemoteFragment26() {
    }


    /**
     * Must run after rootView is inflated, because every lookup goes through it. If an id is
     * missing from the layout, findViewById returns null and the matching setOnClickListener call
     * below throws.
     */
    private void initViews() {
        errorNotifier = new ExitDialog(getActivity());
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        chanelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);
        btnOneButton = rootView.findViewById(R.id.btn_one);
        btnTwoButton = rootView.findViewById(R.id.btn_two);
        btnThreeButton = rootView.findViewById(R.id.btn_three);
        btnFourButton = rootView.findViewById(R.id.btn_four);
        btnFiveButton = rootView.findViewById(R.id.btn_five);
        btnSixButton = rootView.findViewById(R.id.btn_six);
        btnSevenButton = rootView.findViewById(R.id.btn_seven);
        btnEightButton = rootView.findViewById(R.id.btn_eight);
        btnNineButton = rootView.findViewById(R.id.btn_nine);
        btnZeroButton = rootView.findViewById(R.id.btn_zero);

        topLayout=rootView.findViewById(R.id.top_layout);
        buttonsLayoutUpDown= rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);

        buttonUp = rootView.findViewById(R.id.button_up);
        buttonLeft= rootView.findViewById(R.id.button_left);
        buttonRight= rootView.findViewById(R.id.button_right);
        buttonDown= rootView.findViewById(R.id.button_down);
        buttonOk= rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        rButton = rootView.findViewById((R.id.r_buttton));
        gButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);


        // The top layout is hidden for this remote and never shown again in this class.
        topLayout.setVisibility(View.GONE);

        // Patterns are converted once here rather than on every press. Each key is the same view
        // id that onClick later passes to pressKey. The numpad button has no entry because onClick
        // handles it without sending anything.
        irCodes = new SparseArray();
        irCodes.put((R.id.voldown), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put((R.id.volup), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put((R.id.chanel_up), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put((R.id.chanel_down), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0689 0154 0055 0015 0E4F"));
        irCodes.put((R.id.mute), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put((R.id.btn_av), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put((R.id.chanel_list), buildPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put((R.id.index), buildPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 068A 0155 0055 0015 0E52"));
        irCodes.put((R.id.btn_one), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put((R.id.btn_two), buildPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0688 0155 0055 0015 0E4F"));
        irCodes.put((R.id.btn_three), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put((R.id.btn_four), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put((R.id.btn_five), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put((R.id.btn_six), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put((R.id.btn_seven), buildPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0688 0155 0055 0015 0E4F"));
        irCodes.put((R.id.btn_eight), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0689 0154 0055 0015 0E4F"));
        irCodes.put((R.id.btn_nine), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put((R.id.btn_zero), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put((R.id.power), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));

        irCodes.put((R.id.menu), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put((R.id.r_buttton), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put((R.id.g_buttton), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put((R.id.y_buttton), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put((R.id.b_buttton), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));

        irCodes.put((R.id.button_up), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put((R.id.button_left), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0689 0154 0055 0015 0E4F"));
        irCodes.put((R.id.button_right), buildPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0155 0055 0015 0E4F"));
        irCodes.put((R.id.button_down), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put((R.id.button_ok), buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));


        // Every bound button, the numpad one included, sends its clicks to onClick.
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

        buttonUp.setOnClickListener(this);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
        buttonDown.setOnClickListener(this);
        buttonOk.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Looks up the prebuilt pattern for key and transmits it. For a stored "41451,416,416," split
     * yields three items, because trailing empty strings are dropped, so freq is 41451 and pat is
     * {416, 416}. An id with no entry, or a pattern buildPattern could not convert, makes parseInt
     * throw; that lands in the generic catch, which shows the dialog and a toast.
     */
    private void sendIrCode(int key) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                String s = String.valueOf(irCodes.get(key));
                String[] ints = s.split(",");
                // Item 0 is the frequency, so the duration array is one shorter than the split
                // result and starts at item 1.
                int[] pat = new int[ints.length - 1];
                for (int i = 0; i < pat.length; i++) {
                    pat[i] = Integer.parseInt(ints[i + 1]);
                }
                int freq = Integer.parseInt(ints[0]);
                irTransmitter.transmit(freq, pat);
            } else {
                Log.e("LOG", "not supported options");
                // The dialog is shown only if no earlier one is still cooling down. Each press
                // without an emitter still posts its own reset below.
                if (!isCoolingDown) {
                    isCoolingDown = true;
                    errorNotifier.show();
                }
                // The flag is cleared one second later on this thread's looper. With several quick
                // presses, the earliest pending reset re-enables the dialog first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isCoolingDown = false;
                    }
                }, 1000);
            }
        }
        catch (NullPointerException e) {
            // Reached, for example, when irTransmitter is still null; the user sees the dialog
            // plus a long toast with the generic error text.
            errorNotifier.show();
            String message = getResources().getString(R.string.opps_something_went_wrong);
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
        catch (Exception e) {
            // Catches a NumberFormatException from a missing or unconverted pattern, and any other
            // failure during transmit, and responds the same way as the handler above.
            errorNotifier.show();
            String message = getResources().getString(R.string.opps_something_went_wrong);
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Inflates and initializes only on the first call; later calls return the cached rootView. As
     * a result, initViews and IrEmitter.create run once per fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created after initViews has wired the listeners. Clicks can only arrive once the
            // view has been returned, so the emitter is set before any press reaches sendIrCode.
            irTransmitter = IrEmitter.create(context);
            // Any exception while checking for an emitter or reading its carrier ranges is
            // ignored, so view creation does not fail here.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for(ConsumerIrManager.CarrierFrequencyRange range: freqs){
                        int min = range.getMinFrequency();
                        int max = range.getMaxFrequency();
                    }
                }
            }
            catch (Exception ignore) {}
        }
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed
    protected String buildPattern(String pronto_hex_signal) {
        // If any step below throws, rawPattern still holds the input text, and that is what the
        // caller receives. Input with fewer than four words is one such case, since a remove call
        // then goes past the end.
        String rawPattern = pronto_hex_signal;
        try {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // header words are removed below.
            List<String> pronto_hex = new ArrayList(Arrays.asList(pronto_hex_signal.split(" ")));
            // The first word is discarded; the word after it, read as hex, becomes the frequency
            // word.
            pronto_hex.remove(0);
            int frequency = Integer.parseInt(pronto_hex.remove(0), 16);
            // The next two header words are dropped unused, so every word that remains is treated
            // as a duration.
            pronto_hex.remove(0);
            pronto_hex.remove(0);
            // Each duration word is read as hex and multiplied by a fixed 26, regardless of the
            // frequency word; for example, 0010 is 16 and becomes 416.
            for (int i = 0; i < pronto_hex.size(); i++) {
                pronto_hex.set(i, Integer.toString((int) (Integer.parseInt(pronto_hex.get(i), 16) * 26)));
            }
            // Converts the frequency word to Hz. For 0x0064 (100): 100 × 0.241246 = 24.1246, and
            // 1000000 / 24.1246 is about 41451.46, which the cast truncates to 41451.
            frequency = (int) (1000000 / (frequency * 0.241246));

            // Placed at the front so that sendIrCode can read it as item 0.
            pronto_hex.add(0, Integer.toString(frequency));

            // Every value is followed by a comma, which leaves a trailing one; String.split in
            // sendIrCode discards it.
            rawPattern = "";
            for (String s : pronto_hex) {
                rawPattern = rawPattern + s + ",";
            }
        }
        catch (Exception ignore) {}
        return rawPattern;
    }

    /**
     * Any exception from sendIrCode is swallowed here, so the vibration still runs whether or not
     * the send succeeded.
     */
    public void pressKey(int key) {
        try {
            sendIrCode(key);
        }
        catch (Exception ignore) {}
        // Vibrates for 100 ms when the preference is on. API 26 and later take a VibrationEffect;
        // older versions use the overload that takes a duration in milliseconds.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(100,VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }

    /**
     * Every sending case passes its own view id unchanged, so the switch only decides which ids
     * send. A clicked view whose id is not listed does nothing.
     */
    @Override
    public void onClick(View v) {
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


            // Toggles between the two layouts. If the direction layout is showing, it is hidden
            // and the number layout is shown; otherwise the reverse. isShown is also false when an
            // ancestor is hidden, and in that case the second branch runs.
            case R.id.numpad_buttton:
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // Both animations are static fields of another class. Any exception from
                        // applying them is ignored, and the visibility changes still take effect.
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    }
                    catch (Exception ignore){}
                    // Set after the animation attempt, so the number layout ends up visible even
                    // if that attempt threw.
                    numbersLayout.setVisibility(View.VISIBLE);
                }
                else {
                    // Here visibility is set before the animations start, so the layouts switch
                    // even if starting an animation throws.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    }
                    catch (Exception ignore){}
                }
                break;


        }


    }
}
