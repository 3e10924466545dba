/*
 * Builds two thumbnail rows from asset folder listings and keeps the chosen frame and card bitmaps
 * in two overlay ImageViews above the photo. The adapters hold this activity and call back into
 * it, for example selectFrame for the frame row. compose reads whatever the overlays show at save
 * time and draws it into a copy of the photo. The result goes back through BitmapHolder with
 * RESULT_OK. Back returns RESULT_CANCELED and does not touch BitmapHolder.
 */
package com.minebex.camera360.editor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.minebex.camera360.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.editor.adapter.FrameAdapter;
import app.editor.adapter.BorderAdapter;
import app.editor.callbacks.BaseActivity;
import app.editor.callbacks.BorderSplashInitListener;
import bitmaps.AssetBitmapLoader;
import common.BitmapHolder;

/**
 * Frame screen: lays a frame (assets frame/<name>.png) and/or a card border (assets
 * card/<name>.webp) over the photo; save composes them into one image and hands it back to the
 * editor.
 */
public class BorderActivity extends BaseActivity {
    /** The photo to frame; the editor puts it here before the start. */
    public static Bitmap sourceBitmap;

    public ImageView photoView;
    public ImageView frameImage;
    public ImageView borderImage;
    public FrameAdapter frameAdapter;
    public BorderAdapter borderAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_border);
        MobileAds.initialize(this, new BorderSplashInitListener(0));
        photoView = findViewById(R.id.imageViewBorderPhoto);
        frameImage = findViewById(R.id.imageViewFrame);
        borderImage = findViewById(R.id.imageViewBorder);
        photoView.setImageBitmap(sourceBitmap);

        frameAdapter = new FrameAdapter(this);
        frameAdapter.activity = this;
        // The names have no extension; selectFrame adds .png back when loading.
        frameAdapter.frameNames.addAll(assetNames("frame"));
        RecyclerView frameList = findViewById(R.id.recyclerViewFrame);
        frameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        frameList.setAdapter(frameAdapter);

        borderAdapter = new BorderAdapter(this);
        borderAdapter.activity = this;
        // "none" leads the list: it clears the card border.
        borderAdapter.items.add("none");
        // A card asset named none is skipped, so the none entry appears only once, first.
        for (String name : assetNames("card")) {
            if (!"none".equals(name)) {
                borderAdapter.items.add(name);
            }
        }
        RecyclerView borderList = findViewById(R.id.recyclerViewCard);
        borderList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        borderList.setAdapter(borderAdapter);

        findViewById(R.id.imageViewSaveBorder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.imageViewCloseBorder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** The asset names under folder, extension dropped, sorted. */
    private List<String> assetNames(String folder) {
        List<String> names = new ArrayList<>();
        try {
            // An IOException here is logged and leaves the returned list empty rather than
            // stopping the screen.
            String[] files = getAssets().list(folder);
            Arrays.sort(files);
            for (String file : files) {
                // Cuts at the last dot only, so a.b.png gives a.b; a name with no dot is kept
                // whole.
                names.add(file.substring(0, file.lastIndexOf('.') < 0 ? file.length() : file.lastIndexOf('.')));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return names;
    }

    public void selectFrame(int position) {
        // position indexes frameNames directly, so it has to fall within that list.
        frameImage.setImageBitmap(AssetBitmapLoader.loadBitmap(this, "frame/" + frameAdapter.frameNames.get(position) + ".png"));
    }

    /**
     * The photo with the card border and the frame drawn over it, each stretched to the photo's size.
     */
    public Bitmap compose() {
        // A mutable ARGB_8888 copy, so drawing never touches the shown photo; sourceBitmap has to
        // be set.
        Bitmap result = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Rect bounds = new Rect(0, 0, result.getWidth(), result.getHeight());
        // The border is drawn first and the frame second, so the frame lies on top. An overlay
        // with no bitmap drawable is skipped, so with neither chosen the result is just the copy.
        for (ImageView layer : new ImageView[]{borderImage, frameImage}) {
            Drawable drawable = layer.getDrawable();
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                // A null source rectangle takes the whole overlay and stretches it to the photo
                // without keeping its aspect. For example, a 1000x1000 frame on a 3000x2000 photo
                // is scaled 3 across and 2 down.
                canvas.drawBitmap(((BitmapDrawable) drawable).getBitmap(), null, bounds, null);
            }
        }
        return result;
    }

    public void save() {
        BitmapHolder.bitmap = compose();
        Intent intent = new Intent(this, PhotoEditorActivity.class);
        intent.putExtra("MESSAGE", "done");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
