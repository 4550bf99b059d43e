/*
 * Drives the prints overview screen behind a PrintsView: it picks a preview adapter by item type,
 * keeps counts, price and button states in line with the UserSelections, and applies paper, size
 * or quantity to every photo at once. setupView must run first, since it stores the context and
 * selections and creates the adapter that setSelections later refreshes. Tapping a photo opens
 * ActivityPreview at that index and the add control opens ActivitySelectPhotos, both given the
 * same selections. Each bulk change ends in updateSummary, which recomputes the invoice through
 * Price.
 */
package eu.braralix.fotoland.ui.prints;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.enums.ItemType;
import eu.braralix.fotoland.common.holders.Paper;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.presenter.BasePresenter;
import eu.braralix.fotoland.core.view.PrintsView;
import eu.braralix.fotoland.ui.prints.adapters.AdapterPreviewRegular;
import eu.braralix.fotoland.ui.prints.adapters.AdapterPreviewSquare;
import eu.braralix.fotoland.ui.prints.adapters.AdapterPreviewVintage;
import eu.braralix.fotoland.ui.prints.adapters.PreviewAdapter;
import eu.braralix.fotoland.ui.selectphotos.ActivitySelectPhotos;
import eu.braralix.fotoland.ui.shoping.prices.Invoice;
import eu.braralix.fotoland.ui.shoping.prices.Price;

import java.util.Locale;

public class PrintsPresenter extends BasePresenter<PrintsView> {

    /**
     * Cast to Activity by both listeners, so setupView must be given an Activity context.
     */
    private Context context;
    private PreviewAdapter adapter = null;
    private UserSelections selections;
    private boolean allowSettings;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            ActivityPreview.start((Activity) context, selections, position);
        }
    };
    private View.OnClickListener selectPhotosListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            ActivitySelectPhotos.start((Activity)context, selections);
        }
    };

    private boolean hasNoPhotos() {
        return selections.getSelectedPhotos().isEmpty();
    }

    /**
     * Every item type outside the three handled ones throws IllegalArgumentException.
     */
    private void setupAdapter() {
        switch (selections.getSelectedItem().getItemType()) {
            case REGULAR:
                adapter = new AdapterPreviewRegular(context, selections.getSelectedPhotos(), itemClickListener, selectPhotosListener);
                break;
            case VINTAGE:
                adapter = new AdapterPreviewVintage(context, selections.getSelectedPhotos(), itemClickListener, selectPhotosListener);
                break;
            case SQUARE:
                adapter = new AdapterPreviewSquare(context, selections.getSelectedPhotos(), itemClickListener, selectPhotosListener);
                break;
            default:
                throw new IllegalArgumentException("unsuported type");
        }

        getView().setPhotoAdapter(adapter);
    }

    /**
     * Recomputes the invoice from all photos and pushes total quantity, free photos and formatted
     * price to the view.
     */
    private void updateSummary() {
        Invoice invoice = Price.computeInvoice(context, selections.getSelectedPhotos(), selections.getSelectedItem(), true);
        getView().updateCounts(invoice.getTotalQuantity(), invoice.getFreePhotos());
        getView().setPrice(invoice.getPriceWithCurrency());
    }

    /**
     * Sets the item's default paper and overwrites every per-photo paper choice made in the
     * preview screen.
     */
    void applyPaper(Paper paper) {
        selections.getSelectedItem().setSelectedPaper(paper);

        for (Photo photo: selections.getSelectedPhotos()) {
            photo.setPaper(paper);
        }

        updateSummary();
    }

    /**
     * Takes a selection returned from another screen; the adapter is refreshed only if setupView
     * has already created it.
     */
    public void setSelections(UserSelections selections) {
        this.selections = selections;
        updateSummary();
        getView().setPhotosVisible(!hasNoPhotos());
        if (adapter != null) {
            adapter.setPhotos(selections.getSelectedPhotos());
        }
        getView().setNextButtonEnabled(!selections.getSelectedPhotos().isEmpty());
    }

    public void setupView(UserSelections selections, Context context, boolean allowSettings) {

        this.selections = selections;
        this.context = context;

        if (context.getResources().getBoolean(R.bool.language_reverted)){
            getView().setScreenTitle((context.getString(R.string.name_product_prints) + " " + selections.getSelectedItem().getName().toLowerCase(Locale.getDefault())));
        } else {
            getView().setScreenTitle((selections.getSelectedItem().getName() + " " + context.getString(R.string.name_product_prints).toLowerCase(Locale.getDefault())));
        }
        setupAdapter();
        boolean noPhotos = hasNoPhotos();
        getView().setPhotosVisible(!noPhotos);
        getView().setNextButtonEnabled(!noPhotos);
        updateSummary();
        this.allowSettings = allowSettings;

        // Square and vintage are sold in packages; for example, a package of 12 with 9 photos asks
        // for 3 more, while 12 or more photos show no message.
        if (selections.getSelectedItem().getItemType() == ItemType.VINTAGE || selections.getSelectedItem().getItemType() == ItemType.SQUARE) {
            int size = selections.getSelectedPhotos().size();
            int quantity = Price.getPackagePrice(getContext(), selections.getSelectedItem()).getQuantity();
            if (size < quantity) {
                getView().showMaxPrintsMessage(quantity - size);
            }
        }

        getView().setPrintSettingVisible(allowSettings);
    }

    /**
     * Overwrites every photo's size, then refreshes the adapter because the previews change shape
     * with the size.
     */
    void applySize(Size size) {
        selections.getSelectedItem().setSelectedSize(size);

        for (Photo photo: selections.getSelectedPhotos()) {
            photo.setSize(size);
        }

        updateSummary();
        getView().refreshAdapter();
    }

    public int getPhotoCount() {
        return selections.getSelectedPhotos().size();
    }

    /**
     * Sets one quantity on the selection and on every photo, replacing per-photo quantities set in
     * the preview screen.
     */
    public void applyQuantity(final int quantity) {
        selections.setQuantity(quantity);

        for (Photo photo: selections.getSelectedPhotos()) {
            photo.setQuantity(quantity);
        }

        updateSummary();
    }

    public UserSelections getSelections() {
        return selections;
    }

    public boolean isAllowSettings() {
        return allowSettings;
    }
}
