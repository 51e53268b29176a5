/*
 * Compound view that holds the shown date interval in a StateFlow and steps it backwards or
 * forwards by the selected period when its arrow buttons are tapped. notifyTimePeriodSelected
 * resets the interval for a new period using the stored first day of week, so setFirstDayOfWeek
 * must be called before it to take effect. Each change rewrites the label and hides the next arrow
 * while isLastPeriod reports the interval as the last one for the current date.
 */
package app.ixsaria.health.view.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.health.R
import app.ixsaria.health.databinding.DatePickerLayoutBinding
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.ixsaria.android.common.R as CommonR

class DatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val binding: DatePickerLayoutBinding
    /**
     * Defaults to DAY until notifyTimePeriodSelected runs; each when over it has no else branch
     * and so covers every HealthTimePeriod value.
     */
    private var selectedPeriod: HealthTimePeriod = HealthTimePeriod.DAY
    private var firstDayOfWeek: Int = Calendar.MONDAY
    /**
     * Starts from DatePickerInterval's default value. Collectors see each interval assigned by
     * period selection or arrow taps. StateFlow skips an assignment equal to the current value.
     */
    private val _selectedDateIntervalFlow = MutableStateFlow(DatePickerInterval())
    val selectedDateIntervalFlow: StateFlow<DatePickerInterval>
        get() = _selectedDateIntervalFlow.asStateFlow()

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.date_picker_layout,
            this,
            true,
        )

        // Arrow taps only move the interval; they never change selectedPeriod or the buttons'
        // content descriptions.
        binding.datePickerSelectNextTimePeriodIb.setOnClickListener {
            notifyNextTimePeriodButtonClicked()
        }

        binding.datePickerSelectPreviousTimePeriodIb.setOnClickListener {
            notifyPreviousTimePeriodButtonClicked()
        }
    }

    private fun getPreviousTimePeriod(): DatePickerInterval {
        return when (selectedPeriod) {
            HealthTimePeriod.DAY -> _selectedDateIntervalFlow.value.minusDays()
            HealthTimePeriod.WEEK -> _selectedDateIntervalFlow.value.minusWeeks()
            HealthTimePeriod.MONTH -> _selectedDateIntervalFlow.value.minusMonths()
            // The year view steps by half a year in both directions, not by a full year.
            HealthTimePeriod.YEAR -> _selectedDateIntervalFlow.value.minusHalfYear()
        }
    }

    private fun getNextTimePeriod(): DatePickerInterval {
        return when (selectedPeriod) {
            HealthTimePeriod.DAY -> _selectedDateIntervalFlow.value.plusDays()
            HealthTimePeriod.WEEK -> _selectedDateIntervalFlow.value.plusWeeks()
            HealthTimePeriod.MONTH -> _selectedDateIntervalFlow.value.plusMonths()
            HealthTimePeriod.YEAR -> _selectedDateIntervalFlow.value.plusHalfYear()
        }
    }

    private fun getNextTimePeriodButtonContentDescription(): Int {
        return when (selectedPeriod) {
            HealthTimePeriod.DAY -> CommonR.string.datepicker_nextday_description
            HealthTimePeriod.WEEK -> CommonR.string.datepicker_nextweek_description
            HealthTimePeriod.MONTH -> CommonR.string.datepicker_nextmonth_description
            HealthTimePeriod.YEAR -> CommonR.string.datepicker_nextyear_description
        }
    }

    private fun getPreviousTimePeriodButtonContentDescription(): Int {
        return when (selectedPeriod) {
            HealthTimePeriod.DAY -> CommonR.string.datepicker_previousday_description
            HealthTimePeriod.WEEK -> CommonR.string.datepicker_previousweek_description
            HealthTimePeriod.MONTH -> CommonR.string.datepicker_previousmonth_description
            HealthTimePeriod.YEAR -> CommonR.string.datepicker_previousyear_description
        }
    }

    /**
     * selectedPeriod is assigned first because the reset, the label and both content descriptions
     * below all read it.
     */
    fun notifyTimePeriodSelected(timePeriod: HealthTimePeriod) {
        selectedPeriod = timePeriod
        // The new interval is derived from the current one, the new period and firstDayOfWeek, so
        // a later setFirstDayOfWeek has no effect until the next period selection.
        _selectedDateIntervalFlow.value = _selectedDateIntervalFlow.value.reset(
            timePeriod,
            firstDayOfWeek,
        )
        showDateInterval()
        binding.datePickerSelectPreviousTimePeriodIb.contentDescription = resources.getString(getPreviousTimePeriodButtonContentDescription())
        binding.datePickerSelectNextTimePeriodIb.contentDescription = resources.getString(getNextTimePeriodButtonContentDescription())
        // Compared against a fresh Date() each time, so the check follows the device clock at the
        // moment of the call.
        binding.datePickerSelectNextTimePeriodIb.visibility = if (_selectedDateIntervalFlow.value.isLastPeriod(Date(), selectedPeriod)) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Only stores the value; the shown interval is not recomputed until notifyTimePeriodSelected
     * is called.
     */
    fun setFirstDayOfWeek(firstDayOfWeek: Int) {
        this.firstDayOfWeek = firstDayOfWeek
    }

    private fun notifyNextTimePeriodButtonClicked() {
        _selectedDateIntervalFlow.value = getNextTimePeriod()
        showDateInterval()
        // After stepping forward, the next arrow is hidden again once the interval becomes the
        // last period for today's date.
        binding.datePickerSelectNextTimePeriodIb.visibility = if (_selectedDateIntervalFlow.value.isLastPeriod(Date(), selectedPeriod)) View.INVISIBLE else View.VISIBLE
    }

    private fun notifyPreviousTimePeriodButtonClicked() {
        _selectedDateIntervalFlow.value = getPreviousTimePeriod()
        showDateInterval()
        // Stepping back always leaves a later interval to return to, so the next arrow is shown
        // without calling isLastPeriod.
        binding.datePickerSelectNextTimePeriodIb.visibility = View.VISIBLE
    }

    /**
     * Picks the formatter for the selected period; it is called after every interval change so the
     * label matches the flow's current value.
     */
    private fun showDateInterval() {
        binding.datePickerSelectedDateIntervalTv.text = when (selectedPeriod) {
            HealthTimePeriod.DAY -> _selectedDateIntervalFlow.value.toDay()
            HealthTimePeriod.WEEK -> _selectedDateIntervalFlow.value.toWeek()
            HealthTimePeriod.MONTH -> _selectedDateIntervalFlow.value.toMonth()
            HealthTimePeriod.YEAR -> _selectedDateIntervalFlow.value.toYear()
        }
    }
}
