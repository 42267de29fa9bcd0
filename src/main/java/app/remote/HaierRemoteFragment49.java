/*
 * Shows a TV remote layout and sends an infrared pattern tied to the view id of whichever button
 * is pressed. On the first creation of its view, the fragment inflates the layout and initViews
 * looks up the buttons. initViews also converts each button's hex code string into a
 * comma-separated frequency-and-pulse string, stores it in a SparseArray keyed by view id, and
 * registers the fragment as the click listener. onClick passes an id to sendKey, which calls
 * transmitCode to parse the stored string into a carrier frequency plus an int pattern for the
 * IrEmitter, then optionally vibrates. The numpad button instead swaps which of two button panels
 * is visible. transmitCode reads irTransmitter, irCodes and feedbackHelper, which are only set
 * while the view is created.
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
 * One View.OnClickListener, the fragment itself, is registered on every button in initViews, so
 * onClick dispatches by view id instead of each button having its own listener.
 */
public class HaierRemoteFragment49 extends Fragment implements View.OnClickListener
{ ImageView powerButton;
  ImageView avButton;
  ImageView volDownButton;
  ImageView volUpButton;
  ImageView channelListButton;
  ImageView channelUpIcon;
  ImageView channelDownIcon;
  ImageView muteButton;
  ImageView indexButton;
  /**
   * Maps a view id to the string built by toPulseTimings: the frequency first, then pulse values,
   * each followed by a comma. An id missing from the map makes transmitCode fail its parse and
   * show the error feedback instead of sending.
   */
  SparseArray irCodes;
  /**
   * Assigned in onCreateView after initViews has run; transmitCode is its only user here.
   */
  IrEmitter irTransmitter;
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
  LinearLayout topLayout;
  /**
   * Kept across onCreateView calls, so the lookups, the code table and the emitter are built once
   * per fragment instance and later calls return this same view.
   */
  View rootView;
  RelativeLayout upDownLayout;
  RelativeLayout numbersLayout;
  ImageView upButton;
  ImageView leftButton;
  ImageView rightButton;
  ImageView downButton;
  ImageView okButton;
  ImageView menuButton;
  ImageView redButton;
  ImageView greenButton;
  ImageView numpadButton;
  ImageView yellowButton;
  ImageView blueButton;
  /**
   * Dialog shown when the device reports no IR emitter, and also from both catch blocks in
   * transmitCode.
   */
  ExitDialog feedbackHelper;
  Context context;
  /**
   * True while a no-emitter dialog has just been shown, so rapid presses do not stack dialogs;
   * cleared by a delayed task posted in transmitCode.
   */
  boolean inCooldown = false;

  /**
   * Must run after rootView is inflated, since every lookup goes through it; findViewById returns
   * null for an id not in the layout, and the later setOnClickListener on that field would then
   * throw.
   */
  private void initViews()
  { this.feedbackHelper = new ExitDialog(getActivity());
    this.powerButton = (ImageView)this.rootView.findViewById(R.id.power);
    this.volDownButton = (ImageView)this.rootView.findViewById(R.id.voldown);
    this.volUpButton = (ImageView)this.rootView.findViewById(R.id.volup);
    this.channelUpIcon = (ImageView)this.rootView.findViewById(R.id.chanel_up);
    this.channelDownIcon = (ImageView)this.rootView.findViewById(R.id.chanel_down);
    this.muteButton = (ImageView)this.rootView.findViewById(R.id.mute);
    this.avButton = (ImageView)this.rootView.findViewById(R.id.btn_av);
    this.channelListButton = (ImageView)this.rootView.findViewById(R.id.chanel_list);
    this.indexButton = (ImageView)this.rootView.findViewById(R.id.index);
    this.oneButton = (ImageView)this.rootView.findViewById(R.id.btn_one);
    this.twoButton = (ImageView)this.rootView.findViewById(R.id.btn_two);
    this.threeButton = (ImageView)this.rootView.findViewById(R.id.btn_three);
    this.fourButton = (ImageView)this.rootView.findViewById(R.id.btn_four);
    this.fiveButton = (ImageView)this.rootView.findViewById(R.id.btn_five);
    this.sixButton = (ImageView)this.rootView.findViewById(R.id.btn_six);
    this.sevenButton = (ImageView)this.rootView.findViewById(R.id.btn_seven);
    this.eightButton = (ImageView)this.rootView.findViewById(R.id.btn_eight);
    this.nineButton = (ImageView)this.rootView.findViewById(R.id.btn_nine);
    this.zeroButton = (ImageView)this.rootView.findViewById(R.id.btn_zero);
    this.topLayout = (LinearLayout)this.rootView.findViewById(R.id.top_layout);
    this.upDownLayout = (RelativeLayout)this.rootView.findViewById(R.id.buttons_layout_up_down);
    this.numbersLayout = (RelativeLayout)this.rootView.findViewById(R.id.numbers_layout);
    this.upButton = (ImageView)this.rootView.findViewById(R.id.button_up);
    this.leftButton = (ImageView)this.rootView.findViewById(R.id.button_left);
    this.rightButton = (ImageView)this.rootView.findViewById(R.id.button_right);
    this.downButton = (ImageView)this.rootView.findViewById(R.id.button_down);
    this.okButton = (ImageView)this.rootView.findViewById(R.id.button_ok);
    this.menuButton = (ImageView)this.rootView.findViewById(R.id.menu);
    this.redButton = (ImageView)this.rootView.findViewById(R.id.r_buttton);
    this.greenButton = (ImageView)this.rootView.findViewById(R.id.g_buttton);
    this.numpadButton = (ImageView)this.rootView.findViewById(R.id.numpad_buttton);
    this.yellowButton = (ImageView)this.rootView.findViewById(R.id.y_buttton);
    this.blueButton = (ImageView)this.rootView.findViewById(R.id.b_buttton);
    // 8 is View.GONE, so the top layout is hidden and takes no space.
    this.topLayout.setVisibility(8);
    

    // Each code string is converted once here rather than on every press. A string that
    // toPulseTimings cannot parse is stored as given and only fails when its button is pressed.
    this.irCodes = new SparseArray();
    this.irCodes.put(R.id.voldown, toPulseTimings("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 04D8"));
    this.irCodes.put(R.id.volup, toPulseTimings("0000 006D 0000 0024 0157 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0157 0055 0015 04D8"));
    this.irCodes.put(R.id.chanel_up, toPulseTimings("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4F"));
    this.irCodes.put(R.id.chanel_down, toPulseTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4F"));
    this.irCodes.put(R.id.mute, toPulseTimings("0000 006D 0000 0024 0156 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 04D8"));
    this.irCodes.put(R.id.btn_av, toPulseTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0156 0055 0015 0E4A"));
    this.irCodes.put(R.id.chanel_list, toPulseTimings("0000 006D 000B 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0A40"));
    this.irCodes.put(R.id.index, toPulseTimings("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4F"));
    this.irCodes.put(R.id.btn_one, toPulseTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
    this.irCodes.put(R.id.btn_two, toPulseTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
    this.irCodes.put(R.id.btn_three, toPulseTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
    this.irCodes.put(R.id.btn_four, toPulseTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
    this.irCodes.put(R.id.btn_five, toPulseTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
    this.irCodes.put(R.id.btn_six, toPulseTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
    this.irCodes.put(R.id.btn_seven, toPulseTimings("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FE 0156 0055 0015 0E4F"));
    this.irCodes.put(R.id.btn_eight, toPulseTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FE 0156 0055 0015 0E4F"));
    this.irCodes.put(R.id.btn_nine, toPulseTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
    this.irCodes.put(R.id.btn_zero, toPulseTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
    this.irCodes.put(R.id.power, toPulseTimings("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 04D8"));
    this.irCodes.put(R.id.menu, toPulseTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
    this.irCodes.put(R.id.r_buttton, toPulseTimings("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 04D8"));
    this.irCodes.put(R.id.g_buttton, toPulseTimings("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 04D8"));
    this.irCodes.put(R.id.y_buttton, toPulseTimings("0000 006D 0000 0024 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0157 0055 0015 04D8"));
    this.irCodes.put(R.id.b_buttton, toPulseTimings("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 04D8"));
    this.irCodes.put(R.id.button_up, toPulseTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
    this.irCodes.put(R.id.button_left, toPulseTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
    this.irCodes.put(R.id.button_right, toPulseTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
    this.irCodes.put(R.id.button_down, toPulseTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
    this.irCodes.put(R.id.button_ok, toPulseTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
    // The fragment listens on every button, including numpad_buttton, which has no table entry;
    // onClick handles that one without calling sendKey.
    this.channelUpIcon.setOnClickListener(this);
    this.channelDownIcon.setOnClickListener(this);
    this.volUpButton.setOnClickListener(this);
    this.volDownButton.setOnClickListener(this);
    this.muteButton.setOnClickListener(this);
    this.avButton.setOnClickListener(this);
    this.channelListButton.setOnClickListener(this);
    this.indexButton.setOnClickListener(this);
    this.oneButton.setOnClickListener(this);
    this.twoButton.setOnClickListener(this);
    this.threeButton.setOnClickListener(this);
    this.fourButton.setOnClickListener(this);
    this.fiveButton.setOnClickListener(this);
    this.sixButton.setOnClickListener(this);
    this.sevenButton.setOnClickListener(this);
    this.eightButton.setOnClickListener(this);
    this.nineButton.setOnClickListener(this);
    this.zeroButton.setOnClickListener(this);
    this.powerButton.setOnClickListener(this);
    this.upButton.setOnClickListener(this);
    this.leftButton.setOnClickListener(this);
    this.rightButton.setOnClickListener(this);
    this.downButton.setOnClickListener(this);
    this.okButton.setOnClickListener(this);
    this.menuButton.setOnClickListener(this);
    this.redButton.setOnClickListener(this);
    this.greenButton.setOnClickListener(this);
    this.numpadButton.setOnClickListener(this);
    this.yellowButton.setOnClickListener(this);
    this.blueButton.setOnClickListener(this);
  }

  /**
   * Splits the stored string on commas and treats piece zero as the carrier frequency and the rest
   * as the pattern. For example, "41451,416,832," gives three pieces, because split drops the
   * trailing empty string, so the frequency is 41451 and the pattern is {416, 832}.
   */
  private void transmitCode(int code)
  { try
    { if (this.irTransmitter.hasIrEmitter())
      { String[] pattern = String.valueOf(this.irCodes.get(code)).split(",");
        // One shorter than the piece count, because piece zero is the frequency, not a pulse.
        int[] patternInt = new int[pattern.length - 1];
        for (int i = 0; i < patternInt.length; i++) {
          patternInt[i] = Integer.parseInt(pattern[(i + 1)]);
        }
        this.irTransmitter.transmit(Integer.parseInt(pattern[0]), patternInt);
      }
      else
      { Log.e("LOG", new StringBuilder().append("not supported options").toString());
        if (! this.inCooldown)
        { this.inCooldown = true;
          this.feedbackHelper.show();
        }
        // Allow the feedback again after one second
        new Handler().postDelayed(new Runnable()
        { public void run()
          { HaierRemoteFragment49.this.inCooldown = false;
          }
        }, 1000L);
      }
    } catch (NullPointerException e) {
      this.feedbackHelper.show();
      Toast.makeText(this.context, getResources().getString(R.string.opps_something_went_wrong), 1).show();
    } catch (Exception e) {
      this.feedbackHelper.show();
      Toast.makeText(this.context, getResources().getString(R.string.opps_something_went_wrong), 1).show();
    }
  }

  /**
   * context is refreshed on every call, but inflation, initViews and emitter setup happen only on
   * the first, while rootView is still null.
   */
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  { this.context = getActivity();
    if (this.rootView == null)
    { this.rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
      initViews();
      ConsumerIrManager irManager = (ConsumerIrManager)this.context.getSystemService("consumer_ir");
      // Created after initViews; this is the wrapper transmitCode queries with hasIrEmitter and
      // sends through.
      this.irTransmitter = IrEmitter.create(this.context);
      try
      { this.irTransmitter.hasIrEmitter();
      } catch (Exception e) {
      }
      try
      { if (this.irTransmitter.hasIrEmitter())
        { ConsumerIrManager.CarrierFrequencyRange[] freqs = this.irTransmitter.getCarrierFrequencies();
          for (ConsumerIrManager.CarrierFrequencyRange range : freqs)
          { range.getMinFrequency();
            range.getMaxFrequency();
          }
        }
      } catch (Exception e) {
      }
    }
    return this.rootView;
  }

  // Converts a Pronto hex code into "frequency,pulse,pulse,...," form; returns the input unchanged if parsing fails early
  protected String toPulseTimings(String pattern)
  { String pulses = pattern;
    try
    { List pulseList = new ArrayList(Arrays.asList(pattern.split(" ")));
      // Drops the first word, reads the second as hex for the frequency, then drops the next two;
      // every word left is a pulse value. Input with fewer than four words throws in these removes
      // and comes back unchanged.
      pulseList.remove(0);
      int freq = Integer.parseInt((String)pulseList.remove(0), 16);
      pulseList.remove(0);
      pulseList.remove(0);
      for (int i = 0; i < pulseList.size(); i++) {
        // Each remaining hex word is parsed and multiplied by 26; for example, "0010" is 16 and
        // becomes "416". The value replaces the word in place, so list positions stay aligned.
        pulseList.set(i, Integer.toString(Integer.parseInt((String)pulseList.get(i), 16) * 26));
      }
      // Worked example: a parsed frequency word of 100 gives 1000000 / (100 * 0.241246) =
      // 41451.4..., which the int cast truncates to 41451. Inserting at index 0 makes it the first
      // comma field, which transmitCode reads as the frequency. A parsed value of 0 divides to
      // infinity in double arithmetic, and the cast yields Integer.MAX_VALUE.
      pulseList.add(0, Integer.toString((int)(1000000.0D / (freq * 0.241246D))));
      pulses = "";
      Iterator iterator = pulseList.iterator();
      while (iterator.hasNext())
      { String pulse = (String)iterator.next();
        // Every value, the last included, gets a trailing comma; transmitCode depends on
        // String.split discarding the final empty piece.
        pulses = pulses + pulse + ",";
      }
    } catch (Exception e) {
    }
    return pulses;
  }

  /**
   * Sends first and vibrates afterwards when the preference is on. The vibration happens even when
   * sending failed, because transmitCode catches all its exceptions.
   */
  public void sendKey(int code)
  { int currentapiVersion = Build.VERSION.SDK_INT;
    transmitCode(code);
    // AppPrefs is read on each press, so a change to the vibration setting takes effect on the
    // next button without rebuilding the view.
    if (AppPrefs.getInstance(this.context).isVibrationOn())
    { Vibrator v = (Vibrator)this.context.getSystemService("vibrator");
      if (currentapiVersion >= 26) {
        // VibrationEffect exists from API 26; -1 is VibrationEffect.DEFAULT_AMPLITUDE. Older
        // devices use the plain duration overload with the same 100 ms.
        v.vibrate(VibrationEffect.createOneShot(100L, -1));
      } else {
        v.vibrate(100L);
      }
    }
  }

  /**
   * Every id case passes its own id to sendKey, so the clicked view's id is also the table key.
   * Adding a button needs a layout id, a table entry and listener in initViews, and a case here;
   * an id with no case does nothing.
   */
  public void onClick(View v)
  { switch (v.getId())
    { case R.id.voldown:
        sendKey(R.id.voldown);
        return;
      case R.id.volup:
        sendKey(R.id.volup);
        return;
      case R.id.mute:
        sendKey(R.id.mute);
        return;
      case R.id.chanel_up:
        sendKey(R.id.chanel_up);
        return;
      case R.id.chanel_down:
        sendKey(R.id.chanel_down);
        return;
      case R.id.btn_one:
        sendKey(R.id.btn_one);
        return;
      case R.id.btn_two:
        sendKey(R.id.btn_two);
        return;
      case R.id.btn_three:
        sendKey(R.id.btn_three);
        return;
      case R.id.btn_four:
        sendKey(R.id.btn_four);
        return;
      case R.id.btn_five:
        sendKey(R.id.btn_five);
        return;
      case R.id.btn_six:
        sendKey(R.id.btn_six);
        return;
      case R.id.btn_seven:
        sendKey(R.id.btn_seven);
        return;
      case R.id.btn_eight:
        sendKey(R.id.btn_eight);
        return;
      case R.id.btn_nine:
        sendKey(R.id.btn_nine);
        return;
      case R.id.btn_zero:
        sendKey(R.id.btn_zero);
        return;
      case R.id.button_up:
        sendKey(R.id.button_up);
        return;
      case R.id.button_left:
        sendKey(R.id.button_left);
        return;
      case R.id.button_right:
        sendKey(R.id.button_right);
        return;
      case R.id.button_down:
        sendKey(R.id.button_down);
        return;
      case R.id.button_ok:
        sendKey(R.id.button_ok);
        return;
      case R.id.r_buttton:
        sendKey(R.id.r_buttton);
        return;
      case R.id.g_buttton:
        sendKey(R.id.g_buttton);
        return;
      case R.id.y_buttton:
        sendKey(R.id.y_buttton);
        return;
      case R.id.b_buttton:
        sendKey(R.id.b_buttton);
        return;
      case R.id.menu:
        sendKey(R.id.menu);
        return;
      case R.id.btn_av:
        sendKey(R.id.btn_av);
        return;
      case R.id.index:
        sendKey(R.id.index);
        return;
      case R.id.chanel_list:
        sendKey(R.id.chanel_list);
        return;
      case R.id.power:
        sendKey(R.id.power);
        return;
      // Toggles between the direction pad and the number pad. isShown is also false when an
      // ancestor is hidden, in which case the else branch runs and shows the direction pad.
      case R.id.numpad_buttton:
        if (this.upDownLayout.isShown())
        { this.upDownLayout.setVisibility(8);
          // The animations come from static fields on ST_Select_IR_TV_BrandST. Any exception while
          // applying them is ignored, so the visibility swap still completes.
          try
          { this.upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
            this.numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
          } catch (Exception e) {
          }
          this.numbersLayout.setVisibility(0);
        }
        else
        { this.upDownLayout.setVisibility(0);
          this.numbersLayout.setVisibility(8);
          try
          { this.upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
            this.numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
          } catch (Exception e) {
          }

        }
        return;
    }
  }
}
