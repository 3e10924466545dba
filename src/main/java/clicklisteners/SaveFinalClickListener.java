/*
 * Dispatches on kind and, for the editor, either defers saving until an interstitial has been
 * shown or saves at once. Other kinds do nothing, and the stored activity is cast only when kind 1
 * is clicked.
 */
package clicklisteners;

import android.view.View;

import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import app.editor.callbacks.PhotoEditorAdCallback;

/**
 * Final save buttons. Kind 1: the editor's save shows the loaded interstitial first and saves
 * once it is over (PhotoEditorAdCallback); with no ad ready it saves at once and loads a new ad.
 */
public final class SaveFinalClickListener implements View.OnClickListener {
    private final int kind;
    private final Object activity;

    public SaveFinalClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                PhotoEditorActivity editor = (PhotoEditorActivity) activity;
                if (editor.interstitialAd != null) {
                    // The callback is set before show, so the end of the ad triggers the save
                    // through PhotoEditorAdCallback.
                    editor.interstitialAd.setFullScreenContentCallback(new PhotoEditorAdCallback(editor));
                    editor.interstitialAd.show(editor);
                } else {
                    editor.saveImageWithPermission();
                    // An ad is requested after the save, so a later save can show one.
                    editor.loadInterstitialAd();
                }
                break;
            }
            default:
                break;
        }
    }
}
