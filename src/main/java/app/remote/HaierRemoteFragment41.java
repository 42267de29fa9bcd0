/*
 * Shows a TV remote screen and sends an infrared code for each of its buttons. The first
 * onCreateView inflates the layout and calls bindViews. bindViews finds every button, converts one
 * hex code string per button with toPattern, stores the result in irCodes under that button's view
 * id, and makes the fragment each button's click listener. A click goes from onClick to sendKey,
 * then to sendIr, which parses the stored string and passes the carrier and durations to
 * irTransmitter; sendKey then vibrates if the preference is on. The numpad button sends nothing
 * and only swaps two button panels.
 */
package app.remote;

import android.content.Context;
import android.hardware.ConsumerIrManager;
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
import java.util.List;

/**
 * Holds the views, the prepared codes and the emitter as plain fields. All are filled during the
 * first onCreateView and reused after that.
 */
public class HaierRemoteFragment41 extends Fragment implements View.OnClickListener {
    /**
     * Set from getActivity() on every onCreateView call. Used for system services, the vibration
     * preference and the error toasts.
     */
    Context context;
    ImageView powerButton;
    /**
     * Built in bindViews. Shown when no emitter is reported and when sending throws.
     */
    ExitDialog errorHandler;
    ImageView volDownButton,volUpButton,upButton,channelDownButton,muteButton,avButton,channelListButton;
    ImageView indexButton,oneButton,twoButton,threeButton,fourButton,fiveButton,sixButton,sevenButton,eightButton,nineButton,zeroButton;
    /**
     * Hidden as soon as bindViews runs and not touched again.
     */
    LinearLayout topLayout;
    /**
     * The numpad button swaps these two panels, so at most one of them is made visible.
     */
    RelativeLayout upDownLayout,numbersLayout;
    ImageView dpadUpButton,dpadLeftButton,dpadRightButton,dpadDownButton,okButton,menuButton,redButton,greenButton,numpadButton,yellowButton,blueButton;
    /**
     * Cached so a later onCreateView returns the same inflated tree without binding again.
     */
    View rootView;
    /**
     * Maps a button's view id to its prepared string, "carrier,duration,duration,...,". The field
     * is a raw SparseArray, so get returns Object, and sendIr turns it into a String with
     * String.valueOf.
     */
    SparseArray irCodes;
/**
 * True while the unsupported-device dialog should not be shown again. Cleared by a delayed task in
 * sendIr.
 */
boolean errorCooldown = false;
    /**
     * Created in onCreateView right after bindViews. sendIr reads it on every key press.
     */
    IrEmitter irTransmitter;

    /**
     * Must run after rootView is inflated, because every lookup goes through
     * rootView.findViewById. It also converts every code at this point, so a press only splits and
     * parses a ready string.
     */
    private void bindViews() {
        errorHandler = new ExitDialog(getActivity());
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        upButton = rootView.findViewById(R.id.chanel_up);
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
        dpadRightButton = rootView.findViewById(R.id.button_right);
        dpadDownButton = rootView.findViewById(R.id.button_down);
        okButton = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);


        // This row stays hidden for the life of the view.
        topLayout.setVisibility(View.GONE);

        // Each entry is converted once, here, and keyed by the id of the button that sends it.
        // Every string begins with four words; toPattern drops the first, reads the second as the
        // frequency word and drops the third and fourth. Most entries use 006D. Index uses 006E,
        // and btn_av has its own comment.
        irCodes = new SparseArray<String>();
        irCodes.put(R.id.voldown, toPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05FA 0156 0055 0015 0E4A"));
        irCodes.put(R.id.volup, toPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0155 0055 0015 0E43"));
        irCodes.put(R.id.chanel_up, toPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0157 0055 0015 05F8"));
        irCodes.put(R.id.chanel_down, toPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0157 0055 0015 05F9"));
        irCodes.put(R.id.mute, toPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E47"));
        // This code has a different frequency word, 0x0075 = 117, giving a carrier of 1000000 /
        // (117 * 0.241246) = 35428 Hz. Its durations are scaled by that carrier's own period.
        irCodes.put(R.id.btn_av, toPattern("0000 0075 0022 0002 0140 00A1 0014 0014 0015 0014 0015 003B 0015 003B 0015 003B 0015 0014 0014 0014 0015 0014 0015 003B 0015 003B 0015 0014 0014 0014 0015 0014 0015 003B 0015 003B 0015 003B 0015 0014 0014 0015 0014 0014 0015 0014 0015 0014 0014 0014 0015 003B 0007 0022 0015 003B 0015 003B 0015 003B 0015 003B 0002 004E 0015 003B 0001 0027 0014 003C 0014 0596 0140 004F 0015 0596"));
        irCodes.put(R.id.chanel_list, toPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A6 0156 0055 0015 0E48"));
        // Frequency word 0x006E = 110 gives 110 * 0.241246 = 26.537, so toPattern makes the
        // carrier 1000000 / 26.537 = 37683 and scales each duration by 26.537 instead of 26.296.
        irCodes.put(R.id.index, toPattern("0000 006E 0022 0002 0154 00AA 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F1 0155 0055 0015 05F1"));
        irCodes.put(R.id.btn_one, toPattern("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0016 0015 0015 0016 0016 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0015 0E4A"));
        irCodes.put(R.id.btn_two, toPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0015 0E48"));
        irCodes.put(R.id.btn_three, toPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F6 0155 0055 0015 0E41"));
        irCodes.put(R.id.btn_four, toPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0015 0E48"));
        irCodes.put(R.id.btn_five, toPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0015 0E48"));
        irCodes.put(R.id.btn_six, toPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0015 0E49"));
        irCodes.put(R.id.btn_seven, toPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0015 0E47"));
        irCodes.put(R.id.btn_eight, toPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F8 0156 0055 0015 0E45"));
        irCodes.put(R.id.btn_nine, toPattern("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0015 0E47"));
        irCodes.put(R.id.btn_zero, toPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05FA 0156 0055 0015 0E49"));
        irCodes.put(R.id.power, toPattern("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0016 05F9"));
        irCodes.put(R.id.menu, toPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0016 05F8"));
        irCodes.put(R.id.r_buttton, toPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0157 0054 0016 05F8"));
        irCodes.put(R.id.g_buttton, toPattern("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05FA 0156 0055 0016 05FA"));
        irCodes.put(R.id.y_buttton, toPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05FA 0156 0055 0016 05FA"));
        irCodes.put(R.id.b_buttton, toPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0016 05F9"));
        irCodes.put(R.id.button_up, toPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0157 0054 0016 05F8"));
        irCodes.put(R.id.button_left, toPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0016 05F9"));
        irCodes.put(R.id.button_right, toPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 0040 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0016 0015 0016 0040 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0056 0016 05FA"));
        irCodes.put(R.id.button_down, toPattern("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05FA 0156 0055 0016 05FA"));
        irCodes.put(R.id.button_ok, toPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0016 05F8"));

        // numpad_buttton is registered like the others but has no entry in irCodes. onClick
        // handles it before it could reach sendKey.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        upButton.setOnClickListener(this);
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
        okButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    }

    /**
     * Turns the stored string for btn_id into a carrier and a duration array and transmits it.
     * Every exception inside ends in the dialog and a toast, so callers see no exception from
     * here.
     */
    private void sendIr(int btn_id) {
try {


    // Only transmits when hasIrEmitter() returns true. Otherwise it shows
    // the dialog instead.
    if (irTransmitter.hasIrEmitter()) {
        // An id with no entry gives String.valueOf(null), which is the text "null". That splits
        // into one item, parseInt("null") throws NumberFormatException, and the general catch
        // below handles it. The same happens if toPattern failed and stored the raw
        // space-separated text.
        String pattern = String.valueOf(irCodes.get(btn_id));
        // toPattern ends every value with a comma, and split drops the trailing empty string. For
        // example, "38028,9019,4497," yields three items.
        String[] pattern_array = pattern.split(",");
        // 1st item in this pattern is always the frequency
        int irbuff[] = new int[pattern_array.length - 1];
        // Index i + 1 skips the carrier, so irbuff holds only the durations in their original
        // order. For "38028,9019,4497," irbuff is {9019, 4497}.
        for (int i = 0; i < irbuff.length; i++)
            irbuff[i] = Integer.parseInt(pattern_array[i + 1]);

        // Both values come from toPattern, so the carrier is in hertz and the durations are in the
        // unit of its scaling.
        irTransmitter.transmit(Integer.parseInt(pattern_array[0]), irbuff); //Pass the array and the frequency
    } else {
        // This branch runs on every press while no emitter is reported.
        Log.e("LOG", "not supported options");
        // The dialog is shown only when the flag is clear, so a fast run of presses opens it once.
        if (!errorCooldown) {
            errorCooldown = true;
            errorHandler.show();
        }
        // Every unsupported press posts its own reset, so the flag clears one second after the
        // first press in a run, even if more presses follow. A new Handler() binds to the calling
        // thread's looper; onClick runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                errorCooldown = false;

                                    }
        }, 1000);


            }
        } catch (NullPointerException e){
        // Both catch branches do the same thing: show the dialog and a long toast. Any
        // NullPointerException in the try block, from a null field or a null result, lands here
        // instead of in the general branch.
        errorHandler.show();
        Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        } catch (Exception e) {
        // Catches parse failures from a missing or unconverted code, and any exception thrown by
        // transmit.
        errorHandler.show();
        Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

    }
}

/**
 * Inflates and binds only on the first call. After that it returns the cached rootView, so
 * listeners and codes are set up once per fragment instance.
 */
@Nullable
@Override
public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    context = getActivity();
    // When rootView is already set, bindViews and IrEmitter.create are skipped, and the old views
    // and emitter stay in use.
    if (rootView == null) {
        rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
        // Runs before irTransmitter is created. bindViews only builds views, the dialog and codes;
        // it does not touch the emitter.
        bindViews();
        ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        // The emitter must exist before any press, since sendIr calls hasIrEmitter on it without a
        // null check of its own.
        irTransmitter = IrEmitter.create(context);
        // Any exception from querying the emitter is swallowed, so the view is still returned on
        // devices where the query fails.
        try {
            irTransmitter.hasIrEmitter();
            if (irTransmitter.hasIrEmitter()) {
                ConsumerIrManager.CarrierFrequencyRange mFreqs[] = irTransmitter.getCarrierFrequencies();
                for (ConsumerIrManager.CarrierFrequencyRange mFreq : mFreqs) {
                    mFreq.getMinFrequency();
                    mFreq.getMaxFrequency();
                }
            }
        } catch (Exception e) {
        }

    }

    // The caller gets the cached view, which may be the same object on repeated calls.
    return rootView;
}

/**
 * Converts one space-separated hex code into "carrier,duration,...," with a trailing comma. On any
 * parse error it returns its input unchanged, and sendIr later fails on that input.
 */
protected String toPattern(String lirc) {
    String returnString = lirc;

    try {
        String[] lircArray = lirc.split(" ");
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and would
        // throw UnsupportedOperationException on the remove calls below.
        List<String> pattern = new ArrayList<String>(Arrays.asList(lircArray));
        // The first word is dropped without being read.
        pattern.remove(0);

        // The frequency word is read as base 16. It is used both to scale every duration and to
        // compute the carrier.
        int freq = Integer.parseInt(pattern.remove(0), 16);  //get and remove frequency
        pattern.remove(0);                                 //drop the next two header words
        pattern.remove(0);

        // Each word is multiplied by this code's carrier period in microseconds, freq * 0.241246.
        // For example, with 0x006D, 0x0157 = 343 becomes 9019, and 0x0015 = 21 becomes 552.
        for (int i = 0; i < pattern.size(); i++)
            pattern.set(i, Integer.toString((int) Math.round(Integer.parseInt(pattern.get(i), 16) * freq * 0.241246))); //convert to decimal and scale

        // The cast truncates, while durations are rounded. With 0x006D = 109, 109 * 0.241246 =
        // 26.2958, and 1000000 / 26.2958 = 38028.9 becomes 38028.
        int newFreq = (int) (1000000 / ((freq * 0.241246)));    //create new carrier freq
        // Placed at index 0 so sendIr can treat item 0 as the carrier and everything after it as
        // durations.
        pattern.add(0, Integer.toString(newFreq));

        // Rebuilt only after every step succeeded. Each value gets a trailing comma, and sendIr's
        // split drops the empty last piece.
        returnString = "";
        for (String realNumber : pattern) {
            returnString += realNumber + ",";
        }
    } catch (Exception e) {
    }
    // Holds either the converted string or, after an exception, the original lirc text.
    return returnString;
}

    /**
     * Sends the code, then gives haptic feedback. Vibration does not depend on whether the send
     * worked, because sendIr already handles its own failures.
     */
    public void sendKey(int key) {
        try {
            sendIr(key);
        } catch (Exception ignored) {
        }
        // The preference is read on every press, so a change takes effect on the next key.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // From API 26 the one-shot VibrationEffect call is used, with 100 ms at default
            // amplitude. Older devices use the plain duration overload.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }
    /**
     * Each transmitting case passes its own view id to sendKey, and that id is also the key in
     * irCodes. A new button therefore needs a case here, an irCodes entry and a listener in
     * bindViews.
     */
    @Override
    public void onClick(View view) {
        // Only these ids are handled; a click from any other view does nothing.
        switch (view.getId()) {
            case R.id.power:
                sendKey(R.id.power);
                break;
            case R.id.voldown:
                sendKey(R.id.voldown);
                break;
            case R.id.volup:
                sendKey(R.id.volup);
                break;
            case R.id.chanel_up:
                sendKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                sendKey(R.id.chanel_down);
                break;
            case R.id.mute:
                sendKey(R.id.mute);
                break;
            case R.id.btn_av:
                sendKey(R.id.btn_av);
                break;
            case R.id.chanel_list:
                sendKey(R.id.chanel_list);
                break;
            case R.id.index:
                sendKey(R.id.index);
                break;
            case R.id.btn_one:
                sendKey(R.id.btn_one);
                break;
            case R.id.btn_two:
                sendKey(R.id.btn_two);
                break;
            case R.id.btn_three:
                sendKey(R.id.btn_three);
                break;
            case R.id.btn_four:
                sendKey(R.id.btn_four);
                break;
            case R.id.btn_five:
                sendKey(R.id.btn_five);
                break;
            case R.id.btn_six:
                sendKey(R.id.btn_six);
                break;
            case R.id.btn_seven:
                sendKey(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                sendKey(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                sendKey(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                sendKey(R.id.btn_zero);
                break;
            case R.id.menu:
                sendKey(R.id.menu);
                break;
            case R.id.button_left:
                sendKey(R.id.button_left);
                break;
            case R.id.button_right:
                sendKey(R.id.button_right);
                break;
            case R.id.button_up:
                sendKey(R.id.button_up);
                break;
            case R.id.button_down:
                sendKey(R.id.button_down);
                break;
            case R.id.button_ok:
                sendKey(R.id.button_ok);
                break;
            case R.id.r_buttton:
                sendKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                sendKey(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                sendKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                sendKey(R.id.b_buttton);
                break;
            // Swaps between the up/down panel and the number panel instead of sending a code.
            case R.id.numpad_buttton:
                // isShown is true only when the panel and all of its ancestors are visible. The
                // first press therefore depends on the layout's starting visibility.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // The animations come from static fields of another class. Any exception there
                    // is swallowed, so the visibility swap still happens.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Set last, so the number panel shows even if the animation calls failed.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Visibility is set before the animations, so the panels swap even if the
                    // animations are missing or throw.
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
    }
}
