/*
 * Stores each bitmap result in slot 0 of an array the caller keeps; the array needs at least one
 * element, and a later result overwrites an earlier one.
 */
package app.editor.callbacks;

import android.graphics.Bitmap;

import editing.BitmapResultCallback;

public final class BitmapArrayCallback implements BitmapResultCallback
{
  public final Bitmap[] bitmaps;

public BitmapArrayCallback(final Bitmap[] bitmaps)
{
  this.bitmaps = bitmaps;
}

@Override
public final void onBitmapResult(Bitmap bitmap)
{
  this.bitmaps[0] = bitmap;
}

}
