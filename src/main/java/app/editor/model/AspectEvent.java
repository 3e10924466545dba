/*
 * An immutable pair of ratio parts passed from the ratio list to its listener.
 */
package app.editor.model;

/**
 * An aspect ratio picked in the ratio list, as its two parts (16 and 9 for 16:9). The crop
 * screen reads 10:10 as its free-form entry.
 */
public final class AspectEvent {
    public final int ratioX;
    public final int ratioY;

    public AspectEvent(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }
}
