/*
 * Drives a TV remote screen: it inflates one fixed layout, builds a table from each button's view
 * id to an infrared pattern, and sends that pattern through IrEmitter when the button is tapped.
 * The patterns start as Pronto hex strings, which buildIrPattern turns into comma-separated text
 * of a carrier frequency followed by on/off durations; sendIrCode parses that text back into an
 * int array each time it sends. Every key tap flows onClick, then pressKey, then sendIrCode, and
 * pressKey adds a short vibration when AppPrefs has vibration switched on. The numpad button sends
 * nothing and instead swaps the arrow pad for the digit pad. When the device has no emitter, or a
 * pattern cannot be parsed, ExitDialog is shown.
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
 * Registers itself as the click listener for every button in initViews, so onClick is the single
 * place where a tap is routed to an infrared send or to the pad swap.
 */
public class IrRemoteFragment20 extends Fragment implements View.OnClickListener {
    ImageView channelUpButton;
    ImageView channelDownButton;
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
     * The arrow pad and the digit pad are toggled against each other by the numpad button in
     * onClick; which one is visible at first comes from the layout.
     */
    RelativeLayout arrowButtonsLayout;
    RelativeLayout numbersLayout;
    /**
     * Created in initViews and shown by sendIrCode when the device has no emitter or a send
     * throws.
     */
    ExitDialog exitDialog;
    /**
     * Kept across onCreateView calls, so the layout is inflated and initViews runs only the first
     * time for a given fragment instance.
     */
    View rootView;
    /**
     * Reset to getActivity() on every onCreateView call; pressKey reads it for preferences and the
     * vibrator, and sendIrCode uses it for the toast.
     */
    Context context;
    LinearLayout topLayout;
    /**
     * Raw SparseArray from view id to the String made by buildIrPattern, or to the untouched hex
     * text when conversion failed; numpad_buttton has no entry.
     */
    SparseArray irCodes;
    /**
     * Assigned in onCreateView after initViews has run, and read by sendIrCode on every tap.
     */
    IrEmitter irEmitter;
    ImageView powerButton;
    ImageView volumeDownButton;
    ImageView volumeUpButton;
    /**
     * Set true when the exit dialog is shown and reset after one second, so a burst of taps on a
     * device without an emitter opens the dialog only once.
     */
    boolean dialogShown = false;

    /**
     * Needs rootView to be inflated first, because every lookup goes through it, and is meant to
     * run once, since each call makes a new dialog and a new code table.
     */
    private void initViews() {
        this.exitDialog = new ExitDialog(getActivity());
        this.powerButton = (ImageView) this.rootView.findViewById(R.id.power);
        this.volumeDownButton = (ImageView) this.rootView.findViewById(R.id.voldown);
        this.volumeUpButton = (ImageView) this.rootView.findViewById(R.id.volup);
        this.channelUpButton = (ImageView) this.rootView.findViewById(R.id.chanel_up);
        this.channelDownButton = (ImageView) this.rootView.findViewById(R.id.chanel_down);
        this.muteButton = (ImageView) this.rootView.findViewById(R.id.mute);
        this.avButton = (ImageView) this.rootView.findViewById(R.id.btn_av);
        this.channelListButton = (ImageView) this.rootView.findViewById(R.id.chanel_list);
        this.indexButton = (ImageView) this.rootView.findViewById(R.id.index);
        this.oneButton = (ImageView) this.rootView.findViewById(R.id.btn_one);
        this.twoButton = (ImageView) this.rootView.findViewById(R.id.btn_two);
        this.threeButton = (ImageView) this.rootView.findViewById(R.id.btn_three);
        this.fourButton = (ImageView) this.rootView.findViewById(R.id.btn_four);
        this.fiveButton = (ImageView) this.rootView.findViewById(R.id.btn_five);
        this.sixButton = (ImageView) this.rootView.findViewById(R.id.btn_six);
        this.sevenButton = (ImageView) this.rootView.findViewById(R.id.btn_seven);
        this.eightButton = (ImageView) this.rootView.findViewById(R.id.btn_eight);
        this.nineButton = (ImageView) this.rootView.findViewById(R.id.btn_nine);
        this.zeroButton = (ImageView) this.rootView.findViewById(R.id.btn_zero);
        this.topLayout = (LinearLayout) this.rootView.findViewById(R.id.top_layout);
        this.arrowButtonsLayout = (RelativeLayout) this.rootView.findViewById(R.id.buttons_layout_up_down);
        this.numbersLayout = (RelativeLayout) this.rootView.findViewById(R.id.numbers_layout);
        this.upButton = (ImageView) this.rootView.findViewById(R.id.button_up);
        this.leftButton = (ImageView) this.rootView.findViewById(R.id.button_left);
        this.rightButton = (ImageView) this.rootView.findViewById(R.id.button_right);
        this.downButton = (ImageView) this.rootView.findViewById(R.id.button_down);
        this.okButton = (ImageView) this.rootView.findViewById(R.id.button_ok);
        this.menuButton = (ImageView) this.rootView.findViewById(R.id.menu);
        this.redButton = (ImageView) this.rootView.findViewById(R.id.r_buttton);
        this.greenButton = (ImageView) this.rootView.findViewById(R.id.g_buttton);
        this.numpadButton = (ImageView) this.rootView.findViewById(R.id.numpad_buttton);
        this.yellowButton = (ImageView) this.rootView.findViewById(R.id.y_buttton);
        this.blueButton = (ImageView) this.rootView.findViewById(R.id.b_buttton);
        // The top strip of the shared layout is hidden for this remote.
        this.topLayout.setVisibility(View.GONE);
        // Each button's code is converted once here rather than on every tap; sendIrCode then only
        // has to split and parse decimal text.
        SparseArray sparseArray = new SparseArray();
        this.irCodes = sparseArray;
        sparseArray.put(R.id.voldown, buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD"));
        this.irCodes.put(R.id.volup, buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD"));
        this.irCodes.put(R.id.chanel_up, buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 1325"));
        this.irCodes.put(R.id.chanel_down, buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 1325"));
        this.irCodes.put(R.id.mute, buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325"));
        this.irCodes.put(R.id.btn_av, buildIrPattern("0000 0067 0000 0011 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 1333"));
        this.irCodes.put(R.id.chanel_list, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        this.irCodes.put(R.id.index, buildIrPattern("0000 0067 0000 0011 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 00CC 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 1333"));
        this.irCodes.put(R.id.btn_one, buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 1325"));
        this.irCodes.put(R.id.btn_two, buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD"));
        this.irCodes.put(R.id.btn_three, buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325"));
        this.irCodes.put(R.id.btn_four, buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 12FD"));
        this.irCodes.put(R.id.btn_five, buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 1325"));
        this.irCodes.put(R.id.btn_six, buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD"));
        this.irCodes.put(R.id.btn_seven, buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325"));
        this.irCodes.put(R.id.btn_eight, buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 12FD"));
        this.irCodes.put(R.id.btn_nine, buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 1325"));
        this.irCodes.put(R.id.btn_zero, buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 12FD"));
        this.irCodes.put(R.id.power, buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD"));
        this.irCodes.put(R.id.menu, buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325"));
        this.irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0055 0015 0E44"));
        this.irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0056 0015 0E44"));
        this.irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0055 0015 0E44"));
        this.irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0056 0015 0E44"));
        this.irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 060C 0156 0055 0015 0E5B"));
        this.irCodes.put(R.id.button_left, buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD"));
        this.irCodes.put(R.id.button_right, buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325"));
        this.irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0607 0155 0055 0015 0E4F"));
        this.irCodes.put(R.id.button_ok, buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD"));
        // Every button, numpad_buttton included, reports to this fragment; numpad_buttton has no
        // code in irCodes, so onClick must handle it without calling pressKey.
        this.powerButton.setOnClickListener(this);
        this.volumeDownButton.setOnClickListener(this);
        this.volumeUpButton.setOnClickListener(this);
        this.channelUpButton.setOnClickListener(this);
        this.channelDownButton.setOnClickListener(this);
        this.muteButton.setOnClickListener(this);
        this.avButton.setOnClickListener(this);
        this.channelListButton.setOnClickListener(this);
        this.indexButton.setOnClickListener(this);
        this.oneButton.setOnClickListener(this);
        this.twoButton.setOnClickListener(this);
        this.threeButton.setOnClickListener(this);
        this.fourButton.setOnClickListener(this);
        this.fiveButton.setOnClickListener(this);
        this.sixButton.setOnClickListener(this);
        this.sevenButton.setOnClickListener(this);
        this.eightButton.setOnClickListener(this);
        this.nineButton.setOnClickListener(this);
        this.zeroButton.setOnClickListener(this);
        this.upButton.setOnClickListener(this);
        this.leftButton.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
        this.downButton.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
        this.menuButton.setOnClickListener(this);
        this.redButton.setOnClickListener(this);
        this.greenButton.setOnClickListener(this);
        this.numpadButton.setOnClickListener(this);
        this.yellowButton.setOnClickListener(this);
        this.blueButton.setOnClickListener(this);
    }

    /**
     * Looks up the converted text for the view id, splits it on commas, and hands IrEmitter the
     * first value as the carrier frequency and the rest as the duration array.
     */
    private void sendIrCode(int viewId) {
        try {
            if (this.irEmitter.hasIrEmitter()) {
                // String.valueOf turns a missing entry into the text "null", whose parse fails
                // below and ends in the catch blocks; split also drops the empty piece after the
                // trailing comma that buildIrPattern writes.
                String[] parts = String.valueOf(this.irCodes.get(viewId)).split(",");
                // The array is one shorter than parts because element 0 is the frequency; for
                // "38380,547,547," parts has three elements and pattern holds 547 and 547.
                int[] pattern = new int[parts.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    // Shifting by one skips the frequency, so pattern[0] is the first burst
                    // duration.
                    pattern[i] = Integer.parseInt(parts[i + 1]);
                }
                // The frequency is parsed from the same text at send time; a table value left in
                // hex form fails here with NumberFormatException.
                this.irEmitter.transmit(Integer.parseInt(parts[0]), pattern);
            } else {
                Log.e("LOG", "not supported options");
                // Shows the dialog only if it is not already flagged as shown, keeping repeated
                // taps from stacking dialogs.
                if (!this.dialogShown) {
                    this.dialogShown = true;
                    this.exitDialog.show();
                }
                // The reset is posted on every tap without an emitter, not just the one that
                // showed the dialog, so the flag clears one second after whichever tap came last
                // before it fired.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IrRemoteFragment20.this.dialogShown = false;
                    }
                }, 1000L);
            }
        } catch (NullPointerException e) {
            // Both catch blocks do the same thing: any failure, from a missing emitter object to a
            // pattern that will not parse, shows the exit dialog and a long error toast.
            exitDialog.show();
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.context, getResources().getString(R.string.opps_something_went_wrong), 1).show();
        } catch (Exception e) {
            exitDialog.show();
            Toast.makeText(this.context, getResources().getString(R.string.opps_something_went_wrong), 1).show();
        }
    }

    /**
     * Inflates the layout and builds the emitter only when rootView is still null; later calls
     * return the same view with its listeners and table already in place.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.context = getActivity();
        if (this.rootView == null) {
            View view = layoutInflater.inflate(R.layout.activity_haier_1, viewGroup, false);
            this.rootView = view;
            // initViews runs before irEmitter is assigned, which works because no click can arrive
            // until the view has been returned.
            initViews();
            ConsumerIrManager consumerIrManager = (ConsumerIrManager) this.context.getSystemService("consumer_ir");
            // Created once with the view; sendIrCode uses this instance for every later tap.
            this.irEmitter = IrEmitter.create(this.context);
            // Any exception while querying the emitter is ignored here, so the view is still
            // returned and the lack of an emitter is handled later in sendIrCode.
            try {
                this.irEmitter.hasIrEmitter();
                if (this.irEmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange carrierFrequencyRange : this.irEmitter.getCarrierFrequencies()) {
                        carrierFrequencyRange.getMinFrequency();
                        carrierFrequencyRange.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return this.rootView;
    }

    // Turns a Pronto hex code into "frequency,duration,duration,..." form; returns the input unchanged if it cannot be parsed.
    protected String buildIrPattern(String prontoCode) {
        try {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // would throw on the remove calls below.
            List<String> codes = new ArrayList(Arrays.asList(prontoCode.split(" ")));
            // The first word is dropped without being checked.
            codes.remove(0);
            // The second word, read as hex, is the frequency word used for both the carrier and
            // every duration; for "006C" it is 108.
            int frequencyWord = Integer.parseInt((String) codes.remove(0), 16);
            // The third and fourth words are dropped too, and the loop below converts every word
            // that follows no matter what those counts say.
            codes.remove(0);
            codes.remove(0);
            for (int i = 0; i < codes.size(); i++) {
                // Each remaining hex word becomes a duration by multiplying it by the carrier
                // period, frequencyWord * 0.241246. For example, "0015" with frequency word 108
                // is 21 periods and becomes 547.
                codes.set(i, Integer.toString((int) Math.round(Integer.parseInt((String) codes.get(i), 16) * (((double) frequencyWord) * 0.241246d))));
            }
            // The carrier in hertz is one million over the period; with frequency word 108 the
            // period is 26.054568, giving 38380.98, which the cast truncates to 38380 while the
            // durations above are rounded.
            codes.add(0, Integer.toString((int) (1000000.0d / (((double) frequencyWord) * 0.241246d))));
            // Every value, the last one included, is followed by a comma, so the result always
            // ends in one; sendIrCode relies on split dropping that trailing empty piece.
            String result = "";
            for (String code : codes) {
                result = result + code + ",";
            }
            return result;
        } catch (Exception e) {
            // Any parse error, such as a word that is not hex or fewer than four words, returns
            // the input unchanged; that text then fails to parse in sendIrCode when the key is
            // pressed.
            return prontoCode;
        }
    }

    /**
     * Sends the code for the given view id and then gives haptic feedback; this is the only caller
     * of sendIrCode here.
     */
    public void pressKey(int viewId) {
        try {
            // sendIrCode already catches its own exceptions, so this outer catch only guards
            // against something thrown outside those blocks.
            sendIrCode(viewId);
        } catch (Exception e) {
        }
        // The vibration runs after every tap whether or not the send worked, and is skipped only
        // when the preference is off.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // From API 26 the VibrationEffect overload is used; older releases fall back to the
            // plain millisecond call, and both vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }

    /**
     * Sends the code for the tapped view's own id, except numpad_buttton, which swaps the two
     * pads; keys are split across two switches, and any id in neither does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                return;

            case R.id.btn_av:
                pressKey(R.id.btn_av);
                return;

            case R.id.button_down:
                pressKey(R.id.button_down);
                return;

            case R.id.button_left:
                pressKey(R.id.button_left);
                return;

            case R.id.button_ok:
                pressKey(R.id.button_ok);
                return;

            case R.id.button_right:
                pressKey(R.id.button_right);
                return;

            case R.id.button_up:
                pressKey(R.id.button_up);
                return;

            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
                return;

            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                return;

            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                return;

            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                return;

            case R.id.index:
                pressKey(R.id.index);
                return;

            case R.id.menu:
                pressKey(R.id.menu);
                return;

            case R.id.mute:
                pressKey(R.id.mute);
                return;

            case R.id.numpad_buttton:
                // Swap between the arrow pad and the number pad
                if (this.arrowButtonsLayout.isShown()) {
                    this.arrowButtonsLayout.setVisibility(View.GONE);
                    try {
                        // The fade animations are static fields on another screen's class; any
                        // exception from them is ignored so the visibility change still goes
                        // through.
                        this.arrowButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        this.numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    this.numbersLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // Reverse path: the arrow pad is shown and the digit pad is hidden, with the fades
                // swapped.
                this.arrowButtonsLayout.setVisibility(View.VISIBLE);
                this.numbersLayout.setVisibility(View.GONE);
                try {
                    this.arrowButtonsLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    this.numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                } catch (Exception e) {
                }
                return;

            case R.id.power:
                pressKey(R.id.power);
                return;

            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                return;

            case R.id.voldown:
                pressKey(R.id.voldown);
                return;

            case R.id.volup:
                pressKey(R.id.volup);
                return;

            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                return;
        }
        // Reached only when the first switch matched nothing, which is the case for the ten digit
        // buttons.
        switch (view.getId()) {
            case R.id.btn_eight:
                pressKey(R.id.btn_eight);
                return;

            case R.id.btn_five:
                pressKey(R.id.btn_five);
                return;

            case R.id.btn_four:
                pressKey(R.id.btn_four);
                return;

            case R.id.btn_nine:
                pressKey(R.id.btn_nine);
                return;

            case R.id.btn_one:
                pressKey(R.id.btn_one);
                return;

            case R.id.btn_seven:
                pressKey(R.id.btn_seven);
                return;

            case R.id.btn_six:
                pressKey(R.id.btn_six);
                return;

            case R.id.btn_three:
                pressKey(R.id.btn_three);
                return;

            case R.id.btn_two:
                pressKey(R.id.btn_two);
                return;

            case R.id.btn_zero:
                pressKey(R.id.btn_zero);
                return;
        }
    }
}
