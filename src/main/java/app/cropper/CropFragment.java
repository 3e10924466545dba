/*
 * Shows sourceBitmap in a full-screen crop dialog where the user picks an aspect ratio from a
 * horizontal list, rotates or flips the image, then saves or closes. Saving runs CropTask, which
 * blocks touches and shows the loading overlay, crops off the UI thread, then hands the result to
 * the editor activity and dismisses. sourceBitmap must be set before the view is created, and
 * callback must be a PhotoEditorActivity, because onPostExecute casts it.
 */
package app.cropper;

import app.imaging.ImageFlipper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.RatioAdapter;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.CropImageView.CropMode;
import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import app.editor.model.AspectEvent;

public class CropFragment extends DialogFragment implements RatioAdapter.RatioListener {

    /**
     * Assigned in onCreateView, then looked up again from the same id in onViewCreated before the
     * bitmap is loaded.
     */
    public CropImageView cropView;
    public RelativeLayout loadingLayout;
    /**
     * The interface declares nothing, so this field only carries the editor; any other
     * implementation makes onPostExecute throw ClassCastException.
     */
    public CropCallback callback;
    /**
     * Read once in onViewCreated, so it has to be set before the dialog is shown.
     */
    public Bitmap sourceBitmap;

    /**
     * onPreExecute and onPostExecute run on the UI thread around the background crop. Touches stay
     * blocked from the first until the second, so neither the crop view nor another save can be
     * touched mid-crop.
     */
    public final class CropTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public final Bitmap doInBackground(Void... voidArr) {
            return CropFragment.this.cropView.getCroppedBitmap();
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            // Runs before dismiss, while requireDialog still has a dialog to clear the flag on.
            CropFragment.this.setLoading(false);
            PhotoEditorActivity editor = (PhotoEditorActivity) CropFragment.this.callback;
            editor.photoEditorView.setImageSource(bitmap);
            editor.currentTool = 1;
            editor.refreshEditorView();
            CropFragment.this.dismiss();
        }

        @Override
        public final void onPreExecute() {
            CropFragment.this.setLoading(true);
        }
    }


    public interface CropCallback {
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The dialog window exists by this point, so its animation style can be set here.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The retained instance keeps sourceBitmap and callback across configuration changes,
        // since neither is saved to the Bundle.
        setRetainInstance(true);
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Window features must be requested before the dialog's content is set, which happens
        // after this view is returned.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View inflate = layoutInflater.inflate(R.layout.fragment_cropper, viewGroup, false);
        RatioAdapter ratioAdapter = new RatioAdapter();
        // Ratio taps reach onRatioSelected through this listener.
        ratioAdapter.listener = this;
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view_ratio);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(ratioAdapter);
        this.cropView = (CropImageView) inflate.findViewById(R.id.crop_image_view);
        // Starts free-form, the same mode the 10:10 entry selects.
        this.cropView.setCropMode(CropMode.FREE);
        inflate.findViewById(R.id.linearLayoutRotateLeft).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                CropFragment.this.cropView.l(4);
            }
        });
        inflate.findViewById(R.id.linearLayoutRotateRight).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                CropFragment.this.cropView.l(1);
            }
        });
        inflate.findViewById(R.id.linearLayoutFlipV).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                ImageFlipper.flip(CropFragment.this.cropView, 1);
            }
        });
        inflate.findViewById(R.id.linearLayoutFlipH).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                ImageFlipper.flip(CropFragment.this.cropView, 2);
            }
        });
        inflate.findViewById(R.id.imageViewSaveCrop).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh task is needed each time, since an AsyncTask can only be executed once.
                new CropTask().execute(new Void[0]);
            }
        });
        this.loadingLayout = (RelativeLayout) inflate.findViewById(R.id.relative_layout_loading);
        // Hidden until setLoading(true) shows it during a crop.
        this.loadingLayout.setVisibility(View.GONE);
        inflate.findViewById(R.id.imageViewCloseCrop).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                CropFragment.this.dismiss();
            }
        });
        return inflate;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        // getDialog is null when the fragment is not shown as a dialog, so sizing is skipped then.
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.cropView = (CropImageView) view.findViewById(R.id.crop_image_view);
        this.cropView.setImageBitmap(this.sourceBitmap);
    }

    @Override
    public void onRatioSelected(AspectEvent aspectEvent) {
        int ratioX = aspectEvent.ratioX;
        int ratioY = aspectEvent.ratioY;
        // 10:10 stands for the free-form entry
        if (ratioX == 10 && ratioY == 10) {
            this.cropView.setCropMode(CropMode.FREE);
            return;
        }
        CropImageView cropImageView = this.cropView;
        int animationDuration = cropImageView.z0;
        if (ratioX != 0 && ratioY != 0) {
            cropImageView.f0 = CropMode.CUSTOM;
            cropImageView.p0 = new PointF(ratioX, ratioY);
            cropImageView.j(animationDuration);
        }
    }

    /**
     * requireDialog throws IllegalStateException when there is no dialog. FLAG_NOT_TOUCHABLE makes
     * the whole dialog window ignore touches while loading.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            requireDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.loadingLayout.setVisibility(View.VISIBLE);
            return;
        }
        requireDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.loadingLayout.setVisibility(View.GONE);
    }
}
