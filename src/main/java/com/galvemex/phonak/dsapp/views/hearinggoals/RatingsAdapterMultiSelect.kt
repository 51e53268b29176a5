/*
 * Binds rating entries to checkbox rows for a list where any number may be chosen. Each click
 * writes the checkbox state back into its RatingEntry, so the caller reads the choices from the
 * same entry objects it passed in.
 */
package com.galvemex.phonak.dsapp.views.hearinggoals

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView
import com.galvemex.phonak.dsapp.R

class RatingsAdapterMultiSelect(context: Context, ratingEntries: List<RatingEntry>) : ArrayAdapter<RatingEntry>(context, 0, ratingEntries) {

    /**
     * Stored in the row's tag so a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        lateinit var checkbox: CheckBox
        lateinit var text: TextView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val ratingEntry = getItem(position)
        val view: View
        val viewHolder: ViewHolder

        if (convertView != null) {
            view = convertView
            viewHolder = convertView.tag as ViewHolder
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.multiselect_row, parent, false)
            viewHolder = ViewHolder()
            viewHolder.checkbox = view.findViewById<CheckBox>(R.id.multiselect_checkbox)
            viewHolder.text = view.findViewById<TextView>(R.id.multiselect_title)
            view.tag = viewHolder
        }

        val checkBox = viewHolder.checkbox
        // Set on every bind, as a recycled row may still show the previous entry's state; a
        // missing entry shows unchecked.
        checkBox.isChecked = ratingEntry?.isSelected == true
        // Replaced on every bind, so a recycled row's clicks update the entry it now shows and not
        // the one it showed before.
        checkBox.setOnClickListener { button ->
            if (button is CheckBox) {
                if (ratingEntry != null) {
                    ratingEntry.isSelected = button.isChecked
                }
            }
        }

        viewHolder.text.text = ratingEntry?.text

        return view
    }
}
