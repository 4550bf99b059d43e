/*
 * Shows each photo as a thumbnail with a low-resolution alert, followed by the base adapter's
 * trailing "add more" cell. onCreateViewHolder picks the holder by view type, onBindViewHolder
 * hands the photo at that position to the holder, and the holder loads the bitmap with Glide. The
 * holder shares the adapter's photo list. When a load finishes, it reads the photo again at its
 * current position to set the landscape flag on a PreviewImageView.
 */
package eu.braralix.fotoland.ui.prints.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import butterknife.ButterKnife;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.enums.Orientation;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.common.views.PreviewImageView;

import java.util.ArrayList;
import java.util.List;

public class AdapterPreviewRegular extends PreviewAdapter<PreviewAdapter.PreviewHolder> {

    public AdapterPreviewRegular(Context context, ArrayList<Photo> photos, AdapterView.OnItemClickListener itemClickListener, View.OnClickListener addMoreClickListener) {
        super(context, photos, itemClickListener, addMoreClickListener);
    }

    @Override
    public void onBindViewHolder(PreviewHolder holder, int position) {
        // The add-more holder is skipped here, so the list is only indexed at positions below
        // photos.size().
        if (holder instanceof PreviewRegularHolder) {
            ((PreviewRegularHolder) holder).bindPhoto(photos.get(position));
        }
    }

    @Override
    public PreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other view type, which is 0 from the base adapter, means a photo cell.
        if (viewType == VIEW_TYPE_ADD_MORE) {
            return new AddMoreHolder(super.createAddMoreView(parent), addMoreClickListener);
        } else {
            return new PreviewRegularHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview_regular, parent, false), photos, itemClickListener);
        }
    }

    public static class PreviewRegularHolder extends PreviewHolder {

        ImageView img;
        ImageView imgAlert;


        /**
         * This is the same list object as the adapter's, so the in-place update done by setPhotos
         * is seen here too.
         */
        private List<Photo> photos;

        public PreviewRegularHolder(View itemView,
                                    List<Photo> photos, final AdapterView.OnItemClickListener itemClickListener) {
            super(itemView);
            this.photos = photos;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The listener gets no parent or view and an id of 0, so the position
                        // argument is the only data passed.
                        itemClickListener.onItemClick(null, null, getAdapterPosition(), 0);
                    }
                }
            });

        }

        @Override
        protected View getAlertView() {
            return imgAlert;
        }

        @Override
        public void bindPhoto(Photo photo) {
            // The base call sets the low-PPI alert visibility through getAlertView before the
            // image load starts.
            super.bindPhoto(photo);

            Glide.with(itemView.getContext())
                  .load(photo.getDisplayablePhoto())
                  .asBitmap()
                  .into(new BitmapImageViewTarget(img) {
                      @Override
                      public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                          // The photo is looked up again instead of reusing the one passed to
                          // bindPhoto. The orientation then comes from the list entry at the
                          // holder's position when the bitmap arrives.
                          int position = PreviewRegularHolder.this.getAdapterPosition();

                          // NO_POSITION (-1) is skipped so photos.get never sees a negative index.
                          if (position == RecyclerView.NO_POSITION) {
                              return;
                          }

                          Photo photo = PreviewRegularHolder.this.photos.get(position);
                          ImageView img = PreviewRegularHolder.this.img;

                          // Do the specific imageView method for PreviewImageView
                          if (img instanceof PreviewImageView) {
                              ((PreviewImageView) img).setLandscape(photo.getOrientation()
                                                                                  == Orientation.LANDSCAPE);
                          }

                          // The landscape flag is set before this call puts the bitmap into the
                          // view.
                          super.onResourceReady(bitmap, transition);
                      }
                  });

        }
    }
}
