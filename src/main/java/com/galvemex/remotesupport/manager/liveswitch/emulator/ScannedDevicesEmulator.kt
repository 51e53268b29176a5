/*
 * Defines the fixed set of emulated devices: four owners, each with a left and a right unit, built
 * from the Side and Owner enums. scannedDevices feeds the scan emulator, and the find and get
 * functions look entries up by exact serial number for pairing.
 */
package com.galvemex.remotesupport.manager.liveswitch.emulator

import com.galvemex.remotesupport.common.dto.DeviceFittingSide
import com.galvemex.remotesupport.common.dto.Distributor
import com.galvemex.remotesupport.common.dto.FittingType
import com.galvemex.remotesupport.common.dto.HearingSystemType
import com.galvemex.remotesupport.common.dto.PairedDevice
import com.galvemex.remotesupport.common.dto.Position

object ScannedDevicesEmulator {

    /**
     * Throws NoSuchElementException when no serial matches, unlike the nullable lookups below. The
     * device type joins type and version with no separator, so the defaults give
     * "067-14461.0.1.0".
     */
    fun findPairedDevice(serialNumber: String): PairedDevice {
        val scannedDevice = scannedDevices.first { it.serialNumber == serialNumber }
        return PairedDevice(
            scannedDevice.serialNumber,
            scannedDevice.binauralGroupId.toLong(),
            scannedDevice.bluetoothName,
            scannedDevice.type + scannedDevice.version,
            "xx${scannedDevice.serialNumber}xx",
            toFittingSide(scannedDevice.position),
            scannedDevice.privateLabel,
        )
    }

    fun findRendezvousId(serialNumber: String): String? {
        return scannedDevices.firstOrNull { it.serialNumber == serialNumber }?.rendezvousId
    }

    fun getBluetoothName(serialNumber: String): String? {
        return scannedDevices.firstOrNull { it.serialNumber == serialNumber }?.bluetoothName
    }

    /**
     * The getter builds a new list on every access. Each owner contributes left then right, in
     * declaration order, and this order sets the scan delays.
     */
    val scannedDevices: List<ScannedDevice>
        get() = listOf(
            getScannedDevice(Side.LEFT, Owner.Peter),
            getScannedDevice(Side.RIGHT, Owner.Peter),
            getScannedDevice(Side.LEFT, Owner.Luis),
            getScannedDevice(Side.RIGHT, Owner.Luis),
            getScannedDevice(Side.LEFT, Owner.David),
            getScannedDevice(Side.RIGHT, Owner.David),
            getScannedDevice(Side.LEFT, Owner.Maria),
            getScannedDevice(Side.RIGHT, Owner.Maria),
        )

    /**
     * Maps by constant name, so valueOf throws IllegalArgumentException if DeviceFittingSide has
     * no constant named like the position.
     */
    private fun toFittingSide(position: Position): DeviceFittingSide {
        return DeviceFittingSide.valueOf(position.name)
    }

    private fun getScannedDevice(
        side: Side,
        owner: Owner,
        type: String = "067-1446",
        version: String = "1.0.1.0",
    ): ScannedDevice {
        // The serial is the side prefix, "-SerNbr" and the owner index, so LEFT with index 1 gives
        // "L-SerNbr1". The owner index is also the binaural group id and the main brand, so both
        // units of an owner share a group id and a rendezvousId. The position comes from the
        // side's name.
        return ScannedDevice(
            "${side.prefix}-SerNbr${owner.index}",
            owner.index.toUInt(),
            "${owner.index}-${owner.name}-${side.prefix}",
            type,
            version,
            Position.valueOf(side.name),
            FittingType.CUSTOMER,
            owner.index,
            0,
            Distributor.PHONAK,
            HearingSystemType.UNKNOWN,
            owner.rendezvousId,
        )
    }

    /**
     * The prefix begins every serial and is what pairing checks to pick the side.
     */
    enum class Side(val prefix: String) {
        LEFT("L"),
        RIGHT("R")
    }

    enum class Owner(val index: Int, val rendezvousId: String) {
        Peter(1, "f21d7497-b7ec-4340-b5f6-f2941de930cf"),
        Luis(2, "37c33cdd-a5ac-41cf-90c1-5834818082e2"),
        David(3, "0ae0669a-9d66-4cf2-94e9-a46f134b4b07"),
        Maria(4, "c6450ba3-81af-4737-986a-2217480818ae"),
    }

    data class ScannedDevice(
        val serialNumber: String,
        val binauralGroupId: UInt,
        val bluetoothName: String,
        val type: String,
        val version: String,
        val position: Position,
        val fittingType: FittingType,
        val mainBrand: Int,
        val privateLabel: Int,
        val distributor: Distributor,
        val hearingSystemType: HearingSystemType,
        val rendezvousId: String,
    )

}
