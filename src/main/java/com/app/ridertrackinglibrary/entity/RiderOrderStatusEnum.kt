package com.app.ridertrackinglibrary.entity

/**
 * The rider's order status as the tracking document names it.
 */
enum class RiderOrderStatusEnum {
    PLACED_INITIALIZED,
    WAITING_FOR_STORE_TO_PREPARE_ORDER,
    STORE_NOT_AVAILABLE,
    STORE_ORDER_PREPARING,
    UNASSIGNED,
    ASSIGNED,
    SEEN,
    SCANNED,
    ORDER_PICKED,
    STORE_GEO_FENCE_OUT,
    CUSTOMER_GEO_FENCE_IN,
    ORDER_DELIVERED,
    DELIVERED,
    ORDER_CANCELLED
}
