/*
 * Shows and hides an overlay container by posting runnables to that container's message queue.
 * show() cancels pending callbacks, posts the show runnable and schedules the hide runnable 10 s
 * later. The OK button cancels both and posts the hide at once. Every runnable works on the
 * container captured in the constructor, and cancelAnimations is what stops an older delayed hide
 * from closing a newer show.
 */
package eu.braralix.fotoland.ui.photobook.display.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.braralix.fotoland.R;

/**
 * Overlay with Message and OK button.
 */

public class PageOverlay {

    private final ViewGroup container;

    public PageOverlay(final ViewGroup overlayLayout) {
        container = overlayLayout;
        View okButton = overlayLayout.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAnimations();
                // hideRunnable is already set when this runs, because field initializers run
                // before the constructor body.
                overlayLayout.post(hideRunnable);
            }
        });
    }

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            container.setVisibility(View.GONE);
        }
    };

    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
        }
    };

    public void cancelAnimations() {
        container.removeCallbacks(hideRunnable);
        container.removeCallbacks(showRunnable);
    }

    public void setMessage(int resId) {
        TextView textView = container.findViewById(R.id.txt_message);
        textView.setText(resId);
    }

    /**
     * The overlay is shown on the next loop pass and hidden 10 s (10 * 1000 ms) later. Earlier
     * callbacks are cancelled first, so a repeated call restarts the 10 s.
     */
    public void show() {
        cancelAnimations();
        container.post(showRunnable);
        container.postDelayed(hideRunnable, 10 * 1000);
    }

    public void setHeight(int containerHeight) {
        // Only the existing params object is changed, so the new height applies when the view is
        // next laid out.
        container.getLayoutParams().height = containerHeight;
    }
}
