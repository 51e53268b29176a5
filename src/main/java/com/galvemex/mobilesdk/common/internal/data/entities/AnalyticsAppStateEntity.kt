/*
 * Holds an immutable snapshot of app conditions: foreground status, Bluetooth power and permission
 * flags, and the location permission value, under a Long id.
 */
package com.galvemex.mobilesdk.common.internal.data.entities

import com.galvemex.mobilesdk.services.connection.internal.LocationServicePermission

internal data class AnalyticsAppStateEntity(
    val id: Long,
    val isAppInForeground: Boolean,
    val isBluetoothTurnedOn: Boolean,
    val isBluetoothPermissionAllowed: Boolean,
    val locationServicePermission: LocationServicePermission,
)
