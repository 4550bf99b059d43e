/*
 * The contract SizePresenter uses on the size screen: title, papers, sizes together with the
 * current user selections, the size text, the next-button state, and an error when no size is
 * chosen.
 */
package eu.braralix.fotoland.mvp.view;

import eu.braralix.fotoland.common.holders.Paper;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.core.view.BaseView;

import java.util.List;

/**
 * The size screen as SizePresenter drives it.
 */
public interface SizeView extends BaseView {

    void setTitle(String title);

    void setPapers(List<Paper> papers);

    void setSizes(List<Size> sizes, UserSelections selections);

    void notifySizeChanged();

    void setSizeText(String sizeText);

    void setNextButtonEnabled(boolean enabled);

    void showSelectSizeError();
}
