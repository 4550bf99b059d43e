/*
 * Draws a divider drawable under visible rows of a RecyclerView, on top of the item content; the
 * constructors choose the drawable and whether the first and last visible rows get one, and
 * onDrawOver reads those fields on every draw.
 */
package eu.braralix.fotoland.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import android.support.v4.content.ContextCompat;
import eu.braralix.fotoland.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    /**
     * False unless the three- or four-argument constructor sets it.
     */
    private boolean skipFirst;
    /**
     * The first three constructors set this to true; only the four-argument constructor lets a
     * caller draw below the last visible child.
     */
    private boolean skipLast;

    public DividerItemDecoration(Context context) {
        divider = ContextCompat.getDrawable(context, R.drawable.list_divider);
        skipLast = true;
    }

    public DividerItemDecoration(Context context, int dividerId) {
        divider = ContextCompat.getDrawable(context, dividerId);
        skipLast = true;
    }

    public DividerItemDecoration(Context context, int dividerId, boolean skipFirst){
        divider = ContextCompat.getDrawable(context, dividerId);
        this.skipFirst = skipFirst;
        skipLast = true;
    }

    public DividerItemDecoration(Context context, int dividerId, boolean skipFirst, boolean skipLast){
        divider = ContextCompat.getDrawable(context, dividerId);
        this.skipFirst = skipFirst;
        this.skipLast = skipLast;
    }

    // Draws the divider below each visible child, optionally skipping the first and the last one
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Dividers span the list width inside its horizontal padding, not each child's own bounds.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();


        if(childCount == 0)
            return;

        // A lone child is not skipped as the first one; the field keeps the caller's request.
        boolean skipFirst = this.skipFirst;
        if(childCount == 1){
            skipFirst = false;
        }

        int baseIdx = skipFirst ? 1 : 0;
        // Indices count the currently attached children, not adapter positions. Example: five
        // children with both skips on draws under children 1, 2 and 3; a single child with
        // skipLast on draws nothing.
        for (int i = baseIdx; i < (skipLast ? childCount - 1 : childCount); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

}
