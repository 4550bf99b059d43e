/*
 * The base of every request body; Gson writes this action field alongside each subclass's own
 * fields.
 */
package eu.braralix.fotoland.network.requests;

/**
 * Every request to the shop server names its action; the server dispatches on it.
 */
public class BaseRequest {

    private String action;

    public BaseRequest(String action) {
        this.action = action;
    }
}
