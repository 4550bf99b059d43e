/*
 * Receives a job's progress fraction and then its finish or its error.
 */
package eu.braralix.fotoland.common.images;

public interface ImageProcessingListener {
    void onFinished();
    void onProgress(float progress);
    void onError(Exception e);
}
