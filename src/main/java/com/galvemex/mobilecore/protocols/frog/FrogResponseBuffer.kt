/*
 * Reassembles one FroG message from received PDUs. The first PDU is parsed as a start frame that
 * states the total length, and every later PDU is parsed as a continuation frame. The message is
 * complete once the bytes held after the leading size byte equal that stated length.
 */
package com.galvemex.mobilecore.protocols.frog

import com.galvemex.mobilecore.protocols.errors.FrogResponsePduTooBigError
import com.galvemex.mobilecore.protocols.errors.FrogResponseUnexpectedSizeError
import com.galvemex.mobilecore.protocols.frog.frames.ContinuationDataFrame
import com.galvemex.mobilecore.protocols.frog.frames.DataFrame
import com.galvemex.mobilecore.protocols.frog.frames.StartDataFrame
import com.galvemex.mobilecore.utils.ResponseBuffer

class FrogResponseBuffer: ResponseBuffer<DataFrame, UByteArray> {
    override val responses: MutableList<DataFrame> = mutableListOf()

    val frames: List<DataFrame> get() = responses

    override fun isResponseComplete(): Boolean {
        // The emptiness check is needed because an empty buffer yields -1 for both lengths, which
        // would otherwise compare equal.
        return responses.isNotEmpty() && expectedLength == currentLength
    }

    @Throws(FrogResponsePduTooBigError::class)
    override fun add(response: UByteArray): Result<Unit> {
        if (responses.isEmpty()) {
            StartDataFrame.fromData(response).let { responses += it }
        } else {
            ContinuationDataFrame.fromData(response).let { responses += it }
        }

        // Overshoot is returned as a failure, not thrown. E.g. with a stated length of 6, a 5-byte
        // start frame (size byte plus 4) and a 3-byte continuation give 7 > 6 and fail, while a
        // 2-byte continuation gives exactly 6 and completes.
        return if (currentLength > expectedLength) Result.failure(FrogResponseUnexpectedSizeError())
        else Result.success(Unit)
    }

    /**
     * Adds one received PDU. Returns the whole message, without its size byte, once its last frame
     * is in and empties the buffer for the next one; null while frames are still missing.
     */
    suspend fun append(response: UByteArray): UByteArray? {
        // getOrThrow turns an overshoot failure into a thrown FrogResponseUnexpectedSizeError, and
        // the oversized frame stays stored because the reset below is never reached.
        add(response).getOrThrow()
        if (!isResponseComplete()) return null
        return with(DataFrame) { frames.merge() }.also { reset() }
    }

    fun isEmpty(): Boolean {
        return frames.isEmpty()
    }

    override fun toString(): String {
        return "FrogResponseBuffer(frames=$frames, isResponseComplete=${isResponseComplete()}, " +
                "currentLength=$currentLength, expectedLength=$expectedLength)"
    }

    private val currentLength:Int // excluding the header
        get() = responses.sumOf { it.size } - 1

    private val expectedLength: Int // excluding the header
        get() {
            val firstFrame = responses.firstOrNull()
            val startFrame = if (firstFrame != null) firstFrame as StartDataFrame? else null
            return startFrame?.totalMessageSize ?: -1
        }
}
