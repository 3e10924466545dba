package com.minebex.camera360.editor.activities;

import android.view.View;

public final class DoubleTaskClickListener implements View.OnClickListener {
    public final DoubleActivity activity;

    public DoubleTaskClickListener(DoubleActivity doubleActivity) {
        this.activity = doubleActivity;
    }

    @Override
    public void onClick(View view) {
        // A new SaveTask is created on each click because an AsyncTask instance can execute only
        // once.
        this.activity.new SaveTask().execute(new String[0]);
    }
}
