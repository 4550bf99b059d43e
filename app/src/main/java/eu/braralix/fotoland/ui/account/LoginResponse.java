/*
 * The reply shared by login, register and Facebook login, filled by Gson. Any field may be missing
 * and null, so callers check errorMessage first and then userId.
 */
package eu.braralix.fotoland.ui.account;

import eu.braralix.fotoland.network.responses.BaseResponse;

/**
 * The server's answer to login, register and Facebook login: an error message, or the user's id
 * and name.
 */
public class LoginResponse extends BaseResponse {
    private String errorMessage;
    private String userId;
    private String name;

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
