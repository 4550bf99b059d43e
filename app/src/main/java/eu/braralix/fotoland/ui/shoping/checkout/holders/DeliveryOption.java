/*
 * Read-only delivery entry with an id, a name and a price, exposed only through getters. The price
 * is a double, unlike the float prices used in the price tables.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

import java.io.Serializable;

/**
 * One way to deliver an order, with its price. Serializable: it travels in the checkout info.
 */
public class DeliveryOption implements Serializable {

    private int id;
    private String name;
    private double price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }
}
