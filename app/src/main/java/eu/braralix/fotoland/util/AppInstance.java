/*
 * Enum singleton that creates one OkHttpClient when the enum is first loaded and hands that same
 * client to every caller.
 */
package eu.braralix.fotoland.util;

public enum AppInstance {
  INSTANCE;
  private okhttp3.OkHttpClient client;

  AppInstance() {
    client = new okhttp3.OkHttpClient();
  }

  public okhttp3.OkHttpClient getClient() {
    return client;
  }
}
