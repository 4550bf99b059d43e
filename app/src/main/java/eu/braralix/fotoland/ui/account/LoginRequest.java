/*
 * The login request body under the action login; it carries the email and the password.
 */
package eu.braralix.fotoland.ui.account;

import eu.braralix.fotoland.network.requests.BaseRequest;

public class LoginRequest extends BaseRequest {
    private String email;
    private String password;

    public LoginRequest(String email, String password) {
        super("login");
        this.email = email;
        this.password = password;
    }
}
