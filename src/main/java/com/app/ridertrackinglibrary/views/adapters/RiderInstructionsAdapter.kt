package com.app.ridertrackinglibrary.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.databinding.ItemAddCustomInstructionBinding
import com.app.ridertrackinglibrary.databinding.ItemAddInstructionBinding
import com.app.ridertrackinglibrary.utils.extensions.loadImage
import com.app.ridertrackinglibrary.utils.extensions.setVisibility

/**
 * The delivery-instruction choices: preset instructions the customer ticks, and a last row whose
 * own text is typed once it is ticked. onSelectionChanged tells whether anything is chosen.
 */
class RiderInstructionsAdapter(
    private val items: List<ListItem>,
    private val onSelectionChanged: (Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val checked = BooleanArray(items.size)

    /**
     * The customer's own text; empty unless the custom row is ticked.
     */
    var customInstruction: String = ""
        private set

    /**
     * The ticked preset instructions, comma separated.
     */
    val predefinedInstructionsText: String
        get() = items.filterIndexed { index, item ->
            checked[index] && item is ListItem.NormalInstructionItem
        }.joinToString(", ") { (it as ListItem.NormalInstructionItem).text }

    /**
     * Every message to send: the ticked presets, then the custom text when it is not blank.
     */
    val selectedItemsTextArray: ArrayList<String>
        get() {
            val texts = ArrayList<String>()
            items.forEachIndexed { index, item ->
                if (checked[index] && item is ListItem.NormalInstructionItem) texts.add(item.text)
            }
            if (customInstruction.isNotBlank()) texts.add(customInstruction)
            return texts
        }

    override fun getItemViewType(position: Int): Int =
        if (items[position] is ListItem.CustomInstructionItem) TYPE_CUSTOM else TYPE_NORMAL

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_CUSTOM) {
            CustomHolder(ItemAddCustomInstructionBinding.inflate(inflater, parent, false))
        } else {
            NormalHolder(ItemAddInstructionBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ListItem.NormalInstructionItem -> (holder as NormalHolder).binding.apply {
                tvInstruction.text = item.text
                ivIcon.loadImage(item.iconUrl, R.drawable.ic_launcher, R.drawable.ic_launcher)
                cbItem.setOnCheckedChangeListener(null)
                cbItem.isChecked = checked[position]
                cbItem.setOnCheckedChangeListener { _, isChecked -> setChecked(position, isChecked) }
                llParent.setOnClickListener { cbItem.toggle() }
            }

            is ListItem.CustomInstructionItem -> (holder as CustomHolder).binding.apply {
                tvInstruction.text = item.text
                ivIcon.loadImage(item.iconUrl, R.drawable.ic_launcher, R.drawable.ic_launcher)
                cbItem.setOnCheckedChangeListener(null)
                cbItem.isChecked = checked[position]
                instructionEditText.setVisibility(checked[position])
                cbItem.setOnCheckedChangeListener { _, isChecked ->
                    instructionEditText.setVisibility(isChecked)
                    customInstruction = if (isChecked) instructionEditText.text?.toString().orEmpty() else ""
                    setChecked(position, isChecked)
                }
                instructionEditText.doAfterTextChanged { text ->
                    if (checked[position]) {
                        customInstruction = text?.toString().orEmpty()
                        onSelectionChanged(hasSelection())
                    }
                }
                llParent.setOnClickListener { cbItem.toggle() }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    private fun setChecked(position: Int, isChecked: Boolean) {
        checked[position] = isChecked
        onSelectionChanged(hasSelection())
    }

    /**
     * A ticked preset counts; the custom row counts only once it holds text.
     */
    private fun hasSelection(): Boolean = items.indices.any { index ->
        checked[index] && (items[index] is ListItem.NormalInstructionItem || customInstruction.isNotBlank())
    }

    class NormalHolder(val binding: ItemAddInstructionBinding) : RecyclerView.ViewHolder(binding.root)

    class CustomHolder(val binding: ItemAddCustomInstructionBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val TYPE_NORMAL = 0
        private const val TYPE_CUSTOM = 1
    }
}
