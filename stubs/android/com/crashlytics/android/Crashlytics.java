package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import eu.braralix.fotoland.common.log.AppLogger;

/**
 * Stand-in for Crashlytics, which no served package holds: a logged exception goes to the app's
 * own log (AppLogger) instead of a crash-reporting server.
 */
public class Crashlytics {

    public static void logException(Throwable throwable) {
        AppLogger.logMessage(String.valueOf(throwable));
    }

    public static class Builder {
        /**
         * Ignores core, unlike Crashlytics, whose build uses the given core.
         */
        public Builder core(CrashlyticsCore core) {
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics();
        }
    }
}
