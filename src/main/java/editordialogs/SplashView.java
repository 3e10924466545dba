/*
 * The dialog calls setBitmaps once; it copies the grey image into resultBitmap and builds a paint
 * whose shader is the original. Each touch is mapped from view pixels into resultBitmap pixels
 * through the same fitted rect that onDraw uses, so strokes land under the finger.
 */
package editordialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The splash dialog's canvas. It shows resultBitmap (a copy of the grey image) fitted to the
 * view; each touch stroke paints the original image's colours into it, at image resolution.
 */
public class SplashView extends View {
    /**
     * Painted in place by every stroke; null until setBitmaps runs.
     */
    public Bitmap resultBitmap;
    public Canvas resultCanvas;
    public final Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Brush width in view pixels. */
    public float brushSize = 35f;
    private final RectF imageRect = new RectF();
    private float lastX, lastY;

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmaps(Bitmap original, Bitmap grey) {
        resultBitmap = grey.copy(Bitmap.Config.ARGB_8888, true);
        resultCanvas = new Canvas(resultBitmap);
        // The shader is not transformed and resultCanvas works in image pixels, so a stroke at
        // point (x, y) takes the original's pixel at (x, y); the original and grey bitmaps need
        // the same size for the colours to line up.
        colorPaint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        colorPaint.setStyle(Paint.Style.STROKE);
        colorPaint.setStrokeCap(Paint.Cap.ROUND);
        colorPaint.setStrokeJoin(Paint.Join.ROUND);
        invalidate();
    }

    /** Where the image is drawn: fitted and centred in the view. */
    private RectF fitRect() {
        // Example: a 2000x1000 image in a 1080x1920 view scales by 0.54 to 1080x540 and is placed
        // from y = 690 to 1230.
        float scale = Math.min((float) getWidth() / resultBitmap.getWidth(), (float) getHeight() / resultBitmap.getHeight());
        float w = resultBitmap.getWidth() * scale;
        float h = resultBitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        return imageRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (resultBitmap != null) {
            canvas.drawBitmap(resultBitmap, null, fitRect(), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the width is 0, so the fitted rect would be empty and the scale below
        // infinite.
        if (resultBitmap == null || getWidth() == 0) {
            return false;
        }
        RectF rect = fitRect();
        // Width alone gives the scale because the fit keeps the aspect ratio. With the example
        // above the scale is 2000/1080, about 1.85, so a 35 px brush paints about 65 image pixels
        // wide.
        float scale = resultBitmap.getWidth() / rect.width();
        float x = (event.getX() - rect.left) * scale;
        float y = (event.getY() - rect.top) * scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                // A tap paints a dot.
                colorPaint.setStrokeWidth(brushSize * scale);
                resultCanvas.drawPoint(x, y, colorPaint);
                break;
            case MotionEvent.ACTION_MOVE:
                colorPaint.setStrokeWidth(brushSize * scale);
                resultCanvas.drawLine(lastX, lastY, x, y, colorPaint);
                lastX = x;
                lastY = y;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
