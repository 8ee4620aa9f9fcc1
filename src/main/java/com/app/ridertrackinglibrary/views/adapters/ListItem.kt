package com.app.ridertrackinglibrary.views.adapters

/**
 * A delivery-instruction row: a preset instruction, or the last one that takes the customer's own
 * text.
 */
sealed class ListItem {
    data class NormalInstructionItem(val text: String, val iconUrl: String) : ListItem()
    data class CustomInstructionItem(val text: String, val iconUrl: String) : ListItem()
}
