package com.sydevan.me.ui.home.menu.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.DispatchObserver
import app.core.common.shared.support.util.MenuNavigator
import app.core.common.shared.support.util.MenuViewModel
import app.core.common.shared.support.util.MenuViewModelFactory
import app.core.common.shared.support.util.PriceFormatter
import butterknife.Unbinder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kfc.egypt.R
import com.sydevan.me.ui.custonviews.MegaMenuBottomSheet
import com.sydevan.me.ui.home.HomeActivity
import com.torlevex.api.model.menu.CategoryModel

/**
 * The full menu: a tab and a list page per category, opened at the category asked for, with the
 * mega menu and the cart bar; DispatchObserver (kind 3) hands it the categories.
 */
class FullMenuFragment : BaseFragment2() {
    @JvmField var categoryModels: List<CategoryModel>? = null
    @JvmField var forceCategoryRefresh = false

    lateinit var vpMenu: ViewPager2
    lateinit var tabLayout: TabLayout
    lateinit var ivMegaMenu: AppCompatTextView
    lateinit var cvCart: ConstraintLayout
    lateinit var tvItems: AppCompatTextView
    lateinit var tvTotalPrice: AppCompatTextView
    lateinit var tvAddToCrt: AppCompatTextView
    lateinit var ivProductImage: AppCompatImageView
    lateinit var container: ConstraintLayout
    lateinit var tvSaved: AppCompatTextView
    lateinit var tvItemsLabel: AppCompatTextView
    lateinit var rvMenu: RecyclerView
    lateinit var clTermsCondition: ConstraintLayout
    lateinit var tvKnowMore: AppCompatTextView
    lateinit var consAddToCart: ConstraintLayout
    lateinit var menuViewModel: MenuViewModel
    private var unbinder: Unbinder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_menu, container, false)
        unbinder = MenuFragment_ViewBinding(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        menuViewModel = ViewModelProvider(requireActivity(), MenuViewModelFactory(MenuNavigator(AppComponent.getInstance())))
            .get(MenuViewModel::class.java)
        menuViewModel.cartQuantityLiveData.observe(viewLifecycleOwner) { updateCartCount(it?.peekContent() ?: 0) }
        menuViewModel.totalPriceLiveData.observe(viewLifecycleOwner) { it?.peekContent()?.let { price -> PriceFormatter.setPrice(price.toDouble(), tvTotalPrice) } }
        showProgressDialog()
        menuViewModel.loadCategories().observe(viewLifecycleOwner, DispatchObserver(this, 3))
        clTermsCondition.setOnClickListener(app.core.common.shared.support.util.ClickActionListener(this, 1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    /** A tab and a list page per category; the page of the category asked for is shown. */
    fun showCategories(categories: List<CategoryModel>?, forceRefresh: Boolean) {
        categoryModels = categories
        forceCategoryRefresh = forceRefresh
        val list = categories ?: return
        vpMenu.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = list.size
            override fun createFragment(position: Int) =
                MenuListFragmentCopy.newInstance(position, -1, list[position].id, list[position].name, false)
        }
        TabLayoutMediator(tabLayout, vpMenu) { tab, position -> tab.text = list[position].name }.attach()
        val selected = list.indexOfFirst { it.id == arguments?.getInt("categoryId") }
        if (selected > 0) vpMenu.setCurrentItem(selected, false)
    }

    fun updateCartCount(quantity: Int) {
        tvItems.text = quantity.toString()
        cvCart.visibility = if (quantity > 0) View.VISIBLE else View.GONE
    }

    fun onViewClicked(view: View) {
        val host = activity as HomeActivity
        when (view.id) {
            R.id.tv_mega_menu -> MegaMenuBottomSheet().show(parentFragmentManager, "MegaMenuBottomSheet")
            R.id.iv_back -> host.navigateBack()
            R.id.cl_view_cart -> host.onCartRequested()
            R.id.iv_search -> host.openSearch()
        }
    }

    companion object {
        fun newInstance(categoryId: Int) = FullMenuFragment().apply {
            arguments = Bundle().apply { putInt("categoryId", categoryId) }
        }
    }
}
