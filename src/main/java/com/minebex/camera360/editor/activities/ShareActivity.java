/*
 * Decodes the file named by the intent's path extra into a preview and wires a back button and a
 * share button. Sharing turns the same path into a content URI through FileProvider, under the
 * authority formed from the package name plus .provider, and opens a chooser for an ACTION_SEND
 * intent. The path is the only state, and both the preview and the share action read it.
 */
package com.minebex.camera360.editor.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.minebex.camera360.R;

import java.io.File;

import app.editor.callbacks.BaseActivity;

/**
 * Shows the image the editor saved (extra "path") and offers to share it with other apps through
 * the app's FileProvider.
 */
public class ShareActivity extends BaseActivity {
    public String path;
    public ImageView previewView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        path = getIntent().getStringExtra("path");
        previewView = findViewById(R.id.image_view_share_preview);
        // The file is decoded at full size on the main thread; if it can't be decoded, decodeFile
        // returns null and the preview stays empty.
        previewView.setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.image_view_share_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.text_view_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage();
            }
        });
    }

    public void shareImage() {
        // The authority must match a provider declared in the manifest, and the file must lie
        // under a path that provider exposes, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content URI without needing storage
        // permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.editor_share_title)));
    }
}
