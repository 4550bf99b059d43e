/*
 * Backs the checkout details screen by holding invoice and delivery address state, company details
 * and contact data as LiveData, filled by Retrofit requests that the constructor starts for
 * contact, counties and the saved address. Choosing a delivery county pushes its id into
 * countyIdLive, and a switchMap turns each id into a fresh delivery-options request. Choosing
 * either county requests that address's cities, and the results are cached per county. Each
 * request kind keeps its last Call so a new request cancels the pending one. Changes made inside
 * an AddressHolder reach observers by setting the same object on its LiveData again.
 */
package eu.braralix.fotoland.ui.shoping.checkout.details;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.databinding.ObservableBoolean;
import android.util.Log;

import eu.braralix.fotoland.core.network.ApiCallback;
import eu.braralix.fotoland.core.api.ApiManager;
import eu.braralix.fotoland.core.api.ApiService;
import eu.braralix.fotoland.cart.CartStorage;
import eu.braralix.fotoland.util.ExtensionsKt;
import eu.braralix.fotoland.ui.account.Account;
import eu.braralix.fotoland.ui.account.AccountRepository;
import eu.braralix.fotoland.ui.shoping.checkout.holders.AddressHolder;
import eu.braralix.fotoland.ui.shoping.checkout.holders.City;
import eu.braralix.fotoland.ui.shoping.checkout.holders.CompanyDetails;
import eu.braralix.fotoland.ui.shoping.checkout.holders.County;
import eu.braralix.fotoland.ui.shoping.checkout.holders.DeliveryOption;
import eu.braralix.fotoland.ui.shoping.checkout.holders.GetAddressRequest;
import eu.braralix.fotoland.ui.shoping.checkout.holders.GetAddressResponse;
import eu.braralix.fotoland.ui.shoping.checkout.holders.GetCityRequest;
import eu.braralix.fotoland.ui.shoping.checkout.holders.GetCityResponse;
import eu.braralix.fotoland.ui.shoping.checkout.holders.GetContactRequest;
import eu.braralix.fotoland.ui.shoping.checkout.holders.GetContactResponse;
import eu.braralix.fotoland.ui.shoping.checkout.holders.GetCountiesRequest;
import eu.braralix.fotoland.ui.shoping.checkout.holders.GetCountiesResponse;
import eu.braralix.fotoland.ui.shoping.checkout.holders.GetDeliveryRequest;
import eu.braralix.fotoland.ui.shoping.checkout.holders.GetDeliveryResponse;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CheckoutDetailsViewModel extends AndroidViewModel {

    /**
     * Cities per county id, written by every city response and read by loadCities to show a list
     * before the server answers. Invoice and delivery addresses share it, so a county loaded for
     * one is cached for the other.
     */
    private final Map<Integer, List<City>> cityCache;
    private final MutableLiveData<AddressHolder> invoiceAddress;
    private final MutableLiveData<AddressHolder> deliveryAddress;
    private final ApiService apiService;
    private final MutableLiveData<CompanyDetails> companyDetails;
    /**
     * Starts false while personalMode starts true; only companyMode is changed afterwards, by
     * setCompanyMode.
     */
    private final ObservableBoolean companyMode;
    private final ObservableBoolean personalMode;
    private final MutableLiveData<GetContactResponse> contactLiveData;
    /**
     * Source of the deliveryOptions switchMap. Only the saved address and selectDeliveryCounty
     * write it; invoice county changes never do.
     */
    private final MutableLiveData<Integer> countyIdLive;
    /**
     * The last call of each kind is kept so that a repeated load cancels the in-flight request
     * before replacing it.
     */
    private Call<GetCountiesResponse> countiesCall;
    private Call<GetContactResponse> contactCall;
    private Call<GetAddressResponse> addressCall;
    private Call<GetDeliveryResponse> deliveryCall;
    /**
     * Keyed by the address LiveData instance itself. Only invoiceAddress and deliveryAddress are
     * passed to loadCities, so the map holds at most two entries, one pending city request per
     * address.
     */
    private final Map<MutableLiveData<AddressHolder>, Call<GetCityResponse>> citiesCalls = new HashMap<>();
    /**
     * Loaded once in the constructor; its user id goes into every request this class sends.
     */
    private Account account;
    private DeliveryOption deliveryOption;
    private final Application app;

    /**
     * 1 when the cart reports itself free, otherwise 0; sent with each delivery-options request.
     */
    private int ePrints;


    /**
     * Each new county id swaps in the LiveData returned for that id, so observers see only the
     * options of the latest county.
     */
    private final LiveData<List<DeliveryOption>> deliveryOptions;

    public CheckoutDetailsViewModel(Application app) {
        super(app);
        this.app = app;

        contactLiveData = new MutableLiveData<>();

        companyDetails = new MutableLiveData<>();
        // Starts with empty details so observers get a non-null value from the start.
        companyDetails.setValue(new CompanyDetails("",""));
        companyMode = new ObservableBoolean(false);
        personalMode = new ObservableBoolean(true);


        // Must run before the loads below, because each request reads account.getUserId().
        account = new AccountRepository(this.app).loadAccount();

        apiService = ApiManager.getInstance().getService();

        deliveryAddress = new MutableLiveData<>();
        // Both holders start with null fields and are then changed in place by the callbacks and
        // the select methods.
        deliveryAddress.setValue(new AddressHolder(null, null, null));

        invoiceAddress = new MutableLiveData<>();
        invoiceAddress.setValue(new AddressHolder(null, null, null));

        countyIdLive = new MutableLiveData<>();

        // The mapping function runs when countyIdLive emits while deliveryOptions is observed, so
        // it reads the current ePrints at that moment and not at construction.
        deliveryOptions = Transformations.switchMap(countyIdLive,
                countyId -> {
                    // -1000 marks that no county is chosen yet;
                    // otherwise request the delivery options for the county
                    MutableLiveData<List<DeliveryOption>> options;
                    if(countyId == null ||  countyId != -1000) {
                        options = loadDeliveryOptions(countyId, ePrints);
                    }  else {
                        options = new MutableLiveData<>() ;
                        options.setValue(null);
                    }
                    return options;
                }
        );

        // Seeding with -1000 makes the first emission a null options list instead of a server
        // request.
        countyIdLive.setValue(-1000);

        // The three requests run in parallel and may answer in any order. Counties and the saved
        // address write different fields of the delivery holder, so neither answer overwrites the
        // other.
        loadContact();
        loadCounties();
        loadAddress();

        ePrints = CartStorage.getInstance(this.app).isFree() ? 1 : 0;

        cityCache = new HashMap<>();
    }



    /**
     * Cancels any pending delivery request and returns a new, empty LiveData that DeliveryCallback
     * fills on a successful answer. If getDelivery returns null, nothing is enqueued and the
     * returned LiveData never gets a value.
     */
    private MutableLiveData<List<DeliveryOption>> loadDeliveryOptions(int countyId,
                                                        @SuppressWarnings("SameParameterValue") int ePrints) {
        MutableLiveData<List<DeliveryOption>> liveData = new MutableLiveData<>();
        if(deliveryCall != null) {
            deliveryCall.cancel();
        }
        GetDeliveryRequest request = new GetDeliveryRequest(account.getUserId(), countyId, ePrints);
        deliveryCall = apiService.getDelivery(request);
        if(deliveryCall != null) {
            deliveryCall.enqueue( new DeliveryCallback(liveData));
        }
        return liveData;
    }



    /**
     * Writes the delivery list into the LiveData it was built with. The field is a raw
     * MutableLiveData, which is why the call needs the unchecked suppression. If the body or its
     * delivery list is null, no value is set.
     */
    private class DeliveryCallback extends ApiCallback<GetDeliveryResponse> {

        final MutableLiveData liveData;

        DeliveryCallback(MutableLiveData liveData) {
            this.liveData = liveData;
        }

        @SuppressWarnings("DmiHardcodedIncompatibleTypeArgument")
        @Override
        public void onResponse(Call<GetDeliveryResponse> call, Response<GetDeliveryResponse> response) {
            if( response.body() != null && response.body().getDelivery() != null) {
                //noinspection unchecked
                liveData.setValue(response.body().getDelivery());
            }
        }

    }




    /**
     * Each address keeps its own city request, so choosing an invoice county cancels only a
     * pending invoice city request, and the same for delivery.
     */
    private void loadCities(int countyId,
                              MutableLiveData<AddressHolder> holder) {

        // show cached cities right away, then refresh them from the server
        if(cityCache.containsKey(countyId) && cityCache.get(countyId) != null) {
            // Cached cities are placed in the holder, and the same object is set again so the
            // spinner redraws at once.
            AddressHolder addressHolder = ExtensionsKt.requireValue(holder);
            addressHolder.setCities(cityCache.get(countyId));
            holder.setValue(holder.getValue());
        }
        // Cancels only the pending request for this address; a request for the other address keeps
        // running.
        if(citiesCalls.get(holder) != null) {
            citiesCalls.get(holder).cancel();
        }

        GetCityRequest request = new GetCityRequest(account.getUserId(), countyId);

        Call<GetCityResponse> citiesCall = apiService.getCities(request);
        // Recorded before enqueueing so that the next call for this holder can cancel it.
        citiesCalls.put(holder, citiesCall);
        citiesCall.enqueue( new ApiCallback<GetCityResponse>() {
            @Override
            public void onResponse(Call<GetCityResponse> call, Response<GetCityResponse> resp) {
                GetCityResponse response = resp != null? resp.body() : null;
                if(response != null) {
                    AddressHolder addressHolder = ExtensionsKt.requireValue(holder);
                    addressHolder.setCities(response.getCities());
                    // The answer replaces both the holder's list and the cache entry for the
                    // county. A null list is cached as null, which the cache check at the top then
                    // skips.
                    cityCache.put(countyId, response.getCities());
                    holder.setValue(holder.getValue());
                }
            }
        });
    }


    /**
     * Setting the same object again is what notifies observers after its fields were changed in
     * place.
     */
    private void refreshInvoiceAddress() {
        invoiceAddress.setValue(invoiceAddress.getValue());
    }

    private void refreshDeliveryAddress() {
        deliveryAddress.setValue(deliveryAddress.getValue());
    }
    private void refreshAddresses() {
        refreshInvoiceAddress();
        refreshDeliveryAddress();
    }

    /**
     * The contact is published even when the body is null, so observers then receive null. When
     * present, the phone number has every double quote removed first.
     */
    private void loadContact() {
        if(contactCall != null) {
            contactCall.cancel();
        }

        GetContactRequest request = new GetContactRequest(account.getUserId());

        contactCall = apiService.getContact(request);
        contactCall.enqueue( new ApiCallback<GetContactResponse>() {
            @Override
            public void onResponse(Call<GetContactResponse> call, Response<GetContactResponse> resp) {
                GetContactResponse contactValue = resp.body();
                if(contactValue != null && contactValue.getPhone() != null) {
                    contactValue.setPhone(QuotesKt.stripQuotes(contactValue.getPhone()));
                }
                contactLiveData.setValue(contactValue);
            }
        });
    }

    /**
     * The saved address fills only the delivery holder. Its county id string is parsed, for
     * example "12" to 12, then pushed to countyIdLive to fetch delivery options and used to load
     * delivery cities. A non-numeric id makes parseInt throw.
     */
    private void loadAddress() {
        if(addressCall != null) {
            addressCall.cancel();
        }

        GetAddressRequest request = new GetAddressRequest(account.getUserId());

        addressCall = apiService.getAddress(request);
        addressCall.enqueue( new ApiCallback<GetAddressResponse>() {
            @Override
            public void onResponse(Call<GetAddressResponse> call, Response<GetAddressResponse> resp) {

                GetAddressResponse response = resp != null? resp.body() : null;
                if(response != null) {
                    Log.d("OkHttp", "Response:" + response);

                    AddressHolder addressHolder = ExtensionsKt.requireValue(deliveryAddress);
                    addressHolder.setAddress(response);
                    if(response.getCountyId() != null) {
                        countyIdLive.setValue(Integer.parseInt(response.getCountyId()));
                        loadCities(Integer.parseInt(response.getCountyId()), deliveryAddress);
                    }
                    refreshDeliveryAddress();
                }
            }
        });
    }

    /**
     * The same county list is stored in both holders, and both are then published together.
     */
    private void loadCounties() {
        if(countiesCall != null) {
            countiesCall.cancel();
        }

        GetCountiesRequest request = new GetCountiesRequest(account.getUserId());
        countiesCall = apiService.getCounties(request);

        countiesCall.enqueue(new ApiCallback<GetCountiesResponse>() {
            @Override
            public void onResponse(Call<GetCountiesResponse> call, Response<GetCountiesResponse> resp) {
                GetCountiesResponse response = resp != null? resp.body() : null;
                if(response != null) {
                    ExtensionsKt.requireValue(deliveryAddress).setCounties(response.getCounties());
                    ExtensionsKt.requireValue(invoiceAddress).setCounties(response.getCounties());
                    refreshAddresses();
                }
            }
        });
    }


    /**
     * Returned as mutable, so callers can push a county id and drive delivery options directly.
     */
    public MutableLiveData<Integer> getCountyIdLive() {
        return countyIdLive;
    }

    /**
     * Position 0 is a placeholder entry, so position n maps to cities[n-1]; for example, position
     * 3 picks index 2. An empty address is created when none exists, and the city id is stored as
     * a string.
     */
    public void selectInvoiceCity(int position) {
        if(position <=0) return;
        City city = invoiceAddress.getValue().getCities().get(position - 1);
        if(ExtensionsKt.requireValue(invoiceAddress).getAddress() == null) {
            ExtensionsKt.requireValue(invoiceAddress).setAddress(new GetAddressResponse());
        }
        GetAddressResponse address  = ExtensionsKt.requireValue(invoiceAddress).getAddress() ;
        if(address != null) {
            address.setCityId(String.valueOf(city.getCityId()));
        }
    }

    /**
     * Scans the invoice cities for the one whose id equals the holder's selected city id. Returns
     * null when there is no list or no match.
     */
    public City getSelectedInvoiceCity() {
        List<City> cities = ExtensionsKt.requireValue(invoiceAddress).getCities();
        if(cities != null) {
            int selectedCity = ExtensionsKt.requireValue(invoiceAddress).getSelectedCity();
            for (City city : cities) {
                if (city.getCityId() == selectedCity) {
                    return city;
                }
            }
        }
        return null;
    }



    /**
     * Only position 0 is skipped here; otherwise position n maps to counties[n-1]. It stores the
     * county id and loads invoice cities, but leaves countyIdLive alone, so delivery options
     * follow only the delivery county.
     */
    public void selectInvoiceCounty(int position) {
        if(position == 0) return;
        County county = invoiceAddress.getValue().getCounties().get(position - 1);
        if(ExtensionsKt.requireValue(invoiceAddress).getAddress() == null) {
            ExtensionsKt.requireValue(invoiceAddress).setAddress(new GetAddressResponse());
        }
        GetAddressResponse address  = ExtensionsKt.requireValue(invoiceAddress).getAddress() ;
        if(address != null) {
            address.setCountyId(String.valueOf(county.getCountyId()));
        }
        loadCities(county.getCountyId(), invoiceAddress);
    }

    /**
     * Same scan as getSelectedInvoiceCity, matched against the selected county id.
     */
    public County getSelectedInvoiceCounty() {
        List<County> counties = ExtensionsKt.requireValue(invoiceAddress).getCounties();
        if(counties != null) {
            int selectedCounty = ExtensionsKt.requireValue(invoiceAddress).getSelectedCounty();
            for (County county : counties) {
                if (county.getCountyId() == selectedCounty) {
                    return county;
                }
            }
        }
        return null;
    }

    /**
     * Mirrors selectInvoiceCity for the delivery holder, including the position-minus-one mapping
     * and the creation of an empty address.
     */
    public void selectDeliveryCity(int position) {
        if(position <=0) return;

        City city = deliveryAddress.getValue().getCities().get(position - 1);
        if(ExtensionsKt.requireValue(deliveryAddress).getAddress() == null) {
            ExtensionsKt.requireValue(deliveryAddress).setAddress(new GetAddressResponse());
        }
        GetAddressResponse address  = ExtensionsKt.requireValue(deliveryAddress).getAddress() ;
        if(address != null) {
            address.setCityId(String.valueOf(city.getCityId()));
        }
    }

    /**
     * Returns null when the delivery holder has no city list or none matches its selected city id.
     */
    public City getSelectedDeliveryCity() {
        List<City> cities = ExtensionsKt.requireValue(deliveryAddress).getCities();
        if(cities != null) {
            int selectedCity = ExtensionsKt.requireValue(deliveryAddress).getSelectedCity();
            for (City city : cities) {
                if (city.getCityId() == selectedCity) {
                    return city;
                }
            }
        }
        return null;
    }


    /**
     * Unlike the invoice variant, no empty address is created, so the county id is stored only if
     * an address already exists. Delivery options and delivery cities are still requested in every
     * case.
     */
    public void selectDeliveryCounty(int position) {
        if(position == 0) return;
        County county = deliveryAddress.getValue().getCounties().get(position - 1);
        GetAddressResponse address  = ExtensionsKt.requireValue(deliveryAddress).getAddress() ;
        if(address != null) {
            address.setCountyId(String.valueOf(county.getCountyId()));
        }

        countyIdLive.setValue(county.getCountyId());
        loadCities(county.getCountyId(), deliveryAddress);
    }

    public MutableLiveData<CompanyDetails> getCompanyDetails() {
        return companyDetails;
    }


    public MutableLiveData<GetContactResponse> getContactLiveData() {
        return contactLiveData;
    }

    /**
     * Both getShippingCost and isSpecialCounty rely on this lookup.
     */
    public County getSelectedDeliveryCounty() {
        List<County> counties = ExtensionsKt.requireValue(deliveryAddress).getCounties();
        if(counties != null) {
            int selectedCountyId = ExtensionsKt.requireValue(deliveryAddress).getSelectedCounty();
            for (County county : counties) {
                if (county.getCountyId() == selectedCountyId) {
                    return county;
                }
            }
        }
        return null;
    }


    public LiveData<List<DeliveryOption>> getDeliveryOptions() {
        return deliveryOptions;
    }


    /**
     * Returns -1 when no delivery county resolves. Otherwise county id 40 gives 250 and any other
     * id gives 350; for example, id 12 gives 350.
     */
    public int getShippingCost() {
        County county = getSelectedDeliveryCounty();
        int countyId = county != null? county.getCountyId() : -1;
        if(countyId == -1) return -1;

        return countyId == 40 ? 250 : 350;
    }

    public int getEPrints() {
        return ePrints;
    }

    public MutableLiveData<AddressHolder> getInvoiceAddress() {
        return invoiceAddress;
    }

    public MutableLiveData<AddressHolder> getDeliveryAddress() {
        return deliveryAddress;
    }

    /**
     * Holds whatever option the screen last passed to setDeliveryOption.
     */
    public DeliveryOption getDeliveryOption() {
        return deliveryOption;
    }

    public void setDeliveryOption(DeliveryOption deliveryOption) {
        this.deliveryOption = deliveryOption;

    }

    /**
     * Uses the same id-40 test as getShippingCost, and is false when no delivery county is
     * selected.
     */
    public boolean isSpecialCounty() {
        County county = getSelectedDeliveryCounty();
        return county != null && county.getCountyId() == 40;
    }

    public ObservableBoolean getCompanyMode() {
        return companyMode;
    }

    /**
     * Only tab position 1 turns company mode on. personalMode is not changed here.
     */
    public void setCompanyMode(int tabPosition) {
        companyMode.set(tabPosition == 1);
    }

    public ObservableBoolean getPersonalMode() {
        return personalMode;
    }
}
