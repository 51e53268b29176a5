/*
 * Builds and caches the hearing-program lists for a set of devices by reading five features:
 * program sequence, optional app programs, dynamic programs, A2DP and HFP. A read is posted as a
 * composite operation. Its callback passes each feature's per-device results to a process*Result
 * method, which folds them into a per-side read result and hands it to the matching addFrom*
 * method. That method fills the instance caches and sets a read flag. computeState later flattens
 * these caches into available and supported lists and a ProgramCategory. Active-scenario-context
 * updates pick a cached instance and publish it through activeProgramInstanceObservable.
 * Connection callbacks track device state, register object notifications and start or stop the
 * observer coroutines.
 */
package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.LoganObjectNotification
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.internal.FeatureProvider
import com.galvemex.logandevicesupport.features.internal.programFeatures.OptionalAppProgramFeatureImpl
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.requiredInterface.ObjectNotificationObserver
import com.galvemex.logandevicesupport.services.internal.programService.CustomProgramNameRepository
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.coroutines.CoroutineScopeProvider
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateProvider
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.TaggedDispatchQueue
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeBasicReadOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.toPrivate
import com.galvemex.logandevicesupport.getConnectedDevices

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Registers itself as the ObjectNotificationObserver for each device in onConnected, so notify
 * receives that device's object notifications until onDisconnected unregisters it. The devices set
 * is fixed for the life of the object. Every cache below is derived from reads made for this set.
 */
internal class ProgramInstanceFactory(
    val devices: Set<LDSDevice>,
    val serviceIdentifier: String
) : ObjectNotificationObserver {

    /**
     * Built from the same device set. getAutomaticPrograms, toDynamicProgram and toProgram look up
     * custom names in it by each instance's keyName. It is also passed to the optional-app-program
     * feature when optional programs are built.
     */
    val customProgramNameRepository = CustomProgramNameRepository(devices)

    /**
     * Inside this class, automaticPrograms and manualPrograms are only rebuilt by
     * addFromProgramSequenceFeature, and the two optional lists below only by
     * addFromOptionalAppProgramFeature. Their failure paths return before assigning, so a failed
     * read keeps the previous lists.
     */
    var automaticPrograms: List<AutomaticProgram> = emptyList()
    var manualPrograms: List<ManualProgram> = emptyList()
    var optionalAppPrograms: List<OptionalAppProgram> = emptyList()
    var optionalAppProgramInstances: List<OptionalAppProgramInstance> = emptyList()

    /**
     * Set from programSequenceFeature.getActiveInstance after each successful program-sequence
     * result. It is also set by activeScenarioContextChanged when a context key matches a cached
     * instance. computeState compares it with activeInstance_, and it marks isActive when programs
     * are built.
     */
    internal var activeInstance: ProgramInstance? = null
    /**
     * Inside this class it is written only by activeScenarioContextChanged, once the forced
     * program-sequence re-read has called back. It holds null until then.
     */
    var activeProgramInstanceObservable: Observable<ProgramInstance?> = Observable(null)

    /**
     * Holds the category from the previous computeState call, or null before the first one. The
     * next call uses it to detect an automatic program whose active environment changed.
     */
    var programCategory_: ProgramCategory? = null

    /**
     * Each feature is resolved once for the whole device set. Each one both builds the read
     * requests for its device objects and parses the responses back into program instances.
     */
    internal val programSequenceFeature = FeatureProvider.getProgramSequenceFeature(devices)
    internal val oapFeature = FeatureProvider.getOptionalAppProgramFeature(devices)
    internal val dynamicProgramFeature = FeatureProvider.getDynamicProgramFeature(devices)
    internal val a2DPFeature = FeatureProvider.getA2DPFeature(devices)
    internal val hfpFeature = FeatureProvider.getHFPFeature(devices)
    /**
     * Told about every connect and disconnect, read again on every object notification, and
     * observed while the observer job runs. Its activeScenarioContext value is a map from device
     * to that device's last read context.
     */
    private val activeScenarioContextFeature = FeatureProvider.getActiveScenarioContextFeature(
        devices,
        serviceIdentifier
    )
    /**
     * Receives a per-device ActiveScenarioContext from notify and from the forwarding coroutine
     * started in startObservingActiveScenarioContext.
     */
    internal val programStateManager = ProgramStateProvider.getProgramStateManager(devices)

    /**
     * Per-source instance caches. Each is filled from one side's result by its addFrom* method,
     * using the left side when it has data and the right side otherwise. They feed
     * activeScenarioContextChanged, both flatten methods, getDynamicPrograms and toProgram. A
     * failed read leaves the previous list in place.
     */
    private var staticProgramInstances: List<ProgramInstance> = emptyList()
    private var programSequenceFeatureDynamicProgramInstances: List<ProgramInstance> = emptyList()
    /**
     * optionalSupportedProgramInstances comes from
     * oapFeature.getSupportedOptionalProgramInstances. optionalAvailableProgramInstances comes
     * from oapFeature.getAddedOptionalProgramInstances. Both flatten methods wrap the latter with
     * isAdded = true.
     */
    private var optionalSupportedProgramInstances: List<ProgramInstance> = emptyList()
    private var optionalAvailableProgramInstances: List<ProgramInstance> = emptyList()
    private var dynamicFeatureProgramInstances: List<ProgramInstance> = emptyList()
    private var a2dpProgramInstances: List<ProgramInstance> = emptyList()
    private var hfpProgramInstances: List<ProgramInstance> = emptyList()

    /**
     * A snapshot published by computeState. Each call compares the new values with these before
     * overwriting them, so they always describe the previous computeState call.
     */
    var availableInstances_: List<ProgramInstance> = emptyList()
    var supportedInstances_: List<ProgramInstance> = emptyList()
    var activeInstance_: ProgramInstance? = null
    var optionalInstances_: List<OptionalAppProgramInstance> = emptyList()
    /**
     * Starts as a Failure, so any reader sees a failure until processProgramResult stores the
     * outcome of a real read. It is internal, and setMediaSenseAutomatWorkingPointToSpeechOnly
     * reads it after its read callback.
     */
    internal var programSequenceFeatureReadResult: LDSResult<Map<Side, ProgramInstanceSet>> =
        LDSResult.Failure(LDSError.GeneralError("Placeholder"))
    /**
     * These results, like the program-sequence one, start as a Failure until their process*Result
     * method stores a real read. Each holds a per-side map that the matching addFrom* method
     * reduces to one list.
     */
    private var optionalAppProgramFeatureReadResult: LDSResult<Map<Side, Map<OptionalAppProgramFeatureImpl.OptionalAppProgramType, List<ProgramInstance>>>> =
        LDSResult.Failure(LDSError.GeneralError("Placeholder"))
    private var dynamicProgramFeatureReadResult: LDSResult<Map<Side, List<ProgramInstance>>> =
        LDSResult.Failure(LDSError.GeneralError("Placeholder"))
    private var a2dpFeatureReadResult: LDSResult<Map<Side, List<ProgramInstance>>> =
        LDSResult.Failure(LDSError.GeneralError("Placeholder"))
    private var hfpFeatureReadResult: LDSResult<Map<Side, List<ProgramInstance>>> =
        LDSResult.Failure(LDSError.GeneralError("Placeholder"))

    /**
     * Only devices passed to onConnected or onDisconnected appear here. Devices from the
     * constructor set that never reported a state are absent. checkForAllDeviceConnections and
     * getConnectedDevices look only at these entries.
     */
    private val deviceConnectionStates: MutableMap<LDSDevice, DeviceConnectionState> =
        mutableMapOf()

    /**
     * Each flag is cleared at the start of its addFrom* method and by setAllChecksToFalse. It
     * becomes true only when that method cached a list. Both read entry points skip the device
     * read when their flags say the data is current.
     */
    private var dynamicProgramRead = false
    private var programSequenceRead = false
    private var optionalProgramsRead = false
    private var hfpProgramsRead = false
    private var a2dpProgramsRead = false

    /**
     * Created with the object. It is cancelled and nulled once every tracked device has
     * disconnected, and recreated by the next onConnected. startObservingActiveScenarioContext
     * launches nothing while it is null.
     */
    internal var scope: CoroutineScope? = CoroutineScopeProvider.provideSupervisorCoroutineScope()

    /**
     * Parent of the three child coroutines launched in startObservingActiveScenarioContext.
     * Cancelling this one job stops all three and unregisters the feature observer.
     */
    private var activeScenarioContextObserverJob: Job? = null

    /**
     * Only the bulk read in createReadRequestsAndReadFromAllFeatures goes through this queue. The
     * program-sequence-only read is posted to programSequenceFeature.taggedDispatchQueue instead.
     */
    private val taggedDispatchQueue =
        TaggedDispatchQueue(FeatureProvider.getDispatchQueue())

    /**
     * Records which devices have had registerObjectNotifications called since their last
     * disconnect. Repeated onConnected calls for the same device then register only once.
     * onDisconnected removes the entry so the next connect registers again.
     */
    private val noitificationsRegisterd: MutableMap<LDSDevice, Boolean> = mutableMapOf()

    /**
     * True only when all five addFrom* methods have cached data since the last reset. For example,
     * if only the HFP result fails, hfpProgramsRead stays false, and the next
     * createReadRequestsAndReadFromAllFeatures call reads all five features from the devices
     * again.
     */
    private fun getAllProgramsRead(): Boolean {
        return programSequenceRead && dynamicProgramRead && optionalProgramsRead && a2dpProgramsRead && hfpProgramsRead
    }

    /**
     * Must run before any read for the device, because reads only target devices marked CONNECTED
     * in deviceConnectionStates.
     */
    fun onConnected(device: LDSDevice) {
        deviceConnectionStates[device] = DeviceConnectionState.CONNECTED
        activeScenarioContextFeature.onDeviceConnected(device)
        // onDisconnected nulls the scope once every tracked device is disconnected, so the first
        // reconnect needs a fresh supervisor scope before observation can start.
        if (scope == null) {
            scope = CoroutineScopeProvider.provideSupervisorCoroutineScope()
        }

        val currentState = noitificationsRegisterd[device]

        // A null entry (never registered, or removed on disconnect) and a false entry both lead to
        // registration for the volatile access ID state and active scenario context objects.
        if (currentState != true) {
            deviceIoInstance.registerObjectNotifications(
                device, setOf(
                    DeviceObjectId.VOLATILE_ACCESS_ID_STATE,
                    DeviceObjectId.ACTIVE_SCENARIO_CONTEXT
                ),
                this
            )
            noitificationsRegisterd[device] = true
        }
        // A second device connecting while the job is still active leaves the running observation
        // alone. A cancelled or missing job is restarted.
        if (activeScenarioContextObserverJob?.isActive != true) {
            startObservingActiveScenarioContext()
        }
    }

    /**
     * The device is marked disconnected and its notification registration is dropped on every
     * call. Shared teardown happens only when no tracked device is still connected.
     */
    fun onDisconnected(device: LDSDevice) {
        deviceConnectionStates[device] = DeviceConnectionState.DISCONNECTED
        activeScenarioContextFeature.onDeviceDisconnected(device)
        // With two tracked devices, the first disconnect leaves the other CONNECTED and nothing is
        // torn down. The second makes every entry DISCONNECTED, which triggers the teardown.
        if (checkForAllDeviceConnections(DeviceConnectionState.DISCONNECTED)) {
            // Clearing the flags makes the next read after reconnecting go to the devices instead
            // of returning the cached lists, which may be stale by then.
            setAllChecksToFalse()
            stopObservingActiveScenarioContext()
            // Cancelling the scope also cancels anything else launched in it. Setting it to null
            // lets onConnected detect that a new scope is needed.
            scope?.cancel()
            scope = null
        }

        // Runs after the all-disconnected check, for every device, so a later onConnected sees no
        // entry and registers again.
        noitificationsRegisterd.remove(device)
        deviceIoInstance.unregisterObjectNotifications(device, this)
    }

    /**
     * Links the feature's context values to programStateManager and runs the two scenario-context
     * collectors, all as children of one job held in activeScenarioContextObserverJob.
     */
    private fun startObservingActiveScenarioContext() {
        // Cancels any previous job first, so at most one set of observer coroutines runs at a
        // time.
        stopObservingActiveScenarioContext()
        // When the scope is null, no job is created and the field stays null. The next onConnected
        // creates a scope and retries.
        scope?.let { coroutineScope ->
            deviceIoInstance.privacyLogger
                .debug(getTAG(this), "Starting ActiveScenarioContext observation".toPublic())
            // The three children run concurrently inside this job. Cancelling the parent cancels
            // each of them.
            activeScenarioContextObserverJob = coroutineScope.launch {
                // Per-device context changes
                launch { observeActiveScenarioContext(this@ProgramInstanceFactory) }
                // Context shared by both devices
                launch { observeSynchronizedScenarioContext(this@ProgramInstanceFactory) }
                // Forward feature contexts to the state manager
                launch {
                    // Values from the feature flow into the state manager, which in turn drives
                    // the two collectors above. The registration lasts until the job is cancelled.
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val token = activeScenarioContextFeature.activeScenarioContext.register(true) { contexts ->
                            contexts.forEach { (device, context) ->
                                programStateManager.updateActiveScenarioContext(device, context)
                            }
                        }
                        // The continuation is never resumed, so this child suspends until
                        // cancelled. On cancellation the token is unregistered, so the state
                        // manager stops receiving feature values once the job ends.
                        continuation.invokeOnCancellation { token.unregister() }
                    }
                }
            }
        }
    }

    /**
     * Also called at the start of every start. With no job it only logs.
     */
    private fun stopObservingActiveScenarioContext() {
        deviceIoInstance.privacyLogger
            .debug(getTAG(this), "Stopping ActiveScenarioContext observation".toPublic())
        activeScenarioContextObserverJob?.cancel()
        activeScenarioContextObserverJob = null
    }

    /**
     * Picks one side's context and applies it. With one device, only that device's side is used,
     * so a lone right device with left = X and right = null applies nothing. With two devices,
     * left wins and right is used only when left is null.
     */
    internal fun onActiveScenarioContextChanged(left: ActiveScenarioContext?, right: ActiveScenarioContext?) {
        deviceIoInstance.privacyLogger
            .debug(getTAG(this), "Handling per-device context changes".toPublic())
        val resultant = if (devices.size == 1) {
            if (devices.first().side == Side.LEFT) {
                left
            } else {
                right
            }
        } else {
            left ?: right
        }
        // A null result or one carrying the undefined key is dropped, so an unknown context never
        // changes the active instance.
        if (resultant != null && resultant.scenarioContextForeignKey != ForeignKey.undefined) {
            activeScenarioContextChanged(resultant)
        }
    }

    /**
     * The context goes straight through. activeScenarioContextChanged itself drops contexts whose
     * key is undefined.
     */
    internal fun onBothDevicesSynchronized(context: ActiveScenarioContext) {
        deviceIoInstance.privacyLogger.debug(getTAG(this), "✅ Handling synchronized context: $context".toPublic())

        activeScenarioContextChanged(context)
    }

    /**
     * The notification contents are only logged. Any notification for the device triggers a fresh
     * read of its active scenario context, whose result is handed to programStateManager.
     */
    override fun notify(device: LDSDevice, notifications: List<LoganObjectNotification>) {
        deviceIoInstance.privacyLogger.debug(
            getTAG(this),
            "Got notification on Device - ".toPublic(),
            device.serialNumber.toPrivate(),
            "- $notifications".toPublic()
        )
        activeScenarioContextFeature.read(device) {
            deviceIoInstance.privacyLogger.debug(
                getTAG(this),
                "Active Scenario Context is ${activeScenarioContextFeature.activeScenarioContext.value[device]}".toPublic()
            )
            // When the feature has no value for the device after the read, a context with the
            // undefined key is sent instead, so the state manager still gets an update for that
            // device.
            val activeScenarioContext =
                activeScenarioContextFeature.activeScenarioContext.value[device]
                    ?: ActiveScenarioContext(ForeignKey.undefined)
            deviceIoInstance.privacyLogger.debug(
                getTAG(this),
                "Handling notification of active-scenario context - ${activeScenarioContextFeature.activeScenarioContext.value}".toPublic()
            )
            programStateManager.updateActiveScenarioContext(device, activeScenarioContext)
        }
    }

    /**
     * Returns the object's hashCode. The class does not override it, so the value identifies this
     * factory instance when it is used as an observer.
     */
    override fun hash(): Int {
        return hashCode()
    }

    /**
     * Rebuilds the published snapshot from the caches. It compares the new values with the
     * previous snapshot, overwrites the snapshot, then calls completion synchronously with the
     * comparison result. It does not read from the devices itself.
     */
    internal fun computeState(completion: (Boolean) -> Unit) {
        val availableInstances = flattenToAvailableProgramInstancesOrderedList()
        deviceIoInstance.privacyLogger
            .debug(
                getTAG(this) + " - Compute State",
                availableInstances.toString().toPublic()
            )
        // The category is built from activeInstance as it is now. Its automatic, manual and
        // optional lists were built at read time.
        val programCategory = getProgramCategory(activeInstance, customProgramNameRepository)
        deviceIoInstance.privacyLogger
            .debug(
                getTAG(this) + " - Compute State",
                programCategory.toString().toPublic()
            )
        // True when any one of three holds: the active instance equals the previous one, the
        // available list equals the previous one, or the first automatic program switched active
        // environment. For example, on the first call both active values are null, so the result
        // is true.
        val sameActiveInstance =
            (activeInstance == activeInstance_
                    || availableInstances == availableInstances_
                    || areAutoProgramsWithDifferentEnvironments(programCategory_, programCategory))

        // Overwritten only after the comparison above, which must see the previous values.
        activeInstance_ = activeInstance
        deviceIoInstance.privacyLogger
            .debug(
                getTAG(this) + " - Compute State - Active Instances -",
                activeInstance_.toString().toPublic()
            )
        availableInstances_ = availableInstances
        deviceIoInstance.privacyLogger
            .debug(
                getTAG(this) + " - Compute State - Available Instances -",
                availableInstances_.toString().toPublic()
            )
        optionalInstances_ = optionalAppProgramInstances
        deviceIoInstance.privacyLogger
            .debug(
                getTAG(this) + " - Compute State - Optional Instances -",
                optionalInstances_.toString().toPublic()
            )
        // Supported instances are rebuilt here from the caches and are not part of the comparison
        // above.
        supportedInstances_ = flattenToSupportedProgramInstancesOrderedList()
        deviceIoInstance.privacyLogger
            .debug(
                getTAG(this) + " - Compute State - Supported Instances -",
                supportedInstances_.toString().toPublic()
            )
        // Stored last, so the next computeState compares its category with this one.
        programCategory_ = programCategory
        deviceIoInstance.privacyLogger
            .debug(
                getTAG(this) + " - Compute State - Supported Instances -",
                programCategory_.toString().toPublic()
            )
        completion.invoke(sameActiveInstance)
    }

    /**
     * Reads the optional-app-program feature directly and returns its instances. It bypasses the
     * caches and read flags and changes no state here.
     */
    internal suspend fun getOptionalInstances(): LDSResult<List<OptionalAppProgramInstance>> {
        val optionalProgramFeatureReadResult = oapFeature.read()
        return oapFeature.getAllOptionalAppProgramInstances(optionalProgramFeatureReadResult)
    }

    /**
     * Combines the cached automatic, manual and optional lists, whose isActive values reflect the
     * active instance at read time, with dynamic programs rebuilt now against activeProgram.
     */
    private fun getProgramCategory(
        activeProgram: ProgramInstance?,
        customProgramNameRepository: CustomProgramNameRepository
    ): ProgramCategory {
        deviceIoInstance.privacyLogger
            .debug(getTAG(this) + " - getProgramCategory", automaticPrograms.toString().toPublic())
        deviceIoInstance.privacyLogger
            .debug(getTAG(this) + " - getProgramCategory", manualPrograms.toString().toPublic())
        deviceIoInstance.privacyLogger
            .debug(
                getTAG(this) + " - getProgramCategory",
                optionalAppPrograms.toString().toPublic()
            )

        val dynamicPrograms = getDynamicPrograms(activeProgram, customProgramNameRepository)
        deviceIoInstance.privacyLogger
            .debug(getTAG(this) + " - getProgramCategory", dynamicPrograms.toString().toPublic())
        return ProgramCategory(
            automaticPrograms,
            manualPrograms,
            optionalAppPrograms,
            dynamicPrograms
        )
    }

    /**
     * Looks only at the first automatic program in each category, and only when that program is
     * active in both. It returns true when their active environments have different programTypes.
     * For example, old environment type A and new type B give true. Either side having no active
     * environment gives false.
     */
    private fun areAutoProgramsWithDifferentEnvironments(
        programCategoryOld: ProgramCategory?,
        programCategoryNew: ProgramCategory?
    ): Boolean {

        if (programCategoryOld != null
            && programCategoryNew != null
            && programCategoryOld.automaticPrograms.isNotEmpty()
            && programCategoryNew.automaticPrograms.isNotEmpty()
            && programCategoryOld.automaticPrograms[0].isActive
            && programCategoryNew.automaticPrograms[0].isActive
        ) {
            val oldActiveEnvironment =
                programCategoryOld.automaticPrograms[0].environments.firstOrNull { it.isActive }
                    ?: return false
            val newActiveEnvironment =
                programCategoryNew.automaticPrograms[0].environments.firstOrNull { it.isActive }
                    ?: return false
            return oldActiveEnvironment.programType != newActiveEnvironment.programType
        }
        return false
    }

    /**
     * Keeps input order and returns the identifier of each added entry. An empty list yields an
     * empty list.
     */
    internal fun toAddedScenarioContexts(optionalAppPrograms: List<OptionalAppProgramInstance>): List<ForeignKey> {
        return optionalAppPrograms
            .filter { it.isAdded }
            .map { it.programInstance.identifier }
    }

    /**
     * Finds the cached instance whose identifier equals the context key, makes it activeInstance,
     * then re-reads the program sequence before publishing it. An undefined key or no match leaves
     * all state unchanged.
     */
    fun activeScenarioContextChanged(activeScenarioContext: ActiveScenarioContext) {
        val activeContext = activeScenarioContext.scenarioContextForeignKey
        if (activeScenarioContext.scenarioContextForeignKey == ForeignKey.undefined) {
            deviceIoInstance.privacyLogger
                .debug(getTAG(this), "Active scenario key is Undefined - returning".toPublic())
            return
        }

        // These copies use the single-argument ProgramInstance constructor. The supported and
        // available copies below pass isOptionalAppProgramInstance = true.
        val allOptionalPrograms = optionalAppProgramInstances.map { optionalAppProgramInstance: OptionalAppProgramInstance ->
            ProgramInstance(optionalAppProgramInstance.programInstance)
        }

        val supportedOptionalPrograms = optionalSupportedProgramInstances.map { programInstance: ProgramInstance ->
            ProgramInstance(programInstance, isOptionalAppProgramInstance = true)
        }

        val availableOptionalPrograms = optionalAvailableProgramInstances.map { programInstance: ProgramInstance ->
            ProgramInstance(programInstance, isOptionalAppProgramInstance = true)
        }

        // distinct keeps the first equal occurrence and firstOrNull takes the first identifier
        // match. The concatenation order therefore decides which copy wins: static,
        // sequence-dynamic, supported optional, all optional, available optional, dynamic feature,
        // A2DP, then HFP.
        val matchingInstance =
            (staticProgramInstances + programSequenceFeatureDynamicProgramInstances
                    + supportedOptionalPrograms + allOptionalPrograms + availableOptionalPrograms
                    + dynamicFeatureProgramInstances + a2dpProgramInstances + hfpProgramInstances)
                .distinct()
                .firstOrNull { it.identifier == activeContext } ?: return

        // Set before the read is posted. If that read succeeds, addFromProgramSequenceFeature
        // overwrites activeInstance with the feature's active instance, while the observable below
        // still receives matchingInstance.
        activeInstance = matchingInstance

        // forceRead skips the cached-data shortcut. The lambda ignores its LDSResult, so the
        // observable is also updated after a failed or mismatched read.
        createReadRequestsAndReadFromProgramSequenceFeature(devices, true) {
            activeProgramInstanceObservable.value = matchingInstance
        }
    }

    /**
     * After this call, the next read through either entry point goes to the devices instead of
     * returning cached lists.
     */
    fun setAllChecksToFalse() {
        programSequenceRead = false
        dynamicProgramRead = false
        optionalProgramsRead = false
        a2dpProgramsRead = false
        hfpProgramsRead = false
    }

    /**
     * Only tracked devices are checked. An empty map gives true, because all on an empty
     * collection is true.
     */
    internal fun checkForAllDeviceConnections(connectionState: DeviceConnectionState): Boolean {
        val allDevicesReady = deviceConnectionStates.values.all {
            it == connectionState
        }
        return allDevicesReady
    }

    /**
     * Reads the program-sequence objects of the connected devices, stores them through
     * processProgramResult and then calls function. When the cached data is usable, function is
     * called immediately with Success.
     */
    private fun createReadRequestsAndReadFromProgramSequenceFeature(
        devices: Set<LDSDevice>, forceRead: Boolean = false, function: (LDSResult<Unit>) -> Unit
    ) {
        // getAllProgramsRead implies programSequenceRead, so this reads when forced or when the
        // program sequence has not been cached. Example: the dynamic read failed but the program
        // sequence succeeded, so this call uses the cache.
        if (forceRead || !(getAllProgramsRead() || programSequenceRead)) {
            val connectedDevices = deviceConnectionStates.getConnectedDevices()
            // Requests are built per connected device, and distinct drops duplicates so each
            // request is sent once.
            val readRequests =
                connectedDevices.flatMap {
                    programSequenceFeature.filterAndCreateReadSamRequests(it)
                }.distinct()

            val compositeProgramSequenceRead =
                CompositeReadOperation(connectedDevices, programSequenceFeature, readRequests) { parsedResults, operationResult ->
                    if (operationResult is OperationResult.SUCCESS) {
                        // The result is processed before function runs, so the callback sees the
                        // updated caches and programSequenceFeatureReadResult.
                        processProgramResult(devices, parsedResults)
                        function.invoke(LDSResult.Success(Unit))
                    } else if (operationResult is OperationResult.FAILURE) {
                        deviceIoInstance.privacyLogger
                            .debug(
                                getTAG(this),
                                ("PROGRAM_SEQUENCE - Read failure - Errors - " + operationResult.errors + " ").toPublic()
                            )
                        // Takes the first error in the map's iteration order.
                        val error = operationResult.errors.values.first()
                        function.invoke(LDSResult.Failure(error))
                    } else if (operationResult is OperationResult.MISMATCH) {
                        deviceIoInstance.privacyLogger
                            .debug(
                                getTAG(this),
                                "PROGRAM_SEQUENCE - Read failure - Mismatch".toPublic()
                            )
                        function.invoke(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                    }
                }
            // Posted to the feature's own tagged queue rather than the factory's
            // taggedDispatchQueue.
            programSequenceFeature.taggedDispatchQueue.postCompositeReadAfterPreempting(
                compositeProgramSequenceRead
            )
        } else {
            function.invoke(LDSResult.Success(Unit))
        }
    }

    /**
     * Merges per-device program-sequence results into one per-side map. A device with no entry
     * counts as an error. Example: left succeeded and right is missing, so errors holds one entry,
     * the map holds LEFT, and the result is Success with only LEFT. When both fail, the first
     * error in device-set order is kept.
     */
    internal fun processProgramResult(
        devices: Set<LDSDevice>,
        programResult: Map<LDSDevice, LDSResult<ProgramInstanceSet>>
    ) {

        val errors = mutableListOf<LDSError>()
        val allInstances = mutableMapOf<Side, ProgramInstanceSet>()

        devices.forEach { device ->
            val r = programResult[device]
            val side = device.side
            if (r is LDSResult.Success) {
                allInstances[side] = r.result
            } else {
                // A missing entry, or one whose ldsError is null, records a general error in place
                // of a feature error.
                r?.ldsError?.let { errors.add(it) } ?: errors.add(LDSError.GeneralError("Unknown internal error"))
            }
        }

        // A failure needs errors and no instances. An empty device set therefore yields Success
        // with an empty map, which addFromProgramSequenceFeature then treats as "program sequences
        // not found".
        val readResult: LDSResult<Map<Side, ProgramInstanceSet>> =
            if (errors.isNotEmpty() && allInstances.isEmpty()) {
                deviceIoInstance.privacyLogger
                    .error(
                        getTAG(this),
                        "Program sequence feature parsing failed. $errors".toPublic()
                    )
                LDSResult.Failure(errors.first())
            } else {
                deviceIoInstance.privacyLogger
                    .debug(getTAG(this), "Program sequence feature parsing - success".toPublic())
                LDSResult.Success(allInstances)
            }

        // The result is stored before the caches are rebuilt, because
        // addFromProgramSequenceFeature reads it from the field. The LDSResult that method returns
        // is discarded here.
        programSequenceFeatureReadResult = readResult
        addFromProgramSequenceFeature()
    }

    /**
     * Devices without an entry are skipped, not counted as errors. Each successful side gets the
     * added and available lists currently held by oapFeature, not r.result, so both sides carry
     * the same lists.
     */
    internal fun processOAPResult(
        devices: Set<LDSDevice>,
        oapResult: Map<LDSDevice, LDSResult<ProgramInstanceSet>>
    ) {
        val errors = mutableListOf<LDSError>()
        val allInstances = mutableMapOf<Side, Map<OptionalAppProgramFeatureImpl.OptionalAppProgramType, List<ProgramInstance>>>()

        devices.forEach { device ->
            val r = oapResult[device]
            if (r is LDSResult.Success) {
                val instances =
                    mapOf(
                        OptionalAppProgramFeatureImpl.OptionalAppProgramType.Added to oapFeature.optionalAddedPrograms,
                        OptionalAppProgramFeatureImpl.OptionalAppProgramType.Available to oapFeature.optionalAvailablePrograms
                    ).toMutableMap<OptionalAppProgramFeatureImpl.OptionalAppProgramType, List<ProgramInstance>>()
                allInstances[device.side] = instances
                deviceIoInstance.privacyLogger
                    .logMessage(
                        MessageSeverity.DEBUG,
                        getTAG(this) + " -Program Factory - OAP Feature - ",
                        allInstances.toString().toPublic()
                    )
            } else if (r is LDSResult.Failure) {
                deviceIoInstance.privacyLogger
                    .logMessage(
                        MessageSeverity.DEBUG,
                        getTAG(this) + " -Program Factory - OAP Feature - ",
                        r.error.toString().toPublic()
                    )
                errors.add(r.error)
            }
        }

        // Failure only when at least one device failed and none succeeded. Mixed outcomes become
        // Success with the succeeding sides.
        val readResult: LDSResult<Map<Side, Map<OptionalAppProgramFeatureImpl.OptionalAppProgramType, List<ProgramInstance>>>> =
            if (errors.isNotEmpty() && allInstances.isEmpty()) {
                deviceIoInstance.privacyLogger
                    .debug(getTAG(this), "OAP Feature parsing - Failure - Errors: $errors".toPublic())
                LDSResult.Failure(errors.first())
            } else {
                deviceIoInstance.privacyLogger
                    .debug(
                        getTAG(this), "OAP Feature parsing - Success".toPublic()
                    )
                LDSResult.Success(allInstances)
            }

        // The result is stored before addFromOptionalAppProgramFeature runs, because that method
        // reads it from the field.
        optionalAppProgramFeatureReadResult = readResult
        addFromOptionalAppProgramFeature()
    }

    /**
     * Same merge rule as the program-sequence result, but missing entries are ignored. Example: no
     * entries at all gives Success with an empty map. addFromDynamicProgramFeature then finds no
     * list for either side and leaves dynamicProgramRead false.
     */
    internal fun processDynamicResult(
        devices: Set<LDSDevice>,
        dynamicProgramResult: Map<LDSDevice, LDSResult<List<ProgramInstance>>>
    ) {

        val errors = mutableListOf<LDSError>()
        val allInstances = mutableMapOf<Side, List<ProgramInstance>>()

        devices.forEach { device ->
            val r = dynamicProgramResult[device]
            val side = device.side
            if (r is LDSResult.Success) {
                allInstances[side] = r.result
            } else if (r is LDSResult.Failure) {
                errors.add(r.error)
            }
        }

        val readResult: LDSResult<Map<Side, List<ProgramInstance>>> =
            if (errors.isNotEmpty() && allInstances.isEmpty()) {
                deviceIoInstance.privacyLogger
                    .debug(
                        getTAG(this),
                        "Dynamic_Program Feature Parsing - Failure - Errors - $errors".toPublic()
                    )
                LDSResult.Failure(errors.first())
            } else {
                deviceIoInstance.privacyLogger
                    .debug(
                        getTAG(this), "Dynamic_Program Feature Parsing - Success".toPublic()
                    )
                LDSResult.Success(allInstances)
            }

        dynamicProgramFeatureReadResult = readResult
        addFromDynamicProgramFeature()
    }

    /**
     * Same merge rule for A2DP results: a missing device entry is ignored, and a failure needs
     * errors and no successful side.
     */
    internal fun processA2DPResult(
        devices: Set<LDSDevice>,
        a2dpResult: Map<LDSDevice, LDSResult<List<ProgramInstance>>>
    ) {
        val errors = mutableListOf<LDSError>()
        val allInstances = mutableMapOf<Side, List<ProgramInstance>>()

        devices.forEach { device ->
            val r = a2dpResult[device]
            val side = device.side
            if (r is LDSResult.Success) {
                allInstances[side] = r.result
            } else if (r is LDSResult.Failure) {
                errors.add(r.error)
            }
        }

        val readResult: LDSResult<Map<Side, List<ProgramInstance>>> =
            if (errors.isNotEmpty() && allInstances.isEmpty()) {
                deviceIoInstance.privacyLogger
                    .debug(
                        getTAG(this),
                        "A2DP Feature parsing - Failure - Errors: $errors".toPublic()
                    )
                LDSResult.Failure(errors.first())
            } else {
                deviceIoInstance.privacyLogger
                    .debug(getTAG(this), "A2DP Feature parsing - Success".toPublic())
                LDSResult.Success(allInstances)
            }

        a2dpFeatureReadResult = readResult
        addFromA2dpFeature()
    }

    /**
     * Same merge rule for HFP results, with missing device entries ignored.
     */
    internal fun processHfpResult(
        devices: Set<LDSDevice>,
        hfpResult: Map<LDSDevice, LDSResult<List<ProgramInstance>>>
    ) {
        val errors = mutableListOf<LDSError>()
        val allInstances = mutableMapOf<Side, List<ProgramInstance>>()

        devices.forEach { device ->
            val r = hfpResult[device]
            val side = device.side
            if (r is LDSResult.Success) {
                allInstances[side] = r.result
            } else if (r is LDSResult.Failure) {
                errors.add(r.error)
            }
        }

        val readResult: LDSResult<Map<Side, List<ProgramInstance>>> =
            if (errors.isNotEmpty() && allInstances.isEmpty()) {
                deviceIoInstance.privacyLogger
                    .debug(
                        getTAG(this),
                        "A2DP Feature parsing - Failure - Errors: $errors".toPublic()
                    )
                LDSResult.Failure(errors.first())
            } else {
                deviceIoInstance.privacyLogger
                    .debug(getTAG(this), "A2DP Feature parsing - Success".toPublic())
                LDSResult.Success(allInstances)
            }

        // The result is stored before addFromHFPFeature runs, because that method reads it from
        // the field.
        hfpFeatureReadResult = readResult
        addFromHFPFeature()
    }

    /**
     * Parses each device's raw response with the given feature. Devices without a response are
     * left out of the returned map. processProgramResult counts such an absence as an error, while
     * the other process*Result methods skip it.
     */
    internal suspend fun <T> parse(
        devices: Set<LDSDevice>,
        feature: SamReadable<LDSResult<T>>,
        readResult: Map<LDSDevice, ReadSamObjectResult>
    ): Map<LDSDevice, LDSResult<T>> {
        val result = mutableMapOf<LDSDevice, LDSResult<T>>()
        devices.forEach { device ->
            val singleReadResult = readResult[device]
            singleReadResult?.let {
                val featureResult = feature.parseObjectResponse(it)
                result[device] = featureResult
            }
        }
        return result
    }

    /**
     * Reads all five features in one bulk operation and processes them in a fixed order.
     * Completion gets Success once parsing finishes, or the read-level failure.
     */
    fun createReadRequestsAndReadFromAllFeatures(
        devices: Set<LDSDevice>,
        completion: (LDSResult<Unit>) -> Unit
    ) {
        // Returns the cached lists immediately when all five flags are set. Completion then runs
        // synchronously on the caller's thread.
        if (getAllProgramsRead()) {
            deviceIoInstance.privacyLogger
                .logMessage(
                    MessageSeverity.DEBUG,
                    getTAG(this),
                    "All programs read - Not reading again".toPublic()
                )
            completion.invoke(LDSResult.Success(Unit))
        } else {
            val connectedDevices = deviceConnectionStates.getConnectedDevices()
            // Every feature contributes its requests for each connected device. Duplicates across
            // features and devices are removed before posting.
            val readRequests =
                buildList {
                    connectedDevices.forEach {
                        addAll(programSequenceFeature.filterAndCreateReadSamRequests(it))
                        addAll(oapFeature.filterAndCreateReadSamRequests(it))
                        addAll(dynamicProgramFeature.filterAndCreateReadSamRequests(it))
                        addAll(a2DPFeature.filterAndCreateReadSamRequests(it))
                        addAll(hfpFeature.filterAndCreateReadSamRequests(it))
                    }
                }.distinct()

            deviceIoInstance.privacyLogger
                .debug(getTAG(this), "read Requests $readRequests".toPublic())

            val readCompositeFeature =
                CompositeBasicReadOperation(
                    devices = connectedDevices,
                    samReadObjectRequests = readRequests.toList(),
                    checkForMismatch = false
                ) { resultMap, operationResult ->
                    when (operationResult) {
                        is OperationResult.SUCCESS -> {
                            deviceIoInstance.privacyLogger
                                .debug(
                                    getTAG(this),
                                    "All programs - Read operation - Success".toPublic()
                                )
                            deviceIoInstance.privacyLogger
                                .debug(
                                    getTAG(this),
                                    "All programs - Starting parsing operations".toPublic()
                                )
                            // Parsing runs in a new CoroutineScope on Dispatchers.Default that is
                            // not the scope field, so cancelling that field on disconnect does not
                            // cancel this work. Completion is called from this coroutine.
                            CoroutineScope(Dispatchers.Default).launch {
                                // Program sequence goes first, so activeInstance is already
                                // updated when addFromOptionalAppProgramFeature passes it into
                                // getOptionalAppPrograms.
                                processProgramResult(devices, parse(devices, programSequenceFeature, resultMap))
                                processOAPResult(devices, parse(devices, oapFeature, resultMap))
                                processDynamicResult(devices, parse(devices, dynamicProgramFeature, resultMap))
                                processA2DPResult(devices, parse(devices, a2DPFeature, resultMap))
                                processHfpResult(devices, parse(devices, hfpFeature, resultMap))
                                // Reported as Success even when individual features failed to
                                // parse. Those failures only leave their read flags false.
                                completion.invoke(LDSResult.Success(Unit))
                            }
                        }

                        is OperationResult.FAILURE -> {
                            deviceIoInstance.privacyLogger
                                .debug(
                                    getTAG(this),
                                    "All programs - Read operation - Failed".toPublic()
                                )
                            // Takes the first error in the map's iteration order.
                            completion.invoke(LDSResult.Failure(operationResult.errors.values.first()))
                        }

                        is OperationResult.MISMATCH -> {
                            deviceIoInstance.privacyLogger
                                .debug(
                                    getTAG(this),
                                    "All programs - Read operation - Failed - Mismatch".toPublic()
                                )
                            completion.invoke(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                        }
                    }
                }
            deviceIoInstance.privacyLogger
                .debug(
                    getTAG(this),
                    "Posting read operation - createReadRequestsAndReadFromAllFeatures - on sequential dispatch queue".toPublic()
                )
            // Posted on the factory's own queue, unlike the program-sequence-only read.
            taggedDispatchQueue.postCompositeBulkReadAfterPreempting(readCompositeFeature)
        }
    }

    /**
     * Applies the stored program-sequence result. It sets activeInstance, keeps one side's static
     * and dynamic instance lists, and rebuilds the automatic and manual programs from them.
     */
    private fun addFromProgramSequenceFeature(): LDSResult<Unit> {
        val readResult = programSequenceFeatureReadResult
        // Cleared first, so any early return leaves the program sequence marked as not read.
        programSequenceRead = false
        if (readResult is LDSResult.Failure) {
            deviceIoInstance.privacyLogger
                .logMessage(
                    MessageSeverity.DEBUG,
                    getTAG(this) + " -ProgramFactory - ProgramSequence Feature",
                    readResult.error.message.toPublic()
                )
            return LDSResult.Failure(readResult.error)
        } else {
            // activeInstance is replaced before the side data is checked. It is set even when the
            // side data is missing and the method then returns a failure.
            activeInstance = programSequenceFeature.getActiveInstance(readResult)
            deviceIoInstance.privacyLogger
                .logMessage(
                    MessageSeverity.DEBUG,
                    getTAG(this),
                    "Active instance is set from program_sequence feature - $activeInstance".toPublic()
                )
            val programSequences = readResult.ldsValue ?: return LDSResult.Failure(
                LDSError.GeneralError("program sequences not found")
            )

            // The left set is used when any of its three lists is non-empty. Otherwise the right
            // set is used, which may be null. Example: left has empty static, dynamic and
            // situation lists and right exists, so right is used.
            val programInstanceSet =
                programSequences[Side.LEFT]?.takeIf { it.dynamicPrograms.isNotEmpty() || it.staticPrograms.isNotEmpty() || it.activeSituations.isNotEmpty() }
                    ?: programSequences[Side.RIGHT]

            programInstanceSet?.let { set ->
                staticProgramInstances = set.staticPrograms
                programSequenceFeatureDynamicProgramInstances = set.dynamicPrograms

                val activeEnvironment = set.activeEnvironment
                deviceIoInstance.privacyLogger
                    .logMessage(
                        MessageSeverity.DEBUG,
                        getTAG(this) + " -ProgramFactory",
                        "Active Program - $activeInstance".toPublic()
                    )

                // Automatic programs mark isActive against the set's active environment. Manual
                // programs mark it against activeInstance.
                automaticPrograms =
                    getAutomaticPrograms(staticProgramInstances, activeEnvironment)
                manualPrograms = getManualPrograms(staticProgramInstances, activeInstance)
                programSequenceRead = true
            } ?: run {
                deviceIoInstance.privacyLogger
                    .logMessage(
                        MessageSeverity.DEBUG,
                        getTAG(this) + " -ProgramFactory",
                        "program sequences not found".toPublic()
                    )
                return LDSResult.Failure(
                    LDSError.GeneralError("program sequences not found")
                )
            }
            return LDSResult.Success(Unit)
        }
    }

    /**
     * Applies the stored optional-app-program result. It fills the supported, added, program and
     * instance lists, each falling back to empty when the feature returns no value.
     */
    private fun addFromOptionalAppProgramFeature(): LDSResult<Unit> {
        val readResult = optionalAppProgramFeatureReadResult
        // Cleared first, so a failed result leaves optional programs marked as not read.
        optionalProgramsRead = false
        when (readResult) {
            is LDSResult.Failure -> {
                deviceIoInstance.privacyLogger.debug(
                    "${getTAG(this)} -ProgramFactory - OAP Feature",
                    readResult.error.message.toPublic()
                )
                return LDSResult.Failure(readResult.error)
            }

            else -> {
                val supportedOptionalProgramInstances =
                    oapFeature.getSupportedOptionalProgramInstances(readResult)
                optionalSupportedProgramInstances = supportedOptionalProgramInstances.ldsValue ?: listOf()

                val availableOptionalProgramInstances = oapFeature.getAddedOptionalProgramInstances(readResult)
                optionalAvailableProgramInstances = availableOptionalProgramInstances.ldsValue ?: listOf()

                // Uses activeInstance as it is now, so isActive on optional programs reflects the
                // last program-sequence processing.
                optionalAppPrograms = getOptionalAppPrograms(readResult, activeInstance, customProgramNameRepository)

                val allOptionalAppProgramInstances = oapFeature.getAllOptionalAppProgramInstances(readResult).ldsValue

                optionalAppProgramInstances = allOptionalAppProgramInstances ?: emptyList()
                optionalProgramsRead = true
            }
        }
        return LDSResult.Success(Unit)
    }

    /**
     * Applies the stored dynamic-program result. It keeps one side's list and sets the flag only
     * when a list was found.
     */
    private fun addFromDynamicProgramFeature() {
        val readResult = dynamicProgramFeatureReadResult
        dynamicProgramRead = false

        val instances: List<ProgramInstance>
        if (readResult is LDSResult.Failure) {
            deviceIoInstance.privacyLogger
                .debug(
                    getTAG(this) + " -ProgramFactory - DynamicProgram Feature - ",
                    readResult.error.message.toPublic()
                )
            return
        } else {
            val allInstances = readResult.ldsValue ?: run {
                deviceIoInstance.privacyLogger
                    .debug(
                        getTAG(this) + " -ProgramFactory",
                        "DynamicFeature ProgramInstance list is null".toPublic()
                    )
                return
            }

            // Left is used when it is non-empty. Otherwise right is used, even if right is empty.
            // Example: left empty and right an empty list gives an empty list and sets the flag.
            // No entry for either side returns without setting it.
            instances =
                (if (allInstances[Side.LEFT]?.isNotEmpty() == true) allInstances[Side.LEFT] else allInstances[Side.RIGHT])
                    ?: run {
                        deviceIoInstance.privacyLogger
                            .debug(
                                getTAG(this) + " -ProgramFactory",
                                "DynamicFeature ProgramInstance list is null".toPublic()
                            )
                        return
                    }

            dynamicFeatureProgramInstances = instances
            dynamicProgramRead = true
        }
    }

    /**
     * Requires the active program to be an A2DP media-sense program whose active situations
     * include the speech-in-media-sense program type. The request is then delegated to
     * a2DPFeature. Every other case reports a specific failure to completion.
     */
    fun setMediaSenseAutomatWorkingPointToSpeechOnly(
        completion: (LDSResult<Unit>) -> Unit
    ) {
        // This is not a forced read, so data already cached after a successful program-sequence
        // read is used without contacting the devices.
        createReadRequestsAndReadFromProgramSequenceFeature(devices = devices) {
            val programSequenceFeatureReadResult = programSequenceFeatureReadResult
            // The stored result is checked, not the callback's argument, which is ignored.
            if (programSequenceFeatureReadResult is LDSResult.Failure) {
                return@createReadRequestsAndReadFromProgramSequenceFeature completion.invoke(
                    LDSResult.Failure(
                        programSequenceFeatureReadResult.error
                    )
                )
            }
            val programSequenceResult = programSequenceFeatureReadResult.ldsValue
            if (programSequenceResult == null) {
                return@createReadRequestsAndReadFromProgramSequenceFeature completion.invoke(
                    LDSResult.Failure(
                        LDSError.GeneralError("Unable to read program sequences")
                    )
                )
            }
            // Only the first side entry of the stored map is used. The capability check runs on
            // the device whose side matches that entry's key.
            val programInstanceSet = programSequenceResult.entries.firstOrNull()?.let {
                val device = devices.first { device -> device.side == it.key }
                if (!supportsSetAutomatWorkingPoint(device)) {
                    return@createReadRequestsAndReadFromProgramSequenceFeature completion.invoke(
                        LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported))
                    )
                }
                it.value
            }

            programInstanceSet?.let {
                val activeSituations = it.activeSituations
                val activeProgram = it.activeProgram

                // Converted to UByte because situation values are compared as unsigned bytes.
                val speechInMediaSenseOsProgramType =
                    ProgramType.SpeechInMediaSenseOs.intValue.toUByte()
                if (activeProgram?.mediaSenseOsType == MediaSenseOsType.A2dp) {
                    if (activeSituations.isNotEmpty()) {
                        for (situation in activeSituations) {
                            if (situation.value == speechInMediaSenseOsProgramType) {
                                // Hands completion to a2DPFeature, so the outcome of the A2DP
                                // write is what the caller receives.
                                return@createReadRequestsAndReadFromProgramSequenceFeature a2DPFeature.setMediaSenseAutomatWorkingPointToSpeechOnly(
                                    completion
                                )
                            }
                        }
                    }
                    return@createReadRequestsAndReadFromProgramSequenceFeature completion.invoke(
                        LDSResult.Failure(LDSError.GeneralError("Did not find speechInMediaSenseOsProgramType in activeSituations"))
                    )
                }
                return@createReadRequestsAndReadFromProgramSequenceFeature completion.invoke(
                    LDSResult.Failure(LDSError.GeneralError("Active Program mediaSenseOsType is not MediaSenseOsType.A2dp"))
                )

            } ?: run {
                return@createReadRequestsAndReadFromProgramSequenceFeature completion.invoke(
                    LDSResult.Failure(LDSError.GeneralError("Program sequence is not found"))
                )
            }
        }
    }

    /**
     * Writes the cached active instance back through the program sequence feature. When
     * activeInstance is null, completion receives a failure.
     */
    fun syncActiveProgram(completion: (LDSResult<Unit>) -> Unit) {
        activeInstance?.let {
            programSequenceFeature.write(it, completion)
        } ?: completion.invoke(LDSResult.Failure(LDSError.GeneralError("No active program instance")))
    }

    /**
     * Asks deviceIoInstance whether the device supports the set-automat-working-point action
     * object.
     */
    private fun supportsSetAutomatWorkingPoint(device: LDSDevice) = deviceIoInstance.isDeviceObjectSupported(device, DeviceObjectId.SET_AUTOMAT_WORKING_POINT_ACTION)

    /**
     * Applies the stored A2DP result. It keeps the left list when it is non-empty, otherwise the
     * right one, and sets a2dpProgramsRead only when a list was found.
     */
    private fun addFromA2dpFeature() {
        val readResult = a2dpFeatureReadResult
        a2dpProgramsRead = false

        val instances: List<ProgramInstance>
        if (readResult is LDSResult.Failure) {
            deviceIoInstance.privacyLogger
                .debug(
                    getTAG(this) + " -ProgramFactory - A2DP Feature - ",
                    readResult.error.message.toPublic()
                )
            return
        } else {
            val allInstances = readResult.ldsValue ?: run {
                deviceIoInstance.privacyLogger
                    .debug(
                        getTAG(this) + " -ProgramFactory",
                        "A2DPFeature ProgramInstance list is null".toPublic()
                    )
                return
            }

            instances =
                (if (allInstances[Side.LEFT]?.isNotEmpty() == true) allInstances[Side.LEFT] else allInstances[Side.RIGHT])
                    ?: run {
                        deviceIoInstance.privacyLogger
                            .debug(
                                getTAG(this) + " -ProgramFactory",
                                "A2DPFeature ProgramInstance list is null".toPublic()
                            )
                        return
                    }

            a2dpProgramInstances = instances
            a2dpProgramsRead = true
        }
    }

    /**
     * Applies the stored HFP result with the same side rule as A2DP, and sets hfpProgramsRead only
     * when a list was found.
     */
    private fun addFromHFPFeature() {
        val readResult = hfpFeatureReadResult
        hfpProgramsRead = false

        val instances: List<ProgramInstance>
        if (readResult is LDSResult.Failure) {
            deviceIoInstance.privacyLogger
                .debug(
                    getTAG(this) + " -ProgramFactory - HFP Feature - ",
                    readResult.error.message.toPublic()
                )
            return
        } else {
            val allInstances = readResult.ldsValue ?: run {
                deviceIoInstance.privacyLogger
                    .debug(
                        getTAG(this) + " -ProgramFactory",
                        "A2DPFeature ProgramInstance list is null".toPublic()
                    )
                return
            }

            instances =
                (if (allInstances[Side.LEFT]?.isNotEmpty() == true) allInstances[Side.LEFT] else allInstances[Side.RIGHT])
                    ?: run {
                        deviceIoInstance.privacyLogger
                            .debug(
                                getTAG(this) + " -ProgramFactory",
                                "HFP Feature ProgramInstance list is null".toPublic()
                            )
                        return
                    }

            hfpProgramInstances = instances
            hfpProgramsRead = true
        }
    }

    /**
     * Builds the supported list in a fixed order: static instances, then supported optional
     * instances, then sequence-dynamic instances, then dynamic-feature, A2DP and HFP instances.
     * Only the last three are skipped when an equal instance is already present.
     */
    internal fun flattenToSupportedProgramInstancesOrderedList(): List<ProgramInstance> {
        val programs = mutableListOf<ProgramInstance>()

        programs.addAll(staticProgramInstances)

        val allOptionalPrograms = optionalAvailableProgramInstances.map { programInstance ->
            ProgramInstance(programInstance, isOptionalAppProgramInstance = true, isAdded = true)
        }

        // A supported optional instance gets isAdded = true when some wrapped available instance
        // equals it under ProgramInstance equality.
        programs.addAll(
            optionalSupportedProgramInstances.map { optionalAppProgramInstance: ProgramInstance ->
                val isAdded =
                    allOptionalPrograms.any { optionalProgram -> optionalProgram == optionalAppProgramInstance }
                ProgramInstance(
                    optionalAppProgramInstance,
                    isOptionalAppProgramInstance = true,
                    isAdded = isAdded
                )
            }
        )

        // Added without a duplicate check. Only the later feature lists are deduplicated against
        // everything before them.
        programs.addAll(programSequenceFeatureDynamicProgramInstances)
        dynamicFeatureProgramInstances.forEach {
            if (!programs.contains(it)) {
                programs.add(it)
            }
        }
        a2dpProgramInstances.forEach {
            if (!programs.contains(it)) {
                programs.add(it)
            }

        }
        hfpProgramInstances.forEach {
            if (!programs.contains(it)) {
                programs.add(it)
            }
        }

        deviceIoInstance.privacyLogger
            .debug(getTAG(this), "Supported Programs list - $programs".toPublic())
        return programs.toList()
    }

    /**
     * Builds the available list: static instances, added optional instances marked isAdded, then
     * sequence-dynamic instances. Dynamic-feature, A2DP and HFP instances are left out, and
     * nothing is deduplicated.
     */
    fun flattenToAvailableProgramInstancesOrderedList(): List<ProgramInstance> {
        val programs = mutableListOf<ProgramInstance>()
        programs.addAll(staticProgramInstances)

        val allOptionalPrograms = optionalAvailableProgramInstances.map { programInstance ->
            ProgramInstance(programInstance, isOptionalAppProgramInstance = true, isAdded = true)
        }
        programs.addAll(allOptionalPrograms)

        programs.addAll(programSequenceFeatureDynamicProgramInstances)
        return programs.toList()
    }

    /**
     * A failed or empty result from the feature becomes an empty list, so optionalAppPrograms is
     * never left holding a failure.
     */
    private fun getOptionalAppPrograms(
        readResult: LDSResult<Map<Side, Map<OptionalAppProgramFeatureImpl.OptionalAppProgramType, List<ProgramInstance>>>>,
        activeProgram: ProgramInstance?,
        customProgramNameRepository: CustomProgramNameRepository
    ): List<OptionalAppProgram> {
        val oaps = oapFeature.getAllOptionalAppPrograms(
            readResult,
            activeProgram,
            customProgramNameRepository
        )
        return when (oaps) {
            is LDSResult.Failure -> {
                emptyList()
            }

            else -> {
                oaps.ldsValue ?: emptyList()
            }
        }
    }

    /**
     * Sequence-dynamic instances are kept only when they have a mediaSenseOsType or rogerType, and
     * are marked available. Feature, A2DP and HFP instances follow as unavailable unless a program
     * with the same type, instance number and identifier is already in the list. Example: an HFP
     * instance matching a sequence program on all three is skipped.
     */
    fun getDynamicPrograms(
        activeProgram: ProgramInstance?,
        customProgramNameRepository: CustomProgramNameRepository
    ): List<DynamicProgram> {
        val dynamicPrograms = mutableListOf<DynamicProgram>()

        programSequenceFeatureDynamicProgramInstances.forEach {
            if (it.mediaSenseOsType != null || it.rogerType != null) {
                val dp =
                    toDynamicProgram(it, activeProgram, customProgramNameRepository, true)
                dynamicPrograms.add(dp)
            }
        }

        dynamicFeatureProgramInstances.forEach {
            val programExists = dynamicPrograms.any { program ->
                it.programType == program.programType &&
                        it.instance == program.instanceNumber &&
                        it.identifier == program.identifier
            }

            if (!programExists) {
                val dp =
                    toDynamicProgram(it, activeProgram, customProgramNameRepository, false)
                dynamicPrograms.add(dp)
            }
        }

        a2dpProgramInstances.forEach {
            val programExists = dynamicPrograms.any { program ->
                it.programType == program.programType &&
                        it.instance == program.instanceNumber &&
                        it.identifier == program.identifier
            }

            if (!programExists) {
                val dp =
                    toDynamicProgram(it, activeProgram, customProgramNameRepository, false)
                dynamicPrograms.add(dp)
            }
        }

        hfpProgramInstances.forEach {
            val programExists = dynamicPrograms.any { program ->
                it.programType == program.programType &&
                        it.instance == program.instanceNumber &&
                        it.identifier == program.identifier
            }

            if (!programExists) {
                val dp =
                    toDynamicProgram(it, activeProgram, customProgramNameRepository, false)
                dynamicPrograms.add(dp)
            }
        }

        return dynamicPrograms
    }

    /**
     * A null environments list gives an empty list. Each environment is converted with toProgram
     * against activeEnvironment, so only the active environment comes out with isActive set.
     */
    private fun toEnvironmentPrograms(
        programInstance: ProgramInstance, activeEnvironment: ProgramInstance?
    ): ArrayList<Program> {
        val environmentPrograms = programInstance.environments

        return environmentPrograms?.let { programs ->
            ArrayList(programs.map { toProgram(it, activeEnvironment) })
        } ?: ArrayList()
    }

    /**
     * Only programType Auto instances become automatic programs. isActive compares each one with
     * the active environment, not with the active program.
     */
    private fun getAutomaticPrograms(
        programInstances: List<ProgramInstance>,
        activeEnvironment: ProgramInstance?
    ): List<AutomaticProgram> {
        return programInstances.filter {
            it.programType == ProgramType.Auto
        }.map {
            val isActive = isActiveProgramInstance(it, activeEnvironment)
            val customName = customProgramNameRepository.getCustomName(it.keyName)
            val environmentPrograms = toEnvironmentPrograms(it, activeEnvironment)
            AutomaticProgram(
                isActive = isActive,
                programType = it.programType,
                instanceNumber = it.instance,
                customName = customName,
                identifier = it.identifier,
                scenarioKey = it.scenarioKey,
                environments = environmentPrograms
            )
        }
    }

    /**
     * toProgram's manual branch produces ManualProgram values. The filterNotNull drops any other
     * result.
     */
    private fun getManualPrograms(
        programInstances: List<ProgramInstance>,
        activeProgram: ProgramInstance?
    ): List<ManualProgram> {
        return programInstances.filter { it.isManualProgram }.map {
            val manualProgram = toProgram(it, activeProgram)

            if (manualProgram is ManualProgram) {
                manualProgram
            } else {
                null
            }
        }.filterNotNull()
    }

    /**
     * Uses ProgramInstance equality. A null activeProgram always gives false.
     */
    private fun isActiveProgramInstance(
        instance: ProgramInstance, activeProgram: ProgramInstance?
    ): Boolean {
        return instance == activeProgram
    }

    private fun toDynamicProgram(
        instance: ProgramInstance,
        activeProgram: ProgramInstance?,
        customProgramNameRepository: CustomProgramNameRepository,
        isAvailable: Boolean
    ): DynamicProgram {
        val isActive = isActiveProgramInstance(instance, activeProgram)
        val customName = customProgramNameRepository.getCustomName(instance.keyName)
        return DynamicProgram.createFrom(
            instance = instance,
            isActive = isActive,
            customName = customName,
            isAvailable = isAvailable
        )
    }

    /**
     * A manual instance becomes a ManualProgram directly. Any other instance is looked up by
     * identifier in optional, automatic and manual programs, then in dynamic-feature, A2DP and HFP
     * instances, with a plain Program as the fallback. The caches are read as they are at call
     * time, so during getAutomaticPrograms automaticPrograms still holds the previous list.
     */
    internal fun toProgram(instance: ProgramInstance, activeProgram: ProgramInstance?): Program {
        val isActive = isActiveProgramInstance(instance, activeProgram)
        val customName = customProgramNameRepository.getCustomName(instance.keyName)
        return if (instance.isManualProgram) {
            // The unnamed true fills the parameter slot that the call further down names
            // isOptionalAppProgram.
            if (instance.isOptionalAppProgramInstance) {
                ManualProgram(
                    isActive = isActive,
                    programType = instance.programType,
                    instanceNumber = instance.instance,
                    customName = customName,
                    identifier = instance.identifier,
                    scenarioKey = instance.scenarioKey,
                    true,
                    isAdded = instance.isAdded
                )
            } else {
                ManualProgram(
                    isActive = isActive,
                    programType = instance.programType,
                    instanceNumber = instance.instance,
                    customName = customName,
                    identifier = instance.identifier,
                    scenarioKey = instance.scenarioKey)
            }
        } else {
            // A match copies the cached program's type, instance, identifier, priority and
            // isAdded. Only isActive and customName come from the current call.
            val optionalAppProgram =
                optionalAppPrograms.firstOrNull { it.identifier == instance.identifier }
            optionalAppProgram?.let {
                OptionalAppProgram(
                    isActive = isActive,
                    programType = it.programType,
                    instanceNumber = it.instanceNumber,
                    customName = customName,
                    identifier = it.identifier,
                    scenarioKey = it.scenarioKey,
                    priority = it.priority,
                    isAdded = it.isAdded
                )
            } ?: run {
                val oapInstance =
                    optionalAppProgramInstances.firstOrNull { it.programInstance.identifier == instance.identifier }

                // The cached environments are reused unchanged. Their isActive values were set
                // when that list was built.
                val automaticProgram =
                    automaticPrograms.firstOrNull { it.identifier == instance.identifier }
                automaticProgram?.let {
                    AutomaticProgram(
                        isActive = isActive,
                        programType = it.programType,
                        instanceNumber = it.instanceNumber,
                        customName = customName,
                        identifier = it.identifier,
                        scenarioKey = it.scenarioKey,
                        environments = it.environments
                    )
                } ?: run {
                    val manualProgram =
                        manualPrograms.firstOrNull { it.identifier == instance.identifier }
                    manualProgram?.let {
                        ManualProgram(
                            isActive = isActive,
                            programType = it.programType,
                            instanceNumber = it.instanceNumber,
                            customName = customName,
                            identifier = it.identifier,
                            scenarioKey = it.scenarioKey,
                            isOptionalAppProgram = it.isOptionalAppProgram,
                            isAdded = it.isAdded
                        )
                    } ?: run {
                        val dynamicProgramFromFeature =
                            dynamicFeatureProgramInstances.firstOrNull { it.identifier == instance.identifier }

                        // isAvailable is true only when the same identifier also appears among the
                        // sequence-dynamic instances. The return leaves toProgram directly with
                        // this DynamicProgram.
                        if (dynamicProgramFromFeature != null) {
                            val isInDynamicProgramFeature =
                                programSequenceFeatureDynamicProgramInstances.firstOrNull { it.identifier == dynamicProgramFromFeature.identifier }

                            return DynamicProgram.createFrom(
                                instance = instance,
                                isActive = isActive,
                                customName = customName,
                                isAvailable = isInDynamicProgramFeature != null
                            )
                        } else {
                            val a2dpProgramFromFeature =
                                a2dpProgramInstances.firstOrNull { it.identifier == instance.identifier }
                            if (a2dpProgramFromFeature != null) {
                                val isInDynamicProgramFeature =
                                    programSequenceFeatureDynamicProgramInstances.firstOrNull { it.identifier == a2dpProgramFromFeature.identifier }

                                return DynamicProgram.createFrom(
                                    instance = instance,
                                    isActive = isActive,
                                    customName = customName,
                                    isAvailable = isInDynamicProgramFeature != null
                                )
                            } else {
                                val hfpProgramFromFeature =
                                    hfpProgramInstances.firstOrNull { it.identifier == instance.identifier }
                                if (hfpProgramFromFeature != null) {
                                    val isInDynamicProgramFeature =
                                        programSequenceFeatureDynamicProgramInstances.firstOrNull { it.identifier == hfpProgramFromFeature.identifier }

                                    return DynamicProgram.createFrom(
                                        instance = instance,
                                        isActive = isActive,
                                        customName = customName,
                                        isAvailable = isInDynamicProgramFeature != null
                                    )
                                } else {
                                    // Reached only when no cache holds the identifier. It builds a
                                    // plain Program from the instance itself.
                                    Program(
                                        isActive = isActive,
                                        programType = instance.programType,
                                        instanceNumber = instance.instance,
                                        customName = customName,
                                        identifier = instance.identifier,
                                        scenarioKey = instance.scenarioKey)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
