/*
 * Shows an infrared TV remote screen. It turns a fixed set of Pronto hex strings into
 * comma-separated carrier-frequency-and-duration strings, keyed by button view id, and sends the
 * matching one through IrEmitter when a button is tapped. onCreateView inflates the layout once
 * and calls bindViews, which fills irCodes and registers the fragment as the click listener.
 * onClick passes each id to pressKey, which calls sendIrCode and then vibrates if AppPrefs allows
 * it. sendIrCode splits the stored string back into a frequency and an int array of durations, and
 * one button swaps the navigation pad for the number pad instead of sending a code.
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
 * Acts as the single click listener for every button it binds, so all taps arrive in onClick and
 * are told apart only by view id. The view, dialog helper, emitter and code table are built once
 * per fragment instance and then reused.
 */
public class IrRemoteFragment15 extends Fragment implements View.OnClickListener {
  ImageView chanelDownButton;
  ImageView chanelListButton;
  ImageView chanelUpButton;
  ImageView volDownButton;
  ImageView volUpButton;
  ImageView muteButton;
  ImageView avButton;
  ImageView indexButton;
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
  ImageView powerButton;
  LinearLayout topLayout;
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
   * Set from getActivity() on each onCreateView call. pressKey and sendIrCode use it for
   * vibration, preferences and toasts, so it is null until onCreateView has run.
   */
  Context context;
  /**
   * Maps a button's view id to the string parseIrCode returned for it: the frequency first, then
   * the durations, each followed by a comma, or the raw hex text if parsing failed. sendIrCode
   * reads each value as Object and converts it with String.valueOf.
   */
  SparseArray irCodes;

  /**
   * Created only on the first onCreateView. sendIrCode calls it without a null check, so a null
   * here surfaces there as a NullPointerException, which is caught into the dialog and toast.
   */
  IrEmitter irHelper;
  ExitDialog errorDialogHelper;
  /**
   * Throttle flag for the no-emitter dialog. It is set when that dialog is shown and cleared by a
   * task posted one second later.
   */
  boolean errorShown = false;
  /**
   * Cached inflated view. Once it is non-null, onCreateView returns it without inflating or
   * binding again.
   */
  View rootView;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    context = this.getActivity();
    // Inflation, binding and emitter setup run only the first time, so listeners and irCodes are
    // not rebuilt when the fragment's view is requested again.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
      // bindViews looks everything up in rootView, so it must run after the inflate above.
      bindViews();
      ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
      irHelper = IrEmitter.create(context);
      // Any exception while querying the emitter is swallowed here, so the inflated view is still
      // returned. sendIrCode asks hasIrEmitter again on every press.
      try {
        irHelper.hasIrEmitter();
        if (irHelper.hasIrEmitter()) {
          // Get the available carrier frequency ranges
          ConsumerIrManager.CarrierFrequencyRange[] freqs = irHelper.getCarrierFrequencies();;

          for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
            int min = range.getMinFrequency();
            int max = range.getMaxFrequency();
          }
        }
      } catch (Exception ex) {

      }

    }
    return rootView;
  }

  /**
   * Looks up every button and layout in rootView, parses each hex string once into irCodes, and
   * registers this fragment as the click listener. It needs rootView to be inflated already, and
   * it runs before any click can reach sendIrCode.
   */
  private void bindViews() {
    // Built before any button can be tapped, because both the no-emitter path and the failure
    // paths in sendIrCode call show() on it.
    errorDialogHelper = new ExitDialog(this.getActivity());
    powerButton = (ImageView) rootView.findViewById(R.id.power);
    volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
    volUpButton = (ImageView) rootView.findViewById(R.id.volup);
    chanelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
    chanelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
    muteButton = (ImageView) rootView.findViewById(R.id.mute);
    avButton = (ImageView) rootView.findViewById(R.id.btn_av);
    chanelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
    indexButton = (ImageView) rootView.findViewById(R.id.index);
    oneButton = (ImageView) rootView.findViewById(R.id.btn_one);
    twoButton = (ImageView) rootView.findViewById(R.id.btn_two);
    threeButton = (ImageView) rootView.findViewById(R.id.btn_three);
    fourButton = (ImageView) rootView.findViewById(R.id.btn_four);
    fiveButton = (ImageView) rootView.findViewById(R.id.btn_five);
    sixButton = (ImageView) rootView.findViewById(R.id.btn_six);
    sevenButton = (ImageView) rootView.findViewById(R.id.btn_seven);
    eightButton = (ImageView) rootView.findViewById(R.id.btn_eight);
    nineButton = (ImageView) rootView.findViewById(R.id.btn_nine);
    zeroButton = (ImageView) rootView.findViewById(R.id.btn_zero);

    topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
    upDownLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
    numbersLayout = (RelativeLayout) rootView.findViewById(R.id.numbers_layout);
    upButton = (ImageView) rootView.findViewById(R.id.button_up);
    leftButton = (ImageView) rootView.findViewById(R.id.button_left);
    rightButton = (ImageView) rootView.findViewById(R.id.button_right);
    downButton = (ImageView) rootView.findViewById(R.id.button_down);
    okButton = (ImageView) rootView.findViewById(R.id.button_ok);
    menuButton = (ImageView) rootView.findViewById(R.id.menu);
    redButton = (ImageView) rootView.findViewById(R.id.r_buttton);
    greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);
    numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
    yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);
    blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);

    // Only the top layout is hidden here. upDownLayout and numbersLayout keep the visibility the
    // layout gives them until the numpad button toggles them.
    topLayout.setVisibility(View.GONE);
    // Pronto hex codes of the buttons, converted to frequency and pulse patterns below

    String power_remote15 = "0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 05D1 014F 0054 0014 0E05";
    String vol_down_remote15 = "0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05";
    String vol_up_remote15 = "0000 006F 0022 0002 014F 00A7 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05";
    String chanel_up_remote15 = "0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 05CE 014F 0054 0014 0E02";
    String chanel_down_remote15 = "0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 05CE 014F 0054 0014 0E02";
    String mute_remote15 = "0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 05D1 014F 0054 0014 0E05";
    String av_remote15 = "0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05";
    // The third and fourth words of this string differ from most others, but parseIrCode discards
    // both unread. Its second word 006C is 108, and 108 * 0.241246 = 26.054568; 1000000 divided by
    // that truncates to 38380.
    String chanel_list_remote15 = "0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712";
    String index_remote15 = "0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F8 0155 0055 0015 0E40";
    String one_remote15 = "0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05";
    String two_remote15 = "0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05";
    String three_remote15 = "0000 006F 0022 0002 014F 00A7 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 05CE 014F 0054 0014 0E02";
    String four_remote15 = "0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05";
    String five_remote15 = "0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05";
    String six_remote15 = "0000 006F 0022 0002 014F 00A7 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 05CF 014F 0054 0014 0E03";
    String seven_remote15 = "0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05";
    String eight_remote15 = "0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05";
    String nine_remote15 = "0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 05CE 014F 0054 0014 0E02";
    String zero_remote15 = "0000 006F 0022 0002 014F 00A7 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05";
    String menu_remote15 = "0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05";
    // Strings whose second word is 006D get their own carrier. 109 * 0.241246 = 26.295814, and
    // 1000000 / 26.295814 truncates to 38028, so their counts scale by about 26.296 each instead
    // of about 26.779.
    String red_remote15 = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0156 0055 0015 0E4A";
    String green_remote15 = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0156 0055 0015 0E4A";
    String yellow_remote15 = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0156 0055 0015 0E4A";
    String blue_remote15 = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05D1 0156 0055 0015 0E4A";
    String view_remote15_up = "0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 05CE 014F 0054 0014 0E02";
    String view_remote15_left = "0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05";
    String view_remote15_right = "0000 006F 0022 0002 014F 00A7 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05";
    String view_remote15_down = "0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 05CE 014F 0054 0014 0E02";
    String view_remote15_ok = "0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05";

    // Keys are view ids so that onClick can pass its id straight through pressKey to sendIrCode.
    // Parsing happens once here rather than on every press.
    irCodes = new SparseArray();

    // Twenty-nine entries are stored, one for each listened button except numpad_buttton, which
    // onClick handles without sending anything.
    irCodes.put(R.id.voldown, parseIrCode(vol_down_remote15));

    irCodes.put(R.id.volup, parseIrCode(vol_up_remote15));

    irCodes.put(R.id.chanel_up, parseIrCode(chanel_up_remote15));

    irCodes.put(R.id.chanel_down, parseIrCode(chanel_down_remote15));

    irCodes.put(R.id.mute, parseIrCode(mute_remote15));

    irCodes.put(R.id.btn_av, parseIrCode(av_remote15));
    irCodes.put(R.id.chanel_list, parseIrCode(chanel_list_remote15));

    irCodes.put(R.id.index, parseIrCode(index_remote15));

    irCodes.put(R.id.btn_one, parseIrCode(one_remote15));

    irCodes.put(R.id.btn_two, parseIrCode(two_remote15));

    irCodes.put(R.id.btn_three, parseIrCode(three_remote15));

    irCodes.put(R.id.btn_four, parseIrCode(four_remote15));

    irCodes.put(R.id.btn_five, parseIrCode(five_remote15));

    irCodes.put(R.id.btn_six, parseIrCode(six_remote15));

    irCodes.put(R.id.btn_seven, parseIrCode(seven_remote15));

    irCodes.put(R.id.btn_eight, parseIrCode(eight_remote15));

    irCodes.put(R.id.btn_nine, parseIrCode(nine_remote15));

    irCodes.put(R.id.btn_zero, parseIrCode(zero_remote15));

    irCodes.put(R.id.power, parseIrCode(power_remote15));
    irCodes.put(R.id.menu, parseIrCode(menu_remote15));
    irCodes.put(R.id.r_buttton, parseIrCode(red_remote15));
    irCodes.put(R.id.g_buttton, parseIrCode(green_remote15));
    irCodes.put(R.id.y_buttton, parseIrCode(yellow_remote15));
    irCodes.put(R.id.b_buttton, parseIrCode(blue_remote15));

    irCodes.put(R.id.button_up, parseIrCode(view_remote15_up));
    irCodes.put(R.id.button_left, parseIrCode(view_remote15_left));
    irCodes.put(R.id.button_right, parseIrCode(view_remote15_right));
    irCodes.put(R.id.button_down, parseIrCode(view_remote15_down));
    irCodes.put(R.id.button_ok, parseIrCode(view_remote15_ok));

    // All 30 views share this fragment as their listener. A new button needs a listener here and a
    // case in onClick, plus an irCodes entry if it is meant to send a code.
    powerButton.setOnClickListener(this);
    volDownButton.setOnClickListener(this);
    volUpButton.setOnClickListener(this);
    chanelUpButton.setOnClickListener(this);
    chanelDownButton.setOnClickListener(this);
    muteButton.setOnClickListener(this);
    avButton.setOnClickListener(this);
    chanelListButton.setOnClickListener(this);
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
   * Converts a Pronto hex code into a comma-separated string of the carrier
   * frequency followed by the pulse durations.
   *
   * @return the converted pattern, or the input if it cannot be parsed
   */
  protected String parseIrCode(String pattern) {

    // Any parse failure goes to the catch and returns the input unchanged, with no partial result.
    // Causes include fewer than four words, a word that is not hex, or a null pattern.
    try {
      String tmp = "";
      // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and the
      // removes and the insert below would throw UnsupportedOperationException on it.
      List list = new ArrayList(Arrays.asList(pattern.split(" ")));

      // Drops the first word unread. Each remove(0) shifts the rest left, so the next remove(0)
      // returns what was the second word.
      list.remove(0);

      // Get our Frequency
      int frequency = Integer.parseInt((String) list.remove(0), 16);

      // Calculate the frequency
      frequency = (int) (1000000 / (frequency * 0.241246));
      // Worked example for the frequency step above: 006F is 111, 111 * 0.241246 = 26.778306, and
      // 1000000 / 26.778306 = 37343.66, which the int cast truncates to 37343. A second word of
      // 0000 divides by zero in floating point, and the cast turns that Infinity into
      // Integer.MAX_VALUE. The third and fourth words are then removed unread, leaving only
      // durations.
      list.remove(0);
      list.remove(0);

      // Every count is scaled by the period of the frequency computed above. For example, at
      // 006F, hex 0014 (20) becomes 536 and 003F (63) becomes 1687.
      // ConsumerIrManager.transmit reads these values as microseconds.
      for (int i = 0; i < list.size(); i++) {
        // 1e6 is a double, so 1e6 / frequency is not integer division. Math.round returns a long
        // and is cast back to int. A word that is not hex throws NumberFormatException here and
        // abandons the whole conversion.
        list.set(i, Integer.toString((int) Math.round(1e6 / frequency * Integer.parseInt((String) list.get(i), 16))));
      }

      // Inserted after the scaling loop so the frequency itself is not scaled.
      list.add(0, Integer.toString(frequency));

      // Every value, the last one included, gets a trailing comma, for example
      // "37343,536,536,...,1687,". sendIrCode relies on String.split dropping that trailing empty
      // field.
      for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {

        tmp = tmp + (String) iterator.next() + ",";
      }

      return tmp;
    } catch (Exception ex) {
    }
    return pattern;
  }

  /**
   * Send IR code to sender.
   *
   * @param id id of pattern
   */
  private void sendIrCode(int id) {
    // Transmits only when irHelper.hasIrEmitter() returns true. Every
    // failure, including a missing irCodes entry, ends in the dialog and a toast rather than an
    // exception.
    try {
      // Checked on each press rather than cached from onCreateView, so the emitter is queried
      // again every time.
      if (irHelper.hasIrEmitter()) {
        // String.valueOf turns a missing entry into the text "null", which then fails
        // Integer.parseInt below.
        String pattern = String.valueOf(irCodes.get(id));
        String[] split = pattern.split(",");
        // The first field is the carrier frequency, so the duration array is one shorter than the
        // split result. A raw hex string that was never parsed has no commas: it yields one field,
        // an empty array and a parse failure on that field.
        int[] pattern_int = new int[split.length - 1];

        for (int i = 0; i < pattern_int.length; i++) {
          pattern_int[i] = Integer.parseInt(split[i + 1]);
        }

        // For the 006F strings, the frequency passed here is 37343, and the durations are the
        // scaled values, such as 536 and 1687.
        irHelper.transmit(Integer.parseInt(split[0]), pattern_int);
      } else {
        Log.e("LOG", "not supported options");
        // The dialog is shown only while errorShown is false, so presses without an emitter show
        // it at most once until a reset runs.
        if (!errorShown) {
          errorShown = true;
          this.errorDialogHelper.show();
        }
        // Allow the error to be shown again after one second.
        new Handler().postDelayed(new Runnable() {
          // A reset is posted on every press down this path, even when the dialog was not shown.
          // An earlier press's reset can therefore clear the flag less than a second after a later
          // press. new Handler() binds to the calling thread's Looper, which is the main thread
          // when called from onClick.
          @Override public void run() {
            errorShown = false;
          }
        }, 1000);
      }
    } catch (NullPointerException ex) {
      // Both catch blocks do the same thing. They show the dialog without consulting errorShown,
      // then a long toast with the shared error string.
      this.errorDialogHelper.show();
      Toast.makeText(context, this.getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
    } catch (Exception e) {
      this.errorDialogHelper.show();
      Toast.makeText(context, this.getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Public entry point that sends the code for a view id and then gives 100 ms of haptic feedback
   * when vibration is enabled in AppPrefs. The vibration runs whether or not sending worked,
   * because sendIrCode handles its own failures.
   */
  public void pressKey(int id) {
    // sendIrCode already catches Exception. This outer catch only receives errors raised inside
    // sendIrCode's own catch blocks, such as a failure while building the toast.
    try {
      sendIrCode(id);
    } catch (Exception ex) {
    }

    // context must be non-null here, which holds once onCreateView has run.
    if (AppPrefs.getInstance(context).isVibrationOn()) {
      Vibrator vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
      // VibrationEffect exists from API 26 (O) onward. Older devices use the overload that takes a
      // duration, with the same 100 ms.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibe.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
      } else {
        vibe.vibrate(100);
      }
    }
  }

  /**
   * Each sending case passes its own view id unchanged to pressKey, so the cases mirror the
   * irCodes keys. Each of the 30 views given a listener in bindViews has a case here.
   */
  @Override public void onClick(View view) {
    switch (view.getId()) {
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

      case R.id.power:
        pressKey(R.id.power);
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

      case R.id.menu:
        pressKey(R.id.menu);
        break;
      case R.id.r_buttton:
        pressKey(R.id.r_buttton);
        break;
      case R.id.g_buttton:
        pressKey(R.id.g_buttton);
        break;
      case R.id.y_buttton:
        pressKey(R.id.y_buttton);
        break;
      case R.id.b_buttton:
        pressKey(R.id.b_buttton);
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
      case R.id.numpad_buttton:
        // isShown also returns false when an ancestor is hidden, and then the else branch makes
        // the navigation pad visible. After either branch, exactly one of the two pads is visible.
        if (upDownLayout.isShown()) {
          upDownLayout.setVisibility(View.GONE);
          try {
            // The fade animations are static fields of ST_Select_IR_TV_BrandST. This try keeps a
            // failure in them from stopping the swap, because both visibility changes in this
            // branch sit outside it.
            upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
            numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
          } catch (Exception ex) {
            // ignore
          }
          numbersLayout.setVisibility(View.VISIBLE);
        } else {
          // In this branch both visibility changes come before the animations, while the other
          // branch shows the number pad after them. Either way, the swap happens even if the
          // animations throw.
          upDownLayout.setVisibility(View.VISIBLE);
          numbersLayout.setVisibility(View.GONE);
          try {
            upDownLayout.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
            numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
          } catch (Exception ex) {
            // ignore
          }
        }
        break;
    }
  }
}
