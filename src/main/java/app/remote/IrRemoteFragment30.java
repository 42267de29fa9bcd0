/*
 * Shows a TV remote screen of image buttons and turns each press into an infrared burst.
 * onCreateView inflates the layout once and calls initViews. initViews looks up the views,
 * converts one Pronto hex string per button into a comma-separated "frequency,duration,..." string
 * stored in irCodes under the button's view id, and makes this fragment every button's click
 * listener. onClick passes the view id to pressButton, which calls transmitIr to parse that string
 * and hand it to the IrEmitter, then vibrates if the preference is on. The numpad button swaps the
 * arrow pad and the number pad instead of transmitting. When no emitter is present, an ExitDialog
 * is shown, and the notSupportedShown flag limits how often it appears.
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
 * Acts as its own click listener, so one onClick handles every button and tells them apart only by
 * view id; that id is also the key into irCodes.
 */
public class IrRemoteFragment30 extends Fragment implements View.OnClickListener {


    /**
     * Each of these image buttons is bound in initViews and registered with this fragment as its
     * listener. All but numpadButton have an entry in irCodes; numpadButton only toggles layouts.
     */
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton, muteButton, avButton, channelListButton, indexButton,
            oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, zeroButton, buttonUp, buttonLeft,
            buttonRight, buttonDown, buttonOk, menuButton, redButton, greenButton, yellowButton, blueButton, numpadButton;
    /**
     * The arrow pad and the number pad are shown one at a time; the numpad case in onClick hides
     * one and shows the other.
     */
    RelativeLayout upDownLayout, numbersLayout;
    LinearLayout topLayout;
    View rootView;


    /**
     * Set when the not-supported dialog has been shown, so a burst of presses on a device without
     * an emitter opens it only once. A delayed task clears it 1000 ms after each such press.
     */
    boolean notSupportedShown = false;

    /**
     * Created once in onCreateView, when rootView is first built, and used by transmitIr both to
     * check for hardware and to send the pattern.
     */
    IrEmitter irTransmitter;

    /**
     * Raw SparseArray keyed by view id. Its values are the strings returned by convertProntoCode:
     * the carrier frequency, then the burst durations, each followed by a comma. A missing key
     * yields null, and transmitIr turns that into a parse failure.
     */
    SparseArray irCodes;

    /**
     * Dialog shown when the device has no IR emitter or when building or sending a pattern throws.
     * It is built with getActivity(), so initViews must run while the fragment is attached.
     */
    ExitDialog errorHandler;

    /**
     * Refreshed on every onCreateView call; toasts, AppPrefs and the vibrator service all read it.
     * It is null until the first onCreateView.
     */
    Context context;


    /**
     * Must run after rootView is inflated, since every lookup goes through it. It is called only
     * when rootView is first created, so the maps and listeners are set up once per fragment
     * instance.
     */
    private void initViews() {
        errorHandler = new ExitDialog(getActivity());
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        channelListButton = rootView.findViewById(R.id.chanel_list);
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
        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        upDownLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);
        buttonUp = rootView.findViewById(R.id.button_up);
        buttonLeft = rootView.findViewById(R.id.button_left);
        buttonRight = rootView.findViewById(R.id.button_right);
        buttonDown = rootView.findViewById(R.id.button_down);
        buttonOk = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);
        // The top bar is hidden on this screen, so only the button areas below it are visible.
        topLayout.setVisibility(View.GONE);
        // Filled once here so that each press only splits and parses an already converted string
        // and never re-reads the hex.
        irCodes = new SparseArray();

        // Every entry is converted at setup. If conversion throws, convertProntoCode returns the
        // hex text unchanged. transmitIr then fails to parse that text and shows the error dialog
        // and toast instead of sending.
        irCodes.put(R.id.voldown, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FC 0156 0055 0015 0E4E"));
        irCodes.put(R.id.volup, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.chanel_up, convertProntoCode("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4D"));
        irCodes.put(R.id.chanel_down, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.mute, convertProntoCode("0000 006D 0000 0024 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 04D8"));
        irCodes.put(R.id.btn_av, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0156 0055 0015 0E4A"));
        // Shorter than the other codes and built on a different header. convertProntoCode treats
        // every word after the first four in the same way, so any length converts.
        irCodes.put(R.id.chanel_list, convertProntoCode("0000 006D 000B 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.index, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_one, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4D"));
        irCodes.put(R.id.btn_two, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FC 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_three, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E4D"));
        irCodes.put(R.id.btn_four, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_five, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_six, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FC 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_seven, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FC 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_eight, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4D"));
        irCodes.put(R.id.btn_nine, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_zero, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.power, convertProntoCode("0000 006D 0000 0024 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 04D8"));
        irCodes.put(R.id.menu, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.r_buttton, convertProntoCode("0000 006D 0000 0024 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 04D8"));
        irCodes.put(R.id.g_buttton, convertProntoCode("0000 006D 0000 0024 0157 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0157 0055 0015 04D8"));
        irCodes.put(R.id.y_buttton, convertProntoCode("0000 006D 0000 0024 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 04D8"));
        irCodes.put(R.id.b_buttton, convertProntoCode("0000 006D 0000 0024 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 04D8"));

        // The five navigation buttons use the same conversion as the others. Their ids match the
        // button_up, button_left, button_right, button_down and button_ok views looked up above.
        irCodes.put(R.id.button_up, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E4D"));
        irCodes.put(R.id.button_left, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FC 0156 0055 0015 0E4E"));
        irCodes.put(R.id.button_right, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.button_down, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.button_ok, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4D"));


        // Registration order does not matter. What matters is that each id registered here has a
        // case in onClick. numpadButton must be registered for the layout toggle to work, even
        // though it has no code.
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
        buttonUp.setOnClickListener(this);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
        buttonDown.setOnClickListener(this);
        buttonOk.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    }


    /**
     * Parses the stored string for the given view id and sends it. For example, "41451,416,832,"
     * splits into ["41451","416","832"] (String.split drops the trailing empty piece), so
     * frequency is 41451 and the pattern is [416, 832]. Any failure is reported through the dialog
     * and a toast, never thrown to the caller.
     */
    private void transmitIr(int btn) {
        try {
            // Checked on every press rather than cached, so the path taken depends on what the
            // emitter reports at press time.
            if (irTransmitter.hasIrEmitter()) {
                // String.valueOf on the raw SparseArray value turns a missing entry into the text
                // "null". That text fails parseInt below and lands in the generic catch.
                String[] pattern = String.valueOf(irCodes.get(btn)).split(",");
                // The first field is the carrier frequency in Hz that convertProntoCode placed at
                // the front.
                int frequency = Integer.parseInt(pattern[0]);
                // One slot fewer than the split result, because the frequency is not part of the
                // on/off pattern.
                int[] convertedPattern = new int[pattern.length - 1];
                for (int i = 0; i < convertedPattern.length; i++) {
                    convertedPattern[i] = Integer.parseInt(pattern[i + 1]);
                }
                // Sends the whole converted sequence as one pattern at the computed frequency.
                irTransmitter.transmit(frequency, convertedPattern);
            } else {
                Log.e("LOG", "not supported options");
                // Only the first press in the window opens the dialog; later presses still log and
                // schedule a reset.
                if (!notSupportedShown) {
                    notSupportedShown = true;
                    errorHandler.show();
                }
                // A no-argument Handler posts to the current thread's looper, which is the UI
                // thread when called from onClick. Each press schedules its own reset, so the flag
                // clears 1000 ms after any one of them.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notSupportedShown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Both catches act the same way: they show the dialog and a long toast built with the
            // context field and the string resource.
            errorHandler.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorHandler.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        }

    }


    /**
     * Builds the view only on the first call and returns the cached rootView after that. Views,
     * codes and the emitter are therefore not rebuilt when the fragment's view is recreated; only
     * context is refreshed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // inflate and return rootView
        context = getContext();

        // The null check is what keeps initViews and the listener registration from running twice
        // on the same views.
        if (rootView == null) {
            // Inflated with attachToRoot false, so the fragment machinery adds the view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);

            // Created after initViews, so transmitIr must not be reachable before this line.
            // Clicks cannot arrive until the view is returned below.
            irTransmitter = IrEmitter.create(context);
            try {
                irTransmitter.hasIrEmitter();
            } catch (Exception ex) {

            }
            try {
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange r : irTransmitter.getCarrierFrequencies()) {
                        r.getMinFrequency();
                        r.getMaxFrequency();
                    }
                }
            } catch (Exception ex) {

            }


        }


        // Returns the same view object on every call after the first.
        return rootView;
    }


    /**
     * Turns a space-separated Pronto hex string into "frequency,duration,duration,...," for
     * transmitIr. Example with invented values: "0000 0064 0001 0000 0010 0020" removes 0000,
     * reads 0064 (100) as the frequency word, and removes the two count words. It converts 0010 to
     * 16*26=416 and 0020 to 32*26=832, then puts 1000000/(100*0.241246)=41451 first, giving
     * "41451,416,832,". On any exception the input is returned unchanged.
     */
    protected String convertProntoCode(String code) {
        try {
            // Copies into an ArrayList, because Arrays.asList alone is fixed-size and would throw
            // on the remove calls below.
            List<String> pattern = new ArrayList<String>(Arrays.asList(code.split(" ")));
            // Each remove(0) shifts the list, so these four lines must stay in this order to
            // consume the header words in sequence.
            pattern.remove(0); // format word
            // Parsed as base 16. A word that is not hex throws here, and the method returns the
            // original string.
            int frequency = Integer.parseInt(pattern.remove(0), 16);
            // The two count words are discarded. Every remaining word, whether from the once part
            // or the repeat part, is converted and sent as one flat pattern.
            pattern.remove(0); // once-sequence pair count
            pattern.remove(0); // repeat-sequence pair count
            // burst lengths from carrier cycles to microseconds
            for (int i = 0; i < pattern.size(); i++) {
                // Replaces each hex word in place with its decimal value times 26. For example,
                // 0015 (21) becomes 546 and 003F (63) becomes 1638.
                pattern.set(i, Integer.toString(Integer.parseInt(pattern.get(i), 16) * 26));
            }
            // carrier frequency in Hz goes first
            pattern.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));
            // Reused as the output buffer only after every word has parsed, so a parse failure
            // above leaves the input text intact for the return.
            code = "";
            Iterator<String> itr = pattern.iterator();
            while (itr.hasNext()) {
                String value = itr.next();
                // Adds a comma after every value, including the last. transmitIr relies on
                // String.split ignoring the resulting trailing empty field.
                code += value + ",";
            }
        } catch (Exception e) {
        }
        return code;
    }

    /**
     * Sends first and vibrates afterwards, so the vibration happens even when transmitIr has shown
     * the error dialog. The preference is read on every press.
     */
    public void pressButton(int id) {
        int buildVersion = Build.VERSION.SDK_INT;

        transmitIr(id);
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v;
            v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // From API 26 the VibrationEffect overload is used with a 100 ms one-shot at default
            // amplitude. Older versions fall back to the plain millisecond overload.
            if (buildVersion >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));

            } else {
                v.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every transmitting case passes its own id straight through, so the id must match both
        // the registered view and an irCodes key. An id with no case falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.power:
                pressButton(R.id.power);
                return;
            case R.id.index:
                pressButton(R.id.index);
                return;
            case R.id.btn_av:
                pressButton(R.id.btn_av);
                return;
            case R.id.mute:
                pressButton(R.id.mute);
                return;
            case R.id.chanel_down:
                pressButton(R.id.chanel_down);
                return;
            case R.id.chanel_up:
                pressButton(R.id.chanel_up);
                return;
            case R.id.btn_one:
                pressButton(R.id.btn_one);
                return;
            case R.id.btn_two:
                pressButton(R.id.btn_two);
                return;
            case R.id.btn_three:
                pressButton(R.id.btn_three);
                return;
            case R.id.btn_four:
                pressButton(R.id.btn_four);
                return;
            case R.id.btn_five:
                pressButton(R.id.btn_five);
                return;
            case R.id.btn_six:
                pressButton(R.id.btn_six);
                return;
            case R.id.btn_seven:
                pressButton(R.id.btn_seven);
                return;
            case R.id.btn_eight:
                pressButton(R.id.btn_eight);
                return;
            case R.id.btn_nine:
                pressButton(R.id.btn_nine);
                return;
            case R.id.btn_zero:
                pressButton(R.id.btn_zero);
                return;
            case R.id.button_up:
                pressButton(R.id.button_up);
                return;
            case R.id.button_left:
                pressButton(R.id.button_left);
                return;
            case R.id.button_right:
                pressButton(R.id.button_right);
                return;
            case R.id.button_down:
                pressButton(R.id.button_down);
                return;
            case R.id.button_ok:
                pressButton(R.id.button_ok);
                return;
            case R.id.menu:
                pressButton(R.id.menu);
                return;
            case R.id.chanel_list:
                pressButton(R.id.chanel_list);
                return;
            case R.id.r_buttton:
                pressButton(R.id.r_buttton);
                return;
            case R.id.g_buttton:
                pressButton(R.id.g_buttton);
                return;
            // The only case that does not transmit: it toggles between the arrow pad and the
            // number pad.
            case R.id.numpad_buttton:

                // isShown is true only when the view and all its ancestors are visible. If it is
                // false for any reason, the else branch runs and the arrow pad is shown.
                if (upDownLayout.isShown()) {

                    upDownLayout.setVisibility(View.GONE);

                    // The fade animations are static fields of another class. Any failure while
                    // starting them is swallowed, so the visibility change still happens without
                    // animation.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {

                    }

                    // Set after the animation calls, so the number pad becomes visible even if
                    // they threw.
                    numbersLayout.setVisibility(View.VISIBLE);


                } else {
                    // Restores the arrow pad and hides the number pad before animating. The try
                    // block again only affects the fade, not which pad is visible.
                    upDownLayout.setVisibility(View.VISIBLE);

                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }
                return;
            case R.id.y_buttton:
                pressButton(R.id.y_buttton);
                return;
            case R.id.b_buttton:
                pressButton(R.id.b_buttton);
                return;

            case R.id.voldown:
                pressButton(R.id.voldown);
                return;

            case R.id.volup:
                pressButton(R.id.volup);
                return;
            // Ids not listed above, including the hidden top layout's children, are ignored.
            default:
                return;
        }
    }
}
