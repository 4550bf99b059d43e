/*
 * Declares the Retrofit calls to the shop server. Every method posts its request object as a JSON
 * body to the same relative path "api". The server can tell the calls apart only by the action
 * name that each request class passes to BaseRequest. The response type chosen for each method
 * decides how Gson parses the reply, and login, register and Facebook login share one response
 * type.
 */
package eu.braralix.fotoland.core.api;

import eu.braralix.fotoland.network.responses.GetProductsAndPricesResponse;
import eu.braralix.fotoland.ui.account.FacebookLoginRequest;
import eu.braralix.fotoland.ui.account.LoginRequest;
import eu.braralix.fotoland.ui.account.LoginResponse;
import eu.braralix.fotoland.ui.account.RegisterRequest;
import eu.braralix.fotoland.ui.shoping.checkout.holders.BaseUserIdRequest;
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
import eu.braralix.fotoland.ui.shoping.checkout.holders.PlaceOrderRequest;
import eu.braralix.fotoland.ui.shoping.checkout.holders.PlaceOrderResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The shop server's calls. Each request holder names its action, and all of them go to one
 * endpoint as a JSON body.
 */
public interface ApiService {

    /**
     * All methods use this same path; the action field in the body picks the operation.
     */
    @POST("api")
    Call<GetContactResponse> getContact(@Body GetContactRequest request);

    @POST("api")
    Call<GetCountiesResponse> getCounties(@Body GetCountiesRequest request);

    @POST("api")
    Call<GetAddressResponse> getAddress(@Body GetAddressRequest request);

    @POST("api")
    Call<GetCityResponse> getCities(@Body GetCityRequest request);

    @POST("api")
    Call<GetDeliveryResponse> getDelivery(@Body GetDeliveryRequest request);

    @POST("api")
    Call<PlaceOrderResponse> placeOrder(@Body PlaceOrderRequest request);

    @POST("api")
    Call<LoginResponse> login(@Body LoginRequest request);

    @POST("api")
    Call<LoginResponse> register(@Body RegisterRequest request);

    @POST("api")
    Call<LoginResponse> facebookLogin(@Body FacebookLoginRequest request);

    /**
     * Products and prices are requested with the BaseUserIdRequest holder instead of a request
     * class of their own.
     */
    @POST("api")
    Call<GetProductsAndPricesResponse> getProductsAndPrices(@Body BaseUserIdRequest request);
}
