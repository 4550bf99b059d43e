/*
 * A glossy Paper with id "glossy", icon 0 and its localized name, so Paper.from("glossy") matches
 * it only through equalsOnlyId.
 */
package eu.braralix.fotoland.common.holders.papers;

import android.content.Context;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.holders.Paper;

public class PaperGlossy extends Paper {

    private static final long serialVersionUID = 1L;

    public PaperGlossy(Context context) {
        super("glossy", 0, context.getString(R.string.paper_glossy), PaperType.GLOSSY);
    }
}
