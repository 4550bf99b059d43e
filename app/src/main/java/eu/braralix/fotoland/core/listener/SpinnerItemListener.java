/*
 * Adapts OnItemSelectedListener so that implementers only write itemSelected, and selections the
 * code made itself are filtered out.
 */
package eu.braralix.fotoland.core.listener;

import android.view.View;
import android.widget.AdapterView;

import eu.braralix.fotoland.R;

/**
 * Reports a spinner's selected position. The position the code set itself, stored in the spinner's
 * tag R.id.index before setSelection, is not reported (the spinner may report it more than once);
 * another position clears the tag and is reported.
 */
public interface SpinnerItemListener extends AdapterView.OnItemSelectedListener {

    void itemSelected(View spinner, int position);

    @Override
    default void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Object index = parent.getTag(R.id.index);
        // For example, the code stores 2 in the tag and calls setSelection(2): the report for 2 is
        // skipped and the tag stays, so repeated reports of 2 are skipped too, while a user pick
        // of 4 clears the tag and reports 4. The tag must hold an Integer.
        if (index == null || (Integer) index != position) {
            parent.setTag(R.id.index, null);
            itemSelected(parent, position);
        }
    }

    @Override
    default void onNothingSelected(AdapterView<?> parent) {
    }
}
