/*
 * Drives a TV remote screen that sends infrared codes when its buttons are tapped. onCreateView
 * inflates the layout once and caches it. bindViews then finds each button, turns one Pronto hex
 * string per button into a comma-separated timing string stored in irCodes under that button's
 * view id, and makes the fragment the click listener. onClick passes the tapped id to pressKey,
 * which calls sendIrCode to split the stored string into a frequency and an int pattern for the
 * IrEmitter, then vibrates if the setting is on. The numpad button sends nothing; it swaps the
 * arrow panel and the digit panel.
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
 * Acts as the one click listener for every remote button; all per-button state lives in fields
 * that bindViews fills.
 */
public class HaierRemoteFragment56 extends Fragment implements View.OnClickListener{
    /**
     * Bound in bindViews; each button's view id is also its key in irCodes, so onClick can pass
     * the id straight through.
     */
    ImageView powerButton;
    ImageView volumeDownButton;
    ImageView volumeUpButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView channelListButton;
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

    ImageView numpadButton;

    ImageView yellowButton;
    ImageView blueButton;
    LinearLayout topLayout;

    /**
     * The two panels that numpad_buttton swaps in onClick; each tap leaves one VISIBLE and the
     * other GONE.
     */
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;

    /**
     * Raw SparseArray from view id to a converted timing string, filled once per bind and read by
     * sendIrCode; numpad_buttton has no entry because onClick never sends for it.
     */
    SparseArray irCodes;
    /**
     * Set from getActivity() on each onCreateView call; used for the error toast, the vibrator
     * service and AppPrefs.
     */
    Context context;
    /**
     * Built in bindViews from the hosting activity; its show() is called when sending is refused
     * or throws.
     */
    ExitDialog toastHelper;

    /**
     * Cached inflated layout; onCreateView only inflates and binds while this is null, so later
     * calls reuse the same buttons, codes and emitter.
     */
    View rootView;

    /**
     * Created in onCreateView after bindViews; sendIrCode asks it whether an emitter exists before
     * each send.
     */
    IrEmitter irTransmitter;

    /**
     * Needs rootView already inflated because every lookup reads from it; onCreateView calls this
     * right after inflate.
     */
    private void bindViews(){
        toastHelper = new ExitDialog(getActivity());

        powerButton = rootView.findViewById(R.id.power);
        volumeDownButton =  rootView.findViewById(R.id.voldown);
        volumeUpButton =  rootView.findViewById(R.id.volup);
        channelUpButton =  rootView.findViewById(R.id.chanel_up);
        channelDownButton =  rootView.findViewById(R.id.chanel_down);
        muteButton =  rootView.findViewById(R.id.mute);
        avButton =  rootView.findViewById(R.id.btn_av);
        channelListButton =  rootView.findViewById(R.id.chanel_list);
        indexButton =  rootView.findViewById(R.id.index);
        oneButton =  rootView.findViewById(R.id.btn_one);
        twoButton =  rootView.findViewById(R.id.btn_two);
        threeButton =  rootView.findViewById(R.id.btn_three);
        fourButton =  rootView.findViewById(R.id.btn_four);
        fiveButton =  rootView.findViewById(R.id.btn_five);
        sixButton =  rootView.findViewById(R.id.btn_six);
        sevenButton =  rootView.findViewById(R.id.btn_seven);
        eightButton =  rootView.findViewById(R.id.btn_eight);
        nineButton =  rootView.findViewById(R.id.btn_nine);
        zeroButton =  rootView.findViewById(R.id.btn_zero);

        topLayout =  rootView.findViewById(R.id.top_layout);
        buttonsLayoutUpDown =  rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout =  rootView.findViewById(R.id.numbers_layout);

        upButton =  rootView.findViewById(R.id.button_up);
        leftButton =  rootView.findViewById(R.id.button_left);
        rightButton =  rootView.findViewById(R.id.button_right);
        downButton =  rootView.findViewById(R.id.button_down);
        okButton =  rootView.findViewById(R.id.button_ok);
        menuButton =  rootView.findViewById(R.id.menu);
        redButton =  rootView.findViewById(R.id.r_buttton);
        greenButton =  rootView.findViewById(R.id.g_buttton);

        numpadButton =  rootView.findViewById(R.id.numpad_buttton);

        yellowButton =  rootView.findViewById(R.id.y_buttton);
        blueButton =  rootView.findViewById(R.id.b_buttton);

        // Hidden as soon as the views are bound; nothing else in this class shows it again.
        topLayout.setVisibility(View.GONE);

        // A fresh map on each bind; keys are view ids, so a view's getId() finds its code
        // directly.
        irCodes = new SparseArray();

        // Each code is converted once here, not on every press. For volume down, 006D (109) in the
        // header gives a leading 38028, and the header is then dropped. 0155 (341) becomes 341 *
        // 26 = 8866 and 00AA (170) becomes 4420, so the stored string starts
        // "38028,8866,4420,546,".
        irCodes.put(R.id.voldown, convertProntoToTimings("0000 006D 0022 0002 0155 00AA 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0015 05F2 0154 0055 0016 05F2"));
        irCodes.put(R.id.volup, convertProntoToTimings("0000 006D 0022 0002 0155 00AA 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F0 0155 0054 0016 05F0"));
        irCodes.put(R.id.chanel_up, convertProntoToTimings("0000 006D 0022 0002 0154 00AA 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F1 0155 0055 0016 05F1"));
        irCodes.put(R.id.chanel_down, convertProntoToTimings("0000 006D 0022 0002 0154 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F2 0154 0055 0016 05F2"));
        irCodes.put(R.id.mute, convertProntoToTimings("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0157 0055 0015 05F8"));
        // This code and chanel_list use 006C (108), so their first field works out to (int)(1E06 /
        // (108 * 0.241246)) = 38380 rather than 38028; their different pair-count words are
        // dropped unread.
        irCodes.put(R.id.btn_av, convertProntoToTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0702"));
        irCodes.put(R.id.chanel_list, convertProntoToTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, convertProntoToTimings("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F6 0156 0055 0015 05F6"));
        irCodes.put(R.id.btn_one, convertProntoToTimings("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 0E44"));
        irCodes.put(R.id.btn_two, convertProntoToTimings("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F5 0156 0055 0015 05F5"));
        irCodes.put(R.id.btn_three, convertProntoToTimings("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 0E44"));
        irCodes.put(R.id.btn_four, convertProntoToTimings("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F4 0156 0055 0015 05F4"));
        irCodes.put(R.id.btn_five, convertProntoToTimings("0000 006D 0022 0002 0154 00AA 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05EF 0154 0055 0016 0E30"));
        irCodes.put(R.id.btn_six, convertProntoToTimings("0000 006D 0022 0002 0153 00AA 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0153 0055 0016 05EE"));
        irCodes.put(R.id.btn_seven, convertProntoToTimings("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0041 0015 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0015 0015 0016 0015 0016 0016 0016 0015 0015 0015 0016 0016 0016 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 05FD 0156 0056 0016 05FD"));
        irCodes.put(R.id.btn_eight, convertProntoToTimings("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F8 0156 0055 0016 0E46"));
        irCodes.put(R.id.btn_nine, convertProntoToTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F8 0155 0055 0016 0E41"));
        irCodes.put(R.id.btn_zero, convertProntoToTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0155 0055 0016 05F9"));
        irCodes.put(R.id.power, convertProntoToTimings("0000 006D 0022 0002 0156 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0155 0055 0016 05F7"));
        irCodes.put(R.id.menu, convertProntoToTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0016 0015 0016 0015 0015 0015 0016 0016 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0040 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0041 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0040 0016 05FA 0156 0055 0015 0E4A"));
        irCodes.put(R.id.r_buttton, convertProntoToTimings("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 05F9 0157 0055 0015 05F9"));
        irCodes.put(R.id.g_buttton, convertProntoToTimings("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 05F8 0157 0055 0015 05F8"));
        // Its header count words 0000 0024 differ from the other 006D codes, but the converter
        // discards both, so it is converted the same way.
        irCodes.put(R.id.y_buttton, convertProntoToTimings("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 04D8"));
        irCodes.put(R.id.b_buttton, convertProntoToTimings("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F4 0156 0055 0015 05F4"));
        irCodes.put(R.id.button_up, convertProntoToTimings("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F4 0155 0055 0016 05F4"));
        irCodes.put(R.id.button_left, convertProntoToTimings("0000 006D 0022 0002 0155 00AA 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 05F2 0154 0055 0016 05F2"));
        irCodes.put(R.id.button_right, convertProntoToTimings("0000 006D 0022 0002 0155 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 05F3 0154 0055 0016 05F3"));
        irCodes.put(R.id.button_down, convertProntoToTimings("0000 006D 0022 0002 0156 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F4 0155 0055 0016 05F4"));
        irCodes.put(R.id.button_ok, convertProntoToTimings("0000 006D 0022 0002 0154 00AA 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F3 0154 0055 0016 05F3"));
        // Every bound button, numpad_buttton included, routes its taps to onClick.
        powerButton.setOnClickListener(this);
        volumeDownButton.setOnClickListener(this);
        volumeUpButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        channelListButton.setOnClickListener(this);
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
     * Shared between sendIrCode and the reset callbacks it posts. new Handler() binds to the
     * calling thread's looper, so when called from a click the reset runs on the same main thread
     * as the check.
     */
    boolean errorLogThrottled = false;
    /**
     * Expects the "freq,p1,p2,...," form: element 0 is the frequency and the rest form the
     * pattern. Java's split drops the trailing empty piece left by the final comma, so the pattern
     * holds exactly the converted durations.
     */
    private void sendIrCode(int id) {
        try {
            // Nothing is built or sent unless hasIrEmitter() returns true.
            if (irTransmitter.hasIrEmitter()) {
                // get returns null for an id with no entry. String.valueOf then yields "null",
                // which leaves an empty pattern and makes parseInt on element 0 throw
                // NumberFormatException, handled by the catch below.
                Object irCodeCalbac =  irCodes.get(id);
                String[] irDataSplit = String.valueOf(irCodeCalbac).split(",");
                // One slot fewer than the split result, because element 0 is the frequency and is
                // parsed separately.
                int[] irCodeInt = new int[irDataSplit.length - 1];
                for (int i = 0; i < irCodeInt.length; i++) {
                    irCodeInt[i] = Integer.parseInt(irDataSplit[i + 1]);
                }
                // For a stored string "38028,8866,4420,546," this sends frequency 38028 with the
                // pattern {8866, 4420, 546}.
                irTransmitter.transmit(Integer.parseInt(irDataSplit[0]), irCodeInt);
            } else {
                // Logged on every refused press, unlike the throttled show() below.
                Log.e("LOG","not supported options");
                // The flag limits show() to one call per burst of refused presses.
                // Each refused press posts its own reset, so the flag clears one second after the
                // first press of a burst, not after the last.
                if (!errorLogThrottled) {
                    errorLogThrottled = true;
                    toastHelper.show();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorLogThrottled = false;
                    }
                }, 1000);
            }
        }catch (NullPointerException ex){
            // Both handlers react the same way: the helper's show() plus a long toast with the
            // generic error string.
            toastHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();
        }
        catch (Exception ex){
            // A code that convertProntoToTimings could not parse is stored unchanged, with spaces
            // and hex. parseInt then fails on element 0 and the press lands here.
            toastHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Inflates and wires everything only on the first call for this instance; later calls refresh
     * context and return the cached view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {

            // attachToRoot is false because the fragment framework attaches the returned view to
            // the container itself.
            rootView = inflater.inflate((R.layout.activity_haier_1), container, false);
            // Must follow the inflate above, since bindViews reads every view from rootView.
            bindViews();
            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            irTransmitter = app.ir.support.IrEmitter.create(context);
            // Any exception while probing the emitter is swallowed, so the view is still returned.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies()) {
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
     * Converts a Pronto hex code into "frequency,pulse,pulse,...," with pulse counts
     * scaled by a fixed factor. Returns the input unchanged if it cannot be parsed.
     */
    protected String convertProntoToTimings(String irProntoCodeStr) {
        // Every step that can throw runs before irProntoCodeStr is reassigned. Any failure, such
        // as a non-hex word or fewer than four header words, therefore returns the original
        // string, as the Javadoc states.
        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and
            // remove on it would throw UnsupportedOperationException. Splitting on single spaces
            // means a doubled space yields an empty word, which fails parseInt.
            List<String> pronto = new ArrayList<String>(Arrays.asList(irProntoCodeStr.split(" ")));
            pronto.remove(0); // Always zero  
            // Parsed as hex: "006D" gives 109 and "006C" gives 108.
            int frequency = Integer.parseInt(pronto.remove(0), 16); // Frequency code  
            pronto.remove(0); // Number of non repeating pairs  
            pronto.remove(0); // Number of repeating pairs  

            // After the four header removals, every remaining word is a duration. Each is parsed
            // as hex and multiplied by 26, so "003F" (63) becomes 1638 and "05F2" (1522) becomes
            // 39572.
            for (int pair = 0; pair < pronto.size(); pair++) {
                pronto.set(pair, Integer.toString(Integer.parseInt(pronto.get(pair), 16) * 26));
            }
            // Inserted at index 0 so the frequency leads the string. With 109: 109 * 0.241246 =
            // 26.2958, 1E06 divided by that is about 38028.9, and the int cast truncates it to
            // 38028.
            pronto.add(0, Integer.toString((int) (1E06 / (frequency * 0.241246))));
            irProntoCodeStr = "";
            // Every value is followed by a comma, the last one too, so a converted string ends in
            // ","; sendIrCode depends on split dropping that trailing empty piece.
            Iterator<String> iterator = pronto.iterator();
            while (iterator.hasNext()) {
                irProntoCodeStr = irProntoCodeStr + iterator.next() + ",";
            }
        } catch (Exception e) {

        }
        return irProntoCodeStr;
    }

    /**
     * Sends one key through sendIrCode, then vibrates if the setting is on. Vibration follows
     * whenever sendIrCode returns, whether a code went out or the send was refused or failed.
     */
    public void pressKey(int keycode) {
        try {
            sendIrCode(keycode);
        } catch (Exception e) {

        }

        // Read from AppPrefs on each press, so a changed setting applies from the next tap.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect is only available from API 26 (O); older devices use the millisecond
            // overload, and both paths vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                //deprecated in API 26
                v.vibrate(100);
            }

        }
    }

    @Override
    public void onClick(View view) {

        // Each sending case passes the tapped view's own id, which is also its irCodes key; any id
        // not listed falls to default and does nothing.
        switch (view.getId()) {
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
                break;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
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
            case R.id.button_down:
                pressKey(R.id.button_down);
                break;
            case R.id.button_ok:
                pressKey(R.id.button_ok);
                break;
            case R.id.button_left:
                pressKey(R.id.button_left);
                break;
            case R.id.button_right:
                pressKey(R.id.button_right);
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
            case R.id.numpad_buttton:
                // isShown() also checks the view's ancestors. If the arrow panel or any parent is
                // not visible, the tap takes the else branch and shows the arrow panel.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // Animations come from static fields of ST_Select_IR_TV_BrandST; a failure
                        // there is swallowed so the visibility swap still completes.
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ex) {

                    }
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // The reverse swap: the arrow panel becomes visible, the digits go, and the
                    // fade directions are mirrored.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ex) {

                    }
                }
                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
            default:
                break;

        }

    }
}
