package com.sydevan.me.data.model

/**
 * Pairs a font resource with the code point drawn from it.
 */
data class CurrencySymbolInfo(
    val fontResId: Int, // Font resource id
    val unicode: Int,    // Unicode representation of the currency symbol
)
