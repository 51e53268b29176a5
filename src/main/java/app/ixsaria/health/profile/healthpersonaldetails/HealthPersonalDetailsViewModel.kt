/*
 * Backs a health profile editing screen by loading the stored measurement systems and health
 * profile on the IO dispatcher, keeping them as a baseline and seeding a state flow with them.
 * Each selection callback copies its new values into that flow. A collector compares every emitted
 * state with the baseline to drive the changed flag and the save button. Save is enabled only when
 * the values differ from the baseline and pass validation. Saving writes the measurement systems
 * first, then the profile with a reformatted birth date, and only then fires the save event.
 */
package app.ixsaria.health.profile.healthpersonaldetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.common.R
import app.ixsaria.domain.models.MeasurementSystem
import app.ixsaria.domain.models.health.HealthMeasurementSystem
import app.ixsaria.domain.models.healthprofile.Gender
import app.ixsaria.domain.models.healthprofile.UserHealthProfile
import app.ixsaria.domain.usecases.account.FinishCaloriesSetupUseCase
import app.ixsaria.domain.usecases.health.GetHealthMeasurementSystemUseCase
import app.ixsaria.domain.usecases.health.GetUserHealthProfileUseCase
import app.ixsaria.domain.usecases.health.SetHealthMeasurementSystemUseCase
import app.ixsaria.health.extensions.toResId
import app.ixsaria.ui.common.ui.common.TextHolder
import app.ixsaria.ui.common.ui.common.ToolbarManager
import app.ixsaria.ui.common.utils.ClickLiveEvent
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HealthPersonalDetailsViewModel @Inject constructor(
    private val setHealthMeasurementSystemUseCase: SetHealthMeasurementSystemUseCase,
    private val getHealthMeasurementSystemUseCase: GetHealthMeasurementSystemUseCase,
    private val getUserHealthProfileUseCase: GetUserHealthProfileUseCase,
    private val finishCaloriesSetupUseCase: FinishCaloriesSetupUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

  val toolbarManager = ToolbarManager.Builder()
      .withTitleResource(R.string.healthdashboard_healthprofile_title)
      .withoutInfoButton()
      .build()

  /**
   * Starts false, so save stays disabled until the collector has judged a state.
   */
  private val _isSaveButtonEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
  val isSaveButtonEnabled: LiveData<Boolean>
    get() = _isSaveButtonEnabled
  /**
   * Holds a placeholder until a stored or selected gender replaces it; a loaded profile with a
   * null gender leaves the placeholder showing.
   */
  private val _genderTextLD: MutableLiveData<TextHolder> =
      MutableLiveData(TextHolder.AndroidResource(R.string.healthdashboard_metric_defaultvalue))

  val genderTextLD: LiveData<TextHolder>
    get() = _genderTextLD

  private val _areValuesChanged: MutableLiveData<Boolean> = MutableLiveData()
  val areValuesChanged: LiveData<Boolean>
    get() = _areValuesChanged

  /**
   * Baseline for change detection, assigned once by initHealthProfileData.
   */
  private var initialState: HealthPersonalDetailsState = HealthPersonalDetailsState.EMPTY

  /**
   * Both this flow and the baseline start as EMPTY, so before loading finishes the collector sees
   * no change and keeps save disabled.
   */
  private var selectedStateFlow: MutableStateFlow<HealthPersonalDetailsState> =
      MutableStateFlow(HealthPersonalDetailsState.EMPTY)

  val genderClickLE = ClickLiveEvent()
  val saveClickLE = ClickLiveEvent()
  val clearDataClickLE = ClickLiveEvent()

  /**
   * The loader and the collector run in separate coroutines. Because a StateFlow replays its
   * latest value to a new collector, the loaded state is not lost if loading finishes first.
   */
  init {
    viewModelScope.launch(ioDispatcher) { initHealthProfileData() }

    viewModelScope.launch(ioDispatcher) { selectedStateFlow.collect { onDetailsStateChanged(it) } }
  }

  fun showGenderDialog() {
    genderClickLE.fireEvent()
  }

  fun saveProfileChanges() {
    viewModelScope.launch(ioDispatcher) {
      // Takes one snapshot, so edits made while the save is running are not included.
      val selectedState = selectedStateFlow.value
      // The save event is posted only after both writes return; if either call throws, the event
      // is never fired.
      setHealthMeasurementSystemUseCase(selectedState.toHealthMeasurementSystem())

      val userHealthProfile = selectedState.toUserHealthProfile()
      finishCaloriesSetupUseCase(userHealthProfile)

      saveClickLE.postFireEvent()
    }
  }

  fun onGenderSelected(gender: Gender) {
    selectedStateFlow.update { it.copy(gender = gender) }
    // Uses postValue so the label can be updated from any thread.
    _genderTextLD.postValue(TextHolder.AndroidResource(gender.toResId()))
  }

  fun onAgeSelected(dateOfBirth: String?) {
    selectedStateFlow.update { it.copy(dateOfBirth = dateOfBirth) }
  }

  /**
   * Value and unit are replaced together, so passing nulls clears both.
   */
  fun onHeightSelected(heightInCm: Double?, measurementSystem: MeasurementSystem?) {
    selectedStateFlow.update {
      it.copy(heightInCm = heightInCm, heightMeasurementSystem = measurementSystem)
    }
  }

  fun onWeightSelected(weightInKg: Double?, measurementSystem: MeasurementSystem?) {
    selectedStateFlow.update {
      it.copy(weightInKg = weightInKg, weightMeasurementSystem = measurementSystem)
    }
  }

  private suspend fun initHealthProfileData() {
    val measurementSystems = getHealthMeasurementSystemUseCase()
    val userProfile = getUserHealthProfileUseCase()
    extractGender(userProfile)
    initialState = userProfile.toHealthPersonalDetailsState(measurementSystems)
    // The baseline is assigned before this emit, so the collector compares the loaded state with
    // itself and reports no change.
    selectedStateFlow.tryEmit(initialState)
    _areValuesChanged.postValue(false)
  }

  private fun extractGender(userHealthProfile: UserHealthProfile) {
    userHealthProfile.gender?.let {
      _genderTextLD.postValue(TextHolder.AndroidResource(it.toResId()))
    }
  }

  private fun onDetailsStateChanged(newState: HealthPersonalDetailsState) {
    val isValid = newState.isValid()
    // Data class equality compares all seven fields. For example, choosing the already stored
    // gender produces an equal state, which keeps save disabled.
    val isSamePersonalDetails = newState == initialState

    _areValuesChanged.postValue(!isSamePersonalDetails)
    _isSaveButtonEnabled.postValue(isValid && !isSamePersonalDetails)
  }

  /**
   * For example, "1990-05-17" parses with the optional time sections absent and becomes
   * "1990-05-17T00:00:00Z", since X prints Z for a zero offset. An input that also has a time
   * keeps only its date, so it gives the same result.
   */
  private fun String.toBackendDateString(): String {
    val dateParsingFormatter = DateTimeFormatter.ofPattern(BACKEND_DATA_FORMAT, Locale.ENGLISH)
    val backendFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssX", Locale.ENGLISH)
    val dtParsed: LocalDate = LocalDate.parse(this, dateParsingFormatter)

    return dtParsed
        .atStartOfDay(ZoneId.of("UTC"))
        .format(backendFormatter)
        .toString()
  }

  /**
   * The distance unit is not edited on this screen; it is carried over from the load so a save
   * writes it back unchanged.
   */
  private data class HealthPersonalDetailsState(
      val gender: Gender?,
      val dateOfBirth: String?,
      val heightInCm: Double?,
      val heightMeasurementSystem: MeasurementSystem?,
      val weightInKg: Double?,
      val weightMeasurementSystem: MeasurementSystem?,
      val distanceMeasurementSystem: MeasurementSystem?
  ) {
    companion object {
      val EMPTY =
          HealthPersonalDetailsState(null, null, null, null, null, null, null)
    }
  }

  private fun UserHealthProfile.toHealthPersonalDetailsState(
      measurementSystems: HealthMeasurementSystem
  ) =
      HealthPersonalDetailsState(
          gender = gender,
          dateOfBirth = dateOfBirth,
          heightInCm = heightCentimeters,
          heightMeasurementSystem = measurementSystems.heightMeasurementSystem,
          weightInKg = weightKilograms,
          weightMeasurementSystem = measurementSystems.weightMeasurementSystem,
          distanceMeasurementSystem = measurementSystems.distanceMeasurementSystem)

  /**
   * All three checks must pass, and evaluation stops at the first one that fails.
   */
  private fun HealthPersonalDetailsState.isValid(): Boolean =
      validateWeightInKg(weightInKg) &&
          validateHeightInCm(heightInCm) &&
          validateDateOfBirth(dateOfBirth)

  /**
   * Unit choices are dropped here; only the birth date is converted, and a null date stays null.
   */
  private fun HealthPersonalDetailsState.toUserHealthProfile() =
      UserHealthProfile(
          gender = gender,
          dateOfBirth = dateOfBirth?.toBackendDateString(),
          heightCentimeters = heightInCm,
          weightKilograms = weightInKg)

  private fun HealthPersonalDetailsState.toHealthMeasurementSystem() =
      HealthMeasurementSystem(
          heightMeasurementSystem = heightMeasurementSystem,
          weightMeasurementSystem = weightMeasurementSystem,
          distanceMeasurementSystem = distanceMeasurementSystem,
      )

  companion object {
    // The square brackets mark optional sections, so both date-only and full date-time strings
    // parse.
    const val BACKEND_DATA_FORMAT = "yyyy-MM-dd['T'][HH:mm:ssX]"
  }
}
