/*
 * Renders the cart's special-instructions card inside a RecyclerView and turns what the user types
 * into instructions. bindModel picks one of three layouts from the model: a collapsed placeholder,
 * read-only chips with an edit link, or the full editor with chips, suggestion chips, counter,
 * save checkbox and done button. New text reaches the cart view model through the listener, cast
 * to CartAdapter, whose host is cast to CartFragment, so the holder works only in that pairing.
 * maxLength and chipDeletePending are shared by the listeners: bindModel resets both and
 * addInstructionChips lowers maxLength by each chip's length. etInstruction always sits as the
 * last child of chipContainer.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders

import android.graphics.Typeface
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.sydevan.me.App
import com.sydevan.me.customComponent.CustomCardView
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.menu.cart.CartAdapter
import com.sydevan.me.ui.home.menu.cart.CartFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.shape.ShapeAppearanceModel
import com.kfc.egypt.R
import com.torlevex.api.model.config.AddInstructionModel
import com.torlevex.api.model.config.Instructions
import java.util.Locale
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.AddInstructionsClickListener
import androidx.core.content.ContextCompat
import app.core.common.shared.support.util.ContextResources
import com.google.android.material.shape.RoundedCornerTreatment
import app.core.common.shared.support.util.DimensionUtils
import app.core.common.shared.support.util.EditInstructionsClickListener
import app.core.common.shared.support.util.FontLoader
import app.core.common.shared.support.util.InstanceHolder
import app.core.common.shared.support.util.SharedPrefEditor
import app.core.common.shared.support.util.StringUtils2 as StringUtils
import app.core.common.shared.support.util.TextAppearanceHelper

/**
 * Binds one instructions row; listener is the adapter, and every handler below casts it to
 * CartAdapter before use.
 */
class CartInstructionsViewHolder(view: View, val listener: InstructionsCallback?) :
        RecyclerView.ViewHolder(view) {
    @BindView(R.id.customCardView)
    lateinit var customCardView: CustomCardView

    @BindView(R.id.tv_add_instructions)
    lateinit var tvAddInstructions: AppCompatTextView

    @BindView(R.id.cl_instruction_container)
    lateinit var clInstructionConatiner: ConstraintLayout

    @BindView(R.id.tv_edit_instructions)
    lateinit var tvEditInstructions: AppCompatTextView

    @BindView(R.id.chip_container)
    lateinit var chipContainer: ChipGroup

    @BindView(R.id.et_instruction)
    lateinit var etInstruction: AppCompatEditText

    @BindView(R.id.iv_add_instruction)
    lateinit var ivAddInstruction: AppCompatImageView

    @BindView(R.id.tv_instructions_done)
    lateinit var tvInstructionsDone: AppCompatTextView

    @BindView(R.id.v_divider)
    lateinit var vDivider: View

    @BindView(R.id.v_dotted)
    lateinit var vDotted: View

    @BindView(R.id.cb_save_instructions)
    lateinit var cbSaveInstructions: AppCompatCheckBox

    @BindView(R.id.prefetched_chip_container)
    lateinit var prefetchedChipContainer: ChipGroup

    @BindView(R.id.tv_follow_instructions)
    lateinit var tvFollowInstructions: AppCompatTextView


    @BindView(R.id.tv_counter)
    lateinit var tvCounter: AppCompatTextView

    init {
        // Must run before anything else in init, because every lateinit view field below is filled
        // by this bind.
        ButterKnife.bind(this, view)

        // getDimension returns pixels, so the radius matches the card's default corners on every
        // screen density.
        val cornerRadius = customCardView.context.resources.getDimension(R.dimen.card_default_corner_radius)

        // two corners keep the card radius, the other two stay square
        val instructionAppearance = ShapeAppearanceModel.Builder()
            .setTopLeftCorner(RoundedCornerTreatment())
            .setTopLeftCornerSize(0f)
            .setTopRightCorner(RoundedCornerTreatment())
            .setTopRightCornerSize(0f)
            .setBottomRightCorner(RoundedCornerTreatment())
            .setBottomRightCornerSize(cornerRadius)
            .setBottomLeftCorner(RoundedCornerTreatment())
            .setBottomLeftCornerSize(cornerRadius)
            .build()

        customCardView.setShapeAppearanceModel(instructionAppearance)

        tvAddInstructions.setOnClickListener(AddInstructionsClickListener(this, 0))

        tvEditInstructions.setOnClickListener(EditInstructionsClickListener(this, 0))

        // Handles the keyboard action: on Done, non-empty text within the budget is added and the
        // field is cleared. Returning true consumes every action, so the keyboard's default
        // handling of the action does not run.
        etInstruction.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!StringUtils.isEmpty(etInstruction.text)) {
                        // Example: chips already use 20 of 64 characters, so maxLength is 44 and
                        // text of 45 characters would be dropped; the LengthFilter set in
                        // addInstructionChips already keeps typed text within 44.
                        if (etInstruction.text!!.length <= maxLength) {
                            ((listener as CartAdapter).host as CartFragment).cartViewModel.addInstruction(etInstruction.text.toString())
                        }
                    }
                    // Clears the field even when nothing was added, so over-long or blank text is
                    // discarded.
                    etInstruction.setText(null)
                    return true
                }
                return true
            }

        })

        DimensionUtils.configureEditText(etInstruction)

        etInstruction.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                if (event.action == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_DEL
                ) {
                    // Deleting a chip takes two backspace presses. The first marks the last chip
                    // in bold rubik_medium and arms the flag. The second removes the instruction, but
                    // only once the field is empty.
                    if (chipDeletePending) {
                        // childCount above one means at least one chip besides etInstruction. If
                        // text is still present, the flag stays armed for a later backspace.
                        if (chipContainer.childCount > 1 && StringUtils.isEmpty(etInstruction.text)) {
                            chipDeletePending = false
                            ((listener as CartAdapter).host as CartFragment).cartViewModel.removeLastInstruction()
                        }
                    } else {
                        // The first backspace with a chip present only arms deletion; the
                        // highlighted chip keeps its bold font until the chips are rebuilt.
                        if (chipContainer.childCount > 1) {
                            chipDeletePending = true
                            // The last chip is at childCount - 2 because etInstruction is the
                            // final child.
                            val chip = chipContainer.getChildAt(chipContainer.childCount - 2)
                            if (chip is TextView) {
                                val typeCase = FontLoader.getFont(
                                    R.font.rubik_medium,
                                    ContextResources.create(App.appContext).context
                                )
                                (chip as TextView).setTypeface(typeCase, Typeface.BOLD)
                            }
                        }
                    }
                }
                // Returns false so the backspace still reaches the EditText and deletes typed
                // characters as usual.
                return false
            }
        })

        // A tap on the field scrolls the list to this card through the adapter.
        etInstruction.setOnClickListener(InstructionsClickListener(listener))

        etInstruction.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {

                if (!StringUtils.isEmpty(s)) {
                    // Checks the whole text, so a comma anywhere, typed or pasted, triggers a
                    // chip.
                    if (s.toString().contains(",")) {
                        // a typed comma turns the current text into a chip
                        if (s.length > 1) {
                            val newStr= etInstruction.text.toString().replace(",", "")
                            ((listener as CartAdapter).host as CartFragment).cartViewModel.addInstruction(newStr)
                        }

                        // Clearing fires afterTextChanged again with empty text, which skips this
                        // branch and only refreshes the counter.
                        etInstruction.setText(null)
                    }
                }

                val lang = PrefManager.getLanguage()
                InstanceHolder.instance
                lang.equals("En", true)

                var counter: Int = -1

                if (maxLength != 0) {
                    // Remaining budget minus the trimmed typed length. Example: maxLength 47 and "
                    // no ice " (6 after trim) shows "41/64"; the denominator is always 64.
                    counter = maxLength - etInstruction.text.toString().trim().length
                }

                // counter stays -1 only when maxLength is exactly 0, and then the counter text is
                // left unchanged.
                if (counter != -1) {
                    tvCounter?.let {
                        tvCounter.text = String.format(Locale.ENGLISH, "%d/64", counter)
                    }
                }
            }

        })

        tvInstructionsDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Commits any pending text before leaving, so text not yet turned into a chip is
                // not lost.
                if (etInstruction.text!!.length > 0) {
                    ((listener as CartAdapter).host as CartFragment).cartViewModel.addInstruction(
                        etInstruction.text.toString()
                    )
                    etInstruction.setText(null)
                }

                val ind: Int = adapterPosition
                // Looks up this row's model by adapterPosition in a copy of the adapter's list and
                // casts it to AddInstructionModel. An initial-view row exits the cart with
                // "ClickChange"; an editor row goes on to checkout.
                ArrayList((listener as CartAdapter).currentList).let {

                    if (it.size > 0) {
                        if ((it.get(ind) as AddInstructionModel).isInitialView) {
                            ((listener as CartAdapter).host as CartFragment).onCartExit("ClickChange")
                        } else {
                            ((listener as CartAdapter).host as CartFragment).proceedToCheckout()
                        }
                    }
                }
            }

        })

        cbSaveInstructions.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Writes the choice both to the view model's current model and to the
                // "INSTRUCTION_FOR_FUTURE" shared preference, so it is kept beyond this model.
                val isChecked = cbSaveInstructions.isChecked
                ((listener as CartAdapter).host as CartFragment).cartViewModel.apply {
                    addInstructionModel?.isSaveForFuture = isChecked
                    SharedPrefEditor.putBoolean(
                        repository.dataHolder.prefManager.sharedPreferences,
                        "INSTRUCTION_FOR_FUTURE",
                        isChecked
                    )
                }
            }

        })
    }

    /**
     * Characters still allowed in the field. It starts at 64, is reset to 64 in bindModel and is
     * cut by each chip's text length.
     */
    var maxLength: Int = 64
    /**
     * Armed by the first backspace over a chip and cleared by the deleting backspace or by
     * bindModel.
     */
    var chipDeletePending: Boolean = false
    /**
     * Exits the cart with "ClickEmpty", then posts a scroll to the instructions card 200 ms later
     * on the calling thread's looper. Nothing happens without a listener.
     */
    fun notifyEmptyClick() {
        if (null != listener) {
            ((listener as CartAdapter).host as CartFragment).onCartExit("ClickEmpty")
            Handler().postDelayed({
                listener?.let {
                    (listener as CartAdapter).scrollToInstructions()
                }
            }, 200)

        }

    }

    /**
     * Rebuilds the chips from the list: each chip gets its index as id and a cross icon only in
     * the editable view. Then the field's length limit and counter are set, and etInstruction is
     * put back last. Call it only after maxLength is reset, or the lengths are subtracted twice.
     */
    fun addInstructionChips(
        userAddedInstructions: List<Instructions>?,
        isInitialView: Boolean
    ) {
        chipContainer.removeAllViews()
        userAddedInstructions?.let {
            if (userAddedInstructions.size > 0) {
                for (i in 0..userAddedInstructions.size - 1) {
                    val chip = LayoutInflater.from(chipContainer.context)
                        .inflate(R.layout.layput_user_instructions, chipContainer, false) as TextView
                    chip.id = i
                    if (!isInitialView) {
                        chip.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                ContextResources.create(chipContainer.context).context,
                                R.drawable.ic_instruction_cross_new
                            ),
                                null
                        )
                    } else {
                        chip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }
                    chip.text = userAddedInstructions.get(i).instructionText

                    val typeCase = FontLoader.getFont(
                        R.font.rubik_medium,
                        ContextResources.create(App.appContext).context
                    )
                    chip.typeface = typeCase
                    // Example: with the budget at 64, chips "no ice" (6) and "extra sauce" (11)
                    // leave 47, so the filter allows 47 more characters and the counter reads
                    // "47/64".
                    maxLength = maxLength - userAddedInstructions.get(i).instructionText.length;
                    // Each chip listener gets the full list, the holder and the view mode, not
                    // just its own instruction.
                    chip.setOnClickListener(InstructionChipClickListener(this, isInitialView, userAddedInstructions))
                    chipContainer.addView(chip)




                    tvInstructionsDone.isEnabled = true

                }

                // The filter and counter update only when there is at least one chip; with none,
                // the values set in bindModel stay.
                etInstruction.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
                tvCounter.text = String.format(Locale.ENGLISH, "%d/64", maxLength)

            }
        }


        // Runs even for a null or empty list, so the field is always present and always the last
        // child.
        chipContainer.addView(etInstruction)

    }

    /**
     * Lays out the card for the model. A null model only sets the top margin, which pulls the card
     * up by a negative dimension.
     */
    fun bindModel(model: AddInstructionModel?) {

        val layoutParams = customCardView.layoutParams as RecyclerView.LayoutParams
        layoutParams.topMargin = customCardView.context.resources.getDimensionPixelSize(R.dimen.specialInstructionNegativeMargin)
        customCardView.layoutParams = layoutParams


        model?.let {
            // Resets the pending chip deletion, since a recycled holder may have been armed for
            // another row.
            chipDeletePending = false

            val lang = PrefManager.getLanguage()
            InstanceHolder.instance
            // Both languages give 64, so the budget always restarts at 64 before chips are
            // subtracted.
            maxLength = if (lang.equals("En", true)) {
                64
            } else {
                64
            }
            etInstruction.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            // The format string is built from maxLength itself, so this reads "64/64" before
            // addInstructionChips lowers the number.
            tvCounter.text = String.format(Locale.ENGLISH, "%d/"+"$maxLength", maxLength)

            tvAddInstructions.text = it.getInstructionPlaceholder()
            var layoutParam = clInstructionConatiner.layoutParams

            // The editor layout shows the field, counter, chips, suggestion chips, save checkbox
            // and done button.
            if (!model.isInitialView) {
                tvAddInstructions.visibility = View.GONE
                tvAddInstructions.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                tvEditInstructions.visibility = View.GONE
                ivAddInstruction.visibility = View.VISIBLE
                chipContainer.visibility = View.VISIBLE
                prefetchedChipContainer.visibility = View.VISIBLE
                vDivider.visibility = View.INVISIBLE
                vDotted.visibility = View.VISIBLE
                tvInstructionsDone.visibility = View.VISIBLE //done button visible
                cbSaveInstructions.visibility = View.VISIBLE
                tvFollowInstructions.visibility = View.VISIBLE
                tvInstructionsDone.isEnabled = true
                TextAppearanceHelper.setLocalizedText(
                    ContextResources,
                    App.appContext,
                    R.string.done,
                    tvInstructionsDone
                )

                etInstruction.setText(null)
                etInstruction.visibility = View.VISIBLE
                tvCounter.visibility = View.VISIBLE

                // Runs after maxLength is reset above, so the chip lengths are subtracted from a
                // fresh 64.
                addInstructionChips(
                    it.getUserAddedInstructions(),
                    it.isInitialView
                )

                // Suggestion chips are rebuilt from getAllInstructions; each uses its index as id
                // and shares one listener type given the whole list.
                val preFetchedInstructions = it.getAllInstructions()
                prefetchedChipContainer.removeAllViews()
                prefetchedChipContainer?.let {
                    if (preFetchedInstructions.size > 0) {
                        for (i in 0..preFetchedInstructions.size - 1) {
                            val chip = LayoutInflater.from(prefetchedChipContainer.context)
                                .inflate(
                                    R.layout.layout_pre_fetched_chip,
                                    prefetchedChipContainer,
                                    false
                                ) as Chip
                            chip.id = i
                            chip.text = preFetchedInstructions.get(i).instructionText

                            val textAppearance = FontLoader.getFont(
                                R.font.rubik_medium,
                                ContextResources.create(App.appContext).context
                            )
                            chip.typeface = textAppearance;

                            prefetchedChipContainer.addView(chip)
                            chip.setOnClickListener(
                                PreFetchedChipClickListener(
                                    this,
                                    preFetchedInstructions
                                )
                            )
                        }
                    }
                }

                cbSaveInstructions.isEnabled = true
                // Focuses the field so typing can start as soon as the editor appears.
                etInstruction.requestFocus()
                layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT

            } else if (it.getUserAddedInstructions() == null || it.getUserAddedInstructions().size == 0) {
                tvAddInstructions.visibility = View.VISIBLE
                tvAddInstructions.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_notepad,
                    0,
                    0,
                    0
                )
                cbSaveInstructions.isEnabled = false

                ivAddInstruction.visibility = View.GONE
                chipContainer.visibility = View.GONE
                prefetchedChipContainer.visibility = View.GONE
                vDivider.visibility = View.GONE
                vDotted.visibility = View.GONE
                tvInstructionsDone.visibility = View.GONE
                cbSaveInstructions.visibility = View.GONE
                tvCounter.visibility = View.GONE
                tvEditInstructions.visibility = View.GONE

                layoutParam.height = DimensionUtils.dpToPx(if (PrefManager.getInstance().isTablet()) 100 else 80, App.appContext)

            } else {
                tvAddInstructions.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                prefetchedChipContainer.visibility = View.GONE
                vDotted.visibility = View.GONE
                tvFollowInstructions.visibility = View.GONE
                etInstruction.visibility = View.GONE
                ivAddInstruction.visibility = View.VISIBLE
                chipContainer.visibility = View.VISIBLE
                vDivider.visibility = View.GONE
                tvInstructionsDone.visibility = View.GONE
                cbSaveInstructions.visibility = View.GONE
                cbSaveInstructions.setChecked(true)
                tvCounter.visibility = View.GONE
                tvEditInstructions.visibility = View.VISIBLE
                tvAddInstructions.visibility = View.GONE
                cbSaveInstructions.isEnabled = false
                addInstructionChips(it.getUserAddedInstructions(), it.isInitialView)
                layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT

            }

            // A single space hides the placeholder hint once chips sit beside the field; with no
            // chips the placeholder becomes the hint.
            if (model.getUserAddedInstructions() != null && model.getUserAddedInstructions().size > 0) {
                etInstruction.hint = " "
            } else {
                etInstruction.hint = model.getInstructionPlaceholder()
            }
            tvFollowInstructions.text = "" + it.getInstructionNote()

            // Reassigning the params applies the height chosen in the branch above.
            clInstructionConatiner.layoutParams = layoutParam

            clInstructionConatiner.background =
                ContextCompat.getDrawable(clInstructionConatiner.context, R.drawable.shape_special_instruction_with_border)

            cbSaveInstructions.isChecked = model.isSaveForFuture
        }
    }

    /**
     * Has no members; the shown code only casts implementations to CartAdapter.
     */
    open interface InstructionsCallback {
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * A tap on the instruction field scrolls the adapter to the instructions card. It casts
     * without a null check, so the listener must be a CartAdapter.
     */
    class InstructionsClickListener(val listener: InstructionsCallback?) : View.OnClickListener {
        override fun onClick(view: View) {
            (listener as CartAdapter).scrollToInstructions()
        }
    }
}
