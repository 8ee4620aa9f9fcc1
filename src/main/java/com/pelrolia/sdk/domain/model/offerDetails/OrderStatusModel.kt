/*
 * Pairs an order name with whether it is completed; both may be null.
 */
package com.pelrolia.sdk.domain.model.offerDetails

data class OrderStatusModel(
    var orderName: String?,
    var orderCompleted: Boolean?)
