package com.minebex.camera360.editor.activities;

import app.editor.adapter.HomeSlideAdapter;

/**
 * Implements HomeSlideAdapter.OnSlideClickListener with no members. It is set on the slider adapter
 * in onCreate.
 */
public final class SliderItemListener implements HomeSlideAdapter.OnSlideClickListener {
}
