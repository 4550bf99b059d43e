/*
 * Marker interface tying a presenter to a BaseView type; it declares no methods.
 */
package eu.braralix.fotoland.presenter;

import eu.braralix.fotoland.core.view.BaseView;

public interface Presenter<V extends BaseView> {
}
