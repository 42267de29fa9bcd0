/*
 * A fragment that works as an infrared TV remote. Each on-screen button's view id is the key under
 * which irCodeMap stores a hex timing code. parseIrCode converts each code once into
 * comma-separated decimal text. onCreateView inflates the layout on its first call only, runs
 * initViews to look up the views, fill irCodeMap and register the click listeners, and then
 * creates the IrEmitter. A click goes from onClick to pressKey to sendIrCode, which splits the
 * stored text back into a frequency and an int pattern and transmits it; pressKey then vibrates if
 * the preference is on. With no emitter, errorHelper is shown, held back by the cooldown flag
 * while a one-second reset is pending, and any exception shows it with a toast.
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

public class HaierRemoteFragment44 extends Fragment implements View.OnClickListener {

    /**
     * Inflated once and kept across onCreateView calls; initViews reads every view from it, so it
     * must be set before initViews runs.
     */
    View rootView;
    ImageView channelUpButton;
    ImageView powerButton;
    /**
     * Created in onCreateView after initViews; while it is still null, sendIrCode hits a
     * NullPointerException and handles it in its own catch.
     */
    IrEmitter irTransmitter;
    /**
     * Raw SparseArray keyed by the same R.id value the button's click reports; each value is the
     * comma-separated text from parseIrCode, read back in sendIrCode through String.valueOf.
     */
    SparseArray irCodeMap;
    /**
     * Refreshed from getActivity on every onCreateView; used for the system services, the toast
     * and the vibration preference.
     */
    Context context;
    /**
     * True from the moment the no-emitter notice is shown until a posted reset clears it; both the
     * press and the reset run on the looper of the thread that handles clicks.
     */
    boolean cooldown = false;
    /**
     * Shown from sendIrCode in two cases: when no emitter is reported, and on any exception there.
     */
    ExitDialog errorHelper;

    ImageView channelDownButton;
    ImageView muteButton;
    ImageView volumeUpButton;
    ImageView volumeDownButton;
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
    ImageView yellowButton;

    ImageView avButton;
    ImageView blueButton;
    ImageView channelListButton;
    ImageView indexButton;
    ImageView menuButton;
    ImageView greenButton;
    ImageView redButton;
    ImageView dpadRightButton;

    ImageView dpadOkButton;
    ImageView dpadLeftButton;
    ImageView dpadDownButton;
    ImageView dpadUpButton;
    /**
     * Never used as a key in irCodeMap; onClick swaps dpadLayout and numpadLayout for it instead
     * of transmitting.
     */
    ImageView numpadToggleButton;
    /**
     * The numpad toggle in onClick flips which of dpadLayout and numpadLayout is visible, hiding
     * the other.
     */
    RelativeLayout dpadLayout;
    RelativeLayout numpadLayout;

    /**
     * Hidden by initViews as soon as it is looked up.
     */
    LinearLayout topLayout;

    /**
     * Looks up each view from rootView, fills irCodeMap and registers this fragment as the click
     * listener. onCreateView runs it once per rootView. If an id is missing from the layout, its
     * field stays null and the later call on that field throws.
     */
    private void initViews() {

        // Built from getActivity, so the fragment must be attached when initViews runs.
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
        dpadLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numpadLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);

        dpadUpButton = (ImageView) rootView.findViewById(R.id.button_up);
        dpadLeftButton = (ImageView) rootView.findViewById(R.id.button_left);
        dpadRightButton = (ImageView) rootView.findViewById(R.id.button_right);
        dpadDownButton = (ImageView) rootView.findViewById(R.id.button_down);
        dpadOkButton = (ImageView) rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView) rootView.findViewById(R.id.menu);
        redButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadToggleButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);


        powerButton.setImageResource(R.drawable.power_button_selectr);
        topLayout.setVisibility(View.GONE);

        // Every code is converted here, once, so a click only splits text and parses decimal
        // numbers. Each key matches the id the button reports, which is what lets onClick pass
        // view.getId() straight through.
        irCodeMap = new SparseArray();
        irCodeMap.put(R.id.voldown, parseIrCode("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        irCodeMap.put(R.id.volup, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        irCodeMap.put(R.id.chanel_up, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        irCodeMap.put(R.id.chanel_down, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodeMap.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        irCodeMap.put(R.id.btn_av, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodeMap.put(R.id.chanel_list, parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodeMap.put(R.id.index, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 064B 0156 0055 0015 0E41"));
        irCodeMap.put(R.id.btn_one, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        irCodeMap.put(R.id.btn_two, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodeMap.put(R.id.btn_three, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodeMap.put(R.id.btn_four, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodeMap.put(R.id.btn_five, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodeMap.put(R.id.btn_six, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodeMap.put(R.id.btn_seven, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodeMap.put(R.id.btn_eight, parseIrCode("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodeMap.put(R.id.btn_nine, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        irCodeMap.put(R.id.btn_zero, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        irCodeMap.put(R.id.power, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        irCodeMap.put(R.id.menu, parseIrCode("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        // These four codes have a different carrier word and fewer words than the rest, but
        // parseIrCode treats them the same way. The frequency comes from the second word, and
        // every word after the fourth is converted; for example 0x22 = 34 counts at carrier word
        // 115 gives round(34 × 115 × 0.241246) = 943 microseconds.
        irCodeMap.put(R.id.r_buttton, parseIrCode("0000 0073 0000 000B 0022 0022 0043 0022 0022 0023 0022 0023 0022 0022 0021 0023 0021 0045 0043 0022 0022 0045 0022 0022 0043 0DCE"));
        irCodeMap.put(R.id.g_buttton, parseIrCode("0000 0073 0000 000B 0021 0023 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0043 0045 0022 0023 0043 0023 0022 0DD2"));
        irCodeMap.put(R.id.y_buttton, parseIrCode("0000 0073 0000 000B 0021 0022 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0044 0045 0022 0023 0022 0022 0043 0DCE"));
        irCodeMap.put(R.id.b_buttton, parseIrCode("0000 0073 0000 000C 0022 0023 0043 0022 0022 0022 0022 0022 0022 0023 0021 0023 0021 0045 0021 0023 0043 0022 0022 0045 0022 0022 0022 0DAB"));

        // dpad buttons
        irCodeMap.put(R.id.button_up, parseIrCode("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodeMap.put(R.id.button_left, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodeMap.put(R.id.button_right, parseIrCode("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodeMap.put(R.id.button_down, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        irCodeMap.put(R.id.button_ok, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        //-----------------end buttons-----------------------------

        // Set button listeners
        powerButton.setOnClickListener(this);
        volumeDownButton.setOnClickListener(this);
        volumeUpButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        channelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);
        numberOneButton.setOnClickListener(this);
        numberTwoButton.setOnClickListener(this);
        numberThreeButton.setOnClickListener(this);
        numberFourButton.setOnClickListener(this);
        numberFiveButton.setOnClickListener(this);
        numberSixButton.setOnClickListener(this);
        numberSevenButton.setOnClickListener(this);
        numberEightButton.setOnClickListener(this);
        numberNineButton.setOnClickListener(this);
        numberZeroButton.setOnClickListener(this);
        dpadUpButton.setOnClickListener(this);
        dpadLeftButton.setOnClickListener(this);
        dpadRightButton.setOnClickListener(this);
        dpadDownButton.setOnClickListener(this);
        dpadOkButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        // Registered like the other buttons, but onClick routes its id to the layout swap rather
        // than to pressKey.
        numpadToggleButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    // Send the stored pattern for the given button
    private void sendIrCode(int buttonId) {

        // Every exception in this method ends in the catch blocks below, including a null
        // irTransmitter or stored text that fails to parse; nothing is rethrown to pressKey.
        try {

            // Checked on each press, so the path taken follows whatever IrEmitter reports at that
            // moment.
            if (irTransmitter.hasIrEmitter()) {

                // The stored text looks like 38028,552,... with a trailing comma. An id with no
                // entry yields the text null, which reaches Integer.parseInt below and throws into
                // the generic catch.
                String pattern = String.valueOf(irCodeMap.get(buttonId));
                // String.split drops trailing empty strings, so the final comma adds no empty
                // element; element 0 is the frequency and the rest are durations.
                String[] irCodesArray = pattern.split(",");
                // One shorter than the split array because element 0 is the frequency. Text with
                // no comma gives length zero here, and the whole text goes to parseInt below.
                int[] irPattern = new int[irCodesArray.length - 1];

                // Shifts each entry down by one, so irPattern[i] is irCodesArray[i + 1], a
                // duration in microseconds.
                for (int i = 0; i < irPattern.length; i++) {
                    irPattern[i] = Integer.parseInt(irCodesArray[i + 1]);
                }
                // The frequency is in hertz, because parseIrCode divides one million by the
                // carrier period in microseconds.
                irTransmitter.transmit(Integer.parseInt(irCodesArray[0]), irPattern);
            }
            else {
                Log.e("LOG","not supported options");

                // Only a press that finds cooldown false shows errorHelper; the flag then stays
                // true until a posted reset runs.
                if(!cooldown) {
                    cooldown = true;
                    errorHelper.show();
                }

                // A reset is posted on every no-emitter press, suppressed ones included, and each
                // clears cooldown one second later. A press at 0 ms shows the notice, a press at
                // 500 ms is suppressed, and a press at 1200 ms shows it again because the first
                // reset ran at 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cooldown = false;
                    }
                }, 1000);
            }

        } catch (NullPointerException e) {
            // Reached when irTransmitter is still null. Unlike the no-emitter path it ignores
            // cooldown, so every failing press shows both the dialog and the toast.
            errorHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Covers NumberFormatException from stored text that is not decimal, and any other
            // exception from transmit, with the same reaction as the null case.
            errorHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sets context on every call but builds the view only once. The first call inflates, runs
     * initViews and creates irTransmitter; later calls return the same rootView with its listeners
     * and map intact. initViews can run before IrEmitter.create because it never touches the
     * emitter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();

        if (rootView == null) {
            // attachToRoot is false, so the fragment framework adds the returned view to container
            // itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            initViews();

            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            irTransmitter = IrEmitter.create(context);

            // Only probes the emitter and its carrier ranges; an exception here is swallowed so
            // the view is still returned.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // Returned whether it was just inflated or kept from an earlier call.
        return rootView;
    }

    // Parse Hex
    protected String parseIrCode(String code) {
        // Turns a space-separated hex code into decimal text: the carrier frequency in hertz, then
        // every duration in microseconds, each followed by a comma. After any exception, code is
        // left as the original hex text, and sendIrCode later fails to parse it.
        try{
            // Split on single spaces, so a double space gives an empty word that fails the hex
            // parse. The copy into ArrayList is needed because the list from Arrays.asList is
            // fixed-size, and the removals below would throw on it.
            List<String> rawCodes = new ArrayList<>(Arrays.asList(code.split(" ")));
            // The first word is discarded unread.
            rawCodes.remove(0);

            // After the first removal, index 0 holds the second word, parsed as the carrier word:
            // 0x6D = 109 for most codes here and 0x73 = 115 for the r, g, y and b codes.
            int carrierFrequency = Integer.parseInt(rawCodes.remove(0), 16);

            // The third and fourth words are dropped unread, so every word after them is converted
            // and sent as one pattern.
            rawCodes.remove(0);
            rawCodes.remove(0);

            // Replaces each word in place, so after the loop the list holds only decimal
            // durations.
            for (int i = 0; i < rawCodes.size(); i++) {
                String s = rawCodes.get(i);
                // A word that is not hex throws NumberFormatException here, and the input comes
                // back unconverted.
                int number = Integer.parseInt(s, 16);
                // Each count is one carrier period, carrierFrequency × 0.241246 microseconds. For
                // example, at word 109, 0x15 = 21 gives 552 and 0x40 = 64 gives 1683. For the
                // carrier words used here, even 0xFFFF still fits in an int.
                int result = (int) Math.round(number * carrierFrequency * 0.241246);
                rawCodes.set(i, Integer.toString(result));
            }

            // Prepended after the loop so the indexes used during conversion are not shifted. For
            // 109 the period is 26.295814 microseconds, and 1000000 divided by it is about
            // 38028.1, truncated rather than rounded to 38028; for 115 it gives 36044. A carrier
            // word of 0 makes the divisor 0.0, and the cast turns the infinite result into
            // Integer.MAX_VALUE instead of throwing.
            rawCodes.add(0, Integer.toString((int) (1000000 / (carrierFrequency * 0.241246))));

            // Every element gets a comma after it, the last one included, which the split in
            // sendIrCode tolerates.
            code = "";
            for (String s : rawCodes) {
                code += s + ",";
            }
        }
        catch (Exception ignored){

        }
        // Either the converted text or, after any exception, the input unchanged.
        return code;
    }

    // Execute click action
    public void pressKey(int keyValue) {
        // sendIrCode handles its own exceptions, so the vibration below runs whether the send
        // succeeded, failed or found no emitter.
        try {
            sendIrCode(keyValue);
        } catch (Exception ignored) {

        }
        // The preference is read on every press, so a change to the setting applies from the next
        // press.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists from API 26; older releases use the millisecond overload with
            // the same 100 ms length.
            if (Build.VERSION.SDK_INT >= 26) {
                // -1 is VibrationEffect.DEFAULT_AMPLITUDE, which leaves the strength to the
                // device.
                mVibrator.vibrate(VibrationEffect.createOneShot(100, -1));
            } else {
                mVibrator.vibrate(100);
            }
        }
    }

    /**
     * Every transmitting case passes its own id to pressKey and relies on irCodeMap being keyed by
     * the same ids. A new button needs a map entry and a listener in initViews, plus a case here.
     * An id with no case matches nothing and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chanel_up: {
                pressKey(R.id.chanel_up);
                break;
            }
            case R.id.power: {
                pressKey(R.id.power);
                break;
            }
            case R.id.chanel_down: {
                pressKey(R.id.chanel_down);
                break;
            }
            case R.id.volup: {
                pressKey(R.id.volup);
                break;
            }
            case R.id.voldown: {
                pressKey(R.id.voldown);
                break;
            }
            case R.id.menu: {
                pressKey(R.id.menu);
                break;
            }
            case R.id.mute: {
                pressKey(R.id.mute);
                break;
            }
            case R.id.btn_av: {
                pressKey(R.id.btn_av);
                break;
            }
            case R.id.chanel_list: {
                pressKey(R.id.chanel_list);
                break;
            }
            case R.id.index: {
                pressKey(R.id.index);
                break;
            }
            case R.id.btn_one: {
                pressKey(R.id.btn_one);
                break;
            }
            case R.id.btn_two: {
                pressKey(R.id.btn_two);
                break;
            }
            case R.id.btn_three: {
                pressKey(R.id.btn_three);
                break;
            }
            case R.id.btn_four: {
                pressKey(R.id.btn_four);
                break;
            }
            case R.id.btn_five: {
                pressKey(R.id.btn_five);
                break;
            }
            case R.id.btn_six: {
                pressKey(R.id.btn_six);
                break;
            }
            case R.id.btn_seven: {
                pressKey(R.id.btn_seven);
                break;
            }
            case R.id.btn_eight: {
                pressKey(R.id.btn_eight);
                break;
            }
            case R.id.btn_nine: {
                pressKey(R.id.btn_nine);
                break;
            }
            case R.id.btn_zero: {
                pressKey(R.id.btn_zero);
                break;
            }
            case R.id.r_buttton: {
                pressKey(R.id.r_buttton);
                break;
            }
            case R.id.g_buttton: {
                pressKey(R.id.g_buttton);
                break;
            }
            case R.id.y_buttton: {
                pressKey(R.id.y_buttton);
                break;
            }
            case R.id.b_buttton: {
                pressKey(R.id.b_buttton);
                break;
            }
            case R.id.button_up: {
                pressKey(R.id.button_up);
                break;
            }
            case R.id.button_left: {
                pressKey(R.id.button_left);
                break;
            }
            case R.id.button_right: {
                pressKey(R.id.button_right);
                break;
            }
            case R.id.button_down: {
                pressKey(R.id.button_down);
                break;
            }
            case R.id.button_ok: {
                pressKey(R.id.button_ok);
                break;
            }
            // Sends no code; it only swaps which of the two layouts is visible.
            case R.id.numpad_buttton: {
                // isShown is false if dpadLayout or any of its ancestors is not visible, and in
                // that case this branch shows the D-pad.
                if (dpadLayout.isShown()) {
                    dpadLayout.setVisibility(View.GONE);
                    try {
                        // The animations come from static fields of ST_Select_IR_TV_BrandST; an
                        // exception from them is swallowed so the visibility swap still completes.
                        dpadLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numpadLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ignored) {

                    }
                    // Set after the animation calls, so numpadLayout becomes visible even if they
                    // throw.
                    numpadLayout.setVisibility(View.VISIBLE);
                } else {
                    dpadLayout.setVisibility(View.VISIBLE);
                    numpadLayout.setVisibility(View.GONE);
                    try {
                        dpadLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numpadLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ignored) {

                    }
                }
            }
        }
    }
}
