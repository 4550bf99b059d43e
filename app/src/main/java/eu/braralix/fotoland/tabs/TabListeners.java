/*
 * Installs one TabLayout listener that reports the position of each selected or reselected tab to
 * a listener the caller supplies.
 */
package eu.braralix.fotoland.tabs;

import android.support.design.widget.TabLayout;

import kotlin.jvm.internal.Intrinsics;

public final class TabListeners {
    // Both selected and reselected tabs are reported to newListener; oldListener, the one bound before, is not called.
    public static final void bindTabListener(TabLayout view, final OnTabPositionListener oldListener, final OnTabPositionListener newListener) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // setOnTabSelectedListener replaces the listener set earlier through this same method.
        view.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (newListener != null) {
                    // A null tab throws a NullPointerException, but only when newListener is set.
                    if (tab == null) {
                        Intrinsics.throwNpe();
                    }
                    newListener.onPositionSelected(tab.getPosition());
                }
            }

            // Unselection is ignored; only the newly chosen tab is reported.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (newListener != null) {
                    if (tab == null) {
                        Intrinsics.throwNpe();
                    }
                    newListener.onPositionSelected(tab.getPosition());
                }
            }
        });
    }
}
