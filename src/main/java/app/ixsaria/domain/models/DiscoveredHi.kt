/*
 * Serializable record of a discovered device's identity and attributes. equals and hashCode are
 * hand-written over the same eleven fields, which keeps them consistent so instances behave
 * correctly as set or map keys. Small helpers derive a detail string, a private label check and
 * CROS role flags.
 */
package app.ixsaria.domain.models

import java.io.Serializable

data class DiscoveredHi(
    val bluetoothAddress: String,
    val hiId: String,
    val binauralGroupId: Int?,
    val bluetoothName: String,
    val side: HiSide,
    val isBimodal: Boolean,
    val isFitted: Boolean,
    val firmwareVersion: String,
    val hiType: HiType,
    val privateLabel: HiPrivateLabel,
    val distributor: HiDistributor,
    val isWhitelisted: Boolean,
    val crosType: CrosType,
) : Serializable {

    /**
     * Plain equality, so a null argument matches a device with no group id.
     */
    fun hasBinauralGroupId(binauralGroupId: Int?) = this.binauralGroupId == binauralGroupId

    // Equality ignores bluetoothAddress and isWhitelisted.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any other runtime class; the cast below relies on this check.
        if (javaClass != other?.javaClass) return false

        other as DiscoveredHi

        if (hiId != other.hiId) return false
        if (binauralGroupId != other.binauralGroupId) return false
        if (bluetoothName != other.bluetoothName) return false
        if (side != other.side) return false
        if (isBimodal != other.isBimodal) return false
        if (isFitted != other.isFitted) return false
        if (firmwareVersion != other.firmwareVersion) return false
        if (hiType != other.hiType) return false
        if (privateLabel != other.privateLabel) return false
        if (distributor != other.distributor) return false

        return crosType == other.crosType
    }

    override fun hashCode(): Int {
        var result = hiId.hashCode()
        // A null group id hashes like group id 0; equals still tells the two apart, so this only
        // costs a collision.
        result = 31 * result + (binauralGroupId ?: 0)
        result = 31 * result + bluetoothName.hashCode()
        result = 31 * result + side.hashCode()
        result = 31 * result + isBimodal.hashCode()
        result = 31 * result + isFitted.hashCode()
        result = 31 * result + firmwareVersion.hashCode()
        result = 31 * result + hiType.hashCode()
        result = 31 * result + privateLabel.hashCode()
        result = 31 * result + distributor.hashCode()
        result = 31 * result + crosType.hashCode()
        return result
    }

    /**
     * For hiType A, label id 3, distributor D and firmware 1.2 this yields "A-3|D|1.2";
     * distributor is rendered through its toString.
     */
    val detailedInfo get() = "${hiType.name}-${privateLabel.id}|$distributor|$firmwareVersion"

    fun isCostcoOrCostcoKirkland() = privateLabel.isCostcoOrCostcoKirkland()

    val isCrosRx get() = crosType == CrosType.CROS_RX

    val isCrosTx get() = crosType == CrosType.CROS_TX

}
