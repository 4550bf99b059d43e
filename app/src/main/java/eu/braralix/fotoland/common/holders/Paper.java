/*
 * Describes a print paper by id, icon, name and type. The four paper subclasses supply fixed
 * values, and Paper.from builds a bare paper from an id. Full equals compares all four fields, so
 * Paper.from("glossy") does not equal a PaperGlossy. Its name is "glossy", its icon is 0 and it
 * has no type, while PaperGlossy has its localized name. equalsOnlyId matches the two.
 */
package eu.braralix.fotoland.common.holders;

import java.io.Serializable;
import java.util.Locale;

/**
 * A print paper. Equal papers have the same id, icon, name and type; equalsOnlyId compares ids.
 */
public class Paper implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    public enum PaperType {
        GLOSSY, MATTE, CANVAS, CLASSIC
    }

    private final String id;
    private final int iconRes;
    private final String name;
    private final PaperType type;

    public Paper(String id, int iconRes, String name, PaperType type) {
        this.id = id;
        this.iconRes = iconRes;
        this.name = name;
        this.type = type;
    }

    /**
     * A paper known only by its id, e.g. "glossy", as the price lines name it.
     */
    public static Paper from(String id) {
        return new Paper(id, 0, id, null);
    }

    public String getName() {
        return name;
    }

    public boolean equalsOnlyId(Paper paper) {
        return paper != null && id.equals(paper.id);
    }

    public String toServerName() {
        // Lower-cases with Locale.US so the result does not depend on the phone's language; for
        // example, "Glossy" gives "glossy".
        return id.toLowerCase(Locale.US);
    }

    @Override
    public Paper clone() {
        return new Paper(id, iconRes, name, type);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Paper)) return false;
        Paper paper = (Paper) o;
        return id.equals(paper.id) && iconRes == paper.iconRes && name.equals(paper.name) && type == paper.type;
    }

    @Override
    public int hashCode() {
        // Hashes only the id, which stays consistent with equals because equal papers share an id.
        return id.hashCode();
    }
}
