package app.core.common.shared.support.util

/** What the saved cards screen's view model works with. */
class SavedCardsDependencies(@JvmField val component: AppComponent)
