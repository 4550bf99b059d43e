/*
 * Gives each book page in a RecyclerView its margins and, in the same pass, moves that page's
 * child views (insert icon, remove button, alert, info text, cover tag, photo gravity) to match
 * the grid edge it sits on. getItemOffsets caches orientation and span count on its first call,
 * looks up the item's span size and span index, then applyOffsets starts every side at half
 * spacing and overrides sides per edge test. The edge tests swap axes with orientation: in a
 * vertical layout left and right come from span index and top and bottom from adapter position,
 * and in a horizontal layout the reverse.
 */
package eu.braralix.fotoland.ui.photobook.display.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.util.MiscUtils;
import eu.braralix.fotoland.common.enums.ItemType;

/**
 * Spacing Decoration for Pages
 */

public class PageSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Chooses between the thin and the normal landscape cover tag drawable.
     */
    private boolean landscapeThin;
    private ItemType itemType;
    /**
     * -1 means not yet read; the value is taken from the first parent seen and not refreshed
     * afterwards, unless it stays -1.
     */
    private int columns = -1;
    private int orientation = -1;

    /**
     * Width left over on screen after the subtracted sizes. For example, if the two conversions
     * return 510 and 60, a 1080 px screen gives 1080 - (510 + 120 + 200) = 250, and a top-edge
     * item gets 125 on each side. A screen narrower than the sum gives a negative value.
     */
    private int extraWidth;
    private int halfSpacing;
    private int spacing;

    public PageSpacingDecoration(int spacing, int screenWidth, ItemType itemType, boolean landscapeThin, Context context) {
        this.spacing = spacing;
        // Integer division: with spacing 9, half is 4, so the gap between two items is 8 while
        // outer edges get 9.
        this.halfSpacing = this.spacing / 2;
        this.itemType = itemType;
        this.extraWidth = screenWidth
                - (MiscUtils.dpToPxDefault(170)
                + MiscUtils.dpToPxDefault(20) * 2
                + 200);
        this.landscapeThin = landscapeThin;
        MiscUtils.dpToPxDefault(context.getResources().getInteger(R.integer.book_shadow_padding));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The default implementation zeroes the rect, which is what is left if the method returns
        // early below.
        super.getItemOffsets(outRect, view, parent, state);

        if (orientation == -1) orientation = getLayoutOrientation(parent);
        if (columns == -1) columns = getSpanCount(parent);

        int totalItemCount = parent.getLayoutManager().getItemCount();
        int childAdapterPosition = parent.getChildAdapterPosition(view);

        int spanSize = getSpanSize(parent, childAdapterPosition);
        int spanIndex = getSpanIndex(parent, childAdapterPosition);

        // Unknown layout managers give a span count of -1, so such items keep zero offsets.
        if (columns < 1) return;
        applyOffsets(outRect, parent, view, totalItemCount, childAdapterPosition, spanSize, spanIndex);

    }

    private void applyOffsets(Rect outRect, RecyclerView parent, View view, int totalItemCount, int childAdapterPosition, int spanSize, int spanIndex) {
        // Neighbouring items each add half, so the gap between two items equals one full spacing
        // and only the outer edges are set to full spacing below.
        outRect.top = halfSpacing;
        outRect.bottom = halfSpacing;
        outRect.left = halfSpacing;
        outRect.right = halfSpacing;

        view.setBackground(null);

        // Views are recycled, so the tag is hidden explicitly on every item except position 0.
        if (childAdapterPosition == 0) showCoverTag(view);
        else hideCoverTag(view);
        // modify margins based on things
        if (isLeftEdge(parent, totalItemCount, childAdapterPosition, spanSize, spanIndex)) {
            outRect.left = spacing;
            // move info to left
            showInsertLeft(view);
            setRemoveLeft(view);
            alignLeft(view);
            setInfoLeft(view);
        }
        if (isRightEdge(parent, totalItemCount, childAdapterPosition, spanSize, spanIndex)) {
            outRect.right = spacing;
            // move info to right
            showInsertRight(view);
            setRemoveRight(view);
            alignRight(view);
            setInfoRight(view);
        }

        // Runs after the side rules, so a top-edge item gets centred margins of half extraWidth,
        // no insert icon and a visible cover tag, even when it is not position 0.
        if (isTopEdge(parent, totalItemCount, childAdapterPosition, spanSize, spanIndex)) {
            outRect.top = spacing;
            outRect.left = extraWidth / 2;
            outRect.right = extraWidth / 2;
            setLayoutGravity(view, Gravity.CENTER);
            setImageGravity(view.findViewById(R.id.layout_image), Gravity.CENTER);
            hideInsertIcon(view);
            showCoverTag(view);
        }
        if (isBottomEdge(parent, totalItemCount, childAdapterPosition, spanSize, spanIndex))
            outRect.bottom = spacing;
    }

    @SuppressWarnings("unused")
    private void hideInsertIcon(View view) {
        View insertIcon = view.findViewById(R.id.img_insert_page);
        if (insertIcon != null) insertIcon.setVisibility(View.GONE);
    }

    @SuppressWarnings("unused")
    private void setLayoutGravity(View view, int gravity) {
        FrameLayout layoutPhoto = view.findViewById(R.id.layout_photo);
        if (layoutPhoto == null) return;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutPhoto.getLayoutParams();
        params.gravity = gravity;
    }

    @SuppressWarnings("unused")
    private void setImageGravity(View view, int gravity) {
        if (view == null) return;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = gravity;
    }

    @SuppressWarnings("all")
    private void hideCoverTag(View view) {
        ImageView coverTag = view.findViewById(R.id.cover_tag);
        if (coverTag == null) return;
        coverTag.setVisibility(View.GONE);
    }

    @SuppressWarnings("all")
    private void setInfoLeft(View view) {
        View pageInfo = view.findViewById(R.id.tv_info);
        if (pageInfo == null) return;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pageInfo.getLayoutParams();
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
    }

    @SuppressWarnings("all")
    private void setInfoRight(View view) {
        View pageInfo = view.findViewById(R.id.tv_info);
        if (pageInfo == null) return;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pageInfo.getLayoutParams();
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
    }

    @SuppressWarnings("all")
    private void setRemoveLeft(View view) {
        View removeBtn = view.findViewById(R.id.ibtn_remove);
        if (removeBtn == null) return;
        FrameLayout.LayoutParams removeParams = (FrameLayout.LayoutParams) removeBtn.getLayoutParams();
        removeParams.gravity = Gravity.LEFT | Gravity.TOP;
        removeBtn.setLayoutParams(removeParams);

        View imgAlert = view.findViewById(R.id.imgAlert);
        if (imgAlert == null) return;
        FrameLayout.LayoutParams alertParams = (FrameLayout.LayoutParams) imgAlert.getLayoutParams();
        alertParams.gravity = Gravity.LEFT | Gravity.TOP;
        imgAlert.setLayoutParams(alertParams);
    }

    @SuppressWarnings("all")
    private void setRemoveRight(View view) {
        View removeBtn = view.findViewById(R.id.ibtn_remove);
        if (removeBtn == null) return;
        FrameLayout.LayoutParams removeParams = (FrameLayout.LayoutParams) removeBtn.getLayoutParams();
        removeParams.gravity = Gravity.RIGHT | Gravity.TOP;
        removeBtn.setLayoutParams(removeParams);

        View imgAlert = view.findViewById(R.id.imgAlert);
        if (imgAlert == null) return;
        FrameLayout.LayoutParams alertParams = (FrameLayout.LayoutParams) imgAlert.getLayoutParams();
        alertParams.gravity = Gravity.RIGHT | Gravity.TOP;
        imgAlert.setLayoutParams(alertParams);
    }

    @SuppressWarnings("all")
    private void alignLeft(View view) {
        setLayoutGravity(view, Gravity.RIGHT);
        setImageGravity(view.findViewById(R.id.layout_image), Gravity.RIGHT);
    }

    @SuppressWarnings("all")
    private void alignRight(View view) {
        setLayoutGravity(view, Gravity.LEFT);
        setImageGravity(view.findViewById(R.id.layout_image), Gravity.LEFT);
    }

    @SuppressWarnings("all")
    private void showInsertRight(View view) {
        ImageView insertPage = view.findViewById(R.id.img_insert_page);
        if (insertPage != null) {
            insertPage.setImageResource(R.drawable.ic_add_right);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) insertPage.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            insertPage.setLayoutParams(layoutParams);
            insertPage.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("all")
    private void showInsertLeft(View view) {
        ImageView insertPage = view.findViewById(R.id.img_insert_page);
        if (insertPage != null) {
            insertPage.setImageResource(R.drawable.ic_add_left);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) insertPage.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            insertPage.setLayoutParams(layoutParams);
            insertPage.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("all")
    private void showCoverTag(View view) {
        ImageView coverTag = view.findViewById(R.id.cover_tag);
        if (coverTag == null) return;
        coverTag.setVisibility(View.VISIBLE);
        switch (itemType) {
            case SQUARE:
                coverTag.setImageResource(R.drawable.cover_tag_square_stripped);
                break;
            case PORTRAIT:
                coverTag.setImageResource(R.drawable.cover_tag_square_stripped);
                break;
            case LANDSCAPE:
                coverTag.setImageResource(landscapeThin ?
                        R.drawable.book_cover_tag_landscape_thin_stripped
                        : R.drawable.book_cover_tag_landscape_stripped);
                break;
        }
    }

    private boolean isLeftEdge(RecyclerView parent, int totalItemsCount, int childAdapterPosition, int spanSize, int spanIndex) {
        // Horizontal case: position 0, or an item among the first columns positions whose span
        // sizes down to 0 fit in one column count.
        return orientation == LinearLayoutManager.VERTICAL ?
                spanIndex == 0 :
                (childAdapterPosition == 0 || spansFitBefore(childAdapterPosition < columns, parent, childAdapterPosition));
    }

    private boolean isRightEdge(RecyclerView parent, int totalItemsCount, int childAdapterPosition, int spanSize, int spanIndex) {
        return orientation == LinearLayoutManager.VERTICAL ?
                (spanIndex + spanSize == columns) :
                spansFitAfter(childAdapterPosition >= totalItemsCount - columns, parent, totalItemsCount, childAdapterPosition, spanIndex);
    }

    /**
     * Vertical example with 5 items, 2 columns, span size 1: position 4 passes 4 >= 3 and sums 1
     * <= 2 - 0, so it is a bottom edge; position 3 sums 2 but allows only 2 - 1 = 1, so it is not.
     */
    private boolean isBottomEdge(RecyclerView parent, int totalItemsCount, int childAdapterPosition, int spanSize, int spanIndex) {
        return orientation == LinearLayoutManager.VERTICAL ?
                spansFitAfter(childAdapterPosition >= totalItemsCount - columns, parent, totalItemsCount, childAdapterPosition, spanIndex) :
                spanIndex + spanSize == columns;
    }

    /**
     * Vertical example with 2 columns and span size 1: position 1 sums 1 + 1 = 2 <= 2, so it is a
     * top edge too, while position 2 fails the position < columns test.
     */
    private boolean isTopEdge(RecyclerView parent, int totalItemsCount, int childAdapterPosition, int spanSize, int spanIndex) {
        return orientation == LinearLayoutManager.VERTICAL ?
                (childAdapterPosition == 0 || spansFitBefore(childAdapterPosition < columns, parent, childAdapterPosition)) :
                spanIndex == 0;
    }

    /**
     * Layout managers of other types are treated as vertical.
     */
    protected int getLayoutOrientation(RecyclerView parent) {
        int layoutOrientation;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager)
            layoutOrientation = ((LinearLayoutManager) layoutManager).getOrientation();
        else if (layoutManager instanceof GridLayoutManager)
            layoutOrientation = ((GridLayoutManager) layoutManager).getOrientation();
        else if (layoutManager instanceof StaggeredGridLayoutManager)
            layoutOrientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        else layoutOrientation = LinearLayoutManager.VERTICAL;
        return layoutOrientation;
    }

    /**
     * GridLayoutManager is tested before LinearLayoutManager because it is a subclass; reversing
     * the order would give every grid item span 1. Unknown managers get -1.
     */
    protected int getSpanSize(RecyclerView parent, int childAdapterPosition) {
        int span = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager)
            span = ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanSize(childAdapterPosition);
        else if (layoutManager instanceof StaggeredGridLayoutManager)
            span = 1;
        else if (layoutManager instanceof LinearLayoutManager)
            span = 1;
        return span;
    }

    /**
     * For a staggered grid the index comes from position alone, not from where the item was
     * actually placed: position 5 with 2 columns gives 1.
     */
    protected int getSpanIndex(RecyclerView parent, int childAdapterPosition) {
        int spanIndex = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager)
            spanIndex = ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanIndex(childAdapterPosition, columns);
        else if (layoutManager instanceof StaggeredGridLayoutManager)
            spanIndex = childAdapterPosition % columns;
        else if (layoutManager instanceof LinearLayoutManager)
            spanIndex = 0;
        return spanIndex;
    }

    /**
     * -1 for unknown managers keeps columns at -1, so it is read again on each call and
     * getItemOffsets returns before setting offsets.
     */
    protected int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager)
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        else if (layoutManager instanceof StaggeredGridLayoutManager)
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        else if (layoutManager instanceof LinearLayoutManager)
            spanCount = 1;
        return spanCount;
    }

    /**
     * Sums span sizes from the item back to position 0; the item counts as first row or column
     * only when that sum fits in columns. With 2 columns and item 0 spanning 2, position 1 sums 1
     * + 2 = 3 and fails.
     */
    private boolean spansFitBefore(boolean isOnTop, RecyclerView parent, int childAdapterPosition) {
        int spanSumAbove = 0;
        if (isOnTop) {
            for (int above = childAdapterPosition; above >= 0; above--)
                spanSumAbove += getSpanSize(parent, above);
        }
        return isOnTop && spanSumAbove <= columns;
    }

    /**
     * Sums span sizes from the item to the end and requires them to fit in the columns still free
     * from the item's span index onward.
     */
    private boolean spansFitAfter(boolean isOnBottom, RecyclerView parent, int totalItemsCount,
                                  int childAdapterPosition, int spanIndex) {
        int spanSumBelow = 0;
        if (isOnBottom) {
            for (int below = childAdapterPosition; below < totalItemsCount; below++) {
                spanSumBelow += getSpanSize(parent, below);
            }
        }
        return isOnBottom && spanSumBelow <= columns - spanIndex;
    }
}
