/*
 * Rate dialog. Its title bar is dropped, and its buttons are wired in onCreate. The rate button
 * records the choice, asks for the store page and then closes, whether or not an app opened it.
 * The later button is handled by a dispatch listener with code 1 and this dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.minebex.camera360.R;

import app.editor.callbacks.PhotoEditorDispatchClickListener;

/**
 * The "rate this app" dialog of the home menu: rate opens the app's store page, later closes it.
 */
public final class ConfirmDialog extends Dialog {
    /**
     * Set to 1 when rate is pressed and never reset in this class. Being static, it is shared by
     * every instance.
     */
    public static int dialogState;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate);
        findViewById(R.id.buttonRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogState = 1;
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getContext().getPackageName()));
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });
        findViewById(R.id.buttonLater).setOnClickListener(new PhotoEditorDispatchClickListener(1, this));
    }
}
