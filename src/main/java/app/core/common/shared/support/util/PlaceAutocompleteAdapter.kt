package app.core.common.shared.support.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.google.android.libraries.places.api.model.AutocompletePrediction

/**
 * The place predictions under the location search field, one row each with the full text. The
 * rows are the search result as given, so the field's own filtering keeps them all.
 */
class PlaceAutocompleteAdapter(
    context: Context?,
    private val predictions: List<AutocompletePrediction>,
    private val listener: View.OnClickListener?
) : ArrayAdapter<AutocompletePrediction>(context!!, android.R.layout.simple_list_item_1, predictions) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)
        val prediction = predictions[position]
        (row as TextView).text = prediction.getFullText(null)
        row.tag = prediction
        if (listener != null) row.setOnClickListener(listener)
        return row
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults =
            FilterResults().apply { values = predictions; count = predictions.size }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as AutocompletePrediction).getPrimaryText(null)
    }
}
