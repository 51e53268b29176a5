package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.extensions.sendInconsistentFittingIdErrorEvent
import app.ixsaria.data.extensions.sendRemoteControlErrorEvent
import app.ixsaria.data.mappers.toHiProgram
import app.ixsaria.data.mappers.toPersistedCustomProgramsInformation
import app.ixsaria.data.mappers.toPropertyRange
import app.ixsaria.data.repositories.sdkbasedrepositories.interfaces.AdvancedRemoteControlHelper
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.models.PersistedCustomProgramSlots
import app.ixsaria.domain.models.PropertyRange
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.services.remotecontrol.AdvancedRemoteControlService
import com.galvemex.mobilesdk.services.remotecontrol.BasicRemoteControlService
import com.galvemex.mobilesdk.services.remotecontrol.Program
import com.galvemex.mobilesdk.services.remotecontrol.RemoteControlFailureReason
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The default scope uses a SupervisorJob, so one observer failing does not cancel the other
 * observers started in startObserving.
 */
class RemoteControlRepository(
    private val basicRemoteControlServiceProvider: Provider<BasicRemoteControlService>,
    coroutineDispatcher: CoroutineDispatcher,
    exceptionLogger: ExceptionLogger,
    private val eventLogger: EventLogger,
    appLogger: AppLogger,
    scope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineDispatcher)
) : MobileSdkComponent<BasicRemoteControlService>(
    HiComponent.BASIC_REMOTE_CONTROL,
    coroutineDispatcher,
    appLogger,
    exceptionLogger,
    scope
), HiBasicRemoteControlRepository, AdvancedRemoteControlHelper {

    /**
     * The value flows start at 0.0 before any update, so 0.0 is only meaningful once the matching
     * availability flow is true.
     */
    companion object {
        const val DEFAULT_VALUE = 0.0
    }

    override val deviceStatesFlow: MutableStateFlow<Map<HiSide, HiState>> =
        MutableStateFlow(emptyMap())
    override val selectableProgramsFlow: MutableStateFlow<List<HiProgram>> =
        MutableStateFlow(emptyList())
    override val programsOnToggleFlow: MutableStateFlow<List<HiProgram>> =
        MutableStateFlow(emptyList())
    override val activeProgramFlow: MutableStateFlow<HiProgram?> = MutableStateFlow(null)
    override val volumeValueFlow: MutableStateFlow<Map<HiSide, Double>> =
        MutableStateFlow(emptyMap())
    override val volumeRangeFlow: MutableStateFlow<Map<HiSide, PropertyRange?>> =
        MutableStateFlow(emptyMap())
    override val muteStateFlow: MutableStateFlow<Map<HiSide, Boolean>> =
        MutableStateFlow(emptyMap())
    override val ambientBalanceValueFlow: MutableStateFlow<Double> =
        MutableStateFlow(DEFAULT_VALUE)
    override val ambientBalanceRangeFlow: MutableStateFlow<PropertyRange?> = MutableStateFlow(null)
    override val isAmbientBalanceAvailableFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val tinnitusValueFlow: MutableStateFlow<Double> =
        MutableStateFlow(DEFAULT_VALUE)
    override val tinnitusRangeFlow: MutableStateFlow<PropertyRange?> = MutableStateFlow(null)

    override val isTinnitusAvailableFlow: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    override val crosBalanceValueFlow: MutableStateFlow<Double> =
        MutableStateFlow(DEFAULT_VALUE)
    override val crosBalanceRangeFlow: MutableStateFlow<PropertyRange?> = MutableStateFlow(null)

    override val isCrosBalanceAvailableFlow: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    override val isAdvancedRemoteControlAvailableFlow: MutableStateFlow<Boolean> =
        MutableStateFlow(false)
    override val isPersistencyAvailableFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val persistedCustomProgramSlotsFlow:
            MutableStateFlow<PersistedCustomProgramSlots?> =
        MutableStateFlow(null)

    /**
     * A null from the provider gives no adapter.
     */
    override suspend fun getServiceProvider(): ServiceAdapter<BasicRemoteControlService>? {
        return basicRemoteControlServiceProvider.get()?.let {
            SdkServiceAdapter(it)
        }
    }

    /**
     * The base logging runs first. Every start error sends the remote-control event, and an
     * inconsistent fitting id sends one more event.
     */
    override fun logStartError(error: SMError) {
        super.logStartError(error)
        eventLogger.sendRemoteControlErrorEvent(error)
        if (error is SMError.RemoteControlFailure) {
            if (error.reason is RemoteControlFailureReason.InconsistentFittingIdError) {
                eventLogger.sendInconsistentFittingIdErrorEvent()
            }
        }
    }

    /**
     * Each call starts its own observation. Device states go through observeOn, while every other
     * property uses the not-null variant.
     */
    override fun BasicRemoteControlService.startObserving() {
        super.observeOn(this, deviceStatesFlow)
        startObservingSelectablePrograms(this)
        startObservingProgramsOnToggle(this)
        startObservingActiveProgram(this)
        startVolumeValueObserving(this)
        startVolumeRangeObserving(this)
        startMuteStateObserving(this)
        startAmbientBalanceAvailabilityObserving(this)
        startTinnitusAvailabilityObserving(this)
        startCrosAvailabilityObserving(this)
        startAdvancedRemoteControlAvailabilityObserving(this)
        startPersistencyObserving(this)
    }

    private fun startObservingSelectablePrograms(
        service: BasicRemoteControlService
    ): Job {
        return observeNotNullOn(
            service.activatablePrograms,
            selectableProgramsFlow
        ) { programs: List<Program> ->
            programs.map { it.toHiProgram() }
        }
    }

    private fun startObservingProgramsOnToggle(service: BasicRemoteControlService): Job {
        return observeNotNullOn(
            service.programsOnToggle,
            programsOnToggleFlow
        ) { programs: List<Program> ->
            programs.map { it.toHiProgram() }
        }
    }

    private fun startObservingActiveProgram(service: BasicRemoteControlService): Job {
        return observeNotNullOn(service.activeProgram, activeProgramFlow) { program: Program? ->
            program?.toHiProgram()
        }
    }

    override suspend fun setActiveProgram(program: HiProgram): HiActionResponse {
        val sdkProgram = program.getToSdkProgram()
        // Show the new program right away and restore the previous one if the change fails.
        val currentActiveProgram = activeProgramFlow.value
        activeProgramFlow.value = program
        val result = sdkProgram?.let {
            executeChange { service, completion ->
                service.setActiveProgram(sdkProgram, completion)
            }
        } ?: HiActionResponse.Fail(
            error = "Program not found: $program"
        )
        // This also catches the "Program not found" failure, so a program with no SDK match shows
        // briefly and is then replaced by the previous one.
        if (result is HiActionResponse.Fail) {
            activeProgramFlow.value = currentActiveProgram
        }
        return result
    }

    private fun HiProgram.getToSdkProgram(): Program? {
        return getProgram(this.id)
    }

    /**
     * Unlike setActiveProgram, nothing is shown early here; the flows change only through the
     * observers.
     */
    override suspend fun renameProgram(program: HiProgram, newProgramName: String): HiActionResponse {
        val sdkProgram = program.getToSdkProgram()
        return sdkProgram?.let {
            executeChange { service, completion ->
                service.rename(sdkProgram, newProgramName, completion)
            }
        } ?: HiActionResponse.Fail(error = "Program not found: $program")
    }

    private fun startVolumeValueObserving(service: BasicRemoteControlService) =
        observeNotNullOn(
            service.vcVolume.value,
            volumeValueFlow
        ) {
            mapOf(
                HiSide.LEFT to it.left,
                HiSide.RIGHT to it.right
            )
        }

    /**
     * A side with no range still gets a key in the map, with a null value.
     */
    private fun startVolumeRangeObserving(service: BasicRemoteControlService) =
        observeNotNullOn(
            service.vcVolume.range,
            volumeRangeFlow
        ) {
            mapOf(
                HiSide.LEFT to it.left?.toPropertyRange(),
                HiSide.RIGHT to it.right?.toPropertyRange()
            )
        }

    /**
     * A side missing from levels is sent as null in the pair.
     */
    override suspend fun setVolumeValue(levels: Map<HiSide, Double>): HiActionResponse =
        executeChange { service, completion ->
            service.vcVolume.setValue(
                SideRelatedPair(levels[HiSide.LEFT], levels[HiSide.RIGHT]),
                completion
            )
        }

    private fun startMuteStateObserving(service: BasicRemoteControlService) =
        observeNotNullOn(service.mute.muteEnabled, muteStateFlow) {
            mapOf(
                HiSide.LEFT to it.left,
                HiSide.RIGHT to it.right
            )
        }

    /**
     * One call fills the availability, value and range flows from the same SDK property, and no
     * Job is returned.
     */
    private fun startAmbientBalanceAvailabilityObserving(service: BasicRemoteControlService) {
        observeNotNullOn(
            service.ambientBalance,
            isAmbientBalanceAvailableFlow,
            ambientBalanceValueFlow,
            ambientBalanceRangeFlow
        )
    }

    private fun startTinnitusAvailabilityObserving(service: BasicRemoteControlService) {
        observeNotNullOn(
            service.tinnitusNoiser,
            isTinnitusAvailableFlow,
            tinnitusValueFlow,
            tinnitusRangeFlow
        )
    }

    private fun startCrosAvailabilityObserving(service: BasicRemoteControlService) {
        observeNotNullOn(
            service.crosBalance,
            isCrosBalanceAvailableFlow,
            crosBalanceValueFlow,
            crosBalanceRangeFlow
        )
    }

    private fun startAdvancedRemoteControlAvailabilityObserving(
        service: BasicRemoteControlService
    ): Job {
        return observeNotNullOn(
            service.advancedRemoteControlServiceAvailable,
            isAdvancedRemoteControlAvailableFlow
        )
    }

    /**
     * Starts two observations but returns only the Job of the slots-limit one; the availability
     * observation is not tracked through the return value.
     */
    private fun startPersistencyObserving(service: BasicRemoteControlService): Job {
        val persistency = service.persistency
        observeNotNullOn(
            persistency.available,
            isPersistencyAvailableFlow
        )
        return observeNotNullOn(
            persistency.persistableCustomProgramsLimit,
            persistedCustomProgramSlotsFlow
        ) {
            it?.toPersistedCustomProgramsInformation()
        }
    }

    /**
     * Sends one request with the same value for both sides, while the left and right setters each
     * change one side.
     */
    override suspend fun setMuteStateBoth(isMuted: Boolean): HiActionResponse =
        executeChange { service, completion ->
            service.mute.setMuteEnable(SideRelatedPair(isMuted, isMuted), completion)
        }

    override suspend fun setMuteStateLeft(isMuted: Boolean): HiActionResponse =
        executeChange { service, completion ->
            service.mute.setMuteEnableLeft(isMuted, completion)
        }

    override suspend fun setMuteStateRight(isMuted: Boolean): HiActionResponse =
        executeChange { service, completion ->
            service.mute.setMuteEnableRight(isMuted, completion)
        }

    override suspend fun deleteProgram(program: HiProgram): HiActionResponse {
        val sdkProgram = program.getToSdkProgram()
        return sdkProgram?.let {
            executeChange { service, completion ->
                service.delete(sdkProgram, completion)
            }
        } ?: HiActionResponse.Fail(error = "Program not found: $program")
    }

    override suspend fun setAmbientBalanceValue(value: Double): HiActionResponse =
        executeChange { service, completion ->
            service.ambientBalance.setValue(value, completion)
        }

    override suspend fun setTinnitusValue(value: Double): HiActionResponse =
        executeChange { service, completion ->
            service.tinnitusNoiser.setValue(value, completion)
        }

    override suspend fun setCrosBalanceValue(value: Double): HiActionResponse =
        executeChange { service, completion ->
            service.crosBalance.setValue(value, completion)
        }

    /**
     * Null while no basic service is available.
     */
    override fun getAdvancedService(): AdvancedRemoteControlService? {
        return getService()?.advancedRemoteControlService
    }

    /**
     * Looks only at the current activatable list, so this is null before the service is available
     * or when the id is not in that list. Set, rename and delete then fail with "Program not
     * found".
     */
    override fun getProgram(programId: Int) =
        getService()?.activatablePrograms?.value?.firstOrNull { it.id == programId }
}
