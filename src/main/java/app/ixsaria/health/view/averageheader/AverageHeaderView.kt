/*
 * Custom header view that inflates a data-bound layout into itself and shows one headline value,
 * either as a pattern-formatted number or as a formatted time span. The chart container and
 * lifecycle owner reach the layout through their setters, which forward them to the binding.
 * setSingleValuePattern should run before updateValue: until then isSingleValue is true and the
 * pattern is null, so the header text is set to null.
 */
package app.ixsaria.health.view.averageheader

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.ixsaria.health.R
import app.ixsaria.health.databinding.HeaderAverageLayoutBinding
import app.ixsaria.health.formatters.formatNumber
import app.ixsaria.health.models.HealthChartDataContainerUI
import app.ixsaria.ui.common.extensions.setSpanTextSize
import app.ixsaria.ui.common.utils.TimeFormatter
import app.ixsaria.android.common.R as CommonR
import app.ixsaria.android.ui.R as UiR

class AverageHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: HeaderAverageLayoutBinding

    /**
     * Each assignment is pushed into the binding so layout expressions re-evaluate; binding is set
     * in init, so this setter works straight after construction.
     */
    var chartContainer: HealthChartDataContainerUI? = null
        set(value) {
            field = value
            binding.chartContainer = field
        }

    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            binding.lifecycleOwner = field
        }

    /**
     * Starts true, so a header with no pattern set takes the pattern path, not the time path.
     */
    private var isSingleValue = true
    private var chartValuePattern: ChartValuePattern? = null

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.header_average_layout,
            this,
            true,
        )
    }

    fun setSingleValuePattern(chartValuePattern: ChartValuePattern) {
        this.chartValuePattern = chartValuePattern
        // MINUTES is the one pattern that sends updateValue to TimeFormatter; every other pattern
        // formats through getSingleValue.
        isSingleValue = chartValuePattern != ChartValuePattern.MINUTES
    }

    fun updateValue(value: Int?) {
        val title = if (isSingleValue) {
            chartValuePattern?.getSingleValue(value, context)
        } else {
            TimeFormatter.toFormattedTimeSpannable(value, context)
        }
        binding.headerContentTv.text = title
    }

    enum class ChartValuePattern(@androidx.annotation.StringRes val pattern: Int) {
        BPM(CommonR.string.healthdashboard_header_bpm_pattern_android),
        MINUTES(CommonR.string.healthdashboard_header_minutes_pattern_android),
        STEPS(CommonR.string.healthdashboard_header_steps_pattern_android),
        KCAL(CommonR.string.healthdashboard_header_kcal_pattern_android), ;

        /**
         * Formats the value with the context's number formatter, falling back to the default
         * metric string for null. It then fills the pattern and enlarges characters 0 to
         * number.length. This assumes each pattern places the number at its start.
         */
        fun getSingleValue(value: Int?, context: Context): Spannable {
            val number = value?.let { context.formatNumber(it) } ?: context.getString(
                CommonR.string.healthdashboard_metric_defaultvalue,
            )
            return SpannableStringBuilder(context.getString(pattern, number)).apply {
                setSpanTextSize(
                    context,
                    UiR.dimen.headline_0_text_size,
                    0,
                    number.length,
                )
            }
        }
    }
}
