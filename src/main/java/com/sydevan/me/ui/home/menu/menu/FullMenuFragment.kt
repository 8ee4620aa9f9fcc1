package com.sydevan.me.ui.home.menu.menu

import app.core.common.shared.support.util.BaseFragment2
import com.torlevex.api.model.menu.CategoryModel

/** The full menu's category screen: holds the categories it shows; DispatchObserver (kind 3) hands them on. */
class FullMenuFragment : BaseFragment2() {
    @JvmField var categoryModels: List<CategoryModel>? = null
    @JvmField var forceCategoryRefresh = false

    fun showCategories(categories: List<CategoryModel>?, forceRefresh: Boolean) {
        categoryModels = categories
        forceCategoryRefresh = forceRefresh
    }
}
