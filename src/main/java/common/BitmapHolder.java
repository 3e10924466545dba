/*
 * One static slot, so only one image is held at a time and each assignment replaces the last;
 * nothing here ever clears it.
 */
package common;

import android.graphics.Bitmap;

/**
 * Hands a bitmap between the editor and the tool screens: the editor puts its current image here
 * before it starts a tool, and a tool that finishes with MESSAGE "done" leaves its result here.
 */
public final class BitmapHolder {
    public static Bitmap bitmap;

    private BitmapHolder() {
    }
}
