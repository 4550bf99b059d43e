/*
 * Base for frameless dialogs pinned to the bottom centre of the screen, which subclasses supply by
 * giving a layout id. onCreate reads the "offset" argument, and onCreateView inflates the layout,
 * binds its views, then styles the window with that offset and no dimming. Subclasses report a
 * user's pick through the shared OnChoiceListener as an int.
 */
package eu.braralix.fotoland.ui.photobook.edit.views;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import eu.braralix.fotoland.R;

abstract public class BaseDialogFragment extends DialogFragment {

    /**
     * Subclasses read this field when a choice is made, so it can be set or replaced at any time
     * before a tap.
     */
    protected OnChoiceListener listener;
    private int offset;

    private void applyWindowStyle() {
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = window.getAttributes();
        // With bottom gravity, y raises the window above the bottom edge by offset pixels.
        params.y = offset;
        // Zero leaves the content behind the dialog undimmed.
        params.dimAmount = 0F;
        window.setAttributes(params);
    }

    public void setListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Theme_AppCompat_Dialog);
        // Arguments must be set before the fragment is created; a bundle without the "offset" key
        // yields 0.
        offset = getArguments().getInt("offset");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fullView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, fullView);

        // This runs after onCreate, so offset already holds the argument value.
        applyWindowStyle();
        return fullView;
    }

    public interface OnChoiceListener {
        void onChoice(int i);
    }
}
