/*
 * Shows a TV remote screen whose buttons send infrared codes through the phone's IR emitter. When
 * the view is first created, initViews finds each button and converts each stored Pronto hex
 * string with buildIrPattern into a comma-separated "frequency,duration,..." string. It keeps that
 * string in irCodes under the button's view id and registers the fragment as the click listener. A
 * click reaches onClick, which passes the view id to pressButton; sendIrCommand then splits the
 * stored string back into a carrier frequency and an int array for IrEmitter.transmit, and the
 * phone vibrates if the vibration preference is on. The numpad button instead swaps the navigation
 * and number-pad layouts, and a missing emitter shows an ExitDialog throttled by the errorCooldown
 * flag.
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

/**
 * The fragment is its own OnClickListener, so a single onClick handles every button that initViews
 * registers.
 */
public class HaierRemoteFragment36 extends Fragment implements View.OnClickListener {
	LinearLayout topLayout;
	ImageView power,btnAv,index,chanelList;
	ImageView rButton,gButton,yButton,bButton;
	ImageView chanelUp,chanelDown,volUp,volDown,mute;
	ImageView btnOne,btnTwo,btnThree,btnFour,btnFive,btnSix,btnSeven,btnEight,btnNine,btnZero;
	ImageView buttonUp,buttonDown,buttonLeft,buttonRight,buttonOk,menu;
	ImageView numpadButton;
	RelativeLayout buttonsLayoutUpDown;
	RelativeLayout numbersLayout;
	Context context;
	/**
	 * Raw SparseArray from a button's view id to the pattern String built by buildIrPattern;
	 * initViews fills it and only sendIrCommand reads it, so sendIrCommand depends on initViews
	 * having run first.
	 */
	SparseArray irCodes;
	/**
	 * Dialog shown when no IR emitter is reported or when sending throws; initViews creates it
	 * from the hosting activity.
	 */
	ExitDialog errorFeedbackHelper;
	/**
	 * Cached inflated layout: onCreateView inflates and initializes only while this is null, so a
	 * later onCreateView on the same fragment instance returns the same views and reuses the same
	 * codes.
	 */
	View rootView;
	/**
	 * Created once in onCreateView; sendIrCommand asks it whether an emitter exists before each
	 * transmit.
	 */
	IrEmitter irTransmitter;

	/**
	 * Every lookup goes through rootView, so this must run after inflation; onCreateView calls it
	 * right after inflating, inside the null check, so it runs once per inflated layout.
	 */
	private void initViews() {

		// Built before any click can arrive, because sendIrCommand shows it on failure and has no
		// null check of its own.
		errorFeedbackHelper = new ExitDialog(getActivity());

		power = (ImageView) rootView.findViewById(R.id.power);
		volDown = (ImageView) rootView.findViewById(R.id.voldown);
		volUp = (ImageView) rootView.findViewById(R.id.volup);
		chanelUp = (ImageView) rootView.findViewById(R.id.chanel_up);
		chanelDown = (ImageView) rootView.findViewById(R.id.chanel_down);
		mute = (ImageView) rootView.findViewById(R.id.mute);
		btnAv = (ImageView) rootView.findViewById(R.id.btn_av);
		chanelList = (ImageView) rootView.findViewById(R.id.chanel_list);
		index = (ImageView) rootView.findViewById(R.id.index);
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
		buttonsLayoutUpDown = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
		numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);
		buttonUp = (ImageView) rootView.findViewById(R.id.button_up);
		buttonLeft = (ImageView) rootView.findViewById(R.id.button_left);
		buttonRight = (ImageView) rootView.findViewById(R.id.button_right);
		buttonDown = (ImageView) rootView.findViewById(R.id.button_down);
		buttonOk = (ImageView) rootView.findViewById(R.id.button_ok);
		menu = (ImageView) rootView.findViewById(R.id.menu);

		rButton = (ImageView) rootView.findViewById(R.id.r_buttton);
		gButton = (ImageView) rootView.findViewById(R.id.g_buttton);
		numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
		yButton = (ImageView) rootView.findViewById(R.id.y_buttton);
		bButton = (ImageView) rootView.findViewById(R.id.b_buttton);
		// Hidden unconditionally; nothing in this class makes it visible again.
		topLayout.setVisibility(View.GONE);


		// Keys are the same view ids that onClick passes to pressButton. numpad_buttton gets no
		// entry because onClick toggles layouts for it and never sends IR.
		irCodes = new SparseArray();
		irCodes.put(R.id.voldown, buildIrPattern("0000 006D 002C 0002 0157 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0017 003D 0016 0014 0016 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 003D 0017 0013 0017 0013 0016 003D 0017 003D 0017 003D 0017 0013 0017 003D 0017 003D 0017 003D 0016 003D 0017 003D 0017 0013 0017 003D 0017 003D 0017 003D 0017 0013 0017 0013 0017 0013 0016 0014 0016 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0017 0369 0156 00AC 0017 0E1D"));
		irCodes.put(R.id.volup, buildIrPattern("0000 006D 002C 0002 0157 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0017 003D 0016 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 003D 0017 0013 0016 0014 0016 003D 0017 003D 0017 003D 0017 0013 0017 003D 0017 003D 0017 003D 0016 003D 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 003D 0016 0013 0017 003D 0017 003D 0017 003D 0017 003D 0017 003D 0017 0369 0157 00AC 0017 0E1B"));
		irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 002C 0002 0156 00AC 0017 0013 0017 003D 0017 0013 0017 003D 0016 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0016 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D 0017 003D 0016 003D 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D 0017 003D 0016 0013 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0016 036B 0156 00AC 0017 0E1C"));
		irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 002C 0002 0156 00AC 0017 0013 0017 003D 0017 0013 0016 003D 0017 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0016 0014 0016 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D 0016 003D 0017 003D 0017 003D 0017 003D 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0016 0014 0016 0013 0017 0013 0017 003D 0017 003D 0017 0013 0017 003D 0017 003D 0017 003D 0016 003D 0017 036B 0157 00AB 0017 0E1D"));
		irCodes.put(R.id.mute, buildIrPattern("0000 006D 002C 0002 0157 00AC 0017 0013 0017 003D 0016 0013 0017 003D 0017 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003C 0017 0013 0017 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0017 0013 0017 003C 0017 003D 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D 0017 003D 0016 0013 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0016 003D 0017 0369 0156 00AC 0017 0E1C"));
		irCodes.put(R.id.btn_av, buildIrPattern("0000 006E 002C 0002 0155 00AA 0017 0013 0017 003D 0017 0013 0017 003D 0017 003D 0017 0013 0016 0014 0016 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 003D 0017 0013 0017 0013 0017 003C 0017 003D 0017 003D 0017 0013 0017 003D 0017 003D 0017 003D 0017 003D 0016 0013 0017 0013 0017 003D 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 003D 0016 0014 0016 0013 0017 003D 0017 003D 0017 003D 0017 003D 0017 0364 0154 00AB 0017 0E0C"));
		// This string has a different header and length from its neighbours, but buildIrPattern
		// still reads word two as the frequency word and turns every word after the fourth into a
		// duration, so it converts the same way.
		irCodes.put(R.id.chanel_list, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
		irCodes.put(R.id.index, buildIrPattern("0000 006E 002C 0002 0156 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0016 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 003D 0016 0013 0017 0013 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D 0017 003D 0016 003D 0017 003D 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0016 0014 0016 003D 0017 003D 0017 003D 0017 003D 0017 003D 0017 003D 0017 0366 0156 00AB 0017 0E12"));
		irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 002C 0002 0157 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0017 003D 0017 0013 0017 0013 0017 0013 0017 003C 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 003D 0017 0013 0017 0013 0017 003D 0017 003C 0017 003D 0017 0013 0017 003D 0017 003D 0017 003D 0017 003D 0017 003D 0016 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 003D 0017 003C 0017 0013 0017 003D 0017 003D 0017 003D 0017 0369 0157 00AB 0017 0E1C"));
		irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 002C 0002 0157 00AC 0016 0014 0016 003D 0017 0013 0017 003D 0017 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0016 0014 0016 0013 0017 003D 0017 0013 0017 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0016 0013 0017 003D 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D 0017 0013 0016 0014 0016 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 003D 0017 003D 0017 0013 0017 003D 0016 003D 0017 003D 0017 0369 0156 00AC 0016 0E1F"));
		irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 002C 0002 0157 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0017 003D 0016 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 003D 0016 0014 0016 0013 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D 0017 003D 0017 003D 0016 003D 0017 003D 0017 003D 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0016 0014 0016 003D 0017 003D 0017 0013 0017 003D 0017 003D 0017 003D 0017 0369 0156 00AC 0017 0E1B"));
		irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 002C 0002 0156 00AC 0016 0014 0016 003D 0017 0013 0017 003D 0017 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0016 0014 0016 0013 0017 003D 0017 0013 0017 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0016 0013 0017 003D 0017 003D 0017 003D 0017 003D 0017 0013 0017 0013 0017 003D 0016 0014 0016 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 003D 0017 0013 0017 003D 0017 0013 0017 003C 0017 003D 0017 003D 0017 0368 0156 00AC 0016 0E1A"));
		irCodes.put(R.id.btn_five, buildIrPattern("0000 006E 002C 0002 0156 00AC 0017 0013 0017 003C 0017 0013 0017 003D 0017 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0016 003D 0017 0013 0017 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0017 0013 0016 003D 0017 003D 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D 0016 0014 0016 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 003D 0017 0013 0017 003D 0016 003D 0017 003D 0017 0366 0155 00AB 0017 0E11"));
		irCodes.put(R.id.btn_six, buildIrPattern("0000 006E 002C 0002 0156 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0017 003D 0017 0013 0017 0013 0017 0013 0017 003D 0016 0014 0016 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 003D 0017 0013 0017 0013 0017 003D 0017 003D 0016 003D 0017 0013 0017 003D 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D 0016 003D 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 003D 0016 0014 0016 003D 0017 003D 0017 003D 0017 0367 0156 00AB 0017 0E14"));
		irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 002C 0002 0156 00AC 0017 0013 0017 003D 0017 0013 0017 003D 0016 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0016 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D 0017 003D 0016 003D 0017 003D 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D 0016 0013 0017 0013 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 003D 0017 003D 0017 003D 0016 036B 0156 00AC 0017 0E1D"));
		irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 002C 0002 0157 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0016 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 003D 0016 0013 0017 0013 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D 0017 003D 0016 003D 0017 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 003D 0017 0013 0017 0013 0017 0013 0017 003D 0016 003D 0017 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0017 0369 0156 00AC 0017 0E1D"));
		irCodes.put(R.id.btn_nine, buildIrPattern("0000 006E 002C 0002 0156 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0017 003D 0016 0014 0016 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 003D 0017 0013 0016 0014 0016 003D 0017 003D 0017 003D 0017 0013 0017 003D 0017 003D 0017 003D 0016 003D 0017 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003C 0017 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0017 0366 0155 00AB 0017 0E11"));
		irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 002C 0002 0157 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0016 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0016 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D 0017 003D 0016 003D 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 003D 0016 003D 0017 003D 0017 003D 0017 0013 0017 003D 0017 003D 0017 003D 0016 036A 0156 00AC 0016 0E1B"));
		irCodes.put(R.id.power, buildIrPattern("0000 006E 002C 0002 0155 00AA 0017 0013 0017 003D 0017 0013 0017 003D 0017 003D 0017 0013 0017 0013 0017 0013 0016 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 003D 0017 0013 0017 0013 0017 003D 0016 003D 0017 003D 0017 0013 0017 003D 0017 003D 0017 003D 0017 003D 0016 0014 0016 003D 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 003D 0016 0014 0016 003D 0017 003D 0017 003D 0017 003D 0017 0365 0155 00AB 0017 0E0C"));
		irCodes.put(R.id.menu, buildIrPattern("0000 006E 002C 0002 0156 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0016 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 003C 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D 0017 003D 0016 003D 0017 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0016 003D 0017 003D 0017 0013 0017 003D 0017 003D 0017 003D 0017 003D 0016 0368 0155 00AB 0017 0E11"));



		// The four colour-button strings are shorter, yet the conversion ignores the first, third
		// and fourth words whatever they hold, so the result does not depend on the counts they
		// carry.
		irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0A40"));
		irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0022 0022 0044 0A40"));
		irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0044 0044 0A40"));
		irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0044 0022 0022 0A40"));
		irCodes.put(R.id.button_up, buildIrPattern("0000 006D 002C 0002 0157 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0016 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 003C 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D 0017 003D 0016 003D 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D 0017 003D 0016 0014 0016 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0016 036B 0156 00AC 0016 0E1C"));
		irCodes.put(R.id.button_left, buildIrPattern("0000 006D 002C 0002 0157 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0017 003D 0016 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 003D 0016 0014 0016 0013 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D 0017 003D 0017 003D 0016 003D 0017 003D 0017 0013 0017 003D 0017 003D 0017 003D 0017 0013 0017 0013 0016 0014 0016 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0017 0369 0156 00AC 0017 0E1D"));
		irCodes.put(R.id.button_right, buildIrPattern("0000 006D 002C 0002 0157 00AC 0017 0013 0017 003D 0016 0013 0017 003D 0017 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003C 0017 0013 0017 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0017 0013 0017 003C 0017 003D 0017 003D 0017 003D 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0016 0014 0016 0013 0017 003D 0017 003D 0017 0013 0017 003D 0017 003D 0017 003D 0017 003D 0016 003D 0017 0369 0156 00AC 0017 0E1C"));
		irCodes.put(R.id.button_down, buildIrPattern("0000 006D 002C 0002 0156 00AC 0017 0013 0017 003D 0017 0013 0016 003D 0017 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0016 0014 0016 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D 0016 003D 0017 003D 0017 003D 0017 003D 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0016 0014 0016 0013 0017 0013 0017 003D 0017 003D 0017 0013 0017 003D 0017 003D 0017 003D 0016 003D 0017 036B 0157 00AB 0017 0E1D"));
		irCodes.put(R.id.button_ok, buildIrPattern("0000 006E 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0015 0014 0015 0013 003C 0014 0014 0014 0015 0014 0015 0014 0014 0014 0014 0014 0305"));

		/**Set OnClickListener on views**/
		power.setOnClickListener(this);
		volDown.setOnClickListener(this);
		volUp.setOnClickListener(this);
		chanelUp.setOnClickListener(this);
		chanelDown.setOnClickListener(this);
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
		// Registered on the same listener as the IR buttons, but its case in onClick swaps layouts
		// instead of transmitting.
		numpadButton.setOnClickListener(this);
		yButton.setOnClickListener(this);
		bButton.setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		// Refreshed on every call, even when rootView is reused; pressButton and sendIrCommand
		// read this field for preferences, the vibrator service and toasts.
		context = getContext();

		// Guard so that inflation, code conversion and emitter creation happen only once per
		// fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.activity_haier_1,
					container, false);
			// Must follow the inflate call, because initViews looks up every view through
			// rootView.
			initViews();
			ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
			// Stored for sendIrCommand, whose hasIrEmitter check decides between transmitting and
			// showing the error dialog.
			irTransmitter = IrEmitter.create(context);


			// Any exception from querying the emitter is swallowed here, so the view is still
			// returned; a missing emitter only surfaces on a button press, through sendIrCommand.
			try {

				irTransmitter.hasIrEmitter();
				/**
				 * Check if IR transmitter available
				 */
				if (irTransmitter.hasIrEmitter()) {
					ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
					for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
						range.getMinFrequency();
						range.getMaxFrequency();
					}
				}
			}catch (Exception e){

			}

		}

		// The same cached view is returned whether it was just inflated or reused.
		return rootView;
	}

	// Converts a Pronto hex code into "frequency,duration,duration,..."
	protected String buildIrPattern(String str) {
		// Example: "0000 006D 0002 0000 0010 0020" loses its first word; 0x6D = 109 becomes the
		// frequency word and the next two words are dropped. 0x10 and 0x20 become 16*26 = 416 and
		// 32*26 = 832, and 1000000 / (109 * 0.241246) = 38028.87 truncates to 38028. The result is
		// "38028,416,832,".
		try {
			// Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
			// remove calls below would throw UnsupportedOperationException.
			List<String> strList = new ArrayList<String>(Arrays.asList(str.split(" ")));
			// The first word is discarded unread.
			strList.remove(0);
			// The second word is parsed as hex and kept for the frequency. A zero here makes the
			// double division give Infinity, which the int cast turns into Integer.MAX_VALUE
			// rather than throwing.
			int i = Integer.parseInt(strList.remove(0),16);
			// The third and fourth words are discarded without checking them against the number of
			// words that follow.
			strList.remove(0);
			strList.remove(0);
			for (int i1 = 0; i1 < strList.size(); i1++) {
				// Each remaining word is read as hex and scaled by a fixed 26, whatever the
				// frequency word is; for example 0x0017 = 23 becomes 598. Even 0xFFFF * 26 =
				// 1,703,910 fits in an int.
				strList.set(i1, Integer.toString(Integer.parseInt(strList.get(i1),16) * 26));
			}
			// Inserted at index 0 only after the loop, so the frequency is not put through the
			// hex-times-26 conversion.
			strList.add(0, Integer.toString((int)(1000000.0 / (i * 0.241246))));
			String str1 = "";
			// Each value is followed by a comma, so the result ends in a trailing comma;
			// String.split in sendIrCommand drops the trailing empty field, so the parsed array
			// holds only the frequency and the durations.
			for (String str2 : strList) {
				str1 += str2 + ",";
			}
			return str1;
		} catch (Exception e) {

			// On any parse failure the input comes back unchanged. sendIrCommand then splits a
			// space-separated string on commas, fails in parseInt and shows the dialog and toast.
			return str;
		}
	}


	public void pressButton(int id) {
		// Send failures are swallowed here, so the vibration below still happens when nothing was
		// transmitted.
		try {
			sendIrCommand(id);
		} catch (Exception e) {

		}
		// The preference is read again on every press, so toggling vibration takes effect
		// immediately.
		if(AppPrefs.getInstance(context).isVibrationOn()) {
			Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			// API 26 and above take a VibrationEffect; older versions use the long-duration
			// overload. Both vibrate for 100 ms.
			if (Build.VERSION.SDK_INT >= 26) {
				vib.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
			} else {
				vib.vibrate(100);
			}
		}
	}


	@Override
	public void onClick(View view) {
		// Each IR case forwards its own view id, which is also its key in irCodes; ids with no
		// case are ignored.
		switch (view.getId()) {

			case R.id.power:
				pressButton(R.id.power);
				break;
			case R.id.btn_av:
				pressButton(R.id.btn_av);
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
			case R.id.button_up:
				pressButton(R.id.button_up);
				break;
			case R.id.button_left:
				pressButton(R.id.button_left);
				break;
			case R.id.button_right:
				pressButton(R.id.button_right);
				break;
			case R.id.button_down:
				pressButton(R.id.button_down);
				break;
			case R.id.button_ok:
				pressButton(R.id.button_ok);
				break;
			case R.id.menu:
				pressButton(R.id.menu);
				break;
			case R.id.r_buttton:
				pressButton(R.id.r_buttton);
				break;
			case R.id.g_buttton:
				pressButton(R.id.g_buttton);
				break;
			case R.id.numpad_buttton:
				// isShown is true only when the view and all its ancestors are visible, so this
				// branch runs when the navigation pad is on screen and switches to the number pad.
				if (buttonsLayoutUpDown.isShown()) {
					buttonsLayoutUpDown.setVisibility(View.GONE);
					try {
						// The animations are static fields of another class; a failure while
						// applying them is ignored so that the visibility change still completes.
						buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
						numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
					}catch (Exception ignored){

					}
					// Made visible after its fade-in is attached, so the number pad ends up shown
					// even when the animation step threw.
					numbersLayout.setVisibility(View.VISIBLE);
				} else {
					// Reverse switch: the navigation pad is shown and the number pad hidden before
					// the animations are attached.
					buttonsLayoutUpDown.setVisibility(View.VISIBLE);
					numbersLayout.setVisibility(View.GONE);
					try {
						buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
						numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
					}catch (Exception ignored){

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
	/**
	 * True while the missing-emitter dialog is being throttled; it is set and cleared only in
	 * sendIrCommand.
	 */
	boolean errorCooldown=false;
	/**
	 * Converts the stored pattern for a view id back into the arguments of IrEmitter.transmit, or
	 * reports that no emitter exists. It is reached only through pressButton, which also swallows
	 * anything thrown from here.
	 */
	private void sendIrCommand(int id) {

		try {

			if (irTransmitter.hasIrEmitter()) {
				// irCodes.get returns null for an id with no entry, and String.valueOf turns that
				// into "null". The split then yields one field, parseInt fails on it and the
				// generic catch below shows the dialog and toast.
				String[] irCode = String.valueOf(irCodes.get(id)).split(",");

				// One slot fewer than the split fields, because field 0 is the carrier frequency
				// and the rest are durations; for "38028,416,832," this gives {416, 832}.
				int[] irCodeInt = new int[irCode.length - 1];
				for (int i = 0; i < irCode.length - 1; i++) {
					irCodeInt[i] = Integer.parseInt(irCode[i + 1]);
				}

				// Field 0 is parsed separately and passed as the frequency argument.
				irTransmitter.transmit(Integer.parseInt(irCode[0]), irCodeInt);
			} else {
				Log.e("LOG", "not supported options");
				// Shows the dialog only when not already cooling down. A press at 0 ms shows it
				// and a press at 500 ms does not; the reset posted at 0 ms fires at 1000 ms, so a
				// press at 1200 ms shows it again.
				if (!errorCooldown) {
					errorCooldown = true;
					errorFeedbackHelper.show();
				}
				// Each missing-emitter press posts its own reset. The no-argument Handler uses the
				// calling thread's Looper, which is the main thread for clicks.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						errorCooldown = false;
					}
				}, 1000);

			}
		} catch (NullPointerException e) {
			// Both catches do the same thing: show the dialog and a long toast, without the
			// errorCooldown throttle.
			errorFeedbackHelper.show();
			Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			// Covers parse failures of the stored pattern and anything else thrown while
			// transmitting.
			errorFeedbackHelper.show();
			Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

		}
	}
}
