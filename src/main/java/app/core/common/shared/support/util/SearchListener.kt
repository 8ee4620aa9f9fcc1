package app.core.common.shared.support.util

/** Hears the pickup map's search bar: the query typed and the "use my location" tap. */
interface SearchListener {
    fun setSearchQuery(searchQuery: String?)
    fun onUseMyLocationClicked()
}
