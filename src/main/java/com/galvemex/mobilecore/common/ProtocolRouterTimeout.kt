/*
 * Scales send timeouts by payload size: a 9-second base plus one second for each full 120 bytes.
 * For a list of requests, both the sent bytes and the expected response bytes are counted.
 */
package com.galvemex.mobilecore.common

import com.galvemex.mobilecore.protocols.hp.HpRequest
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

object ProtocolRouterTimeout {

    fun getSendTimeout(requests: List<HpRequest>): Duration {
        val numberOfBytes = requests.fold(initial = 0) { currentSum: Int, request: HpRequest ->
            currentSum + request.data.size + request.expectedResponseContentSize
        }

        return getTimeOut(numberOfBytes)
    }

    fun getSendTimeout(data: UByteArray): Duration {
        return getTimeOut(data.size)
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    private fun getTimeOut(numberOfBytes: Int): Duration {
        // The division drops any remainder. For example, 200 sent bytes plus 100 expected bytes
        // gives 300 / 120 = 2, so the timeout is 11 s, while anything under 120 bytes gives 9 s.
        return MINIMUM_HP_SEND_TIMEOUT + 1.seconds * (numberOfBytes / CONSERVATIVE_BYTES_PER_SECOND)
    }

    private val MINIMUM_HP_SEND_TIMEOUT = MIN_WAIT_TIMEOUT

    private const val CONSERVATIVE_BYTES_PER_SECOND = 120
}
