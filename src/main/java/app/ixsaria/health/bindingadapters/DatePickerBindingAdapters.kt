/*
 * Forwards the bound health time period to the date picker, and treats a null period as DAY so the
 * picker always receives a selection.
 */
package app.ixsaria.health.bindingadapters

import androidx.databinding.BindingAdapter
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.health.view.datepicker.DatePicker

@BindingAdapter("timePeriod")
fun setTimePeriod(datePicker: DatePicker, healthTimePeriod: HealthTimePeriod?) {
    datePicker.notifyTimePeriodSelected(healthTimePeriod ?: HealthTimePeriod.DAY)
}
