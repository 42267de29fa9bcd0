/*
 * Turns taps on an on-screen TV remote into infrared transmissions. The first time the view is
 * created, the fragment inflates its layout, finds each button, builds a table that maps each
 * button's view id to a comma-separated timing string made by convertPronto, and registers itself
 * as the click listener. A tap goes through onClick, then onKeyPressed, then transmitCode, which
 * splits the stored string back into a carrier frequency and a duration array and passes them to
 * IrEmitter; onKeyPressed then vibrates if AppPrefs allows it. The numpad button sends nothing and
 * only swaps which of two button layouts is visible.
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

public class RemoteControlFragment5 extends Fragment implements View.OnClickListener {
    /**
     * Inflated layout, kept across view re-creation so that initViews and the code table are built
     * only once per fragment instance.
     */
    View rootView;
    /**
     * Button views found in initViews. Every one of them except numpadButton has an entry in
     * codeMap under its own view id.
     */
    ImageView power, volumeDown, volumeUp, channelUp, channelDown, mute, btnAv, channelList, index, btnOne, btnTwo,
            btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero, buttonUp, buttonLeft, buttonRight, buttonDown,
            buttonOk, menu, redButton, greenButton, numpadButton, yellowButton, blueButton;

    /**
     * The two layouts that the numpad button swaps between; onClick keeps exactly one of them
     * visible after each toggle.
     */
    RelativeLayout upDownLayout, numbersLayout;
    LinearLayout topLayout;
    /**
     * Refreshed from getContext() on every onCreateView call and used for toasts, preferences and
     * the vibrator service.
     */
    Context context;

    /**
     * Set in onCreateView. If a send happens before that, transmitCode hits a NullPointerException
     * and falls into its failure branch.
     */
    IrEmitter irTransmitter;

    /**
     * Raw SparseArray keyed by view id. Each value is the String returned by convertPronto, so get
     * returns Object and transmitCode turns it back into text with String.valueOf.
     */
    SparseArray codeMap;
    /**
     * Set when the "no emitter" dialog is shown and cleared by a delayed task 1000 ms later, so
     * repeated taps in that window do not show the dialog again.
     */
    boolean sendLocked = false;
    /**
     * Dialog helper shown whenever a send fails or the device has no IR emitter.
     */
    ExitDialog toastHelper;

    /**
     * Requires rootView to be inflated first, because every lookup below reads from it.
     * onCreateView calls this once, right after inflating.
     */
    private void initViews() {
        // getActivity() is read here, so this must run while the fragment is attached.
        toastHelper = new ExitDialog(getActivity());

        power = rootView.findViewById(R.id.power);
        volumeDown = rootView.findViewById(R.id.voldown);
        volumeUp = rootView.findViewById(R.id.volup);
        channelUp = rootView.findViewById(R.id.chanel_up);
        channelDown = rootView.findViewById(R.id.chanel_down);
        mute = rootView.findViewById(R.id.mute);
        btnAv = rootView.findViewById(R.id.btn_av);
        channelList = rootView.findViewById(R.id.chanel_list);
        index = rootView.findViewById(R.id.index);
        btnOne = rootView.findViewById(R.id.btn_one);
        btnTwo = rootView.findViewById(R.id.btn_two);
        btnThree = rootView.findViewById(R.id.btn_three);
        btnFour = rootView.findViewById(R.id.btn_four);
        btnFive = rootView.findViewById(R.id.btn_five);
        btnSix = rootView.findViewById(R.id.btn_six);
        btnSeven = rootView.findViewById(R.id.btn_seven);
        btnEight = rootView.findViewById(R.id.btn_eight);
        btnNine = rootView.findViewById(R.id.btn_nine);
        btnZero = rootView.findViewById(R.id.btn_zero);
        // The two layouts below are the toggle pair used by the numpad case in onClick.
        topLayout = rootView.findViewById(R.id.top_layout);
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);

        buttonUp = rootView.findViewById(R.id.button_up);
        buttonLeft = rootView.findViewById(R.id.button_left);
        buttonRight = rootView.findViewById(R.id.button_right);
        buttonDown = rootView.findViewById(R.id.button_down);
        buttonOk = rootView.findViewById(R.id.button_ok);
        menu = rootView.findViewById(R.id.menu);
        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);

        // The top layout is hidden from the start, and nothing in this class ever shows it again.
        topLayout.setVisibility(View.GONE);

        // Each timing string is converted once here rather than on every tap. A string that
        // convertPronto cannot parse is stored unchanged, and sending it later fails in
        // transmitCode.
        codeMap = new SparseArray();
        // The key is the same view id that onClick passes to onKeyPressed, so each button id and
        // its map key have to match exactly.
        codeMap.put(R.id.voldown, convertPronto("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        codeMap.put(R.id.volup, convertPronto("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0155 0055 0015 0E4F"));
        codeMap.put(R.id.chanel_up, convertPronto("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        codeMap.put(R.id.chanel_down, convertPronto("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        codeMap.put(R.id.mute, convertPronto("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0155 0055 0015 0E4F"));
        codeMap.put(R.id.btn_av, convertPronto("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        codeMap.put(R.id.chanel_list, convertPronto("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0688 0155 0055 0015 0E4F"));
        codeMap.put(R.id.index, convertPronto("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0688 0155 0055 0015 0E4F"));
        codeMap.put(R.id.btn_one, convertPronto("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        codeMap.put(R.id.btn_two, convertPronto("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0155 0055 0015 0E4F"));
        codeMap.put(R.id.btn_three, convertPronto("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        codeMap.put(R.id.btn_four, convertPronto("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        codeMap.put(R.id.btn_five, convertPronto("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        codeMap.put(R.id.btn_six, convertPronto("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0689 0154 0055 0015 0E4F"));
        codeMap.put(R.id.btn_seven, convertPronto("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0689 0155 0055 0015 0E51"));
        codeMap.put(R.id.btn_eight, convertPronto("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        codeMap.put(R.id.btn_nine, convertPronto("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        codeMap.put(R.id.btn_zero, convertPronto("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        codeMap.put(R.id.power, convertPronto("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        codeMap.put(R.id.menu, convertPronto("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0689 0154 0055 0015 0E4F"));
        codeMap.put(R.id.r_buttton, convertPronto("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        codeMap.put(R.id.g_buttton, convertPronto("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        codeMap.put(R.id.y_buttton, convertPronto("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        codeMap.put(R.id.b_buttton, convertPronto("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        codeMap.put(R.id.button_up, convertPronto("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        codeMap.put(R.id.button_left, convertPronto("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0689 0154 0055 0015 0E4F"));
        codeMap.put(R.id.button_right, convertPronto("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        codeMap.put(R.id.button_down, convertPronto("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        codeMap.put(R.id.button_ok, convertPronto("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));

        // The fragment is the single listener for all buttons; onClick tells them apart by view
        // id.
        power.setOnClickListener(this);
        volumeDown.setOnClickListener(this);
        volumeUp.setOnClickListener(this);
        channelUp.setOnClickListener(this);
        channelDown.setOnClickListener(this);
        mute.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        channelList.setOnClickListener(this);
        index.setOnClickListener(this);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnThree.setOnClickListener(this);
        btnFour.setOnClickListener(this);
        btnFive.setOnClickListener(this);
        btnSix.setOnClickListener(this);
        btnSeven.setOnClickListener(this);
        btnEight.setOnClickListener(this);
        btnNine.setOnClickListener(this);
        btnZero.setOnClickListener(this);
        buttonUp.setOnClickListener(this);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
        buttonDown.setOnClickListener(this);
        buttonOk.setOnClickListener(this);
        menu.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        // numpadButton is registered like the rest, but onClick handles it as a layout toggle
        // instead of a send.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * The layout, view lookups and emitter are created only when rootView is still null. Later
     * calls return the cached view and only refresh context.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reassigned on every call, including calls that return the cached rootView.
        context = getContext();

        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Must follow the inflate, since initViews looks up views through rootView.
            initViews();
            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // The emitter is created once, together with the cached view.
            irTransmitter = IrEmitter.create(context);
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        final int minFreq = range.getMinFrequency();
                        final int maxFreq = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }
        }
        // Returns the cached view on later calls, so its buttons and listeners stay as first set
        // up.
        return rootView;
    }

    /**
     * Takes a view id, looks up the comma-separated string built by convertPronto, treats the
     * first field as the carrier frequency and the remaining fields as the duration pattern, and
     * passes both to the emitter. For example, "41451,416,832," splits into three fields, giving
     * frequency 41451 and pattern {416, 832}.
     */
    private void transmitCode(int value) {
        try {
            // Without an emitter, nothing is parsed and the code goes straight to the dialog
            // branch.
            if (irTransmitter.hasIrEmitter()) {
                // Ids that are not in the map return null. String.valueOf then gives "null", which
                // has no comma, so parseInt fails below and the generic catch runs.
                Object code = codeMap.get(value);
                // String.split drops trailing empty strings, so the trailing comma left by
                // convertPronto does not produce an empty last field.
                String[] arrString = String.valueOf(code).split(",");

                // One slot fewer than the number of fields, because field 0 is the frequency. A
                // one-field string gives an empty pattern.
                int[] pattern = new int[arrString.length - 1];

                for (int i = 0; i < pattern.length; i++) {
                    // Shifted by one so that field i+1 fills slot i. A field that is not a decimal
                    // number throws NumberFormatException, which the generic catch handles.
                    pattern[i] = Integer.parseInt(arrString[i + 1]);
                }

                // The frequency is parsed last, after the whole pattern has parsed successfully,
                // so a malformed string never reaches transmit.
                irTransmitter.transmit(Integer.parseInt(arrString[0]), pattern);
            } else {
                Log.e("LOG", "not supported options");
                // The dialog is shown only when the flag is clear, so a burst of taps shows it
                // once.
                if (!sendLocked) {
                    sendLocked = true;
                    toastHelper.show();
                }
                // Every unsupported tap posts its own reset, so the flag clears 1000 ms after the
                // first tap of a burst, and the other posted tasks clear it again.
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the Handler's looper thread, which is the thread that created
                        // the Handler.
                        sendLocked = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Raised, for example, when irTransmitter was never set. Both catch branches give the
            // same response: the dialog plus a long toast.
            toastHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            // Covers parse failures from malformed or missing codes as well as exceptions thrown
            // by transmit itself.
            toastHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form
    protected String convertPronto(String pronto) {
        // If any step below throws, this original text is what gets returned, and it later fails
        // to parse in transmitCode because it contains no commas.
        String destString = pronto;

        try {
            // Words are separated by single spaces. The list is copied into an ArrayList so that
            // the remove and add calls below are supported.
            List<String> pArray = new ArrayList<String>(Arrays.asList(pronto.split(" ")));

            // The first word is discarded without being checked.
            pArray.remove(0);
            // The second word, read as hex and multiplied by 0.241246, gives a period in
            // microseconds under the Pronto format, so dividing one million by it gives Hz. For
            // example, 0x0064 (100) gives 1000000 / 24.1246 ≈ 41451.46. A word of 0000 gives
            // Infinity, which the int cast at the insert below turns into 2147483647.
            double timeUnit = 1000000 / (Integer.parseInt(pArray.remove(0), 16) * 0.241246);
            // The third and fourth words are dropped, so every remaining word is treated as a
            // duration no matter what those two words contain. Input with fewer than four words
            // throws here, and the unchanged input is returned.
            pArray.remove(0);
            pArray.remove(0);

            for (int i = 0; i < pArray.size(); i++) {
                // Each duration word is read as hex and multiplied by 26 in int arithmetic. For
                // example, 0010 becomes 416 and 0020 becomes 832.
                pArray.set(i, Integer.toString(Integer.parseInt(pArray.get(i), 16) * 26));
            }
            // The frequency goes in front only after the loop, so the loop scales durations only.
            // The int cast truncates, so 41451.46 becomes 41451.
            pArray.add(0, Integer.toString((int) timeUnit));

            // The fallback text is cleared only here, after all parsing has succeeded.
            destString = "";
            Iterator<String> itr = pArray.iterator();
            String elem;
            // Each element is followed by a comma, including the last one. For example, "0000 0064
            // 0001 0000 0010 0020" produces "41451,416,832,".
            while (itr.hasNext()) {
                elem = itr.next();
                destString += elem + ",";
            }
        } catch (Exception ignored) {
        }
        // Returns either the full converted string or the untouched input; partially converted
        // output is never returned.
        return destString;

    }

    /**
     * Sends first and then gives haptic feedback. The vibration runs whether the send succeeded,
     * failed, or showed the dialog.
     */
    public void onKeyPressed(final int code_key) {
        try {

            // Any exception thrown by the dialog or toast calls inside transmitCode's catch blocks
            // ends up here and is ignored, so the vibration below still runs.
            transmitCode(code_key);

        } catch (Exception ignored) {
        }
        // The preference is read on every tap, so changing the setting takes effect on the next
        // press.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // API 26 introduced VibrationEffect. Older releases use the deprecated duration-only
            // call below.
            if (Build.VERSION.SDK_INT >= 26) {

                // A single 100 ms pulse at the device's default strength.
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {

                // The same 100 ms pulse, for devices below API 26.
                vibrator.vibrate(100);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Each send case passes its own view id, which is also its codeMap key. Ids that are not
        // listed here do nothing.
        switch (v.getId()) {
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
            case R.id.menu:

                onKeyPressed(R.id.menu);
                break;
            case R.id.r_buttton:

                onKeyPressed(R.id.r_buttton);
                break;
            case R.id.g_buttton:

                onKeyPressed(R.id.g_buttton);
                break;
            case R.id.numpad_buttton:
                // isShown is true only when the layout and all of its ancestors are visible, so a
                // hidden parent sends the code to the else branch.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The fade animations are shared static fields of another class. Failures
                        // are ignored, so the visibility swap still happens without animation.
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ignored) {
                    }
                    // The number pad is shown after the fade is set up, which completes the swap
                    // whether or not the animations were applied.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // The else branch shows the arrow layout and hides the number pad, so exactly
                    // one of the two stays visible.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    // Errors from the animations are ignored here as well, so the visibility
                    // change made just above stands either way.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ignored) {
                    }
                }
                break;
            // The yellow and blue cases follow the numpad case but send their codes the same way
            // the other color buttons do.
            case R.id.y_buttton:
                onKeyPressed(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                onKeyPressed(R.id.b_buttton);
                break;
        }
    }
}
