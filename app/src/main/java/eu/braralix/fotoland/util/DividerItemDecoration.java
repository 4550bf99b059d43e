package eu.braralix.fotoland.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import a.b.i.a.a_2;
import eu.braralix.fotoland.R;

/**
 * Only laid-out children are visited, so "first" and "last" mean the visible rows, not adapter
 * positions.
 */
public class DividerItemDecoration extends RecyclerView.n {

    private Drawable divider;
    private boolean skipFirst;
    private boolean skipLast;

    /**
     * By default the divider under the last child is skipped and the first child gets one.
     */
    public DividerItemDecoration(Context context) {
        divider = a_2.c(context, R.drawable.list_divider);
        skipLast = true;
    }

    public DividerItemDecoration(Context context, int dividerId) {
        divider = a_2.c(context, dividerId);
        skipLast = true;
    }

    public DividerItemDecoration(Context context, int dividerId, boolean skipFirst){
        divider = a_2.c(context, dividerId);
        this.skipFirst = skipFirst;
        skipLast = true;
    }

    public DividerItemDecoration(Context context, int dividerId, boolean skipFirst, boolean skipLast){
        divider = a_2.c(context, dividerId);
        this.skipFirst = skipFirst;
        this.skipLast = skipLast;
    }

    // Draws the divider below each visible child, optionally skipping the first and the last one
    @Override
    public void b(Canvas c, RecyclerView parent, RecyclerView.a0 state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();


        if(childCount == 0)
            return;

        // This assigns the field, so later passes keep drawing under the first child even after
        // more children appear.
        if(childCount == 1){
            skipFirst = false;
        }

        int baseIdx = skipFirst ? 1 : 0;
        // With skipLast and a single child the bound is 0, so nothing is drawn.
        for (int i = baseIdx; i < (skipLast ? childCount - 1 : childCount); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.p params = (RecyclerView.p) child.getLayoutParams();

            // Starts below the bottom margin so the divider does not overlap the child's margin
            // area.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

}
