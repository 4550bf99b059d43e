/*
 * Response carrying the city list; getCities returns the stored list itself, not a copy.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

import eu.braralix.fotoland.network.responses.BaseResponse;

import java.util.List;

public class GetCityResponse extends BaseResponse {

    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }
}
