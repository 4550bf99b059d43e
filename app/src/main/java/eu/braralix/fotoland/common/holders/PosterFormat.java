/*
 * Describes a poster format by id, readable name, icon value and a list of sizes, and provides id
 * constants for square and rectangular formats. Only the four-argument constructor sets the
 * fields, and the no-argument one leaves them null or zero.
 */
package eu.braralix.fotoland.common.holders;

import java.io.Serializable;
import java.util.List;

public class PosterFormat implements Serializable {
    private String id;

    private String name;

    private int iconRes;

    /**
     * getSizes returns this same list, so callers share it and can change it.
     */
    private List<Size> sizes;

    public PosterFormat() {
    }

    public PosterFormat(String posterFormat, String posterFormatReadableName, int icon, List<Size> posterSizes) {
        this.id = posterFormat;
        this.name = posterFormatReadableName;
        this.iconRes = icon;
        this.sizes = posterSizes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Size> getSizes() {
        return sizes;
    }

    public static final String SQUARE = "square";
    public static final String RECTANGULAR = "rectangular";
}
