package com.sydevan.me.ui.home.profile.orders.orderdetails

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.PriceFormatter
import com.kfc.egypt.R
import com.sydevan.me.ui.adapter.OrderDetailAdapter
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.repo.OrderAdpRepo

/**
 * One order's details: its number, status, store, items and total. The back arrow, the store's
 * call button and the feedback link go to the host as redirect actions 4, 5 and 6.
 */
class OrderDetailsFragment : BaseFragment2() {
    lateinit var host: OrderDetailsHost
    @JvmField
    var order: OrderInfo? = null
    val adapter = OrderDetailAdapter().apply { items = ArrayList<Any>() }

    interface OrderDetailsHost {
        /** 4: close, 5: dial the store's tel: Uri, 6: the feedback form. */
        fun onRedirectAction(actionType: Int, data: Any?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as? OrderDetailsHost ?: throw IllegalStateException("Host must implement OrderDetailsHost")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_order_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rv_ordered_items)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        view.findViewById<View>(R.id.iv_back)!!.setOnClickListener { host.onRedirectAction(4, null) }
        view.findViewById<View>(R.id.iv_call_store)!!.setOnClickListener {
            order?.store?.phone1?.let { host.onRedirectAction(5, Uri.parse("tel:$it")) }
        }
        view.findViewById<View>(R.id.tv_feedback)!!.setOnClickListener { host.onRedirectAction(6, order) }
        showProgressDialog()
        OrderAdpRepo(AppComponent.getInstance().getApiClient()).getOrderDetails(arguments?.getString("order_id")) { result ->
            hideProgressDialog()
            if (result.isSuccessful && result.data != null) bindOrder(result.data) else handleFailure(result.failureResponse)
        }
    }

    fun bindOrder(order: OrderInfo) {
        this.order = order
        val view = view ?: return
        view.findViewById<TextView>(R.id.tv_order_no)!!.text = order.orderDisplayNumber
        view.findViewById<TextView>(R.id.tv_status)!!.text = order.status?.st
        view.findViewById<TextView>(R.id.tv_store_name)!!.text = order.store?.localizedName
        order.amount?.lastOrNull()?.let { PriceFormatter.showPrice(it.amount.toDouble(), view.findViewById(R.id.tv_grand_total_price)) }
        adapter.items = ArrayList<Any>(order.items ?: emptyList())
        adapter.notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun newInstance(orderId: String?): OrderDetailsFragment {
            val fragment = OrderDetailsFragment()
            fragment.arguments = Bundle().apply { putString("order_id", orderId) }
            return fragment
        }
    }
}
