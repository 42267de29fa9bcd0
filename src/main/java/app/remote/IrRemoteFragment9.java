/*
 * Builds an infrared TV remote screen: the layout is inflated once, each key's button is looked
 * up, and a table of infrared codes is filled from Pronto hex strings. Every tap goes to onClick,
 * which passes the view id to pressKey. pressKey calls sendIrCode, which turns the stored string
 * into a carrier frequency and a duration pattern and hands both to IrEmitter, then it may
 * vibrate. The numpad button sends nothing and instead swaps the arrow panel for the number panel.
 * irCodes, irManager and the inCooldown flag are shared between setup and the press path.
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
import android.view.animation.Animation;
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
 * The fragment is the single click listener for every button it wires up, so all key handling
 * funnels through onClick. Its fields are filled in onCreateView and initViews, and they must be
 * set before any press arrives.
 */
public class IrRemoteFragment9 extends Fragment implements View.OnClickListener {
    /**
     * Refreshed on every onCreateView call; pressKey and sendIrCode use it for preferences, the
     * vibrator service and toasts.
     */
    Context context;
    /**
     * Kept across onCreateView calls, so the layout is inflated and initViews runs only the first
     * time this fragment instance builds its view.
     */
    View rootView;
    LinearLayout topLayout;
    /**
     * Set once in onCreateView; sendIrCode asks it on every press whether an emitter exists before
     * transmitting.
     */
    IrEmitter irManager;
    /**
     * Raw SparseArray keyed by button view id; each value is the string returned by convertPronto,
     * read back through String.valueOf in sendIrCode.
     */
    SparseArray irCodes;
    /**
     * Dialog shown when the device has no emitter (gated by inCooldown) or when sending throws
     * (not gated).
     */
    ExitDialog errorHelper;
    ImageView powerButton;
    ImageView volumeDownButton;
    ImageView volumeUpButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView channelListButton;
    ImageView indexButton;
    ImageView numberOneButton;
    ImageView numberTwoButton;
    ImageView numberThreeButton;
    ImageView numberFourButton;
    ImageView numberFiveButton;
    ImageView numberSixButton;
    ImageView numberSevenButton;
    ImageView numberEightButton;
    ImageView numberNineButton;
    ImageView numberZeroButton;
    ImageView dpadUpButton;
    ImageView dpadLeftButton;
    ImageView dpadRightButton;
    ImageView dpadDownButton;
    ImageView dpadOkButton;
    ImageView menuButton;
    ImageView redButton;
    ImageView greenButton;
    /**
     * Wired to onClick like the others but has no entry in irCodes; its tap toggles the two panels
     * below instead of transmitting.
     */
    ImageView numpadButton;
    ImageView yellowButton;
    ImageView blueButton;
    /**
     * Shown and hidden opposite to numbersLayout by the numpad toggle in onClick.
     */
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;
    /**
     * Set when the no-emitter dialog is shown and cleared by a delayed reset in sendIrCode, so
     * rapid failing presses do not reopen the dialog each time.
     */
    boolean inCooldown = false;

    /**
     * Requires rootView to be inflated already, because every lookup goes through
     * rootView.findViewById; onCreateView calls it right after inflation.
     */
    private void initViews() {
        errorHelper = new ExitDialog(getActivity());
        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volumeDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volumeUpButton = (ImageView) rootView.findViewById(R.id.volup);
        channelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        channelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        avButton = (ImageView) rootView.findViewById(R.id.btn_av);
        channelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
        indexButton = (ImageView) rootView.findViewById(R.id.index);
        numberOneButton = (ImageView) rootView.findViewById(R.id.btn_one);
        numberTwoButton = (ImageView) rootView.findViewById(R.id.btn_two);
        numberThreeButton = (ImageView) rootView.findViewById(R.id.btn_three);
        numberFourButton = (ImageView) rootView.findViewById(R.id.btn_four);
        numberFiveButton = (ImageView) rootView.findViewById(R.id.btn_five);
        numberSixButton = (ImageView) rootView.findViewById(R.id.btn_six);
        numberSevenButton = (ImageView) rootView.findViewById(R.id.btn_seven);
        numberEightButton = (ImageView) rootView.findViewById(R.id.btn_eight);
        numberNineButton = (ImageView) rootView.findViewById(R.id.btn_nine);
        numberZeroButton = (ImageView) rootView.findViewById(R.id.btn_zero);
        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        upDownLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);
        dpadUpButton = (ImageView) rootView.findViewById(R.id.button_up);
        dpadLeftButton = (ImageView) rootView.findViewById(R.id.button_left);
        dpadRightButton = (ImageView) rootView.findViewById(R.id.button_right);
        dpadDownButton = (ImageView) rootView.findViewById(R.id.button_down);
        dpadOkButton = (ImageView) rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView) rootView.findViewById(R.id.menu);
        redButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);
        // The top strip is hidden on this screen; the number and arrow panels are controlled
        // separately through upDownLayout and numbersLayout.
        topLayout.setVisibility(View.GONE);
        // Each code is converted once here, so a key press only has to split and parse the
        // prepared string. The keys are the same view ids that onClick passes to pressKey, and 29
        // ids receive a code.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, convertPronto("0000 006E 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 061E 0155 0055 0016 061E"));
        irCodes.put(R.id.volup, convertPronto("0000 006E 0022 0002 0155 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 061D 0154 0055 0016 061D"));
        irCodes.put(R.id.chanel_up, convertPronto("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0016 0621"));
        irCodes.put(R.id.chanel_down, convertPronto("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0620 0156 0055 0015 0620"));
        irCodes.put(R.id.mute, convertPronto("0000 006E 0022 0002 0155 00AA 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 061A 0154 0055 0016 061A"));
        irCodes.put(R.id.btn_av, convertPronto("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0157 0055 0015 0622"));
        // This entry's third and fourth words take a different form from the other entries, but
        // convertPronto discards both of those words, so the string is converted the same way.
        irCodes.put(R.id.chanel_list, convertPronto("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, convertPronto("0000 006D 0022 0002 0155 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0621 0156 0055 0016 0E44"));
        irCodes.put(R.id.btn_one, convertPronto("0000 006E 0022 0002 0155 00AA 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 061A 0154 0055 0016 061A"));
        irCodes.put(R.id.btn_two, convertPronto("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 061F 0154 0055 0016 061F"));
        irCodes.put(R.id.btn_three, convertPronto("0000 006E 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0016 0015 0040 0015 061F 0155 0055 0016 061F"));
        irCodes.put(R.id.btn_four, convertPronto("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0620 0156 0055 0015 0620"));
        irCodes.put(R.id.btn_five, convertPronto("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 0621 0156 0055 0016 0621"));
        irCodes.put(R.id.btn_six, convertPronto("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0623 0155 0055 0016 0623"));
        irCodes.put(R.id.btn_seven, convertPronto("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0015 0621"));
        irCodes.put(R.id.btn_eight, convertPronto("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0623 0155 0055 0016 0623"));
        irCodes.put(R.id.btn_nine, convertPronto("0000 006E 0022 0002 0155 00AA 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 061B 0155 0055 0015 061B"));
        irCodes.put(R.id.btn_zero, convertPronto("0000 006E 0022 0002 0155 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0620 0156 0055 0015 0620"));
        irCodes.put(R.id.power, convertPronto("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0622 0157 0055 0016 0622"));
        irCodes.put(R.id.menu, convertPronto("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0016 0621"));
        irCodes.put(R.id.r_buttton, convertPronto("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, convertPronto("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, convertPronto("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, convertPronto("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_up, convertPronto("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0016 0E43"));
        irCodes.put(R.id.button_left, convertPronto("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 061D 0156 0054 0016 061D"));
        irCodes.put(R.id.button_right, convertPronto("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0015 0621"));
        irCodes.put(R.id.button_down, convertPronto("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0015 0621"));
        irCodes.put(R.id.button_ok, convertPronto("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));
        // Thirty buttons are registered, which is one more than the code table holds; the extra
        // one is numpadButton, handled by its own case in onClick.
        this.powerButton.setOnClickListener(this);
        this.volumeDownButton.setOnClickListener(this);
        this.volumeUpButton.setOnClickListener(this);
        this.channelUpButton.setOnClickListener(this);
        this.channelDownButton.setOnClickListener(this);
        this.muteButton.setOnClickListener(this);
        this.avButton.setOnClickListener(this);
        this.channelListButton.setOnClickListener(this);
        this.indexButton.setOnClickListener(this);
        this.numberOneButton.setOnClickListener(this);
        this.numberTwoButton.setOnClickListener(this);
        this.numberThreeButton.setOnClickListener(this);
        this.numberFourButton.setOnClickListener(this);
        this.numberFiveButton.setOnClickListener(this);
        this.numberSixButton.setOnClickListener(this);
        this.numberSevenButton.setOnClickListener(this);
        this.numberEightButton.setOnClickListener(this);
        this.numberNineButton.setOnClickListener(this);
        this.numberZeroButton.setOnClickListener(this);
        this.dpadUpButton.setOnClickListener(this);
        this.dpadLeftButton.setOnClickListener(this);
        this.dpadRightButton.setOnClickListener(this);
        this.dpadDownButton.setOnClickListener(this);
        this.dpadOkButton.setOnClickListener(this);
        this.menuButton.setOnClickListener(this);
        this.redButton.setOnClickListener(this);
        this.greenButton.setOnClickListener(this);
        this.numpadButton.setOnClickListener(this);
        this.yellowButton.setOnClickListener(this);
        this.blueButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getContext is read on every call, even when the cached view is returned, so context
        // follows the host the fragment is currently attached to.
        this.context = getContext();
        // The first call builds everything. Later calls skip straight to returning the same view
        // with its listeners and code table intact.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            ConsumerIrManager systemIrManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // This is the only place irManager is assigned. It happens inside the first-build
            // branch, so it is set exactly once along with the views.
            this.irManager = IrEmitter.create(this.context);

            // Any exception while querying the emitter is swallowed, so a device without IR
            // support still gets its view. The missing emitter is reported later, on a key press,
            // by sendIrCode.
            try {
                this.irManager.hasIrEmitter();
                if (this.irManager.hasIrEmitter()) {
                    int i = 0;
                    ConsumerIrManager.CarrierFrequencyRange[] carrierFrequencies = this.irManager.getCarrierFrequencies();
                    int length = carrierFrequencies.length;
                    while (i < length) {
                        ConsumerIrManager.CarrierFrequencyRange f = carrierFrequencies[i];
                        int minF = f.getMinFrequency();
                        int maxF = f.getMaxFrequency();
                        i++;
                    }
                }
            } catch (Exception e) {
            }
        }
        // The same rootView is returned on every call after the first.
        return this.rootView;
    }

    /**
     * Routes a tap by view id. Sending keys go to pressKey, the numpad button swaps panels, and
     * ids not listed fall to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        Animation fadeOutAnimation = null;
        Animation fadeInAnimation = null;
        // Each sending case passes its own id unchanged, and that id is also the key under which
        // initViews stored the code. Adding a key therefore needs a matching irCodes entry, or
        // sendIrCode fails to parse and reports an error.
        switch (v.getId()) {
            case R.id.power:
                pressKey(R.id.power);
                return;
            case R.id.btn_zero:
                pressKey(R.id.btn_zero);
                return;
            case R.id.btn_one:
                pressKey(R.id.btn_one);
                return;
            case R.id.btn_two:
                pressKey(R.id.btn_two);
                return;
            case R.id.btn_three:
                pressKey(R.id.btn_three);
                return;
            case R.id.btn_four:
                pressKey(R.id.btn_four);
                return;
            case R.id.btn_five:
                pressKey(R.id.btn_five);
                return;
            case R.id.btn_six:
                pressKey(R.id.btn_six);
                return;
            case R.id.btn_seven:
                pressKey(R.id.btn_seven);
                return;
            case R.id.btn_eight:
                pressKey(R.id.btn_eight);
                return;
            case R.id.btn_nine:
                pressKey(R.id.btn_nine);
                return;
            case R.id.volup:
                pressKey(R.id.volup);
                return;
            case R.id.voldown:
                pressKey(R.id.voldown);
                return;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                return;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
                return;
            case R.id.mute:
                pressKey(R.id.mute);
                return;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
                return;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                return;
            case R.id.index:
                pressKey(R.id.index);
                return;
            case R.id.button_up:
                pressKey(R.id.button_up);
                return;
            case R.id.button_down:
                pressKey(R.id.button_down);
                return;
            case R.id.button_left:
                pressKey(R.id.button_left);
                return;
            case R.id.button_right:
                pressKey(R.id.button_right);
                return;
            case R.id.button_ok:
                pressKey(R.id.button_ok);
                return;
            case R.id.menu:
                pressKey(R.id.menu);
                return;
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                return;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                return;
            case R.id.numpad_buttton:
                // Toggle between the arrow pad and the number pad
                if (this.upDownLayout.isShown()) {
                    this.upDownLayout.setVisibility(View.GONE);
                    // The fade animations come from static fields of another class. Any exception
                    // they throw is swallowed, so the panel swap still completes because
                    // numbersLayout is made visible after this try.
                    try {
                        fadeOutAnimation = ST_Select_IR_TV_BrandST.fadeOutAnimation;
                        this.upDownLayout.startAnimation(fadeOutAnimation);
                        fadeInAnimation = ST_Select_IR_TV_BrandST.fadeInAnimation;
                        this.numbersLayout.setAnimation(fadeInAnimation);
                    } catch (Exception e) {
                    }
                    this.numbersLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // In this branch the arrow panel was not shown, so it is made visible and the
                // number panel hidden before animating. A failure in the animation lines only
                // skips the fade.
                this.upDownLayout.setVisibility(View.VISIBLE);
                this.numbersLayout.setVisibility(View.GONE);
                try {
                    fadeInAnimation = ST_Select_IR_TV_BrandST.fadeInAnimation;
                    this.upDownLayout.startAnimation(fadeInAnimation);
                    fadeOutAnimation = ST_Select_IR_TV_BrandST.fadeOutAnimation;
                    this.numbersLayout.setAnimation(fadeOutAnimation);
                    return;
                } catch (Exception e2) {
                    return;
                }
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                return;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                return;
            // Ids with no case here, including views that are not registered, are ignored.
            default:
                return;
        }
    }

    /**
     * Looks up the prepared string for keyCode, splits it on commas, and takes the first field as
     * the carrier frequency and the rest as the on/off pattern in microsecond-style units from
     * convertPronto. Every failure is caught here and ends in the error dialog plus a toast.
     */
    private void sendIrCode(int keyCode) {
        try {
            // When hasIrEmitter() is false, nothing is transmitted; only the
            // log line and the cooldown-gated errorHelper call happen.
            if (this.irManager.hasIrEmitter()) {
                // Stored code: carrier frequency followed by the on/off durations
                String[] split = String.valueOf(this.irCodes.get(keyCode)).split(",");
                // Example: the string "41451,260,520," splits into ["41451","260","520"] because
                // Java's split drops the trailing empty field. The pattern is then [260, 520],
                // sent at 41451. A key with no entry yields "null", whose parse throws and lands
                // in the generic catch.
                int[] pattern = new int[(split.length - 1)];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(split[i + 1]);
                }
                // After a transmit the method returns at once, so the cooldown and dialog code
                // below only runs on the no-emitter path.
                this.irManager.transmit(Integer.parseInt(split[0]), pattern);
                return;
            }
            Log.e("LOG", "not supported options");
            // Only the first failing press while the flag is clear shows the dialog; later ones
            // within the cooldown just log.
            if (!this.inCooldown) {
                this.inCooldown = true;
                this.errorHelper.show();
            }
            // Every no-emitter press posts its own reset one second later, even during cooldown,
            // so the flag is cleared by whichever pending reset fires first. The Handler uses the
            // calling thread's looper, which is the UI thread when the call comes from onClick.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    IrRemoteFragment9.this.inCooldown = false;
                }
            }, 1000);
        } catch (NullPointerException e) {
            // Unlike the no-emitter path, these catch branches show the dialog on every failure
            // with no cooldown. They also show a long toast, since duration 1 is
            // Toast.LENGTH_LONG.
            this.errorHelper.show();
            Toast.makeText(this.context, getResources().getString(R.string.opps_something_went_wrong), 1).show();
        } catch (Exception e) {
            this.errorHelper.show();
            Toast.makeText(this.context, getResources().getString(R.string.opps_something_went_wrong), 1).show();
        }
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed
    protected String convertPronto(String code) {
        // Starts as the input so that any parse failure returns it unchanged. sendIrCode then
        // fails to parse that unconverted string and reports an error.
        String result = code;
        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
            // remove calls below would throw on it.
            List<String> values = new ArrayList(Arrays.asList(code.split(" ")));
            // The first word is dropped, the second is kept as the hex value used for the
            // frequency, and the third and fourth are dropped. Every remaining word becomes a
            // duration, whatever the dropped counts said.
            values.remove(0);
            int prefix = Integer.parseInt((String) values.remove(0), 16);
            values.remove(0);
            values.remove(0);
            for (int i = 0; i < values.size(); i++) {
                // Each duration word is read as hex and multiplied by 26. For example, "000A"
                // becomes 10 × 26 = 260 and "0014" becomes 20 × 26 = 520.
                values.set(i, Integer.toString(Integer.parseInt((String) values.get(i), 16) * 26));
            }
            double totalRehearsals = (double) prefix;
            // The frequency is inserted at index 0 so it leads the output string. For example, a
            // second word of "0064" (100) gives 1000000 / (0.241246 × 100) = 41451.3, truncated to
            // 41451.
            values.add(0, Integer.toString((int) (1000000.0d / (0.241246d * totalRehearsals))));
            // Every value, the last one included, is followed by a comma. For the worked values
            // above this gives "41451,260,520,", and the trailing comma is harmless because split
            // drops it.
            result = "";
            for (String o : values) {
                result = result + o + ",";
            }
        } catch (Exception e) {
        }
        // Returns either the full converted string or, if any word failed to parse or the input
        // had fewer than four words, the original text.
        return result;
    }

    /**
     * Sends first and vibrates second. The vibration depends only on the preference, so it happens
     * whether or not the transmit succeeded. The catch here absorbs anything that escapes
     * sendIrCode's own handlers, such as a failure inside those handlers.
     */
    public void pressKey(int keyCode) {
        try {
            sendIrCode(keyCode);
        } catch (Exception e) {
        }
        // The preference is read on every press, so toggling it takes effect on the next key
        // without rebuilding the fragment.
        if (AppPrefs.getInstance(this.context).isVibrationOn()) {
            Vibrator v = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
            // From API 26 a one-shot VibrationEffect of 100 ms at default strength is used. Older
            // versions fall back to the plain duration overload with the same 100 ms.
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }
}
