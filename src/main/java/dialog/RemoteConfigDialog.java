package dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.minebex.camera360.R;

/**
 * Shown when the remote config names a newer version than this one: update opens the app's store
 * page, later closes the dialog.
 */
public final class RemoteConfigDialog extends Dialog {
    private final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigDialog(Context context, FirebaseRemoteConfig remoteConfig) {
        super(context);
        this.remoteConfig = remoteConfig;
        // Window features must be requested before content is set, which onCreate does, so this
        // call stays in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        findViewById(R.id.buttonUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getContext().getPackageName()));
                // The market scheme needs an installed app that handles it; with none, the
                // exception is printed and the dialog still dismisses.
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });
        findViewById(R.id.buttonLater).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
