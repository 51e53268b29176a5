/*
 * Maps GATT service and characteristic UUIDs for the generic access profile and FrogService to
 * readable names and to known characteristic objects. The name lookups fall back to a fixed
 * unknown text. The characteristic conversion returns null for any UUID it does not support.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import android.bluetooth.BluetoothGattCharacteristic
import java.util.UUID

/**
 * The UUID of the Client Characteristic Configuration Descriptor (CCCD).
 */
internal val cccdDescriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

/**
 * Compares by UUID equality, so any service other than the two known ones gets the unknown text.
 */
internal fun getServiceName(serviceUuid: UUID): String =
    when (serviceUuid) {
        GenericAccessProfileService.uuid -> "GenericAccessProfileService"
        FrogService.uuid -> "FrogService"
        else -> "Unknown service"
    }

/**
 * Returns the known characteristic matching this characteristic's UUID, or `null` if it is not supported.
 */
internal fun BluetoothGattCharacteristic.toCharacteristicUuid(): GattCharacteristicUuid? {
    // Matches against six known characteristics and returns the matching shared object property.
    return when (this.uuid) {
        GenericAccessProfileService.deviceNameCharacteristic.uuid -> GenericAccessProfileService.deviceNameCharacteristic
        FrogService.txCreditsCharacteristic.uuid -> FrogService.txCreditsCharacteristic
        FrogService.rxCreditsCharacteristic.uuid -> FrogService.rxCreditsCharacteristic
        FrogService.txDataCharacteristic.uuid -> FrogService.txDataCharacteristic
        FrogService.rxDataCharacteristic.uuid -> FrogService.rxDataCharacteristic
        FrogService.forceEncryptionCharacteristic.uuid -> FrogService.forceEncryptionCharacteristic
        else -> null
    }
}

/**
 * Picks the per-service lookup by serviceUuid first, so a known characteristic UUID paired with
 * the wrong service still yields the unknown text.
 */
internal fun getCharacteristicName(characteristic: GattCharacteristicUuid): String  =
    when (characteristic.serviceUuid) {
        GenericAccessProfileService.uuid -> getGenericAccessProfileCharacteristicName(characteristic)
        FrogService.uuid -> getFrogCharacteristicName(characteristic)
        else -> null
    } ?: "Unknown characteristic"

private fun getGenericAccessProfileCharacteristicName(characteristic: GattCharacteristicUuid): String? =
    if (characteristic.uuid == GenericAccessProfileService.deviceNameCharacteristic.uuid) "deviceName" else null


/**
 * Returns null for unmatched UUIDs so the caller applies the shared fallback.
 */
private fun getFrogCharacteristicName(characteristic: GattCharacteristicUuid): String? =
    when (characteristic.uuid) {
        FrogService.txCreditsCharacteristic.uuid -> "txCredits"
        FrogService.rxCreditsCharacteristic.uuid -> "rxCredits"
        FrogService.txDataCharacteristic.uuid -> "txData"
        FrogService.rxDataCharacteristic.uuid -> "rxData"
        FrogService.forceEncryptionCharacteristic.uuid -> "forceEncryption"
        else -> null
    }
