/*
 * Keeps the state of a month-and-year date-of-birth picker and turns a picked month and year into
 * a stored Date, a formatted label and an age check. The picker reports list positions through
 * dateValuePickerButtonClickListener. That listener records them and calls onDateSelected, which
 * sets selectedDateOfBirth, the input label and the validity and warning flags together.
 */
package app.ixsaria.health.healthprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ixsaria.domain.extensions.calendarMonth
import app.ixsaria.domain.extensions.calendarYear
import app.ixsaria.domain.extensions.startOfMonth
import app.ixsaria.ui.common.extensions.toLocaleDependantNumber
import app.ixsaria.ui.common.extensions.date.calendarMonth
import app.ixsaria.ui.common.extensions.date.calendarYear
import app.ixsaria.ui.common.utils.ClickLiveEvent
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class AgeDialogDelegate @Inject constructor() {
    private var defaultDisplayValue = ""
    private val currentYear: Int = Calendar.getInstance().calendarYear
    /**
     * Years run from 1900 through the year at construction, so a year position is an offset from
     * 1900: position 64 is 1964, the preselected year.
     */
    private val listOfYears: List<Int> = (MIN_AVAILABLE_YEAR_OF_BIRTH..currentYear).toList()
    /**
     * Keeps the Date from construction time until a month and year are picked.
     */
    var selectedDateOfBirth: Date = Date()
        private set

    private val _selectedMonthPosition = MutableLiveData(PRESELECTED_MONTH_OF_BIRTH)
    private val _selectedYearPosition =
        MutableLiveData(listOfYears.indexOf(PRESELECTED_YEAR_OF_BIRTH))

    val selectedMonthPosition: LiveData<Int> = _selectedMonthPosition
    val selectedYearPosition: LiveData<Int> = _selectedYearPosition

    private val _currentInputLD = MutableLiveData(defaultDisplayValue)
    private val _isDateOfBirthValid: MutableLiveData<Boolean> = MutableLiveData(true)
    private val _shouldHideWarningLD: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Each read of this getter, and of displayedMonthsLD built on it, creates a new LiveData that
     * already holds the default locale's short month names.
     */
    private val _displayedMonthsLD: MutableLiveData<List<String>>
        get() = MutableLiveData(getListOfMonths())
    /**
     * Each read likewise builds a new LiveData of the years, each formatted with
     * toLocaleDependantNumber.
     */
    private val _displayedYearsLD: MutableLiveData<List<String>>
        get() = MutableLiveData(listOfYears.map { it.toLocaleDependantNumber() })
    val showDatePickerDialog = ClickLiveEvent()

    private fun getListOfMonths(): List<String> {
        return DateFormatSymbols().shortMonths.toList()
    }

    val displayedYearsLD: LiveData<List<String>> get() = _displayedYearsLD
    val displayedMonthsLD: LiveData<List<String>> get() = _displayedMonthsLD
    private fun getDateFormatter(): SimpleDateFormat =
        SimpleDateFormat("MMMM / yyyy", Locale.getDefault())

    val currentInputLD: LiveData<String> get() = _currentInputLD
    val isDateOfBirthValidLD: LiveData<Boolean> get() = _isDateOfBirthValid
    val shouldHideWarningLD: LiveData<Boolean> get() = _shouldHideWarningLD

    /**
     * The first argument is ignored. The second is a month position, and the third is an index
     * into listOfYears that must lie within its range.
     */
    val dateValuePickerButtonClickListener: (Int, Int, Int) -> Unit =
        { _: Int, monthIndex: Int, yearIndex: Int ->
            _selectedMonthPosition.value = monthIndex
            _selectedYearPosition.value = yearIndex
            onDateSelected(listOfYears[yearIndex], monthIndex)
        }

    private fun onDateSelected(year: Int, monthIndex: Int) {
        val calendar = Calendar.getInstance()
        val startOfMonth = calendar.startOfMonth(monthIndex, year)
        selectedDateOfBirth = Calendar.getInstance().startOfMonth(monthIndex, year)
        // The date is valid at age 17 or more, and the warning is hidden exactly when it is valid.
        // The flags are posted and delivered later, while the label is set at once, so observers
        // of the flags already see the new label.
        val isDateValid = getAge(startOfMonth) >= MIN_ALLOWED_AGE
        _isDateOfBirthValid.postValue(isDateValid)
        _shouldHideWarningLD.postValue(isDateValid)
        _currentInputLD.value = getDateFormatter().format(startOfMonth)
    }

    /**
     * Counts whole years by year and month only, ignoring days. If today's month is earlier than
     * the selected one, one year is taken off: a selected year 17 before the current one with a
     * later month gives 16 and fails the minimum, while the same month gives 17.
     */
    private fun getAge(selectedDate: Date): Int {
        val todayCalendar = Calendar.getInstance()
        val yearsDifference =
            todayCalendar.calendarYear - selectedDate.calendarYear
        return if (todayCalendar.calendarMonth < selectedDate.calendarMonth) {
            yearsDifference - 1
        } else {
            yearsDifference
        }
    }

    companion object {
        const val MIN_AVAILABLE_YEAR_OF_BIRTH = 1900
        const val MIN_ALLOWED_AGE = 17
        const val PRESELECTED_MONTH_OF_BIRTH = 4
        const val PRESELECTED_YEAR_OF_BIRTH = 1964
    }
}
