/*
 * Wires the two action views of an EditPhotoDialog to its click methods when constructed. The
 * views are stored only so unbind can later remove those listeners.
 */
package eu.braralix.fotoland.ui.photobook.edit.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

/**
 * Maps txt_edit to onEditClick (choice 0) and txt_remove to onRemoveClick (choice 1), both
 * debounced against repeat taps.
 */
public class EditPhotoDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a repeated unbind be detected and refused.
     */
    private EditPhotoDialog target;

    private View editView;
    private View removeView;

    public EditPhotoDialog_ViewBinding(final EditPhotoDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.txt_edit, "method 'onEditClick'");
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_remove, "method 'onRemoveClick'");
        removeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here, before touching the views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners stops the views from holding the dialog through their click
        // handlers once it is unbound.
        editView.setOnClickListener(null);
        editView = null;
        removeView.setOnClickListener(null);
        removeView = null;
    }
}
