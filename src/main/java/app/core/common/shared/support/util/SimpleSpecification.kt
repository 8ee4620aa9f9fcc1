/*
 * Checks conditions against one fixed value. Each passing require returns this same object, while
 * a failing one returns a FailedSpecification carrying the value, tag, message, logger and mode.
 * compute returns the value unchanged.
 */
package app.core.common.shared.support.util

import androidx.window.core.SpecificationComputer

import kotlin.jvm.functions.Function1

class SimpleSpecification<T: Any>(
    val value: T,
    val verificationMode: SpecificationComputer.VerificationMode,
    val logger: SpecificationLogger,
) : SpecificationComputer<T>() {

    val tag: String = "a"

    override fun require(message: String, condition: Function1<T, Boolean>): SpecificationComputer<T> {
        return if (condition(value)) {
            this
        } else {
            FailedSpecification(value, tag, message, logger, verificationMode)
        }
    }

    override fun compute(): T = value
}
