/*
 * A canvas Paper with id "canvas", icon 0 and its localized name, so Paper.from("canvas") matches
 * it only through equalsOnlyId.
 */
package eu.braralix.fotoland.common.holders.papers;

import android.content.Context;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.holders.Paper;

public class Canvas extends Paper {

    private static final long serialVersionUID = 1L;

    public Canvas(Context context) {
        super("canvas", 0, context.getString(R.string.paper_canvas), PaperType.CANVAS);
    }
}
