package eu.braralix.fotoland.network.responses;

/**
 * Base of every shop server response.
 */
public class BaseResponse {
}
