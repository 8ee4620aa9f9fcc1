package app.core.common.shared.support.util

import androidx.credentials.playservices.HiddenActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.torlevex.api.db.entity.menu.ProductUiDto
import java.util.Locale
import java.util.concurrent.ScheduledFuture
import java.util.regex.Pattern

/**
 * Kind:
 *   2 → onComplete invokes the wrapped () -> Any? callback
 *   any other kind → onComplete cancels the wrapped ScheduledFuture
 *
 * onSuccess always invokes the wrapped (Any?) -> Any? callback; test matches
 * a product's keywords, description and name parts against the wrapped query string.
 */
class TaskCallbackWrapper(
    val target: Any,
    val kind: Int
) : OnSuccessListener<Any?>, OnCompleteListener<Any?>, ItemPredicate {

    override fun onSuccess(result: Any?) {
        // Static read kept before delegating; the value is unused.
        HiddenActivity.c
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Any?)(result)
    }

    /**
     * Runs on any completion, whether the task succeeded or failed. cancel(false) does not
     * interrupt a future that is already running.
     */
    override fun onComplete(task: Task<Any?>) {
        if (kind == 2) {
            @Suppress("UNCHECKED_CAST")
            (target as () -> Any?)()
        } else {
            (target as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * target must be a String here. The match ignores case and tests for a substring, so an empty
     * query matches any product that has at least one keyword or part.
     */
    override fun test(item: Any?): Boolean {
        val productUiDto = item as ProductUiDto
        // This is a copy, so adding the description and name parts never changes the product's own
        // keyword list.
        val keywords = ArrayList(productUiDto.productDbDto.metaKeyword)
        if (!StringUtils2.n(productUiDto.productDbDto.description)) {
            // Splitting on commas turns "red, large" into "red" and " large". Trailing empty parts
            // are dropped, and surrounding spaces are kept.
            val descriptionParts: Array<String> = Pattern.compile(",").split(productUiDto.productDbDto.description)
            if (descriptionParts.isNotEmpty()) {
                keywords.addAll(descriptionParts)
            }
        }
        if (!StringUtils2.n(productUiDto.productDbDto.name)) {
            val nameParts: Array<String> = Pattern.compile(",").split(productUiDto.productDbDto.name)
            if (nameParts.isNotEmpty()) {
                keywords.addAll(nameParts)
            }
        }
        for (s in keywords) {
            if (s.lowercase(Locale.getDefault()).contains((target as String).lowercase(Locale.getDefault()))) {
                return true
            }
        }
        return false
    }
}
