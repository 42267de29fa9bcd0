/*
 * Turns taps on a TV remote screen into infrared transmissions. When the view is first built,
 * initViews looks up every button, fills irCodes with one pattern string per button id by passing
 * each hex string through toCarrierPattern, and makes this fragment the listener for every button.
 * onClick sends each key's view id to sendKey, which calls transmitCode to split the stored string
 * into a frequency and a duration array for IrEmitter, and then may vibrate. The numpad button
 * instead swaps the arrow pad and the number pad. The view fields and irCodes are filled once per
 * cached rootView, so initViews must run after inflation and before any click arrives.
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

import androidx.annotation.NonNull;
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
 * Fragment that is also the click listener for all of its buttons. The view id of each IR button
 * is reused unchanged as its key into irCodes, so a button's id and its stored pattern must stay
 * paired.
 */
public class HaierRemoteFragment3 extends Fragment implements View.OnClickListener {

    /**
     * Activity captured in onCreateView and used for system services, preferences and toasts, so
     * those calls depend on onCreateView having run first.
     */
    Context context;
    /**
     * Shown from transmitCode when sending fails or no emitter is present. It is built in
     * initViews from the hosting activity.
     */
    ExitDialog errorReporter;
    /**
     * Set right after the no-emitter dialog is shown, so further taps within about a second do not
     * show it again. A delayed runnable posted from transmitCode clears it.
     */
    boolean errorCooldown = false;

    /**
     * Button views of the remote, looked up from rootView in initViews. Each one is wired to this
     * fragment's onClick.
     */
    ImageView powerButton;
    ImageView volUpButton;
    ImageView volDownButton;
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

    /**
     * topLayout is hidden during setup. upDownLayout and numbersLayout are the two panels that the
     * numpad button swaps between.
     */
    LinearLayout topLayout;
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;
    ImageView upButton;
    ImageView leftButton;
    ImageView rightButton;
    ImageView downButton;
    ImageView okButton;
    ImageView menuButton;
    ImageView rButton;
    ImageView gButton;
    ImageView yButton;
    ImageView bButton;
    ImageView numpadButton;

    /**
     * Created in onCreateView right after initViews, so it is null until the view has been built
     * once.
     */
    IrEmitter irTransmitter;
    /**
     * Inflated once and kept. Later onCreateView calls return this same view and do not run
     * initViews again.
     */
    View rootView;
    /**
     * Raw SparseArray from view id to the comma-separated frequency-and-durations string produced
     * by toCarrierPattern. An id with no entry gives null from get.
     */
    SparseArray irCodes;

    /**
     * Needs rootView already inflated, because every lookup goes through it. The whole
     * id-to-pattern table is built eagerly here, so each string is converted once per inflation
     * rather than on every tap.
     */
    private void initViews() {
        errorReporter = new ExitDialog(getActivity());
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        chanelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);
        oneButton = rootView.findViewById(R.id.btn_one);
        twoButton = rootView.findViewById(R.id.btn_two);
        threeButton = rootView.findViewById(R.id.btn_three);
        fourButton = rootView.findViewById(R.id.btn_four);
        fiveButton = rootView.findViewById(R.id.btn_five);
        sixButton = rootView.findViewById(R.id.btn_six);
        sevenButton = rootView.findViewById(R.id.btn_seven);
        eightButton = rootView.findViewById(R.id.btn_eight);
        nineButton = rootView.findViewById(R.id.btn_nine);
        zeroButton = rootView.findViewById(R.id.btn_zero);

        topLayout = rootView.findViewById(R.id.top_layout);
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);
        upButton = rootView.findViewById(R.id.button_up);
        leftButton = rootView.findViewById(R.id.button_left);
        rightButton = rootView.findViewById(R.id.button_right);
        downButton = rootView.findViewById(R.id.button_down);
        okButton = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);

        // Hidden unconditionally; nothing in this class makes it visible again.
        topLayout.setVisibility(View.GONE);

        // Each put below stores the converted pattern under the same view id that onClick later
        // passes to sendKey. If a string fails to convert, the raw hex text is stored instead, and
        // the later integer parse in transmitCode fails into its catch.
        irCodes = new SparseArray();

        irCodes.put(R.id.voldown, toCarrierPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0055 0015 0E3E"));
        irCodes.put(R.id.volup, toCarrierPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0055 0015 0E3E"));
        irCodes.put(R.id.chanel_up, toCarrierPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E3E"));
        irCodes.put(R.id.chanel_down, toCarrierPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E3E"));
        irCodes.put(R.id.mute, toCarrierPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E3E"));
        irCodes.put(R.id.btn_av, toCarrierPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E3E"));
        irCodes.put(R.id.chanel_list, toCarrierPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E46"));
        irCodes.put(R.id.index, toCarrierPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_one, toCarrierPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E3E"));
        irCodes.put(R.id.btn_two, toCarrierPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E3E"));
        irCodes.put(R.id.btn_three, toCarrierPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E3E"));
        irCodes.put(R.id.btn_four, toCarrierPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E3E"));
        irCodes.put(R.id.btn_five, toCarrierPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E3E"));
        irCodes.put(R.id.btn_six, toCarrierPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E3E"));
        irCodes.put(R.id.btn_seven, toCarrierPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E3E"));
        irCodes.put(R.id.btn_eight, toCarrierPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E3E"));
        irCodes.put(R.id.btn_nine, toCarrierPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E3E"));
        irCodes.put(R.id.btn_zero, toCarrierPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E3E"));
        irCodes.put(R.id.power, toCarrierPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E3E"));
        irCodes.put(R.id.menu, toCarrierPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E3F"));
        irCodes.put(R.id.r_buttton, toCarrierPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0056 0015 0E47"));
        irCodes.put(R.id.g_buttton, toCarrierPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E47"));
        irCodes.put(R.id.y_buttton, toCarrierPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0056 0015 0E46"));
        irCodes.put(R.id.b_buttton, toCarrierPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E47"));
        irCodes.put(R.id.button_up, toCarrierPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E3E"));
        irCodes.put(R.id.button_left, toCarrierPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EA 0155 0055 0015 0E3E"));
        irCodes.put(R.id.button_right, toCarrierPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EA 0155 0055 0015 0E3E"));
        irCodes.put(R.id.button_down, toCarrierPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E3E"));
        irCodes.put(R.id.button_ok, toCarrierPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E3E"));

        // Every button, numpadButton included, shares this fragment as its listener. numpadButton
        // has no entry in irCodes and is handled separately in onClick.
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
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Looks up the stored pattern for a view id and splits it on commas. The first field is the
     * carrier frequency and the rest are the durations, and both go to IrEmitter. Example: the
     * string "41451,416,832," splits into three fields, because Java's split drops the trailing
     * empty field, giving frequency 41451 and the array {416, 832}.
     */
    private void transmitCode(int code) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // String.valueOf turns a missing entry into the text "null". Integer.parseInt
                // below then rejects that text, so the call lands in the generic catch instead of
                // throwing out of this method.
                String[] strArray = String.valueOf(irCodes.get(code)).split(",");
                // One slot fewer than the number of fields, because field 0 is the frequency. A
                // pattern holding only a frequency gives an empty duration array.
                int[] intArray = new int[strArray.length - 1];
                for (int i = 0; i < intArray.length; i++) {
                    intArray[i] = Integer.parseInt(strArray[i+1]);
                }
                irTransmitter.transmit(Integer.parseInt(strArray[0]), intArray);
            } else {
                // No emitter: log it, show the dialog unless the cooldown flag is already set, and
                // schedule the flag to clear.
                Log.e("LOG", "not supported options");
                if (!errorCooldown) {
                    errorCooldown = true;
                    errorReporter.show();
                }
                // A reset is posted on every no-emitter call, not only on the call that set the
                // flag, and each one clears the flag about 1000 ms later. The no-argument Handler
                // binds to the calling thread's looper, which here is the main thread that
                // delivers clicks.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorCooldown = false;
                    }
                }, 1000L);
            }
        } catch (NullPointerException e) {
            // Both catch blocks do the same thing, showing the dialog and a long toast. A bad
            // pattern, a null emitter and a failing transmit therefore all look alike to the user.
            errorReporter.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorReporter.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * context is captured on every call. Inflation, button wiring and emitter creation happen only
     * the first time. Inflation must come before initViews, because initViews reads rootView.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        context = getActivity();

        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            irTransmitter = IrEmitter.create(context);
            // Any exception while querying the emitter is swallowed, so the view is still returned
            // and the screen still appears.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] frequencies = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange freq : frequencies) {
                        int min = freq.getMinFrequency();
                        int max = freq.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed
    protected String toCarrierPattern(String pattern)
    {
        // Starts as the input, so any parse failure before the rebuild below returns the original
        // text unchanged.
        String finalPattern = pattern;
        try {
            // Words are expected to be separated by single spaces. An empty word that reaches a
            // parse makes Integer.parseInt throw, and the method then falls back to the original
            // text.
            String[] elements = pattern.split(" ");
            // Copied into an ArrayList because the list returned by Arrays.asList cannot shrink,
            // and header words are removed next.
            List<String> list = new ArrayList<>(Arrays.asList(elements));
            // The four leading words are dropped in order. The first is discarded, the second is
            // parsed as the carrier word, and the third and fourth are discarded. Every remaining
            // word is then converted as a duration, whatever the discarded words contained.
            list.remove(0);
            int carrierFrequency = Integer.parseInt(list.remove(0),16);
            list.remove(0);
            list.remove(0);
            // Each remaining hex word is multiplied by 26 in place. For example "0010" is 16 and
            // becomes "416". A non-hex word throws here, and the method returns the original text.
            for (int i = 0; i < list.size(); i++)
            {
                list.set(i, Integer.toString(Integer.parseInt(list.get(i),16) * 26));
            }
            // Divides 1000000 by the carrier word times 0.241246 and truncates. For a made-up word
            // "0064" (100) that is 1000000 / 24.1246 ≈ 41451.46, giving 41451. A zero word does
            // not throw: the double division gives infinity, and the int cast yields
            // Integer.MAX_VALUE.
            int frequencyFromCarierFrequency = (int)(1000000 / (carrierFrequency * 0.241246));
            // Inserted at the front so that transmitCode reads it as field 0.
            list.add(0, Integer.toString(frequencyFromCarierFrequency));
            finalPattern = "";
            // Every field, the last one included, gets a trailing comma. transmitCode relies on
            // String.split dropping the empty field this leaves at the end.
            for (String str:  list) {
                finalPattern += str + ",";
            }
        } catch (Exception e) {
            // ignore
        }
        return finalPattern;
    }


    /**
     * Sends the code for a view id and then, if the vibration preference is on, vibrates for 100
     * ms. The vibration runs even when sending failed, because transmitCode reports its own errors
     * instead of throwing them.
     */
    public void sendKey(int key) {
        // Catches anything thrown from inside transmitCode's own catch blocks, for example when
        // building the toast fails, so the vibration step still runs.
        try {
            transmitCode(key);
        } catch (Exception e) {
        }

        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26 (O). Older devices use the millisecond
            // overload with the same 100 ms length.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else{
                v.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every id registered in initViews has a case below. An id without a case falls out of the
        // switch and does nothing.
        switch (v.getId()) {
            // Each IR case passes its own view id straight through as the irCodes key. Only
            // numpad_buttton differs: it toggles panels instead of sending.
            case (R.id.power): {
                sendKey(R.id.power);
                break;
            }

            case (R.id.voldown): {
                sendKey(R.id.voldown);
                break;
            }

            case (R.id.volup): {
                sendKey(R.id.volup);
                break;
            }

            case (R.id.mute): {
                sendKey(R.id.mute);
                break;
            }

            case (R.id.chanel_up): {
                sendKey(R.id.chanel_up);
                break;
            }

            case (R.id.chanel_down): {
                sendKey(R.id.chanel_down);
                break;
            }

            case (R.id.chanel_list): {
                sendKey(R.id.chanel_list);
                break;
            }

            case (R.id.btn_av): {
                sendKey(R.id.btn_av);
                break;
            }

            case (R.id.index): {
                sendKey(R.id.index);
                break;
            }

            case (R.id.button_up): {
                sendKey(R.id.button_up);
                break;
            }

            case (R.id.button_down): {
                sendKey(R.id.button_down);
                break;
            }

            case (R.id.button_left): {
                sendKey(R.id.button_left);
                break;
            }

            case (R.id.button_right): {
                sendKey(R.id.button_right);
                break;
            }

            case (R.id.button_ok): {
                sendKey(R.id.button_ok);
                break;
            }

            case (R.id.menu): {
                sendKey(R.id.menu);
                break;
            }

            case (R.id.r_buttton): {
                sendKey(R.id.r_buttton);
                break;
            }

            case (R.id.g_buttton): {
                sendKey(R.id.g_buttton);
                break;
            }

            case (R.id.y_buttton): {
                sendKey(R.id.y_buttton);
                break;
            }

            case (R.id.b_buttton): {
                sendKey(R.id.b_buttton);
                break;
            }

            case (R.id.numpad_buttton): {
                // isShown is true only when the view and all of its ancestors are visible. If an
                // ancestor were hidden, the else branch would run and restore the arrow pad.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // The fade animations are static fields of another screen's class. Any
                    // exception here is swallowed, so the visibility swap still completes.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Made visible after its animation is attached with setAnimation. The other
                    // branch changes both visibilities before attaching anything.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse swap: the arrow pad comes back and the number pad is hidden.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
            }

            // Digit keys work like every other IR key: one tap sends the single pattern stored
            // under that digit's view id.
            case (R.id.btn_one): {
                sendKey(R.id.btn_one);
                break;
            }

            case (R.id.btn_two): {
                sendKey(R.id.btn_two);
                break;
            }

            case (R.id.btn_three): {
                sendKey(R.id.btn_three);
                break;
            }

            case (R.id.btn_four): {
                sendKey(R.id.btn_four);
                break;
            }

            case (R.id.btn_five): {
                sendKey(R.id.btn_five);
                break;
            }

            case (R.id.btn_six): {
                sendKey(R.id.btn_six);
                break;
            }

            case (R.id.btn_seven): {
                sendKey(R.id.btn_seven);
                break;
            }

            case (R.id.btn_eight): {
                sendKey(R.id.btn_eight);
                break;
            }

            case (R.id.btn_nine): {
                sendKey(R.id.btn_nine);
                break;
            }

            case (R.id.btn_zero): {
                sendKey(R.id.btn_zero);
                break;
            }
        }
    }
}
