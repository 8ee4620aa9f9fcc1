/*
 * Shows the signed-in user's past orders so one can be picked, and hands the chosen order back to
 * the hosting activity. onAttach makes sure the activity implements OrderSelectionHost, onCreate
 * builds the adapter with the ORDER_ID argument, and onCreateView binds the views. onViewCreated
 * then sets up the list, its pagination scroll listener and the view model, and subscribes to the
 * order-list and failure LiveData before the first fetchOrderHistory call. Results come back to
 * the observers, and a tap in the adapter arrives at onOrderSelected, which reports to the host
 * and closes the screen. viewModel is only assigned in onViewCreated, so fetchOrderHistory and the
 * login button depend on that step having run.
 */
package com.sydevan.me.ui.feedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.kfc.egypt.R
import com.torlevex.api.model.order.OrderHistoryList
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.OrderModules
import androidx.lifecycle.ViewModelProvider
import app.core.common.shared.support.util.StateObserver2
import app.core.common.shared.support.util.ConsumeTouchListener
import app.core.common.shared.support.util.ErrorObserver
import app.core.common.shared.support.util.OrderHistoryAdapter
import app.core.common.shared.support.util.OrderPaginationListener
import app.core.common.shared.support.util.OrderSelectionRunnable
import app.core.common.shared.support.util.OrderSelectionViewModel
import app.core.common.shared.support.util.SpacingItemDecoration

class OrderSelectionFragment : BaseFragment2(), OrderHistoryAdapter.Listener2 {
  /**
   * Assigned in onAttach from the attached context, so every host call below goes to the activity.
   */
  lateinit var host: OrderSelectionHost
  lateinit var viewModel: OrderSelectionViewModel
  lateinit var orderAdapter: OrderHistoryAdapter
  lateinit var paginationListener: OrderPaginationListener

  @BindView(R.id.iv_back)
  lateinit var ivBack: AppCompatImageView

  @BindView(R.id.toolbar)
  lateinit var toolbar: Toolbar

  @BindView(R.id.iv_error_image)
  lateinit var ivErrorImage: AppCompatImageView

  @BindView(R.id.tv_toolbar_title)
  lateinit var tvToolbarTitle: AppCompatTextView

  @BindView(R.id.tv_empty_header)
  lateinit var tvEmptyHeader: AppCompatTextView

  @BindView(R.id.tv_empty_error_desc)
  lateinit var tvEmptyErrorDesc: AppCompatTextView

  @BindView(R.id.tv_login)
  lateinit var tvLogin: AppCompatTextView

  @BindView(R.id.rv_order_list)
  lateinit var rvOrderList: RecyclerView

  @BindView(R.id.cl_empty_order_container)
  lateinit var clEmptyOrderContainer: ConstraintLayout

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Fails fast with a string-resource message when the activity lacks the callbacks that clicks
    // and selection need.
    if (context !is OrderSelectionHost) {
      throw IllegalStateException(
        context.resources.getString(
          R.string.host_must_implement_iloginhost
        )
      )
    }
    host = context
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // arguments!! throws if the fragment was created without a Bundle; a missing ORDER_ID key only
    // yields null, which goes to the adapter unchanged.
    val orderId: String? = arguments!!.getString("ORDER_ID")
    orderAdapter = OrderHistoryAdapter(this, orderId)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_order_selection, container, false)
    ButterKnife.bind(this, view)
    view.setOnTouchListener(ConsumeTouchListener())
    return view
  }

  @OnClick(R.id.iv_back, R.id.tv_login)
  fun onViewClicked(view: View) {
    when (view.id) {
      R.id.iv_back -> host.onBackClicked()
      // The button's text is set in fetchOrderHistory to match this branch: signed-in users get
      // the menu prompt and go to the menu, everyone else goes back.
      R.id.tv_login -> if (viewModel.isLoggedIn()) {
        host.returnToMenu()
      } else {
        host.navigateBack()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    tvToolbarTitle.text = getString(R.string.orders)
    tvLogin.visibility = View.VISIBLE
    rvOrderList.layoutManager = LinearLayoutManager(activity)
    rvOrderList.adapter = orderAdapter
    rvOrderList.addItemDecoration(SpacingItemDecoration().apply { spacing = 8 * 4 })
    // The cast holds because the list was given a LinearLayoutManager a few lines above.
    paginationListener = OrderPaginationListener(this, rvOrderList.layoutManager as LinearLayoutManager)
    rvOrderList.addOnScrollListener(paginationListener)

    OrderModules.getInstance()
    val prepTimeHolder = OrderModules.providePrepTimeHolder()
    // The prep-time holder acts as the factory that builds OrderSelectionViewModel, and scoping it
    // to this fragment's viewModelStore keeps the same instance across configuration changes.
    val factory = ViewModelProvider(
            this.viewModelStore, prepTimeHolder, this.defaultViewModelCreationExtras)

    viewModel = factory[(OrderSelectionViewModel::class.java)]!!

    viewModel.logScreenViewed("Order History")
    viewModel.logCustomScreenView("SelectOrder")

    // Both observers are tied to viewLifecycleOwner, so they are removed with the view and are not
    // added twice when the view is recreated; they are registered before the fetch below so its
    // result reaches them.
    viewModel.orderListLiveData.observe(viewLifecycleOwner, StateObserver2(this, 8))
    viewModel.failureLiveData.observe(viewLifecycleOwner, ErrorObserver(this, 8))

    fetchOrderHistory(true)
  }

  /**
   * When signed in, it optionally shows the progress dialog, asks for orders, and presets the
   * empty-state texts for an empty result. When signed out, no request is made; for example the
   * list becomes GONE and the empty container VISIBLE with the login prompt.
   */
  fun fetchOrderHistory(shouldShowLoader: Boolean) {
    if (viewModel.isLoggedIn()) {
      if (shouldShowLoader) showProgressDialog()
      viewModel.fetchOrders()
      tvEmptyErrorDesc.text = getString(R.string.start_ordering_fav_items_today)
      tvLogin.text = getString(R.string.explore_kfc_menu)
    } else {
      tvEmptyErrorDesc.text = getString(R.string.login_to_view_order_history)
      showEmptyState(true)
    }
  }

  /**
   * The posted runnable runs later on the UI thread, after the host has received the order and
   * number and the back action has started.
   */
  override fun onOrderSelected(orderHistoryList: OrderHistoryList?, orderNumber: String?) {
    rvOrderList.post(OrderSelectionRunnable(this, 3))
    host.onOrderHistoryPicked(orderHistoryList, orderNumber)
    host.onBackClicked()
  }

  /**
   * The two views always take opposite states: true hides the list and shows the empty container,
   * false does the reverse.
   */
  fun showEmptyState(isEmpty: Boolean) {
    rvOrderList.visibility = if (isEmpty) View.GONE else View.VISIBLE
    clEmptyOrderContainer.visibility = if (isEmpty) View.VISIBLE else View.GONE
  }

  /**
   * The activity must implement this; onAttach rejects any other context.
   */
  interface OrderSelectionHost {
    fun onOrderHistoryPicked(orderHistoryList: OrderHistoryList?, orderNumber: String?)
    fun navigateBack()
    fun onBackClicked()
    fun returnToMenu()
  }
}
