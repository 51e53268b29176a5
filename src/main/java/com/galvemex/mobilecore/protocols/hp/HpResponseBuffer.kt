/*
 * Collects HP command responses and checks that they arrive in the order their sequence numbers
 * were issued. Each read of nextSequenceNumber hands out a number and queues it as an expected
 * reply. add then uses up that queue one response at a time, and the response is complete once
 * every issued number has been matched. Clearing the responses and resetting the sequence counter
 * are separate calls.
 */
package com.galvemex.mobilecore.protocols.hp

import com.galvemex.mobilecore.protocols.errors.HpNackError
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpMultiCommandResponse
import com.galvemex.mobilecore.utils.ResponseBuffer

internal class HpResponseBuffer : ResponseBuffer<HpCommandResponse, HpMultiCommandResponse> {

  private val hpSequenceNumber: HpSequenceNumber = HpSequenceNumber()
  override val responses: MutableList<HpCommandResponse> = mutableListOf()

  override fun add(response: HpMultiCommandResponse): Result<Unit> {
    for (hpCommandResponse in response.hpCommandResponses) {
      // Stops at the first out-of-line or unexpected number; responses added earlier in the same
      // batch stay in the list.
      hpSequenceNumber.check(hpCommandResponse.sequenceNumber)
        .onFailure { error -> return Result.failure(error) }
      responses.add(hpCommandResponse)
    }
    return Result.success(Unit)
  }

  override fun isResponseComplete(): Boolean {
    return hpSequenceNumber.checkComplete()
  }

  override suspend fun reset() {
    responses.clear()
  }

  val nextSequenceNumber: Int
    get() = hpSequenceNumber.next

  val results: List<Result<HpCommandResponse>>
    get() = responses.map { hpCommandResponse ->
      if (hpCommandResponse.isAck) {
        Result.success(hpCommandResponse)
      } else {
        Result.failure(HpNackError(hpCommandResponse))
      }
    }

  val containsNack: Boolean
    get() = responses.any { hpCommandResponse -> !hpCommandResponse.isAck }

  val nacks: List<HpCommandResponse>
    get() = responses.filter { hpCommandResponse -> !hpCommandResponse.isAck }

  fun resetSequenceNumber() {
    hpSequenceNumber.reset()
  }
}
