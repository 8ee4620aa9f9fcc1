/*
 * Shows a payment page in a web view and reports the outcome to the caller through setResult.
 * onCreate reads the payment URL, order id and loyalty earning from the intent extras. It then
 * builds a WebViewLoader with the view model's headers and the configured success and failure
 * URLs, and adds a WebViewFragment for it to the container. The fragment reports back through
 * onProgressStateChanged and onPaymentResult. The payment result, and a cancel confirmed in the
 * back dialog, both return the orderId read from the extras.
 */
package com.sydevan.me.ui.webview

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import butterknife.BindView
import butterknife.ButterKnife
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.DialogUtils2
import com.kfc.egypt.R
import com.torlevex.webview.model.WebViewLoader
import app.core.common.shared.support.util.AppComponent as ApplicationComponent
import androidx.core.content.ContextCompat
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.HomeViewModel
import app.core.common.shared.support.util.SplashNavigator
import app.core.common.shared.support.util.ScheduleController
import app.core.common.shared.support.util.ScheduleDataSource
import app.core.common.shared.support.util.StaticPageNavigator
import app.core.common.shared.support.util.TextAppearanceHelper
import app.core.common.shared.support.util.ThemedActivity
import app.core.common.shared.support.util.WebViewFragment

open class WebviewActivity : ThemedActivity(), StaticPageNavigator, SplashNavigator {
    /**
     * Created in onCreate from a ScheduleController factory and used here only to supply the web
     * view headers.
     */
    lateinit var homeViewModel: HomeViewModel

    @BindView(R.id.iv_back)
    lateinit var ivBack: AppCompatImageView

    /**
     * Taken from the "noonpayUrl" extra and handed to the WebViewLoader; stays null when the
     * intent has no extras.
     */
    var noonpayUrl: String? = null
    var orderId: String? = null
    /**
     * Read with getFloat, so a missing key gives 0; copied unchanged into the payment result
     * intent.
     */
    var loyaltyPotentialEarning = 0f

    @BindView(R.id.tv_toolbar_title)
    lateinit var tvToolbarTitle: AppCompatTextView

    override fun initViews() {}
    /**
     * Status 3 shows and 2 hides the progress dialog; 0, 1 and any other value change nothing.
     */
    override fun onProgressStateChanged(status: Int) {
        when (status) {
            1, 0 -> {
            }

            2 -> hideProgressDialog()
            3 -> showProgressDialog()
            else -> {}
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        val factory = ScheduleController(ScheduleDataSource(ApplicationComponent.getInstance()))
        homeViewModel = ViewModelProvider(
            viewModelStore,
            factory,
            defaultViewModelCreationExtras
        ).get(
            HomeViewModel::class.java
        )
        // Must run before ivBack is used below, since the lateinit views stay unset until
        // ButterKnife binds them.
        ButterKnife.bind(this)

        // The status bar animates to white only when that differs from primaryColor, which is then
        // updated so a repeat of this step skips the animation.
        if (!isFinishing && !isDestroyed) {
            val secondaryColor =
                ContextCompat.getColor(ContextResources.FACTORY.create(this).context, R.color.white)

            if (secondaryColor != primaryColor) {
                animateStatusBarColor(secondaryColor, 50, true)
                primaryColor = secondaryColor
            }
        }
        // Without extras, noonpayUrl and orderId stay null and the earning stays 0.
        if (intent != null && intent.extras != null) {
            noonpayUrl = intent.extras!!.getString("noonpayUrl")
            orderId = intent.extras!!.getString("orderId")
            loyaltyPotentialEarning = intent.extras!!.getFloat("LOYALTY_POTENTIAL_EARNING")
        }
        initChatInstance(PrefManager.getInstance().getChatInstanceData())
        ivBack.setOnClickListener { onBackPressed() }

        // Each level of the config chain is checked for null; if any is missing, only an error
        // toast is shown and the container stays empty.
        if (ApplicationComponent.getInstance().configHolder != null
            && ApplicationComponent.getInstance().configHolder.getConfig() != null
            && ApplicationComponent.getInstance().configHolder.getConfig().configModel != null
        ) {
            val configModel = ApplicationComponent.getInstance().configHolder.getConfig().configModel
            val webViewLoader = WebViewLoader(
                noonpayUrl,
                homeViewModel.getWebViewHeaders() as HashMap<String, String>,
                true, configModel.paymentSuccessUrl,
                configModel.paymentFailureUrl
            )
            val bundle = Bundle()
            bundle.putParcelable("WebViewLoader", webViewLoader)
            val webViewFragment: Fragment = WebViewFragment()
            webViewFragment.arguments = bundle
            // The class simple name serves as tag and back-stack name, and the restore check below
            // looks the fragment up by it.
            val fragmentTag: String = WebViewFragment::class.java.simpleName
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // The enter animation plays on add and the exit animation is given in the pop-enter
            // position; the exit and pop-exit arguments are 0, meaning none.
            fragmentTransaction.setCustomAnimations(R.anim.enter_animation, 0, R.anim.exit_animation, 0)
            fragmentTransaction.add(R.id.webviewContainer, webViewFragment, fragmentTag)
            fragmentTransaction.addToBackStack(fragmentTag)
            // A recreated activity has its web view fragment restored already.
            if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) fragmentTransaction.commit()
        } else {
            showToast(ContextResources.FACTORY.create(App.appContext).getString2(R.string.txt_something_went_wrong))
        }
    }

    /**
     * Both outcomes return result code 101 with the same extras, differing only in
     * isPaymentSucess: 1 on success, 0 on failure. message travels under paymentFailureMessage
     * even on success.
     */
    override fun onPaymentResult(message: String?, isSuccess: Boolean) {
        if (isSuccess) {
            val returnIntent = Intent()
            returnIntent.putExtra("orderId", orderId)
            returnIntent.putExtra("isPaymentSucess", 1)
            returnIntent.putExtra("LOYALTY_POTENTIAL_EARNING", loyaltyPotentialEarning)
            returnIntent.putExtra("paymentFailureMessage", message)
            setResult(101, returnIntent)
            finishAfterTransition()
        } else {
            val returnIntent = Intent()
            returnIntent.putExtra("orderId", orderId)
            returnIntent.putExtra("isPaymentSucess", 0)
            returnIntent.putExtra("LOYALTY_POTENTIAL_EARNING", loyaltyPotentialEarning)
            returnIntent.putExtra("paymentFailureMessage", message)
            setResult(101, returnIntent)
            finishAfterTransition()
        }
    }

    override fun onBackPressed() {
        // Asks for confirmation before the transaction is abandoned
        val listener = object : DialogUtils2.ConfirmationListener {
            override fun onPositiveBtnClick() {
            }

            // Returns result code 10625 with only the orderId, without the payment extras, then
            // closes.
            override fun onNegativeBtnClick() {
                val returnIntent = Intent()
                returnIntent.putExtra("orderId", orderId)
                setResult(10625, returnIntent)
                finishAfterTransition()
            }
        }
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_minimum_amount_cart)
        val window = dialog.window
        DialogUtils2.setupDialogWindow(dialog)
        // Width and height of -1 (MATCH_PARENT) make the dialog fill the window.
        val params = window!!.attributes
        params.gravity = 17
        params.width = -1
        params.height = -1
        window!!.attributes = params
        DialogUtils2.styleDialogContainer(dialog.findViewById<ConstraintLayout>(R.id.cl_container))
        // The !! asserts that dialog_minimum_amount_cart has all four views; a missing id throws
        // NullPointerException here.
        val messageView = dialog.findViewById<AppCompatTextView>(R.id.tv_msg)!!
        val cancelButton = dialog.findViewById<AppCompatButton>(R.id.btn_explore_menu)!!
        val dismissView = dialog.findViewById<AppCompatTextView>(R.id.tv_dismiss)!!
        val headerView = dialog.findViewById<AppCompatTextView>(R.id.tv_header)!!
        TextAppearanceHelper.setText(ContextResources.FACTORY, App.appContext, R.string.cancel_transation, headerView)
        TextAppearanceHelper.setText(ContextResources.FACTORY, App.appContext, R.string.ok, dismissView)
        cancelButton.text = ContextResources.FACTORY.create(App.appContext).getString2(R.string.cancel)
        messageView.text = ContextResources.FACTORY.create(App.appContext).getString2(R.string.cancel_transaction_msg)
        // The view labelled OK confirms the cancel; the button labelled cancel only closes the
        // dialog and keeps the payment page open.
        dismissView.setOnClickListener {
            dialog.dismiss()
            listener.onNegativeBtnClick()
        }
        cancelButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
