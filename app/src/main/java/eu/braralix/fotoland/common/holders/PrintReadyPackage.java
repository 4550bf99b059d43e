/*
 * Collects data for one user selection, keyed by string: a file that is ready to print, a pair of
 * integers, an upload name and a Long size. The constructor starts every map empty, and each
 * getter returns the live map, so callers fill and read it in place. Only the selection id has a
 * setter.
 */
package eu.braralix.fotoland.common.holders;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class PrintReadyPackage implements Serializable {

    /**
     * Companion has no members. Its constructor that takes a DefaultConstructorMarker only
     * delegates to the private one, and null is passed here.
     */
    public static final Companion Companion = new Companion(null);

    private int userSelectionId;

    private HashMap<String, File> readyToPrintPhotos;

    private HashMap<String, Pair<Integer, Integer>> photosSize;

    private final HashMap<String, String> mapFileToUploadName;

    private final HashMap<String, Long> mapFileNameToSize;

    /**
     * Returns the field itself, so changes made through it show up in this package.
     */
    public final Map<String, Long> getMapFileNameToSize() {
        return this.mapFileNameToSize;
    }

    public final Map<String, String> getMapFileToUploadName() {
        return this.mapFileToUploadName;
    }

    public final Map<String, Pair<Integer, Integer>> getPhotosSizeMap() {
        return this.photosSize;
    }

    public final Map<String, File> getReadyToPrintPhotos() {
        return this.readyToPrintPhotos;
    }

    public PrintReadyPackage(int userSelectionId) {
        this.userSelectionId = userSelectionId;
        this.readyToPrintPhotos = new HashMap<>();
        this.photosSize = new HashMap<>();

        this.mapFileToUploadName = new HashMap<>();

        this.mapFileNameToSize = new HashMap<>();
    }

    public final int getUserSelectionId() {
        return this.userSelectionId;
    }

    public final void setUserSelectionId(int userSelectionId) {
        this.userSelectionId = userSelectionId;
    }

    /**
     * Fixed so that serialized packages can still be read after compatible changes to the class.
     */
    private static final long serialVersionUID = 8110012885610936288L;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
