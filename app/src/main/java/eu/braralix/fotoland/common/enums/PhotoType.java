package eu.braralix.fotoland.common.enums;

/**
 * PhotoType s representing the origination of
 * the data.
 */
public enum PhotoType {
    /**
     * Order fixes ordinal(), so reordering changes stored or compared ordinals.
     */
    LOCAL, FACEBOOK
}
