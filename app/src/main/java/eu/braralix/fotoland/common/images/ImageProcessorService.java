/*
 * Bound service that runs one image-processing job at a time. start() cancels any current
 * processor, loads the stored print package for the selections' id, and passes both to a fresh
 * processor with this service as the callback. Progress and errors go straight to the listener. On
 * success the package is first saved to CartStorage and then the listener gets onFinished.
 * Destroying the service cancels the processor and drops the listener.
 */
package eu.braralix.fotoland.common.images;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import eu.braralix.fotoland.cart.CartStorage;
import eu.braralix.fotoland.common.holders.PrintReadyPackage;
import eu.braralix.fotoland.common.holders.UserSelections;

public class ImageProcessorService extends Service implements ImageProcessor.ProcessorCallback {
    private ImageProcessor processor;
    private CartStorage repository;
    private ImageProcessorFactory processorFactory;
    private ImageProcessingListener callback;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new LocalBinder, which gives same-process callers a direct reference to
        // this service.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        repository = CartStorage.getInstance(this);
        processorFactory = new ImageProcessorFactory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (processor != null) processor.cancel();
        processor = null;
        callback = null;
    }

    @Override
    public void onProgress(float progress) {
        if (this.callback == null) return;

        this.callback.onProgress(progress);
    }

    @Override
    public void onSuccess(PrintReadyPackage result) {
        // The package is saved whether or not a listener is still set.
        repository.savePrintReadyPackage(result);
        if(this.callback != null){
            callback.onFinished();
        }
    }

    public void start(UserSelections selections, final ImageProcessingListener listener) {
        if (processor != null) {
            processor.cancel();
        }

        // This may find no stored package; PrintImageProcessor then creates a new one keyed by the
        // same id.
        PrintReadyPackage pack = repository.getPrintReadyPackage(selections.getId());
        // Replaces the listener, so a later start stops updates to the earlier caller.
        callback = listener;
        // Each start builds a fresh processor, because a cancelled one takes no later process()
        // calls.
        processor = processorFactory.createProcessor(this);
        processor.process(selections, pack, this);
    }

    public class LocalBinder extends Binder {
        public ImageProcessorService getService() {
            return ImageProcessorService.this;
        }
    }

    @Override
    public void onError(Exception e) {
        if (callback != null) {
            callback.onError(e);
        }
    }
}
