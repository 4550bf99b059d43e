/*
 * Lists photos as vintage cells that show an image, a caption and a low-resolution alert, with the
 * base adapter's "add more" cell at the end. Creation picks the holder by view type, and binding
 * passes in the photo at the position. Unlike the regular holder, this one runs its own PPI check
 * against a fixed print size instead of calling the base bindPhoto. It also loads the image
 * straight into the view.
 */
package eu.braralix.fotoland.ui.prints.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import butterknife.ButterKnife;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.util.ppi.PpiChecker;

import java.util.ArrayList;

public class AdapterPreviewVintage extends PreviewAdapter<PreviewAdapter.PreviewHolder> {

    public AdapterPreviewVintage(Context context, ArrayList<Photo> photos, AdapterView.OnItemClickListener itemClickListener, View.OnClickListener addMoreClickListener) {
        super(context, photos, itemClickListener, addMoreClickListener);
    }

    @Override
    public void onBindViewHolder(PreviewHolder holder, int position) {
        // Add-more holders are not bound, so the photo list is only read at photo positions.
        if (holder instanceof PreviewVintageHolder) {
            ((PreviewVintageHolder) holder).bindPhoto(photos.get(position));
        }
    }

    @Override
    public PreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ADD_MORE) {
            return new AddMoreHolder(createAddMoreView(parent), addMoreClickListener);
        } else {
            // This holder gets no photo list, since nothing reads the list after binding.
            return new PreviewVintageHolder(
                  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview_vintage, parent, false), itemClickListener);
        }
    }

    public static class PreviewVintageHolder extends PreviewHolder {

        ImageView img;
        TextView text;
        ImageView imgAlert;


        public PreviewVintageHolder(View itemView, final AdapterView.OnItemClickListener itemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The listener receives a null parent, a null view and an id of 0, so the
                        // position is the only data passed.
                        itemClickListener.onItemClick(null, null, getAdapterPosition(), 0);
                    }
                }
            });

        }

        @Override
        protected View getAlertView() {
            return imgAlert;
        }

        /**
         * super.bindPhoto is not called, so the base isLowPpi check never runs for vintage cells;
         * the size-based check takes its place.
         */
        @Override
        public void bindPhoto(Photo photo) {

            View alertView = getAlertView();
            // When the alert view is null, the method returns before loading the image or setting
            // the caption.
            if (alertView == null) {
                return;
            }

            // Vintage prints are checked against a 9.2 x 9.2 size
            alertView.setVisibility(
                  PpiChecker.isLowPpiForSize(photo, 9.2F, 9.2F)
                        ? View.VISIBLE : View.GONE);

            Glide.with(itemView.getContext())
                  .load(photo.getDisplayablePhoto())
                  .into(img);

            // A recycled cell may still show another photo's caption, so an empty one clears it.
            if (!TextUtils.isEmpty(photo.getCaptionText())) {
                text.setText(photo.getCaptionText());
            } else {
                text.setText("");
            }
        }
    }
}
