/*
 * Shows a TV remote layout and sends an infrared code when one of its buttons is tapped. initViews
 * binds the views, builds a table from view id to a pattern string that toIrPattern converts from
 * hex words, and registers the fragment as click listener. onClick passes each key id to pressKey,
 * which calls sendIrCode and then may vibrate; sendIrCode splits the stored string into a carrier
 * value and a timing array and passes them to IrEmitter. Without an emitter the dialog is shown,
 * gated by the sendingBlocked flag that a delayed Handler task clears. onCreateView must run
 * before any click, since it inflates the view, fills the table and creates the emitter.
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
 * The fragment is its own click listener, so a single onClick receives taps from every button and
 * tells them apart by view id.
 */
public class TvRemoteFragment19 extends Fragment implements View.OnClickListener {
    /**
     * Bound once in initViews; they stay null until onCreateView has inflated rootView for the
     * first time.
     */
    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton, avButton,
            oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, zeroButton, chanelListButton, indexButton;
    LinearLayout topLayout;
    Context context;
    /**
     * Raw SparseArray keyed by a button's R.id; each value is the comma string returned by
     * toIrPattern. An id that was never put, such as the numpad button, yields null from get.
     */
    SparseArray irCodes;
    View rootView;
    /**
     * Created in initViews from the hosting activity; sendIrCode shows it when there is no emitter
     * or when a send throws.
     */
    ExitDialog progressDialog;
    /**
     * Assigned in onCreateView after initViews runs; a send before that reaches the
     * NullPointerException catch in sendIrCode.
     */
    IrEmitter irTransmitter;
    /**
     * While true, sendIrCode does not show the dialog again for a missing emitter; a delayed task
     * posted on each such press sets it back to false.
     */
    boolean sendingBlocked = false;

    /**
     * The numpad button toggles these two so that one of them is visible after each tap.
     */
    RelativeLayout upDownLayout, numbersLayout;

    ImageView upButton, leftButton, rightButton, downButton, okButton, menuButton;

    ImageView redButton, greenButton, numpadButton, yellowButton, blueButton;


    /**
     * Needs rootView already inflated, and runs once per rootView from onCreateView. Views are
     * bound before listeners are set, and the code table is filled before any listener exists, so
     * no tap can find an empty table.
     */
    private void initViews() {
        // getActivity() is the attached host at this point, because initViews only runs inside
        // onCreateView.
        progressDialog = new ExitDialog(this.getActivity());
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        chanelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);
        oneButton = (ImageView) rootView.findViewById(R.id.btn_one);
        twoButton = (ImageView) rootView.findViewById(R.id.btn_two);
        threeButton = rootView.findViewById(R.id.btn_three);
        fourButton = (ImageView) rootView.findViewById(R.id.btn_four);
        fiveButton = (ImageView) rootView.findViewById(R.id.btn_five);
        sixButton = (ImageView) rootView.findViewById(R.id.btn_six);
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


        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);


        // The top bar is always hidden for this layout; nothing else in the class changes its
        // visibility.
        this.topLayout.setVisibility(View.GONE);

        // Each pattern is converted once here, not on every press. Every key must match the id
        // that onClick passes to pressKey, or the lookup in sendIrCode returns null.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown,
                toIrPattern("0000 006E 0022 0002 0154 00AA 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 066F 0154 0055 0016 066F"));
        irCodes.put(R.id.volup,
                toIrPattern("0000 006E 0022 0002 0155 00AA 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 066F 0154 0055 0016 066F"));
        irCodes.put(R.id.chanel_up,
                toIrPattern("0000 006E 0022 0002 0155 00AA 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 066D 0154 0055 0016 066D"));
        irCodes.put(R.id.chanel_down,
                toIrPattern("0000 006E 0022 0002 0155 00AA 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0670 0154 0055 0016 0670"));
        irCodes.put(R.id.mute,
                toIrPattern("0000 006E 0022 0002 0154 00AA 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 066E 0154 0055 0016 066E"));
        irCodes.put(R.id.btn_av,
                toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0676 0155 0055 0016 0676"));
        irCodes.put(R.id.chanel_list,
                toIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A6 0156 0055 0015 0E48"));
        irCodes.put(R.id.index,
                toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0675 0155 0055 0015 0E43"));
        irCodes.put(R.id.btn_one,
                toIrPattern("0000 006E 0022 0002 0154 00AA 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 066E 0154 0055 0016 0E33"));
        irCodes.put(R.id.btn_two,
                toIrPattern("0000 006E 0022 0002 0154 00AA 0016 0015 0016 0015 0016 003F 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0670 0154 0055 0016 0670"));
        irCodes.put(R.id.btn_three,
                toIrPattern("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0674 0156 0055 0016 0674"));
        irCodes.put(R.id.btn_four,
                toIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0015 0016 0015 0040 0015 0040 0015 0040 0015 0040 0015 003F 0016 0678 0157 0055 0015 0678"));
        irCodes.put(R.id.btn_five,
                toIrPattern("0000 006E 0022 0002 0155 00AB 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0675 0156 0055 0015 0675"));
        irCodes.put(R.id.btn_six,
                toIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0675 0156 0055 0015 0675"));
        irCodes.put(R.id.btn_seven,
                toIrPattern("0000 006E 0022 0002 0156 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0672 0155 0055 0016 0672"));
        irCodes.put(R.id.btn_eight,
                toIrPattern("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0675 0155 0055 0016 0675"));
        irCodes.put(R.id.btn_nine,
                toIrPattern("0000 006E 0022 0002 0155 00AB 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0671 0154 0055 0016 0671"));
        irCodes.put(R.id.btn_zero,
                toIrPattern("0000 006E 0022 0002 0156 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0674 0155 0055 0016 0674"));
        irCodes.put(R.id.power,
                toIrPattern("0000 006E 0022 0002 0155 00AA 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 066D 0154 0055 0016 066D"));

        irCodes.put(R.id.menu,
                toIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0677 0156 0055 0016 0677"));

        // These four patterns differ from the others in the third and fourth words. toIrPattern
        // discards both of those words, so only the second word and the timing words change the
        // result.
        irCodes.put(R.id.r_buttton,
                toIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));

        irCodes.put(R.id.g_buttton,
                toIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));

        irCodes.put(R.id.y_buttton,
                toIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));

        irCodes.put(R.id.b_buttton,
                toIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));


        // The arrow keys and OK share the same table and go through the same send path as the
        // other keys.
        irCodes.put(R.id.button_up, toIrPattern("0000 006E 0022 0002 0154 00AA 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0670 0155 0055 0016 0670"));
        irCodes.put(R.id.button_left, toIrPattern("0000 006E 0022 0002 0155 00AA 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 066F 0154 0055 0016 066F"));
        irCodes.put(R.id.button_right, toIrPattern("0000 006E 0022 0002 0155 00AA 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 066F 0155 0055 0015 066F"));
        irCodes.put(R.id.button_down, toIrPattern("0000 006E 0022 0002 0154 00AA 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 066F 0155 0055 0015 066F"));
        irCodes.put(R.id.button_ok, toIrPattern("0000 006E 0022 0002 0154 00AA 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0670 0155 0055 0015 0670"));

        // Every button that has a table entry gets this fragment as its listener, and the numpad
        // button is registered below as well.
        this.powerButton.setOnClickListener(this);
        this.volDownButton.setOnClickListener(this);
        this.volUpButton.setOnClickListener(this);
        this.chanelUpButton.setOnClickListener(this);
        this.chanelDownButton.setOnClickListener(this);
        this.muteButton.setOnClickListener(this);
        this.avButton.setOnClickListener(this);
        this.chanelListButton.setOnClickListener(this);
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


        upButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);

        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        // The numpad button has no entry in irCodes; onClick handles it as a layout toggle and
        // never calls pressKey for it.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    }

    /**
     * Looks up the stored pattern for a view id and transmits it, or shows the dialog when
     * hasIrEmitter() is false; parse and transmit errors end up in the catch
     * blocks below, so callers see no exception.
     */
    private void sendIrCode(int tag) {
        try {
        // The emitter is queried on each press, not once, so the result follows whatever IrEmitter
        // reports at that moment.
        if(this.irTransmitter.hasIrEmitter()) {
            // String.valueOf turns a missing entry into the text "null"; its one element then
            // fails Integer.parseInt and ends in the generic catch.
            String[] pattern = String.valueOf(this.irCodes.get(tag)).split(",");
            // The length is one less than the element count because the first element is the
            // carrier. The trailing comma from toIrPattern adds no empty element, since
            // String.split drops trailing empty strings. For "41451,386,772," the parts are three,
            // the array is {386, 772} and the carrier is 41451.
            int[] tempIRPattern = new int[(pattern.length - 1)];
            for (int i = 0; i < tempIRPattern.length; i++) {
                tempIRPattern[i] = Integer.parseInt(pattern[i + 1]);
            }
            // The carrier and the timing array are passed to IrEmitter in the order toIrPattern
            // laid them out: carrier first, then timings.
            this.irTransmitter.transmit(Integer.parseInt(pattern[0]), tempIRPattern);
        }
        else{
            Log.e("LOG","not supported options");
            // Only the first press in a blocked window shows the dialog; later presses while the
            // flag is true skip it.
            if (sendingBlocked == false){
                sendingBlocked = true;
                progressDialog.show();
            }
            // new Handler() binds to the calling thread's looper, which is the main thread when
            // called from onClick. Each press posts its own reset, so the flag is cleared about
            // one second after the first blocked press.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendingBlocked = false;
                }
            }, 1000);

        }
        }  catch (NullPointerException e) {
            // Covers, for example, irTransmitter still being null; the handling is the same as in
            // the generic branch below.
            progressDialog.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Covers NumberFormatException from parsing a missing or unconverted pattern and any
            // exception thrown by transmit; both show the dialog and a long toast.
            progressDialog.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * rootView is cached on the fragment, so later calls return the same view tree and do not
     * rebuild the table or the emitter. Only context is refreshed on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = this.getActivity();
        if (this.rootView == null) {
            // Inflated without attaching to the container; the framework attaches the returned
            // view.
            this.rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            this.initViews();

            ConsumerIrManager mCIR = (ConsumerIrManager) this.context.getSystemService(Context.CONSUMER_IR_SERVICE);

            // Created once, together with rootView; sendIrCode depends on this field being set.
            irTransmitter = IrEmitter.create(this.context);
            // Any exception from querying the emitter's carrier ranges is ignored, and the cached
            // view is still returned.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();

                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int min = range.getMinFrequency();
                        int max = range.getMaxFrequency();
                    }

                }
            } catch (Exception e) {
            }
        }
        // Returned whether or not the emitter query above succeeded.
        return this.rootView;
    }

    /**
     * Turns a space-separated hex pattern into "carrier,t1,t2,...,": the first word is dropped,
     * the second becomes the carrier value, the next two are dropped, and every remaining word is
     * multiplied by the carrier period. With "0000 0064 0000 0001 0010 0020", 0x64 is 100,
     * 1000000 / (100 * 0.241246) is about 41451.5 and truncates to 41451, 0x10 becomes 386 and
     * 0x20 772, giving "41451,386,772,". At least four words are required or a remove throws.
     */
    protected String toIrPattern(String pattern) {
        try {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // remove would throw UnsupportedOperationException.
            List<String> tempPattern = new ArrayList(Arrays.asList(pattern.split(" ")));
            // Each remove(0) shifts the rest left, so the four header removes below always take
            // the current first word.
            tempPattern.remove(0);
            // The carrier is 1000000 divided by the second word times 0.241246, truncated by the
            // int cast. For a second word of 0000, the double division gives Infinity, the cast
            // yields Integer.MAX_VALUE, and every timing below then rounds to 0.
            int freq = (int) (1000000.0d / (((double) Integer.parseInt((String) tempPattern.remove(0), 16)) * 0.241246d));
            // The third and fourth words are discarded without being read, so any values there,
            // including invalid hex, leave the result unchanged.
            tempPattern.remove(0);
            tempPattern.remove(0);
            for (int i = 0; i < tempPattern.size(); i++) {
                // Each timing word w becomes Math.round(w * 1e6 / freq), computed in double. With
                // the carrier 41451, the word 0040 (64) gives 64000000 / 41451 ≈ 1543.99, which
                // rounds to 1544.
                tempPattern.set(i, Integer.toString((int) Math.round(Integer.parseInt((String) tempPattern.get(i), 16) * 1e6 / freq)));
            }
            // The carrier goes back in at index 0, and sendIrCode reads it from that position.
            tempPattern.add(0, Integer.toString(freq));
            // Every element, the last included, is followed by a comma, which gives the string its
            // trailing comma.
            String irPattern = "";
            for (String p : tempPattern) {
                irPattern = irPattern + p + ",";
            }
            return irPattern;
        } catch (Exception e) {
            // On any parse error the input is returned unchanged. The space-separated text then
            // has no commas, so sendIrCode fails on parseInt and shows the dialog and a toast.
            return pattern;
        }
    }

    /**
     * Sends the code for the given view id, then vibrates if vibration is on. The vibration
     * happens whether the send succeeded, failed or found no emitter.
     */
    public void pressKey(int tag) {
        // sendIrCode already catches its own exceptions; this outer try also stops anything from
        // reaching the click handler.
        try {
            this.sendIrCode(tag);
        } catch (Exception e) {
        }
        // The preference is read on each press, so a change to it applies from the next tap.
        if (AppPrefs.getInstance(this.context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                // A 100 ms one-shot at amplitude -1, which is VibrationEffect.DEFAULT_AMPLITUDE.
                // The return keeps the pre-26 call below from also running.
                vibrator.vibrate(VibrationEffect.createOneShot(100, -1));
                return;
            }
            // On API levels below 26 the long overload is used instead, with the same 100 ms
            // duration.
            vibrator.vibrate(100);
        }
    }

    @Override
    public void onClick(View v) {
        // Each key case passes its own id, which must match a key put in initViews. An id with no
        // case here does nothing.
        switch (v.getId()) {
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                break;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                break;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
                break;
            case R.id.voldown:
                pressKey(R.id.voldown);
                break;
            case R.id.volup:
                pressKey(R.id.volup);
                break;
            case R.id.mute:
                pressKey(R.id.mute);
                break;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
                break;
            case R.id.index:
                pressKey(R.id.index);
                break;
            case R.id.power:
                pressKey(R.id.power);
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

            // Sends no IR code; it only swaps which of the two button panels is visible.
            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible and
                // attached to a window.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The animations are static fields of ST_Select_IR_TV_BrandST. Any
                        // exception from them is swallowed, so only the fade is lost and the
                        // visibility change still applies.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    // Set after the animation attempt, so the number panel is shown even if the
                    // try failed.
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // In this branch, visibility is set before the animations start, the reverse
                    // of the order in the branch above.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {

                    }

                }
                break;


            // Menu and the arrow keys below go through pressKey the same way as the number and
            // volume keys.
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


        }

    }

}
