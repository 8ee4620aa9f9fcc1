package com.sydevan.me.ui.home.faq

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.torlevex.api.model.Datum
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse

/** The loaded FAQ: one tab and page (FAQFragment) per category, opened at the category holding faqId; a failure shows its message. */
class FAQListObserver(val fragment: FAQCategoriesFragment) : Observer<Event<Any>> {
    override fun onChanged(event: Event<Any>) {
        fragment.hideProgressDialog()
        val content = event.peekContent()
        if (content is FailureResponse) fragment.showErrorMessage(content.message)
        @Suppress("UNCHECKED_CAST")
        val categories = content as? List<Datum> ?: return
        fragment.vpFaq.adapter = object : FragmentStateAdapter(fragment) {
            override fun getItemCount() = categories.size
            override fun createFragment(position: Int): Fragment = FAQFragment().apply {
                arguments = Bundle().apply { putInt("FAQPosition", position); putInt("FAQ_ID", fragment.faqId) }
            }
        }
        TabLayoutMediator(fragment.tb, fragment.vpFaq) { tab, position -> tab.text = categories[position].category }.attach()
        val start = categories.indexOfFirst { c -> c.questionair?.any { it.id == fragment.faqId.toString() } == true }
        if (start > 0) fragment.vpFaq.setCurrentItem(start, false)
    }
}
