package app.core.common.shared.support.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kfc.egypt.R

/**
 * The prompt of a scheduled order that the store can start now: prepare it now or keep the scheduled time. Each
 * answer, and the close cross, goes to the listener with the order's scheduled time and store.
 */
class PrepTimeDialog : BottomSheetDialogFragment() {

    interface OnPrepareActionListener {
        fun onDismiss(dateTime: String, outletId: String)

        fun onKeepScheduledTime(dateTime: String, outletId: String)

        fun onPrepareNow(dateTime: String, outletId: String)
    }

    var listener: OnPrepareActionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_prep_time, container, false)
        val dateTime = requireArguments().getString("dateTime", "")
        val outletId = requireArguments().getString("outletId", "")
        view.findViewById<AppCompatTextView>(R.id.tv_prep_time_message)!!.text = getString(R.string.prep_time_message, dateTime)
        view.findViewById<View>(R.id.iv_prep_time_close)!!.setOnClickListener {
            dismiss()
            listener?.onDismiss(dateTime, outletId)
        }
        view.findViewById<View>(R.id.btn_keep_scheduled_time)!!.setOnClickListener {
            dismiss()
            listener?.onKeepScheduledTime(dateTime, outletId)
        }
        view.findViewById<View>(R.id.btn_prepare_now)!!.setOnClickListener {
            dismiss()
            listener?.onPrepareNow(dateTime, outletId)
        }
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(dateTime: String, outletId: String, listener: OnPrepareActionListener): PrepTimeDialog {
            val dialog = PrepTimeDialog()
            dialog.arguments = Bundle().apply {
                putString("dateTime", dateTime)
                putString("outletId", outletId)
            }
            dialog.listener = listener
            return dialog
        }
    }
}
