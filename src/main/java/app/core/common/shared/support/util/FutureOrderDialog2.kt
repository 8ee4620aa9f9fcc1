package app.core.common.shared.support.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kfc.egypt.R
import com.sydevan.me.data.preference.PrefManager
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.orderpreptime.OrderPrepTime

/**
 * The checkout's later-time sheet: the slots of the answer it is given (filled by SheetResultFunction),
 * the saved store's prep time (OrderPrepTimeObserver), and a confirm button that hands the chosen slot,
 * or ASAP, to the listener.
 */
class FutureOrderDialog2 : BottomSheetDialogFragment(), SlotAdapter.SlotListener {
    lateinit var binding: FutureOrderSlotsBinding
    lateinit var futureOrderSlotsAdapter: SlotAdapter
    var showAsapSlot = false
    @JvmField
    var prepTime: OrderPrepTime? = null
    var result: Result<*>? = null
    var listener: SlotAdapter.SlotListener? = null
    private var date = 0L
    private var slotTime: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_future_order_slots, container, false)
        binding = FutureOrderSlotsBinding(view.findViewById<RecyclerView>(R.id.rv_slots)!!, view.findViewById<TextView>(R.id.tv_prep_time)!!, view.findViewById<View>(R.id.btn_confirm_slot)!!)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SheetResultFunction(this, 0).invoke(result)
        val prepTimeEvent = MutableLiveData<Event<OrderPrepTime>>()
        val repository = CheckoutRepository(AppComponent.getInstance())
        repository.fetchOrderPrepTime(repository.getStoreId(), PrefManager.getLanguage(), OrderPrepTimeListener(prepTimeEvent))
        prepTimeEvent.observe(viewLifecycleOwner) { OrderPrepTimeObserver(this).invoke(it) }
        binding.btnConfirm.setOnClickListener {
            dismiss()
            val time = slotTime
            if (time != null) listener?.onSlotSelected(date, time) else listener?.onAsapSelected()
        }
    }

    override fun onSlotSelected(date: Long, slotTime: String) {
        this.date = date
        this.slotTime = slotTime
    }

    override fun onAsapSelected() {
        slotTime = null
    }
}
