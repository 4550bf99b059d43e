/*
 * The contract PrintsPresenter uses to drive the prints preview: photo and free-photo counts, the
 * grid adapter, title, price, edit-mode icon, the limit message, the next button and visibility.
 */
package eu.braralix.fotoland.core.view;

import android.support.v7.widget.RecyclerView;

/**
 * The prints grid preview as PrintsPresenter drives it.
 */
public interface PrintsView extends BaseView {

    void updateCounts(int photoCount, int freePhotos);

    void setPhotoAdapter(RecyclerView.Adapter adapter);

    void setScreenTitle(String name);

    void setPrice(String price);

    void setPrintSettingVisible(boolean visible);

    void refreshAdapter();

    void updateNavigationIcon(boolean isEdit);

    void showMaxPrintsMessage(int maxprints);

    void setNextButtonEnabled(boolean enabled);

    void setPhotosVisible(boolean visible);
}
