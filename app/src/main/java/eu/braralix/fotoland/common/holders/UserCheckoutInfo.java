/*
 * Carries one order's contact, delivery, billing and payment choices, plus the cart entries they
 * apply to, as a Serializable object. Every field is set through setters, and nothing is validated
 * or derived here. The id is fixed at construction; because it is an instance field, a serialized
 * and restored copy keeps the same id.
 */
package eu.braralix.fotoland.common.holders;

import eu.braralix.fotoland.ui.shoping.checkout.holders.DeliveryOption;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

/**
 * What the checkout details screen collects for one order. The id is new for every checkout.
 */
public class UserCheckoutInfo implements Serializable {

    /**
     * Random for each instance, so a new UserCheckoutInfo gets a new id, while a deserialized copy
     * keeps the old one.
     */
    private final String id = UUID.randomUUID().toString();
    private List<UserSelections> cartProducts;
    private String mUserFullName;
    private String mUserPhoneNumber;
    private String mUserEmail;
    private String deliveryAddress;
    /**
     * Kept apart from deliveryAddress; the two are set independently, and nothing here keeps them
     * in step.
     */
    private String[] addressArray;
    private String deliveryCityAndCounty;
    private DeliveryOption deliveryMethod;
    /**
     * Set by the caller; nothing here ties it to deliveryPrice or deliveryMethod.
     */
    private boolean freeDelivery;
    private boolean company;
    /**
     * Billing address parts, typed as Object[] so any element type fits.
     */
    private Object[] bAddressArray;
    /**
     * Only a flag: when it is set, bAddressArray is not filled from the delivery fields here.
     */
    private boolean sameAsDelivery;
    private boolean online;
    private String comments;
    private double deliveryPrice;

    public String getId() {
        return id;
    }

    public List<UserSelections> getCartProducts() {
        return cartProducts;
    }

    public void setCartProducts(List<UserSelections> cartProducts) {
        this.cartProducts = cartProducts;
    }

    public String getUserFullName() {
        return mUserFullName;
    }

    /**
     * Reads the same field as getUserFullName, so both return the same value.
     */
    public String getmUserFullName() {
        return mUserFullName;
    }

    public void setUserFullName(String userFullName) {
        this.mUserFullName = userFullName;
    }

    public String getUserPhoneNumber() {
        return mUserPhoneNumber;
    }

    /**
     * Reads the same field as getUserPhoneNumber.
     */
    public String getmUserPhoneNumber() {
        return mUserPhoneNumber;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.mUserPhoneNumber = userPhoneNumber;
    }

    public String getUserEmail() {
        return mUserEmail;
    }

    /**
     * The only setter for the email; its name has an m, unlike the other setters.
     */
    public void setmUserEmail(String userEmail) {
        this.mUserEmail = userEmail;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String[] getAddressArray() {
        return addressArray;
    }

    public void setAddressArray(String[] addressArray) {
        this.addressArray = addressArray;
    }

    public String getDeliveryCityAndCounty() {
        return deliveryCityAndCounty;
    }

    public void setDeliveryCityAndCounty(String deliveryCityAndCounty) {
        this.deliveryCityAndCounty = deliveryCityAndCounty;
    }

    public DeliveryOption getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(DeliveryOption deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public boolean isFreeDelivery() {
        return freeDelivery;
    }

    public void setFreeDelivery(boolean freeDelivery) {
        this.freeDelivery = freeDelivery;
    }

    public void setCompany(boolean company) {
        this.company = company;
    }

    public Object[] getbAddressArray() {
        return bAddressArray;
    }

    public void setbAddressArray(Object[] bAddressArray) {
        this.bAddressArray = bAddressArray;
    }

    public boolean isSameAsDelivery() {
        return sameAsDelivery;
    }

    public void setSameAsDelivery(boolean sameAsDelivery) {
        this.sameAsDelivery = sameAsDelivery;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public double getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(double deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }
}
