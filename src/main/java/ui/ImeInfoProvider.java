package ui;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;

/**
 * The TV's focused editor as last reported: what the mirrored field is set up from.
 */
public interface ImeInfoProvider {
    EditorInfo getEditorInfo();

    ExtractedText getExtractedText();
}
