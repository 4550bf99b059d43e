/*
 * Request for the "getAddress" action, tied to the given user id.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

public class GetAddressRequest extends BaseUserIdRequest {

    public GetAddressRequest(String userId) {
        super("getAddress", userId);
    }
}
