/*
 * Backs a debug menu for over-the-air update settings. It keeps Compose-observable state for a
 * testing key, a fake-repository switch, the app update status, an interrupted flag and a map of
 * precondition results. On creation it loads all five values once. Each setter then changes its
 * state at once and persists the value through a use case on the injected dispatcher, so the
 * screen shows an edit before the write finishes. Until the initial load completes, the fields
 * hold their declared defaults.
 */
package app.ixsaria.android.ui.support.debugmenu.ota

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.models.ota.OtaAppUpdateStatus
import app.ixsaria.domain.models.ota.OtaComponentUpdateStatus
import app.ixsaria.domain.repositories.PreconditionCheck
import app.ixsaria.domain.usecases.debugmenu.ota.GetDebugOtaAppUpdateStatusUseCase
import app.ixsaria.domain.usecases.debugmenu.ota.GetDebugOtaComponentUpdateStatusUseCase
import app.ixsaria.domain.usecases.debugmenu.ota.GetDebugOtaPreconditionCheckResultsMapUseCase
import app.ixsaria.domain.usecases.debugmenu.ota.GetOtaTestingKeyUseCase
import app.ixsaria.domain.usecases.debugmenu.ota.GetUseFakeOtaRepositoryUseCase
import app.ixsaria.domain.usecases.debugmenu.ota.SetDebugOtaAppUpdateStatusUseCase
import app.ixsaria.domain.usecases.debugmenu.ota.SetDebugOtaComponentUpdateStatusUseCase
import app.ixsaria.domain.usecases.debugmenu.ota.SetDebugOtaPreconditionCheckResultsMapUseCase
import app.ixsaria.domain.usecases.debugmenu.ota.SetOtaTestingKeyUseCase
import app.ixsaria.domain.usecases.debugmenu.ota.SetUseFakeOtaRepositoryUseCase
import app.ixsaria.domain.usecases.ota.availabilitycheck.IsFirmwareUpdateAvailableUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import javax.inject.Inject

class OverTheAirDebugMenuViewModel @Inject constructor(
    private val isFirmwareUpdateAvailableUseCase: IsFirmwareUpdateAvailableUseCase,
    getOtaTestingKeyUseCase: GetOtaTestingKeyUseCase,
    private val setOtaTestingKeyUseCase: SetOtaTestingKeyUseCase,
    private val setUseFakeOtaRepositoryUseCase: SetUseFakeOtaRepositoryUseCase,
    private val getUseFakeOtaRepositoryUseCase: GetUseFakeOtaRepositoryUseCase,
    private val setDebugOtaAppUpdateStatusUseCase: SetDebugOtaAppUpdateStatusUseCase,
    private val getDebugOtaAppUpdateStatusUseCase: GetDebugOtaAppUpdateStatusUseCase,
    private val setDebugOtaComponentUpdateStatusUseCase: SetDebugOtaComponentUpdateStatusUseCase,
    private val getOtaDebugOtaComponentUpdateStatusUseCase: GetDebugOtaComponentUpdateStatusUseCase,
    private val setDebugOtaPreconditionCheckResultsMapUseCase: SetDebugOtaPreconditionCheckResultsMapUseCase,
    private val getDebugOtaPreconditionCheckResultsMapUseCase: GetDebugOtaPreconditionCheckResultsMapUseCase,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Starts empty and is replaced by the stored key once the init coroutine runs.
     */
    var testingKey: String by mutableStateOf("")
        private set

    var useTestingOtaRepository: Boolean by mutableStateOf(false)
        private set

    /**
     * Holds the enum's name rather than the enum itself, so init and setOtaAppUpdateStatus both
     * store the value's name, and "PREPARING" shows only until the load finishes.
     */
    var otaAppUpdateStatusText: String by mutableStateOf("PREPARING")
        private set

    var isOtaUpdateInterrupted: Boolean by mutableStateOf(false)
        private set

    var otaPreconditionCheckResultsMap: Map<PreconditionCheck, Boolean> by mutableStateOf(mapOf())
        private set

    /**
     * Reads run in viewModelScope without the injected dispatcher, one after another, and fill
     * each field in the order listed.
     */
    init {
        viewModelScope.launch {
            testingKey = getOtaTestingKeyUseCase()
            useTestingOtaRepository = getUseFakeOtaRepositoryUseCase()
            otaAppUpdateStatusText = getDebugOtaAppUpdateStatusUseCase().name
            // Any stored component status other than INTERRUPTED reads as false here.
            isOtaUpdateInterrupted = getOtaDebugOtaComponentUpdateStatusUseCase() == OtaComponentUpdateStatus.INTERRUPTED
            otaPreconditionCheckResultsMap = getDebugOtaPreconditionCheckResultsMapUseCase()
        }
    }

    /**
     * Assigning the state before launching the write keeps the field showing the typed text while
     * storage is still pending.
     */
    fun setTestingKeyValue(testingKey: String) {
        this.testingKey = testingKey
        viewModelScope.launch(dispatcher) {
            setOtaTestingKeyUseCase(testingKey)
        }
    }

    /**
     * Calls the availability use case and discards its result, so no state on this screen changes.
     */
    fun resetAvailabilityCheck() {
        viewModelScope.launch(dispatcher) {
            isFirmwareUpdateAvailableUseCase()
        }
    }

    fun useFakeOtaRepository(useTestingOtaRepository: Boolean) {
        this.useTestingOtaRepository = useTestingOtaRepository
        viewModelScope.launch(dispatcher) {
            setUseFakeOtaRepositoryUseCase(useTestingOtaRepository)
        }
    }

    fun setOtaAppUpdateStatus(appUpdateStatus: OtaAppUpdateStatus) {
        otaAppUpdateStatusText = appUpdateStatus.name
        viewModelScope.launch(dispatcher) {
            setDebugOtaAppUpdateStatusUseCase(appUpdateStatus)
        }
    }

    /**
     * Writing false stores IDLE, so a component status that was something other than INTERRUPTED
     * or IDLE is replaced by IDLE when the switch is turned off.
     */
    @Suppress("BooleanLiteralArgument")
    fun otaUpdateInterrupted(interrupted: Boolean) {
        isOtaUpdateInterrupted = interrupted
        viewModelScope.launch(dispatcher) {
            setDebugOtaComponentUpdateStatusUseCase(if (interrupted) OtaComponentUpdateStatus.INTERRUPTED else OtaComponentUpdateStatus.IDLE)
        }
    }

    /**
     * Copies the map and assigns the new instance so the state holder registers a change. For
     * example, {HI_CONNECTED=true} followed by setIsMobileBatteryOk(false) becomes
     * {HI_CONNECTED=true, MOBILE_BATTERY_OK=false}.
     */
    private fun setOtaPreconditionCheckResults(otaPreconditionCheck: PreconditionCheck, newValue: Boolean) {
        val tempMap = otaPreconditionCheckResultsMap.toMutableMap()
        tempMap[otaPreconditionCheck] = newValue
        otaPreconditionCheckResultsMap = tempMap

        // Persists the whole map, not just the one entry that changed.
        viewModelScope.launch(dispatcher) {
            setDebugOtaPreconditionCheckResultsMapUseCase(otaPreconditionCheckResultsMap)
        }
    }

    /**
     * Each public wrapper sets exactly one PreconditionCheck key, and the other entries keep their
     * current values.
     */
    fun setHisConnected(areHisConnected: Boolean) {
        setOtaPreconditionCheckResults(PreconditionCheck.HI_CONNECTED, areHisConnected)
    }

    fun setAreHisBatteryOk(areHisBatteryOk: Boolean) {
        setOtaPreconditionCheckResults(PreconditionCheck.HI_BATTERY_OK, areHisBatteryOk)
    }

    fun setIsMobileBatteryOk(isMobileBatteryOk: Boolean) {
        setOtaPreconditionCheckResults(PreconditionCheck.MOBILE_BATTERY_OK, isMobileBatteryOk)
    }
}
