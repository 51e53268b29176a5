/*
 * Turns a live heart-rate state into styled text for display. Each subtype picks the value and its
 * color. The shared helpers place the value into a formatted heart-rate string and style only the
 * leading value characters with a headline size, font and color. Empty and Error both show the
 * default placeholder value in the surface-content color.
 */
package app.ixsaria.health.heartrate

import android.content.Context
import android.text.SpannableStringBuilder

import app.ixsaria.android.common.R
import app.ixsaria.domain.models.health.heartrate.SmoothedLiveHeartRateData
import app.ixsaria.health.formatters.formatNumber
import app.ixsaria.ui.common.extensions.setSpanTextStyle

sealed class LiveHeartRateHolder {

    abstract fun getHeartRateString(context: Context): CharSequence

    protected fun Context.createStylizedEmptyHeartRateString(): CharSequence {
        val medianHeartRate = getString(R.string.healthdashboard_metric_defaultvalue)
        return createStylizedHeartRateString(medianHeartRate, com.google.android.material.R.attr.colorOnSurface)
    }

    /**
     * Only characters 0 to value.length get the headline style. For value "72", that is the first
     * two characters of the formatted string.
     */
    protected fun Context.createStylizedHeartRateString(value: String, colorResId: Int): CharSequence {
        val medianHeartRate = getString(R.string.healthdashboard_heartrate_value_android, value)
        val headline1Size = app.ixsaria.android.ui.R.dimen.headline_1_text_size
        val headline1Font = app.ixsaria.android.ui.R.font.sf_pro_display_medium
        return SpannableStringBuilder(medianHeartRate).setSpanTextStyle(
            this,
            0,
            value.length,
            headline1Size,
            headline1Font,
            colorResId
        )
    }

    class General(private val liveHeartRate: SmoothedLiveHeartRateData) : LiveHeartRateHolder() {

        override fun getHeartRateString(context: Context): CharSequence {
            val heartRateText = context.formatNumber(liveHeartRate.heartRate)
            // An invalid reading still shows its number, but in the secondary text color instead
            // of the primary one.
            val color =
                if (liveHeartRate.isValid) android.R.attr.textColorPrimary else android.R.attr.textColorSecondary
            // If formatting returns null, the value is empty, so the span covers zero characters.
            return context.createStylizedHeartRateString(heartRateText.orEmpty(), color)
        }
    }

    object Empty : LiveHeartRateHolder() {

        override fun getHeartRateString(context: Context): CharSequence {
            return context.createStylizedEmptyHeartRateString()
        }
    }

    object Error : LiveHeartRateHolder() {

        override fun getHeartRateString(context: Context): CharSequence {
            return context.createStylizedEmptyHeartRateString()
        }
    }
}
