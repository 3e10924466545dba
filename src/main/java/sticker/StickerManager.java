package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import stickericons.ToolItem;

/**
 * The sticker layer of the photo view. Stickers are drawn over the child views; the selected
 * ("handling") sticker gets a frame and its corner icons. A finger on a sticker selects and moves
 * it, and a finger on an icon runs the icon's action.
 */
public class StickerManager extends RelativeLayout {

    /** Told when a sticker is chosen for editing (the EDIT icon). */
    public interface StickerListener {
        void onStickerSelected(Sticker sticker);
    }

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ICON = 2;

    public StickerListener stickerListener;
    public final List<Sticker> stickers = new ArrayList<>();
    public Sticker handlingSticker;
    public Sticker lastHandlingSticker;
    // Shows the frame and icons of the selected sticker.
    public boolean editable;
    // Sticker touches on or off.
    public boolean interactive = true;
    public List<ToolItem> icons = new ArrayList<>();
    public ToolItem currentIcon;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mode = MODE_NONE;
    private final Matrix downMatrix = new Matrix();
    private final PointF midPoint = new PointF();
    private float downX;
    private float downY;
    private float oldDistance;
    private float oldRotation;

    public StickerManager(Context context) {
        this(context, null);
    }

    public StickerManager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f);
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    /** Adds the sticker centred on the view (fitted into half of it) and selects it. */
    public void addSticker(Sticker sticker) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (viewWidth > 0 && viewHeight > 0) {
            float width = sticker.getWidth();
            float height = sticker.getHeight();
            float scale;
            if (sticker instanceof TextSticker) {
                // Text keeps the size the editor showed unless it is wider than the view.
                scale = Math.min(1f, viewWidth / width);
            } else {
                scale = Math.min(viewWidth, viewHeight) / 2f / Math.max(width, height);
            }
            sticker.matrix.postScale(scale, scale);
            sticker.matrix.postTranslate((viewWidth - width * scale) / 2f, (viewHeight - height * scale) / 2f);
        }
        stickers.add(sticker);
        setHandlingSticker(sticker);
    }

    /** Selects a sticker (null clears the selection); the one selected before is kept as the last one. */
    public void setHandlingSticker(Sticker sticker) {
        if (handlingSticker != null) {
            lastHandlingSticker = handlingSticker;
        }
        handlingSticker = sticker;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public Sticker getLastHandlingSticker() {
        return lastHandlingSticker;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
        invalidate();
    }

    public void setIcons(List<ToolItem> icons) {
        this.icons = icons;
        float radius = 15f * getResources().getDisplayMetrics().density;
        for (ToolItem icon : icons) {
            icon.radius = radius;
        }
        invalidate();
    }

    /**
     * The icons shown on this sticker. FLIP and EDIT share a corner, as do ZOOM and ROTATE: a text
     * sticker gets EDIT and ROTATE, any other sticker FLIP and ZOOM.
     */
    public List<ToolItem> getIconsFor(Sticker sticker) {
        boolean text = sticker instanceof TextSticker;
        List<ToolItem> result = new ArrayList<>();
        for (ToolItem icon : icons) {
            if (text && ("FLIP".equals(icon.name) || "ZOOM".equals(icon.name))) {
                continue;
            }
            if (!text && ("EDIT".equals(icon.name) || "ROTATE".equals(icon.name))) {
                continue;
            }
            result.add(icon);
        }
        return result;
    }

    public void removeCurrentSticker() {
        if (handlingSticker != null) {
            stickers.remove(handlingSticker);
            handlingSticker = null;
            invalidate();
        }
    }

    public void flipCurrentSticker() {
        Sticker sticker = handlingSticker;
        if (sticker != null) {
            sticker.flipped = !sticker.flipped;
            invalidate();
        }
    }

    public void centerCurrentStickerHorizontally() {
        Sticker sticker = handlingSticker;
        if (sticker != null) {
            PointF center = sticker.getMappedCenter();
            sticker.matrix.postTranslate(getWidth() / 2f - center.x, 0f);
            invalidate();
        }
    }

    /** Scales and turns the selected sticker around its centre as the icon is dragged away from where it was pressed. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        Sticker sticker = handlingSticker;
        if (sticker == null || oldDistance == 0f) {
            return;
        }
        float scale = distance(midPoint.x, midPoint.y, event.getX(), event.getY()) / oldDistance;
        float rotation = angle(midPoint.x, midPoint.y, event.getX(), event.getY()) - oldRotation;
        sticker.matrix.set(downMatrix);
        sticker.matrix.postScale(scale, scale, midPoint.x, midPoint.y);
        sticker.matrix.postRotate(rotation, midPoint.x, midPoint.y);
        invalidate();
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /** Puts each icon of the selected sticker on its corner. */
    private List<ToolItem> placeIcons(Sticker sticker) {
        List<ToolItem> shown = getIconsFor(sticker);
        float[] points = sticker.getMappedPoints();
        for (ToolItem icon : shown) {
            int corner = Math.max(0, Math.min(3, icon.corner));
            icon.x = points[corner * 2];
            icon.y = points[corner * 2 + 1];
        }
        return shown;
    }

    public ToolItem findIcon(float x, float y) {
        Sticker sticker = handlingSticker;
        if (sticker == null || !editable || !sticker.visible) {
            return null;
        }
        for (ToolItem icon : placeIcons(sticker)) {
            if (icon.contains(x, y)) {
                return icon;
            }
        }
        return null;
    }

    public Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (sticker.visible && sticker.contains(x, y)) {
                return sticker;
            }
        }
        return null;
    }

    /** Draws the visible stickers; with the frame, the selected one also gets its border and icons. */
    public void drawStickers(Canvas canvas, boolean withFrame) {
        for (Sticker sticker : stickers) {
            if (sticker.visible) {
                sticker.draw(canvas);
            }
        }
        Sticker sticker = handlingSticker;
        if (withFrame && sticker != null && sticker.visible && stickers.contains(sticker)) {
            float[] p = sticker.getMappedPoints();
            canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
            canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
            canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
            canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
            for (ToolItem icon : placeIcons(sticker)) {
                icon.draw(canvas);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawStickers(canvas, editable);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!interactive || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        return findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!interactive) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;
                ToolItem icon = findIcon(x, y);
                if (icon != null) {
                    mode = MODE_ICON;
                    currentIcon = icon;
                    Sticker sticker = handlingSticker;
                    downMatrix.set(sticker.matrix);
                    PointF center = sticker.getMappedCenter();
                    midPoint.set(center.x, center.y);
                    oldDistance = distance(center.x, center.y, x, y);
                    oldRotation = angle(center.x, center.y, x, y);
                    if (icon.action != null) {
                        icon.action.onTouchDown(this, event);
                    }
                    return true;
                }
                Sticker sticker = findSticker(x, y);
                if (sticker != null) {
                    mode = MODE_DRAG;
                    if (sticker != handlingSticker) {
                        setHandlingSticker(sticker);
                    }
                    downMatrix.set(sticker.matrix);
                    return true;
                }
                mode = MODE_NONE;
                if (handlingSticker != null) {
                    setHandlingSticker(null);
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                Sticker sticker = handlingSticker;
                if (mode == MODE_DRAG && sticker != null) {
                    sticker.matrix.set(downMatrix);
                    sticker.matrix.postTranslate(x - downX, y - downY);
                    invalidate();
                } else if (mode == MODE_ICON && currentIcon != null && currentIcon.action != null) {
                    currentIcon.action.onTouchMove(this, event);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (mode == MODE_ICON && currentIcon != null && currentIcon.action != null) {
                    currentIcon.action.onTouchUp(this, event);
                }
                mode = MODE_NONE;
                currentIcon = null;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (mode == MODE_ICON && currentIcon != null && currentIcon.action != null) {
                    currentIcon.action.onTouchCancel(this, event);
                }
                mode = MODE_NONE;
                currentIcon = null;
                return true;
            }
            default:
                return true;
        }
    }
}
