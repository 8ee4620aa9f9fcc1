/*
 * Shows the FAQ categories screen, with a TabLayout and a ViewPager2, and starts loading the FAQ
 * list. The NavigationViewModel is scoped to the activity, so FAQFragment, which builds it the
 * same way, reads the same FAQ data. The request result is posted into a local MediatorLiveData.
 * That live data is added as a source of the view model's faq live data, which FAQListObserver
 * watches for this fragment's view. Configuration changes are watched the same way through
 * ConfigObserver.
 */
package com.sydevan.me.ui.home.faq

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.google.android.material.tabs.TabLayout
import com.kfc.egypt.R
import com.torlevex.api.repo.StaticDataRepo

import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.ConfigObserver
import androidx.lifecycle.MediatorLiveData
import app.core.common.shared.support.util.FaqListCallback
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.util.LottieRepositoryFactory
import app.core.common.shared.support.util.LottieViewModelFactory
import app.core.common.shared.support.util.NavigationObserver
import app.core.common.shared.support.util.NavigationViewModel
import androidx.lifecycle.ViewModelProvider

class FAQCategoriesFragment : BaseFragment2() {

    @BindView(R.id.tb)
    lateinit var tb: TabLayout
    @BindView(R.id.iv_back)
    lateinit var ivBack: AppCompatImageView
    @BindView(R.id.toolbar)
    lateinit var toolbar: FrameLayout
    @BindView(R.id.vp_faq)
    lateinit var vpFaq: ViewPager2

    lateinit var unbinder: Unbinder

    private var host: FAQCategoriesHost? = null

    /**
     * Stays 0 when the arguments carry no "FAQ_ID".
     */
    var faqId = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is FAQCategoriesHost) {
            host = context
        } else {
            throw IllegalStateException(
                context.resources!!.getString(
                    R.string.host_must_implement_iloginhost
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        if (args != null) {
            // The key check leaves faqId at 0 when the key is missing or the fragment has no
            // arguments.
            if (args.containsKey("FAQ_ID"))
            faqId =requireArguments().getInt("FAQ_ID")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_faqcategories, container, false)
        // The unbinder is kept so onDestroyView can release the bound view references.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unbinding once the view is gone stops the lateinit view fields from holding on to a
        // destroyed view.
        unbinder!!.unbind()
    }

    @OnClick(
        R.id.iv_back
    )
    fun onViewClicked(v: View) {
        when (v.id) {
            R.id.iv_back -> host!!.navigateBack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Using requireActivity() as the owner shares one view model instance across the fragments
        // of this activity.
        var lottieViewModel =
            ViewModelProvider(
                requireActivity(),
                LottieViewModelFactory(
                    LottieRepositoryFactory(
                        AppComponent.getInstance()
                    )
                )
            )[NavigationViewModel::class.java]

        lottieViewModel.setCont("FAQContainer")

        val faqLiveData = lottieViewModel.faq

        // The observer is tied to this fragment's view lifecycle and stops receiving values once the
        // view is destroyed.
        faqLiveData.observe(viewLifecycleOwner, FAQListObserver(this))

        showProgressDialog()

        // Request the FAQ list; its result is fed into the FAQ live data
        val repository = lottieViewModel.repository
        val faqResponse = MediatorLiveData<Any>()
        // The callback is given faqResponse, so the repository's answer reaches the live data that
        // is wired as a source next.
        StaticDataRepo(repository.component.apiClient).faqList(FaqListCallback(faqResponse, 2))

        // Each value posted to faqResponse is passed to NavigationObserver, which works with the
        // view model and so feeds the faq live data observed above.
        faqLiveData.addSource(
            faqResponse,
            NavigationObserver(lottieViewModel, 1)
        )

        lottieViewModel.config.observe(viewLifecycleOwner, ConfigObserver(this,5))

    }

    interface FAQCategoriesHost : FragmentHost
}
