/*
 * Shows a web page inside this fragment by adding a child WebViewFragment whose loader carries an
 * address built from the stored manage-account URL and headers taken from a HomeViewModel.
 * onAttach requires the activity to implement StaticPageHost, and onCreateView creates the binding
 * that onDestroyView drops. onViewCreated does the setup in one pass, in this order: title
 * argument, chat setup on the activity, layout direction, view model, child fragment, toolbar text
 * and button listeners. onProgressStateChanged turns progress states into showing or hiding the
 * progress dialog.
 */
package com.sydevan.me.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sydevan.me.data.preference.PrefManager
import com.solmeno.common.preference.SolmeNoPrefManager
import com.solmeno.databinding.FragmentStaticPageAmrBinding
import com.kfc.egypt.R
import com.torlevex.webview.model.WebViewLoader
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.AppHelper
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.util.ScheduleDataSource
import app.core.common.shared.support.util.HomeViewModel
import app.core.common.shared.support.util.ScheduleController
import app.core.common.shared.support.util.InstanceHolder
import app.core.common.shared.support.util.SplashNavigator
import app.core.common.shared.support.util.StaticPageNavigator
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.ThemedActivity
import app.core.common.shared.support.util.ViewClickListener
import androidx.lifecycle.ViewModelProvider
import app.core.common.shared.support.util.WebViewFragment

class StaticPageFragment2 : BaseFragment2(), SplashNavigator,
    StaticPageNavigator {

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so calls
     * outside that window do nothing.
     */
    private var binding: FragmentStaticPageAmrBinding? = null
    /**
     * Assigned in onAttach, which throws IllegalStateException with a resource message if the
     * context does not implement StaticPageHost.
     */
    private var host: StaticPageHost? = null
    private var viewModel: HomeViewModel? = null

    private var title: String? = null

    private var manageAccountUrl: String? = null

    /**
     * Contract the attaching activity must fulfil; besides the FragmentHost members it must be
     * able to reset the home screen state.
     */
    interface StaticPageHost : FragmentHost {
        fun resetHomeState()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is StaticPageHost) host = context
        else throw IllegalStateException(context.resources.getString(R.string.host_must_implement_iloginhost))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStaticPageAmrBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is released here to stop it from
        // holding the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no "title" argument is given, title stays null and the check further down leaves
        // the toolbar title as the layout sets it.
        if (arguments != null && requireArguments().containsKey("title")) {
            this.title = requireArguments().getString("title")
        }
        (requireActivity() as ThemedActivity).initChatInstance(PrefManager.getInstance().getChatConfig())

        binding?.clStaticContainer?.apply {
            // Only a saved value equal to "En", ignoring case, gives left-to-right; any other
            // value, including null, gives right-to-left.
            val currentLanguage = PrefManager.getSavedPreference()
            InstanceHolder.instance
            layoutDirection =
                if (currentLanguage.equals("En", true)) {
                    View.LAYOUT_DIRECTION_LTR
                } else {
                    View.LAYOUT_DIRECTION_RTL
                }
        }

        val appComponent = AppComponent.getInstance()
        val factory = ScheduleController(ScheduleDataSource(appComponent))
        // Scoped to this fragment's own viewModelStore, so the view model is not shared with the
        // activity or sibling fragments.
        viewModel = ViewModelProvider(
            viewModelStore,
            factory,
            defaultViewModelCreationExtras
        )[HomeViewModel::class.java]


        viewModel?.setScreenName(StaticPageFragment2::class.java.simpleName)
        manageAccountUrl =
            if (viewModel != null) SolmeNoPrefManager.Instance.loyaltyPrefManager.manageAccountUrl
            else null

        // The loader gets the built address, the view model's headers, false, a fixed brand string
        // and an empty string.
        val url = AppHelper.buildLoyaltyUrl(manageAccountUrl)
        val headers = viewModel?.getWebViewHeaders()
        val webViewLoader = WebViewLoader(
            url,
            headers as HashMap<String, String>,
            false,
            "examplebrand",
            ""
        )
        val bundle = Bundle()
        bundle.putParcelable("WebViewLoader", webViewLoader)
        val fragment = WebViewFragment()
        fragment.arguments = bundle
        val tag = WebViewFragment::class.java.simpleName

        // After a restore the child manager already holds the restored fragment under this tag, so
        // the check stops a second copy being stacked.
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            // commitAllowingStateLoss lets the commit go through even if the state has already
            // been saved, at the cost of the change possibly being lost on restore.
            childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_animation, 0, R.anim.exit_animation, 0)
                .add(R.id.webviewContainer, fragment, tag)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }

        if (!StringUtils2.isNullOrEmpty(title))
            binding?.tvToolbarTitle?.text = title

        if (manageAccountUrl != null) {
            // Shows the address without the scheme, cut after ".com" when present
            binding?.tvToolbarMessage?.text = manageAccountUrl!!
                .replace("https://", "")
                .let { val end = it.indexOf(".com/"); if (end >= 0) it.substring(0, end + 4) else it }
        }

        // Both buttons hand this fragment to ViewClickListener as the navigator, with different
        // codes; the settings button also passes the root view.
        binding?.ivBack?.setOnClickListener(ViewClickListener(4, this, null))

        binding?.ivSetting?.setOnClickListener(ViewClickListener(3, this, view))
    }

    /**
     * States 0, 1 and 2 hide the dialog, 3 shows it, and any other value leaves it as it is.
     */
    override fun onProgressStateChanged(state: Int) {
        if (state == 2 || state == 0 || state == 1) {
            hideProgressDialog()
        } else if (state == 3) {
            showProgressDialog()
        }
    }

    override fun onPaymentResult(message: String?, isFullPage: Boolean) {
    }
}
