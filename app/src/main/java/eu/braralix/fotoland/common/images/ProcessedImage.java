package eu.braralix.fotoland.common.images;

import java.io.File;

import util.SizePair;

/**
 * One converted photo: its output file, its size, and the key it is stored under.
 */
public interface ProcessedImage {
    File getFile();

    SizePair<Integer, Integer> getSize();

    String getKey();
}
