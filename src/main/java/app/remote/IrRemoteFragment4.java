/*
 * Drives an on-screen infrared remote. It inflates a fixed button layout, converts one hard-coded
 * hex code per button into a comma-separated frequency-and-durations string, and stores each
 * string in a map keyed by the button's view id. Each click goes from onClick to onKeyPressed,
 * which calls sendIrCode. That method looks up the string, splits it into a carrier frequency and
 * an int array of durations, and hands both to the IrEmitter; a short vibration follows if the
 * user preference is on. When the device has no emitter, or a lookup or parse fails, an ExitDialog
 * is shown instead, and the numpad button sends nothing but swaps the visible button panel.
 * onCreateView must run before any click, because it sets the context, builds the views and the
 * map, and creates the emitter.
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
 * Registers itself as the click listener of every button in initViews, so all presses arrive at
 * the single onClick switch below.
 */
public class IrRemoteFragment4 extends Fragment implements View.OnClickListener {

    /**
     * Set when the no-emitter dialog is shown and cleared by a delayed task, so a burst of presses
     * on a device without an emitter opens the dialog once rather than on every press.
     */
    boolean busy = false;
    /**
     * Created in initViews with the hosting activity. It is shown from the no-emitter branch and
     * from both catch blocks of sendIrCode.
     */
    ExitDialog errorDialog;
    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView chanelUpButton;
    ImageView chanelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView chanelListButton;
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
    ImageView upButton;
    ImageView leftButton;
    ImageView rightButton;
    ImageView downButton;
    ImageView okButton;
    ImageView menuButton;
    ImageView redButton;
    ImageView greenButton;
    ImageView numpadButton;
    ImageView yellowButton;
    ImageView blueButton;
    /**
     * Swapped by the numpad case in onClick: on each toggle one is set VISIBLE and the other GONE.
     */
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;
    LinearLayout topLayout;
    /**
     * Kept across onCreateView calls, so the layout is inflated and initViews runs only once per
     * fragment instance; later calls return this same view.
     */
    View rootView;
    /**
     * Taken from getActivity() in onCreateView; onKeyPressed and the error toasts use it, so it
     * must be set before any click.
     */
    Context context;
    /**
     * Raw SparseArray from button view id to the string built by buildIrPattern. sendIrCode reads
     * entries through String.valueOf, so an id with no entry yields the text null rather than a
     * null reference.
     */
    SparseArray codeMap;
    /**
     * Created in onCreateView right after initViews. sendIrCode asks it whether hardware is
     * present before every send and then uses it to transmit.
     */
    IrEmitter irTransmitter;

    /**
     * Binds every view, builds codeMap and attaches listeners. rootView must already be inflated,
     * because every lookup goes through it. The map is filled before any listener is attached, so
     * a click never reaches sendIrCode with an empty map.
     */
    private void initViews() {
        errorDialog = new ExitDialog(getActivity());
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

        // Hides the top row before the fragment is first displayed; nothing inside it is looked up
        // or given a listener in this method.
        topLayout.setVisibility(View.GONE);

        // Each entry below pairs a hex string with the view id of its button. buildIrPattern
        // converts each string once, here, so a click only splits and parses the stored result.
        codeMap = new SparseArray();
        String volDown = "0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79";
        codeMap.put(R.id.voldown, buildIrPattern(volDown));

        String VolUp = "0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79";
        codeMap.put(R.id.volup, buildIrPattern(VolUp));

        String ch_Up = "0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79";
        codeMap.put(R.id.chanel_up, buildIrPattern(ch_Up));

        String chDown = "0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79";
        codeMap.put(R.id.chanel_down, buildIrPattern(chDown));

        String mute = "0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79";
        codeMap.put(R.id.mute, buildIrPattern(mute));

        String av = "0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79";
        codeMap.put(R.id.btn_av, buildIrPattern(av));

        // Strings with a different token layout go through the same parser. buildIrPattern always
        // drops the first token, reads the second as the frequency, drops the next two and
        // converts everything after them, whatever those header tokens hold.
        String chList = "0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712";
        codeMap.put(R.id.chanel_list, buildIrPattern(chList));

        String index = "0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79";
        codeMap.put(R.id.index, buildIrPattern(index));

        String btnOne = "0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79";
        codeMap.put(R.id.btn_one, buildIrPattern(btnOne));

        String btnTwo = "0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79";
        codeMap.put(R.id.btn_two, buildIrPattern(btnTwo));

        String btnThree = "0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79";
        codeMap.put(R.id.btn_three, buildIrPattern(btnThree));

        String btnFour = "0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79";
        codeMap.put(R.id.btn_four, buildIrPattern(btnFour));

        String btnFive = "0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79";
        codeMap.put(R.id.btn_five, buildIrPattern(btnFive));

        String btnSix = "0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79";
        codeMap.put(R.id.btn_six, buildIrPattern(btnSix));

        String btnSeven = "0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79";
        codeMap.put(R.id.btn_seven, buildIrPattern(btnSeven));

        String btnEight = "0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79";
        codeMap.put(R.id.btn_eight, buildIrPattern(btnEight));

        String btnNine = "0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79";
        codeMap.put(R.id.btn_nine, buildIrPattern(btnNine));

        String btnZero = "0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79";
        codeMap.put(R.id.btn_zero, buildIrPattern(btnZero));

        String power = "0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79";
        codeMap.put(R.id.power, buildIrPattern(power));

        String menu = "0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0664";
        codeMap.put(R.id.menu, buildIrPattern(menu));

        String buttonRed = "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42";
        codeMap.put(R.id.r_buttton, buildIrPattern(buttonRed));

        String buttonGreen = "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43";
        codeMap.put(R.id.g_buttton, buildIrPattern(buttonGreen));

        String buttonYellow = "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42";
        codeMap.put(R.id.y_buttton, buildIrPattern(buttonYellow));

        String buttonBlue = "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42";
        codeMap.put(R.id.b_buttton, buildIrPattern(buttonBlue));

        String upSate = "0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79";
        codeMap.put(R.id.button_up, buildIrPattern(upSate));

        String leftSate = "0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79";
        codeMap.put(R.id.button_left, buildIrPattern(leftSate));

        String rightState = "0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79";
        codeMap.put(R.id.button_right, buildIrPattern(rightState));

        String downState = "0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79";
        codeMap.put(R.id.button_down, buildIrPattern(downState));

        String okState = "0000 006D 0022 0002 0155 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F3 0155 0055 0015 0E3B";
        codeMap.put(R.id.button_ok, buildIrPattern(okState));


        // Every button reports to this fragment's onClick, including the numpad toggle, which has
        // no entry in codeMap.
        powerButton.setOnClickListener(IrRemoteFragment4.this);
        volDownButton.setOnClickListener(IrRemoteFragment4.this);
        volUpButton.setOnClickListener(IrRemoteFragment4.this);
        chanelUpButton.setOnClickListener(IrRemoteFragment4.this);
        chanelDownButton.setOnClickListener(IrRemoteFragment4.this);
        muteButton.setOnClickListener(IrRemoteFragment4.this);
        avButton.setOnClickListener(IrRemoteFragment4.this);
        chanelListButton.setOnClickListener(IrRemoteFragment4.this);
        indexButton.setOnClickListener(IrRemoteFragment4.this);
        oneButton.setOnClickListener(IrRemoteFragment4.this);
        twoButton.setOnClickListener(IrRemoteFragment4.this);
        threeButton.setOnClickListener(IrRemoteFragment4.this);
        fourButton.setOnClickListener(IrRemoteFragment4.this);
        fiveButton.setOnClickListener(IrRemoteFragment4.this);
        sixButton.setOnClickListener(IrRemoteFragment4.this);
        sevenButton.setOnClickListener(IrRemoteFragment4.this);
        eightButton.setOnClickListener(IrRemoteFragment4.this);
        nineButton.setOnClickListener(IrRemoteFragment4.this);
        zeroButton.setOnClickListener(IrRemoteFragment4.this);

        upButton.setOnClickListener(IrRemoteFragment4.this);
        leftButton.setOnClickListener(IrRemoteFragment4.this);
        rightButton.setOnClickListener(IrRemoteFragment4.this);
        downButton.setOnClickListener(IrRemoteFragment4.this);
        okButton.setOnClickListener(IrRemoteFragment4.this);

        menuButton.setOnClickListener(IrRemoteFragment4.this);
        redButton.setOnClickListener(IrRemoteFragment4.this);
        greenButton.setOnClickListener(IrRemoteFragment4.this);
        numpadButton.setOnClickListener(IrRemoteFragment4.this);
        yellowButton.setOnClickListener(IrRemoteFragment4.this);
        blueButton.setOnClickListener(IrRemoteFragment4.this);
    }

    /**
     * Looks up the prepared string for a view id, splits it on commas into a frequency and a
     * duration array, and transmits them. String.split drops the trailing empty piece left by
     * buildIrPattern's final comma, so the array length equals the number of durations. For
     * example, "41451,260,520," splits into three pieces, giving frequency 41451 and durations
     * {260, 520}.
     */
    private void sendIrCode(int code) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // An id absent from codeMap gives the text null. A string that buildIrPattern
                // could not convert has no commas, so its single piece, spaces included, is parsed
                // as the frequency. Both fail Integer.parseInt below and land in the generic
                // catch.
                String patern = String.valueOf(codeMap.get(code));

                String frequency = patern.split(",")[0];
                int codePraterns[] = new int[patern.split(",").length - 1];
                for (int i = 0; i < codePraterns.length; i++) {
                    codePraterns[i] = Integer.parseInt(patern.split(",")[i + 1]);
                }

                // The frequency is parsed only after the duration loop, but transmit is still
                // reached only if every piece parsed.
                int freq = Integer.parseInt(frequency);
                irTransmitter.transmit(freq, codePraterns);
            } else {
                Log.e("LOG", "not supported options");
                // Only the first press in a burst shows the dialog; while busy is true, further
                // presses skip the show.
                if (!busy) {
                    busy = true;
                    errorDialog.show();
                }

                // A new delayed reset is posted on every press in this branch, even when busy is
                // already set. Each reset clears busy 1000 ms after its own press, so the dialog
                // can show again one second after the press that opened it. The no-argument
                // Handler posts to the looper of the calling thread, which here is the click
                // thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        busy = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException exc) {
            // A null dereference anywhere in the send path shows the dialog plus a long toast;
            // busy is neither checked nor changed here.
            errorDialog.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Parse failures and any other exception get the same dialog and toast as the null
            // case, and busy is again left untouched.
            errorDialog.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the view only while rootView is still null, so re-creating the fragment's view reuses
     * the bound buttons and the built map. context is refreshed on every call, before anything
     * reads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created once together with the view; sendIrCode relies on this same instance for
            // both the hardware check and the transmit call.
            irTransmitter = IrEmitter.create(context);
            // The emitter and its carrier frequency ranges are queried inside a try with an empty
            // catch, so a failing query never stops the view from being returned.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange freq : freqs) {
                        freq.getMinFrequency();
                        freq.getMaxFrequency();
                    }
                }
            } catch (Exception ex) {
            }
        }
        return rootView;
    }


    // Converts a hex IR code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed
    protected String buildIrPattern(String sFreqHex) {
        // Starts as the input, so every failure path returns the input untouched; it is cleared
        // only after every token has parsed.
        String sResult = sFreqHex;
        try {
            // Fixed factor applied only to the frequency token, in the expression that forms the
            // first output field.
            double dMsPerCount = 0.241246;

            // Copied into an ArrayList because the list from Arrays.asList alone is fixed-size and
            // would reject the remove and add calls below. Tokens are split on single spaces, so a
            // double space produces an empty token, which fails parseInt and returns the input
            // unchanged. Input with fewer than four tokens makes remove(0) throw, with the same
            // result.
            List<String> lstFreqRgawHex = new ArrayList<String>(Arrays.asList(sFreqHex.split(" ")));
            // Remove 0000
            lstFreqRgawHex.remove(0);

            // Get Freq
            String sFreq;
            sFreq = lstFreqRgawHex.remove(0);
            int nFreqVal;
            // Read as hex: a token of 0064 gives 100.
            nFreqVal = Integer.parseInt(sFreq, 16);

            // The two tokens after the frequency are dropped without being read, so every token
            // left in the list is treated as a duration.
            lstFreqRgawHex.remove(0);
            lstFreqRgawHex.remove(0);

            // Each remaining token is parsed as hex and multiplied by 26; for example, 000A
            // becomes 10 * 26 = 260. The list is edited in place with set, so positions keep their
            // order.
            for (int i = 0; i < lstFreqRgawHex.size(); i++) {
                String sValHex = lstFreqRgawHex.get(i);
                Integer nVal = Integer.parseInt(sValHex, 16);
                nVal = nVal * 26;
                lstFreqRgawHex.set(i, Integer.toString(nVal));
            }
            // Inserted at the front only after the loop, so the frequency is not scaled by 26. A
            // token of 0064 gives (int)(1000000 / (100 * 0.241246)) = (int)(1000000 / 24.1246) =
            // 41451. A token of 0000 divides by 0.0 in double arithmetic, which yields Infinity
            // and casts to Integer.MAX_VALUE instead of throwing.
            lstFreqRgawHex.add(0, Integer.toString((int) (1000000 / (nFreqVal * dMsPerCount))));
            sResult = "";

            // Build result
            for (String sPart : lstFreqRgawHex) {
                // Every part, the last included, gets a trailing comma; sendIrCode depends on
                // split discarding that final empty piece.
                sResult += (sPart + ",");
            }
        } catch (Exception e) {
        }
        return sResult;
    }

    /**
     * Sends the code for a view id, then vibrates for 100 ms when the vibration preference is on.
     * The vibration runs whether or not the send worked, because sendIrCode handles its own
     * failures and this try swallows anything else.
     */
    public void onKeyPressed(int i) {

        try {
            IrRemoteFragment4.this.sendIrCode(i);
        } catch (Exception e) {
        }

        // Vibrate
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            // Needs the context set by onCreateView; the vibrator service is fetched again on
            // every press.
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26, so older devices fall back to the call that
            // takes a plain duration in milliseconds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }

    /**
     * Every id that has a map entry is forwarded unchanged to onKeyPressed; an id that matches no
     * case does nothing.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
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
            // Sends no IR code and only swaps which panel is visible. isShown is false if the
            // panel or any ancestor is not visible, so a hidden parent sends the toggle into the
            // else branch.
            case R.id.numpad_buttton:
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The animations come from static fields of another class. The try keeps a
                        // failure there from stopping the swap, and numbersLayout is made visible
                        // afterwards either way.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ex) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Both visibilities are set before the animations run, so the swap holds even
                    // if the animation lines throw.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ex) {
                    }
                }
                break;


            // Sends its code like the keys above; the menu string goes through the same
            // fixed-layout parse in buildIrPattern.
            case R.id.menu:
                onKeyPressed(R.id.menu);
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


            // The four color keys each forward their own view id, which is also the key their code
            // was stored under in initViews.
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

        }


    }


}
