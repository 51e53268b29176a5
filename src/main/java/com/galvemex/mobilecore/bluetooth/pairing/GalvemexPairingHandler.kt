/*
 * Pairs a device in two steps. It first sends one protocol command that sets the BLE pairing
 * storage category. Only if that send succeeds does it pair, either by reading the
 * force-encryption GATT characteristic or by creating a bond. A failed first step returns
 * PairingSetBleCategoryError and a failed second step returns PairingProcessError, so callers can
 * tell which step broke.
 */
package com.galvemex.mobilecore.bluetooth.pairing

import com.galvemex.communicationtypes.generated.BlePairingStorageCategorySel
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice
import com.galvemex.mobilecore.bluetooth.gatt.FrogService
import com.galvemex.mobilecore.common.PairingServiceTimeout
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import com.galvemex.mobilecore.utils.AndroidVersionCheckers
import javax.inject.Inject

class GalvemexPairingHandler @Inject constructor(private val logger: PairingLogger) {
    internal suspend fun pair(
        protocolRouter: ProtocolRouter,
        galvemexBluetoothDevice: GalvemexBluetoothDevice,
    ): Result<Unit> {
        // The responses to the category command are not inspected, so any successful send moves on
        // to pairing, while a failed send skips pairing entirely.
        return sendBlePairingCategory(protocolRouter).fold({
            // Exactly Android 13 or an already bonded device pairs by reading the GATT characteristic.
            if (AndroidVersionCheckers.isExactlyAndroid13() || galvemexBluetoothDevice.isBonded()) {
                logger.logPairingByReadingGatt(galvemexBluetoothDevice.deviceId)
                pairByEncryptionCharacteristic(galvemexBluetoothDevice)
            } else {
                logger.logPairingByCreateBond(galvemexBluetoothDevice.deviceId)
                pairByCreateBond(galvemexBluetoothDevice)
            }
        }, {
            Result.failure(PairingSetBleCategoryError(it))
        })
    }

    /**
     * Sends a single request through the router whose one-byte payload is the end-user-device
     * category value, taken as an unsigned byte.
     */
    private suspend fun sendBlePairingCategory(protocolRouter: ProtocolRouter): Result<List<HpCommandResponse>> =
        protocolRouter.send(
            listOf(
                HpRequest(
                    command = HpCommandType.SET_BLE_PAIRING_STORAGE_CATEGORY,
                    payload = ubyteArrayOf(BlePairingStorageCategorySel.GALVEMEX_END_USER_DEVICE.value.toUByte()),
                ),
            ),
        )

    // Reading the force-encryption characteristic triggers pairing; the value read is ignored.
    private suspend fun pairByEncryptionCharacteristic(galvemexBluetoothDevice: GalvemexBluetoothDevice): Result<Unit> =
        galvemexBluetoothDevice.readValue(FrogService.forceEncryptionCharacteristic, timeout = PairingServiceTimeout.PAIRING)
            .fold({ Result.success(Unit) }, { Result.failure(PairingProcessError(it)) })

    private suspend fun pairByCreateBond(galvemexBluetoothDevice: GalvemexBluetoothDevice): Result<Unit> {
        // Both pairing paths use the same PairingServiceTimeout.PAIRING limit.
        val result = galvemexBluetoothDevice.bond(timeout = PairingServiceTimeout.PAIRING)
        // A null exception means the bond succeeded, so the original success result is returned
        // unchanged.
        val error = result.exceptionOrNull() ?: return result
        return Result.failure(PairingProcessError(error))
    }
}
