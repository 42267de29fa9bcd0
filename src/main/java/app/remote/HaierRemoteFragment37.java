/*
 * Shows an infrared remote-control screen and sends a fixed IR pattern when one of its buttons is
 * pressed. initViews binds the button views, fills a map from view id to a pattern string made by
 * buildPattern, and makes the fragment the click listener of each bound button. onClick passes an
 * id to onButtonPressed, which hands it to sendIrCode for parsing and transmission and may then
 * vibrate; the numpad button instead swaps two button layouts. onCreateView has to run first,
 * because it inflates and caches the root view, fills the map and creates the emitter that
 * sendIrCode uses.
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
 * The fragment is its own click listener, so every registered button press reaches onClick, which
 * dispatches on the view id.
 */
public class HaierRemoteFragment37 extends Fragment implements View.OnClickListener {
    /**
     * Set from getActivity() on every onCreateView call and used for toasts, preferences and the
     * vibrator service; it is null until the view has been created.
     */
    Context context;
    /**
     * Created in onCreateView after initViews. sendIrCode dereferences it, and a null here ends in
     * that method's NullPointerException handler rather than a crash.
     */
    IrEmitter transmitter;
    /**
     * Maps a view id to the decimal, comma-separated string returned by buildPattern. The keys are
     * the same ids that onClick forwards, so a button whose id has no entry fails its parse in
     * sendIrCode and shows the error path.
     */
    SparseArray irCodes;
    /* Ui references */
    View rootView;
    /**
     * Created in initViews from the hosting activity and shown both when the device has no emitter
     * and when sending fails.
     */
    ExitDialog notifier;
    /**
     * Bound in initViews; the fields are used there only to register the click listener.
     */
    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton,
            avButton, chanelListButton, indexButton, oneButton, twoButton, threeButton, fourButton, fiveButton,
            sixButton, sevenButton, eightButton, nineButton, zeroButton, upButton, leftButton, rightButton,
            downButton, okButton,menuButton,redButton,greenButton,numpadButton,yellowButton,blueButton;
    /**
     * The numpad button toggles these two, and after each toggle exactly one of them is visible.
     */
    RelativeLayout upDownLayout,numbersLayout;
    LinearLayout topLayout;
    /**
     * True while the missing-emitter dialog has been shown within the last second, so repeated
     * presses do not stack dialogs.
     */
    boolean errorShown = false;

    /**
     * Must run after rootView is inflated, because every lookup goes through it; an id absent from
     * the layout leaves its field null, and the later setOnClickListener call on it would throw.
     */
    private void initViews() {

        // Uses getActivity(), so this call needs the fragment to be attached, which holds while
        // onCreateView runs.
        notifier = new ExitDialog(getActivity());


        powerButton = rootView.findViewById(R.id.power);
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

        // Hidden unconditionally, and nothing in this class makes it visible again.
        topLayout.setVisibility(View.GONE);

        // Every pattern is converted once here, so a press only has to split the stored string and
        // parse decimal numbers.
        irCodes = new SparseArray<String>();

        // If buildPattern cannot parse a pattern it stores the hex text unchanged; that only
        // surfaces when the button is pressed, as a parse failure in sendIrCode.
        irCodes.put(R.id.voldown, buildPattern("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0741 00AB 00AB 0015 0040 0015 0E43"));
        irCodes.put(R.id.volup, buildPattern("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0742 00AB 00AB 0015 0040 0015 0E44"));
        irCodes.put(R.id.chanel_up, buildPattern("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0742 00AB 00AB 0015 0040 0015 0E44"));
        irCodes.put(R.id.chanel_down, buildPattern("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0741 00AB 00AB 0015 0040 0015 0E43"));
        irCodes.put(R.id.mute, buildPattern("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0741 00AB 00AB 0015 0040 0015 0E43"));
        irCodes.put(R.id.btn_av, buildPattern("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0741 00AB 00AB 0015 0040 0015 0E43"));
        irCodes.put(R.id.chanel_list, buildPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.index, buildPattern("0000 0067 0000 0011 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 00CC 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 1333"));

        irCodes.put(R.id.btn_one, buildPattern("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0742 00AB 00AB 0015 0040 0015 0E43"));
        irCodes.put(R.id.btn_two, buildPattern("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0741 00AB 00AB 0015 0040 0015 0E43"));
        irCodes.put(R.id.btn_three, buildPattern("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0741 00AB 00AB 0015 0040 0015 0E43"));
        irCodes.put(R.id.btn_four, buildPattern("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0741 00AB 00AB 0015 0040 0015 0E43"));
        irCodes.put(R.id.btn_five, buildPattern("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0741 00AB 00AB 0015 0040 0015 0E43"));
        irCodes.put(R.id.btn_six, buildPattern("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0742 00AB 00AB 0015 0040 0015 0E44"));
        irCodes.put(R.id.btn_seven, buildPattern("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0742 00AB 00AB 0015 0040 0015 0E44"));
        irCodes.put(R.id.btn_eight, buildPattern("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0741 00AB 00AB 0015 0040 0015 0E43"));
        irCodes.put(R.id.btn_nine, buildPattern("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0742 00AB 00AB 0015 0040 0015 0E43"));
        irCodes.put(R.id.btn_zero, buildPattern("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0742 00AA 00AA 0015 0040 0015 0E44"));

        irCodes.put(R.id.power, buildPattern("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0742 00AB 00AB 0015 0040 0015 0E44"));
        irCodes.put(R.id.menu, buildPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325"));
        irCodes.put(R.id.r_buttton, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0055 0015 0E44"));
        irCodes.put(R.id.g_buttton, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0056 0015 0E44"));
        irCodes.put(R.id.y_buttton, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0055 0015 0E44"));
        irCodes.put(R.id.b_buttton, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0056 0015 0E44"));
        irCodes.put(R.id.button_up, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 060C 0156 0055 0015 0E5B"));
        irCodes.put(R.id.button_left, buildPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD"));
        irCodes.put(R.id.button_right, buildPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325"));
        irCodes.put(R.id.button_down, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0607 0155 0055 0015 0E4F"));
        irCodes.put(R.id.button_ok, buildPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD"));


        /* Set up button listeners */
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
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        // The numpad button is registered like the others but has no map entry; onClick treats it
        // as a layout toggle and never sends it to sendIrCode.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);


    }

    /**
     * Rebuilds the carrier frequency and the duration array from the stored string and transmits
     * them. For "41451,507,1544," split returns three parts, because it drops trailing empty
     * strings, so the frequency is 41451 and the buffer is {507, 1544}.
     */
    private void sendIrCode(int buttonId) {
        try {
            // Without an emitter nothing is parsed or sent; the else branch only logs and may show
            // the dialog.
            if (transmitter.hasIrEmitter()) {
                // String.valueOf turns a missing entry into the text "null", which parseInt
                // rejects, so a lookup miss ends in the generic handler below rather than in a
                // null dereference here.
                String irCodeString = String.valueOf(irCodes.get(buttonId));
                String[] irCode = irCodeString.split(",");
                // One slot shorter than the parts, because the first part is the frequency and
                // every later part is a duration.
                int[] buffer = new int[irCode.length - 1];
                for (int i = 0; i < buffer.length; i++) {
                    buffer[i] = Integer.parseInt(irCode[i + 1]);
                }
                transmitter.transmit(Integer.parseInt(irCode[0]), buffer);

            } else {
                Log.e("LOG", "not supported options");
                // The dialog appears only if the flag was clear, so presses inside the reset
                // window add no second dialog.
                if (!errorShown) {
                    errorShown = true;
                    notifier.show();
                }
                // Each call posts its own reset 1000 ms later on a Handler bound to the calling
                // thread's looper; click callbacks run on the main thread, so the reset runs there
                // as well.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        errorShown = false;
                    }
                }, 1000);
            }


        } catch (NullPointerException e) {
            // A null transmitter, a missing map entry or a malformed pattern lands in one of these
            // two handlers, and both show the dialog and a long toast with the same message.
            // Anything thrown inside a handler propagates to onButtonPressed, which discards it.
            notifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            notifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * The root view is inflated only once and kept in a field, so a later call returns the same
     * view, listeners and map instead of rebuilding them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reassigned on each call, even when the cached view is reused, so context follows the
        // current activity.
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs before the emitter is created, which is harmless because no click can arrive
            // until the view has been returned and attached.
            initViews();
            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            transmitter = IrEmitter.create(context);
            // The emitter query is wrapped so that any exception from it is discarded and the view
            // is still returned.
            try {
                transmitter.hasIrEmitter();
                if (transmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] ranges = transmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : ranges) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception ex) {
            }
        }
        // On later calls this is the cached view, already populated and wired.
        return rootView;
    }

    // Converts a hex IR code into a comma-separated carrier frequency followed by pulse durations;
    // on failure before conversion the input is returned unchanged.
    protected String buildPattern(String patternHex) {
        // Holds the input until the whole conversion succeeds, so any parse failure returns the
        // original hex text.
        String pattern = patternHex;
        try {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // the remove calls below would throw UnsupportedOperationException on it.
            List<String> patternParts = new ArrayList<String>(Arrays.asList(patternHex.split(" ")));
            // The first word is dropped without being read.
            patternParts.remove(0);
            // The second word is read as hex and used both to scale every duration and to compute
            // the leading value. If it is zero, the leading value is 1000000 divided by 0.0, which
            // is Infinity in double arithmetic; the int cast turns that into 2147483647, and every
            // duration becomes 0.
            int freq = Integer.parseInt(patternParts.remove(0), 16);
            // Two more words are dropped unread, so the durations start at the fifth word of the
            // input.
            patternParts.remove(0);
            patternParts.remove(0);
            // A word that is not hex makes parseInt throw here, and the catch leaves the original
            // input as the result.
            for (int i = 0; i < patternParts.size(); i++) {
                // Each duration word is multiplied by the carrier period, freq * 0.241246. For
                // example, at 0067, 0015 is 21, which gives 522, and 0040 is 64, which gives 1590.
                patternParts.set(i, Integer.toString((int) Math.round(Integer.parseInt(patternParts.get(i), 16) * freq * 0.241246)));
            }
            // Inserted at index 0 only after the loop, so the loop converts durations alone. The
            // cast truncates this value, while the durations above are rounded.
            patternParts.add(0, Integer.toString((int) (1000000 / (freq * 0.241246))));
            // Cleared only after every word has converted, so a failure never returns a partly
            // built string.
            pattern = "";
            // Every part gets a trailing comma. For example, "0000 0064 0001 0000 0015 0040"
            // becomes "41451,507,1544,".
            for (String s : patternParts) pattern += s + ",";
        } catch (Exception e) {

        }
        // Either the decimal list that ends in a comma or the unchanged input; sendIrCode relies
        // on the first form and fails its parse on the second.
        return pattern;
    }

    /**
     * Sends first and then vibrates. sendIrCode handles its own errors, and anything that still
     * escapes is dropped here, so the vibration runs even when nothing was transmitted.
     */
    public void onButtonPressed(int buttonId) {
        try {
            sendIrCode(buttonId);
        } catch (Exception e) {
        }

        // The preference is read on every press rather than cached in the fragment.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            //     Vibrate for 100 milliseconds
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26 (O); older releases take the millisecond
            // overload instead, and both paths vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }

        }


    }

    @Override
    public void onClick(View view) {
        // Each IR case passes its own id through unchanged. Adding a button therefore needs a map
        // entry and a listener in initViews plus a case here, and ids with no case are ignored.
        switch (view.getId()) {
            case R.id.power:
                onButtonPressed(R.id.power);
                break;
            case R.id.voldown:
                onButtonPressed(R.id.voldown);
                break;
            case R.id.volup:
                onButtonPressed(R.id.volup);
                break;
            case R.id.chanel_up:
                onButtonPressed(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                onButtonPressed(R.id.chanel_down);
                break;
            case R.id.mute:
                onButtonPressed(R.id.mute);
                break;
            case R.id.btn_av:
                onButtonPressed(R.id.btn_av);
                break;
            case R.id.chanel_list:
                onButtonPressed(R.id.chanel_list);
                break;
            case R.id.index:
                onButtonPressed(R.id.index);
                break;
            case R.id.btn_one:
                onButtonPressed(R.id.btn_one);
                break;
            case R.id.btn_two:
                onButtonPressed(R.id.btn_two);
                break;
            case R.id.btn_three:
                onButtonPressed(R.id.btn_three);
                break;
            case R.id.btn_four:
                onButtonPressed(R.id.btn_four);
                break;
            case R.id.btn_five:
                onButtonPressed(R.id.btn_five);
                break;
            case R.id.btn_six:
                onButtonPressed(R.id.btn_six);
                break;
            case R.id.btn_seven:
                onButtonPressed(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                onButtonPressed(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                onButtonPressed(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                onButtonPressed(R.id.btn_zero);
                break;
            case R.id.button_up:
                onButtonPressed(R.id.button_up);
                break;
            case R.id.button_left:
                onButtonPressed(R.id.button_left);
                break;
            case R.id.button_right:
                onButtonPressed(R.id.button_right);
                break;
            case R.id.button_down:
                onButtonPressed(R.id.button_down);
                break;
            case R.id.button_ok:
                onButtonPressed(R.id.button_ok);
                break;
            case R.id.menu:
                onButtonPressed(R.id.menu);
                break;
            case R.id.r_buttton:
                onButtonPressed(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                onButtonPressed(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                onButtonPressed(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                onButtonPressed(R.id.b_buttton);
                break;
            case R.id.numpad_buttton:

                // isShown is true only when the view and all of its ancestors are visible, so the
                // up-down layout counts as hidden whenever a parent is hidden.
                if(upDownLayout.isShown()){
                    // The up-down layout is hidden first, and the number pad becomes visible after
                    // the animation is set up.
                    upDownLayout.setVisibility(View.GONE);
                    // The animations come from static fields of another class; an exception here
                    // is ignored, so the visibility switch still completes without animating.
                    try {

                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        // setAnimation only attaches the animation to the view, while
                        // startAnimation on the other layout starts it at once.
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);

                    }catch (Exception ignored){}

                    // Runs even if the animation step threw.
                    numbersLayout.setVisibility(View.VISIBLE);
                }
                else {
                    // The reverse toggle sets both visibilities before any animation is attached,
                    // so the switch itself never depends on the animation fields.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {

                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);

                    }catch (Exception ignored){}

                }


                // The toggle sends no IR code and triggers no vibration.
                break;



        }
    }
}
