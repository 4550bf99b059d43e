/*
 * Turns the user's selected photos, or every photo on the pages of a photobook, into print-ready
 * files. Each file and its size are recorded in a PrintReadyPackage. process() resets the package
 * and submits one background task; that task walks the items, stores results under the processor's
 * lock, and posts progress, errors and completion to a Handler. That Handler was made on the
 * thread that created the processor, so callbacks arrive there. A successful run takes at least
 * two seconds before completion is posted.
 */
package eu.braralix.fotoland.common.images;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.crashlytics.android.Crashlytics;

import eu.braralix.fotoland.common.enums.ProductType;
import eu.braralix.fotoland.common.holders.PrintReadyPackage;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.common.images.converter.ImageSourceFactory;
import eu.braralix.fotoland.common.images.converter.PhotobookImage;
import eu.braralix.fotoland.ui.photobook.display.Page;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;

public class PrintImageProcessor implements ImageProcessor {
    private int totalCount;
    private volatile boolean cancelled;
    private Handler handler;
    private ExecutorService executor;
    private ProcessorCallback callback;
    private File imageDir;
    private ImageSourceFactory converter;
    private UserSelections selections;
    private PrintReadyPackage readyPackage;
    private Context context;

    PrintImageProcessor(Context context) {
        this.context = context;

        // Output goes to a "Fotoland" folder in public Downloads, and otherwise to one under the
        // app's files dir. If neither can be made, imageDir stays null and process() reports an
        // error.
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        imageDir = new File(downloadsDir, "Fotoland");
        if (!imageDir.exists() && !imageDir.mkdir()) {
            imageDir = null;
            createFallbackDir();
        }

        this.converter = new ImageSourceFactory(context, imageDir);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = new Handler();
        // Each process() call submits a single task, so items are handled one after another within
        // it.
        executor = Executors.newFixedThreadPool(4);
    }

    private void createFallbackDir() {
        imageDir = new File(context.getFilesDir(), "Fotoland");
        if (!imageDir.exists() && !imageDir.mkdir()) {
            imageDir = null;
        }
    }

    /**
     * Takes the number of items still to do and reports the fraction done. With totalCount 4, an
     * argument of 4 gives 0, 1 gives 0.75, and 0 gives 1.
     */
    private void notifyProgress(final float progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onProgress((totalCount - progress) / totalCount);
                }
            }
        });
    }

    private void notifyError(final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * Records the file and its size under the same key, holding the processor's lock.
     */
    private synchronized void storePhoto(String key, File file, Pair<Integer, Integer> size) {
        readyPackage.getReadyToPrintPhotos().put(key, file);
        readyPackage.getPhotosSizeMap().put(key, size);
    }

    private void processItems(final List items) {
        // Set before the task is submitted, so every progress post of this job divides by this
        // job's count.
        totalCount = items.size();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // A cancel that comes before the task starts makes it return with no
                    // callbacks.
                    if (cancelled) return;

                    long nanos = System.nanoTime();
                    File file;
                    ProcessedImage src;

                    // The first item's type picks the path, so an empty list throws here; the
                    // catch below turns that into an error callback.
                    if (items.get(0) instanceof Photo) {
                        for (int i = 0; i < items.size(); i++) {
                            // Photos are converted by index. A null file stops the job with one
                            // error and no completion.
                            src = converter.createImageSource(selections, i);
                            file = src.getFile();

                            if (file != null) {
                                storePhoto(src.getKey(), file, src.getSize());
                            } else {
                                notifyError(new FileNotFoundException("no file created by print converter"));
                                return;
                            }

                            // After item i, the remaining count is size - i. With 4 photos the
                            // posts go 0, 0.25, 0.5, 0.75, and the final notifyProgress(0) gives
                            // 1.
                            notifyProgress(items.size() - i);
                        }
                    } else {
                        // For a photobook, one image source with index -1 resolves the photos of
                        // every page.
                        PhotobookImage bookSrc = (PhotobookImage) converter.createImageSource(selections, -1);

                        // Posts one fixed step before the pages are walked: with 5 pages, (5 - 4)
                        // / 5 = 0.2. Nothing more is posted until the final 1.
                        notifyProgress(items.size() - 1);
                        for (int i = 0; i < items.size(); i++) {
                            for (Photo photo : ((Page) items.get(i)).getPhotos()) {
                                // Null photo slots on a page are skipped.
                                if (photo == null) continue;
                                file = bookSrc.resolveFile(photo);
                                if (file == null) {
                                    notifyError(new FileNotFoundException("no file created by photobook converter"));
                                    return;
                                }
                                storePhoto(photo.getFileKey(), file, bookSrc.getDisplayableSize(photo));
                            }
                        }
                    }


                    // report full progress
                    notifyProgress(0);
                    nanos = System.nanoTime() - nanos;

                    // 2000000000 ns is 2 s. A faster run sleeps a further 2 s, so a 0.5 s run
                    // completes after about 2.5 s.
                    if (nanos < 2000000000) {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    notifyComplete();
                } catch (Throwable e) {
                    e.printStackTrace();
                    notifyError(new Exception(e));
                    Crashlytics.logException(e);
                }
            }
        });
    }

    private void notifyComplete() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(readyPackage);
                }
            }
        });
    }

    @Override
    public void process(UserSelections selections, PrintReadyPackage result, ProcessorCallback callback) {
        this.callback = callback;

        // The callback is stored first so that this error reaches it; it is reported at once, not
        // through the handler.
        if (imageDir == null) {
            callback.onError(new IllegalStateException("no imageDir directory"));
            return;
        }

        this.selections = selections;
        this.readyPackage = result;

        // Only the photo map of a stored package is cleared; size entries are overwritten only for
        // keys processed again.
        if (readyPackage == null) {
            this.readyPackage = new PrintReadyPackage(selections.getId());
        } else {
            // reuse the stored package after clearing its photos
            this.readyPackage.getReadyToPrintPhotos().clear();
        }

        // Photobook products process pages; every other product type processes the selected
        // photos.
        if (selections.getSelectedProduct().getProductType() == ProductType.PHOTOBOOK) {
            processItems(selections.getPhotoBookPages());
        } else {
            processItems(selections.getSelectedPhotos());
        }
    }

    @Override
    public void cancel() {
        // Never reset, and the pool is shut down, so this processor takes no later process() call.
        // Cancelling also drops queued posts and the callback, but not a running task.
        this.cancelled = true;
        // shutdown does not stop a running task, but that task's later posts find callback null
        // and do nothing.
        executor.shutdown();
        handler.removeCallbacksAndMessages(null);
        callback = null;
        context = null;
    }
}
