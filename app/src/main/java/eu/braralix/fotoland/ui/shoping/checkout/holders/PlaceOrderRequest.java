/*
 * Body of the "placeOrder" request. It holds a numeric user id from the base request plus contact
 * details, delivery choice, payment type, shipping and billing addresses, and the products list.
 * Only the constructor sets the action and user id. Every other field is filled through its setter
 * and otherwise stays null, or 0 for the int fields.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

import java.util.List;

public final class PlaceOrderRequest extends BaseIntUserIdRequest {
    private Address address;
    /**
     * Kept apart from address. setBillingAddress does not touch hasBillingAddress, so the caller
     * must set the flag and this object together.
     */
    private Address billingAddress;
    private String comments;
    private String companyName;
    private String cui;
    /**
     * deliveryId and deliveryPrice are boxed Integer and Double, so they stay null until set
     * instead of reading 0.
     */
    private Integer deliveryId;
    private Double deliveryPrice;
    private String email;
    private String folder;
    /**
     * Held as an int, not a boolean, and reads 0 until setHasBillingAddress is called.
     */
    private int hasBillingAddress;
    private String name;
    private int payType;
    private String phone;
    private List<Product> products;

    /**
     * The user id is an int here, because this class extends BaseIntUserIdRequest, whereas the
     * other requests take a String id.
     */
    public PlaceOrderRequest(int userId) {
        super("placeOrder", userId);
    }


    public final Address getAddress() {
        return this.address;
    }

    public final Address getBillingAddress() {
        return this.billingAddress;
    }

    public final String getComments() {
        return this.comments;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getCui() {
        return this.cui;
    }

    public final Integer getDeliveryId() {
        return this.deliveryId;
    }

    public final Double getDeliveryPrice() {
        return this.deliveryPrice;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFolder() {
        return this.folder;
    }

    public final int getHasBillingAddress() {
        return this.hasBillingAddress;
    }

    public final String getName() {
        return this.name;
    }

    public final int getPayType() {
        return this.payType;
    }

    public final String getPhone() {
        return this.phone;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made through the result reach this
     * request.
     */
    public final List<Product> getProducts() {
        return this.products;
    }


    public final void setAddress(Address address) {
        this.address = address;
    }

    public final void setBillingAddress(Address address) {
        this.billingAddress = address;
    }

    public final void setComments(String comments) {
        this.comments = comments;
    }

    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public final void setCui(String cui) {
        this.cui = cui;
    }

    public final void setDeliveryId(Integer deliveryId) {
        this.deliveryId = deliveryId;
    }

    public final void setDeliveryPrice(Double deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setFolder(String folder) {
        this.folder = folder;
    }

    public final void setHasBillingAddress(int hasBillingAddress) {
        this.hasBillingAddress = hasBillingAddress;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPayType(int payType) {
        this.payType = payType;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Stores the list as passed. Its declared element type is Product, so that Gson writes each
     * element with its own class's fields.
     */
    public final void setProducts(List<Product> products) {
        this.products = products;
    }
}
