/*
 * Keeps a device equalizer in step with the active program. It reads band steps, band ranges and
 * an optional step table, and parses them into an EqualizerSet. It writes band steps in one of
 * three ways: as a volatile preview, as a persistent write that also stores a step-table row under
 * the active program's identifier, or as a reset to nominal values across every cached step-table
 * row. An observer on the program state manager tracks the active program, refreshes the preset
 * list from device info and triggers a read. Reads and writes are queued as composite operations,
 * and on success the bandSteps and ranges observables are updated before the completion runs.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.SetXDomEqActionDeviceObject
import com.galvemex.communicationtypes.generated.VolumeRange
import com.galvemex.communicationtypes.generated.XDomEqAction
import com.galvemex.communicationtypes.generated.XDomEqStepTableDeviceObject
import com.galvemex.communicationtypes.generated.XDomEqSteps
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.getConnectedDevices
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.EqualizerFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.DiscreteRange
import com.galvemex.logandevicesupport.features.model.EqualizerSet
import com.galvemex.logandevicesupport.features.model.programService.Preset
import com.galvemex.logandevicesupport.features.model.programService.PresetType
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.samobjectutils.LDSArrayDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateTransactionalWriteSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateProvider
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeWriteOperation
import com.galvemex.logandevicesupport.utilities.toPublic

/**
 * Combines the side-independent base feature with the SAM read and write hooks, so one instance
 * serves the whole device set and parses one LDSResult<EqualizerSet> per device.
 */
class EqualizerFeatureImpl(devices: Set<LDSDevice>) :
	SideIndependentFeatureImpl<LDSResult<EqualizerSet>>(devices), EqualizerFeature,
	SamWriteable<LDSResult<EqualizerSet>> {

	/**
	 * Set by the observer in registerActiveProgramToken, including to null; writePersistent
	 * refuses to write while it is null.
	 */
	override var activeProgramInstance: ProgramInstance? = null
	/**
	 * Held only so unregisterActiveProgramToken can remove the observer; null while no observer is
	 * registered.
	 */
	private var activeProgramToken: ObserverToken? = null
	override var dependentOnActiveProgram: Boolean = false
		private set

	// Step table from the last read; reset uses it to know how many entries to write
	private var xDomEqStepTableDeviceObject: XDomEqStepTableDeviceObject? = null
	/**
	 * Manager for the same device set; its activeProgramInstance observable supplies the
	 * identifier that keys persistent step-table writes.
	 */
	private val programStateManager = ProgramStateProvider.getProgramStateManager(devices)

	/**
	 * Starts as three zeros until the first successful read, setResult or write replaces it.
	 */
	override var bandSteps: Observable<List<Int>> = Observable(listOf(0, 0, 0))
	/**
	 * Empty until a read succeeds; reset derives its nominal steps from this list, so a reset
	 * before any read builds an empty action.
	 */
	override var ranges: Observable<List<DiscreteRange<Int>>> = Observable(emptyList())
	override var availablePresets: Observable<List<PresetType>> = Observable(emptyList())
	/**
	 * Full preset records with their band values; availablePresets exposes only their types, and
	 * both are refreshed together in updateAvailablePresets.
	 */
	private var presets = emptyList<Preset>()

	/**
	 * Declares one read group of three object ids and one write group holding only the action
	 * object; the filterAndCreate helpers work from this map.
	 */
	override val samObjectIds: Map<SamObjectType, Set<Set<DeviceObjectId>>> = mutableMapOf(
		SamObjectType.READ to setOf(
			setOf(
				DeviceObjectId.X_DOM_EQ,
				DeviceObjectId.X_DOM_EQ_RANGE,
				DeviceObjectId.X_DOM_EQ_STEP_TABLE
			)
		),
		SamObjectType.WRITE to setOf(
			setOf(
				DeviceObjectId.SET_X_DOM_EQ_ACTION
			)
		)
	)

	override fun createWriteObjectRequest(
		device: LDSDevice,
		objectArray: List<LDSDeviceObject>
	): List<SamWriteObjectRequest> {
		// Delegates to the shared simplesam helper, which filters the given objects for this
		// device.
		return this.filterAndCreateWriteSamRequests(device, objectArray)
	}

	override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
		return this.filterAndCreateReadSamRequests(device)
	}

	/**
	 * After base handling, a disconnect drops the state to NOT_AVAILABLE, but NOT_SUPPORTED is
	 * kept so an unsupported feature never looks merely unavailable.
	 */
	override fun onDeviceDisconnected(device: LDSDevice) {
		super.onDeviceDisconnected(device)

		if (featureStates.value != FeatureState.NOT_SUPPORTED) {
			featureStates.value = FeatureState.NOT_AVAILABLE
		}
	}

	override fun onDeviceConnected(device: LDSDevice) {
		super.onDeviceConnected(device)

		// On connect, refresh presets and read only when the manager already knows an active
		// program with a defined identifier; a null program or null identifier skips this.
		programStateManager.activeProgramInstance.value?.let {
			it.identifier?.let { identifier ->
				if (identifier != ForeignKey.undefined) {
					updateActiveProgramInstance(programStateManager.activeProgramInstance.value)
				}
			}
		}
	}

	/**
	 * NOT_SUPPORTED from the base stays untouched; otherwise AVAILABLE requires every tracked
	 * device to be CONNECTED, so with two devices and one disconnected the state is NOT_AVAILABLE.
	 * An empty connection map satisfies all and yields AVAILABLE.
	 */
	override fun updateFeatureState() {
		super.updateFeatureState()

		if (featureStates.value == FeatureState.NOT_SUPPORTED) return

		featureStates.value = when {
			deviceConnectionState.all { it.value == DeviceConnectionState.CONNECTED } ->
				FeatureState.AVAILABLE
			else -> FeatureState.NOT_AVAILABLE
		}
	}

	/**
	 * Passes a transport failure through unchanged; the equalizer and range objects are mandatory,
	 * while the step table is optional and only affects the cached table.
	 */
	override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<EqualizerSet> {
		if (response.failureReason != null) {
			return LDSResult.Failure(response.failureReason!!)
		}

		val equalizer =
			response.responses.firstOrNull { it.objectId == DeviceObjectId.X_DOM_EQ.value }
				?: return LDSResult.Failure(
					LDSError.DeviceIOError(
						DeviceIOErrorReason.SamObjectNotFoundInReadResult
					)
				)
		val equalizerRange =
			response.responses.firstOrNull { it.objectId == DeviceObjectId.X_DOM_EQ_RANGE.value }
				?: return LDSResult.Failure(
					LDSError.DeviceIOError(
						DeviceIOErrorReason.SamObjectNotFoundInReadResult
					)
				)
		val equalizerStepTable =
			response.responses.firstOrNull { it.objectId == DeviceObjectId.X_DOM_EQ_STEP_TABLE.value }

		val stepTablePayload = equalizerStepTable?.payload?.toTypedArray()
		val responseObjectContext = equalizerStepTable?.objectContext
		// An ElementSelector is built only when the step table arrived together with an object
		// context, using the context's element count; otherwise deserialize gets null.
		val objectContext = if (equalizerStepTable != null && responseObjectContext != null) {
			ElementSelector(
				responseObjectContext.count
			)
		} else null

		val deviceObjectId = equalizerStepTable?.let { DeviceObjectId.createFrom(it.objectId) }

		// Overwritten on every parsed response, so a response without a step table clears the
		// cache and a later reset fails with SamObjectNotFoundInReadResult.
		this.xDomEqStepTableDeviceObject =
			if (stepTablePayload != null && deviceObjectId != null)
				deviceObjectId.deserialize(stepTablePayload, objectContext) as XDomEqStepTableDeviceObject
			else null

		// One payload element per band becomes one band step.
		val equalizerSteps = equalizer.payload.map { it.toInt() }
		// Each range takes three consecutive payload elements; for example, 9 elements give 3
		// ranges. The step count is inclusive, so lower -6 and upper 6 give 13 steps.
		val equalizerRanges =
			equalizerRange.payload.chunked(3) { VolumeRange.deserializeFrom(it.toTypedArray()) }.map { volumeRange ->
				DiscreteRange(
					volumeRange.lowerLimit.toInt(),
					volumeRange.upperLimit.toInt(),
					volumeRange.upperLimit - volumeRange.lowerLimit + 1,
					volumeRange.nominal.toInt()
				)
			}

		return LDSResult.Success(
			EqualizerSet(
				equalizerSteps,
				equalizerRanges
			)
		)
	}

	/**
	 * A committed set is always a persistent write, unlike preview.
	 */
	override fun set(bandSteps: List<Int>, completion: (LDSResult<Unit>) -> Unit) {
		writePersistent(bandSteps, completion)
	}

	/**
	 * Only the first preset with a matching type is used; when presets is still empty, for example
	 * before any program update, every lookup fails with a GeneralError.
	 */
	override fun set(preset: PresetType, completion: (LDSResult<Unit>) -> Unit) {
		// Look up the preset's band values and write them as new band steps.
		presets.firstOrNull { it.type == preset }?.let {
			val bandSteps = it.values.map { value -> value.toInt() }
			set(bandSteps, completion)
		} ?: run {
			completion(LDSResult.Failure(LDSError.GeneralError("Selected presetType - $preset - Cannot be found")))
		}
	}

	/**
	 * A preview writes only the action object, so no step-table row is stored for the program.
	 */
	override fun preview(bandSteps: List<Int>, completion: (LDSResult<Unit>) -> Unit) {
		writeVolatile(bandSteps, completion)
	}

	/**
	 * Reset needs an available feature and a step table cached by an earlier read. It writes each
	 * band's nominal value both as the live action and into every cached table row.
	 */
	override fun reset(completion: (LDSResult<Unit>) -> Unit) {
		when {
			featureStates.value == FeatureState.NOT_SUPPORTED ->
				return completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))

			featureStates.value == FeatureState.NOT_AVAILABLE ->
				return completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
		}

		// One nominal step per known range, so the band count here follows ranges rather than
		// bandSteps.
		val newSteps = ranges.value.map { it.nominal.toInt() }
		val xDomEqStepTableDeviceObject = this.xDomEqStepTableDeviceObject ?: run {
			return completion(
				LDSResult.Failure(
					LDSError.DeviceIOError(
						DeviceIOErrorReason.SamObjectNotFoundInReadResult
					)
				)
			)
		}
		val arrayDeviceObjects = mutableListOf<LDSArrayDeviceObject>()

		val equalizerDeviceObject = SetXDomEqActionDeviceObject(newSteps.map {
			XDomEqAction(
				true,
				it.toByte(),
				true
			)
		}.toTypedArray())
		// The array object starts at element 0 and covers as many elements as there are ranges.
		val equalizerArrayDeviceObject = LDSArrayDeviceObject(equalizerDeviceObject, 0, ranges.value.size)
		arrayDeviceObjects.add(equalizerArrayDeviceObject)

		// Step-table rows hold exactly 10 bytes. Shorter lists are zero-padded and longer ones
		// truncated; for example, [2, 0, -1] becomes [2, 0, -1, 0, 0, 0, 0, 0, 0, 0].
		val steps =
			Array(10) { i -> if (i < newSteps.size) newSteps[i].toByte() else 0.toByte() }
		// The same nominal row is repeated once for each row of the last-read table, so every
		// stored row is reset, not just the active program's.
		val newXDomEqSteps = Array(xDomEqStepTableDeviceObject.content.size) { XDomEqSteps(steps) }
		val stepTableDeviceObject = XDomEqStepTableDeviceObject(newXDomEqSteps)
		val stepArrayDeviceObject = LDSArrayDeviceObject(stepTableDeviceObject, 0, newXDomEqSteps.size)
		arrayDeviceObjects.add(stepArrayDeviceObject)

		// Requests are built for every device, not only connected ones, and the two objects go
		// into one transactional request per device; distinct removes duplicate requests that
		// identical devices would produce.
		val writeRequests = devices.map { device ->
			this.filterAndCreateTransactionalWriteSamRequests(device, arrayDeviceObjects)
		}.flatten().distinct()
		// On success newSteps is published. On failure only the first device's error entry is
		// reported. A mismatch maps to FeatureErrorReason.Mismatch.
		val operation = CompositeWriteOperation(devices, writeRequests) { _, operationResult ->
			when (operationResult) {
				is OperationResult.SUCCESS -> {
					deviceIoInstance.privacyLogger.debug(
						this.TAG,
						"X_DOMAIN_EQUALIZER WRITE RESULT SUCCESS - $newSteps)".toPublic()
					)
					bandSteps.value = newSteps
					completion(LDSResult.Success(Unit))
				}
				is OperationResult.FAILURE -> {
					deviceIoInstance.privacyLogger.debug(
						this.TAG,
						"X_DOMAIN_EQUALIZER WRITE RESULT FAILURE".toPublic()
					)
					val list = operationResult.errors.values.first()
					completion(LDSResult.Failure(list))
				}
				is OperationResult.MISMATCH -> {
					deviceIoInstance.privacyLogger.debug(
						this.TAG,
						"X_DOMAIN_EQUALIZER WRITE RESULT MISMATCH".toPublic()
					)
					completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
				}
			}
		}

		deviceIoInstance.privacyLogger.debug(
			this.TAG,
			"X_DOMAIN_EQUALIZER - POSTING WRITE OPERATION TO DISPATCH QUEUE".toPublic()
		)
		// Queues the operation; completion runs only from the operation callback above.
		taggedDispatchQueue.postCompositeWriteAfterPreempting(operation)
	}

	/**
	 * Registers with notifyOnRegistration set. The observer stores every value, including null,
	 * but only a defined identifier triggers a preset refresh and a read.
	 */
	fun registerActiveProgramToken() {
		activeProgramToken = programStateManager.activeProgramInstance.register(
			notifyOnRegistration = true,
			observer = { programInstance: ProgramInstance? ->
				deviceIoInstance.privacyLogger.debug(
					"EqualizerFeature: ",
					"Received program change: ${programInstance?.programType}".toPublic()
				)
				activeProgramInstance = programInstance

				programInstance?.let {
					if (it.identifier != ForeignKey.undefined) {
						updateActiveProgramInstance(it)
					}
				}
			}
		)
	}

	fun unregisterActiveProgramToken() {
		// Safe to call repeatedly: with no token the call is skipped, and the field is cleared
		// afterwards either way.
		activeProgramToken?.unregister {
			deviceIoInstance.privacyLogger.debug(
				this.TAG,
				"ACTIVE PROGRAM OBSERVER - TOKEN REMOVED".toPublic()
			)
		}

		activeProgramToken = null
	}

	/**
	 * Reads from connected devices only, after the same state gate as the writes. Duplicate
	 * requests are dropped, and on success the observables are updated before completion.
	 */
	internal fun read(completion: (LDSResult<Unit>) -> Unit) {
		deviceIoInstance.privacyLogger.debug(
			this.TAG,
			("Reading Equalizer - currentActiveProgram = $activeProgramInstance" +
					"programStateManager's activeProgram = ${programStateManager.activeProgramInstance.value}").toPublic()
		)

		when {
			featureStates.value == FeatureState.NOT_SUPPORTED -> return completion(
				LDSResult.Failure(
					LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)
				)
			)
			featureStates.value == FeatureState.NOT_AVAILABLE -> return completion(
				LDSResult.Failure(
					LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)
				)
			)
		}

		val devices = deviceConnectionState.getConnectedDevices()

		val readRequests =
			devices.map { device -> this.filterAndCreateReadSamRequests(device) }.flatten()
				.distinct()

		val operation = CompositeReadOperation(
			devices,
			this,
			readRequests
		) { parsedResult, operationResult ->
			when (operationResult) {
				is OperationResult.SUCCESS -> {
					// Only the first parsed result is used; with several devices the others are
					// ignored. Any non-success result is treated as a Failure and its error is
					// forwarded.
					when (val result = parsedResult.values.firstOrNull()) {
						is LDSResult.Success -> {
							val equalizerSet = result.result
							this.bandSteps.value = equalizerSet.bandSteps
							this.ranges.value = equalizerSet.ranges
							completion(LDSResult.Success(Unit))
						}
						else -> return@CompositeReadOperation completion(LDSResult.Failure((parsedResult.values.first() as LDSResult.Failure<EqualizerSet>).error))
					}
				}

				is OperationResult.FAILURE -> {
					deviceIoInstance.privacyLogger.debug(
						this.TAG,
						"X_DOMAIN_EQUALIZER - READ FAILURE - ERRORS LIST - ${operationResult.errors} ".toPublic()
					)
					// Only the first entry of the per-device error map is reported, as in the
					// write paths.
					val list = operationResult.errors.values.first()
					return@CompositeReadOperation completion(LDSResult.Failure(list))
				}
				is OperationResult.MISMATCH -> {
					deviceIoInstance.privacyLogger.debug(
						this.TAG, "X_DOMAIN_EQUALIZER - READ FAILURE - MISMATCH".toPublic()
					)
					return@CompositeReadOperation completion(
						LDSResult.Failure(
							LDSError.FeatureError(FeatureErrorReason.Mismatch)
						)
					)
				}
			}
		}

		taggedDispatchQueue.postCompositeReadAfterPreempting(operation)
	}

	/**
	 * The volatile path writes only the action object. Requests are built for all devices, but the
	 * operation runs on the currently connected ones.
	 */
	private fun writeVolatile(bandSteps: List<Int>, completion: (result: LDSResult<Unit>) -> Unit) {
		when {
			featureStates.value == FeatureState.NOT_SUPPORTED -> return completion(
				LDSResult.Failure(
					LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)
				)
			)

			featureStates.value == FeatureState.NOT_AVAILABLE -> return completion(
				LDSResult.Failure(
					LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)
				)
			)
		}

		val objectsToWrite = mutableListOf<LDSArrayDeviceObject>()

		val equalizerDeviceObject = SetXDomEqActionDeviceObject(bandSteps.map {
			XDomEqAction(
				true,
				it.toByte(),
				true
			)
		}.toTypedArray())
		val equalizerArrayDeviceObject = LDSArrayDeviceObject(equalizerDeviceObject, 0, bandSteps.size)
		objectsToWrite.add(equalizerArrayDeviceObject)

		val writeRequests = devices.map { device ->
			this.filterAndCreateWriteSamRequests(device,
				objectsToWrite
			)
		}.flatten().distinct()
		val connectedDevices = deviceConnectionState.getConnectedDevices()

		val operation =
			CompositeWriteOperation(
				connectedDevices,
				writeRequests
			) { _, operationResult ->
				when (operationResult) {
					is OperationResult.SUCCESS -> {
						deviceIoInstance.privacyLogger.debug(
							this.TAG,
							"X_DOMAIN_EQUALIZER WRITE RESULT SUCCESS - $bandSteps)".toPublic()
						)
						this.bandSteps.value = bandSteps
						completion(LDSResult.Success(Unit))
					}
					is OperationResult.FAILURE -> {
						deviceIoInstance.privacyLogger.debug(
							this.TAG,
							"X_DOMAIN_EQUALIZER WRITE RESULT FAILURE".toPublic()
						)
						val list = operationResult.errors.values.first()
						completion(LDSResult.Failure(list))
					}
					is OperationResult.MISMATCH -> {
						deviceIoInstance.privacyLogger.debug(
							this.TAG,
							"X_DOMAIN_EQUALIZER WRITE RESULT MISMATCH".toPublic()
						)
						completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
					}
				}
			}

		deviceIoInstance.privacyLogger.debug(
			this.TAG,
			"X_DOMAIN_EQUALIZER - POSTING WRITE OPERATION TO DISPATCH QUEUE".toPublic()
		)
		taggedDispatchQueue.postCompositeWriteAfterPreempting(operation)
	}

	/**
	 * The persistent path has three gates: feature state, a non-null local activeProgramInstance,
	 * and a defined identifier read fresh from the program state manager rather than from the
	 * local field.
	 */
	private fun writePersistent(bandSteps: List<Int>, completion: (result: LDSResult<Unit>) -> Unit) {
		when {
			featureStates.value == FeatureState.NOT_SUPPORTED -> return completion(
				LDSResult.Failure(
					LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)
				)
			)
			featureStates.value == FeatureState.NOT_AVAILABLE -> {
				deviceIoInstance.privacyLogger.debug(
					this.TAG,
					"X_DOMAIN_EQUALIZER - FEATURE STATE - NOT_AVAILABLE".toPublic()
				)

				return completion(
					LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable))
				)
			}
		}

		if (activeProgramInstance == null) {
			return completion(LDSResult.Failure(LDSError.GeneralError("Active program instance cannot be null")))
		}

		val objectsToWrite = mutableListOf<LDSArrayDeviceObject>()

		val equalizerDeviceObject = SetXDomEqActionDeviceObject(bandSteps.map {
			XDomEqAction(
				true,
				it.toByte(),
				true
			)
		}.toTypedArray())

		val currentIdentifier =
			programStateManager.activeProgramInstance.value?.identifier ?: ForeignKey.undefined

		// Early return if currentProgramIdentifier is undefined
		if (currentIdentifier == ForeignKey.undefined) {
			return completion(LDSResult.Failure(LDSError.GeneralError("Active program identifier not found - $currentIdentifier")))
		}

		val equalizerArrayDeviceObject =
			LDSArrayDeviceObject(equalizerDeviceObject, 0, bandSteps.size)

		objectsToWrite.add(equalizerArrayDeviceObject)

		// Same 10-byte padding as reset; for example, bandSteps [1, 2] becomes [1, 2, 0, 0, 0, 0,
		// 0, 0, 0, 0].
		val steps =
			Array(10) { i -> if (i < bandSteps.size) bandSteps[i].toByte() else 0.toByte() }
		// Only one row is written, tagged with the program identifier and placed at that
		// identifier as its offset with a count of 1, so other programs' rows stay untouched.
		val xDomEqSteps = arrayOf(XDomEqSteps(steps))
		val stepTableDeviceObject =
			XDomEqStepTableDeviceObject(xDomEqSteps, currentIdentifier.value)
		val stepTableArrayDeviceObject =
			LDSArrayDeviceObject(stepTableDeviceObject, currentIdentifier.value, 1)
		objectsToWrite.add(stepTableArrayDeviceObject)

		val connectedDevices = deviceConnectionState.getConnectedDevices()

		// Action and step-table row go in one transactional request per connected device; distinct
		// removes duplicates.
		val writeRequests = connectedDevices.map { device ->
			this.filterAndCreateTransactionalWriteSamRequests(device, objectsToWrite)
		}.flatten().distinct()

		val operation =
			CompositeWriteOperation(
				connectedDevices,
				writeRequests
			) { _, operationResult ->
				when (operationResult) {
					is OperationResult.SUCCESS -> {
						deviceIoInstance.privacyLogger.debug(
							this.TAG,
							"X_DOMAIN_EQUALIZER WRITE RESULT SUCCESS - $bandSteps)".toPublic()
						)
						// The observable changes only after the devices confirm, so failed or
						// mismatched writes leave it at the previous value.
						this.bandSteps.value = bandSteps
						completion(LDSResult.Success(Unit))
					}
					is OperationResult.FAILURE -> {
						deviceIoInstance.privacyLogger.debug(
							this.TAG,
							"X_DOMAIN_EQUALIZER WRITE RESULT FAILURE".toPublic()
						)
						val list = operationResult.errors.values.first()
						completion(LDSResult.Failure(list))
					}
					is OperationResult.MISMATCH -> {
						deviceIoInstance.privacyLogger.debug(
							this.TAG,
							"X_DOMAIN_EQUALIZER WRITE RESULT MISMATCH".toPublic()
						)
						completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
					}
				}
			}

		deviceIoInstance.privacyLogger.debug(
			this.TAG,
			"X_DOMAIN_EQUALIZER - POSTING WRITE OPERATION TO DISPATCH QUEUE".toPublic()
		)
		taggedDispatchQueue.postCompositeWriteAfterPreempting(operation)
	}

	/**
	 * Failed parses are only logged. A success updates bandSteps and ranges but not presets or
	 * state.
	 */
	override fun setResult(device: LDSDevice, result: LDSResult<EqualizerSet>) {
		if (result is LDSResult.Failure) {
			deviceIoInstance.privacyLogger.debug(
				"${TAG} SetResult",
				"Unable to set result - parsing failed".toPublic()
			)
			return
		}

		(result as? LDSResult.Success<EqualizerSet>)?.let {
			this.bandSteps.value = it.result.bandSteps
			this.ranges.value = it.result.ranges
		}
	}

	/**
	 * Refreshes presets, then reads with an empty completion, so read errors are not surfaced to
	 * callers.
	 */
	internal fun updateActiveProgramInstance(programInstance: ProgramInstance?) {
		updateAvailablePresets(programInstance)
		read {}
	}

	/**
	 * For callers that update presets and skip the device round-trip.
	 */
	internal fun updateActiveProgramInstanceWithoutRead(programInstance: ProgramInstance?) {
		updateAvailablePresets(programInstance)
	}

	/**
	 * Presets come from the first device's HD info only. Program-specific presets for the program
	 * type are preferred, with the default presets as fallback, and missing info gives an empty
	 * list; a null program type is looked up as a null key.
	 */
	private fun updateAvailablePresets(programInstance: ProgramInstance?) {
		val device = devices.firstOrNull()
		val programType = programInstance?.programType
		val currentHdInfo = device?.let { deviceIoInstance.infoProvider.getHdInfo(it) }
		presets = currentHdInfo?.equalizerPresets?.let {
			it.programPresets[programType] ?: it.defaultPresets
		} ?: emptyList()

		// Update the updated list of available presets.
		availablePresets.value = presets.map { it.type }
	}
}
