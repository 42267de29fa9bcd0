/*
 * A fragment that shows a TV remote keypad and sends infrared codes when its buttons are tapped.
 * On first view creation, initViews turns each hex code string into a "frequency,duration,..."
 * string with buildIrPattern and stores it in irCodes under the button's view id. It then
 * registers this fragment as every button's click listener, and onCreateView creates irTransmitter
 * after that. A tap reaches onClick, which passes the view id through pressKey to transmitCode;
 * transmitCode looks the id up in irCodes, parses the string and hands it to the emitter. The
 * numpad button sends nothing and instead swaps between two button layouts.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ir.support.ExitDialog;
import app.ir.support.AppPrefs;
import app.ir.support.IrEmitter;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.ST_Select_IR_TV_BrandST;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the single click listener for all keypad views. Each key's view id also serves as its
 * key into irCodes.
 */
public class HaierRemoteFragment23 extends Fragment implements View.OnClickListener {
    Context context;
    /**
     * Cached across view recreation. onCreateView inflates and wires the layout only while this is
     * null, so initViews runs at most once per fragment instance.
     */
    View rootView;
    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView chanelUpButton;
    ImageView chanelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView chanelListButton;
    ImageView indexButton;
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
    LinearLayout topLayout;
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;
    /**
     * Raw SparseArray keyed by view id. Its values are the comma-joined strings from
     * buildIrPattern, or the untouched input if conversion failed, and transmitCode reads them
     * back through String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Assigned in onCreateView after initViews has run. A tap that reached transmitCode while this
     * is still null would land in its NullPointerException catch.
     */
    IrEmitter irTransmitter;
    /**
     * Keeps the "not supported" dialog from reappearing on every tap. It is set when the dialog is
     * shown and cleared by a delayed task about one second later.
     */
    boolean notSupportedWarned = false;
    /**
     * Shown both when no emitter is present and when sending fails.
     */
    ExitDialog errorNotifier;

    /**
     * Needs rootView already inflated, because every lookup goes through rootView.findViewById,
     * and needs an attached activity for the dialog. That is why onCreateView calls it right after
     * inflating.
     */
    private void initViews() {
        errorNotifier = new ExitDialog(getActivity());
        powerButton = (ImageView) rootView.findViewById( R.id.power );
        volDownButton = (ImageView) rootView.findViewById( R.id.voldown );
        volUpButton = (ImageView) rootView.findViewById( R.id.volup );
        chanelUpButton = (ImageView) rootView.findViewById( R.id.chanel_up );
        chanelDownButton = (ImageView) rootView.findViewById( R.id.chanel_down );
        muteButton = (ImageView) rootView.findViewById( R.id.mute );
        avButton = (ImageView) rootView.findViewById( R.id.btn_av );
        chanelListButton = (ImageView) rootView.findViewById( R.id.chanel_list );
        indexButton = (ImageView) rootView.findViewById( R.id.index );
        btnOne = (ImageView) rootView.findViewById( R.id.btn_one );
        btnTwo = (ImageView) rootView.findViewById( R.id.btn_two );
        btnThree = (ImageView) rootView.findViewById( R.id.btn_three );
        btnFour = (ImageView) rootView.findViewById( R.id.btn_four );
        btnFive = (ImageView) rootView.findViewById( R.id.btn_five );
        btnSix = (ImageView) rootView.findViewById( R.id.btn_six );
        btnSeven = (ImageView) rootView.findViewById( R.id.btn_seven );
        btnEight = (ImageView) rootView.findViewById( R.id.btn_eight );
        btnNine = (ImageView) rootView.findViewById( R.id.btn_nine );
        btnZero = (ImageView) rootView.findViewById( R.id.btn_zero );
        topLayout = (LinearLayout) rootView.findViewById( R.id.top_layout );
        upDownLayout = (RelativeLayout) rootView.findViewById( R.id.buttons_layout_up_down );
        numbersLayout = (RelativeLayout) rootView.findViewById( R.id.numbers_layout );
        buttonUp = (ImageView) rootView.findViewById( R.id.button_up );
        buttonLeft = (ImageView) rootView.findViewById( R.id.button_left );
        buttonRight = (ImageView) rootView.findViewById( R.id.button_right );
        buttonDown = (ImageView) rootView.findViewById( R.id.button_down );
        buttonOk = (ImageView) rootView.findViewById( R.id.button_ok );
        menuButton = (ImageView) rootView.findViewById( R.id.menu );
        rButton = (ImageView) rootView.findViewById( R.id.r_buttton );
        gButton = (ImageView) rootView.findViewById( R.id.g_buttton );
        numpadButton = (ImageView) rootView.findViewById( R.id.numpad_buttton );
        yButton = (ImageView) rootView.findViewById( R.id.y_buttton );
        bButton = (ImageView) rootView.findViewById( R.id.b_buttton );
        // Hides the top strip; nothing else in this fragment touches it.
        topLayout.setVisibility( View.GONE );
        // Every hex string is converted once here, so taps only parse an already-decimal string.
        irCodes = new SparseArray();

        // Each key below is stored under the same view id that onClick later passes to pressKey,
        // so a view id missing here finds no entry.
        irCodes.put( R.id.voldown, buildIrPattern( "0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0015 05FA 0156 0055 0016 05FA" ) );
        irCodes.put( R.id.volup, buildIrPattern( "0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 05F8 0155 0054 0016 0E40" ) );
        irCodes.put( R.id.chanel_up, buildIrPattern( "0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F8 0156 0055 0016 0E45" ) );
        irCodes.put( R.id.chanel_down, buildIrPattern( "0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F8 0155 0055 0016 05F8" ) );
        irCodes.put( R.id.mute, buildIrPattern( "0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0016 05FA" ) );
        irCodes.put( R.id.btn_av, buildIrPattern( "0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 05F9 0155 0055 0016 05F9" ) );
        irCodes.put( R.id.chanel_list, buildIrPattern( "0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0016 05F8" ) );
        irCodes.put( R.id.index, buildIrPattern( "0000 006D 0022 0002 0156 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0155 0055 0016 05F7" ) );
        irCodes.put( R.id.btn_one, buildIrPattern( "0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 05F9 0155 0055 0015 0E43" ) );
        irCodes.put( R.id.btn_two, buildIrPattern( "0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 05F7 0155 0055 0016 05F7" ) );
        irCodes.put( R.id.btn_three, buildIrPattern( "0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0155 0055 0015 0E44" ) );
        irCodes.put( R.id.btn_four, buildIrPattern( "0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F6 0155 0055 0016 05F6" ) );
        irCodes.put( R.id.btn_five, buildIrPattern( "0000 006D 0022 0002 0156 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F7 0155 0055 0015 0E43" ) );
        irCodes.put( R.id.btn_six, buildIrPattern( "0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0157 0055 0015 05F7" ) );
        irCodes.put( R.id.btn_seven, buildIrPattern( "0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F7 0156 0055 0015 0E44" ) );
        irCodes.put( R.id.btn_eight, buildIrPattern( "0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F8 0157 0055 0015 05F8" ) );
        irCodes.put( R.id.btn_nine, buildIrPattern( "0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0016 05F8" ) );
        irCodes.put( R.id.btn_zero, buildIrPattern( "0000 006D 0022 0002 0156 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F7 0155 0055 0016 05F7" ) );
        irCodes.put( R.id.power, buildIrPattern( "0000 006D 0022 0002 0156 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 05F7 0155 0055 0016 05F7" ) );
        irCodes.put( R.id.menu, buildIrPattern( "0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F6 0155 0055 0016 05F6" ) );
        irCodes.put( R.id.r_buttton, buildIrPattern( "0000 006D 0022 0002 0156 00AB 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 05EC 0156 0056 0014 0E44" ) );
        irCodes.put( R.id.g_buttton, buildIrPattern( "0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0056 0015 0E44" ) );
        irCodes.put( R.id.y_buttton, buildIrPattern( "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0156 0056 0015 0E44" ) );
        irCodes.put( R.id.b_buttton, buildIrPattern( "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0156 0055 0015 0E44" ) );
        irCodes.put( R.id.button_up, buildIrPattern( "0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 05F7 0156 0055 0016 05F7" ) );
        irCodes.put( R.id.button_left, buildIrPattern( "0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 05F9 0155 0055 0016 05F9" ) );
        irCodes.put( R.id.button_right, buildIrPattern( "0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F9 0155 0055 0016 05F9" ) );
        irCodes.put( R.id.button_down, buildIrPattern( "0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 05F9 0155 0055 0016 05F9" ) );
        irCodes.put( R.id.button_ok, buildIrPattern( "0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 05FA 0156 0055 0016 05FA" ) );

        // Every button, including the numpad toggle, routes to onClick below.
        powerButton.setOnClickListener( this );
        volDownButton.setOnClickListener( this );
        volUpButton.setOnClickListener( this );
        chanelUpButton.setOnClickListener( this );
        chanelDownButton.setOnClickListener( this );
        muteButton.setOnClickListener( this );
        avButton.setOnClickListener( this );
        chanelListButton.setOnClickListener( this );
        indexButton.setOnClickListener( this );
        btnOne.setOnClickListener( this );
        btnTwo.setOnClickListener( this );
        btnThree.setOnClickListener( this );
        btnFour.setOnClickListener( this );
        btnFive.setOnClickListener( this );
        btnSix.setOnClickListener( this );
        btnSeven.setOnClickListener( this );
        btnEight.setOnClickListener( this );
        btnNine.setOnClickListener( this );
        btnZero.setOnClickListener( this );
        buttonUp.setOnClickListener( this );
        buttonLeft.setOnClickListener( this );
        buttonRight.setOnClickListener( this );
        buttonDown.setOnClickListener( this );
        buttonOk.setOnClickListener( this );
        menuButton.setOnClickListener( this );
        rButton.setOnClickListener( this );
        gButton.setOnClickListener( this );
        numpadButton.setOnClickListener( this );
        yButton.setOnClickListener( this );
        bButton.setOnClickListener( this );
    }
    /**
     * Splits the stored string on commas. Element 0 is the carrier frequency and the rest become
     * the on/off duration array. Example: "41451,416,832," gives frequency 41451 and pattern [416,
     * 832].
     */
    private void transmitCode(int codeId) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // String.split drops trailing empty strings, so the comma after the last duration
                // adds no empty element. A missing key gives the text "null", which the frequency
                // parse below rejects.
                String[] patternParts = String.valueOf( irCodes.get( codeId ) ).split( "," );
                // One slot fewer than the parts, because the first part is the frequency. If
                // conversion had failed, the raw hex string has no commas, so this array is empty
                // and the frequency parse throws a NumberFormatException, which reaches the
                // generic catch.
                int[] pattern = new int[patternParts.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt( patternParts[i + 1] );
                }
                // Parsed after the durations, so a bad frequency token still fails before anything
                // is sent.
                int frequency = Integer.parseInt( patternParts[0] );
                irTransmitter.transmit( frequency, pattern );
            } else {
                Log.e( "LOG", "not supported options" );
                // Only the first tap without an emitter shows the dialog. Further taps inside the
                // next second only log.
                if (!notSupportedWarned) {
                    notSupportedWarned = true;
                    errorNotifier.show();
                }
                // Created on the calling thread, which for clicks is the main thread. Each such
                // tap schedules its own reset after 1000 ms, so the dialog can appear again on a
                // tap made at least a second after the last reset runs.
                Handler handler = new Handler();
                handler.postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        notSupportedWarned = false;
                    }
                }, 1000 );
            }
        }
        catch (NullPointerException n) {
            // Any failure here, including a null irTransmitter, shows both the dialog and a long
            // toast, so pressKey's own catch seldom sees an exception.
            errorNotifier.show();
            Toast.makeText( context, getResources().getString( R.string.opps_something_went_wrong ), Toast.LENGTH_LONG ).show();
        }
        catch (Exception e) {
            errorNotifier.show();
            Toast.makeText( context, getResources().getString( R.string.opps_something_went_wrong ), Toast.LENGTH_LONG ).show();
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read on every call, even when the cached rootView is returned, so pressKey and the
        // toasts use the current context.
        context = getContext();
        if (rootView == null) {
            // attachToRoot is false because a fragment's returned view is added to the container
            // by the fragment manager.
            rootView = inflater.inflate( R.layout.activity_haier_1, container, false );
            initViews();
            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService( Context.CONSUMER_IR_SERVICE );
            // Created only after initViews, so listeners already exist by then; they act only on
            // later taps.
            irTransmitter = IrEmitter.create( context );
            try {
                // Any exception from querying the emitter or its carrier ranges is swallowed, so
                // view creation still returns rootView.
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies()) {
                        int min = range.getMinFrequency();
                        int max = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return rootView;
    }
    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if parsing fails early.
    protected String buildIrPattern(String rawPattern) {
        // Starts as the input, so the method returns it unchanged whenever an exception interrupts
        // the parsing below.
        String pattern = rawPattern;
        try {
            // Copied into an ArrayList because the list from Arrays.asList cannot shrink, and the
            // removals below need that. Input with fewer than four space-separated words throws
            // here and is caught.
            List btPattern = new ArrayList( Arrays.asList( rawPattern.split( " " ) ) );
            // The first word is discarded. After this removal, index 0 holds the frequency word.
            btPattern.remove( 0 );
            // Parsed as base-16; a non-hex word throws and leaves the input unchanged.
            int frequency = Integer.parseInt( (String) btPattern.remove( 0 ), 16 );
            // These two removals discard the next two words without reading them. The number of
            // durations therefore comes from how many words remain, not from any count inside the
            // string.
            btPattern.remove( 0 );
            btPattern.remove( 0 );
            for (int i = 0; i < btPattern.size(); i++) {
                // Each remaining hex word is replaced in place by its value times 26, as a decimal
                // string. Example: "0010" is 16, and 16 × 26 = 416.
                btPattern.set( i, Integer.toString( Integer.parseInt( (String) btPattern.get( i ), 16 ) * 26 ) );
            }
            // The double division is truncated to int. Example: a frequency word worth 100 gives
            // 100 × 0.241246 = 24.1246, then 1000000 / 24.1246 ≈ 41451.5, stored as 41451. A
            // frequency word of zero gives an infinite double, which the int cast clamps to
            // Integer.MAX_VALUE.
            int parsedFrequency = (int) (1000000 / (frequency * 0.241246));
            // Placed at index 0 so transmitCode can read the frequency as the first
            // comma-separated part.
            btPattern.add( 0, Integer.toString( parsedFrequency ) );
            // Cleared only after every parse has succeeded. From here on the result is the
            // converted form, and each element, including the last, is followed by a comma.
            pattern = "";
            for (Object p : btPattern) {
                pattern += (String) p + ",";
            }
        } catch (Exception e) {
        }
        return pattern;
    }
    /**
     * Sends the key's code and then gives haptic feedback. The vibration depends only on the
     * vibration preference, not on whether sending succeeded.
     */
    public void pressKey(int codeId) {
        try {
            // transmitCode handles its own failures. This catch only guards anything that escapes
            // it, such as an error while showing the dialog or toast, so the vibration step still
            // runs.
            transmitCode( codeId );
        } catch (Exception e) {
        }
        AppPrefs appPrefs = AppPrefs.getInstance( context );
        if (appPrefs.isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // The VibrationEffect overload requires API 26, so older devices use the deprecated
            // millisecond overload. Both vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate( VibrationEffect.createOneShot( 100, VibrationEffect.DEFAULT_AMPLITUDE ) );
            }else{
                v.vibrate(100);
            }
        }
    }
    @Override
    public void onClick(View v) {
        // Each key's case forwards the id it matched. A view id with no case, or one not stored in
        // irCodes, does nothing here or fails inside transmitCode.
        int id = v.getId();
        switch (id) {
            case R.id.power:
                pressKey( R.id.power );
                break;
            case R.id.voldown:
                pressKey( R.id.voldown );
                break;
            case R.id.volup:
                pressKey( R.id.volup );
                break;
            case R.id.chanel_up:
                pressKey( R.id.chanel_up );
                break;
            case R.id.chanel_down:
                pressKey( R.id.chanel_down );
                break;
            case R.id.mute:
                pressKey( R.id.mute );
                break;
            case R.id.btn_av:
                pressKey( R.id.btn_av );
                break;
            case R.id.chanel_list:
                pressKey( R.id.chanel_list );
                break;
            case R.id.index:
                pressKey( R.id.index );
                break;
            case R.id.btn_one:
                pressKey( R.id.btn_one );
                break;
            case R.id.btn_two:
                pressKey( R.id.btn_two );
                break;
            case R.id.btn_three:
                pressKey( R.id.btn_three );
                break;
            case R.id.btn_four:
                pressKey( R.id.btn_four );
                break;
            case R.id.btn_five:
                pressKey( R.id.btn_five );
                break;
            case R.id.btn_six:
                pressKey( R.id.btn_six );
                break;
            case R.id.btn_seven:
                pressKey( R.id.btn_seven );
                break;
            case R.id.btn_eight:
                pressKey( R.id.btn_eight );
                break;
            case R.id.btn_nine:
                pressKey( R.id.btn_nine );
                break;
            case R.id.btn_zero:
                pressKey( R.id.btn_zero );
                break;
            case R.id.button_ok:
                pressKey( R.id.button_ok );
                break;
            case R.id.button_up:
                pressKey( R.id.button_up );
                break;
            case R.id.button_right:
                pressKey( R.id.button_right );
                break;
            case R.id.button_down:
                pressKey( R.id.button_down );
                break;
            case R.id.button_left:
                pressKey( R.id.button_left );
                break;
            case R.id.menu:
                pressKey( R.id.menu );
                break;
            case R.id.r_buttton:
                pressKey( R.id.r_buttton );
                break;
            case R.id.g_buttton:
                pressKey( R.id.g_buttton );
                break;
            case R.id.y_buttton:
                pressKey( R.id.y_buttton );
                break;
            case R.id.b_buttton:
                pressKey( R.id.b_buttton );
                break;
            // The only case that sends no IR code; it swaps which of the two button groups is
            // visible.
            case R.id.numpad_buttton:
                // isShown also checks that every ancestor is visible, so a hidden parent sends
                // control to the else branch.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility( View.GONE );
                    try {
                        // The animations are static fields of another class. If they are null or
                        // the call throws, the catch skips only the fade, and the visibility
                        // change on the next line still happens.
                        upDownLayout.startAnimation( ST_Select_IR_TV_BrandST.fadeOutAnimation );
                        numbersLayout.setAnimation( ST_Select_IR_TV_BrandST.fadeInAnimation );
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility( View.VISIBLE );
                } else {
                    // The reverse swap sets both visibilities before the fade calls. An exception
                    // in the animation calls therefore cannot leave both groups hidden or both
                    // shown.
                    upDownLayout.setVisibility( View.VISIBLE );
                    numbersLayout.setVisibility( View.GONE );
                    try {
                        upDownLayout.startAnimation( ST_Select_IR_TV_BrandST.fadeInAnimation );
                        numbersLayout.setAnimation( ST_Select_IR_TV_BrandST.fadeOutAnimation );
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }
}
