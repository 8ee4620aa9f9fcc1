/*
 * Bottom sheet that asks whether a pickup or dine-in order should switch to drive-thru. onCreate
 * reads the order mode from the arguments. onCreateView inflates the layout and checks that every
 * required view exists before it builds the binding. onViewCreated expands the sheet, picks the
 * decline label by order mode, wires the three click listeners and logs a view event. The binding
 * is set only between onCreateView and onDestroyView.
 */
package app.core.common.shared.support.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import com.kfc.egypt.R

class DriveThruUpsellBottomSheet() : BottomSheetDialogFragment() {

    companion object {
        /**
         * This listener sits in the companion, so all instances of the sheet share it and it is
         * not tied to the lifetime of any one fragment.
         */
        @JvmField
        var sheetListener: DriveThruUpsellListener? = null
    }

    /**
     * This is non-null only from onCreateView until onDestroyView, and the !! uses in
     * onViewCreated rely on that order.
     */
    var binding: BottomsheetDriveThruUpsellBinding? = null
    /**
     * -1 means the selectedOrderMode argument was absent; only the value 5 changes behaviour in
     * this class.
     */
    var orderMode: Int = -1

    interface DriveThruUpsellListener {
        fun onConfirm()
        fun onDecline()
        fun onDriveThruSelected()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null arguments bundle and a missing key both fall back to -1, which the later checks
        // treat as pickup.
        orderMode = arguments?.getInt("selectedOrderMode", -1) ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching it, because the fragment attaches the returned
        // view itself.
        val inflate = inflater.inflate(R.layout.bottomsheet_drive_thru_upsell, container, false)
        // Each required view is looked up in turn; the first missing one is reported below
        val missingId = run {
            val btnNo = ViewBindings.findChildViewById<AppCompatButton>(inflate, R.id.btn_no)
                ?: return@run R.id.btn_no
            val btnYes = ViewBindings.findChildViewById<AppCompatButton>(inflate, R.id.btn_yes)
                ?: return@run R.id.btn_yes
            // Views that are not kept in the binding are still required, and a missing one stops
            // creation just the same.
            ViewBindings.findChildViewById<MaterialCardView>(inflate, R.id.cv_buttons_container)
                ?: return@run R.id.cv_buttons_container
            ViewBindings.findChildViewById<FrameLayout>(inflate, R.id.fl_num_1)
                ?: return@run R.id.fl_num_1
            ViewBindings.findChildViewById<FrameLayout>(inflate, R.id.fl_num_2)
                ?: return@run R.id.fl_num_2
            ViewBindings.findChildViewById<FrameLayout>(inflate, R.id.fl_num_3)
                ?: return@run R.id.fl_num_3
            val ivCross = ViewBindings.findChildViewById<AppCompatImageView>(inflate, R.id.iv_cross)
                ?: return@run R.id.iv_cross
            ViewBindings.findChildViewById<AppCompatImageView>(inflate, R.id.iv_illustration)
                ?: return@run R.id.iv_illustration
            ViewBindings.findChildViewById<AppCompatImageView>(inflate, R.id.iv_step_1)
                ?: return@run R.id.iv_step_1
            ViewBindings.findChildViewById<AppCompatImageView>(inflate, R.id.iv_step_2)
                ?: return@run R.id.iv_step_2
            ViewBindings.findChildViewById<AppCompatImageView>(inflate, R.id.iv_step_3)
                ?: return@run R.id.iv_step_3
            ViewBindings.findChildViewById<LinearLayout>(inflate, R.id.ll_steps)
                ?: return@run R.id.ll_steps
            ViewBindings.findChildViewById<AppCompatTextView>(inflate, R.id.tv_num_1)
                ?: return@run R.id.tv_num_1
            ViewBindings.findChildViewById<AppCompatTextView>(inflate, R.id.tv_num_2)
                ?: return@run R.id.tv_num_2
            ViewBindings.findChildViewById<AppCompatTextView>(inflate, R.id.tv_num_3)
                ?: return@run R.id.tv_num_3
            ViewBindings.findChildViewById<AppCompatTextView>(inflate, R.id.tv_step_hint)
                ?: return@run R.id.tv_step_hint
            ViewBindings.findChildViewById<AppCompatTextView>(inflate, R.id.tv_title)
                ?: return@run R.id.tv_title
            ViewBindings.findChildViewById<View>(inflate, R.id.v_middle_box)
                ?: return@run R.id.v_middle_box
            ViewBindings.findChildViewById<View>(inflate, R.id.view_divider)
                ?: return@run R.id.view_divider

            // The cast assumes the layout root is a LinearLayout. Only the root and three child
            // views go into the binding.
            val root = inflate as LinearLayout
            this@DriveThruUpsellBottomSheet.binding =
                BottomsheetDriveThruUpsellBinding(
                    root,
                    btnNo,
                    btnYes,
                    ivCross
                )
            // This is a return from onCreateView itself, so the code after run is reached only
            // when a view was missing.
            return root
        }
        // The numeric id is turned into its package:type/entry resource name for the exception
        // message.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the material sheet container transparent. If there is no dialog, window or
        // container view, the safe calls skip this silently.
        dialog?.window?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.color.transparent)
        val bottomSheetBehavior =
            (dialog as? BottomSheetDialog)?.behavior
        if (bottomSheetBehavior != null) {
            // The sheet opens fully expanded, and with skipCollapsed a drag down dismisses it
            // instead of stopping at the collapsed height.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.skipCollapsed = true
        }
        // Order mode 5 is dine-in; any other mode gets the pickup text
        if (orderMode == 5) {
            binding!!.btnNo.text = getString(R.string.drive_thru_btn_no_dinein)
        } else {
            binding!!.btnNo.text = getString(R.string.drive_thru_btn_no_pickup)
        }

        // The close and decline listeners get 1 and the accept listener gets 0. Each listener also
        // gets this sheet.
        binding!!.ivCross.setOnClickListener(CloseClickListener(this, 1))

        binding!!.btnNo.setOnClickListener(DeclineClickListener(this, 1))

        binding!!.btnYes.setOnClickListener(AcceptClickListener(this, 0))

        // This is logged once per view creation with no category, so the bundle carries only
        // EventAction set to View.
        trackEvent("View", null)
    }

    fun trackEvent(action: String?, category: String?) {
        // This uses the same mode test as the button text: mode 5 logs DineInToDriveThru, and any
        // other mode, e.g. -1 or 2, logs PickupToDriveThru.
        val transactionId: String = if (orderMode == 5) {
            "DineInToDriveThru"
        } else {
            "PickupToDriveThru"
        }

        val bundle = Bundle()
        // A null or empty category is left out of the bundle. The action is always put, even when
        // it is null.
        if (!StringUtils2.isNullOrEmpty(category)) {
            bundle.putString("EventCategory", category)
        }
        bundle.putString("EventAction", action)
        // The transaction name derived from the mode goes to sendEvent together with the bundle.
        AnalyticsEvents.sendEvent(bundle, transactionId, "")
    }
}
