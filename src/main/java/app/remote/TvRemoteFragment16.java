/*
 * Shows a TV remote screen where each button sends a fixed infrared pattern through IrEmitter.
 * onCreateView inflates the layout once and calls initViews. initViews binds the button views,
 * converts each button's hex code with parseIrCode into the irCodes table, and makes this fragment
 * every button's click listener. A tap goes from onClick to pressKey with the view's id; pressKey
 * calls sendCode and then may vibrate, and sendCode splits the stored string back into a frequency
 * and durations for transmit. Without an emitter, or when sending fails, ExitDialog is shown,
 * while the numpad button only swaps the arrow and digit panels.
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

public class TvRemoteFragment16 extends Fragment implements View.OnClickListener {

    /**
     * Created in onCreateView after initViews has run; while it is null, sendCode's
     * NullPointerException handler shows the dialog and a toast.
     */
    IrEmitter irManager2;
    /**
     * True while the no-emitter dialog has been shown within the last second, so repeated taps in
     * that window do not call show again; a Handler task posted in sendCode sets it back to false.
     */
    boolean sending = false;
    /**
     * Set from getActivity on each onCreateView call; read for system services, preferences and
     * toasts.
     */
    Context context;

    /**
     * Shown when no emitter is found or when a send throws.
     */
    ExitDialog loadingDialog;

    ImageView power,volUp,volDown,btnAv,chanelList,index,mute,btnOne,btnTwo,btnThree,btnFour,btnFive,btnSix,btnSeven,btnEight,btnNine,btnZero,buttonLeft,buttonRight,buttonUp,buttonDown,buttonOk,menu,channelUp,channelDown,rButton,gButton,numpadButton,yButton,bButton;
    LinearLayout topLayoutLayout;
    /**
     * numbersLayout and buttonsLayoutUpDown are shown one at a time; the numpad button swaps them
     * in onClick.
     */
    RelativeLayout numbersLayout,buttonsLayoutUpDown;
    /**
     * Kept across onCreateView calls so the layout is inflated and wired only once per fragment
     * instance.
     */
    View rootView;
    /**
     * Keyed by button view id; each value is the comma-separated string from parseIrCode,
     * frequency first. The numpad button has no entry because it sends nothing.
     */
    SparseArray irCodes;


    /**
     * Must run after rootView is inflated, since every lookup goes through it; an id absent from
     * the layout leaves its field null, and the matching setOnClickListener call below then
     * throws.
     */
    private void initViews() {
        loadingDialog = new ExitDialog(getActivity());
        power = rootView.findViewById(R.id.power);
        volDown = rootView.findViewById(R.id.voldown);
        volUp = rootView.findViewById(R.id.volup);
        channelUp = rootView.findViewById(R.id.chanel_up);
        channelDown = rootView.findViewById(R.id.chanel_down);
        mute = rootView.findViewById(R.id.mute);
        btnAv = rootView.findViewById(R.id.btn_av);
        chanelList = rootView.findViewById(R.id.chanel_list);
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
        topLayoutLayout = rootView.findViewById(R.id.top_layout);
        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.numbers_layout);
        buttonUp = rootView.findViewById(R.id.button_up);
        buttonLeft = rootView.findViewById(R.id.button_left);
        buttonRight = rootView.findViewById(R.id.button_right);
        buttonDown = rootView.findViewById(R.id.button_down);
        buttonOk = rootView.findViewById(R.id.button_ok);
        menu = rootView.findViewById(R.id.menu);
        rButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        gButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        bButton = (ImageView) rootView.findViewById(R.id.b_buttton);
        // Hidden once here; nothing in this class makes it visible again.
        topLayoutLayout.setVisibility(View.GONE);
        // Codes are converted once here, not on each tap. If one fails to convert, the raw hex
        // text is stored, and Integer.parseInt on it in sendCode throws into the generic catch.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0040 0020 09B7"));
        irCodes.put(R.id.volup, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 09B7"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 09B7"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 09B7"));
        irCodes.put(R.id.mute, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0020 09B7"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 0073 000A 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 09B7"));
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 09B7"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 09B7"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 09B7"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0020 09B7"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 09B7"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 09B7"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 09B7"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 09B7"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.power, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.menu, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 09B7"));
        irCodes.put(R.id.r_buttton, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 09B7"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 05C4"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 09B7"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 0020 0020 09B7"));
        irCodes.put(R.id.button_up, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 09B7"));
        irCodes.put(R.id.button_left, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0040 0020 09B7"));
        irCodes.put(R.id.button_right, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 09B7"));
        irCodes.put(R.id.button_down, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 09B7"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 09B7"));

        // Every button, the numpad toggle included, sends its taps to onClick below.
        power.setOnClickListener(this);
        volDown.setOnClickListener(this);
        volUp.setOnClickListener(this);
        channelUp.setOnClickListener(this);
        channelDown.setOnClickListener(this);
        mute.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        chanelList.setOnClickListener(this);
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
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    private void sendCode(int resID) {
        try {
            if (irManager2.hasIrEmitter()) {
                // parseIrCode ends each string with a comma, and String.split drops the trailing
                // empty piece, so "414514,5,7," gives three parts. A missing key gives the text
                // "null", whose parse below throws and lands in the generic catch.
                String[] pattern = String.valueOf(irCodes.get(resID)).split(",");

                // Part 0 is the frequency passed as transmit's first argument; the rest are
                // durations, so this array is one shorter than the parts. With "414514,5,7," it
                // holds {5, 7}.
                int[] pattern2 = new int[pattern.length - 1];
                for (int i = 0; i < pattern2.length; i ++) {
                    pattern2[i] = Integer.parseInt(pattern[i + 1]);
                }
                irManager2.transmit(Integer.parseInt(pattern[0]), pattern2);
            } else {
                // The dialog is shown at most once for a burst of taps, since sending stays true
                // until a posted reset runs.
                Log.e("LOG", "not supported options");
                if (!sending) {
                    sending = true;
                    loadingDialog.show();
                }
                // The first reset posted clears the flag one second after the dialog was shown;
                // later taps in that window post further resets that also set it to false.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sending = false;
                    }
                }, 1000);
            }
        } catch (NullPointerException e) {
            // Both handlers react the same way whatever failed, including a null irManager2 or a
            // stored code that cannot be parsed: the dialog plus a long toast.
            loadingDialog.show();
            Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            loadingDialog.show();
            Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Refreshed before the cached-view check, so it is set on every call, not only on first
        // inflation.
        context= getActivity();
        // Lazy-inflate only once. After the first time, simply show the previously inflated view.
        if (rootView == null) {
            rootView = inflater
                    .inflate(R.layout.activity_haier_1, container, false);
            // initViews does not touch irManager2, so it can run before the emitter is created.
            initViews();
            ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Created only on first inflation; later calls reuse the same emitter along with the
            // cached view.
            irManager2 = IrEmitter.create(context);

            // Any exception from querying the emitter is swallowed, so view creation still returns
            // rootView.
            try {
                irManager2.hasIrEmitter();
                if (irManager2.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange [] freqs = irManager2.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int min = range.getMinFrequency();
                        int max = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }
        }


        return rootView;
    }


    /**
     * Converts a space-separated hex IR code into a comma-separated string:
     * the carrier frequency first, then the pulse durations.
     * Returns the input unchanged if it cannot be parsed.
     */
    protected String parseIrCode(String pattern) {
        String string = pattern;

        try {
            // Copied into an ArrayList because the list from Arrays.asList alone is fixed-size and
            // would reject the remove and add calls below.
            List patternFrequency = new ArrayList(Arrays.asList(pattern.split(" ")));

            // The first word is discarded without being read.
            patternFrequency.remove(0);

            // The second word, read as hex, sets the scale. For an input such as "0000 000A 0001
            // 0000 0002 0003" it is 10, so freq = 1000000 / (10 * 0.241246), about 414514.6.
            int substr = Integer.parseInt ((String) patternFrequency.remove(0), 16);
            double freq = 1000000 / (substr * 0.241246);


            // The next two words are dropped unread, so every word left after them is treated as a
            // duration.
            patternFrequency.remove(0);
            patternFrequency.remove(0);

            // Continuing the example with 10, word 0002 becomes round(4.82492) = 5 and 0003
            // becomes round(7.23738) = 7.
            for (int i = 0; i < patternFrequency.size(); i++) {
                // Each duration word is read as hex and scaled by the carrier period, substr *
                // 0.241246. A word that is not hex throws and leaves string as the original input.
                patternFrequency.set(i, Integer.toString((int) Math.round(Integer.parseInt ((String) patternFrequency.get(i), 16) * substr * 0.241246)));
            }

            // The frequency is truncated rather than rounded (414514 in the example) and put back
            // at the front, so sendCode finds it at index 0.
            patternFrequency.add(0, Integer.toString((int)freq));

            // Reset only after every word has converted. Each element, the last included, gets a
            // trailing comma, so the example yields "414514,5,7,", and sendCode depends on split
            // dropping the final empty piece.
            string = "";
            for (Object s: (String[]) patternFrequency.toArray (new String[patternFrequency.size()]))
                string += (String)s + ",";
        }catch(Exception e){

        }

        return string;
    }



    /**
     * Typical behaviour of pressing on a button.
     *
     * <ul>
     *     <li>Send the button's IR code to the emitter.
     *     <li>Vibrate, if vibration is enabled.
     * </ul>
     */
    public void pressKey(int keyCode) {
        // sendCode already catches its own exceptions; this guard also absorbs anything else, so
        // the vibration step is still reached when sending fails.
        try {
            sendCode(keyCode);
        }catch (Exception e){

        }

         // Vibration follows the send attempt whether or not an IR code went out.
         if(AppPrefs.getInstance(context).isVibrationOn()) {
              Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
              // VibrationEffect exists from API 26 (O); older releases use the millisecond
              // overload. Both paths vibrate for 100 ms.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                  VibrationEffect vibe = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE);
                  vib.vibrate(vibe);
              } else {
                  vib.vibrate(100);
              }
        }
    }


    @Override
    public void onClick(View view) {
        // Each key case passes the tapped view's own id, which is the same R.id used as its
        // irCodes key in initViews.
        switch (view.getId()) {

            case R.id.volup:
                pressKey(volUp.getId());
                break;
            case R.id.voldown:
                pressKey(volDown.getId());
                break;
            case R.id.chanel_up:
                pressKey(channelUp.getId());
                break;
            // Sends nothing; it swaps the visible panel between the arrow keys and the digit keys.
            case R.id.numpad_buttton:

                // isShown is also false when any ancestor is hidden, so in that case the else
                // branch runs even if this panel's own visibility is VISIBLE.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The animations are static fields of another class; any failure using
                        // them is swallowed, so the visibility switch still happens.
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Switches back: arrow panel visible, digit panel gone, with the fades
                    // reversed.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.chanel_down:
                pressKey(channelDown.getId());
                break;
            case R.id.mute:
                pressKey(mute.getId());
                break;
            case R.id.btn_av:
                pressKey(btnAv.getId());
                break;

            case R.id.chanel_list:
                pressKey(chanelList.getId());
                break;

            case R.id.index:
                pressKey(index.getId());
                break;
            case R.id.btn_one:
                pressKey(btnOne.getId());
                break;
            case R.id.btn_two:
                pressKey(btnTwo.getId());
                break;
            case R.id.btn_three:
                pressKey(btnThree.getId());
                break;
            case R.id.btn_four:
                pressKey(btnFour.getId());
                break;
            case R.id.btn_five:
                pressKey(btnFive.getId());
                break;
            case R.id.btn_six:
                pressKey(btnSix.getId());
                break;
            case R.id.btn_seven:
                pressKey(btnSeven.getId());
                break;
            case R.id.btn_eight:
                pressKey(btnEight.getId());
                break;
            case R.id.btn_nine:
                pressKey(btnNine.getId());
                break;
            case R.id.btn_zero:
                pressKey(btnZero.getId());
                break;

            case R.id.button_up:
                pressKey(buttonUp.getId());
                break;
            case R.id.button_left:
                pressKey(buttonLeft.getId());
                break;
            case R.id.button_right:
                pressKey(buttonRight.getId());
                break;
            case R.id.button_down:
                pressKey(buttonDown.getId());
                break;
            case R.id.button_ok:
                pressKey(buttonOk.getId());
                break;
            case R.id.menu:
                pressKey(menu.getId());
                break;

            case R.id.power:
                pressKey(power.getId());
                break;

            case R.id.r_buttton:
                pressKey(rButton.getId());
                break;
            case R.id.y_buttton:
                pressKey(yButton.getId());
                break;
            case R.id.g_buttton:
                pressKey(gButton.getId());
                break;
            case R.id.b_buttton:
                pressKey(bButton.getId());
                break;

        }
    }
}
