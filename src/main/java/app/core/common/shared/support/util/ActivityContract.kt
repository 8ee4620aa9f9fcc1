package app.core.common.shared.support.util

import android.content.Context
import android.content.Intent

public abstract class ActivityContract<I, O> {

    /**
     * Returns null by default; subclasses may supply a result without launching.
     */
    public open fun getSynchronousResult(
        context: Context,
        input: I,
    ): SynchronousResult<O>? = null

    /**
     * Creates the intent to launch for the given input.
     */
    public abstract fun createIntent(
        context: Context,
        input: I,
    ): Intent

    /**
     * Converts the result code and returned intent into the output.
     */
    public abstract fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): O

    /**
     * The wrapper lets a null output be told apart from having no synchronous result.
     */
    public class SynchronousResult<T>(public val value: T)
}
