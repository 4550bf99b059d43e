/*
 * Serializable pair of a numeric county id and its name. With no constructor, the id reads 0 and
 * the name null until the setters run.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

import java.io.Serializable;

public class County implements Serializable {

    private int countyId;
    private String name;

    public int getCountyId() {
        return this.countyId;
    }

    public String getName() {
        return this.name;
    }

    public void setCountyId(int countyId) {
        this.countyId = countyId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
