/*
 * Holds a fixed list of cover color drawables and derives a readable name for each one from its
 * resource entry name. Constructing a ColorPalette with a Context fills the static name array. The
 * name getter therefore depends on at least one construction, while the resource getter and the
 * count work from the static array alone.
 */
package eu.braralix.fotoland.ui.photobook.display;

import android.content.Context;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.holders.CoverColor;

public class ColorPalette {

    /**
     * The order sets each color's index. Index 0 is the default cover color, and every index
     * passed to the getters must lie between 0 and length minus 1.
     */
    public static final int[] colorResources = new int[]{


            R.drawable.alb,
            R.drawable.albastru,
            R.drawable.beige,
            R.drawable.bleu,
            R.drawable.bufalino_336,
            R.drawable.cafeseplapte,
            R.drawable.cervo_101,
            R.drawable.cervo_130,
            R.drawable.cezane_303,

            R.drawable.cezane_306,
            R.drawable.cezane_311,
            R.drawable.crem,
            R.drawable.elephant,
            R.drawable.fuchsia,
            R.drawable.galben,
            R.drawable.grena,
            R.drawable.lila,
            R.drawable.maron,
            R.drawable.negru,
            R.drawable.pellana_250,
            R.drawable.pellana_269,
            R.drawable.plum,
            R.drawable.portocaliu,
            R.drawable.rosu,
            R.drawable.roz,
            R.drawable.sahara_005,
            R.drawable.sahara_008,
            R.drawable.sahara_187,
            R.drawable.taupe,
            R.drawable.tofee,
            R.drawable.tuana_1,
            R.drawable.tuana_2,
            R.drawable.tuana_3,
            R.drawable.tuana_4,
            R.drawable.tuana_5,
            R.drawable.tuana_6,
            R.drawable.verde};


    /**
     * Static and shared by every instance. Entries stay null until a constructor runs, so
     * getColorName returns null before that, and each later construction rewrites all of them.
     */
    public static final String[] colorNames = new String[colorResources.length];

    public ColorPalette(Context context) {
        //convert the file names to displayable names

        for (int i = 0; i < colorResources.length; i++) {

            colorNames[i] = toDisplayName(context.getResources().getResourceEntryName(colorResources[i]));

        }


    }

    public static CoverColor defaultColor(Context context) {

        ColorPalette palette = new ColorPalette(context);

        return new CoverColor(0, palette.getColorResource(0), palette.getColorName(0));
    }

    private String toDisplayName(String resourceName) {
        // The underscore pass runs first, so "sahara_005" becomes "sahara 005" and "cafeseplapte"
        // becomes "cafe-lapte".
        return resourceName.replace("_", " ").replace("sep", "-");
    }

    public int getCount() {
        return colorResources.length;
    }

    public String getColorName(int position) {
        return colorNames[position];
    }

    public int getColorResource(int position) {
        return colorResources[position];
    }
}
