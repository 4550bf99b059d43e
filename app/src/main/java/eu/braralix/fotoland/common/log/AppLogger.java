/*
 * Static logging front end that timestamps messages and exceptions and writes them as LogLine rows
 * to a LogDao on a two-thread pool, away from the caller's thread. Nothing is recorded until
 * setSink supplies a DAO, and calls made before that are dropped. The OkHttp logger sends HTTP log
 * text down the same path.
 */
package eu.braralix.fotoland.common.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppLogger {
    static {
        // Creates a Gson instance when the class loads and throws it away.
        new com.google.gson.Gson();
    }

    /**
     * With two worker threads, inserts can finish out of submission order, so row ids need not
     * follow call order.
     */
    private static Executor executor = Executors.newFixedThreadPool(2);
    static LogDao sink;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss.SSS dd/MM/yyyy", Locale.getDefault());

    /**
     * Listener that writes every received message to the log.
     */
    public static okhttp3.logging.HttpLoggingInterceptor.Logger logListener = new okhttp3.logging.HttpLoggingInterceptor.Logger() {

        @Override
        public void log(String message) {
            logMessage(message);
        }
    };

    /**
     * Synchronized because SimpleDateFormat keeps mutable state and every caller shares one
     * instance.
     */
    private static synchronized String timestamp() {
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    public static void setSink(LogDao sink) {
        AppLogger.sink = sink;
    }

    /**
     * Hands the sink as it is at enqueue time to the task, so a queued task keeps that DAO even if
     * setSink changes it later.
     */
    private static void enqueue(final LogLine logLine) {
        executor.execute(new LogWriteTask(logLine, sink));
    }

    public static void logException(Exception e) {
        final LogDao logDao = sink;
        if (logDao == null) {
            return;
        }
        // Id 0 is turned into NULL by the insert statement, so the database assigns the next id.
        // Only e.toString() is stored, not the stack trace.
        enqueue(new LogLine(0, timestamp(), e.toString()));
    }

    public static void logMessage(String message) {
        final LogDao logDao = sink;
        if (logDao == null) {
            return;
        }
        enqueue(new LogLine(0, timestamp(), message));
    }

    /**
     * Runnable executed on the pool that inserts a single line into the DAO captured when it was
     * created.
     */
    private static class LogWriteTask implements Runnable {
        private final LogLine line;
        private final LogDao sink;

        public LogWriteTask(LogLine line, LogDao sink) {
            this.line = line;
            this.sink = sink;
        }

        @Override
        public void run() {
            final LogDao logDao = sink;
            if (logDao != null) {
                logDao.insert(line);
            }
        }
    }
}
