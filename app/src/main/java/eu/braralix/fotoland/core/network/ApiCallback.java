/*
 * The base Retrofit callback: any transport failure or cancellation becomes one log line, and
 * subclasses write onResponse.
 */
package eu.braralix.fotoland.core.network;

import eu.braralix.fotoland.common.log.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * A Retrofit callback whose failures are only logged; subclasses handle the responses.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        AppLogger.logMessage("request failed: " + t);
    }
}
