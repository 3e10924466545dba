/*
 * An AppCompatEditText with a public textFragment field set through setTextFragment. The three
 * constructors only pass their arguments to the superclass, and nothing in this class reads the
 * field.
 */
package com.minebex.camera360.editor.Editor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.cropper.TextEditorFragment;

/**
 * The text editor's input field. It knows the editor fragment it types into.
 */
public class EditText extends AppCompatEditText {
    public TextEditorFragment textFragment;

    public EditText(Context context) {
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextFragment(TextEditorFragment textFragment) {
        this.textFragment = textFragment;
    }
}
