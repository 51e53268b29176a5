/*
 * Backs a personal-details screen: it shows the user's name and country from the user aggregate,
 * turns the health profile into display strings, and saves name edits. The init block keeps
 * collecting user details, which keeps countryCode and the country name flow current. Health
 * values (date of birth, gender, height, weight) only load when refreshProfileData is called, and
 * each load pushes fresh strings into its own StateFlow. Name edits go through updateUser under a
 * mutex, and disableSavingChangesAndNavigateBack switches them off. Button clicks reach the
 * fragment through the LiveEvent fields.
 */
package app.ixsaria.android.ui.profile

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.utils.HeightConverter
import app.ixsaria.data.extensions.sendProfileNameChangeEvent
import app.ixsaria.data.extensions.sendProfileSurnameChangeEvent
import app.ixsaria.data.utils.empty
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.User
import app.ixsaria.domain.models.healthprofile.UserHealthProfile
import app.ixsaria.domain.usecases.aggregates.ModifyUserAggregateUseCase
import app.ixsaria.domain.usecases.health.GetHealthMeasurementSystemUseCase
import app.ixsaria.domain.usecases.health.GetUserHealthProfileUseCase
import app.ixsaria.domain.usecases.health.NeedHealthProfileUseCase
import app.ixsaria.domain.usecases.measurement.GetSystemMeasurementSystemUseCase
import app.ixsaria.health.extensions.separateForWeightSelection
import app.ixsaria.health.extensions.toResId
import app.ixsaria.health.utils.WeightConverter
import app.ixsaria.ui.common.extensions.toLocaleDependantNumber
import app.ixsaria.ui.common.ui.common.TextHolder
import app.ixsaria.ui.common.utils.ClickLiveEvent
import app.ixsaria.ui.common.utils.LiveEvent
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PersonalDetailsViewModel @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val modifyUserAggregateUseCase: ModifyUserAggregateUseCase,
    private val getUserHealthProfileUseCase: GetUserHealthProfileUseCase,
    private val getHealthMeasurementSystemUseCase: GetHealthMeasurementSystemUseCase,
    private val getSystemMeasurementSystemUseCase: GetSystemMeasurementSystemUseCase,
    private val eventLogger: EventLogger,
    needHealthProfileUseCase: NeedHealthProfileUseCase
) : ViewModel() {

    /**
     * Once set to true it is never cleared here, so every later name edit is dropped for the rest
     * of this ViewModel's life.
     */
    private var ignoreChanges = false
    /**
     * Keeps each read-modify-write in updateUser apart, so two quick edits cannot both start from
     * the same stale user and overwrite each other's field.
     */
    private val updateUserMutex = Mutex()
    /**
     * Filled by the init collector before the country name lookup runs, so outside readers see the
     * code of the latest emitted user.
     */
    var countryCode: String? = null
        private set

    /**
     * Parses the stored date of birth, such as "1990-03-15", which dateOfBirthFormat then shows as
     * a standalone month name and year, for example "March / 1990" in an English locale; both use
     * the locale in force when the ViewModel is built.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val dateOfBirthFormat = SimpleDateFormat("LLLL / yyyy", Locale.getDefault())

    /**
     * The narrow width is used only for the combined feet-and-inches height, and the short width
     * for every single-unit value.
     */
    private val narrowValueFormatter: MeasureFormat =
        MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.NARROW)
    private val shortValueFormatter: MeasureFormat =
        MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT)

    val showDialogLE = LiveEvent<PersonalDetailsFragment.DialogEvent>()

    val personalDetailsLE = ClickLiveEvent()
    val navigateBackLE = ClickLiveEvent()
    val configureMfaClickLE = ClickLiveEvent()
    val editPersonalDetailsClickLE = ClickLiveEvent()
    val doChangePasswordLE = ClickLiveEvent()
    val doChangeUsernameLE = ClickLiveEvent()
    val doDeleteAccountLE = ClickLiveEvent()
    val doConfigureMfaLE = ClickLiveEvent()

    val getUserDetailsFlow: Flow<User?> = modifyUserAggregateUseCase.getUserDetailsUseCase()

    val needHealthProfileFlow: Flow<Boolean> = needHealthProfileUseCase.invoke()

    /**
     * These start out empty and stay empty until the init collector or refreshProfileData emits
     * into them.
     */
    private val _countryFlow = MutableStateFlow(String.empty())
    private val _dateOfBirthFlow = MutableStateFlow(String.empty())
    private val _genderFlow = MutableStateFlow<TextHolder>(TextHolder.StringText(String.empty()))
    private val _weightFlow = MutableStateFlow(String.empty())
    private val _heightFlow = MutableStateFlow(String.empty())

    val countryFlow: StateFlow<String>
        get() = _countryFlow.asStateFlow()

    val dateOfBirthFlow: StateFlow<String>
        get() = _dateOfBirthFlow.asStateFlow()

    val genderFlow: StateFlow<TextHolder>
        get() = _genderFlow.asStateFlow()

    val weightFlow: StateFlow<String>
        get() = _weightFlow.asStateFlow()

    val heightFlow: StateFlow<String>
        get() = _heightFlow.asStateFlow()

    /**
     * Kept as a function-typed property so the view can bind it directly as a change callback;
     * each accepted call starts its own updateUser job.
     */
    val updateFirstName: (String) -> Unit = { value: String ->
        if (!ignoreChanges) {
            updateUser({ copy(firstName = value) }) { eventLogger.sendProfileNameChangeEvent() }
        }
    }

    val updateLastName: (String) -> Unit = { value: String ->
        if (!ignoreChanges) {
            updateUser({ copy(lastName = value) }) { eventLogger.sendProfileSurnameChangeEvent() }
        }
    }

    /**
     * Fixed at true, so the guard in countryClicked never returns early.
     */
    val isCountryEditable = true

    init {
        // onEach stores the code before collect runs, so the display name lookup below always uses
        // the code from the same emission.
        viewModelScope.launch(ioDispatcher) {
            modifyUserAggregateUseCase.getUserDetailsUseCase().onEach {
                countryCode = it?.countryCode
            }.collect {
                val country = modifyUserAggregateUseCase.getCountryDisplayNameUseCase(countryCode)
                _countryFlow.tryEmit(country.name)
            }
        }
    }

    fun countryClicked() {
        if (!isCountryEditable)
            return

        personalDetailsLE.fireEvent()
    }

    fun disableSavingChangesAndNavigateBack() {
        // Blocks any text-change callbacks fired while the screen is closing from saving names.
        ignoreChanges = true // disable saving changes
        navigateBackLE.fireEvent()
    }

    fun dialogRequiredActionClicked(event: PersonalDetailsFragment.DialogEvent) {
        showDialogLE.value = event
    }

    private suspend fun initHealthProfileData() {

        // The system setting is the fallback when the health measurement system leaves the height
        // or weight unit unset, and each is resolved on its own.
        val isMetric = getSystemMeasurementSystemUseCase().isMetric

        val healthMeasurementSystem = getHealthMeasurementSystemUseCase()
        val profile = getUserHealthProfileUseCase()

        extractDateOfBirth(profile)
        extractGender(profile)

        extractHeight(profile, healthMeasurementSystem.heightMeasurementSystem?.isMetric ?: isMetric)
        extractWeight(profile, healthMeasurementSystem.weightMeasurementSystem?.isMetric ?: isMetric)
    }

    /**
     * runCatching swallows parse failures, so a malformed date leaves the flow at its previous
     * value. A null date gives "- / -".
     */
    private fun extractDateOfBirth(userHealthProfile: UserHealthProfile) = runCatching {
        val dateOfBirth = userHealthProfile.dateOfBirth?.let {
            simpleDateFormat.parse(it)?.let { dateFormat ->
                dateOfBirthFormat.format(dateFormat)
            }
        } ?: String.format(DATE_OF_BIRTH_FORMAT_PATTERN, DEFAULT_HEALTH_PROFILE_VALUE, DEFAULT_HEALTH_PROFILE_VALUE)

        _dateOfBirthFlow.tryEmit(dateOfBirth)
    }

    private fun extractGender(userHealthProfile: UserHealthProfile) {
        // A missing gender shows "- -" instead of a resource string.
        val gender = userHealthProfile.gender?.let {
            TextHolder.AndroidResource(it.toResId())
        } ?: TextHolder.StringText(DEFAULT_HEALTH_PROFILE_DOUBLE_VALUE)
        _genderFlow.tryEmit(gender)
    }

    private fun extractWeight(userHealthProfile: UserHealthProfile, isMetricSystem: Boolean) {
        // A missing weight is treated as 0.0 and later shown with the placeholder.
        val currentWeightKilograms = userHealthProfile.weightKilograms ?: 0.0
        // Weight in tenths of a kilogram, rounded: 72.34 becomes 723, and this is the number
        // handed to the pounds conversion.
        val value = currentWeightKilograms.times(10.0).roundToInt()

        val weight = if (isMetricSystem) {
            shortValueFormatter.format(
                Measure(
                    currentWeightKilograms,
                    MeasureUnit.KILOGRAM
                )
            )
        } else {
            val pounds = WeightConverter.convertKilogramsToPounds(value)
            // The pair is joined as "first.second" and parsed back into a Double so the formatter
            // shows a single pound value.
            pounds.separateForWeightSelection().let {
                shortValueFormatter.format(
                    Measure(
                        "${it.first}.${it.second}".toDouble(),
                        MeasureUnit.POUND
                    )
                )
            }
        }

        _weightFlow.tryEmit(
            if (currentWeightKilograms.roundToInt() == 0) {
                updateZeroValueToDefault(weight)
            } else {
                weight
            }
        )
    }

    private fun extractHeight(userHealthProfile: UserHealthProfile, isMetricSystem: Boolean) {
        val currentHeightCentimeters = userHealthProfile.heightCentimeters ?: 0.0

        val height = if (isMetricSystem) {
            shortValueFormatter.format(
                Measure(
                    currentHeightCentimeters,
                    MeasureUnit.CENTIMETER
                )
            )
        } else {
            // toInt truncates, so 180.9 cm is converted as 180 cm.
            val feetInInches = HeightConverter.convertCentimetersToFeetAndInches(currentHeightCentimeters.toInt())
            // formatMeasures joins feet and inches into one string in the narrow style.
            narrowValueFormatter.formatMeasures(
                Measure(
                    feetInInches.first,
                    MeasureUnit.FOOT
                ),
                Measure(
                    feetInInches.second,
                    MeasureUnit.INCH
                )
            )
        }

        _heightFlow.tryEmit(
            if (currentHeightCentimeters.roundToInt() == 0) {
                updateZeroValueToDefault(height)
            } else {
                height
            }
        )
    }

    /**
     * Reads the newest user inside the lock. It ends without writing when there is no user, and it
     * saves and logs only when the update actually changed the user, so re-entering the same name
     * logs nothing.
     */
    private fun updateUser(update: User.() -> User, analyticEvent : () -> Unit) = viewModelScope.launch(ioDispatcher) {
        updateUserMutex.withLock {
            val user = modifyUserAggregateUseCase.getUserDetailsUseCase().first() ?: return@launch
            val updatedUser = user.update()
            if (user != updatedUser) {
                modifyUserAggregateUseCase.updateUserDetailsUseCase(updatedUser)
                analyticEvent()
            }
        }
    }

    private fun updateZeroValueToDefault(input: String): String {
        // Replaces every localized zero in the formatted text, so "0 kg" becomes "- - kg". It is
        // only called when the value rounds to zero.
        return input.replace(0.toLocaleDependantNumber(), DEFAULT_HEALTH_PROFILE_DOUBLE_VALUE)
    }

    /**
     * This is the only path into initHealthProfileData, so the health fields stay empty until the
     * screen calls it.
     */
    fun refreshProfileData() {
        viewModelScope.launch(ioDispatcher) {
            initHealthProfileData()
        }
    }

    companion object {
        /**
         * Placeholders shown when health profile values are missing, and the pattern used to put
         * them together as a date of birth.
         */
        private const val DEFAULT_HEALTH_PROFILE_VALUE = "-"
        private const val DEFAULT_HEALTH_PROFILE_DOUBLE_VALUE = "- -"
        private const val DATE_OF_BIRTH_FORMAT_PATTERN = "%s / %s"
    }
}
