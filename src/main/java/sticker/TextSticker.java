package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import editorcore.TextStyle;
import font.FontUtils;
import util.DensityUtil;

/**
 * A text sticker. It lays its TextStyle out the way the text editor's preview shows it (font, size,
 * colour and opacity, shadow, shader, background, padding, alignment) and draws that.
 */
public class TextSticker extends Sticker {
    public final Context context;
    public final TextStyle textStyle;
    public final TextView textView;

    public TextSticker(Context context, TextStyle textStyle) {
        this.context = context;
        this.textStyle = textStyle;
        this.textView = new TextView(context);
        textView.setText(textStyle.text);
        textView.setTextSize(textStyle.textSize);
        textView.setTextColor(Color.argb(textStyle.textAlpha, Color.red(textStyle.textColor), Color.green(textStyle.textColor),
                Color.blue(textStyle.textColor)));
        textView.setTextAlignment(textStyle.textAlign);
        if (textStyle.fontName != null) {
            FontUtils.applyFont(context, textView, textStyle.fontName);
        }
        if (textStyle.shadow != null) {
            textView.setShadowLayer(textStyle.shadow.shadowRadius, textStyle.shadow.shadowDx, textStyle.shadow.shadowDy,
                    textStyle.shadow.shadowColor);
        }
        if (textStyle.shader != null) {
            textView.getPaint().setShader(textStyle.shader);
        }
        if (textStyle.showBackground) {
            int background = Color.argb(textStyle.backgroundAlpha, Color.red(textStyle.backgroundColor),
                    Color.green(textStyle.backgroundColor), Color.blue(textStyle.backgroundColor));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(DensityUtil.dipToPixels(context, textStyle.backgroundRadius));
            drawable.setColor(background);
            textView.setBackground(drawable);
        }
        int side = DensityUtil.dipToPixels(context, textStyle.paddingWidth);
        textView.setPadding(side, textStyle.paddingHeight, side, textStyle.paddingHeight);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(unspecified, unspecified);
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
    }

    @Override
    public int getWidth() {
        return Math.max(1, textView.getMeasuredWidth());
    }

    @Override
    public int getHeight() {
        return Math.max(1, textView.getMeasuredHeight());
    }

    @Override
    public void drawContent(Canvas canvas) {
        textView.draw(canvas);
    }
}
