/*
 * Request for the "getDelivery" action. It adds a countId and a freePrints count to the user id
 * held by the base request. Both values are set in the constructor and can be replaced later
 * through setters.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

public class GetDeliveryRequest  extends BaseUserIdRequest {


    public GetDeliveryRequest(String userId, int countId, int freePrints) {
        super("getDelivery", userId);
        this.countId = countId;
        this.freePrints = freePrints;
    }

    private int countId;
    private int freePrints;


    public int getCountId() {
        return countId;
    }

    public int getFreePrints() {
        return freePrints;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    public void setFreePrints(int freePrints) {
        this.freePrints = freePrints;
    }

}
