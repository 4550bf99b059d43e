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
        EditPhotoDialog gallery = new EditPhotoDialog();
        gallery.setArguments(args);
        gallery.show(fragmentManager, gallery.getTag());
        return gallery;
    }

    /**
     * Choice codes: 0 = edit, 1 = the txt_remove row (onUseAddClick). Without a listener the tap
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
        View fullView = super.onCreateView(inflater, container, savedInstanceState);
        return fullView;
    }

    public void onEditClick() {
        notifyChoice(0);
    }


    public void onUseAddClick() {
        notifyChoice(1);
    }
}
