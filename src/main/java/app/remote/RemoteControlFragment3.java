/*
 * Turns a layout of image buttons into an infrared TV remote. The first call to onCreateView
 * inflates the layout once, looks up every button and fills a table that maps each button's view
 * id to a ready-to-send frame string, which buildIrFrames builds from hex text. A click goes from
 * onClick through sendAndVibrate to sendIr, which splits that frame into a carrier frequency and a
 * duration array and hands both to IrEmitter. If the device reports no emitter, an ExitDialog is
 * shown, and the adShown flag limits how often it reopens during repeated presses. The numpad
 * button sends nothing; it swaps which of two button panels is visible.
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
 * Serves as the click listener for every button it wires up, so each press arrives in onClick.
 */
public class RemoteControlFragment3 extends Fragment implements View.OnClickListener
{
/**
 * All of these are looked up in initViews and get this fragment as their click listener; every one
 * except numpadButton sends the frame stored under its own view id.
 */
ImageView power, chanelUp, chanelDown, volUp, volDown, index, one, two, three, four, five, six, seven, eight, nine, zero, chanelList, mute, r, g, y, b, menu, av, up, down, left, right, ok, numpadButton;
/**
 * Cached inflated hierarchy; once set, later onCreateView calls return it instead of inflating and
 * wiring the buttons again.
 */
View rootView;
/**
 * Created in onCreateView and used by sendIr both to check for hardware and to transmit.
 */
IrEmitter irTransmitter;
RelativeLayout dpadButtons, numbers;
LinearLayout topButtons;

/**
 * Raw SparseArray keyed by view id whose values are the comma-separated frame strings from
 * buildIrFrames; sendIr turns each value back into text with String.valueOf.
 */
SparseArray irCodes;
/**
 * Reassigned from getActivity() on every onCreateView call, even when the cached view is returned,
 * and later used for system services, preferences and toasts.
 */
Context mContext;

/**
 * Built in initViews, so it exists only after the first view creation; sendIr shows it both when
 * no emitter exists and when sending fails.
 */
ExitDialog exitDialog;
/**
 * Set when the no-emitter dialog is shown and cleared by a delayed Runnable, so presses inside
 * that window do not open it again.
 */
boolean adShown = false;

    /**
     * Inflates and wires the view only when rootView is null, so the lookups, the code table and
     * the emitter are each set up once per fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
	    // Assigned before initViews, because initViews and the system-service lookups below need a
	    // Context.
	    mContext=getActivity();
	    if (rootView == null)
	    {
		    rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

		    // Must run after inflation because every lookup in it reads from rootView.
		    initViews();


		    ConsumerIrManager mCIR =(ConsumerIrManager) mContext.getSystemService(Context.CONSUMER_IR_SERVICE);


		    // Created after initViews; no click can reach sendIr before this point, since clicks
		    // are only delivered once the view is returned and shown.
		    irTransmitter = IrEmitter.create(mContext);


		    // Any exception from querying the emitter or its carrier frequencies is swallowed
		    // here, so view creation still returns the inflated layout.
		    try
		    {
			    irTransmitter.hasIrEmitter();
			    if (irTransmitter.hasIrEmitter())
			    {
				    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter
						    .getCarrierFrequencies();
				    for (ConsumerIrManager.CarrierFrequencyRange freq : freqs)
				    {
					    freq.getMinFrequency();
					    freq.getMaxFrequency();
				    }
			    }

		    }

		    catch (Exception e)
		    {
		    }
	    }

	    // On later calls this is the same view object created the first time.
	    return rootView;
    }



	/**
	 * Looks up every view, fills irCodes and registers the click listeners; it relies on rootView
	 * already being inflated.
	 */
	private void initViews()
	{
		// Built from the hosting activity so that sendIr can show it later without creating a new
		// one.
		exitDialog = new ExitDialog(getActivity());



		power = rootView.findViewById(R.id.power);

		volDown = rootView.findViewById(R.id.voldown);
		volUp = rootView.findViewById(R.id.volup);
		chanelUp = rootView.findViewById(R.id.chanel_up);
		chanelDown = rootView.findViewById(R.id.chanel_down);
		mute = rootView.findViewById(R.id.mute);
		av = rootView.findViewById(R.id.btn_av);
		chanelList = rootView.findViewById(R.id.chanel_list);
		index = rootView.findViewById(R.id.index);

		one = rootView.findViewById(R.id.btn_one);
		two = rootView.findViewById(R.id.btn_two);
		three = rootView.findViewById(R.id.btn_three);
		four = rootView.findViewById(R.id.btn_four);
		five = rootView.findViewById(R.id.btn_five);
		six = rootView.findViewById(R.id.btn_six);
		seven = rootView.findViewById(R.id.btn_seven);
		eight = rootView.findViewById(R.id.btn_eight);
		nine = rootView.findViewById(R.id.btn_nine);
		zero = rootView.findViewById(R.id.btn_zero);

		topButtons = rootView.findViewById(R.id.top_layout);
		dpadButtons = rootView.findViewById(R.id.buttons_layout_up_down);
		numbers = rootView.findViewById(R.id.numbers_layout);


		up  = rootView.findViewById(R.id.button_up);
		left =rootView. findViewById(R.id.button_left);
		right =rootView. findViewById(R.id.button_right);
		down =rootView. findViewById(R.id.button_down);
		ok = rootView. findViewById(R.id.button_ok);

		menu = rootView.findViewById(R.id.menu);
		r = rootView.findViewById(R.id.r_buttton);
		g = rootView.findViewById(R.id.g_buttton);
		numpadButton = rootView.findViewById(R.id.numpad_buttton);
		y = rootView.findViewById(R.id.y_buttton);
		b = rootView.findViewById(R.id.b_buttton);


		// Hidden at setup; nothing else in this class makes it visible again.
		topButtons.setVisibility(View.GONE);



		// The table is filled before the listeners below are registered, so every button that
		// sends has an entry by the time it can be clicked.
		irCodes = new SparseArray();
		// Each entry stores the already-converted output of buildIrFrames, so a click only has to
		// split decimal text rather than parse hex again. Every id passed to sendAndVibrate in
		// onClick has an entry here; numpad_buttton has none because it never transmits.
		irCodes.put(R.id.voldown,buildIrFrames("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0155 0055 0015 0E43"));
		irCodes.put(R.id.volup, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0156 0055 0015 0E42"));
		irCodes.put(R.id.chanel_up, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0156 0055 0015 0E42"));
		irCodes.put(R.id.chanel_down,buildIrFrames("0000 006D 0022 0002 0155 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0155 0056 0015 0E43"));
		irCodes.put(R.id.mute,			 buildIrFrames("0000 006D 0022 0002 0155 00AB 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0155 0056 0015 0E43"));
		irCodes.put(R.id.btn_av, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0156 0055 0015 0E42"));
		irCodes.put(R.id.chanel_list,		 buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E46"));
		irCodes.put(R.id.index, 			 buildIrFrames("0000 006D 0022 0002 0156 00AB 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0641 0156 0055 0014 0E43"));
		irCodes.put(R.id.btn_one, 			 buildIrFrames("0000 006D 0022 0002 0156 00AC 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0641 0156 0055 0014 0E43"));
		irCodes.put(R.id.btn_two, 			buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0156 0055 0015 0E42"));
		irCodes.put(R.id.btn_three, 		 buildIrFrames("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0156 0055 0015 0E43"));
		irCodes.put(R.id.btn_four, 		 buildIrFrames("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0155 0056 0015 0E43"));
		irCodes.put(R.id.btn_five, 		 buildIrFrames("0000 006D 0022 0002 0156 00AC 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0641 0156 0055 0014 0E43"));
		irCodes.put(R.id.btn_six, 		 buildIrFrames("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0155 0055 0015 0E43"));
		irCodes.put(R.id.btn_seven, 		 buildIrFrames("0000 006D 0022 0002 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0641 0156 0055 0014 0E43"));
		irCodes.put(R.id.btn_eight, 		 buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0156 0055 0015 0E42"));
		irCodes.put(R.id.btn_nine, 		 buildIrFrames("0000 006D 0022 0002 0156 00AC 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0641 0156 0055 0014 0E43"));
		irCodes.put(R.id.btn_zero, 		 buildIrFrames("0000 006D 0022 0002 0156 00AB 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0641 0156 0055 0014 0E43"));
		irCodes.put(R.id.power,			 buildIrFrames("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0155 0056 0015 0E43"));
		irCodes.put(R.id.menu,				 buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0156 0055 0015 0E42"));
		irCodes.put(R.id.r_buttton,			 buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0056 0015 0E47"));
		irCodes.put(R.id.g_buttton, 		 buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E47"));
		irCodes.put(R.id.y_buttton, 		 buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0056 0015 0E46"));
		irCodes.put(R.id.b_buttton, 		 buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E47"));
		irCodes.put(R.id.button_up,		 buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0156 0055 0015 0E43"));
		irCodes.put(R.id.button_left,		 buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0156 0055 0015 0E42"));
		irCodes.put(R.id.button_right, 	 buildIrFrames("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0155 0056 0015 0E43"));
		irCodes.put(R.id.button_down,		 buildIrFrames("0000 006D 0022 0002 0155 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0155 0056 0015 0E43"));
		irCodes.put(R.id.button_ok, 		 buildIrFrames("0000 006D 0022 0002 0156 00AC 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0641 0156 0055 0014 0E43"));
		
		// Registered for every looked-up button, numpadButton included; onClick decides by view id
		// whether to transmit or to toggle the panels.
		power.setOnClickListener(this);
		volDown.setOnClickListener(this);
		volUp.setOnClickListener(this);
		chanelUp.setOnClickListener(this);
		chanelDown.setOnClickListener(this);
		mute.setOnClickListener(this);
		av.setOnClickListener(this);
		chanelList.setOnClickListener(this);
		index.setOnClickListener(this);
		one.setOnClickListener(this);
		two.setOnClickListener(this);
		three.setOnClickListener(this);
		four.setOnClickListener(this);
		five.setOnClickListener(this);
		six.setOnClickListener(this);
		seven.setOnClickListener(this);
		eight.setOnClickListener(this);
		nine.setOnClickListener(this);
		zero.setOnClickListener(this);
		up.setOnClickListener(this);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		down.setOnClickListener(this);
		ok.setOnClickListener(this);
		menu.setOnClickListener(this);
		r.setOnClickListener(this);
		g.setOnClickListener(this);
		numpadButton.setOnClickListener(this);
		y.setOnClickListener(this);
		b.setOnClickListener(this);
		
	}
    /**
     * Takes a view id, looks up its frame string and transmits it. It shows the ExitDialog when
     * there is no emitter, and shows the dialog plus a toast when anything in lookup, parsing or
     * transmitting throws.
     */
    private void sendIr(int button)
    {
	    try {
		    // The no-emitter branch sends nothing; it only shows the dialog and schedules the
		    // reset of adShown.
		    if (!irTransmitter.hasIrEmitter()) {
			    Log.e("LOG", "not supported options");
			    // Show the dialog at most once per second of repeated presses
			    if (!adShown) {
				    adShown = true;



				    exitDialog.show();



			    }
			    // A new reset Runnable is posted on every press in this branch, including presses
			    // that found the dialog already gated, and each one clears adShown one second
			    // after the press that posted it.
			    new Handler().postDelayed(new Runnable() {
				    @Override
				    public void run() {
					    adShown = false;
				    }
			    }, 1 * 1000);
		    } else {
			    // An id with no entry yields the text "null". A frame that buildIrFrames could not
			    // convert comes back as the original spaced hex with no commas. In both cases
			    // parseInt below throws and the catch shows the error dialog and toast.
			    String codes = String.valueOf(irCodes.get(button));
			    // buildIrFrames ends every frame with a comma, but String.split drops trailing
			    // empty strings, so "41451,416,832," splits into exactly three pieces.
			    String[] pieces = codes.split(",");
			    // The first piece is the carrier frequency and the rest are durations, so the
			    // pattern has one element fewer than pieces; for the three pieces above that is
			    // two durations, 416 and 832.
			    int[] data = new int[pieces.length - 1];
			    for (int i = 0; i < data.length; i++)
				    data[i] = Integer.parseInt(pieces[i + 1]);
			    // The frequency comes from pieces[0], read separately from the duration array
			    // built just above.
			    irTransmitter.transmit(Integer.parseInt(pieces[0]), data);
		    }
	    }
	    catch (NullPointerException e)
	    {
		    // A NullPointerException, for example from a field not yet set, gets the same response
		    // as any other failure: the dialog and a long toast.
		    exitDialog.show();
		    Toast.makeText(mContext, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
	    }
	    catch (Exception e)
	    {
		    exitDialog.show();
		    Toast.makeText(mContext, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
	    }
    }

    // Turns a hex IR code into "frequency,duration,duration,..." with durations in microseconds;
    // returns the input unchanged if it cannot be parsed
    protected String buildIrFrames(String irCode){
        // Starts as the input so that if any step throws, the caller gets the raw hex back
        // unchanged; frame is only replaced after every token has parsed.
        String frame = irCode;
        try {
            // Copied into an ArrayList because the list returned by Arrays.asList cannot shrink,
            // and the removals below need it to.
            List<String> irCodeToIntegers =  new ArrayList<>(Arrays.asList(irCode.split(" ")));
            // The first token is discarded without being read.
            irCodeToIntegers.remove(0);
            // After the first removal, the next token sits at index 0 and is read as the hex
            // frequency word.
            int hz = Integer.parseInt(irCodeToIntegers.remove(0),16);
            // The next two tokens are also discarded, leaving only the duration words in the list.
            irCodeToIntegers.remove(0);
            irCodeToIntegers.remove(0);
            // Each remaining hex word is multiplied by 26 and written back as decimal text in
            // place. For example "0010" is 16, which becomes 416, and "0020" is 32, which becomes
            // 832.
            for (int i = 0; i < irCodeToIntegers.size(); i++) {
                irCodeToIntegers.set(i, Integer.toString(Integer.parseInt(irCodeToIntegers.get(i),16)*26));
            }
            // Puts the carrier frequency at the front of the list. With a frequency word of 0064
            // (100), this gives 1000000 / (100 * 0.241246) = 41451.46, which the cast truncates to
            // 41451.
            irCodeToIntegers.add(0, Integer.toString((int)(1000000/(hz*0.241246))));
            // Cleared only at this point, after all parsing has succeeded, so a failure earlier
            // still returns the original input.
            frame = "";
            // Joins every value with a trailing comma, so "0000 0064 0001 0000 0010 0020" ends up
            // as "41451,416,832,".
            for (String time : irCodeToIntegers){
                frame += time + ",";
            }
        }catch (Exception e){
        }
        // Returns either the comma-joined decimal frame or, if parsing failed, the untouched hex
        // string that sendIr will then fail to parse.
        return frame;
    }

    /**
     * Called by onClick for every transmitting button; it attempts the send and then, if the user
     * preference allows it, gives a 100 ms vibration.
     */
    public void sendAndVibrate(int code){
		try {
			// sendIr already catches its own exceptions, and this extra catch makes sure the
			// vibration step below still runs even if it does not.
			sendIr(code);
		} catch (Exception e) {
		}
        // The preference is read on every press, so changing the vibration setting takes effect on
        // the next button press.
        AppPrefs sharedPref = AppPrefs.getInstance(mContext);
        if(sharedPref.isVibrationOn()){
            Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            // On API 26 and above a one-shot VibrationEffect with the default amplitude is used;
            // older versions use the long-based vibrate call with the same 100 ms length.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            }else{
                v.vibrate(100);
            }
        }
    }

	/**
	 * Dispatches on the clicked view's id. Every transmitting button passes that same id to
	 * sendAndVibrate, and the numpad button instead switches which panel is shown.
	 */
	@Override
	public void onClick(View view) {
		// The cases match R.id constants, so they depend on those ids being constant expressions
		// in this module.
		switch (view.getId()){
			case R.id.voldown:
				sendAndVibrate(R.id.voldown);
				break;
			case R.id.volup:
				sendAndVibrate(R.id.volup);
				break;
			case R.id.chanel_up:
				sendAndVibrate(R.id.chanel_up);
				break;
			case R.id.chanel_down:
				sendAndVibrate(R.id.chanel_down);
				break;
			case R.id.mute:
				sendAndVibrate(R.id.mute);
				break;
			case R.id.btn_av:
				sendAndVibrate(R.id.btn_av);
				break;
			case R.id.chanel_list:
				sendAndVibrate(R.id.chanel_list);
				break;
			case R.id.index:
				sendAndVibrate(R.id.index);
				break;
			case R.id.btn_eight:
				sendAndVibrate(R.id.btn_eight);
				break;
			case R.id.btn_five:
				sendAndVibrate(R.id.btn_five);
				break;
			case R.id.btn_nine:
				sendAndVibrate(R.id.btn_nine);
				break;
			case R.id.btn_four:
				sendAndVibrate(R.id.btn_four);
				break;
			case R.id.btn_one:
				sendAndVibrate(R.id.btn_one);
				break;
			case R.id.btn_seven:
				sendAndVibrate(R.id.btn_seven);
				break;
			case R.id.btn_six:
				sendAndVibrate(R.id.btn_six);
				break;
			case R.id.btn_three:
				sendAndVibrate(R.id.btn_three);
				break;
			case R.id.btn_two:
				sendAndVibrate(R.id.btn_two);
				break;
			case R.id.btn_zero:
				sendAndVibrate(R.id.btn_zero);
				break;
			case R.id.button_up:
				sendAndVibrate(R.id.button_up);
				break;
			case R.id.button_left:
				sendAndVibrate(R.id.button_left);
				break;
			case R.id.button_right:
				sendAndVibrate(R.id.button_right);
				break;
			case R.id.button_down:
				sendAndVibrate(R.id.button_down);
				break;
			case R.id.button_ok:
				sendAndVibrate(R.id.button_ok);
				break;
			case R.id.menu:
				sendAndVibrate(R.id.menu);
				break;
			case R.id.r_buttton:
				sendAndVibrate(R.id.r_buttton);
				break;
			case R.id.g_buttton:
				sendAndVibrate(R.id.g_buttton);
				break;
			case R.id.numpad_buttton:
				// Toggle between the d-pad and the number pad
				if(dpadButtons.isShown()){
					// isShown is true only when dpadButtons and all of its ancestors are visible,
					// so a hidden parent also sends the toggle into this branch.
					dpadButtons.setVisibility(View.GONE);
					// Errors from the shared static animations are swallowed, so the visibility
					// change still happens even if an animation cannot start.
					try{
						dpadButtons.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
						numbers.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
					}catch (Exception e){
					}
					// Made visible after the animation attempt, so the number pad appears whether
					// or not the fade-in was set.
					numbers.setVisibility(View.VISIBLE);
				}else{
					// The reverse toggle sets both visibilities first and animates afterwards, the
					// opposite order to the branch above.
					dpadButtons.setVisibility(View.VISIBLE);
					numbers.setVisibility(View.GONE);
					try{
						dpadButtons.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
						numbers.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
					}catch (Exception e){
					}
				}
				break;
			case R.id.y_buttton:
				sendAndVibrate(R.id.y_buttton);
				break;
			case R.id.b_buttton:
				sendAndVibrate(R.id.b_buttton);
				break;
			// Like every other transmitting case, this passes its own view id, which is also the
			// key of its entry in irCodes.
			case R.id.power:
				sendAndVibrate(R.id.power);
				break;
		}
	}

}
