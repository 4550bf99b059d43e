/*
 * Bottom dialog offering two photo sources. A tap on "use added" reports choice 1 to the listener
 * and a tap on "add new" reports choice 0.
 */
package eu.braralix.fotoland.ui.photobook.edit.views;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import eu.braralix.fotoland.R;

public class ChoosePhotoSourceDialog extends BaseDialogFragment {

    /**
     * Returns a dialog that is already shown. The listener can still be set afterwards, because it
     * is read only when a tap happens.
     */
    public static ChoosePhotoSourceDialog newInstance(int offset, FragmentManager fragmentManager) {
        Bundle args = new Bundle();
        args.putInt("offset", offset);
        ChoosePhotoSourceDialog dialog = new ChoosePhotoSourceDialog();
        dialog.setArguments(args);
        dialog.show(fragmentManager, dialog.getTag());
        return dialog;
    }

    /**
     * With no listener set, the choice is dropped.
     */
    private void notifyChoice(int i) {
        if (listener == null) {
            return;
        }
        listener.onChoice(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.album_bottom_choose_source;
    }

    public void onUseAddClick() {
        notifyChoice(1);
    }


    public void onAddNewClick() {
        notifyChoice(0);
    }
}
