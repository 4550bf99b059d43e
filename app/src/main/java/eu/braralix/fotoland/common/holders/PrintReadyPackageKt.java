/*
 * Declares an empty final class that has no members at all.
 */
package eu.braralix.fotoland.common.holders;

public final class PrintReadyPackageKt {
}
