/*
 * Holds an album name and an enabled flag, both set only in the constructor, which rejects a null
 * name through Kotlin's parameter check.
 */
package eu.braralix.fotoland.album;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumInfo {
    private final String albumName;

    private boolean enabled;


    public AlbumInfo(boolean enabled, String albumName) {
        Intrinsics.checkParameterIsNotNull(albumName, "albumName");
        this.enabled = enabled;
        this.albumName = albumName;
    }

    public final String getAlbumName() {
        return this.albumName;
    }


    public final boolean isEnabled() {
        return this.enabled;
    }

}
