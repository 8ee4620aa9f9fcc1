/*
 * Displays a titled page whose URL loads in a child WebViewFragment, with a back button that
 * returns to the host. newInstance stores "title" and "url" as arguments; onCreateView reads them,
 * refreshes the chat instance with the saved language, binds views, and sets the layout direction
 * from that language. It then builds HomeViewModel and adds the WebViewFragment with a
 * WebViewLoader carrying the URL and the view model's headers. Progress callbacks toggle the
 * progress dialog, and the ButterKnife binding is released in onDestroyView.
 */
package com.sydevan.me.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.sydevan.me.data.preference.PrefManager
import com.kfc.egypt.R
import com.torlevex.webview.model.WebViewLoader
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.BundleBuilder
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.util.HomeViewModel
import app.core.common.shared.support.util.InstanceHolder
import app.core.common.shared.support.util.ScheduleController
import app.core.common.shared.support.util.ScheduleDataSource
import app.core.common.shared.support.util.SplashNavigator
import app.core.common.shared.support.util.StaticPageNavigator
import app.core.common.shared.support.util.ThemedActivity
import androidx.lifecycle.ViewModelProvider
import app.core.common.shared.support.util.WebViewFragment
import app.core.common.shared.support.util.StringUtils2

class StaticPageFragment : BaseFragment2(), SplashNavigator, StaticPageNavigator {
  lateinit var host: StaticPageHost
  lateinit var viewModel: HomeViewModel
  /**
   * Both stay null when the matching argument key is absent; the title then keeps the layout's
   * text and the loader gets a null URL.
   */
  var pageUrl: String? = null
  var pageTitle: String? = null
  lateinit var unbinder: Unbinder

  @BindView(R.id.iv_back)
  lateinit var ivBack: AppCompatImageView

  @BindView(R.id.tv_toolbar_title)
  lateinit var tvToolbarTitle: AppCompatTextView

  @BindView(R.id.cl_static_container)
  lateinit var clStaticContainer: ConstraintLayout

  companion object {
    @JvmStatic
    fun newInstance(title: String?, url: String?): StaticPageFragment {
      // These keys are the same ones onCreateView looks for; null values are passed through as
      // given.
      val args = BundleBuilder.createBundle(
          "title", title,
          "url", url)
      val fragment = StaticPageFragment()
      fragment.arguments = args
      return fragment
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // Same fail-fast check as on attach elsewhere, since navigateBack is called on host.
    if (context !is StaticPageHost) {
      throw IllegalStateException(context.resources.getString(R.string.host_must_implement_iloginhost))
    }

    host = context
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_static_page, container, false)

    if (arguments != null) {
      if (arguments!!.containsKey("url")) {
        pageUrl = arguments!!.getString("url")
      }
      if (arguments!!.containsKey("title")) {
        pageTitle = arguments!!.getString("title")
      }
    }


    // The chat instance is refreshed with the saved language here and again when the back button
    // is pressed.
    PrefManager.getInstance()
    (activity as ThemedActivity).initChatInstance(PrefManager.getSavedPreference())

    unbinder = ButterKnife.bind(this, view)

    val language = PrefManager.getSavedPreference()
    // Make sure the shared instance exists before the layout is set up
    if (InstanceHolder.instance == null) {
      InstanceHolder.instance = InstanceHolder()
    }
    // Only "En" in any case ("en", "EN") gives left-to-right; any other value, such as "Ar", gives
    // right-to-left.
    clStaticContainer.setLayoutDirection(if (language.equals("En", ignoreCase = true)) View.LAYOUT_DIRECTION_LTR else View.LAYOUT_DIRECTION_RTL)

    if (!StringUtils2.isEmpty(pageTitle)) {
      tvToolbarTitle.text = pageTitle
    }

    // The ScheduleController acts as the factory for HomeViewModel, scoped to this fragment's
    // viewModelStore.
    val changePageSchedule = ScheduleController(ScheduleDataSource(AppComponent.getInstance()))
    val factory = ViewModelProvider(
            this.viewModelStore, changePageSchedule)

    viewModel = factory[(HomeViewModel::class.java)]!!


    viewModel.logCustomScreenView("CommonWebView")


    // getWebViewHeaders must return a HashMap, or this cast throws.
    val support = WebViewLoader(pageUrl, viewModel.getWebViewHeaders() as HashMap<String, String>, false, "", "")
    val bundle = Bundle()
    bundle.putParcelable("WebViewLoader", support)
    val fragment: Fragment = WebViewFragment()
    fragment.arguments = bundle
    val tag = WebViewFragment::class.java.simpleName
    val transaction = childFragmentManager.beginTransaction()
    // enter_animation plays on add and exit_animation on pop-enter; 0 leaves exit and pop-exit
    // unanimated.
    transaction.setCustomAnimations(R.anim.enter_animation, 0, R.anim.exit_animation, 0)
    transaction.add(R.id.webviewContainer, fragment, tag)
    transaction.addToBackStack(null)
    // After recreation the child fragment manager restores the earlier web view under this tag, so
    // skipping the commit avoids stacking a second one on it.
    if (childFragmentManager.findFragmentByTag(tag) == null) transaction.commit()

    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releases the view bindings made in onCreateView so they do not outlive the view.
    unbinder.unbind()
  }

  @OnClick(R.id.iv_back)
  fun onViewClicked(view: View) {
    // Refreshes the chat instance with the saved language before leaving, as on open.
    if (view.id == R.id.iv_back) {
      PrefManager.getInstance()
      (activity as ThemedActivity).initChatInstance(PrefManager.getSavedPreference())

      host.navigateBack()
    }
  }

  /**
   * Payment results are ignored on this page.
   */
  override fun onPaymentResult(ignored: String?, shouldIgnore: Boolean) {
  }

  /**
   * State 3 shows the dialog, 2 hides it, and any other value leaves it unchanged.
   */
  override fun onProgressStateChanged(progressStates: Int) {
    when (progressStates) {
      3 -> showProgressDialog()
      2 -> hideProgressDialog()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Reapplies the title after view creation, with the same empty check as in onCreateView.
    if (!StringUtils2.isEmpty(pageTitle)) tvToolbarTitle.text = pageTitle
  }

  /**
   * Adds nothing of its own; navigateBack, used by the back button, comes from FragmentHost.
   */
  interface StaticPageHost : FragmentHost
}
