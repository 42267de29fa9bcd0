/*
 * Drives an on-screen TV remote: a button press looks up a pre-converted infrared pattern and
 * sends it through the device's IR emitter, with an optional short vibration. onCreateView
 * inflates the layout once, calls bindViews to find the views and fill irCodes, and then creates
 * irTransmitter. At bind time buildIrFrames turns each hex pattern string into a comma-separated
 * "frequency,duration,..." string, and on each press sendCode splits that string back into an int
 * frequency and an int array for the transmit call. onClick sends every IR key through
 * pressButton; the numpad key instead swaps the visible button panels. A missing emitter or a
 * failure inside sendCode shows errorNotifier, and sendCooldown rate-limits only the
 * missing-emitter case.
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

public class IrRemoteFragment42 extends Fragment implements View.OnClickListener {
     View rootView;
     Context context;
     /**
      * Built in bindViews from the hosting activity; sendCode shows it both when the device has no
      * emitter and when sending throws.
      */
     ExitDialog errorNotifier;
     /**
      * Raw SparseArray keyed by view id, so get returns Object; each value is the String that
      * buildIrFrames produced, and bindViews fills it once per inflated view.
      */
     SparseArray irCodes;
     /**
      * Assigned in onCreateView after bindViews returns, so it is null while bindViews runs;
      * sendCode asks it for hasIrEmitter on every press rather than caching the answer.
      */
     IrEmitter irTransmitter;
     ImageView powerButton;
     ImageView volumeDownButton;
     ImageView volumeUpButton;
     ImageView chanelUpButton;
     ImageView chanelDownButton;
     ImageView muteButton;
     ImageView avButton;
    ImageView channelListButton;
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
     ImageView dpadUpButton;
     ImageView dpadLeftButton;
     ImageView dpadRightButton;
     ImageView dpadDownButton;
     ImageView okButton;
     ImageView menuButton;
     ImageView redButton;
     ImageView greenButton;
     /**
      * Registered as a click target like the IR keys but given no entry in irCodes; onClick
      * handles it separately by toggling between the arrow panel and the number panel.
      */
     ImageView numpadButton;
     ImageView yellowButton;
     ImageView blueButton;
     LinearLayout topLayout;
     /**
      * Toggled against numbersLayout by the numpad key, so at most one of the two is meant to be
      * visible after a toggle.
      */
     RelativeLayout buttonsUpDownLayout;
     RelativeLayout numbersLayout;
    /**
     * Set when the no-emitter dialog is shown and cleared by a delayed task one second later, so
     * rapid presses on a device without an emitter do not stack dialogs.
     */
    boolean sendCooldown = false;

    /**
     * Must run after rootView is inflated, because every lookup goes through
     * rootView.findViewById. It also runs before irTransmitter exists, so nothing here may send a
     * code. Each IR pattern is converted by buildIrFrames here, once, so a press only has to split
     * a short decimal string.
     */
    private void bindViews() {
        errorNotifier = new ExitDialog(getActivity());
        powerButton = rootView.findViewById(R.id.power);
        volumeDownButton = rootView.findViewById(R.id.voldown);
        volumeUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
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
        buttonsUpDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);
        dpadUpButton = rootView.findViewById(R.id.button_up);
        dpadLeftButton = rootView.findViewById(R.id.button_left);
        dpadRightButton = rootView.findViewById(R.id.button_right);
        dpadDownButton = rootView.findViewById(R.id.button_down);
        okButton = rootView.findViewById(R.id.button_ok);
        // The top strip is hidden for this layout while its views stay bound.
        topLayout.setVisibility(View.GONE);

        menuButton = rootView.findViewById(R.id.menu);
        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);

        // Keys are the same view ids that onClick switches on, which lets pressButton look the
        // pattern up directly from the clicked id.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown,buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0622 0157 0055 0015 0622"));

        irCodes.put(R.id.volup,buildIrFrames("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0620 0156 0055 0015 0620"));

        irCodes.put(R.id.chanel_up,buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0622 0156 0055 0016 0622"));

        irCodes.put(R.id.chanel_down,buildIrFrames("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0621 0156 0055 0016 0621"));

        irCodes.put(R.id.mute,buildIrFrames("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0015 0040 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 0621 0156 0055 0016 0621"));

        irCodes.put(R.id.btn_av,buildIrFrames("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 0620 0156 0055 0015 0620"));

        // This entry and the btn_four entry have a different header shape from the rest.
        // buildIrFrames reads only the second word and drops the third and fourth, so every word
        // after the header becomes a duration whatever the header holds.
        irCodes.put(R.id.chanel_list,buildIrFrames("0000 0073 0000 000B 0020 0021 0040 0021 0020 0020 0020 0020 0020 0021 0020 0041 0020 0021 0020 0020 0040 0040 0040 0041 0020 0CA2"));

        irCodes.put(R.id.index,buildIrFrames("0000 006E 0022 0002 0154 00AA 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0619 0155 0055 0015 0619"));

        irCodes.put(R.id.btn_one,buildIrFrames("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0621 0155 0055 0016 0621"));

        irCodes.put(R.id.btn_two,buildIrFrames("0000 006E 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 0621 0155 0055 0016 0621"));

        irCodes.put(R.id.btn_three,buildIrFrames("0000 006E 0022 0002 0156 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 061E 0155 0055 0016 061E"));

        irCodes.put(R.id.btn_four,buildIrFrames("0000 0073 0000 000B 0020 0020 0020 0021 0040 0021 0020 0020 0020 0020 0020 0041 0040 0020 0020 0021 0020 0041 0040 0021 0020 0CC1"));

        irCodes.put(R.id.btn_five,buildIrFrames("0000 006E 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 061F 0155 0055 0016 061F"));

        irCodes.put(R.id.btn_six,buildIrFrames("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 061E 0156 0054 0016 061E"));

        irCodes.put(R.id.btn_seven,buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0015 0040 0015 0623 0156 0055 0015 0623"));

        irCodes.put(R.id.btn_eight,buildIrFrames("0000 006D 0022 0002 0155 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0015 0621"));

        irCodes.put(R.id.btn_nine,buildIrFrames("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0015 0621"));

        irCodes.put(R.id.btn_zero,buildIrFrames("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0620 0156 0055 0016 0620"));

        irCodes.put(R.id.power,buildIrFrames("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0016 0624"));

        irCodes.put(R.id.menu,buildIrFrames("0000 006E 0022 0002 0154 00AA 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 0016 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0619 0155 0055 0015 0619"));

        irCodes.put(R.id.r_buttton,buildIrFrames("0000 006E 0022 0002 0153 00AA 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0618 0154 0055 0015 0618"));

        irCodes.put(R.id.g_buttton,buildIrFrames("0000 006E 0022 0002 0154 00AA 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0619 0155 0055 0015 0619"));

        irCodes.put(R.id.y_buttton,buildIrFrames("0000 006E 0022 0002 0154 00AA 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0619 0155 0055 0015 0619"));

        irCodes.put(R.id.b_buttton,buildIrFrames("0000 006E 0022 0002 0154 00AA 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0619 0154 0055 0016 0619"));

        irCodes.put(R.id.button_up,buildIrFrames("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 061F 0155 0055 0015 0E3F"));

        irCodes.put(R.id.button_left,buildIrFrames("0000 006E 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 061C 0155 0055 0016 061C"));

        irCodes.put(R.id.button_right,buildIrFrames("0000 006E 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 061E 0155 0055 0016 061E"));

        irCodes.put(R.id.button_down,buildIrFrames("0000 006E 0022 0002 0156 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 061E 0155 0055 0016 061E"));

        irCodes.put(R.id.button_ok,buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0622 0156 0055 0016 0E43"));

        // All listeners point at this fragment, so onClick is the single dispatch point;
        // numpadButton is included even though it has no IR pattern.
        powerButton.setOnClickListener(this);
        volumeDownButton.setOnClickListener(this);
        volumeUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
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
        dpadUpButton.setOnClickListener(this);
        dpadLeftButton.setOnClickListener(this);
        dpadRightButton.setOnClickListener(this);
        dpadDownButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

     /**
      * Reads the stored "frequency,d1,d2,..." string for the id, parses it and hands it to the
      * emitter. All errors are caught here and surfaced as the dialog plus a toast, so callers see
      * no exception from a failed send.
      */
     private void sendCode(int id) {
        try {
            // Checked on every press, so a device without an emitter never reaches the parsing
            // below.
            if (irTransmitter.hasIrEmitter()) {
                // buildIrFrames leaves a trailing comma, and String.split drops trailing empty
                // strings, so format holds the frequency followed by exactly one entry per
                // duration. If the id has no entry, String.valueOf turns the null into "null" and
                // parseInt throws, which the generic catch handles.
                String[] format = String.valueOf(irCodes.get(id)).split(",");
                // One slot fewer than format because format[0] is the carrier frequency, not a
                // duration; for "38000,9000,4500," format has 3 entries and codes gets 2.
                int[] codes = new int[format.length - 1];
                for (int i = 0; i < codes.length; i++) {
                    codes[i] = Integer.parseInt(format[i + 1]);
                }
                // The frequency goes over as the integer truncated by buildIrFrames, while the
                // durations were computed from the unrounded value.
                irTransmitter.transmit(Integer.parseInt(format[0]), codes);
            } else {
                Log.e("LOG", "not supported options");
                // Only the first press in a cooldown window shows the dialog; later presses in
                // that window skip it.
                if(!sendCooldown) {
                    sendCooldown = true;
                    errorNotifier.show();
                }
                // A reset is posted on every no-emitter press, not only the one that set the flag.
                // The earliest pending reset clears the flag, so the dialog can reappear about one
                // second after the press that first showed it. The no-argument Handler binds to
                // the current thread's looper, which is the UI thread when called from onClick.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendCooldown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException n) {
            // Reached when irTransmitter is still null, for example if a send happens before
            // onCreateView has created it.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Covers parse failures such as NumberFormatException when the stored value is not in
            // decimal comma form, which happens when buildIrFrames fell back to returning its raw
            // input.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }
     /**
      * Inflates and binds only on the first call. rootView is kept in a field, so a later call
      * returns the same view with its listeners and irCodes already in place.
      */
     @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call even when the cached view is reused, because sendCode and
        // pressButton use it for toasts, services and preferences.
        context = getActivity();
        // Guards bindViews so the conversion of every IR pattern and the listener setup run only
        // once per fragment instance.
        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            bindViews();
            ConsumerIrManager mngr = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created only after bindViews, so the emitter exists before any click can arrive;
            // clicks cannot fire until this method has returned the view.
            irTransmitter = IrEmitter.create(context);
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] arrayOfFrequencyRanges = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : arrayOfFrequencyRanges) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception localException) {
            }
        }
        // Returned whether freshly inflated or cached.
        return (rootView);
    }
     // Converts a Pronto hex code into "frequency,duration,duration,..." form
     protected String buildIrFrames(String irCode) {
        // Holds the input until the conversion succeeds, so an exception before the rebuild below
        // returns the original space-separated hex unchanged.
        String frame = irCode;
        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
            // remove calls below would throw UnsupportedOperationException on it.
            List<String> items = new ArrayList<>(Arrays.asList(irCode.split(" ")));

            // The first word is discarded without being read.
            items.remove(0);
            // The second word sets the carrier frequency in hertz. For a word of "0064" (100),
            // 1,000,000 / (100 × 0.241246) gives about 41451.8. After this removal the list starts
            // at the third word.
            double frequency = 1000000 / (Integer.parseInt(items.remove(0), 16) * 0.241246);
            // The third and fourth words are dropped unread, so the loop below treats every
            // remaining word as a duration, no matter what counts those two words held.
            items.remove(0);
            items.remove(0);

            // Each remaining hex word becomes a rounded duration in microseconds. With the
            // frequency above, a word "000A" (10) gives round(10 × 1e6 / 41451.8) = round(241.246)
            // = 241. An odd word count or an empty tail is not rejected here.
            for (int i = 0; i < items.size(); i++) {
                // Each word counts carrier cycles, so it is scaled by the period of the frequency
                // computed above, in microseconds.
                int code = (int) Math.round(Integer.parseInt(items.get(i), 16) * 1e6 / frequency);
                items.set(i, Integer.toString(code));
            }

            // Put back in front, truncated toward zero; in the example the list now starts with
            // "41451" and the durations follow.
            items.add(0, Integer.toString((int) frequency));

            // Builds "freq,d1,d2,...," with a trailing comma, which the split in sendCode drops.
            // An input with no duration words yields only "freq,".
            frame = "";
            for (String item : items) {
                frame = frame + item + ",";
            }
            return frame;
        } catch (Exception e) {
            // Any exception from split, remove or parseInt lands here. Because frame is reset to
            // empty only after all parsing has passed, a failure in parsing returns the original
            // hex text, and sendCode later fails to parse it and shows its error.
            return frame;
        }
    }
     /**
      * Public entry for a key press: sends the code for the view id and then vibrates if the user
      * has vibration enabled. The vibration runs whether or not the send worked, because sendCode
      * handles its own failures.
      */
     public void pressButton(int id) {
        try {
            // sendCode already catches everything it throws; this outer catch only keeps an
            // unexpected error from skipping the vibration step.
            sendCode(id);
        } catch (Exception e) {
        }
        // Read from preferences on every press, so toggling the setting takes effect on the next
        // press.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26 (O); older levels use the duration-only
            // overload. Both paths vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }
     /**
      * Routes a click by view id. Every IR key calls pressButton with the id it matched, so a new
      * key needs a view id, an irCodes entry under that id, a listener in bindViews and a case
      * here.
      */
     @Override
    public void onClick(View v) {
        switch (v.getId()) {
             // Each IR case passes the matched id unchanged; these cases differ only in the id.
             case R.id.voldown: {
                pressButton(R.id.voldown);
                break;
            }
             case R.id.volup: {
                pressButton(R.id.volup);
                break;
            }
             case R.id.chanel_up: {
                pressButton(R.id.chanel_up);
                break;
            }
             case R.id.chanel_down: {
                pressButton(R.id.chanel_down);
                break;
            }
             case R.id.mute: {
                pressButton(R.id.mute);
                break;
            }
             case R.id.btn_av:{
                pressButton(R.id.btn_av);
                break;
            }
             case R.id.chanel_list:{
                pressButton(R.id.chanel_list);
                break;
            }
             case R.id.index:{
                pressButton(R.id.index);
                break;
            }
             case R.id.btn_one: {
                pressButton(R.id.btn_one);
                break;
            }
             case R.id.btn_two: {
                pressButton(R.id.btn_two);
                break;
            }
             case R.id.btn_three: {
                pressButton(R.id.btn_three);
                break;
            }
             case R.id.btn_four: {
                pressButton(R.id.btn_four);
                break;
            }
             case R.id.btn_five:{
                pressButton(R.id.btn_five);
                break;
            }
             case R.id.btn_six: {
                pressButton(R.id.btn_six);
                break;
            }
             case R.id.btn_seven: {
                pressButton(R.id.btn_seven);
                break;
            }
             case R.id.btn_eight:{
                pressButton(R.id.btn_eight);
                break;
            }
             case R.id.btn_nine:{
                pressButton(R.id.btn_nine);
                break;
            }
             case R.id.btn_zero: {
                pressButton(R.id.btn_zero);
                break;
            }
             case R.id.button_up: {
                pressButton(R.id.button_up);
                break;
            }
             case R.id.button_left: {
                pressButton(R.id.button_left);
                break;
            }
             case R.id.button_right: {
                pressButton(R.id.button_right);
                break;
            }
             case R.id.button_down: {
                pressButton(R.id.button_down);
                break;
            }
             case R.id.button_ok:{
                pressButton(R.id.button_ok);
                break;
            }
            case R.id.menu: {
                pressButton(R.id.menu);
                break;
            }
            case R.id.power: {
                pressButton(R.id.power);
                break;
            }
             case R.id.r_buttton: {
                pressButton(R.id.r_buttton);
                break;
            }
             case R.id.g_buttton: {
                pressButton( R.id.g_buttton);
                break;
            }
             case R.id.y_buttton: {
                pressButton(R.id.y_buttton);
                break;
            }
             case R.id.b_buttton: {
                pressButton(R.id.b_buttton);
                break;
            }
             // The numpad key sends nothing and only swaps the arrow-key panel with the number
             // panel, choosing the direction from whether the arrow panel is currently shown.
             case R.id.numpad_buttton: {
                // isShown is true only if the panel and all its ancestors are visible, so a hidden
                // parent also sends control to the else branch.
                if (buttonsUpDownLayout.isShown()) {
                    buttonsUpDownLayout.setVisibility(View.GONE);

                    try {
                        // The fade animations are static fields on the brand-selection screen and
                        // are shared with other screens. Any exception here, for example if they
                        // were never set, is swallowed so the visibility swap still completes.
                        buttonsUpDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception ex) {}
                    // Made visible after its animation is attached, so the fade-in applies when
                    // the panel appears.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // The reverse swap sets both visibilities first and attaches the animations
                    // afterwards; a failure in the animation calls leaves the panels already
                    // switched.
                    buttonsUpDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try {
                        buttonsUpDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception ex) {}
                }
                break;
            }
         }
    }

}
