/*
 * Loads a photo's displayable source into a container's ImageView through Glide, center-cropped.
 * When bypassMemoryCache is set, the request skips both the memory cache and disk caching, so the
 * image is fetched fresh rather than served from a cached copy for the same source. The scale type
 * is set before loading, so it applies to the image as it appears.
 */
package eu.braralix.fotoland.ui.posters;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.common.views.PosterImageContainer;

public class PosterImageLoader {

    public static void loadPhoto(Context ctx, PosterImageContainer imageContainer, boolean bypassMemoryCache, Photo photo) {
        imageContainer.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);

        RequestManager manager = Glide.with(ctx);
        DrawableTypeRequest request;

        if (bypassMemoryCache) {
            request = manager.load(photo.getDisplayablePhoto());
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.skipMemoryCache(true);
        } else {
            request = manager.load(photo.getDisplayablePhoto());
        }

        request.into(imageContainer.getImageView());
    }
}
