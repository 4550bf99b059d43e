/*
 * Lays out a stack of at least three children around a "real book" taken from the first child's
 * bounds after the normal FrameLayout pass. The second child is shifted right and down by the
 * shadow padding, the third is pinned to the book's left or right edge according to the alignment,
 * and a fourth child is placed exactly over the book. With fewer than three children the default
 * FrameLayout placement is kept. The shadow padding is resolved once in every constructor, and
 * setAlignment only stores the value, so it applies from the next layout pass.
 */
package eu.braralix.fotoland.common.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.util.MiscUtils;

public class AlignFrameLayout extends FrameLayout {

    /**
     * Shadow padding in pixels, converted from the dp value of an integer resource.
     */
    private int shadowPadding;
    /**
     * Only Gravity.LEFT selects left placement of the overlay; any other value takes the
     * right-alignment branch.
     */
    private int alignment = Gravity.LEFT;

    public AlignFrameLayout(Context context) {
        super(context);
        initShadowPadding();
    }

    public AlignFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShadowPadding();
    }

    public AlignFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShadowPadding();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AlignFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initShadowPadding();
    }

    private void initShadowPadding(){
        shadowPadding = MiscUtils.dpToPxDefault(getResources().getInteger(R.integer.book_shadow_padding));
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // The default pass runs first, so each child's top and bottom come from FrameLayout, and
        // the first child's bounds are final before they are read as the book's bounds.
        super.onLayout(changed, left, top, right, bottom);
        int childCount = getChildCount();

        if(childCount < 3){
            return;
        }

        // One dp in pixels, used to nudge the overlay slightly past the book edge.
        int offSet = MiscUtils.dpToPxDefault(1f);

        int leftRealBook = 0;
        int topRealBook = 0;
        int rightRealBook = 0;
        int bottomRealBook = 0;

        for (int i =0; i < childCount; i++) {
            View v = getChildAt(i);

            if (i == 0 ) {

                leftRealBook = v.getLeft();
                rightRealBook = v.getRight();
                topRealBook = v.getTop();
                bottomRealBook = v.getBottom();
            }

            if (i == 1) {

            // offset the shadow under the book by the shadow padding
                int leftShadow = leftRealBook + shadowPadding;
                int topShadow = v.getTop() + shadowPadding;
                // The shadow's width is its measured width, started at the book's left edge; e.g.
                // book left 10, padding 8, width 100 gives 18 to 118.
                int rightShadow = leftRealBook + v.getMeasuredWidth() + shadowPadding;
                int bottomShadow = v.getBottom()+ shadowPadding;
                v.layout(leftShadow, topShadow, rightShadow, bottomShadow);
            }

            if (i == 2) {

            // align the darker overlay of the book
                if(alignment ==  Gravity.LEFT) {

                    // Left case: the overlay starts at the book's left edge plus the padding,
                    // pulled back by one dp.
                    int leftOverlay = leftRealBook - offSet + shadowPadding;
                    int topOverlay = v.getTop() + shadowPadding;
                    int rightOverlay = leftRealBook + v.getMeasuredWidth() - offSet + shadowPadding;
                    int bottomOverlay = v.getBottom() + shadowPadding;
                    v.layout(leftOverlay, topOverlay, rightOverlay, bottomOverlay);
                } else { // right book alignment
                    // Right case: the overlay's right edge is the book's right edge minus the
                    // padding plus one dp; e.g. book right 200, width 100, offset 2, padding 8
                    // gives 94 to 194.
                    int leftOverlay = rightRealBook - v.getMeasuredWidth() + offSet - shadowPadding;
                    int topOverlay = v.getTop() + shadowPadding;
                    int rightOverlay = rightRealBook + offSet - shadowPadding;
                    int bottomOverlay = v.getBottom() + shadowPadding;
                    v.layout(leftOverlay, topOverlay, rightOverlay, bottomOverlay);
                }

            }
            if (i == 3) { // lay out the fourth child over the real book's bounds

                v.layout(leftRealBook, topRealBook, rightRealBook, bottomRealBook);
            }
        }
    }
}
