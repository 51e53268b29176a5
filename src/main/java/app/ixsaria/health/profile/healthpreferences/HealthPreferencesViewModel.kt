/*
 * View model for the health preferences screen. It covers the health sync switch, the Bluetooth
 * background permission (which only takes effect while the easter egg is on) and a metric or
 * imperial choice for each of weight, height and distance. The init block checks login, which
 * enables the sync switch and, when logged in, streams whether health settings should show. The
 * screen calls getMeasurementSystems to fill the three unit LiveData. The update lambdas then
 * change one unit and save all three together through updateMeasurementSystem, which reads the
 * shared private LiveData.
 */
package app.ixsaria.health.profile.healthpreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.common.R
import app.ixsaria.android.di.MainDispatcher
import app.ixsaria.data.extensions.sendProfileHealthActivateEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.MeasurementSystem
import app.ixsaria.domain.models.MeasurementSystem.Companion.toMeasurementSystem
import app.ixsaria.domain.models.health.HealthMeasurementSystem
import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase
import app.ixsaria.domain.usecases.aggregates.HealthSyncEnabledAggregateUseCase
import app.ixsaria.domain.usecases.health.GetHealthMeasurementSystemUseCase
import app.ixsaria.domain.usecases.health.NeedHealthProfileUseCase
import app.ixsaria.domain.usecases.health.SetHealthMeasurementSystemUseCase
import app.ixsaria.domain.usecases.health.sync.DisableSyncHealthDataUseCase
import app.ixsaria.domain.usecases.health.sync.SyncAndUploadHealthDataUseCase
import app.ixsaria.domain.usecases.measurement.GetSystemMeasurementSystemUseCase
import app.ixsaria.health.utils.EasterEgg
import app.ixsaria.ui.common.extensions.addSources
import app.ixsaria.ui.common.ui.common.ToolbarManager
import app.ixsaria.ui.common.utils.ClickLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HealthPreferencesViewModel @Inject constructor(
    internal val healthSyncEnabledAggregateUseCase: HealthSyncEnabledAggregateUseCase,
    isUserLoggedInUseCase: IsUserLoggedInUseCase,
    needHealthProfileUseCase: NeedHealthProfileUseCase,
    private val getSystemMeasurementSystemUseCase: GetSystemMeasurementSystemUseCase,
    private val setHealthMeasurementSystemUseCase: SetHealthMeasurementSystemUseCase,
    private val getHealthMeasurementSystemUseCase: GetHealthMeasurementSystemUseCase,
    private val syncAndUploadHealthDataUseCase: SyncAndUploadHealthDataUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher internal val mainDispatcher: CoroutineDispatcher,
    internal val eventLogger: EventLogger
) : ViewModel() {

    /**
     * Read once, when the view model is built.
     */
    val syncEnabledState = healthSyncEnabledAggregateUseCase.getSyncEnabledStateUseCase().value

    val showDeactivateHealthSyncDialog = ClickLiveEvent()
    val removeHealthDataLE = ClickLiveEvent()

    /**
     * Starts false, so the sync switch stays unchangeable until the init coroutine has checked
     * login.
     */
    internal val isHealthSyncChangeEnabledFlow = MutableStateFlow(false)
    val isHealthSyncChangeEnabledLD =
        isHealthSyncChangeEnabledFlow.asLiveData(viewModelScope.coroutineContext)

    internal val _needShowHealthSettingsLD = MutableLiveData<Boolean>(false)
    val needShowHealthSettingsLD: LiveData<Boolean>
        get() = _needShowHealthSettingsLD

    private val _isUsingWeightMetricLD = MutableLiveData<MeasurementSystem>()
    /**
     * Emits nothing until getMeasurementSystems or weightUpdate sets a value. The same holds for
     * the height and distance mappings below.
     */
    val isUsingWeightMetricLD = _isUsingWeightMetricLD
        .map { measurementSystem ->
            measurementSystem?.isMetric
        }

    private val _isUsingHeightMetricLD = MutableLiveData<MeasurementSystem>()
    val isUsingHeightMetricLD = _isUsingHeightMetricLD
        .map { measurementSystem ->
            measurementSystem?.isMetric
        }

    private val _isUsingDistanceMetricLD = MutableLiveData<MeasurementSystem>()
    val isUsingDistanceMetricLD = _isUsingDistanceMetricLD
        .map { measurementSystem ->
            measurementSystem?.isMetric
        }

    val toolbarManager = ToolbarManager
        .Builder()
        .withoutInfoButton()
        .withTitleResource(R.string.healthpreferences_title)
        .build()

    var areBluetoothOperationsAllowedLD = healthSyncEnabledAggregateUseCase
        .areBluetoothOperationsAllowedUseCase.invoke()
        .asLiveData(viewModelScope.coroutineContext)

    private val easterEgg = EasterEgg()


    /**
     * Mirrors the easter egg's enabled state. When Bluetooth operations are disallowed and the egg
     * is off, the callback calls easterEgg.enable(). For example, if both sources report false,
     * this LiveData gets false and enable() is invoked.
     */
    val showEasterEggLD = MediatorLiveData<Boolean>().apply {
        addSources(easterEgg.isEnabledLD, areBluetoothOperationsAllowedLD) { isEasterEggEnabled, isBluetoothAllowed ->
            value = isEasterEggEnabled
            if (isBluetoothAllowed == false && isEasterEggEnabled == false) {
                easterEgg.enable()
            }
        }
    }


    init {
        viewModelScope.launch(ioDispatcher) {
            // A flow that completes without emitting counts as logged out.
            val isLoggedIn = isUserLoggedInUseCase().firstOrNull() ?: false
            isHealthSyncChangeEnabledFlow.emit(isLoggedIn)

            if (isLoggedIn) {
                // Only runs when logged in. Otherwise the settings flag keeps its initial false.
                // The collect lasts as long as viewModelScope, and postValue is used because this
                // runs on the IO dispatcher.
                needHealthProfileUseCase()
                    .collect {
                        _needShowHealthSettingsLD.postValue(it)
                    }
            }
        }
    }

    /**
     * Persists only on a real change. Assigning .value requires the main thread. Before
     * getMeasurementSystems has delivered its posted values, the current value is null, so any
     * call counts as a change and saves immediately.
     */
    val heightUpdate: (metricSystem: Boolean) -> Unit = { height: Boolean ->
        if (height.toMeasurementSystem()
            != _isUsingHeightMetricLD.value
        ) {
            _isUsingHeightMetricLD.value = height.toMeasurementSystem()
            updateMeasurementSystem()
        }
    }

    /**
     * Same rule as heightUpdate, applied to the weight unit.
     */
    val weightUpdate: (metricSystem: Boolean) -> Unit = { weight: Boolean ->
        val currentMeasurementSystem = weight.toMeasurementSystem()

        if (currentMeasurementSystem != _isUsingWeightMetricLD.value) {
            _isUsingWeightMetricLD.value = currentMeasurementSystem
            updateMeasurementSystem()
        }
    }

    /**
     * Same rule as heightUpdate, applied to the distance unit.
     */
    val distanceUpdate: (metricSystem: Boolean) -> Unit = { distance: Boolean ->
        val currentMeasurementSystem = distance.toMeasurementSystem()

        if (currentMeasurementSystem != _isUsingDistanceMetricLD.value) {
            _isUsingDistanceMetricLD.value = currentMeasurementSystem
            updateMeasurementSystem()
        }
    }

    /**
     * Switching on logs the activation event and then enables sync. Switching off only asks the
     * screen for confirmation by firing the dialog event on the main dispatcher; the disabling
     * itself happens in disableHealthSync.
     */
    fun onCheckChanged(isChecked: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            if (isChecked) {
                eventLogger.sendProfileHealthActivateEvent()
                healthSyncEnabledAggregateUseCase
                    .enableSyncHealthDataUseCase()
            } else {
                withContext(mainDispatcher) {
                    showDeactivateHealthSyncDialog.fireEvent()
                }
            }
        }
    }

    fun onAllowedBluetoothBackgroundOperationsCheckChanged(isChecked: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            // Ignored while the easter egg is disabled
            if (easterEgg.isEnabledLD.value == false) return@launch

            // Stores the allowance first, then either sets up or cancels the background operations
            // to match it.
            healthSyncEnabledAggregateUseCase
                .setBluetoothOperationsAllowanceUseCase(isChecked)
            if (isChecked) healthSyncEnabledAggregateUseCase
                .setupBackgroundOperationsUseCase()
            else healthSyncEnabledAggregateUseCase
                .cancelBluetoothBackgroundOperationsUseCase()

        }
    }

    fun disableHealthSync() {
        viewModelScope.launch(ioDispatcher) {
            // Runs the sync and upload before sync is disabled, in that order within one
            // coroutine.
            syncAndUploadHealthDataUseCase()
            healthSyncEnabledAggregateUseCase
                .disableSyncHealthDataUseCase(
                    DisableSyncHealthDataUseCase.Params(false)
                )
        }
    }

    fun enableEasterEggClicked() {
        // The easter egg does its work in this view model's scope on the IO dispatcher, so that
        // work is cancelled when the view model is cleared.
        easterEgg.tryEnable(viewModelScope, ioDispatcher)
    }

    /**
     * Each quantity uses its own saved unit and falls back to the system unit when that unit is
     * null. For example, if the saved weight unit is null and the system is metric, weight shows
     * metric while height keeps its saved value.
     */
    fun getMeasurementSystems() {
        viewModelScope.launch(ioDispatcher) {
            val systemMeasurementSystem = getSystemMeasurementSystemUseCase()
            val healthMeasurementSystem = getHealthMeasurementSystemUseCase()

            _isUsingWeightMetricLD.postValue(
                healthMeasurementSystem.weightMeasurementSystem ?: systemMeasurementSystem
            )
            _isUsingHeightMetricLD.postValue(
                healthMeasurementSystem.heightMeasurementSystem ?: systemMeasurementSystem
            )
            _isUsingDistanceMetricLD.postValue(
                healthMeasurementSystem.distanceMeasurementSystem ?: systemMeasurementSystem
            )
        }
    }

    /**
     * Sends all three units in one object, read when the coroutine runs on the IO dispatcher. The
     * arguments go in height, weight, distance order. A change made between the launch and that
     * read is included.
     */
    private fun updateMeasurementSystem() {
        viewModelScope.launch(ioDispatcher) {
            setHealthMeasurementSystemUseCase(
                HealthMeasurementSystem(
                    _isUsingHeightMetricLD.value,
                    _isUsingWeightMetricLD.value,
                    _isUsingDistanceMetricLD.value
                )
            )
        }
    }

}
