/*
 * Lets the user choose between editing and removing a photo in a bottom dialog. newInstance puts
 * the offset and the isLockedAlbum flag into the arguments and shows the dialog at once. The two
 * click handlers turn taps into choice codes, which notifyChoice passes to the listener inherited
 * from BaseDialogFragment.
 */
package eu.braralix.fotoland.ui.photobook.edit.views;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.braralix.fotoland.R;

public class EditPhotoDialog extends BaseDialogFragment {

    /**
     * Shows the dialog immediately. offset is consumed by BaseDialogFragment.onCreate.
     */
    public static EditPhotoDialog newInstance(int offset, boolean isLockedAlbum, FragmentManager fragmentManager) {
        Bundle args = new Bundle();
        args.putInt("offset", offset);
        args.putBoolean("edit", isLockedAlbum);
        EditPhotoDialog dialog = new EditPhotoDialog();
        dialog.setArguments(args);
        // A fresh fragment has no tag yet, so getTag returns null here and the dialog is shown
        // untagged.
        dialog.show(fragmentManager, dialog.getTag());
        return dialog;
    }

    /**
     * Choice codes: 0 = edit, 1 = the txt_remove row (onRemoveClick). Without a listener the tap
     * is dropped.
     */
    private void notifyChoice(int i) {
        if (listener == null) {
            return;
        }
        listener.onChoice(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.album_edit_photo_source;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onEditClick() {
        notifyChoice(0);
    }


    public void onRemoveClick() {
        notifyChoice(1);
    }
}
