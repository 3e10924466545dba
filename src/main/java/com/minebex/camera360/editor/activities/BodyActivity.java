/*
 * Builds the body screen around the static sourceBitmap, which callers fill before starting it.
 * Tool taps go from BodyAdapter to BodyToolListener, which holds this activity. A finished tool
 * result replaces sourceBitmap and the shown image, while closeTool empties and hides the tool
 * container. save passes sourceBitmap on through BitmapHolder. It then either returns a result or
 * starts PhotoEditorActivity, depending on the openFrom extra.
 */
package com.minebex.camera360.editor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minebex.camera360.R;

import java.util.ArrayList;

import app.editor.adapter.BodyAdapter;
import app.editor.callbacks.BaseActivity;
import body.BodyTool;
import common.BitmapHolder;
import model.BodyItem;

/**
 * Body screen: a list of body tools (reshape, resize, warp, stretch, contour), each editing the
 * photo on the tool view. Save hands the photo back to the editor that opened the screen
 * ("openFrom" = "openFromTool"), or, when opened from home, opens the editor with it.
 */
public class BodyActivity extends BaseActivity {
    /** The photo being edited; the editor and the home screen put it here before the start. */
    public static Bitmap sourceBitmap;

    /**
     * True while a tool is open in toolView; save and Back check it so they close the tool first.
     */
    public boolean toolOpened;
    public FrameLayout toolView;
    public BodyTool currentTool;
    public ImageView imageView;
    public BodyAdapter bodyAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body);
        imageView = findViewById(R.id.imageViewBody);
        toolView = findViewById(R.id.toolViewBody);
        // A null sourceBitmap leaves the image empty.
        imageView.setImageBitmap(sourceBitmap);

        // The row shows the tools in the order they are added here.
        ArrayList<BodyItem> items = new ArrayList<>();
        items.add(new BodyItem(R.drawable.ic_reshape, R.string.body_reshape));
        items.add(new BodyItem(R.drawable.ic_resize, R.string.body_resize));
        items.add(new BodyItem(R.drawable.ic_warp, R.string.body_warp));
        items.add(new BodyItem(R.drawable.ic_stretch, R.string.body_stretch));
        items.add(new BodyItem(R.drawable.ic_contour, R.string.body_contour));
        bodyAdapter = new BodyAdapter(this, items);
        // Set after construction so that taps reach this activity.
        bodyAdapter.listener = new BodyToolListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerViewBody);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(bodyAdapter);

        findViewById(R.id.imageViewSaveBody).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.imageViewCloseBody).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void logEvent(String event) {
        Log.i("BodyActivity", event);
    }

    /**
     * A tool's finished drag: the edited photo becomes the screen's photo.
     */
    public void applyToolResult(Bitmap bitmap) {
        // Static, so the edited photo outlives this activity and is the one save hands over.
        sourceBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        logEvent("Tool - apply");
    }

    public void closeTool() {
        toolOpened = false;
        currentTool = null;
        // Only the tool's views go; results already applied stay in sourceBitmap.
        toolView.removeAllViews();
        toolView.setVisibility(View.GONE);
        logEvent("Tool - close");
    }

    public void save() {
        if (toolOpened) {
            closeTool();
        }
        // The bitmap travels in a static holder rather than in the intent; the intent carries only
        // MESSAGE=done.
        BitmapHolder.bitmap = sourceBitmap;
        Intent intent = new Intent(this, PhotoEditorActivity.class);
        intent.putExtra("MESSAGE", "done");
        // Any other openFrom value, or none, starts a new editor instead of returning a result.
        if ("openFromTool".equals(getIntent().getStringExtra("openFrom"))) {
            setResult(RESULT_OK, intent);
        } else {
            startActivity(intent);
        }
        // Runs in both branches, so the screen always closes after saving.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open tool (its finished drags stay), then leaves with no result.
        if (toolOpened) {
            closeTool();
            return;
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The tool list's listener: BodyAdapter opens the tapped tool in activity.
     */
    public static class BodyToolListener implements BodyAdapter.BodyListener {
        public final BodyActivity activity;

        public BodyToolListener(BodyActivity activity) {
            this.activity = activity;
        }
    }
}
