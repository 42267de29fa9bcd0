/*
 * Shows a TV remote screen as a fragment and sends a button's infrared code through the phone's
 * emitter when the button is tapped. On the first view creation, initViews binds the buttons and
 * turns each Pronto hex string into a "frequency,durations" text pattern with buildIrPattern. It
 * stores each pattern in irCodes under the button's view id and registers the fragment as the
 * click listener. onClick hands the tapped id to pressKey, which calls sendIr to parse the pattern
 * back into numbers and transmit it, then may vibrate. Without an emitter, sendIr shows an error
 * dialog and uses the busy flag so rapid taps do not reopen it. The numpad button sends nothing
 * and instead swaps the arrow-key panel with the digit panel.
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

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.ST_Select_IR_TV_BrandST;

import app.ir.support.AppPrefs;
import app.ir.support.ExitDialog;
import app.ir.support.IrEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements View.OnClickListener so a single onClick serves every button registered in initViews,
 * telling them apart by view id.
 */
public class HaierRemoteFragment2 extends Fragment implements View.OnClickListener{

    /**
     * Set from getActivity in onCreateView and used for system services, preferences and toasts,
     * so it is null until onCreateView has run.
     */
    Context context;
    /**
     * Inflated once and kept. Later onCreateView calls return this same view instead of rebuilding
     * it, so the listeners and codes from initViews are set up only once per fragment instance.
     */
    View rootView;
    /**
     * Raw SparseArray keyed by view id, each value being the String built by buildIrPattern.
     * Because it is raw, get returns Object, which sendIr turns into text with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Image buttons looked up in initViews; every one except numpadButton sends an IR code when
     * clicked.
     */
    ImageView volUpButton,volDownButton,channelUpButton,channelDownButton,
            muteButton,powerButton,avButton, channelListButton,indexButton
            ,oneButton,fourButton,twoButton,threeButton,sixButton,sevenButton,eightButton,nineButton,zeroButton,fiveButton,powerOffButton,
            upButton,leftButton,rightButton,downButton,okButton,menuButton,redButton,greenButton,numpadButton,yellowButton,blueButton;
    /**
     * The two panels the numpad button swaps; the toggle in onClick keeps exactly one of them
     * visible after each tap.
     */
    RelativeLayout upDownLayout,numbersLayout;
    LinearLayout topLayout;

    // IR
    IrEmitter irTransmitter;
    /**
     * True while the no-emitter dialog was opened in the last second, so repeated taps do not
     * reopen it; read and written only on the main thread, by click handling and the posted reset.
     */
    boolean busy = false;
    /**
     * Dialog shown when transmission is impossible or fails; it is created in initViews, so sendIr
     * must not run before that.
     */
    ExitDialog errorHelper;


    /**
     * Requires rootView to be inflated, since every lookup goes through it; an id missing from the
     * layout gives null and the setOnClickListener calls below would then throw.
     */
    private void initViews() {
        errorHelper = new ExitDialog(getActivity());
        powerButton =  rootView.findViewById(R.id.power);
        powerOffButton =  rootView.findViewById(R.id.power_off);
        volDownButton =  rootView.findViewById(R.id.voldown);
        volUpButton =  rootView.findViewById(R.id.volup);
        channelUpButton =  rootView.findViewById(R.id.chanel_up);
        channelDownButton =  rootView.findViewById(R.id.chanel_down);
        muteButton =  rootView.findViewById(R.id.mute);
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

        // The top bar of this layout is hidden for this remote.
        topLayout.setVisibility(View.GONE);

        // Keys are the same view ids that onClick passes to pressKey, so every button that sends a
        // code needs an entry here or sendIr ends up in its error path.
        irCodes = new SparseArray<>();
        // Codes with header "0000 0067 0000 0013" are 19 burst pairs at 40244 Hz. The first pair
        // "0140 00A0" becomes 7951,3976 after scaling by the carrier period.
        irCodes.put(R.id.voldown, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 003C 0013 003C 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 02F5"));
        irCodes.put(R.id.volup, buildIrPattern("0000 0067 0000 0013 0140 00A1 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A1 0013 003C 0013 003C 0013 003C 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 02CD"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 003C 0013 0013 0013 0013 0013 003C 0013 003C 0013 0013 0013 0013 0013 02CD"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 0067 0000 0013 0140 00A1 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A1 0013 0013 0013 003C 0013 0013 0013 0013 0013 003C 0013 003C 0013 0013 0013 0013 0013 02F5"));
        irCodes.put(R.id.mute, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 003C 0013 0013 0013 003C 0013 003C 0013 0013 0013 0013 0013 0013 0013 02CD"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 0067 0000 0013 0140 00A1 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A1 0013 003C 0013 0013 0013 003C 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 02F5"));
        // Header 006C gives a different carrier: 108 * 0.241246 = 26.0546 µs per cycle, so the
        // frequency becomes (int)(1000000 / 26.0546) = 38380 and 0x00AB = 171 becomes 4455.
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        // A shorter code of 0x000D = 13 burst pairs on the same 0x0067 carrier; here 0x0018 = 24
        // becomes round(24 * 24.8483) = 596.
        irCodes.put(R.id.index, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040A"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 0067 0000 0013 0140 00A1 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A1 0013 0013 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 0345"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 031D"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 003C 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 031D"));
        irCodes.put(R.id.btn_four,buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 003C 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 02F5"));
        irCodes.put(R.id.btn_five,buildIrPattern("0000 0067 0000 0013 0140 00A1 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A1 0013 0013 0013 0013 0013 003C 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 031D"));
        irCodes.put(R.id.btn_six,buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 0013 0013 003C 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 02F5"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 003C 0013 003C 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 02F5"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 003C 0013 003C 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 02CD"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 0013 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 0345"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 003C 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 031D"));
        irCodes.put(R.id.power, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 003C 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 0013 0013 02F5"));
        irCodes.put(R.id.power_off, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 003C 0013 003C 0013 003C 0013 0013 0013 0013 0013 003C 0013 0013 0013 02CD"));
        irCodes.put(R.id.menu, buildIrPattern("0000 0067 0000 0013 0140 00A1 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A1 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 0345"));
        // The color keys use header 006D with 0x0022 = 34 once pairs and 0x0002 = 2 repeat pairs.
        // buildIrPattern drops both counts, so all 36 pairs go out back to back in one pattern at
        // (int)(1000000 / (109 * 0.241246)) = 38028 Hz, with 0x0015 = 21 becoming 552.
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 0013 0013 003C 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 02F5"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 031D"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 031D"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 031D"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 003C 0013 0013 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 02F5"));


        // Made visible here, so this layout shows both power keys, each mapped to its own code
        // above.
        powerOffButton.setVisibility(View.VISIBLE);


        // numpadButton is registered below as well but has no entry in irCodes; onClick handles it
        // separately and never passes it to pressKey.
        powerButton.setOnClickListener(this);
        powerOffButton.setOnClickListener(this);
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
     * Looks up the pattern and splits it on commas: element 0 is the carrier frequency in Hz, the
     * rest are alternating on/off durations in microseconds. Java's split drops the empty string
     * after buildIrPattern's final comma, so "40244,7951,3976," yields three elements and irData
     * holds two.
     */
    private void sendIr(int key){
        try {
            if (irTransmitter.hasIrEmitter()){
                // For an id with no entry, get returns null and String.valueOf gives "null", which
                // then fails parseInt and lands in the catch below. A pattern that buildIrPattern
                // could not convert still has spaces and no commas and fails the same way.
                String ir = String.valueOf(irCodes.get(key));
                String[] irArray = ir.split(",");
                // Length minus one leaves out the leading frequency; a 19-pair code gives 38
                // durations.
                int[] irData = new int[irArray.length-1];
                for (int i = 0;i<irData.length;i++){
                    irData[i] = Integer.parseInt(irArray[i+1]);
                }
                // Passes the carrier and the durations in the order of the Pronto burst pairs,
                // starting with an on period.
                irTransmitter.transmit(Integer.parseInt(irArray[0]), irData);
            }else {
                Log.e("LOG", "not supported options" );
                // The dialog opens only when busy is false, but each call still posts its own
                // reset, so busy clears one second after the tap that set it even if more taps
                // follow.
                if (!busy) {
                    busy = true;
                    errorHelper.show();
                }
                // A Handler built without a looper uses the calling thread's looper, here the main
                // thread that delivered the click, so the reset runs on the same thread that reads
                // busy.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        busy = false;
                    }
                },1000);
            }
        }catch (NullPointerException e){
            // The catch paths ignore busy, so a failing transmission opens the dialog and shows a
            // toast on every tap.
            errorHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }catch (Exception e){
            // Covers parse errors from malformed patterns and anything else thrown while building
            // or sending the pulses.
            errorHelper.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Refreshes context on every call, but inflates the layout, wires the buttons and creates the
     * emitter only when no view is cached; later calls return the cached view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        context = getActivity();


        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            initViews();

            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);

            // IR
            irTransmitter = IrEmitter.create(context);
            // Any exception while querying the emitter here is swallowed so the fragment still
            // returns its view; sendIr checks for the emitter again on each press.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception ex) {
            }
        }

        return rootView;
    }

    // Converts a Pronto hex code into a "frequency,duration,duration,...," string;
    // returns the input unchanged if it cannot be parsed
    protected String buildIrPattern(String irCodeString) {
        // Starts out as the input, so any parse failure returns the original text unchanged.
        String irPatternString = irCodeString;

        try {
            // Words must be separated by single spaces; a doubled space yields an empty word,
            // parseInt throws and the raw input comes back.
            String[] irCode = irCodeString.split(" ");
            List<String> pattern = new ArrayList<>(Arrays.asList(irCode));

            // The first word is the Pronto format marker (0000 for raw codes) and is discarded
            // without being checked.
            pattern.remove(0);

            // The second word is the carrier word, kept as a plain integer, for example 0x0067 =
            // 103, until it is turned into Hz below.
            int frequency = Integer.parseInt(pattern.remove(0), 16);
            // The third and fourth words are the once and repeat pair counts; dropping both means
            // every remaining pair is converted and sent once, whatever the counts say.
            pattern.remove(0);
            pattern.remove(0);

            // frequency still holds the raw carrier word here, so all durations must be converted
            // before it is overwritten with Hz below.
            for (int i = 0; i < pattern.size(); i++) {
                int intValue = Integer.parseInt(pattern.get(i), 16);
                // Uses the carrier period, frequency * 0.241246 µs, per cycle. For example, at
                // 0x0067, 0x0013 = 19 becomes 472 and 0x0140 = 320 becomes 7951.
                pattern.set(i, Integer.toString((int) Math.round(intValue * frequency * 0.241246)));
            }

            double frequencyConstant1 = 0.241246;
            // The cast truncates rather than rounds: 1000000 / 24.8483 = 40244.1 gives 40244. A
            // carrier word of zero makes the divisor 0.0, the division gives Infinity and the cast
            // yields Integer.MAX_VALUE.
            frequency = (int) (1000000 / (frequency * frequencyConstant1));

            // The frequency goes first because sendIr reads element 0 as the carrier.
            pattern.add(0, Integer.toString(frequency));

            // Every value, the last one included, is followed by a comma; sendIr relies on split
            // discarding the empty tail.
            irPatternString = "";
            for (String step : pattern) {
                irPatternString += step + ",";
            }

        } catch (Exception ex) {
        }


        return irPatternString;
    }

    /**
     * Sends the code for the given view id, then vibrates for 100 ms if the vibration preference
     * is on. sendIr reports its own failures, so the vibration still follows a failed send.
     */
    public void pressKey(int button) {
        try {
            sendIr(button);
        }catch (Exception e){
        }
        if (AppPrefs.getInstance(context).isVibrationOn()){
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists from API 26; older versions fall back to the plain
            // millisecond overload.
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }

    /**
     * Every case except numpad_buttton forwards the clicked id unchanged as the irCodes key. A new
     * button therefore needs a case here, an entry in irCodes and a listener in initViews, and ids
     * outside the switch are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;

            case R.id.btn_av:
                pressKey(R.id.btn_av);
                break;

            case R.id.btn_eight:

                pressKey(R.id.btn_eight);
                break;

            case R.id.btn_five:

                pressKey(R.id.btn_five);
                break;

            case R.id.btn_four:

                pressKey(R.id.btn_four);
                break;

            case R.id.btn_nine:

                pressKey(R.id.btn_nine);
                break;

            case R.id.btn_one:

                pressKey(R.id.btn_one);
                break;

            case R.id.btn_seven:

                pressKey(R.id.btn_seven);
                break;

            case R.id.btn_six:

                pressKey(R.id.btn_six);
                break;

            case R.id.btn_three:

                pressKey(R.id.btn_three);
                break;

            case R.id.btn_two:

                pressKey(R.id.btn_two);
                break;

            case R.id.btn_zero:

                pressKey(R.id.btn_zero);
                break;

            case R.id.button_down:
                pressKey(R.id.button_down);
                break;

            case R.id.button_left:
                pressKey(R.id.button_left);
                break;

            case R.id.button_ok:
                pressKey(R.id.button_ok);
                break;

            case R.id.button_right:
                pressKey(R.id.button_right);
                break;

            case R.id.button_up:

                pressKey(R.id.button_up);
                break;

            case R.id.chanel_down:

                pressKey(R.id.chanel_down);
                break;

            case R.id.chanel_list:
                pressKey(R.id.chanel_list);

                break;

            case R.id.chanel_up:
                pressKey(R.id.chanel_up);

                break;

            case R.id.g_buttton:

                pressKey(R.id.g_buttton);
                break;

            case R.id.index:

                pressKey(R.id.index);
                break;

            case R.id.menu:

                pressKey(R.id.menu);
                break;

            case R.id.mute:

                pressKey(R.id.mute);
                break;

            case R.id.numpad_buttton:

                // isShown is true only when the view and all its ancestors are visible, so if the
                // panel is hidden through a parent the else branch runs and makes it visible
                // again.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // The animations come from static fields of ST_Select_IR_TV_BrandST, and any
                    // exception while applying them is swallowed.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Set after the try, so the digit panel appears even if an animation call
                    // throws.
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // Visibility is switched before the animations, so the panels swap even if the
                    // try below fails.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;

            case R.id.power:

                pressKey(R.id.power);
                break;

            case R.id.power_off:

                pressKey(R.id.power_off);
                break;

            case R.id.r_buttton:

                pressKey(R.id.r_buttton);
                break;

            case R.id.voldown:

                pressKey(R.id.voldown);
                break;

            case R.id.volup:

                pressKey(R.id.volup);
                break;

            case R.id.y_buttton:

                pressKey(R.id.y_buttton);
                break;

        }

    }


}
