/*
 * Material TextInputEditText that takes its typeface from the optional fontName attribute of the
 * FTextView styleable, through the shared TypefaceProvider. Views built with just a Context skip
 * this and keep the default font.
 */
package eu.braralix.fotoland.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

import eu.braralix.fotoland.R;

public class FInputEditText extends TextInputEditText {

    public FInputEditText(Context context) {
        super(context);
    }

    public FInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public FInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(attrs);
    }

    private void applyFont(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FTextView);

        String fontName = a.getString(R.styleable.FTextView_fontName);

        // No fontName in the attributes means there is nothing to apply; the array is still
        // recycled before returning.
        if (fontName == null) {
            a.recycle();
            return;
        }

        TypefaceProvider typefaceProvider = TypefaceProvider.getInstance();
        Typeface tf = typefaceProvider.getTypeface(getContext(), fontName);
        setTypeface(tf);

        a.recycle();
    }
}
