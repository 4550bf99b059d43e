/*
 * An immutable holder for the signed-in user's name, email and server user id. It is built from a
 * login or register reply and saved through AccountRepository.
 */
package eu.braralix.fotoland.ui.account;

/**
 * The signed-in user as the shop server knows it. userId alone marks an account as present.
 */
public class Account {
    private String name;
    private String email;
    private String userId;

    public Account(String name, String email, String userId) {
        this.name = name;
        this.email = email;
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The server may send no name; this gives an empty string for display instead of null.
     */
    public String getNonNullName() {
        return name != null ? name : "";
    }

    @Override
    public String toString() {
        return "Account{name=" + name + ", email=" + email + ", userId=" + userId + "}";
    }
}
