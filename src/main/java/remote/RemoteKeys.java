/*
 * Maps each key the remote can send to the Android KeyEvent value that goes into
 * RemoteKeyInject.key_code, and gives the press type that goes into its direction field.
 * RemoteConnection.sendKey reads both numbers when it builds the message.
 */
package remote;

import android.view.KeyEvent;

/**
 * Keys the remote sends; each carries the Android key code the TV injects.
 */
public class RemoteKeys {
    /**
     * Each constant wraps the KeyEvent field of the same name, so adding a key needs only the
     * matching KeyEvent constant; only number is sent, never the constant's position.
     */
    public enum KeyCode {
        KEYCODE_0(KeyEvent.KEYCODE_0), KEYCODE_1(KeyEvent.KEYCODE_1), KEYCODE_2(KeyEvent.KEYCODE_2),
        KEYCODE_3(KeyEvent.KEYCODE_3), KEYCODE_4(KeyEvent.KEYCODE_4), KEYCODE_5(KeyEvent.KEYCODE_5),
        KEYCODE_6(KeyEvent.KEYCODE_6), KEYCODE_7(KeyEvent.KEYCODE_7), KEYCODE_8(KeyEvent.KEYCODE_8),
        KEYCODE_9(KeyEvent.KEYCODE_9),
        KEYCODE_BACK(KeyEvent.KEYCODE_BACK), KEYCODE_POWER(KeyEvent.KEYCODE_POWER),
        KEYCODE_TV_INPUT(KeyEvent.KEYCODE_TV_INPUT), KEYCODE_SEARCH(KeyEvent.KEYCODE_SEARCH),
        KEYCODE_AVR_INPUT(KeyEvent.KEYCODE_AVR_INPUT), KEYCODE_MUTE(KeyEvent.KEYCODE_MUTE),
        KEYCODE_INFO(KeyEvent.KEYCODE_INFO), KEYCODE_MENU(KeyEvent.KEYCODE_MENU),
        KEYCODE_MEDIA_RECORD(KeyEvent.KEYCODE_MEDIA_RECORD), KEYCODE_HOME(KeyEvent.KEYCODE_HOME),
        KEYCODE_MEDIA_REWIND(KeyEvent.KEYCODE_MEDIA_REWIND),
        KEYCODE_MEDIA_FAST_FORWARD(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD),
        KEYCODE_MEDIA_STOP(KeyEvent.KEYCODE_MEDIA_STOP),
        KEYCODE_CHANNEL_UP(KeyEvent.KEYCODE_CHANNEL_UP), KEYCODE_CHANNEL_DOWN(KeyEvent.KEYCODE_CHANNEL_DOWN),
        KEYCODE_DPAD_UP(KeyEvent.KEYCODE_DPAD_UP), KEYCODE_DPAD_DOWN(KeyEvent.KEYCODE_DPAD_DOWN),
        KEYCODE_DPAD_LEFT(KeyEvent.KEYCODE_DPAD_LEFT), KEYCODE_DPAD_RIGHT(KeyEvent.KEYCODE_DPAD_RIGHT),
        KEYCODE_DPAD_CENTER(KeyEvent.KEYCODE_DPAD_CENTER),
        KEYCODE_VOLUME_UP(KeyEvent.KEYCODE_VOLUME_UP), KEYCODE_VOLUME_DOWN(KeyEvent.KEYCODE_VOLUME_DOWN),
        KEYCODE_MEDIA_PLAY_PAUSE(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE), KEYCODE_TV(KeyEvent.KEYCODE_TV),
        KEYCODE_SETTINGS(KeyEvent.KEYCODE_SETTINGS), KEYCODE_ENTER(KeyEvent.KEYCODE_ENTER),
        KEYCODE_PROG_RED(KeyEvent.KEYCODE_PROG_RED), KEYCODE_PROG_GREEN(KeyEvent.KEYCODE_PROG_GREEN),
        KEYCODE_PROG_YELLOW(KeyEvent.KEYCODE_PROG_YELLOW), KEYCODE_PROG_BLUE(KeyEvent.KEYCODE_PROG_BLUE);

        /**
         * The KeyEvent value, sent unchanged as key_code; for example, KEYCODE_HOME sends
         * KeyEvent.KEYCODE_HOME's value.
         */
        public final int number;

        KeyCode(int number) {
            this.number = number;
        }
    }

    /** How a key is pressed; numbered as the remote protocol's direction. */
    public enum PressType {
        /**
         * SHORT is the only press type, so every key goes out as one press with direction 3.
         */
        SHORT(3);

        public final int number;

        PressType(int number) {
            this.number = number;
        }
    }
}
