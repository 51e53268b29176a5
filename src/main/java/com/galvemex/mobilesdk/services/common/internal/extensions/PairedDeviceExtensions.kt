/*
 * Turns sets of paired devices into monitoring devices, remote-control devices, log arguments and
 * a brand check, choosing between each device's native handle (nativeDevice) and legacy handle
 * (mcDevice). Native monitoring devices are built one per paired device that has the needed
 * handle, while each legacy monitoring device wraps the whole set in one object. Remote-control
 * conversion finds a device's binaural partner with findContraDevice, then toIndividualRcDevice
 * orders the two by side.
 */
package com.galvemex.mobilesdk.services.common.internal.extensions

import android.os.Handler

import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.internal.toLeftAndRightPair
import com.galvemex.mobilesdk.common.internal.logging.LogMessage
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.MainBrand
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.MonitoringInfoAccessRepositoryImpl
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.NativeMonitoringDeviceWithLegacyMc
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.NativeMonitoringDeviceWithNativeMc
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.monitoring.internal.devices.LegacyMonitoringDeviceWithLegacyMc
import com.galvemex.mobilesdk.services.monitoring.internal.devices.LegacyMonitoringDeviceWithNativeMc
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toFlow
import com.galvemex.mobilesdk.services.remotecontrol.mobilecore.LegacyRemoteControlDevice
import com.galvemex.mobilesdk.services.remotecontrol.mobilecore.NativeRemoteControlDevice
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.RCDevice

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Keyed by contextId, so if two paired devices share a contextId only the later one is kept;
 * devices whose mcDevice is null are then dropped.
 */
internal fun Set<PairedDevice>.toNativeMonitoringDevicesWithLegacyMc(
    scope: CoroutineScope,
    infoAccessRepository: MonitoringInfoAccessRepositoryImpl
): Set<MonitoringDevice> =
    associate { pairedDevice -> pairedDevice.contextId to pairedDevice.mcDevice }
        .mapNotNull { (contextId, legacyDevice) ->
            legacyDevice?.let {
                NativeMonitoringDeviceWithLegacyMc(scope, it, contextId, infoAccessRepository)
            }
        }
        .toSet()

internal fun Set<PairedDevice>.toNativeMonitoringDevicesWithNativeMc(
    scope: CoroutineScope,
    connectionService: InternalConnectionService
): Set<MonitoringDevice> =
    associate { pairedDevice -> pairedDevice.contextId to pairedDevice.nativeDevice }
        .mapNotNull { (contextId, mcDevice) ->
            mcDevice?.let {
                // toFlow(true) is called once for each device built, and every device reads the
                // same deviceStates source.
                NativeMonitoringDeviceWithNativeMc(
                    it,
                    connectionService.deviceStates.toFlow(true),
                    scope,
                    contextId
                )
            }
        }
        .toSet()

/**
 * Devices without a native handle are filtered out, and the rest go into one legacy monitoring
 * device; an empty set is still passed on.
 */
internal fun Set<PairedDevice>.toLegacyMonitoringDeviceWithNativeMc(
    connectionManager: NativeConnectionManager,
    dispatcher: CoroutineDispatcher
): com.galvemex.monitoring.monitoringDevice.MonitoringDevice =
    filter { it.nativeDevice != null }
        .toSet()
        .let { LegacyMonitoringDeviceWithNativeMc(it, connectionManager, dispatcher) }

/**
 * The pair's first and second entries supply the two mc handles, and either one may be null.
 */
internal fun Set<PairedDevice>.toLegacyMonitoringDeviceWithLegacyMc(
    handler: Handler
): com.galvemex.monitoring.monitoringDevice.MonitoringDevice =
    toLeftAndRightPair()
        .let { LegacyMonitoringDeviceWithLegacyMc(it.first?.mcDevice, it.second?.mcDevice, handler) }

// Only PairedDevice and StorableDevice sets are supported.
internal inline fun <reified T> Set<T>.toSerialNumberArray(): Array<SerialNumber> =
    when (T::class) {
        // The match uses the declared element type T, not each element's runtime class, and must
        // be exact: a Set<Any> holding PairedDevice values still throws.
        PairedDevice::class -> this
            .map { SerialNumber((it as PairedDevice).serialNumber) }
            .toTypedArray()

        StorableDevice::class -> this
            .map { SerialNumber((it as StorableDevice).deviceDescriptor.serialNumber.value) }
            .toTypedArray()

        else -> throw IllegalArgumentException("Unsupported type")
    }

/**
 * Either side may end up null: own is null when mcDevice is missing, contra is null when there is
 * no partner or it lacks mcDevice.
 */
internal fun PairedDevice.toIndividualLegacyRemoteControlDevice(pairedDevices: Set<PairedDevice>) =
    mcDevice
        ?.let { LegacyRemoteControlDevice(it) }
        .let { ownRcDevice ->
            findContraDevice(pairedDevices)?.mcDevice?.let { LegacyRemoteControlDevice(it) }
                .let { contraRcDevice -> toIndividualRcDevice(ownRcDevice, contraRcDevice) }
        }

internal fun PairedDevice.toIndividualNativeRemoteControlDevice(pairedDevices: Set<PairedDevice>) =
    nativeDevice
        ?.let { NativeRemoteControlDevice(it) }
        .let { ownRcDevice ->
            findContraDevice(pairedDevices)?.nativeDevice?.let { NativeRemoteControlDevice(it) }
                .let { contraRcDevice -> toIndividualRcDevice(ownRcDevice, contraRcDevice) }
        }

/**
 * Puts the left device first: a RIGHT device with left partner L gives Individual(L, own), and a
 * LEFT device gives Individual(own, contra).
 */
internal fun PairedDevice.toIndividualRcDevice(
    ownRcDevice: RCDevice?,
    contraRcDevice: RCDevice?
): SideRelated.Individual<RCDevice?> =
    when (side) {
        Side.LEFT -> SideRelated.Individual(ownRcDevice, contraRcDevice)
        Side.RIGHT -> SideRelated.Individual(contraRcDevice, ownRcDevice)
    }

internal fun PairedDevice.findContraDevice(devices: Set<PairedDevice>): PairedDevice? {
    // Without this check, a device with no group would match any other ungrouped device, because
    // null equals null.
    if (binauralGroupId == null) {
        return null
    }

    // Comparing serial numbers keeps the device from matching itself; if several partners match,
    // the first in the set's iteration order wins.
    return devices.firstOrNull { it.binauralGroupId == binauralGroupId && it.serialNumber != serialNumber }
}

internal fun <V> Map<PairedDevice, V>.toFlattenedTypedArray(): Array<LogMessage> {
    val result = mutableListOf<LogMessage>()
    // Each entry adds two items, so {A→1, B→2} gives [SerialNumber(A), Public("1"),
    // SerialNumber(B), Public("2")].
    this.forEach { element ->
        result.addAll(
            listOf(
                SerialNumber(element.key.serialNumber),
                Public(element.value.toString())
            )
        )
    }
    return result.toTypedArray()
}

// True when every paired device belongs to one of the listed brands.
internal fun Set<PairedDevice>.containsUnitronDevices(): Boolean {
    val mainBrands = listOf(
        MainBrand.UNITRON,
        MainBrand.HANSATON,
        MainBrand.SENNHEISER,
        MainBrand.VISTA,
    )
    // all returns true for an empty set.
    return all {
        mainBrands.contains(it.mainBrand)
    }
}
