package app.core.common.shared.support.util

import java.util.concurrent.ConcurrentHashMap

/** The last personalization answer per URL, with the hash of the request body that got it. */
object ResponseCache {
    val entries = ConcurrentHashMap<String, CacheEntry>()
}

data class CacheEntry(val hash: String, val data: String)
