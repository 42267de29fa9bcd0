/*
 * Runs a TV remote screen in which each image button sends one fixed infrared pattern through an
 * IrEmitter. onCreateView inflates the layout once and calls initViews, which binds the buttons,
 * converts every hex pattern into a "frequency,duration,duration,...," string stored in irCodes
 * under its view id, and makes this fragment the click listener. onClick passes the clicked id to
 * onIrButtonPressed, which calls sendIrCode to parse the stored string back into integers and
 * transmit them, then vibrates if the preference is on. The numpad button sends nothing and only
 * swaps the navigation pad with the number pad. When there is no emitter or a send fails, the
 * ExitDialog can be shown instead of an exception escaping.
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
 * IR remote control fragment that sends TV codes through the IR emitter.
 */
public class IrRemoteFragment16 extends Fragment implements View.OnClickListener{

    /**
     * Button views bound in initViews; every view declared on this line and the next and in the
     * ImageView list below gets this fragment as its click listener.
     */
    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton, avButton, chanelListButton,indexButton;
    ImageView oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, zeroButton;
    /**
     * Looked up only so initViews can hide it.
     */
    LinearLayout topLayout;
    /**
     * The two pads the numpad button swaps; onClick always makes one of them GONE and the other
     * VISIBLE.
     */
    RelativeLayout buttonsLayoutUpDown,numbersLayout;
    ImageView buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk,menuButton,redButton,greenButton,numpadButton,yellowButton,blueButton;
    /**
     * Kept across onCreateView calls: while it is non-null, the layout is not inflated again and
     * initViews does not run again.
     */
    View rootView;
    /**
     * Maps a view id to its converted pattern string. Because the SparseArray is raw, get returns
     * Object, and sendIrCode turns it back into a String with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Reassigned from getActivity() at the start of every onCreateView; used for toasts,
     * preferences and the vibrator service.
     */
    Context context;
    /**
     * Created once in onCreateView; every emitter check and transmit in this class goes through
     * it.
     */
    IrEmitter irTransmitter;
    /**
     * Built in initViews and shown on send failures and when no emitter is found.
     */
    ExitDialog errorReporter;

    /**
     * Needs rootView already inflated, since every lookup goes through it. It also fills irCodes,
     * so it must finish before any click reaches sendIrCode.
     */
    private void initViews() {

        errorReporter = new ExitDialog(getActivity());
        // Each cast expects an ImageView under that id in the layout: a view of another type
        // throws ClassCastException here, and a missing id leaves null, which then throws at the
        // setOnClickListener calls below.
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

        //Top Layout
        topLayout= (LinearLayout) rootView.findViewById(R.id.top_layout);

        // Containers for the swap done in the numpad case of onClick.
        buttonsLayoutUpDown = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);
        buttonUp = (ImageView) rootView.findViewById(R.id.button_up);
        buttonLeft = (ImageView) rootView.findViewById(R.id.button_left);
        buttonRight = (ImageView) rootView.findViewById(R.id.button_right);
        buttonDown = (ImageView) rootView.findViewById(R.id.button_down);
        buttonOk = (ImageView) rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView) rootView.findViewById(R.id.menu);

        // These ids are spelled with three t's; the layout, the irCodes keys and the onClick cases
        // must all use the same spelling.
        redButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // Set on every initViews run, whatever the layout declares for it.
        topLayout.setVisibility(View.GONE);


        // Rebuilt only when initViews runs, which the rootView guard limits to the first
        // onCreateView of this instance.
        irCodes = new SparseArray();

        // Each entry stores the already converted string, so the hex is parsed once here and not
        // on every press. If a pattern fails to parse, convertIrPattern returns the hex text
        // unchanged, and the problem shows only when that button is pressed.
        irCodes.put(R.id.voldown,convertIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 05F7 0156 0055 0015 0E46"));
        irCodes.put(R.id.volup,convertIrPattern("0000 006D 0022 0002 0155 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 0016 0015 0040 0015 05F7 0156 0055 0015 0E45"));
        irCodes.put(R.id.chanel_up,convertIrPattern("0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F7 0156 0055 0015 0E46"));
        irCodes.put(R.id.chanel_down,convertIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 05F7 0156 0055 0015 0E45"));
        irCodes.put(R.id.mute,convertIrPattern("0000 006D 0022 0002 0155 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0016 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F6 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_av,convertIrPattern("0000 006D 0022 0002 0156 00AC 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0055 0016 05FB"));
        irCodes.put(R.id.chanel_list,convertIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 06F4 0156 0055 0016 06F4"));
        irCodes.put(R.id.index,convertIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E45"));
        // Digit keys use the same scheme: the key is the button's own id, which is exactly the id
        // onClick forwards.
        irCodes.put(R.id.btn_one,convertIrPattern("0000 006D 0022 0002 0155 00AC 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E43"));
        irCodes.put(R.id.btn_two,convertIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E45"));
        irCodes.put(R.id.btn_three,convertIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E44"));
        irCodes.put(R.id.btn_four,convertIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E46"));
        irCodes.put(R.id.btn_five,convertIrPattern("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E44"));
        irCodes.put(R.id.btn_six,convertIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E44"));
        irCodes.put(R.id.btn_seven,convertIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E48"));
        irCodes.put(R.id.btn_eight,convertIrPattern("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E44"));
        irCodes.put(R.id.btn_nine,convertIrPattern("0000 006D 0022 0002 0157 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E46"));
        irCodes.put(R.id.btn_zero,convertIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E46"));

        irCodes.put(R.id.power,convertIrPattern("0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0016 05FA"));
        irCodes.put(R.id.menu,convertIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E46"));

        //Red Button
        irCodes.put(R.id.r_buttton,convertIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0157 0055 0015 05F8"));


        //Green Button
        irCodes.put(R.id.g_buttton,convertIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F6 0156 0055 0015 05F6"));

        //Yellow Button
        irCodes.put(R.id.y_buttton,convertIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 05F7"));

        //Blue Button
        irCodes.put(R.id.b_buttton,convertIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F6 0155 0055 0016 05F6"));


        //Up
        irCodes.put(R.id.button_up,convertIrPattern("0000 006D 0022 0002 0156 00AC 0016 0040 0016 0015 0015 0016 0016 0016 0016 0016 0016 0015 0015 0015 0016 0016 0016 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0040 0015 0041 0015 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0015 0016 0016 0015 0016 003F 0016 0016 0015 0016 0015 0041 0015 0015 0016 0040 0016 0040 0016 0040 0016 05FA 0156 0056 0015 0E4D"));
        //Left
        irCodes.put(R.id.button_left,convertIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E45"));
        //Right
        irCodes.put(R.id.button_right,convertIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0015 0E47"));
        //Down
        irCodes.put(R.id.button_down,convertIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 05F7 0156 0055 0015 0E45"));
        //Ok
        irCodes.put(R.id.button_ok,convertIrPattern("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E44"));

        // Register the click listener with the implementation above
        powerButton.setOnClickListener(this);
        // Every key with an irCodes entry needs a registration here, or a press never reaches
        // onClick.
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
        // Goes to the same listener, but onClick handles this id without any code lookup.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    }

    /**
     * Set while the no-emitter dialog is held back. Each no-emitter press posts a reset to false
     * one second later.
     */
    boolean errorShown = false;

    /**
     * Turns the stored "freq,d1,d2,...," string into a carrier frequency and an int pattern.
     * Example: a stored "38000,260,520," gives frequency 38000 and pattern {260, 520}.
     */
    private void sendIrCode(int id) {

        try {


            // Checked on every press, so the emitter state is read fresh and not cached.
            boolean isIrTransmitterAvailable = irTransmitter.hasIrEmitter();
            if (isIrTransmitterAvailable) {
                // Stored pattern: frequency followed by pulse durations, comma separated
                String irCodeString = String.valueOf(irCodes.get(id));
                // String.split drops trailing empty strings, so the comma after the last value
                // adds no empty element: "38000,260,520," splits into three parts.
                String[] stringIntsSeparated = irCodeString.split(",");
                // One shorter because element 0 is the frequency. An unconverted hex string, or
                // the text "null" for an id with no entry, has no commas and yields one element,
                // so this array is empty and the parseInt in the transmit call throws
                // NumberFormatException.
                int[] irCodeFinal = new int[stringIntsSeparated.length - 1];
                for (int i = 0; i < irCodeFinal.length; i++) {
                    // Offset by one to skip the frequency. The values are already decimal because
                    // convertIrPattern converted them from hex.
                    irCodeFinal[i] = Integer.parseInt(stringIntsSeparated[i + 1]);
                }
                // The frequency is parsed only after the pattern loop. Any NumberFormatException
                // from either place ends in the generic catch below.
                irTransmitter.transmit((Integer.parseInt(stringIntsSeparated[0])), irCodeFinal);
            } else {
                // The log line is written on every no-emitter press, even when the dialog is held
                // back.
                Log.e("LOG", "not supported options");
                // Only a press that finds the flag clear opens the dialog; presses within the next
                // second skip it.
                if (errorShown==false){
                    errorShown=true;
                    errorReporter.show();
                }
                // Handler() with no Looper argument binds to the calling thread's looper, here the
                // UI thread that delivered the click. Every no-emitter press posts its own reset,
                // so the earliest pending one clears the flag one second after the press that
                // posted it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the same thread that reads the flag, so no synchronization is
                        // involved.
                        errorShown = false;
                    }
                }, 1000);


            }
        } catch (NullPointerException e) {
            // Null dereferences inside the try get the same handling as other failures: the dialog
            // plus a long toast. The errorShown gate is not applied here.
            errorReporter.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Catches every other exception raised in the try, including NumberFormatException
            // from parsing a stored string.
            errorReporter.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        }
    }


    /**
     * context is refreshed on every call, but inflation, view setup and emitter creation happen
     * only while rootView is null, so a later call returns the first inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();

        if (rootView == null) {

            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs before irTransmitter exists. initViews only builds codes and listeners, and no
            // send can happen before a click.
            initViews();

            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);

            // Created after the views, so the emitter reference is set by the time onCreateView
            // returns.
            irTransmitter = IrEmitter.create(context);

            // Any exception from the emitter probe below is swallowed, so view creation still
            // returns rootView.
            try {


                boolean is_transmitter_has_ir_emitter = irTransmitter.hasIrEmitter();
                is_transmitter_has_ir_emitter = irTransmitter.hasIrEmitter();
                if (is_transmitter_has_ir_emitter) {

                    ConsumerIrManager.CarrierFrequencyRange[] frequencyRanges = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange i : frequencyRanges) {
                        int minFreq = i.getMinFrequency();
                        int maxFreq = i.getMaxFrequency();
                    }

                }
            } catch (Exception e) {
            }
        }
        // On every call after the first, this is the same view instance.
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,pulse,pulse,...," form; returns the input unchanged if it cannot be parsed
    protected String convertIrPattern(String key) {
        // Starts as the input, so any parse failure returns the original hex text.
        String result = key;
        try {
            // Splits on single spaces. The list is copied into an ArrayList because Arrays.asList
            // is fixed-size and the remove calls below would throw UnsupportedOperationException
            // on it.
            List<String> pulsePattern = new ArrayList<>(Arrays.asList(key.split(" ")));

            // The first word is dropped without being read.
            pulsePattern.remove(0);
            // The second word, read as hex, is the only input to the frequency formula.
            int freq = Integer.parseInt(pulsePattern.remove(0), 16);
            // Example: a word worth 100 gives 1000000 / (100 * 0.241246) = 1000000 / 24.1246 ≈
            // 41451.6, and the int cast truncates this to 41451. A zero word makes the divisor
            // 0.0; the double division then gives Infinity, and the cast clamps that to
            // Integer.MAX_VALUE instead of throwing.
            freq = (int) (1000000 / (freq * 0.241246));
            // The third and fourth words are also dropped, so every word from the fifth on is
            // treated as a duration.
            pulsePattern.remove(0);
            pulsePattern.remove(0);

            // Converts the list in place, so after this loop it holds decimal strings only.
            for (int i = 0; i < pulsePattern.size(); i++) {
                // Example: word 000A is 10, giving 260, and 0014 is 20, giving 520. A four-digit
                // word is at most FFFF (65535), which gives 1703910 and stays well inside int
                // range.
                int r = 26 * Integer.parseInt(pulsePattern.get(i), 16);
                pulsePattern.set(i, Integer.toString(r));
            }
            // The frequency goes back to the front so sendIrCode can read it as element 0.
            pulsePattern.add(0, Integer.toString(freq));
            // Cleared only after every parse has succeeded, so an earlier failure still returns
            // the original key.
            result = "";
            for (String x : pulsePattern) {
                // Every value is followed by a comma, including the last; sendIrCode relies on
                // split dropping the trailing empty piece.
                result = result + x + ",";
            }
        }catch (Exception e){
            //ignore
        }
        // The caller cannot tell converted output from the returned input except by the commas it
        // contains.
        return result;
    }

    /**
     * sendIrCode already catches Exception, so this outer catch only sees exceptions thrown inside
     * that method's own catch blocks, for example while the dialog or toast is shown. Catching
     * them here lets the vibration step still run.
     */
    public void onIrButtonPressed(int id) {
        try {
            sendIrCode(id);
        }catch (Exception e){
            //ignore
        }
        // Vibration follows every press that reaches this method, whether or not the send
        // succeeded.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists from API 26; older versions use the plain duration overload.
            // Both branches vibrate for 100 ms, and -1 is VibrationEffect.DEFAULT_AMPLITUDE.
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(100, -1));
            } else {
                v.vibrate(100);
            }
        }

    }

    /**
     * Every code button passes on its own id, and that id is also its irCodes key. A new button
     * therefore needs an irCodes entry and a listener in initViews as well as a case here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (v.getId()) {

            // The cases follow one pattern: forward the clicked id unchanged.
            case R.id.voldown:
                onIrButtonPressed(R.id.voldown);
                break;

            case R.id.volup:
                onIrButtonPressed(R.id.volup);
                break;

            case R.id.power:
                onIrButtonPressed(R.id.power);
                break;

            case R.id.chanel_up:
                onIrButtonPressed(R.id.chanel_up);
                break;

            case R.id.chanel_down:
                onIrButtonPressed(R.id.chanel_down);
                break;

            case R.id.mute:
                onIrButtonPressed(R.id.mute);
                break;

            case R.id.btn_av:
                onIrButtonPressed(R.id.btn_av);
                break;

            case R.id.chanel_list:
                onIrButtonPressed(R.id.chanel_list);
                break;

            case R.id.index:
                onIrButtonPressed(R.id.index);
                break;

            case R.id.btn_one:
                onIrButtonPressed(R.id.btn_one);

                break;

            case R.id.btn_two:
                onIrButtonPressed(R.id.btn_two);
                break;

            case R.id.btn_three:
                onIrButtonPressed(R.id.btn_three);
                break;

            case R.id.btn_four:
                onIrButtonPressed(R.id.btn_four);
                break;

            case R.id.btn_five:
                onIrButtonPressed(R.id.btn_five);
                break;

            case R.id.btn_six:
                onIrButtonPressed(R.id.btn_six);
                break;

            case R.id.btn_seven:
                onIrButtonPressed(R.id.btn_seven);
                break;

            case R.id.btn_eight:
                onIrButtonPressed(R.id.btn_eight);
                break;

            case R.id.btn_nine:
                onIrButtonPressed(R.id.btn_nine);
                break;

            case R.id.btn_zero:
                onIrButtonPressed(R.id.btn_zero);
                break;

            case R.id.button_up:
                onIrButtonPressed(R.id.button_up);
                break;

            case R.id.button_left:
                onIrButtonPressed(R.id.button_left);
                break;

            case R.id.button_right:

                onIrButtonPressed(R.id.button_right);
                break;

            case R.id.button_down:
                onIrButtonPressed(R.id.button_down);
                break;

            case R.id.button_ok:
                onIrButtonPressed(R.id.button_ok);
                break;

            case R.id.menu:
                onIrButtonPressed(R.id.menu);
                break;

            case R.id.r_buttton:
                onIrButtonPressed(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                onIrButtonPressed(R.id.g_buttton);
                break;
            // This case sends no IR code and skips onIrButtonPressed, so it causes no vibration
            // either; it only swaps which pad is visible.
            case R.id.numpad_buttton:

                // Toggle between the navigation pad and the number pad
                if (buttonsLayoutUpDown.isShown()){
                    // isShown is false whenever any ancestor is hidden, not only this view, and in
                    // that case the else branch runs instead.
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The animations are static fields of ST_Select_IR_TV_BrandST. The try
                        // stops a failure there from blocking the visibility change just after it.
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        // setAnimation only attaches the animation, while startAnimation starts it
                        // at once.
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    }catch (Exception e){}
                    numbersLayout.setVisibility(View.VISIBLE);
                }else {
                    // Here the visibility is set before the animation calls, so the swap still
                    // happens if those calls throw.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);}catch (Exception e){}
                }
                break;
            // Handled like the other code buttons; the order of cases in this switch has no
            // effect.
            case R.id.y_buttton:
                onIrButtonPressed(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                onIrButtonPressed(R.id.b_buttton);
                break;
        }
    }

}
