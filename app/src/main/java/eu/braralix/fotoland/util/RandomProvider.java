/*
 * Supplies int values one call at a time; RandomRegistry registers an implementation that draws
 * from SecureRandom.
 */
package eu.braralix.fotoland.util;

public interface RandomProvider {

  int nextInt();
}
