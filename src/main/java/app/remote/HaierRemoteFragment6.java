/*
 * Shows a TV remote layout, turns each button press into an infrared transmission and gives haptic
 * feedback. onCreateView inflates the layout once, then initViews binds the buttons, converts
 * every stored hex pattern with parseIrPattern into comma-separated integer text keyed by view ID,
 * and registers the fragment as the click listener. A click goes onClick → handleButtonPress →
 * sendIrCommand, which looks the text up, splits it into a carrier value and a duration array and
 * passes both to the IrEmitter created in onCreateView. When no emitter is reported, or a step
 * throws, the ExitDialog is shown instead; the numpad button only swaps two panels.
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
 * One instance owns one inflated layout and one emitter; being the OnClickListener lets a single
 * onClick serve every button.
 */
public class HaierRemoteFragment6 extends Fragment implements View.OnClickListener {
    
    /**
     * Created in initViews from the hosting activity and shown by sendIrCommand, both when no
     * emitter is reported and in its exception handlers.
     */
    ExitDialog errorReporter;
    
    /**
     * Set from getActivity() at the start of every onCreateView call, before the cached-view
     * check; the toast, the preference lookup and the vibrator service all go through it.
     */
    Context context;
    /**
     * True from the moment the no-emitter dialog is shown until a posted reset runs about one
     * second later; while true, further no-emitter presses skip the dialog.
     */
    boolean errorCooldown = false;
    /**
     * Bound once in initViews; every one of these gets this fragment as its click listener.
     */
    ImageView powerButton, volumeDownButton, volumeUpButton, channelUpButton, channelDownButton, muteButton,
            avButton, channelListButton, indexButton, oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton,
            zeroButton, upButton, leftButton, rightButton, downButton, okButton, menuButton, redButton, greenButton, numpadButton, yellowButton, blueButton;
    /**
     * Two alternative panels: the numpad button makes one visible and hides the other.
     */
    RelativeLayout upDownButtonsLayout, numbersLayout;
    /**
     * Hidden in initViews and not made visible again anywhere in this class.
     */
    LinearLayout topLayout;
    
    /**
     * Maps a view ID to the comma-separated integer text produced by parseIrPattern and is filled
     * once in initViews. The numpad button has no entry because onClick never sends for it.
     */
    SparseArray<String> irCodes;
    /**
     * Cached layout; when it is already set, onCreateView returns it without running initViews or
     * creating a new emitter, so the map and listeners persist across view recreation.
     */
    View rootView;
    /**
     * Assigned in onCreateView after initViews and null until then; a press handled while it is
     * null ends in sendIrCommand's NullPointerException handler.
     */
    IrEmitter irTransmitter;
    
    /**
     * Must run after rootView is inflated because every lookup goes through rootView.findViewById;
     * a missing ID leaves a field null and the matching setOnClickListener call below throws.
     * Order inside: bind views, hide topLayout, fill irCodes, then register listeners.
     */
    private void initViews() {
        errorReporter = new ExitDialog(getActivity());
        powerButton = rootView.findViewById(R.id.power);
        volumeDownButton = rootView.findViewById(R.id.voldown);
        volumeUpButton = rootView.findViewById(R.id.volup);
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
        topLayout = rootView.findViewById(R.id.top_layout);
        upDownButtonsLayout = rootView.findViewById(R.id.buttons_layout_up_down);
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
        
        // Haier Buttons Codes
        
        // Create a new SparseArray
        irCodes = new SparseArray<>();
        
        
        // add the button code to the SparseArray
        irCodes.put(R.id.voldown, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E51"));
        // Each pattern is converted here, once, so button presses only split and parse
        // already-decimal text; a string parseIrPattern cannot convert is stored unchanged and
        // fails later, at press time.
        irCodes.put(R.id.volup, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FC 0156 0055 0015 0E4C"));
        irCodes.put(R.id.chanel_up, parseIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 05F3 0155 0055 0016 0E39"));
        irCodes.put(R.id.chanel_down, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F3 0155 0055 0015 0E3A"));
        irCodes.put(R.id.mute, parseIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F6 0155 0055 0015 0E3C"));
        // Like every entry, this one is reduced by parseIrPattern after its first, third and
        // fourth words are dropped unchecked, so all words after the fourth become durations
        // whatever those length words hold.
        irCodes.put(R.id.btn_av, parseIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0702"));
        irCodes.put(R.id.chanel_list, parseIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F8 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_one, parseIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F4 0155 0055 0015 0E3B"));
        irCodes.put(R.id.btn_two, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F3 0155 0055 0015 0E39"));
        irCodes.put(R.id.btn_three, parseIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F3 0155 0055 0015 0E39"));
        irCodes.put(R.id.btn_four, parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 0015 05F4 0155 0055 0015 0E37"));
        irCodes.put(R.id.btn_five, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0015 0040 0015 0040 0015 05F5 0155 0055 0015 0E3B"));
        irCodes.put(R.id.btn_six, parseIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0015 0E45"));
        irCodes.put(R.id.btn_seven, parseIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 05F6 0155 0055 0015 0E41"));
        irCodes.put(R.id.btn_eight, parseIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 05F5 0155 0055 0015 0E3E"));
        irCodes.put(R.id.btn_nine, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 05F9 0156 0055 0015 0E43"));
        irCodes.put(R.id.btn_zero, parseIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F5 0155 0055 0016 0E3D"));
        irCodes.put(R.id.power, parseIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E45"));
        irCodes.put(R.id.menu, parseIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F7 0155 0055 0015 0E40"));
        irCodes.put(R.id.r_buttton, parseIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, parseIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, parseIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, parseIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_up, parseIrPattern("0000 006D 0022 0002 0154 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F2 0155 0055 0016 0E37"));
        irCodes.put(R.id.button_left, parseIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F3 0155 0055 0016 0E39"));
        irCodes.put(R.id.button_right, parseIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F4 0155 0055 0016 0E3B"));
        irCodes.put(R.id.button_down, parseIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F2 0155 0055 0015 0E38"));
        irCodes.put(R.id.button_ok, parseIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F3 0155 0055 0015 0E3B"));
        
        
        // register this fragment as click listener of every button;
        // onClick() passes the view's ID (which is the button's ID) on
        powerButton.setOnClickListener(this);
        volumeDownButton.setOnClickListener(this);
        volumeUpButton.setOnClickListener(this);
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
        upButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        // numpad_buttton gets a listener but has no irCodes entry; onClick handles it by toggling
        // panels and never calls handleButtonPress for it.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }
    
    
    // This method will be called when a button is clicked
    private void sendIrCommand(int buttonId) {
        // Both handlers below show the dialog and a long toast with the same text; the separate
        // NullPointerException case covers, for example, irTransmitter still being null.
        try {
            // A pattern is built and sent only when
            // irTransmitter.hasIrEmitter() returns true; otherwise the else
            // branch reports instead. Two inputs fail Integer.parseInt here and end in the generic
            // catch. An ID with no entry in irCodes becomes the text "null" through
            // String.valueOf. A pattern that parseIrPattern could not convert still contains its
            // spaces.
            if (irTransmitter.hasIrEmitter()) {
                // get the correct pattern from the SparseArray, using the view ID (same as the button's ID) as key
                String pattern = String.valueOf(irCodes.get(buttonId));
                
                // split the pattern using commas as separator and save each single item in a String array
                String[] patternArray = pattern.split(",");
                
                // create an integer array with size = size of String array - 1
                int[] pattern2 = new int[patternArray.length - 1];
                
                // parse each element of String array (except first one) to an integer and add to int array
                for (int i = 0; i < pattern2.length; i++) {
                    // Offset by one because index 0 holds the carrier. Example: "41451,260,520,"
                    // splits into three items (split drops the trailing empty string), giving
                    // pattern2 = {260, 520} and carrier 41451.
                    pattern2[i] = Integer.parseInt(patternArray[i + 1]);
                }
                
                // parse first element of String array to integer and transmit pattern
                irTransmitter.transmit(Integer.parseInt(patternArray[0]), pattern2);
            } else {
                // Logged on every no-emitter press, whether or not the dialog appears.
                Log.e("LOG", "not supported options");
                // The dialog opens only when no cooldown is active, so rapid presses on a device
                // without an emitter show it once per window.
                if (!errorCooldown) {
                    errorCooldown = true;
                    errorReporter.show();
                }
                // Scheduled on every no-emitter press, not only when the dialog opened; the
                // no-argument Handler uses the current thread's Looper, so the reset runs on the
                // click thread about 1000 ms later. A reset left over from an earlier press can
                // clear the flag sooner than one second after the latest dialog.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the flag regardless of which press scheduled this reset.
                        errorCooldown = false;
                    }
                }, 1000L);
            }
        } catch (NullPointerException e) {
            // An exception thrown inside either handler, such as from getResources() on a fragment
            // no longer attached, escapes to handleButtonPress, which swallows it.
            errorReporter.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Reached for the parse failures described above and for anything the emitter's
            // transmit call throws.
            errorReporter.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * Each call refreshes context, but only the first call, while rootView is null, inflates,
     * binds and creates the emitter; later calls return the same view object.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // this next line is mandatory, since we are using a fragment instead of an activity
        // i.e. this is how we get the Context object from the hosting activity
        // in order to retrieve system services
        context = getActivity();
        
        
        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            
            // Runs before the emitter is created; it uses only views and getActivity(), not
            // irTransmitter.
            initViews();
            
            // retrieve a reference to an instance of ConsumerIrManager
            // just as we would do in an Activity
            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            
            // Created from the activity context; sendIrCommand asks hasIrEmitter() again on every
            // press instead of relying on an answer stored here.
            irTransmitter = IrEmitter.create(context);
            
            try {
                // The result is discarded and any exception is ignored, so view creation continues
                // even if the query fails.
                irTransmitter.hasIrEmitter();
            } catch (Exception ignore) {
            }
            
            try {
                // Wrapped separately so a failure while listing carrier ranges cannot stop
                // onCreateView from returning rootView.
                if (irTransmitter.hasIrEmitter()) {
                    
                    // Get all valid transmission frequency ranges
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    
                    // Query min-max values of each valid transmit frequency range
                    for (ConsumerIrManager.CarrierFrequencyRange cf : freqs) {
                        cf.getMinFrequency();
                        cf.getMaxFrequency();
                    }
                }
            } catch (Exception ignore) {
            }
        }
        // returns the inflated layout of our fragment
        return rootView;
    }
    
    
    // This code takes the IR pattern string in Hex and converts it to a string with integer values separated
    // by comma: the carrier frequency first, then the pulse durations.
    // On failure the input string is returned unchanged.
    protected String parseIrPattern(String irString) {
        // Any exception in the block, including too few words for the four removals or a word that
        // is not hex, lands in the catch.
        try {
            // Splits on single spaces; a double space yields an empty word, which Integer.parseInt
            // rejects, so the whole input comes back unchanged.
            String[] irArr = irString.split(" ");
            List<String> list = new ArrayList<>(Arrays.asList(irArr));
            // Drops the leading word without parsing it.
            list.remove(0);
            // The second word, read as base 16, is the value fed into the carrier formula below;
            // for example "0064" gives 100.
            int frequency = Integer.parseInt(list.remove(0), 16);
            list.remove(0); // remove once-sequence length
            list.remove(0); // remove repeat-sequence length
            for (int i = 0; i < list.size(); i++) {
                // Each remaining word becomes its decimal value times 26 in place, e.g. "000A"
                // becomes "260" and "0014" becomes "520"; the list size does not change, so the
                // index loop visits every word once.
                list.set(i, Integer.toString(Integer.parseInt(list.get(i), 16) * 26));
            }
            // Carrier = (int)(1000000 / (frequency * 0.241246)), truncated toward zero: frequency
            // 100 gives 1000000 / 24.1246 ≈ 41451.46, stored as 41451. A frequency of 0 divides by
            // double zero, giving Infinity, which the int cast turns into Integer.MAX_VALUE
            // instead of throwing.
            list.add(0, Integer.toString((int) (1000000 / ((double) (frequency * 0.241246)))));//Carrier frequency in Hz as first element
            //Join the values, each followed by a comma
            String code = "";
            for (String e : list) {
                // Every value, the last included, gets a trailing comma, e.g. "41451,260,520,";
                // String.split(",") in sendIrCommand drops that trailing empty item.
                code = code + e + ",";
            }
            return code;
        } catch (Exception e) {
            return irString;
        }
    }
    
    /**
     * Called from onClick with the clicked view's ID; vibration follows the send attempt even when
     * sending failed, reported no emitter, or threw.
     */
    public void handleButtonPress(int i) {
        try {
            // Exceptions escaping sendIrCommand, including ones thrown in its own catch blocks,
            // are swallowed so the vibration step still runs.
            sendIrCommand(i);//Send Pressed Buttons IR Signal
        } catch (Exception e) {
        
        }
        // Get instance of Vibrator from current Context if Vibration On
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            // The preference is read from AppPrefs on every press, so switching vibration on or
            // off takes effect on the next press.
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrate for 100 milliseconds
            //noinspection ConstantConditions
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // VibrationEffect exists from API 26 (O); older versions use the duration-only
                // call below. Both vibrate for 100 ms.
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                //deprecated in API 26
                vibrator.vibrate(100);
            }
        }
    }
    
    /**
     * Single listener for all buttons registered in initViews; it dispatches on the view ID.
     */
    @Override
    public void onClick(View v) {
        // Every IR case passes its own ID on unchanged, which is also its irCodes key; an ID with
        // no case does nothing.
        switch (v.getId()) {
            case R.id.voldown:
                handleButtonPress(R.id.voldown);
                break;
            case R.id.volup:
                handleButtonPress(R.id.volup);
                break;
            case R.id.chanel_up:
                handleButtonPress(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                handleButtonPress(R.id.chanel_down);
                break;
            case R.id.chanel_list:
                handleButtonPress(R.id.chanel_list);
                break;
            case R.id.mute:
                handleButtonPress(R.id.mute);
                break;
            case R.id.power:
                handleButtonPress(R.id.power);
                break;
            case R.id.btn_av:
                handleButtonPress(R.id.btn_av);
                break;
            case R.id.btn_one:
                handleButtonPress(R.id.btn_one);
                break;
            case R.id.btn_two:
                handleButtonPress(R.id.btn_two);
                break;
            case R.id.btn_three:
                handleButtonPress(R.id.btn_three);
                break;
            case R.id.btn_four:
                handleButtonPress(R.id.btn_four);
                break;
            case R.id.btn_five:
                handleButtonPress(R.id.btn_five);
                break;
            case R.id.btn_six:
                handleButtonPress(R.id.btn_six);
                break;
            case R.id.btn_seven:
                handleButtonPress(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                handleButtonPress(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                handleButtonPress(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                handleButtonPress(R.id.btn_zero);
                break;
            case R.id.index:
                handleButtonPress(R.id.index);
                break;
            case R.id.menu:
                handleButtonPress(R.id.menu);
                break;
            case R.id.r_buttton:
                handleButtonPress(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                handleButtonPress(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                handleButtonPress(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                handleButtonPress(R.id.b_buttton);
                break;
            case R.id.button_up:
                handleButtonPress(R.id.button_up);
                break;
            case R.id.button_down:
                handleButtonPress(R.id.button_down);
                break;
            case R.id.button_left:
                handleButtonPress(R.id.button_left);
                break;
            case R.id.button_right:
                handleButtonPress(R.id.button_right);
                break;
            case R.id.button_ok:
                handleButtonPress(R.id.button_ok);
                break;
            // Toggles between the navigation panel and the number panel without sending anything
            // or vibrating.
            case R.id.numpad_buttton:
                // isShown() is true only when the view and all its ancestors are visible and it is
                // attached, so if a parent is hidden the else branch runs and shows the navigation
                // panel.
                if (upDownButtonsLayout.isShown()) {
                    upDownButtonsLayout.setVisibility(View.GONE);
                    try {
                        // Animations come from static fields of the brand selection screen; any
                        // exception from them is swallowed, and numbersLayout is still made
                        // visible just below.
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                    
                } else {
                    // Visibility is set before the animations here, the reverse of the other
                    // branch; the try block only affects the visual transition, not which panel
                    // ends up shown.
                    upDownButtonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }
}
