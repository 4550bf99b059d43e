/*
 * Static helpers. requireValue returns a LiveData's current value and throws NullPointerException
 * when it is null, whether not yet set or set to null. setSpinnerListener installs a
 * SpinnerItemListener as the spinner's item-selection listener.
 */
package eu.braralix.fotoland.util;

import android.arch.lifecycle.LiveData;
import android.widget.Spinner;

import eu.braralix.fotoland.core.listener.SpinnerItemListener;

public final class ExtensionsKt {
    public static final <T> T requireValue(LiveData<T> liveData) {
        T value = liveData.getValue();
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final void setSpinnerListener(Spinner spinner, SpinnerItemListener listener) {
        spinner.setOnItemSelectedListener(listener);
    }
}
