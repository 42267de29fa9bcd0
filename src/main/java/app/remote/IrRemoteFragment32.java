/*
 * Shows a TV remote layout and sends an infrared code when one of its buttons is tapped.
 * onCreateView inflates the layout once and calls initViews, which looks up the buttons, hides the
 * top bar, fills irCodes with strings from buildIrPattern keyed by view id, and makes the fragment
 * the click listener of every button. A tap reaches onClick, which either swaps the arrow pad and
 * the number pad or calls pressKey. pressKey sends the stored code through sendIrCode and then
 * vibrates if the preference is on. sendIrCode relies on irTransmitter, irCodes and errorReporter,
 * which are all set during the first onCreateView.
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
 * Implements View.OnClickListener so that a single onClick serves every button registered in
 * initViews; the view id of the tapped button picks what happens.
 */
public class IrRemoteFragment32 extends Fragment implements View.OnClickListener {

    /**
     * Button views are kept as fields, but in this class they are used only to attach the click
     * listener in initViews; onClick works from view ids, not from these references.
     */
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton, muteButton, avButton,
            channelListButton, indexButton, oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton,
            sevenButton, eightButton, nineButton, zeroButton, upButton, leftButton, rightButton, downButton, okButton,
            menuButton, redButton, greenButton, numpadButton, yellowButton, blueButton;
    /**
     * Hidden in initViews by setting its visibility to 8 (View.GONE), so it takes no space in the
     * layout.
     */
    LinearLayout topLayout;
    /**
     * Two panels that the numpad button swaps in onClick: when one is visible the other is set to
     * gone.
     */
    RelativeLayout upDownLayout, numbersLayout;
    /**
     * Created in onCreateView; sendIrCode checks hasIrEmitter on it before every transmit, so a
     * device without an emitter takes the error path instead.
     */
    IrEmitter irTransmitter;
    /**
     * Raw SparseArray from view id to the comma-joined string built by buildIrPattern; sendIrCode
     * reads it back through String.valueOf and splits it again.
     */
    SparseArray irCodes;

    Context context;
    View rootView;
    /**
     * Shown whenever a code cannot be sent, both when no emitter is present and when sending
     * throws.
     */
    ExitDialog errorReporter;
    /**
     * Set when the no-emitter dialog is shown and cleared by a delayed task one second later, so
     * quick repeated taps on a device without an emitter do not show it again each time.
     */
    boolean errorCooldown = false;

    /**
     * Every lookup goes through rootView, so this must run after the layout is inflated;
     * onCreateView calls it only inside its rootView null check, right after inflating.
     */
    private void initViews() {
        // Uses getActivity(), so the fragment has to be attached to an activity when this runs.
        errorReporter = new ExitDialog(getActivity());
        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
        channelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        channelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        avButton = (ImageView) rootView.findViewById(R.id.btn_av);
        channelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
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


        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        upDownLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);

        topLayout.setVisibility(8);
        // The table is filled once here, so a tap only has to split and parse numbers rather than
        // convert hex text again.
        irCodes = new SparseArray();


        // Each value stored is the converted string from buildIrPattern, not the hex text itself.
        // If a conversion fails, buildIrPattern returns its input unchanged, and sendIrCode will
        // then fail to parse that entry and show the error dialog and toast.
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0678 0156 0055 0015 0E46"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0676 0156 0055 0015 0E45"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0675 0156 0055 0015 0E45"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0678 0156 0055 0015 0E46"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0675 0156 0055 0015 0E45"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0676 0157 0055 0015 0676"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0015 0670 0154 0055 0016 0670"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0040 0015 0040 0015 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0679 0156 0055 0015 0E48"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0675 0156 0055 0015 0E45"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0675 0155 0055 0015 0E44"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0677 0156 0055 0015 0E44"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0672 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0002 0155 00AA 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0670 0155 0055 0016 0E38"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0671 0155 0055 0015 0E3C"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0673 0155 0055 0015 0E3E"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0675 0156 0055 0015 0E44"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0672 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0679 0156 0055 0015 0E48"));
        irCodes.put(R.id.power, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0678 0157 0055 0015 0678"));

        // No entry is put for numpad_buttton; onClick never sends a code for that id and only uses
        // it to swap the two panels.
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0675 0156 0055 0015 0E44"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0674 0155 0055 0016 0674"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0679 0156 0055 0016 0679"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0677 0156 0055 0016 0677"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0040 0015 003F 0016 003F 0016 0676 0157 0055 0015 0676"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0677 0156 0055 0015 0E48"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0678 0156 0055 0015 0E47"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0678 0156 0055 0015 0E46"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0678 0156 0055 0015 0E46"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0015 0679 0156 0055 0015 0E48"));

        // All thirty buttons share this fragment as listener; a button added to the layout needs a
        // line here, an entry in irCodes under the same id, and a case in onClick.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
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
     * Turns the stored string back into numbers: for the stored value "41451,52,78," the split
     * yields three parts, because Java's split drops trailing empty strings, so 41451 goes as the
     * first argument to transmit and the array {52, 78} as the second.
     */
    private void sendIrCode(int i) {
        try {
            // Checked on every tap, so a missing emitter is reported per press instead of being
            // assumed at startup.
            if (irTransmitter.hasIrEmitter()) {
                String[] split = String.valueOf(irCodes.get(i)).split(",");
                // One less than the number of parts, because part zero is the first argument to
                // transmit and is not part of the array.
                int[] iArr = new int[(split.length - 1)];
                for (int i2 = 0; i2 < iArr.length; i2++) {
                    iArr[i2] = Integer.parseInt(split[i2 + 1]);
                }
                this.irTransmitter.transmit(Integer.parseInt(split[0]), iArr);
                return;
            }
            // Reached only when no emitter is present; the code is not sent.
            Log.e("LOG", "not supported options");
            // Only the first tap after the flag clears shows the dialog; taps while it is true
            // only log.
            if (!errorCooldown) {
                errorCooldown = true;
                errorReporter.show();
            }
            // Posted on every unsupported tap, not only the one that showed the dialog, so several
            // resets may be queued; the first one to run clears the flag one second after its tap.
            // The no-argument Handler uses the looper of the calling thread, which is the UI
            // thread when reached from onClick.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    errorCooldown = false;
                }
            }, 1000);
        } catch (NullPointerException e) {
            // Both catch blocks do the same: show the dialog and a long toast with the shared
            // error string, whatever the cause.
            errorReporter.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e2) {
            errorReporter.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Inflates and sets up the layout only while rootView is null; later calls return the same
     * view, so listeners, irCodes and irTransmitter are kept from the first call.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Refreshed on every call, outside the null check, so context follows the activity the
        // fragment is currently attached to.
        this.context = getActivity();
        if (this.rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            this.rootView = layoutInflater.inflate(R.layout.activity_haier_1, viewGroup, false);
            initViews();
            ConsumerIrManager consumerIrManager = (ConsumerIrManager) context.getSystemService(context.CONSUMER_IR_SERVICE);
            // Created only on first inflation; sendIrCode depends on this field being set.
            this.irTransmitter = IrEmitter.create(context);
            // Any exception while probing the emitter here is swallowed; a missing emitter is
            // dealt with later, on each tap, by sendIrCode.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange carrierFrequencyRange : irTransmitter.getCarrierFrequencies()) {
                        carrierFrequencyRange.getMinFrequency();
                        carrierFrequencyRange.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return this.rootView;
    }

    // Converts a hex IR code into a comma-separated list: carrier frequency first, then pulse durations.
    protected String buildIrPattern(String str) {
        // Example with input "0000 0064 0001 0000 0002 0003": the first token is dropped, 0x64
        // gives 100, the next two tokens are dropped, 0x2 and 0x3 become 52 and 78, and 1000000 /
        // (100 * 0.241246) = 41451.46 is cut to 41451, so the result is "41451,52,78," with a
        // trailing comma.
        try {
            // Splits on single spaces, so a double space gives an empty token whose hex parse
            // throws, and the catch below then returns the input unchanged.
            List<String> arrayList = new ArrayList(Arrays.asList(str.split(" ")));
            // Removing from the front of the list shifts the rest, so each remove(0) takes the
            // next token; fewer than four tokens makes a remove throw and the input is returned as
            // it was.
            arrayList.remove(0);
            // Parsed as hex; a value of zero does not throw, because the division below is in
            // doubles and gives Infinity, which the int cast turns into Integer.MAX_VALUE.
            int parseInt = Integer.parseInt(arrayList.remove(0), 16);
            // The third and fourth tokens are discarded unread; every token after them is
            // converted whatever their values were.
            arrayList.remove(0);
            arrayList.remove(0);
            for (int i = 0; i < arrayList.size(); i++) {
                // Each remaining token is read as hex and multiplied by 26; a four-digit token is
                // at most 65535 * 26 = 1703910, well within int range.
                arrayList.set(i, Integer.toString(Integer.parseInt((String) arrayList.get(i), 16) * 26));
            }
            // Inserted at index 0 after the loop so the multiplication above never touches it;
            // sendIrCode reads it back as part zero.
            arrayList.add(0, Integer.toString((int) (1000000.0d / (parseInt * 0.241246d))));
            String str2 = "";
            // Every value is followed by a comma, including the last; sendIrCode depends on split
            // discarding the resulting empty last part.
            for (String append : arrayList) {
                str2 = str2 + append + ",";
            }
            return str2;
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * Exceptions from sendIrCode are swallowed, including any thrown inside its own catch blocks,
     * so the vibration below runs whether or not the code was sent.
     */
    public void pressKey(int i) {
        try {
            sendIrCode(i);
        } catch (Exception e) {
        }
        // The preference is read on every press, so turning vibration on or off takes effect at
        // the next tap.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26; -1 is VibrationEffect.DEFAULT_AMPLITUDE.
            // Older devices use vibrate(long), and both paths vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, -1));
            } else {
                vibrator.vibrate(100);
            }
        }
    }

    /**
     * Every branch tests the same view id, so the nested switches act as one flat switch; each
     * sending case passes its own id to pressKey, and that id is also the key of its entry in
     * irCodes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_av:
                pressKey(R.id.btn_av);
                return;
            case R.id.volup:
                pressKey(R.id.volup);
                return;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                return;
            case R.id.voldown:
                pressKey(R.id.voldown);
                return;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                return;
            // Swaps the arrow pad and the number pad instead of sending a code.
            case R.id.numpad_buttton:
                // isShown is true only if the view and all its ancestors are visible, so this
                // reads whether the arrow pad is on screen at the moment.
                if (upDownLayout.isShown()) {
                    // 8 is View.GONE and 0 is View.VISIBLE, so this branch hides the arrow pad and
                    // then shows the number pad.
                    upDownLayout.setVisibility(8);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Set after the try block, so a failing animation still leaves the number pad
                    // visible.
                    numbersLayout.setVisibility(0);
                    return;
                }
                // Reverse swap; both visibility changes come before the animations here, so an
                // animation failure cannot stop the panels from switching.
                upDownLayout.setVisibility(0);
                numbersLayout.setVisibility(8);
                try {
                    upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    return;
                } catch (Exception e2) {
                    return;
                }
            case R.id.menu:
                pressKey(R.id.menu);
                return;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                return;
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                return;
            case R.id.power:
                pressKey(R.id.power);
                return;
            case R.id.mute:
                pressKey(R.id.mute);
                return;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                return;
            case R.id.index:
                pressKey(R.id.index);
                return;
            // Ids not matched above are tested again in the nested switches; the split into
            // several switches has no effect on which case runs.
            default:
                switch (view.getId()) {
                    case R.id.btn_five:
                        pressKey(R.id.btn_five);
                        return;
                    case R.id.btn_one:
                        pressKey(R.id.btn_one);
                        return;
                    case R.id.btn_eight:
                        pressKey(R.id.btn_eight);
                        return;
                    default:
                        switch (view.getId()) {
                            case R.id.button_ok:
                                pressKey(R.id.button_ok);
                                return;
                            case R.id.button_down:
                                pressKey(R.id.button_down);
                                return;
                            case R.id.button_left:
                                pressKey(R.id.button_left);
                                return;
                            default:
                                switch (view.getId()) {
                                    case R.id.button_up:
                                        pressKey(R.id.button_up);
                                        return;
                                    case R.id.button_right:
                                        pressKey(R.id.button_right);
                                        return;
                                    default:
                                        switch (view.getId()) {
                                            case R.id.chanel_list:
                                                pressKey(R.id.chanel_list);
                                                return;
                                            case R.id.chanel_down:
                                                pressKey(R.id.chanel_down);
                                                return;
                                            default:
                                                switch (view.getId()) {
                                                    case R.id.btn_two:
                                                        pressKey(R.id.btn_two);
                                                        return;
                                                    case R.id.btn_three:
                                                        pressKey(R.id.btn_three);
                                                        return;
                                                    case R.id.btn_four:
                                                        pressKey(R.id.btn_four);
                                                        return;
                                                    default:
                                                        switch (view.getId()) {
                                                            case R.id.btn_six:
                                                                pressKey(R.id.btn_six);
                                                                return;
                                                            case R.id.btn_seven:
                                                                pressKey(R.id.btn_seven);
                                                                return;
                                                            default:
                                                                switch (view.getId()) {
                                                                    case R.id.btn_nine:
                                                                        pressKey(R.id.btn_nine);
                                                                        return;
                                                                    case R.id.btn_zero:
                                                                        pressKey(R.id.btn_zero);
                                                                        return;
                                                                    default:
                                                                        // Each of the thirty registered buttons has a case
                                                                        // above, so only a view with some other id reaches
                                                                        // this point, and nothing is done.
                                                                        return;
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }
                }
        }
    }
}
