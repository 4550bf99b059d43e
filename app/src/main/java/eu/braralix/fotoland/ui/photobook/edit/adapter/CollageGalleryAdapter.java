/*
 * Shows a RecyclerView of collage layout previews, one item per entry of layoutTypes, each drawn
 * by a CollageLayout at the shared ratio. Selection state lives in the CollageSelectionListener.
 * bind asks the listener whether a position is selected and, if so, shows a dotted background. A
 * tap on an unselected item passes the old and new positions and the layoutTypes array to
 * swapPositions, then redraws both items.
 */
package eu.braralix.fotoland.ui.photobook.edit.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.ui.photobook.edit.views.CollageLayout;

public class CollageGalleryAdapter extends RecyclerView.Adapter<CollageGalleryAdapter.Vh> {

    /**
     * Package-private so holders can read it. swapPositions receives this very array, so if the
     * listener reorders it, later binds show the new order.
     */
    int[] layoutTypes = new int[]{1, 2, 3, 4, 5};
    /**
     * Only the first two entries are read, as the preview's width and height ratio.
     */
    private final int[] ratios;
    private CollageSelectionListener listener;

    public CollageGalleryAdapter(int[] ratios) {
        this.ratios = ratios;
    }

    @Override
    public void onBindViewHolder(Vh holder, int position) {
        holder.bind(position, ratios);
    }

    /**
     * Call this before the first holder is created. Each holder keeps the listener it was given
     * and calls it in bind without a null check.
     */
    public void setListener(CollageSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return layoutTypes.length;
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Vh(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery_collage, parent, false), listener, this);
    }

    /**
     * Linear search over the current order, e.g. type 3 in the initial array gives 2. A type not
     * in the array throws.
     */
    public int indexOfType(int type) {
        for (int i = 0; i < layoutTypes.length; i++) {
            if (layoutTypes[i] == type) {
                return i;
            }
        }
        throw new UnsupportedOperationException("type is not supported: " + type);
    }

    final static class Vh extends RecyclerView.ViewHolder {
        private final CollageGalleryAdapter adapter;


        CollageLayout collage;
        ViewGroup container;
        private CollageSelectionListener listener;

        Vh(View itemView, CollageSelectionListener listener, CollageGalleryAdapter adapter
        ) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int prevSelectedAdapterPosition = listener.getSelectedPosition();
                    int currentAdapterPosition = getAdapterPosition();
                    // Tapping the item that is already selected changes nothing.
                    if (prevSelectedAdapterPosition != currentAdapterPosition) {
                        listener.swapPositions(prevSelectedAdapterPosition, currentAdapterPosition, adapter.layoutTypes);
                        // Both items are rebound so the dotted background moves from the old item
                        // to the new one.
                        adapter.notifyItemChanged(prevSelectedAdapterPosition);
                        adapter.notifyItemChanged(currentAdapterPosition);
                    }

                }
            });
        }

        public void bind(int adapterPosition, int[] ratios) {
            int type = adapter.layoutTypes[adapterPosition];
            collage.setLayoutType(type);
            collage.setRatio(ratios[0], ratios[1]);
            if (listener.isSelected(adapterPosition)) {
                container.setBackgroundResource(R.drawable.bkg_dotted_edit);
            } else {
                container.setBackground(null);
            }
        }
    }
}
