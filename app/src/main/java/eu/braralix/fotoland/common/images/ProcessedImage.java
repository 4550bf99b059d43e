/*
 * One converted image: its output file, its size pair and the key it is stored under.
 */
package eu.braralix.fotoland.common.images;

import java.io.File;

import kotlin.Pair;

public interface ProcessedImage {
    File getFile();

    Pair<Integer, Integer> getSize();

    String getKey();
}
