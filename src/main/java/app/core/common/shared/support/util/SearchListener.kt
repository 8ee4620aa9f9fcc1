package app.core.common.shared.support.util

/** Hears the pickup map's search bar and store list: the query typed, the "use my location" tap and the store picked. */
interface SearchListener {
    fun setSearchQuery(searchQuery: String?)
    fun onUseMyLocationClicked()
    /** How the store was chosen ("map", "dropdown"...), for the selection event. */
    var locationSource: String?
    fun selectStoreById(id: Any?)
}
