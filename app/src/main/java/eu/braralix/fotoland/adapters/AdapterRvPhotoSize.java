/*
 * Shows a list of sizes in a RecyclerView, one row per Size, and leaves the selection state to a
 * PhotoSizeListener. Each row asks the listener for the selected size when it is bound, and a tap
 * reports the row's size back to the listener. A row's mark changes only when the adapter rebinds
 * that row.
 */
package eu.braralix.fotoland.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.holders.Size;

import java.util.List;

/**
 * Lists sizes with their icon; the listener's selected size is marked, and a tap selects a row.
 */
public class AdapterRvPhotoSize extends RecyclerView.Adapter<AdapterRvPhotoSize.ViewHolderPhotoSize> {

    /**
     * The list is kept by reference, so changes to the caller's list show up once the adapter is
     * notified.
     */
    private List<Size> sizes;
    private ViewHolderPhotoSize.PhotoSizeListener listener;

    public AdapterRvPhotoSize(List<Size> sizes, ViewHolderPhotoSize.PhotoSizeListener listener) {
        this.sizes = sizes;
        this.listener = listener;
    }

    @Override
    public ViewHolderPhotoSize onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row gets its layout params.
        return new ViewHolderPhotoSize(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_size, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(ViewHolderPhotoSize holder, int position) {
        holder.bind(sizes.get(position));
    }

    @Override
    public int getItemCount() {
        return sizes.size();
    }

    public static class ViewHolderPhotoSize extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
        private ImageView ckSelectSize;
        private PhotoSizeListener listener;
        private Size size;

        ViewHolderPhotoSize(View itemView, final PhotoSizeListener listener) {
            super(itemView);
            this.listener = listener;
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            ckSelectSize = itemView.findViewById(R.id.ck_selectSize);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the size field at tap time, so a recycled holder reports the size it
                    // was last bound to.
                    listener.onSizeSelected(size);
                }
            });
        }

        void bind(Size size) {
            this.size = size;
            ivIcon.setImageResource(size.getIconRes());
            tvName.setText(size.getSizeToDisplay());
            // Size equality includes the icon, so a size with the same sides but a different icon
            // shows no mark.
            ckSelectSize.setVisibility(size.equals(listener.getSelectedSize()) ? View.VISIBLE : View.GONE);
        }

        public interface PhotoSizeListener {
            void onSizeSelected(Size size);

            Size getSelectedSize();
        }
    }
}
