package eu.braralix.fotoland.ui.photobook.display;

import android.support.v7.widget.RecyclerView;

import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.core.view.BaseView;

import java.util.List;

/**
 * Contract for the photobook display screen: pages, price, book name and page count, the
 * remove-pages state, the minimum-pages dialog and the top tip.
 */
public interface PhotobookView extends BaseView {

    void setPages(List<Page> pages, Item item, float displayedToPaperRatio);

    void setPrice(String price);

    void notifyPageChanged(int position);

    void setRemovePagesEnabled(boolean enabled);

    RecyclerView.Adapter getAdapter();

    void showBookSummary(String bookName, int pageCount);

    void showMinPagesDialog();

    void showTopTip();
}
