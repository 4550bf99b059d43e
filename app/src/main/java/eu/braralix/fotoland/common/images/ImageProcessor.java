/*
 * Describes a cancellable job that fills a PrintReadyPackage from user selections. Through
 * ProcessorCallback it reports progress, the filled package, or an error.
 */
package eu.braralix.fotoland.common.images;

import eu.braralix.fotoland.common.holders.PrintReadyPackage;
import eu.braralix.fotoland.common.holders.UserSelections;

public interface ImageProcessor {
    void process(UserSelections selections, PrintReadyPackage result, ProcessorCallback callback);

    void cancel();

    interface ProcessorCallback {
        void onProgress(float progress);

        void onSuccess(PrintReadyPackage result);

        void onError(Exception e);
    }
}
