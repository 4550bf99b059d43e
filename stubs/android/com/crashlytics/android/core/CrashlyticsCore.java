package com.crashlytics.android.core;

/**
 * Stand-in for CrashlyticsCore, which no served package holds: the core kit has no settings here.
 */
public class CrashlyticsCore {

    public static class Builder {
        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
