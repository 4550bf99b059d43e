/*
 * Holds a cover choice whose id, name and dialog name are fixed at construction. Two covers are
 * equal when their name and dialogName match, while id alone decides the server code.
 * getServerType maps the three id constants to 1, 2 and 3.
 */
package eu.braralix.fotoland.common.holders;

import java.io.Serializable;

public class Cover implements Serializable {

    private final String name;

    private final String id;

    private final String dialogName;

    public static final String COVER_SOFT = "soft";

    public static final String COVER_HARD = "hard";

    public static final String COVER_LEATHER = "eco leather";

    public Cover(String id, String name, String dialogName) {
        this.id = id;
        this.name = name;
        this.dialogName = dialogName;
    }

    public String id() {
        return id;
    }

    public String name() {
        return name;
    }

    public String dialogName() {
        return dialogName;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal covers share a hash; id is part of neither.
        // A null name or dialogName throws here.
        return name.hashCode() + dialogName.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (null == o) return false;
        if (!(o instanceof Cover)) return false;

        final Cover cover = (Cover) o;

        return cover.dialogName.equals(this.dialogName) && cover.name.equals(this.name);
    }

    public int getServerType() {

        // Example: id "hard" gives 2. An id outside the three constants falls through to the
        // exception, whose message reports name, not id.
        switch (id) {
            case Cover.COVER_SOFT:
                return 1;
            case Cover.COVER_HARD:
                return 2;
            case Cover.COVER_LEATHER:
                return 3;
        }

        throw new IllegalStateException("invalid name " + name);
    }
}
