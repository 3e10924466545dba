/*
 * Full-screen ad callback for the photo editor. It goes on to save the image once the interstitial
 * is dismissed or fails to show, and drops the activity's ad reference as soon as the ad is shown.
 */
package app.editor.callbacks;

import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class PhotoEditorAdCallback extends FullScreenContentCallback {

  public final PhotoEditorActivity editorActivity;

  public PhotoEditorAdCallback(final PhotoEditorActivity editorActivity)
  {
    super();
    this.editorActivity = editorActivity;
  }

  @Override
  public final void onAdDismissedFullScreenContent()
  {
    editorActivity.saveImageWithPermission();
  }

  /**
   * Saving also runs when the ad cannot be shown, so a failed ad does not block the save.
   */
  @Override
  public final void onAdFailedToShowFullScreenContent(AdError adError)
  {
    editorActivity.saveImageWithPermission();
  }

  /**
   * Interstitial ads in the Google Mobile Ads SDK are single-use, so the reference is cleared once
   * the ad is shown.
   */
  @Override
  public final void onAdShowedFullScreenContent()
  {
    editorActivity.interstitialAd = null;
  }
}
