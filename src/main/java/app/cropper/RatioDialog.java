/*
 * Lets the user place the image in a frame of a chosen aspect ratio over a blurred backdrop, with
 * adjustable padding, and bakes that frame into a new bitmap for the editor. onCreateView wires
 * four tab buttons that switch which RecyclerView is visible, a seek bar that turns padding into
 * margins around ratioImageView, and a wrapper FrameLayout that starts as a screen-width square
 * centred in ratioContainer. onRatioSelected resizes that wrapper to the largest box of the chosen
 * ratio that fits the container. Saving draws the wrapper to a bitmap on the main thread, passes
 * it through CGEImageHandler in RatioSaveTask and sends the result to PhotoEditorActivity.
 * originalBitmap and blurBitmap are read in onCreateView, so they must be assigned before the view
 * is built.
 */
package app.cropper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.GradientAdapter;
import app.editor.adapter.ColorAdapter;
import app.editor.adapter.RatioAdapter;

import glcontext.GlContextHolder;

import app.editor.model.AspectEvent;

import util.DensityUtil;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import org.wysaid.nativePort.CGEImageHandler;

public class RatioDialog extends DialogFragment implements RatioAdapter.RatioListener, GradientAdapter.GradientListener, ColorAdapter.ColorTarget {
    /**
     * Image shown in ratioImageView; onDestroyView only drops this reference and does not recycle
     * the bitmap.
     */
    public Bitmap originalBitmap;
    public ConstraintLayout ratioContainer;
    public FrameLayout wrapperLayout;
    public ImageView ratioImageView;
    public ImageView blurView;
    /**
     * Backdrop shown in blurView behind the framed image; it may be null, and it is recycled in
     * onDestroyView if set.
     */
    public Bitmap blurBitmap;
    public RelativeLayout loadingLayout;
    public RecyclerView ratioRecycler;
    public RecyclerView backgroundRecycler;
    public RecyclerView colorRecycler;
    /**
     * Set to 1 by the Color tab and to 2 by the Border tab, which both show colorRecycler; the
     * Ratio and Degrade tabs leave it unchanged. It starts at 1.
     */
    public int selectedMode = 1;
    /**
     * Has to be a PhotoEditorActivity, because RatioSaveTask.onPostExecute casts it to that type.
     */
    public RatioDialog.RatioCallback listener;
    public ImageView ratioIcon;
    public ImageView degradeIcon;
    public ImageView borderIcon;
    public ImageView colorIcon;
    public TextView colorLabel;
    public TextView degradeLabel;
    public TextView borderLabel;
    public TextView ratioLabel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the bitmaps and listener assigned
        // from outside survive.
        this.setRetainInstance(true);
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the window's content is set, so this comes
        // before inflating.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = inflater.inflate(R.layout.fragment_ratio, container, false);

        // Picks made in this adapter reach onRatioSelected through the listener field.
        RatioAdapter ratioAdapter = new RatioAdapter(0);
        ratioAdapter.listener = this;

        this.loadingLayout = (RelativeLayout) view.findViewById(R.id.relative_layout_loading);
        this.loadingLayout.setVisibility(View.GONE);

        this.ratioRecycler = (RecyclerView) view.findViewById(R.id.recycler_view_ratio);
        this.ratioRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        this.ratioRecycler.setAdapter(ratioAdapter);


        this.backgroundRecycler = (RecyclerView) view.findViewById(R.id.recycler_view_background);
        this.backgroundRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // GradientAdapter and ColorAdapter both report back to this dialog, which implements their
        // listener interfaces.
        this.backgroundRecycler.setAdapter(new GradientAdapter(this));


        this.colorRecycler = (RecyclerView) view.findViewById(R.id.recycler_view_color);
        this.colorRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        this.colorRecycler.setAdapter(new ColorAdapter(this));

        this.ratioIcon = view.findViewById(R.id.imageViewRatio);
        this.degradeIcon = view.findViewById(R.id.imageViewDegrade);
        this.borderIcon = view.findViewById(R.id.imageViewBorder);
        this.colorIcon = view.findViewById(R.id.imageViewColor);
        this.colorLabel = view.findViewById(R.id.textViewColor);
        this.degradeLabel = view.findViewById(R.id.textViewDegrade);
        this.borderLabel = view.findViewById(R.id.textViewBorder);
        this.ratioLabel = view.findViewById(R.id.textViewRatio);



        // Each of the four tab handlers shows one recycler and tints its own icon and label
        // mainColor, and the other three iconColor. Border and Color share colorRecycler and
        // differ only in the selectedMode they set.
        view.findViewById(R.id.linearLayoutRatio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ratioRecycler.setVisibility(View.VISIBLE);
                backgroundRecycler.setVisibility(View.GONE);
                colorRecycler.setVisibility(View.GONE);
                ratioIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                degradeIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                borderIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                colorIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                colorLabel.setTextColor(getResources().getColor(R.color.iconColor));
                degradeLabel.setTextColor(getResources().getColor(R.color.iconColor));
                borderLabel.setTextColor(getResources().getColor(R.color.iconColor));
                ratioLabel.setTextColor(getResources().getColor(R.color.mainColor));


            }
        });

        view.findViewById(R.id.linearLayoutDegrade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ratioRecycler.setVisibility(View.GONE);
                backgroundRecycler.setVisibility(View.VISIBLE);
                colorRecycler.setVisibility(View.GONE);
                ratioIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                degradeIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                borderIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                colorIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                colorLabel.setTextColor(getResources().getColor(R.color.iconColor));
                degradeLabel.setTextColor(getResources().getColor(R.color.mainColor));
                borderLabel.setTextColor(getResources().getColor(R.color.iconColor));
                ratioLabel.setTextColor(getResources().getColor(R.color.iconColor));
            }
        });

        view.findViewById(R.id.linearLayoutBorder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedMode = 2;
                colorRecycler.setVisibility(View.VISIBLE);
                ratioRecycler.setVisibility(View.GONE);
                backgroundRecycler.setVisibility(View.GONE);
                ratioIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                degradeIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                borderIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                colorIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                colorLabel.setTextColor(getResources().getColor(R.color.iconColor));
                degradeLabel.setTextColor(getResources().getColor(R.color.iconColor));
                borderLabel.setTextColor(getResources().getColor(R.color.mainColor));
                ratioLabel.setTextColor(getResources().getColor(R.color.iconColor));

            }
        });

        view.findViewById(R.id.linearLayoutColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedMode = 1;
                colorRecycler.setVisibility(View.VISIBLE);
                ratioRecycler.setVisibility(View.GONE);
                backgroundRecycler.setVisibility(View.GONE);
                ratioIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                degradeIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                borderIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                colorIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                colorLabel.setTextColor(getResources().getColor(R.color.mainColor));
                degradeLabel.setTextColor(getResources().getColor(R.color.iconColor));
                borderLabel.setTextColor(getResources().getColor(R.color.iconColor));
                ratioLabel.setTextColor(getResources().getColor(R.color.iconColor));

            }
        });

        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekbarPadding);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress goes through DensityUtil.dipToPixels, and the result becomes all four
                // margins of ratioImageView, shrinking the image inside a wrapper whose size stays
                // the same. ratioImageView is assigned later in onCreateView, before any user
                // change can reach this listener.
                int padding = DensityUtil.dipToPixels(getContext(), i);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ratioImageView.getLayoutParams();
                params.setMargins(padding, padding, padding, padding);
                ratioImageView.setLayoutParams(params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ratioImageView = (ImageView) view.findViewById(R.id.image_view_ratio);
        ratioImageView.setImageBitmap(originalBitmap);
        // Lets the ImageView size itself to the bitmap's aspect ratio within its margins.
        ratioImageView.setAdjustViewBounds(true);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // Display.getSize gives the screen size in pixels; only its width is used, here and in
        // onRatioSelected.
        display.getSize(size);

        ratioContainer = (ConstraintLayout) view.findViewById(R.id.constraint_layout_ratio);
        blurView = (ImageView) view.findViewById(R.id.image_view_blur);
        blurView.setImageBitmap(blurBitmap);

        wrapperLayout = (FrameLayout) view.findViewById(R.id.frame_layout_wrapper);
        // Starts as a square as wide as the screen before any ratio is picked; on a 1080 px wide
        // screen it is 1080x1080.
        wrapperLayout.setLayoutParams(new ConstraintLayout.LayoutParams(size.x, size.x));

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(ratioContainer);
        // Pinning all four sides to the container's matching sides centres the wrapper. Fresh
        // LayoutParams carry no constraints, so the connections are made again each time the size
        // is replaced.
        constraintSet.connect(wrapperLayout.getId(), ConstraintSet.TOP, ratioContainer.getId(), ConstraintSet.TOP);
        constraintSet.connect(wrapperLayout.getId(), ConstraintSet.LEFT, ratioContainer.getId(), ConstraintSet.LEFT);
        constraintSet.connect(wrapperLayout.getId(), ConstraintSet.BOTTOM, ratioContainer.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(wrapperLayout.getId(), ConstraintSet.RIGHT, ratioContainer.getId(), ConstraintSet.RIGHT);
        constraintSet.applyTo(ratioContainer);

        view.findViewById(R.id.image_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        view.findViewById(R.id.image_view_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wrapper, including blur backdrop and padding, is drawn to a bitmap on the
                // main thread at its current size before the task starts; the task recycles that
                // bitmap after processing.
                new RatioDialog.RatioSaveTask().execute(getBitmapFromView(wrapperLayout));
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // blurBitmap may never have been set, hence the null check.
        if (blurBitmap != null) {
            blurBitmap.recycle();
            blurBitmap = null;
        }

        originalBitmap = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog() can be null, so the window is sized only when one exists; MATCH_PARENT on
        // both axes with a black background makes the dialog fill the screen.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Fits a box of ratio ratioX:ratioY inside an area that is screen wide and as tall as
     * ratioContainer, keeping the ratio and touching at least one side of that area.
     */
    @Override
    public void onRatioSelected(AspectEvent event) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int[] newWrapperSize = new int[2];
        int containerViewWidth = size.x;
        // The height comes from the laid-out container, so it is only meaningful after the first
        // layout pass, while the width is the full screen width rather than the container's own.
        int containerViewHeight = ratioContainer.getHeight();

        int aspectWidth = event.ratioX;
        int aspectHeight = event.ratioY;

        // Take a 1080 px screen and a 1500 px container. A 9:16 ratio gives newWidth 0.5625 x 1500
        // = 843, which is under 1080, so the wrapper is 843x1500. Had it reached 1080, the width
        // would be clamped to 1080 and the height taken from the ratio instead.
        if (aspectHeight > aspectWidth) {
            // Height is greater than width.
            int newWidth = (int) (((float) aspectWidth / (float) aspectHeight) * containerViewHeight);

            if (newWidth < containerViewWidth) {
                newWrapperSize[0] = newWidth;
                newWrapperSize[1] = containerViewHeight;
            } else {
                newWrapperSize[0] = containerViewWidth;
                newWrapperSize[1] = (int) (containerViewWidth / ((float) aspectWidth / aspectHeight));
            }
        } else {
            // Height is less than width.
            int newHeight = (int) (containerViewWidth / ((float) aspectWidth / aspectHeight));

            if (newHeight > containerViewHeight) {
                // Height is too large.
                int newWidth = (int) (((float) aspectWidth / (float) aspectHeight) * containerViewHeight);
                newWrapperSize[0] = newWidth;
                newWrapperSize[1] = containerViewHeight;
            } else {
                newWrapperSize[0] = containerViewWidth;
                newWrapperSize[1] = newHeight;
            }
        }

        // As in onCreateView, the fresh LayoutParams are followed by re-connecting all four sides
        // so the wrapper stays centred.
        wrapperLayout.setLayoutParams(new ConstraintLayout.LayoutParams(newWrapperSize[0], newWrapperSize[1]));

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(ratioContainer);
        constraintSet.connect(wrapperLayout.getId(), ConstraintSet.TOP, ratioContainer.getId(), ConstraintSet.TOP);
        constraintSet.connect(wrapperLayout.getId(), ConstraintSet.LEFT, ratioContainer.getId(), ConstraintSet.LEFT);
        constraintSet.connect(wrapperLayout.getId(), ConstraintSet.BOTTOM, ratioContainer.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(wrapperLayout.getId(), ConstraintSet.RIGHT, ratioContainer.getId(), ConstraintSet.RIGHT);
        constraintSet.applyTo(ratioContainer);
    }

    public void showLoading(boolean created) {
        if (created) {
            // FLAG_NOT_TOUCHABLE blocks input to the dialog window while RatioSaveTask runs, so
            // the frame cannot change mid-save; false restores touches and hides the spinner.
            requireDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            requireDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public final class RatioSaveTask extends AsyncTask<Bitmap, Void, Bitmap> {
        RatioSaveTask() {
        }

        @Override
        public final void onPreExecute() {
            // Runs on the main thread before doInBackground starts.
            showLoading(true);
        }

        @Override
        public final Bitmap doInBackground(Bitmap[] bitmaps) {
            // The bitmap drawn from wrapperLayout; it is recycled below once CGEImageHandler has
            // produced its result, so the caller must not reuse it.
            Bitmap bitmap = bitmaps[0];
            GlContextHolder glContextHolder = GlContextHolder.acquire();
            // The GL context is held only around the CGE calls, and released, with the handler,
            // before the bitmap work that follows, also when a CGE call fails.
            glContextHolder.makeCurrent();
            CGEImageHandler imageHandler = new CGEImageHandler();
            Bitmap resultBitmap;
            try {
                // Loads the pixels, sets a filter config, runs processFilters, and takes the
                // output from getResultBitmap.
                imageHandler.initWithBitmap(bitmap);
                imageHandler.setFilterWithConfig("");
                imageHandler.processFilters();
                resultBitmap = imageHandler.getResultBitmap();
            } finally {
                imageHandler.release();
                glContextHolder.release();
            }
            // The recycle comes after the try block, so it happens only when every CGE call
            // returned normally; a thrown exception ends doInBackground before this point.
            bitmaps[0].recycle();
            bitmaps[0] = null;
            return resultBitmap;
        }


        @Override
        public final void onPostExecute(Bitmap bitmap) {
            // Besides replacing the image source and setting currentTool, this also calls
            // refreshEditorView before dismissing, which the mosaic save does not.
            showLoading(false);
            PhotoEditorActivity activity = (PhotoEditorActivity) RatioDialog.this.listener;
            activity.photoEditorView.setImageSource(bitmap);
            activity.currentTool = 1;
            activity.refreshEditorView();
            RatioDialog.this.dismiss();
        }
    }

    /**
     * Empty type used only as the declared type of listener, which is cast to PhotoEditorActivity
     * when saving.
     */
    public interface RatioCallback {


    }

    /**
     * Renders the view and its children with View.draw into a new ARGB_8888 bitmap of the view's
     * current size, so a 1080x607 wrapper gives a 1080x607 bitmap whatever the source image's
     * size. Bitmap.createBitmap throws if either dimension is 0, so the view must already be laid
     * out.
     */
    private final Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

}
