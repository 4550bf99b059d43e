/*
 * The register request body under the action register; it carries the name, email and password.
 */
package eu.braralix.fotoland.ui.account;

import eu.braralix.fotoland.network.requests.BaseRequest;

public class RegisterRequest extends BaseRequest {
    private String name;
    private String email;
    private String password;

    public RegisterRequest(String name, String email, String password) {
        super("register");
        this.name = name;
        this.email = email;
        this.password = password;
    }
}
