package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter that keeps a selected row and can drop it.
 */
public abstract class SelectableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract void clearSelection();
}
