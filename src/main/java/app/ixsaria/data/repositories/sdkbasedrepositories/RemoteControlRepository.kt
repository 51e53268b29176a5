/*
 * Connects a basic remote control service to the app's domain repository. It mirrors each service
 * property into a MutableStateFlow and forwards change requests through executeChange. The service
 * comes from getServiceProvider. The startObserving extension subscribes every flow, and the flows
 * are read by consumers and by getProgram and advancedService. Program operations take a domain
 * HiProgram, look up the matching SDK Program by id in the service's activatable list, and fail
 * with a description when no match exists. Setters return the HiActionResponse that executeChange
 * produces.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.mappers.EMPTY_PROPERTY_RANGE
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
 * The default scope pairs a SupervisorJob with the dispatcher, so a failing child coroutine does
 * not cancel its sibling observers.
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

    companion object {
        /**
         * This is the starting value of the ambient balance, tinnitus and CROS balance value flows
         * until the service reports real values.
         */
        const val DEFAULT_VALUE = 0.0
    }

    /**
     * The map stays empty until observeOn starts feeding it. A side that is absent from the map
     * has no reported state.
     */
    override val deviceStatesFlow: MutableStateFlow<Map<HiSide, HiState>> =
        MutableStateFlow(emptyMap())
    override val selectableProgramsFlow: MutableStateFlow<List<HiProgram>> =
        MutableStateFlow(emptyList())
    override val programsOnToggleFlow: MutableStateFlow<List<HiProgram>> =
        MutableStateFlow(emptyList())
    /**
     * Null means no active program is known. setActiveProgram writes this flow directly, ahead of
     * the service confirming the change.
     */
    override val activeProgramFlow: MutableStateFlow<HiProgram?> = MutableStateFlow(null)
    override val volumeValueFlow: MutableStateFlow<Map<HiSide, Double>> =
        MutableStateFlow(emptyMap())
    override val volumeRangeFlow: MutableStateFlow<Map<HiSide, PropertyRange>> =
        MutableStateFlow(emptyMap())
    override val muteStateFlow: MutableStateFlow<Map<HiSide, Boolean>> =
        MutableStateFlow(emptyMap())
    /**
     * Ambient balance has a value, a range and an availability flag. These start at DEFAULT_VALUE,
     * EMPTY_PROPERTY_RANGE and false, and all three are fed by one subscription.
     */
    override val ambientBalanceValueFlow: MutableStateFlow<Double> =
        MutableStateFlow(DEFAULT_VALUE)
    override val ambientBalanceRangeFlow: MutableStateFlow<PropertyRange> = MutableStateFlow(EMPTY_PROPERTY_RANGE)
    override val isAmbientBalanceAvailableFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Tinnitus uses the same three-flow pattern, with the same starting values.
     */
    override val tinnitusValueFlow: MutableStateFlow<Double> =
        MutableStateFlow(DEFAULT_VALUE)
    override val tinnitusRangeFlow: MutableStateFlow<PropertyRange> = MutableStateFlow(EMPTY_PROPERTY_RANGE)

    override val isTinnitusAvailableFlow: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    /**
     * CROS balance uses the same three-flow pattern, with the same starting values.
     */
    override val crosBalanceValueFlow: MutableStateFlow<Double> =
        MutableStateFlow(DEFAULT_VALUE)
    override val crosBalanceRangeFlow: MutableStateFlow<PropertyRange> = MutableStateFlow(EMPTY_PROPERTY_RANGE)

    override val isCrosBalanceAvailableFlow: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    /**
     * This flag only mirrors the service's availability flag. advancedService reads the service
     * itself on each access.
     */
    override val isAdvancedRemoteControlAvailableFlow: MutableStateFlow<Boolean> =
        MutableStateFlow(false)
    override val isPersistencyAvailableFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Null until the service reports a custom program limit, or when the mapping yields null.
     */
    override val persistedCustomProgramSlotsFlow:
            MutableStateFlow<PersistedCustomProgramSlots?> =
        MutableStateFlow(null)

    /**
     * Returns null when the provider yields null. Otherwise the service is wrapped in an
     * SdkServiceAdapter.
     */
    override suspend fun getServiceProvider(): ServiceAdapter<BasicRemoteControlService>? {
        return basicRemoteControlServiceProvider.get()?.let {
            SdkServiceAdapter(it)
        }
    }

    /**
     * The base logging runs first, then a remote control error event is sent. A
     * RemoteControlFailure whose reason is InconsistentFittingIdError sends one more event, so
     * that case produces two events.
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
     * Runs with the service as receiver and passes it to each helper. Each helper subscribes one
     * property, or one group of properties, to its flow.
     */
    override fun BasicRemoteControlService.startObserving() {
        observeOn(deviceStatesFlow)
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
        // Selectable programs come from activatablePrograms. getProgram searches this same list to
        // resolve ids.
        return service.activatablePrograms.observeNotNullOn(
            selectableProgramsFlow
        ) { programs: List<Program> ->
            programs.map { it.toHiProgram() }
        }
    }

    private fun startObservingProgramsOnToggle(service: BasicRemoteControlService): Job {
        return service.programsOnToggle.observeNotNullOn(
            programsOnToggleFlow
        ) { programs: List<Program> ->
            programs.map { it.toHiProgram() }
        }
    }

    /**
     * The lambda accepts a nullable Program. It maps null to null, which empties
     * activeProgramFlow.
     */
    private fun startObservingActiveProgram(service: BasicRemoteControlService): Job {
        return service.activeProgram.observeNotNullOn(activeProgramFlow) { program: Program? ->
            program?.toHiProgram()
        }
    }

    override suspend fun setActiveProgram(program: HiProgram): HiActionResponse {
        val sdkProgram = program.getToSdkProgram()
        // Show the new program right away and restore the previous one if the change fails.
        val currentActiveProgram = activeProgramFlow.value
        activeProgramFlow.value = program
        val result = sdkProgram?.let {
            executeChange { completion ->
                setActiveProgram(sdkProgram, completion)
            }
        } ?: HiActionResponse.Fail(
            description = "Program not found: $program"
        )
        if (result is HiActionResponse.Fail) {
            activeProgramFlow.value = currentActiveProgram
        }
        return result
    }

    /**
     * Resolves by id only, against the service's current activatable list. Returns null when there
     * is no service, no list, or no matching id.
     */
    private fun HiProgram.getToSdkProgram(): Program? {
        return getProgram(this.id)
    }

    /**
     * No flow is updated here. Any new name reaches selectableProgramsFlow only through the
     * service's observed list.
     */
    override suspend fun renameProgram(program: HiProgram, newProgramName: String): HiActionResponse {
        val sdkProgram = program.getToSdkProgram()
        return sdkProgram?.let {
            executeChange { completion ->
                rename(sdkProgram, newProgramName, completion)
            }
        } ?: HiActionResponse.Fail(description = "Program not found: $program")
    }

    private fun startVolumeValueObserving(service: BasicRemoteControlService) =
        service.vcVolume.value.observeNotNullOn(
            volumeValueFlow
        ) {
            // Each side is kept only if the service reported a value for it. For example, left 0.5
            // and right null give {LEFT=0.5}.
            listOfNotNull(
                it.left?.let { left -> HiSide.LEFT to left },
                it.right?.let { right -> HiSide.RIGHT to right }
            ).toMap()
        }

    /**
     * A side with no valid range gets no key in the map.
     */
    private fun startVolumeRangeObserving(service: BasicRemoteControlService) =
        service.vcVolume.range.observeNotNullOn(
            volumeRangeFlow
        ) {
            listOfNotNull(
                it.left?.toPropertyRange()?.let { range -> HiSide.LEFT to range },
                it.right?.toPropertyRange()?.let { range -> HiSide.RIGHT to range }
            ).toMap()
        }

    /**
     * A side missing from levels is passed as null. For example, {LEFT=3.0} becomes
     * SideRelatedPair(3.0, null).
     */
    override suspend fun setVolumeValue(levels: Map<HiSide, Double>): HiActionResponse =
        executeChange { completion ->
            vcVolume.setValue(
                SideRelatedPair(levels[HiSide.LEFT], levels[HiSide.RIGHT]),
                completion
            )
        }

    private fun startMuteStateObserving(service: BasicRemoteControlService) =
        service.mute.muteEnabled.observeNotNullOn(muteStateFlow) {
            // Same per-side filtering as the volume value: a side with a null mute state is left
            // out of the map.
            listOfNotNull(
                it.left?.let { left -> HiSide.LEFT to left },
                it.right?.let { right -> HiSide.RIGHT to right }
            ).toMap()
        }

    /**
     * A single call feeds availability, value and range. Unlike most of the other helpers, no Job
     * is returned.
     */
    private fun startAmbientBalanceAvailabilityObserving(service: BasicRemoteControlService) {
        service.ambientBalance.observeNotNullOn(
            isAmbientBalanceAvailableFlow,
            ambientBalanceValueFlow,
            ambientBalanceRangeFlow
        )
    }

    private fun startTinnitusAvailabilityObserving(service: BasicRemoteControlService) {
        service.tinnitusNoiser.observeNotNullOn(
            isTinnitusAvailableFlow,
            tinnitusValueFlow,
            tinnitusRangeFlow
        )
    }

    private fun startCrosAvailabilityObserving(service: BasicRemoteControlService) {
        service.crosBalance.observeNotNullOn(
            isCrosBalanceAvailableFlow,
            crosBalanceValueFlow,
            crosBalanceRangeFlow
        )
    }

    private fun startAdvancedRemoteControlAvailabilityObserving(
        service: BasicRemoteControlService
    ): Job {
        // The boolean is copied as-is. No mapping lambda is given.
        return service.advancedRemoteControlServiceAvailable.observeNotNullOn(
            isAdvancedRemoteControlAvailableFlow
        )
    }

    /**
     * Two subscriptions are started. Only the Job for the slot limit is returned, and the
     * availability subscription's Job is dropped.
     */
    private fun startPersistencyObserving(service: BasicRemoteControlService): Job {
        val persistency = service.persistency
        persistency.available.observeNotNullOn(
            isPersistencyAvailableFlow
        )
        return persistency.persistableCustomProgramsLimit.observeNotNullOn(
            persistedCustomProgramSlotsFlow
        ) {
            // The received limit may be null. Null stays null, so the slots flow is cleared.
            it?.toPersistedCustomProgramsInformation()
        }
    }

    /**
     * Both sides are set in a single service call with the same value, rather than through
     * separate left and right calls.
     */
    override suspend fun setMuteStateBoth(isMuted: Boolean): HiActionResponse =
        executeChange { completion ->
            mute.setMuteEnable(SideRelatedPair(isMuted, isMuted), completion)
        }

    /**
     * Only the left side changes. The right side's mute state is left as the service has it.
     */
    override suspend fun setMuteStateLeft(isMuted: Boolean): HiActionResponse =
        executeChange { completion ->
            mute.setMuteEnableLeft(isMuted, completion)
        }

    override suspend fun setMuteStateRight(isMuted: Boolean): HiActionResponse =
        executeChange { completion ->
            mute.setMuteEnableRight(isMuted, completion)
        }

    /**
     * Uses the same id lookup and not-found Fail as renameProgram. No flow is changed here; the
     * observed lists reflect the deletion.
     */
    override suspend fun deleteProgram(program: HiProgram): HiActionResponse {
        val sdkProgram = program.getToSdkProgram()
        return sdkProgram?.let {
            executeChange { completion ->
                delete(sdkProgram, completion)
            }
        } ?: HiActionResponse.Fail(description = "Program not found: $program")
    }

    /**
     * The value is passed through unchecked. No clamping against ambientBalanceRangeFlow happens
     * here.
     */
    override suspend fun setAmbientBalanceValue(value: Double): HiActionResponse =
        executeChange { completion ->
            ambientBalance.setValue(value, completion)
        }

    /**
     * No check against tinnitusRangeFlow is made before the service is called.
     */
    override suspend fun setTinnitusValue(value: Double): HiActionResponse =
        executeChange { completion ->
            tinnitusNoiser.setValue(value, completion)
        }

    /**
     * No check against crosBalanceRangeFlow is made before the service is called.
     */
    override suspend fun setCrosBalanceValue(value: Double): HiActionResponse =
        executeChange { completion ->
            crosBalance.setValue(value, completion)
        }

    /**
     * Read from the current service on every access. Returns null when no service is set.
     */
    override val advancedService: AdvancedRemoteControlService?
        get() = service?.advancedRemoteControlService

    /**
     * This is a linear search. With duplicate ids the first match wins, and the result is null
     * when the service or its list is absent.
     */
    override fun getProgram(programId: Int) =
        service?.activatablePrograms?.value?.firstOrNull { it.id == programId }
}
