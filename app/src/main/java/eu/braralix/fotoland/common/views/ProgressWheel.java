/*
 * A view that draws a full light-grey ring and, on top of it, an accent-coloured arc whose sweep
 * follows a progress fraction. setProgress stores the value and calls invalidate, which leads to
 * onDraw. onDraw rebuilds the shared bounds rectangle from the current size on every pass, so a
 * resized view needs no extra step.
 */
package eu.braralix.fotoland.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import eu.braralix.fotoland.R;

/**
 * A ring with an arc over it that shows progress from 0 to 1, starting at the top.
 */
public class ProgressWheel extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 4dp in pixels; at density 3 that is 12px.
        float width = 4 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(width);
        ringPaint.setColor(Color.LTGRAY);
        // Copying the ring paint first gives the arc the same style and width, and only the colour
        // then differs.
        arcPaint.set(ringPaint);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.accentColor));
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moving the oval in by half the stroke keeps the whole stroke inside the view; with a
        // 12px stroke the oval runs from 6 to width - 6.
        float inset = ringPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, ringPaint);
        // The arc starts at -90 degrees, which is the top, and sweeps clockwise; progress 0.25
        // gives 90 degrees. Values outside 0..1 are passed through without clamping.
        canvas.drawArc(bounds, -90, 360 * progress, false, arcPaint);
    }
}
