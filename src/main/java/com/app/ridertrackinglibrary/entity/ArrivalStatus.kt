/*
 * Arrival timing statuses, each one looked up by its readable description.
 */
package com.app.ridertrackinglibrary.entity

enum class ArrivalStatus(val description: String) {
    ON_TIME("On Time"),
    BEFORE_TIME("Before Time"),
    DELAYED("Delayed"),
    ELSE("Else");

    companion object {
        /**
         * Matching ignores letter case, and any unmatched description becomes ELSE rather than
         * null.
         */
        fun fromDescription(description: String): ArrivalStatus =
            values().find { it.description.equals(description, true) } ?: ELSE
    }
}
