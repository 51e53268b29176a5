package com.galvemex.mobilesdk.services.common

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.UUID

/**
 * Name-based UUIDs of version 5 (RFC 4122): the SHA-1 of namespace and name, with the version and
 * variant bits set. Equal names in one namespace give equal UUIDs.
 */
object Uuid5Generator {
    /**
     * The namespace used when the caller gives none: the nil UUID.
     */
    val NIL_NAMESPACE: UUID = UUID(0L, 0L)

    fun generate(namespace: UUID = NIL_NAMESPACE, name: String): UUID {
        val digest = MessageDigest.getInstance("SHA-1")
        digest.update(ByteBuffer.allocate(16).putLong(namespace.mostSignificantBits).putLong(namespace.leastSignificantBits).array())
        val hash = digest.digest(name.toByteArray(Charsets.UTF_8))
        hash[6] = ((hash[6].toInt() and 0x0f) or 0x50).toByte()
        hash[8] = ((hash[8].toInt() and 0x3f) or 0x80).toByte()
        val buffer = ByteBuffer.wrap(hash, 0, 16)
        return UUID(buffer.long, buffer.long)
    }
}
