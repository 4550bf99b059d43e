/*
 * Thin AppCompatCheckBox subclass that only forwards its three constructors and, unlike its
 * sibling views, reads no font attribute.
 */
package eu.braralix.fotoland.common.views;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

public class FCheckBox extends AppCompatCheckBox {

    public FCheckBox(Context context) {
        super(context);
    }

    public FCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
