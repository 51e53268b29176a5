/*
 * Binds rating entries to rows for a list where one entry is chosen, each row showing the entry's
 * text, a kind icon and a selection marker. Tapping a row makes it the only selected entry,
 * enables the next button given by the caller and redraws the list.
 */
package com.galvemex.phonak.dsapp.views.hearinggoals

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galvemex.phonak.dsapp.R

class RatingsAdapterSingleSelect(context: Context, private val ratingEntries: List<RatingEntry>, private val nextButton: View) : ArrayAdapter<RatingEntry>(context, 0, ratingEntries) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val ratingEntry = getItem(position)
        // A recycled row that is not a LinearLayout is replaced by a new one.
        var view = convertView as? LinearLayout

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.singleselect_row, parent, false) as LinearLayout
        }
        // Bound on every call, as a recycled row may have shown another entry.
        if (ratingEntry != null) {
            view.findViewById<TextView>(R.id.question_text).text = ratingEntry.text
            val typeImage = view.findViewById<ImageView>(R.id.question_type_image)
            typeImage.setImageDrawable(view.context.getDrawable(ratingEntry.ratingKind.resourceId))
            // Selecting a row deselects all others and enables the next button
            view.setOnClickListener {
                ratingEntries.forEach { re ->
                    re.isSelected = false
                }
                ratingEntry.isSelected = true
                nextButton.isEnabled = true
                // Rebinds all visible rows so the old row's marker is hidden and the new one
                // shown.
                notifyDataSetChanged()
            }
        }

        if (ratingEntry != null) {
            view.findViewById<ImageView>(R.id.question_selected_image).visibility =
                    if (ratingEntry.isSelected) View.VISIBLE else View.INVISIBLE
        }

        return view
    }
}
