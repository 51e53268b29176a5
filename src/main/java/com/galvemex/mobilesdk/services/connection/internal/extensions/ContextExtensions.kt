/*
 * Reads the device's current Bluetooth state and permission grants through an Android Context and
 * packs them into an AnalyticsAppState. getAppState combines the three checks below with a
 * foreground flag supplied by the caller. Each check queries the system on every call, so a state
 * reflects the moment it was taken.
 */
package com.galvemex.mobilesdk.services.connection.internal.extensions

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import com.galvemex.mobilesdk.services.connection.internal.AnalyticsAppState
import com.galvemex.mobilesdk.services.connection.internal.LocationServicePermission

/**
 * Returns false when the service is not a BluetoothManager or when it has no adapter.
 */
internal fun Context.isBluetoothEnabled(): Boolean {
    val bluetoothManager =
        getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
    val bluetoothAdapter = bluetoothManager?.adapter
    return bluetoothAdapter?.isEnabled ?: false
}

/**
 * From API 31 both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted; below API 31 the result
 * is always true.
 */
internal fun Context.isBluetoothPermissionAllowed() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        listOf(
            android.Manifest.permission.BLUETOOTH_SCAN,
            android.Manifest.permission.BLUETOOTH_CONNECT
        ).map {
            checkSelfPermission(it)
        }.none { it != PackageManager.PERMISSION_GRANTED }
    } else {
        true
    }

internal fun Context.getLocationServicePermission(): LocationServicePermission {
    val isFinePermissionGranted =
        checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    val isCoarsePermissionGranted =
        checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    val isLocationPermissionGranted = isFinePermissionGranted || isCoarsePermissionGranted

    // Below API 29 this is treated as granted, so any fine or coarse grant there yields ALLOWED.
    val isBackgroundPermissionGranted =
        Build.VERSION.SDK_INT < 29 ||
                checkSelfPermission(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
                PackageManager.PERMISSION_GRANTED

    // The order matters. For example, on API 30 with coarse granted and background denied, the
    // first branch is skipped, the second fails, and the result is ALLOWED_ON_FOREGROUND_ONLY.
    return when {
        !isLocationPermissionGranted -> {
            LocationServicePermission.NOT_ALLOWED
        }
        isBackgroundPermissionGranted -> {
            LocationServicePermission.ALLOWED
        }
        else -> {
            LocationServicePermission.ALLOWED_ON_FOREGROUND_ONLY
        }
    }
}

/**
 * The id is always 0L here.
 */
internal fun Context.getAppState(isAppInForeground: Boolean) = AnalyticsAppState(
    id = 0L,
    isAppInForeground = isAppInForeground,
    isBluetoothTurnedOn = isBluetoothEnabled(),
    isBluetoothPermissionAllowed = isBluetoothPermissionAllowed(),
    locationServicePermission = getLocationServicePermission()
)
