/*
 * Pairs each order state with the string that OrderItem.status holds, as compared in
 * getStatusLabel.
 */
package com.melvonix.android.iqtrivia.data.models

enum class OrderStatus(val status: String) {
    PENDING("pending"),
    PENDING_PAYMENT("pending-payment"),
    PENDING_SHIPMENT("pending-shipment"),
    SHIPPED("shipped"),
    CANCELLED("cancelled"),
    CONFIRMED("confirmed")
}
