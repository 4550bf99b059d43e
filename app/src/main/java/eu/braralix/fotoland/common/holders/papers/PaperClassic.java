/*
 * A classic Paper with id "classic", icon 0 and its localized name, so Paper.from("classic")
 * matches it only through equalsOnlyId.
 */
package eu.braralix.fotoland.common.holders.papers;

import android.content.Context;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.holders.Paper;

public class PaperClassic extends Paper {

    private static final long serialVersionUID = 1L;

    public PaperClassic(Context context) {
        super("classic", 0, context.getString(R.string.paper_classic), PaperType.CLASSIC);
    }
}
