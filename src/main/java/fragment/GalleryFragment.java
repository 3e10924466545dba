/*
 * Loads the device's image paths into a three-column grid and tracks the user's picks in
 * selectedImages, which the bottom strip mirrors. Every change goes through toggle, trimSelection
 * or a strip tap, and each ends in updateSelectionView, which rebuilds the strip, count and panel
 * visibility. Grid taps also refresh their own cell's highlight, and a strip tap refreshes the
 * whole grid. selectionLimit gives the active cap: 1 in editorMode, else maxSelection. The mode
 * flags and listener are public fields the host sets, and done hands a copy of the selection to
 * galleryListener.
 */
package fragment;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.minebex.camera360.R;

import java.io.File;
import java.util.ArrayList;

/**
 * In-app gallery: a grid of the device's images and, below it, a strip of the selected ones, at
 * most maxSelection (one in editorMode). A tap on a grid image selects it, or removes it when it
 * is already selected, unless multiSelect lets one image be chosen again; a tap on a strip image
 * removes it. In collageMode the strip shows even while empty. Done passes the selected paths to
 * galleryListener.
 */
public class GalleryFragment extends Fragment {
    /**
     * Static, so it holds the size from whichever instance last ran updateSelectionView. It is
     * refreshed even before that instance's view exists.
     */
    public static int selectionCount;

    public Listener galleryListener;
    public boolean multiSelect;
    public boolean collageMode;
    public boolean editorMode;
    public int maxSelection = 9;
    /**
     * Holds paths in pick order. It may hold the same path more than once when multiSelect is on.
     */
    public final ArrayList<String> selectedImages = new ArrayList<>();
    public ViewGroup selectedContainer;
    public final ArrayList<String> imagePaths = new ArrayList<>();
    private TextView countView;
    private View selectionPanel;
    private RecyclerView.Adapter<?> gridAdapter;

    public GalleryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        selectedContainer = view.findViewById(R.id.selectedContainer);
        selectionPanel = view.findViewById(R.id.selectionPanel);
        countView = view.findViewById(R.id.textViewSelectionCount);
        RecyclerView grid = view.findViewById(R.id.recyclerViewGallery);
        grid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Paths are loaded before the adapter is made, so the grid's first item count is already
        // complete.
        loadImages();
        gridAdapter = new ImageGridAdapter();
        grid.setAdapter(gridAdapter);
        view.findViewById(R.id.textViewDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        view.findViewById(R.id.imageViewGalleryBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPressed();
            }
        });
        // Builds the strip for any selection made before the view existed.
        updateSelectionView();
        return view;
    }

    /** The device's images, newest first. */
    public void loadImages() {
        imagePaths.clear();
        // Asks only for the file path column of rows whose MIME type starts with "image/", ordered
        // by DATE_ADDED descending.
        Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.MIME_TYPE + " LIKE ?",
                new String[]{"image/%"}, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty instead of failing.
        if (cursor == null) {
            return;
        }
        int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        while (cursor.moveToNext()) {
            String path = cursor.getString(column);
            // Rows without a path are skipped, so every grid cell has a file to load.
            if (path != null) {
                imagePaths.add(path);
            }
        }
        cursor.close();
    }

    public int selectionLimit() {
        return editorMode ? 1 : maxSelection;
    }

    public void toggle(String path) {
        // With multiSelect off, tapping a selected path removes its first occurrence. With it on,
        // the tap falls through and adds another copy while room remains.
        if (selectedImages.contains(path) && !multiSelect) {
            selectedImages.remove(path);
        } else if (selectedImages.size() < selectionLimit()) {
            selectedImages.add(path);
        } else {
            // Full selection: for example, in editorMode with one image chosen, tapping a second
            // image only shows the limit toast.
            Toast.makeText(getContext(), getString(R.string.gallery_limit, selectionLimit()), Toast.LENGTH_SHORT).show();
        }
        updateSelectionView();
    }

    /** Drops the selected images past the limit, latest first. */
    public void trimSelection() {
        // Keeps the earliest picks. For example, three selected and editorMode turned on leaves
        // only the first.
        while (selectedImages.size() > selectionLimit()) {
            selectedImages.remove(selectedImages.size() - 1);
        }
        updateSelectionView();
    }

    /**
     * Rebuilds the strip from selectedImages. Before the view exists only the count is updated.
     */
    public void updateSelectionView() {
        // Updated before the null check so the count is right even with no view.
        selectionCount = selectedImages.size();
        if (selectedContainer == null) {
            return;
        }
        selectedContainer.removeAllViews();
        // 64 dp converted to pixels for each square strip thumbnail.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < selectedImages.size(); i++) {
            // Removal is by position, which stays correct because every change rebuilds the strip
            // with fresh indices.
            final int index = i;
            ImageView thumb = new ImageView(getContext());
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumb.setPadding(4, 4, 4, 4);
            Glide.with(this).load(new File(selectedImages.get(i))).centerCrop().into(thumb);
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedImages.remove(index);
                    updateSelectionView();
                    // the grid drops the removed image's highlight too
                    gridAdapter.notifyDataSetChanged();
                }
            });
            selectedContainer.addView(thumb, new ViewGroup.LayoutParams(size, size));
        }
        countView.setText(getString(R.string.gallery_count, selectionCount, selectionLimit()));
        // Collage mode keeps the panel up with zero picks. Otherwise an empty selection hides it.
        selectionPanel.setVisibility(collageMode || selectionCount > 0 ? View.VISIBLE : View.GONE);
    }

    public void done() {
        // Done with nothing picked only shows a toast, so the listener never receives an empty
        // list.
        if (selectedImages.isEmpty()) {
            Toast.makeText(getContext(), R.string.gallery_pick_one, Toast.LENGTH_SHORT).show();
            return;
        }
        if (galleryListener != null) {
            // The listener gets a copy, so later changes here do not alter its list.
            galleryListener.onImagesSelected(new ArrayList<>(selectedImages));
        }
    }

    /** Back inside the gallery: hides it, keeping the selection. */
    public void handleBackPressed() {
        // Hiding instead of removing keeps this instance, and with it the selection and loaded
        // paths, for when it is shown again.
        requireFragmentManager().beginTransaction().hide(this).commit();
    }

    /** Receives the selected image paths when the user presses done. */
    public interface Listener {
        void onImagesSelected(ArrayList<String> paths);
    }

    private final class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            // A third of the screen width per cell, matching the grid's three columns.
            int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
            view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setPadding(2, 2, 2, 2);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final String path = imagePaths.get(position);
            ImageView view = (ImageView) holder.itemView;
            // The red background, showing around the 2-pixel padding, marks selected paths.
            view.setBackgroundColor(selectedImages.contains(path) ? Color.parseColor("#FFF82B34") : Color.TRANSPARENT);
            Glide.with(GalleryFragment.this).load(new File(path)).centerCrop().into(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(path);
                    // Rebinds only the tapped cell so its highlight follows the new state. A strip
                    // tap refreshes the whole grid instead.
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return imagePaths.size();
        }
    }
}
