/*
 * Plain mutable holder with public fields and only a default constructor, so nothing is validated;
 * every field stays zero, false or null until the editor fills it. Units differ between fields, as
 * marked, and readers must convert each one the way the editor's preview does.
 */
package editorcore;

import android.graphics.Shader;

import fonts.FontStyles;

/**
 * Everything the text editor sets for one text sticker. TextEditorFragment and its adapters write
 * it; TextSticker draws from it.
 */
public class TextStyle {
    public String text;
    public String fontName;
    // In sp, as TextView.setTextSize takes it.
    public int textSize;
    public int selectedIndex;
    public int textColor;
    public int textAlpha;
    public int backgroundColor;
    public int backgroundAlpha;
    // In dp.
    public int backgroundRadius;
    // paddingWidth in dp, paddingHeight in pixels, as the editor's preview applies them.
    public int paddingWidth;
    public int paddingHeight;
    // View text-alignment constant: 2 start, 3 end, 4 centre.
    public int textAlign;
    // The preview's measured size when the text was saved.
    public int textWidth;
    public int textHeight;
    public boolean showBackground;
    public Shader shader;
    public FontStyles.FontStyle shadow;

    public TextStyle() {
    }
}
