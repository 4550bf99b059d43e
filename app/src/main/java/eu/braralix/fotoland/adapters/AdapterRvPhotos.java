/*
 * Shows photos in a RecyclerView and leaves selection to a PhotoSelectionListener, keyed by
 * position and photo. Each bind loads the displayable file through Glide, which is the cropped
 * file when there is one. It then sets the check mark from the listener and installs a click
 * listener for that position. A tap reports the photo, then asks the listener again and updates
 * only that row's mark, without notifying the adapter.
 */
package eu.braralix.fotoland.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;

import java.util.ArrayList;

/**
 * Grid of photos. A tap always reaches the listener; the check mark shows on the photos the
 * listener calls selected.
 */
public class AdapterRvPhotos extends RecyclerView.Adapter<AdapterRvPhotos.ViewHolderPhoto> {
    private Context context;
    private ArrayList<Photo> photos;
    private ViewHolderPhoto.PhotoSelectionListener listener;

    public AdapterRvPhotos(Context context, ArrayList<Photo> photos, ViewHolderPhoto.PhotoSelectionListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public ViewHolderPhoto onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's context.
        return new ViewHolderPhoto(LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(ViewHolderPhoto holder, int position) {
        // The adapter position becomes the index the listener receives for both the tap and the
        // selection check.
        holder.bind(position, photos.get(position));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public static class ViewHolderPhoto extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        ImageView ivCheck;
        private PhotoSelectionListener listener;

        ViewHolderPhoto(View itemView, PhotoSelectionListener listener) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            ivCheck = itemView.findViewById(R.id.iv_check);
            this.listener = listener;
        }

        void bind(final int index, final Photo photo) {
            Glide.with(itemView.getContext()).load(photo.getDisplayablePhoto()).into(ivPhoto);
            ivCheck.setVisibility(listener.isPhotoSelected(index, photo) ? View.VISIBLE : View.GONE);
            // A new listener on every bind replaces the previous one, so the captured index and
            // photo match this binding.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPhotoSelected(index, photo);
                    // Asks the listener again after the callback, so the mark follows whatever it
                    // decided; for example, a refused selection leaves the mark hidden.
                    ivCheck.setVisibility(listener.isPhotoSelected(index, photo) ? View.VISIBLE : View.GONE);
                }
            });
        }

        public interface PhotoSelectionListener {
            void onPhotoSelected(int index, Photo photo);

            boolean isPhotoSelected(int index, Photo photo);
        }
    }
}
