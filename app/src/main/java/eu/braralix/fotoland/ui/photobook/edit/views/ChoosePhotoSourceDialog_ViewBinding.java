/*
 * Finds the dialog's use-added and add-new views by id and wires each to its click method with a
 * listener that ignores rapid repeat taps. The views are kept only so unbind can remove those
 * listeners. unbind clears the target, and a second call throws IllegalStateException.
 */
package eu.braralix.fotoland.ui.photobook.edit.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

public class ChoosePhotoSourceDialog_ViewBinding implements Unbinder {
    private ChoosePhotoSourceDialog target;

    private View useAddedView;
    private View addNewView;

    public ChoosePhotoSourceDialog_ViewBinding(final ChoosePhotoSourceDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.txt_use_added, "method 'onUseAddClick'");
        useAddedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUseAddClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_add_new, "method 'onAddNewClick'");
        addNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddNewClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaching the click listeners stops the views from holding the dialog through the
        // anonymous listeners.
        useAddedView.setOnClickListener(null);
        useAddedView = null;
        addNewView.setOnClickListener(null);
        addNewView = null;
    }
}
