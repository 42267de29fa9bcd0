/*
 * Turns this screen into an infrared TV remote that turns each button tap into an IR transmission.
 * onCreateView inflates the layout once, and initViews then binds the buttons and fills irCodes,
 * which maps each button's view id to a comma-separated timing string built by parseIrTiming. A
 * tap flows from onClick to onButtonPressed to sendIrCode, which splits the stored string into a
 * frequency and a pattern and hands both to IrEmitter; vibration feedback follows if the
 * preference allows it. When the device reports no emitter, an ExitDialog is shown, with repeats
 * held back for about a second by errorShown. The numpad button does not transmit; it swaps the
 * direction-pad layout for the number layout and back.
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
 * Every bound button uses this same instance as its click listener, so all taps arrive in onClick
 * and are told apart only by view id.
 */
public class IrRemoteFragment11 extends Fragment implements View.OnClickListener {

    /**
     * Set from getActivity() on every onCreateView call; used for system services, toasts and
     * preferences, so it is null until the first onCreateView.
     */
    Context appContext;
    /**
     * Cached inflated layout; while it is non-null, onCreateView reuses it instead of inflating
     * again, so initViews and IrEmitter creation happen once per fragment instance.
     */
    View rootView;

    ImageView powerButton, volUpButton, volDownButton, chanelUpButton, chanelDownButton, muteButton;
    ImageView oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton;
    ImageView sevenButton, eightButton, nineButton, zeroButton, menuButton, indexButton;
    ImageView upButton, rightButton, leftButton, downButton, okButton;
    ImageView rButton, gButton, yButton, bButton, numpadButton, avButton, chanelListButton;

    /**
     * upDownButtonsLayout and numbersLayout are the two panels that the numpad button toggles
     * between; topLayout is hidden in initViews and not touched again.
     */
    RelativeLayout upDownButtonsLayout, numbersLayout;
    LinearLayout topLayout;

    /**
     * ir transmitter
     */
    IrEmitter irTransmitter;
    /**
     * Raw SparseArray keyed by button view id; each value is the String returned by parseIrTiming,
     * in the form "frequency,duration,duration,...," with a trailing comma. The numpad button has
     * no entry because it never transmits.
     */
    SparseArray irCodes;
    /**
     * Debounce flag for the no-emitter popup: set when the dialog is shown and cleared by a
     * delayed runnable, so rapid taps do not stack dialogs.
     */
    boolean errorShown = false;

    /**
     * Dialog shown when transmission is impossible or fails; created in initViews from the host
     * activity.
     */
    ExitDialog errorHandler;

    /**
     * Must run after rootView is inflated, because every lookup goes through
     * rootView.findViewById. Any id missing from the layout would leave its field null and make
     * the matching setOnClickListener call throw.
     */
    private void initViews() {
        // Created before any click listener is attached, so sendIrCode can always show it once
        // taps are possible.
        errorHandler = new ExitDialog(getActivity());

        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
        chanelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        chanelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);

        avButton = (ImageView) rootView.findViewById(R.id.btn_av);
        chanelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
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

        // Layout containers are looked up with the buttons so the numpad toggle in onClick can
        // switch them later.
        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        upDownButtonsLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);
        upButton = (ImageView) rootView.findViewById(R.id.button_up);
        leftButton = (ImageView) rootView.findViewById(R.id.button_left);
        rightButton = (ImageView) rootView.findViewById(R.id.button_right);
        downButton = (ImageView) rootView.findViewById(R.id.button_down);
        okButton = (ImageView) rootView.findViewById(R.id.button_ok);

        menuButton = (ImageView) rootView.findViewById(R.id.menu);

        rButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        gButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        bButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        /** Set visibilities */
        topLayout.setVisibility(View.GONE);

        // Each entry is converted once, here, rather than on every tap; sendIrCode only splits the
        // already-converted string.
        irCodes = new SparseArray();
        // Keys must be the same view ids that onClick passes to onButtonPressed; a button whose id
        // has no entry here makes irCodes.get return null, which sendIrCode turns into the text
        // "null" and fails to parse.
        irCodes.put(R.id.voldown, parseIrTiming("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.volup, parseIrTiming("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.chanel_up, parseIrTiming("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.chanel_down, parseIrTiming("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.mute, parseIrTiming("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));


        // Every timing string is converted the same way: first token dropped, second read as hex
        // frequency, third and fourth dropped, and the rest scaled into durations.
        irCodes.put(R.id.btn_av, parseIrTiming("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0615 0154 0055 0015 0E3F"));
        // This entry has a different header, but parseIrTiming throws away the third and fourth
        // tokens whatever they contain, so its remaining values are converted exactly like the
        // others.
        irCodes.put(R.id.chanel_list, parseIrTiming("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, parseIrTiming("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));

        irCodes.put(R.id.btn_one, parseIrTiming("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.btn_two, parseIrTiming("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E50"));
        irCodes.put(R.id.btn_three, parseIrTiming("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0607 0155 0055 0015 0E50"));
        irCodes.put(R.id.btn_four, parseIrTiming("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E50"));
        irCodes.put(R.id.btn_five, parseIrTiming("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.btn_six, parseIrTiming("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.btn_seven, parseIrTiming("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.btn_eight, parseIrTiming("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.btn_nine, parseIrTiming("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.btn_zero, parseIrTiming("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));

        // Power goes through the same lookup as every other key; nothing in this class treats it
        // differently.
        irCodes.put(R.id.power, parseIrTiming("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.menu, parseIrTiming("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.r_buttton, parseIrTiming("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0156 0055 0015 0E46"));
        irCodes.put(R.id.g_buttton, parseIrTiming("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, parseIrTiming("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0156 0055 0015 0E46"));
        irCodes.put(R.id.b_buttton, parseIrTiming("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0156 0055 0015 0E46"));

        irCodes.put(R.id.button_up, parseIrTiming("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E50"));
        irCodes.put(R.id.button_left, parseIrTiming("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0608 0154 0055 0015 0E50"));
        irCodes.put(R.id.button_right, parseIrTiming("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0608 0154 0055 0015 0E50"));
        irCodes.put(R.id.button_down, parseIrTiming("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E51"));
        irCodes.put(R.id.button_ok, parseIrTiming("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0608 0155 0055 0015 0E50"));

        // Listeners are attached only after irCodes is filled, so no tap can look up a code before
        // the map exists.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);

        avButton.setOnClickListener(this);
        chanelListButton.setOnClickListener(this);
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
        // The numpad button shares the listener but is handled in onClick by toggling layouts
        // instead of calling onButtonPressed.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }


    ///  Main Functions
    private void sendIrCode(int irCodeid) {

        // Exceptions from a missing code, a bad number or a null irTransmitter all end in the
        // catch blocks below, which show the dialog and a toast instead of crashing.
        try {
            // Transmission happens only when hasIrEmitter() returns true;
            // otherwise the popup path below runs.
            if (irTransmitter.hasIrEmitter()) {
                // String.split drops trailing empty strings, so the trailing comma from
                // parseIrTiming adds no empty element. For a stored "41451,260,520," this gives
                // ["41451","260","520"].
                String[] irSendStrCode = String.valueOf(irCodes.get(irCodeid)).split(",");

                // The array is one shorter than the split result because element 0 is the
                // frequency and not part of the pattern; continuing the example, it holds [260,
                // 520].
                int[] irSendIntCode = new int[irSendStrCode.length - 1];
                // Copies element i+1 into slot i, shifting the durations down by one. If the
                // stored string has no commas, the array is empty and the parse on the next line
                // fails on the unconverted text, which lands in the generic catch.
                for (int i = 0; i < irSendStrCode.length - 1; i++) {
                    irSendIntCode[i] = Integer.parseInt(irSendStrCode[i + 1]);
                }

                // The first field is parsed as the carrier frequency and passed with the duration
                // pattern; how the pair is sent is up to IrEmitter.
                irTransmitter.transmit(Integer.parseInt(irSendStrCode[0]), irSendIntCode);
            } else {
                Log.e("LOG", "not supported options");
                // Shows the dialog only if one has not been shown recently; later taps still log
                // but do not open another dialog until the flag is cleared.
                if (!errorShown) {  //show error popup
                    errorShown = true;
                    errorHandler.show();
                }

                // Every tap in this branch schedules a reset 1000 ms later, so after the first
                // popup the flag is cleared about a second after that popup's tap, and the next
                // tap after that can show it again. The Handler uses the calling thread's looper,
                // here the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorShown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // A null irTransmitter, a null errorHandler or a missing map entry reaches this branch
            // or the generic one below; both show the dialog and a long toast with the same text.
            errorHandler.show();
            Toast.makeText(appContext, getResources().getString(R.string.opps_something_went_wrong),
                    Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Catches NumberFormatException from parsing unconverted or "null" strings, as well as
            // failures thrown by the emitter itself.
            errorHandler.show();
            Toast.makeText(appContext, getResources().getString(R.string.opps_something_went_wrong),
                    Toast.LENGTH_LONG).show();
        }
    }


    ///Default Overrides
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, even when the cached rootView is returned, so appContext
        // follows the activity currently hosting the fragment.
        appContext = getActivity();

        // Guards one-time setup: views, the code map and the emitter are built only on the first
        // call for this fragment instance.
        if (rootView == null) {
            // Inflated with attachToRoot false; the fragment framework adds the returned view to
            // its container.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            /** Get the ConsumerIrManager object */
            ConsumerIrManager irManager = (ConsumerIrManager) appContext.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Assigned after initViews, so listeners exist briefly before the emitter does; that
            // is harmless because taps cannot arrive until the view is returned and shown.
            irTransmitter = IrEmitter.create(appContext);

            /* find out if this device supports IR transmission */
            try {
                // Any exception from the emitter queries is swallowed, so a device that fails here
                // still gets its view; sendIrCode checks hasIrEmitter again on every tap.
                boolean hasIr = irTransmitter.hasIrEmitter();

                if (irTransmitter.hasIrEmitter()) {
                    /* get the supported frequencies */
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();

                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int min = range.getMinFrequency();
                        int max = range.getMaxFrequency();
                    }
                }

            } catch (Exception e) {

            }
        }
        return rootView;
    }


    /**
     * Turns a space-separated hex timing string into "frequency,duration,...," text. If anything
     * throws before the rebuild loop, the original input comes back unchanged, and sendIrCode then
     * fails to parse it and shows the error path.
     */
    protected String parseIrTiming(String irTiming)
    {
        String frequencyHex;
        int frequency;

        try
        {

            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
            // remove calls below would throw on it.
            List<String> values = new ArrayList<String>(Arrays.asList(irTiming.split(" ")));
            // The four remove(0) calls consume the first four tokens in order; each removal shifts
            // the list, so index 0 always means the next unread token. An input with fewer than
            // four tokens throws here and the input is returned as is.
            values.remove(0); //remove type
            frequencyHex = values.remove(0);
            values.remove(0); //remove a
            values.remove(0); //remove b
            // Hex parse of the second token; a non-hex value throws and leaves irTiming untouched.
            frequency = Integer.parseInt(frequencyHex, 16);
            // Replaces each remaining hex token in place with its value times 26; for example a
            // token 000A (10) becomes "260".
            for (int i=0; i<values.size(); i++) {
                values.set(i, Integer.toString(Integer.parseInt(values.get(i), 16) * 26));
            }
            // Inserted at index 0 so the frequency leads the output, as sendIrCode expects. For a
            // frequency token of 0064 (100) this is 1000000 / 24.1246 ≈ 41451.8, truncated to
            // 41451. A frequency of 0 divides by a double zero, which yields infinity rather than
            // throwing, and the int cast turns that into Integer.MAX_VALUE.
            values.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));
            // irTiming is cleared only after every value has converted, which is what makes the
            // original string the fallback on failure.
            irTiming = "";
            // Appends a comma after every value, including the last; sendIrCode's split ignores
            // the trailing empty field this creates.
            for (String value : values)
            {
                irTiming += value + ",";
            }
        } catch(Exception e) {
        }
        // Returns either the rebuilt comma list or, after an early exception, the original
        // space-separated input.
        return irTiming;
    }

    /**
     * The index argument is a view id, not a position; it is passed straight to sendIrCode as the
     * irCodes key.
     */
    public void onButtonPressed(int index) {
        // sendIrCode already catches its own exceptions, so this catch only covers anything thrown
        // outside those handlers. The vibration below runs whether or not transmission worked.
        try {
            sendIrCode(index);
        } catch (Exception e) {
        }

        // Vibration depends on a stored preference; a null appContext here (before onCreateView)
        // would throw out of this method, since this part is not inside a try.
        if (AppPrefs.getInstance(appContext).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);

            // VibrationEffect exists only from API 26; older devices fall back to the
            // duration-only vibrate call. Both give a 100 ms pulse.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }

    }

    /**
     * All buttons click handler
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {

        // Each transmit case passes its own id to onButtonPressed, so adding a button means adding
        // a case here, an irCodes entry and a listener in initViews. Ids with no matching case are
        // ignored.
        switch (v.getId()) {

            case R.id.voldown :
                onButtonPressed(R.id.voldown);
                break;

            case R.id.volup :
                onButtonPressed(R.id.volup);
                break;

            /**power button */
            case R.id.power :
                onButtonPressed(R.id.power);
                break;

            case R.id.chanel_up :
                onButtonPressed(R.id.chanel_up);
                break;

            case R.id.chanel_down :
                onButtonPressed(R.id.chanel_down);
                break;

            case R.id.mute :
                onButtonPressed(R.id.mute);
                break;

            case R.id.btn_av :
                onButtonPressed(R.id.btn_av);
                break;

            case R.id.chanel_list :
                onButtonPressed(R.id.chanel_list);
                break;

            case R.id.index :
                onButtonPressed(R.id.index);
                break;

            /**
             * Number pad
             */
            case R.id.btn_one :
                onButtonPressed(R.id.btn_one);
                break;

            case R.id.btn_two :
                onButtonPressed(R.id.btn_two);
                break;

            case R.id.btn_three :
                onButtonPressed(R.id.btn_three);
                break;

            case R.id.btn_four :
                onButtonPressed(R.id.btn_four);
                break;

            case R.id.btn_five :
                onButtonPressed(R.id.btn_five);
                break;

            case R.id.btn_six :
                onButtonPressed(R.id.btn_six);
                break;

            case R.id.btn_seven :
                onButtonPressed(R.id.btn_seven);
                break;

            case R.id.btn_eight :
                onButtonPressed(R.id.btn_eight);
                break;

            case R.id.btn_nine :
                onButtonPressed(R.id.btn_nine);
                break;

            case R.id.btn_zero :
                onButtonPressed(R.id.btn_zero);
                break;

            case R.id.button_up :
                onButtonPressed(R.id.button_up);
                break;

            case R.id.button_left :
                onButtonPressed(R.id.button_left);
                break;

            case R.id.button_right :
                onButtonPressed(R.id.button_right);
                break;

            case R.id.button_down :
                onButtonPressed(R.id.button_down);
                break;

            case R.id.button_ok :
                onButtonPressed(R.id.button_ok);
                break;

            case R.id.menu :
                onButtonPressed(R.id.menu);
                break;

            case R.id.r_buttton :
                onButtonPressed(R.id.r_buttton);
                break;

            case R.id.g_buttton :
                onButtonPressed(R.id.g_buttton);
                break;

            case R.id.y_buttton :
                onButtonPressed(R.id.y_buttton);
                break;

            case R.id.b_buttton :
                onButtonPressed(R.id.b_buttton);
                break;

            // The only case that does not transmit; it swaps which of the two panels is visible.
            case R.id.numpad_buttton :

                // isShown is true only when the view and all of its ancestors are visible and
                // attached, so the number panel is shown only when the direction panel is really
                // on screen.
                if (upDownButtonsLayout.isShown()) {  /** Up down shows */

                    // Visibility is set before the animations start, so the swap still happens if
                    // the animation fields on ST_Select_IR_TV_BrandST are unset and the try block
                    // throws.
                    upDownButtonsLayout.setVisibility(View.GONE);
                    try {
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Made visible after its fade-in animation is set, so the animation plays when
                    // the view is next drawn.
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {

                    // Reverse swap: the direction panel returns and the number panel is hidden,
                    // with the same fall-back-to-no-animation handling as above.
                    upDownButtonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {

                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);

                    } catch (Exception e) {
                    }
                }
                // Ends the toggle; there is no default case, so taps on unlisted views do nothing.
                break;
        }
    }
}
