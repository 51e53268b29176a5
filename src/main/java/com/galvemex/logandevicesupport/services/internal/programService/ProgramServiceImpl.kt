/*
 * Exposes a program service for connected devices. It registers the program-related features with
 * the base service. It mirrors the program lists held by a ProgramInstanceFactory into observables
 * through a ProgramStateManager, and it handles requests to switch, rename, sync and add or remove
 * optional app programs. Start must run first: it loads the custom-name storage, reads every
 * feature and only then reports RUNNING. Nearly every change ends with factory.computeState
 * followed by notifyObserver, so published values follow the factory's recomputed lists. A
 * per-device connection map decides whether stop tears down the subscription and coroutine scope.
 */
package com.galvemex.logandevicesupport.services.internal.programService

import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.internal.BatteryFeatureImpl
import com.galvemex.logandevicesupport.features.internal.FeatureProvider
import com.galvemex.logandevicesupport.features.internal.programFeatures.A2DPFeatureImpl
import com.galvemex.logandevicesupport.features.internal.programFeatures.DynamicProgramFeatureImpl
import com.galvemex.logandevicesupport.features.internal.programFeatures.OptionalAppProgramFeatureImpl
import com.galvemex.logandevicesupport.features.internal.programFeatures.ProgramSequenceFeatureImpl
import com.galvemex.logandevicesupport.features.model.programService.OptionalAppProgram
import com.galvemex.logandevicesupport.features.model.programService.OptionalAppProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.OptionalAppProgramPriority
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.features.model.programService.ProgramCategory
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstanceFactory
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.replace
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateProvider
import com.galvemex.logandevicesupport.services.ProgramService
import com.galvemex.logandevicesupport.services.ServiceState
import com.galvemex.logandevicesupport.services.internal.LDSServiceImpl
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.logandevicesupport.utilities.coroutines.CoroutineScopeProvider
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateManager
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateProvider
import com.galvemex.logandevicesupport.utilities.sharedStorage.CustomNameStorage
import com.galvemex.logandevicesupport.utilities.toPrivate
import com.galvemex.logandevicesupport.utilities.toPublic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Every feature here is built from the base class's devices list and passed through
 * super.addFeature. The factory and the state manager are built from the same list but are not
 * added as features.
 */
internal class ProgramServiceImpl(
    deviceConnectionStateProvider: DeviceConnectionStateProvider,
) : LDSServiceImpl(deviceConnectionStateProvider), ProgramService {
    /**
     * Passed to the battery feature and the program instance factory.
     */
    private val serviceIdentifier = "programService"
    /**
     * Handle for the subscription that start opens on the factory's active-instance observable.
     * Stop clears it only when every tracked device is disconnected.
     */
    private var activeScenarioContextToken: ObserverToken? = null
    /**
     * Created eagerly. Stop may cancel it and set it to null. onConnected and
     * writeOptionalAppProgram create a new one when it is null, so code using it must go through
     * the nullable reference.
     */
    private var scope: CoroutineScope? = CoroutineScopeProvider.provideSupervisorCoroutineScope()
    /**
     * Entries are overwritten on connect and disconnect but never removed, so a device seen once
     * stays in the map.
     */
    private val deviceConnectionStates: MutableMap<LDSDevice, DeviceConnectionState> = mutableMapOf()
    /**
     * These getters read programStateManager at call time, so they are safe to use once init has
     * assigned it.
     */
    override val activeProgram: Observable<Program?>
        get() = programStateManager.activeProgram
    override val programCategory: Observable<ProgramCategory?>
        get() = programStateManager.programCategory
    override val supportedPrograms: Observable<List<Program>>
        get() = programStateManager.supportedPrograms
    override val availablePrograms: Observable<List<Program>>
        get() = programStateManager.availablePrograms

    /**
     * Unlike the other lists, this observable is held by the service itself. It is written only in
     * notifyObserver.
     */
    override val optionalAppPrograms: Observable<List<OptionalAppProgram>> = Observable(emptyList())
    override val programSequenceFeature: ProgramSequenceFeatureImpl
    override val a2DPFeature: A2DPFeatureImpl
    override val dynamicProgramFeature: DynamicProgramFeatureImpl
    override val optionalAppProgramFeature: OptionalAppProgramFeatureImpl
    private val batteryFeature: BatteryFeatureImpl
    private val programInstanceFactory: ProgramInstanceFactory
    private val programStateManager: ProgramStateManager

    /**
     * Assignment order matters only in that every val must be set here. All of them read devices
     * from the base class, which must already be filled.
     */
    init {
        programSequenceFeature = super.addFeature(
            FeatureProvider.getProgramSequenceFeature(devices)
        )
        a2DPFeature = super.addFeature(
            FeatureProvider.getA2DPFeature(devices)
        )
        dynamicProgramFeature = super.addFeature(
            FeatureProvider.getDynamicProgramFeature(devices)
        )
        optionalAppProgramFeature = super.addFeature(
            FeatureProvider.getOptionalAppProgramFeature(devices)
        )
        batteryFeature = super.addFeature(
            FeatureProvider.getBatteryFeature(
                devices,
                serviceIdentifier
            )
        )
        programInstanceFactory =
            FeatureProvider.getProgramInstanceFactory(devices, serviceIdentifier)
        programStateManager = ProgramStateProvider.getProgramStateManager(devices)
    }

    /**
     * Flow: subscribe to active-instance changes, mark STARTING, load custom names, read all
     * features, set the active program, recompute, then mark RUNNING and call completion.
     */
    override fun start(completion: (LDSResult<Unit>) -> Unit) {
        getDeviceIoInstance().privacyLogger.debug(getTAG(), "Starting the programService".toPublic())
        // We should always unregister before we register
        activeScenarioContextToken?.unregister()
        activeScenarioContextToken = null
        // Each non-null active instance is converted with itself as the active reference. The
        // result is published after a recompute, so observers see the new active program together
        // with refreshed lists.
        activeScenarioContextToken = programInstanceFactory.activeProgramInstanceObservable
            .register(false) { activeInstance: ProgramInstance? ->
                if (activeInstance == null) {
                    getDeviceIoInstance().privacyLogger.debug(
                        getTAG(),
                        "Active ProgramInstance cannot be null - Returning".toPublic()
                    )
                    return@register
                }
                programInstanceFactory.computeState {
                    activeProgram.value = programInstanceFactory.toProgram(activeInstance, activeInstance)
                    notifyObserver()
                    getDeviceIoInstance().privacyLogger.debug(
                        getTAG(),
                        """Active program update to now - isActive: ${activeProgram.value?.isActive} 
                    - isOptional: ${activeInstance.isOptionalAppProgramInstance} 
                    - isAdded: ${activeInstance.isAdded} 
                    - program:${activeProgram.value}
                    """.trimIndent().toPublic()
                    )
                }
            }
        getDeviceIoInstance().privacyLogger.debug(
            getTAG(),
            "Starting to read the programs from instanceFactory".toPublic()
        )
        getDeviceIoInstance().privacyLogger.debug(
            getTAG(),
            "Program Service - Starting to read the programs from instanceFactory".toPublic()
        )

        // Callers can watch serviceState go STARTING here and RUNNING only after the full read
        // below has finished.
        serviceState.value = ServiceState.STARTING
        registerObserver()

        // The lambda's last expression is what it hands back to loadRepository. The feature read
        // is started before that value is produced.
        programInstanceFactory.customProgramNameRepository.sharedStorage?.loadRepository { storageResult ->
            programInstanceFactory.createReadRequestsAndReadFromAllFeatures(devices) {
                getDeviceIoInstance().privacyLogger.debug(
                    getTAG(),
                    "Program Service - Programs Read - Service started".toPublic()
                )
                // activeProgram is set from the factory's current instance before computeState, so
                // the first published value does not wait for the observable callback.
                programInstanceFactory.activeInstance?.let {
                    activeProgram.value = programInstanceFactory.toProgram(it, programInstanceFactory.activeInstance)
                }
                // serviceInitialized is set here, so stop knows that saving storage is needed.
                programInstanceFactory.computeState {
                        notifyObserver()
                        serviceInitialized = true
                        serviceState.value = ServiceState.RUNNING
                        completion(LDSResult.Success(Unit))
                }
            }
            // fall back to an empty storage when nothing was loaded
            storageResult.ldsValue ?: CustomNameStorage(ArrayList())
        }
    }

    /**
     * If start never finished, there is nothing to save and the call succeeds at once.
     */
    override fun stop(completion: (LDSResult<Unit>) -> Unit) {
        if (serviceInitialized == false) {
            completion(LDSResult.Success(Unit))
            return
        }
        // This is true for an empty map, since all() on no entries is true. Entries are set to
        // CONNECTED in onConnected and to DISCONNECTED in onDisconnected. The subscription and
        // scope are torn down only when this holds.
        if (checkForAllDeviceConnections(DeviceConnectionState.DISCONNECTED)) {
            activeScenarioContextToken?.unregister()
            activeScenarioContextToken = null
            scope?.cancel()
            scope = null
        }
        // Storage is saved whether or not the teardown above ran. Completion is called before
        // serviceInitialized is reset and before super.stop runs.
        programInstanceFactory.customProgramNameRepository.sharedStorage?.saveRepository {
            completion(LDSResult.Success(Unit))
            serviceInitialized = false
            super.stop()
        }
    }

    /**
     * A fresh scope replaces one cancelled by stop. The device is marked CONNECTED before the
     * factory and the base class are told about it.
     */
    override fun onConnected(device: LDSDevice) {
        getDeviceIoInstance().privacyLogger.debug(
            getTAG(),
            device.toString().toPrivate(),
            " - Connected - Program service".toPublic()
        )
        if (scope == null) {
            scope = CoroutineScopeProvider.provideSupervisorCoroutineScope()
        }
        deviceConnectionStates[device] = DeviceConnectionState.CONNECTED
        programInstanceFactory.onConnected(device)
        super.onConnected(device)
    }

    /**
     * The factory is told first, then the device is recorded as DISCONNECTED for the check in
     * stop.
     */
    override fun onDisconnected(device: LDSDevice) {
        getDeviceIoInstance().privacyLogger.debug(
            getTAG(),
            device.toString().toPrivate(),
            " - Disconnected - Program service".toPublic()
        )
        programInstanceFactory.onDisconnected(device)
        deviceConnectionStates[device] = DeviceConnectionState.DISCONNECTED
        super.onDisconnected(device)
    }

    /**
     * Empty body: nothing is read from the device by this hook. Values are read in start and after
     * optional-program writes.
     */
    override fun updateFeatureValuesOnConnected(device: LDSDevice) {
    }

    /**
     * Example: with {A: CONNECTED, B: DISCONNECTED} and DISCONNECTED, the check returns false.
     * With an empty map it returns true.
     */
    private fun checkForAllDeviceConnections(connectionState: DeviceConnectionState): Boolean {
        return deviceConnectionStates.values.all { it == connectionState }
    }

    /**
     * Optional app programs are looked up first among available instances and then among supported
     * ones. Other programs must be available. The program is written through the sequence feature.
     * On success it becomes the factory's active instance, and its identifier is pushed as the
     * scenario context.
     */
    override fun setActiveProgram(program: Program, completion: (LDSResult<Unit>) -> Unit) {
        // No Changes Required
        if (program == activeProgram.value) {
            completion(LDSResult.Success(Unit))
            return
        }
        val found = if (program.isOptionalAppProgram == true) {
            getInstance(program, programInstanceFactory.flattenToAvailableProgramInstancesOrderedList())
                ?: getInstance(program, programInstanceFactory.flattenToSupportedProgramInstancesOrderedList())
        } else {
            getInstance(program, programInstanceFactory.flattenToAvailableProgramInstancesOrderedList())
        }
        if (found == null) {
            completion(LDSResult.Failure(LDSError.GeneralError(reason = "Unable to find the program in available instances")))
            return
        }
        programSequenceFeature.write(found) { result ->
            if (result is LDSResult.Failure) {
                // On failure the state is recomputed and republished before completing, so
                // observers drop any optimistic state.
                programInstanceFactory.computeState {
                    notifyObserver()
                }
                completion(LDSResult.Failure(result.error))
            } else {
                // The active instance is updated only after the device write succeeded.
                programInstanceFactory.activeInstance = found
                programStateManager.updateActiveScenarioContextBoth(ActiveScenarioContext(found.identifier))
                completion(LDSResult.Success(Unit))
            }
        }
    }

    /**
     * Names are keyed by the instance's keyName, so every Program that maps to the same supported
     * instance shares one custom name.
     */
    override fun setProgramName(
        program: Program,
        customName: String,
        completion: (LDSResult<Unit>) -> Unit
    ) {
        val found: ProgramInstance? =
            getInstance(program, programInstanceFactory.supportedInstances_)
        if (found == null) {
            completion(LDSResult.Failure(LDSError.GeneralError(reason = "Unable to find the program in supported instances")))
            return
        }
        programInstanceFactory.customProgramNameRepository.setCustomName(found.keyName, customName) {
            if (it is LDSResult.Failure) {
                completion(LDSResult.Failure(LDSError.GeneralError(reason = "Cannot set Program name")))
                return@setCustomName
            }
            // Recomputing after the name change lets the published Program lists carry the new
            // custom name.
            programInstanceFactory.computeState {
                notifyObserver()
                completion(LDSResult.Success(Unit))
            }
        }
    }

    /**
     * Mirrors setProgramName. The failure message here includes the repository's error.
     */
    override fun resetProgramName(program: Program, completion: (LDSResult<Unit>) -> Unit) {
        val found: ProgramInstance? = getInstance(program, programInstanceFactory.supportedInstances_)
        if (found == null) {
            completion(LDSResult.Failure(LDSError.GeneralError(reason = "Unable to find the program in supported instances")))
            return
        }
        programInstanceFactory.customProgramNameRepository.resetCustomName(found.keyName) {
            if (it is LDSResult.Failure) {
                completion(LDSResult.Failure(LDSError.GeneralError(reason = "Unable to reset the program name from supported instances: ${it.error}")))
                return@resetCustomName
            }
            programInstanceFactory.computeState {
                notifyObserver()
                completion(LDSResult.Success(Unit))
            }
        }
    }

    /**
     * The factory's result is passed through unchanged. The state is recomputed and republished
     * first, even when the sync failed.
     */
    override fun syncActiveProgram(completion: (LDSResult<Unit>) -> Unit) {
        programInstanceFactory.syncActiveProgram { writeResult ->
            programInstanceFactory.computeState {
                notifyObserver()
                completion(writeResult)
            }
        }
    }

    /**
     * Delegated directly, with no recompute or observer update here.
     */
    override fun setMediaSenseAutomatWorkingPointToSpeechOnly(completion: (LDSResult<Unit>) -> Unit) {
        programInstanceFactory.setMediaSenseAutomatWorkingPointToSpeechOnly(completion)
    }

    override fun addOptionalAppProgram(
        optionalAppProgram: OptionalAppProgram,
        completion: (LDSResult<Unit>) -> Unit
    ) {
        writeOptionalAppProgram(
            optionalAppProgram = optionalAppProgram,
            shouldRemove = false,
            completion = completion
        )
    }

    override fun removeOptionalAppProgram(
        optionalAppProgram: OptionalAppProgram,
        completion: (LDSResult<Unit>) -> Unit
    ) {
        writeOptionalAppProgram(
            optionalAppProgram = optionalAppProgram,
            shouldRemove = true,
            completion = completion
        )
    }

    /**
     * Checks that the feature is supported and available, then refreshes the optional instances
     * and finds the requested one. It toggles that identifier in the added scenario-context list
     * and writes the list to every device in parallel. Only a fully successful write leads to a
     * re-read and a Success completion.
     */
    private fun writeOptionalAppProgram(
        optionalAppProgram: OptionalAppProgram,
        shouldRemove: Boolean,
        completion: (LDSResult<Unit>) -> Unit
    ) {
        val shouldAdd = !shouldRemove
        // check if the OptionalAppProgramFeature is supported or not
        if (optionalAppProgramFeature.featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        }
        // check if the OptionalAppProgramFeature is available or not
        if (optionalAppProgramFeature.featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }
        // scope is null after stop cancelled it; it is recreated here when needed.
        if (scope == null) {
            scope = CoroutineScopeProvider.provideSupervisorCoroutineScope()
        }
        // All remaining work runs in this coroutine, so completion is called from inside it, not
        // from the caller's stack.
        scope?.launch {
            // get the latest optional program instances
            programInstanceFactory.getOptionalInstances()
            // An empty list after the refresh means nothing can match. The caller is asked to read
            // again.
            if (programInstanceFactory.optionalInstances_.isEmpty()) {
                completion(LDSResult.Failure(LDSError.GeneralError("Optional Instances are empty please try to read again")))
                return@launch
            }
            // find the optional instance matching the requested program
            val found: OptionalAppProgramInstance? = programInstanceFactory.optionalInstances_.firstOrNull {
                it.programInstance.programType == optionalAppProgram.programType
                && it.programInstance.instance == optionalAppProgram.instanceNumber
                && it.programInstance.identifier == optionalAppProgram.identifier
            }
            if (found == null) {
                completion(LDSResult.Failure(LDSError.GeneralError("Could not find optional program to add")))
                return@launch
            }
            // check if the add/remove request is valid or not
            if (found.isAdded == shouldAdd || found.isAdded.not() && shouldRemove) {
                getDeviceIoInstance().privacyLogger.debug(getTAG(), "No Change is required".toPublic())
                completion(LDSResult.Success(Unit))
                return@launch
            }
            // convert to array list
            val activeScenarioContexts = programInstanceFactory.toAddedScenarioContexts(
                programInstanceFactory.optionalInstances_
            ).toMutableList()

            if (activeScenarioContexts.contains(optionalAppProgram.identifier) && shouldRemove) {
                activeScenarioContexts.remove(optionalAppProgram.identifier)
            } else if (activeScenarioContexts.contains(optionalAppProgram.identifier).not() && shouldAdd) {
                activeScenarioContexts.add(optionalAppProgram.identifier)
            } else {
                completion(LDSResult.Failure(LDSError.GeneralError("Unknown Error")))
                return@launch
            }
            // Write the request to all the devices
            val results = devices.map { device ->
                async {
                    if (cannotUpdateDevice(device)) return@async LDSResult.Success(Unit)
                    optionalAppProgramFeature.write(device, activeScenarioContexts)
                }
            }.awaitAll()
            // With no devices, results is empty and all() is true, so the success branch runs and
            // a re-read follows.
            if (results.all { it is LDSResult.Success }) {
                // All devices were updated
                programInstanceFactory.setAllChecksToFalse()
                found.isAdded = shouldAdd
                programInstanceFactory.optionalInstances_.replace(found, found)
            } else if (results.all { it is LDSResult.Failure }) {
                // No device was updated
                programInstanceFactory.computeState {
                    notifyObserver()
                    completion(results.first())
                }
                return@launch
            } else {
                // The devices returned different results
                programInstanceFactory.computeState {
                    notifyObserver()
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
                return@launch
            }
            // After a full success the features are read again, so the published lists reflect
            // what the devices now hold.
            programInstanceFactory.createReadRequestsAndReadFromAllFeatures(devices) {
                programInstanceFactory.computeState {
                        notifyObserver()
                        completion(LDSResult.Success(Unit))
                }
            }
        }
    }

    /**
     * Success returns the charging flag, so a charging device is skipped. A FeatureError failure
     * returns false, so the write is still attempted. Any other failure returns whether the result
     * carries an ldsError.
     */
    private suspend fun cannotUpdateDevice(device: LDSDevice): Boolean {
        val result = batteryFeature.isCharging(device)
        if (result is LDSResult.Success) return result.result
        if (result is LDSResult.Failure && result.error is LDSError.FeatureError) return false
        return result.ldsError != null
    }

    /**
     * Converts the factory's active, available and supported instances to Programs against the
     * current active instance. Each list is handed to the state manager together with the raw
     * instances. The category and the optional app program list are published last.
     */
    private fun notifyObserver() {
        getDeviceIoInstance().privacyLogger.debug(getTAG(), "Update Program service observables".toPublic())
        // Read once into a local, and the active instance is converted with itself as the active
        // reference.
        val instance = programInstanceFactory.activeInstance
        val activeInstance = instance?.let {
            toProgram(
                it,
                it
            )
        }
        val availableInstances = toPrograms(
            programInstanceFactory.availableInstances_,
            programInstanceFactory.activeInstance
        )
        val supportedInstances = toPrograms(
            programInstanceFactory.supportedInstances_,
            programInstanceFactory.activeInstance
        )
        programStateManager.updateActiveProgram(
            activeInstance,
            instance
        )
        programStateManager.updateAvailablePrograms(
            availableInstances,
            programInstanceFactory.availableInstances_
        )
        programStateManager.updateSupportedPrograms(
            supportedInstances,
            programInstanceFactory.supportedInstances_
        )
        programStateManager.updateProgramCategory(programInstanceFactory.programCategory_)
        optionalAppPrograms.value = toOptionalPrograms(
            programInstanceFactory.optionalInstances_,
            programInstanceFactory.activeInstance_
        )
    }

    /**
     * Plain equality on ProgramInstance, with no field-by-field comparison.
     */
    private fun isActiveProgramInstance(
        instance: ProgramInstance,
        activeProgram: ProgramInstance?
    ): Boolean {
        return instance == activeProgram
    }

    /**
     * Thin wrapper, so that all conversions here go through the factory's toProgram.
     */
    private fun toProgram(
        instance: ProgramInstance,
        activeProgram: ProgramInstance?
    ): Program {
        return programInstanceFactory.toProgram(instance, activeProgram)
    }

    /**
     * Keeps input order, so published lists follow the factory's ordering.
     */
    private fun toPrograms(
        instances: List<ProgramInstance>,
        activeProgram: ProgramInstance?
    ): List<Program> {
        return instances.map {
            toProgram(
                it,
                activeProgram
            )
        }
    }

    /**
     * Returns the first instance with matching program type, instance number and identifier, or
     * null for an empty list or no match. Example: a Program of type T, instance 2 and identifier
     * X matches only an entry with those same three values.
     */
    private fun getInstance(
        programToSearch: Program,
        programs: List<ProgramInstance>
    ): ProgramInstance? {
        return programs.firstOrNull {
            programToSearch.programType == it.programType && programToSearch.instanceNumber == it.instance
                    && programToSearch.identifier == it.identifier
        }
    }

    /**
     * isActive comes from equality with the active instance. The priority is derived from the
     * program type alone. The custom name is looked up by keyName in the shared name repository,
     * and isAdded is copied from the optional instance.
     */
    private fun toOptionalProgram(
        instance: OptionalAppProgramInstance,
        activeProgram: ProgramInstance?
    ): OptionalAppProgram {
        val programInstance = instance.programInstance
        val activeInstance = isActiveProgramInstance(programInstance, activeProgram)
        val programType = programInstance.programType
        val priority = OptionalAppProgramPriority.getPriority(programType)
        return OptionalAppProgram(
            isActive = activeInstance,
            programType = programType,
            instanceNumber = programInstance.instance,
            customName = programInstanceFactory.customProgramNameRepository.getCustomName(programInstance.keyName),
            identifier = programInstance.identifier,
            scenarioKey = programInstance.scenarioKey,
            priority = priority,
            isAdded = instance.isAdded
        )
    }

    /**
     * Keeps the factory's order of optional instances.
     */
    private fun toOptionalPrograms(
        instances: List<OptionalAppProgramInstance>,
        activeProgram: ProgramInstance?
    ): List<OptionalAppProgram> {
        return instances.map {
            toOptionalProgram(
                it,
                activeProgram
            )
        }
    }
}
