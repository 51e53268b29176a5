/*
 * Encodes an outgoing HP command as a 3-byte header followed by the payload.
 */
package com.galvemex.mobilecore.protocols.hp.command

import com.galvemex.mobilecore.protocols.packets.parts.Header
import com.galvemex.mobilecore.protocols.packets.parts.Payload

public class HpCommandRequest(
  public val hpCommandType: HpCommandType,
  public val sequenceNumber: Int,
  payload: Payload,
): HpCommand(payload) {
  private constructor(
    hpCommandType: HpCommandType,
    sequenceNumber: Int,
    payload: UByteArray,
  ): this(
    hpCommandType,
    sequenceNumber,
    Payload(payload),
  )

  /**
   * The length byte is the payload size plus 2 for the id and sequence bytes, so a 4-byte payload
   * gives length 6 and a 7-byte PDU, which passes sanityCheck. toUByte keeps only the low 8 bits
   * of the sequence number.
   */
  override val header: Header by lazy {
    Header(
      ubyteArrayOf(
        (payload.data.size + 2).toUByte(),
        hpCommandType.id.toUByte(),
        sequenceNumber.toUByte(),
      )
    )
  }
  public val totalLength: Int by lazy { pdu.size }

  override fun toString(): String = "HpCommandRequest(hpCommandType=$hpCommandType, sequenceNumber=$sequenceNumber)"
}
