/*
 * Fills a Spinner and wires its selection callbacks for data binding. Both entries adapters pass
 * through setSpinnerEntries, which builds an ArrayAdapter on the platform simple spinner layouts
 * and then applies an optional default selection. The Array adapter takes the entries as given,
 * and the List<Int> adapter resolves each entry as a string resource. Both onItemSelected
 * adapters, one for SpinnerItemSelectedListener and one for a lambda, set the listener inside
 * post. The listener therefore takes effect only after work already queued on the view, and a null
 * callback removes the listener.
 */
package app.ixsaria.health.bindingadapters

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.databinding.BindingAdapter

// Sets the OnItemSelectedListener of the spinner
@BindingAdapter("onItemSelected")
fun Spinner.setItemSelectedListener(itemSelectedListener: SpinnerItemSelectedListener?) {
    setSpinnerItemSelectedListener(itemSelectedListener)
}

// Sets the adapter of the spinner
@BindingAdapter("entries", "defaultSelection")
fun Spinner.setEntries(entries: Array<Any>?, defaultSelection: Int?) {
    entries?.run { setSpinnerEntries(entries.toList(), defaultSelection) }
}

fun Spinner.setSpinnerEntries(entries: List<Any?>, defaultSelection: Int?) {
    this.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, entries).also {
        it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
    // Runs after the adapter is set, so the position indexes the new entries.
    defaultSelection?.also { this.setSelection(defaultSelection) }
}

fun Spinner.setSpinnerItemSelectedListener(listener: SpinnerItemSelectedListener?) {
    // The assignment is deferred, so a later direct call to this method can still be overridden by
    // an earlier posted one that has not run yet.
    post {
        onItemSelectedListener = if (listener != null) object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                listener.onItemSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // Empty
            }
        } else null
    }
}

@BindingAdapter("onItemSelected")
fun Spinner.setItemSelectedListener(onSelect: ((Int) -> Unit)? = null) {
    post {
        onItemSelectedListener = if (onSelect != null) object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                onSelect(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // Empty
            }
        } else null
    }
}

@BindingAdapter("entries", "defaultSelection")
fun Spinner.setEntries(entries: List<Int>?, defaultSelection: Int?) {
    // Every Int is treated as a string resource id and shown as its resolved text.
    entries?.map { context.getString(it) }?.run {
        setSpinnerEntries(this, defaultSelection)
    }
}
