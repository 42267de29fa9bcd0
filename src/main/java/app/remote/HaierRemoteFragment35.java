/*
 * Drives a TV remote screen: it inflates a button layout, builds a table from each button's view
 * id to an IR pattern, and sends that pattern through an IrEmitter when the button is clicked.
 * Patterns are written in Pronto hex and converted once, in initViews, by encodeIrPattern into a
 * comma-separated string whose first field is a carrier frequency and whose other fields are
 * durations; sendIrCode splits that string back into numbers at send time. A click flows from
 * onClick to onButtonPressed to sendIrCode, then to an optional vibration. onCreateView must run
 * first, because it inflates rootView, fills the table and creates irBlaster; the numpad button
 * swaps two layouts instead of transmitting.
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
 * Registers itself as the one click listener for every button, so all dispatch happens in onClick
 * by view id.
 */
public class HaierRemoteFragment35 extends Fragment implements View.OnClickListener {
    /**
     * Inflated once and then reused: onCreateView skips inflation and table building when this is
     * already set, so a recreated fragment view gets back the same object.
     */
    View rootView;
    /**
     * Refreshed from getContext() on every onCreateView; toasts, system services and preferences
     * all go through it, so it is null until the first onCreateView.
     */
    Context context;

    ImageView powerButton;
    ImageView upButton;
    ImageView leftButton;
    ImageView rightButton;
    ImageView downButton;
    ImageView okButton;
    ImageView volUpButton;
    ImageView volDownButton;
    ImageView chanelUpButton;
    ImageView chanelDownButton;
    ImageView muteButton;
    /**
     * Hidden in initViews and not shown again anywhere in this class.
     */
    LinearLayout topLayout;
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
    /**
     * upDownLayout and numbersLayout are swapped by the numpad button, and onClick treats
     * whichever one is not shown as the one to reveal.
     */
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;
    ImageView menuButton;
    ImageView redButton;
    ImageView greenButton;
    ImageView numpadButton;
    ImageView yellowButton;
    ImageView blueButton;

    /**
     * Raw SparseArray keyed by view id; each value is the String returned by encodeIrPattern. The
     * numpad toggle has no entry and is never looked up, because onClick does not forward it.
     */
    SparseArray irCodes;
    ExitDialog errorNotifier;
    /**
     * Set when the no-emitter dialog is shown and cleared by a delayed task, so quick repeated
     * presses do not stack dialogs.
     */
    boolean inCooldown = false;
    /**
     * Created in onCreateView after initViews; if it were still null when sendIrCode runs, the
     * call would end in that method's NullPointerException branch.
     */
    IrEmitter irBlaster;

    /**
     * Must run after rootView is inflated, because every lookup goes through
     * rootView.findViewById; an id missing from the layout would leave a field null and throw at
     * its setOnClickListener call.
     */
    private void initViews(){
        // Bound to the hosting activity, which is attached while onCreateView calls this method.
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
        topLayout.setVisibility(View.GONE);
        
        // Every Pronto string is converted here, once per inflated view. A malformed code
        // therefore goes unnoticed until its button is pressed: encodeIrPattern hands back the raw
        // text, and sendIrCode then fails to parse it.
        irCodes = new SparseArray();
        // Worked example for this entry: the frequency word 006D is 109, giving (int)(1000000 /
        // (109 × 0.241246)) = 38028. After the counts 0022 and 0002 are dropped, the pair 0155
        // 00AB becomes 341×26 = 8866 and 171×26 = 4446, so the stored string begins
        // "38028,8866,4446,546,546,".
        irCodes.put( R.id.voldown,encodeIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E3F"));
        irCodes.put( R.id.volup,encodeIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put( R.id.chanel_up,encodeIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irCodes.put( R.id.chanel_down,encodeIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E3F"));
        irCodes.put( R.id.mute,encodeIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put( R.id.btn_av,encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0055 0015 0E44"));
        // Unlike its neighbours, this code has frequency word 006C, which gives 38380, and a zero
        // first count; encodeIrPattern ignores both counts, so it is converted the same way.
        irCodes.put( R.id.chanel_list,encodeIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put( R.id.index,encodeIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put( R.id.btn_one,encodeIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put( R.id.btn_two,encodeIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irCodes.put( R.id.btn_three,encodeIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irCodes.put( R.id.btn_four,encodeIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put( R.id.btn_five,encodeIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E3F"));
        irCodes.put( R.id.btn_six,encodeIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irCodes.put( R.id.btn_seven,encodeIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put( R.id.btn_eight,encodeIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E3F"));
        irCodes.put( R.id.btn_nine,encodeIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irCodes.put( R.id.btn_zero,encodeIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E3F"));
        irCodes.put( R.id.power,encodeIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irCodes.put( R.id.menu,encodeIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EA 0155 0055 0015 0E3F"));
        // The four colour-key codes are shorter and use only the words 0022 and 0044, which become
        // 884 and 1768; their 006D word gives the same 38028 carrier as the other keys.
        irCodes.put( R.id.r_buttton,encodeIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put( R.id.g_buttton,encodeIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0044 0A40"));
        irCodes.put( R.id.y_buttton,encodeIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0044 0044 0A40"));
        irCodes.put( R.id.b_buttton,encodeIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0044 0022 0022 0A40"));
        irCodes.put( R.id.button_up,encodeIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irCodes.put(R.id.button_left,encodeIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.id.button_right,encodeIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irCodes.put(R.id.button_down,encodeIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E3F"));
        irCodes.put(R.id.button_ok,encodeIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0056 0015 0E40"));

        // Every button, numpadButton included even though it has no IR entry, shares this fragment
        // as its listener; onClick decides per id whether to transmit or to toggle layouts.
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
     * Looks up the encoded string for the view id and rebuilds the carrier and duration array.
     * String.valueOf turns a missing entry into "null", which fails Integer.parseInt and lands in
     * the generic catch, so an unmapped id shows the dialog and a toast instead of crashing.
     */
    private void sendIrCode(int id){
        try {
            if (irBlaster.hasIrEmitter()) {
                String pattern = String.valueOf(irCodes.get(id));
                // String.split drops trailing empty strings, so the trailing comma left by
                // encodeIrPattern adds no empty field: "38028,8866,4446," splits into three items,
                // pString[0] is the carrier and p gets the two durations.
                String[] pString = pattern.split(",");
                int[] p = new int[(pString.length-1)];
                for(int i = 0; i < p.length; i++)
                    p[i] = Integer.parseInt(pString[i+1]);
                irBlaster.transmit(Integer.parseInt(pString[0]),p);
            } else {
                // Reached when the device reports no IR emitter; nothing is transmitted on this
                // path.
                Log.e("LOG", "not supported options");
                // show the notice at most once per second
                if(inCooldown == false){
                    inCooldown = true;
                    errorNotifier.show();
                }

                // Each press posts its own reset for one second later, so an earlier press's timer
                // can clear the flag before a later one's second is up. The Handler binds to the
                // calling thread's looper, and that thread is the UI thread running onClick.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inCooldown=false;
                    }
                }, 1000);

            }
        }catch (NullPointerException e){
            // Both catch branches behave alike: they show the dialog and a long toast. Any failure
            // in lookup, parsing or transmit ends here and does not propagate to onButtonPressed.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),
                    Toast.LENGTH_LONG).show();
        }catch (Exception e){
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),
                    Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Stores the context on every call. Only on the first call does it inflate the layout, build
     * the buttons and code table through initViews, and create irBlaster; later calls return the
     * cached view untouched. Exceptions while probing the emitter are swallowed so the screen
     * still appears.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getContext();
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created after initViews. Clicks cannot reach sendIrCode before this line, because
            // the view has not yet been returned for display.
            irBlaster = IrEmitter.create(context);
            try {
                boolean b = irBlaster.hasIrEmitter();
                if (irBlaster.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irBlaster.getCarrierFrequencies()) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return rootView;
    }

    // converts a Pronto hex code to "frequency,duration,duration,...,"
    protected String encodeIrPattern(String irCodes) {

        // The parameter shadows the irCodes field, so every use of irCodes in this method means
        // the input string, which is later reused to accumulate the output. If a word is not valid
        // hex, the exception is caught before that reuse and the original Pronto text comes back
        // unchanged.
        try {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // remove would throw.
            final List<String> params = new ArrayList(Arrays.asList(irCodes.split(" ")));
            // Drops the leading format word without checking its value.
            params.remove(0);
            // The second word is the Pronto frequency word, kept as an integer (006D gives 109)
            // for the carrier calculation below.
            final int frequency = Integer.parseInt(params.remove(0), 16);
            // drop the two burst pair counts
            params.remove(0);
            params.remove(0);
            // Every remaining word, from both sequences, is scaled by a fixed 26 whatever the
            // frequency word is: 0015 becomes 546 and 0040 becomes 1664.
            for (int i = 0; i < params.size(); i++) {
                params.set(i, Integer.toString(Integer.parseInt(params.get(i), 16) * 26 ));
            }


            // Pronto frequency formula: the carrier is 1000000 divided by (word × 0.241246),
            // truncated by the int cast, so 109 gives 38028 and 108 gives 38380. A frequency word
            // of zero makes the double division infinite, and the cast then yields
            // Integer.MAX_VALUE instead of throwing.
            final int oneBurst = (int) (1000000.0 / (frequency * 0.241246));
            // Prepended so that sendIrCode can take field 0 as the carrier and the rest as
            // durations.
            params.add(0, Integer.toString(oneBurst));
            // Builds the result with a comma after every item, the last one included; sendIrCode
            // depends on split discarding the final empty field that this leaves.
            irCodes = "";
            for (String item : params) {
                irCodes += item + ",";
            }
            return irCodes;
        } catch (Exception e) {

        }
        return irCodes;
    }

    /**
     * The vibration runs after sendIrCode returns, whether or not a code was sent, as long as the
     * preference is on.
     */
    public void onButtonPressed( int id) {
        try {
            sendIrCode(id);
        }catch (Exception e){

        }
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists from API 26; older devices use the duration-only call with
            // the same 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each transmit case forwards its own view id, which is also its key in irCodes. Adding a
        // button takes a layout id, an irCodes entry, a listener in initViews and a case here.
        switch (v.getId()) {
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
            case R.id.numpad_buttton:
                // isShown also requires every ancestor to be visible, so if the whole screen were
                // hidden the else branch would run and show upDownLayout.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The animations come from static fields on another screen class. Any
                        // exception from them is ignored, so the visibility swap still completes.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        // startAnimation begins immediately, whereas setAnimation only attaches
                        // the animation, which then plays according to its own start time.
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);


                } else {
                    // Here both visibilities are set before the animations, while the other branch
                    // hides upDownLayout first and shows numbersLayout last; either way exactly
                    // one of the two ends up visible.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }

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
            // menu is the last mapped key; an id with no case here falls through the switch and
            // does nothing.
            case R.id.menu:
                onButtonPressed(R.id.menu);
                break;
        }
    }
}
