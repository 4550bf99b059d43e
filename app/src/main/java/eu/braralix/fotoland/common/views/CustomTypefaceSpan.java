/*
 * A text span that sets one fixed Typeface on the paint both when text is measured and when it is
 * drawn. The family name goes to TypefaceSpan, but these overrides never read it.
 */
package eu.braralix.fotoland.common.views;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Draws its text with the given typeface instead of a family looked up by name.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measuring uses the same typeface as drawing, so the measured widths match the drawn
        // glyphs.
        paint.setTypeface(typeface);
    }
}
