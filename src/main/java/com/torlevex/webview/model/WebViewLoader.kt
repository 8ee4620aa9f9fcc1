package com.torlevex.webview.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a WebViewFragment opens: the page, its request headers and, for restricted pages, the result URLs. */
@Parcelize
data class WebViewLoader(
    val url: String?,
    val headers: HashMap<String, String>?,
    val isRestricted: Boolean,
    val successUrl: String?,
    val failureUrl: String?
) : Parcelable
