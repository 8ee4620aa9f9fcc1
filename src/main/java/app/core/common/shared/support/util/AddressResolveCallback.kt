package app.core.common.shared.support.util

/** Hears the address found for a request. */
fun interface AddressResolveCallback {
    fun onResolved(address: String?)
}
