/*
 * Handles two kinds of click, chosen by kind. Kind 1 dismisses a Dialog. Any other kind resets the
 * editor screen: it sets the tab icon and label colours, hides the colour panel, rebuilds the
 * filtered image, resets the drawing view's zoom and mode, redraws, and discards recorded strokes.
 */
package app.splash;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.n_2;

import app.color.IconTint;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.SplashActivity;
import com.minebex.camera360.editor.draw.SplashView;

public final class ActionClickListener implements View.OnClickListener {
	/**
	 * Its runtime type must match kind, a Dialog for 1 and a SplashActivity otherwise, or onClick
	 * throws ClassCastException.
	 */
	public final KeyEvent.Callback target;
    public final int kind;
    public ActionClickListener(KeyEvent.Callback d, int kind) {
        this.kind = kind;
        target = d;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
        case 1:

            final Dialog target1 = (Dialog)target;
            target1.dismiss();
            return;
        default: 
            final SplashActivity target2 = (SplashActivity)target;
            // highlight the color tab, reset the others
            IconTint.apply(target2, R.color.iconColor, target2.manualIcon);
            IconTint.apply(target2, R.color.mainColor, target2.colorIcon);
            IconTint.apply(target2, R.color.iconColor, target2.grayIcon);
            IconTint.apply(target2, R.color.iconColor, target2.zoomIcon);
            n_2.e(target2, R.color.iconColor, target2.manualText);
            n_2.e(target2, R.color.mainColor, target2.colorText);
            n_2.e(target2, R.color.iconColor, target2.grayText);
            n_2.e(target2, R.color.iconColor, target2.zoomText);
            // Hides the colour panel.
            target2.colorLayout.setVisibility(View.GONE);
            // filteredBitmap is rebuilt from originalBitmap, so earlier edits are dropped.
            SplashActivity.filteredBitmap = SplashActivity.desaturate(SplashActivity.originalBitmap);
            SplashActivity.drawingView.initialize();
            SplashView splashView = SplashActivity.drawingView;
            // Scale goes back to 1.0 before fitToView, so fitting starts from an unzoomed view.
            splashView.scale = 1.0F;
            splashView.fitToView();
            SplashView splashView1 = SplashActivity.drawingView;
            // Mode is set to 0 before updateMode, which applies the new value.
            splashView1.mode = 0;
            splashView1.updateMode();
            SplashActivity.drawingView.redraw();
            // Strokes are cleared after the redraw, so none of them carry over to the rebuilt
            // image.
            SplashActivity.brushStrokes.clear();
                
            return;
        }
    }
}
