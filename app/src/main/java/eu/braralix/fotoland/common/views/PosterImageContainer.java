/*
 * Card that shows an image filling its bounds and a small alert icon in the top-end corner, and
 * keeps its height tied to its width by a width:height ratio, 3:4 by default. The ratio can be
 * changed through updateAspectRatio or setAspectRatio, both of which request a new layout. The
 * alert stays hidden until setAlertVisibility(true), and tapping it shows the low-PPI warning.
 */
package eu.braralix.fotoland.common.views;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.util.MiscUtils;
import eu.braralix.fotoland.util.ppi.PpiChecker;

public class PosterImageContainer extends CardView {

    /**
     * Holds two entries, width then height; getAspectRatio returns this same array, so a caller
     * writing into it changes the ratio without a relayout.
     */
    private int[] aspectRatio;
    private ImageView imageView;
    private ImageView alertView;

    public PosterImageContainer(Context context) {
        super(context);
        initViews();
    }

    public PosterImageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PosterImageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        aspectRatio = new int[]{3,4};
        imageView = new ImageView(getContext());
        LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(imageView, imageParams);

        alertView = new ImageView(getContext());

        // Icon size and corner margin are dp values from integer resources, converted to pixels.
        int size = MiscUtils.dpToPxDefault(getResources().getInteger(R.integer.warning_size));
        int margin = MiscUtils.dpToPxDefault(getResources().getInteger(R.integer.warning_margin));
        LayoutParams alertParams = new LayoutParams(size, size);
        alertParams.rightMargin = margin;
        alertParams.topMargin = margin;
        // The alert starts hidden, and GONE keeps it out of layout until setAlertVisibility shows
        // it.
        alertView.setVisibility(View.GONE);
        alertView.setImageResource(R.drawable.alert);
        alertParams.gravity = Gravity.TOP | Gravity.END;
        addView(alertView, alertParams);

        alertView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PpiChecker.showLowPpiWarning(v.getContext());
            }
        });
    }

    public void updateAspectRatio(int width, int height){
        aspectRatio[0] = width;
        aspectRatio[1] = height;
        requestLayout();
    }

    public int[] getAspectRatio(){
        return aspectRatio;
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the first pass, the height is recomputed from the width with integer division;
        // e.g. ratio 3:4 and width 300 give 400. A zero width entry throws ArithmeticException.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int w = aspectRatio[0];
        final int h = aspectRatio[1];
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = h * width / w;
        // Re-measuring with EXACTLY specs makes the card and its children take the computed size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setAlertVisibility(boolean visible){
        alertView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setAspectRatio(int[] aspectRatio) {
        // Only the first two entries are read, so an array with fewer throws
        // ArrayIndexOutOfBoundsException.
        updateAspectRatio(aspectRatio[0], aspectRatio[1]);
    }
}
