package app.core.common.shared.support.util

// Holds no state: every instance is equal to every other, and hashing is unsupported.
class DownloadTrigger {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is DownloadTrigger
    }

    /**
     * Throws NullPointerException on every call, including HashMap and HashSet lookups.
     */
    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String = "DownloadTriggerForUrls(urls=null, callback=null)"
}
