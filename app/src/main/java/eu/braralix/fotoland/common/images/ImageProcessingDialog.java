/*
 * Shows a title-less dialog with a progress wheel and a percent label, and passes cancel-button
 * clicks to a listener set from outside. ButterKnife binds the views in onCreateView, so
 * updateProgress works only between view creation and onDestroy. On destroy the listener is called
 * once more with a null view and then cleared, so its owner hears about the dialog closing even
 * without a button press.
 */
package eu.braralix.fotoland.common.images;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.views.ProgressWheel;

public class ImageProcessingDialog extends android.support.v4.app.DialogFragment {
    ProgressWheel progressWheel;
    TextView txtProgress;

    private Unbinder unbinder;
    private View.OnClickListener cancelListener;

    public void updateProgress(float value) {
        progressWheel.setProgress(value);
        // Truncates the 0..1 fraction to a whole percent, so 0.456 shows "45%".
        txtProgress.setText("" + (int) (value * 100) + "%");
    }

    public void setCancelListener(View.OnClickListener l) {
        cancelListener = l;
    }

    public void onBtnCancelClicked(View v) {
        if (cancelListener != null) {
            cancelListener.onClick(v);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_process_images, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null view tells the listener that no button was pressed; clearing the listener keeps
        // it from firing again.
        if (cancelListener != null) {
            cancelListener.onClick(null);
            cancelListener = null;
        }

        if (unbinder != null) unbinder.unbind();
    }
}
