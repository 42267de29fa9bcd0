/*
 * Turns taps on an on-screen TV remote into infrared transmissions. When the view is first
 * created, initViews looks up every button, converts each hex code string through buildPattern
 * into a comma-separated "frequency,duration,..." string, and stores it in codeMap keyed by the
 * button's view id. A tap goes from onClick to pressKey, which calls sendIr to parse the stored
 * string back into a carrier frequency and an int pattern for the IrEmitter, then vibrates if the
 * app preferences allow it. When no emitter is present, sendIr shows the feedback dialog,
 * throttled by the inCooldown flag, while the numpad button only swaps the arrow pad and the
 * number pad.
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
 * Implements OnClickListener so that this one instance serves every button, with onClick telling
 * them apart by view id.
 */
public class IrRemoteFragment13 extends Fragment implements android.view.View.OnClickListener{
	/**
	 * Cached across onCreateView calls; once it is non-null, inflation and all setup are skipped
	 * and the same view is returned.
	 */
	View rootView;
	/**
	 * Set to the host activity on each onCreateView and used by sendIr for its toast and by
	 * pressKey for preferences and the vibrator service.
	 */
	Context context;
	
	/**
	 * Raw SparseArray from view id to the string buildPattern produced. It is filled once in
	 * initViews and read only by sendIr.
	 */
	SparseArray codeMap;
	ImageView chanelUp;
	ImageView chanelDown;
	ImageView volDown;
	ImageView volUp;
	ImageView mute;
	ImageView btnAv;
	ImageView chanelList;
	ImageView index;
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
	ImageView menu;
	/**
	 * These two layouts are alternatives: the numpad button makes one visible and hides the other.
	 */
	RelativeLayout buttonsLayoutUpDown;
	RelativeLayout numbersLayout;
	ImageView power;
	ImageView rButton;
	ImageView gButton;
	ImageView yButton;
	ImageView bButton;
	ImageView numpadButton;

	LinearLayout topLayout;

	/**
	 * True while the no-emitter dialog has been opened within the last second. sendIr sets it and
	 * a delayed Runnable clears it.
	 */
	boolean inCooldown=false;

    
	/**
	 * Shown when no emitter is present or when sending throws.
	 */
	ExitDialog feedback;
	/**
	 * Created in onCreateView and consulted by sendIr on every key press.
	 */
	IrEmitter irTransmitter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		context = getActivity();
		// Inflation and initViews run only while rootView is null, so a repeat call does not
		// rebuild codeMap or register the listeners again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
			initViews();
			int bitrate;

			ConsumerIrManager irManager =
					(ConsumerIrManager) this.context.getSystemService(Context.CONSUMER_IR_SERVICE);
			// The emitter is assigned before the try, so it stays available to sendIr even if the
			// frequency query below throws; that exception is ignored.
			irTransmitter = IrEmitter.create(this.context);
			try {
				irTransmitter.hasIrEmitter();
				if (irTransmitter.hasIrEmitter()) {
					for ( ConsumerIrManager.CarrierFrequencyRange range
							: irTransmitter.getCarrierFrequencies() )
					{
						bitrate = range.getMinFrequency();
						bitrate = range.getMaxFrequency();
					}
				}
			} catch (Exception e)
			{
			}

		}
	    return rootView;
	}
	
	/**
	 * Runs once, from onCreateView, after rootView is inflated. Every findViewById here depends on
	 * that layout, and the listeners registered at the end are what make onClick reachable.
	 */
	private void initViews() {

        feedback= new ExitDialog(getActivity());
		power = rootView.findViewById(R.id.power);
		volDown = rootView.findViewById(R.id.voldown);
		volUp = rootView.findViewById(R.id.volup);
		chanelUp = rootView.findViewById(R.id.chanel_up);
		chanelDown = rootView.findViewById(R.id.chanel_down);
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
		topLayout = rootView.findViewById(R.id.top_layout);
		buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
		numbersLayout = rootView.findViewById(R.id.numbers_layout);
		buttonUp = rootView.findViewById(R.id.button_up);
		buttonLeft = rootView.findViewById(R.id.button_left);
		buttonRight = rootView.findViewById(R.id.button_right);
		buttonDown = rootView.findViewById(R.id.button_down);
		buttonOk = rootView.findViewById(R.id.button_ok);
		menu = rootView.findViewById(R.id.menu);
		rButton = rootView.findViewById(R.id.r_buttton);
		gButton = rootView.findViewById(R.id.g_buttton);
		numpadButton = rootView.findViewById(R.id.numpad_buttton);
		yButton = rootView.findViewById(R.id.y_buttton);
		bButton = rootView.findViewById(R.id.b_buttton);
		// Hidden from the start; nothing in this class makes top_layout visible again.
		topLayout.setVisibility(View.GONE);

		// Keys are the same view ids that onClick passes to pressKey, so a button whose id has no
		// entry here fails inside sendIr.
		codeMap = new SparseArray();
        // buildPattern runs for every key at this point, so the hex-to-decimal conversion is done
        // once at view creation rather than on each tap.
        codeMap.put(R.id.voldown, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        codeMap.put(R.id.volup, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        codeMap.put(R.id.chanel_up, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        codeMap.put(R.id.chanel_down, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        codeMap.put(R.id.mute, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        codeMap.put(R.id.btn_av, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 05F7 015B 0057 0016 0E6C"));
        codeMap.put(R.id.chanel_list, this.buildPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        codeMap.put(R.id.index, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        codeMap.put(R.id.btn_one, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        codeMap.put(R.id.btn_two, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        codeMap.put(R.id.btn_three, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        codeMap.put(R.id.btn_four, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        codeMap.put(R.id.btn_five, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        codeMap.put(R.id.btn_six, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        codeMap.put(R.id.btn_seven, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        codeMap.put(R.id.btn_eight, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        codeMap.put(R.id.btn_nine, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        codeMap.put(R.id.btn_zero, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        codeMap.put(R.id.power, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        codeMap.put(R.id.menu, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        codeMap.put(R.id.r_buttton, this.buildPattern(""));
        codeMap.put(R.id.g_buttton, this.buildPattern(""));
        codeMap.put(R.id.y_buttton, this.buildPattern(""));
        codeMap.put(R.id.b_buttton, this.buildPattern(""));
        codeMap.put(R.id.button_up, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        codeMap.put(R.id.button_left, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        codeMap.put(R.id.button_right, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        codeMap.put(R.id.button_down, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        codeMap.put(R.id.button_ok, this.buildPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 064D 015B 0057 0016 0E6C"));


        // Every button, numpad included, uses this fragment as its listener. The numpad has no
        // codeMap entry because onClick handles it without sending anything.
        power.setOnClickListener(this);
        chanelUp.setOnClickListener(this);
		chanelDown.setOnClickListener(this);
		volUp.setOnClickListener(this);
		volDown.setOnClickListener(this);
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

	/**
	 * Reverses buildPattern. It splits the stored string on commas, takes the first token as the
	 * carrier frequency and passes the rest to transmit as the durations. With the example from
	 * buildPattern, "41451,260,520," yields three tokens, because split drops the trailing empty
	 * string, giving frequency 41451 and pattern {260, 520}.
	 */
	private void sendIr(int buttonId) {

		try {
			if (irTransmitter.hasIrEmitter())
			{

			// String.valueOf turns a missing entry into the text "null". Its single token leaves
			// an empty pattern, and parseInt then throws NumberFormatException, which reaches the
			// generic catch below.
			String string = String.valueOf(codeMap.get(buttonId));
			String[] irDataArrayStr = string.split(",");
			// The array is one shorter than the token list because token 0 is the frequency, hence
			// the i + 1 offset in the loop.
			int[] irDataArrayInt = new int[(irDataArrayStr.length-1)];
			for (int i = 0; i < irDataArrayInt.length; i++)
				irDataArrayInt[i] = Integer.parseInt(irDataArrayStr[i + 1]);

			irTransmitter.transmit(Integer.parseInt(irDataArrayStr[0]), irDataArrayInt);
		}else
			{
				Log.e("LOG","not supported options");
				// The dialog opens only if it was not already opened in the last second; presses
				// while inCooldown is true skip it.
				if
				(!inCooldown)
				{
					inCooldown =true;
					feedback.show();
				}
				// A reset is posted on every press without an emitter, not only on the one that
				// opened the dialog, so the flag clears one second after the earliest of them.
				// Handler() binds to the calling thread's looper, which is the UI thread when
				// reached from onClick.
				new Handler().postDelayed(new Runnable() { @Override public void run()
				{ inCooldown=false; } }, 1000);
			}
		}
		catch (NullPointerException e)
		{
			// Both catch branches react the same way: the dialog plus a long toast with the
			// generic error string.
			feedback.show();
			Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();
		}
	    catch (Exception e)
		{
			feedback.show();
			Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Converts a space-separated hex code list into "frequency,d1,d2,...," with a trailing comma.
	 * Token 1 gives the carrier, tokens 2 and 3 are dropped, and each remaining token is
	 * multiplied by 26. Example: "0000 0064 0001 0000 000A 0014" gives 0x64 = 100, a carrier of
	 * 1000000 / (0.241246 * 100) = 41451 after truncation, durations 0x0A * 26 = 260 and 0x14 * 26
	 * = 520, and the result "41451,260,520,".
	 */
	protected String buildPattern(String hexString) {
		// on a parse failure the input is returned unchanged
		String mResult = hexString;
		// A short input where remove(0) runs past the end, or a non-hex token, throws and leaves
		// mResult as the input, because mResult is reassigned only after every parsing step has
		// succeeded.
		try {
			// The tokens are copied into an ArrayList because the list from Arrays.asList has a
			// fixed size and would reject remove and add.
			List<String> mPatternStr = new ArrayList<String>(Arrays.asList(hexString.split(" ")));
			// remove first element as it is useless
			mPatternStr.remove(0);
			// get frequency from next element
			int frequency = Integer.parseInt(mPatternStr.remove(0), 16);
			// remove next two: freq = 1/(frequency * period) where period = .241246
			// and: count = # of remaining pulse/space lengths
			mPatternStr.remove(0);
			// After these removals the list holds only the duration tokens, which the loop below
			// converts.
			mPatternStr.remove(0);
			// multiply remaining pulse/space lengths by period
			for (int i = 0; i < mPatternStr.size(); i++) {
				// Values are replaced in place, so after the loop the list holds only decimal
				// strings. The frequency is inserted afterwards so that it is not scaled by 26.
				mPatternStr.set(i,
						Integer.toString(
								Integer.parseInt(mPatternStr.get(i), 16) * 26));
			}
			// insert frequency at beginning
			mPatternStr.add(0, Integer.toString((int) (1000 * 1000 / (0.241246 * frequency))));
			// build comma-separated result
			mResult = "";
			// Every token, the last included, is followed by a comma. sendIr accepts this because
			// String.split drops trailing empty strings.
			for (String i : mPatternStr) {
				mResult = mResult + i + ",";
			}
		}catch (Exception e)
		{
				
		}
		return mResult;
	}

	/**
	 * Public entry point for a key press by view id. Any exception sendIr lets through is ignored,
	 * so the vibration below runs whether or not a signal was sent, including when no emitter
	 * exists.
	 */
	public void pressKey(int c) {


	    try {
			sendIr(c);
		}catch (Exception e)
	    {

		}

		// The stored preference is read on each press, so toggling it takes effect at once. Both
		// API paths vibrate for 100 ms.
		if (AppPrefs.getInstance(context).isVibrationOn()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // vibrate(long) is deprecated from API 26
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
	}

	/**
	 * Each sending case forwards the clicked view's own id, so the switch only filters ids; an id
	 * it does not list does nothing. The numpad case is the only one that changes layout instead
	 * of sending.
	 */
	@Override
	public void onClick(View v)  {
		switch (v.getId()) {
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
		case R.id.power:
			pressKey(R.id.power);
			break;
		case R.id.button_left:
			pressKey(R.id.button_left);
			break;
		case R.id.button_right:
			pressKey(R.id.button_right);
			break;
		case R.id.button_up:
			pressKey(R.id.button_up);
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
		case R.id.g_buttton:
			pressKey(R.id.g_buttton);
			break;
		case R.id.r_buttton:
			pressKey(R.id.r_buttton);
			break;
		case R.id.y_buttton:
			pressKey(R.id.y_buttton);
			break;
		case R.id.b_buttton:
			pressKey(R.id.b_buttton);
			break;
		case R.id.numpad_buttton:
			// isShown is true only when the view and all its ancestors are visible, so a hidden
			// parent also sends control to the else branch, which shows the arrow pad.
			if (buttonsLayoutUpDown.isShown()) {
				buttonsLayoutUpDown.setVisibility(View.GONE);
				// The animations come from static fields of the brand-selection class. A failure
				// while applying them is ignored, and the visibility changes still take effect.
				try {
					buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
					// setAnimation attaches the fade to numbersLayout without starting it
					// directly, unlike startAnimation on the other layout.
					numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
				} catch (Exception e) {
				}
				numbersLayout.setVisibility(View.VISIBLE);
			} else {
				// Reverse swap: the arrow pad is shown again and the number pad is hidden.
				buttonsLayoutUpDown.setVisibility(View.VISIBLE);
				numbersLayout.setVisibility(View.GONE);
				try {
					buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
					numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
				} catch (Exception e) {
				}
			}
			break;

		}
	}
}
