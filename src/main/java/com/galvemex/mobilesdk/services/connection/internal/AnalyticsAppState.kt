/*
 * Holds a snapshot of foreground, Bluetooth and location-permission state whose equality ignores
 * id, so two snapshots that differ only by id compare equal.
 */
package com.galvemex.mobilesdk.services.connection.internal

internal data class AnalyticsAppState(
    val id: Long,
    val isAppInForeground: Boolean,
    val isBluetoothTurnedOn: Boolean,
    val isBluetoothPermissionAllowed: Boolean,
    val locationServicePermission: LocationServicePermission,
) {
    // The id is not taken into account for equality and hashing.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsAppState) return false

        if (isAppInForeground != other.isAppInForeground) return false
        if (isBluetoothTurnedOn != other.isBluetoothTurnedOn) return false
        if (isBluetoothPermissionAllowed != other.isBluetoothPermissionAllowed) return false
        return locationServicePermission == other.locationServicePermission
    }

    /**
     * Combines the same four fields that equals compares, using the multiplier 31, and leaves out
     * id, so any two equal snapshots get the same hash.
     */
    override fun hashCode(): Int {
        var result = isAppInForeground.hashCode()
        result = 31 * result + isBluetoothTurnedOn.hashCode()
        result = 31 * result + isBluetoothPermissionAllowed.hashCode()
        result = 31 * result + locationServicePermission.hashCode()
        return result
    }
}
