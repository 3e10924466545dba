package com.isseiaoki.simplecropview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Stand-in for simplecropview's CropImageView (not served here): a small crop view. It shows a
 * bitmap fitted to the view, turned by 90-degree steps, under a crop frame the user drags (inside
 * to move it, a corner to size it). The frame is free, or keeps a custom width:height ratio.
 * getCroppedBitmap() gives the part of the turned bitmap inside the frame.
 *
 * Members the app reaches: f0 the crop mode, p0 the custom ratio, z0 the frame
 * animation time in ms, j(ms) re-fits the frame, l(code) turns the image (code = RotateDegrees
 * ordinal + 1: 1 = +90, 2 = +180, 3 = +270, 4 = -90, 5 = -180, 6 = -270).
 */
public class CropImageView extends ImageView {

    /**
     * Only FREE and CUSTOM exist here. The library's CropMode also has fixed ratios, such as
     * SQUARE and RATIO_16_9, and circle modes.
     */
    public enum CropMode {
        FREE,
        CUSTOM
    }

    public CropMode f0 = CropMode.FREE;
    public PointF p0 = new PointF(1.0f, 1.0f);
    public int z0 = 100;

    private final Object lock = new Object();
    /** The bitmap as given, its turn in degrees (0, 90, 180 or 270), and the frame in turned-bitmap pixels. */
    private Bitmap source;
    private int angle;
    private final RectF frame = new RectF();

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint overlayPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix displayMatrix = new Matrix();
    private final RectF imageRect = new RectF();
    private float scale = 1.0f;
    private ValueAnimator frameAnimator;

    private static final int NONE = -1;
    private static final int MOVE = 4;
    private int touchTarget = NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayPaint.setColor(Color.argb(0xBB, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        synchronized (lock) {
            source = bitmap;
            angle = 0;
        }
        j(0);
    }

    /** The bitmap as it is shown, turned. */
    public Bitmap getImageBitmap() {
        synchronized (lock) {
            return turned(source, angle);
        }
    }

    public void setCropMode(CropMode mode) {
        f0 = mode;
        j(z0);
    }

    /** rotateImage(RotateDegrees): turns the image and fits the frame to it again. */
    public void l(int rotateCode) {
        int[] degrees = {90, 180, 270, -90, -180, -270};
        if (rotateCode < 1 || rotateCode > degrees.length) {
            throw new IllegalArgumentException("Unknown rotation " + rotateCode);
        }
        synchronized (lock) {
            angle = ((angle + degrees[rotateCode - 1]) % 360 + 360) % 360;
        }
        j(0);
    }

    /** recalculateFrame: the largest frame of the current mode, centred on the image. */
    public void j(int durationMillis) {
        final RectF target = new RectF();
        final RectF start = new RectF();
        synchronized (lock) {
            if (source == null) {
                frame.setEmpty();
                invalidate();
                return;
            }
            float width = turnedWidth();
            float height = turnedHeight();
            float frameWidth = width;
            float frameHeight = height;
            if (f0 == CropMode.CUSTOM && p0 != null && p0.x > 0 && p0.y > 0) {
                float ratio = p0.x / p0.y;
                if (width / height > ratio) {
                    frameWidth = height * ratio;
                } else {
                    frameHeight = width / ratio;
                }
            }
            target.set((width - frameWidth) / 2, (height - frameHeight) / 2,
                    (width + frameWidth) / 2, (height + frameHeight) / 2);
            start.set(frame);
        }
        if (frameAnimator != null) {
            frameAnimator.cancel();
        }
        if (durationMillis <= 0 || start.isEmpty() || !isAttachedToWindow()) {
            setFrame(target);
            return;
        }
        frameAnimator = ValueAnimator.ofFloat(0f, 1f);
        frameAnimator.setDuration(durationMillis);
        frameAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                setFrame(new RectF(start.left + (target.left - start.left) * f,
                        start.top + (target.top - start.top) * f,
                        start.right + (target.right - start.right) * f,
                        start.bottom + (target.bottom - start.bottom) * f));
            }
        });
        frameAnimator.start();
    }

    /** The turned bitmap's pixels inside the frame; null with no bitmap. Safe off the UI thread. */
    public Bitmap getCroppedBitmap() {
        Bitmap bitmap;
        int turn;
        RectF cropFrame;
        synchronized (lock) {
            bitmap = source;
            turn = angle;
            cropFrame = new RectF(frame);
        }
        if (bitmap == null) {
            return null;
        }
        Bitmap turnedBitmap = turned(bitmap, turn);
        Rect rect = new Rect();
        cropFrame.round(rect);
        if (!rect.intersect(0, 0, turnedBitmap.getWidth(), turnedBitmap.getHeight())) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(turnedBitmap, rect.left, rect.top, rect.width(), rect.height());
        if (cropped == bitmap) {
            cropped = bitmap.copy(bitmap.getConfig(), true);
        }
        return cropped;
    }

    private void setFrame(RectF newFrame) {
        synchronized (lock) {
            frame.set(newFrame);
        }
        invalidate();
    }

    private static Bitmap turned(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private float turnedWidth() {
        return angle % 180 == 0 ? source.getWidth() : source.getHeight();
    }

    private float turnedHeight() {
        return angle % 180 == 0 ? source.getHeight() : source.getWidth();
    }

    /** Fits the turned bitmap into the view and sets displayMatrix, imageRect and scale. */
    private boolean layoutImage() {
        if (source == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float width = turnedWidth();
        float height = turnedHeight();
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        scale = Math.min(availableWidth / width, availableHeight / height);
        float left = getPaddingLeft() + (availableWidth - width * scale) / 2;
        float top = getPaddingTop() + (availableHeight - height * scale) / 2;
        imageRect.set(left, top, left + width * scale, top + height * scale);
        displayMatrix.reset();
        displayMatrix.postRotate(angle);
        RectF turnedBounds = new RectF(0, 0, source.getWidth(), source.getHeight());
        displayMatrix.mapRect(turnedBounds);
        displayMatrix.postTranslate(-turnedBounds.left, -turnedBounds.top);
        displayMatrix.postScale(scale, scale);
        displayMatrix.postTranslate(left, top);
        return true;
    }

    private RectF frameOnView() {
        return new RectF(imageRect.left + frame.left * scale, imageRect.top + frame.top * scale,
                imageRect.left + frame.right * scale, imageRect.top + frame.bottom * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        synchronized (lock) {
            if (!layoutImage()) {
                return;
            }
            canvas.drawBitmap(source, displayMatrix, bitmapPaint);
            RectF view = frameOnView();
            canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, view.top, overlayPaint);
            canvas.drawRect(imageRect.left, view.bottom, imageRect.right, imageRect.bottom, overlayPaint);
            canvas.drawRect(imageRect.left, view.top, view.left, view.bottom, overlayPaint);
            canvas.drawRect(view.right, view.top, imageRect.right, view.bottom, overlayPaint);
            canvas.drawRect(view, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        synchronized (lock) {
            if (!layoutImage() || frame.isEmpty()) {
                return false;
            }
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchTarget = hitTarget(frameOnView(), x, y);
                    lastX = x;
                    lastY = y;
                    return touchTarget != NONE;
                case MotionEvent.ACTION_MOVE:
                    if (touchTarget == MOVE) {
                        moveFrame((x - lastX) / scale, (y - lastY) / scale);
                    } else if (touchTarget != NONE) {
                        dragCorner(touchTarget, (x - imageRect.left) / scale, (y - imageRect.top) / scale);
                    }
                    lastX = x;
                    lastY = y;
                    invalidate();
                    return true;
                default:
                    touchTarget = NONE;
                    return true;
            }
        }
    }

    /** 0..3 a corner (left-top, right-top, left-bottom, right-bottom), MOVE inside, NONE outside. */
    private int hitTarget(RectF view, float x, float y) {
        float reach = 24 * getResources().getDisplayMetrics().density;
        float[][] corners = {{view.left, view.top}, {view.right, view.top}, {view.left, view.bottom}, {view.right, view.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= reach && Math.abs(y - corners[i][1]) <= reach) {
                return i;
            }
        }
        return view.contains(x, y) ? MOVE : NONE;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(-frame.left, Math.min(dx, turnedWidth() - frame.right));
        dy = Math.max(-frame.top, Math.min(dy, turnedHeight() - frame.bottom));
        frame.offset(dx, dy);
    }

    private void dragCorner(int corner, float x, float y) {
        boolean left = corner == 0 || corner == 2;
        boolean top = corner == 0 || corner == 1;
        float anchorX = left ? frame.right : frame.left;
        float anchorY = top ? frame.bottom : frame.top;
        float minSize = 48 * getResources().getDisplayMetrics().density / scale;
        float maxWidth = left ? anchorX : turnedWidth() - anchorX;
        float maxHeight = top ? anchorY : turnedHeight() - anchorY;
        float width = Math.min(Math.max(Math.abs(x - anchorX), minSize), maxWidth);
        float height = Math.min(Math.max(Math.abs(y - anchorY), minSize), maxHeight);
        if (f0 == CropMode.CUSTOM && p0 != null && p0.x > 0 && p0.y > 0) {
            float ratio = p0.x / p0.y;
            height = width / ratio;
            if (height > maxHeight) {
                height = maxHeight;
                width = height * ratio;
            }
        }
        frame.set(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
                left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
    }
}
