/*
 * Keeps view models in insertion order in a LinkedHashMap.
 */
package app.core.common.shared.support.util;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class ViewModelRegistry {

    public final LinkedHashMap viewModels =
            new LinkedHashMap<>();

    /** Clear all registered ViewModels. */
    public final void clearAll() {
        LinkedHashMap viewModels = this.viewModels;
        for (ViewModelBase viewModel : (Collection<ViewModelBase>) viewModels.values()) {
            // Each value must be a ViewModelBase, or the cast throws.
            viewModel.clear$lifecycle_viewmodel_release();
        }
        // Emptied only after every view model is cleared; an exception from one clear leaves all
        // entries in place.
        viewModels.clear();
    }
}
