package android.viewbinding;

import android.view.View;

/**
 * Stand-in for the one interface that the data binding runtime 9.5.0 implements and no served
 * artifact holds.
 */
public interface ViewBinding {
    View getRoot();
}
