/*
 * Holds a phone folder's id, name, cover photo path and photo count. Its photos are kept in a list
 * that callers fill through getAlbumPhotos. count is set separately and is not derived from the
 * size of that list.
 */
package eu.braralix.fotoland.common.holders.localPhotos;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A folder of photos on the phone.
 */
public class PhotoAlbum implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String coverPath;
    private int count;
    private final ArrayList<Photo> albumPhotos = new ArrayList<>();

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<Photo> getAlbumPhotos() {
        return albumPhotos;
    }
}
