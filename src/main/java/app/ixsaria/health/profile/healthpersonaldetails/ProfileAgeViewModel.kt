/*
 * Backs a month/year date-of-birth picker. On construction it loads the stored date on
 * ioDispatcher and seeds both the confirmed date and the picker selection from it.
 * showAgeDialogClicked aligns the selection with the confirmed date, emits refreshTrigger so the
 * month and year values recompute, and then fires showAgePickerLE. Picker callbacks update
 * selectedMonth and selectedYear, and confirming builds a first-of-month LocalDate that is
 * published as a storage string, as locale-formatted text and as a validity flag. refreshLocale
 * rebuilds the display formatter and re-emits the trigger.
 */
package app.ixsaria.health.profile.healthpersonaldetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.common.R
import app.ixsaria.domain.usecases.health.GetUserHealthProfileUseCase
import app.ixsaria.health.pickerdialog.CommonHealthValues
import app.ixsaria.health.pickerdialog.HealthValuePickerDialogViewModel
import app.ixsaria.health.pickerdialog.MonthHealthValues
import app.ixsaria.health.pickerdialog.NumberPickerHealthValues
import app.ixsaria.health.pickerdialog.NumberPickerUIDataKeeper
import app.ixsaria.health.pickerdialog.SpinnerUIDataKeeper
import app.ixsaria.health.pickerdialog.ValuePickerDialogUIDataKeeper
import app.ixsaria.ui.common.extensions.addSources
import app.ixsaria.ui.common.extensions.takeIfSupportedOrEnglish
import app.ixsaria.ui.common.ui.common.TextHolder
import app.ixsaria.ui.common.utils.ClickLiveEvent
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DecimalStyle
import java.time.temporal.ChronoField
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Shown until a date of birth is confirmed or loaded.
 */
private const val DEFAULT_HEALTH_PROFILE_DOUBLE_VALUE : String = "- / -"

class ProfileAgeViewModel @Inject constructor(
    private val getUserHealthProfileUseCase: GetUserHealthProfileUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel(), HealthValuePickerDialogViewModel {
    private val dateOfBirthParser = DateTimeFormatter.ofPattern(PATTERN_OF_RECEIVED_DOB_TO_PARSE, Locale.ENGLISH)
    private val dateOfBirthFormatter = DateTimeFormatter.ofPattern(PATTERN_OF_RECEIVED_DOB_TO_FORMAT, Locale.ENGLISH)

    /**
     * Changed only by refreshLocale, together with displayedDobFormatter.
     */
    private var locale: Locale = Locale.getDefault().takeIfSupportedOrEnglish()
    private var displayedDobFormatter: DateTimeFormatter = createDateTimeFormatter(locale)

    /**
     * Zero-based, so 0 is January, and it is converted by asLocalDateMonth when a date is built.
     */
    private var selectedMonth: Int = DEFAULT_MONTH_OF_BIRTH
    private var selectedYear: Int = DEFAULT_YEAR_OF_BIRTH

    /**
     * The month and year maps emit nothing until this holds a value, so the pickers get data only
     * after showAgeDialogClicked or refreshLocale sets it.
     */
    private val refreshTrigger: MutableLiveData<Unit> = MutableLiveData()
    private val monthValuesLD: LiveData<NumberPickerHealthValues> =
        refreshTrigger.map { MonthHealthValues.createDefault(selectedMonth) }
    private val yearValuesLD: LiveData<NumberPickerHealthValues> =
        refreshTrigger.map { CommonHealthValues.createYearValues(selectedYear) }

    private val _confirmedDateOfBirthLD: MutableLiveData<LocalDate> = MutableLiveData()

    /**
     * Formats the date as yyyy-MM-dd, so a confirmed March 1990 gives "1990-03-01".
     */
    val confirmedDateOfBirthLD: LiveData<String> =
        _confirmedDateOfBirthLD.map { date -> dateOfBirthFormatter.format(date) }

    val confirmedDisplayedDateOfBirthLD: LiveData<TextHolder> = MediatorLiveData<TextHolder>(
        TextHolder.StringText(DEFAULT_HEALTH_PROFILE_DOUBLE_VALUE)
    ).apply {
        // Both sources feed this lambda, and a null date falls back to the placeholder.
        addSources(_confirmedDateOfBirthLD, refreshTrigger) { date, _ ->
            value = TextHolder.StringText(date?.let { displayedDobFormatter.format(it) } ?: DEFAULT_HEALTH_PROFILE_DOUBLE_VALUE)
        }
    }

    /**
     * Starts true, so no error shows before a date exists, and each confirmed date is then
     * re-checked by validateAge.
     */
    val isDateOfBirthValidLD: LiveData<Boolean> = MediatorLiveData(true).apply {
        addSource(_confirmedDateOfBirthLD) { date -> value = validateAge(date) }
    }

    override val hideNumberPickerLE: ClickLiveEvent = ClickLiveEvent()
    val showAgePickerLE: ClickLiveEvent = ClickLiveEvent()


    init {
        viewModelScope.launch(ioDispatcher) {
            initProfileAge()
        }
    }

    private fun onMonthUpdated(selectedMonth: Int) {
        this.selectedMonth = selectedMonth
    }

    private fun onYearUpdated(selectedYear: Int) {
        this.selectedYear = selectedYear
    }

    private fun onSelectionConfirmed() {
        // For example, selectedMonth 2 and selectedYear 1990 give 1990-03-01, since the day is
        // always the first.
        _confirmedDateOfBirthLD.value = LocalDate.of(selectedYear, asLocalDateMonth(selectedMonth), FIRST_DAY_OF_MONTH)
        hideNumberPickerLE.fireEvent()
    }

    /**
     * Runs on ioDispatcher, so the date is delivered with postValue rather than a direct value
     * assignment.
     */
    private suspend fun initProfileAge() {
        val userProfile = getUserHealthProfileUseCase()
        // Optional time and offset parts are accepted and dropped, so "1990-03-15T08:00:00Z"
        // yields 1990-03-15, and month.ordinal keeps the picker's zero-based month.
        userProfile.dateOfBirth?.let { LocalDate.parse(it, dateOfBirthParser) }?.let { localDateParsed ->
            _confirmedDateOfBirthLD.postValue(localDateParsed)
            selectedMonth = localDateParsed.month.ordinal
            selectedYear = localDateParsed.year
        }
    }

    fun refreshLocale(newLocale: Locale) {
        // An equal locale leaves everything unchanged and emits nothing.
        if (newLocale != locale) {
            locale = newLocale
            displayedDobFormatter = createDateTimeFormatter(newLocale)
            refreshTrigger.value = Unit
        }
    }

    /**
     * Discards unconfirmed scrolling from an earlier opening; with no confirmed date, the last
     * selection is kept, which is January 1964 the first time.
     */
    fun showAgeDialogClicked() {
        _confirmedDateOfBirthLD.value?.let { confirmedDob ->
            selectedMonth = confirmedDob.month.ordinal
            selectedYear = confirmedDob.year
        }
        refreshTrigger.value = Unit

        showAgePickerLE.fireEvent()
    }

    /**
     * The positive button is wired to onSelectionConfirmed, which stores the date and hides the
     * picker.
     */
    override fun createValuePickerDialogUIDataKeeper() = ValuePickerDialogUIDataKeeper(
        R.string.setup_calories_dob_dialog_title,
        null,
        false,
        R.string.setup_calories_dob_dialog_positive_button,
        ::onSelectionConfirmed
    )

    override fun createNumberPickerUIDataKeeper() =
        NumberPickerUIDataKeeper(
            monthValuesLD, ::onMonthUpdated,
            yearValuesLD, ::onYearUpdated
        )

    /**
     * Only the two number pickers are used for this value.
     */
    override fun createSpinnerUIManager(): SpinnerUIDataKeeper = SpinnerUIDataKeeper.HIDDEN_SPINNER

    /**
     * "LLLL" gives the standalone full month name, and DecimalStyle makes the year use the
     * locale's digits, for example "March / 1990" in English.
     */
    private fun createDateTimeFormatter(locale: Locale): DateTimeFormatter =
        DateTimeFormatter.ofPattern(DATE_OF_BIRTH_DISPLAYED_FORMAT, locale)
            .withDecimalStyle(DecimalStyle.of(locale))

    // Picker months are zero-based ordinals, LocalDate months start at 1.
    private fun asLocalDateMonth(month: Int): Int = month + 1

    companion object {
        const val PATTERN_OF_RECEIVED_DOB_TO_FORMAT = "yyyy-MM-dd"
        /**
         * The bracketed sections are optional, so plain dates and timestamps both parse.
         */
        const val PATTERN_OF_RECEIVED_DOB_TO_PARSE = "yyyy-MM-dd['T'][HH:mm:ssX]"
        private const val DEFAULT_YEAR_OF_BIRTH = 1964
        private const val DEFAULT_MONTH_OF_BIRTH = 0
        private const val DATE_OF_BIRTH_DISPLAYED_FORMAT = "LLLL / yyyy"
        /**
         * The smallest day-of-month value, which is 1.
         */
        private val FIRST_DAY_OF_MONTH = ChronoField.DAY_OF_MONTH.range().minimum.toInt()
    }
}
