package app.core.common.shared.support.util

/** The pickup map's host. */
interface MapListener {
    /** Opens a store's details from its deep link. */
    interface OrderDetailListener {
        fun showStoreDetail(deepLink: String)
    }
}
