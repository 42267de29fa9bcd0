/*
 * Turns a fragment's on-screen remote buttons into infrared transmissions. On the first view
 * creation, initViews finds the buttons and hides the top bar. It then converts a hex timing
 * string for each button into a comma-separated frame with buildIrFrame, stores the frame in
 * irCodes under the button's view id, and makes the fragment every button's click listener. A
 * click goes from onClick to pressButton, which calls sendIrCode to split the stored frame into a
 * carrier frequency and a pulse pattern for the IrEmitter, then vibrates if the preference allows.
 * One button instead swaps the channel/volume panel with the number panel. Send failures show the
 * ExitDialog, and a flag cleared after one second limits how often it reopens.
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

public class IrRemoteFragment18 extends Fragment implements View.OnClickListener {

	/**
	 * Inflated once and kept across onCreateView calls, so the lookups and the code table in
	 * initViews are built only on the first call.
	 */
	View rootView;
	/**
	 * Raw map from view id to the comma-separated frame string built by buildIrFrame; an id with
	 * no entry gives a null lookup in sendIrCode.
	 */
	SparseArray irCodes;
	/**
	 * Set from getActivity at the start of each onCreateView; sendIrCode and pressButton read it
	 * for toasts, preferences and the vibrator service.
	 */
	Context context;
	IrEmitter irManager;
	ExitDialog errorHelper;
	/**
	 * True while the no-emitter dialog counts as recently shown; sendIrCode sets it and a delayed
	 * task clears it, so rapid presses do not reopen the dialog.
	 */
	boolean errorShown = false;

	//RELATIVE LAYOUT APART FOR VOLUME AND CH
	ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton, avButton, chanelListButton, indexButton;
	RelativeLayout buttonsLayoutUpDown;

	//RELATIVE LAYOUT APART FOR NUMBERS
	ImageView button0,button1,button2,button3,button4,button5,button6,button7,button8,button9;
	RelativeLayout numbersLayout;

	//LAYOU FOR SHOWING NAVIGATION BUTTONS
	ImageView dpadUpButton, dpadLeftButton, dpadRightButton, dpadDownButton, dpadOkButton, menuButton, redButton, greenButton, yellowButton, blueButton, numpadToggleButton;

	//LAYOUT WHICH IS HIDDEN ON THIS REMOTE
	LinearLayout topLayout;


	/**
	 * Needs rootView to be inflated already. Every findViewById here must find its view in the
	 * layout, because each result is dereferenced below without a null check.
	 */
	private void initViews() {

		errorHelper = new ExitDialog(getActivity());
		powerButton = rootView.findViewById(R.id.power);
		volDownButton = rootView.findViewById(R.id.voldown);
		volUpButton = rootView.findViewById(R.id.volup);
		chanelUpButton = rootView.findViewById(R.id.chanel_up);
		chanelDownButton = rootView.findViewById(R.id.chanel_down);
		muteButton = rootView.findViewById(R.id.mute);
		avButton = rootView.findViewById(R.id.btn_av);
		chanelListButton = rootView.findViewById(R.id.chanel_list);
		indexButton = rootView.findViewById(R.id.index);
		button1 = rootView.findViewById(R.id.btn_one);
		button2 = rootView.findViewById(R.id.btn_two);
		button3 = rootView.findViewById(R.id.btn_three);
		button4 = rootView.findViewById(R.id.btn_four);
		button5 = rootView.findViewById(R.id.btn_five);
		button6 = rootView.findViewById(R.id.btn_six);
		button7 = rootView.findViewById(R.id.btn_seven);
		button8 = rootView.findViewById(R.id.btn_eight);
		button9 = rootView.findViewById(R.id.btn_nine);
		button0 = rootView.findViewById(R.id.btn_zero);
		topLayout = rootView.findViewById(R.id.top_layout);
		buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
		numbersLayout = rootView.findViewById(R.id.numbers_layout);
		dpadUpButton = rootView.findViewById(R.id.button_up);
		dpadLeftButton = rootView.findViewById(R.id.button_left);
		dpadRightButton = rootView.findViewById(R.id.button_right);
		dpadDownButton = rootView.findViewById(R.id.button_down);
		dpadOkButton = rootView.findViewById(R.id.button_ok);
		menuButton = rootView.findViewById(R.id.menu);
		redButton = rootView.findViewById(R.id.r_buttton);
		greenButton = rootView.findViewById(R.id.g_buttton);
		numpadToggleButton = rootView.findViewById(R.id.numpad_buttton);
		yellowButton = rootView.findViewById(R.id.y_buttton);
		blueButton = rootView.findViewById(R.id.b_buttton);

		// This remote does not use the top bar in this layout, so it is removed from the layout
		// entirely rather than just made invisible.
		topLayout.setVisibility(View.GONE);
		// Gets one frame per transmitting button; the number-panel toggle gets a listener below
		// but no entry, since it never transmits.
		irCodes = new SparseArray();


		String voldown ="0000 006D 0000 000C 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0045 0021 0DAC"; //haier 1
		// Each code is converted once here rather than on every press; if conversion fails, the
		// raw spaced hex is stored and the later parse in sendIrCode fails instead.
		irCodes.put(R.id.voldown, buildIrFrame(voldown));

		String volup ="0000 006D 0000 000C 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0023 0021 0DCC"; //haier 1

		irCodes.put(R.id.volup, buildIrFrame(volup));

		String chanelup ="0000 006D 0000 000C 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0023 0021 0023 0021 0DCD"; //haier 1

		irCodes.put(R.id.chanel_up, buildIrFrame(chanelup));

		String chaneldown ="0000 006D 0000 000C 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0023 0021 0045 0021 0DAC"; //haier 1

		irCodes.put(R.id.chanel_down, buildIrFrame(chaneldown));

		String mute ="0000 006D 0000 000C 0021 0023 0021 0023 0043 0022 0021 0022 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0021 0023 0043 0045 0021 0DA9"; //haier 1

		irCodes.put(R.id.mute, buildIrFrame(mute));

		String btnav ="0000 006D 0000 000D 0021 0023 0021 0023 0043 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0021 0022 0022 0022 0022 0023 0022 0023 0021 0DAE"; //haier 1

		irCodes.put(R.id.btn_av, buildIrFrame(btnav));

		String chnaellist ="0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"; //haier 1

		irCodes.put(R.id.chanel_list, buildIrFrame(chnaellist));

		String index ="0000 006D 0000 000B 0021 0023 0043 0022 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0043 0022 0021 0045 0043 0DD2"; //haier 1

		irCodes.put(R.id.index, buildIrFrame(index));

		String btn1 ="0000 006D 0000 000D 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0021 0DAA"; //haier 1

		irCodes.put(R.id.btn_one, buildIrFrame(btn1));

		String btn2 ="0000 006D 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0DCE"; //haier 1

		irCodes.put(R.id.btn_two, buildIrFrame(btn2));

		String btn3 ="0000 006D 0000 000D 0021 0023 0043 0022 0021 0022 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0021 0023 0021 0DA8"; //haier 1

		irCodes.put(R.id.btn_three, buildIrFrame(btn3));

		String btn4 ="0000 006D 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0DCD"; //haier 1

		irCodes.put(R.id.btn_four, buildIrFrame(btn4));

		String btn5 ="0000 006D 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0045 0021 0DAA"; //haier 1

		irCodes.put(R.id.btn_five, buildIrFrame(btn5));

		String btn6 ="0000 006D 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0021 0023 0043 0DCD"; //haier 1

		irCodes.put(R.id.btn_six, buildIrFrame(btn6));

		String btn7 ="0000 006D 0000 000D 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0021 0023 0021 0023 0021 0DAC"; //haier 1

		irCodes.put(R.id.btn_seven, buildIrFrame(btn7));

		String btn8 ="0000 006D 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0022 0021 0045 0043 0023 0021 0023 0021 0DCC"; //haier 1

		irCodes.put(R.id.btn_eight, buildIrFrame(btn8));

		String btn9 ="0000 006D 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0045 0021 0DAA"; //haier 1

		irCodes.put(R.id.btn_nine, buildIrFrame(btn9));

		String btnzero ="0000 006D 0000 000D 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0DCD"; //haier 1

		irCodes.put(R.id.btn_zero, buildIrFrame(btnzero));

		String btnpower ="0000 006D 0000 000C 0022 0023 0043 0022 0022 0022 0022 0022 0022 0023 0022 0022 0021 0023 0021 0023 0021 0045 0021 0023 0043 0022 0021 0DCC"; //haier 1

		irCodes.put(R.id.power, buildIrFrame(btnpower));

		String menu ="0000 006D 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0021 0023 0021 0023 0043 0045 0021 0022 0021 0DA9"; //haier 1

		irCodes.put(R.id.menu, buildIrFrame(menu));

		String btnred ="0000 006D 0000 000A 0043 0045 0043 0023 0021 0023 0021 0022 0022 0022 0022 0044 0044 0045 0043 0045 0021 0023 0021 0DAB"; //haier 1

		irCodes.put(R.id.r_buttton, buildIrFrame(btnred));

		String btngreen ="0000 006D 0000 000A 0043 0045 0043 0023 0022 0022 0021 0023 0021 0023 0021 0045 0043 0045 0022 0022 0043 0023 0021 0DCD"; //haier 1

		irCodes.put(R.id.g_buttton, buildIrFrame(btngreen));

		String btnyellow ="0000 006D 0000 000A 0043 0045 0043 0022 0022 0022 0022 0023 0022 0022 0021 0045 0043 0045 0021 0023 0043 0045 0022 0DAA"; //haier 1

		irCodes.put(R.id.y_buttton, buildIrFrame(btnyellow));

		String btnblue ="0000 006D 0000 000A 0044 0044 0043 0023 0021 0022 0022 0022 0022 0023 0022 0044 0043 0045 0022 0022 0021 0023 0043 0DCD"; //haier 1

		irCodes.put(R.id.b_buttton, buildIrFrame(btnblue));

		String btnup ="0000 006D 0000 000B 0043 0045 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0023 0021 0DD1"; //haier 1

		irCodes.put(R.id.button_up, buildIrFrame(btnup));

		String btnleft ="0000 006D 0000 000B 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0045 0043 0045 0021 0DAB"; //haier 1

		irCodes.put(R.id.button_left, buildIrFrame(btnleft));

		String btnright ="0000 006D 0000 000B 0022 0022 0022 0023 0043 0023 0021 0022 0022 0022 0022 0023 0022 0023 0022 0045 0043 0045 0021 0023 0043 0DCF"; //haier 1

		irCodes.put(R.id.button_right, buildIrFrame(btnright));

		String btndown ="0000 006D 0000 000B 0043 0045 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0045 0021 0DAB"; //haier 1

		irCodes.put(R.id.button_down, buildIrFrame(btndown));


		String btnok ="0000 006D 0000 000B 0043 0045 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0045 0021 0023 0021 0023 0021 0DAC"; //haier 1

		irCodes.put(R.id.button_ok, buildIrFrame(btnok));


		// Every button, the panel toggle included, sends its clicks to this fragment's onClick,
		// which dispatches on the view id.
		powerButton.setOnClickListener(this);
		volDownButton.setOnClickListener(this);
		volUpButton.setOnClickListener(this);
		chanelUpButton.setOnClickListener(this);
		chanelDownButton.setOnClickListener(this);
		muteButton.setOnClickListener(this);
		avButton.setOnClickListener(this);
		chanelListButton.setOnClickListener(this);
		indexButton.setOnClickListener(this);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);
		button5.setOnClickListener(this);
		button6.setOnClickListener(this);
		button7.setOnClickListener(this);
		button8.setOnClickListener(this);
		button9.setOnClickListener(this);
		button0.setOnClickListener(this);
		dpadUpButton.setOnClickListener(this);
		dpadLeftButton.setOnClickListener(this);
		dpadRightButton.setOnClickListener(this);
		dpadDownButton.setOnClickListener(this);
		dpadOkButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		redButton.setOnClickListener(this);
		greenButton.setOnClickListener(this);
		numpadToggleButton.setOnClickListener(this);
		yellowButton.setOnClickListener(this);
		blueButton.setOnClickListener(this);

	}

	/**
	 * Looks up the stored frame for the view id, takes its first comma field as the carrier
	 * frequency in hertz and the rest as the on/off pattern in microseconds, and hands both to the
	 * emitter. With no emitter it shows the dialog at most about once per second; a parse or null
	 * failure shows the dialog and a toast.
	 */
	private void sendIrCode(int viewId) {

		try {
			if (irManager.hasIrEmitter()) {

				// The trailing comma from buildIrFrame leaves no empty last field, because split
				// drops trailing empty strings. A missing entry becomes the text null here, so the
				// parse below throws and the generic catch handles it.
				List<String> code = Arrays.asList(String.valueOf(irCodes.get(viewId)).split(","));
				int carrierFrequency = Integer.parseInt(code.get(0));

				// Example: the frame 41451,520,520, gives frequency 41451 and the pattern {520,
				// 520}.
				int[] pattern = new int[code.size() - 1];
				for (int i = 0; i < pattern.length; i++) {
					pattern[i] = Integer.parseInt(code.get(i + 1));
				}

				irManager.transmit(carrierFrequency, pattern);
			} else {
				Log.e("LOG", "not supported options");

				if (!errorShown) {
					errorShown = true;
					errorHelper.show();
				}

				// Posted on every press without an emitter, not only on the one that showed the
				// dialog; the earliest pending reset clears the flag, so the dialog can show again
				// about one second after it last opened.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						errorShown = false;
					}
				}, 1000);

			}
		} catch (NullPointerException e) {
			// Null dereferences anywhere in the lookup or emit path land here; unlike the
			// no-emitter path, this shows the dialog on every press, with no check of errorShown.
			errorHelper.show();
			Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			// Covers parse failures, such as a frame left unconverted or a missing entry read as
			// null, with the same dialog and toast.
			errorHelper.show();
			Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		// The view is cached, so when the fragment's view is recreated, the same inflated tree
		// with its listeners is returned and the code table is not rebuilt.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
			// Runs before irManager is assigned; that order holds only because no click can arrive
			// until this view is returned and shown.
			initViews();

			ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
			irManager = IrEmitter.create(context);
			// Any failure while querying the emitter is swallowed so the view is still returned;
			// sendIrCode checks hasIrEmitter again on each press.
			try {
				irManager.hasIrEmitter();
				if (irManager.hasIrEmitter()) {
					// device has an IR blaster, now find carrier freq range it supports
					ConsumerIrManager.CarrierFrequencyRange[] freqs = irManager.getCarrierFrequencies();
					for (ConsumerIrManager.CarrierFrequencyRange r : freqs) {
						int minFreq = r.getMinFrequency();
						int maxFreq = r.getMaxFrequency();
					}
				}
			} catch (Exception e) {
			}
		}


		return rootView;

	}

	// returns comma separate code, first value is the carrier frequency, following values are the IR pulse/pause in microseconds;
	// if the code cannot be parsed, the input is returned unchanged
	protected String buildIrFrame(String human_ir_string) {
		// The input is space-separated hex words: the first is dropped, the second is the
		// frequency word, the next two are dropped, and each remaining word is a period count.
		// Starting irData from the input is what makes a failed parse return it unchanged.
		String irData = human_ir_string;
		try {
			List<String> irStringValues = new ArrayList<>(Arrays.asList(human_ir_string.split(" ")));
			irStringValues.remove(0);
			// Removing index 0 shifts the list each time, so these four removals take the first
			// four words in order; an input with fewer than four words throws and falls to the
			// catch.
			int freq = Integer.parseInt(irStringValues.remove(0), 16);
			irStringValues.remove(0);
			irStringValues.remove(0);

			// Each count is multiplied by a fixed 26 microseconds, whatever the frequency word is;
			// for example, the word 0014 (20) becomes 520.
			for (int i = 0; i < irStringValues.size(); i++) {
				// Calculate the microseconds for each period in the pattern
				irStringValues.set(i, Integer.toString(Integer.parseInt(irStringValues.get(i), 16) * 26));
			}

			// Calculate the carrier frequency from the frequency word
			irStringValues.add(0, Integer.toString((int) (1000000 / (freq * .241246))));

			// Example for the frequency inserted above: the word 0064 (100) gives 1000000 / (100 *
			// 0.241246) = 41451 after truncation to int. A frequency word of 0000 divides by zero
			// in double arithmetic, giving infinity, which the int cast clamps instead of
			// throwing.
			irData = "";
			for (String value : irStringValues) {
				// Every value, the last one included, gets a trailing comma; the split in
				// sendIrCode tolerates it.
				irData += value + ",";
			}
		} catch (Exception e) {
		}
		// Returns the comma frame on success, or the original string if any step threw.
		return irData;
	}

	/**
	 * Public entry for a button press: sends the code, then gives haptic feedback. The vibration
	 * happens even when sending failed, because sendIrCode handles its own errors and this catch
	 * discards anything else.
	 */
	public void pressButton(int btnId) {

		try {
			sendIrCode(btnId);

		} catch (Exception e) {
		}

		// The preference is read on every press, so changing it elsewhere takes effect at the next
		// press.
		if (AppPrefs.getInstance(context).isVibrationOn()) {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			//  deprecated in API 26
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// API 26 and later use a one-shot effect of 100 ms at default strength; older
				// devices use the plain duration call.
				vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
			} else {
				vibrator.vibrate(100);
			}
		}

	}

	@Override
	public void onClick(View view) {


		// Each transmitting case passes its own id through, so one id names both the button and
		// its irCodes key; ids not listed here are ignored.
		switch (view.getId()) {
			case R.id.power:
				pressButton(R.id.power);
				break;

			case R.id.voldown:
				pressButton(R.id.voldown);
				break;
			case R.id.volup:
				pressButton(R.id.volup);
				break;
			case R.id.chanel_up:
				pressButton(R.id.chanel_up);
				break;
			case R.id.chanel_down:
				pressButton(R.id.chanel_down);
				break;
			case R.id.mute:
				pressButton(R.id.mute);
				break;
			case R.id.btn_av:
				pressButton(R.id.btn_av);
				break;

			case R.id.chanel_list:
				pressButton(R.id.chanel_list);
				break;
			case R.id.index:
				pressButton(R.id.index);
				break;
			case R.id.btn_one:
				pressButton(R.id.btn_one);
				break;
			case R.id.btn_two:
				pressButton(R.id.btn_two);
				break;
			case R.id.btn_three:
				pressButton(R.id.btn_three);
				break;
			case R.id.btn_four:
				pressButton(R.id.btn_four);
				break;
			case R.id.btn_five:
				pressButton(R.id.btn_five);
				break;
			case R.id.btn_six:
				pressButton(R.id.btn_six);
				break;
			case R.id.btn_seven:
				pressButton(R.id.btn_seven);
				break;
			case R.id.btn_eight:
				pressButton(R.id.btn_eight);
				break;
			case R.id.btn_nine:
				pressButton(R.id.btn_nine);
				break;
			case R.id.btn_zero:
				pressButton(R.id.btn_zero);
				break;
			case R.id.menu:
				pressButton(R.id.menu);
				break;
			case R.id.button_up:
				pressButton(R.id.button_up);
				break;
			case R.id.button_down:
				pressButton(R.id.button_down);
				break;
			case R.id.button_left:
				pressButton(R.id.button_left);
				break;
			case R.id.button_right:
				pressButton(R.id.button_right);
				break;
			case R.id.button_ok:
				pressButton(R.id.button_ok);
				break;
			case R.id.r_buttton:
				pressButton(R.id.r_buttton);
				break;
			case R.id.g_buttton:
				pressButton(R.id.g_buttton);
				break;
			case R.id.numpad_buttton:
				// isShown is true only when this panel and all its ancestors are visible, so each
				// press moves the display to the other of the two panels.
				if (buttonsLayoutUpDown.isShown()) {
					buttonsLayoutUpDown.setVisibility(View.GONE);
					try {
						// The fade animations are static fields of another class; if using them
						// throws, the exception is swallowed and only the visibility switch takes
						// effect.
						buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
						numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
					} catch (Exception ex) {
					}


					numbersLayout.setVisibility(View.VISIBLE);

				} else {
					// The same swap in reverse; here both visibilities change before the
					// animations start, while the branch above shows the number panel only after
					// starting them.
					buttonsLayoutUpDown.setVisibility(View.VISIBLE);
					numbersLayout.setVisibility(View.GONE);

					try {
						buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
						numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
					} catch (Exception ex) {
					}


				}
				break;
			case R.id.y_buttton:
				pressButton(R.id.y_buttton);
				break;
			case R.id.b_buttton:
				pressButton(R.id.b_buttton);
				break;
		}

	}


}
