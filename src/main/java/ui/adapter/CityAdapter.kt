package ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

/** The choices (cities, genders) whose labels hold what the consumer types, for an input that completes itself. */
class CityAdapter<T>(context: Context, private val cities: List<T>, private val label: (T) -> String?) :
    ArrayAdapter<T>(context, android.R.layout.simple_dropdown_item_1line) {
    private var shown = cities

    override fun getCount() = shown.size

    override fun getItem(position: Int) = shown[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).apply { text = label(shown[position]) }

    override fun getFilter() = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply {
            values = cities.filter { label(it).orEmpty().contains(constraint ?: "", ignoreCase = true) }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            shown = results.values as List<T>
            notifyDataSetChanged()
        }

        @Suppress("UNCHECKED_CAST")
        override fun convertResultToString(resultValue: Any?): CharSequence = label(resultValue as T).orEmpty()
    }
}
