/*
 * Uploads the print-ready files of a set of cart selections on a background thread, reporting
 * progress, errors and success on the thread that built the manager. upload connects an FTP
 * session, gathers every selection's package from CartStorage, sends each file under a numbered
 * name, and records each file's remote name and size in its package. Only after every file is sent
 * are the packages and the per-selection credentials saved. cancel stops callbacks and makes the
 * worker quit at its next check.
 */
package eu.braralix.fotoland.upload;

import android.content.Context;
import android.os.Handler;

import eu.braralix.fotoland.cart.CartStorage;
import eu.braralix.fotoland.common.holders.PrintReadyPackage;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.util.FileUtils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadManager {

    public interface UploadListener {
        void onProgress(float progress);
        void onError(Exception exception);
        void onSuccess(String[] details);
    }

    private UploadListener listener;
    /**
     * Never reset, so once cancel runs, every later upload on this instance stops at its first
     * check.
     */
    private volatile boolean cancelled = false;
    private CartStorage photoStorage;
    /**
     * Bound to the Looper of the constructing thread, so the manager must be built on a thread
     * that has one; all listener calls run there.
     */
    private Handler handler = new Handler();
    private ExecutorService executor = Executors.newCachedThreadPool();
    private FtpSessionFactory sessionFactory = new FtpSessionFactory();

    /**
     * The listener is read when the post runs, not when it is queued, so a listener cleared by
     * cancel is never called.
     */
    private synchronized void notifyProgress(final float progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onProgress(progress);
            }
        });
    }

    private synchronized void notifyError(final Exception exception) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onError(exception);
            }
        });
    }

    private synchronized void notifySuccess(final String[] credentials) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onSuccess(credentials);
            }
        });
    }

    public void upload(final Context context, final List<UserSelections> userSelections, UploadListener listener) {
        this.listener = listener;
        photoStorage = CartStorage.getInstance(context);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    PrintReadyPackage[] prps;
                    long start = System.nanoTime();
                    UploadSession session = sessionFactory.createSession(context);

                    // Checked before connecting; a cancel after this point is only noticed once
                    // all files are sent.
                    if (cancelled)
                        return;

                    if (!session.connect()) {
                        notifyError(new FtpException(FtpException.ERROR_CONNECT));
                        return;
                    }

                    prps = new PrintReadyPackage[userSelections.size()];

                    int totalFiles = 0, i = 0, counter = 0;
                    for (UserSelections selections : userSelections) {
                        // Every selection needs a stored package; one missing package ends the
                        // upload before any file is sent.
                        prps[i] = photoStorage.getPrintReadyPackage(selections.getId());

                        if (prps[i] == null) {
                            session.disconnect();
                            notifyError(new IllegalStateException("pp is null"));
                            return;
                        }
                        totalFiles += prps[i].getReadyToPrintPhotos().size();
                        i++;
                    }


                    for (PrintReadyPackage prp : prps) {
                        for (Map.Entry<String, File> fileRes : prp.getReadyToPrintPhotos().entrySet()) {
                            // The counter runs across all packages, so names are unique in the
                            // session folder: packages of 3 and 2 files give Image_0.jpg to
                            // Image_4.jpg.
                            String name = "Image_" + counter + ".jpg";
                            if (session.upload(fileRes.getValue(), name)) {
                                prp.getMapFileToUploadName().put(fileRes.getKey(), name);
                                prp.getMapFileNameToSize().put(fileRes.getKey(), FileUtils.getFileSize(fileRes.getValue()));
                            } else {
                                session.disconnect();
                                notifyError(new FtpException(FtpException.ERROR_UPLOAD));
                                return;
                            }
                            counter++;
                            // Fraction of all files sent; with 5 files the third one reports 0.6,
                            // and totalFiles cannot be 0 inside this loop.
                            notifyProgress((float) counter / totalFiles);
                        }
                    }

                    session.disconnect();

                    if (cancelled)
                        return;

                    // If the work took under two seconds, a full two-second sleep follows, so a
                    // 0.5 s run ends after about 2.5 s.
                    if (System.nanoTime() - start < 2000000000) {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    if (cancelled)
                        return;

                    for (PrintReadyPackage prp : prps) {
                        // Every selection gets the same credential array, so all of them point to
                        // the one session folder.
                        photoStorage.saveUploadDetails(prp.getUserSelectionId(), session.getCredentials());
                        photoStorage.savePrintReadyPackage(prp);
                    }

                    notifyProgress(1f);
                    notifySuccess(session.getCredentials());
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyError(e);
                }
            }
        });
    }

    /**
     * Drops pending posts and clears the listener; a file transfer already under way keeps
     * running.
     */
    public void cancel() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        listener = null;
        cancelled = true;
    }


}
