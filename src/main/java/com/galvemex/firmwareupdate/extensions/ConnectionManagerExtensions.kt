package com.galvemex.firmwareupdate.extensions

import com.galvemex.firmwareupdate.connection.ConnectionManager
import com.galvemex.firmwareupdate.connection.MobileCoreConfidentialityLevel
import com.galvemex.firmwareupdate.connection.MobileCoreIntegrityLevel
import com.galvemex.firmwareupdate.firmwaredevice.ConnectionBootLevel
import com.galvemex.firmwareupdate.firmwaredevice.ConnectivityLevel
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.firmwaredevice.FullyBootedLevel

/** Plain fully booted connection, as any service opens it outside a firmware write. */
private val defaultFullyBootedLevel = FullyBootedLevel(
    integrityLevel = MobileCoreIntegrityLevel.NOTHING_CRITICAL,
    confidentialityLevel = MobileCoreConfidentialityLevel.NOT_CONFIDENTIAL,
)

/** Runs [block] while all [devices] are connected fully booted. */
internal suspend fun <T> ConnectionManager.withFullyBootedDevices(
    devices: Collection<FirmwareUpdateDevice>,
    block: suspend () -> T,
): Result<T> = withConnectedDevices(devices, { defaultFullyBootedLevel }, block)

/**
 * Runs [block] while all [devices] are connected: operational devices fully booted, devices in the
 * middle of an update in connectivity level, the only level they can boot in.
 */
internal suspend fun <T> ConnectionManager.withFullyBootedOrConnectivityDevices(
    devices: Collection<FirmwareUpdateDevice>,
    block: suspend () -> T,
): Result<T> = withConnectedDevices(devices, { if (it.isOperational) defaultFullyBootedLevel else ConnectivityLevel }, block)

/**
 * A failed connection or a failing [block] is returned in the Result. The devices are
 * disconnected again in every case.
 */
private suspend fun <T> ConnectionManager.withConnectedDevices(
    devices: Collection<FirmwareUpdateDevice>,
    bootLevel: (FirmwareUpdateDevice) -> ConnectionBootLevel,
    block: suspend () -> T,
): Result<T> = try {
    devices.forEach { device ->
        connect(device, bootLevel(device), requiresAuthentication = false).getOrThrow()
    }
    Result.success(block())
} catch (throwable: Throwable) {
    Result.failure(throwable)
} finally {
    devices.forEach { disconnect(it) }
}
