/*
 * Applies bound text as the chart's no-data message, skipping null, and returns the same text
 * back.
 */
package app.ixsaria.health.bindingadapters

import androidx.databinding.BindingAdapter
import com.github.mikephil.charting.charts.Chart

@BindingAdapter("noChartDataText")
fun Chart<*>.setNoChartDataText(text: String?): String? =
    text?.run {
        setNoDataText(this)
        return@run this
    }
