/*
 * Sets a view's content description to the bound description and value joined by a single space.
 */
package app.ixsaria.health.bindingadapters

import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("accessibilityDescription", "accessibilityValue")
fun accessibilityValue(view: View, description: String?, value: String?) {
    view.contentDescription = "$description $value"
}
