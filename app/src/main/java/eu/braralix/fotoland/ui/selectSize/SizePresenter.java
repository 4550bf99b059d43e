/*
 * Presenter for the size screen, acting as listener for both the paper-type and photo-size list
 * adapters. setSelections must run first: it fills the view from the selected item and defaults
 * the paper to the first entry. Size clicks then update this presenter and the shared
 * UserSelections, refresh the view, and re-check the next button. onNextClicked either reports a
 * missing size or opens photo selection with the same selections and intent.
 */
package eu.braralix.fotoland.ui.selectSize;

import android.content.Context;
import android.content.Intent;

import eu.braralix.fotoland.adapters.AdapterRvPaperType;
import eu.braralix.fotoland.adapters.AdapterRvPhotoSize;
import eu.braralix.fotoland.mvp.view.SizeView;
import eu.braralix.fotoland.presenter.BasePresenter;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.Paper;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.ui.selectphotos.ActivitySelectPhotos;

public class SizePresenter extends BasePresenter<SizeView> implements AdapterRvPaperType.ViewHolderPaperType.ViewHolderListener, AdapterRvPhotoSize.ViewHolderPhotoSize.PhotoSizeListener {

    private Context context;

    private UserSelections selections;
    private Paper paper;
    private Size size;
    private Intent intent;

    public SizePresenter(Context context) {
        this.context = context;
    }

    /**
     * The paper is assigned in setSelections, so from then on the button state follows whether a
     * size has been picked.
     */
    private void updateNextButton() {
        getView().setNextButtonEnabled(paper != null && size != null);
    }

    @Override
    public void onSizeSelected(Size size) {
        this.size = size;
        // Writing into the item matters because onNextClicked checks the item, not this field.
        selections.getSelectedItem().setSelectedSize(size);
        getView().notifySizeChanged();
        getView().setSizeText(this.size.getSizeToDisplay());
        updateNextButton();
    }

    public void setSelections(UserSelections selections, Intent intent) {
        this.selections = selections;
        Item item = this.selections.getSelectedItem();

        getView().setTitle(item.getSizeActivityTitle());
        getView().setPapers(item.getPapers());
        // get(0) throws if the item has no papers.
        paper = item.getPapers().get(0);
        getView().setSizes(item.getSizes(), this.selections);
        this.intent = intent;
    }

    @Override
    public Size getSelectedSize() {
        return size;
    }

    public void onNextClicked() {
        if (selections.getSelectedItem().getSelectedSize() == null) {
            getView().showSelectSizeError();
        } else {
            ActivitySelectPhotos.start(context, selections, intent, true);
        }
    }
}
