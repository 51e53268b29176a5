/*
 * Holds a hearing device's identifying attributes and derives a stable name-based UUID from them.
 * The text from toString is hashed with SHA-1, hex-encoded and passed to Uuid5Generator, so equal
 * field values always give the same UUID.
 */
package com.galvemex.mobilesdk.services.common.internal

import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.Distributor
import com.galvemex.mobilesdk.services.common.FittingType
import com.galvemex.mobilesdk.services.common.HearingSystemType
import com.galvemex.mobilesdk.services.common.PrivateLabel
import com.galvemex.mobilesdk.services.common.ProductId
import com.galvemex.mobilesdk.services.common.Uuid5Generator
import java.security.MessageDigest
import java.util.UUID

internal data class ContextInfo(
    val serialNumber: String,
    val binauralGroupId: UInt?,
    val side: Side,
    val hearingSystemType: HearingSystemType,
    val fittingType: FittingType,
    val productId: ProductId,
    val distributor: Distributor,
    val privateLabel: PrivateLabel,
) {

    /**
     * Computed once on first access; the fields are read-only vals, so the cached UUID stays in
     * step with toString.
     */
    val sha1: UUID by lazy {
        val hexSha1 = MessageDigest.getInstance("SHA-1").digest(toString().toByteArray()).toHexString()
        Uuid5Generator.generate(name = hexSha1)
    }

    override fun toString(): String {
        // A null binauralGroupId becomes an empty field, so the comma positions stay fixed;
        // underscores are stripped from every field, including the label names.
        return listOf(serialNumber, binauralGroupId ?: "", side, hearingSystemType, fittingType, productId, distributor, privateLabel.toLegacyString())
            .joinToString(",")
            .replace("_", "") // TODO: Do we really need to remove these characters?
            .lowercase()
    }

    /**
     * Negative bytes format as unsigned, so -1 gives "ff"; a 20-byte SHA-1 digest yields 40
     * characters.
     */
    private fun ByteArray.toHexString(): String = joinToString("") { "%02x".format(it) }

    /**
     * Two labels map to fixed names; any other label uses its own toString.
     */
    private fun PrivateLabel.toLegacyString(): String {
        return when (this) {
            PrivateLabel.VISTA -> "UNITRON_GENERIC_PL"
            PrivateLabel.HANSATON -> "BALANCE"
            else -> this.toString()
        }
    }
}
