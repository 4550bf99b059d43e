package eu.braralix.fotoland.ui.posters;

import android.content.Context;
import android.widget.ImageView;

import b.b.a.f_2;
import b.b.a.j;
import b.b.a.m;
import b.b.a.q.i.b_2;

import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.common.views.PosterImageContainer;

public class PosterImageLoader {

    /**
     * Loads the photo's displayable form into the container's image view, cropped to fill it.
     */
    public static void loadPhoto(Context ctx, PosterImageContainer imageContainer, boolean bypassMemoryCache, Photo photo) {
        imageContainer.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);

        m manager = j.b(ctx);
        f_2 request;

        // Both branches build the same request; only this branch changes its options before
        // loading.
        if (bypassMemoryCache) {
            request = manager.a(photo.getDisplayablePhoto());
            request.a_9(b_2.NONE);
            request.a_11(true);
        } else {
            request = manager.a(photo.getDisplayablePhoto());
        }

        request.a(imageContainer.getImageView());
    }
}
