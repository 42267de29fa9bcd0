/*
 * Turns taps on a TV remote layout into infrared transmissions and optional haptic feedback. When
 * the view is first created, each remote button's hex timing string is converted once into a
 * comma-separated string with the frequency first and the durations after it, and stored under
 * that button's view id. A click goes from onClick to pressKey and then to transmitIrCode, which
 * reads the stored string back, splits it into a frequency and an int pattern, and passes both to
 * the emitter. The numpad key never transmits; it only swaps which of two button panels is
 * visible. The views, the code table, the emitter and the cooldown flag are fields shared by these
 * methods, so initViews must run before any click can reach them.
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

/**
 * A Fragment that is its own click listener for every button, so a single onClick dispatches all
 * taps by view id.
 */
public class HaierRemoteFragment58 extends Fragment implements View.OnClickListener {
    /**
     * Raw SparseArray keyed by layout view id, holding the comma-joined strings built by
     * buildIrPattern; the numpad id has no entry because that key is handled in the UI only.
     */
    SparseArray irCodes;
    /**
     * Assigned in onCreateView only on the first inflation; transmitIrCode calls it on every key
     * press, and a null here ends in its NullPointerException handler.
     */
    IrEmitter irEmitter;
    Context context;
    ExitDialog errorNotifier;
    /**
     * True from the moment the no-emitter dialog is shown until a delayed reset runs, so repeated
     * taps on a device without an emitter do not stack dialogs.
     */
    boolean inCooldown = false;
    /**
     * Kept across calls to onCreateView so the layout, the listeners and the code table are built
     * once and the same view is returned each later time.
     */
    View rootView;
    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView chanelUpButton;
    ImageView chanelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView chanelListButton;
    ImageView indexButton;
    ImageView btnOneButton;
    ImageView btnTwoButton;
    ImageView btnThreeButton;
    ImageView btnFourButton;
    ImageView btnFiveButton;
    ImageView btnSixButton;
    ImageView btnSevenButton;
    ImageView btnEightButton;
    ImageView btnNineButton;
    ImageView btnZeroButton;
    ImageView numpadButton;
    ImageView buttonUpView;
    ImageView buttonLeftView;
    ImageView buttonRightView;
    ImageView buttonDownView;
    ImageView buttonOkView;
    ImageView redButton;
    ImageView greenButton;
    ImageView yellowButton;
    ImageView blueButton;
    ImageView menuButton;
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;
    LinearLayout topLayout;
    /**
     * Binds every button, hides the top bar, fills irCodes and registers listeners; it needs
     * rootView already inflated, because each findViewById here reads from it.
     */
    private void initViews() {
            // Built before any listener is registered, because both error paths in transmitIrCode
            // call show() on it.
            errorNotifier = new ExitDialog(getActivity());
            powerButton = rootView.findViewById(R.id.power);
            volDownButton = rootView.findViewById(R.id.voldown);
            volUpButton = rootView.findViewById(R.id.volup);
            chanelUpButton = rootView.findViewById(R.id.chanel_up);
            chanelDownButton = rootView.findViewById(R.id.chanel_down);
            muteButton = rootView.findViewById(R.id.mute);
            avButton = rootView.findViewById(R.id.btn_av);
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
            redButton = rootView.findViewById(R.id.r_buttton);
            greenButton = rootView.findViewById(R.id.g_buttton);
            yellowButton = rootView.findViewById(R.id.y_buttton);
            menuButton = rootView.findViewById(R.id.menu);
            numpadButton = rootView.findViewById(R.id.numpad_buttton);
            blueButton = rootView.findViewById(R.id.b_buttton);
        // The top bar is always hidden for this remote, whatever the layout file sets.
        topLayout.setVisibility(View.GONE);
            // Every entry goes through buildIrPattern now, so later key presses only split and
            // parse and never repeat the hex conversion; a string that fails to convert is stored
            // unchanged.
            irCodes = new SparseArray();irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));
            irCodes.put(R.id.volup, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
            irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
            irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
            irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
            irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 06EC"));
            irCodes.put(R.id.chanel_list, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05DA 0157 0055 0015 0E3E"));
            irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05DA 0157 0055 0015 0E3F"));
            irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
            irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
            irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
            irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
            irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
            irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));
            irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
            irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
            irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
            irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
            irCodes.put(R.id.power, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
            irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
            irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 05DA 0157 0055 0015 0E3F"));
            irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 05DA 0157 0055 0015 0E3F"));
            irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 05DA 0157 0055 0015 0E3F"));
            irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 05DA 0157 0055 0015 0E3F"));
            irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
            irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
            irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
            irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
            irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        // All registrations target this fragment, so a button missing from the switch in onClick
        // is silently ignored rather than crashing.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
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
        // numpad_buttton is registered like the others but has no code in irCodes; onClick routes
        // it to the panel toggle instead of pressKey.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
        }
    /**
     * Looks up the prepared string for a view id, splits it into carrier frequency and durations,
     * and hands both to irEmitter. When hasIrEmitter() is false, nothing is
     * sent and the notice path runs instead.
     */
    private void transmitIrCode(int command) {
        // A single try covers lookup, parsing and transmission, so a bad stored string or an
        // emitter failure ends in the dialog-and-toast path instead of propagating to pressKey.
        try {
            // hasIrEmitter is checked on every press, not cached, so the branch follows whatever
            // the emitter reports at that moment.
            if (irEmitter.hasIrEmitter()) {
                // String.valueOf turns a missing entry into the text "null"; that has no commas,
                // so elements[0] is "null", the parse below throws NumberFormatException and the
                // generic catch handles it.
                String keyCodes=String.valueOf(irCodes.get(command));
                // The built strings end with a comma, but String.split drops trailing empty
                // strings, so no empty element reaches the parse loop.
                String[] elements=keyCodes.split(",");
                // One slot fewer than the element count because element 0 is the carrier
                // frequency, not a duration.
                int[] pattern=new int[elements.length-1];
                // Shifts by one so pattern[m] receives elements[m+1]; for example the text
                // "41451,416,546" gives frequency 41451 and pattern {416, 546}.
                for (int m=0;m<pattern.length;m++) pattern[m]=Integer.parseInt(elements[m+1]);
                irEmitter.transmit(Integer.parseInt(elements[0]), pattern);
            }
            else{
                // The no-emitter branch only logs and notifies; nothing is queued for later
                // sending.
                Log.e("LOG","not supported options");
                // The dialog is shown only when no earlier notice is still inside its cooldown
                // window.
                if (!inCooldown) {
                    inCooldown = true;
                    errorNotifier.show();
                }
                // A new Handler is created per call on the calling thread's looper, which for a
                // click is the main thread, so the reset runs there as well.
                final Handler handler=new Handler();
                // Each press in this branch schedules its own reset, whether or not the dialog was
                // shown, so the flag clears 1000 ms after any such press.
                handler.postDelayed(new Runnable(){
                    @Override
                    public void run(){
                        inCooldown=false;
                    }
                },1000);
            }
        } catch (NullPointerException ex) {
            // Reached when irEmitter or errorNotifier is null or the stored entry yields a null;
            // both the dialog and a long toast are shown.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
        catch (Exception e) {
            // Catches parse failures from malformed or missing entries as well as any exception
            // thrown by the emitter, with the same user feedback as the null case.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }


        /**
         * The context is refreshed from getActivity on every call, while the inflation and setup
         * below happen only the first time.
         */
        @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in a field because pressKey, transmitIrCode and the toasts all read context
        // rather than calling getActivity again.
        context=getActivity();
        // On a later call rootView is reused as it is, so initViews does not run again, the
        // listeners stay as first set and irEmitter keeps its first value.
        if(rootView==null) {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // initViews runs before the emitter is created; it only reads views and builds
            // strings, so it does not depend on irEmitter.
            initViews();
            ConsumerIrManager consumerIrManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // IrEmitter.create receives the activity context captured above; transmitIrCode
            // depends on this field being set.
            irEmitter = IrEmitter.create(context);
            // Any exception from the emitter queries in this block is swallowed, so onCreateView
            // still returns the inflated view.
            try{
                irEmitter.hasIrEmitter();
                if (irEmitter.hasIrEmitter()){
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irEmitter.getCarrierFrequencies();for (ConsumerIrManager.CarrierFrequencyRange range:freqs) { range.getMinFrequency(); range.getMaxFrequency();}}}catch (Exception e){}
        }
        // Returns the cached view on every call, including when this call did not build it.
        return rootView;
    }
    /**
     * Converts a space-separated hex timing string into "frequency,d1,d2,...," where the frequency
     * is derived from the second token and each duration from one remaining token.
     */
    protected String buildIrPattern(String pattern){
        try {
            // Both factors are kept as strings and parsed with each use; every duration token
            // becomes its hex value multiplied by 26.
            String conversionFactor="26";
            String frequencyFactor = "0.241246";
            // Copied into an ArrayList because Arrays.asList returns a fixed-size list, and the
            // removals below need one that can shrink.
            List<String> patternList = new ArrayList<>(Arrays.asList(pattern.split(" ")));
            // The first token is dropped; after this removal the former second token is at index
            // 0.
            patternList.remove(0);
            // The former second token is read in base 16 as the frequency word; for example "0064"
            // gives 100.
            int frequency = Integer.parseInt(patternList.remove(0), 16);
            // These two removals drop the former third and fourth tokens, so only duration tokens
            // remain in the list.
            patternList.remove(0);
            patternList.remove(0);
            // Each remaining hex token is replaced in place by its decimal product with 26, for
            // example "0010" is 16 and becomes "416".
            for (int i=0; i<patternList.size(); i++){
                patternList.set(i, Integer.toString(Integer.parseInt(patternList.get(i), 16) * Integer.parseInt(conversionFactor)));
            }
            // With a frequency word of 100 this is 1000000 / (100 × 0.241246) ≈ 41451.9, which the
            // int cast truncates to 41451 and inserts at index 0 so it is parsed first in
            // transmitIrCode. A frequency word of 0 makes the double division give Infinity, which
            // the int cast turns into Integer.MAX_VALUE.
            patternList.add(0, Integer.toString((int) (1000000/(frequency * Double.parseDouble(frequencyFactor)))));  // Insert frequency
            // Builds the result by appending each value and a comma, so the string always ends
            // with a trailing comma; transmitIrCode's split ignores it.
            String builtPattern="";
            Iterator it = patternList.iterator();
            while (it.hasNext()) {
                String value = (String)it.next();
                builtPattern=builtPattern+value+",";
            }
            // On any failure, such as too few tokens or a non-hex token, the original
            // space-separated text is returned; transmitIrCode then cannot parse it and reports an
            // error when that key is pressed.
            return builtPattern;}catch (Exception ex){ return pattern;}
    }
    /**
     * Public entry point for one key press: it transmits the code stored for keyId and then
     * vibrates if the user setting allows it.
     */
    public void pressKey(int keyId) {
        // transmitIrCode handles its own exceptions, and this extra guard keeps the vibration step
        // reachable even if something still escapes.
        try {
            transmitIrCode(keyId);
        }catch (Exception e){}
        // VIBRATION
        AppPrefs prefs = AppPrefs.getInstance(context);
        // The vibration setting is read again on every press, so a change takes effect on the next
        // tap without recreating the view.
        if (prefs.isVibrationOn()){
            // The service is looked up through the stored context, so this relies on onCreateView
            // having run first.
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // API 26 and above use a one-shot VibrationEffect of 100 ms at the device's default
            // amplitude; older releases use the 100 ms millisecond call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                VibrationEffect effect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE);
                vibrator.vibrate(effect);
            } else {
                vibrator.vibrate(100);
            }
        }
    }

    /**
     * Routes clicks by view id: the numpad key toggles panels and every other listed id is
     * forwarded to pressKey unchanged.
     */
    @Override
    public void onClick(View view) {
            // Each case label must match an id registered in initViews; a registered id without a
            // case does nothing, and a case without an entry in irCodes ends in the error path.
            switch (view.getId()){
                // Swaps between the directional panel and the number panel; it sends nothing and
                // does not vibrate.
                case R.id.numpad_buttton:
                    // isShown is true only when the view and all of its ancestors are visible and
                    // attached, so a hidden parent sends control to the else branch.
                    if (buttonsLayoutUpDown.isShown()){
                        // The directional panel is hidden before its fade-out starts, and the
                        // number panel is given its fade-in before it is made visible.
                        buttonsLayoutUpDown.setVisibility(View.GONE);
                        try{
                            // The animations are shared static objects from another class; if
                            // using them throws, the exception is ignored and only the visibility
                            // change takes effect.
                            buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                            numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        }catch (Exception e){}
                        numbersLayout.setVisibility(View.VISIBLE);

                    }else{
                        // Reverse swap: the directional panel comes back and the number panel is
                        // hidden, and then the fades run in the opposite direction.
                        buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                        numbersLayout.setVisibility(View.GONE);
                        try{
                            buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                            numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        }catch (Exception e){}
                    }
                    break;
                // From here on each case passes its own id to pressKey, which uses that id to look
                // up the code stored in irCodes.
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
                case R.id.button_up:
                    pressKey(R.id.button_up);
                    break;
                case R.id.button_left:
                    pressKey(R.id.button_left);
                    break;
                case R.id.button_right:
                    pressKey(R.id.button_right);
                    break;
                case R.id.button_down:
                    pressKey(R.id.button_down);
                    break;
                case R.id.button_ok:
                    pressKey( R.id.button_ok);
                    break;
                case R.id.menu:
                    pressKey(R.id.menu);
                    break;
                // The four coloured keys use the second family of timing strings stored in
                // initViews, but they go through the same lookup as every other key.
                case R.id.g_buttton:
                    pressKey(R.id.g_buttton);
                    break;
                case R.id.r_buttton:
                    pressKey(R.id.r_buttton);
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
