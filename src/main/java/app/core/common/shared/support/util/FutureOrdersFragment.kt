package app.core.common.shared.support.util

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kfc.egypt.R

/**
 * The reschedule sheet of a scheduled order: one of the times the order may be moved to, or as soon as possible.
 * The choice, or the close cross, goes to the listener.
 */
class FutureOrdersFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun onClose()

        fun onRescheduleSelected(newDateTime: String)

        fun onAsapSelected()
    }

    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_future_orders, container, false)
        val slots = requireArguments().getStringArrayList("slots").orEmpty()
        val group = view.findViewById<RadioGroup>(R.id.rg_slots)!!
        slots.forEachIndexed { index, slot ->
            val button = RadioButton(requireContext())
            button.id = View.generateViewId()
            button.text = slot.toLongOrNull()?.let { DateFormat.format("dd MMM, hh:mm a", it) } ?: slot
            button.tag = slot
            group.addView(button)
            if (index == 0) group.check(button.id)
        }
        view.findViewById<View>(R.id.iv_future_orders_close)!!.setOnClickListener {
            dismiss()
            listener?.onClose()
        }
        view.findViewById<View>(R.id.btn_asap)!!.setOnClickListener {
            dismiss()
            listener?.onAsapSelected()
        }
        view.findViewById<View>(R.id.btn_reschedule)!!.setOnClickListener {
            val checked = group.findViewById<RadioButton>(group.checkedRadioButtonId) ?: return@setOnClickListener
            dismiss()
            listener?.onRescheduleSelected(checked.tag as String)
        }
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(slots: List<String>, listener: Listener): FutureOrdersFragment {
            val fragment = FutureOrdersFragment()
            fragment.arguments = Bundle().apply { putStringArrayList("slots", ArrayList(slots)) }
            fragment.listener = listener
            return fragment
        }
    }
}
