/*
 * Process-wide singleton holding named RandomProvider instances backed by one shared SecureRandom.
 * registerProviders must be called before getProvider, which otherwise reads a null map and throws
 * NullPointerException. Each call to registerProviders replaces the map with a fresh one holding
 * the "us" provider.
 */
package eu.braralix.fotoland.util;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public enum RandomRegistry {
  INSTANCE;

  private Random random = new SecureRandom();
  private Map<String, RandomProvider> providers;

  public synchronized void registerProviders() {
    providers = new HashMap<>();
    providers.put("us", new RandomProvider() {
      @Override
      public int nextInt() {
        return random.nextInt();
      }
    });
  }

  public RandomProvider getProvider() {
    return providers.get("us");
  }
}
