/*
 * Response carrying the county list; getCounties hands out the stored list itself, not a copy.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

import eu.braralix.fotoland.network.responses.BaseResponse;

import java.util.List;

public class GetCountiesResponse extends BaseResponse {

    private List<County> counties;

    public List<County> getCounties() {
        return counties;
    }
}
