/*
 * Shows a list of flash steps in a RecyclerView, inflating one FlashInfoItemBinding per row and
 * filling its icon, title and description from the step at that position.
 */
package app.core.common.shared.support.util

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.kfc.egypt.R
import com.torlevex.api.model.config.FlashStep

class FlashStepAdapter(terms: List<FlashStep>) : RecyclerView.Adapter<FlashStepAdapter.StepViewHolder>() {

    val steps: List<FlashStep> = terms

    inner class StepViewHolder(val binding: FlashInfoItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        val binding = FlashInfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StepViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        // Position always falls between 0 and steps.size minus one, because getItemCount reports
        // that size.
        val step = steps[position]
        holder.binding.apply {
            AppHelper.loadImageWithGlide(ivIcon, step.icon, R.drawable.ic_placeholder_logo)
            // Title and description both pass through AppHelper.replaceFlashTime before they are
            // set on the row.
            tvTitle.text = AppHelper.replaceFlashTime(step.title)
            tvDescription.text = AppHelper.replaceFlashTime(step.description)
        }
    }

    override fun getItemCount(): Int = steps.size
}
