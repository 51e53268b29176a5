/*
 * Defines a channel that streams received payloads and sends raw bytes, and that must be released
 * after use.
 */
package com.galvemex.mobilecore.device.fragmentation

import kotlinx.coroutines.flow.Flow

public interface FragmentationTransceiver {
    public val receiver: Flow<UByteArray>
    public suspend fun send(data: ByteArray): Result<Unit>
    public suspend fun release()
    public suspend fun rebootAndRelease()
}
