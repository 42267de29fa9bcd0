/*
 * Shows a TV remote layout and turns each button tap into an infrared burst. On first view
 * creation, initViews binds the buttons, makes this fragment their click listener and fills
 * irCodes with one timing string per button id, each built by buildIrFrame from a Pronto hex
 * frame. A tap goes onClick, then onButtonPressed, then sendIrCode, which splits the stored string
 * back into a carrier frequency and a duration array for the IrEmitter; an optional 100 ms
 * vibration follows. When no emitter is found, sendBlocked keeps ExitDialog from reopening for
 * about a second, and the numpad button only swaps which of two button panels is visible.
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

public class RemoteControlFragment extends Fragment implements View.OnClickListener{


    /**
     * Dialog shown when no emitter is found and whenever sending throws; it is created in
     * initViews, so it exists only once the view has been built.
     */
    ExitDialog notifier;

    /**
     * Refreshed from getActivity() on every onCreateView and used for the toast, the preferences
     * and the vibrator service.
     */
    Context context;
    /**
     * Assigned in onCreateView right after initViews, once per inflated view; sendIrCode calls it
     * on every tap.
     */
    IrEmitter irTransmitter;
    /**
     * Raw SparseArray keyed by view id, holding the comma-separated text from buildIrFrame with
     * the frequency first; sendIrCode reads it through String.valueOf, so values are handled as
     * text.
     */
    SparseArray irCodes;
    /**
     * Kept across onCreateView calls, so the layout is inflated, the codes built and the listeners
     * registered only the first time; later calls hand back the same view.
     */
    View rootView;
    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView chanelUpButton;
    ImageView chanelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView chanelListButton;
    ImageView indexButton;
    ImageView btnOne;
    ImageView btnTwo;
    ImageView btnThree;
    ImageView btnFour;
    ImageView btnFive;
    ImageView btnSix;
    ImageView btnSeven;
    ImageView btnEight;
    ImageView btnNine;
    ImageView btnZero;
    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonOk;
    ImageView menuButton;

    ImageView rButton;
    ImageView gButton;
    ImageView numpadButton;
    ImageView yButton;
    ImageView bButton;

    /**
     * The numpad button swaps the visibility of these two panels.
     */
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;

    LinearLayout topLayout;

    /**
     * Set when the no-emitter dialog opens and cleared by a Runnable posted one second later, so
     * rapid taps on a device without an emitter don't stack dialogs.
     */
    boolean sendBlocked = false;

    /**
     * Needs rootView already inflated, since every lookup goes through it; an id missing from the
     * layout would leave a field null and make its setOnClickListener call below throw.
     */
    private void initViews(){
        notifier = new ExitDialog(getActivity());

        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        chanelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);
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
        buttonUp = rootView.findViewById(R.id.button_up);
        buttonLeft = rootView.findViewById(R.id.button_left);
        buttonRight = rootView.findViewById(R.id.button_right);
        buttonDown = rootView.findViewById(R.id.button_down);
        buttonOk = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);

        // The top strip is hidden unconditionally on this remote.
        topLayout.setVisibility(View.GONE);

        // All frames are converted once here, so a tap only parses decimal text. Frames whose
        // second word is 0068 get a carrier of 39857 from buildIrFrame; the four colour-key frames
        // below, with 006D, get 1e6 / (109 × 0.241246) = 38028.87, truncated to 38028.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown,buildIrFrame("0000 0068 0000 000D 005F 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0409"));
        irCodes.put(R.id.volup,buildIrFrame("0000 0068 0000 000D 005F 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0421"));
        irCodes.put(R.id.chanel_up,buildIrFrame("0000 0068 0000 000D 005F 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0439"));
        irCodes.put(R.id.chanel_down,buildIrFrame("0000 0068 0000 000D 005F 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0421"));
        irCodes.put(R.id.mute,buildIrFrame("0000 0068 0000 000D 005F 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0421"));
        irCodes.put(R.id.btn_av,buildIrFrame("0000 0068 0000 000D 005F 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0421"));
        irCodes.put(R.id.chanel_list,buildIrFrame("0000 0068 0000 000D 005F 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03F1"));
        irCodes.put(R.id.index,buildIrFrame("0000 0068 0000 000D 005F 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03F1"));
        irCodes.put(R.id.btn_one,buildIrFrame("0000 0068 0000 000D 005F 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0451"));
        irCodes.put(R.id.btn_two,buildIrFrame("0000 0068 0000 000D 005F 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0439"));
        irCodes.put(R.id.btn_three,buildIrFrame("0000 0068 0000 000D 005F 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0439"));
        irCodes.put(R.id.btn_four,buildIrFrame("0000 0068 0000 000D 005F 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0421"));
        irCodes.put(R.id.btn_five,buildIrFrame("0000 0068 0000 000D 005F 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0439"));
        irCodes.put(R.id.btn_six,buildIrFrame("0000 0068 0000 000D 005F 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0421"));
        irCodes.put(R.id.btn_seven,buildIrFrame("0000 0068 0000 000D 005F 0018 0018 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0421"));
        irCodes.put(R.id.btn_eight,buildIrFrame("0000 0068 0000 000D 005F 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0409"));
        irCodes.put(R.id.btn_nine,buildIrFrame("0000 0068 0000 000D 005F 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0439"));
        irCodes.put(R.id.btn_zero,buildIrFrame("0000 0068 0000 000D 005F 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0421"));
        irCodes.put(R.id.power,buildIrFrame("0000 0068 0000 000D 005F 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0409"));
        irCodes.put(R.id.menu,buildIrFrame("0000 0068 0000 000D 005F 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0421"));
        // buildIrFrame drops the two pair-count words (0022 and 0002 here), so the words of both
        // sequences are sent back to back as one pattern.
        irCodes.put(R.id.r_buttton,buildIrFrame("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0626 0156 0055 0015 0E4C"));
        irCodes.put(R.id.g_buttton,buildIrFrame("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0156 0055 0015 0E4C"));
        irCodes.put(R.id.y_buttton,buildIrFrame("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0627 0156 0055 0015 0E4C"));
        irCodes.put(R.id.b_buttton,buildIrFrame("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0627 0156 0055 0015 0E4C"));
        irCodes.put(R.id.button_up,buildIrFrame("0000 0068 0000 000D 005F 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03F1"));
        irCodes.put(R.id.button_left,buildIrFrame("0000 0068 0000 000D 005F 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0409"));
        irCodes.put(R.id.button_right,buildIrFrame("0000 0068 0000 000D 005F 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03F1"));
        irCodes.put(R.id.button_down,buildIrFrame("0000 0068 0000 000D 005F 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03D9"));
        irCodes.put(R.id.button_ok,buildIrFrame("0000 0068 0000 000D 005F 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03F1"));

        // Every bound button reports to onClick below; numpad_buttton is the one with no irCodes
        // entry, since it switches panels instead of sending.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        chanelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);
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
        menuButton.setOnClickListener(this);
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Reverses buildIrFrame: the first comma field is the carrier frequency and the rest become
     * the duration array. For "39857,2384,602," split drops the trailing empty field and returns
     * three fields, so buff is {2384, 602}.
     */
    private void sendIrCode(int id){
        try {
        if (irTransmitter.hasIrEmitter()) {
            // An id with no entry yields the text "null", and a frame buildIrFrame could not
            // convert keeps its spaces; in both cases a parseInt below throws and the generic
            // catch handles it.
            String[] pulses = String.valueOf(irCodes.get(id)).split(",");
            int[] buff = new int[pulses.length-1];
            for (int i = 0; i < buff.length; i++) {
                buff[i] = Integer.parseInt(pulses[i+1]);
            }
            irTransmitter.transmit(Integer.parseInt(pulses[0]), buff);
        } else {
            Log.e("LOG", "not supported options");
            // Only the first tap of a blocked window opens the dialog; later ones just log.
            if(!sendBlocked) {
                sendBlocked = true;
                notifier.show();
            }
            // A reset is posted on every no-emitter tap, even while blocked, so the flag clears
            // one second after the tap that set it rather than one second after the last tap. The
            // Handler binds to the calling thread's looper, which is the main thread when called
            // from onClick.
            new Handler().postDelayed (new Runnable () {
                @Override
                public void run() {
                    sendBlocked = false;
                }
            }, 1000);
        }
        } catch (NullPointerException e) {
            notifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            notifier.show();
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState){
        // Updated even when the cached view is returned, so later taps use the current activity.
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(
                    R.layout.activity_haier_1, container, false);

            // initViews runs before irTransmitter is created; no tap can reach sendIrCode until
            // this method has returned the view, by which time both are set.
            initViews();

            ConsumerIrManager irManager = (ConsumerIrManager)context.getSystemService(Context.CONSUMER_IR_SERVICE);
            irTransmitter = IrEmitter.create(context);
            // Any exception from querying the emitter is swallowed here, so view creation still
            // completes on devices whose IR service misbehaves.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e){}
        }
        return rootView;
    }

    // Converts a Pronto hex frame into "frequency,duration,duration,...,"; returns the input unchanged on failure
    protected String buildIrFrame(String irFrame)
    {
        // Pronto layout: word 0 is the format word, word 1 the frequency code and words 2 and 3
        // the two pair counts. All four are removed, and only the frequency code is kept.
        try {
            // Built by string concatenation; frames are at most a few dozen words, and this runs
            // only while initViews fills irCodes.
            String result = "";

            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and
            // remove would throw.
            List<String> totalParts = new ArrayList<String>(Arrays.asList(irFrame.split(" ")));
            totalParts.remove(0);
            // Read as hex, so 0068 gives 104 and 006D gives 109.
            int frequencyCode = Integer.parseInt(totalParts.remove(0), 16);
            totalParts.remove(0);
            totalParts.remove(0);
            // Each count is scaled by the carrier period, frequencyCode * 0.241246. For example, at
            // 0x0068, 0x0018 = 24 becomes 602 and 0x005F = 95 becomes 2384.
            for (int index = 0; index < totalParts.size(); index++) {
                totalParts.set(index, Integer.toString((int) Math.round(
                        Integer.parseInt(totalParts.get(index), 16) * frequencyCode * 0.241246)));
            }
            // Carrier frequency in Hz is one million divided by the period in microseconds,
            // truncated by the cast: 1e6 / (104 × 0.241246) = 39857.18, giving 39857. It is
            // inserted only after the loop so that it is not scaled like the durations.
            totalParts.add(0, Integer.toString((int) (1000000.0 / (frequencyCode * 0.241246))));

            // Every field, the last included, gets a trailing comma; sendIrCode's split discards
            // the final empty field.
            for (final String part : totalParts) {
                result += part + ",";
            }

            return result;
        } catch (Exception e) {
            // A frame that fails here stays as Pronto text in irCodes, and a later tap on that
            // button goes to sendIrCode's generic catch.
            return irFrame;
        }
    }

    /**
     * Sends, then gives haptic feedback. The vibration runs whether or not the send worked,
     * because sendIrCode catches its own failures, and the extra catch here also keeps the
     * vibration reachable.
     */
    public void onButtonPressed(int id) {
        try {
            sendIrCode(id);
        } catch (Exception ignored){}

        // The preference is read on every tap, so a change takes effect on the next press.
        if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists from API 26 (O); older releases use the deprecated
            // millisecond overload. Both vibrate for 100 ms, the first at the default amplitude.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each sending case passes its own view id, which doubles as the irCodes key, so a new
        // button needs a matching irCodes entry, a listener and a case here.
        switch (view.getId())
        {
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

            case R.id.menu:
                onButtonPressed(R.id.menu);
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


            case R.id.numpad_buttton:
                // isShown is true only when the panel and all of its ancestors are visible, so a
                // hidden parent also sends control to the else branch.
                if(upDownLayout.isShown()){
                    upDownLayout.setVisibility(View.GONE);
                    // The fade animations are static fields of the brand-selection class. Any
                    // exception from them is swallowed, and the visibility changes, made outside
                    // the try, still stand.
                    try{
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        // setAnimation only attaches the fade-in to the numbers panel and does not
                        // start it here, unlike startAnimation on the other panel.
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    }catch (Exception e){ }
                    numbersLayout.setVisibility(View.VISIBLE);
                }else{
                    // Reverse swap: both visibilities change first, then the fade-in plays on the
                    // up/down panel and the fade-out is attached to the numbers panel.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try{
                        upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    }catch (Exception e){ }
                }
                break;
        }
    }
}
