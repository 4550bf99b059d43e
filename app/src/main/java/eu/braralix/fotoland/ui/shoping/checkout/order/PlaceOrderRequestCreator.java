/*
 * Contract for producing a checkout order request on demand.
 */
package eu.braralix.fotoland.ui.shoping.checkout.order;

import eu.braralix.fotoland.ui.shoping.checkout.holders.PlaceOrderRequest;

public interface PlaceOrderRequestCreator {
    PlaceOrderRequest createRequest();
}
