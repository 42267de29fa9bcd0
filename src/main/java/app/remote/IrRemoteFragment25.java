/*
 * Shows a TV remote layout in which each button sends a stored infrared pattern. onCreateView
 * inflates the layout once and calls initViews, which binds the buttons, makes this fragment their
 * click listener and fills irCodes with strings from buildIrCode, keyed by view id. A click goes
 * from onClick to onKeyPressed to sendIrCode. sendIrCode splits the stored string into a carrier
 * frequency and a pulse array for the IrEmitter, and the press may then vibrate. The numpad button
 * sends nothing; it swaps the direction pad layout for the number layout, and errorShown with a
 * one-second Handler delay limits how often the no-emitter dialog opens.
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

public class IrRemoteFragment25 extends Fragment implements View.OnClickListener {
    Context context;
    View rootView;
    LinearLayout topLayout;
    RelativeLayout upDownLayout, numbersLayout;
    IrEmitter irBlaster;
    ExitDialog errorNotifier;
    /**
     * Set when the no-emitter dialog is shown and cleared by the task that sendIrCode posts, so
     * rapid presses on a device without an emitter open the dialog only once.
     */
    boolean errorShown = false;
    /**
     * Maps each button's view id to the comma-separated string from buildIrCode. It is filled only
     * in initViews, so sendIrCode depends on initViews having run. Because the type is raw, get
     * returns Object.
     */
    SparseArray irCodes;

    ImageView btnPower, btnVolDown, btnVolUp, btnChannelUp, btnChannelDown, btnMute, btnAv, btnChannelList, btnIndex,
            btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero, btnUp, btnLeft, btnRight,
            btnDown, btnOk, btnMenu, btnRed, btnGreen, btnNumpad, btnYellow, btnBlue;

    public IrRemoteFragment25() {
    }

    /**
     * Needs rootView already inflated with a layout that holds all these ids. findViewById returns
     * null for an id that is absent, and the setOnClickListener calls below would then throw. Runs
     * once per fragment instance, from onCreateView.
     */
    private void initViews() {
        // Built from the host activity and shared by the no-emitter branch and both error catches
        // in sendIrCode.
        errorNotifier = new ExitDialog(getActivity());
        btnPower = rootView.findViewById(R.id.power);
        btnVolDown = rootView.findViewById(R.id.voldown);
        btnVolUp = rootView.findViewById(R.id.volup);
        btnChannelUp = rootView.findViewById(R.id.chanel_up);
        btnChannelDown = rootView.findViewById(R.id.chanel_down);
        btnMute = rootView.findViewById(R.id.mute);
        btnAv = rootView.findViewById(R.id.btn_av);
        btnChannelList = rootView.findViewById(R.id.chanel_list);
        btnIndex = rootView.findViewById(R.id.index);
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

        topLayout = rootView.findViewById(R.id.top_layout);
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);
        btnUp = rootView.findViewById(R.id.button_up);
        btnLeft = rootView.findViewById(R.id.button_left);
        btnRight = rootView.findViewById(R.id.button_right);
        btnDown = rootView.findViewById(R.id.button_down);
        btnOk = rootView.findViewById(R.id.button_ok);
        btnMenu = rootView.findViewById(R.id.menu);
        btnRed = rootView.findViewById(R.id.r_buttton);
        btnGreen = rootView.findViewById(R.id.g_buttton);
        btnNumpad = rootView.findViewById(R.id.numpad_buttton);
        btnYellow = rootView.findViewById(R.id.y_buttton);
        btnBlue = rootView.findViewById(R.id.b_buttton);


        // Hides the top row; nothing else in this class makes it visible again.
        topLayout.setVisibility(View.GONE);

        // Each code is converted once here rather than on every press. Each key is the same view
        // id that onClick later passes to onKeyPressed.
        irCodes = new SparseArray();

        ////////////////////Volume Sectione //////////////////////
        irCodes.put(R.id.voldown, buildIrCode("0000 0073 0000 000B 0022 0023 0021 0023 0043 0022 0022 0023 0022 0023 0021 0023 0021 0045 0043 0022 0022 0045 0044 0045 0022 0DAD"));
        irCodes.put(R.id.volup, buildIrCode("0000 0073 0000 000B 0021 0022 0022 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0045 0043 0023 0021 0045 0043 0022 0022 0DCE"));
        //////////////////// Channel  Section//////////////////////
        irCodes.put(R.id.chanel_up, buildIrCode("0000 0073 0000 000C 0022 0022 0043 0023 0021 0023 0022 0023 0021 0023 0022 0023 0022 0022 0021 0045 0022 0022 0021 0023 0043 0023 0022 0DCF"));
        irCodes.put(R.id.chanel_down, buildIrCode("0000 0073 0000 000C 0021 0023 0043 0023 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0021 0022 0043 0045 0022 0023 0021 0DAD"));
        //////////////////// Other Section//////////////////////
        irCodes.put(R.id.mute, buildIrCode("0000 0073 0000 000B 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0021 0045 0043 0045 0043 0044 0022 0022 0022 0DAD"));
        irCodes.put(R.id.btn_av, buildIrCode("0000 0073 0000 000C 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0043 0022 0021 0DCB"));
        // buildIrCode throws away the third and fourth words whatever they hold, so this entry
        // converts the same way as its neighbours even though those two words are in a different
        // order.
        irCodes.put(R.id.chanel_list, buildIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.index, buildIrCode("0000 0073 0000 000B 0022 0022 0043 0022 0022 0022 0022 0022 0022 0023 0022 0022 0021 0023 0021 0023 0021 0045 0043 0044 0043 0DCA"));
        //////////////////// Numbers Section//////////////////////
        irCodes.put(R.id.btn_one, buildIrCode("0000 0073 0000 000C 0021 0023 0021 0023 0043 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0044 0044 0022 0021 0023 0021 0045 0021 0DA8"));
        irCodes.put(R.id.btn_two, buildIrCode("0000 0073 0000 000B 0022 0023 0043 0022 0022 0022 0022 0023 0022 0023 0022 0022 0021 0023 0021 0045 0043 0022 0022 0045 0043 0DCE"));
        irCodes.put(R.id.btn_three, buildIrCode("0000 0073 0000 000C 0021 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0023 0022 0044 0043 0023 0021 0045 0021 0023 0021 0DAB"));
        irCodes.put(R.id.btn_four, buildIrCode("0000 0073 0000 000B 0021 0023 0021 0023 0043 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0043 0044 0043 0023 0021 0DC5"));
        irCodes.put(R.id.btn_five, buildIrCode("0000 0073 0000 000B 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0045 0043 0044 0044 0044 0022 0DA7"));
        irCodes.put(R.id.btn_six, buildIrCode("0000 0073 0000 000B 0021 0022 0043 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0044 0043 0045 0021 0023 0043 0DC8"));
        irCodes.put(R.id.btn_seven, buildIrCode("0000 0073 0000 000C 0021 0023 0021 0023 0043 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0043 0044 0022 0022 0022 0022 0022 0DA8"));
        irCodes.put(R.id.btn_eight, buildIrCode("0000 0073 0000 000C 0022 0022 0022 0022 0043 0022 0022 0023 0022 0022 0022 0022 0021 0023 0021 0045 0021 0023 0043 0022 0022 0022 0021 0DC9"));
        irCodes.put(R.id.btn_nine, buildIrCode("0000 0073 0000 000C 0021 0023 0021 0022 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0044 0022 0022 0043 0023 0021 0045 0021 0DA5"));
        irCodes.put(R.id.btn_zero, buildIrCode("0000 0073 0000 000C 0021 0023 0021 0023 0043 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0043 0022 0022 0022 0021 0023 0021 0DC9"));


        //////////////////// Other Sectione//////////////////////
        irCodes.put(R.id.power, buildIrCode("0000 0073 0000 000C 0022 0023 0043 0022 0022 0022 0022 0023 0022 0023 0021 0023 0021 0045 0043 0022 0022 0023 0022 0023 0022 0022 0021 0DCE"));
        irCodes.put(R.id.menu, buildIrCode("0000 0073 0000 000B 0022 0022 0043 0022 0022 0022 0022 0023 0021 0023 0021 0023 0021 0045 0043 0044 0044 0022 0021 0045 0022 0DAA"));
        irCodes.put(R.id.r_buttton, buildIrCode("0000 0073 0000 000B 0022 0022 0043 0022 0022 0023 0022 0023 0022 0022 0021 0023 0021 0045 0043 0022 0022 0045 0022 0022 0043 0DCE"));
        irCodes.put(R.id.g_buttton, buildIrCode("0000 0073 0000 000B 0021 0023 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0043 0045 0022 0023 0043 0023 0022 0DD2"));
        irCodes.put(R.id.y_buttton, buildIrCode("0000 0073 0000 000B 0021 0022 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0044 0045 0022 0023 0022 0022 0043 0DCE"));
        irCodes.put(R.id.b_buttton, buildIrCode("0000 0073 0000 000C 0022 0023 0043 0022 0022 0022 0022 0022 0022 0023 0021 0023 0021 0045 0021 0023 0043 0022 0022 0045 0022 0022 0022 0DAB"));
        irCodes.put(R.id.button_up, buildIrCode("0000 0073 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0022 0023 0021 0023 0022 0023 0022 0045 0022 0023 0022 0022 0043 0022 0022 0DD0"));
        irCodes.put(R.id.button_left, buildIrCode("0000 0073 0000 000B 0021 0022 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0043 0023 0021 0045 0043 0045 0021 0DAD"));
        irCodes.put(R.id.button_right, buildIrCode("0000 0073 0000 000B 0022 0023 0043 0023 0021 0022 0022 0022 0022 0023 0022 0023 0021 0045 0043 0022 0022 0045 0043 0023 0022 0DCE"));
        irCodes.put(R.id.button_down, buildIrCode("0000 0073 0000 000C 0022 0023 0043 0022 0022 0023 0022 0023 0022 0022 0021 0023 0021 0023 0021 0045 0021 0023 0043 0045 0022 0023 0022 0DAE"));
        irCodes.put(R.id.button_ok, buildIrCode("0000 0073 0000 000B 0022 0022 0021 0023 0043 0023 0022 0023 0021 0023 0021 0023 0021 0045 0043 0045 0044 0022 0021 0023 0021 0DCE"));


        // numpad_buttton gets the listener too but has no irCodes entry; onClick toggles the
        // layouts for it instead of transmitting.
        btnPower.setOnClickListener(this);
        btnVolDown.setOnClickListener(this);
        btnVolUp.setOnClickListener(this);
        btnChannelUp.setOnClickListener(this);
        btnChannelDown.setOnClickListener(this);
        btnMute.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        btnChannelList.setOnClickListener(this);
        btnIndex.setOnClickListener(this);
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
        btnUp.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        btnDown.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        btnMenu.setOnClickListener(this);
        btnRed.setOnClickListener(this);
        btnGreen.setOnClickListener(this);
        btnNumpad.setOnClickListener(this);
        btnYellow.setOnClickListener(this);
        btnBlue.setOnClickListener(this);

    }

    /**
     * Looks up the converted string for a view id and sends it when the device reports an emitter.
     * When it reports none, the dialog opens, limited by errorShown. Any exception is turned into
     * the dialog plus a toast.
     */
    private void sendIrCode(int id) {

        try {
            // When irBlaster.hasIrEmitter() returns false, the code is not
            // sent, and the else branch handles notification.
            if (irBlaster.hasIrEmitter()) {
                // A missing key makes get return null, which String.valueOf turns into the text
                // "null". Parsing that below throws NumberFormatException, which lands in the
                // general catch.
                String patternString = String.valueOf(irCodes.get(id));

                // The trailing comma from buildIrCode adds no empty element, because split drops
                // trailing empty strings. For example, "36044,943,..." gives a frequency of 36044
                // and a pattern that starts with 943.
                String str[] = patternString.split(",");
                // One shorter than the element count because element 0 is the frequency. A string
                // with no comma, such as a Pronto code that buildIrCode returned unconverted,
                // gives an empty pattern and then fails when element 0 is parsed.
                int[] pattern = new int[str.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(str[i + 1]);
                }
                irBlaster.transmit(Integer.parseInt(str[0]), pattern);

            } else {
                Log.e("LOG", "not supported options");
                // Only the first press in each window opens the dialog; later ones just log.
                if (!errorShown) {
                    errorShown = true;
                    errorNotifier.show();

                }

                // The no-argument Handler uses the calling thread's looper, which for clicks is
                // the main thread. Every press without an emitter posts its own reset. The flag
                // therefore clears one second after the press that set it, and a press after that
                // opens the dialog again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorShown = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            errorNotifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            errorNotifier.show();

            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }

    @SuppressWarnings("ResourceType")
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is refreshed on every call, while the views below are built only once.
        context = getContext();

        // rootView survives view recreation, so a returning fragment reuses the same views,
        // listeners and irCodes instead of inflating and converting again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            ConsumerIrManager ir = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            irBlaster = IrEmitter.create(context);
            // Any exception from querying the emitter here is swallowed, so a device without IR
            // still gets its view. sendIrCode checks for the emitter again on each press.
            try {
                irBlaster.hasIrEmitter();
                if (irBlaster.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irBlaster.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }

            } catch (Exception e) {
            }


        }
        return rootView;
    }

    // Converts a Pronto hex code into a comma-separated "frequency,pulse,pulse,..." string.
    protected String buildIrCode(String code) {
        // If anything below throws, such as a word that is not hex or input with fewer than four
        // words, the input comes back unchanged, and sendIrCode later fails to parse it.
        String finalCode = code;
        try {
            List<String> result = new ArrayList<>(Arrays.asList(code.split(" ")));
            // The first word is dropped, the second is read as the frequency word, and the third
            // and fourth are dropped, so only the words that remain are scaled into pulses.
            result.remove(0);
            double frequency = Integer.parseInt(result.remove(0), 16);
            result.remove(0);
            result.remove(0);
            for (int i = 0; i < result.size(); i++) {
                int conv = Integer.parseInt(result.get(i), 16);
                // Each burst word is scaled by the carrier period, frequency * 0.241246. For
                // example, at 0x0073, 0x0022 (34) becomes 943 and 0x0DAD (3501) becomes 97129.
                result.set(i, Integer.toString((int) Math.round(conv * frequency * 0.241246)));
            }
            // Added at index 0 after the loop so the scaling loop sees only pulses. The cast
            // truncates rather than rounds: 0x0073 (115) gives 1000000 / 27.74329 = 36044.7,
            // stored as 36044.
            result.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));
            finalCode = "";
            // Appending "," after every value leaves a trailing comma, which sendIrCode's split
            // tolerates.
            for (String s : result) {
                finalCode += s + ",";
            }
        } catch (Exception ignored) {
        }
        return finalCode;
    }

    /**
     * Used by onClick for every transmitting button. Failures from sendIrCode are absorbed, so the
     * vibration below runs on every press, even one that sent nothing.
     */
    public void onKeyPressed(int key) {
        try {
            sendIrCode(key);
        } catch (Exception ignored) {
        }
        // The preference is read on each press, so a change takes effect at once; this relies on
        // the context set in onCreateView.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26; older devices use the plain duration
            // overload. Both vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Each transmitting case passes its own view id, which is also its irCodes key. A new
        // button therefore needs a layout id, an irCodes entry, a listener in initViews and a case
        // here.
        int id = v.getId();
        switch (id) {
            case R.id.voldown:
                onKeyPressed(R.id.voldown);
                break;
            case R.id.volup:
                onKeyPressed(R.id.volup);
                break;
            case R.id.mute:
                onKeyPressed(R.id.mute);
                break;
            case R.id.power:
                onKeyPressed(R.id.power);
                break;
            case R.id.chanel_up:
                onKeyPressed(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                onKeyPressed(R.id.chanel_down);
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
            case R.id.y_buttton:
                onKeyPressed(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                onKeyPressed(R.id.b_buttton);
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
            case R.id.btn_zero:
                onKeyPressed(R.id.btn_zero);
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
            case R.id.numpad_buttton:
                // isShown also requires every ancestor to be visible, so this takes the else
                // branch whenever the parent is hidden.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // The animations are static fields of the brand selection class. The try stops
                    // a null or failing animation from blocking the toggle, and the visibility
                    // changes outside it still apply.
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // Restores the direction pad and hides the numbers, so pressing numpad
                    // repeatedly alternates between the two layouts.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }

                }
                break;
            default:
                break;
        }
    }

}
