/*
 * A single Android fragment turns touches on a phone into remote-control input. Key-style input
 * from the buttons, the d-pad, the trackpad and the gamepad goes straight to an ImeConnection. The
 * number, mute, channel, AV, power and volume buttons are sent instead as local broadcasts for
 * other parts of the app to act on. A lazily built overlay editor mirrors the text field of the
 * connected device and relays edits through the same connection. The host activity supplies the
 * editor state and receives the text snapshot when the overlay closes. The shared state consists
 * of the connection, the overlay flag, the play/pause toggle and a press counter used to thin out
 * analytics events.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote;

import static android.Manifest.permission.RECORD_AUDIO;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputContentInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ir.support.BooleanPrefs;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.Connecting_issues_Act;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.ST_Select_IR_TV_BrandST;

import connection.ImeConnection;
import ui.ImeInfoProvider;

/**
 * The fragment itself is the click listener for the layout's own buttons in onClick. All other
 * input arrives through the listener fields below, which are built once per instance and are
 * reattached every time onCreateView inflates a new view tree.
 */
public class RemoteInputFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach and cleared in onDetach, so every use is guarded by a null check.
     */
    private RemoteInputCallback callback;
    public DpadView dpad;
    private ViewGroup navContainer;
    private TrackpadView trackpad;
    private ViewGroup gamepadLayout;
    private GamepadView gamepad;
    private SpeechOrbView micOrb;
    /**
     * Counts d-pad-style presses so that logDpadUsage logs only one event in ten. It is reset to 0
     * in onCreateView and in every setLayoutMode call.
     */
    private int clickCount;
    public ImeInterceptView imeIntercept;
    /**
     * The host activity, cast in onAttach. It supplies the current text and EditorInfo each time
     * the overlay editor opens.
     */
    private ImeInfoProvider imeInfoProvider = null;
    /**
     * Stays null until setClientService is called. Every send path checks it, so until then
     * presses only give haptic feedback and log events.
     */
    public ImeConnection inputConnection = null;
    public TextView hintView;
    /**
     * Text length seen by the previous afterTextChanged call. The hint animates only when the
     * length crosses between zero and non-zero.
     */
    public int lastTextLength;
    /**
     * Root of the inflated overlay, including its shaded background. It is replaced on each new
     * inflation and removed from its parent after a delay when the overlay closes.
     */
    private View imeContainer;
    /**
     * Attached as the click listener to every id in the modeless button list, but it acts only on
     * the mic button. The other ids reach the device through the touch listener.
     */
    private final View.OnClickListener micClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mic_btn:
                    onMicClicked();
                    MainCoreActivity.logActivityEvent(getActivity(), R.string.category_button, R.string.action_voice);
                    break;
            }
        }
    };
    /**
     * Maps each key-style button to a keycode. It sends a key-down on ACTION_DOWN and a key-up on
     * ACTION_UP, so a press held on the phone is held on the device.
     */
    private final View.OnTouchListener buttonTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int keycode;
            switch (v.getId()) {
                case R.id.back_btn:
                case R.id.gp_back_btn:
                    keycode = KeyEvent.KEYCODE_BACK;
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        MainCoreActivity.logActivityEvent(getActivity(), R.string.category_button, R.string.action_back);
                    }
                    break;
                case R.id.home_btn:
                case R.id.gp_home_btn:
                    keycode = KeyEvent.KEYCODE_HOME;
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        MainCoreActivity.logActivityEvent(getActivity(), R.string.category_button, R.string.action_home);
                    }
                    break;
                case R.id.play_pause_btn:
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        MainCoreActivity.logActivityEvent(getActivity(), R.string.category_button, R.string.action_play_pause);
                    }
                    // This is evaluated for every touch action. The toggle flips only on
                    // ACTION_UP, so the down and up of one press carry the same keycode.
                    keycode = togglePlayPauseKeycode(event.getAction());
                    break;
                case R.id.gp_button_center:
                    keycode = KeyEvent.KEYCODE_DPAD_CENTER;
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        logDpadUsage();
                    }
                    break;
                default:
                    // The mic button and any unlisted id send no key. Returning false leaves the
                    // view free to deliver its click to the mic listener.
                    return false;
            }
            // Only down and up are forwarded. Move and other actions are dropped after the keycode
            // has been chosen.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (inputConnection != null) {
                    inputConnection.sendKey(keycode, KeyEvent.ACTION_DOWN);
                }
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (inputConnection != null) {
                    inputConnection.sendKey(keycode, KeyEvent.ACTION_UP);
                }
            }
            // Always returns false, so the view still runs its own touch handling, including
            // pressed states and click callbacks.
            return false;
        }
    };
    /**
     * Echoes d-pad keys to the device and mirrors each press on the matching arrow or OK image.
     * The image is set to the selector drawable on key-down and reset to transparent on key-up.
     */
    private final DpadView.DpadListener dpadListener = new DpadView.DpadListener() {
        @Override
        public void onKeyUp(int keyCode) {
            // The highlight reset happens only when a connection exists, because the key-down path
            // sets the highlight under the same condition.
            if (inputConnection != null) {
                inputConnection.sendKey(keyCode, KeyEvent.ACTION_UP);
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        buttonUp.setBackgroundResource(R.drawable.btn_transparent)
                        ;
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        buttonDown.setBackgroundResource(R.drawable.btn_transparent)
                        ;
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        buttonLeft.setBackgroundResource(R.drawable.btn_transparent)
                        ;
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        buttonRight.setBackgroundResource(R.drawable.btn_transparent);
                        break;
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        buttonOk.setBackgroundResource(R.drawable.btn_transparent)
                        ;
                        break;
                    default:
                        // Keys other than the four arrows and center change no image and are only
                        // logged.
                        Log.d("TAG", "onKeyUp: ");
                }
            }
            // Runs on every key-up even without a connection, so the analytics counter still
            // advances.
            logDpadUsage();
        }

        @Override
        public void onKeyDown(int keyCode) {
            if (inputConnection != null) {
                inputConnection.sendKey(keyCode, KeyEvent.ACTION_DOWN);
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        buttonUp.setBackgroundResource(R.drawable.selector_new)
                        ;
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        buttonDown.setBackgroundResource(R.drawable.selector_new)
                        ;
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        buttonLeft.setBackgroundResource(R.drawable.selector_new)
                        ;
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        buttonRight.setBackgroundResource(R.drawable.selector_new);
                        break;
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        buttonOk.setBackgroundResource(R.drawable.selector_new)
                        ;
                        break;
                    default:
                        Log.d("TAG", "onKeyUp: ");
                }
            }
            // Haptic feedback fires on every key-down, whether or not a connection is present.
            dpad.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    };
    /**
     * Passes the gamepad's action and keycode through unchanged. Only the up half of each press
     * counts toward dpad usage logging.
     */
    private final GamepadView.GamepadListener gamepadListener = new GamepadView.GamepadListener() {
        @Override
        public void onGamepadKey(int action, int keyCode) {
            if (inputConnection != null) {
                inputConnection.sendKey(keyCode, action);
            }
            if (action == KeyEvent.ACTION_UP) {
                logDpadUsage();
            }
        }
    };
    /**
     * True while the overlay editor is meant to be open. It is written at the very start of
     * setImeActive, before any step there can fail.
     */
    private boolean imeActive = false;
    /**
     * Receives the InputConnection calls made by the phone keyboard into the overlay editor and
     * forwards them to the ImeConnection. Each forwarding method returns false, or null or 0 for
     * queries, when no connection is set, and true after the call has been handed on.
     */
    private final ImeInterceptView.Interceptor interceptorConnection = new ImeInterceptView.Interceptor() {

        @Override
        public boolean beginBatchEdit() {
            if (inputConnection == null) return false;
            inputConnection.beginBatchEdit();
            return true;
        }

        // This method and the others below that return false without forwarding report to the
        // keyboard that the request was not carried out.
        @Override
        public boolean clearMetaKeyStates(int states) {
            return false;  //TODO: not implemented
        }

        @Override
        public void closeConnection() {
            //no-op
        }

        @Override
        public boolean commitCompletion(CompletionInfo text) {
            if (inputConnection == null) return false;
            inputConnection.commitCompletion(text);
            return true;
        }

        @Override
        public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
            return false;  //TODO: not implemented
        }

        @Override
        public boolean commitCorrection(CorrectionInfo correctionInfo) {
            return false;  //TODO: not implemented
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            if (inputConnection == null) return false;
            inputConnection.commitText(text, newCursorPosition);
            return true;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            if (inputConnection == null) return false;
            inputConnection.deleteSurroundingText(beforeLength, afterLength);
            return true;
        }

        @Override
        public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
            // Code-point deletion is only logged with its two lengths, and false is returned.
            // Plain deleteSurroundingText above is forwarded.
            Log.w("AtvRemote.RmtInptFrgmnt", "not implemented: deleteSurroundingTextInCodePoints  " + beforeLength + " " + afterLength);
            return false;
        }

        @Override
        public boolean endBatchEdit() {
            if (inputConnection == null) return false;
            inputConnection.endBatchEdit();
            return true;
        }

        @Override
        public boolean finishComposingText() {
            if (inputConnection == null) return false;
            inputConnection.finishComposingText();
            return true;
        }

        @Override
        public int getCursorCapsMode(int reqModes) {
            // With no connection, 0 is returned, meaning no capitalization mode is requested.
            if (inputConnection == null) return 0;
            return inputConnection.getCursorCapsMode(reqModes);
        }

        @Override
        public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
            if (inputConnection == null) return null;
            return inputConnection.getExtractedText(request, flags);
        }

        @Override
        public Handler getHandler() {
            return null; //TODO: not implemented
        }

        @Override
        public CharSequence getSelectedText(int flags) {
            if (inputConnection == null) return null;
            return inputConnection.getSelectedText(flags);
        }

        @Override
        public CharSequence getTextAfterCursor(int n, int flags) {
            if (inputConnection == null) return null;
            return inputConnection.getTextAfterCursor(n, flags);
        }

        @Override
        public CharSequence getTextBeforeCursor(int n, int flags) {
            if (inputConnection == null) return null;
            return inputConnection.getTextBeforeCursor(n, flags);

        }

        // A cut or paste changes the local text in ways the device cannot replay from keystrokes.
        // The whole local text is therefore pushed as a composing region, committed, and the local
        // cursor is then moved to the end. Each step goes through this interceptor, so without a
        // connection the steps are skipped silently.
        @Override
        public boolean performContextMenuAction(int id) {
            if (imeIntercept == null) return false;
            if (id == android.R.id.cut || id == android.R.id.paste) {
                // The region is set before the composing text so that the text replaces what the
                // device already holds instead of being inserted next to it.
                setComposingRegion(0, 99999);
                setComposingText(imeIntercept.getText(), 99999);
                finishComposingText();
                imeIntercept.setSelection(imeIntercept.getText().length());
                return true;
            }
            return false;
        }

        @Override
        public boolean performEditorAction(int editorAction) {
            if (inputConnection == null) return false;
            inputConnection.performEditorAction(editorAction);
            return true;
        }

        @Override
        public boolean performPrivateCommand(String action, Bundle data) {
            return false;  //TODO: not implemented
        }

        @Override
        public boolean reportFullscreenMode(boolean enabled) {
            return false;  //TODO: not implemented
        }

        @Override
        public boolean requestCursorUpdates(int cursorUpdateMode) {
            if (inputConnection == null) return false;
            inputConnection.requestCursorUpdates(cursorUpdateMode);
            return true;
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // The back key is never forwarded and returns false, which leaves it to the phone
            // side. handleBack uses it there to close the overlay.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) return false;
            if (inputConnection == null) return false;
            inputConnection.sendKey(event.getKeyCode(), event.getAction());
            return true;
        }

        @Override
        public boolean setComposingRegion(int start, int end) {
            if (inputConnection == null) return false;
            inputConnection.setComposingRegion(start, end);
            return true;
        }

        @Override
        public boolean setComposingText(CharSequence text, int newCursorPosition) {
            if (inputConnection == null) return false;
            inputConnection.setComposingText(text, newCursorPosition);
            return true;
        }

        @Override
        public boolean setSelection(int start, int end) {
            if (inputConnection == null) return false;
            inputConnection.setSelection(start, end);
            return true;
        }
    };

    /**
     * The keycode that the next play/pause press will send. It starts at MEDIA_PLAY and survives
     * recreation through the saved-state bundle.
     */
    private int nextPlayPauseKeycode = KeyEvent.KEYCODE_MEDIA_PLAY;

    /**
     * Trackpad taps on center give separate down and up events. Swipes arrive as onKeyPress and
     * become a down/up pair in one step.
     */
    private final TrackpadView.TrackpadListener trackpadListener = new TrackpadView.TrackpadListener() {
        @Override
        public void onCenterDown() {
            if (inputConnection != null) {
                inputConnection.sendKey(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.ACTION_DOWN);
            }
        }

        @Override
        public void onCenterUp() {
            if (inputConnection != null) {
                inputConnection.sendKey(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.ACTION_UP);
            }
            logDpadUsage();
        }

        @Override
        public void onKeyPress(int keyCode) {
            // The down and up are sent back to back, so the device sees one complete press for
            // each swipe step.
            if (inputConnection != null) {
                inputConnection.sendKey(keyCode, KeyEvent.ACTION_DOWN);
                inputConnection.sendKey(keyCode, KeyEvent.ACTION_UP);
            }
            logDpadUsage();
        }
    };

    /**
     * These views are looked up in onCreateView and are null before it runs. Any code that touches
     * them must run after view creation.
     */
    ImageView btnAv,btnOne,btnTwo,btnThree,btnFour,btnFive,btnSix,btnSeven,btnEight,btnNine,btnZero;
    ImageView mute,chanelUp,chanelDown,buttonLeft,buttonRight,buttonUp,buttonDown,buttonOk;
    RelativeLayout numbersLayout,dpadLayout;
    LinearLayout buttonsLayoutUpDown;
    ImageView trackpadBtn,dPad,manageConnection,touchPad,numpadButton,volUp,volDown,power;

    /**
     * The host activity must implement both RemoteInputCallback and ImeInfoProvider. Otherwise
     * attaching throws ClassCastException, so a wrong host fails at once instead of later at first
     * use.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof RemoteInputCallback)) {
            throw new ClassCastException(context + " must implement onStoreExtractedText().");
        }
        if (!(context instanceof ImeInfoProvider)) {
            throw new ClassCastException(context + " must implement ImeInfoInterface.");
        }
        callback = (RemoteInputCallback) context;
        imeInfoProvider = (ImeInfoProvider) context;
    }

    /**
     * Toggle IME: intercept keyboard events on remote, or release them back to your phone.
     */
    public void toggleKeyboard() {
        // Flips the overlay state. Opening rebuilds the editor from the host's current text, and
        // closing hands the local text back through the callback.
        setImeActive(!imeActive);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState. Without saved state the toggle starts at
            // MEDIA_PLAY.
            nextPlayPauseKeycode = savedInstanceState.getInt(
                    "next_play_pause_keycode", KeyEvent.KEYCODE_MEDIA_PLAY);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is wired in this order: find the views, attach listeners, register the
        // modeless buttons, then start the mic orb and apply the layout mode. The mode step needs
        // navContainer, dpad, dpadLayout, trackpad and gamepadLayout to be assigned first.
        View root = inflater.inflate(R.layout.remote_input_fragment, container, false);

        // The analytics counter restarts with each new view, so the first dpad press after
        // creation is logged.
        clickCount = 0;

        dpad = (DpadView) root.findViewById(R.id.dpad);
        dpad.setListener(dpadListener);
        trackpad = (TrackpadView) root.findViewById(R.id.trackpad);
        trackpad.setListener(trackpadListener);

        navContainer = (ViewGroup) root.findViewById(R.id.nav_container);

        gamepadLayout = (ViewGroup) root.findViewById(R.id.gamepad_layout);
        gamepad = (GamepadView) root.findViewById(R.id.gamepad);
        gamepad.setListener(gamepadListener);
        // The joystick view is found in the same layout and handed to the gamepad view, which uses
        // it together with its own listener.
        gamepad.setJoystick(root.findViewById(R.id.gp_joystick));

        numpadButton= root.findViewById(R.id.numpad_buttton);
        volUp= root.findViewById(R.id.volup);
        volDown= root.findViewById(R.id.voldown);
        power= root.findViewById(R.id.power);
        btnAv= root.findViewById(R.id.btn_av);
        btnOne= root.findViewById(R.id.btn_one);
        btnTwo= root.findViewById(R.id.btn_two);
        btnThree= root.findViewById(R.id.btn_three);
        btnFour= root.findViewById(R.id.btn_four);
        btnFive= root.findViewById(R.id.btn_five);
        btnSix= root.findViewById(R.id.btn_six);
        btnSeven= root.findViewById(R.id.btn_seven);
        btnEight= root.findViewById(R.id.btn_eight);
        btnNine= root.findViewById(R.id.btn_nine);
        btnZero= root.findViewById(R.id.btn_zero);
        mute= root.findViewById(R.id.mute);
        chanelUp= root.findViewById(R.id.chanel_up);
        chanelDown= root.findViewById(R.id.chanel_down);
        buttonUp= root.findViewById(R.id.button_up);
        buttonDown= root.findViewById(R.id.button_down);
        buttonLeft= root.findViewById(R.id.button_left);
        buttonRight= root.findViewById(R.id.button_right);
        buttonOk= root.findViewById(R.id.button_ok);
        buttonsLayoutUpDown=root.findViewById(R.id.buttons_layout_up_down);
        numbersLayout=root.findViewById(R.id.numbers_layout);

        trackpadBtn=root.findViewById(R.id.trackpad_btn);
        dPad=root.findViewById(R.id.D_Pad);
        manageConnection=root.findViewById(R.id.manage_connection);
        touchPad=root.findViewById(R.id.touch_pad);
        dpadLayout=root.findViewById(R.id.dpadlo);


        // These views and the number, mute and channel buttons below all share this fragment's
        // onClick.
        numpadButton.setOnClickListener(this);
        trackpadBtn.setOnClickListener(this);
        dPad.setOnClickListener(this);
        manageConnection.setOnClickListener(this);
        touchPad.setOnClickListener(this);

        // Power works as press and release. Touch-down broadcasts the power action with the stop
        // extra set to false. Release broadcasts the same action 150 ms later with the extra set
        // to true. The listener returns true, so it consumes every event on the button.
        power.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        power.setImageResource(R.drawable.power_on);


                        Intent ihh = new Intent(getResources().getString(R.string.power_off_intent_broadcast_intent));
                        ihh.putExtra(getResources().getString(R.string.stop_power_off_intent), false);
                        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(ihh);
                        break;
                    case MotionEvent.ACTION_UP:
                        power.setImageResource(R.drawable.power_on);
                        // The delayed send reads resources and the activity when it runs. Any
                        // exception thrown then, such as when the fragment is no longer attached
                        // after the 150 ms, is dropped.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    Intent ihh = new Intent(getResources().getString(R.string.power_off_intent_broadcast_intent));
                                    ihh.putExtra(getResources().getString(R.string.stop_power_off_intent), true);
                                    LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(ihh);
                                } catch (Exception e) {

                                }
                            }
                        }, 150);

                        break;
                }
                return true;
            }
        });

        btnAv.setOnClickListener(this);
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
        mute.setOnClickListener(this);
        chanelUp.setOnClickListener(this);
        chanelDown.setOnClickListener(this);



        // On touch-down, volume up broadcasts the volume_down_broadcast_intent action with
        // is_volume_down set to false. Release shows the transparent background and, after 150 ms,
        // broadcasts stop_volume_down_broadcast_intent with the same extra set to false.
        volUp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        volUp.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_new));

                        Intent ihh = new Intent(getResources().getString(R.string.volume_down_broadcast_intent));
                        ihh.putExtra(getResources().getString(R.string.is_volume_down), false);
                        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(ihh);
                        break;
                    case MotionEvent.ACTION_UP:
                        volUp.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.trnasparent_));
                        // The application context is captured before posting, so the delayed
                        // broadcast does not depend on the fragment still being attached when it
                        // runs.
                        final Context appContext = getActivity().getApplicationContext();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Intent ihh = new Intent(appContext.getString(R.string.stop_volume_down_broadcast_intent));
                                ihh.putExtra(appContext.getString(R.string.is_volume_down), false);
                                LocalBroadcastManager.getInstance(appContext).sendBroadcast(ihh);

                            }
                        }, 150);

                        break;
                }
                return true;
            }
        });

        // This mirrors the volume-up listener with is_volume_down set to true. The delayed stop
        // uses the stop_volume_down_broadcast_intent_new action, so receivers can tell the two
        // buttons' stops apart by action as well as by extra.
        volDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        volDown.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_new));

                        Intent ihh = new Intent(getResources().getString(R.string.volume_down_broadcast_intent));
                        ihh.putExtra(getResources().getString(R.string.is_volume_down), true);
                        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(ihh);
                        break;
                    case MotionEvent.ACTION_UP:
                        volDown.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.trnasparent_));
                        final Context appContext = getActivity().getApplicationContext();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Intent ihh = new Intent(appContext.getString(R.string.stop_volume_down_broadcast_intent_new));
                                ihh.putExtra(appContext.getString(R.string.is_volume_down), true);
                                LocalBroadcastManager.getInstance(appContext).sendBroadcast(ihh);

                            }
                        }, 150);

                        break;
                }
                return true;
            }
        });





        // Each listed button gets both shared listeners, and the layout mode never hides any of
        // them directly. Keys go out through the touch listener, and only the mic button acts on
        // click.
        int[] modelessButtons = new int[]{
                R.id.back_btn,
                R.id.home_btn,

                R.id.mic_btn,
                R.id.gp_back_btn,
                R.id.gp_home_btn,
                R.id.play_pause_btn,
                R.id.gp_button_center,

        };
        for (int id : modelessButtons) {
            setButtonListeners(root.findViewById(id));
        }
        // The mic button is also the speech orb, so the same view takes clicks and shows the
        // listening and level animations.
        micOrb = (SpeechOrbView) root.findViewById(R.id.mic_btn);

        // The orb starts animating only if the connection already reports active voice. At first
        // creation inputConnection is normally still null, so nothing starts.
        if (isRemoteConnected()) {
            startMicOrb();
        }

        // The starting layout comes from the stored remote type, and onResume applies it again.
        setLayoutMode(RemoteStateProvider.getRemoteType(getActivity()));

        return root;
    }

    @Override
    public void onDetach() {
        // The overlay is closed while callback is still set, so the text snapshot made in
        // setImeActive still reaches the host before both host references are cleared.
        hideIme();
        callback = null;
        imeInfoProvider = null;

        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the trackpad when the fragment pauses so no touch state is left over after the
        // phone leaves the screen.
        trackpad.reset();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 1 is the one passed in requestRecordAudioPermission. After a grant,
            // startVoiceInput checks the permission again and then starts voice on the connection.
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startVoiceInput();
                } else {
                    Log.w("AtvRemote.RmtInptFrgmnt", "Microphone permission denied.");
                    if (callback != null) {
                        // A denial, including an empty result array from a cancelled request, is
                        // reported to the host if it is still attached.
                        callback.onMicPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The remote type is read again on every resume, so the layout follows the stored value
        // even if it changed while the fragment was paused.
        setLayoutMode(RemoteStateProvider.getRemoteType(getActivity()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the play/pause toggle is saved. The overlay state and the press counter start fresh
        // after recreation.
        outState.putInt("next_play_pause_keycode", nextPlayPauseKeycode);
    }

    /**
     * Smoothly animate the text color.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void animateHintColor(ViewPropertyAnimator animator, TextView view, int toColor) {
        // Channels are split with masks and shifts. For example, toColor 0xFF336699 gives red 0x33
        // (51), green 0x66 (102) and blue 0x99 (153). The source alpha is ignored.
        final int toRed = (toColor & 0xff0000) >> 16;
        final int toGreen = (toColor & 0xff00) >> 8;
        final int toBlue = (toColor & 0xff);
        final int fromRed = (view.getCurrentTextColor() & 0xff0000) >> 16;
        final int fromGreen = (view.getCurrentTextColor() & 0xff00) >> 8;
        final int fromBlue = (view.getCurrentTextColor() & 0xff);
        // Reads the start color from view, but each frame writes the blended color to hintView.
        // The only caller passes hintView as the view.
        animator.setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator height) {
                float value = height.getAnimatedFraction();
                // Each channel is a linear blend by the animated fraction, and alpha is forced to
                // 0xff. Blending from black to 0xFF336699 at fraction 0.5 gives red 25, green 51
                // and blue 76, since 153 times 0.5 is 76.5 and truncates to 76.
                hintView.setTextColor((((int) (toBlue * value + fromBlue * (1 - value)) & 0xff)) |
                        (((int) (toRed * value + fromRed * (1 - value)) & 0xff) << 16) | 0xff000000 |
                        (((int) (toGreen * value + fromGreen * (1 - value)) & 0xff) << 8));
            }
        });
    }

    public void setClientService(ImeConnection connection) {
        // Installs the connection that every listener and interceptor method forwards to. Passing
        // null stops all forwarding without any other change.
        inputConnection = connection;
    }

    private void setButtonListeners(View buttonView) {
        // Setting a touch listener does not replace the click listener. Both stay active on the
        // same view.
        buttonView.setOnClickListener(micClickListener);
        buttonView.setOnTouchListener(buttonTouchListener);
    }

    private void startVoiceInput() {
        // Asks for the microphone permission first if it is missing. Voice starts only when the
        // permission is held and a connection exists, and otherwise the call does nothing.
        if (!hasRecordAudioPermission()) {
            requestRecordAudioPermission();
        } else if (inputConnection != null) {
            inputConnection.startVoice();
        }
    }

    /**
     * This should be the only way you instantiate imeIntercept!
     *
     * @return an instance of ImeInterceptView.
     */
    private ImeInterceptView ensureImeIntercept() {
        // The first call inflates the overlay, sets up its hint animation and adds it to the
        // activity's content_parent view. Later calls return the existing editor until
        // setImeActive(false) clears imeIntercept.
        if (imeIntercept == null) {

            // first, inflate into the content parent
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // The container is looked up through the activity window's decor view, so the overlay
            // covers the whole activity rather than only this fragment.
            ViewGroup contentParent = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(R.id.content_parent);
            // Inflating with attachToRoot false lets the listeners and the hint be configured
            // before the single addView at the end.
            imeContainer = inflater.inflate(R.layout.ime_intercept, contentParent, false);

            // second, hide the IME when the shaded view is clicked
            imeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the shaded area outside the editor closes the overlay the same way
                    // the back key does.
                    hideIme();
                }
            });

            imeIntercept = (ImeInterceptView) imeContainer.findViewById(R.id.ime_intercept);
            imeIntercept.setInterceptor(interceptorConnection);

            final int IME_HINT_TEXT_SIZE = getResources().getDimensionPixelSize(R.dimen.ime_editor_hint_text_size);
            final int IME_EDITOR_TEXT_SIZE = getResources().getDimensionPixelSize(R.dimen.ime_editor_text_size);
            final int IME_EDITOR_TEXT_VERTICAL_MARGIN = getResources().getDimensionPixelSize(R.dimen.ime_editor_text_vertical_margin);
            final int DURATION_MS = getResources().getInteger(R.integer.touchpad_interval_normal_ms);

            // At rest, the hint sits over the text line. It is pushed down by one editor text
            // height plus the margin and scaled to the editor text size. For example, a 12 px hint
            // with an 18 px editor text scales by 18/12 = 1.5. The cast makes this float division,
            // so the result is not truncated to 1.
            final int hintTranslationY = IME_EDITOR_TEXT_SIZE + IME_EDITOR_TEXT_VERTICAL_MARGIN;
            final float hintScale = (float) IME_EDITOR_TEXT_SIZE / IME_HINT_TEXT_SIZE;

            // The unfocused color is used while the field is empty, and the normal color once it
            // has text.
            final int HINT_TEXT_COLOR_UNFOCUSED = getResources().getColor(R.color.ime_editor_hint_text_color_unfocused);
            final int HINT_TEXT_COLOR_NORMAL = getResources().getColor(R.color.ime_editor_hint_text_color);

            final Interpolator animationInterpolator = createInterpolator();

            hintView = (TextView) imeContainer.findViewById(R.id.hint);
            hintView.setPivotX(0);
            hintView.setPivotY(0);
            // These starting values match the empty-field end state of the animation below, so the
            // first transition starts from the right place.
            hintView.setAlpha(0.5f);
            hintView.setScaleX(hintScale);
            hintView.setScaleY(hintScale);
            hintView.setTranslationY(hintTranslationY);
            lastTextLength = 0;

            imeIntercept.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence cs, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable es) {
                    // Emptied text, where the length goes from non-zero to zero, moves the hint
                    // back over the line at half alpha in the unfocused color. Any running
                    // animation is cleared first so the two directions do not overlap.
                    if (es.length() == 0 && lastTextLength != 0) {
                        hintView.clearAnimation();
                        final ViewPropertyAnimator animator = hintView.animate()
                                .translationY(hintTranslationY)
                                .scaleX(hintScale)
                                .scaleY(hintScale)
                                .alpha(0.5f)
                                .setDuration(DURATION_MS);
                        if (animationInterpolator != null) animator.setInterpolator(animationInterpolator);
                        animateHintColor(animator, hintView, HINT_TEXT_COLOR_UNFOCUSED);
                    } else if (es.length() != 0 && lastTextLength == 0) {
                        hintView.clearAnimation();
                        final ViewPropertyAnimator animator = hintView.animate()
                                .translationY(0)
                                .scaleX(1)
                                .scaleY(1)
                                .alpha(1)
                                .setDuration(DURATION_MS);
                        if (animationInterpolator != null) {
                            animator.setInterpolator(animationInterpolator);
                        }
                        animateHintColor(animator, hintView, HINT_TEXT_COLOR_NORMAL);
                    }
                    // Updated after every edit so that the next call can detect a crossing between
                    // zero and non-zero.
                    lastTextLength = es.length();
                }
            });

            // The container is added only after all wiring is done, so the editor never appears
            // without its interceptor.
            contentParent.addView(imeContainer);
        }

        return imeIntercept;
    }

    @TargetApi(21)
    private Interpolator createInterpolator() {
        // Loads the platform fast-out-slow-in interpolator. Callers still check for null before
        // applying it.
        return AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.fast_out_slow_in);
    }

    private boolean hasRecordAudioPermission() {
        // Every permission check also stores true under the permission_dialoug_pref preference,
        // whatever the result of the check.
        BooleanPrefs.getInstance().putBoolean2(getResources().getString(R.string.permission_dialoug_pref), true, getActivity().getApplicationContext());

        return ContextCompat.checkSelfPermission(getActivity(), RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestRecordAudioPermission() {
        // The request goes through the fragment, so the result comes back to this fragment's
        // onRequestPermissionsResult with code 1.
        requestPermissions(
                new String[]{RECORD_AUDIO},
                1
        );
    }

    private void setImeActive(boolean activate) {
        // The whole body is wrapped in a catch that drops any exception. A failure partway leaves
        // imeActive already changed, with the views in whatever state was reached.
        try {

            imeActive = activate; // used by other methods to determine if IME is showing
            if (activate) {
                // Ensures the overlay exists. It was either just inflated or kept from an earlier
                // open that has not been closed.
                imeIntercept = ensureImeIntercept();

                // The host's latest text and editor info are applied before the keyboard is shown,
                // so the phone keyboard starts on the device's current content and input type.
                ExtractedText extractedText = imeInfoProvider.getExtractedText();
                EditorInfo editorInfo = imeInfoProvider.getEditorInfo();
                imeIntercept.setEditorInfo(editorInfo);
                // A null extracted text leaves the editor empty, or keeps whatever a reused editor
                // already held.
                if (extractedText != null) {
                    imeIntercept.setText(extractedText.text);
                    imeIntercept.setSelection(extractedText.selectionStart, extractedText.selectionEnd);
                }
                imeIntercept.showKeyboard();

                // The hint shows the device field's hintText and is hidden when that text is empty
                // or when no editor info exists.
                if (editorInfo != null) {
                    hintView.setText(editorInfo.hintText);
                    if (TextUtils.isEmpty(editorInfo.hintText)) {
                        hintView.setVisibility(View.GONE);
                    } else {
                        hintView.setVisibility(View.VISIBLE);
                    }
                } else {
                    hintView.setText("");
                    hintView.setVisibility(View.GONE);
                }

            } else {
                // Closing when no overlay exists does nothing beyond clearing the flag.
                if (imeIntercept != null) {
                    imeIntercept.hideKeyboard();
                    imeIntercept.setEditorInfo(null);
                    // Copies the local text and selection before the view is dropped and hands
                    // them to the callback. After onDetach clears the callback, the snapshot is
                    // discarded.
                    ExtractedText extractedText = new ExtractedText();
                    extractedText.text = imeIntercept.getText();
                    extractedText.selectionStart = imeIntercept.getSelectionStart();
                    extractedText.selectionEnd = imeIntercept.getSelectionEnd();
                    if (callback != null) {
                        callback.onStoreExtractedText(extractedText);
                    }

                    // The container is removed only after one animation interval, and the local v
                    // keeps a reference to this container even if a new one is inflated in the
                    // meantime.
                    final View v = imeContainer;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((ViewGroup) v.getParent()).removeView(v);
                        }
                    }, v.getContext().getResources().getInteger(R.integer.touchpad_interval_normal_ms));
                    // The container is made invisible at once so that the delayed removal is not
                    // seen.
                    imeContainer.setAlpha(0);

                    // Clearing the reference makes the next open inflate a fresh overlay. Editor
                    // calls made in between, such as showCompletions, are skipped.
                    imeIntercept = null;
                }
            }
        }
        catch(Exception e){}
    }

    public void showInputMethod() {
        // The overlay opens only while the fragment is attached and resumed. Requests at any other
        // time are ignored and not queued.
        if (getActivity() != null && isResumed()) {
            setImeActive(true);
        }
    }

    public void startMicOrb() {
        // Needs micOrb, which is assigned in onCreateView, so the view must already exist.
        micOrb.startListeningAnimation();
    }

    public void stopVoiceInput() {
        if (inputConnection != null) {
            inputConnection.stopVoice();
        }
    }

    public void stopVoice() {
        micOrb.stopListeningAnimation();
    }

    /**
     * Toggles voice based on the connection's own voice state. Without a connection the mic click
     * does nothing.
     */
    public void onMicClicked() {
        if (inputConnection == null) {
            return;
        }
        if (inputConnection.isVoiceActive()) {
            stopVoiceInput();
        } else {
            startVoiceInput();
        }
    }

    public void showCompletions(CompletionInfo[] completions) {
        // Completions are dropped while the overlay is closed.
        if (imeIntercept != null) {
            imeIntercept.setCompletions(completions);
        }
    }

    public int togglePlayPauseKeycode(int action) {
        // Returns the current keycode and flips it only on ACTION_UP. Starting from PLAY, a press
        // sends PLAY on down and PLAY on up and then switches, so the next press sends PAUSE
        // twice.
        int result = nextPlayPauseKeycode;
        if (action == KeyEvent.ACTION_UP) {
            if (nextPlayPauseKeycode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                nextPlayPauseKeycode = KeyEvent.KEYCODE_MEDIA_PAUSE;
            } else {
                nextPlayPauseKeycode = KeyEvent.KEYCODE_MEDIA_PLAY;
            }
        }
        return result;
    }

    public void logDpadUsage() {
        // Logs when the count is a multiple of ten and then increments it. Counting from 0, calls
        // 1, 11 and 21 log, and the nine calls between each pair do not.
        if (clickCount % 10 == 0) {
            MainCoreActivity.logActivityEvent(getActivity(), R.string.category_button, R.string.action_dpad);
        }
        clickCount += 1;
    }

    public void hideIme() {
        setImeActive(false);
    }

    /**
     * True while the mirrored field is open; clearInput closes it.
     */
    public boolean hasPendingInput() {
        return imeActive;
    }

    public void clearInput() {
        // Clearing closes the overlay. The text is still handed to the callback, not discarded.
        hideIme();
    }

    public boolean isRemoteConnected() {
        if (inputConnection != null) {
            // Reports the connection's voice-active state. Without a connection it returns false.
            return inputConnection.isVoiceActive();
        }
        return false;
    }

    public boolean handleBack() {
        // Returns true only when it closed the overlay, so the caller knows the back press was
        // consumed.
        if (this.imeActive) {
            setImeActive(false);
            return true;
        } else {
            return false;
        }
    }

    public void setLayoutMode(int state) {
        // Every mode change restarts the press counter, and each mode resets the trackpad so no
        // touch state carries across modes.
        clickCount = 0;
        // Mode 0 shows the d-pad and its layout. Mode 1 shows the trackpad and leaves dpadLayout
        // unchanged. Mode 2 hides the navigation container for the gamepad. Any other value
        // changes no visibility but still resets the counter.
        switch (state) {
            case 0:
                navContainer.setVisibility(View.VISIBLE);
                dpad.setVisibility(View.VISIBLE);
                dpadLayout.setVisibility(View.VISIBLE);
                trackpad.setVisibility(View.GONE);
                trackpad.reset();
                gamepadLayout.setVisibility(View.GONE);
                break;
            case 1:
                navContainer.setVisibility(View.VISIBLE);
                dpad.setVisibility(View.GONE);
                trackpad.setVisibility(View.VISIBLE);
                trackpad.reset();
                gamepadLayout.setVisibility(View.GONE);
                break;
            case 2:
                navContainer.setVisibility(View.GONE);
                dpad.setVisibility(View.GONE);
                trackpad.setVisibility(View.GONE);
                trackpad.reset();
                gamepadLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setVoiceLevel(int level) {
        micOrb.setSoundLevel(level);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.trackpad_btn:
                // isShown also requires every ancestor to be visible. If the d-pad is hidden
                // because its layout or a parent is hidden, this takes the else branch and brings
                // the d-pad back.
                if (dpad.isShown()) {
                    dpad.setVisibility(View.GONE);
                    dpadLayout.setVisibility(View.GONE);
                    numbersLayout.setVisibility(View.GONE);
                    trackpad.setVisibility(View.VISIBLE);


                } else {
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    dpad.setVisibility(View.VISIBLE);
                    dpadLayout.setVisibility(View.VISIBLE);
                    trackpad.setVisibility(View.GONE);
                    numbersLayout.setVisibility(View.GONE);


                }
                break;

            case R.id.numpad_buttton:


                // Swaps the up/down button row with the number pad. Visibility changes before the
                // animations are started, so a failed animation still leaves the correct layout
                // showing.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);

                    // The fade animations are static fields of another screen's class. Any
                    // exception from them is dropped.
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                    }catch (Exception e){}

                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(ST_Select_IR_TV_BrandST.fadeInAnimation);
                        numbersLayout.setAnimation(ST_Select_IR_TV_BrandST.fadeOutAnimation);
                    }catch (Exception e){}

                }

                break;

            // Shows the d-pad and hides the trackpad without touching dpadLayout or the number
            // pad.
            case R.id.D_Pad:
                dpad.setVisibility(View.VISIBLE);
                trackpad.setVisibility(View.GONE);

                break;

            case R.id.manage_connection:
                // Opens the connection screen, with the extra marking that it was opened from this
                // remote.
                startActivity(new Intent(getActivity(), Connecting_issues_Act.class).putExtra("isFromCoreRemote", true));
                break;

            case R.id.touch_pad:
                buttonsLayoutUpDown.setVisibility(View.VISIBLE);

                dpad.setVisibility(View.GONE);
                trackpad.setVisibility(View.VISIBLE);
                numbersLayout.setVisibility(View.GONE);
                break;

            // AV sends its own broadcast action with no extras.
            case R.id.btn_av: {

                Intent ih = new Intent(getResources().getString(R.string.av_tv_intent_broadcast_intent));
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(ih);

                break;
            }
            // Each digit button broadcasts the numbers action with its digit, 0 to 9, as the
            // number_value_intent extra.
            case R.id.btn_one: {

                Intent ih = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                ih.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 1);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(ih);

                break;
            }
            case R.id.btn_two: {

                Intent ih = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                ih.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 2);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(ih);

                break;
            }
            case R.id.btn_three: {

                Intent ih = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                ih.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 3);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(ih);

                break;
            }
            case R.id.btn_four: {

                Intent ih = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                ih.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 4);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(ih);

                break;
            }
            case R.id.btn_five: {

                Intent ih = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                ih.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 5);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(ih);

                break;
            }
            case R.id.btn_six: {

                Intent ih = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));

                ih.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 6);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(ih);

                break;
            }
            case R.id.btn_seven: {

                Intent ih = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                ih.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 7);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(ih);

                break;
            }
            case R.id.btn_eight: {

                Intent ih = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                ih.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 8);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(ih);
                break;
            }
            case R.id.btn_nine: {

                Intent ih = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                ih.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 9);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(ih);

                break;
            }
            case R.id.btn_zero: {

                Intent ih = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                ih.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 0);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(ih);

                break;
            }
            // Mute uses the numbers action with value 10. After 150 ms a separate stop_mute
            // broadcast follows, sent through the captured application context.
            case R.id.mute: {

                Intent ih = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                ih.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 10);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(ih);

                final Context appContext = getActivity().getApplicationContext();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Intent ih = new Intent(appContext.getString(R.string.stop_mute_broadcast_intent));
                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(ih);
                    }
                }, 150);
                break;
            }
            // Channel up and channel down use the numbers action with values 11 and 12. Neither
            // sends a delayed stop broadcast.
            case R.id.chanel_up: {

                Intent ih = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                ih.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 11);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(ih);
                break;
            }
            case R.id.chanel_down: {

                Intent ih = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                ih.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 12);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(ih);
                break;
            }

            default:
                break;


        }

    }

    /**
     * Implemented by the host activity, as checked in onAttach. onStoreExtractedText receives the
     * overlay's text and selection each time it closes while attached, and onMicPermissionDenied
     * is called after a refused microphone request.
     */
    public interface RemoteInputCallback {
        void onMicPermissionDenied();

        void onStoreExtractedText(ExtractedText extractedText);
    }

}
