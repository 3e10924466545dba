package app.splash;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.l_2;

import app.color.IconTint;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.CollageActivity;
import com.minebex.camera360.editor.activities.SplashActivity;
import com.minebex.camera360.editor.draw.SplashView;

/**
 * kind picks the action. 1 dismisses a Dialog target, and any other value resets a SplashActivity
 * target. A mismatched target type fails its cast.
 */
public final class ActionClickListener implements View.OnClickListener {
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
            int i = CollageActivity.currentMode;
            target1.dismiss();
            return;
        default: 
            final SplashActivity target2 = (SplashActivity)target;
            // highlight the first tab, reset the others
            IconTint.apply(target2, R.color.iconColor, target2.thirdTabIcon);
            IconTint.apply(target2, R.color.mainColor, target2.firstTabIcon);
            IconTint.apply(target2, R.color.iconColor, target2.secondTabIcon);
            IconTint.apply(target2, R.color.iconColor, target2.fourthTabIcon);
            l_2.h(target2, R.color.iconColor, target2.thirdTabLabel);
            l_2.h(target2, R.color.mainColor, target2.firstTabLabel);
            l_2.h(target2, R.color.iconColor, target2.secondTabLabel);
            l_2.h(target2, R.color.iconColor, target2.fourthTabLabel);
            // The options panel is hidden before the shared static splash state goes back to its
            // starting values.
            target2.optionsLayout.setVisibility(View.GONE);
            // currentImage is rebuilt from originalImage, so earlier edits are dropped.
            SplashActivity.currentImage = SplashActivity.copyImage(SplashActivity.originalImage);
            SplashActivity.splashView.reset();
            SplashView splashView = SplashActivity.splashView;
            // Each value is assigned before its update call, so the update works with the new zoom
            // and mode.
            splashView.zoom = 1.0F;
            splashView.updateZoom();
            SplashView splashView1 = SplashActivity.splashView;
            splashView1.mode = 0;
            splashView1.updateMode();
            SplashActivity.splashView.refresh();
            // History is cleared together with the reset.
            SplashActivity.history.clear();
                
            return;
        }
    }
}
