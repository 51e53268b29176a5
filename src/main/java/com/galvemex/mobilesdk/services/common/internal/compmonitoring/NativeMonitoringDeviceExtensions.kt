/*
 * Converts mobile-core device descriptors and their cross-routing, side and hearing-system enums
 * into native-monitoring types, and turns monitoring feature states back into states keyed by the
 * SDK's paired devices. toMonitoringDeviceDescriptor builds its descriptor from the three enum
 * mappers. toPairedDeviceState uses getPairedDevice to match devices by serial number.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor as MobileCoreDeviceDescriptor
import com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentification as MobileCoreCrosIdentification
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide
import com.galvemex.mobilecore.device.descriptor.descriptors.HearingSystemType as MobileCoreHearingSystemType
import com.galvemex.mobilesdk.common.internal.filterNotNullKeys
import com.galvemex.mobilesdk.services.common.HearingSystemType as SdkHearingSystemType
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toSdkHearingSystemType
import com.galvemex.nativemonitoring.device.CrosIdentification
import com.galvemex.nativemonitoring.device.DeviceDescriptor
import com.galvemex.nativemonitoring.device.HearingSystemType
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.Side
import com.galvemex.nativemonitoring.feature.FeatureState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Base product id, product id and serial number are stored as strings. The cross-routing
 * identification is wrapped in a MutableStateFlow seeded with the converted value.
 */
internal fun MobileCoreDeviceDescriptor.toMonitoringDeviceDescriptor(): DeviceDescriptor =
    MonitoringDeviceDescriptorImpl(
        baseProductId.toString(),
        MutableStateFlow(crosIdentification.toMonitoringCrosIdentification()),
        hearingSystemType.toMonitoringHearingSystemType(descriptor = this@toMonitoringDeviceDescriptor),
        productId.toString(),
        serialNumber.toString(),
        fittingSide.toMonitoringSide(),
    )

/**
 * A null receiver, or any value other than the two listed, maps to NO_CROS.
 */
internal fun MobileCoreCrosIdentification?.toMonitoringCrosIdentification() =
    when (this) {
        MobileCoreCrosIdentification.CROS_RX -> CrosIdentification.CROS_RX
        MobileCoreCrosIdentification.CROS_TX -> CrosIdentification.CROS_TX
        else -> CrosIdentification.NO_CROS
    }

internal fun FittingSide.toMonitoringSide() =
    when (this) {
        FittingSide.LEFT -> Side.LEFT
        FittingSide.RIGHT -> Side.RIGHT
    }

/**
 * The result goes through the SDK type, which also takes the descriptor's binauralGroupId, so the
 * when only covers the three SDK values.
 */
internal fun MobileCoreHearingSystemType?.toMonitoringHearingSystemType(
    descriptor: MobileCoreDeviceDescriptor,
) =
    when (this.toSdkHearingSystemType(descriptor.binauralGroupId)) {
        SdkHearingSystemType.MONAURAL -> HearingSystemType.MONAURAL
        SdkHearingSystemType.BINAURAL -> HearingSystemType.BINAURAL
        SdkHearingSystemType.BIMODAL -> HearingSystemType.BIMODAL
    }

/**
 * Devices with no matching paired device get a null key and are dropped. If two devices match the
 * same paired device, mapKeys keeps the later entry's state.
 */
internal fun Map<MonitoringDevice, FeatureState>.toPairedDeviceState(
    pairedDevices: Set<PairedDevice>,
) =
    mapKeys { (monitoringDevice, _) ->
        monitoringDevice.getPairedDevice(pairedDevices)
    }.mapValues { (_, featureState) ->
        featureState.toFeatureState()
    }.filterNotNullKeys()

/**
 * Returns null when no serial number matches. With duplicate serials, the first one in set
 * iteration order wins.
 */
internal fun MonitoringDevice.getPairedDevice(pairedDevices: Set<PairedDevice>) =
    pairedDevices.firstOrNull {
        it.serialNumber == descriptor.serialNumber
    }
