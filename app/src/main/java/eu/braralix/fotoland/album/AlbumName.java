/*
 * Wraps one album name string, set at construction and only read afterwards.
 */
package eu.braralix.fotoland.album;

public class AlbumName {

    private final String name;

    public AlbumName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
