/*
 * Mirrors an SDK advanced remote control service into domain state flows and suspendable actions.
 * Each adjustable property (bass, middle, treble, volume, noise reduction, speech focus, dynamic)
 * gets three flows for its value, range and availability, alongside flows for save availability
 * and the base program type. The service comes from the helper through getServiceProvider, and
 * startObserving, overridden from MobileSdkComponent, wires each SDK property into its flows.
 * Setters and the save, update and replace actions run through executeChange, which hands its
 * argument to the SDK call and yields a HiActionResponse.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.mappers.EMPTY_PROPERTY_RANGE
import app.ixsaria.data.mappers.toHiProgram
import app.ixsaria.data.mappers.toHiProgramType
import app.ixsaria.data.repositories.sdkbasedrepositories.interfaces.AdvancedRemoteControlHelper
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiProgramType
import app.ixsaria.domain.models.PropertyRange
import app.ixsaria.domain.repositories.HiAdvancedRemoteControlRepository
import com.galvemex.mobilesdk.services.remotecontrol.AdvancedRemoteControlService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The default scope pairs a SupervisorJob with the given dispatcher, so one failing child
 * coroutine does not cancel its siblings.
 */
class AdvancedRemoteControlRepository(
    private val advancedRemoteControlHelper: AdvancedRemoteControlHelper,
    coroutineDispatcher: CoroutineDispatcher,
    appLogger: AppLogger,
    exceptionLogger: ExceptionLogger,
    scope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineDispatcher),
) : MobileSdkComponent<AdvancedRemoteControlService>(
    HiComponent.ADVANCED_REMOTE_CONTROL,
    coroutineDispatcher,
    appLogger,
    exceptionLogger,
    scope,
),
    HiAdvancedRemoteControlRepository {

    /**
     * Until the first SDK update arrives, each value reads DEFAULT_VALUE, its range is empty and
     * its availability is false.
     */
    override val bassValueFlow = MutableStateFlow(DEFAULT_VALUE)

    override val bassRangeFlow = MutableStateFlow(EMPTY_PROPERTY_RANGE)

    override val isBassAvailableFlow = MutableStateFlow(false)

    override val middleValueFlow = MutableStateFlow(DEFAULT_VALUE)

    override val middleRangeFlow = MutableStateFlow(EMPTY_PROPERTY_RANGE)

    override val isMiddleAvailableFlow = MutableStateFlow(false)

    override val trebleValueFlow = MutableStateFlow(DEFAULT_VALUE)

    override val trebleRangeFlow = MutableStateFlow(EMPTY_PROPERTY_RANGE)

    override val isTrebleAvailableFlow = MutableStateFlow(false)

    override val volumeValueFlow = MutableStateFlow(DEFAULT_VALUE)

    override val volumeRangeFlow = MutableStateFlow(EMPTY_PROPERTY_RANGE)

    override val isVolumeAvailableFlow = MutableStateFlow(false)

    override val noiseReductionValueFlow = MutableStateFlow(DEFAULT_VALUE)

    override val noiseReductionRangeFlow = MutableStateFlow(EMPTY_PROPERTY_RANGE)

    override val isNoiseReductionAvailableFlow = MutableStateFlow(false)

    override val speechFocusValueFlow = MutableStateFlow(DEFAULT_VALUE)

    override val speechFocusRangeFlow = MutableStateFlow(EMPTY_PROPERTY_RANGE)

    override val isSpeechFocusAvailableFlow = MutableStateFlow(false)

    override val dynamicValueFlow = MutableStateFlow(DEFAULT_VALUE)

    override val dynamicRangeFlow = MutableStateFlow(EMPTY_PROPERTY_RANGE)

    override val isDynamicAvailableFlow = MutableStateFlow(false)

    /**
     * Starts false and is forced back to false in onServiceStopped, so saving is never offered
     * from a stale value after the service goes away.
     */
    override val canSaveNewProgramFlow = MutableStateFlow(false)

    /**
     * Stays null until the SDK reports a base program type, and returns to null whenever the SDK
     * reports null, because the mapper in startObservingBaseProgram passes null through with a
     * safe call.
     */
    override val baseHiProgramTypeFlow = MutableStateFlow<HiProgramType.Fitted?>(null)

    /**
     * Yields null when the helper holds no advanced service, and otherwise wraps that service in
     * an SdkServiceAdapter.
     */
    override suspend fun getServiceProvider(): ServiceAdapter<AdvancedRemoteControlService>? =
        advancedRemoteControlHelper.advancedService?.let { SdkServiceAdapter(it) }

    /**
     * Each call below registers its own observation on the same service instance, so adding a
     * property means adding a flow trio and one more call here.
     */
    override fun AdvancedRemoteControlService.startObserving() {
        startObservingVolume(this)
        startObservingNoiseReduction(this)
        startObservingSpeechFocusReduction(this)
        startObservingDynamic(this)
        startObservingSavingAvailability(this)
        startObservingBass(this)
        startObservingTreble(this)
        startObservingMiddle(this)
        startObservingBaseProgram(this)
    }

    /**
     * The lambda runs with the service as receiver, so volume here is the SDK property, and it is
     * whatever value executeChange supplies for the call.
     */
    override suspend fun setVolumeValue(value: Double): HiActionResponse = executeChange {
        volume.setValue(value, it)
    }

    override suspend fun setTrebleValue(value: Double): HiActionResponse = executeChange {
        treble.setValue(value, it)
    }

    override suspend fun setMiddleValue(value: Double): HiActionResponse = executeChange {
        middle.setValue(value, it)
    }

    override suspend fun setBassValue(value: Double): HiActionResponse = executeChange {
        bass.setValue(value, it)
    }

    override suspend fun setNoiseReductionValue(value: Double): HiActionResponse = executeChange {
        noiseReduction.setValue(value, it)
    }

    override suspend fun setSpeechFocusValue(value: Double): HiActionResponse = executeChange {
        speechFocus.setValue(value, it)
    }

    /**
     * The domain's dynamic setting maps to the SDK's softLoudNoise property, the same one
     * startObservingDynamic reads.
     */
    override suspend fun setDynamicValue(value: Double): HiActionResponse = executeChange {
        softLoudNoise.setValue(value, it)
    }

    private fun startObservingBass(service: AdvancedRemoteControlService) {
        service.bass.observeNotNullOn(isBassAvailableFlow, bassValueFlow, bassRangeFlow)
    }

    private fun startObservingMiddle(service: AdvancedRemoteControlService) {
        service.middle.observeNotNullOn(isMiddleAvailableFlow, middleValueFlow, middleRangeFlow)
    }

    private fun startObservingTreble(service: AdvancedRemoteControlService) {
        service.treble.observeNotNullOn(isTrebleAvailableFlow, trebleValueFlow, trebleRangeFlow)
    }

    private fun startObservingVolume(service: AdvancedRemoteControlService) {
        service.volume.observeNotNullOn(isVolumeAvailableFlow, volumeValueFlow, volumeRangeFlow)
    }

    private fun startObservingNoiseReduction(service: AdvancedRemoteControlService) {
        service.noiseReduction.observeNotNullOn(
            isNoiseReductionAvailableFlow,
            noiseReductionValueFlow,
            noiseReductionRangeFlow,
        )
    }

    /**
     * Reads the SDK speechFocus property despite this function's name.
     */
    private fun startObservingSpeechFocusReduction(service: AdvancedRemoteControlService) {
        service.speechFocus.observeNotNullOn(
            isSpeechFocusAvailableFlow,
            speechFocusValueFlow,
            speechFocusRangeFlow,
        )
    }

    private fun startObservingDynamic(service: AdvancedRemoteControlService) {
        service.softLoudNoise.observeNotNullOn(
            isDynamicAvailableFlow,
            dynamicValueFlow,
            dynamicRangeFlow,
        )
    }

    /**
     * canSave feeds a single flow, with no value or range, unlike the adjustable properties.
     */
    private fun startObservingSavingAvailability(service: AdvancedRemoteControlService) {
        service.canSave.observeNotNullOn(
            canSaveNewProgramFlow,
        )
    }

    /**
     * The lambda converts each SDK program type to the domain type before it is stored, so
     * baseHiProgramTypeFlow never holds an SDK object.
     */
    private fun startObservingBaseProgram(service: AdvancedRemoteControlService) {
        service.baseProgramType.observeNotNullOn(baseHiProgramTypeFlow) {
            it?.toHiProgramType()
        }
    }

    override suspend fun saveNewProgram(programName: String): HiActionResponse =
        executeChange {
            saveAsNewCustomProgram(programName, it)
        }

    override suspend fun updateProgram(programName: String): HiActionResponse =
        executeChange {
            updateActiveCustomProgram(programName, it)
        }

    /**
     * Looks up the program by id through the helper rather than the service, so it does not depend
     * on the service being connected.
     */
    private fun getSdkProgram(programId: Int) =
        advancedRemoteControlHelper.getProgram(
            programId = programId,
        )

    /**
     * The SDK program is resolved before any change runs. If id 7 is unknown, the result is Fail
     * with "Program not found: 7", and executeChange is never entered.
     */
    override suspend fun replaceProgram(programToDeleteId: Int, newProgramName: String): HiActionResponse =
        getSdkProgram(programId = programToDeleteId)?.let { programToDelete ->
            executeChange {
                replace(
                    programToDelete,
                    newProgramName,
                    it,
                )
            }
        } ?: HiActionResponse.Fail(
            description = "Program not found: $programToDeleteId",
        )

    /**
     * The elvis operator covers the whole call, so a null service or a null SDK result both give
     * an empty list before mapping.
     */
    override fun getDeletablePrograms(): List<HiProgram> =
        (service?.getDeletableProgramsOnExceedingCustomProgramLimit() ?: emptyList())
            .map { it.toHiProgram() }

    /**
     * super runs first so the base class finishes its own shutdown, and then this override clears
     * save availability.
     */
    override suspend fun onServiceStopped() {
        super.onServiceStopped()

        canSaveNewProgramFlow.value = false
    }

    companion object {
        /**
         * Initial reading for every value flow until the SDK supplies a real value.
         */
        const val DEFAULT_VALUE = 0.0
    }
}
