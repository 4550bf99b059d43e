/*
 * Radio button that reads the optional fontName attribute of the FTextView styleable and sets that
 * typeface from the shared TypefaceProvider. The font is applied only when the view is built from
 * attributes; the plain Context constructor leaves the default font.
 */
package eu.braralix.fotoland.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import eu.braralix.fotoland.R;

public class FRadioButton extends AppCompatRadioButton {

    public FRadioButton(Context context) {
        super(context);
    }

    public FRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public FRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(attrs);
    }

    private void applyFont(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FTextView);

        String fontName = a.getString(R.styleable.FTextView_fontName);

        // Without a fontName value the method recycles the TypedArray and keeps the current
        // typeface.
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
