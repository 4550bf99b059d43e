/*
 * Stores two int values and a name that only have getters, so they cannot change after
 * construction. Being Serializable, it can be saved or passed along with the other holders.
 */
package eu.braralix.fotoland.common.holders;

import java.io.Serializable;

public class CoverColor implements Serializable {

    private int colorResource;
    private int colorDrawable;
    private String name;

    public CoverColor(int colorResource, int colorDrawable, String name) {
        this.colorResource = colorResource;
        this.colorDrawable = colorDrawable;
        this.name = name;
    }

    public int getColorDrawable() {
        return colorDrawable;
    }

    public int getColorResource() {
        return colorResource;
    }

    public String getName() {
        return name;
    }
}
