package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess

/**
 * Represents request or response data for a single object.
 */
public data class ObjectMessage(
    public val `objectId`: Int,
    /**
     * Array context providing the visible range. Null if the context is not set or not applicable.
     */
    public val `context`: ArrayContext?,
    /**
     * Object value as raw byte array.
     */
    public val `serializedObjectPayload`: ByteArray,
) {
    // Compares the payload by content instead of by array reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ObjectMessage

        if (objectId != other.objectId) return false
        // ArrayContext is a data class, so contexts compare by startOffset and count.
        if (context != other.context) return false
        if (!serializedObjectPayload.contentEquals(other.serializedObjectPayload)) return false

        return true
    }

    /**
     * Mixes the fields in declaration order with multiplier 31. The payload is hashed by content
     * to stay consistent with equals, and a null context adds 0.
     */
    override fun hashCode(): Int {
        var result = objectId
        result = 31 * result + (context?.hashCode() ?: 0)
        result = 31 * result + serializedObjectPayload.contentHashCode()
        return result
    }
}
