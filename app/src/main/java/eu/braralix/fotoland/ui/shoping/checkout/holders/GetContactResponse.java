/*
 * Contact response holding a name, a phone and an email. Only the phone has a setter, so it is the
 * one field that can be changed after the response arrives.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

import eu.braralix.fotoland.network.responses.BaseResponse;

/**
 * The user's contact as the server keeps it; any field may be null.
 */
public class GetContactResponse extends BaseResponse {

    private String name;
    private String phone;
    private String email;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }
}
