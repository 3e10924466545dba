/*
 * Holds no state of its own; Stroke pairs a Path with its Paint, and several strokes may share one
 * Path object.
 */
package com.minebex.camera360.editor.Editor;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * What the brush views draw: each stroke is a path with the paint it was drawn with.
 */
public final class Drawing {
    private Drawing() {
    }

    public static class Stroke {
        public final Path path;
        public final Paint paint;

        public Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }
}
