/*
 * Binding adapters for MaterialButtonToggleGroup. One checks a button by id, and the other reports
 * check changes of the button matching metricId to a Boolean callback.
 */
package app.ixsaria.health.bindingadapters

import androidx.databinding.BindingAdapter
import com.google.android.material.button.MaterialButtonToggleGroup

@BindingAdapter("checkedButton")
fun checkedButton(view: MaterialButtonToggleGroup, checkedId: Int) {
    view.check(checkedId)
}

@BindingAdapter("metricUpdates", "metricId")
fun metricUpdates(view: MaterialButtonToggleGroup, metricUpdates: ((Boolean) -> Unit)?, metricId: Int) {
    metricUpdates?.let {
        // Adds a listener instead of replacing one, so each call with a non-null callback
        // registers one more listener.
        view.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (checkedId == metricId) {
                metricUpdates(isChecked)
            }
        }
    }
}
