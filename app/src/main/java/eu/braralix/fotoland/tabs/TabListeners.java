package eu.braralix.fotoland.tabs;

import android.support.design.widget.TabLayout;

import kotlin.jvm.internal.Intrinsics;

public final class TabListeners {
    // Both selected and reselected tabs are reported to reselectListener; selectListener is not called.
    public static final void bindTabListener(TabLayout view, final OnTabPositionListener selectListener, final OnTabPositionListener reselectListener) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        view.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                OnTabPositionListener onTabPositionListener = reselectListener;
                if (onTabPositionListener != null) {
                    if (tab == null) {
                        Intrinsics.throwNpe();
                    }
                    onTabPositionListener.onPositionSelected(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                OnTabPositionListener onTabPositionListener = reselectListener;
                if (onTabPositionListener != null) {
                    if (tab == null) {
                        Intrinsics.throwNpe();
                    }
                    onTabPositionListener.onPositionSelected(tab.getPosition());
                }
            }
        });
    }
}
