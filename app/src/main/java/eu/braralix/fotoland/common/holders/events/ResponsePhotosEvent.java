/*
 * Event carrying a list of photos back in reply; the constructor stores the given list itself, not
 * a copy.
 */
package eu.braralix.fotoland.common.holders.events;

import eu.braralix.fotoland.common.holders.localPhotos.Photo;

import java.util.List;

public final class ResponsePhotosEvent {
    private final List<Photo> photos;

    public final List<Photo> getPhotos() {
        return this.photos;
    }

    public ResponsePhotosEvent(List<? extends Photo> photos) {
        this.photos = (List<Photo>) photos;
    }
}
