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
 * Remote-control fragment in which each button's view id doubles as its key in irCodes. onClick
 * routes every press through pressKey, except the numpad toggle.
 */
public class TvRemoteFragment9 extends Fragment implements View.OnClickListener {

    View rootView;
    IrEmitter irTransmitter;
    Context context;
    /**
     * Raw SparseArray whose values are the comma strings from toIrPattern; they are read back
     * through string concatenation.
     */
    SparseArray irCodes;
    /**
     * Set while feedback is suppressed after an unsupported press, and cleared by a delayed
     * Handler callback.
     */
    boolean isCoolingDown = false;


    ExitDialog feedbackHelper;

    ImageView powerButton, couterUpButton, couterDownButton,
            chanelUpButton, chanelDownButton, muteButton,
            home, avButton, chanelListButton ;

    ImageView oneButton, twoButton, threeButton,
            fourButton, fiveButton, sixButton,
            sevenButton, eightButton, nineButton, zeroButton ;

    ImageView upButton, leftButton, rightButton, downButton, okButton;
    ImageView menuButton, redButton, greenButton, numpadButton, yellowButton, blueButton;

    RelativeLayout upDownButtonsLayout, numbersLayout;
    LinearLayout topLayout;




    /**
     * Binds the views, builds the code table and registers this fragment as the click listener of
     * every button. It must run after rootView is inflated, because all lookups go through it.
     */
    private void initViews() {
        feedbackHelper = new ExitDialog(getActivity());

        powerButton = rootView.findViewById(R.ViewIds.power);
        couterDownButton = rootView.findViewById(R.ViewIds.voldown);
        couterUpButton = rootView.findViewById(R.ViewIds.volup);
        chanelUpButton = rootView.findViewById(R.ViewIds.chanel_up);
        chanelDownButton = rootView.findViewById(R.ViewIds.chanel_down);
        muteButton = rootView.findViewById(R.ViewIds.mute);
        avButton = rootView.findViewById(R.ViewIds.btn_av);
        chanelListButton = rootView.findViewById(R.ViewIds.chanel_list);
        home = rootView.findViewById(R.ViewIds.index);

        oneButton = rootView.findViewById(R.ViewIds.btn_one);
        twoButton = rootView.findViewById(R.ViewIds.btn_two);
        threeButton = rootView.findViewById(R.ViewIds.btn_three);
        fourButton = rootView.findViewById(R.ViewIds.btn_four);
        fiveButton = rootView.findViewById(R.ViewIds.btn_five);
        sixButton = rootView.findViewById(R.ViewIds.btn_six);
        sevenButton = rootView.findViewById(R.ViewIds.btn_seven);
        eightButton = rootView.findViewById(R.ViewIds.btn_eight);
        nineButton = rootView.findViewById(R.ViewIds.btn_nine);
        zeroButton = rootView.findViewById(R.ViewIds.btn_zero);
        topLayout = rootView.findViewById(R.ViewIds.top_layout);

        upDownButtonsLayout = rootView.findViewById(R.ViewIds.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.ViewIds.numbers_layout);

        upButton = rootView.findViewById(R.ViewIds.button_up);
        leftButton = rootView.findViewById(R.ViewIds.button_left);
        rightButton = rootView.findViewById(R.ViewIds.button_right);
        downButton = rootView.findViewById(R.ViewIds.button_down);
        okButton = rootView.findViewById(R.ViewIds.button_ok);

        menuButton = rootView.findViewById(R.ViewIds.menu);
        redButton = rootView.findViewById(R.ViewIds.r_buttton);
        greenButton = rootView.findViewById(R.ViewIds.g_buttton);
        numpadButton = rootView.findViewById(R.ViewIds.numpad_buttton);
        yellowButton = rootView.findViewById(R.ViewIds.y_buttton);
        blueButton = rootView.findViewById(R.ViewIds.b_buttton);

        topLayout.setVisibility(View.GONE);



        // Keys are the same view ids that onClick passes to pressKey, so each entry's key must
        // equal its button's id. All conversions run once here, at first inflation, not on each
        // press.
        irCodes = new SparseArray();


        // couterDownButton
        irCodes.put(R.ViewIds.voldown, toIrPattern("") );


        // couterUpButton
        irCodes.put(R.ViewIds.volup, toIrPattern("") );


        // chanel up button
        irCodes.put(R.ViewIds.chanel_up,
                toIrPattern("0000 006D 002F 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0003 0001 0055 0015 0E60 0155 0055 0015 0E60") );


        // chanel down button
        irCodes.put(R.ViewIds.chanel_down,
                toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0660 0155 0055 0015 0E57") );

        // mute button
        irCodes.put(R.ViewIds.mute,
                toIrPattern("0000 006D 0023 0002 0155 00AA 0015 0015 0015 0015 0015 0003 0000 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60") );

        // av button
        irCodes.put(R.ViewIds.btn_av,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0640 0155 0055 0015 0E41") );


        // chanel list button
        irCodes.put(R.ViewIds.chanel_list,
                toIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712") );


        // index button
        irCodes.put(R.ViewIds.index,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 064B 0156 0055 0016 0E41") );


        // 1 button
        irCodes.put(R.ViewIds.btn_one,
                toIrPattern("0000 006D 0023 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0003 0001 0011 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60") );


        // 2 button
        irCodes.put(R.ViewIds.btn_two,
                toIrPattern("0000 006D 0023 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0003 0000 0011 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60") );


        // 3 button
        irCodes.put(R.ViewIds.btn_three,
                toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60") );


        // 4 button
        irCodes.put(R.ViewIds.btn_four,
                toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60") );


        // 5 button
        irCodes.put(R.ViewIds.btn_five,
                toIrPattern("0000 006D 0022 0010 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60") );


        // 6 button
        irCodes.put(R.ViewIds.btn_six,
                toIrPattern("0000 006D 0022 0010 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F") );


        // 7 button
        irCodes.put(R.ViewIds.btn_seven,
                toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60") );


        // 8 button
        irCodes.put(R.ViewIds.btn_eight,
                toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60") );


        // 9 button
        irCodes.put(R.ViewIds.btn_nine,
                toIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60") );


        // 0 button
        irCodes.put(R.ViewIds.btn_zero,
                toIrPattern("0000 006E 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F") );


        // power button
        irCodes.put(R.ViewIds.power,
                toIrPattern("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0154 0056 0015 0E3F") );


        // menu button
        irCodes.put(R.ViewIds.menu,
                toIrPattern("0000 006E 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E") );


        // r button
        irCodes.put(R.ViewIds.r_buttton,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42") );

        // g button
        irCodes.put(R.ViewIds.g_buttton,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43") );

        // y button
        irCodes.put(R.ViewIds.y_buttton,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42") );


        // b button
        irCodes.put(R.ViewIds.b_buttton,
                toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42") );


        // up button
        irCodes.put(R.ViewIds.button_up,
                toIrPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F") );

        // left button
        irCodes.put(R.ViewIds.button_left,
                toIrPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E") );


        // right button
        irCodes.put(R.ViewIds.button_right,
                toIrPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E") );


        // down button
        irCodes.put(R.ViewIds.button_down,
                toIrPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E") );


        // ok button
        irCodes.put(R.ViewIds.button_ok,
                toIrPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F") );


        // set onClick listeners for all buttons
        powerButton.setOnClickListener(this);
        couterDownButton.setOnClickListener(this);
        couterUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        chanelListButton.setOnClickListener(this);
        home.setOnClickListener(this);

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
     * Sends the pattern stored under the view id key. Failures in lookup, parsing or transmitting
     * do not propagate; they end in the error toast.
     */
    private void sendIrCode(int key) {
        try {

            // Only when hasIrEmitter() returns true is anything transmitted.
            // Otherwise the feedback path runs.
            if (irTransmitter.hasIrEmitter()) {
                // SparseArray.get returns null for an id with no entry, and concatenation turns
                // that into "null". That fails parseInt and ends in the catch below.
                String irCode = irCodes.get(key) + "";
                String irCodePattern = irCode;
                String irPatternArray[] = irCodePattern.split(",");
                // Element 0 is the frequency, so the pattern is one entry shorter than the split
                // array.
                int irPattern[] = new int[irPatternArray.length - 1];
                for (int i = 0; i < irPattern.length; i++) {
                    irPattern[i] = Integer.parseInt(irPatternArray[i + 1]);
                }
                int frequency = Integer.parseInt(irPatternArray[0]);
                irTransmitter.transmit(frequency, irPattern);
            } else {
                Log.e("LOG", "not supported options");
                // isCoolingDown limits show() to one call until a delayed reset
                // clears the flag. Every unsupported press posts its own reset, so a reset queued
                // by an earlier tap can reopen the window less than a second after the latest tap.
                if (!isCoolingDown) {
                    isCoolingDown = true;
                    feedbackHelper.show();
                }
                // allow the feedback again after one second
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isCoolingDown = false;
                    }
                }, 1000);
            }

        } catch (NullPointerException e) {
            // Both catch branches react the same way, with show() and an error
            // toast, and neither uses the cooldown from above.
            feedbackHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            feedbackHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // The view is inflated and set up only once. Later calls return the cached rootView, so
        // the code table and listeners are not rebuilt.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            ConsumerIrManager mCIR = (ConsumerIrManager)context.
                    getSystemService(Context.CONSUMER_IR_SERVICE);
            // irTransmitter is assigned after initViews, so initViews must not use it. Presses
            // reach it only later, through the click handlers.
            irTransmitter = IrEmitter.create(context);
            try{
                irTransmitter.hasIrEmitter();
            } catch (Exception e){

            }

            // Query the supported carrier frequencies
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
        return rootView;
    }

    /**
     * Converts a Pronto hex string into the "frequency,t1,t2,...," form that sendIrCode parses.
     * The first word is dropped, the second sets the carrier, the two sequence-length words are
     * skipped, and every remaining word becomes a duration. On any parse failure the input string
     * comes back unchanged.
     */
    protected String toIrPattern(String pronto) {

        try{
            String timingsText, part;
            List<String> timings = new ArrayList<String>(Arrays.asList(pronto.split(" ")));
            // The leading word is discarded without being checked.
            timings.remove(0);

            // Get frequency
            part = timings.remove(0);
            // Givens hex, need to convert into decimal
            int timingBase = Integer.parseInt(part, 16);
            // Skip the two sequence lengths
            timings.remove(0);
            // The sequence counts are not used, so every word after the four header words is kept
            // and sent in order.
            timings.remove(0);

            // Convert codes to decimal
            for (int i = 0; i < timings.size(); i++) {
                timingsText = timings.get(i);
                // Each word is scaled by a fixed 26, so 0x0015 (21) becomes 546 and 0x0040 (64)
                // becomes 1664. The factor does not follow the frequency word parsed above.
                timings.set(i, Integer.toString(Integer.parseInt(timingsText, 16) * 26));
            }

            // Frequency goes first, followed by the timings
            timings.add(0, Integer.toString((int) (1_000_000 / (timingBase * 0.241246))));
            timingsText = "";
            for (String timing : timings) {
                // Every value, the last one included, gets a trailing comma. String.split in
                // sendIrCode drops the trailing empty entry, so no empty value reaches parseInt.
                timingsText += timing + ",";
            }
            pronto = timingsText;
        } catch (Exception e){

        }
        return pronto;
    }


    /**
     * Vibration follows the send attempt whatever its outcome, because send failures are caught
     * here or inside sendIrCode.
     */
    public void pressKey(int key) {
        try {
            sendIrCode(key);
        } catch (Exception e) {

        }

        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26 (O). Older devices use the millisecond
            // overload instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                //deprecated in API 26
                vibrator.vibrate(100); // vibrate for 100 milliseconds
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every case except numpad_buttton passes its own id to pressKey. A new button needs a
        // case here, a listener in initViews and an irCodes entry under the same id.
        switch (v.getId()) {
            case R.ViewIds.power:
                pressKey(R.ViewIds.power);
                break;
            case R.ViewIds.voldown:
                pressKey(R.ViewIds.voldown);
                break;
            case R.ViewIds.volup:
                pressKey(R.ViewIds.volup);
                break;
            case R.ViewIds.chanel_up:
                pressKey(R.ViewIds.chanel_up);
                break;
            case R.ViewIds.chanel_down:
                pressKey(R.ViewIds.chanel_down);
                break;
            case R.ViewIds.mute:
                pressKey(R.ViewIds.mute);
                break;
            case R.ViewIds.btn_av:
                pressKey(R.ViewIds.btn_av);
                break;
            case R.ViewIds.btn_one:
                pressKey(R.ViewIds.btn_one);
                break;
            case R.ViewIds.btn_two:
                pressKey(R.ViewIds.btn_two);
                break;
            case R.ViewIds.btn_three:
                pressKey(R.ViewIds.btn_three);
                break;
            case R.ViewIds.btn_four:
                pressKey(R.ViewIds.btn_four);
                break;
            case R.ViewIds.btn_five:
                pressKey(R.ViewIds.btn_five);
                break;
            case R.ViewIds.btn_six:
                pressKey(R.ViewIds.btn_six);
                break;
            case R.ViewIds.btn_seven:
                pressKey(R.ViewIds.btn_seven);
                break;
            case R.ViewIds.btn_eight:
                pressKey(R.ViewIds.btn_eight);
                break;
            case R.ViewIds.btn_nine:
                pressKey(R.ViewIds.btn_nine);
                break;
            case R.ViewIds.btn_zero:
                pressKey(R.ViewIds.btn_zero);
                break;
            case R.ViewIds.index:
                pressKey(R.ViewIds.index);
                break;
            case R.ViewIds.menu:
                pressKey(R.ViewIds.menu);
                break;
            case R.ViewIds.chanel_list:
                pressKey(R.ViewIds.chanel_list);
                break;
            case R.ViewIds.r_buttton:
                pressKey(R.ViewIds.r_buttton);
                break;
            case R.ViewIds.g_buttton:
                pressKey(R.ViewIds.g_buttton);
                break;
            case R.ViewIds.y_buttton:
                pressKey(R.ViewIds.y_buttton);
                break;
            case R.ViewIds.b_buttton:
                pressKey(R.ViewIds.b_buttton);
                break;
            case R.ViewIds.button_up:
                pressKey(R.ViewIds.button_up);
                break;
            case R.ViewIds.button_down:
                pressKey(R.ViewIds.button_down);
                break;
            case R.ViewIds.button_left:
                pressKey(R.ViewIds.button_left);
                break;
            case R.ViewIds.button_right:
                pressKey(R.ViewIds.button_right);
                break;
            case R.ViewIds.button_ok:
                pressKey(R.ViewIds.button_ok);
                break;
            case R.ViewIds.numpad_buttton:
                // isShown is also false while an ancestor is hidden, and in that case this toggle
                // shows the directional layout.
                if (upDownButtonsLayout.isShown()) {
                    upDownButtonsLayout.setVisibility(View.GONE);
                    // The animations are wrapped so that a failure there still lets the numbers
                    // layout become visible below.
                    try{
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e){

                    }

                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    upDownButtonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try{
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e){

                    }
                }
                break;


       }
    }
}
