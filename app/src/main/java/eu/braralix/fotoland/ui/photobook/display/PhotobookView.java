package eu.braralix.fotoland.ui.photobook.display;

import android.support.v7.widget.RecyclerView;

import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.core.view.BaseView;

import java.util.List;

/**
 * Contract for the photobook display screen: pages, titles, count, cover color and loading state.
 */
public interface PhotobookView extends BaseView {

    void setPages(List<Page> pages_with_footer, Item item, float displayedToPaperRatio);

    void setTitle2(String title);

    void showPageCount(int page_count);

    void setLoading(boolean loading);

    RecyclerView.Adapter getAdapter();

    void showColor(String cover_color, int drawable_from_name);

    void hideProgress();

    void showProgress();
}
