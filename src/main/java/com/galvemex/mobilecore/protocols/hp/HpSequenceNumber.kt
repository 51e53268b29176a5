/*
 * Hands out sequence numbers and remembers them in issue order, so replies can be matched first
 * in, first out.
 */
package com.galvemex.mobilecore.protocols.hp

import com.galvemex.mobilecore.protocols.errors.HpNoResponseExpectedError
import com.galvemex.mobilecore.protocols.errors.HpSequenceNumberNotInLineError

internal class HpSequenceNumber(private val max: Int = 255) {
  private var sequenceNumber: Int = 0
  private val sequenceNumbers: MutableList<Int> = mutableListOf()

  val next: Int
    get() {
      val lastSequenceNumber = sequenceNumber
      // Wraps after max without returning to 0: with max 255, 254 becomes 255 and 255 becomes 1,
      // so 0 is issued only after construction or reset.
      sequenceNumber = (sequenceNumber % max) + 1
      sequenceNumbers.add(lastSequenceNumber)
      return lastSequenceNumber
    }

  fun check(sequenceNumber: Int): Result<Unit> {
    if (checkComplete()) {
      return Result.failure(HpNoResponseExpectedError())
    }
    // The head entry is removed even when it does not match.
    val expected: Int = sequenceNumbers.removeAt(0)
    if (expected != sequenceNumber) {
      return Result.failure(
        HpSequenceNumberNotInLineError(sequenceNumber, expected)
      )
    }
    return Result.success(Unit)
  }

  fun checkComplete(): Boolean = sequenceNumbers.isEmpty()

  fun reset() {
    sequenceNumbers.clear()
    sequenceNumber = 0
  }
}
