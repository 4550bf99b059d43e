/*
 * Image view that ignores the height it is offered and derives it from the width, using a stored
 * ratio (3:2 by default) and a landscape flag. Neither setter requests a new layout, so changes
 * apply on the next measure pass.
 */
package eu.braralix.fotoland.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;

public class PreviewImageView extends AppCompatImageView {

    /**
     * setDesiredAspectRatio copies values into this two-element array instead of replacing it.
     */
    private int[] desiredAspectRatio = {3, 2};
    private boolean landscape;

    public PreviewImageView(Context context) {
        super(context);
    }

    public PreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.i("ActivityPreview", "onDraw");
        // Any exception thrown while drawing is printed and not passed on, so a failed draw does
        // not crash the app.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The offered height is read but always overwritten below.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        final int w = desiredAspectRatio[0];
        final int h = desiredAspectRatio[1];
        // Using min and max makes the order of the ratio entries irrelevant: with 3:2 and width
        // 300, landscape gives 200 and portrait gives 450.
        if (landscape) {
            height = (Math.min(h, w) * width) / Math.max(h, w);
        } else {
            height = (Math.max(h, w) * width) / Math.min(h, w);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setDesiredAspectRatio(int[] desiredAspectRatio) {
        // Copies as many entries as the argument holds: more than two throws
        // ArrayIndexOutOfBoundsException, and a shorter array leaves the remaining entries
        // unchanged.
        System.arraycopy(desiredAspectRatio, 0, this.desiredAspectRatio, 0, desiredAspectRatio.length);
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }
}
