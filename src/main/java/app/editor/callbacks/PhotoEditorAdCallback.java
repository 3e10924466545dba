package app.editor.callbacks;

import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import ads.AdLifecycleCallbacks;

/**
 * Handles interstitial ad events in the photo editor.
 */
public final class PhotoEditorAdCallback extends AdLifecycleCallbacks {

  public final PhotoEditorActivity editorActivity;

  public PhotoEditorAdCallback(final PhotoEditorActivity editorActivity)
  {
    super();
    this.editorActivity = editorActivity;
  }

  /**
   * Saving goes ahead whether the ad is dismissed or fails to show.
   */
  @Override
  public final void onAdDismissed()
  {
    editorActivity.saveImageWithPermission();
  }

  @Override
  public final void onAdFailedToShow()
  {
    editorActivity.saveImageWithPermission();
  }

  @Override
  public final void onAdShown()
  {
    // An interstitial ad object is single-use, so it is cleared once shown.
    editorActivity.interstitialAd = null;
  }
}
