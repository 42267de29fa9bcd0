/*
 * Turns a screen of 30 image buttons into an infrared TV remote. The fragment inflates its layout
 * once and registers itself as the click listener for every button. It also builds a map from each
 * button's view id to an infrared pattern. Each pattern starts as a space-separated hex string,
 * parseIrPattern converts it once into a comma-joined decimal string, and sendIrCode splits it
 * back into numbers on every press. A click flows from onClick to pressKey to sendIrCode and then
 * to IrEmitter.transmit, with an optional vibration afterwards, except the numpad button, which
 * swaps which of two button panels is visible. initViews must finish, and onCreateView must create
 * the emitter, before any click can be handled.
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

/**
 * Acts as its own View.OnClickListener, so one onClick switch on the view id decides what each of
 * the 30 buttons does.
 */
public class HaierRemoteFragment15 extends Fragment implements View.OnClickListener {

    /**
     * Raw SparseArray keyed by layout view id, holding a String made by parseIrPattern: the
     * carrier frequency first, then the durations, each followed by a comma. It has 29 entries,
     * one for every registered button except the numpad toggle.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView after initViews. sendIrCode reads it on each press, so clicks depend
     * on that creation having run.
     */
    IrEmitter irTransmitter;
    /**
     * Built in initViews from the host activity. It is shown by sendIrCode when no emitter is
     * reported or when sending throws.
     */
    ExitDialog errorNotifier;
    /**
     * Debounce flag for the no-emitter dialog. sendIrCode sets it when it shows the dialog, and a
     * delayed runnable clears it one second later.
     */
    boolean errorShown = false;

    /**
     * Host activity, reassigned on every onCreateView. It is used for the emitter, the toast text
     * and the vibrator service.
     */
    Context context;

    /**
     * Cached inflated layout. Once set, onCreateView returns it as is and skips inflation,
     * initViews and emitter creation.
     */
    View rootView;

    ImageView powerButton, volDownButton, volUpButton,
            channelUpButton, channelDownButton,
            muteButton,
            avButton, channelListButton, indexButton,
            oneButton, twoButton, threeButton, fourButton,
            fiveButton, sixButton, sevenButton, eightButton,
            nineButton, zeroButton, upButton,
            leftButton, okButton, rightButton,
            downButton, menuButton,
            redButton, greenButton, numpadButton,
            yellowButton, blueButton;

    /**
     * The two panels that the numpad button toggles between. Exactly one of them is meant to be
     * visible after each toggle.
     */
    RelativeLayout upDownLayout, numbersLayout;

    LinearLayout topBarLayout;

    /**
     * Looks up every view, fills irCodes and registers listeners. It needs rootView to be inflated
     * first, and it runs once per fragment instance because onCreateView guards it with the
     * rootView null check.
     */
    private void initViews() {
        // The dialog is bound to getActivity(), so this call needs the fragment to be attached,
        // which holds inside onCreateView.
        errorNotifier = new ExitDialog(getActivity());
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

        topBarLayout = rootView.findViewById(R.id.top_layout);

        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);
        upButton = rootView.findViewById(R.id.button_up);
        leftButton = rootView.findViewById(R.id.button_left);
        rightButton = rootView.findViewById(R.id.button_right);
        downButton = rootView.findViewById(R.id.button_down);
        okButton = rootView.findViewById(R.id.button_ok);

        menuButton = rootView.findViewById(R.id.menu);
        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);

        // The top bar is always hidden on this remote, whatever the layout declares.
        topBarLayout.setVisibility(View.GONE);

        // A fresh map on each call. Every entry below is converted immediately, so the hex parsing
        // cost is paid here and not on each press.
        irCodes = new SparseArray();

        // Each entry follows the same shape: header words, a carrier word, two count words, then
        // durations. For example, the durations 0015, 0040, 0155 and 00AC become 546, 1664, 8866
        // and 4472 once parseIrPattern multiplies them by 26.
        irCodes.put(R.id.voldown,
                parseIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 " +
                        "0056 0015 0E46"));
        irCodes.put(R.id.volup,
                parseIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                        "0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 " +
                        "0056 0015 0E46"));

        irCodes.put(R.id.chanel_up,
                parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                        "0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0156 " +
                        "0056 0015 0E46"));
        irCodes.put(R.id.chanel_down,
                parseIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 " +
                        "0056 0015 0E46"));
        irCodes.put(R.id.mute,
                parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0156 " +
                        "0056 0015 0E46"));
        // This entry's carrier word is 006E and not 006D, so its leading frequency becomes 1E06 /
        // (110 * 0.241246), truncated to 37683, instead of the 38028 that the other entries get.
        irCodes.put(R.id.btn_av,
                parseIrPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 " +
                        "0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05ED 0155 " +
                        "0056 0015 0E43"));
        // The key passed to put is the same R.id that onClick later hands to pressKey. A mismatch
        // between the two ids would make that button send nothing usable.
        irCodes.put(R.id.chanel_list,
                parseIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 " +
                        "0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0616 0155 " +
                        "0055 0015 0E42"));
        irCodes.put(R.id.index,
                parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 " +
                        "0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 " +
                        "003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 " +
                        "003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F8 0155 " +
                        "0055 0015 0E40"));
        irCodes.put(R.id.btn_one,
                parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0156 " +
                        "0056 0015 0E46"));
        irCodes.put(R.id.btn_two,
                parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0156 " +
                        "0055 0015 0E46"));
        irCodes.put(R.id.btn_three,
                parseIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 " +
                        "0056 0015 0E46"));
        irCodes.put(R.id.btn_four,
                parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0156 " +
                        "0055 0015 0E46"));
        irCodes.put(R.id.btn_five,
                parseIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 " +
                        "0056 0015 0E46"));
        irCodes.put(R.id.btn_six,
                parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0156 " +
                        "0056 0015 0E46"));
        irCodes.put(R.id.btn_seven,
                parseIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 " +
                        "0056 0015 0E46"));
        irCodes.put(R.id.btn_eight,
                parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0156 " +
                        "0055 0015 0E46"));
        irCodes.put(R.id.btn_nine,
                parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0156 " +
                        "0055 0015 0E46"));
        irCodes.put(R.id.btn_zero,
                parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0156 " +
                        "0056 0015 0E46"));
        // The power entry's data matches the btn_eight entry word for word, so after parsing both
        // map values are identical strings.
        irCodes.put(R.id.power,
                parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                        "0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0156 " +
                        "0055 0015 0E46"));
        irCodes.put(R.id.menu,
                parseIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EE 0155 " +
                        "0056 0015 0E46"));
        irCodes.put(R.id.r_buttton,
                parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 " +
                        "0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0156 " +
                        "0055 0015 0E46"));
        irCodes.put(R.id.g_buttton,
                parseIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EE 0155 " +
                        "0056 0015 0E46"));
        irCodes.put(R.id.y_buttton,
                parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 " +
                        "0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0156 " +
                        "0055 0015 0E46"));
        irCodes.put(R.id.b_buttton,
                parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 " +
                        "0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0156 " +
                        "0055 0015 0E46"));
        irCodes.put(R.id.button_up,
                parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 " +
                        "0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0156 " +
                        "0056 0015 0E46"));
        irCodes.put(R.id.button_left,
                parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 " +
                        "0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0156 " +
                        "0056 0015 0E46"));
        irCodes.put(R.id.button_right,
                parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 " +
                        "0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0156 " +
                        "0056 0015 0E46"));
        irCodes.put(R.id.button_down,
                parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 " +
                        "0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0156 " +
                        "0056 0015 0E46"));
        irCodes.put(R.id.button_ok,
                parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 " +
                        "0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                        "0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 " +
                        "0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0156 " +
                        "0055 0015 0E46"));

        // All 30 buttons share this fragment as listener. numpadButton is included even though it
        // has no irCodes entry, because onClick handles it separately.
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
     * Rebuilds the numeric pattern from the stored string and transmits it. Any failure ends in
     * the error dialog plus a toast rather than an exception to the caller.
     */
    private void sendIrCode(int buttonId) {
        try {
            // The emitter's capability check is repeated on every press. When it is false, the
            // else branch only notifies the user and sends nothing.
            if (irTransmitter.hasIrEmitter()) {
                // For an id with no entry, get returns null and String.valueOf gives "null". That
                // string then fails parseInt below and lands in the generic catch.
                String irPatternString = String.valueOf(irCodes.get(buttonId));
                // String.split drops trailing empty strings, so the trailing comma added by
                // parseIrPattern does not produce an empty element that would break parseInt.
                String[] splitted = (irPatternString).split(",");
                // One slot fewer than the split result, because element 0 is the frequency and is
                // passed separately to transmit.
                int[] irPattern = new int[splitted.length - 1];
                for (int i = 0; i < irPattern.length; ++i) {
                    // The offset of 1 skips the frequency. For "38028,8866,4472,546,", this fills
                    // {8866, 4472, 546} and transmits at 38028.
                    irPattern[i] = Integer.parseInt(splitted[1 + i]);
                }
                irTransmitter.transmit(Integer.parseInt(splitted[0]), irPattern);
            } else {
                // Reached when the device reports no infrared emitter.
                Log.e("LOG", "not supported options");
                // The dialog appears only while the flag is clear, so repeated taps within the
                // debounce window do not stack dialogs.
                if (!errorShown) {
                    errorShown = true;
                    errorNotifier.show();
                }

                //lock to prevent showing dialog too many times
                Handler handler = new Handler();
                // Every press on this branch schedules another reset, even when the dialog was not
                // shown this time. The flag therefore clears one second after the latest scheduled
                // runnable that runs.
                Runnable dialogTimer = new Runnable() {
                    @Override
                    public void run() {
                        errorShown = false;
                    }
                };
                // The no-argument Handler binds to the calling thread's looper, which is the UI
                // thread when this runs from a click.
                handler.postDelayed(dialogTimer, 1000);
            }
        } catch (NullPointerException ex) {
            // A null pointer here can come from a missing map entry path, an unset emitter or
            // dialog, and so on. It gets the same handling as any other exception below.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            // Covers NumberFormatException from a malformed or missing pattern string as well as
            // any failure thrown by transmit.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the cached rootView on later calls. Views, codes and the emitter are only set up the
     * first time, while context is refreshed every time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {
            // Inflated with attachToRoot false, so the container only supplies layout parameters
            // and the fragment manager does the attaching.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs before the emitter exists. That is acceptable because initViews only stores
            // codes and listeners and sends nothing.
            initViews();

            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created after initViews but before the view is returned. Any click, which needs the
            // view on screen, therefore finds irTransmitter set.
            irTransmitter = IrEmitter.create(context);

            // Any exception from querying the emitter or its frequency ranges is swallowed, so the
            // view is still returned when the query fails.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs =
                            irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception ex) {
            }
        }
        return rootView;
    }

    /**
     * code for converting the raw IR pattern into the IR pattern Consumer IR wants
     */

    protected String parseIrPattern(String pattern) {
        // The input is hex words separated by single spaces. The output is decimal values each
        // followed by a comma, with the frequency first. If anything throws before pattern is
        // reassigned, the original hex string is returned unchanged, and sendIrCode's parseInt
        // then fails on it.
        try {
            // Wrapped in an ArrayList because the list from Arrays.asList is fixed-size and would
            // reject the remove and add calls below.
            ArrayList<String> irByteArray = new ArrayList<String>(Arrays.asList(pattern.split(" ")));

            irByteArray.remove(0); // leading format word
            // Read as base 16, so 006D becomes 109 and 006E becomes 110.
            int frequencyCode = Integer.parseInt(irByteArray.remove(0), 16); // carrier frequency word
            // The two count words are discarded, so every word left after the four header words is
            // converted and sent, whatever the counts say.
            irByteArray.remove(0); // burst pair count of the first sequence
            irByteArray.remove(0); // burst pair count of the repeat sequence
            // convert each duration from carrier cycles
            for (int i = 0; i < irByteArray.size(); ++i) {
                // Every remaining word is multiplied by the same fixed 26 whatever the carrier
                // word was. For example, 0015 (21) gives 546 and 0E46 (3654) gives 95004.
                irByteArray.set(i, Integer.toString(Integer.parseInt(irByteArray.get(i), 16) * 26));
            }
            // add frequency to beginning of array
            irByteArray.add(0, Integer.toString((int) (1E06 / (frequencyCode * 0.241246))));
            // Index 0 now holds the frequency. For 006D, 109 * 0.241246 is about 26.2958, and 1E06
            // divided by that truncates to 38028.
            pattern = "";
            for (String item : irByteArray) {
                // Each item, the last one included, gets a trailing comma, for example
                // "38028,8866,4472,". sendIrCode depends on split ignoring that final empty field.
                pattern += item + ",";
            }
        } catch (Exception ex) {
        }
        // Returns the converted string on success. On a parse failure before the reassignment it
        // returns the hex input.
        return pattern;
    }

    /**
     * Public entry for a key press: it sends the code, then gives haptic feedback whether or not
     * the send worked.
     */
    public void pressKey(int key) {
        // sendIrCode already catches its own exceptions. This outer catch only swallows anything
        // escaping from those handlers, such as a failure while showing the toast.
        try {
            sendIrCode(key);
        } catch (Exception ex) {

        }
        //check if vibration is enabled
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            // The vibration runs after every press while the preference is on, including presses
            // that failed to transmit.
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // API level 26 is where VibrationEffect appeared. Older devices take the millisecond
            // overload instead.
            if (Build.VERSION.SDK_INT >= 26) {
                // A single 100 ms pulse at the device's default strength, the same length as the
                // older call below.
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                //deprecated in API 26
                v.vibrate(100);
            }
        }
    }

    /**
     * Each case forwards its own view id to pressKey, which keeps the irCodes keys and the
     * listener set in step. The only exception is the numpad toggle.
     */
    @Override
    public void onClick(View v) {
        // Views whose id matches no case are ignored. Every registered button has a case here.
        switch (v.getId()) {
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
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                break;
            case R.id.index:
                pressKey(R.id.index);
                break;
            case R.id.mute:
                pressKey(R.id.mute);
                break;
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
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
            case R.id.button_left:
                pressKey(R.id.button_left);
                break;
            case R.id.button_right:
                pressKey(R.id.button_right);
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
            case R.id.menu:
                pressKey(R.id.menu);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                break;
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                break;
            case R.id.numpad_buttton:
                // isShown is true only when the view and all of its ancestors are visible. Its
                // result decides the direction of the toggle: the direction pad panel is swapped
                // for the number pad, or the reverse.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The shared fade animations are static fields on the brand selection
                        // screen. If using them throws, the swap still completes without
                        // animation.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ex) {
                    }
                    // Set outside the try, so the number pad becomes visible even when the
                    // animation call fails.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // In the reverse direction, both visibilities are set before the animations
                    // start, so the panel swap does not depend on the try block.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ex) {
                    }
                }
                break;
        }
    }
}
