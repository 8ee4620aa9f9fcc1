/*
 * Shows a web page in a WebView under a toolbar title, both taken from the fragment arguments
 * "web_link" and "title". onAttach requires the hosting activity to implement ContactLessHost, and
 * the back icon sends navigation back to that host. onCreate reads the arguments, onCreateView
 * binds the views with ButterKnife, and onViewCreated uses those bound fields to set the layout
 * direction, enable script support and load the link. Because of this order, the arguments and
 * bindings must both exist before onViewCreated runs.
 */
package com.sydevan.me.ui.home.contactless

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.sydevan.me.data.preference.PrefManager
import com.kfc.egypt.R

import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.util.HomeViewModel
import app.core.common.shared.support.util.InstanceHolder
import app.core.common.shared.support.util.ScheduleController
import app.core.common.shared.support.util.ScheduleDataSource
import app.core.common.shared.support.util.ThemedActivity
import app.core.common.shared.support.util.AppComponent
import androidx.lifecycle.ViewModelProvider

class ContactLessWebFrament : BaseFragment2() {
    @BindView(R.id.cl_static_container)
    @JvmField
    var clStaticContainer: ConstraintLayout? = null

    @BindView(R.id.tv_toolbar_title)
    @JvmField
    var tvToolbarTitle: AppCompatTextView? = null

    var webLink: String? = null

    var title: String? = null

    @BindView(R.id.iv_back)
    @JvmField
    var ivBack: AppCompatImageView? = null

    @BindView(R.id.toolbar)
    @JvmField
    var toolbar: Toolbar? = null

    private var host: ContactLessHost? = null

    @BindView(R.id.wv)
    @JvmField
    var webview: WebView? = null

    /**
     * The host is captured here so the back click can use host!! later; a context that does not
     * implement ContactLessHost fails at once with IllegalStateException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is ContactLessHost) {
            host = context
        } else {
            throw IllegalStateException(context.resources.getString(R.string.host_must_implement_iloginhost))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, webLink stays null and the loadUrl(webLink!!) call in onViewCreated
        // throws, so "web_link" is required.
        val bundle = arguments
        if (bundle != null) {
            webLink = bundle.getString("web_link")
            title = bundle.getString("title")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_contactless_webview, container, false)

        // Binding fills the nullable @BindView fields and wires the @OnClick handler; until this
        // runs those fields are null and the !! uses below would throw.
        ButterKnife.bind(this, view)

        return view
    }

    @OnClick(R.id.iv_back)
    fun onViewClicked() {
        host!!.navigateBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast assumes the activity is a ThemedActivity and throws ClassCastException
        // otherwise.
        if (activity != null) {
            PrefManager.getInstance()
            (activity as ThemedActivity).initChatInstance(PrefManager.getLanguageCode())
        }
        tvToolbarTitle!!.text = title

        if (activity != null) {
            PrefManager.getInstance()
            (activity as ThemedActivity).initChatInstance(PrefManager.getLanguageCode())
        }

        webview!!.webViewClient = WebViewClient()

        val languageCode = PrefManager.getSavedPreference()
        if (InstanceHolder.instance == null) {
            InstanceHolder.instance = InstanceHolder()
        }
        // The comparison ignores case, so "en" or "EN" gives left-to-right; any other saved value,
        // such as "ar", gives right-to-left.
        clStaticContainer!!.layoutDirection = if (languageCode.equals("En", ignoreCase = true)) View.LAYOUT_DIRECTION_LTR else View.LAYOUT_DIRECTION_RTL

        // DOM storage and JavaScript are switched on so that pages relying on script and web
        // storage can run inside the view.
        webview!!.settings.domStorageEnabled = true
        webview!!.settings.javaScriptEnabled = true
        // Only this client stays installed, because it replaces the plain WebViewClient set
        // earlier.
        webview!!.webViewClient = ContactLessWebViewClient()
        val homeViewModel = ViewModelProvider(this, ScheduleController(ScheduleDataSource(AppComponent.getInstance())))[HomeViewModel::class.java]
        webview!!.loadUrl(webLink!!)
    }

    /**
     * Returning true after view.loadUrl keeps every link the page follows inside this WebView
     * rather than handing it to another app.
     */
    inner class ContactLessWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

    interface ContactLessHost : FragmentHost
}
