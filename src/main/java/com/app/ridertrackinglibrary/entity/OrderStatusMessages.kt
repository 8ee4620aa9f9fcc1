/*
 * Holds an order status with its main and sub message, all nullable.
 */
package com.app.ridertrackinglibrary.entity

data class OrderStatusMessages(
    val orderStatus :String?=null,
    val orderStatusMssg:String?=null,
    val orderStatusSubMssg:String?=null
)
