/*
 * Mutable pair of title and description text with no behaviour of its own.
 */
package com.pelrolia.sdk.domain

data class SolmeNoPointsModel(var title:String, var description: String) {
}
