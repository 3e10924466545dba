/*
 * Copies the edited text into textStyle and the preview after each change; only afterTextChanged
 * acts, so the final text is written once per edit and the other two callbacks do nothing.
 */
package app.cropper;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typed text goes into textStyle.text and the preview.
 */
public final class TextInputWatcher implements TextWatcher {
    public final TextEditorFragment fragment;

    public TextInputWatcher(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.textStyle.text = s.toString();
        fragment.previewText.setText(s.toString());
    }
}
