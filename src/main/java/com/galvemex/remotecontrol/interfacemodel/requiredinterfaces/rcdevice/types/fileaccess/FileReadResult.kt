package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.fileaccess

import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.common.CommunicationFailure

/**
 * A struct with payload and error that can be returned as a Result object to allow returning multiple values.
 */
public data class FileReadResult(
    /**
     * Payload data as raw byte array.
     */
    public val `data`: ByteArray,
    public val `error`: CommunicationFailure?,
) {
    // Compares the payload by content instead of by array reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other fails here, since javaClass never equals null.
        if (javaClass != other?.javaClass) return false

        other as FileReadResult

        if (!data.contentEquals(other.data)) return false
        return error == other.error
    }

    /**
     * Hashes the payload by content so that results equal under equals share a hash code. A null
     * error adds 0.
     */
    override fun hashCode(): Int {
        var result = data.contentHashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }
}
