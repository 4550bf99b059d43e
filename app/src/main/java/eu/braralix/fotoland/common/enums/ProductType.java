/*
 * Names five product kinds: prints, posters, canvas, photobook and extra.
 */
package eu.braralix.fotoland.common.enums;

public enum ProductType {

    PRINTS, POSTERS, CANVAS, PHOTOBOOK, EXTRA

}
