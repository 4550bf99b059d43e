package eu.braralix.fotoland.util;

/**
 * Enum singleton holding one client instance, built when INSTANCE is first touched.
 */
public enum AppInstance {
  INSTANCE;
  private b.e.a.b_2 client;

  AppInstance() {
    client = new b.e.a.b_2();
  }

  public b.e.a.b_2 getClient() {
    return client;
  }
}
