/*
 * Asks for the cities of one county, sending the action "getCities" together with the county id.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

public class GetCityRequest extends BaseUserIdRequest {

    private int countyId;

    public GetCityRequest(String userId, int countyId) {
        super("getCities", userId);
        this.countyId = countyId;
    }
}
