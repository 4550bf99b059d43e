/*
 * Passes the action name up to BaseRequest and keeps the user id. Subclasses such as
 * GetCityRequest add fields of their own on top.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

import eu.braralix.fotoland.network.requests.BaseRequest;

/**
 * A request for one user; the user id is sent as given, null when there is no account.
 */
public class BaseUserIdRequest extends BaseRequest {

    private String userId;

    public BaseUserIdRequest(String action, String userId) {
        super(action);
        this.userId = userId;
    }
}
