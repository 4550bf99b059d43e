/*
 * Request base that keeps the action through BaseRequest and adds a private int user id, set once
 * at construction.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

import eu.braralix.fotoland.network.requests.BaseRequest;

/**
 * Like BaseUserIdRequest, with the user id as an int.
 */
public class BaseIntUserIdRequest extends BaseRequest {

    private int userId;

    public BaseIntUserIdRequest(String action, int userId) {
        super(action);
        this.userId = userId;
    }
}
