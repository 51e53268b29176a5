/*
 * Runs a four-page health profile setup (health intro, gender, date of birth, weight and height)
 * in a pager whose pages all bind to this ViewModel. Picker state for age, weight and height lives
 * in three injected delegates, and most properties here forward their LiveData, listeners and
 * events to the layouts. Unit toggles are saved through SetHealthMeasurementSystemUseCase and then
 * applied to the matching delegate, while applyUnitySystem loads the stored or device units into
 * the delegates. finishCaloriesSetup gathers gender, birth date, height and weight into a
 * UserHealthProfile, saves it, and then either navigates back or asks about health data sync.
 */
package app.ixsaria.health.healthprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.ixsaria.data.extensions.toBackendDateTimeString
import app.ixsaria.domain.models.MeasurementSystem
import app.ixsaria.domain.models.MeasurementSystem.Companion.toMeasurementSystem
import app.ixsaria.domain.models.health.HealthMeasurementSystem
import app.ixsaria.domain.models.healthprofile.Gender
import app.ixsaria.domain.models.healthprofile.UserHealthProfile
import app.ixsaria.domain.usecases.account.FinishCaloriesSetupUseCase
import app.ixsaria.domain.usecases.health.GetHealthMeasurementSystemUseCase
import app.ixsaria.domain.usecases.health.SetHealthMeasurementSystemUseCase
import app.ixsaria.domain.usecases.health.sync.EnableSyncHealthDataUseCase
import app.ixsaria.domain.usecases.health.sync.GetSyncEnabledStateUseCase
import app.ixsaria.domain.usecases.measurement.GetSystemMeasurementSystemUseCase
import app.ixsaria.health.BR
import app.ixsaria.health.R
import app.ixsaria.health.bindingadapters.SpinnerItemSelectedListener
import app.ixsaria.ui.common.extensions.isTrue
import app.ixsaria.ui.common.extensions.isNotInteger
import app.ixsaria.ui.common.extensions.toLocaleDependantNumber
import app.ixsaria.ui.common.extensions.date.calendar
import app.ixsaria.ui.common.ui.common.TextHolder
import app.ixsaria.ui.common.ui.common.ToolbarManager
import app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem
import app.ixsaria.ui.common.utils.ClickLiveEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import javax.inject.Inject

@Suppress("TooManyFunctions")
class HealthProfileTourViewModel @Inject constructor(
    private val getSystemMeasurementSystemUseCase: GetSystemMeasurementSystemUseCase,
    private val setHealthMeasurementSystemUseCase: SetHealthMeasurementSystemUseCase,
    private val getHealthMeasurementSystemUseCase: GetHealthMeasurementSystemUseCase,
    private val getSyncEnabledStateUseCase: GetSyncEnabledStateUseCase,
    private val enableSyncHealthDataUseCase: EnableSyncHealthDataUseCase,
    private val finishCaloriesSetupUseCase: FinishCaloriesSetupUseCase,
    private val weightDialogDelegate: WeightDialogDelegate,
    private val heightDialogDelegate: HeightDialogDelegate,
    private val ageDialogDelegate: AgeDialogDelegate,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Both flags start false and change only through the delegate callbacks, so Done stays
     * disabled until weight and height have each reported a valid selection.
     */
    private var isHeightValid = false
    private var isWeightValid = false

    private fun updateDoneButtonState() {
        _isWeightHeightInputValid.value = isWeightValid && isHeightValid
    }

    /**
     * These callbacks write _isWeightHeightInputValid, which is initialized further down, so the
     * delegates may call them only after construction has finished.
     */
    init {
        weightDialogDelegate.apply {
            onWeightSelected = {
                isWeightValid = it
                updateDoneButtonState()
            }
        }
        heightDialogDelegate.apply {
            onHeightSelected = {
                isHeightValid = it
                updateDoneButtonState()
            }
        }
    }

    val navigateBackLE = ClickLiveEvent()
    val showHealthTrackingPromptLE = ClickLiveEvent()

    private val toolbarTitleLd = MutableLiveData<TextHolder>()

    val toolbarManager = ToolbarManager.Builder()
        .withTitleLD(toolbarTitleLd)
        .withoutInfoButton()
        .build()

    private var selectedGender: Gender = Gender.UNDEFINED

    /**
     * The save always writes both units, so the weight unit is taken from its current LiveData
     * value. The delegate is switched right away, while the save runs in a coroutine launched on
     * viewModelScope.
     */
    val heightUpdate: (isMetricSystemSelected: Boolean) -> Unit = { isMetric ->
        updateMeasureSystem(
            isHeightMetric = isMetric,
            isWeightMetric = isUsingWeightMetricLD.value.isTrue()
        )
        heightDialogDelegate.onHeightSystemChanged(isMetric)
    }

    /**
     * Mirrors heightUpdate with the roles swapped: height keeps its current unit and weight takes
     * the new one.
     */
    val weightUpdate: (isMetricSystemSelected: Boolean) -> Unit = { isMetric ->
        updateMeasureSystem(
            isHeightMetric = isUsingHeightMetricLD.value.isTrue(),
            isWeightMetric = isMetric
        )
        weightDialogDelegate.onWeightSystemChanged(isMetric)
    }

    private val _toolbarContentDescriptionLD = MutableLiveData<TextHolder>()
    val toolbarContentDescriptionLD: LiveData<TextHolder> get() = _toolbarContentDescriptionLD

    /**
     * One item per page in display order, each binding this ViewModel as the layout's viewModel
     * variable. The item count must stay equal to PAGE_COUNT.
     */
    val pagerItems = listOf(
        GenericRecyclerItem(
            layoutId = R.layout.health_profile_setup_health_page,
            BR.viewModel to this,
        ),
        GenericRecyclerItem(
            layoutId = R.layout.health_profile_setup_gender,
            BR.viewModel to this,
        ),
        GenericRecyclerItem(
            layoutId = R.layout.health_profile_setup_date_of_birth_page,
            BR.viewModel to this,
        ),
        GenericRecyclerItem(
            layoutId = R.layout.health_profile_setup_weight_height,
            BR.viewModel to this,
        )
    )

    val setupHealthClickLE = ClickLiveEvent()

    val genderButtonClickLE = ClickLiveEvent()

    /**
     * These are the delegates' own event objects, re-exposed here, so the delegates are the ones
     * that fire them.
     */
    val weightSelectionClickLE = weightDialogDelegate.weightSelectionClickLE

    val heightSelectionClickLE = heightDialogDelegate.heightSelectionClickLE

    val dateOfBirthFinishClickLE = ClickLiveEvent()

    val doneClickLE = ClickLiveEvent()

    val showDatePickerDialog = ageDialogDelegate.showDatePickerDialog

    private val _isWeightHeightInputValid = MutableLiveData(false)
    val isWeightHeightInputValid: LiveData<Boolean> get() = _isWeightHeightInputValid

    /**
     * The index is zero-based and the total is PAGE_COUNT, which matches pagerItems; index 2 shows
     * "3/4". Adding a page means updating PAGE_COUNT.
     */
    val onPageChangedCallback: (Int) -> Unit = { index ->
        toolbarTitleLd.value = TextHolder.StringText("${index + 1}/$PAGE_COUNT")
        _toolbarContentDescriptionLD.value = TextHolder.AndroidResource(
            app.ixsaria.android.common.R.string.setup_calories_header_talkback_description,
            listOf(index + 1, PAGE_COUNT)
        )
    }

    val currentInputLD: LiveData<String> get() = ageDialogDelegate.currentInputLD
    /**
     * Each read maps the delegate's LiveData anew. Any value other than the delegate's default
     * must parse as a Float and is shown with one decimal in the default locale, so "72.46"
     * becomes "72.5" and "72" becomes "72.0". The default passes through unchanged.
     */
    val currentWeightLD: LiveData<String>
        get() = weightDialogDelegate.currentWeightLD.map {
            if (it != weightDialogDelegate.defaultWeightValue) {
                formatFloatToOneDigitAfterDotValue(it.toFloat())
            } else {
                it
            }
        }
    /**
     * Integer strings other than the default are reformatted through toLocaleDependantNumber. The
     * default and any non-integer string pass through unchanged.
     */
    val currentHeightLD: LiveData<String>
        get() = heightDialogDelegate.currentHeightLD.map {
            if (it != heightDialogDelegate.defaultValue && !it.isNotInteger()) {
                it.toInt().toLocaleDependantNumber()
            } else {
                it
            }
        }

    val isUsingWeightMetricLD get() = weightDialogDelegate.isUsingWeightMetricLD
    val isUsingHeightMetricLD get() = heightDialogDelegate.isUsingHeightMetricLD
    /**
     * True only when the delegate reports a valid age and a date label is present. The label is
     * read at the moment validity emits and is not observed. onDateSelected posts validity but
     * sets the label directly, so the label is already in place when the posted value arrives.
     */
    val isDateOfBirthValidLD: LiveData<Boolean>
        get() = ageDialogDelegate.isDateOfBirthValidLD.map { isValid ->
            isValid && currentInputLD.value?.isNotEmpty() == true
        }
    val displayedMonthsLD get() = ageDialogDelegate.displayedMonthsLD
    val displayedYearsLD get() = ageDialogDelegate.displayedYearsLD
    val displayHeightLeftValuesLD get() = heightDialogDelegate.displayHeightLeftValuesLD
    val displayHeightRightValuesLD get() = heightDialogDelegate.displayHeightRightValuesLD
    val displayWeightLeftValuesLD get() = weightDialogDelegate.displayWeightLeftValuesLD
    val displayWeightRightValuesLD get() = weightDialogDelegate.displayWeightRightValuesLD
    val selectedMonthPosition get() = ageDialogDelegate.selectedMonthPosition
    val selectedYearPosition get() = ageDialogDelegate.selectedYearPosition
    val leftHeightValueUpdate get() = heightDialogDelegate.leftValueUpdate
    val leftWeightValueUpdate get() = weightDialogDelegate.leftValueUpdate
    val rightWeightValueUpdate get() = weightDialogDelegate.rightValueUpdate
    val rightHeightValueUpdate get() = heightDialogDelegate.rightValueUpdate
    val selectedLeftWeightPosition get() = weightDialogDelegate.selectedLeftWeightPosition
    val selectedRightWeightPosition get() = weightDialogDelegate.selectedRightWeightPosition
    val selectedLeftHeightPosition get() = heightDialogDelegate.selectedLeftHeightPosition
    val selectedRightHeightPosition get() = heightDialogDelegate.selectedRightHeightPosition
    val shouldHideWarningLD get() = ageDialogDelegate.shouldHideWarningLD
    val descriptionValue get() = weightDialogDelegate.descriptionValue
    /**
     * The delegate ignores the first argument and treats the second as a month position and the
     * third as a year position, whatever the labels here say.
     */
    val dateValuePickerButtonClickListener: (year: Int, month: Int, day: Int) -> Unit
        get() = ageDialogDelegate.dateValuePickerButtonClickListener
    val weightValuePickerButtonClickListener: (month: Int, year: Int, confidence: Int) -> Unit
        get() = weightDialogDelegate.weightValuePickerButtonClickListener
    val heightValuePickerButtonClickListener: (month: Int, year: Int, confidence: Int) -> Unit
        get() = heightDialogDelegate.heightValuePickerButtonClickListener
    val heightDialogCancelListener get() = heightDialogDelegate.dialogCancelListener
    /**
     * Unlike the getter-backed properties around them, these two are read once, at construction.
     */
    val heightOptions = heightDialogDelegate.heightOptions
    val weightOptions = weightDialogDelegate.weightOptions
    val weightSpinnerSelectionListener get() = weightDialogDelegate.weightSpinnerSelectionListener
    val weightSelectionIndex get() = weightDialogDelegate.weightSelectionIndex
    val heightSelectionIndex get() = heightDialogDelegate.heightSelectionIndex
    val heightSpinnerSelectionListener: SpinnerItemSelectedListener
        get() = heightDialogDelegate.heightSpinnerSelectionListener

    /**
     * The choice is kept only in this ViewModel and is read again in finishCaloriesSetup.
     */
    fun genderSelected(gender: Gender) {
        selectedGender = gender
        genderButtonClickLE.fireEvent()
    }

    /**
     * Runs on ioDispatcher, and the delegates are called from that coroutine. Each unit uses its
     * stored health setting when one is present and falls back to the device system otherwise.
     * With no stored weight setting on a metric device, weight becomes metric, while a stored
     * non-metric height stays non-metric.
     */
    fun applyUnitySystem() {
        viewModelScope.launch(ioDispatcher) {
            val isMetricBase = getSystemMeasurementSystemUseCase.invoke().isMetric
            val healthMeasurementSystem = getHealthMeasurementSystemUseCase.invoke()
            weightDialogDelegate.applyUserWeightMetric(
                usingWeightMetric = healthMeasurementSystem.weightMeasurementSystem?.isMetric ?: isMetricBase
            )
            heightDialogDelegate.applyUserHeightMetric(
                usingHeightMetric = healthMeasurementSystem.heightMeasurementSystem?.isMetric ?: isMetricBase
            )
        }
    }

    fun showWeightDialog() {
        weightDialogDelegate.showWeightDialog()
    }

    fun showHeightDialog() {
        heightDialogDelegate.showHeightDialog()
    }

    /**
     * Launched on viewModelScope with no dispatcher given, and built from the delegates' current
     * state. If no date was picked, dateOfBirth is the age delegate's construction-time Date, and
     * gender is UNDEFINED if none was chosen.
     */
    fun finishCaloriesSetup() {
        viewModelScope.launch {
            val userHealthProfile = UserHealthProfile(
                gender = selectedGender,
                dateOfBirth = ageDialogDelegate.selectedDateOfBirth.calendar.toBackendDateTimeString(),
                heightCentimeters = heightDialogDelegate.currentHeight,
                weightKilograms = weightDialogDelegate.currentWeight
            )
            finishCaloriesSetupUseCase(userHealthProfile)

            // Checked only after finishCaloriesSetupUseCase returns. If sync is enabled, the
            // screen navigates back directly. Otherwise the prompt is shown, and both of its
            // outcomes, enableHealthTracking and ignoreHealthTracking, also end by firing
            // navigateBackLE.
            if (getSyncEnabledStateUseCase.invoke().value) {
                // Sync health data is enabled
                navigateBackLE.fireEvent()
            } else {
                // Ask the user whether to enable health data sync.
                showHealthTrackingPromptLE.fireEvent()
            }
        }
    }

    /**
     * Always sends both units together as one HealthMeasurementSystem, so callers pass the
     * unchanged unit's current state along with the changed one.
     */
    private fun updateMeasureSystem(
        isHeightMetric: Boolean,
        isWeightMetric: Boolean
    ) {
        viewModelScope.launch {
            val heightMeasurementSystem = isHeightMetric.toMeasurementSystem()
            val weightMeasurementSystem = isWeightMetric.toMeasurementSystem()
            setHealthMeasurementSystemUseCase(
                HealthMeasurementSystem(
                    heightMeasurementSystem = heightMeasurementSystem,
                    weightMeasurementSystem = weightMeasurementSystem,
                )
            )
        }
    }

    /**
     * Uses the default locale, so the decimal separator follows the device setting.
     */
    private fun formatFloatToOneDigitAfterDotValue(value: Float): String {
        return "%.1f".format(value)
    }

    /**
     * Navigation waits for the enable call to return, so sync is requested before the screen
     * closes.
     */
    fun enableHealthTracking() {
        viewModelScope.launch {
            enableSyncHealthDataUseCase()
            navigateBackLE.fireEvent()
        }
    }

    fun ignoreHealthTracking() {
        navigateBackLE.fireEvent()
    }

}

/**
 * Drives the toolbar's page counter and must equal the number of pagerItems.
 */
const val PAGE_COUNT = 4
