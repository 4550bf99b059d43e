/*
 * Callback for an album load: it receives either the loaded list of photo albums or an error with
 * no details.
 */
package eu.braralix.fotoland.core.listener;

import eu.braralix.fotoland.common.holders.localPhotos.PhotoAlbum;

import java.util.ArrayList;

public interface AlbumsCallback {
    void onAlbumsLoaded(ArrayList<PhotoAlbum> albums);

    void onError();
}
