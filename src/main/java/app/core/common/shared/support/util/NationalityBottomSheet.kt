/*
 * Fully expanded, non-cancellable bottom sheet that lists nationalities, supports searching, and
 * reports a choice to the listener only when Proceed is pressed. The fragment is itself the
 * adapter's listener, so tapping a row only updates selected; the cross button dismisses without
 * reporting anything. Views are built in setupDialog rather than onCreateView, and the binding is
 * released in onDestroyView.
 */
package app.core.common.shared.support.util

import androidx.core.content.ContextCompat

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kfc.egypt.R
import com.torlevex.api.model.Nationality

/**
 * Bottom sheet for selecting a Nationality.
 */
class NationalityBottomSheet(
    var selected: Nationality? = null,
    val listener: NationalityListener? = null
) : BottomSheetDialogFragment(), NationalityListener {

    var binding: NationalityBottomSheetBinding? = null
    lateinit var adapter: NationalityAdapter
    var arrNationalities: List<Nationality> = emptyList()

    @Override
    override fun onNationalitySelected(item: Nationality?) {
        // Only records the choice; the outer listener hears of it when Proceed is tapped.
        selected = item
    }

    @SuppressLint("RestrictedApi")
    @Override
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val binding = NationalityBottomSheetBinding.inflate(
            LayoutInflater.from(context), null, false
        )
        dialog.setContentView(binding.root)
        // Back presses and outside taps do not close the sheet, so only Proceed or the cross
        // button dismiss it.
        dialog.setCancelable(false)
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        val window = dialog.window
        // Makes the sheet container transparent so the inflated layout's own background shows;
        // throws if the window or container view is missing.
        window!!.findViewById<View>(R.id.design_bottom_sheet)!!.setBackgroundResource(R.color.transparent)

        // Opens at full height instead of the collapsed peek height.
        BottomSheetBehavior.from(bottomSheet!!).setState(BottomSheetBehavior.STATE_EXPANDED)
        this.binding = binding

        this.arrNationalities = CommonUtils.getNationalities(binding.root.context)
        // With nothing selected, Proceed just dismisses without calling the listener.
        binding?.btnProceed?.setOnClickListener { selected?.let { listener?.onNationalitySelected(it) }; dismiss() }
        binding.ivCross.setOnClickListener { dismiss() }
        // The adapter receives the initial selection along with this fragment as the callback for
        // row taps.
        this.adapter = NationalityAdapter(arrNationalities, selected, this)
        binding?.rvList?.adapter = this.adapter
        binding?.rvList?.layoutManager = LinearLayoutManager(
            context
        )

        binding!!.etSearch.addTextChangedListener(NationalitySearchWatcher(
            this,
        ))
    }

    @SuppressLint("RestrictedApi")
    @Override
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // Sets the colour shown behind the sheet from dialog_behind_background.
            window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.dialog_behind_background)));
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed views are not held.
        binding = null
    }

    override fun getTheme(): Int {
        return R.style.CustomDialog
    }
}
