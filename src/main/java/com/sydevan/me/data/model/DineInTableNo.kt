package com.sydevan.me.data.model

import java.io.Serializable

/** A dine-in store's table-number rules: 1 marks the number mandatory, editable, or the entry enabled. */
data class DineInTableNo(
    var mandatory: Int = 0,
    var editable: Int = 0,
    var enabled: Int = 0
) : Serializable
