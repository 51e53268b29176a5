/*
 * Binds the singleValueType layout attribute to the header's pattern, treating a null attribute
 * value as MINUTES, which selects time formatting.
 */
package app.ixsaria.health.view.averageheader

import androidx.databinding.BindingAdapter

@BindingAdapter("singleValueType")
fun setSingleValueType(
    averageHeaderView: AverageHeaderView,
    chartValuePattern: AverageHeaderView.ChartValuePattern?,
) {
    averageHeaderView.setSingleValuePattern(chartValuePattern ?: AverageHeaderView.ChartValuePattern.MINUTES)
}
