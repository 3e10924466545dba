/*
 * Builds a horizontal row of template thumbnails and tracks which one is highlighted. setTemplates
 * redraws every thumbnail from scratch, tags each with its index for the shared click handler, and
 * then reapplies the stored selection. select only recolors backgrounds and calls no listener.
 */
package app.layouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.List;

import app.layout.CellLayout;
import app.layout.ShapeMaskResource;

/**
 * The template row of the collage screen: one thumbnail per template, drawn from its polygons and
 * masks. Each thumbnail carries its index as tag; a tap goes to the click listener given.
 */
public final class LayoutPanel extends LinearLayout {
    public final Listener listener;
    /**
     * Kept across setTemplates calls, so a rebuilt row highlights the same index.
     */
    public int selectedIndex;

    public LayoutPanel(Context context, Listener listener) {
        super(context);
        this.listener = listener;
        setOrientation(HORIZONTAL);
    }

    public void setTemplates(List<CellLayout> templates, int thumbSize, OnClickListener onPick) {
        // Old thumbnails are dropped, so each call replaces the row instead of appending to it.
        removeAllViews();
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(2f);
        line.setColor(Color.WHITE);
        for (int i = 0; i < templates.size(); i++) {
            CellLayout template = templates.get(i);
            Bitmap thumb = Bitmap.createBitmap(thumbSize, thumbSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(thumb);
            // Points are drawn as given, so polygons must already be in thumbnail pixels, from 0
            // to thumbSize.
            for (PointF[] polygon : template.polygons) {
                for (int p = 0; p < polygon.length; p++) {
                    PointF a = polygon[p];
                    // The modulo closes each outline: for a 4-point polygon, p = 3 draws back to
                    // point 0.
                    PointF b = polygon[(p + 1) % polygon.length];
                    canvas.drawLine(a.x, a.y, b.x, b.y, line);
                }
            }
            for (ShapeMaskResource mask : template.masks) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), mask.maskRes);
                // Every mask is stretched over the whole thumbnail, not fitted to its polygon.
                drawable.setBounds(0, 0, thumbSize, thumbSize);
                drawable.draw(canvas);
            }
            ImageView view = new ImageView(getContext());
            view.setImageBitmap(thumb);
            view.setPadding(6, 6, 6, 6);
            // The index as tag lets one onPick listener tell which template was tapped.
            view.setTag(i);
            view.setOnClickListener(onPick);
            // Adds 6 px of padding on each side to the image, so a 100 px thumb gets a 112 px
            // view.
            addView(view, new LayoutParams(thumbSize + 12, thumbSize + 12));
        }
        select(selectedIndex);
    }

    public void select(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            // An index outside the children, such as -1, leaves every thumbnail transparent.
            getChildAt(i).setBackgroundColor(i == index ? Color.parseColor("#FFF82B34") : Color.TRANSPARENT);
        }
    }

    /**
     * Hook for the screen that owns the panel.
     */
    public interface Listener {
    }
}
