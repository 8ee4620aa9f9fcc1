/*
 * Lists the questions of one FAQ category in a RecyclerView. It reads the FAQ list already held by
 * the activity-scoped NavigationViewModel instead of requesting it. The category comes from the
 * "FAQPosition" argument, and the list scrolls to the question whose id matches "FAQ_ID". The
 * current value is read only once and not observed, so if the list has not loaded yet the
 * RecyclerView stays empty.
 */
package com.sydevan.me.ui.home.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.kfc.egypt.R
import com.torlevex.api.model.Datum

import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.LottieRepositoryFactory
import app.core.common.shared.support.util.LottieViewModelFactory
import app.core.common.shared.support.util.NavigationViewModel
import app.core.common.shared.support.util.StringUtils2
import androidx.lifecycle.ViewModelProvider

class FAQFragment : BaseFragment2() {
    lateinit var unbinder: Unbinder

    @BindView(R.id.rl_faq)
    lateinit var rlFaq: RecyclerView

    /**
     * If "FAQPosition" is never supplied, this -1 stays in place and indexing faqList with it
     * throws.
     */
    var position = -1
    var faqId = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_faq, container, false)

        unbinder = ButterKnife.bind(this, view)

        context

        val bundle = arguments
        if (bundle != null) {
            // getInt returns 0 for a missing key, so a bundle without "FAQPosition" selects the
            // first category.
            position = bundle.getInt("FAQPosition")
            faqId = bundle.getInt("FAQ_ID")
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        unbinder!!.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val lottieViewModel = ViewModelProvider(requireActivity(), LottieViewModelFactory(LottieRepositoryFactory(AppComponent.getInstance())))[NavigationViewModel::class.java]
        // This is a one-time snapshot; a null live data or null value skips all setup below.
        val faqs = lottieViewModel.faq?.value

        if (faqs != null) {
            val faqList: List<Datum>? = faqs.peekContent() as List<Datum>?

            val questions = faqList!![position].questionair
            val faqAdapter = FAQAdapter()
            faqAdapter.questions=questions
            rlFaq.layoutManager = LinearLayoutManager(context)
            rlFaq.adapter = faqAdapter
            if (faqList!=null&&faqList[position] != null && faqList[position].questionair!= null) {
                // Every question with a non-empty id is compared to faqId as text, ignoring case;
                // for faqId 12 a question with id "12" at index 3 makes the list scroll to 3, and
                // if several match, the last one wins.
                for (i in 0 until faqList[position].questionair.size) {
                    if (!StringUtils2.isEmpty(faqList[position].questionair[i].id)) {
                        if (faqList[position].questionair[i].id
                                .equals(faqId.toString(), ignoreCase = true)
                        ) {
                            rlFaq.scrollToPosition(i)
                        }
                    }
                }

            }
        }
    }
}
