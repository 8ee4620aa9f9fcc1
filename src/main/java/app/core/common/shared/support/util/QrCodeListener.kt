package app.core.common.shared.support.util

/**
 * A QR-scanning screen's callbacks: the dine-in screen's side of its QR flow (a code read, the choice of the
 * list instead, the country to change, a scanned country to check, messages, the keyboard height the scan
 * waits for) and, for the track-order screen, how far the window content is pushed as the keyboard opens
 * (negative) or closes. Each screen overrides the members it uses.
 */
interface QrCodeListener {
    fun onOffsetChanged(offset: Int) {}
    fun handleScanResult(barcode: String?) {}
    fun onSelectFromList() {}
    fun onChangeCountryClicked() {}
    fun onKeyboardHeightChanged(height: Int) {}
    fun showMessage(title: String, message: String) {}
    fun resolveCity(cityId: String?, callback: BooleanCallback?) {}
    fun onAddressResolved(phone: String?, callback: AddressResolveCallback?) {}
}
