/*
 * Draws a collage frame as a CardView whose children are one cell per schema entry followed by one
 * warning icon per entry. setupViews looks up the schema for the current type and onlySchema flag,
 * clears the four-slot view arrays and adds the children. Each setter that changes type,
 * placeholder colour, mode or listener flags removes all children and runs setupViews again. In
 * onlySchema mode a cell is a bare ImageView; otherwise it is a FrameLayout with the image under
 * an "add photo" text. onMeasure fixes the size from ratioWidth:ratioHeight, and onLayout places
 * the cells with spacing and pins each warning icon to the top right of its cell.
 */
package eu.braralix.fotoland.ui.photobook.edit.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.views.FTextView;
import eu.braralix.fotoland.common.views.TypefaceProvider;
import eu.braralix.fotoland.util.MiscUtils;
import eu.braralix.fotoland.util.ppi.PpiChecker;

@SuppressWarnings({"unused"})
public class CollageLayout extends CardView {


    // Width-to-height ratio used by onMeasure. The constructor sets it to 15:20 and setRatio
    // changes it.
    private int ratioWidth;
    private int ratioHeight;

    // Passed to the schema lookup. Type 1 also keeps the ImageView's default scale type.
    private int type;
    // Gap in pixels. Edges against the frame get the full value, and inner edges get half on each
    // side.
    private int spacing;
    private boolean onlySchema;
    private int defaultBgColor;
    private int backgroundColor;
    private int textColor;
    private CollageSchema schema;
    // Slot arrays with four entries each, where the index is the cell's order in the schema. The
    // image and text of one cell share the same index.
    private ImageView[] imageViews;
    private TextView[] textViews;
    private ImageView[] alertViews;
    // These flags are read only when views are created, which is why their setters rebuild the
    // children.
    private boolean useTextViewListener;
    private boolean useImageViewListener;
    private OnTextClickListener textClickListener;
    private OnImageClickListener imageClickListener;
    private int warningSize;

    public CollageLayout(Context context) {
        this(context, null);
    }

    public CollageLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without attributes, as in the one-argument constructor, the fields keep their Java
        // defaults: type 0, spacing 0, onlySchema false and every colour 0.
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CollageLayout, 0, 0);
            type = a.getInt(R.styleable.CollageLayout_collageType, 0);
            spacing = (int) a.getDimension(R.styleable.CollageLayout_collageSpacing,
                    MiscUtils.dpToPxDefault(8.0F));
            onlySchema = a.getBoolean(R.styleable.CollageLayout_collageOnlySchema, true);

            defaultBgColor = a.getColor(R.styleable.CollageLayout_collageDefaultColor,
                    ContextCompat.getColor(context, R.color.grey_bd));
            backgroundColor = a.getColor(R.styleable.CollageLayout_collageBackgroundColor,
                    ContextCompat.getColor(context, R.color.white));
            textColor = a.getColor(R.styleable.CollageLayout_collageTextColor,
                    ContextCompat.getColor(context, R.color.grey_c2));
            a.getBoolean(R.styleable.CollageLayout_collageEditable, false);
            a.recycle();
        }


        setBackgroundColor(backgroundColor);
        ratioWidth = 15;
        ratioHeight = 20;

        // Both listener flags are still false here, so the first set of views gets no click
        // listeners until a setter rebuilds them.
        setupViews();
    }

    // Nulls every entry so countFilled starts again at slot 0 when the same arrays are reused
    // across rebuilds.
    private void clearSlots(Object[] slots) {
        for (int i = 0; i < slots.length; i++) {
            slots[i] = null;
        }
    }

    // returns the index after the last filled slot
    private int countFilled(Object[] slots) {
        int count = 0;
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                count = i + 1;
            }
        }
        return count;
    }

    private TextView createTextView() {
        TextView textView = new FTextView(getContext());
        textView.setTypeface(TypefaceProvider.getInstance().getTypeface(getContext(), "seguisb"));
        textView.setText(R.string.add_photo);
        textView.setTextColor(textColor);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 8, 14, 1, 2);
        textView.setGravity(Gravity.CENTER);

        if (useTextViewListener) {
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The text's parent is the FrameLayout cell. Cells are added before the
                    // warnings, so the cell's child index equals its slot index.
                    View imgContainer = (View) view.getParent();
                    int index = ((ViewGroup) imgContainer.getParent())
                            .indexOfChild(imgContainer);
                    if (textClickListener != null) {
                        textClickListener.onTextClick(view, index);
                    }
                }
            });
        }
        // Takes the slot after the last filled one, e.g. slot 2 once two cells exist.
        textViews[countFilled(textViews)] = textView;
        return textView;
    }

    private ImageView createWarningView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.alert);
        alertViews[countFilled(alertViews)] = imageView;

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PpiChecker.showLowPpiWarning(v.getContext());
            }
        });
        // Hidden until setWarningVisible shows it.
        imageView.setVisibility(GONE);
        return imageView;
    }

    // Cells are added first and warnings second, and onLayout relies on this order. With 3 cells,
    // children 0–2 are cells and children 3–5 are their warnings.
    private void addChildViews() {
        for (int i = 0; i < schema.getCount(); i++) {
            View view = onlySchema
                    ? createImageView()
                    : createCell();
            addView(view);
        }
        for (int i = 0; i < schema.getCount(); i++) {
            View warningView = createWarningView();
            addView(warningView);
        }
    }

    private ImageView createImageView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(new ColorDrawable(defaultBgColor));
        imageViews[countFilled(imageViews)] = imageView;

        // Type 1 keeps the ImageView's default scale type, and every other type crops the image to
        // fill the cell.
        if (type != 1) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        if (useImageViewListener) {
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A ColorDrawable is the placeholder set at creation or by resetImage, so taps
                    // on empty slots are ignored.
                    Drawable drawable = ((ImageView) view).getDrawable();
                    if (drawable instanceof ColorDrawable) {
                        return;
                    }
                    // With onlySchema the image is itself the cell; otherwise its parent is.
                    View imgContainer = onlySchema ? view : (View) view.getParent();
                    int index = ((ViewGroup) imgContainer.getParent())
                            .indexOfChild(imgContainer);
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(view, index);
                    }
                }
            });
        }

        return imageView;
    }

    private FrameLayout createCell() {
        FrameLayout frameLayout = new FrameLayout(getContext());
        // Image and text both fill the cell, and the text is drawn above the image because it is
        // added second.
        FrameLayout.LayoutParams imageViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        imageViewLayoutParams.gravity = Gravity.CENTER;
        ImageView imageView = createImageView();
        frameLayout.addView(imageView, imageViewLayoutParams);

        FrameLayout.LayoutParams textViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        textViewLayoutParams.gravity = Gravity.CENTER;
        // The cast holds because createTextView always builds an FTextView.
        FTextView textView = (FTextView) createTextView();
        frameLayout.addView(textView, textViewLayoutParams);
        return frameLayout;
    }

    private void setupViews() {
        Resources res = getResources();
        // The warning_size integer is a dp value and is converted to pixels on each rebuild.
        warningSize = MiscUtils.dpToPxDefault(res.getInteger(R.integer.warning_size));

        // The schema depends on both type and onlySchema, so changing either needs this method to
        // run again.
        schema = PhotoLayouts.instance.getLayoutForOrientation(type, onlySchema);
        // The arrays are created once with four slots and cleared on later runs. Clearing must
        // happen before addChildViews, because each create method puts its view after the last
        // filled slot.
        if (imageViews != null) {
            clearSlots(imageViews);
        } else {
            imageViews = new ImageView[4];
        }
        if (textViews != null) {
            clearSlots(textViews);
        } else {
            textViews = new TextView[4];
        }
        if (alertViews != null) {
            clearSlots(alertViews);
        } else {
            alertViews = new ImageView[4];
        }
        addChildViews();
    }

    // The index wraps, so 5 reads slot 1. A slot past the schema's cell count holds null.
    public ImageView getImageView(int index) {
        return imageViews[index % imageViews.length];
    }

    public void setTextVisibility(int index, int visibility) {
        // In onlySchema mode no text views are ever created, so every slot is null and this call
        // does nothing.
        View view = textViews[index % textViews.length];
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setWarningVisible(int index, boolean isVisible) {
        // Indices past the four slots, or past the schema's cell count, are ignored.
        if (index >= alertViews.length || alertViews[index] == null) {
            return;
        }
        alertViews[index].setVisibility(isVisible ? VISIBLE : GONE);
    }

    // Unlike getImageView there is no wrap or null check, so the index must name a created slot.
    // The placeholder drawable makes image taps on this slot ignored again.
    public void resetImage(int slotIndex) {
        imageViews[slotIndex].setImageBitmap(null);
        imageViews[slotIndex].setImageDrawable(new ColorDrawable(defaultBgColor));
    }


    public void setRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        // Triggers onMeasure again so the new ratio takes effect.
        requestLayout();
    }

    public int getType() {
        return type;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int width = r - l;
        int height = b - t;
        int halfSpacing = spacing / 2;
        // Half the children are cells; the other half are their warnings.
        int childCount = getChildCount() / 2;
        for (int i = 0; i < childCount; i++) {
            View cellView = getChildAt(i);
            CollageSchema.Cell cell = schema.getCell(i);
            int newL = cell.getLeft(width);
            int newT = cell.getTop(height);
            // The right and bottom values are added to left and top, so the schema's right and
            // bottom ratios act as width and height fractions. For example, width 300, left 0.5
            // and right 0.5 give newL 150 and newR 300.
            int newR = cell.getRight(width) + newL;
            int newB = cell.getBottom(height) + newT;

            int correctedNewL = newL;
            int correctedNewT = newT;
            int correctedNewR = newR;
            int correctedNewB = newB;
            // Example with spacing 8 and width 300: a cell spanning 0–150 becomes 8–146 and its
            // neighbour spanning 150–300 becomes 154–292. This leaves a full 8 pixels between
            // them, matching the outer margin.
            correctedNewL = correctedNewL == 0
                    ? correctedNewL + spacing
                    : correctedNewL + halfSpacing;
            correctedNewT = correctedNewT == 0
                    ? correctedNewT + spacing
                    : correctedNewT + halfSpacing;
            correctedNewR = correctedNewR == width
                    ? correctedNewR - spacing
                    : correctedNewR - halfSpacing;
            correctedNewB = correctedNewB == height
                    ? correctedNewB - spacing
                    : correctedNewB - halfSpacing;

            ViewGroup.LayoutParams layoutParams =
                    cellView.getLayoutParams();
            // The layout params are updated to match so the next measure pass uses the same size
            // as this layout.
            layoutParams.width = correctedNewR - correctedNewL;
            layoutParams.height = correctedNewB - correctedNewT;
            cellView.setLayoutParams(layoutParams);
            cellView.layout(correctedNewL, correctedNewT, correctedNewR, correctedNewB);

            // warning overlay in the top right corner of the cell,
            // its visibility is controlled through setWarningVisible
            View warningView = getChildAt(i + childCount);
            int warningMargin = MiscUtils.dpToPxDefault(getResources().getInteger(R.integer.warning_margin));
            // Example with margin 4, size 20 and a cell at right 292, top 8: the icon spans
            // 264–288 horizontally and 12–36 vertically, a 24 by 24 box.
            int warningL = correctedNewR - (warningMargin * 2 + warningSize);
            int warningR = correctedNewR - warningMargin;
            int warningT = correctedNewT + warningMargin;
            int warningB = warningT + warningSize + warningMargin;

            ViewGroup.LayoutParams warningParams =
                    warningView.getLayoutParams();
            warningParams.width = warningR - warningL;
            warningParams.height = warningB - warningT;
            warningView.setLayoutParams(warningParams);
            warningView.layout(warningL, warningT, warningR, warningB);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int ow = MeasureSpec.getSize(widthMeasureSpec);
        int oh = MeasureSpec.getSize(heightMeasureSpec);
        Log.i("CollageLayout", toString() + "ow:" + ow + " oh:" + oh);
        int w = ow;
        // Example with the default 15:20 ratio and ow 300: h is 400. If oh is 320, h is capped to
        // 320 and w becomes 320*15/20 = 240. Integer division truncates, and both ratio parts must
        // be non-zero.
        int h = w * ratioHeight / ratioWidth;
        // An oh of 0 is treated as no height limit, so the cap is skipped.
        if (oh != 0 && h > oh) {
            h = oh;
            w = h * ratioWidth / ratioHeight;
        }
        // EXACTLY specs make CardView take the computed size as is.
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    // The argument is a colour resource id, not a colour value. Like every rebuilding setter, this
    // discards the current images and texts, so photos must be loaded again afterwards.
    public void setDefaultBg(int color) {
        defaultBgColor = ContextCompat.getColor(getContext(), color);
        removeAllViews();
        setupViews();
    }

    public void setLayoutType(int type) {
        this.type = type;
        removeAllViews();
        setupViews();
    }

    // Click listeners are looked up at tap time, so setting them needs no rebuild, unlike the use
    // flags.
    public void setOnImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setOnTextClickListener(OnTextClickListener textClickListener) {
        this.textClickListener = textClickListener;
    }

    public void setOnlySchema(boolean onlySchema) {
        this.onlySchema = onlySchema;
        removeAllViews();
        setupViews();
    }

    public void setUseImageViewListener(boolean useImageViewListener) {
        this.useImageViewListener = useImageViewListener;
        removeAllViews();
        setupViews();
    }

    public void setUseTextViewListener(boolean useTextViewListener) {
        this.useTextViewListener = useTextViewListener;
        this.removeAllViews();
        this.setupViews();
    }

    // The position is the cell's slot index.
    public interface OnImageClickListener {
        void onImageClick(View imageView, int position);
    }

    public interface OnTextClickListener {
        void onTextClick(View textView, int position);
    }
}
