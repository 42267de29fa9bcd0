/*
 * Shows a TV remote screen and turns button presses into infrared transmissions. onCreateView
 * inflates the layout once and keeps it in rootView. initViews then binds the buttons and fills
 * irCodes with each key's Pronto hex code, already converted by parseIrCode into a comma-separated
 * frequency-and-durations string, after which the emitter is created. A click goes through onClick
 * to pressKey, which calls sendIrCode to turn that string back into a frequency and an int array
 * for the emitter, then vibrates if the preference is on. The numpad button sends nothing and
 * swaps the arrow block for the digit block instead.
 */
package app.remote;

import android.content.Context;
import android.hardware.ConsumerIrManager;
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
 * The fragment is the single click listener for all its buttons, so onClick tells them apart only
 * by view id.
 */
public class HaierRemoteFragment21 extends Fragment implements View.OnClickListener {

	LinearLayout topLayout;
	/**
	 * These are the two blocks swapped by the numpad button; after each toggle one is VISIBLE and
	 * the other GONE.
	 */
	RelativeLayout buttonsLayoutUpDown, numbersLayout;
	ImageView powerButton, volDownButton, volUpButton, chanelUpButton,
			  chanelDownButton, muteButton, avButton, chanelListButton,
			  indexButton, btnOne, btnTwo, btnThree,
			  btnFour, btnFive, btnSix,
			  btnSeven, btnEight, btnNine, btnZero,
			  buttonUp, buttonLeft,	buttonRight, buttonDown, buttonOk,
			  menuButton, redButton, greenButton, numpadButton,
			  yellowButton, blueButton;
	View rootView;
	IrEmitter irTransmitter;
	/**
	 * Maps a view id to the string parseIrCode produced for it. The map is a raw type, so
	 * sendIrCode turns the stored Object back into text with String.valueOf; only initViews fills
	 * it, and the numpad id has no entry.
	 */
	SparseArray irCodes;
	Context context;
	/**
	 * Shown both when the device reports no emitter and when sending throws.
	 */
	ExitDialog errorNotifier;
	/**
	 * Set when the no-emitter dialog is shown and cleared 1000 ms after a later press, so presses
	 * within that second don't open the dialog again.
	 */
	boolean notSupportedShown = false;

	/**
	 * Needs rootView already inflated, since every lookup goes through it; onCreateView calls it
	 * right after inflating. Each cast assumes the id has that view type in the layout, or a
	 * ClassCastException follows.
	 */
	private void initViews() {
		errorNotifier = new ExitDialog(getActivity());
		powerButton = (ImageView) rootView.findViewById(R.id.power);
		volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
		volUpButton = (ImageView) rootView.findViewById(R.id.volup);
		chanelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
		chanelDownButton = (ImageView) rootView
				.findViewById(R.id.chanel_down);
		muteButton = (ImageView) rootView.findViewById(R.id.mute);
		avButton = (ImageView) rootView.findViewById(R.id.btn_av);
		chanelListButton = (ImageView) rootView
				.findViewById(R.id.chanel_list);
		indexButton = (ImageView) rootView.findViewById(R.id.index);
		btnOne = (ImageView) rootView.findViewById(R.id.btn_one);
		btnTwo = (ImageView) rootView.findViewById(R.id.btn_two);
		btnThree = (ImageView) rootView.findViewById(R.id.btn_three);
		btnFour = (ImageView) rootView.findViewById(R.id.btn_four);
		btnFive = (ImageView) rootView.findViewById(R.id.btn_five);
		btnSix = (ImageView) rootView.findViewById(R.id.btn_six);
		btnSeven = (ImageView) rootView.findViewById(R.id.btn_seven);
		btnEight = (ImageView) rootView.findViewById(R.id.btn_eight);
		btnNine = (ImageView) rootView.findViewById(R.id.btn_nine);
		btnZero = (ImageView) rootView.findViewById(R.id.btn_zero);
		topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
		buttonsLayoutUpDown = (RelativeLayout)rootView.findViewById(R.id.buttons_layout_up_down);
		numbersLayout = (RelativeLayout)rootView.findViewById(R.id.numbers_layout);
		
		buttonUp = (ImageView) rootView.findViewById(R.id.button_up);
		buttonLeft = (ImageView) rootView.findViewById(R.id.button_left);
		buttonRight = (ImageView) rootView.findViewById(R.id.button_right);
		buttonDown = (ImageView) rootView.findViewById(R.id.button_down);
		buttonOk = (ImageView) rootView.findViewById(R.id.button_ok);
		
		menuButton = (ImageView) rootView.findViewById(R.id.menu);
		redButton = (ImageView) rootView.findViewById(R.id.r_buttton);
		greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);
		numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
		yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);
		blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);

		// The top strip is hidden on this remote.
		topLayout.setVisibility(View.GONE);
		
		// Codes are converted once here rather than on each press. A string that fails to parse is
		// stored unchanged, and the failure only shows when that key is sent.
		irCodes = new SparseArray<>();
		irCodes.put(R.id.voldown, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));
		irCodes.put(R.id.volup, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));
		irCodes.put(R.id.chanel_up, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
		irCodes.put(R.id.chanel_down, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
		irCodes.put(R.id.mute, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0040 0020 0CA8"));
		irCodes.put(R.id.btn_av, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0CC8"));
		// This code's carrier word is 0x006C instead of the 0x0073 used by the other keys, so
		// parseIrCode gives it a different frequency and different pulse lengths.
		irCodes.put(R.id.chanel_list, parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
		irCodes.put(R.id.index, parseIrCode("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0040 0CC8"));
		irCodes.put(R.id.btn_one, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
		irCodes.put(R.id.btn_two, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0040 0CC8"));
		irCodes.put(R.id.btn_three, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA8"));
		irCodes.put(R.id.btn_four, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0020 0020 0CC8"));
		irCodes.put(R.id.btn_five, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0040 0020 0CA8"));
		irCodes.put(R.id.btn_six, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0CC8"));
		irCodes.put(R.id.btn_seven, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA8"));
		irCodes.put(R.id.btn_eight, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0020 0020 0CC8"));
		irCodes.put(R.id.btn_nine, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0040 0020 0CA8"));
		irCodes.put(R.id.btn_zero, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
		irCodes.put(R.id.power, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 0CC8"));
		irCodes.put(R.id.menu, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0CC8"));
		irCodes.put(R.id.r_buttton, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0CA8"));
		irCodes.put(R.id.g_buttton, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0040 0CC8"));
		irCodes.put(R.id.y_buttton, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0040 0040 0CC8"));
		irCodes.put(R.id.b_buttton, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0CC8"));
		irCodes.put(R.id.button_up, parseIrCode("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0020 0020 0CC8"));
		irCodes.put(R.id.button_left, parseIrCode("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0040 0020 0CA8"));
		irCodes.put(R.id.button_right, parseIrCode("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0040 0CC8"));
		irCodes.put(R.id.button_down, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0020 0020 0CA8"));
		irCodes.put(R.id.button_ok, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0CA8"));

		// numpad_buttton is registered as well but has no code; onClick handles it without
		// sending.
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
		redButton.setOnClickListener(this);
		greenButton.setOnClickListener(this);
		numpadButton.setOnClickListener(this);
		yellowButton.setOnClickListener(this);
		blueButton.setOnClickListener(this);
	}
	
	/**
	 * The first comma piece is the carrier frequency and the rest are the pattern. For
	 * "36044,888,888,...,89888," split drops the trailing empty piece, so pieces holds the
	 * frequency plus N durations and irCodeInt has length N.
	 */
	private void sendIrCode(int pattern){
		try{
			if(irTransmitter.hasIrEmitter() == true){
				// An id with no entry gives null, which String.valueOf turns into "null". That
				// text has no comma, so pieces has one element, irCodeInt is empty, and
				// parseInt("null") throws into the generic catch. An unconverted hex string fails
				// the same way, because it contains spaces and no commas.
				String irCode = String.valueOf(irCodes.get(pattern));
				String[] pieces = irCode.split(",");
				int[] irCodeInt = new int[pieces.length - 1];
				for (int i = 0; i < irCodeInt.length; i++){
					irCodeInt[i] = Integer.parseInt(pieces[i + 1]);
				}
				irTransmitter.transmit(Integer.parseInt(pieces[0]), irCodeInt);
				
			} else {
				Log.e("LOG", "not supported options");
				if (notSupportedShown == false) {
	                notSupportedShown = true;
	                errorNotifier.show();
	            }
				// Handler() binds to the calling thread's looper, which is the main thread when
				// reached from onClick. Every press on this branch posts its own reset.
				new Handler().postDelayed(new Runnable() {
	                @Override
	                public void run() {
	                    notSupportedShown = false;
	                }
	            }, 1000);
			}
		} catch (NullPointerException e){
			// A null reference and any other exception get the same handling, the dialog plus a
			// long toast; nothing is rethrown, so pressKey still goes on to vibrate.
			errorNotifier.show();
			Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();
		} catch(Exception e){
			errorNotifier.show();
			Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();
		}
	}
		
	/**
	 * Inflation and setup run only on the first call; later calls return the cached rootView with
	 * its listeners and codes intact. context is reassigned from getContext() on every call. The
	 * emitter is created after initViews, which is fine because it is first used on a click.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getContext();
		if (rootView == null){
			rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
			initViews();
			ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
			irTransmitter = IrEmitter.create(context);

			// Both emitter queries sit inside catches that discard any exception, so a failing
			// query never stops the view from being returned.
			try{
				irTransmitter.hasIrEmitter();
			} catch (Exception e){}

			try{
				if(irTransmitter.hasIrEmitter() == true){
					ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
					for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
						range.getMinFrequency();
						range.getMaxFrequency();
					}
				}
			} catch (Exception e){

			}
		}
		return rootView;
	}

	// Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed
	protected String parseIrCode(String rawCarrier){
		String cookedCarrier = rawCarrier;
		try{
			// Splitting on single spaces expects exactly one space between words. A double space
			// leaves an empty piece whose parseInt throws, and the catch then returns the input as
			// given.
			List <String> rawCarrierList =  new ArrayList<>(Arrays.asList(rawCarrier.split(" ")));
				rawCarrierList.remove(0); //code
				// After the first removal, index 0 holds the carrier word. Each remove(0) shifts
				// the rest left, so these four removals must stay in this order for the loop to
				// see only burst pairs.
				int carrier = Integer.parseInt(rawCarrierList.remove(0), 16);
				rawCarrierList.remove(0); //sequence count 1
				rawCarrierList.remove(0); //sequence count 2
				for (int i = 0; i < rawCarrierList.size(); i++) { //scale burst periods to durations
					// The factor is the carrier period, carrier * 0.241246 microseconds, so at 0x0073
					// 0x0020 (32) becomes 888 and 0x0CA8 (3240) becomes 89888. The once and repeat
					// sections are not split apart; all pairs go out as one list.
					rawCarrierList.set(i, Integer.toString((int) Math.round(Integer.parseInt(rawCarrierList.get(i), 16) * carrier * 0.241246)));
				}
				// The frequency is the inverse of the carrier period and is truncated by the cast,
				// while the durations above are rounded. At 0x0073 the quotient is about 36044.75,
				// which becomes 36044 rather than 36045.
				rawCarrierList.add(0, Integer.toString((int)(1000000.0 / (carrier * 0.241246))));	//insert frequency
				cookedCarrier = "";
				// Every entry, the last included, is followed by a comma, e.g.
				// "36044,888,888,...,89888,". sendIrCode relies on String.split dropping the
				// trailing empty piece.
				for (String result : rawCarrierList){
					cookedCarrier = cookedCarrier + result + ",";
				}
		} catch (Exception e){}
		return cookedCarrier;
	}
	
	/**
	 * Sends first and then vibrates for 100 ms when the vibration preference is on. The vibration
	 * also happens when sendIrCode found no emitter or failed, since those paths return normally.
	 * From API level O, VibrationEffect with the default amplitude is used; below that, the older
	 * vibrate(long).
	 */
	public void pressKey(int keycode){
		int currentApiVersion = android.os.Build.VERSION.SDK_INT;
		sendIrCode(keycode);
		if (AppPrefs.getInstance(context).isVibrationOn() == true){
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			if (currentApiVersion >= android.os.Build.VERSION_CODES.O){
				vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
			} else {
				vibrator.vibrate(100);
			}
		}
	}

	/**
	 * Every sending case passes the clicked view's own id to pressKey, so that id is also the
	 * irCodes key. Adding a button needs a case here, a code in initViews and a listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.power:
			pressKey(R.id.power);
			break;
		case R.id.voldown:
			pressKey(R.id.voldown);
			break;
		case R.id.volup:
			pressKey(R.id.volup);
			break;
		case R.id.chanel_up:
			pressKey(R.id.chanel_up);
			break;
		case R.id.chanel_down:
			pressKey(R.id.chanel_down);
			break;
		case R.id.mute:
			pressKey(R.id.mute);
			break;
		case R.id.btn_av:
			pressKey(R.id.btn_av);
			break;
		case R.id.chanel_list:
			pressKey(R.id.chanel_list);
			break;
		case R.id.index:
			pressKey(R.id.index);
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
		// isShown is true only when the view and all its ancestors are visible. The first branch
		// therefore hides the arrows and shows the digits, and the second does the reverse. The
		// animations are static fields of ST_Select_IR_TV_BrandST; a failure there is swallowed
		// and the visibility swap still takes effect.
		case R.id.numpad_buttton://toggle numpad
			if (buttonsLayoutUpDown.isShown()){
				buttonsLayoutUpDown.setVisibility(View.GONE);
				try{
					buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
					// setAnimation only attaches the animation to the view, while startAnimation
					// starts it at once.
					numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
				} catch(Exception e){}
				numbersLayout.setVisibility(View.VISIBLE);
			} else {
				buttonsLayoutUpDown.setVisibility(View.VISIBLE);
				numbersLayout.setVisibility(View.GONE);
				try{
					buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
					numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
				} catch(Exception e){}
			}
			break;
		case R.id.y_buttton:
			pressKey(R.id.y_buttton);
			break;
		// Like the other colour keys, this one goes through pressKey with its own id as the
		// irCodes key.
		case R.id.b_buttton:
			pressKey(R.id.b_buttton);
			break;
		}
	}
}
