/*
 * Describes one HP command to send: its type, its payload bytes and how much response content the
 * caller expects, with 0 used by both shorter constructors. Equality, hashing and text form are
 * written by hand so the payload is compared and printed by its bytes rather than by array
 * identity.
 */
package com.galvemex.mobilecore.protocols.hp

import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import com.galvemex.mobilecore.utils.toHexStr

data class HpRequest(
  val hpCommandType: HpCommandType,
  val data: UByteArray,
  val expectedResponseContentSize: Int,

  ) {
  /**
   * A command whose response carries no content that the caller sizes.
   */
  constructor(command: HpCommandType, payload: UByteArray) : this(command, payload, 0)

  /**
   * A command without payload.
   */
  constructor(type: HpCommandType) : this(type, ubyteArrayOf(), 0)

  override fun toString(): String {
    return "HpRequest($hpCommandType, data='${data.toHexStr()}', expectedResponseContentSize=$expectedResponseContentSize)"
  }

  /**
   * Compares the payload with contentEquals, so two requests built from separate arrays holding
   * the same bytes are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as HpRequest

    if (hpCommandType != other.hpCommandType) return false
    if (!data.contentEquals(other.data)) return false
    if (expectedResponseContentSize != other.expectedResponseContentSize) return false

    return true
  }

  override fun hashCode(): Int {
    var result = hpCommandType.hashCode()
    result = 31 * result + data.contentHashCode()
    result = 31 * result + expectedResponseContentSize
    return result
  }
}
