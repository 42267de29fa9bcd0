/*
 * Drives an on-screen infrared TV remote made of image buttons, most of which send a fixed
 * Pronto-format code through the device's IR emitter. On the first view creation the buttons are
 * looked up, and every code is converted once into a comma-separated string of carrier frequency
 * and pulse durations. All buttons share one click listener. A click flows from onClick to
 * pressKey, which sends the code and then may vibrate, and on to sendIrCode, which splits the
 * stored string back into a frequency and an int pattern for transmit. The numpad button instead
 * swaps the visible navigation and number panels, and a missing emitter brings up an error dialog
 * rate-limited by a shared flag.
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
 * Acts as the click listener for all of its own buttons, so every key goes through the single
 * onClick switch, keyed by view id.
 */
public class HaierRemoteFragment47 extends Fragment implements View.OnClickListener {

    /**
     * Shown when a code cannot be sent, either because no emitter is reported or because building
     * or sending the pattern threw.
     */
    ExitDialog errorNotifier;
    ImageView powerButton;
    ImageView volumeDownButton;
    ImageView volumeUpButton;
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

    ImageView rButton;
    ImageView gButton;
    ImageView yButton;
    ImageView bButton;
    ImageView numpadButton;

    /**
     * The number panel and the up/down navigation panel are never both left visible by the numpad
     * toggle in onClick.
     */
    RelativeLayout numbersLayout;
    RelativeLayout upDownLayout;
    LinearLayout topLayout;

    /**
     * Maps a view id to the converted code string "frequency,duration,...," produced by
     * convertProntoCode; ids with no entry come back as null.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView and used by sendIrCode, so no key can be sent before the view has
     * been created.
     */
    IrEmitter irController;
    Context context;
    /**
     * Cached so that a later onCreateView call returns the same inflated tree instead of inflating
     * and wiring it again.
     */
    View rootView;

    /**
     * Inflates and initialises the remote only when rootView is still null, and returns the cached
     * view on every later call; only the context is refreshed each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();
        if (rootView == null) {

            // The view must be inflated before initViews runs, because every findViewById in it
            // reads from rootView.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // The emitter is created after initViews, but nothing in initViews uses it; it is
            // first used when a key is pressed.
            irController = IrEmitter.create(context);

            // Any exception from the emitter queries is swallowed here, so a device without IR
            // support still gets its view returned.
            try {
                irController.hasIrEmitter();
                if (irController.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irController
                            .getCarrierFrequencies();

                    for (android.hardware.ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }

        }

        // On repeat calls this is the same instance, with its listeners and codes already in
        // place.
        return rootView;
    }

    /**
     * Binds every button, hides the top bar, fills irCodes with converted codes and registers this
     * fragment as the listener, in that order. Each button must exist in the layout, or the cast
     * or the setOnClickListener call will fail.
     */
    private void initViews() {

        // Built from the hosting activity, so initViews must run while the fragment is attached.
        errorNotifier = new ExitDialog(getActivity());
        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volumeDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volumeUpButton = (ImageView) rootView.findViewById(R.id.volup);
        channelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        channelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        avButton = (ImageView) rootView.findViewById(R.id.btn_av);
        channelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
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

        // These three containers are looked up only for visibility changes; the top one is hidden
        // at once, and the other two are toggled by the numpad button.
        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        upDownLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);

        upButton = (ImageView) rootView.findViewById(R.id.button_up);
        leftButton = (ImageView) rootView.findViewById(R.id.button_left);
        rightButton = (ImageView) rootView.findViewById(R.id.button_right);
        downButton = (ImageView) rootView.findViewById(R.id.button_down);
        okButton = (ImageView) rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView) rootView.findViewById(R.id.menu);

        rButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        gButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        bButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // The top bar is hidden unconditionally, so it never shows on this remote.
        topLayout.setVisibility(View.GONE);

        // Every Pronto string is converted once here, at setup, so key presses only split an
        // already-converted string.
        irCodes = new SparseArray();
        // Each key must use the same view id that onClick passes to pressKey; a button whose id
        // has no entry here ends up in sendIrCode's failure path.
        irCodes.put(R.id.voldown, convertProntoCode("0000 006E 0022 0002 0156 00AB 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0672 0155 0055 0016 0672"));

        irCodes.put(R.id.volup, convertProntoCode("0000 006E 0022 0002 0155 00AA 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 066F 0154 0055 0016 066F"));

        irCodes.put(R.id.chanel_up, convertProntoCode("0000 006E 0022 0002 0155 00AB 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 0040 0015 0673 0155 0055 0016 0673"));

        irCodes.put(R.id.chanel_down, convertProntoCode("0000 006E 0022 0002 0154 00AA 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 066D 0154 0055 0016 066D"));

        irCodes.put(R.id.mute, convertProntoCode("0000 006E 0022 0002 0155 00AA 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 066E 0154 0055 0016 0E32"));

        irCodes.put(R.id.btn_av, convertProntoCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 05F7 015B 0057 0016 0E6C"));

        irCodes.put(R.id.chanel_list, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));

        irCodes.put(R.id.index, convertProntoCode("0000 006E 0022 0002 0155 00AA 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 066F 0154 0055 0016 066F"));

        irCodes.put(R.id.btn_one, convertProntoCode("0000 006E 0022 0002 0156 00AB 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0673 0155 0055 0016 0673"));

        irCodes.put(R.id.btn_two, convertProntoCode("0000 006E 0022 0002 0156 00AB 0015 0016 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0673 0155 0055 0016 0673"));

        irCodes.put(R.id.btn_three, convertProntoCode("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0672 0156 0054 0016 0672"));

        irCodes.put(R.id.btn_four, convertProntoCode("0000 006E 0022 0002 0155 00AA 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 066E 0155 0055 0015 066E"));

        irCodes.put(R.id.btn_five, convertProntoCode("0000 006E 0022 0002 0155 00AA 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 066E 0154 0055 0015 0E32"));

        irCodes.put(R.id.btn_six, convertProntoCode("0000 006E 0022 0002 0154 00AA 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 066F 0155 0055 0015 066F"));

        irCodes.put(R.id.btn_seven, convertProntoCode("0000 006E 0022 0002 0154 00AA 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 066E 0155 0055 0015 066E"));

        irCodes.put(R.id.btn_eight, convertProntoCode("0000 006E 0022 0002 0154 00AA 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 066D 0155 0055 0016 066D"));

        irCodes.put(R.id.btn_nine, convertProntoCode("0000 006E 0022 0002 0154 00AA 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 066D 0155 0055 0016 066D"));

        irCodes.put(R.id.btn_zero, convertProntoCode("0000 006E 0022 0002 0154 00AB 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 066F 0154 0055 0016 066F"));


        // Power is stored like every other key; there is no special toggle handling anywhere in
        // this class.
        irCodes.put(R.id.power, convertProntoCode("0000 006E 0022 0002 0156 00AB 0015 0016 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0672 0155 0055 0016 0672"));

        irCodes.put(R.id.menu, convertProntoCode("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0671 0155 0055 0015 0E3A"));

        irCodes.put(R.id.r_buttton, convertProntoCode("0000 006E 0022 0002 0155 00AA 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0670 0155 0055 0015 0670"));

        irCodes.put(R.id.g_buttton, convertProntoCode("0000 006E 0022 0002 0154 00AA 0016 0015 0015 0040 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 066F 0155 0055 0015 066F"));

        irCodes.put(R.id.y_buttton, convertProntoCode("0000 006E 0022 0002 0154 00AA 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0016 0015 0040 0015 066F 0155 0055 0015 066F"));

        irCodes.put(R.id.b_buttton, convertProntoCode("0000 006E 0022 0002 0154 00AA 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 066E 0155 0055 0016 066E"));

        // The navigation and colour keys below follow the same format and conversion as the number
        // keys above.
        irCodes.put(R.id.button_up, convertProntoCode("0000 006E 0022 0002 0154 00AA 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 066E 0155 0055 0015 066E"));

        irCodes.put(R.id.button_left, convertProntoCode("0000 006E 0022 0002 0155 00AA 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 066E 0154 0055 0016 066E"));

        irCodes.put(R.id.button_right, convertProntoCode("0000 006E 0022 0002 0155 00AA 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 066D 0155 0055 0015 066D"));

        irCodes.put(R.id.button_down, convertProntoCode("0000 006E 0022 0002 0155 00AA 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0670 0154 0055 0015 0E36"));

        irCodes.put(R.id.button_ok, convertProntoCode("0000 006E 0022 0002 0155 00AA 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0671 0155 0055 0015 0671"));



        // Every button, including numpad, routes to the same onClick, which tells them apart by
        // view id.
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

        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        // The numpad button has no IR code; onClick handles it as a panel switch and never calls
        // pressKey for it.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Set while the no-emitter dialog is in its one-second quiet period, so rapid presses do not
     * stack dialogs; it is shared across all keys.
     */
    boolean commandCooldown = false;

    /**
     * Looks up the converted code for a view id, splits it into a frequency and an int pulse
     * pattern, and hands both to the emitter. Without an emitter it logs and shows the dialog
     * under the cooldown, and any exception along the way shows both the dialog and a toast.
     */
    private void sendIrCode(int number) {
        try {
            // Checked on each press, not cached, so the result follows whatever the emitter
            // reports at send time.
            if (irController.hasIrEmitter()) {

                // First value is the carrier frequency, the rest is the pulse pattern
                String string = String.valueOf(irCodes.get(number));
                // The stored string ends with a comma, but String.split drops trailing empty
                // strings, so "38000,100,200," becomes three parts, not four.
                String[] list2 = String.valueOf(string).split(",");

                // One slot fewer than the parts, because part 0 is the frequency; an entry with
                // only a frequency gives an empty pattern.
                int[] stockArr = new int[list2.length - 1];

                // Parsing starts at index 1 to skip the frequency; a non-numeric part, such as the
                // "null" that comes from a missing entry, throws NumberFormatException and reaches
                // the generic catch.
                for (int i = 0; i < stockArr.length; ++i)
                    stockArr[i] = Integer.parseInt(list2[i + 1]);

                // The frequency is parsed last from part 0, so a bad pattern part fails before
                // anything is transmitted.
                irController.transmit(Integer.parseInt(list2[0]), stockArr);
            } else {
                Log.e("LOG", "not supported options");

                // Only the first press in a quiet period shows the dialog; later ones in that
                // period are only logged.
                if (!commandCooldown) {
                    commandCooldown = true;
                    errorNotifier.show();
                }

                // A reset is posted on every no-emitter press, not just the first, so an earlier
                // press's reset can clear the flag before a later press's second has passed. The
                // no-argument Handler binds to the calling thread's looper, which is the UI thread
                // when called from onClick.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commandCooldown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Both catch branches do the same thing: the error dialog plus a long toast with the
            // generic error text.
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Turns a space-separated Pronto hex string into "frequencyHz,d1,d2,...,dn," for sendIrCode.
     * It drops the format word and the two length words, and scales each remaining hex word by a
     * fixed 26. If parsing throws, the input string is returned unchanged.
     */
    protected String convertProntoCode(String pronto) {

        try {
            // The list is copied into a mutable ArrayList, because the list from Arrays.asList
            // cannot shrink and the next steps remove from its front.
            List convertedProntoList = new ArrayList(Arrays.asList(pronto.split(" ")));

            // Remove the format word
            convertedProntoList.remove(0);

            // Pronto frequency word
            int carrierFrequency = Integer.parseInt((String) convertedProntoList.remove(0), 16);

            // Remove the two sequence length words
            convertedProntoList.remove(0);
            convertedProntoList.remove(0);

            // Rest values convert to decimal and multiply by a fixed pulse length of 26
            for (int number = 0; number < convertedProntoList.size(); number++) {
                // Each word is read as hex and multiplied by 26 regardless of the parsed carrier
                // frequency. For example, a word 0010 (16) becomes 416 and 003F (63) becomes 1638.
                // The loop rewrites the list in place, and the frequency is then put back at the
                // front as 1000000 / (word * 0.241246) truncated to int; a frequency word of 0064
                // (100) gives 1000000 / 24.1246 = 41451.46, stored as 41451.
                convertedProntoList.set(number, Integer.toString(Integer.parseInt((String) convertedProntoList.get(number), 16) * 26));
            }

            // Carrier frequency in hertz
            convertedProntoList.add(0, Integer.toString((int) (1000000d / (carrierFrequency * 0.241246))));

            // The input is cleared only after every parse has succeeded; an exception before this
            // point leaves pronto as the original space-separated text, which sendIrCode then
            // fails to parse.
            pronto = "";

            // Every item, including the last, is followed by a comma, so the result always ends in
            // one; sendIrCode's split relies on trailing empty parts being dropped.
            for (String arItem : (List<String>) convertedProntoList) {
                pronto = pronto + arItem + ",";
            }
        } catch (Exception ex) {
        }

        // Returns either the converted comma string or, on a parse failure, the untouched input.
        return pronto;
    }

    /**
     * Sends the code for a view id and then vibrates if the preference is on. The vibration
     * happens whether or not the send succeeded, because sendIrCode reports its own failures
     * instead of throwing.
     */
    public void pressKey(int keycode) {

        // This outer catch only sees exceptions that escape sendIrCode's own handlers, such as
        // ones thrown while showing the error dialog or toast.
        try {
            sendIrCode(keycode);
        } catch (Exception e) {
        }

        // The preference is read again on every press, so a change takes effect on the next key
        // without recreating the view.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // API 26 and later use a one-shot VibrationEffect of 100 ms at the default amplitude;
            // older releases fall back to the plain 100 ms vibrate call.
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }

    /**
     * Dispatches by view id: numpad toggles the panels, each other listed id goes to pressKey with
     * that same id, and an id with no case does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Swaps between the navigation panel and the number panel, with fade animations taken
            // from static fields of the brand-selection screen.
            case R.id.numpad_buttton:
                // isShown also needs every ancestor to be visible, so this branch is chosen only
                // when the navigation panel is actually on screen.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // Exceptions from starting the animations are ignored, so the visibility swap
                    // still completes.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Here the number panel is made visible after its fade-in is attached;
                    // setAnimation only schedules it, so it runs once the panel is drawn.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // The reverse swap sets both visibilities first and then attaches the
                    // animations.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
            // Each remaining case forwards its own id unchanged; the id must also be a key in
            // irCodes for a code to be sent.
            case R.id.voldown:
                pressKey(R.id.voldown);
                break;
            case R.id.volup:
                pressKey(R.id.volup);
                break;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                break;
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
                break;
            case R.id.index:
                pressKey(R.id.index);
                break;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                break;
            case R.id.mute:
                pressKey(R.id.mute);
                break;

            case R.id.btn_av:
                pressKey(R.id.btn_av);
                break;
            case R.id.btn_one:
                pressKey(R.id.btn_one);
                break;
            case R.id.btn_two:
                pressKey(R.id.btn_two);
                break;
            case R.id.btn_three:
                pressKey(R.id.btn_three);
                break;
            case R.id.btn_four:
                pressKey(R.id.btn_four);
                break;
            case R.id.btn_five:
                pressKey(R.id.btn_five);
                break;
            case R.id.btn_six:
                pressKey(R.id.btn_six);
                break;
            case R.id.btn_seven:
                pressKey(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                pressKey(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                pressKey(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                pressKey(R.id.btn_zero);
                break;

            case R.id.button_up:
                pressKey(R.id.button_up);
                break;
            case R.id.button_left:
                pressKey(R.id.button_left);
                break;
            case R.id.button_right:
                pressKey(R.id.button_right);
                break;
            case R.id.button_down:
                pressKey(R.id.button_down);
                break;
            case R.id.button_ok:
                pressKey(R.id.button_ok);
                break;
            case R.id.menu:
                pressKey(R.id.menu);
                break;

            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
        }
    }
}
