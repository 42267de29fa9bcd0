/*
 * Shows a TV remote screen and sends infrared key codes when its buttons are tapped. The first
 * time the view is built, initViews binds each button and registers the fragment as their click
 * listener. It also fills a table that maps each button's view id to a comma-separated
 * frequency-and-durations string, which buildIrFrames makes from a space-separated hex code. A tap
 * goes through onClick to pressRemoteKey. That calls sendIrCode, which parses the string into a
 * carrier frequency and an int array for the IrEmitter, then vibrates if the user preference
 * allows it. The numpad button alone sends nothing; it swaps the direction-pad layout and the
 * number layout, and send errors are reported through an ExitDialog and a toast rather than
 * thrown.
 */
package app.remote;

import android.content.Context;
import android.hardware.ConsumerIrManager;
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
 * The fragment is the click listener of every button it binds, so a single onClick switch routes
 * all taps. It keeps its inflated view and code table across onCreateView calls.
 */
@SuppressWarnings("all")
public class HaierRemoteFragment18 extends Fragment implements View.OnClickListener {
    /**
     * Button views looked up from rootView in initViews. All but numpadButton have a matching
     * entry in irCodes under the same view id.
     */
    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton, avButton,chanelListButton;
    ImageView oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, zeroButton;
    ImageView menuButton, indexButton, okButton;
    ImageView upButton, leftButton, rightButton, downButton;
    ImageView redButton,greenButton,yellowButton,blueButton,numpadButton;
    /**
     * topLayout is hidden in initViews. The numpad button toggles upDownLayout and numbersLayout,
     * setting one visible and the other gone.
     */
    LinearLayout  topLayout;
    RelativeLayout numbersLayout,upDownLayout;

    /**
     * Created in onCreateView after initViews, so it stays null until the first view is built.
     * sendIrCode checks it for an emitter before each send.
     */
    IrEmitter irTransmitter;
    /**
     * Maps a button's view id to the string buildIrFrames returns: frequency first, then
     * durations, each followed by a comma. It is a raw SparseArray, so values come back as Object
     * and sendIrCode turns them into text with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Set to the hosting activity on each onCreateView call; used for toasts, the preference
     * lookup and the vibrator service.
     */
    Context context;
    /**
     * Dialog shown when the device has no emitter or a send throws; built in initViews from the
     * hosting activity.
     */
    ExitDialog errorNotifier;
    /**
     * Inflated once. A non-null value makes onCreateView skip inflation and setup, so the
     * listeners and code table are built a single time per fragment instance.
     */
    View rootView;
    /**
     * Set when the no-emitter dialog is shown and cleared by a delayed task posted in sendIrCode.
     */
    boolean sendBlocked = false; //shows the error notice at most once per second




    /**
     * Needs rootView already inflated, since every lookup goes through it; onCreateView calls it
     * right after inflating. Each code string is converted once here rather than per tap, so a tap
     * only splits and parses decimal numbers.
     */
    private void initViews() {
        errorNotifier = new ExitDialog(getActivity());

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

        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        upDownLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);


        upButton = (ImageView) rootView.findViewById(R.id.button_up);
        leftButton = (ImageView) rootView.findViewById(R.id.button_left);
        rightButton = (ImageView) rootView.findViewById(R.id.button_right);
        downButton = (ImageView) rootView.findViewById(R.id.button_down);

        okButton = (ImageView) rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView) rootView.findViewById(R.id.menu);

        redButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // Hidden each time the views are set up; nothing else in this class makes it visible
        // again.
        topLayout.setVisibility(View.GONE);

        // Built from scratch here. Because initViews only runs when rootView was null, this
        // happens once per fragment instance.
        irCodes = new SparseArray();

        // Each put stores the converted form, not the hex text. If buildIrFrames cannot parse a
        // string, it returns it unchanged; the later comma split in sendIrCode then fails to parse
        // and lands in its error handler.
        irCodes.put(R.id.voldown, buildIrFrames("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0155 0056 0015 0E3F"));
        irCodes.put(R.id.volup, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0154 0055 0015 0E3F"));

        irCodes.put(R.id.chanel_up, buildIrFrames("0000 006E 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));
        irCodes.put(R.id.chanel_down, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0154 0056 0015 0E3F"));

        irCodes.put(R.id.mute, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0154 0055 0015 0E3F"));
        irCodes.put(R.id.btn_av, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0615 0154 0055 0015 0E3F"));


        // buildIrFrames drops the third and fourth tokens whatever their values, so this entry,
        // whose header differs from the others, is converted by the same steps.
        irCodes.put(R.id.chanel_list, buildIrFrames("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));

        irCodes.put(R.id.index, buildIrFrames("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0155 0055 0015 0E4C"));


        irCodes.put(R.id.btn_one, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0154 0055 0015 0E3F"));
        irCodes.put(R.id.btn_two, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0154 0056 0015 0E3F"));
        irCodes.put(R.id.btn_three, buildIrFrames("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));
        irCodes.put(R.id.btn_four, buildIrFrames("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));
        irCodes.put(R.id.btn_five, buildIrFrames("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));
        irCodes.put(R.id.btn_six, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0154 0055 0015 0E3F"));
        irCodes.put(R.id.btn_seven, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0154 0055 0015 0E3F"));
        irCodes.put(R.id.btn_eight, buildIrFrames("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));
        irCodes.put(R.id.btn_nine, buildIrFrames("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));
        irCodes.put(R.id.btn_zero, buildIrFrames("0000 006E 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));


        irCodes.put(R.id.power, buildIrFrames("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0154 0056 0015 0E3F"));


        irCodes.put(R.id.menu, buildIrFrames("0000 006E 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));

        irCodes.put(R.id.r_buttton, buildIrFrames("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, buildIrFrames("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, buildIrFrames("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, buildIrFrames("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));


        irCodes.put(R.id.button_up, buildIrFrames("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));
        irCodes.put(R.id.button_left, buildIrFrames("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));
        irCodes.put(R.id.button_right, buildIrFrames("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));
        irCodes.put(R.id.button_down, buildIrFrames("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));
        irCodes.put(R.id.button_ok, buildIrFrames("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));






        // Every bound button routes to onClick. numpadButton is registered too, but onClick
        // handles it by toggling layouts instead of sending.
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
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Sends the stored code for keyCode. The string is split on commas: the first field is the
     * carrier frequency passed to transmit, and the rest become the pattern array, which is one
     * shorter than the field count. The trailing comma from buildIrFrames adds no empty field,
     * because String.split drops trailing empty strings. Example: "41451,260,520," gives three
     * fields and transmits 41451 with {260, 520}.
     */
    private void sendIrCode(int keyCode) {
        try {
            // Checked on each send, so a device without an emitter takes the dialog branch on
            // every tap.
            if (irTransmitter.hasIrEmitter()) {
                // A key with no entry gives null, which String.valueOf turns into the text "null".
                // Parsing that as the frequency throws NumberFormatException, which is caught
                // below.
                String raw = String.valueOf(irCodes.get(keyCode));
                String[] appdataArray = raw.split(",");
                int rawArray[] = new int[appdataArray.length - 1];
                for (int i = 0; i < rawArray.length; i++) {
                    rawArray[i] = Integer.parseInt(appdataArray[i + 1]);
                }
                // The frequency is parsed after the duration loop, so a bad duration field throws
                // before the frequency is read. Either way, nothing is transmitted.
                irTransmitter.transmit(Integer.parseInt(appdataArray[0]), rawArray);
            } else {
                Log.e("LOG", "not supported options");
                // Without an emitter nothing is sent. The dialog opens only while sendBlocked is
                // clear, so rapid taps do not stack dialogs.
                if (!sendBlocked) {
                    sendBlocked = true;
                    errorNotifier.show();
                }
                // Posted on each no-emitter tap; after 1000 ms it clears sendBlocked so a later
                // tap can show the dialog again. The no-argument Handler binds to the calling
                // thread's looper, which is the main thread for click callbacks.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendBlocked = false; //allow show dialog again
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Both catch blocks do the same thing: show the dialog and a long toast with the
            // generic error string. A parse failure of the stored string reaches the second block
            // as NumberFormatException.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, even when the cached view is returned, so context follows the
        // current activity.
        context = getActivity();
        // The inflated view is cached. On later calls the same view, with its listeners and codes,
        // is returned without redoing setup.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs before irTransmitter exists. That works because setup only registers listeners
            // and builds codes, and nothing is sent until a tap.
            initViews();
            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created right after the views are set up, so the emitter wrapper is in place before
            // the returned view reaches the user.
            irTransmitter = IrEmitter.create(context);
            try {
                boolean hasIrEmitter = irTransmitter.hasIrEmitter();
            } catch (Exception e) {
            }

            try {
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int minFreq = range.getMinFrequency();
                        int maxFreq = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        // Returns the same view instance on every call after the first.
        return rootView;
    }

    /**
     * Convert IR Blaster format to raw data and get the frequency.
     *
     * @param irData string with IR
     * @return string with raw data
     */
    protected String buildIrFrames(String irData) {
        // Starts as the input, so any parse failure returns the original text unchanged, since the
        // catch below swallows the exception.
        String returnValue = irData;
        try {
            String[] irSeparated = irData.split(" ");
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and
            // remove would throw UnsupportedOperationException. The catch would hide that and
            // leave the input unconverted.
            List irList = new ArrayList(Arrays.asList(irSeparated));
            // Remove the type value
            irList.remove(0);
            // The second token, read as hex, is the period used for the frequency below; after the
            // first removal it sits at index 0.
            int periodTime = Integer.parseInt((String) irList.remove(0), 16);

            // Remove the two burst pair counts
            irList.remove(0);
            // After these four removals only the duration tokens remain, starting at index 0.
            // Input with fewer than four tokens makes a remove throw, and the input is returned
            // unchanged.
            irList.remove(0);

            // Each remaining hex token is replaced in place with its decimal value times 26; for
            // example 000A becomes 10 * 26 = 260 and 0014 becomes 520. A non-hex token throws, and
            // the input is returned unchanged.
            for (int i = 0; i < irList.size(); i++) {
                int decimalValue
                        = Integer.parseInt(
                        (String) irList.get(i), 16
                );
                irList.set(
                        i, Integer.toString(
                                decimalValue * 26
                        )
                );
            }
// add ir frequency
            irList.add(
                    0, Integer.toString(
                            (int) (1000000 / (periodTime * 0.241246))
                    )
            );
            // The frequency was just inserted at index 0 as 1000000 / (period * 0.241246), cut to
            // int. With period 0x64 = 100, that is 1000000 / 24.1246 = 41451.46, giving 41451. A
            // period of 0 divides as a double and gives Infinity, which the cast turns into
            // Integer.MAX_VALUE.
            returnValue = "";
            // Joins the list with a comma after every element, including the last. For input "0000
            // 0064 0000 0001 000A 0014" the result is "41451,260,520,".
            for (Object a : irList) {
                returnValue = returnValue + (String) a + ",";
            }
        } catch (Exception e) {
        }
        // Returns either the comma-joined decimal form or, after any failure, the original
        // space-separated text; sendIrCode cannot parse the latter and reports an error.
        return returnValue;
    }

    /**
     * Sends first, then vibrates for 100 ms when the vibration preference is on. sendIrCode
     * handles its own errors, so the vibration happens even when nothing was transmitted.
     */
    public void pressRemoteKey(int keyCode) {
        try {
            sendIrCode(keyCode);
        } catch (Exception ignored) {
        }
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists from API 26 (O); older devices use the millisecond overload.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                //deprecated in API 26
                v.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each sending case passes its own view id, which is also its irCodes key. Adding a button
        // therefore needs a layout id, a listener in initViews, an irCodes entry and a case here.
        switch (view.getId()) {
            case R.id.voldown:
                pressRemoteKey(R.id.voldown);
                break;
            case R.id.volup:
                pressRemoteKey(R.id.volup);
                break;

            case R.id.chanel_up:
                pressRemoteKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                pressRemoteKey(R.id.chanel_down);
                break;


            case R.id.mute:
                pressRemoteKey(R.id.mute);
                break;

            case R.id.btn_av:
                pressRemoteKey(R.id.btn_av);
                break;

            case R.id.chanel_list:
                pressRemoteKey(R.id.chanel_list);
                break;

            case R.id.index:
                pressRemoteKey(R.id.index);
                break;

            case R.id.btn_one:
                pressRemoteKey(R.id.btn_one);
                break;
            case R.id.btn_two:
                pressRemoteKey(R.id.btn_two);
                break;
            case R.id.btn_three:
                pressRemoteKey(R.id.btn_three);
                break;
            case R.id.btn_four:
                pressRemoteKey(R.id.btn_four);
                break;
            case R.id.btn_five:
                pressRemoteKey(R.id.btn_five);
                break;
            case R.id.btn_six:
                pressRemoteKey(R.id.btn_six);
                break;
            case R.id.btn_seven:
                pressRemoteKey(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                pressRemoteKey(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                pressRemoteKey(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                pressRemoteKey(R.id.btn_zero);
                break;

            case R.id.power:
                pressRemoteKey(R.id.power);
                break;

            case R.id.menu:
                pressRemoteKey(R.id.menu);
                break;


            case R.id.r_buttton:
                pressRemoteKey(R.id.r_buttton);
                break;

            case R.id.g_buttton:
                pressRemoteKey(R.id.g_buttton);
                break;

            case R.id.y_buttton:
                pressRemoteKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressRemoteKey(R.id.b_buttton);
                break;

            case R.id.numpad_buttton:
                // isShown is true only if the view and all its ancestors are visible, so a hidden
                // parent would send the toggle into the else branch.
                if(upDownLayout.isShown()){
                    upDownLayout.setVisibility(View.GONE);
                    numbersLayout.setVisibility(View.VISIBLE);

                    try {
                        // The fade animations are read as static fields of another class. Any
                        // exception from them is ignored, so the visibility swap above still takes
                        // effect without animation.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                }
                else {
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try {
                        // Reverse of the branch above: the direction layout fades in and the
                        // number layout fades out.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }

                break;






            // Direction and OK keys send like the others. Ids with no case here fall out of the
            // switch and do nothing, since there is no default branch.
            case R.id.button_up:
                pressRemoteKey(R.id.button_up);
                break;
            case R.id.button_left:
                pressRemoteKey(R.id.button_left);
                break;
            case R.id.button_right:
                pressRemoteKey(R.id.button_right);
                break;
            case R.id.button_down:
                pressRemoteKey(R.id.button_down);
                break;
            case R.id.button_ok:
                pressRemoteKey(R.id.button_ok);
                break;
        }
    }
}
