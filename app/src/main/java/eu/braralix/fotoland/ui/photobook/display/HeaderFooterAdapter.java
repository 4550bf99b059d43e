/*
 * Wraps a list in a RecyclerView adapter that can add a header row at position 0 and a footer row
 * at the last position. View type 0 is the header, 1 a list item and 2 the footer. Subclasses
 * supply one holder factory for each type and the drag callbacks of DraggableItemAdapter. The list
 * is kept by reference, so the row count follows later changes to it.
 */
package eu.braralix.fotoland.ui.photobook.display;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;

import java.util.List;

public abstract class HeaderFooterAdapter<T, TK extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements DraggableItemAdapter<TK> {

    private boolean hasHeader;
    private boolean hasFooter;

    private List<T> items;

    public HeaderFooterAdapter(List<T> items, boolean hasHeader, boolean hasFooter) {

        this.items = items;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
    }

    private boolean isFooterPosition(int position) {
        // Depends on getItemCount, so with 10 items and a footer only, position 10 is the footer.
        return position == getItemCount() - 1;
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    protected abstract RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent);

    @Override
    public int getItemCount() {
        // Each enabled flag adds one row, so 10 items with both a header and a footer give 12.
        int size = items.size();
        if (hasHeader) {
            size++;
        }
        if (hasFooter) {
            size++;
        }
        return size;
    }

    @Override
    public int getItemViewType(final int position) {
        // The header test runs first. With both flags on and an empty list, position 0 is the
        // header and position 1 is the footer.
        if (hasHeader && isHeaderPosition(position)) {
            return 0;
        } else if (hasFooter && isFooterPosition(position)) {
            return 2;
        } else {
            return 1;
        }
    }

    protected abstract RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return createItemViewHolder(inflater, parent);
        } else if (viewType == 0) {
            return createHeaderViewHolder(inflater, parent);
        } else if (viewType == 2) {
            return createFooterViewHolder(inflater, parent);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent);
}
