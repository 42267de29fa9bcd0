/*
 * Shows a TV remote screen whose buttons send infrared codes. When the view is first built, each
 * code button's view id is mapped to a timing string that parseIrCode makes from a Pronto hex
 * code. A tap looks up that string by the tapped view's id, splits it into a carrier frequency and
 * a duration pattern, and hands both to IrEmitter. If the device has no emitter, the errorNotifier
 * dialog is shown at most once per one-second window. A tap also vibrates briefly when the
 * vibration preference is on, and one button swaps the arrow pad for the number pad instead of
 * sending anything.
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
 * Acts as the single click listener for all its buttons and tells them apart in onClick by view
 * id.
 */
public class HaierRemoteFragment14 extends Fragment implements View.OnClickListener {
    /**
     * Inflated once and kept across onCreateView calls, so initViews, the code table and the
     * listeners are set up only the first time the fragment builds its view.
     */
    View rootView;
    LinearLayout topLayout;
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton, btnAvButton, chanelListButton, indexButton, btnOneButton, btnTwoButton, btnThreeButton, btnFourButton, btnFiveButton, btnSixButton, btnSevenButton, btnEightButton, btnNineButton, btnZeroButton, buttonUpView, buttonLeftView, buttonRightView, buttonDownView, buttonOkView, menuButton, redButton, greenButton, numpadButton, yellowButton, blueButton;
    /**
     * Dialog shown when no IR emitter is found or when a send throws; it is created in initViews
     * with the hosting activity.
     */
    ExitDialog errorNotifier;
    /**
     * True while a missing-emitter dialog has recently been shown, so taps during that second
     * don't open it again; a delayed runnable in transmitCode clears it.
     */
    boolean sendingBlocked = false;
    /**
     * Refreshed from getActivity() on every onCreateView; used for the toast, the preferences
     * lookup and the vibrator service.
     */
    Context context;
    /**
     * Created in onCreateView after initViews; transmitCode reads it on every tap, and a null here
     * would end in the NullPointerException branch there.
     */
    IrEmitter irHelper;
    /**
     * Maps a button's view id to the comma-separated string made by parseIrCode, with the carrier
     * frequency first and then the durations. The SparseArray is raw, so values come back as
     * Object and are turned back into a String with String.valueOf.
     */
    SparseArray irCodes;

    /**
     * Looks up all views, fills the code table and registers this fragment as click listener. It
     * must run after rootView is inflated, because every lookup goes through it.
     */
    private void initViews() {
        errorNotifier = new ExitDialog(getActivity());

        // Every id here must exist in the activity_haier_1 layout; a missing one leaves the field
        // null, and its setOnClickListener call below would then throw.
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        btnAvButton = rootView.findViewById(R.id.btn_av);
        chanelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);
        btnOneButton = rootView.findViewById(R.id.btn_one);
        btnTwoButton = rootView.findViewById(R.id.btn_two);
        btnThreeButton = rootView.findViewById(R.id.btn_three);
        btnFourButton = rootView.findViewById(R.id.btn_four);
        btnFiveButton = rootView.findViewById(R.id.btn_five);
        btnSixButton = rootView.findViewById(R.id.btn_six);
        btnSevenButton = rootView.findViewById(R.id.btn_seven);
        btnEightButton = rootView.findViewById(R.id.btn_eight);
        btnNineButton = rootView.findViewById(R.id.btn_nine);
        btnZeroButton = rootView.findViewById(R.id.btn_zero);

        topLayout = rootView.findViewById(R.id.top_layout);

        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);
        buttonUpView = rootView.findViewById(R.id.button_up);
        buttonLeftView = rootView.findViewById(R.id.button_left);
        buttonRightView = rootView.findViewById(R.id.button_right);
        buttonDownView = rootView.findViewById(R.id.button_down);
        buttonOkView = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);

        // The top bar is hidden on this screen.
        topLayout.setVisibility(View.GONE);

        // Every code is parsed here once, so a tap only has to split a ready string. The keys are
        // the same view ids the buttons carry, which lets onClick pass the tapped id straight
        // through as the lookup key.
        irCodes = new SparseArray();

        irCodes.put(R.id.voldown, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.volup, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0702"));
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.power, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.menu, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_up, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.button_left, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.button_right, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.button_down, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));

        // All thirty views share this fragment as listener; twenty-nine of them have an entry in
        // irCodes.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        btnAvButton.setOnClickListener(this);
        chanelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);
        btnOneButton.setOnClickListener(this);
        btnTwoButton.setOnClickListener(this);
        btnThreeButton.setOnClickListener(this);
        btnFourButton.setOnClickListener(this);
        btnFiveButton.setOnClickListener(this);
        btnSixButton.setOnClickListener(this);
        btnSevenButton.setOnClickListener(this);
        btnEightButton.setOnClickListener(this);
        btnNineButton.setOnClickListener(this);
        btnZeroButton.setOnClickListener(this);
        buttonUpView.setOnClickListener(this);
        buttonLeftView.setOnClickListener(this);
        buttonRightView.setOnClickListener(this);
        buttonDownView.setOnClickListener(this);
        buttonOkView.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        // The numpad button gets the shared listener too but has no entry in irCodes; onClick
        // handles it as a layout toggle and never sends it.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Looks up the parsed string for a view id, splits it on commas, and sends element 0 as the
     * frequency and the rest as the pattern. Any failure, including a missing key, ends in the
     * dialog plus a toast rather than an exception to the caller.
     */
    private void transmitCode(int toTransmit) {
        try {
            if (irHelper.hasIrEmitter()) {
                // A key that is not in irCodes yields null, which String.valueOf turns into the
                // text "null"; parseInt then throws and the generic catch below shows the error.
                String hds = String.valueOf(irCodes.get(toTransmit));
                // parseIrCode leaves a trailing comma, but String.split drops trailing empty
                // strings, so no empty last element reaches parseInt.
                String[] hdss = hds.split(",");
                // One slot shorter than the split result, because element 0 is the frequency and
                // not part of the pattern. Example: "41451,416,208," gives frequency 41451 and
                // pattern {416, 208}.
                int[] array = new int[hdss.length - 1];
                for (int i = 0; i < hdss.length - 1; i += 1) {
                    array[i] = Integer.parseInt(hdss[i + 1]);
                }
                // The frequency and the pattern go to transmit as separate arguments, with the
                // values exactly as parseIrCode produced them and no further scaling here.
                irHelper.transmit(Integer.parseInt(hdss[0]), array);

            } else {
                // Logged on every refused tap, even while the dialog is suppressed.
                Log.e("LOG", "not supported options");

                // Within the blocked window, errorNotifier.show is called once,
                // however many refused taps arrive.
                if (!sendingBlocked) {
                    sendingBlocked = true;
                    errorNotifier.show();
                }

                // Each refused tap posts its own reset, so the flag clears one second after the
                // tap that set it, not after the last tap; a tap after that point shows the dialog
                // again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendingBlocked = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException ise) {

            // Reached when irHelper or another field used above is still null; handled the same
            // way as the general case below.
            errorNotifier.show();

            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {

            // Catches everything else, such as a NumberFormatException from a string that
            // parseIrCode could not convert.
            errorNotifier.show();

            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the cached rootView on later calls; only context is refreshed each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = getActivity();
        context = c;

        // initViews runs before irHelper is created here; no click can be delivered until this
        // view has been returned and attached, so irHelper is set by the first tap.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            final ConsumerIrManager irManager = (ConsumerIrManager) c.getSystemService(Context.CONSUMER_IR_SERVICE);

            // irHelper is assigned here and nowhere else in this class.
            irHelper = IrEmitter.create(c);

            try {
                boolean usrCnt = irHelper.hasIrEmitter();
            } catch (Exception e) {
            }

            try {
                if (irHelper.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irHelper.getCarrierFrequencies();

                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }

        // The same object on every call, inflated with attachToRoot false so the fragment manager
        // attaches it.
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if parsing fails early
    protected String parseIrCode(String irCode) {
        String irCodeParsed = irCode;
        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
            // remove calls below would throw on it.
            List<String> tempIrCode = new ArrayList<>(Arrays.asList(irCode.split(" ")));
            tempIrCode.remove(0); //removing protocol code
            // Read in base 16; for example "0064" is 100.
            final int freq = Integer.parseInt(tempIrCode.remove(0), 16);
            tempIrCode.remove(0); //removing unnecessary data
            tempIrCode.remove(0); //removing unnecessary data
            for (int i = 0; i < tempIrCode.size(); i++) {
                // Each remaining word is read as hex and multiplied by 26; for example "0010" is
                // 16 and becomes 416.
                tempIrCode.set(i, Integer.toString(Integer.parseInt(tempIrCode.get(i), 16) * 26));
            }
            // The frequency goes back in front. With a frequency word of 100: 100 * 0.241246 =
            // 24.1246, 1000000 / 24.1246 ≈ 41451.4, and the int cast gives 41451. A frequency word
            // of zero gives Infinity, which the int cast clamps to Integer.MAX_VALUE rather than
            // throwing.
            tempIrCode.add(0, Integer.toString((int) (1000000 / (freq * 0.241246))));
            // Reset only after every word has converted, so an exception anywhere above leaves
            // irCodeParsed equal to the original input.
            irCodeParsed = "";
            for (String s : tempIrCode) {
                // Example: "0000 0064 0000 0000 0010 0008" becomes "41451,416,208," here.
                irCodeParsed += s + ",";
            }
        } catch (Exception ise) {
        }
        return irCodeParsed;
    }

    /**
     * Sends the code and then vibrates; the vibration depends only on the preference, so it
     * happens even when nothing was transmitted.
     */
    public void sendKey(int keyType) {
        try {
            // transmitCode catches its own exceptions, so this outer catch only sees one thrown
            // from inside its catch blocks, such as from showing the dialog or the toast.
            transmitCode(keyType);
        } catch (Exception ise) {
        }

        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibr = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26 (O) on; older devices use the deprecated
            // millisecond overload with the same 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibr.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibr.vibrate(100);
            }
        }
    }

    /**
     * Each sending case passes its own view id to sendKey, where it also serves as the irCodes
     * key; a view id with no case is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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

            case R.id.button_up:
                sendKey(R.id.button_up);
                break;

            case R.id.button_left:
                sendKey(R.id.button_left);
                break;

            case R.id.button_right:
                sendKey(R.id.button_right);
                break;

            case R.id.button_down:
                sendKey(R.id.button_down);
                break;

            case R.id.button_ok:
                sendKey(R.id.button_ok);
                break;

            case R.id.menu:
                sendKey(R.id.menu);
                break;

            case R.id.r_buttton:
                sendKey(R.id.r_buttton);
                break;

            case R.id.g_buttton:
                sendKey(R.id.g_buttton);
                break;

            case R.id.numpad_buttton:
                // Toggles between the arrow pad and the number pad instead of sending a code;
                // isShown also takes the visibility of ancestor views into account.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);

                    // The fade animations are static fields of another class; a failure there is
                    // swallowed so that the visibility change still happens.
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }

                    // Set after the animation call and outside the try, so the number pad appears
                    // even if the animation step threw.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // The reverse direction: the arrow pad comes back and the number pad is
                    // hidden.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;

            // The yellow and blue keys are placed after the numpad case but send like every other
            // code case.
            case R.id.y_buttton:
                sendKey(R.id.y_buttton);
                break;

            case R.id.b_buttton:
                sendKey(R.id.b_buttton);
                break;
        }
    }
}
