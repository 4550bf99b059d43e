/*
 * A matte Paper with id "matte", icon 0 and its localized name, so Paper.from("matte") matches it
 * only through equalsOnlyId.
 */
package eu.braralix.fotoland.common.holders.papers;

import android.content.Context;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.holders.Paper;

public class PaperMatte extends Paper {

    private static final long serialVersionUID = 1L;

    public PaperMatte(Context context) {
        super("matte", 0, context.getString(R.string.paper_matte), PaperType.MATTE);
    }
}
