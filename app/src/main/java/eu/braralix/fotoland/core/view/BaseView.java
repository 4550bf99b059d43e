package eu.braralix.fotoland.core.view;

/**
 * Marker interface of every view that a presenter is bound to.
 */
public interface BaseView {
}
