package com.minebex.camera360.editor.activities;

import app.editor.adapter.ColorAdapter2;

/**
 * Implements ColorAdapter2.OnColorClickListener with no members. It is set on the slider adapter
 * in onCreate.
 */
public final class SliderItemListener implements ColorAdapter2.OnColorClickListener {
}
