/*
 * Shows a rider rating sheet: a rating bar, a set of checkable feedback chips and an optional
 * free-text field, all redrawn from UI events sent by RatingBottomSheetViewModel. The starting
 * rating goes from newInstance's argument bundle into viewModel.init. After that, each user change
 * (rating, chip checks, typed text) is sent to the view model. The view model answers with events
 * that set the rating, rebuild the chips, show or hide the text field, or hand over a finished
 * request. On that last event the registered listener gets the request and the sheet closes.
 */
package com.app.ridertrackinglibrary.views.bottomsheets

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.base.BaseBottomSheetDialogFragment
import com.app.ridertrackinglibrary.databinding.BottomSheetRatingBinding
import com.app.ridertrackinglibrary.entity.request.GiveRiderRatingRequest
import com.app.ridertrackinglibrary.model.UIEvent
import com.app.ridertrackinglibrary.utils.extensions.setGone
import com.app.ridertrackinglibrary.utils.extensions.setVisible
import com.app.ridertrackinglibrary.utils.extensions.setVisibility
import com.app.ridertrackinglibrary.viewmodel.ChipType
import com.app.ridertrackinglibrary.viewmodel.RatingBottomSheetViewModel
import com.google.android.material.chip.Chip
import com.google.android.material.shape.ShapeAppearanceModel
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.core.content.res.ResourcesCompat as FontLoader

internal class RatingBottomSheet :
    BaseBottomSheetDialogFragment<BottomSheetRatingBinding, RatingBottomSheetViewModel>(
        BottomSheetRatingBinding::inflate
    ) {

    /**
     * Set only through setClickListener; if it is still null, a submit event just closes the
     * sheet.
     */
    private var onActionClickListener: OnActionClickListener? = null

    override val viewModel: RatingBottomSheetViewModel by viewModel()

    private fun setObserver() {
        // Uses this fragment as the lifecycle owner and sends every event to handleUiEvent.
        viewModel.uiState.observeSingleEvent(this, Observer {
            handleUiEvent(it)
        })
    }

    private fun handleUiEvent(state: UIEvent) {
        // Events of any other type match no branch and have no effect.
        when (state) {
            is RatingBottomSheetViewModel.UiRiderRatingViewModelState.RenderUi -> {
                binding.ratingBar.rating = state.rating
            }

            is RatingBottomSheetViewModel.UiRiderRatingViewModelState.RiderRatingChips -> {
                // Clearing first makes each chip event replace the earlier chips instead of adding
                // to them.
                clearChips()
                binding.tvHeaderText.text = state.headerText
                binding.tvRatingHeading.setVisible()
                // Any type other than POSITIVE, NEGATIVE included, gets the "did not like"
                // heading.
                if (state.chipType == ChipType.POSITIVE)
                    binding.tvRatingHeading.text = getString(R.string.what_did_you_like)
                else
                    binding.tvRatingHeading.text = getString(R.string.what_did_you_not_like)
                // setText fires the TextWatcher below, so this text goes straight back to the view
                // model through setOtherFieldValue.
                binding.etOtherFeedback.setText(state.otherInfoText)
                // A null chipData leaves the header and heading shown with no chips; each pair's
                // index becomes that chip's id.
                state.chipData?.forEach { (index, option) ->
                    createChip(index, option, state.chipType)
                }
            }

            is RatingBottomSheetViewModel.UiRiderRatingViewModelState.ManageOtherChipOption -> {
                // The free-text field is shown only while the view model reports the "other"
                // option as selected.
                binding.etOtherFeedback.setVisibility(state.isOtherOptionSelected)
            }

            is RatingBottomSheetViewModel.UiRiderRatingViewModelState.SubmitRating -> {
                // The listener gets the request before the sheet is dismissed.
                onActionClickListener?.onOkClick(state.request)
                dismiss()
            }
        }
    }

    private fun clearChips() {
        binding.chipGroup.removeAllViews()
        binding.etOtherFeedback.setGone()
    }

    /**
     * The index is used as the view id, and checkedChipIds returns those ids, so the view model
     * gets back the same indices it sent.
     */
    private fun createChip(index: Int, option: String, chipType: ChipType) {
        val chip = Chip(requireContext())
        chip.id = index
        chip.text = option
        chip.isCheckable = true

        // NEGATIVE chips use the negative colour set; every other type uses the positive one.
        chip.chipBackgroundColor =
            if (chipType == ChipType.NEGATIVE)
                FontLoader.getColorStateList(
                    chip.resources,
                    R.color.chip_background_color_negative,
                    null
                )
            else
                FontLoader.getColorStateList(
                    chip.resources,
                    R.color.chip_background_color_positive,
                    null
                )
        chip.chipStrokeColor =
            if (chipType == ChipType.NEGATIVE)
                FontLoader.getColorStateList(
                    chip.resources,
                    R.color.chip_stroke_color_negative,
                    null
                )
            else
                FontLoader.getColorStateList(
                    chip.resources,
                    R.color.chip_stroke_color_positive,
                    null
                )
        chip.chipStrokeWidth = chip.resources.getDimension(R.dimen.dp_1)
        val colorStateList =
            if (chipType == ChipType.NEGATIVE)
                FontLoader.getColorStateList(
                    chip.resources,
                    R.color.chip_text_color_negative,
                    null
                )
            else
                FontLoader.getColorStateList(
                    chip.resources,
                    R.color.chip_text_color_positive,
                    null
                )
        // With the check icon hidden, the checked state shows only through the colour state lists.
        chip.isCheckedIconVisible = false
        chip.setTextColor(colorStateList)
        chip.shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(32f)
        val context = requireContext()
        chip.typeface =
            FontLoader.getFont(context, getFontResource()) // Set your custom font here
        FontLoader.getColorStateList(
            chip.resources,
            R.color.dark_grey,
            null
        )
        binding.chipGroup.addView(chip)
    }

    /**
     * Arabic gets cairo_bold; all other languages fall through to rubik_medium.
     */
    private fun getFontResource(): Int {
        val languageCode = Locale.getDefault().language

        return when (languageCode) {
            "ar" -> R.font.cairo_bold
            "fr" -> R.font.rubik_medium
            "en" -> R.font.rubik_medium
            else -> R.font.rubik_medium
        }
    }


    override fun initUserInterface(view: View) {
        // The observer is attached before init runs, so events raised from init are handled.
        setObserver()
        init()
        initListeners()
    }

    private fun init() {
        // If there is no bundle or no stored key, the rating starts at 0f.
        viewModel.init(arguments?.getFloat("rider_rating_given") ?: 0f)
    }

    private fun initListeners() = with(binding) {

        ivClose.setOnClickListener(View.OnClickListener {
            dismiss()
        })

        // The sheet stays open here; it closes only when the view model replies with SubmitRating.
        btnSubmit.setOnClickListener(View.OnClickListener { view ->
            val selectedIds = chipGroup.checkedChipIds
            viewModel.submitRating(
                selectedIds,
                ratingBar.rating,
                etOtherFeedback.text.toString()
            )
        })

        // Every check change sends the full current set of checked ids, not just the chip that
        // changed.
        chipGroup.setOnCheckedChangeListener { group, _ ->
            val selectedIds = group.checkedChipIds
            viewModel.manageChipOtherOption(selectedIds)
        }


        // fromUser is not checked, so ratings set by RenderUi are also sent back to the view
        // model.
        ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            viewModel.setRating(ratingBar.rating)
        }

        etOtherFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Each edit sends the whole current text, not just the change.
                viewModel.setOtherFieldValue(p0.toString())
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
    }

    fun setClickListener(clickListener: OnActionClickListener) {
        this.onActionClickListener = clickListener
    }

    interface OnActionClickListener {
        fun onOkClick(request: GiveRiderRatingRequest)
    }

    companion object {
        /**
         * The rating is stored under the same key that init reads back.
         */
        fun newInstance(riderRating: Float): RatingBottomSheet {
            return RatingBottomSheet().apply {
                arguments = Bundle().apply {
                    putFloat("rider_rating_given", riderRating)
                }
            }
        }
    }
}
