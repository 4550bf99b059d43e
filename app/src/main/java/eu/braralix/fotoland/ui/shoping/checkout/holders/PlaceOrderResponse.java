/*
 * Response from placing an order, carrying the order id as a string next to BaseResponse's data.
 * The id is null until set.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

import eu.braralix.fotoland.network.responses.BaseResponse;

public class PlaceOrderResponse extends BaseResponse {


    private String idOrder;


    public String getIdOrder() {
        return idOrder;
    }

    public void setIdOrder(String idOrder) {
        this.idOrder = idOrder;
    }


}
