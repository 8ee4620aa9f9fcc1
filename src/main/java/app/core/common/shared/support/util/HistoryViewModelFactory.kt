/*
 * Factory that builds a HistoryViewModel bound to userId only when asked for exactly that class.
 * Any other class, including a subclass, raises IllegalArgumentException.
 */
package app.core.common.shared.support.util

import androidx.lifecycle.c0

/**
 * Creates [HistoryViewModel] instances bound to [userId].
 */
class HistoryViewModelFactory(private val userId: Long) : c0.c() {
    override fun <T : ViewModelBase> create(modelClass: Class<T>): T {
        if (modelClass == HistoryViewModel::class.java) {
            @Suppress("UNCHECKED_CAST")
            return HistoryViewModel(userId) as T
        }
        throw IllegalArgumentException("Cannot create $modelClass")
    }
}
