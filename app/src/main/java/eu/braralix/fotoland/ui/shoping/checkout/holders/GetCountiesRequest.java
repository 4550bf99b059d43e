/*
 * Request for the "getCounties" action, tied to the given user id.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

public class GetCountiesRequest extends BaseUserIdRequest {

    public GetCountiesRequest(String userId) {
        super("getCounties", userId);
    }
}
