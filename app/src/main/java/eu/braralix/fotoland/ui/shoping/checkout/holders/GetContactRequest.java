/*
 * Request for the "getContact" action, tied to the given user id.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

public class GetContactRequest extends BaseUserIdRequest {

    public GetContactRequest(String userId) {
        super("getContact", userId);
    }
}
