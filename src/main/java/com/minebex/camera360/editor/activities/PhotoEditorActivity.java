/*
 * Runs the photo editing screen. An image is loaded into a PhotoEditorView, and the user then
 * opens one tool at a time from a horizontal tool row; each tool shows a panel or a dialog and
 * hands control back to the row on save or back. Heavy work runs in inner AsyncTasks: CGE filter
 * thumbnails, blurs, GL readbacks, sticker flattening and saving. Each task calls setLoading(true)
 * in onPreExecute and applies its result on the UI thread. Two int fields carry the shared state:
 * currentTool decides what back and close do, and toolMode selects the brush sub-mode, the overlay
 * category or the external tool activity. External tool activities report back under request code
 * 900, and saved images are handed to ShareActivity.
 */
package com.minebex.camera360.editor.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import clicklisteners.ExitClickListener;
import clicklisteners.SaveFinalClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.minebex.camera360.R;
import com.minebex.camera360.editor.Editor.BrushEditorView;
import com.minebex.camera360.editor.Editor.Drawing;
import com.minebex.camera360.editor.Editor.PhotoEditorView;
import com.minebex.camera360.editor.adapters.RecyclerTabLayout;
import com.minebex.camera360.editor.adapters.TabPagerAdapter;
import com.minebex.camera360.editor.utils.ColorSlider;

import app.colorpicker.ColorPickerDialog;
import deleteicon.DeleteIconEvent;
import icons.AlignHorizontallyIconEvent;
import app.editor.adapter.AdjustAdapter;
import app.editor.adapter.FilterAdapter;
import app.editor.adapter.OverlayThumbnailAdapter;
import app.editor.adapter.StickerAdapter;
import app.editor.adapter.ToolMenuAdapter;
import app.editor.adapter.ToolsAdapter;
import editorcore.EditorHolder;
import editorcore.EditorListener;
import editorcore.FilterCallback;
import sticker.TextSticker;
import editorcore.StrokeListener;
import editorcore.TextStyle;
import app.cropper.CropFragment;
import editordialogs.FilterDialog;
import app.cropper.MosaicDialog;
import app.cropper.RatioDialog;
import editordialogs.SplashDialog;
import editordialogs.SquareDialog;
import app.cropper.TextEditorFragment;
import editorlisteners.LoadingListener;
import editorlisteners.PermissionListener;
import editorlisteners.SaveListener;
import app.editor.callbacks.BaseActivity;
import app.editor.callbacks.BitmapArrayCallback;
import app.editor.callbacks.BrushEraserSeekListener;
import app.editor.callbacks.BrushSizeSeekListener;
import app.editor.callbacks.CompareTouchListener;
import app.editor.callbacks.CurveFilterSeekBarListener;
import app.editor.callbacks.DialogCancelListener;
import app.editor.callbacks.DialogDiscardListener;
import app.editor.callbacks.FilterIntensityListener;
import app.editor.callbacks.FilterIntensitySeekBarListener;
import app.editor.callbacks.GenericBitmapHolderListener;
import app.editor.callbacks.KeyboardHeightListener;
import app.editor.callbacks.PhotoEditorEraserTabClickListener;
import app.editor.callbacks.PhotoEditorPaintTabClickListener;
import app.editor.callbacks.PhotoEditorDispatchClickListener;
import app.editor.callbacks.PhotoEditorInitListener;
import app.editor.callbacks.PhotoEditorSlideUpClickListener;
import app.editor.callbacks.PhotoEditorNeonTabClickListener;
import app.editor.callbacks.StickerIntensitySeekBarListener;
import app.editor.callbacks.StickerPagerAdapter;
import app.editor.callbacks.StickerSelectListener;
import enums.EnumUtils;
import filters.FilterConfigs;
import filters.FilterPresetCatalog;
import flipicon.FlipIconEvent;
import glcontext.GlContextHolder;
import glview.QueueEventRunnable;
import org.wysaid.view.ImageGLSurfaceView;
import util.ImageCacheUtil;
import imageutil.ImageUtils;
import keyboard.DisplayHeightRunnable;
import keyboard.KeyboardHeightPopup;
import keyboard.KeyboardLayoutListener;
import listener.FilterListener;
import logging.Logger;
import permissions.AppPermissions;
import postrunnables.PostRunnable;
import common.BitmapHolder;
import stickericons.ToolItem;
import storage.ImageSaver;
import uirunnables.UiRunnable;
import viewtypes.ViewTypeNames;
import zoomicon.ZoomIconEvent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.wysaid.nativePort.CGEImageHandler;
import org.wysaid.nativePort.CGENativeLibrary;

/**
 * The activity implements the callback interfaces of its dialogs, adapters and editor, so each
 * dialog's listener field is set to this activity and results come straight back here. The
 * StaticFieldLeak suppression covers the non-static AsyncTask inner classes below, each of which
 * holds a reference to the activity.
 */
@SuppressLint("StaticFieldLeak")
public class PhotoEditorActivity extends BaseActivity implements EditorListener, View.OnClickListener,
        SplashDialog.SplashCallback, MosaicDialog.EditorCallback, FilterDialog.FilterDialogCallback,
        StickerAdapter.OnStickerSelectedListener, CropFragment.CropCallback, RatioDialog.RatioCallback,
        SquareDialog.SquareCallback, ToolsAdapter.ToolListener, ToolMenuAdapter.ToolListener, SaveListener,
        LoadingListener, PermissionListener, FilterListener {

    public static final int INITIAL_INDEX;

    /**
     * Each tool's panel is one of these layouts. While a panel is open, photoWrapper's bottom is
     * constrained to that panel, and resetLayoutConstraints puts it back on toolsGuideline when
     * the panel closes.
     */
    public ConstraintLayout filterLayout, paintLayout, confirmPaintLayout, adjustLayout, overlayLayout, rootLayout,
            stickerLayout, saveControlLayout;
    public RecyclerView toolsRecycler, filterRecycler, overlayRecycler, adjustRecycler, toolsEffectRecycler;
    public SeekBar filterSeekBar, overlaySeekBar, brushSizeSeekBar, eraserSizeSeekBar, adjustSeekBar,
            stickerAlphaSeekBar;
    public RelativeLayout photoWrapper, textLayout, saveTextLayout, saveStickerLayout, loadingLayout;
    public LinearLayout stickerListWrapper, eraserLayout, sizeLayout, colorLayout;
    public ImageView compareFilterView, compareOverlayView, compareAdjustView, paintIcon, neonIcon,
            eraserIcon, addStickerButton;
    public Guideline toolsGuideline, paintGuideline;
    public Animation slideUpAnimation, slideDownAnimation;

    /**
     * This holds the ToolsAdapter id of the open tool, or 1 once a panel has closed. onBackPressed
     * maps it through EnumUtils.ordinal to decide between closing a panel and showing the exit
     * dialog. At 0, back does nothing beyond hiding the effects row.
     */
    public int currentTool = 1;
    /**
     * LoadFilterThumbnailsTask fills this list on a worker thread in FilterConfigs.FILTERS order,
     * so entry i previews filter i. Closing the filter panel clears it.
     */
    public final ArrayList<Bitmap> filterThumbnails = new ArrayList<>();
    /**
     * The overlay-tab lists each hold one category's previews. LoadToolThumbnailsTask fills them
     * according to toolMode, and they are passed by reference to OverlayThumbnailAdapter.
     */
    public final ArrayList<Bitmap> overlayThumbnails = new ArrayList<>();
    public final ArrayList<Bitmap> gradientThumbnails = new ArrayList<>();
    public final ArrayList<Bitmap> lightThumbnails = new ArrayList<>();
    public final ArrayList<Bitmap> dustThumbnails = new ArrayList<>();
    public final ArrayList<Bitmap> maskThumbnails = new ArrayList<>();

    /**
     * The main tool row. Taps arrive in onToolSelected(int).
     */
    public final ToolsAdapter toolsAdapter = new ToolsAdapter(this);
    /**
     * The secondary row, which is only made visible by the EFFECTS case of onToolSelected and
     * hidden again at the start of onBackPressed.
     */
    public final ToolMenuAdapter effectsAdapter = new ToolMenuAdapter(this);

    /**
     * Built over photoEditorView in onCreate. The code here uses its brushView for painting, its
     * container for live filter effects, and requestBitmap for flattening stickers.
     */
    public EditorHolder editorManager;
    public PhotoEditorView photoEditorView;
    public TextView addTextButton, sizeValueText, eraserValueText, paintLabel, neonLabel, eraserLabel;
    public TabLayout toolTabs;
    public TextEditorFragment textFragmentHolder;
    public AdjustAdapter adjustAdapter;

    /**
     * Measures the soft keyboard for KeyboardHeightListener. onResume re-attaches it to the
     * content view and onPause dismisses it.
     */
    public KeyboardHeightPopup keyboardPopup;

    /**
     * Registered with CGENativeLibrary in onCreate, so that when a filter config names an image,
     * the native side decodes it from the app's assets through loadImage.
     */
    public final CGENativeLibrary.LoadImageCallback loadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public final Bitmap loadImage(String path, Object name) {
            // The path is resolved against the assets folder, not the file system. The stream is
            // closed by try-with-resources whether or not decoding succeeds.
            try (InputStream in = getAssets().open(path)) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // When an asset cannot be opened, null is returned, and the native side receives
                // no image for that name.
                return null;
            }
        }

        @Override
        public final void loadImageOK(Bitmap bmp, Object name) {
            // Called once the native side has taken what it needs, so the Java bitmap's pixel
            // memory is freed right away instead of waiting for garbage collection.
            bmp.recycle();
        }
    };

    /**
     * One listener instance is shared by the three compare buttons (adjust, filter and overlay)
     * and is attached to each in onCreate.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final CompareTouchListener compareTouchListener = new CompareTouchListener(this);
    /**
     * This value carries three meanings depending on the flow. 1 or 2 is a brush sub-mode, and
     * applyBrushColor only acts on those values. 3 to 9 choose the activity that
     * OpenToolActivityTask starts. 10 to 15 choose the overlay category for
     * LoadToolThumbnailsTask. Selecting an overlay tab overwrites any brush value.
     */
    public int toolMode = 1;

    static {
        INITIAL_INDEX = 0;
    }

    /**
     * Forwards the picked slider color to applyBrushColor. The color therefore only reaches the
     * brush while toolMode is 1 or 2.
     */
    public final ColorSlider.ColorSliderListener colorSliderListener = new ColorSlider.ColorSliderListener() {
        @Override
        public final void onColorSelected(int color) {
            applyBrushColor(color);
        }
    };

    /**
     * Saves and then shares only when the request reports true; on false nothing happens.
     */
    @Override
    public final void onSaveRequested(boolean result) {
        if (result) {
            new SaveAndShareTask().execute();
        }
    }

    /**
     * Starts the save directly when storage writing is allowed. Otherwise it asks for permission
     * and returns without saving, so the save only runs on a later call once the permission is
     * granted.
     */
    public final void saveImageWithPermission() {
        boolean granted;
        // From Android Q onward, the WRITE_EXTERNAL_STORAGE runtime check is skipped and the save
        // is treated as allowed. A result of 0 from checkSelfPermission is
        // PackageManager.PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            granted = ContextCompat.checkSelfPermission(getApplicationContext(),
                    "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
            if (!granted) {
                // The permission request uses request code 3. onRequestPermissionsResult in this
                // class only forwards to super.
                ActivityCompat.requestPermissions(this, AppPermissions.STORAGE,
                        3);
            }
        } else {
            granted = true;
        }
        if (granted) {
            new SaveAndShareTask().execute();
        }
    }

    /**
     * Switches the paint panel to the plain brush: toolMode 1, draw mode 1, the color and size
     * rows shown, the eraser row hidden, and only the paint tab tinted with mainColor.
     * setProgress(20) notifies BrushSizeSeekListener only if the bar was not already at 20.
     */
    public final void showPaintTool() {
        this.toolMode = 1;
        colorLayout.setVisibility(View.VISIBLE);
        sizeLayout.setVisibility(View.VISIBLE);
        eraserLayout.setVisibility(View.GONE);
        eraserIcon.setColorFilter(
                ContextCompat.getColor(this, R.color.black));
        neonIcon.setColorFilter(
                ContextCompat.getColor(this, R.color.black));
        paintIcon.setColorFilter(
                ContextCompat.getColor(this, R.color.mainColor));
        neonLabel.setTextColor(
                ContextCompat.getColor(this, R.color.black));
        paintLabel.setTextColor(
                ContextCompat.getColor(this, R.color.mainColor));
        eraserLabel.setTextColor(
                ContextCompat.getColor(this, R.color.black));
        editorManager.brushView.setDrawMode(1);
        editorManager.setBrushActive(true);
        brushSizeSeekBar.setProgress(20);
    }

    /**
     * Remains null until the ad loads, and is set back to null if loading fails, so any code
     * showing the ad has to check for null.
     */
    public InterstitialAd interstitialAd;
    public AdView adView;
    public AdRequest adRequest;

    /**
     * Requests an interstitial for the ad unit id stored in the interstitial string resource. The
     * result only arrives later, through the callback.
     */
    public final void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        adRequest = new AdRequest(builder);
        InterstitialAd.load(this, getResources().getString(R.string.interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }

                    @Override
                    public final void onAdLoaded(InterstitialAd interstitialAd) {
                        PhotoEditorActivity.this.interstitialAd = interstitialAd;
                    }
                });
    }

    public final void setLoading(boolean loading) {
        if (loading) {
            // FLAG_NOT_TOUCHABLE blocks touches while the loading layout shows.
            // Every setLoading(true) needs a matching false, or the screen stays untouchable.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.VISIBLE);
            return;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Converts an adjustment's stored 0..1 progress into seek bar units. With a max of 100, a
     * progress of 0.5 gives 50. Because the bar's listener reacts to the change, this also
     * re-applies that adjustment's value.
     */
    public final void updateAdjustProgress(AdjustAdapter.AdjustItem adjustItem) {
        StringBuilder sb = new StringBuilder();
        sb.append("onAdjustSelected ");
        sb.append(adjustItem.progress);
        sb.append(" ");
        sb.append(adjustSeekBar.getMax());
        Log.d("XXXXXXXX", sb.toString());
        adjustSeekBar.setProgress((int) (adjustItem.progress * adjustSeekBar.getMax()));
    }

    /**
     * Opens the text editor prefilled with "Test" in white. A save adds one TextSticker to the
     * photo. A cancel calls onBackPressed only when the photo has no stickers; with currentTool
     * still TEXT, that closes the text panel.
     */
    public final void showTextFragment() {
        int textColor = ContextCompat.getColor(this, R.color.white);
        Bundle bundle = new Bundle();
        bundle.putString("extra_input_text", "Test");
        bundle.putInt("extra_color_code", textColor);
        TextEditorFragment instance = new TextEditorFragment();
        instance.setArguments(bundle);
        instance.show(getSupportFragmentManager(), "TextFragment");
        textFragmentHolder = instance;
        instance.editListener = new TextEditorFragment.TextEditListener() {
            @Override
            public final void onCancel() {
                if (photoEditorView.getStickers().isEmpty()) {
                    onBackPressed();
                }
            }

            @Override
            public final void onSave(TextStyle textInfo) {
                photoEditorView.addSticker(new TextSticker(getApplicationContext(), textInfo));
            }
        };
    }

    /**
     * ConstraintSet side codes are 1 LEFT, 2 RIGHT, 3 TOP and 4 BOTTOM. The photo spans the root
     * horizontally and its bottom meets the top of toolsGuideline, which is the resting layout
     * whenever the tool row is showing. anchorPhotoAbove is the panel-side counterpart.
     */
    public final void resetLayoutConstraints() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        constraintSet.connect(photoWrapper.getId(), 1, rootLayout.getId(), 1);
        constraintSet.connect(photoWrapper.getId(), 4, toolsGuideline.getId(), 3);
        constraintSet.connect(photoWrapper.getId(), 2, rootLayout.getId(), 2);
        constraintSet.applyTo(rootLayout);
    }

    /**
     * Shows a bottom-anchored, non-cancelable dialog. Only its Cancel or Discard buttons close it,
     * so back and outside taps are ignored. Discard goes through DialogDiscardListener with this
     * activity.
     */
    public final void showExitDialog() {
        Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -1 is MATCH_PARENT and -2 WRAP_CONTENT: the dialog spans the width. Bottom gravity
        // anchors the exit dialog to the foot of the screen.
        window.setLayout(-1, -2);
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        dialog.setContentView(R.layout.dialog_exit);
        TextView textView = dialog.findViewById(R.id.textViewCancel);
        TextView textView2 = dialog.findViewById(R.id.textViewDiscard);
        textView.setOnClickListener(new DialogCancelListener(dialog));
        textView2.setOnClickListener(new DialogDiscardListener(this, dialog, 1));
        dialog.show();
    }

    /**
     * Brings the final save bar back. Every path that closes a panel calls this, because opening a
     * panel hides the bar.
     */
    public final void showSaveControl() {
        saveControlLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a tool of the main row (ToolsAdapter ids). Panel tools hide the row and the save
     * control and show their panel; the effects tool shows the effects row; the dialog tools
     * (crop, ratio, square, splash, mosaic) open their dialog, which sets currentTool back to 1
     * when it saves.
     */
    @Override
    public final void onToolSelected(int toolId) {
        // No sticker stays selected when a tool opens.
        photoEditorView.setHandlingSticker(null);
        switch (toolId) {
            // Paint anchors the photo above paintGuideline rather than above the panel, and it
            // shows the confirm row and the eraser tab, which onBackPressed hides again.
            case ToolsAdapter.PAINT:
                currentTool = toolId;
                showPaintTool();
                slideDown(toolsRecycler);
                slideUp(paintLayout);
                confirmPaintLayout.setVisibility(View.VISIBLE);
                eraserIcon.setVisibility(View.VISIBLE);
                saveControlLayout.setVisibility(View.GONE);
                anchorPhotoAbove(paintGuideline);
                refreshEditorView();
                break;
            case ToolsAdapter.TEXT:
                currentTool = toolId;
                // Interactive mode lets stickers on the photo be touched, moved and edited while
                // the text panel is open.
                photoEditorView.setInteractive(true);
                slideDown(toolsRecycler);
                slideUp(textLayout);
                saveTextLayout.setVisibility(View.VISIBLE);
                saveControlLayout.setVisibility(View.GONE);
                showTextFragment();
                break;
            case ToolsAdapter.FILTER:
                currentTool = toolId;
                saveControlLayout.setVisibility(View.GONE);
                // The filter panel is not shown here. LoadFilterThumbnailsTask opens it in
                // onPostExecute, once the previews exist, and keeps the loading screen up until
                // then.
                new LoadFilterThumbnailsTask().execute();
                break;
            case ToolsAdapter.STICKER:
                currentTool = toolId;
                photoEditorView.setInteractive(true);
                slideDown(toolsRecycler);
                slideUp(stickerLayout);
                // Saving stickers leaves the list hidden, so it is shown again here.
                stickerListWrapper.setVisibility(View.VISIBLE);
                saveStickerLayout.setVisibility(View.VISIBLE);
                stickerAlphaSeekBar.setVisibility(View.VISIBLE);
                saveControlLayout.setVisibility(View.GONE);
                anchorPhotoAbove(stickerLayout);
                refreshEditorView();
                break;
            case ToolsAdapter.ADJUST:
                currentTool = toolId;
                // The six adjustments are one filter chain; the slider changes one entry of it.
                editorManager.container.setFilterEffect(adjustAdapter.defaultParams);
                slideDown(toolsRecycler);
                slideUp(adjustLayout);
                compareAdjustView.setVisibility(View.VISIBLE);
                saveControlLayout.setVisibility(View.GONE);
                anchorPhotoAbove(adjustLayout);
                // The chain starts neutral, so every item's bar starts at its default (0.5).
                for (AdjustAdapter.AdjustItem item : adjustAdapter.items) {
                    item.progress = 0.5f;
                }
                // Shows the bar at the value of the currently selected adjustment, which is 0.5
                // after the reset loop above.
                updateAdjustProgress(adjustAdapter.items.get(adjustAdapter.selectedIndex));
                refreshEditorView();
                break;
            case ToolsAdapter.EFFECTS:
                // currentTool is left unchanged here, so back still behaves as it did for the
                // previous tool. Back also hides this row first.
                toolsEffectRecycler.setVisibility(View.VISIBLE);
                break;
            case ToolsAdapter.CROP: {
                currentTool = toolId;
                CropFragment cropFragment = new CropFragment();
                // The crop dialog works on the current bitmap and reports back through
                // CropFragment.CropCallback on this activity.
                cropFragment.sourceBitmap = photoEditorView.getCurrentBitmap();
                cropFragment.callback = this;
                cropFragment.show(getSupportFragmentManager(), "CropFragment");
                break;
            }
            case ToolsAdapter.RATIO:
                currentTool = toolId;
                // Ratio, square, splash and mosaic each render their input bitmaps in an AsyncTask
                // first, then open their dialog from onPostExecute.
                new RatioTask().execute();
                break;
            case ToolsAdapter.SQUARE:
                currentTool = toolId;
                new SquareTask().execute();
                break;
            case ToolsAdapter.SPLASH:
                currentTool = toolId;
                new SplashTask().execute();
                break;
            case ToolsAdapter.MOSAIC:
                currentTool = toolId;
                new MosaicTask().execute();
                break;
            default:
                break;
        }
    }

    /**
     * Ties the photo's bottom to the top of the given view (a panel or guideline), as the filter
     * and overlay panels do.
     */
    public final void anchorPhotoAbove(View view) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        constraintSet.connect(photoWrapper.getId(), 1, rootLayout.getId(), 1);
        constraintSet.connect(photoWrapper.getId(), 4, view.getId(), 3);
        constraintSet.connect(photoWrapper.getId(), 2, rootLayout.getId(), 2);
        constraintSet.applyTo(rootLayout);
    }

    /**
     * Posts PostRunnable with code 3 to the editor view, to run 300 ms later on the UI thread,
     * after the visibility and constraint changes made just before the call.
     */
    public final void refreshEditorView() {
        photoEditorView.postDelayed(new PostRunnable(3, this), 300L);
    }

    /**
     * Both brush modes (1 paint, 2 neon) set the same brushView color. For any other toolMode,
     * such as an overlay tab value, the color is ignored. The null check covers the time before
     * EditorHolder creates a brush view.
     */
    public final void applyBrushColor(int selectedColor) {
        if (this.toolMode == 1) {
            BrushEditorView brushView = editorManager.brushView;
            if (brushView != null) {
                brushView.setBrushColor(selectedColor);
            }
        } else if (this.toolMode == 2) {
            BrushEditorView brushView = editorManager.brushView;
            if (brushView != null) {
                brushView.setBrushColor(selectedColor);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result is decoded, capped, rotated and shown. A failure shows a shared
        // toast. Any result other than RESULT_OK finishes the editor.
        if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                try (InputStream newInputStream = getContentResolver().openInputStream(data.getData());
                     InputStream exifStream = getContentResolver().openInputStream(data.getData())) {
                    Bitmap decodeStream = BitmapFactory.decodeStream(newInputStream);
                    // The longer side is capped at 1280 while keeping the aspect ratio. For
                    // 4000x3000, s = max(3.125, 2.34375) = 3.125, giving 1280x960. For 800x600, s
                    // = 0.625, so the bitmap is left unscaled.
                    float maxSize = 1280f;
                    float f1 = (float) (decodeStream.getWidth());
                    float f2 = (float) (decodeStream.getHeight());
                    float s = Math.max(f1 / maxSize, f2 / maxSize);
                    if (s > 1.0f)
                        decodeStream = Bitmap.createScaledBitmap(decodeStream, (int) (f1 / s), (int) (f2 / s), false);
                    // The decoded stream is consumed, so the orientation is read from a fresh one
                    bitmap = ImageUtils.rotateBitmap(
                            new ExifInterface(exifStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL), decodeStream);
                    // rotateBitmap can return its input when no rotation is needed. The source is
                    // only recycled when a new bitmap came back, so the displayed bitmap is never
                    // freed.
                    if (bitmap != decodeStream)
                        decodeStream.recycle();
                    photoEditorView.setImageSource(bitmap);
                    refreshEditorView();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reuse one toast per activity
                    Reference contextRef = ImageUtils.toastContextRef;
                    if (contextRef == null || contextRef.get() != this) {
                        ImageUtils.toastContextRef = new WeakReference(this);
                        ImageUtils.toast = Toast.makeText((Context) ImageUtils.toastContextRef.get(), "",
                                Toast.LENGTH_LONG);
                        ImageUtils.toast.setDuration(Toast.LENGTH_LONG);
                    }
                    if (ImageUtils.toastContextRef.get() != null) {
                        Toast toast = ImageUtils.toast;
                        if (toast != null) {
                            toast.setText("Error: Can not open image");
                            ImageUtils.toast.show();
                        }
                    }
                }
            } else finish();
        } else if (requestCode == 900) {
            // The external tool stores its output in BitmapHolder.bitmap and signals with MESSAGE
            // "done". The bitmap is then size-capped and shown through ResizeBitmapTask.
            if (data != null && data.getStringExtra("MESSAGE").equals("done"))
                if (BitmapHolder.bitmap != null) {
                    new ResizeBitmapTask().execute(BitmapHolder.bitmap);
                }
        }
    }

    /**
     * Closes whichever panel is open and restores the tool row. Any exception thrown along the way
     * is printed and swallowed, so back never crashes the screen.
     */
    @Override
    public final void onBackPressed() {
        // The effects row has no tool id of its own, so it is hidden on every back press before
        // currentTool is examined.
        toolsEffectRecycler.setVisibility(View.GONE);
        int i = currentTool;
        if (i != 0) {
            try {
                // The ordinals listed in this first group have no panel to close and lead to the
                // exit dialog. The ordinals that follow each undo one panel and set currentTool to
                // 1.
                switch (EnumUtils.ordinal(i)) {
                    case 0:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 9:
                    case 10:
                    case 11:
                    case 16:
                    case 17:
                    case 18:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        showExitDialog();
                        return;
                    // Closing paint turns the brush off and calls editorManager.reset, so strokes
                    // that were not saved through imageViewSavePaint are dropped.
                    case 1:
                        slideDown(paintLayout);
                        slideUp(toolsRecycler);
                        saveControlLayout.setVisibility(View.VISIBLE);
                        eraserIcon.setVisibility(View.GONE);
                        confirmPaintLayout.setVisibility(View.GONE);
                        editorManager.setBrushActive(false);
                        resetLayoutConstraints();
                        editorManager.reset();
                        showSaveControl();
                        currentTool = 1;
                        refreshEditorView();
                        return;
                    // Backing out of text removes every sticker on the photo, discarding any text
                    // that was not saved first.
                    case 7:
                        if (!photoEditorView.getStickers().isEmpty()) {
                            photoEditorView.getStickers().clear();
                            photoEditorView.setHandlingSticker(null);
                        }
                        slideDown(saveTextLayout);
                        textLayout.setVisibility(View.GONE);
                        photoEditorView.setHandlingSticker(null);
                        slideUp(toolsRecycler);
                        photoEditorView.setInteractive(true);
                        showSaveControl();
                        resetLayoutConstraints();
                        currentTool = 1;
                        refreshEditorView();
                        return;
                    // The live filter is cleared and the preview list emptied.
                    // notifyDataSetChanged keeps the adapter from binding positions that no longer
                    // exist.
                    case 8:
                        slideDown(filterLayout);
                        slideUp(toolsRecycler);
                        showSaveControl();
                        editorManager.container.setFilterEffect("");
                        compareFilterView.setVisibility(View.GONE);
                        filterThumbnails.clear();
                        if (filterRecycler.getAdapter() != null) {
                            filterRecycler.getAdapter().notifyDataSetChanged();
                        }
                        resetLayoutConstraints();
                        currentTool = 1;
                        refreshEditorView();
                        return;
                    // There are three outcomes. With no stickers, the panel closes. With stickers
                    // and the add button showing, the stickers are discarded and the panel closes.
                    // Otherwise the add button is shown. All three then restore the save bar and
                    // the layout and set currentTool to 1.
                    case 12:
                        if (photoEditorView.getStickers().size() <= 0) {
                            stickerListWrapper.setVisibility(View.VISIBLE);
                            slideUp(toolsRecycler);
                            slideDown(stickerLayout);
                            addStickerButton.setVisibility(View.GONE);
                            photoEditorView.setHandlingSticker(null);
                            photoEditorView.setInteractive(true);
                            currentTool = 1;
                        } else if (addStickerButton.getVisibility() == View.VISIBLE) {
                            photoEditorView.getStickers().clear();
                            addStickerButton.setVisibility(View.GONE);
                            slideUp(toolsRecycler);
                            slideDown(stickerLayout);
                            photoEditorView.setHandlingSticker(null);
                            stickerListWrapper.setVisibility(View.VISIBLE);
                            currentTool = 1;
                        } else {
                            stickerListWrapper.setVisibility(View.GONE);
                            addStickerButton.setVisibility(View.VISIBLE);
                        }
                        stickerListWrapper.setVisibility(View.VISIBLE);
                        currentTool = 1;
                        showSaveControl();
                        saveStickerLayout.setVisibility(View.GONE);
                        resetLayoutConstraints();
                        refreshEditorView();
                        return;
                    // The temporary adjust chain set on entry is removed, so the photo shows
                    // without the unsaved adjustments.
                    case 13:
                        editorManager.container.setFilterEffect("");
                        compareAdjustView.setVisibility(View.GONE);
                        slideDown(adjustLayout);
                        slideUp(toolsRecycler);
                        showSaveControl();
                        resetLayoutConstraints();
                        currentTool = 1;
                        refreshEditorView();
                        return;
                    // Same teardown as the filter case, but for the overlay panel. Here the
                    // adapter is used without a null check, so an overlay adapter must already
                    // have been set.
                    case 14:
                        editorManager.container.setFilterEffect("");
                        compareOverlayView.setVisibility(View.GONE);
                        overlayThumbnails.clear();
                        slideUp(toolsRecycler);
                        slideDown(overlayLayout);
                        showSaveControl();
                        resetLayoutConstraints();
                        overlayRecycler.getAdapter().notifyDataSetChanged();
                        currentTool = 1;
                        refreshEditorView();
                        return;
                    default:
                        // Any other ordinal falls back to the default back behaviour of the super
                        // class.
                        super.onBackPressed();
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A close button acts exactly like back for the open tool, so the teardown per tool lives
        // in one place, onBackPressed.
        if (id == R.id.closeSticker || id == R.id.imageViewClosePaint || id == R.id.image_view_close_adjust
                || id == R.id.image_view_close_filter || id == R.id.image_view_close_overlay
                || id == R.id.image_view_close_text) {
            showSaveControl();
            onBackPressed();
            return;
        }
        if (id == R.id.imageViewUndo) {
            PhotoEditorView photoEditorView = this.photoEditorView;
            StringBuilder sb = new StringBuilder();
            sb.append("undo: ");
            sb.append(photoEditorView.historyIndex);
            Log.d("TAG", sb.toString());
            // history holds the image states, and historyIndex points at the one shown. For a
            // history of size 3 at index 2, undo shows history[1]. At index 0 there is nothing
            // earlier, so nothing happens.
            if (photoEditorView.historyIndex > 0) {
                ArrayList arrayList = photoEditorView.history;
                int i = photoEditorView.historyIndex - 1;
                photoEditorView.historyIndex = i;
                photoEditorView.setImageSourceUndoRedo((Bitmap) arrayList.get(i));
            }
        } else if (id == R.id.imageViewRedo) {
            PhotoEditorView photoEditorView2 = this.photoEditorView;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("redo: ");
            sb2.append(photoEditorView2.historyIndex);
            Log.d("TAG", sb2.toString());
            // Redo only moves forward while an entry exists past the index. For size 3 at index 1,
            // it shows history[2].
            if (photoEditorView2.historyIndex + 1 < photoEditorView2.history.size()) {
                photoEditorView2.setImageSourceUndoRedo((Bitmap) photoEditorView2.history
                        .get(++photoEditorView2.historyIndex));
            }
        } else if (id == R.id.imageViewPaintUndo) {
            // One undo step pops a whole group of strokes, moves it to the redo stack and removes
            // its strokes from the drawing. It then tells EditorHolder to drop its most recently
            // added view.
            BrushEditorView brushView = editorManager.brushView;
            if (brushView != null) {
                if (!brushView.undoStack.empty()) {
                    List pop = brushView.undoStack.pop();
                    brushView.redoStack.push(pop);
                    brushView.strokes.removeAll(pop);
                    brushView.invalidate();
                }
                StrokeListener listener = brushView.listener;
                if (listener != null) {
                    EditorHolder editorHolder = (EditorHolder) listener;
                    ArrayList arrayList2 = editorHolder.addedViews;
                    if (arrayList2.size() > 0) {
                        // Only views that are not the brush view are detached from the container.
                        // The brush view itself stays attached, since it also holds the remaining
                        // strokes. In both cases the view is recorded in removedViews.
                        View view2 = (View) arrayList2.remove(arrayList2.size() - 1);
                        if (!(view2 instanceof BrushEditorView)) {
                            editorHolder.container.removeView(view2);
                        }
                        editorHolder.removedViews.add(view2);
                    }
                    if (editorHolder.listener != null) {
                        Log.d("PhotoEditorActivity",
                                "onRemoveViewListener() called with: numberOfAddedViews = [" + arrayList2.size() + "]");
                        int size = arrayList2.size();
                        Log.d("PhotoEditorActivity",
                                "onRemoveViewListener() called with: viewType = [" + ViewTypeNames.nameOf(1)
                                        + "], numberOfAddedViews = [" + size + "]");
                    }
                }
                brushView.undoStack.empty();
            }
        } else {
            if (id == R.id.imageViewPaintRedo) {
                BrushEditorView brushView2 = editorManager.brushView;
                if (brushView2 != null) {
                    if (!brushView2.redoStack.empty()) {
                        // Redo pushes the popped stroke group back onto the drawing and onto the
                        // undo stack, then re-registers the brush view through onViewAdd.
                        List<Drawing.Stroke> pop2 = brushView2.redoStack.pop();
                        for (Drawing.Stroke item : pop2) {
                            brushView2.strokes.push(item);
                        }
                        brushView2.undoStack.push(pop2);
                        brushView2.invalidate();
                    }
                    StrokeListener listener2 = brushView2.listener;
                    if (listener2 != null) {
                        ((EditorHolder) listener2).onViewAdd(brushView2);
                    }
                    brushView2.redoStack.empty();
                }
            } else if (id == R.id.imageViewSavePaint) {
                // Loading is switched on here and not cleared in this branch, and the paint panel
                // itself is not slid away here.
                setLoading(true);
                confirmPaintLayout.setVisibility(View.GONE);
                runOnUiThread(new UiRunnable(2, this));
                showSaveControl();
                currentTool = 1;
            } else if (id == R.id.image_view_save_adjust) {
                // ApplyFilterTask bakes what the GL view currently shows into the image source, so
                // the adjustment stays after the live effect is cleared.
                new ApplyFilterTask().execute();
                compareAdjustView.setVisibility(View.GONE);
                slideDown(adjustLayout);
                slideUp(toolsRecycler);
                showSaveControl();
                resetLayoutConstraints();
                refreshEditorView();
                currentTool = 1;
            } else if (id == R.id.image_view_save_filter) {
                // This takes the same path as the adjust save. The chosen filter is read back from
                // the GL surface and becomes the new base image.
                new ApplyFilterTask().execute();
                compareFilterView.setVisibility(View.GONE);
                slideDown(filterLayout);
                slideUp(toolsRecycler);
                showSaveControl();
                resetLayoutConstraints();
                refreshEditorView();
                currentTool = 1;
            } else if (id == R.id.image_view_save_overlay) {
                // Overlay saves also read back the GL surface, which makes the blended overlay
                // permanent.
                new ApplyFilterTask().execute();
                slideDown(overlayLayout);
                slideUp(toolsRecycler);
                compareOverlayView.setVisibility(View.GONE);
                showSaveControl();
                resetLayoutConstraints();
                refreshEditorView();
                currentTool = 1;
            } else if (id == R.id.image_view_save_text) {
                // Deselecting first keeps selection handles out of the flattened image.
                // SaveStickersTask only runs when at least one sticker exists.
                photoEditorView.setHandlingSticker(null);
                photoEditorView.setInteractive(true);
                saveTextLayout.setVisibility(View.GONE);
                if (!photoEditorView.getStickers().isEmpty()) {
                    new SaveStickersTask().execute();
                }
                resetLayoutConstraints();
                slideDown(textLayout);
                slideUp(toolsRecycler);
                showSaveControl();
                refreshEditorView();
                currentTool = 1;
            } else if (id == R.id.saveSticker) {
                // This mirrors the text save. Stickers are flattened into the image only when
                // there are any, then every sticker panel slides away.
                photoEditorView.setHandlingSticker(null);
                photoEditorView.setInteractive(true);
                saveStickerLayout.setVisibility(View.GONE);
                addStickerButton.setVisibility(View.GONE);
                if (!photoEditorView.getStickers().isEmpty()) {
                    new SaveStickersTask().execute();
                }
                refreshEditorView();
                resetLayoutConstraints();
                slideDown(stickerListWrapper);
                slideDown(stickerLayout);
                slideDown(saveStickerLayout);
                slideUp(toolsRecycler);
                showSaveControl();
                currentTool = 1;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_editor);
        MobileAds.initialize(this, new PhotoEditorInitListener());
        loadInterstitialAd();
        adView = findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequest = new AdRequest(adRequestBuilder);
        adView.loadAd(adRequest);
        loadingLayout = findViewById(R.id.relative_layout_loading);
        colorLayout = findViewById(R.id.linLayoutColor);
        // The loading layout and the invisible editor view remain until an image is loaded.
        loadingLayout.setVisibility(View.VISIBLE);
        stickerListWrapper = findViewById(R.id.linear_layout_wrapper_sticker_list);
        photoEditorView = findViewById(R.id.photo_editor_view);
        photoEditorView.setVisibility(View.INVISIBLE);
        toolsRecycler = findViewById(R.id.recycler_view_tools);
        toolsEffectRecycler = findViewById(R.id.recycler_view_tools_effect);
        eraserLayout = findViewById(R.id.linearLayoutEraser);
        sizeLayout = findViewById(R.id.linearLayoutSize);
        paintGuideline = findViewById(R.id.guidelinePaint);
        sizeValueText = findViewById(R.id.textViewSizeValue);
        eraserValueText = findViewById(R.id.textViewEraserValue);
        toolsGuideline = findViewById(R.id.guideline);
        filterRecycler = findViewById(R.id.recycler_view_filter);
        overlayRecycler = findViewById(R.id.recycler_view_overlay);
        adjustRecycler = findViewById(R.id.recycler_view_adjust);
        rootLayout = findViewById(R.id.constraint_layout_root_view);
        filterLayout = findViewById(R.id.constraint_layout_filter);
        confirmPaintLayout = findViewById(R.id.constraint_layout_confirmP);
        overlayLayout = findViewById(R.id.constraint_layout_overlay);
        adjustLayout = findViewById(R.id.constraint_layout_adjust);
        stickerLayout = findViewById(R.id.constraint_layout_sticker);
        saveStickerLayout = findViewById(R.id.relativeLayoutSaveSticker);
        saveTextLayout = findViewById(R.id.relativeLayoutSaveText);
        ViewPager viewPager = findViewById(R.id.sticker_viewpaper);
        filterSeekBar = findViewById(R.id.seekbar_filter);
        paintLabel = findViewById(R.id.textViewPaint);
        neonLabel = findViewById(R.id.textViewNeon);
        eraserLabel = findViewById(R.id.textViewEraser);
        overlaySeekBar = findViewById(R.id.seekbar_overlay);
        stickerAlphaSeekBar = findViewById(R.id.seekbarStickerAlpha);
        stickerAlphaSeekBar.setVisibility(View.GONE);
        paintLayout = findViewById(R.id.constraintLayoutPaint);
        photoWrapper = findViewById(R.id.relative_layout_wrapper_photo);
        paintIcon = findViewById(R.id.imageViewPaint);
        neonIcon = findViewById(R.id.imageViewNeon);
        eraserIcon = findViewById(R.id.imageViewEraser);
        brushSizeSeekBar = findViewById(R.id.seekbarBrushSize);
        eraserSizeSeekBar = findViewById(R.id.seekbarEraserSize);
        TextView imageViewSaveFinal = findViewById(R.id.imageViewSaveFinal);
        saveControlLayout = findViewById(R.id.constraint_save_control);
        // The final save button is handled by SaveFinalClickListener.
        imageViewSaveFinal.setOnClickListener(new SaveFinalClickListener(1, this));
        compareAdjustView = findViewById(R.id.image_view_compare_adjust);
        // The compare buttons start hidden. Opening the adjust, filter or overlay panel shows the
        // matching one.
        compareAdjustView.setOnTouchListener(compareTouchListener);
        compareAdjustView.setVisibility(View.GONE);
        compareFilterView = findViewById(R.id.image_view_compare_filter);
        compareFilterView.setOnTouchListener(compareTouchListener);
        compareFilterView.setVisibility(View.GONE);
        compareOverlayView = findViewById(R.id.image_view_compare_overlay);
        compareOverlayView.setOnTouchListener(compareTouchListener);
        compareOverlayView.setVisibility(View.GONE);
        findViewById(R.id.image_view_exit).setOnClickListener(new ExitClickListener(1, this));
        // The panels' close, save and undo/redo buttons all go to onClick(View).
        for (int id : new int[]{R.id.closeSticker, R.id.imageViewClosePaint, R.id.image_view_close_adjust,
                R.id.image_view_close_filter, R.id.image_view_close_overlay, R.id.image_view_close_text,
                R.id.imageViewUndo, R.id.imageViewRedo, R.id.imageViewPaintUndo, R.id.imageViewPaintRedo,
                R.id.imageViewSavePaint, R.id.image_view_save_adjust, R.id.image_view_save_filter,
                R.id.image_view_save_overlay, R.id.image_view_save_text, R.id.saveSticker}) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.linearLayoutPaint).setOnClickListener(new PhotoEditorPaintTabClickListener(this));
        findViewById(R.id.linearLayoutNeon).setOnClickListener(new PhotoEditorNeonTabClickListener(this));
        findViewById(R.id.linearLayoutEraserBtn).setOnClickListener(new PhotoEditorEraserTabClickListener(this));
        eraserSizeSeekBar.setOnSeekBarChangeListener(new BrushEraserSeekListener(this));
        brushSizeSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekListener(this));
        stickerAlphaSeekBar.setOnSeekBarChangeListener(new StickerIntensitySeekBarListener(this));
        addStickerButton = findViewById(R.id.imageViewAddSticker);
        addStickerButton.setVisibility(View.GONE);
        addStickerButton.setOnClickListener(new PhotoEditorSlideUpClickListener(this));
        addTextButton = findViewById(R.id.addNewText);
        textLayout = findViewById(R.id.relativeLayoutText);
        addTextButton.setOnClickListener(new PhotoEditorDispatchClickListener(0, this));
        adjustSeekBar = findViewById(R.id.seekbar_adjust);
        adjustSeekBar.setOnSeekBarChangeListener(new CurveFilterSeekBarListener(this));
        // These are the sticker handle icons. Each pairs a drawable and a position value with the
        // action run when that handle is touched. The list passed to setIcons defines their order.
        Drawable load = ContextCompat.getDrawable(this, R.drawable.ic_outline_close);
        ToolItem toolItem = new ToolItem(load, 0, "REMOVE");
        toolItem.action = new DeleteIconEvent();
        Drawable load2 = ContextCompat.getDrawable(this, R.drawable.ic_outline_scale);
        ToolItem toolItem2 = new ToolItem(load2, 3, "ZOOM");
        toolItem2.action = new ZoomIconEvent();
        Drawable load3 = ContextCompat.getDrawable(this, R.drawable.ic_outline_flip);
        ToolItem toolItem3 = new ToolItem(load3, 1, "FLIP");
        toolItem3.action = new FlipIconEvent();
        Drawable load4 = ContextCompat.getDrawable(this, R.drawable.ic_outline_rotate);
        ToolItem toolItem4 = new ToolItem(load4, 3, "ROTATE");
        toolItem4.action = new ZoomIconEvent();
        Drawable load5 = ContextCompat.getDrawable(this, R.drawable.ic_outline_edit);
        ToolItem toolItem5 = new ToolItem(load5, 1, "EDIT");
        toolItem5.action = new androidx.activity.m_2();
        Drawable load6 = ContextCompat.getDrawable(this, R.drawable.ic_outline_center);
        ToolItem toolItem6 = new ToolItem(load6, 2, "ALIGN_HORIZONTALLY");
        toolItem6.action = new AlignHorizontallyIconEvent();
        photoEditorView.setIcons(Arrays.asList(toolItem, toolItem2, toolItem3, toolItem5, toolItem4, toolItem6));
        photoEditorView.setBackgroundColor(Color.BLACK);
        // Stickers are not touchable until the text or sticker tool turns interactive mode on.
        photoEditorView.setInteractive(false);
        PhotoEditorView photoEditorView = this.photoEditorView;
        photoEditorView.editable = true;
        photoEditorView.postInvalidate();
        this.photoEditorView.stickerListener = new StickerSelectListener(this);
        filterSeekBar.setOnSeekBarChangeListener(new FilterIntensitySeekBarListener(this));
        overlaySeekBar.setOnSeekBarChangeListener(new FilterIntensityListener(this));
        getWindowManager().getDefaultDisplay().getSize(new Point());
        viewPager.setAdapter(new StickerPagerAdapter(this));
        RecyclerTabLayout recyclerTabLayout = findViewById(R.id.recycler_tab_layout);
        Context applicationContext = getApplicationContext();
        recyclerTabLayout.setUpWithAdapter(new TabPagerAdapter(viewPager, applicationContext));
        recyclerTabLayout.setPositionThreshold(0.5f);
        recyclerTabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.BackgroundColor));
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        // Registered before any filter runs, so asset images named in filter configs are decoded
        // through loadImageCallback.
        CGENativeLibrary.setLoadImageCallback(loadImageCallback, null);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // SOFT_INPUT_ADJUST_NOTHING keeps the keyboard from resizing the layout. It is
            // set only below Android O.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        // The fixed size lets RecyclerView skip re-measuring the rows when their adapters change.
        toolsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        toolsRecycler.setAdapter(toolsAdapter);
        toolsRecycler.setHasFixedSize(true);
        toolsEffectRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        toolsEffectRecycler.setAdapter(effectsAdapter);
        toolsEffectRecycler.setHasFixedSize(true);
        filterRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        filterRecycler.setHasFixedSize(true);
        overlayRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        overlayRecycler.setHasFixedSize(true);
        new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        adjustRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adjustRecycler.setHasFixedSize(true);
        Context applicationContext2 = getApplicationContext();
        AdjustAdapter adjustAdapter2 = new AdjustAdapter(applicationContext2, this);
        this.adjustAdapter = adjustAdapter2;
        adjustRecycler.setAdapter(adjustAdapter);
        // The EditorHolder reports editor events back to this activity through its listener field,
        // set on the next lines.
        EditorHolder.Builder editorBuilder = new EditorHolder.Builder(this, this.photoEditorView);
        EditorHolder editorHolder = new EditorHolder(editorBuilder);
        this.editorManager = editorHolder;
        editorHolder.listener = this;
        eraserIcon.setVisibility(View.GONE);
        // The stored keyboard height is reset to 0 on every create, so an old measurement is not
        // reused before the popup measures again.
        SharedPreferences.Editor edit = getApplicationContext().getSharedPreferences("APP_EDITOR", MODE_PRIVATE).edit();
        edit.putInt("height_of_keyboard", 0);
        edit.apply();
        keyboardPopup = new KeyboardHeightPopup(this);
        KeyboardHeightListener listener = new KeyboardHeightListener(this);
        keyboardPopup.callbacks.add(listener);
        ColorSlider colorSlider = findViewById(R.id.color_slider);
        colorSlider.setSelectorColor(Color.WHITE);
        colorSlider.setListener(colorSliderListener);
        // The brush starts with the slider's current colour. toolMode is 1 at this point, so the
        // colour is applied, and the brush is then switched off until paint opens.
        applyBrushColor(colorSlider.getSelectedColor());
        editorManager.setBrushActive(false);
        findViewById(R.id.imageViewColorPicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at the fixed colour #0090FF. A chosen colour goes through
                // applyBrushColor, and cancelling changes nothing.
                new ColorPickerDialog(PhotoEditorActivity.this,
                        Color.parseColor("#0090FF"),
                        new ColorPickerDialog.ColorPickerListener() {
                            @Override
                            public final void onColorSelected(int color) {
                                PhotoEditorActivity photoEditorActivity = PhotoEditorActivity.this;
                                photoEditorActivity.applyBrushColor(color);
                            }

                            @Override
                            public final void onCancel() {
                            }
                        }).dialog.show();
            }
        });
        // A file path in SELECTED_PHOTOS takes priority. Otherwise a MESSAGE of "done" means a
        // bitmap was left in BitmapHolder. With neither, no image is loaded.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("SELECTED_PHOTOS") != null) {
            new LoadImageTask().execute(extras.getString("SELECTED_PHOTOS"));
        } else if (extras != null && extras.getString("MESSAGE").equals("done")) {
            if (BitmapHolder.bitmap != null) {
                new ResizeBitmapTask().execute(BitmapHolder.bitmap);
            }
        }
        // The tab order defines the tab position to toolMode mapping used by the listener below.
        toolTabs = findViewById(R.id.tabLayout);
        TabLayout.Tab overlayTab = toolTabs.newTab();
        overlayTab.setText(getResources().getString(R.string.overlay));
        toolTabs.addTab(overlayTab);
        TabLayout.Tab lightTab = toolTabs.newTab();
        lightTab.setText(getResources().getString(R.string.light));
        toolTabs.addTab(lightTab);
        TabLayout.Tab dustTab = toolTabs.newTab();
        dustTab.setText(getResources().getString(R.string.dust));
        toolTabs.addTab(dustTab);
        TabLayout.Tab gradientTab = toolTabs.newTab();
        gradientTab.setText(getResources().getString(R.string.gradient));
        toolTabs.addTab(gradientTab);
        TabLayout.Tab maskTab = toolTabs.newTab();
        maskTab.setText(getResources().getString(R.string.mask));
        toolTabs.addTab(maskTab);
        toolTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                // Positions map to toolMode values: 0 overlay is 14, 1 light is 10, 2 dust is 11,
                // 3 gradient is 13 and 4 mask is 12. Reselecting the current tab does not reload
                // it.
                int position = tab.getPosition();
                if (position == 0) {
                    toolMode = 14;
                    new LoadToolThumbnailsTask().execute();
                } else if (position == 1) {
                    toolMode = 10;
                    new LoadToolThumbnailsTask().execute();
                } else if (position == 2) {
                    toolMode = 11;
                    new LoadToolThumbnailsTask().execute();
                } else if (position == 3) {
                    toolMode = 13;
                    new LoadToolThumbnailsTask().execute();
                } else if (position == 4) {
                    toolMode = 12;
                    new LoadToolThumbnailsTask().execute();
                }
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        KeyboardHeightPopup keyboardHeightPopup = this.keyboardPopup;
        Object[] objArr = new Object[0];
        Logger.root.debug("onPause", objArr);
        keyboardHeightPopup.anchorView.getViewTreeObserver()
                .removeOnGlobalLayoutListener(new KeyboardLayoutListener(keyboardHeightPopup));
        keyboardHeightPopup.dismiss();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] strArr, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, strArr, grantResults);
    }

    @Override
    public final void onResume() {
        // The content view is captured again on every resume, and the display height is read after
        // the next layout pass through the posted DisplayHeightRunnable.
        super.onResume();
        KeyboardHeightPopup keyboardHeightPopup = this.keyboardPopup;
        Object[] objArr = new Object[0];
        Logger.root.debug("onResume", objArr);
        View findViewById = keyboardHeightPopup.activity.findViewById(android.R.id.content);
        keyboardHeightPopup.contentView = findViewById;
        if (findViewById != null) {
            findViewById.post(new DisplayHeightRunnable(keyboardHeightPopup));
        }
    }

    /**
     * The view is set GONE before the animation starts, so it stops taking touches and space right
     * away while the animation plays.
     */
    public void slideDown(View view) {
        view.setVisibility(View.GONE);
        view.startAnimation(slideDownAnimation);
        slideDownAnimation.setAnimationListener(new SlideDownAnimationListener());
    }

    /**
     * A fresh animation instance is loaded on each call. Several views sliding up at once
     * therefore do not share one animation object.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        view.startAnimation(slideUpAnimation);
        slideUpAnimation.setAnimationListener(new SlideUpAnimationListener());
    }

    /**
     * Prepares the ratio dialog. The worker thread blurs the current bitmap with strength 5.0 to
     * provide the background, and the UI thread opens the dialog with both the original and the
     * blurred bitmap.
     */
    public final class RatioTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public final Bitmap doInBackground(Void[] voids) {
            return FilterConfigs.applyBlur(photoEditorView.getCurrentBitmap(), 5.0f);
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            PhotoEditorActivity photoEditorActivity = PhotoEditorActivity.this;
            photoEditorActivity.setLoading(false);
            Bitmap currentBitmap = photoEditorActivity.photoEditorView.getCurrentBitmap();
            RatioDialog dialog = new RatioDialog();
            dialog.originalBitmap = currentBitmap;
            dialog.blurBitmap = bitmap;
            dialog.listener = photoEditorActivity;
            dialog.show(photoEditorActivity.getSupportFragmentManager(), "RatioFragment");
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }
    }

    /**
     * Prepares the splash dialog with the original and a grayscale copy. withSaturation is always
     * true here, so both bitmaps are produced.
     */
    public final class SplashTask extends AsyncTask<Void, Void, List<Bitmap>> {
        public final boolean withSaturation;

        public SplashTask() {
            withSaturation = true;
        }

        @Override
        public final List<Bitmap> doInBackground(Void[] voids) {
            Bitmap currentBitmap = photoEditorView.getCurrentBitmap();
            ArrayList arrayList = new ArrayList();
            arrayList.add(currentBitmap);
            if (withSaturation) {
                // CGE filters need an OpenGL context current on the calling thread, so one is
                // acquired and made current first, then released after the handler is.
                GlContextHolder holder = GlContextHolder.acquire();
                holder.makeCurrent();
                CGEImageHandler handler = new CGEImageHandler();
                handler.initWithBitmap(currentBitmap);
                // A saturation of 0 removes all colour, which gives the grayscale layer the splash
                // dialog works with.
                handler.setFilterWithConfig("@adjust saturation 0");
                handler.processFilters();
                Bitmap grayBitmap = handler.getResultBitmap();
                handler.release();
                holder.release();
                arrayList.add(grayBitmap);
            }
            return arrayList;
        }

        @Override
        public final void onPostExecute(List<Bitmap> result) {
            PhotoEditorActivity photoEditorActivity = PhotoEditorActivity.this;
            if (withSaturation) {
                Bitmap bitmap = result.get(0);
                Bitmap bitmap2 = result.get(1);
                SplashDialog dialog = new SplashDialog();
                dialog.originalBitmap = bitmap;
                dialog.blurBitmap = bitmap2;
                dialog.listener = photoEditorActivity;
                dialog.withSaturation = true;
                dialog.show(photoEditorActivity.getSupportFragmentManager(), "SplashFragment");
            }
            photoEditorActivity.setLoading(false);
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }
    }

    /**
     * Prepares the square dialog with the original and a copy blurred with strength 2.5. withBlur
     * is always true here, so both bitmaps are produced.
     */
    public final class SquareTask extends AsyncTask<Void, Void, List<Bitmap>> {
        public final boolean withBlur;

        public SquareTask() {
            withBlur = true;
        }

        @Override
        public final List<Bitmap> doInBackground(Void[] voids) {
            Bitmap currentBitmap = photoEditorView.getCurrentBitmap();
            ArrayList arrayList = new ArrayList();
            arrayList.add(currentBitmap);
            if (withBlur) {
                arrayList.add(FilterConfigs.applyBlur(currentBitmap, 2.5f));
            }
            return arrayList;
        }

        @Override
        public final void onPostExecute(List<Bitmap> bitmaps) {
            PhotoEditorActivity photoEditorActivity = PhotoEditorActivity.this;
            if (withBlur) {
                Bitmap bitmap = bitmaps.get(0);
                Bitmap bitmap2 = bitmaps.get(1);
                SquareDialog dialog = new SquareDialog();
                dialog.originalBitmap = bitmap;
                dialog.blurBitmap = bitmap2;
                dialog.listener = photoEditorActivity;
                dialog.withBlur = true;
                dialog.show(photoEditorActivity.getSupportFragmentManager(), "SquareFragment");
            }
            photoEditorActivity.setLoading(false);
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }
    }

    public final class MosaicTask extends AsyncTask<Void, Void, List<Bitmap>> {

        @Override
        public final List<Bitmap> doInBackground(Void[] voids) {
            ArrayList arrayList = new ArrayList();
            Bitmap currentBitmap = photoEditorView.getCurrentBitmap();
            GlContextHolder holder = GlContextHolder.acquire();
            holder.makeCurrent();
            CGEImageHandler handler = new CGEImageHandler();
            handler.initWithBitmap(currentBitmap);
            handler.setFilterWithConfig("");
            handler.processFilters();
            Bitmap plainBitmap = handler.getResultBitmap();
            handler.release();
            holder.release();
            arrayList.add(plainBitmap);
            Bitmap bitmap = photoEditorView.getCurrentBitmap();
            GlContextHolder holder2 = GlContextHolder.acquire();
            holder2.makeCurrent();
            CGEImageHandler handler2 = new CGEImageHandler();
            handler2.initWithBitmap(bitmap);
            handler2.setFilterWithConfig(MessageFormat.format("@blur lerp {0}", "0.8"));
            handler2.processFilters();
            Bitmap blurredBitmap = handler2.getResultBitmap();
            handler2.release();
            holder2.release();
            arrayList.add(blurredBitmap);
            return arrayList;
        }

        @Override
        public final void onPostExecute(List<Bitmap> bitmaps) {
            PhotoEditorActivity photoEditorActivity = PhotoEditorActivity.this;
            photoEditorActivity.setLoading(false);
            Bitmap bitmap = bitmaps.get(0);
            Bitmap bitmap2 = bitmaps.get(1);
            MosaicDialog dialog = new MosaicDialog();
            dialog.originalBitmap = bitmap;
            dialog.backgroundBitmap = bitmap2;
            dialog.listener = photoEditorActivity;
            dialog.show(photoEditorActivity.getSupportFragmentManager(), "MosaicFragment");
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }
    }

    /**
     * Opens the external tool chosen by toolMode on the UI thread. The background step does
     * nothing, so this task only brackets the launch with the loading screen.
     */
    public final class OpenToolActivityTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final Void doInBackground(Void[] voids) {
            return null;
        }

        @Override
        public final void onPostExecute(Void unused) {
            PhotoEditorActivity photoEditorActivity = PhotoEditorActivity.this;
            // Clears the cached crop bitmap and the temporary mask file, so the new tool does not
            // pick up leftovers from an earlier run.
            ImageCacheUtil.saveCroppedBitmap(photoEditorActivity, null);
            ImageCacheUtil.deleteBitmap(photoEditorActivity, "temp_croped_mask_bitmap.png");
            // Every launched tool gets the current bitmap through its static sourceBitmap field
            // and a saved original. Each uses request code 900, so its result returns to
            // onActivityResult. Values outside 3 to 9 launch nothing.
            switch (photoEditorActivity.toolMode) {
                case 3:
                    BodyActivity.sourceBitmap = photoEditorActivity.photoEditorView.getCurrentBitmap();
                    ImageCacheUtil.saveOriginal(photoEditorActivity, photoEditorActivity.photoEditorView.getCurrentBitmap());
                    Intent intent = new Intent(photoEditorActivity, BodyActivity.class);
                    intent.putExtra("openFrom", "openFromTool");
                    photoEditorActivity.startActivityForResult(intent,
                            900);
                    break;
                case 4:
                    DripActivity.sourceBitmap = photoEditorActivity.photoEditorView.getCurrentBitmap();
                    ImageCacheUtil.saveOriginal(photoEditorActivity, photoEditorActivity.photoEditorView.getCurrentBitmap());
                    Intent intent2 = new Intent(photoEditorActivity, DripActivity.class);
                    intent2.putExtra("openFrom", "openFromTool");
                    photoEditorActivity.startActivityForResult(intent2,
                            900);
                    break;
                case 5:
                    NeonActivity.sourceBitmap = photoEditorActivity.photoEditorView.getCurrentBitmap();
                    ImageCacheUtil.saveOriginal(photoEditorActivity, photoEditorActivity.photoEditorView.getCurrentBitmap());
                    Intent intent3 = new Intent(photoEditorActivity, NeonActivity.class);
                    intent3.putExtra("openFrom", "openFromTool");
                    photoEditorActivity.startActivityForResult(intent3,
                            900);
                    break;
                case 6:
                    RemoveBgActivity.sourceBitmap = photoEditorActivity.photoEditorView.getCurrentBitmap();
                    ImageCacheUtil.saveOriginal(photoEditorActivity, photoEditorActivity.photoEditorView.getCurrentBitmap());
                    Intent intent4 = new Intent(photoEditorActivity, RemoveBgActivity.class);
                    intent4.putExtra("openFrom", "openFromChange");
                    photoEditorActivity.startActivityForResult(intent4,
                            900);
                    break;
                case 7:
                    PortraitActivity.sourceBitmap = photoEditorActivity.photoEditorView.getCurrentBitmap();
                    ImageCacheUtil.saveOriginal(photoEditorActivity, photoEditorActivity.photoEditorView.getCurrentBitmap());
                    Intent intent5 = new Intent(photoEditorActivity, PortraitActivity.class);
                    intent5.putExtra("openFrom", "openFromTool");
                    photoEditorActivity.startActivityForResult(intent5,
                            900);
                    break;
                case 8:
                    DoubleActivity.sourceBitmap = photoEditorActivity.photoEditorView.getCurrentBitmap();
                    ImageCacheUtil.saveOriginal(photoEditorActivity, photoEditorActivity.photoEditorView.getCurrentBitmap());
                    // Unlike the other tools, DoubleActivity is started without an openFrom extra.
                    photoEditorActivity.startActivityForResult(
                            new Intent(photoEditorActivity, DoubleActivity.class), 900);
                    break;
                case 9:
                    BorderActivity.sourceBitmap = photoEditorActivity.photoEditorView.getCurrentBitmap();
                    ImageCacheUtil.saveOriginal(photoEditorActivity, photoEditorActivity.photoEditorView.getCurrentBitmap());
                    Intent intent6 = new Intent(photoEditorActivity, BorderActivity.class);
                    intent6.putExtra("openFrom", "openFromTool");
                    photoEditorActivity.startActivityForResult(intent6,
                            900);
                    break;
            }
            // The transition is applied and loading cleared even when no activity was launched.
            photoEditorActivity.overridePendingTransition(R.anim.enter, R.anim.exit);
            photoEditorActivity.setLoading(false);
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }
    }

    /**
     * Renders a 100x100 preview for every entry in FilterConfigs.FILTERS, then opens the filter
     * panel with the previews.
     */
    public final class LoadFilterThumbnailsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final Void doInBackground(Void[] voids) {
            // The list is cleared and refilled on the worker thread, so no adapter should read it
            // until onPostExecute swaps in a new one.
            filterThumbnails.clear();
            ArrayList thumbnails = filterThumbnails;
            // extractThumbnail crops the centre square and scales it to 100x100, so every preview
            // has the same size whatever the photo's aspect ratio.
            Bitmap bitmap = ThumbnailUtils.extractThumbnail(photoEditorView.getCurrentBitmap(), 100, 100);

            FilterConfigs.FilterConfig[] filters = FilterConfigs.FILTERS;

            ArrayList result = new ArrayList();
            GlContextHolder holder = GlContextHolder.acquire();
            holder.makeCurrent();
            // One handler holds the thumbnail, and each filter is applied to it in turn. The
            // results come out in FILTERS order, which matches the list given to FilterAdapter.
            CGEImageHandler handler = new CGEImageHandler();
            handler.initWithBitmap(bitmap);

            for (FilterConfigs.FilterConfig filter : filters) {
                handler.setFilterWithConfig(filter.config);
                handler.processFilters();
                result.add(handler.getResultBitmap());
            }

            handler.release();
            holder.release();
            thumbnails.addAll(result);
            StringBuilder sb = new StringBuilder();
            sb.append("LoadFilterBitmap ");
            sb.append(thumbnails.size());
            Log.d("XXXXXXXX", sb.toString());
            return null;
        }

        @Override
        public final void onPostExecute(Void unused) {
            filterRecycler
                    .setAdapter(new FilterAdapter(filterThumbnails, PhotoEditorActivity.this, getApplicationContext(),
                            Arrays.asList(
                                    FilterConfigs.FILTERS)));
            slideDown(toolsRecycler);
            slideUp(filterLayout);
            compareFilterView.setVisibility(View.VISIBLE);
            // The filter intensity starts at full strength each time the panel opens.
            filterSeekBar.setProgress(100);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(rootLayout);
            constraintSet.connect(photoWrapper.getId(), 1, rootLayout.getId(), 1);
            constraintSet.connect(photoWrapper.getId(), 4, filterLayout.getId(), 3);
            constraintSet.connect(photoWrapper.getId(), 2, rootLayout.getId(), 2);
            constraintSet.applyTo(rootLayout);
            setLoading(false);
            refreshEditorView();
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }
    }

    /**
     * Renders the previews for the overlay tab chosen by toolMode and sets them on the shared
     * overlay recycler. Only toolMode 15 also slides the overlay panel in.
     */
    public final class LoadToolThumbnailsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final Void doInBackground(Void[] voids) {
            if (toolMode == 15) {
                overlayThumbnails.clear();
                overlayThumbnails
                        .addAll(FilterPresetCatalog.buildOverlays(
                                ThumbnailUtils.extractThumbnail(photoEditorView.getCurrentBitmap(), 100, 100)));
            } else if (toolMode == 10) {
                lightThumbnails.clear();
                Bitmap bitmap = ThumbnailUtils.extractThumbnail(photoEditorView.getCurrentBitmap(), 100, 100);

                FilterPresetCatalog.FilterPresetItem[] presets = FilterPresetCatalog.OVERLAYS;

                ArrayList result = new ArrayList();
                GlContextHolder holder = GlContextHolder.acquire();
                holder.makeCurrent();
                CGEImageHandler handler = new CGEImageHandler();
                handler.initWithBitmap(bitmap);

                FilterPresetCatalog.FilterPresetItem[] lights = FilterPresetCatalog.LIGHTS;

                // Only the first 14 LIGHTS entries are rendered, so the lights array must hold at
                // least 14.
                for (int i = 0; i < 14; i++) {
                    handler.setFilterWithConfig(lights[i].config);
                    handler.processFilters();
                    result.add(handler.getResultBitmap());
                }

                handler.release();
                holder.release();
                lightThumbnails.addAll(result);
            } else if (toolMode == 11) {
                dustThumbnails.clear();
                Bitmap bitmap = ThumbnailUtils.extractThumbnail(photoEditorView.getCurrentBitmap(), 100, 100);

                FilterPresetCatalog.FilterPresetItem[] presets = FilterPresetCatalog.OVERLAYS;

                ArrayList result = new ArrayList();
                GlContextHolder holder = GlContextHolder.acquire();
                holder.makeCurrent();
                CGEImageHandler handler = new CGEImageHandler();
                handler.initWithBitmap(bitmap);

                FilterPresetCatalog.FilterPresetItem[] dusts = FilterPresetCatalog.DUSTS;

                // The first 19 DUSTS entries are rendered, so that array must hold at least 19.
                for (int i = 0; i < 19; i++) {
                    handler.setFilterWithConfig(dusts[i].config);
                    handler.processFilters();
                    result.add(handler.getResultBitmap());
                }

                handler.release();
                holder.release();
                dustThumbnails.addAll(result);
            } else if (toolMode == 12) {
                maskThumbnails.clear();
                Bitmap bitmap = ThumbnailUtils.extractThumbnail(photoEditorView.getCurrentBitmap(), 100, 100);

                FilterPresetCatalog.FilterPresetItem[] presets = FilterPresetCatalog.OVERLAYS;

                ArrayList result = new ArrayList();
                GlContextHolder holder = GlContextHolder.acquire();
                holder.makeCurrent();
                CGEImageHandler handler = new CGEImageHandler();
                handler.initWithBitmap(bitmap);

                FilterPresetCatalog.FilterPresetItem[] masks = FilterPresetCatalog.MASKS;

                // The first 21 MASKS entries are rendered, so that array must hold at least 21.
                for (int i = 0; i < 21; i++) {
                    handler.setFilterWithConfig(masks[i].config);
                    handler.processFilters();
                    result.add(handler.getResultBitmap());
                }

                handler.release();
                holder.release();
                maskThumbnails.addAll(result);
            } else if (toolMode == 13) {
                gradientThumbnails.clear();
                Bitmap bitmap = ThumbnailUtils.extractThumbnail(photoEditorView.getCurrentBitmap(), 100, 100);

                FilterPresetCatalog.FilterPresetItem[] presets = FilterPresetCatalog.OVERLAYS;

                ArrayList result = new ArrayList();
                GlContextHolder holder = GlContextHolder.acquire();
                holder.makeCurrent();
                CGEImageHandler handler = new CGEImageHandler();
                handler.initWithBitmap(bitmap);

                FilterPresetCatalog.FilterPresetItem[] gradients = FilterPresetCatalog.GRADIENTS;

                // The first 16 GRADIENTS entries are rendered, so that array must hold at least
                // 16.
                for (int i = 0; i < 16; i++) {
                    handler.setFilterWithConfig(gradients[i].config);
                    handler.processFilters();
                    result.add(handler.getResultBitmap());
                }

                handler.release();
                holder.release();
                gradientThumbnails.addAll(result);
            } else if (toolMode == 14) {
                // The overlay tab builds its previews through FilterPresetCatalog.buildOverlays
                // instead of a handler loop here.
                overlayThumbnails.clear();
                overlayThumbnails.addAll(FilterPresetCatalog.buildOverlays(
                        ThumbnailUtils.extractThumbnail(photoEditorView.getCurrentBitmap(), 100, 100)));
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void unused) {
            // Besides swapping the adapter, toolMode 15 opens the overlay panel, anchors the photo
            // above it and refreshes the view. The tab values only swap the adapter.
            if (toolMode == 15) {
                overlayRecycler.setAdapter(new OverlayThumbnailAdapter(overlayThumbnails, PhotoEditorActivity.this,
                        getApplicationContext(),
                        Arrays.asList(
                                FilterPresetCatalog.OVERLAYS)));
                slideDown(toolsRecycler);
                slideUp(overlayLayout);
                compareOverlayView.setVisibility(View.VISIBLE);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(rootLayout);
                constraintSet.connect(photoWrapper.getId(), 1, rootLayout.getId(), 1);
                constraintSet.connect(photoWrapper.getId(), 4, overlayLayout.getId(), 3);
                constraintSet.connect(photoWrapper.getId(), 2, rootLayout.getId(), 2);
                constraintSet.applyTo(rootLayout);
                refreshEditorView();
            } else if (toolMode == 10) {
                overlayRecycler.setAdapter(new OverlayThumbnailAdapter(lightThumbnails, PhotoEditorActivity.this,
                        getApplicationContext(),
                        Arrays.asList(
                                FilterPresetCatalog.LIGHTS)));
            } else if (toolMode == 11) {
                overlayRecycler.setAdapter(new OverlayThumbnailAdapter(dustThumbnails, PhotoEditorActivity.this,
                        getApplicationContext(),
                        Arrays.asList(
                                FilterPresetCatalog.DUSTS)));
            } else if (toolMode == 12) {
                overlayRecycler.setAdapter(new OverlayThumbnailAdapter(maskThumbnails, PhotoEditorActivity.this,
                        getApplicationContext(),
                        Arrays.asList(
                                FilterPresetCatalog.MASKS)));
            } else if (toolMode == 13) {
                overlayRecycler.setAdapter(new OverlayThumbnailAdapter(gradientThumbnails, PhotoEditorActivity.this,
                        getApplicationContext(),
                        Arrays.asList(
                                FilterPresetCatalog.GRADIENTS)));
            } else if (toolMode == 14) {
                overlayRecycler.setAdapter(new OverlayThumbnailAdapter(overlayThumbnails, PhotoEditorActivity.this,
                        getApplicationContext(),
                        Arrays.asList(
                                FilterPresetCatalog.OVERLAYS)));
            }
            setLoading(false);
            // Each category switch resets the overlay intensity to full.
            overlaySeekBar.setProgress(100);
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }
    }

    /**
     * Writes the current bitmap to storage through ImageSaver, then opens ShareActivity with the
     * saved file's absolute path. A failed write shows a toast instead.
     */
    public final class SaveAndShareTask extends AsyncTask<Void, Void, String> {

        @Override
        public final String doInBackground(Void[] voids) {

            try {
                // The file name is the current local time in the pattern yyyyMMdd_HHmmss.
                String format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                return ImageSaver.saveBitmap(PhotoEditorActivity.this, photoEditorView.getCurrentBitmap(), format)
                        .getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public final void onPostExecute(String path) {
            PhotoEditorActivity photoEditorActivity = PhotoEditorActivity.this;
            photoEditorActivity.setLoading(false);
            // A null path means the IOException branch ran, so the path is checked before
            // ShareActivity is started.
            if (path != null) {
                Intent intent = new Intent(photoEditorActivity, ShareActivity.class);
                intent.putExtra("path", path);
                photoEditorActivity.startActivity(intent);
                return;
            }
            Toast.makeText(photoEditorActivity.getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG)
                    .show();
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }
    }

    /**
     * Reads back the GL surface's rendered image, with its live filter, and makes that the new
     * image source.
     */
    public final class ApplyFilterTask extends AsyncTask<Void, Void, Bitmap> {
        public static final int UNSET_TYPE;

        public ApplyFilterTask() {
        }

        @Override
        public final Bitmap doInBackground(Void[] params) {
            // The one-element array lets the GL-thread callback hand its bitmap to this worker
            // thread, since a local variable cannot be assigned from inside the callback.
            Bitmap[] result = new Bitmap[]{null};
            PhotoEditorView editorView = photoEditorView;
            GenericBitmapHolderListener holderListener = new GenericBitmapHolderListener(result);
            // The readback is queued only while the GL surface is VISIBLE.
            if (editorView.glSurfaceView.getVisibility() == View.VISIBLE) {
                ImageGLSurfaceView surfaceView = editorView.glSurfaceView;
                FilterCallback callback = new FilterCallback(holderListener);
                // The readback runs on the GL thread through queueEvent. The GL context belongs to
                // that thread, so it cannot run here.
                surfaceView.queueEvent(new QueueEventRunnable(surfaceView, callback));
            }

            // Polls every 100 ms until the callback fills the array. An interrupt is printed and
            // the polling continues.
            while (true) {
                Bitmap bitmap = result[0];
                if (bitmap != null) {
                    return bitmap;
                }

                try {
                    Thread.sleep(100L);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public final void onPostExecute(Bitmap result) {
            // The filter is cleared after the readback becomes the source. Otherwise the filter
            // would be applied a second time on top of the already-filtered image.
            photoEditorView.setImageSource(result);
            photoEditorView.setFilterEffect("");
            setLoading(false);
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }

        static {
            UNSET_TYPE = 0;
        }
    }

    /**
     * Asks EditorHolder to render the photo with its stickers into one bitmap, then replaces the
     * image with it and removes the now-flattened stickers.
     */
    public final class SaveStickersTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public final Bitmap doInBackground(Void[] params) {
            Bitmap[] result = new Bitmap[]{null};

            while (true) {
                Bitmap bitmap = result[0];
                if (bitmap != null) {
                    return bitmap;
                }

                try {
                    // requestBitmap delivers its result asynchronously into the array through
                    // BitmapArrayCallback, and the inner loop waits for it in 100 ms steps.
                    editorManager.requestBitmap(new BitmapArrayCallback(result));

                    while (true) {
                        if (result[0] != null) {
                            break;
                        }

                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public final void onPostExecute(Bitmap result) {
            photoEditorView.setImageSource(result);
            // Once the flattened bitmap is the source, the stickers are cleared so they are not
            // drawn twice.
            photoEditorView.getStickers().clear();
            photoEditorView.getGLSurfaceView().setAlpha(1.0f);
            setLoading(false);
            refreshEditorView();
        }

        @Override
        public final void onPreExecute() {
            // The GL surface is made transparent while the capture runs and made opaque again in
            // onPostExecute.
            photoEditorView.getGLSurfaceView().setAlpha(0.0f);
            setLoading(true);
        }
    }

    /**
     * Loads a photo from a file path given in the intent. It is capped at 1280 on the longer side
     * and rotated upright from its EXIF orientation.
     */
    public final class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        public final Bitmap doInBackground(String[] strings) {
            Bitmap bitmap = null;

            try {
                // The file path is turned into a file URI, so both MediaStore and the content
                // resolver can open it.
                Uri uri = Uri.fromFile(new File(strings[0]));
                Bitmap source = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                float f1 = (float) source.getWidth();
                float f2 = (float) source.getHeight();
                float maxSize = 1280f;
                // This uses the same cap as onActivityResult. A 3000x4000 image gives sc =
                // max(2.34375, 3.125) = 3.125, so it becomes 960x1280.
                float sc = Math.max(f1 / maxSize, f2 / maxSize);
                if (sc > 1.0f) {
                    source = Bitmap.createScaledBitmap(source, (int) (f1 / sc), (int) (f2 / sc), false);
                }
                try (InputStream exifStream = getContentResolver().openInputStream(uri)) {
                    bitmap = ImageUtils.rotateBitmap(new ExifInterface(exifStream)
                            .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL), source);
                }
                if (bitmap != source) {
                    source.recycle();
                }
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
            return bitmap;
        }

        @Override
        public final void onPostExecute(Bitmap result) {
            // An unreadable photo is reported, as a picked one is, and not handed to the view.
            if (result == null) {
                Toast.makeText(PhotoEditorActivity.this, "Error: Can not open image", Toast.LENGTH_LONG).show();
                return;
            }
            photoEditorView.setImageSource(result);
            refreshEditorView();
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }
    }

    /**
     * Caps a bitmap handed back by an external tool at 1280 on its longer side. No EXIF rotation
     * is applied, unlike the file and picker paths.
     */
    public final class ResizeBitmapTask extends AsyncTask<Bitmap, Void, Bitmap> {

        @Override
        public final Bitmap doInBackground(Bitmap[] bitmaps) {
            Bitmap resized = null;

            try {
                resized = bitmaps[0];
                float f1 = (float) resized.getWidth();
                float f2 = (float) resized.getHeight();
                float maxSize = 1280f;
                // For 2560x1440, the factor is max(2.0, 1.125) = 2.0, giving 1280x720. A factor of
                // 1 or less leaves the input as it is.
                float scalingFactor = Math.max(f1 / maxSize, f2 / maxSize);

                if (scalingFactor > 1.0f) {
                    resized = Bitmap.createScaledBitmap(resized, (int) (f1 / scalingFactor),
                            (int) (f2 / scalingFactor), false);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                resized = null;
            }

            return resized;
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            // On an exception the result is null, and it is still passed to setImageSource.
            photoEditorView.setImageSource(bitmap);
            refreshEditorView();
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }
    }
}
