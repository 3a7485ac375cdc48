/*
 * A spinner adapter that shows each item through a caller-given text function, both in the closed
 * spinner and in its drop-down.
 */
package app.loyalty.client.ui.widgets.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/** A spinner list of items, each shown by the text its property gives. */
class PropertySpinnerAdapter<T>(
    context: Context,
    private val property: (T) -> String
) : ArrayAdapter<T>(context, android.R.layout.simple_spinner_dropdown_item) {

    /**
     * Takes the TextView that ArrayAdapter inflates from the drop-down layout and replaces its
     * text with property's result instead of the item's toString.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).also { it.text = property(getItem(position)!!) }

    /**
     * The drop-down rows use the same text; items must be non-null, since getItem(position)!!
     * throws on null.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getDropDownView(position, convertView, parent) as TextView).also { it.text = property(getItem(position)!!) }
}
