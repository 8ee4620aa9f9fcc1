package com.sydevan.me.ui.search

import android.text.Editable
import android.text.TextWatcher

/** Emptying the search field clears the found rows; the list, not the error view, stays shown. */
class SearchTextWatcher(@JvmField val fragment: SearchItemFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrEmpty()) {
            fragment.productList = null
            fragment.menuAdapter.updateProducts(null, fragment.productMap, null)
            fragment.updateSearchState(false)
        }
    }
}
