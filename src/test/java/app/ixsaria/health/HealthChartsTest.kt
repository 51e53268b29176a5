/*
 * Builds each metric's bar chart manager from hand-made data for a fixed week or day. The manager
 * configures a real BarChart under Robolectric with the health chart theme, and the test checks
 * the resulting data sets, axis top and limit lines. Three of the four chart tests measure, lay
 * out and draw into a 720 by 480 bitmap, so the renderer runs as it would on screen. The wearing
 * time chart is laid out before the manager sees it. The last test checks the date picker's week
 * interval on its own.
 */
package app.ixsaria.health

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ContextThemeWrapper
import android.view.View
import app.ixsaria.domain.models.StepGoal
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.wearingtime.WearingTimeDataBreakdown
import app.ixsaria.domain.models.health.wearingtime.WearingTimeDataInterval
import app.ixsaria.health.wearingtime.WearingTimeBarChartManager
import app.ixsaria.health.wearingtime.WearingTimeYAxisMaxValueManager
import app.ixsaria.domain.models.health.heartrate.HeartRateMeasurementMode
import app.ixsaria.domain.models.health.heartrate.HeartRateRangeBreakdown
import app.ixsaria.domain.models.health.heartrate.HeartRateRangeInterval
import app.ixsaria.health.charts.HeartRateBarDataSet
import app.ixsaria.health.charts.renderers.HeartRateChartRenderer
import app.ixsaria.health.heartrate.HeartRateChartManager
import app.ixsaria.domain.models.health.steps.StepsDataBreakdown
import app.ixsaria.domain.models.health.steps.StepsDataInterval
import app.ixsaria.domain.extensions.plusDays
import app.ixsaria.health.charts.ChartData
import app.ixsaria.health.charts.GoalsBarDataSet
import app.ixsaria.health.charts.settings.DataMergeSettingsHoursOfDay
import app.ixsaria.health.charts.settings.axis.MonthDataForBarChart
import app.ixsaria.health.charts.settings.chart.BaseBarChartSettings
import app.ixsaria.health.charts.renderers.GoalsBarChartRenderer
import app.ixsaria.health.models.HealthChartDatePeriodData
import app.ixsaria.health.steps.StepsBarChartManager
import app.ixsaria.health.steps.StepsYAxisMaxValueManager
import app.ixsaria.health.view.datepicker.DatePickerInterval
import com.github.mikephil.charting.charts.BarChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.Date

/** A metric's week chart: one bar per day with its goal, the axis top and the drawn bars. */
@RunWith(RobolectricTestRunner::class)
class HealthChartsTest {

    /**
     * The themed context lets the chart views resolve the health chart's style attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.App_Health_WithChart)

    /**
     * A fixed midnight in the default time zone with milliseconds cleared; plusDays(i) then gives
     * the bounds of day i.
     */
    private fun monday(): Date = Calendar.getInstance().apply {
        set(2026, Calendar.DECEMBER, 7, 0, 0, 0); set(Calendar.MILLISECOND, 0)
    }.time

    @Test
    fun stepsWeekChartHasOneBarPerDayWithGoalsAndARoundedAxisTop() {
        val start = monday()
        // Seven daily counts; the highest, 12000, sets the axis top because it is above the goal.
        val steps = listOf(3000, 12000, 0, 8000, 4500, 9000, 100)
        val breakdown = StepsDataBreakdown(
            steps.mapIndexed { i, v -> StepsDataInterval(v, start.plusDays(i), start.plusDays(i + 1)) },
            start,
            start.plusDays(7),
        )
        val period = HealthChartDatePeriodData(HealthTimePeriod.WEEK, start, start.plusDays(7))
        // Month and year come from the period; Monday is the first weekday and the list is empty.
        val monthData = MonthDataForBarChart(period.startDateMonth, period.startYear, Calendar.MONDAY, Date(), emptyList())
        // A 10000 goal every day, below the 12000 peak.
        val goals = steps.indices.map { StepGoal(10000, start.plusDays(it)) }
        val manager = StepsBarChartManager(
            monthData, period, DataMergeSettingsHoursOfDay.DEFAULT,
            StepsYAxisMaxValueManager(breakdown, HealthTimePeriod.WEEK), ChartData(6000, breakdown), goals = goals,
        )
        val chart = BarChart(context).apply {
            // The base settings are applied before the goals renderer replaces the default
            // renderer.
            BaseBarChartSettings().applyTo(this)
            renderer = GoalsBarChartRenderer.Builder(this).build()
        }

        // handleBarChart fills the chart's data, x axis, right axis top and limit lines.
        manager.handleBarChart(chart)
        chart.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 720, 480)
        val bitmap = Bitmap.createBitmap(720, 480, Bitmap.Config.ARGB_8888)
        chart.draw(Canvas(bitmap))

        val set = chart.barData.dataSets.single() as GoalsBarDataSet
        // rawValue keeps the unscaled step counts in day order.
        assertEquals(steps, set.values.map { it.rawValue })
        assertTrue(set.values.all { it.isGoalSet && it.goal == 10000f })
        // Seven x axis entries, one per day.
        assertEquals(7, chart.xAxis.mEntryCount)
        // 15% above the highest of bar and goal (12000), rounded up to whole thousands: 14000.
        assertEquals(14000f, chart.axisRight.axisMaximum)
        assertEquals(6000f, chart.axisRight.limitLines.single().limit)
    }

    @Test
    fun heartRateWeekChartShowsEachDaysRangeWithItsRestingRangeInTheTooltip() {
        val start = monday()
        // Makes one interval per range, day i starting at start plus i days; the breakdown ends
        // after as many days as there are ranges.
        fun breakdown(vararg ranges: IntRange) = HeartRateRangeBreakdown(
            ranges.mapIndexed { i, r -> HeartRateRangeInterval(r, start.plusDays(i), start.plusDays(i + 1)) },
            start, start.plusDays(ranges.size),
        )
        val period = HealthChartDatePeriodData(HealthTimePeriod.WEEK, start, start.plusDays(7))
        val monthData = MonthDataForBarChart(period.startDateMonth, period.startYear, Calendar.MONDAY, Date(), emptyList())
        val manager = HeartRateChartManager(
            monthData, period, DataMergeSettingsHoursOfDay.DEFAULT,
            mapOf(
                HeartRateMeasurementMode.NORMAL to breakdown(60..120, IntRange.EMPTY, 58..140),
                HeartRateMeasurementMode.MINIMAL_DAILY_RESTING to breakdown(52..52, IntRange.EMPTY, 55..55),
            ),
        )
        // No base settings are applied here, only the heart rate renderer.
        val chart = BarChart(context).apply { renderer = HeartRateChartRenderer.Builder(this).build() }

        manager.handleBarChart(chart)
        chart.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 720, 480)
        chart.draw(Canvas(Bitmap.createBitmap(720, 480, Bitmap.Config.ARGB_8888)))

        val set = chart.barData.dataSets.single() as HeartRateBarDataSet
        // The day without any reading gets no bar.
        assertEquals(listOf(0f, 2f), set.values.map { it.x })
        // The normal ranges of days 0 and 2, in day order.
        assertEquals(listOf(60..120, 58..140), set.values.map { it.normalRange })
        // A resting range with a single value, 52..52, is shown as one number rather than as a
        // range.
        val tooltip = manager.generateTooltipItems(set.values.first(), chart, context)
        assertEquals(listOf("60–120 bpm", "52 bpm"), tooltip.map { it.label })
        // The axis top is at least 200 bpm.
        assertEquals(200f, chart.axisRight.axisMaximum)
    }

    @Test
    fun wearingTimeWeekChartPutsTheLeftAndRightBarsOfADaySideBySide() {
        val start = monday()
        // Hours are turned into seconds, so 8 hours becomes 28800.
        fun side(vararg hours: Int) = WearingTimeDataBreakdown(
            hours.mapIndexed { i, h -> WearingTimeDataInterval(h * 3600, start.plusDays(i), start.plusDays(i + 1)) },
            start, start.plusDays(7),
        )
        // RIGHT is listed first in the map on purpose.
        val bySide = mapOf(HiSide.RIGHT to side(8, 10, 6, 0, 12, 9, 7), HiSide.LEFT to side(7, 10, 5, 0, 12, 9, 8))
        val period = HealthChartDatePeriodData(HealthTimePeriod.WEEK, start, start.plusDays(7))
        val monthData = MonthDataForBarChart(period.startDateMonth, period.startYear, Calendar.MONDAY, Date(), emptyList())
        // Uses the wearing time merge settings, with an average of 9 hours in seconds.
        val manager = WearingTimeBarChartManager(
            monthData, period, DataMergeSettingsHoursOfDay.WEARING_TIME,
            WearingTimeYAxisMaxValueManager(bySide, HealthTimePeriod.WEEK), ChartData(9 * 3600, bySide),
        )
        val chart = BarChart(context).apply { renderer = GoalsBarChartRenderer.Builder(this).build() }
        // On screen, so the bars' width follows the chart's.
        chart.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 720, 480)

        manager.handleBarChart(chart)
        chart.draw(Canvas(Bitmap.createBitmap(720, 480, Bitmap.Config.ARGB_8888)))

        // The destructuring takes the first two data sets, one per side.
        val (left, right) = chart.barData.dataSets.map { it as GoalsBarDataSet }
        // The left side's data set comes first, whatever the map's order.
        assertEquals(listOf(7, 10, 5, 0, 12, 9, 8).map { it * 3600 }, left.values.map { it.rawValue })
        // Each day's two bars stand next to each other, left before right, within the day's slot.
        left.values.zip(right.values).forEachIndexed { day, (l, r) ->
            assertTrue(l.x < r.x && day < l.x && r.x < day + 1)
        }
    }

    @Test
    fun stepsDayChartAddsUpTheHoursIntoOneBarPerThreeHours() {
        val start = monday()
        // Hour h gets 100 times h steps, covering the day's 24 hours.
        val hourMs = 3600 * 1000L
        val hours = (0 until 24).map { h -> StepsDataInterval(100 * h, Date(start.time + h * hourMs), Date(start.time + (h + 1) * hourMs)) }
        val breakdown = StepsDataBreakdown(hours, start, start.plusDays(1))
        val period = HealthChartDatePeriodData(HealthTimePeriod.DAY, start, start.plusDays(1))
        val monthData = MonthDataForBarChart(period.startDateMonth, period.startYear, Calendar.MONDAY, Date(), emptyList())
        val manager = StepsBarChartManager(
            monthData, period, DataMergeSettingsHoursOfDay(startHour = 0, step = 3, maxHours = 24),
            StepsYAxisMaxValueManager(breakdown, HealthTimePeriod.DAY), ChartData(0, breakdown),
        )
        // Not drawn: handleBarChart alone fills the data set and the limit lines.
        val chart = BarChart(context).apply { renderer = GoalsBarChartRenderer.Builder(this).build() }

        manager.handleBarChart(chart)

        val set = chart.barData.dataSets.single() as GoalsBarDataSet
        // 0+100+200, 300+400+500, ...
        assertEquals((0 until 8).map { b -> (0 until 3).sumOf { 100 * (3 * b + it) } }, set.values.map { it.rawValue })
        // No average line for a day.
        assertTrue(chart.axisRight.limitLines.isEmpty())
    }

    @Test
    fun dateIntervalNamesItsWeekAndKnowsWhetherItIsTheCurrentOne() {
        val start = monday()
        // An interval from start to seven days later.
        val week = DatePickerInterval(start, start.plusDays(7))

        // The date passed stands for now. Three days in falls within this week; eight days in is
        // past the end at day seven.
        assertTrue(week.isLastPeriod(start.plusDays(3), HealthTimePeriod.WEEK))
        assertFalse(week.isLastPeriod(start.plusDays(8), HealthTimePeriod.WEEK))
        // Only checks that a week label is produced, not its wording.
        assertTrue(week.toWeek().isNotBlank())
    }
}
