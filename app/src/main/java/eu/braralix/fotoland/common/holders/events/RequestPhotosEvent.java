/*
 * Immutable event carrying the album name for which photos are requested.
 */
package eu.braralix.fotoland.common.holders.events;

public final class RequestPhotosEvent {
    private final String albumName;

    public final String getAlbumName() {
        return this.albumName;
    }

    public RequestPhotosEvent(String albumName) {
        this.albumName = albumName;
    }
}
