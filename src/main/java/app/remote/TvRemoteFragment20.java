/*
 * Drives a TV remote screen. On first view creation it inflates the layout, converts a table of
 * hex timing strings into comma-separated frequency-and-duration strings keyed by button view id,
 * and registers itself as the click listener for each button. A tap goes through onClick to
 * sendKeyWithFeedback. That calls sendIrCode, which parses the stored string into a carrier
 * frequency and an int pattern for IrEmitter.transmit, then vibrates if the preference is on. The
 * numpad button alone sends nothing and instead swaps the direction pad and number pad panels.
 * initViews needs rootView already inflated, and irTransmitter is assigned only after initViews,
 * so sending relies on onCreateView having finished.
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
 * Fragment that owns both the key views and the per-key code table, and handles every key tap
 * itself through View.OnClickListener.
 */
public class TvRemoteFragment20 extends Fragment implements View.OnClickListener {

    /**
     * Raw map from button view id to the string built by buildIrCode: an integer carrier frequency
     * first, then durations, each followed by a comma. Filled once in initViews and only read
     * afterwards, by sendIrCode.
     */
    SparseArray irCodes;
    /**
     * Inflated layout, kept across onCreateView calls so the lookups, listeners and code table are
     * set up only once per fragment instance.
     */
    View rootView;

    LinearLayout topLayout;

    /**
     * Direction pad panel. The numpad case in onClick toggles it against numbersLayout, so after
     * each toggle exactly one of the two is visible.
     */
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;

    /**
     * One view per remote key. All 31 get this fragment as click listener in initViews, and each
     * id has a case in onClick.
     */
    ImageView powerButton, powerOffButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton, avButton, chanelListButton,
            indexButton, oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, zeroButton,
            upButton, leftButton, rightButton, downButton, okButton, menuButton, rButton, gButton, numpadButton, yButton, bButton;

    /**
     * Set while the no-emitter dialog has recently been shown, so a burst of taps on a device
     * without IR hardware shows it once. A delayed task in sendIrCode clears it after 1000 ms.
     */
    boolean isBusy = false;
    /**
     * Shown both when the device reports no emitter and when sending throws; only the no-emitter
     * path is throttled by isBusy.
     */
    ExitDialog errorNotifier;

    /**
     * Activity captured on every onCreateView call; used for the error toast, the vibrator service
     * and the preferences lookup.
     */
    Context context;

    /**
     * Created in onCreateView right after initViews. sendIrCode asks it whether hardware exists
     * and hands it the parsed frequency and pattern.
     */
    IrEmitter irTransmitter;

    /**
     * Needs rootView inflated, since every lookup goes through it; findViewById returns null for
     * an id absent from the layout, and the listener calls below would then throw. Creates the
     * dialog, hides the top layout, fills irCodes with one converted string per sending key and
     * points every key at onClick.
     */
    private void initViews(){
        errorNotifier = new ExitDialog(getActivity());

        powerButton = rootView.findViewById(R.id.power);
        powerOffButton = rootView.findViewById(R.id.power_off);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        chanelListButton = rootView.findViewById(R.id.chanel_list);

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

        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);
        upButton = rootView.findViewById(R.id.button_up);
        leftButton = rootView.findViewById(R.id.button_left);
        rightButton = rootView.findViewById(R.id.button_right);
        downButton = rootView.findViewById(R.id.button_down);
        okButton = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);

        topLayout.setVisibility(View.GONE);

        // Each space-separated hex string is converted once here by buildIrCode, so a tap only
        // splits and parses the stored result. Keys are view ids, the same ids onClick passes on;
        // numpad_buttton has no entry because it only toggles panels.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, buildIrCode("0000 006c 0022 0002 0156 00ac 0015 0016 0016 0015 0015 0040 0016 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0041 0015 0040 0016 0015 0015 0040 0016 0041 0015 0041 0015 0040 0016 0041 0015 0041 0015 0040 0016 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0041 0015 0040 0016 0041 0015 0041 0015 0040 0016 0041 0015 05ef 0157 0056 0015 0e4d"));
        irCodes.put(R.id.volup, buildIrCode("0000 006c 0022 0002 0156 00ac 0015 0016 0016 0015 0015 0040 0016 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0041 0015 0040 0016 0015 0015 0040 0016 0041 0015 0041 0015 0040 0016 0041 0015 0016 0016 0041 0015 0016 0016 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0041 0015 0016 0015 0041 0015 0040 0016 0041 0015 0041 0015 0040 0016 0041 0015 05ef 0157 0056 0015 0e4d"));
        irCodes.put(R.id.chanel_up, buildIrCode("0000 006c 0022 0002 0156 00ac 0015 0016 0016 0015 0015 0040 0016 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0041 0015 0040 0016 0015 0015 0040 0016 0041 0015 0041 0015 0040 0016 0041 0015 0041 0015 0040 0016 0041 0015 0016 0016 0015 0015 0016 0015 0041 0015 0016 0015 0016 0016 0015 0015 0016 0015 0041 0015 0040 0016 0041 0015 0016 0016 0041 0015 05ef 0157 0056 0015 0e4d"));
        irCodes.put(R.id.chanel_down, buildIrCode("0000 006c 0022 0002 0157 00ab 0015 0016 0015 0016 0016 0041 0015 0016 0016 0015 0015 0016 0015 0016 0016 0015 0015 0040 0016 0041 0015 0016 0016 0041 0015 0041 0015 0040 0016 0041 0015 0041 0015 0016 0015 0016 0016 0015 0015 0040 0016 0015 0015 0016 0015 0041 0015 0016 0015 0041 0015 0040 0016 0041 0015 0016 0016 0041 0015 0041 0015 0016 0015 0041 0015 05ef 0156 0056 0016 0e4c"));
        irCodes.put(R.id.mute, buildIrCode("0000 006c 0022 0002 0157 00ab 0015 0016 0015 0016 0016 0041 0015 0016 0016 0015 0015 0016 0015 0016 0016 0015 0015 0040 0016 0041 0015 0016 0016 0041 0015 0041 0015 0040 0016 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0016 0015 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0040 0016 0041 0015 0041 0015 05ef 0156 0056 0016 0e4c"));
        // Upper-case hex digits convert the same as lower case because Integer.parseInt with radix
        // 16 accepts both.
        irCodes.put(R.id.btn_av, buildIrCode("0000 006C 0022 0002 014A 00A9 0013 0018 0013 0018 0013 0041 0013 0018 0013 0018 0013 0018 0013 0018 0013 0018 0013 0041 0013 0041 0013 0018 0013 0041 0013 0041 0013 0041 0013 0041 0013 0041 0013 0041 0013 0018 0013 0018 0013 0041 0013 0018 0013 0018 0013 0018 0013 0018 0013 0018 0013 0041 0013 0041 0013 0018 0013 0041 0013 0041 0013 0041 0013 0041 0013 05C9 014A 0056 0013 0DDE"));
        irCodes.put(R.id.chanel_list, buildIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, buildIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F8 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_one, buildIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F3 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_two, buildIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F3 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_three, buildIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F3 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_four, buildIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F3 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_five, buildIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F3 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_six, buildIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F3 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_seven, buildIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F3 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_eight, buildIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F3 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_nine, buildIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F3 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_zero, buildIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F3 0156 0055 0015 0E4C"));
        irCodes.put(R.id.power, buildIrCode("0000 006c 0022 0002 0156 00ac 0015 0016 0015 0015 0015 0041 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0041 0015 0016 0015 0015 0015 0041 0015 0041 0015 0041 0015 0040 0016 0041 0015 0016 0015 0041 0015 05ef 0157 0056 0015 0e4d"));
        irCodes.put(R.id.power_off, buildIrCode("0000 006c 0022 0002 0157 00ab 0015 0016 0015 0016 0015 0041 0015 0016 0016 0015 0015 0016 0015 0016 0016 0015 0015 0040 0016 0041 0015 0016 0016 0041 0015 0041 0015 0040 0016 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0016 0015 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0040 0016 0041 0015 0041 0015 0016 0015 0041 0015 05ef 0156 0056 0016 0e4c"));
        irCodes.put(R.id.menu, buildIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F7 0155 0055 0015 0E40"));

        irCodes.put(R.id.r_buttton, buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));

        irCodes.put(R.id.button_up, buildIrCode("0000 006c 0022 0002 0156 00ac 0015 0016 0016 0015 0015 0040 0016 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0041 0015 0040 0016 0015 0015 0040 0016 0041 0015 0041 0015 0040 0016 0041 0015 0041 0015 0040 0016 0041 0015 0016 0016 0015 0015 0016 0015 0041 0015 0016 0015 0016 0016 0015 0015 0016 0015 0041 0015 0040 0016 0041 0015 0016 0016 0041 0015 05ef 0157 0056 0015 0e4d"));
        irCodes.put(R.id.button_left, buildIrCode("0000 006c 0022 0002 0157 00ab 0015 0016 0015 0016 0016 0041 0015 0016 0016 0015 0015 0016 0015 0016 0016 0015 0015 0040 0016 0041 0015 0016 0016 0041 0015 0041 0015 0040 0016 0041 0015 0041 0015 0016 0015 0041 0015 0040 0016 0015 0015 0016 0015 0016 0016 0041 0015 0016 0016 0041 0015 0016 0016 0015 0015 0040 0016 0041 0015 0041 0015 0016 0015 0041 0015 05ef 0156 0056 0016 0e4c"));
        irCodes.put(R.id.button_right, buildIrCode("0000 006c 0022 0002 0156 00ac 0015 0016 0016 0015 0015 0040 0016 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0041 0015 0040 0016 0015 0015 0040 0016 0041 0015 0041 0015 0040 0016 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0016 0015 0015 0040 0016 0015 0015 0016 0015 0041 0015 0016 0015 0041 0015 0040 0016 0041 0015 0016 0016 0041 0015 05ef 0157 0056 0015 0e4d"));
        irCodes.put(R.id.button_down, buildIrCode("0000 006c 0022 0002 0157 00ab 0015 0016 0015 0016 0016 0041 0015 0016 0016 0015 0015 0016 0015 0016 0016 0015 0015 0040 0016 0041 0015 0016 0016 0041 0015 0041 0015 0040 0016 0041 0015 0041 0015 0016 0015 0016 0016 0015 0015 0040 0016 0015 0015 0016 0015 0041 0015 0016 0015 0041 0015 0040 0016 0041 0015 0016 0016 0041 0015 0041 0015 0016 0015 0041 0015 05ef 0156 0056 0016 0e4c"));
        irCodes.put(R.id.button_ok, buildIrCode("0000 006c 0022 0002 0157 00ab 0016 0015 0015 0016 0015 0041 0015 0016 0015 0016 0016 0015 0015 0016 0015 0016 0016 0041 0015 0041 0015 0016 0015 0041 0015 0040 0016 0041 0015 0041 0015 0040 0016 0015 0015 0040 0016 0041 0015 0041 0015 0040 0016 0015 0015 0016 0015 0041 0015 0040 0016 0015 0015 0016 0015 0016 0016 0015 0015 0040 0016 0041 0015 0016 0016 05ef 0157 0056 0015 0e4d"));

        powerOffButton.setVisibility(View.VISIBLE);

        // Every key, numpad included, routes to onClick, which switches on the clicked view's id.
        powerButton.setOnClickListener(this);
        powerOffButton.setOnClickListener(this);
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
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);


    }

    /**
     * Splits the stored string on commas: element 0 is the carrier frequency and the rest become
     * the pattern. Example: "38000,130,260," splits into ["38000","130","260"] because
     * String.split drops trailing empty strings, giving frequency 38000 and pattern [130, 260].
     * Any exception, from parsing or from a null field, is caught and reported with the dialog
     * plus a toast.
     */
    private void sendIrCode(int id) {
        try {

            // Without an emitter nothing is parsed or sent, and only the throttled dialog path
            // below runs.
            if(irTransmitter.hasIrEmitter()) {
                // irCodes is a raw SparseArray, so get returns Object; String.valueOf turns a
                // missing entry into the text "null", which then fails in parseInt and lands in
                // the catch block.
                String pattern = String.valueOf(irCodes.get(id));

                String[] pattenr = pattern.split(",");

                // One slot fewer than the split result, because element 0 is the frequency rather
                // than a duration.
                int[] patternarray = new int[pattenr.length - 1];

                for(int k = 0;k<patternarray.length;k++) {
                    // Offset by one to skip the frequency element; a non-numeric element throws
                    // here, before transmit is reached.
                    patternarray[k] = Integer.parseInt(pattenr[k+1]);
                }

                irTransmitter.transmit(Integer.parseInt(pattenr[0]), patternarray);
            } else {
                Log.e("LOG", "not supported options");
                // Only the first tap in a burst shows the dialog; later taps find the flag already
                // set.
                if(!isBusy) {
                    isBusy = true;
                    errorNotifier.show();
                }
                // Scheduled on every unsupported tap, not just the one that showed the dialog, so
                // the flag clears 1000 ms after the earliest pending tap. new Handler() binds to
                // the calling thread's looper, here the thread delivering the click.
                new Handler().postDelayed(new Runnable()
                {
                    public void run() {isBusy = false;}
                }, 1000);
            }


        } catch (NullPointerException e) {
            // Both catch blocks do the same thing: show the dialog and a long toast with the
            // generic error string, without checking isBusy.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }  catch (Exception e) {
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Refreshes context on each call, but inflates, initialises views and creates the emitter only
     * while rootView is null, so later calls return the first inflated root as is.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        context = getActivity();

        if (rootView == null) {
            // attachToRoot is false; the fragment framework attaches the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Must follow inflation, and runs before irTransmitter exists, so nothing inside it
            // may send a code.
            initViews();

            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);

            // A tap can reach transmit only after this assignment; before it, sendIrCode would hit
            // a null irTransmitter and report through the catch block.
            irTransmitter = IrEmitter.create(context);

            // Exceptions from querying the emitter are swallowed so view creation still returns
            // rootView.
            try {
                irTransmitter.hasIrEmitter();
                if(irTransmitter.hasIrEmitter()) {

                    ConsumerIrManager.CarrierFrequencyRange[] arr_frequency = irTransmitter.getCarrierFrequencies();
                    int i = 0;
                    int len = arr_frequency.length;
                    while (i < len) {
                        arr_frequency[i].getMinFrequency();
                        arr_frequency[i].getMaxFrequency();

                        i++;
                    }
                }
            } catch (Exception e) {
            }


        }
        return rootView;
    }

    /**
     * Converts a space-separated hex string into a comma-terminated decimal list. Token 0 is
     * dropped, token 1 gives the frequency 1E06 / (value * 0.241246) truncated to int, tokens 2
     * and 3 are dropped, and each later token becomes 26 times its hex value. Example: "0000 0064
     * 0001 0000 0010 0020" gives 100 * 0.241246 = 24.1246, 1E06 / 24.1246 is about 41451.5, so
     * 41451; then 16*26 = 416 and 32*26 = 832, so the result is "41451,416,832,".
     */
    protected String buildIrCode(String pattern){//build ircode for consumerIR method
        // on a parse error before the conversion finishes, the input is returned unchanged
        String result = pattern;
        try {
            // Copied into an ArrayList because Arrays.asList is fixed-size and remove on it would
            // throw UnsupportedOperationException. Fewer than four tokens makes a later remove(0)
            // throw.
            List<String> list = new ArrayList<String>(Arrays.asList(pattern.split(" ")));
            list.remove(0);
            // A second token of zero makes the divisor zero; double division then gives Infinity,
            // and the (int) cast below turns that into Integer.MAX_VALUE instead of throwing.
            double frequency = 1E06 / (Integer.parseInt(list.remove(0), 16) * 0.241246);
            list.remove(0);
            list.remove(0);
            // Values are scaled in place. Four hex digits cannot overflow int: 0xFFFF * 26 =
            // 1703910.
            for ( int i =  0 ; i < list.size() ; i++ )
                list.set(i, Integer.toString(26 * Integer.parseInt(list.get(i), 16)));
            // Inserted only after the loop so the frequency is not itself multiplied by 26.
            list.add(0, Integer.toString((int) frequency));
            // Each element, the last too, gets a trailing comma, which String.split in sendIrCode
            // discards.
            result = "";
            for(String s : list)
                result += s + ",";

        }catch (Exception e){}
        return result;
    }


    /**
     * Sends the code, then vibrates for 100 ms when the preference is on. Vibration follows every
     * tap whether or not sending worked, because sendIrCode reports its own errors and anything
     * else thrown is ignored here.
     */
    public void sendKeyWithFeedback(int id) {
        try {
            sendIrCode(id);
        }catch (Exception ignored){}

        AppPrefs mPrefs = AppPrefs.getInstance(context);
        if(mPrefs.isVibrationOn()) {
            Vibrator  vibs = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrate for 100 milliseconds
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 (O) a one-shot VibrationEffect at the default amplitude is used; the
                // else branch uses the older duration-only overload.
                vibs.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibs.vibrate(100);
            }
        }

    }

    /**
     * Each sending case passes the clicked view's own id, which is also its irCodes key.
     * numpad_buttton is the only case that sends nothing and instead toggles which panel is
     * visible; ids without a case do nothing.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.power:
                sendKeyWithFeedback(R.id.power);
                break;
            case R.id.power_off:
                sendKeyWithFeedback(R.id.power_off);
                break;
            case R.id.voldown:
                sendKeyWithFeedback(R.id.voldown);
                break;
            case R.id.volup:
                sendKeyWithFeedback(R.id.volup);
                break;
            case R.id.chanel_up:
                sendKeyWithFeedback(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                sendKeyWithFeedback(R.id.chanel_down);
                break;
            case R.id.mute:
                sendKeyWithFeedback(R.id.mute);
                break;
            case R.id.btn_av:
                sendKeyWithFeedback(R.id.btn_av);
                break;
            case R.id.index:
                sendKeyWithFeedback(R.id.index);
                break;
            case R.id.btn_one:
                sendKeyWithFeedback(R.id.btn_one);
                break;
            case R.id.btn_two:
                sendKeyWithFeedback(R.id.btn_two);
                break;
            case R.id.btn_three:
                sendKeyWithFeedback(R.id.btn_three);
                break;
            case R.id.btn_four:
                sendKeyWithFeedback(R.id.btn_four);
                break;
            case R.id.btn_five:
                sendKeyWithFeedback(R.id.btn_five);
                break;
            case R.id.btn_six:
                sendKeyWithFeedback(R.id.btn_six);
                break;
            case R.id.btn_seven:
                sendKeyWithFeedback(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                sendKeyWithFeedback(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                sendKeyWithFeedback(R.id.btn_nine);
                break;
            case R.id.button_up:
                sendKeyWithFeedback(R.id.button_up);
                break;
            case R.id.button_left:
                sendKeyWithFeedback(R.id.button_left);
                break;
            case R.id.button_right:
                sendKeyWithFeedback(R.id.button_right);
                break;
            case R.id.button_down:
                sendKeyWithFeedback(R.id.button_down);
                break;
            case R.id.button_ok:
                sendKeyWithFeedback(R.id.button_ok);
                break;
            case R.id.menu:
                sendKeyWithFeedback(R.id.menu);
                break;
            case R.id.chanel_list:
                sendKeyWithFeedback(R.id.chanel_list);
                break;
            case R.id.btn_zero:
                sendKeyWithFeedback(R.id.btn_zero);
                break;
            case R.id.r_buttton:
                sendKeyWithFeedback(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                sendKeyWithFeedback(R.id.g_buttton);
                break;
            case R.id.numpad_buttton:

                // isShown is true only if the view and all its ancestors are visible, so the
                // toggle follows what is on screen, not just this view's own visibility flag.
                if(buttonsLayoutUpDown.isShown()) {

                    buttonsLayoutUpDown.setVisibility(View.GONE);

                    // Animation errors are ignored so the visibility swap still completes.
                    // startAnimation plays at once, while setAnimation only attaches the animation
                    // to the view.
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);

                    } catch (Exception ignored) {

                    }
                    // Set after the animation calls so the number pad appears even if they threw.
                    numbersLayout.setVisibility(View.VISIBLE);

                }else{
                    // Reverse swap: direction pad shown, number pad hidden, with the fade-in and
                    // fade-out roles exchanged.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);

                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);

                    } catch (Exception ignored) {

                    }
                }

                break;
            case R.id.y_buttton:
                sendKeyWithFeedback(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                sendKeyWithFeedback(R.id.b_buttton);
                break;

        }
    }

}
