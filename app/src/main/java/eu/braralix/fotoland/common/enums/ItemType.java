package eu.braralix.fotoland.common.enums;

/**
 * Lists item kinds. from maps only "landscape", "portrait" and "square" and throws
 * IllegalArgumentException for anything else, so it never returns REGULAR or VINTAGE.
 */
public enum ItemType {
    REGULAR, SQUARE, VINTAGE, LANDSCAPE, PORTRAIT;

    public static ItemType from(String str) {

        // Matching is exact and case-sensitive, and a null str throws NullPointerException.
        switch (str) {
            case "landscape":
                return LANDSCAPE;
            case "portrait":
                return PORTRAIT;
            case "square":
                return SQUARE;
            default:
                throw new IllegalArgumentException("str: " + str + " is not supported");
        }
    }
}
