/*
 * Says whether something is portrait, landscape or has no orientation.
 */
package eu.braralix.fotoland.common.enums;

public enum Orientation {
    NO_ORIENTATION, PORTRAIT, LANDSCAPE
}
