/*
 * Data binding adapters for MeasurementScaleView: scale items, orientation and empty-state colour.
 * A null items list or a null orientation falls back to an empty list or HORIZONTAL.
 */
package app.ixsaria.health.bindingadapters

import androidx.annotation.ColorRes
import androidx.databinding.BindingAdapter
import app.ixsaria.health.view.scale.MeasurementScaleView

@BindingAdapter("measurementScaleItems")
fun setScaleItems(targetView: MeasurementScaleView, items: List<MeasurementScaleView.Item>?) {
    targetView.setItems(items ?: emptyList())
}

/**
 * Shares the name of the items adapter; the parameter type keeps the two overloads apart, and this
 * one handles android:orientation.
 */
@BindingAdapter("android:orientation")
fun setScaleItems(targetView: MeasurementScaleView, orientation: MeasurementScaleView.Orientation?) {
    targetView.orientation = orientation ?: MeasurementScaleView.Orientation.HORIZONTAL
}

/**
 * A null colour resource leaves the current empty-state colour unchanged.
 */
@BindingAdapter("measurementScaleEmptyStateColor")
fun setScaleEmptyStateColor(targetView: MeasurementScaleView, @ColorRes colorResId: Int?) {
    colorResId?.let { targetView.setEmptyStateColor(it) }
}
