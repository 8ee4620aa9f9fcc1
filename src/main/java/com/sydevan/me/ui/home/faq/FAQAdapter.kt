package com.sydevan.me.ui.home.faq

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.kfc.egypt.R
import com.torlevex.api.model.Datum

/** The questions of one FAQ category, each with its answer. */
class FAQAdapter : RecyclerView.Adapter<FAQAdapter.ViewHolder>() {
    var questions: List<Datum>? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvQuestion: AppCompatTextView = view.findViewById(R.id.tv_question)!!
        val tvAnswer: AppCompatTextView = view.findViewById(R.id.tv_answer)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_faq, parent, false))

    override fun getItemCount() = questions?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvQuestion.text = questions!![position].question
        holder.tvAnswer.text = questions!![position].answer
    }
}
