package eu.braralix.fotoland.ui.photobook.display;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.presenter.BasePresenter;
import eu.braralix.fotoland.util.MiscUtils;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.ui.photobook.edit.EditPageActivity;
import eu.braralix.fotoland.ui.shoping.prices.Price;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Presenter for the photobook page grid. The pages list keeps the cover at index 0, and every
 * change to it is followed by a refresh of the title, the remove button and the price.
 */
public class PhotobookPagesPresenter extends BasePresenter<PhotobookView> implements
        AdapterView.OnItemClickListener,
        View.OnClickListener,
        DisplayPhotobookAdapter.PageRemoveListener,
        DisplayPhotobookAdapter.PageInsertListener {

    private int selectedPosition = 0;
    private UserSelections selections;
    private List<Page> pages;

    private boolean savedBook;
    private boolean languageReverted;

    /**
     * Builds the first page list: the cover, then one page per photo with the photo in the first
     * of four slots, then empty pages. With no photos this gives the cover plus 20 empty pages (21
     * entries). Below 20 photos, empty pages fill up to 20 inner pages, e.g. 7 photos give 1 + 7 +
     * 13 = 21 entries. From 20 photos on, a single empty page is added only for an odd count, e.g.
     * 21 photos give 1 + 21 + 1 = 23.
     */
    private List<Page> createPages(List<Photo> selectedPhotos) {
        List<Page> pages = new ArrayList<>();
        int emptyPages = 20;
        int startingPage = 1;
        int numOfPhotos = selectedPhotos.size();

        if (numOfPhotos == 0) {
            // cover plus the empty pages
            for (int i = 0; i < emptyPages + 1; i++) {
                pages.add(new Page(i));
            }
            return pages;
        }

        pages.add(new Page(0));
        for (Photo photo : selectedPhotos) {
            pages.add(new Page(new Photo[]{photo, null, null, null}, startingPage++));
        }
        int photosCount = selectedPhotos.size();
        if (photosCount >= 20) {
            if (photosCount % 2 != 0) {
                pages.add(new Page(startingPage));
            }
            return pages;
        }

        int difference = emptyPages - photosCount;
        for (int i = 0; i < difference; i++) {
            pages.add(new Page(startingPage++));
        }
        return pages;
    }

    /**
     * Pages are always added in pairs. When the list ends with an extra page, that page becomes
     * normal and a new extra page is appended after it, so exactly one extra page stays last.
     */
    private void addPages() {
        int lastIndex = pages.size() - 1;
        // if last page is extra page, replace that with a normal page.
        if (pages.get(lastIndex).isExtra()) {
            pages.get(lastIndex).setExtra(false);
            // then add one normal page & extra page.
            pages.add(new Page());
            pages.add(new Page(true));
        } else {
            pages.add(new Page()); // add two normal pages
            pages.add(new Page());
        }
        renumberPages();
        getView().getAdapter().notifyDataSetChanged();
        updateTitle();
        updateRemoveButton();
        updatePrice();
    }

    /**
     * Removes two pages from the end. A trailing extra page is never among them and stays last. A
     * list holding only the cover, or only the cover, one page and the extra page, is left
     * unchanged. An out-of-range index is logged and swallowed, and the list is still renumbered.
     */
    private void removePages() {
        if (pages.size() <= 1 || (pages.size() <= 3 && pages.get(pages.size() - 1).isExtra())) {
            getView().showMinPagesDialog();
            return;
        }

        boolean deleteFirstTwoToLastPages = pages.get(pages.size() - 1).isExtra();
        try {
            if (deleteFirstTwoToLastPages) {
                pages.remove(pages.size() - 2);
                pages.remove(pages.size() - 2);
            } else {
                int lastPageIndex = pageCount() - 1;
                pages.remove(lastPageIndex);
                pages.remove(lastPageIndex - 1);
            }
        } catch (IndexOutOfBoundsException e) {
            Log.e("e", "index out");
        }

        renumberPages();
        getView().getAdapter().notifyDataSetChanged();
        updateTitle();
        updateRemoveButton();
        updatePrice();
    }


    private void showTopTip() {
        getView().showTopTip();
    }

    /**
     * The flag is true while anything besides the cover remains.
     */
    private void updateRemoveButton() {
        boolean enableRemove = pages.size() > 1;
        getView().setRemovePagesEnabled(enableRemove);
    }

    private void renumberPages() {
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setPosition(i);
        }
    }

    private void updatePrice() {
        getView().setPrice(Price.computePricePhotobook(getContext(), pages, selections));
    }

    private void updateTitle() {
        PhotobookView view = getView();
        String itemText;
        if (languageReverted) {
            itemText = getContext().getString(R.string.book, selections.getSelectedItem().getName().toLowerCase(Locale.getDefault()));
        } else {
            itemText = getContext().getString(R.string.book, MiscUtils.capitalize(selections.getSelectedItem().getItemType().name().toLowerCase(Locale.getDefault())));
        }
        view.showBookSummary(itemText, PhotobookUtils.countPhotoPages(pages));
    }

    /**
     * Handles only request code 102, the code onItemClick passes to the editor. The returned page
     * replaces the one at selectedPosition, which onItemClick recorded. The layout type is 0 when
     * the extra is absent.
     */
    public void applyEditedPage(int requestCode, int resultCode, Intent data) {
        if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
            Page photobookPage = (Page) data.getSerializableExtra("item");
            photobookPage.setLayoutType(data.getIntExtra("type", 0));
            pages.set(selectedPosition, photobookPage);
            getView().notifyPageChanged(selectedPosition);
        }
    }

    /**
     * With insertAfter set, the insertion point is one past position. At the last index on an odd
     * position, the trailing page only turns normal and the size is unchanged. Otherwise a page is
     * inserted and later positions shift up by one. The former last page, captured before the
     * insert, then decides the rest: its extra page is dropped, or a new extra page is appended,
     * so the count changes by 0 or 2.
     */
    @Override
    public void onInsertPage(int position, boolean insertAfter) {
        position = insertAfter ? position + 1 : position;
        Page lastPage = pages.get(pages.size() - 1);
        boolean addToEnd = position == pages.size() - 1;
        boolean isEven = position % 2 == 0;

        boolean allowInsert = addToEnd && !isEven;
        if (allowInsert) {
            lastPage.setExtra(false);
        } else {
            Page newPage = new Page(position); // construct normal page
            pages.add(position, newPage);
            for (int i = position + 1; i < pages.size(); i++) pages.get(i).incrementPosition();
            boolean deleteExtra = lastPage.isExtra();
            if (deleteExtra) {
                pages.remove(pages.size() - 1);
            } else { // there is no extra page so add it
                Page extraPage = new Page(pages.size());
                extraPage.setExtra(true);
                pages.add(extraPage);
            }
        }
        getView().getAdapter().notifyDataSetChanged();
        updateTitle();
        updateRemoveButton();
        updatePrice();
    }

    /**
     * A saved book reuses its stored pages as they are. A new book sorts the caller's photo list
     * in place by index before its pages are built. languageReverted must be set before
     * updateTitle reads it.
     */
    public void loadSelections(UserSelections selections, boolean savedBook) {
        this.savedBook = savedBook;
        languageReverted = getContext().getResources().getBoolean(R.bool.language_reverted);
        if (!savedBook) Collections.sort(selections.getSelectedPhotos(), new PhotoIndexComparator());
        this.pages = savedBook ? selections.getPhotoBookPages() : createPages(selections.getSelectedPhotos());
        this.selections = selections;
        PhotobookView view = getView();

        view.setPages(pages, this.selections.getSelectedItem(), 400f);
        updatePrice();
        updateTitle();

        showTopTip();
    }

    /**
     * Removing one page also drops a trailing extra page, or appends a new extra page when none is
     * there. The count therefore changes by 2 or not at all. Positions from the removed index
     * onward are set to their new index.
     */
    @Override
    public void onRemovePage(int position) {
        if (pages.size() <= 1) {
            getView().showMinPagesDialog();
            return;
        }

        boolean deleteExtra = pages.get(pages.size() - 1).isExtra();

        if (deleteExtra) {
            pages.remove(position);
            pages.remove(pages.size() - 1);
        } else {
            pages.remove(position);
            Page extraPage = new Page(pages.size());
            extraPage.setExtra(true);
            pages.add(extraPage);
        }
        for (int i = position; i < pages.size(); i++) pages.get(i).setPosition(i);

        getView().getAdapter().notifyDataSetChanged();
        updateTitle();
        updateRemoveButton();
        updatePrice();
    }

    int pageCount() {
        return pages.size();
    }

    List<Page> getPages() {
        return pages;
    }

    public boolean isSavedBook() {
        return savedBook;
    }

    public boolean allPagesEmpty() {
        for (Page page : pages) if (!page.isEmpty()) return false;
        return true;
    }

    /**
     * The cover is counted too, so the limit is 20 entries in all.
     */
    boolean canAddPage() {
        int pagesSize = getPages().size();
        return pagesSize < 20;
    }

    private class PhotoIndexComparator implements Comparator<Photo> {
        @Override
        public int compare(Photo lhs, Photo rhs) {
            return (rhs != null && lhs != null) ? (lhs.getIndex() - rhs.getIndex()) : 0;
        }
    }

    ///*** UI CALLBACKS,  ***////

    void refreshPrice() {
        updatePrice();
    }

    /**
     * Price and title are refreshed again after any click, including clicks on other views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_addPages:
                addPages();
                break;
            case R.id.btn_removePages:
                removePages();
                break;
        }
        updatePrice();
        updateTitle();
    }

    /**
     * Position 0 is passed to the editor as the cover. selectedPosition is stored here so
     * applyEditedPage knows which page the result replaces.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int[] itemCustomRatio = selections.getSelectedItem().getItemCustomRatio();
        Page selectedPage = pages.get(position);

        EditPageActivity.start(((Activity) getView()), selections.getSelectedItem(), selectedPage, (ArrayList<Page>) pages, itemCustomRatio, position == 0, 102);
        this.selectedPosition = position;

    }
}
