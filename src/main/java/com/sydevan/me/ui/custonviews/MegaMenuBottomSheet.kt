/*
 * Shows menu categories in a bottom sheet list and, when one is picked, selects the matching tab
 * of the FullMenuFragment in fl_full_menu_container before dismissing. setupDialog inflates and
 * binds the sheet, fetches the MenuViewModel shared through the activity, takes categories from
 * its cached LiveData or starts a load, reads the cart size from SessionStore, then builds the
 * adapter. The sheet passes itself to the adapter as its MegaMenuListener.
 */
package com.sydevan.me.ui.custonviews

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.sydevan.me.ui.home.menu.menu.FullMenuFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.kfc.egypt.R
import com.torlevex.api.model.menu.CategoryModel

import app.core.common.shared.support.util.AppComponent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.core.common.shared.support.util.MegaMenuAdapter
import app.core.common.shared.support.util.MegaMenuListener
import app.core.common.shared.support.util.MenuNavigator
import app.core.common.shared.support.util.MenuViewModel
import app.core.common.shared.support.util.MenuViewModelFactory
import app.core.common.shared.support.util.NameObserver
import app.core.common.shared.support.util.SessionStore

open class MegaMenuBottomSheet : BottomSheetDialogFragment(), MegaMenuListener {
    @BindView(R.id.bottom_sheet)
    lateinit var bottomSheet: ConstraintLayout

    @BindView(R.id.rl_title)
    lateinit var rlTitle: LinearLayoutCompat

    @BindView(R.id.iv_close)
    lateinit var ivClose: AppCompatImageView


    @BindView(R.id.rv_mega_menu)
    lateinit var rvMegaMenu: RecyclerView

    /**
     * Null until setupDialog copies the cached list; in the load branch it is still null when the
     * first adapter is built.
     */
    var categories: List<CategoryModel>? = null

    /**
     * Cart size from SessionStore, left at 0 when the cart LiveData has no value.
     */
    var itemCount = 0

    /**
     * If the activity or the menu fragment is missing, no tab changes, but the sheet still
     * dismisses.
     */
    final override fun selectTab(index: Int) {
        if (activity != null ) {
            val fullMenuFragment: FullMenuFragment? =
                activity!!.supportFragmentManager.findFragmentById(R.id.fl_full_menu_container) as? FullMenuFragment
            if (fullMenuFragment != null) {
                val tabLayout: TabLayout = fullMenuFragment.tabLayout
                tabLayout.selectTab(tabLayout.getTabAt(index))
            }
        }
        dismiss()
    }

    lateinit var viewModel: MenuViewModel

    @OnClick(R.id.iv_close)
    open fun onViewClicked() {
        if (activity != null ) {

        val fullMenuFragment: FullMenuFragment? =
            activity!!.supportFragmentManager.findFragmentById(R.id.fl_full_menu_container) as? FullMenuFragment
           if (fullMenuFragment != null) {
            // Fails fast when the menu has no view yet
            fullMenuFragment.view!!
        }
        }
        dismiss()
    }

    final override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView: View = View.inflate(context, R.layout.mega_menu_bottomsheet, null)
        dialog.setContentView(contentView)
        (dialog.findViewById<View>(R.id.design_bottom_sheet) as View).setBackgroundResource(android.R.color.transparent)
        dialog.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(dialog.context, R.color.dialog_behind_background)))
        ButterKnife.bind(this, contentView)
        // The menu view model is shared through the hosting activity's store
        val owner = requireActivity()
        val viewModelStore = owner.viewModelStore
        val extras = owner.defaultViewModelCreationExtras
        // Same key scheme as the default lookup, so this sheet and the menu fragments share one
        // activity-scoped instance; the activity's creation extras are passed along to the
        // factory.
        val provider = ViewModelProvider(viewModelStore, MenuViewModelFactory(MenuNavigator(AppComponent.getInstance())), extras)
        val modelClass = MenuViewModel::class
        val className = requireNotNull(modelClass.qualifiedName) { "Local and anonymous classes can not be ViewModels" }
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass.java)
        viewModel.categoryLiveData.value?.categoryModels.orEmpty()
        // An empty cache triggers a load observed with the sheet's lifecycle. Otherwise the
        // cached categories are used directly.
        if (viewModel.categoryLiveData.value?.categoryModels.orEmpty().isEmpty()) {
            viewModel.loadCategories().observe(this, NameObserver(this,5))
        } else {
            categories = viewModel.categoryLiveData.value?.categoryModels.orEmpty()
            setupRecycler()
        }
        val carthasItem = SessionStore.cartItems.value
        if (carthasItem != null) {
            itemCount = carthasItem.size
        }
        // Rebuilds the adapter after the cart count is read; on the cached path the adapter built
        // just above had count 0, and this one replaces it.
        setupRecycler()
    }

    /**
     * Each call attaches a new adapter built from the current categories, cart count, flash flag
     * and store id, so those fields must be set before calling.
     */
    fun setupRecycler() {
        val restaurantName = viewModel.navigator.getStoreId()
        val categoriesList = categories
        val updatedItemCount = itemCount
        val isFlashEnabled = viewModel.isFlashEnabled()
        val adapter = MegaMenuAdapter()
        adapter.categories = categoriesList
        adapter.listener = this
        adapter.cartItemCount = updatedItemCount
        adapter.flashEnabled = isFlashEnabled
        adapter.restaurantId = restaurantName
        rvMegaMenu.layoutManager = LinearLayoutManager(context)
        rvMegaMenu.adapter = adapter
    }
}
