/*
 * Holds one postal address as nine strings for checkout. It can be built from a nine-slot array or
 * from nine separate arguments, and is then read and changed through plain getters and setters.
 * The field names are used as they stand.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

public class Address {

    private String apartament;
    private String bloc;
    private String scara;
    private String cityId;
    private String countyId;
    private String etaj;
    private String interfon;
    private String numar;
    private String strada;

    /**
     * Slot order is fixed: 0 countyId, 1 cityId, 2 strada, 3 numar, 4 bloc, 5 scara, 6 etaj, 7
     * apartament, 8 interfon. An array shorter than nine throws ArrayIndexOutOfBoundsException,
     * and slots past index 8 are ignored. For example, a ten-element array drops its last value.
     */
    public Address(String[] addressArray) {
        this.countyId = addressArray[0];
        this.cityId = addressArray[1];
        this.strada = addressArray[2];
        this.numar = addressArray[3];
        this.bloc = addressArray[4];
        this.scara = addressArray[5];
        this.etaj = addressArray[6];
        this.apartament = addressArray[7];
        this.interfon = addressArray[8];
    }

    /**
     * Takes the values in the same order as the array constructor's slots, so both constructors
     * give the same address for the same nine values. Null arguments are stored as they are.
     */
    public Address(String county, String city, String strada, String numar, String bloc, String scara, String etaj, String apartament, String interfon) {
        this.countyId = county;
        this.cityId = city;
        this.strada = strada;
        this.numar = numar;
        this.bloc = bloc;
        this.scara = scara;
        this.apartament = apartament;
        this.etaj = etaj;
        this.interfon = interfon;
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
}
