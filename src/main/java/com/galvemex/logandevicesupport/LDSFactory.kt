/*
 * Hands out service objects for a set of devices, building each one on first request and returning
 * the same instance afterwards. Constructing the factory builds an HdInfoProvider and a DeviceIo
 * and stores the DeviceIo in the top-level deviceIoInstance, so a factory must exist before that
 * value is read. Each getter builds a key from the provider's left and right serial numbers plus
 * its service identifier. On a miss, it wraps that provider in the matching implementation and
 * caches the result. register passes observers straight to the communicator.
 */
package com.galvemex.logandevicesupport

import com.galvemex.logandevicesupport.device.DeviceIo
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateProvider
import com.galvemex.logandevicesupport.requiredInterface.InfoAccessPoint
import com.galvemex.logandevicesupport.requiredInterface.LoganDeviceCommunicator
import com.galvemex.logandevicesupport.requiredInterface.ObjectNotificationObserver
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.HdInfoProvider
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.services.FittingModelService
import com.galvemex.logandevicesupport.services.LoganMonitoringService
import com.galvemex.logandevicesupport.services.ProgramService
import com.galvemex.logandevicesupport.services.SelfFittingService
import com.galvemex.logandevicesupport.services.internal.ControlServiceImpl
import com.galvemex.logandevicesupport.services.internal.FittingModelServiceImpl
import com.galvemex.logandevicesupport.services.internal.LoganMonitoringServiceImpl
import com.galvemex.logandevicesupport.services.internal.SelfFittingServiceImpl
import com.galvemex.logandevicesupport.services.internal.programService.ProgramServiceImpl

/**
 * Only communicator is kept as a property, because register still needs it after construction; the
 * other two arguments are used only during initialisation.
 */
public abstract class LDSFactory(
    private val communicator: LoganDeviceCommunicator,
    infoAccessPoint: InfoAccessPoint,
    privacyLogger: PrivacyLogger
) {

    /**
     * Each new factory overwrites the shared deviceIoInstance, so getDeviceIoInstance returns the
     * DeviceIo of the most recently constructed factory.
     */
    init {
        val hdInfoProvider = HdInfoProvider(infoAccessPoint, privacyLogger)
        deviceIoInstance = DeviceIo(communicator, hdInfoProvider, privacyLogger)
    }

    /**
     * Keys pair the [left serial, right serial] list with the service identifier. The five maps
     * are separate, so each service type is cached independently, and entries stay for the
     * factory's lifetime.
     */
    private var controlServicesWithServiceId: Map<Pair<List<String>, String>, ControlService> = mapOf()
    private var programServicesWithServiceId: Map<Pair<List<String>, String>, ProgramService> = mapOf()
    private var selfFittingServicesWithServiceId: Map<Pair<List<String>, String>, SelfFittingService> = mapOf()
    private var monitoringServicesWithServiceId: Map<Pair<List<String>, String>, LoganMonitoringService> = mapOf()
    private var fittingModelServicesWithServiceId: Map<Pair<List<String>, String>, FittingModelService> = mapOf()

    /**
     * A cached service stays bound to the provider it was first built with: a later call with a
     * different provider object but the same serials and identifier gets the earlier instance.
     * Example: left A1, right B2 and identifier x give the key ([A1, B2], x).
     */
    public fun getControlService (deviceConnectionStateProvider: DeviceConnectionStateProvider): ControlService {
        val generatedString = generateDeviceSerialNumbersString(deviceConnectionStateProvider.devices)
        val serviceIdentifier = deviceConnectionStateProvider.serviceIdentifier

        val pair = Pair(generatedString, serviceIdentifier)
        var controlService = controlServicesWithServiceId[pair]

        if (controlService == null) {
            controlService = ControlServiceImpl(deviceConnectionStateProvider)
            // Replaces the field with a new read-only map that contains the added entry, instead
            // of changing the existing map in place.
            controlServicesWithServiceId = controlServicesWithServiceId.toMutableMap().apply { put(pair, controlService) }.toMap()
        }

        return controlService
    }

    /**
     * Uses the same lookup-or-create steps as getControlService, for program services.
     */
    public fun getProgramService (deviceConnectionStateProvider: DeviceConnectionStateProvider): ProgramService {
        val generatedString = generateDeviceSerialNumbersString(deviceConnectionStateProvider.devices)
        val serviceIdentifier = deviceConnectionStateProvider.serviceIdentifier

        val pair = Pair(generatedString, serviceIdentifier)
        var programService = programServicesWithServiceId[pair]

        if (programService == null) {
            // The new instance is both cached and returned, so this caller and later lookups with
            // the same key share one object.
            val newProgramService = ProgramServiceImpl(deviceConnectionStateProvider)
            programService = newProgramService
            programServicesWithServiceId = programServicesWithServiceId.toMutableMap().apply { put(pair, newProgramService) }.toMap()
        }

        return programService
    }

    /**
     * Uses the same caching as getControlService, with the self-fitting map.
     */
    public fun getSelfFittingService (deviceConnectionStateProvider: DeviceConnectionStateProvider): SelfFittingService {
        val generatedString = generateDeviceSerialNumbersString(deviceConnectionStateProvider.devices)
        val serviceIdentifier = deviceConnectionStateProvider.serviceIdentifier

        val pair = Pair(generatedString, serviceIdentifier)
        var selfFittingService = selfFittingServicesWithServiceId[pair]

        if (selfFittingService == null) {
            val newSelfFittingService = SelfFittingServiceImpl(deviceConnectionStateProvider)
            selfFittingService = newSelfFittingService
            selfFittingServicesWithServiceId = selfFittingServicesWithServiceId.toMutableMap().apply { put(pair, newSelfFittingService) }.toMap()
        }

        return selfFittingService
    }

    /**
     * Uses the same caching as getControlService, with the fitting model map.
     */
    public fun getFittingModelService (deviceConnectionStateProvider: DeviceConnectionStateProvider): FittingModelService {
        val generatedString = generateDeviceSerialNumbersString(deviceConnectionStateProvider.devices)
        val serviceIdentifier = deviceConnectionStateProvider.serviceIdentifier

        val pair = Pair(generatedString, serviceIdentifier)
        var fittingModelService = fittingModelServicesWithServiceId[pair]

        if (fittingModelService == null) {
            val newFittingModelService = FittingModelServiceImpl(deviceConnectionStateProvider)
            fittingModelService = newFittingModelService
            fittingModelServicesWithServiceId = fittingModelServicesWithServiceId.toMutableMap().apply { put(pair, newFittingModelService) }.toMap()
        }

        return fittingModelService
    }

    /**
     * Uses the same caching as getControlService, with the monitoring map.
     */
    public fun getLoganMonitoringService (deviceConnectionStateProvider: DeviceConnectionStateProvider): LoganMonitoringService {
        val generatedString = generateDeviceSerialNumbersString(deviceConnectionStateProvider.devices)
        val serviceIdentifier = deviceConnectionStateProvider.serviceIdentifier

        val pair = Pair(generatedString, serviceIdentifier)
        var monitoringService = monitoringServicesWithServiceId[pair]

        if (monitoringService == null) {
            val newMonitoringService = LoganMonitoringServiceImpl(deviceConnectionStateProvider)
            monitoringService = newMonitoringService
            monitoringServicesWithServiceId = monitoringServicesWithServiceId.toMutableMap().apply { put(pair, newMonitoringService) }.toMap()
        }

        return monitoringService
    }

    /**
     * Forwards directly to the communicator for the given device and ids; nothing is cached or
     * checked here.
     */
    public fun register(device: LDSDevice, ids: Set<Int>, observer: ObjectNotificationObserver) {
        communicator.registerObserver(device, ids, observer)
    }

    // MARK: - HELPERS
    private fun generateDeviceSerialNumbersString(devices: Set<LDSDevice>): List<String> {
        // If several devices report the same side, only the first in the set's iteration order is
        // used; devices on neither side are ignored.
        val deviceL = devices.firstOrNull {
            it.side == Side.LEFT
        }
        val deviceR = devices.firstOrNull {
            it.side == Side.RIGHT
        }

        // A missing side or a null serial becomes an empty string, so the list always has two
        // elements; a right-only device R9 yields ["", R9].
        return listOf(deviceL?.serialNumber?: "", deviceR?.serialNumber?: "")
    }
}
