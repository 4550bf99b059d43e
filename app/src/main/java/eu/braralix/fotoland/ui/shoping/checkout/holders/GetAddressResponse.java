/*
 * Server response carrying a saved address as nine strings, on top of what BaseResponse holds; the
 * field names match Address's. The no-argument constructor leaves every field null until the
 * setters fill it. The boolean constructor starts with a blank address instead.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

import eu.braralix.fotoland.network.responses.BaseResponse;

public class GetAddressResponse extends BaseResponse {

    private String apartament;
    private String bloc;
    private String cityId;
    private String countyId;
    private String etaj;
    private String interfon;
    private String numar;
    private String scara;
    private String strada;

    public GetAddressResponse() {
    }

    /**
     * Sets the seven text fields to empty strings. countyId and cityId stay null, so callers still
     * need to check those two before use.
     */
    public GetAddressResponse(boolean empty) {
        this.numar = "";
        this.bloc = "";
        this.scara = "";
        this.apartament = "";
        this.etaj = "";
        this.interfon = "";
        this.strada = "";
    }

    public String getApartament() {
        return this.apartament;
    }

    public String getBloc() {
        return this.bloc;
    }

    public String getCityId() {
        return this.cityId;
    }

    public String getCountyId() {
        return this.countyId;
    }

    public String getEtaj() {
        return this.etaj;
    }

    public String getInterfon() {
        return this.interfon;
    }

    public String getNumar() {
        return this.numar;
    }

    public String getScara() {
        return this.scara;
    }

    public String getStrada() {
        return this.strada;
    }

    public void setApartament(String apartament) {
        this.apartament = apartament;
    }

    public void setBloc(String bloc) {
        this.bloc = bloc;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public void setEtaj(String etaj) {
        this.etaj = etaj;
    }

    public void setInterfon(String interfon) {
        this.interfon = interfon;
    }

    public void setNumar(String numar) {
        this.numar = numar;
    }

    public void setScara(String scara) {
        this.scara = scara;
    }

    public void setStrada(String strada) {
        this.strada = strada;
    }

    @Override
    public String toString() {
        // Builds a debug string in which each label and semicolon is followed by a newline and
        // then the value, with nothing between that value and the next label. For example,
        // countyId "5" and cityId "7" start the text as "countyId;\n5cityId;\n7". strada is
        // printed last, and a null field prints as "null".
        return "countyId;\n" + this.countyId
                + "cityId;\n" + this.cityId
                + "numar;\n" + this.numar
                + "bloc;\n" + this.bloc
                + "scara;\n" + this.scara
                + "apartament;\n" + this.apartament
                + "etaj;\n" + this.etaj
                + "interfon;\n" + this.interfon
                + "strada;" + this.strada;
    }
}
