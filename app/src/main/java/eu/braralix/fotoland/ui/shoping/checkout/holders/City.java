/*
 * Read-only city entry holding an int id and a name. It has getters only, with no setters and no
 * constructor.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

import java.io.Serializable;

/**
 * Serializable: it travels in the checkout info. The id is an int, like County's.
 */
public class City implements Serializable {

    private int cityId;
    private String name;

    public int getCityId() {
        return cityId;
    }

    public String getName() {
        return name;
    }
}
