package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.Reference;

/**
 * Stand-in for material's SideSheetBehavior (not in material 1.1.0), with the members the app's
 * sheet action uses: n the sheet view (null until laid out) and s(), which sets the sheet's state.
 */
public class SideSheetBehavior {
    public Reference<View> n;
    private int state;

    public void s(int newState) {
        // Only stored; material also slides the sheet.
        this.state = newState;
    }
}
