/*
 * Frame that stacks a background ImageView under a FrameLayout container, where the container
 * holds a layout inflated for the item type. setImageMargins moves and sizes the container inside
 * the frame, and on attach the frame's own size is forced to fixed dimension resources. The image
 * stays beneath the container because it is added first.
 */
package eu.braralix.fotoland.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.enums.ItemType;

public class CleverImageView extends FrameLayout {

    private ImageView imageView;
    private FrameLayout container;

    public CleverImageView(Context context) {
        super(context);
        initViews(context);
    }

    public CleverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CleverImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        imageView = new ImageView(context);
        container = new FrameLayout(context);
        addView(imageView);
        addView(container);
        // addView without params attaches default FrameLayout params, which are then changed in
        // place: the image wraps its drawable and the container fills the frame until
        // setImageMargins resizes it.
        imageView.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
        imageView.getLayoutParams().width = FrameLayout.LayoutParams.WRAP_CONTENT;
        container.getLayoutParams().height = LayoutParams.MATCH_PARENT;
        container.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
    }

    @SuppressWarnings("unchecked")
    public <T> T getChildView(int id) {
        // Searches this view and its descendants, including inflated content; the unchecked cast
        // means a wrong T fails with ClassCastException at the caller's assignment, and a missing
        // id returns null.
        return (T) findViewById(id);
    }

    /**
     * Width and height are layout-param values, so they can be pixels or
     * MATCH_PARENT/WRAP_CONTENT; the params object is changed in place, which is why requestLayout
     * follows.
     */
    public void setImageMargins(int left, int top, int right, int bottom, int width, int height){
        ((LayoutParams)container.getLayoutParams()).leftMargin = left;
        ((LayoutParams)container.getLayoutParams()).topMargin = top;
        ((LayoutParams)container.getLayoutParams()).rightMargin = right;
        ((LayoutParams)container.getLayoutParams()).bottomMargin = bottom;
        ((LayoutParams)container.getLayoutParams()).width = width;
        ((LayoutParams)container.getLayoutParams()).height = height;
        requestLayout();
    }

    public void setItemType(ItemType itemType) {
        // Clearing first makes repeated calls replace the inflated content instead of stacking it;
        // an item type with no case leaves the container empty.
        container.removeAllViews();
        switch (itemType) {
            case REGULAR:
            case SQUARE:
                LayoutInflater.from(getContext()).inflate(R.layout.cart_regular_image, container);
                break;
            case VINTAGE:
                LayoutInflater.from(getContext()).inflate(R.layout.cart_vintage, container);
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach overwrites whatever size the parent assigned with pixel sizes from
        // dimension resources, by changing the params object in place.
        getLayoutParams().width = getContext().getResources().getDimensionPixelSize(R.dimen.r_width);
        getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.r_height);
    }

    public void setImgBackground(int imgBackground){
        imageView.setImageResource(imgBackground);
    }
}
