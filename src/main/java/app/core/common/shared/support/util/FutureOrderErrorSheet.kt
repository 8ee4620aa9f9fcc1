/*
 * A bottom sheet that shows a future-order error with a call-store button and a close button.
 * onCreateView inflates the layout and checks that the required views exist. It then keeps the two
 * buttons in binding, which onViewCreated uses to route their clicks to onClick. Both buttons
 * dismiss the sheet, and call store also notifies the listener. onDestroy clears the listener and
 * binding so neither outlives the fragment.
 */
package app.core.common.shared.support.util

import androidx.core.content.ContextCompat

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kfc.egypt.R

class FutureOrderErrorSheet : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Null before onCreateView and after onDestroy. Holds the root layout, the call-store card and
     * the cross icon.
     */
    @JvmField
    var binding: FutureOrderErrorBinding? = null
    /**
     * Set by the host. Cleared in onDestroy, so no callback reaches the host after that.
     */
    @JvmField
    var listener: Listener? = null

    override fun getTheme(): Int {
        return R.style.CustomDialog
    }

    /**
     * A null view or any other id matches no branch and does nothing. For call store, the sheet is
     * dismissed first and then the listener is notified if one is still set.
     */
    override fun onClick(view: View?) {
        when (if (view != null) view.id else null) {
            R.id.iv_cross -> dismiss()
            R.id.btn_call_store -> {
                dismiss()
                listener?.onCallStore()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(1, R.style.CustomDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the same CustomDialog style as getTheme and setStyle.
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.CustomDialog)
        bottomSheetDialog.behavior.L(3)
        // Touching outside does not close the sheet, and key events go to SheetKeyListener.
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        bottomSheetDialog.setOnKeyListener(SheetKeyListener())
        val window = bottomSheetDialog.window
        window?.setSoftInputMode(16)
        val window2 = bottomSheetDialog.window
        window2?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(bottomSheetDialog.context, R.color.dialog_behind_background)))
        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottomsheet_future_order_common_error, container, false)
        // Required views are checked in a fixed order, and the first missing one throws a
        // NullPointerException naming its resource. For example, if iv_logo is absent, the message
        // names iv_logo even when later views are also absent.
        val btnCallStore = ViewLookup.findChildViewById(view, R.id.btn_call_store) as CardView?
        if (btnCallStore != null) {
            val ivCross = ViewLookup.findChildViewById(view, R.id.iv_cross) as AppCompatImageView?
            if (ivCross != null) {
                // Logo, oops image and the three text views are only checked for presence; binding
                // keeps only the two clickable views.
                if ((ViewLookup.findChildViewById(view, R.id.iv_logo) as ImageView?) != null) {
                    if ((ViewLookup.findChildViewById(view, R.id.iv_oops) as ImageView?) != null) {
                        if ((ViewLookup.findChildViewById(view, R.id.tv_call_store) as TextView?) != null) {
                            if ((ViewLookup.findChildViewById(view, R.id.tv_des) as TextView?) != null) {
                                if ((ViewLookup.findChildViewById(view, R.id.tv_header) as TextView?) != null) {
                                    // The root must be a LinearLayout, or the cast throws.
                                    binding = FutureOrderErrorBinding(view as LinearLayout, btnCallStore, ivCross)
                                    return view
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.tv_header)))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.tv_des)))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.tv_call_store)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.iv_oops)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.iv_logo)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.iv_cross)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.btn_call_store)))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Looks up the sheet container inside the shown dialog. If the dialog or container is
        // missing, both behavior calls are skipped.
        val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val backingBottomSheetBehaviour = if (bottomSheet != null) BottomSheetBehavior.from(bottomSheet) else null
        backingBottomSheetBehaviour?.L(3)
        backingBottomSheetBehaviour?.w0 = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If binding is null, no click listeners are attached and the buttons do nothing.
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        binding?.btnCallStore?.setOnClickListener(this)
        binding?.ivCross?.setOnClickListener(this)
    }
    /**
     * Declared as a fun interface, so a host can pass a lambda.
     */
    fun interface Listener {
        fun onCallStore()
    }
}
