package com.galvemex.health.device

import androidx.annotation.VisibleForTesting
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceInternal

private const val TAG = "DeviceManager"

// Connected devices first, then the phone-side ear, then by serial number.
@VisibleForTesting
internal val deviceInternalComparator = compareBy<DeviceInternal> { !it.isConnected }
    .thenBy { !it.isPhoneEar }
    .thenBy { it.serialNumber }

/**
 * Keyed by serial number: a repeated serial replaces the earlier entry, whose value is returned.
 */
internal fun MutableMap<String, DeviceInternal>.updateItem(device: DeviceInternal) = put(device.serialNumber, device)

/**
 * Keeps only devices supporting at least one health-log feature.
 */
internal fun DeviceManager.getHealthSupportedDeviceSet(
    featuresHandler: SupportedFeaturesHandler,
): Set<DeviceInfo> = devicesInfo.filter { featuresHandler.isAnyHealthLogFeatureSupported(it.serialNumber) }.toSet()
