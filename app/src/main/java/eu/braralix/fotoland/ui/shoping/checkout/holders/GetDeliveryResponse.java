/*
 * Response holding the delivery options list. The getter returns the stored list itself, which
 * stays null until it is set.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

import eu.braralix.fotoland.network.responses.BaseResponse;

import java.util.List;

public class GetDeliveryResponse extends BaseResponse {
    private List<DeliveryOption> delivery;

    public List<DeliveryOption> getDelivery() {
        return this.delivery;
    }

    public void setDelivery(List<DeliveryOption> delivery) {
        this.delivery = delivery;
    }

}
