/*
 * Exposes a ViewModelRegistry through a single getter that implementers provide.
 */
package app.core.common.shared.support.util;

public interface StoreOwner {
    ViewModelRegistry getViewModelStore();
}
