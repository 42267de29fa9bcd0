/*
 * Turns taps on an on-screen TV remote into infrared bursts sent through the device's IR emitter.
 * When the view is first created, initViews binds the buttons and builds a table from view id to
 * an emitter-ready string, which parseIrCode produces from a Pronto hex code. It also registers
 * the fragment as the click listener. onClick routes each tap to pressKey, which calls sendIrCode
 * to split the stored string into a carrier frequency and a duration array for IrEmitter.transmit,
 * then vibrates if the preference allows it. One button swaps the visible panel between the arrow
 * pad and the number pad instead of sending anything.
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

public class IrRemoteFragment5 extends Fragment implements View.OnClickListener {
    /**
     * Bound in initViews; each view here that sends a code has an irCodes entry under the same
     * view id it was found by.
     */
    ImageView avBtn, channelListButton, indexButton, oneButton, twoButton, threeButton, fourButton,
            fiveButton, sixButton, sevenButton, eightButton, nineButton, zeroButton, topUpButton,
            topDownButton, topLeftButton, topRightButton, topMiddleButton, exitButton, topRButton;
    /**
     * exitButton2 is bound to the numpad view; it has no irCodes entry, and onClick uses it to
     * switch panels instead of transmitting.
     */
    ImageView gButton,bButton,yButton, exitButton2;
    ImageView channelUpButton, channelDownButton, powerButton;
    ImageView volUpButton, volDownButton, muteButton;
    /**
     * Hidden during initViews; nothing in this class makes it visible again.
     */
    LinearLayout topLayout;
    /**
     * Shown one at a time by the numpad toggle in onClick.
     */
    RelativeLayout upDownLayout, numbersLayout;
    /**
     * Maps a layout view id to the comma-separated string that parseIrCode returns; the raw
     * SparseArray hands back Object, so sendIrCode turns entries back into text with
     * String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Set from getActivity at the start of every onCreateView, before the cached-view check, and
     * used for toasts, preferences and the vibrator service.
     */
    Context context;
    /**
     * Created once in onCreateView after initViews; a press reaching sendIrCode while it is null
     * ends in the NullPointerException handler.
     */
    IrEmitter transmitter;
    /**
     * Dialog shown when no emitter is present or sending fails; built in initViews from the host
     * activity.
     */
    ExitDialog notifier;
    /**
     * Inflated once and returned again on later onCreateView calls, which keeps initViews and the
     * emitter setup from running a second time.
     */
    View rootView;
    /**
     * Throttle flag for the no-emitter dialog: set when the dialog is shown and cleared by a task
     * posted one second after each press without an emitter, so taps inside that window don't
     * stack more dialogs.
     */
    boolean notifiedUnsupported = false;

    /**
     * Must run after rootView is inflated and while the fragment is attached, since it calls
     * findViewById on rootView and builds the dialog from getActivity. Every code is converted
     * here, so a press only has to split an already converted string.
     */
    private void initViews() {
        // Needs a non-null host activity, which holds inside onCreateView where this is called.
        notifier = new ExitDialog(getActivity());

        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);

        avBtn = rootView.findViewById(R.id.btn_av);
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

        topUpButton = rootView.findViewById(R.id.button_up);
        topLeftButton = rootView.findViewById(R.id.button_left);
        topRightButton = rootView.findViewById(R.id.button_right);
        topDownButton = rootView.findViewById(R.id.button_down);
        topMiddleButton = rootView.findViewById(R.id.button_ok);

        // exitButton is bound to R.id.menu and transmits that id's entry like any other key.
        exitButton = rootView.findViewById(R.id.menu);
        topRButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        exitButton2 = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);

        topLayout.setVisibility(View.GONE);

        // Keys are the same R.id values the views were found by, so onClick can pass a view id
        // straight through as the lookup key. Each string is converted once here; one that fails
        // to parse is stored as given and only fails when its button is pressed.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.volup, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));

        irCodes.put(R.id.btn_av, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 066D 0154 0056 0014 0E3A"));
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 066F 0154 0056 0014 0E3B"));
        irCodes.put(R.id.index, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));


        irCodes.put(R.id.btn_one, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0671 0154 0056 0015 0E3E"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));

        irCodes.put(R.id.power, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.menu, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));

        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 066C 0156 0056 0015 0E47"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 066C 0156 0056 0015 0E47"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 066C 0156 0055 0015 0E47"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 066C 0156 0056 0015 0E47"));

        irCodes.put(R.id.button_up, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 066F 0154 0056 0014 0E3C"));
        irCodes.put(R.id.button_left, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.button_right, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.button_down, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 066D 0154 0056 0014 0E3A"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));


        // Every bound view, including the numpad toggle, shares this fragment as listener, so
        // every tap goes through onClick. A view absent from the layout would leave its field null
        // and throw at its setOnClickListener call.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);

        avBtn.setOnClickListener(this);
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

        topUpButton.setOnClickListener(this);
        topLeftButton.setOnClickListener(this);
        topRightButton.setOnClickListener(this);
        topDownButton.setOnClickListener(this);
        topMiddleButton.setOnClickListener(this);

        exitButton.setOnClickListener(this);
        topRButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        exitButton2.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Looks up the converted string for id, splits it into the carrier frequency (first field) and
     * the pulse durations (the rest), and hands both to the emitter. Without an emitter it logs
     * and shows the dialog instead. Any failure while parsing or sending is caught here, so
     * callers never see an exception.
     */
    private void sendIrCode(int id) {
        try {
            // Checked on every press rather than cached from onCreateView.
            if (transmitter.hasIrEmitter()) {
                // An id with no entry yields null, which String.valueOf turns into the text
                // "null"; parsing that throws NumberFormatException and lands in the generic
                // handler below.
                String irCodeString = String.valueOf(irCodes.get(id));
                // The converted string ends with a comma, but String.split drops trailing empty
                // strings, so no empty last field reaches parseInt. The copy into an ArrayList is
                // needed because the next step removes from the list.
                List myList = new ArrayList(Arrays.asList(irCodeString.split(",")));
                // Removing the frequency first leaves only the durations, so the array below is
                // sized from what remains; for "259071,52,78," this gives freq 259071 and codes
                // {52, 78}.
                int freq = Integer.parseInt(String.valueOf(myList.remove(0)));

                int[] codeArray = new int[myList.size()];

                for (int i = 0; i < myList.size(); i++) {
                    codeArray[i] = Integer.parseInt((String) myList.get(i));
                }
                transmitter.transmit(freq, codeArray);

            } else {
                Log.e("LOG", "not supported options");
                // Shows the dialog only if it was not already shown in the current throttle
                // window.
                if (!notifiedUnsupported) {
                    notifiedUnsupported = true;
                    notifier.show();
                }
                // A reset is posted on every press without an emitter, through a Handler bound to
                // the calling thread's looper, so the flag clears one second after the latest such
                // press.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifiedUnsupported = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Both handlers behave the same: show the dialog and a long toast. The toast text
            // comes from getResources, which needs the fragment to be attached.
            notifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            notifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, even when the cached view is reused below.
        context = getActivity();
        // Inflate and wire up only once; later calls return the same view with its listeners and
        // code table intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // The emitter wrapper is created after initViews: sendIrCode depends on it, but
            // initViews does not.
            transmitter = IrEmitter.create(context);
            // Any exception while probing the emitter is swallowed, so the view is still returned
            // on devices that fail the query.
            try {
                transmitter.hasIrEmitter();
                if (transmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = transmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int min = range.getMinFrequency(), max = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return rootView;

    }

    // Converts a Pronto hex code into "frequency,duration,duration,...," for the IR emitter.
    protected String parseIrCode(String irCode) {
        // Holds the raw hex frequency word until it is turned into the leading field.
        int freq;
        try {
            // Splits on single spaces, so words must be separated by exactly one space. The first
            // word is dropped, the second is the frequency word, and the next two are dropped,
            // leaving only the burst words.
            List freqAndCode = new ArrayList(Arrays.asList(irCode.split(" ")));
            freqAndCode.remove(0);
            // Read as hexadecimal; a word of 0010 gives 16.
            freq = Integer.parseInt((String) freqAndCode.remove(0), 16);
            freqAndCode.remove(0);
            freqAndCode.remove(0);
            for (int i = 0; i < freqAndCode.size(); i++) {
                // Each remaining word is read as hex and multiplied by 26 in place; the words 0002
                // and 0003 become 52 and 78.
                freqAndCode.set(i, Integer.toString(Integer.parseInt((String) freqAndCode.get(i), 16) * 26));
            }
            // Puts the frequency at the front: for 16, 1000000 / (16 * 0.241246) is about
            // 259071.7, which the int cast truncates to 259071. A frequency word of 0000 divides
            // by zero in double arithmetic, giving Infinity, which the cast turns into
            // Integer.MAX_VALUE.
            freqAndCode.add(0, Integer.toString((int) (1000000 / (((double) freq) * 0.241246d))));
            // Rebuilt only after every word parsed; each field, the last included, is followed by
            // a comma, as in "259071,52,78,".
            irCode = "";
            Iterator it = freqAndCode.iterator();
            while (it.hasNext()) {
                irCode = irCode + ((String) it.next()) + ",";
            }
        } catch (Exception e) {
        }
        // If a word failed to parse, or the input had fewer than four words, irCode still holds
        // the input text. That string has no commas, so sendIrCode's parseInt throws when the key
        // is pressed.
        return irCode;
    }

    /**
     * Entry point for every code-sending tap: sends, then gives a 100 ms vibration when the saved
     * preference allows it. Vibration happens whether or not sending worked, since sendIrCode
     * handles its own failures.
     */
    public void pressKey(int id) {
        try {
            sendIrCode(id);
        } catch (Exception ex) {
        }
        // The preference is read on every press, so a change applies from the next tap.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect is only available from API 26; older releases use the plain
            // millisecond overload with the same 100 ms length.
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Each transmitting case passes its own view id, which is also its irCodes key. A new
        // button needs a map entry, a listener and a case here; views without a matching case do
        // nothing.
        switch (v.getId()) {
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.voldown:
                pressKey(R.id.voldown);
                break;
            case R.id.volup:
                pressKey(R.id.volup);
                break;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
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
            case R.id.menu:
                pressKey(R.id.menu);
                break;
            case R.id.button_up:
                pressKey(R.id.button_up);
                break;
            case R.id.button_right:
                pressKey(R.id.button_right);
                break;
            case R.id.button_down:
                pressKey(R.id.button_down);
                break;
            case R.id.button_left:
                pressKey(R.id.button_left);
                break;
            case R.id.button_ok:
                pressKey(R.id.button_ok);
                break;
            // Switches between the arrow panel and the number panel depending on which is on
            // screen. isShown also requires every ancestor to be visible and attached, so when it
            // is false for any reason the else branch runs and restores the arrow panel.
            case R.id.numpad_buttton:
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // Any exception from starting the fades is swallowed, so the visibility
                        // switch still takes effect without animation.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse direction: the arrow panel comes back and the number panel is
                    // hidden, with the fade-in and fade-out swapped.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }
                break;

            // The r, g, y and b keys follow the same pressKey path as the other keys, with their
            // own entries in irCodes.
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;


        }

    }
}
