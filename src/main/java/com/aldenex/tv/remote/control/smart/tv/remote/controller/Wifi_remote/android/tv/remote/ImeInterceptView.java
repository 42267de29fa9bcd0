/*
 * Mirrors the TV's focused text field on the phone: the soft keyboard edits this view normally,
 * while a wrapper around its InputConnection hands each edit call to an Interceptor first and then
 * applies it locally. setEditorInfo copies the TV editor's input type and IME options and restarts
 * input, after which onCreateInputConnection also fills in the TV's hint and label. Editor actions
 * and cursor-update requests go only to the Interceptor, and context-menu actions reach it after
 * the local edit. The wrapper is built only if an interceptor is set when the keyboard connects.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The local copy of the TV's focused text field. The phone's keyboard edits it as usual, and every
 * edit is also handed to the Interceptor (which sends it to the TV). It takes the TV editor's
 * input type, options and hint, and shows the TV's completions in the keyboard.
 */
public class ImeInterceptView extends AppCompatEditText {
    /**
     * Receives the keyboard's InputConnection calls on this view.
     */
    public interface Interceptor extends InputConnection {
    }

    /**
     * Must be set before the keyboard connects; without it the keyboard gets the plain local
     * connection and nothing is forwarded.
     */
    private Interceptor interceptor;
    /**
     * The TV editor's attributes, kept so every new input connection can reuse its hint and label.
     */
    private EditorInfo editorInfo;

    public ImeInterceptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setEditorInfo(EditorInfo editorInfo) {
        this.editorInfo = editorInfo;
        if (editorInfo != null) {
            // An inputType of 0 keeps the view's current type, while imeOptions are copied as
            // given.
            if (editorInfo.inputType != 0) setInputType(editorInfo.inputType);
            setImeOptions(editorInfo.imeOptions);
        }
        // Restarting makes the keyboard reconnect through onCreateInputConnection so the new
        // settings take effect; this also runs when editorInfo is null.
        inputMethodManager().restartInput(this);
    }

    public void showKeyboard() {
        // The input method manager only shows a keyboard for the focused view, so focus comes
        // first.
        requestFocus();
        inputMethodManager().showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard() {
        inputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
        clearFocus();
    }

    public void setCompletions(CompletionInfo[] completions) {
        // Puts the TV's suggestions in the keyboard's completion bar; picking one arrives as
        // commitCompletion.
        inputMethodManager().displayCompletions(this, completions);
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection local = super.onCreateInputConnection(outAttrs);
        if (editorInfo != null) {
            outAttrs.hintText = editorInfo.hintText;
            outAttrs.label = editorInfo.label;
        }
        // With no local connection or no interceptor the connection is returned unwrapped, so no
        // edit is forwarded.
        if (local == null || interceptor == null) return local;
        // Each wrapped edit calls the interceptor first, ignores its result and returns the local
        // outcome, keeping the local text in step with what was sent.
        return new InputConnectionWrapper(local, true) {
            @Override
            public boolean beginBatchEdit() {
                // Batch edges are forwarded so the interceptor can group the edits between them.
                interceptor.beginBatchEdit();
                return super.beginBatchEdit();
            }

            @Override
            public boolean endBatchEdit() {
                interceptor.endBatchEdit();
                return super.endBatchEdit();
            }

            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                interceptor.commitText(text, newCursorPosition);
                return super.commitText(text, newCursorPosition);
            }

            @Override
            public boolean commitCompletion(CompletionInfo text) {
                interceptor.commitCompletion(text);
                return super.commitCompletion(text);
            }

            @Override
            public boolean setComposingText(CharSequence text, int newCursorPosition) {
                interceptor.setComposingText(text, newCursorPosition);
                return super.setComposingText(text, newCursorPosition);
            }

            @Override
            public boolean setComposingRegion(int start, int end) {
                interceptor.setComposingRegion(start, end);
                return super.setComposingRegion(start, end);
            }

            @Override
            public boolean finishComposingText() {
                interceptor.finishComposingText();
                return super.finishComposingText();
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                interceptor.deleteSurroundingText(beforeLength, afterLength);
                return super.deleteSurroundingText(beforeLength, afterLength);
            }

            @Override
            public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
                interceptor.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
                return super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
            }

            @Override
            public boolean setSelection(int start, int end) {
                interceptor.setSelection(start, end);
                return super.setSelection(start, end);
            }

            @Override
            public boolean performEditorAction(int editorAction) {
                // Not passed to the local editor, so an action such as Done or Go only reaches the
                // TV.
                return interceptor.performEditorAction(editorAction);
            }

            @Override
            public boolean requestCursorUpdates(int cursorUpdateMode) {
                // Answered only by the interceptor; the local view is not asked for cursor
                // updates.
                return interceptor.requestCursorUpdates(cursorUpdateMode);
            }

            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Both sides receive the key, and the event counts as handled if either side
                // handled it.
                boolean sent = interceptor.sendKeyEvent(event);
                return super.sendKeyEvent(event) || sent;
            }
        };
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean handled = super.onTextContextMenuItem(id);
        // Runs after the local cut or paste, so the interceptor can send the whole new text.
        if (interceptor != null) interceptor.performContextMenuAction(id);
        return handled;
    }
}
