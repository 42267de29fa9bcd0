/*
 * Shows a TV remote keypad, keeps an IR pattern for each key, and sends that pattern through an IR
 * emitter when the key is tapped. onCreateView inflates the layout once and caches it in rootView.
 * It then calls initViews, which finds each button, fills irCodes by converting each Pronto hex
 * string with buildIrPattern, and registers this fragment as the click listener. onClick passes
 * each key id except the numpad key to sendIrCommand, which calls transmitCode to split the stored
 * pattern into a frequency and a duration array for IrEmitter, then optionally vibrates. The
 * numpad key swaps the arrow pad for the number pad, and ExitDialog is shown when no emitter
 * exists or sending fails.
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
import java.util.Iterator;
import java.util.List;

/**
 * This fragment is the single OnClickListener for every key, so onClick has to dispatch on the
 * view id, and those same resource ids are the keys into irCodes.
 */
public class TvRemoteFragment15 extends Fragment implements View.OnClickListener {
    /**
     * Activity context, set again on every onCreateView call and used for system services,
     * preferences and toasts.
     */
    Context context;

    /**
     * Stays true for about one second after the missing-emitter dialog is shown, so a burst of
     * taps opens the dialog only once.
     */
    boolean sendBlocked = false;

    /**
     * Shared by both failure paths in transmitCode: no emitter present, and an exception while
     * sending.
     */
    ExitDialog errorNotifier;
    /**
     * Inflated only on the first onCreateView and returned again after that, so initViews and the
     * code table are built once per fragment instance.
     */
    View rootView;
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton, muteButton, avButton,
	    channelListButton, indexButton, oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton,
	    sevenButton, eightButton, nineButton, zeroButton, upButton, leftButton, rightButton, downButton, okButton,
	    menuButton, redButton, greenButton,numpadButton, yellowButton,  blueButton;
    LinearLayout topLayout;
    RelativeLayout upDownLayout, numbersLayout;

    /**
     * Maps a button view id to its converted pattern "frequency,d1,d2,...,". It is written only in
     * initViews and read in transmitCode.
     */
    SparseArray<String> irCodes;

    /**
     * Created in onCreateView right after initViews. transmitCode dereferences it, so it has to
     * exist before the first tap, which holds because the view is not returned until then.
     */
    IrEmitter irTransmitter;

    /**
     * Needs rootView to be inflated before it runs. The table is filled before the listeners are
     * attached, so no tap can arrive while irCodes is still empty.
     */
    private void initViews() {
	// Built from getActivity(), so the fragment has to be attached when initViews runs.
	errorNotifier = new ExitDialog(getActivity());
	powerButton = rootView.findViewById(R.id.power);
	volDownButton = rootView.findViewById(R.id.voldown);
	volUpButton = rootView.findViewById(R.id.volup);
	channelUpButton = rootView.findViewById(R.id.chanel_up);
	channelDownButton = rootView.findViewById(R.id.chanel_down);
	muteButton = rootView.findViewById(R.id.mute);
	avButton = rootView.findViewById(R.id.btn_av);
	channelListButton = rootView.findViewById(R.id.chanel_list);
	indexButton = rootView.findViewById(R.id.index);
	oneButton = rootView.findViewById(R.id.btn_one);
	twoButton = rootView.findViewById(R.id.btn_two);
	threeButton = rootView.findViewById(R.id.btn_three);
	fourButton = rootView.findViewById(R.id.btn_four);
	fiveButton = rootView.findViewById(R.id.btn_five);
	sixButton = rootView.findViewById(R.id.btn_six);
	sevenButton = rootView.findViewById(R.id.btn_seven);
	eightButton = rootView.findViewById(R.id.btn_eight);
	nineButton = rootView.findViewById(R.id.btn_nine);
	zeroButton = rootView.findViewById(R.id.btn_zero);

	topLayout = rootView.findViewById(R.id.top_layout);
	upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
	numbersLayout = rootView.findViewById(R.id.numbers_layout);
	upButton = rootView.findViewById(R.id.button_up);
	leftButton = rootView.findViewById(R.id.button_left);
	rightButton = rootView.findViewById(R.id.button_right);
	downButton = rootView.findViewById(R.id.button_down);
	okButton = rootView.findViewById(R.id.button_ok);

	menuButton = rootView.findViewById(R.id.menu);
	redButton = rootView.findViewById(R.id.r_buttton);
	greenButton = rootView.findViewById(R.id.g_buttton);
	numpadButton = rootView.findViewById(R.id.numpad_buttton);
	yellowButton = rootView.findViewById(R.id.y_buttton);
	blueButton = rootView.findViewById(R.id.b_buttton);

	// numpad_buttton gets no entry here because onClick handles it locally and never looks it up.
	irCodes = new SparseArray<>();
	// The top bar is hidden for this layout, but its buttons are still looked up above.
	topLayout.setVisibility(View.GONE);
	// Each code is converted once here, at view creation, rather than on every tap. Mixed-case hex
	// such as 006d and 006D parses the same because buildIrPattern uses radix 16.
	irCodes.put(R.id.voldown,
		buildIrPattern("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F6 0156 0055 0015 05F6"));
	irCodes.put(R.id.volup,
		buildIrPattern("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F3 0156 0055 0015 05F3"));
	irCodes.put(R.id.chanel_up,
		buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 0E44"));
	irCodes.put(R.id.chanel_down,
		buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E46"));
	irCodes.put(R.id.mute,
		buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0016 0E47"));
	irCodes.put(R.id.btn_av,
		buildIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
	// The leading space in this string is removed by the trim in buildIrPattern, so the first word
	// after splitting is still the one that gets dropped.
	irCodes.put(R.id.chanel_list,
		buildIrPattern(" 0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 003f 0016 0015 0016 003f 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
	irCodes.put(R.id.index,
		buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0016 0E48"));
	irCodes.put(R.id.btn_one,
		buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0015 0040 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E48"));
	irCodes.put(R.id.btn_two,
		buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0016 0E47"));
	irCodes.put(R.id.btn_three,
		buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0015 0E46"));
	irCodes.put(R.id.btn_four,
		buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E45"));
	irCodes.put(R.id.btn_five,
		buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0016 0E44"));
	irCodes.put(R.id.btn_six,
		buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F6 0156 0055 0016 0E40"));
	irCodes.put(R.id.btn_seven,
		buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F6 0156 0055 0016 0E42"));
	irCodes.put(R.id.btn_eight,
		buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F6 0155 0055 0016 0E42"));
	irCodes.put(R.id.btn_nine,
		buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E43"));
	irCodes.put(R.id.btn_zero,
		buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F6 0156 0055 0016 0E41"));
	irCodes.put(R.id.power,
		buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0015 0016 0040 0016 0016 0016 0015 0015 0040 0015 0015 0016 0015 0016 0016 0016 0040 0016 0015 0015 0041 0015 0041 0015 0015 0016 0040 0016 003F 0016 0040 0016 0040 0016 003F 0016 0040 0016 0040 0016 0015 0016 0015 0015 0015 0016 0016 0016 0016 0015 0016 0016 0015 0016 0015 0016 0040 0016 003F 0015 0041 0015 0040 0015 05FD 0157 0056 0015 0E4D"));
	irCodes.put(R.id.menu,
		buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0015 0E49"));
	irCodes.put(R.id.r_buttton,
		buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 05F7"));
	irCodes.put(R.id.g_buttton,
		buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F6 0156 0055 0015 05F6"));
	irCodes.put(R.id.y_buttton,
		buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F9 0156 0055 0016 05F9"));
	irCodes.put(R.id.b_buttton,
		buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 05F8 0157 0055 0015 05F8"));
	irCodes.put(R.id.button_up,
		buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E43"));
	irCodes.put(R.id.button_left,
		buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0016 0E47"));
	irCodes.put(R.id.button_right,
		buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0015 0040 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0016 0E47"));
	irCodes.put(R.id.button_down,
		buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0015 0E47"));
	irCodes.put(R.id.button_ok,
		buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0015 0E49"));

	// Every key, including numpadButton, routes to onClick. That makes the switch there the only
	// place that decides what a tap does.
	powerButton.setOnClickListener(this);
	volDownButton.setOnClickListener(this);
	volUpButton.setOnClickListener(this);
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
	redButton.setOnClickListener(this);
	greenButton.setOnClickListener(this);
	numpadButton.setOnClickListener(this);
	yellowButton.setOnClickListener(this);
	blueButton.setOnClickListener(this);
    }
    /**
     * Element 0 of the comma-split pattern becomes the carrier frequency and the rest become the
     * duration array. The trailing comma left by buildIrPattern adds no empty element, because
     * String.split drops trailing empty strings. For example, "41451,416,208," gives frequency
     * 41451 and durations [416, 208].
     */
    private void transmitCode(int buttonId) {
	try {
	    // Checked on every send, not only once at startup, so each tap takes the same branch the
	    // emitter reports at that moment.
	    if (irTransmitter.hasIrEmitter()) {
		// For an id with no entry, String.valueOf turns the null into "null". parseInt then throws
		// NumberFormatException, and the generic catch below shows the dialog and a toast.
		String pattern = String.valueOf(irCodes.get(buttonId));
		String[] pattenArray = pattern.split(",");
		int pattern_lenth = pattenArray.length;

		// The array is one shorter than the split result because index 0 holds the frequency, so
		// element i + 1 maps to slot i.
		int[] intArray = new int[pattern_lenth - 1];
		for (int i = 0; i < pattern_lenth - 1; i++) {
		    intArray[i] = Integer.parseInt(pattenArray[i + 1]);
		}
		// If buildIrPattern fell back to returning the raw hex string, it contains no commas.
		// Parsing it here then throws and ends in the catch blocks.
		irTransmitter.transmit(Integer.parseInt(pattenArray[0]), intArray);
	    } else {
		Log.e("LOG", "not supported options");
		// Notify only once per second while IR is unavailable
		if (!sendBlocked) {
		    sendBlocked = true;
		    errorNotifier.show();
		}
		// Every unsupported tap posts its own reset, so the flag clears 1000 ms after the earliest
		// tap still pending. The no-argument Handler binds to the calling thread's looper, which
		// for click callbacks is the main thread.
		new Handler().postDelayed(new Runnable() {
		    @Override
		    public void run() {
			sendBlocked = false;
		    }
		}, 1000);

	    }
	} catch (NullPointerException e) {
	    errorNotifier.show();
	    Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG)
		    .show();
	} catch (Exception e) {
	    errorNotifier.show();
	    Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
	}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	// Updated on each call, even when the cached view is reused, so the context refers to the
	// current activity.
	context = getActivity();
	// When the fragment's view is recreated, the old rootView is returned as it is, with no
	// reinflation and no rebuilding of listeners or codes.
	if (null == rootView) {

	    rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
	    initViews();
	    ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
	    // Has to come after initViews, because the listeners are already live by this point; it
	    // still comes before the view is returned, so no click can reach transmitCode with a null
	    // emitter.
	    irTransmitter = IrEmitter.create(context);

	    try {
		irTransmitter.hasIrEmitter();
		if (irTransmitter.hasIrEmitter()) {
		    ConsumerIrManager.CarrierFrequencyRange[] ranges = irTransmitter.getCarrierFrequencies();

		    for (ConsumerIrManager.CarrierFrequencyRange range : ranges) {
			range.getMinFrequency();
			range.getMaxFrequency();
		    }
		}

	    } catch (Exception e) {
	    }
	}

	return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form
    protected String buildIrPattern(String irCode) {
	// If any step throws, for example on a non-hex token or fewer than four words, the input
	// string comes back unchanged and transmitCode later fails to parse it.
	String returnString = irCode;
	try {
	    // The words are copied into an ArrayList because the list from Arrays.asList is
	    // fixed-size, and the remove and add calls below would throw on it.
	    List<String> strings = new ArrayList<String>(Arrays.asList(irCode.trim().split(" ")));
	    // The first word is discarded and takes no part in the result.
	    strings.remove(0);

	    // The second word, read as hex, feeds the carrier value computed further down.
	    int frequency = Integer.parseInt(strings.remove(0), 16);

	    // The third and fourth words are dropped without being checked, so every remaining word is
	    // treated as a duration no matter what counts those two words held.
	    strings.remove(0);
	    strings.remove(0);

	    // Each remaining hex word is replaced in place by its value times 26. For example, 0010 is
	    // 16, and 16 * 26 = 416.
	    for (int i = 0; i < strings.size(); i++) {
		int intcode = Integer.parseInt(strings.get(i), 16);
		int irpulses = intcode * 26;
		strings.set(i, Integer.toString(irpulses));
	    }

	    // With a second word of 0064, which is 100, this gives 100 * 0.241246 = 24.1246 and 1E06 /
	    // 24.1246 ≈ 41451.5, which the int cast truncates to 41451. Although the variable is named
	    // period, this is the value transmitCode passes to IrEmitter as the frequency.
	    int period = (int) (1E06 / (frequency * 0.241246));
	    // Inserted at index 0 so that transmitCode reads it as the first comma-separated field.
	    strings.add(0, Integer.toString(period));

	    // Each item, the last one included, is followed by a comma, giving a form such as
	    // "41451,416,208,". transmitCode relies on split to ignore that trailing comma.
	    returnString = "";
	    for (String item : strings) {
		returnString = returnString + item + ",";
	    }
	} catch (Exception e) {}
	return returnString;
    }

    /**
     * Any exception from transmitCode is swallowed here, so the vibration check below runs after
     * every tap, whether or not anything was sent.
     */
    public void sendIrCommand(int buttonId) {
	try {
	    transmitCode(buttonId);
	} catch (Exception e) {}

	// The vibration preference is read on each tap, so changing it takes effect on the next key
	// press without rebuilding the fragment.
	if (AppPrefs.getInstance(context).isVibrationOn()) {
	    Vibrator vib = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
	    // API 26 and later use a 100 ms one-shot VibrationEffect at default amplitude, while older
	    // versions use the plain millisecond overload with the same 100 ms.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
		vib.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
	    } else {
		vib.vibrate(100);
	    }
	}
    }

    @Override
    public void onClick(View v) {
	// Every sending key passes its own id straight through to sendIrCommand, which looks that id
	// up in irCodes. A new key therefore needs both a case here and an entry in initViews.
	switch (v.getId()) {
	    case R.id.power :
		sendIrCommand(R.id.power);
		break;
	    case R.id.voldown :
		sendIrCommand(R.id.voldown);
		break;
	    case R.id.volup :
		sendIrCommand(R.id.volup);
		break;
	    case R.id.chanel_up :
		sendIrCommand(R.id.chanel_up);
		break;
	    case R.id.chanel_down :
		sendIrCommand(R.id.chanel_down);
		break;
	    case R.id.mute :
		sendIrCommand(R.id.mute);
		break;
	    case R.id.btn_av :
		sendIrCommand(R.id.btn_av);
		break;
	    // Toggles between the arrow pad and the number pad, showing only one of them at a time;
	    // this key sends nothing over IR.
	    case R.id.numpad_buttton :
		// isShown is true only if upDownLayout and all its ancestors are visible, so the else
		// branch also runs if a parent view is hidden.
		if (upDownLayout.isShown()) {
		    upDownLayout.setVisibility(View.GONE);
		    try {
			// The fade animations are static fields shared with another class. Any failure while
			// starting them is swallowed, so the visibility change still takes effect.
			upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);

			numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
		    } catch (Exception e) {}
		    // Set outside the try so the number pad appears even if starting an animation throws.
		    numbersLayout.setVisibility(View.VISIBLE);
		} else {
		    // This branch sets visibility before the animations, so the pads switch even when the
		    // animation calls fail.
		    upDownLayout.setVisibility(View.VISIBLE);
		    numbersLayout.setVisibility(View.GONE);
		    try {
			upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
			numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
		    } catch (Exception e) {}

		}
		break;
	    case R.id.chanel_list :
		sendIrCommand(R.id.chanel_list);
		break;
	    case R.id.index :
		sendIrCommand(R.id.index);
		break;
	    case R.id.btn_one :
		sendIrCommand(R.id.btn_one);
		break;
	    case R.id.btn_two :
		sendIrCommand(R.id.btn_two);
		break;
	    case R.id.btn_three :
		sendIrCommand(R.id.btn_three);
		break;
	    case R.id.btn_four :
		sendIrCommand(R.id.btn_four);
		break;
	    case R.id.btn_five :
		sendIrCommand(R.id.btn_five);
		break;
	    case R.id.btn_six :
		sendIrCommand(R.id.btn_six);
		break;
	    case R.id.btn_seven :
		sendIrCommand(R.id.btn_seven);
		break;
	    case R.id.btn_eight :
		sendIrCommand(R.id.btn_eight);
		break;

	    case R.id.btn_nine :
		sendIrCommand(R.id.btn_nine);
		break;

	    case R.id.btn_zero :
		sendIrCommand(R.id.btn_zero);
		break;

	    case R.id.menu :
		sendIrCommand(R.id.menu);
		break;

	    case R.id.r_buttton :
		sendIrCommand(R.id.r_buttton);
		break;

	    case R.id.g_buttton :
		sendIrCommand(R.id.g_buttton);
		break;

	    case R.id.y_buttton :
		sendIrCommand(R.id.y_buttton);
		break;

	    case R.id.b_buttton :
		sendIrCommand(R.id.b_buttton);
		break;

	    case R.id.button_up :
		sendIrCommand(R.id.button_up);
		break;

	    case R.id.button_left :
		sendIrCommand(R.id.button_left);
		break;
	    case R.id.button_right :
		sendIrCommand(R.id.button_right);
		break;
	    case R.id.button_down :
		sendIrCommand(R.id.button_down);
		break;
	    case R.id.button_ok :
		sendIrCommand(R.id.button_ok);
		break;
	    // Ids with no case, such as the topLayout buttons that were found but never given a
	    // listener, fall through here and do nothing.
	    default :
		break;
	}
    }

}
