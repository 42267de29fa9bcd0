/*
 * Shows an infrared remote-control screen and turns each button press into an IR transmission,
 * optionally followed by a short vibration. When the view is first created, initViews binds the
 * buttons, fills codeMap with a converted code for every button that sends, and registers the
 * fragment as their click listener. A click goes from onClick to onKeyPressed, which calls
 * sendIrCode. sendIrCode looks up the id in codeMap, splits the stored "frequency,duration,..."
 * string and hands the numbers to the IrEmitter. parseIrCode converts the space-separated hex form
 * only once per button, at setup. The numpad button sends nothing and instead swaps which of the
 * two button layouts is visible.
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

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.ST_Select_IR_TV_BrandST;

import app.ir.support.AppPrefs;
import app.ir.support.ExitDialog;
import app.ir.support.IrEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the click listener for every button it binds, so each press reaches onClick carrying the
 * view's id.
 */
public class HaierRemoteFragment52 extends Fragment implements View.OnClickListener {

    /**
     * Set from getContext at the start of every onCreateView call. It is used for toasts,
     * preferences and the vibrator service.
     */
    Context context;
    /**
     * Built in initViews from the hosting activity. sendIrCode calls show on it when no emitter is
     * reported and whenever sending throws.
     */
    ExitDialog errorDialogHelper;
    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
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

    RelativeLayout numbersLayout;
    RelativeLayout upDownButtonsLayout;
    ImageView  upButton;
    ImageView  leftButton;
    ImageView  rightButton;
    ImageView  downButton;
    ImageView  okButton;

    ImageView  menuButton;

    ImageView  rButton;
    ImageView  gButton;
    ImageView  numpadButton;
    ImageView  yButton;
    ImageView  bButton;

    /**
     * Maps a button's view id to the string made by parseIrCode: the frequency first, then the
     * durations, separated by commas. It is filled once in initViews. The numpad button has no
     * entry because it only switches layouts.
     */
    SparseArray<String> codeMap;
    /**
     * Created in onCreateView after initViews has run. sendIrCode depends on it, which works
     * because clicks can only arrive once the view has been returned.
     */
    IrEmitter irHelper;
    /**
     * Inflated once and kept. Later onCreateView calls return the same view without rebinding
     * buttons or rebuilding codeMap.
     */
    View rootView;
    /**
     * Keeps show from being called again on every rapid press while transmission is
     * unavailable.
     */
    boolean unsupportedShown = false;
    LinearLayout topLayout;

    /**
     * Must run after rootView is inflated, since every lookup goes through it. It binds the views,
     * hides the top layout, builds codeMap and registers the listeners. The ids passed to
     * codeMap.put must match the ids that onClick forwards, or a press sends nothing.
     */
    private void initViews() {

        // Created here from getActivity, so it exists before any listener is set and before
        // sendIrCode can need it.
        errorDialogHelper = new ExitDialog(getActivity());

        powerButton =   rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton =   rootView.findViewById(R.id.volup);
        channelUpButton =       rootView.findViewById(R.id.chanel_up);
        channelDownButton =     rootView.findViewById(R.id.chanel_down);

        muteButton   =      rootView.findViewById(R.id.mute);
        avButton     =      rootView.findViewById(R.id.btn_av);
        channelListButton   =      rootView.findViewById(R.id.chanel_list);
        indexButton   =     rootView.findViewById(R.id.index);
        oneButton   =       rootView.findViewById(R.id.btn_one);
        twoButton   =       rootView.findViewById(R.id.btn_two);
        threeButton   =     rootView.findViewById(R.id.btn_three);
        fourButton   =      rootView.findViewById(R.id.btn_four);
        fiveButton   =      rootView.findViewById(R.id.btn_five);
        sixButton   =       rootView.findViewById(R.id.btn_six);
        sevenButton   =     rootView.findViewById(R.id.btn_seven);
        eightButton   =     rootView.findViewById(R.id.btn_eight);
        nineButton   =      rootView.findViewById(R.id.btn_nine);
        zeroButton   =      rootView.findViewById(R.id.btn_zero);

        topLayout = rootView.findViewById(R.id.top_layout);

        upDownButtonsLayout =       rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout =             rootView.findViewById(R.id.numbers_layout);

        upButton =                  rootView.findViewById(R.id.button_up);
        leftButton =                rootView.findViewById(R.id.button_left);
        rightButton =               rootView.findViewById(R.id.button_right);
        downButton =                rootView.findViewById(R.id.button_down);
        okButton =                  rootView.findViewById(R.id.button_ok);
        menuButton =                rootView.findViewById(R.id.menu);

        rButton =                   rootView.findViewById(R.id.r_buttton);
        gButton =                   rootView.findViewById(R.id.g_buttton);
        numpadButton =              rootView.findViewById(R.id.numpad_buttton);
        yButton =                   rootView.findViewById(R.id.y_buttton);
        bButton =                   rootView.findViewById(R.id.b_buttton);

        // The top layout is hidden for this remote, and nothing in this class shows it again.
        topLayout.setVisibility(View.GONE);

        // Each code is converted here, once, rather than on every press. A string that fails
        // conversion is stored unchanged, and a press on that button later ends in the catch path
        // of sendIrCode.
        codeMap = new SparseArray<>();

        // Each key must stay paired with its own string, because the key is the id that onClick
        // forwards for that button.
        codeMap.put(R.id.voldown,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
        codeMap.put(R.id.volup,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
        codeMap.put(R.id.chanel_up,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
        codeMap.put(R.id.chanel_down,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));

        codeMap.put(R.id.mute,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030E"));
        codeMap.put(R.id.btn_av,
                parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030E"));
        codeMap.put(R.id.chanel_list,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
        codeMap.put(R.id.index,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
        codeMap.put(R.id.btn_one,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
        codeMap.put(R.id.btn_two,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
        codeMap.put(R.id.btn_three,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
        codeMap.put(R.id.btn_four,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
        codeMap.put(R.id.btn_five,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
        codeMap.put(R.id.btn_six,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
        codeMap.put(R.id.btn_seven,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
        codeMap.put(R.id.btn_eight,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
        codeMap.put(R.id.btn_nine,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
        codeMap.put(R.id.btn_zero,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
        codeMap.put(R.id.power,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));

        codeMap.put(R.id.menu,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));

        // The r, g, y and b codes are converted the same way. Each takes its carrier from its own
        // second word, so it need not match the other buttons.
        codeMap.put(R.id.r_buttton,
                parseIrCode("0000 0073 0000 000B 0022 0022 0043 0022 0022 0023 0022 0023 0022 0022 0021 0023 0021 0045 0043 0022 0022 0045 0022 0022 0043 0DCE"));
        codeMap.put(R.id.g_buttton,
                parseIrCode("0000 0073 0000 000B 0021 0023 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0043 0045 0022 0023 0043 0023 0022 0DD2"));
        codeMap.put(R.id.y_buttton,
                parseIrCode("0000 0073 0000 000B 0021 0022 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0044 0045 0022 0023 0022 0022 0043 0DCE"));
        codeMap.put(R.id.b_buttton,
                parseIrCode("0000 0073 0000 000C 0022 0023 0043 0022 0022 0022 0022 0022 0022 0023 0021 0023 0021 0045 0021 0023 0043 0022 0022 0045 0022 0022 0022 0DAB"));

        codeMap.put(R.id.button_up,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
        codeMap.put(R.id.button_left,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
        codeMap.put(R.id.button_right,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
        codeMap.put(R.id.button_down,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
        codeMap.put(R.id.button_ok,
                parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));


        // All thirty bound buttons share this fragment as their listener, and onClick tells them
        // apart by view id.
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
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        // The numpad button is registered like the others but has no codeMap entry, so onClick
        // handles it without sending anything.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);

    }

    /**
     * Sends the code stored for id when hasIrEmitter allows it. Otherwise it
     * calls show on the dialog helper, at most once per second. Any failure ends in
     * the same helper call plus a toast, so no exception leaves this method.
     */
    private void sendIrCode(int id) {
        try {
            // Checked on every press rather than once at setup, so the branch follows whatever the
            // emitter reports at that moment.
            if (irHelper.hasIrEmitter()) {
                // The stored string ends in a comma, and split drops the trailing empty piece, so
                // ir holds only numbers: index 0 is the frequency and the rest are durations. For
                // an id with no entry, codeMap.get gives null and String.valueOf turns it into the
                // text null. Parsing that text below throws NumberFormatException, which the
                // second catch handles.
                String[] ir = String.valueOf(codeMap.get(id)).split(",");
                // Has one slot fewer than ir because element 0 is the frequency. For the string
                // 38000,500,600 the pattern is {500, 600}.
                int[] pattern = new int[ir.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(ir[i + 1]);
                }

                // Takes the frequency from the first piece and the durations produced by
                // parseIrCode. Any exception from the transmit call is caught below as well.
                irHelper.transmit(Integer.parseInt(ir[0]), pattern);

            } else {
                Log.e("LOG", "not supported options");

                // Only the first press while the flag is clear opens the dialog. Further presses
                // before the reset only log.
                if(!unsupportedShown) {
                    unsupportedShown = true;
                    errorDialogHelper.show();
                }

                // A reset is posted on every unsupported press, not just the one that opened the
                // dialog, so the earliest pending reset clears the flag one second after that
                // press. The no-argument Handler uses the calling thread's looper, which for click
                // callbacks is the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        unsupportedShown = false;
                    }
                }, 1000);
            }

        } catch (NullPointerException e) {
            // Unlike the no-emitter branch, this path is not throttled: every failing press shows
            // the dialog and a long toast.
            errorDialogHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
        catch (Exception e) {
            errorDialogHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called each time the fragment's view is created. Because rootView is kept, only the first
     * call does the setup, and later calls just refresh context and return the cached view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getContext();

        if (rootView == null) {
            // Inflated with attachToRoot set to false, because the fragment framework adds the
            // returned view to the container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs before irHelper exists. That is fine because initViews only binds views and
            // converts codes, and no click can be handled until this method returns.
            initViews();
            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            irHelper = IrEmitter.create(context);
            // Exceptions from querying the emitter and its carrier ranges are swallowed, so view
            // creation still returns rootView on devices where the query fails.
            try {
                irHelper.hasIrEmitter();

                if (irHelper.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange r : irHelper.getCarrierFrequencies()) {
                        r.getMinFrequency();
                        r.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form.
    protected String parseIrCode(String irCode) {
        // Any exception leaves irCode as it was passed in, because it is only reassigned after
        // every word has been converted. The caller then gets the hex text back, and that text
        // fails to parse in sendIrCode.
        try {
            // Wrapped in an ArrayList because Arrays.asList is fixed-size and its remove would
            // throw UnsupportedOperationException. Words are split on single spaces, so a double
            // space yields an empty word and a NumberFormatException.
            List<String> list = new ArrayList<>(Arrays.asList(irCode.split(" ")));
            // Drops the first word; only the second word is used as the carrier value.
            list.remove(0);
            int frequency = Integer.parseInt(list.remove(0), 16);
            // The next two words are dropped as well, leaving only the durations. Their values are
            // not checked against how many durations follow.
            list.remove(0);
            list.remove(0);
            for (int i = 0; i < list.size(); i++) {
                // Each remaining hex word becomes a duration as the word times the carrier period,
                // carrier word × 0.241246 µs, truncated. Example: with 006C, 0016 is 22, giving
                // 573, and 0041 is 65, giving 1693.
                list.set(i, Integer.toString((int) (Integer.parseInt(list.get(i), 16) * frequency * 0.241246)));
            }
            // Inserted last so that it sits at index 0, where sendIrCode reads the frequency. The
            // value is 1,000,000 divided by the carrier period in microseconds, then truncated.
            // For example, a word of 0064 (100) gives 1000000 / 24.1246, about 41451.15, so 41451.
            // A carrier word of 0000 divides by zero in double arithmetic, giving Infinity, which
            // the int cast turns into Integer.MAX_VALUE.
            list.add(0, Integer.toString((int) ((1000000L * 1) / (frequency * 0.241246))));
            // Rebuilt with a comma after every item, including the last. sendIrCode relies on
            // split dropping the empty piece that follows it.
            irCode = "";
            for (String item : list) {
                irCode += item + ",";
            }
        } catch (Exception e) {
        }
        return irCode;
    }

    /**
     * Public entry point for a press. Sending runs first, and vibration follows whether or not
     * sending succeeded, because sendIrCode handles its own failures.
     */
    public void onKeyPressed(int id) {
        try {
            sendIrCode(id);
        } catch (Exception e) {
        }

        // The setting is read from preferences on every press, so a change applies at once.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);


            // VibrationEffect exists from API 26; older releases use the overload that takes a
            // duration. Both vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Each sending case forwards its own id, so onKeyPressed can look it up directly in
        // codeMap. An id not listed here matches no case and does nothing.
        switch (v.getId()) {

            case R.id.power:
                onKeyPressed(R.id.power);
                break;

            case R.id.voldown:
                onKeyPressed(R.id.voldown);
                break;

            case R.id.volup:
                onKeyPressed(R.id.volup);
                break;

            case R.id.chanel_up:
                onKeyPressed(R.id.chanel_up);
                break;

            case R.id.chanel_down:
                onKeyPressed(R.id.chanel_down);
                break;

            case R.id.mute:
                onKeyPressed(R.id.mute);
                break;

            case R.id.btn_av:
                onKeyPressed(R.id.btn_av);
                break;

            case R.id.chanel_list:
                onKeyPressed(R.id.chanel_list);
                break;

            case R.id.index:
                onKeyPressed(R.id.index);
                break;

            case R.id.btn_one:
                onKeyPressed(R.id.btn_one);
                break;

            case R.id.btn_two:
                onKeyPressed(R.id.btn_two);
                break;

            case R.id.btn_three:
                onKeyPressed(R.id.btn_three);
                break;

            case R.id.btn_four:
                onKeyPressed(R.id.btn_four);
                break;

            case R.id.btn_five:
                onKeyPressed(R.id.btn_five);
                break;

            case R.id.btn_six:
                onKeyPressed(R.id.btn_six);
                break;

            case R.id.btn_seven:
                onKeyPressed(R.id.btn_seven);
                break;

            case R.id.btn_eight:
                onKeyPressed(R.id.btn_eight);
                break;

            case R.id.btn_nine:
                onKeyPressed(R.id.btn_nine);
                break;

            case R.id.btn_zero:
                onKeyPressed(R.id.btn_zero);
                break;

            case R.id.button_up:
                onKeyPressed(R.id.button_up);
                break;

            case R.id.button_left:
                onKeyPressed(R.id.button_left);
                break;

            case R.id.button_right:
                onKeyPressed(R.id.button_right);
                break;

            case R.id.button_down:
                onKeyPressed(R.id.button_down);
                break;

            case R.id.button_ok:
                onKeyPressed(R.id.button_ok);
                break;

            case R.id.menu:
                onKeyPressed(R.id.menu);
                break;

            case R.id.r_buttton:
                onKeyPressed(R.id.r_buttton);
                break;

            case R.id.g_buttton:
                onKeyPressed(R.id.g_buttton);
                break;


            case R.id.y_buttton:
                onKeyPressed(R.id.y_buttton);
                break;


            case R.id.b_buttton:
                onKeyPressed(R.id.b_buttton);
                break;

            // Sends no code; it only changes which pad is visible.
            case R.id.numpad_buttton:
                // Toggles between the arrow pad and the number pad
                if (upDownButtonsLayout.isShown()) {
                    // This branch runs only when isShown is true, which needs this layout and all
                    // its ancestors to be visible. If a parent is hidden, the press goes to the
                    // else branch even when this layout is VISIBLE.
                    upDownButtonsLayout.setVisibility(View.GONE );
                    // Exceptions from the shared animations are ignored. The visibility changes
                    // around this block happen regardless, so the swap still takes effect without
                    // the fade.
                    try {
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch(Exception e) {}
                    // Shown only after the other pad has been set to GONE, so only one of the two
                    // pads is visible.
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // Here both visibilities are set before the animations, the reverse of the
                    // order in the branch above. Either way, exactly one pad ends up visible.
                    upDownButtonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch(Exception e) {}
                }
                // The numpad press never reaches onKeyPressed, so it neither sends a code nor
                // vibrates.
                break;

        }
    }

}
