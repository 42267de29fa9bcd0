/*
 * Shows a television remote-control screen as a fragment and sends an infrared code when one of
 * its buttons is tapped. On first inflation each button is looked up and registered with the
 * fragment as its click listener. A table is filled that maps each button id except the panel
 * toggle to a code, converted once from Pronto hex into a comma-separated decimal list of carrier
 * frequency and pulse durations. A tap runs onClick, then onButtonPressed, then sendCode, which
 * parses that list back into numbers and hands them to the IR emitter; a short vibration follows
 * when the app preference allows it. Without an emitter an error dialog is shown, throttled by a
 * flag that a delayed task clears one second later, and one button instead swaps the arrow-key
 * panel for the number panel.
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
 * One onClick handles every button, and the inflated view plus the code table live in fields so
 * they survive repeated onCreateView calls.
 */
public class HaierRemoteFragment19 extends Fragment implements View.OnClickListener{
    /**
     * Assigned in onCreateView after initViews; sendCode asks it on every press whether an emitter
     * exists before transmitting.
     */
    IrEmitter irTransmitter;
    Context appContext;
    /**
     * Created in initViews and shown by sendCode both when no emitter is present and when sending
     * throws.
     */
    ExitDialog errorHelper;
    ImageView voldown,volup,chanel_up,chanel_down,power,mute,btn_av,chanel_list,index;
    ImageView btn_one,btn_two,r_buttton,g_buttton,y_buttton,b_buttton,menu,numpad_buttton;
    RelativeLayout buttons_layout_up_down,numbers_layout;
    ImageView button_up,button_left,button_ok,button_right,button_down;
    ImageView btn_three,btn_four,btn_five,btn_six,btn_seven,btn_eight,btn_nine,btn_zero;
    View rootView;
    /**
     * Raw SparseArray keyed by button view id, holding the comma-separated pulse string for that
     * button, so lookups return Object and are turned back into text with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Gate for the no-emitter dialog: set when the dialog is shown and reset by a task posted one
     * second later.
     */
    boolean toastShown=false;
    LinearLayout topLayout;

    /**
     * Must run only after rootView is inflated, because every findViewById reads it; onCreateView
     * calls it once, right after inflation. The ids looked up here are also the irCodes keys and
     * the onClick cases, so adding a button means touching all three places.
     */
    private void initViews(){
        errorHelper=new ExitDialog(getActivity());
        power=rootView.findViewById(R.id.power);
        voldown=rootView.findViewById(R.id.voldown);
        volup=rootView.findViewById(R.id.volup);
        chanel_up=rootView.findViewById(R.id.chanel_up);
        chanel_down=rootView.findViewById(R.id.chanel_down);
        mute=rootView.findViewById(R.id.mute);
        btn_av=rootView.findViewById(R.id.btn_av);
        chanel_list=rootView.findViewById(R.id.chanel_list);
        index=rootView.findViewById(R.id.index);
        btn_one=rootView.findViewById(R.id.btn_one);
        btn_two=rootView.findViewById(R.id.btn_two);
        btn_three=rootView.findViewById(R.id.btn_three);
        btn_four=rootView.findViewById(R.id.btn_four);
        btn_five=rootView.findViewById(R.id.btn_five);
        btn_six=rootView.findViewById(R.id.btn_six);
        btn_seven=rootView.findViewById(R.id.btn_seven);
        btn_eight=rootView.findViewById(R.id.btn_eight);
        btn_nine=rootView.findViewById(R.id.btn_nine);
        btn_zero=rootView.findViewById(R.id.btn_zero);
        topLayout=rootView.findViewById(R.id.top_layout);
        buttons_layout_up_down=rootView.findViewById(R.id.buttons_layout_up_down);
        numbers_layout=rootView.findViewById(R.id.numbers_layout);
        button_up=rootView.findViewById(R.id.button_up);
        button_left=rootView.findViewById(R.id.button_left);
        button_right=rootView.findViewById(R.id.button_right);
        button_down=rootView.findViewById(R.id.button_down);
        button_ok=rootView.findViewById(R.id.button_ok);
        menu=rootView.findViewById(R.id.menu);
        r_buttton=rootView.findViewById(R.id.r_buttton);
        g_buttton=rootView.findViewById(R.id.g_buttton);
        numpad_buttton=rootView.findViewById(R.id.numpad_buttton);
        y_buttton=rootView.findViewById(R.id.y_buttton);
        b_buttton=rootView.findViewById(R.id.b_buttton);
        // The top strip is hidden for this remote layout, so its buttons are neither looked up nor
        // wired here.
        topLayout.setVisibility(View.GONE);
        // Codes are converted once here, so a press only splits and parses decimals. Keys are view
        // ids, which lets onClick pass the clicked view's id straight through as the lookup key.
        irCodes = new SparseArray();
                irCodes.put(R.id.voldown, (toPulseString("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 0072 001C 020D")));
                irCodes.put(R.id.volup, (toPulseString("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 020D")));
                irCodes.put(R.id.chanel_up, (toPulseString("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 020D")));
                irCodes.put(R.id.chanel_down, (toPulseString("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 020D")));
                irCodes.put(R.id.mute, (toPulseString("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 020D")));
                irCodes.put(R.id.btn_av, (toPulseString("0000 0048 0000 001A 00E4 00E4 001B 0072 001B 0072 001B 0072 001B 0072 001B 0072 001B 0039 001B 0072 001B 0039 001B 0039 001B 0039 001B 0072 001B 0072 001B 0039 001B 0039 001B 0039 001B 0039 001B 0039 001B 0072 001B 0039 001B 0072 001B 0072 001B 0072 001B 0039 001B 0039 001B 020B")));
                irCodes.put(R.id.chanel_list, (toPulseString("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712")));
                irCodes.put(R.id.index, (toPulseString("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 020D")));

                irCodes.put(R.id.btn_one, (toPulseString("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0072 001C 0039 001C 020D")));
                irCodes.put(R.id.btn_two, (toPulseString("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0072 001C 020D")));
                irCodes.put(R.id.btn_three, (toPulseString("0000 0048 0000 001A 00E4 00E4 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 020D")));
                irCodes.put(R.id.btn_four, (toPulseString("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 0072 001C 0072 001C 020D")));
                irCodes.put(R.id.btn_five, (toPulseString("0000 0048 0000 001A 00E4 00E4 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 0072 001C 0039 001C 020D")));
                irCodes.put(R.id.btn_six, (toPulseString("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 0039 001C 0072 001C 020D")));
                irCodes.put(R.id.btn_seven, (toPulseString("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 020D")));
                irCodes.put(R.id.btn_eight, (toPulseString("0000 0048 0000 001A 00E4 00E4 001B 0072 001B 0072 001B 0072 001B 0072 001B 0039 001B 0039 001B 0072 001B 0072 001B 0072 001B 0039 001B 0039 001B 0039 001B 0039 001B 0039 001B 0039 001B 0039 001B 0072 001B 0072 001B 0039 001B 0039 001B 0039 001B 0072 001B 0072 001B 0072 001B 020B")));
                irCodes.put(R.id.btn_nine, (toPulseString("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 020D")));
                irCodes.put(R.id.btn_zero, (toPulseString("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0072 001C 0072 001C 020D")));
                irCodes.put(R.id.power, (toPulseString("0000 0048 0022 0002 0204 0101 001F 0061 001F 0061 001F 0061 001F 001F 001F 0061 001F 0061 001F 0061 001F 001F 001F 001F 001F 001F 001F 001F 001F 0061 001F 001F 001F 001F 001F 001F 001F 0061 001F 0061 001F 0061 001F 0061 001F 0061 001F 001F 001F 001F 001F 001F 001F 001F 001F 001F 001F 001F 001F 001F 001F 001F 001F 0061 001F 0061 001F 0061 001F 0061 001F 092F 0204 0080 001F 15BA")));
                irCodes.put(R.id.menu, (toPulseString("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0072 001C 0072 001C 0072 001C 020D")));



        // Each string carries its own carrier word in its header, so entries with different
        // headers convert to different frequencies with no change in sendCode.
        irCodes.put(R.id.r_buttton, (toPulseString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42")));
        irCodes.put(R.id.g_buttton, (toPulseString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43")));
        irCodes.put(R.id.y_buttton, (toPulseString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42")));
        irCodes.put(R.id.b_buttton, (toPulseString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42")));

                irCodes.put(R.id.button_up, (toPulseString("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 020D")));
                irCodes.put(R.id.button_left, (toPulseString("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0072 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0039 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0072 001C 020D")));
                irCodes.put(R.id.button_right, (toPulseString("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0072 001C 0039 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0039 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 020D")));
                irCodes.put(R.id.button_down, (toPulseString("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0072 001C 020D")));
                irCodes.put(R.id.button_ok, (toPulseString("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0039 001C 0072 001C 0072 001C 020D")));

        // Only views registered here ever reach onClick; a button with a code in irCodes but no
        // listener would never send.
        power.setOnClickListener(HaierRemoteFragment19.this);
        voldown.setOnClickListener(HaierRemoteFragment19.this);
        volup.setOnClickListener(HaierRemoteFragment19.this);
        chanel_up.setOnClickListener(HaierRemoteFragment19.this);
        chanel_down.setOnClickListener(HaierRemoteFragment19.this);
        mute.setOnClickListener(HaierRemoteFragment19.this);
        btn_av.setOnClickListener(HaierRemoteFragment19.this);
        chanel_list.setOnClickListener(HaierRemoteFragment19.this);
        index.setOnClickListener(HaierRemoteFragment19.this);
        btn_one.setOnClickListener(HaierRemoteFragment19.this);
        btn_two.setOnClickListener(HaierRemoteFragment19.this);
        btn_three.setOnClickListener(HaierRemoteFragment19.this);
        btn_four.setOnClickListener(HaierRemoteFragment19.this);
        btn_five.setOnClickListener(HaierRemoteFragment19.this);
        btn_six.setOnClickListener(HaierRemoteFragment19.this);
        btn_seven.setOnClickListener(HaierRemoteFragment19.this);
        btn_eight.setOnClickListener(HaierRemoteFragment19.this);
        btn_nine.setOnClickListener(HaierRemoteFragment19.this);
        btn_zero.setOnClickListener(HaierRemoteFragment19.this);


        button_up.setOnClickListener(HaierRemoteFragment19.this);
        button_left.setOnClickListener(HaierRemoteFragment19.this);
        button_right.setOnClickListener(HaierRemoteFragment19.this);
        button_down.setOnClickListener(HaierRemoteFragment19.this);
        button_ok.setOnClickListener(HaierRemoteFragment19.this);


        menu.setOnClickListener(HaierRemoteFragment19.this);
        r_buttton.setOnClickListener(HaierRemoteFragment19.this);
        g_buttton.setOnClickListener(HaierRemoteFragment19.this);
        // The panel toggle is registered like the others but has no irCodes entry; onClick handles
        // it by swapping panels instead of calling onButtonPressed.
        numpad_buttton.setOnClickListener(HaierRemoteFragment19.this);
        y_buttton.setOnClickListener(HaierRemoteFragment19.this);
        b_buttton.setOnClickListener(HaierRemoteFragment19.this);
    }



    /**
     * Sends the pattern stored under codeID, but only when
     * irTransmitter.hasIrEmitter() returns true. All failures end in the
     * same dialog and toast and are never rethrown.
     */
    private void sendCode(int codeID) {
        // Every failure below, such as a bad lookup, a parse error or an exception from the
        // emitter, ends in the catch blocks, so callers never see an exception from here.
        try {
            if (irTransmitter.hasIrEmitter()) {
                // The stored string ends with a comma, and String.split drops trailing empty
                // strings. For example "41451,241,483," gives ["41451","241","483"]. A missing key
                // makes String.valueOf return "null", which then fails in parseInt.
                String[] pattern = String.valueOf(irCodes.get(codeID)).split(",");
                // One element shorter than pattern, because element 0 is the carrier frequency and
                // only the rest are durations; the loop shifts each index by one to skip it.
                int[] values = new int[pattern.length - 1];
                for (int i = 0; i < values.length; i++) {
                    values[i] = Integer.parseInt(pattern[i + 1]);
                }
                // The frequency and the durations go out in the same order toPulseString produced
                // them; the durations stay unchanged here because scaling already happened at
                // conversion time.
                irTransmitter.transmit(Integer.parseInt(pattern[0]), values);
            }else {
                Log.e("LOG", "not supported options");
                // Presses within one second of the one that opened the dialog do not open it
                // again, although each of those presses still posts its own reset.
                if (!toastShown){
                    toastShown=true;
                    errorHelper.show();
                }
                // A Handler built with no looper argument binds to the calling thread's looper;
                // onClick runs on the main thread, so the reset runs there too and needs no
                // synchronization with the check above.
                Handler handler=new Handler();
                Runnable r=new Runnable() {
                    @Override
                    public void run() {
                        toastShown=false;
                    }
                };
                // Every press in this branch posts a reset, so an earlier press's reset can reopen
                // the gate before a later press's full second has passed.
                handler.postDelayed(r, 1000);
            }
        }catch (NullPointerException e){
                errorHelper.show();
                // The toast is built from appContext, which onCreateView sets; the message text
                // comes from the fragment's resources.
                Toast.makeText(appContext,getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();

        }catch (Exception e){
                // Same outcome as the null case. A string that toPulseString could not convert
                // still contains spaces and no commas, so pattern has one element, values is
                // empty, and parseInt of pattern[0] throws, landing here.
                errorHelper.show();
                Toast.makeText(appContext,getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();

        }
    }
    /**
     * Returns the cached view when one exists, so initViews, the code table and the emitter setup
     * run only on the first call for this fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, so toasts, preferences and the vibrator use the activity the
        // fragment is currently attached to.
        appContext=getActivity();
        if (rootView==null){
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself; attaching here as well would add it twice.
            rootView= inflater.inflate(R.layout.activity_haier_1, container,false);
            initViews();
            ConsumerIrManager mCIR=(ConsumerIrManager) appContext.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created after initViews has wired the listeners; no click can arrive before this
            // method returns, so sendCode always sees it set.
            irTransmitter=IrEmitter.create(appContext);
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int minFreq = range.getMinFrequency();
                        int maxFreq = range.getMaxFrequency();
                    }
                }
            }catch (Exception e){}
        }
        // Returned whether freshly inflated or reused, with all listeners and codes from the first
        // call still in place.
        return rootView;
    }

    /**
     * Convert a Pronto hex code to a decimal string format suitable for
     * use with the ConsumerIR API: the carrier frequency followed by the
     * pulse durations, each followed by a comma. Returns the input
     * unchanged if it cannot be parsed.
     */
    protected String toPulseString(String rawIr) {
        // Starts as the input, so the catch block returns the original Pronto text unchanged if
        // any step below throws.
        String pulsestring = rawIr;
        try {
            // Split into array
            List<String> s = new ArrayList<>(Arrays.asList(rawIr.split(" ")));
            // Remove pronto code ident field
            s.remove(0);
            // Extract carrier code
            int freq = Integer.parseInt(s.remove(0), 16);
            // Remove the two burst pair counts
            s.remove(0);
            // Both burst-pair counts are discarded unread, so every remaining word is converted as
            // a duration whatever the counts say, including any repeat section.
            s.remove(0);
            // Convert hex durations to decimal, scaled by the carrier period in microseconds
            int length = s.size();
            // Worked example with carrier word 100: one period is 0.241246*100 = 24.1246
            // microseconds, so a duration word of 10 becomes round(241.246) = 241, and the
            // frequency field becomes (int)(1000000/24.1246) = 41451, truncated rather than
            // rounded.
            for (int i = 0; i < length; i++) {
                // The multiplier is one carrier period, 0.241246 * the carrier word, in
                // microseconds. For example, with carrier word 0x0048 each cycle is about 17.4.
                s.set(i, Integer.toString((int) Math.round(Integer.parseInt(s.get(i), 16) * 0.241246 * freq)));
            }
            // Add frequency field (in Hz)
            s.add(0, Integer.toString((int) (1000000 / (0.241246 * freq))));
            // Convert array back to string
            pulsestring = "";
            // Every item, the last included, is followed by a comma; sendCode depends on split
            // discarding that final empty piece.
            for (String item : s) {
                pulsestring = pulsestring + item + ",";
            }
            return pulsestring;
        } catch (Exception e) {
            // Only a parse failure or an empty input reaches here, since the string-building step
            // does not throw; the unconverted text later fails to parse in sendCode.
            return pulsestring;
        }
    }

    /**
     * Called when a button is pressed.
     */
    public void onButtonPressed(int codeId) {
        // sendCode already catches its own exceptions, so vibration below happens after every
        // press, whether the code was sent, the emitter was missing or sending failed.
        try {
            sendCode(codeId);
        }catch (Exception e){}

        // The preference is read fresh on each press, so toggling vibration elsewhere in the app
        // takes effect on the next tap without recreating this fragment.
        AppPrefs prefs=AppPrefs.getInstance(appContext);
        if (prefs.isVibrationOn()){
            Vibrator v = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
            // API 26 and up takes a VibrationEffect, here a one-shot of 100 ms at default
            // amplitude; older releases only offer the plain duration call below.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each IR case passes the clicked view's own id on, which is also its irCodes key; an id
        // with a listener but no case here does nothing.
        switch (v.getId()){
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

            case R.id.button_ok:
                onButtonPressed(R.id.button_ok);
                break;

            case R.id.button_right:
                onButtonPressed(R.id.button_right);
                break;
            case R.id.button_down:
                onButtonPressed(R.id.button_down);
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
            case R.id.menu:
                onButtonPressed(R.id.menu);
                break;
            // Swaps the arrow-key panel and the number panel so exactly one of them is visible,
            // and fades the incoming one in and the outgoing one out.
            case R.id.numpad_buttton:
                // isShown is true only if this view and all its ancestors are visible, so a hidden
                // parent sends control to the else branch, which shows the arrow panel.
                if (buttons_layout_up_down.isShown()) {
                    buttons_layout_up_down.setVisibility(View.GONE);
                    // If starting the shared animations throws, only the animation is skipped; the
                    // visibility change after this block still happens.
                    try {
                        buttons_layout_up_down.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbers_layout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    }catch (Exception e){}
                    numbers_layout.setVisibility(View.VISIBLE);
                }else{
                    // Visibility is set before animating here, so the fade-in plays on the arrow
                    // panel after it is made visible again.
                    buttons_layout_up_down.setVisibility(View.VISIBLE);
                    numbers_layout.setVisibility(View.GONE);
                    try {
                        buttons_layout_up_down.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbers_layout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    }catch (Exception e){}
                }
                break;


        }
    }
}
