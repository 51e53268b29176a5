/*
 * Builds a content description that names a unit by itself. A zero Measure is formatted with wide
 * width in the default locale, and then every "0" is removed. In English, kilograms gives "
 * kilograms", with a leading space.
 */
package app.ixsaria.health.bindingadapters

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.widget.TextView
import androidx.databinding.BindingAdapter
import java.util.Locale

@BindingAdapter("contentDescriptionMeasureUnit")
fun contentDescriptionMeasureUnit(view: TextView, measureUnit: MeasureUnit) {
    val formatter = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.WIDE)
    view.contentDescription = formatter.format(Measure(0, measureUnit)).replace("0", "")
}
