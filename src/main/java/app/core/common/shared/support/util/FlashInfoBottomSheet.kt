/*
 * Shows a non-cancelable Material bottom sheet listing flash steps, with a title and image taken
 * from the fragment arguments. setupDialog inflates the binding, reads the arguments and wires
 * both buttons to onClick, and onStart reapplies the expanded, wrap-content sheet settings. The
 * close and continue buttons send the same tracking event through the home controller, differing
 * only in the screen value, and then dismiss the sheet.
 */
package app.core.common.shared.support.util

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydevan.me.ui.home.HomeActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.kfc.egypt.R
import com.torlevex.api.model.config.FlashStep

class FlashInfoBottomSheet : com.google.android.material.bottomsheet.c(
), View.OnClickListener {

    /**
     * Filled from the arguments in setupDialog; each stays null when its key is absent.
     */
    private var flashTerms: ArrayList<FlashStep>? = null
    private var title: String? = null
    private var imageUrl: String? = null
    /**
     * Assigned in setupDialog; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FlashInfoBinding
    /**
     * Must be a HomeActivity.HomeActivityFlashListener when set, because onClick casts it; when
     * null, the click still dismisses but no event is tracked.
     */
    var listener: FlashInfoListener? = null

    interface FlashInfoListener


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                listener?.let {
                    val flashListener = it as HomeActivity.HomeActivityFlashListener

                    val activity = flashListener.activity
                    val mController = activity.homeController
                    // brandId falls back to -1 when the navigator has no current bag.
                    val bagStoreId = if (mController.navigator.getCurrentBag() != null)
                        mController.navigator.getCurrentBag().store.storeId else -1
                    var bagStoreName = ""
                    if (mController.navigator.getCurrentBag() != null) {
                        bagStoreName = mController.navigator.getCurrentBag().store.name.orEmpty()
                    }
                    // Tracked with screen "cross"; the continue branch sends the same event with
                    // "continue".
                    mController.trackEvent(
                        category = "",
                        event = "clicked_on_express_pickup_detail_popup",
                        from = flashListener.sourceScreen,
                        screen = "cross",
                        brandId = bagStoreId,
                        screenText = flashListener.flashTime,
                        flashType = flashListener.flashType
                    )
                }
                // Dismisses whether or not tracking ran.
                this.dismiss()
            }

            R.id.btn_continue -> {
                listener?.let {
                    val flashListener = it as HomeActivity.HomeActivityFlashListener

                    val activity = flashListener.activity
                    val mController = activity.homeController
                    val bagStoreId = if (mController.navigator.getCurrentBag() != null)
                        mController.navigator.getCurrentBag().store.storeId else -1
                    var bagStoreName = ""
                    if (mController.navigator.getCurrentBag() != null) {
                        bagStoreName = mController.navigator.getCurrentBag().store.name.orEmpty()
                    }
                    mController.trackEvent(
                        category = "",
                        event = "clicked_on_express_pickup_detail_popup",
                        from = flashListener.sourceScreen,
                        screen = "continue",
                        brandId = bagStoreId,
                        screenText = flashListener.flashTime,
                        flashType = flashListener.flashType
                    )
                }
                this.dismiss()
            }
        }
    }

        /**
         * Repeats the expansion and wrap-content height from setupDialog each time the dialog
         * starts; if the dialog is not a com.google.android.material.bottomsheet.b, the as? cast
         * yields null and nothing changes.
         */
        override fun onStart() {
        super.onStart()
        val dialog = dialog as? com.google.android.material.bottomsheet.b
        dialog?.let {
            val bottomSheet = it.findViewById<FrameLayout>(
                R.id.design_bottom_sheet
            )
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.I(true)
                behavior.v0 = true
                val layoutParams = it.layoutParams
                layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
                // Reassigning layoutParams applies the changed height; mutating the object alone
                // would not request a new layout.
                it.layoutParams = layoutParams
                behavior.L(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }


    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        mBinding = FlashInfoBinding.inflate(LayoutInflater.from(context), null, false)

        dialog.setContentView(mBinding.root)
        // Back presses and outside touches do not dismiss the sheet, so the close and continue
        // buttons are the visible way out.
        dialog.setCancelable(false)

        val bottomSheet = dialog.findViewById<FrameLayout>(
            R.id.design_bottom_sheet
        )
        if (bottomSheet != null) {
            // Clears the sheet container's background so only the inflated layout's own background
            // shows.
            bottomSheet.setBackgroundResource(R.color.transparent)
        }

        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.I(true)
            behavior.v0 = true
            behavior.L(BottomSheetBehavior.STATE_EXPANDED)

            // Set height
            val layoutParams = it.layoutParams
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
            it.layoutParams = layoutParams
        }

        flashTerms = arguments?.getParcelableArrayList("flash_terms")
        title = arguments?.getString("flash_title")
        imageUrl = arguments?.getString("flash_image")
        // The window behind the sheet is filled with dialog_behind_background in dark theme and
        // left transparent otherwise.
        val colorInt =
            if (AppHelper.isDarkTheme()) ContextColorHelper.getColor(mBinding.root.context, R.color
                .dialog_behind_background) else ContextColorHelper
                .getColor(mBinding.root.context, android.R.color.transparent)
        dialog.window?.setBackgroundDrawable(ColorDrawable(colorInt))

        // A missing step list becomes an empty one, so the adapter always receives a non-null
        // list.
        val flashList = flashTerms.orEmpty()

        val flashAdapter = FlashStepAdapter(flashList)

        mBinding.rvFlashInfo.apply {
            layoutManager = LinearLayoutManager(this@FlashInfoBottomSheet.context)
            adapter = flashAdapter
            visibility = View.VISIBLE
        }


        mBinding.tvTitle.text = AppHelper.replaceFlashTime(title)
        AppHelper.loadImageWithGlide(
            mBinding.ivExpress, imageUrl,
            R.drawable.ic_placeholder_logo
        )

        // Click listeners go on last, after the binding exists, and route both buttons to onClick.
        mBinding.ivClose.setOnClickListener(this)
        mBinding.btnContinue.setOnClickListener(this)
    }

}
