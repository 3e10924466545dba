/*
 * A view that holds the drawing as a stack of strokes and redraws all of them in push order on
 * every frame. A touch-down pushes a new group whose strokes share one Path. Moves extend that
 * path, so the stroke shows as it grows. Lift or cancel records the group on undoStack, clears
 * redoStack and notifies listener. Touches pass through unless brushActive is set.
 */
package com.minebex.camera360.editor.Editor;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import editorcore.StrokeListener;

/**
 * The paint layer over the photo. While the brush is active a finger drag draws a stroke group:
 * one stroke in paint mode (1), a coloured glow under a white core in neon mode (2), or a stroke
 * that clears earlier strokes in eraser mode. Each finished group is one undo step.
 */
public class BrushEditorView extends View {
    /**
     * Draw order: earlier strokes are drawn first, and an eraser stroke clears only what was
     * pushed before it.
     */
    public final Stack<Drawing.Stroke> strokes = new Stack<>();
    /**
     * Each entry is one finger drag's group, holding the same Stroke objects that were pushed onto
     * strokes.
     */
    public final Stack<List<Drawing.Stroke>> undoStack = new Stack<>();
    public final Stack<List<Drawing.Stroke>> redoStack = new Stack<>();
    public StrokeListener listener;
    /**
     * 1 paint, 2 neon; eraserMode takes precedence over it in newGroup.
     */
    public int drawMode = 1;
    public int brushColor = Color.WHITE;
    public float brushSize = 30f;
    public float eraserSize = 20f;
    public boolean eraserMode;
    public boolean brushActive;
    /**
     * Non-null only during a drag; MOVE and UP ignore the event when it is null.
     */
    public Path currentPath;
    public List<Drawing.Stroke> currentGroup;
    /**
     * The previous touch point, used as the control point of the next curve segment.
     */
    public float lastX;
    public float lastY;

    public BrushEditorView(Context context) {
        this(context, null);
    }

    public BrushEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The neon glow is a blur mask filter, which draws only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /** 1 paint, 2 neon. Choosing a draw mode leaves the eraser. */
    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
        this.eraserMode = false;
    }

    public void setBrushColor(int color) {
        this.brushColor = color;
    }

    public void setBrushSize(float size) {
        this.brushSize = size;
    }

    public void setBrushEraserSize(float size) {
        this.eraserSize = size;
    }

    public void setEraserMode(boolean eraserMode) {
        // Unlike setDrawMode, this keeps drawMode, so turning the eraser off resumes the previous
        // mode.
        this.eraserMode = eraserMode;
    }

    public void setBrushActive(boolean active) {
        this.brushActive = active;
    }

    /** Drops every stroke and the undo/redo history. */
    public void clearAll() {
        strokes.clear();
        undoStack.clear();
        redoStack.clear();
        invalidate();
    }

    /** Draws the strokes in their own layer, so eraser strokes clear strokes only. */
    public void drawStrokes(Canvas canvas) {
        // The layer covers the whole canvas; CLEAR strokes make its pixels transparent, and
        // restoreToCount then composites the layer over what was drawn before.
        int count = canvas.saveLayer(null, null);
        for (Drawing.Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restoreToCount(count);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStrokes(canvas);
    }

    private Paint newStrokePaint(int color, float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        // Round joins and caps make the sharp turns and ends of a stroke round.
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        return paint;
    }

    /** The strokes one finger drag makes, all sharing its path. */
    private List<Drawing.Stroke> newGroup(Path path) {
        List<Drawing.Stroke> group = new ArrayList<>();
        if (eraserMode) {
            // The colour has no effect here, since CLEAR removes pixels whatever the colour.
            Paint paint = newStrokePaint(Color.BLACK, eraserSize);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            group.add(new Drawing.Stroke(path, paint));
        } else if (drawMode == 2) {
            Paint glow = newStrokePaint(brushColor, brushSize);
            glow.setMaskFilter(new BlurMaskFilter(Math.max(1f, brushSize / 2f), BlurMaskFilter.Blur.NORMAL));
            group.add(new Drawing.Stroke(path, glow));
            group.add(new Drawing.Stroke(path, newStrokePaint(Color.WHITE, Math.max(1f, brushSize / 4f))));
        } else {
            group.add(new Drawing.Stroke(path, newStrokePaint(brushColor, brushSize)));
        }
        return group;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!brushActive) {
            // Returning false lets touches reach the views below while the brush is off.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                currentGroup = newGroup(currentPath);
                // The group is pushed at touch-down so the stroke is visible from the first frame.
                for (Drawing.Stroke stroke : currentGroup) {
                    strokes.push(stroke);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    // A quadratic curve through the last point ending at the midpoint smooths the
                    // stroke. Example: from (0,0) to (10,20) the segment ends at (5,10).
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is kept and recorded like a lift, not discarded.
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    // A tap with no movement still leaves a dot.
                    currentPath.lineTo(x + 0.1f, y);
                    undoStack.push(currentGroup);
                    // A new stroke clears the redo history.
                    redoStack.clear();
                    currentPath = null;
                    currentGroup = null;
                    invalidate();
                    if (listener != null) {
                        listener.onViewAdd(this);
                    }
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed without drawing.
                return true;
        }
    }
}
