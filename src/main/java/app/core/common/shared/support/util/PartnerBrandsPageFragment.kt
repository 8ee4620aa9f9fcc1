/*
 * Shows a partner-brand page inside a child WebViewFragment, under a toolbar whose title comes
 * from the "title" argument. onAttach requires the activity to implement PartnerBrandsPagesHost.
 * onViewCreated reads preferences, sets the layout direction and wires the clicks. It then builds
 * a HomeViewModel whose headers go into the WebViewLoader handed to the web fragment.
 */
package app.core.common.shared.support.util

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.sydevan.me.data.preference.PrefManager
import com.solmeno.common.preference.SolmeNoPrefManager
import com.solmeno.databinding.FragmentStaticPageAmrBinding
import com.kfc.egypt.R
import com.torlevex.webview.model.WebViewLoader

class PartnerBrandsPageFragment : BaseFragment2(), SplashNavigator, StaticPageNavigator {
    private var binding: FragmentStaticPageAmrBinding? = null
    private var host: PartnerBrandsPagesHost? = null
    private var title: String? = null
    private var partnerBrandUrl: String? = null

    private var viewModel: HomeViewModel? = null
    override fun onPaymentResult(errorMessage: String?, isInternetConnectionError: Boolean) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, so host is set before any view or click handler exists.
        if (context !is PartnerBrandsPagesHost) {
            throw RuntimeException("$context must implement IStaticPartnerBrandsPagesHost")
        }
        host = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentStaticPageAmrBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to avoid holding the
        // destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = arguments?.getString("title")
        partnerBrandUrl = SolmeNoPrefManager.Instance.loyaltyPrefManager.partnerBrandUrl
        (requireActivity() as ThemedActivity).initChatInstance(PrefManager.getInstance().getChatPreference())

        binding?.clStaticContainer?.apply {
            val savedLanguage = PrefManager.getLanguage()
            // the locale holder is created on first use
            LocaleHelper.getInstance()
            // Any saved language other than En (case-insensitive) lays the container out
            // right-to-left. For example, "ar" gives RTL and "EN" gives LTR.
            if (!savedLanguage.equals("En", ignoreCase = true)) {
                layoutDirection = View.LAYOUT_DIRECTION_RTL
            } else {
                layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
        }

        binding?.ivBack?.setOnClickListener {
            host?.onPageAction()
        }

        binding?.ivSetting?.setOnClickListener {
            findNavController().navigate(R.id.settingsFragment)
        }
        if (!StringUtils2.isEmpty(title)) {
            binding?.tvToolbarTitle?.setText(title)
        }
        setClicks(view)
        // Must run before the loader is built, because viewModel supplies the headers. If
        // viewModel were still null, the cast to HashMap would throw.
        createHomeViewModelInstances()

        val url = AppHelper.buildLoyaltyUrl(partnerBrandUrl)

        val loaderModel = WebViewLoader(
            url,
            viewModel?.getWebViewHeaders() as HashMap<String, String>,
            false,
            "kfcegypt", ""
        )

        val bundle = Bundle()
        bundle.putParcelable("WebViewLoader", loaderModel)
        val webviewFragment = WebViewFragment()
        webviewFragment.arguments = bundle
        val fragmentTag =
            WebViewFragment::class.java.simpleName

        // The tag check stops a recreated view from adding a second WebViewFragment when the child
        // manager has already restored one.
        if (childFragmentManager.findFragmentByTag(fragmentTag) == null)
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_animation,
                0,
                R.anim.exit_animation,
                0
            )
            .add(R.id.webviewContainer, webviewFragment, fragmentTag)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    private fun setClicks(rootView: View) {
        partnerBrandUrl?.let {
            binding?.tvToolbarMessage?.apply {
                // The toolbar message is the URL without its scheme, cut just after ".com". If
                // ".com/" starts at index 5, the first 9 characters are kept. With no ".com/", the
                // text is everything before the first slash.
                val withoutScheme = it.replace("https://", "")
                val comEnd = withoutScheme.indexOf(".com/")
                text = if (comEnd >= 0) withoutScheme.substring(0, comEnd + 4) else withoutScheme.substringBefore("/")
            }
        }
        // A view holds one click listener, so these replace the back and settings listeners set in
        // onViewCreated.
        binding?.ivBack?.setOnClickListener { (activity as ThemedActivity?)?.onBackPressed() }
        binding?.ivSetting?.setOnClickListener { showPopupWindow(rootView) }
    }

    /**
     * Shows a focusable popup sized to its content, 10 pixels below the anchor. A tap on the
     * popup's content dismisses it.
     */
    fun showPopupWindow(anchorView: View) {
        val inflater =
            LayoutInflater.from(requireContext())
        val popupView: View =
            inflater.inflate(R.layout.popup_window_amr, null)

        val popupWindow = PopupWindow(
            popupView,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.elevation = 10f

        popupWindow.showAsDropDown(anchorView, 0, 10)


        popupView.setOnClickListener {

            popupWindow.dismiss()
        }
    }

    /**
     * ScheduleController serves as the ViewModelProvider factory. The provider scopes
     * HomeViewModel to this fragment, so an existing instance is reused, and setScreenName runs on
     * every call.
     */
    private fun createHomeViewModelInstances() {
        val appComponent =
            AppComponent.getInstance()
        val scheduleDataSource =
            ScheduleDataSource(
                appComponent
            )
        val scheduleController = ScheduleController(
            scheduleDataSource
        )
        val viewModelFactory = ViewModelProvider(
            this,
            scheduleController
        )
        viewModel = viewModelFactory.get(HomeViewModel::class.java).also {
            it.setScreenName(PartnerBrandsPageFragment::class.java.simpleName)
        }
    }

    /**
     * States 0, 1 and 2 hide the progress dialog and state 3 shows it; any other value does
     * nothing.
     */
    override fun onProgressStateChanged(progressState: Int) {
        if (progressState == 2) {
            hideProgressDialog()
        } else if (progressState == 0) {
            hideProgressDialog()
        } else if (progressState == 1) {
            hideProgressDialog()
        } else if (progressState == 3) {
            showProgressDialog()
        }
    }

    interface PartnerBrandsPagesHost {
        fun onPageAction()
    }
}
