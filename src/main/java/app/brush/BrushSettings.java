package app.brush;

/** The settings a shape's brush is drawn with. */
public class BrushSettings {
    /** The stroke width in pixels. */
    public float strokeWidth;
}
