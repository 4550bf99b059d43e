/*
 * Holds one Retrofit ApiService for the shop server. It is built lazily on the first getService
 * call, with an OkHttp client that sends full request and response bodies to AppLogger. init must
 * run before the first getService because it sets the base address; calling init again drops the
 * service, so the next getService rebuilds it. cancelAll reaches only calls made through the
 * client that is current at that moment.
 */
package eu.braralix.fotoland.core.api;

import android.content.Context;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.log.AppLogger;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one client of the shop server. The base address is the api_base_url setting, read by init;
 * the HTTP traffic goes to the app log.
 */
public class ApiManager {

    private static final ApiManager instance = new ApiManager();

    private String baseUrl;
    private OkHttpClient client;
    private ApiService service;

    private ApiManager() {
    }

    public static ApiManager getInstance() {
        return instance;
    }

    public static synchronized void init(Context context) {
        instance.baseUrl = context.getString(R.string.api_base_url);
        // Clearing the service makes getService build a new client and service with the new base
        // address.
        instance.service = null;
    }

    public synchronized ApiService getService() {
        if (service == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(AppLogger.logListener);
            // At BODY level the headers and the whole body of every call are written to the log.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            client = new OkHttpClient.Builder().addInterceptor(logging).build();
            // Retrofit's builder rejects a null base URL, so this fails if init has not run yet.
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }

    /**
     * Cancels every pending call, whichever screen started it.
     */
    public synchronized void cancelAll() {
        // Before the first getService there is no client and nothing to cancel.
        if (client != null) {
            client.dispatcher().cancelAll();
        }
    }
}
