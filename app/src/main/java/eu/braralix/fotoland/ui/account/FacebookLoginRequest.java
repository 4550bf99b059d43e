/*
 * The Facebook sign-in request body under the action facebookLogin; it carries only the email.
 */
package eu.braralix.fotoland.ui.account;

import eu.braralix.fotoland.network.requests.BaseRequest;

public class FacebookLoginRequest extends BaseRequest {
    private String email;

    public FacebookLoginRequest(String email) {
        super("facebookLogin");
        this.email = email;
    }
}
