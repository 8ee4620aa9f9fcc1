/*
 * Defers one of three calls, chosen by kind, behind Function0. Two pass the payload to Ktor
 * helpers, and the third runs prepare() then finish() and returns Unit.
 */
package app.core.common.shared.support.util

import io.ktor.client.request.forms.FormDslKt
import io.ktor.http.content.MultipartJvmKt
import io.ktor.http.content.PartData

class DeferredCall(val payload: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> FormDslKt.a(payload as FormParts)
        1 -> MultipartJvmKt.a(payload as PartData.FileItem)
        else -> {
        (payload as TemplateContext.Impl).prepare()
        payload.finish()
        Unit
    }
    }
}
