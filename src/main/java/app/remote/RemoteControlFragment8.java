/*
 * Turns button taps on a TV remote screen into infrared transmissions, with optional haptic
 * feedback. onCreateView inflates the layout once and calls initViews, which looks up every
 * button, builds a map from view id to a transmit-ready pattern string via buildPattern, and
 * registers this fragment as each button's click listener. onClick routes each id to pressKey,
 * which calls sendIrCode to parse the stored string into a carrier frequency plus a duration array
 * for IrEmitter.transmit, then vibrates if the user's preference allows. The numpad button is the
 * one exception: it transmits nothing and instead swaps which of two button panels is visible.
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
 * Keeps its inflated view and code map in fields across onCreateView calls, so the lookup and map
 * building in initViews run once per fragment instance.
 */
public class RemoteControlFragment8 extends Fragment implements View.OnClickListener {
    /**
     * Set from getActivity() at the start of every onCreateView; used for toasts, the vibrator
     * service and the vibration preference.
     */
    Context context;
    /**
     * Raw SparseArray keyed by view id; each value is the comma-separated string produced by
     * buildPattern, and sendIrCode reads it back through String.valueOf.
     */
    SparseArray irCodes;

    /**
     * Cached inflated layout; a non-null value makes onCreateView skip inflation and
     * initialisation and return the same view again.
     */
    View rootView;

    /**
     * Created in onCreateView after initViews has run; sendIrCode checks it for an emitter before
     * every transmission.
     */
    IrEmitter irTransmitter;

    /**
     * Shown whenever a transmission cannot be made or throws; built in initViews from the hosting
     * activity.
     */
    ExitDialog failureReporter;
    /**
     * Looked up only so initViews can hide it with GONE.
     */
    LinearLayout topLayout;
    /**
     * Toggled against numbersLayout by the numpad button, so at most one of the two is left
     * visible after each toggle.
     */
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;

    //main buttons
    ImageView powerButton;
    /**
     * Each button field is assigned in initViews from rootView and shares the single onClick
     * listener; their view ids double as keys into irCodes.
     */
    ImageView volumeUpButton;
    ImageView volumeDownButton;

    ImageView channelUpButton;
    ImageView channelDownButton;

    ImageView zeroButton;
    ImageView oneButton;
    ImageView twoButton;
    ImageView threeButton;
    ImageView fourButton;
    ImageView fiveButton;
    ImageView sixButton;
    ImageView sevenButton;
    ImageView eightButton;
    ImageView nineButton;


    ImageView redButton;
    ImageView greenButton;
    ImageView yellowButton;
    ImageView blueButton;
    /**
     * Unlike the other buttons, its id has no entry in irCodes; onClick treats it as a panel
     * toggle rather than a key press.
     */
    ImageView numpadButton;

    //dpad buttons
    ImageView dpadUpButton;
    ImageView dpadRightButton;
    ImageView dpadDownButton;
    ImageView dpadLeftButton;
    ImageView dpadOkButton;


    ImageView indexButton;
    ImageView menuButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView channelListButton;



    /**
     * Must run after rootView is inflated, since every findViewById call here goes through it; a
     * missing id in the layout would leave a null field and fail on the setOnClickListener calls
     * below.
     */
    private void initViews() {
        failureReporter = new ExitDialog(getActivity());

        powerButton = rootView.findViewById(R.id.power);
        volumeDownButton = rootView.findViewById(R.id.voldown);
        volumeUpButton = rootView.findViewById(R.id.volup);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        channelListButton = rootView.findViewById(R.id.chanel_list);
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
        dpadUpButton = rootView.findViewById(R.id.button_up);
        dpadLeftButton = rootView.findViewById(R.id.button_left);
        dpadRightButton= rootView.findViewById(R.id.button_right);
        dpadDownButton = rootView.findViewById(R.id.button_down);
        dpadOkButton = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);



        // Hidden before any listeners exist, so the user never sees this section in this remote
        // layout.
        topLayout.setVisibility(View.GONE);





        // Each code is converted once here rather than per press, so sendIrCode only has to split
        // the stored string and parse decimal integers.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown,
                buildPattern("0000 006D 0000 000C 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0043 0022 0D56"));
        irCodes.put(R.id.volup,
                buildPattern("0000 006D 0000 000C 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0D78"));
        irCodes.put(R.id.chanel_up,
                buildPattern("0000 006D 0000 000C 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0022 0022 0D78"));
        irCodes.put(R.id.chanel_down,
                buildPattern("0000 006D 0000 000C 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0043 0022 0D56"));
        irCodes.put(R.id.mute,
                buildPattern("0000 006D 0000 000C 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0043 0022 0D56"));
        irCodes.put(R.id.btn_av,
                buildPattern("0000 006D 0000 000B 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0043 0044 0D78"));
        irCodes.put(R.id.chanel_list,
                buildPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index,
                buildPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 064B 0156 0055 0016 0E41"));
        irCodes.put(R.id.btn_one,
                buildPattern("0000 006D 0000 000D 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0D56"));
        irCodes.put(R.id.btn_two,
                buildPattern("0000 006D 0000 000C 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0D78"));
        irCodes.put(R.id.btn_three,
                buildPattern("0000 006D 0000 000D 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0D56"));
        irCodes.put(R.id.btn_four,
                buildPattern(""));
        irCodes.put(R.id.btn_five,
                buildPattern("0000 006D 0022 0010 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60"));
        irCodes.put(R.id.btn_six,
                buildPattern("0000 006D 0022 0010 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F"));
        irCodes.put(R.id.btn_seven,
                buildPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.btn_eight,
                buildPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.btn_nine,
                buildPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.btn_zero,
                buildPattern("0000 006E 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));
        irCodes.put(R.id.power,
                buildPattern("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0154 0056 0015 0E3F"));
        irCodes.put(R.id.menu,
                buildPattern("0000 006E 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));
        irCodes.put(R.id.r_buttton,
                buildPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton,
                buildPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton,
                buildPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton,
                buildPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_up,
                buildPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));
        irCodes.put(R.id.button_left,
                buildPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));
        irCodes.put(R.id.button_right,
                buildPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));
        irCodes.put(R.id.button_down,
                buildPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));
        irCodes.put(R.id.button_ok,
                buildPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));


        //set onClickListeners
        powerButton.setOnClickListener(this);
        // Registration covers every button looked up above, including numpad, so all taps reach
        // onClick, which tells them apart by view id.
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
        dpadUpButton.setOnClickListener(this);
        dpadLeftButton.setOnClickListener(this);
        dpadRightButton.setOnClickListener(this);
        dpadDownButton.setOnClickListener(this);
        dpadOkButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    }


    /**
     * Takes a view id, not a code: it looks up the stored pattern, splits it into frequency and
     * durations, and sends it only when the device reports an emitter. Any exception, including
     * parse failures, shows the failure dialog and a toast instead of propagating.
     */
    private void sendIrCode(int code) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // An id with no map entry yields the text "null" here; parsing it as the frequency
                // below throws NumberFormatException, which lands in the generic catch.
                String irCode = String.valueOf(irCodes.get(code));
                // String.split drops trailing empty strings, so the comma that buildPattern leaves
                // after the last value does not create an empty element that would fail parseInt.
                String[] irCodesArray = irCode.split(",");
                // One less than the element count because element 0 is the frequency; for
                // "41451,260,520," the split gives three elements and a two-entry duration array.
                int codeLen = irCodesArray.length - 1;
                int[] pattern = new int[codeLen];
                for (int i = 0; i < codeLen; i++) {
                    pattern[i] = Integer.parseInt(irCodesArray[i + 1]);
                }
                // Element 0 is parsed separately as the carrier frequency, so the pattern array
                // holds only the duration values that follow it.
                irTransmitter.transmit(Integer.parseInt(irCodesArray[0]), pattern);
            } else {
                Log.e("LOG", "not supported options");
                // Rapid taps on a device without an emitter show the dialog only once; the flag
                // stays set until the delayed reset below runs.
                if (!sendBlocked) {
                    sendBlocked = true;
                    failureReporter.show();
                }
                // Each failed press schedules its own reset 1000 ms later on the calling thread's
                // looper, after which the next failed press may show the dialog again.
                Handler postDelayHandler = new Handler();
                postDelayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendBlocked = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Both catch blocks do the same thing, so any exception during lookup, parsing or
            // transmission results in the dialog plus a long toast.
            failureReporter.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            failureReporter.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Shared between sendIrCode and the delayed reset runnable; true means the missing-emitter
     * dialog was shown within the last second.
     */
    boolean sendBlocked = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reassigned on every call, even when the cached view is returned, so it follows the
        // current host activity.
        context = getActivity();
        //inflate the layout here
        if(rootView == null) {
            // Views are only built on the first call; later calls reuse this view, keeping the
            // listeners and code map already attached to it.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created after initViews, so the code map exists before any transmission can be
            // attempted.
            irTransmitter = IrEmitter.create(context);


            try {
                irTransmitter.hasIrEmitter();
            } catch (Exception e) {}

            try {
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies()) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {}

        }
        // Returns the same view object on every call once it has been inflated.
        return rootView;
    }

    /*
     * Converts a hex IR code into a "frequency,duration,duration,..." string.
     * On a parse error the input is returned unchanged.
     */
    protected String buildPattern(String irCode) {
        // Defaults to the input so that, if any step below throws, the caller gets the original
        // string back instead of a partial result.
        String buildPattern = irCode;

        try {
            // The list is copied into an ArrayList because the fixed-size list from Arrays.asList
            // rejects the remove calls that follow.
            List<String> irCodesList = new ArrayList<>( Arrays.asList(irCode.split(" ")));
            irCodesList.remove(0);    // remove the leading format word
            // The second word is read as hex and kept as the divider from which the carrier
            // frequency is computed; remove(0) each time shifts the next word to the front.
            int codeFreqDivider = Integer.parseInt(irCodesList.remove(0), 16);
            // Two more leading words are dropped, so the list now starts at the first duration
            // value.
            irCodesList.remove(0);irCodesList.remove(0);

            for (int i=0; i<irCodesList.size(); i++) {                              //multiply remaining values by 26
                // Each remaining word is parsed as hex and scaled by 26 in place; for example 000A
                // becomes 10 * 26 = 260 and 0014 becomes 20 * 26 = 520.
                irCodesList.set(i, Integer.toString(Integer.parseInt(irCodesList.get(i), 16)*26));
            }
            // The frequency goes back in at the front so sendIrCode can read it as element 0. With
            // a divider word of 0064 (100): 100 * .241246 = 24.1246, and 1000000 / 24.1246
            // truncates to 41451.
            irCodesList.add(0, Integer.toString((int)(1000000 / (codeFreqDivider * .241246))));


            // Concatenation leaves a comma after every value, for example "41451,260,520,";
            // sendIrCode depends on split ignoring that trailing comma.
            buildPattern = "";
            for (String irCodePart : irCodesList) {     //rebuild irCode string
                buildPattern += irCodePart + ",";
            }
        }catch (Exception e){}


        return buildPattern;

    }

    /**
     * Called for every key except numpad. Exceptions from sending are swallowed here, so vibration
     * still happens whether or not a code was transmitted.
     */
    public void pressKey(int viewId) {
        try {
            sendIrCode(viewId);
        }catch (Exception e){}
        // The preference is read on every press, so a change to the setting takes effect on the
        // next tap without reloading the fragment.
        boolean vibration = AppPrefs.getInstance(context).isVibrationOn();
        if (vibration) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect was introduced with Android Oreo (26)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Both branches give the same 100 ms buzz; the version check picks the API that
                // the running system supports.
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                /* ...this code below was deprecated in API level 26 */
                v.vibrate(100);
            }
        }
    }



    /**
     * Every transmitting case passes its own view id unchanged to pressKey, so adding a button
     * means adding a map entry in initViews, a listener registration and a case here. Ids without
     * a case fall through to default and are ignored.
     */
    @Override
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.power:        pressKey(R.id.power);                break;
            case R.id.voldown:       pressKey(R.id.voldown);               break;
            case R.id.volup:         pressKey(R.id.volup);                 break;
            case R.id.chanel_up:     pressKey(R.id.chanel_up);                     break;
            case R.id.chanel_down:   pressKey(R.id.chanel_down);                   break;
            case R.id.mute:         pressKey(R.id.mute);                   break;
            case R.id.btn_av:          pressKey(R.id.btn_av);            break;
            case R.id.chanel_list:   pressKey(R.id.chanel_list);          break;
            case R.id.index:         pressKey(R.id.index);                   break;
            case R.id.btn_one:           pressKey(R.id.btn_one);             break;
            case R.id.btn_two:           pressKey(R.id.btn_two);             break;
            case R.id.btn_three:         pressKey(R.id.btn_three);             break;
            case R.id.btn_four:          pressKey(R.id.btn_four);             break;
            case R.id.btn_five:          pressKey(R.id.btn_five);            break;
            case R.id.btn_six:          pressKey(R.id.btn_six);              break;
            case R.id.btn_seven:        pressKey(R.id.btn_seven);            break;
            case R.id.btn_eight:         pressKey(R.id.btn_eight);            break;
            case R.id.btn_nine:          pressKey(R.id.btn_nine);            break;
            case R.id.btn_zero:          pressKey(R.id.btn_zero);             break;
            case R.id.button_up:     pressKey(R.id.button_up);                   break;
            case R.id.button_down:   pressKey(R.id.button_down);                 break;
            case R.id.button_left:  pressKey(R.id.button_left);                   break;
            case R.id.button_right: pressKey(R.id.button_right);                  break;
            case R.id.button_ok:    pressKey(R.id.button_ok);                  break;
            case R.id.menu:         pressKey(R.id.menu);                  break;
            case R.id.r_buttton:         pressKey(R.id.r_buttton);                  break;
            case R.id.g_buttton:         pressKey(R.id.g_buttton);                  break;
            // isShown is true only when the view and all of its ancestors are visible, so if the
            // panel's parent is hidden, this branch takes the else path and makes upDownLayout
            // visible.
            case R.id.numpad_buttton:
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The animations are static fields of another class; wrapping them in try
                        // means any exception from starting them still leaves the visibility
                        // change in place.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e){}
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e){}

                }
                break;
            case R.id.y_buttton:         pressKey(R.id.y_buttton);                  break;
            case R.id.b_buttton:         pressKey(R.id.b_buttton);                  break;
            // Views that have this listener but no matching case do nothing.
            default:
                break;
        }
    }

}
