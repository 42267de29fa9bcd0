/*
 * Shows a TV remote layout and turns each button press into an infrared transmission. onCreateView
 * inflates the layout once per fragment instance. It then has initViews bind the buttons, hide the
 * top row and fill irCodes with one converted pattern per key, keyed by the button's view id. A
 * click goes from onClick to pressKey, which calls transmitIrCode and then may vibrate.
 * transmitIrCode splits the stored pattern into a carrier value and a duration array and hands
 * them to irTransmitter. The numpad button sends nothing and instead swaps which of two button
 * panels is visible.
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

public class HaierRemoteFragment38 extends Fragment implements View.OnClickListener {

    /**
     * Set once in onCreateView, right after initViews. Every press asks it whether an emitter
     * exists before anything is parsed or sent; while it is null, that call throws and
     * transmitIrCode falls into its NullPointerException catch.
     */
    IrEmitter irTransmitter;
    /**
     * Guards the no-emitter dialog in transmitIrCode, so the dialog opens at most once until a
     * delayed reset clears this flag again.
     */
    boolean errorNotified = false;

    /**
     * Kept across onCreateView calls. Once it is set, the same layout is returned and initViews
     * does not run again, so buttons, listeners and irCodes are built only once per fragment
     * instance.
     */
    View rootView;
    /**
     * Set to the host activity at the start of every onCreateView. It is used for the failure
     * toast, the vibration preference lookup and the vibrator service.
     */
    Context context;

    /**
     * Dialog shown when no emitter is found or when a send fails. It is built in initViews from
     * the activity attached at that time.
     */
    ExitDialog errorHelper;

    ImageView powerButton;

    ImageView volDownButton;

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

    ImageView upButton;

    ImageView leftButton;

    ImageView rightButton;

    ImageView downButton;

    ImageView okButton;

    ImageView menuButton;

    ImageView redButton;

    ImageView greenButton;

    /**
     * Has no entry in irCodes; onClick handles this button by swapping the two panels below
     * instead of sending a code.
     */
    ImageView numpadButton;

    ImageView yellowButton;

    ImageView blueButton;

    /**
     * After each numpad press, onClick leaves one of these two panels visible and the other gone.
     */
    RelativeLayout upDownButtonsLayout;

    RelativeLayout numbersLayout;


    LinearLayout topLayout;

    /**
     * Raw SparseArray from view id to a pattern string of the form
     * "carrier,duration,duration,...,". Because it is raw, get returns Object, so transmitIrCode
     * turns the value into text with String.valueOf.
     */
    SparseArray irCodes;

    /**
     * Empty public constructor, as the framework needs one to recreate the fragment; all setup
     * happens later in onCreateView.
     */
    public HaierRemoteFragment38() {
    }


    /**
     * Finds every button through rootView, so it must run after the layout is inflated. It then
     * hides topLayout, stores one converted pattern per sending key and registers this fragment as
     * the click listener for every button, the numpad toggle included.
     */
    private void initViews() {
        // getActivity() is only non-null while the fragment is attached, which holds during
        // onCreateView, the one place this method is called.
        errorHelper = new ExitDialog(HaierRemoteFragment38.this.getActivity());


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


        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        upDownButtonsLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);

        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);
        upButton = (ImageView) rootView.findViewById(R.id.button_up);
        leftButton = (ImageView) rootView.findViewById(R.id.button_left);
        rightButton = (ImageView) rootView.findViewById(R.id.button_right);
        downButton = (ImageView) rootView.findViewById(R.id.button_down);
        okButton = (ImageView) rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView) rootView.findViewById(R.id.menu);


        redButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // Hidden at setup, and nothing in this class makes it visible again.
        topLayout.setVisibility(View.GONE);


        // Each put below converts its string once, here at setup. A string that fails to parse in
        // toCarrierPattern is stored unchanged, and every press of that key then fails inside
        // transmitIrCode.
        irCodes = new android.util.SparseArray();



        // Each key is the id of the button it belongs to, and pressKey receives that same id from
        // onClick, so the lookup in transmitIrCode finds the matching pattern.
        irCodes.put(R.id.voldown, toCarrierPattern("0000 006D 0000 0022 " +
                "0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B " +
                "0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 0909"));


        irCodes.put(R.id.volup, toCarrierPattern("0000 006D 0000 0022 " +
                "0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B " +
                "0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));


        irCodes.put(R.id.chanel_up, toCarrierPattern("0000 006D 0000 0022 " +
                "0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B " +
                "0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));

        irCodes.put(R.id.chanel_down, toCarrierPattern("0000 006D 0000 0022 " +
                "0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B " +
                "0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));


        irCodes.put(R.id.mute, toCarrierPattern("0000 006D 0000 0022 " +
                "0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B " +
                "0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));

        irCodes.put(R.id.btn_av, toCarrierPattern("0000 006D 0022 0002 " +
                "0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));

        irCodes.put(R.id.chanel_list, toCarrierPattern("0000 006D 0022 0002 " +
                "0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0616 0155 0055 0015 0E42"));


        irCodes.put(R.id.index, toCarrierPattern("0000 006D 0022 0002 " +
                "0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0155 0055 0015 0E4C"));


        irCodes.put(R.id.btn_one, toCarrierPattern("0000 006D 0000 0022 " +
                "0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B " +
                "0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 0909"));


        irCodes.put(R.id.btn_two, toCarrierPattern("0000 006D 0000 0022 " +
                "0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B " +
                "0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 0909"));

        irCodes.put(R.id.btn_three, toCarrierPattern("0000 006D 0000 0022 " +
                "0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B " +
                "0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 0909"));


        irCodes.put(R.id.btn_four, toCarrierPattern("0000 006D 0000 0022 " +
                "0149 00A6 0015 002B 0015 002B 0015 002B 0015 002B 0015 002B 0015 002B 0015 002B 0015 002B 0015 006F 0015 006F 0015 002B 0015 006F 0015 002B 0015 006F 0015 002B 0015 002B " +
                "0015 006F 0015 006F 0015 006F 0015 002B 0015 006F 0015 002B 0015 002B 0015 006F 0015 002B 0015 002B 0015 002B 0015 006F 0015 002B 0015 006F 0015 006F 0015 002B 0015 0906"));

        irCodes.put(R.id.btn_five, toCarrierPattern("0000 006D 0000 0022 " +
                "0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B " +
                "0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 0909"));

        irCodes.put(R.id.btn_six, toCarrierPattern("0000 006D 0000 0022 " +
                "0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B " +
                "0016 006F 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 0909"));

        irCodes.put(R.id.btn_seven, toCarrierPattern("0000 006D 0000 0022 " +
                "0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B " +
                "0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 0909"));

        irCodes.put(R.id.btn_eight, toCarrierPattern("0000 006D 0000 0022 " +
                "0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B " +
                "0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 0909"));


        irCodes.put(R.id.btn_nine, toCarrierPattern("0000 006D 0000 0022 " +
                "0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B " +
                "0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 0909"));


        irCodes.put(R.id.btn_zero, toCarrierPattern("0000 006D 0000 0022 " +
                "0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B " +
                "0016 006F 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 0909"));

        irCodes.put(R.id.power, toCarrierPattern("0000 006D 0000 0022 " +
                "0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B " +
                "0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 006F 0016 006F 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));


        irCodes.put(R.id.menu, toCarrierPattern("0000 006D 0000 0022 " +
                "0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B " +
                "0016 006F 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 0909"));


        irCodes.put(R.id.r_buttton, toCarrierPattern("0000 006D 0022 0002 " +
                "0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0611 0154 0056 0015 0E52"));


        irCodes.put(R.id.g_buttton, toCarrierPattern("0000 006D 0022 0002 " +
                "0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0611 0154 0056 0015 0E52"));


        irCodes.put(R.id.y_buttton, toCarrierPattern("0000 006D 0022 0002 " +
                "0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0611 0154 0056 0015 0E52"));


        irCodes.put(R.id.b_buttton, toCarrierPattern("0000 006D 0022 0002 " +
                "0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0611 0154 0056 0015 0E52"));


        ////////////up down
        irCodes.put(R.id.button_up, toCarrierPattern("0000 006E 0022 0002 " +
                "0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));

        irCodes.put(R.id.button_left, toCarrierPattern("0000 006D 0000 0022 " +
                "0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B " +
                "0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 0909"));

        irCodes.put(R.id.button_right, toCarrierPattern("0000 006D 0000 0022 " +
                "0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B " +
                "0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));

        irCodes.put(R.id.button_down, toCarrierPattern("0000 006D 0000 0022 " +
                "0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B " +
                "0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));

        irCodes.put(R.id.button_ok, toCarrierPattern("0000 006D 0000 0022 " +
                "0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B " +
                "0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));

        // All buttons share this fragment as their listener, and onClick tells them apart by view
        // id. A button registered here with neither an irCodes entry nor an onClick case falls to
        // the default branch and does nothing.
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


        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Looks up the stored pattern for a view id, splits it on commas and sends it. Field 0 is the
     * carrier frequency and the rest become the duration array. For example, the stored text
     * "41451,260,520," splits into three fields, because Java's split drops the trailing empty
     * one. That gives carrier 41451 and durations {260, 520}.
     */
    private void transmitIrCode(int value) {
        try {

            // When this returns false, nothing is sent. errorHelper.show() runs
            // only if errorNotified is clear. Each press posts a reset 1 second later, so the flag
            // clears 1 second after the first press of a burst, and presses in that second show
            // nothing more.
            if (irTransmitter.hasIrEmitter()) {
                // A missing key yields the text "null", which has no commas. Parsing it as the
                // carrier then throws NumberFormatException, so that press ends in the general
                // catch below.
                String[] parts = String.valueOf(irCodes.get(value)).split(",");
                // The length is one less than the field count because field 0 holds the carrier. A
                // pattern stored unconverted has no commas, so this array is empty and the later
                // parse of field 0 throws.
                int[] patterns = new int[parts.length - 1];
                for (int i = 0; i < patterns.length; i++) {
                    patterns[i] = Integer.parseInt(parts[i + 1]);
                }
                // The carrier is parsed only here, after the durations. A NumberFormatException
                // from either step means nothing reaches the transmitter for that press.
                irTransmitter.transmit(Integer.parseInt(parts[0]), patterns);
            } else {
                // Logged on every press without an emitter, including presses inside the
                // one-second window when the dialog is suppressed.
                Log.e("LOG", "not supported options");
                if (!errorNotified) {
                    errorNotified = true;
                    errorHelper.show();
                }
                // A Handler created this way binds to the calling thread's looper. Clicks arrive
                // on the main thread, so the flag is reset on that same thread.
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        errorNotified = false;
                    }
                }, 1000);

            }
        } catch (NullPointerException ex) {
            // Every failure, including a key with no stored code, calls
            // errorHelper.show() and shows a long toast. The toast uses context,
            // which is set in onCreateView.
            errorHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Runs each time the fragment's view is created, but inflates and sets up only on the first
     * call. Later calls refresh context and return the same rootView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context = getActivity();


        if (rootView == null) {
            // attachToRoot is false so the framework, not the inflater, adds the view to
            // container.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Must follow the inflate, since initViews finds every view through rootView.
            initViews();
            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created after initViews, so by the time a press can reach transmitIrCode both
            // irCodes and the transmitter exist.
            irTransmitter = IrEmitter.create(context);
            try {
                if (irTransmitter.hasIrEmitter()) {

                }
            } catch (Exception e) {
            }

            try {
                if (irTransmitter.hasIrEmitter()) {

                    for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies()) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }

                }
            } catch (Exception e) {
            }
        }


        // On later calls this returns the view built the first time, with its listeners and codes
        // still in place.
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form.
    protected String toCarrierPattern(String irCodeString) {
        // Returned as is if anything below throws before result is cleared, so on failure the
        // caller gets the input text, which has no commas.
        String result = irCodeString;
        try {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // cannot accept the removes below.
            List<String> irCodeSplit = new ArrayList<String>(Arrays.asList(irCodeString.split(" ")));

            // Fields are taken from the front: the first is dropped, the second is read as the
            // frequency word, and the next two are dropped. Only the duration words remain.
            irCodeSplit.remove(0);

            // Parsed as hexadecimal. A zero word here makes the divisor below zero; the double
            // division then gives infinity, which the int cast turns into Integer.MAX_VALUE.
            int frequencyValue = Integer.parseInt(irCodeSplit.remove(0), 16);

            irCodeSplit.remove(0);
            irCodeSplit.remove(0);

            // Each remaining hex word is multiplied by 26 and written back in decimal. For
            // example, "000A" is 10 and becomes "260"; a word that is not valid hex throws and
            // leaves the input text as the result.
            for (int i = 0; i < irCodeSplit.size(); i++) {
                irCodeSplit.set(i,
                        Integer.toString(26 * Integer.parseInt(irCodeSplit.get(i), 16)));
            }

            // Inserted at the front so it becomes field 0 for transmitIrCode. A frequency word of
            // 100 gives 1000000 / 24.1246, about 41451.46, which truncates to 41451.
            irCodeSplit.add(0, Integer.toString((int)(1000000 / (frequencyValue * 0.241246))));

            // Cleared only after all parsing has succeeded, which is what keeps the input text as
            // the return value on a parse failure.
            result = "";
            for (Iterator<String> iterator = irCodeSplit.iterator(); iterator.hasNext(); ) {
                String irCodeToken = (String) iterator.next();
                // Every token, the last one included, is followed by a comma, so the result ends
                // with one. The split in transmitIrCode discards the empty field this leaves.
                result += irCodeToken + ",";
            }


        } catch (Exception e) {

        }
        return result;
    }


    /**
     * Sends the key's code and then, if the vibration preference is on, vibrates for 100 ms. The
     * vibration happens even when the send failed, because transmitIrCode handles its own errors
     * and any exception that still escapes is swallowed here.
     */
    public void pressKey(int value){


        try {
            this.transmitIrCode(value);
        } catch (Exception e) {

        }

        //VIBRATION
        if(AppPrefs.getInstance(context).isVibrationOn()) {
            // The preference is read again on every press, so changing it takes effect on the next
            // press without rebuilding the view.
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // API 26 and later take a VibrationEffect; older releases only have the duration-only
            // vibrate call, with the same 100 ms length.
            if(Build.VERSION.SDK_INT>=26) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            }  else {
                v.vibrate(100);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Every sending case passes the clicked id unchanged to pressKey, so that id must also be
        // a key in irCodes. The numpad case toggles the panels instead, and any other id falls to
        // default and does nothing.
        switch (v.getId()) {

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

            case R.id.power:
                pressKey(R.id.power);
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

            case R.id.numpad_buttton:
                // isShown also needs every ancestor to be visible. If the panel's parent is
                // hidden, this takes the else branch and shows the up/down panel.
                if(upDownButtonsLayout.isShown()) {
                    upDownButtonsLayout.setVisibility(View.GONE);
                    // The animations come from static fields on another class. If using them
                    // throws, the catch skips only the animation and the visibility change still
                    // happens.
                    try {
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        // setAnimation only attaches the fade, which plays when numbersLayout is
                        // next drawn, after it is made visible just below.
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    // Set outside the try, so the number panel appears even when the animations
                    // could not be applied.
                    numbersLayout.setVisibility(View.VISIBLE);
                }
                else {
                    // Visibility is changed before the fades are applied, so a failed animation
                    // still leaves the up/down panel showing and the number panel gone.
                    upDownButtonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {

                    }

                }
                // Vibration and sending are both skipped for this button, since pressKey is never
                // called.
                break;




            // Any other clicked id is ignored; no code is sent and no vibration happens.
            default:
                break;
        }
    }
}
