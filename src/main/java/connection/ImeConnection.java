package connection;

import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

/**
 * The text and voice channel to the TV that RemoteInputFragment writes to: the InputConnection
 * calls of the mirrored field, key events (action 0 down, 1 up) and voice.
 */
public interface ImeConnection {
    void sendKey(int keyCode, int action);

    void beginBatchEdit();

    void endBatchEdit();

    void commitCompletion(CompletionInfo text);

    void commitText(CharSequence text, int newCursorPosition);

    void deleteSurroundingText(int beforeLength, int afterLength);

    void finishComposingText();

    int getCursorCapsMode(int reqModes);

    ExtractedText getExtractedText(ExtractedTextRequest request, int flags);

    CharSequence getSelectedText(int flags);

    CharSequence getTextAfterCursor(int n, int flags);

    CharSequence getTextBeforeCursor(int n, int flags);

    void performEditorAction(int editorAction);

    void requestCursorUpdates(int cursorUpdateMode);

    void setComposingRegion(int start, int end);

    void setComposingText(CharSequence text, int newCursorPosition);

    void setSelection(int start, int end);

    void startVoice();

    void stopVoice();

    boolean isVoiceActive();
}
