/*
 * Produces six short month labels for either the first or the second half of a year, formatted in
 * the device locale, or in English when that locale is not supported. Finished label arrays and
 * the formatters behind them are cached per locale string, so later calls for the same locale
 * reuse them. The highlight check treats currentMonth as a zero-based month of the year and
 * matches it against the label index shifted into the chosen half.
 */
package app.ixsaria.health.charts.settings.axis

import android.content.Context
import app.ixsaria.android.common.getCurrentLocale
import app.ixsaria.health.charts.settings.MONTHS_PER_HALF_YEAR
import app.ixsaria.ui.common.extensions.takeIfSupportedOrEnglish
import java.time.Month
import java.time.format.DateTimeFormatter
import java.util.Locale

internal class YearXAxisLabelsCreator(
    private val isFirstHalfOfYear: Boolean,
    private val currentMonth: Int
) : AxisValueLabelsCreator {

    /**
     * Label caches per half of the year, keyed by Locale.toString(); each array is built once and
     * then returned as the same instance.
     */
    private val firstHalfOfYearLabels = mutableMapOf<String, Array<String>>()
    private val secondHalfOfYearLabels = mutableMapOf<String, Array<String>>()

    private val dateTimeFormatterMap = mutableMapOf<String, DateTimeFormatter>()

    private val firstHalfMonths = arrayOf(
        Month.JANUARY,
        Month.FEBRUARY,
        Month.MARCH,
        Month.APRIL,
        Month.MAY,
        Month.JUNE
    )

    private val secondHalfMonths = arrayOf(
        Month.JULY,
        Month.AUGUST,
        Month.SEPTEMBER,
        Month.OCTOBER,
        Month.NOVEMBER,
        Month.DECEMBER
    )

    override fun createLabels(context: Context): Array<String> {
        return getLabelArray(context.getCurrentLocale().takeIfSupportedOrEnglish())
    }

    override fun isForHighlight(index: Int, label: String): Boolean {
        // The offset moves the index into the chosen half, so the same 0..5 label indices can
        // stand for July onwards in the second half.
        val startIndex = if (isFirstHalfOfYear) 0 else MONTHS_PER_HALF_YEAR

        // In the first half, index 0 (January) is highlighted only when currentMonth is 0; indices
        // outside 0..5 never match.
        return index in 0..5 && (currentMonth == index + startIndex)
    }

    private fun getLabelArray(locale: Locale): Array<String> {
        val localeName = locale.toString()

        val array = if (isFirstHalfOfYear) {
            // The lambda runs only on the first request for this locale and half; the formatter it
            // uses comes from its own cache.
            firstHalfOfYearLabels.getOrPut(localeName) {
                firstHalfMonths
                    .map { getDateTimeFormatter(locale).format(it) }
                    .toTypedArray()
            }
        } else {
            secondHalfOfYearLabels.getOrPut(localeName) {
                secondHalfMonths
                    .map { getDateTimeFormatter(locale).format(it) }
                    .toTypedArray()
            }
        }

        return array
    }

    private fun getDateTimeFormatter(locale: Locale): DateTimeFormatter {
        val localeName = locale.toString()

        // One formatter per locale string, shared by both halves of the year.
        return dateTimeFormatterMap.getOrPut(
            localeName,
            defaultValue = {
                DateTimeFormatter.ofPattern(
                    SHORT_MONTH_PATTERN,
                    locale
                )
            }
        )
    }

    companion object {

        /**
         * "LLL" asks java.time for the standalone short text of the month, such as a three-letter
         * abbreviation in English.
         */
        private const val SHORT_MONTH_PATTERN = "LLL"

    }

}
