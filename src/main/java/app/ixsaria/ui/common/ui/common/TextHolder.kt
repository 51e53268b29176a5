/*
 * Holds text whose String form is produced only once a Context is available. Each variant stores
 * its source: a raw string, a resource id with arguments, a date or a fitness metric.
 * toString(context) turns that source into a String. Because the interface is sealed, a when over
 * TextHolder can be exhaustive.
 */
package app.ixsaria.ui.common.ui.common

import android.content.Context
import app.ixsaria.android.common.R
import app.ixsaria.domain.models.health.FitnessMetric
import app.ixsaria.ui.common.extensions.date.toFormattedFittingTimeAmPmAware
import java.util.Date

sealed interface TextHolder {

    fun toString(context: Context): String

    data class StringText(
        val text: String?
    ) : TextHolder {

        override fun toString(context: Context): String {
            // A null text becomes the empty string, so callers always get a non-null String.
            return text.orEmpty()
        }
    }

    data class AndroidResource(
        val resId: Int,
        val formatArgs: List<Any?> = emptyList()
    ) : TextHolder {

        override fun toString(context: Context): String {
            // The list is spread as varargs into getString, so each element fills the matching
            // placeholder in order.
            return context.getString(resId, *formatArgs.toTypedArray())
        }
    }

    /**
     * This is not a data class, so two instances with the same ids are not equal. Each vararg Int
     * is itself a string resource id.
     */
    class AndroidResourceWithStringResArgs(
        val resId: Int,
        private vararg val formatArgs: Int
    ) : TextHolder {

        override fun toString(context: Context): String {
            return context.getString(
                resId, *formatArgs.map {
                    // Nested ids are resolved with the same Context before formatting. For
                    // example, formatArgs (a, b) become getString(a) and getString(b), which fill
                    // the first and second placeholders of resId.
                    context.getString(it)
                }.toTypedArray()
            )
        }
    }

    data object FittingTimeEmpty : TextHolder {

        /**
         * Fills both placeholders of the last-fitting-time string with the metric default value
         * string; FittingTime is the date-based counterpart.
         */
        override fun toString(context: Context): String = context.getString(
            app.ixsaria.android.common.R.string.legacyhealthdashboard_lastfittingtime_android,
            context.getString(app.ixsaria.android.common.R.string.healthdashboard_metric_defaultvalue),
            context.getString(app.ixsaria.android.common.R.string.healthdashboard_metric_defaultvalue)
        )
    }

    class FittingTime(private val date: Date) : TextHolder {

        override fun toString(context: Context): String = date.toFormattedFittingTimeAmPmAware(context)
    }

    data class FitnessMetricText(
        val fitnessMetric: FitnessMetric
    ) : TextHolder {
        override fun toString(context: Context): String {
            // Goes through the toHealthDashboardCardTitle extension, which picks the title
            // resource from the metric's category.
            return context.getString(fitnessMetric.toHealthDashboardCardTitle)
        }
    }
}
