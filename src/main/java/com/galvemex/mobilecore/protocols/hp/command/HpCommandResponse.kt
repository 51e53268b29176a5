/*
 * Represents an HP command response, whose 4-byte header adds an acknowledgment byte after the
 * shared length, id and sequence bytes. from() parses raw bytes into a response after a length
 * check. The header property re-encodes the fields, so equality and hashing can rely on the
 * encoded PDU.
 */
package com.galvemex.mobilecore.protocols.hp.command

import com.galvemex.mobilecore.protocols.packets.parts.Header
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import com.galvemex.mobilecore.utils.setBitAt
import com.galvemex.mobilecore.utils.unsetBitAt

public class HpCommandResponse(
  public val hpCommandType: HpCommandType,
  public val sequenceNumber: Int,
  public val ack: AckType,
  payload: Payload,
) : HpCommand(payload) {
  private constructor(
    hpCommandType: HpCommandType,
    sequenceNumber: Int,
    ack: AckType,
    payload: UByteArray
  ) : this(hpCommandType, sequenceNumber, ack, Payload(payload))

  /**
   * Length is the payload size plus 3, so the full PDU is one byte longer than the length value.
   * The id is marked with setBitAt at RESPONSE_BIT_INDEX, which from() undoes with unsetBitAt
   * before the type lookup.
   */
  override val header: Header by lazy {
    Header(
      data = ubyteArrayOf(
        (payload.data.size + HEADER_LENGTH - 1).toUByte(),
        hpCommandType.id.setBitAt(RESPONSE_BIT_INDEX).toUByte(),
        sequenceNumber.toUByte(),
        ack.id,
      )
    )
  }

  public val isAck: Boolean
    get() = ack == AckType.ACK

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HpCommandResponse) return false
    // Two responses are equal when their encoded bytes match, which covers type, sequence number,
    // ack and payload.
    return super.pdu.contentEquals(other.pdu)
  }

  override fun hashCode(): Int {
    return super.pdu.contentHashCode()
  }

  override fun toString(): String = "HpCommandResponse(hpCommandType=$hpCommandType, sequenceNumber=$sequenceNumber, ack=$ack)"

  public companion object {
    private const val RESPONSE_BIT_INDEX = 0
    private const val ACKNOWLEDGMENT_INDEX = HpCommand.LENGTH_LENGTH + HpCommand.ID_LENGTH + HpCommand.SEQUENCE_NUMBER_LENGTH
    private const val ACKNOWLEDGMENT_LENGTH = 1
    public const val HEADER_LENGTH: Int = HpCommand.LENGTH_LENGTH + HpCommand.ID_LENGTH + HpCommand.SEQUENCE_NUMBER_LENGTH + ACKNOWLEDGMENT_LENGTH

    public fun from(pdu: UByteArray): Result<HpCommandResponse> {
      sanityCheck(pdu).onFailure { error -> return Result.failure(error) }

      val payload: Payload = getPayload(pdu)
      val sequenceNumber: Int = getSequenceNumber(pdu)
      val id: UByte = getId(pdu)
      // A failed type lookup is returned as the result's failure; ack codes not listed in AckType
      // become NACK.
      val hpCommandTypeResult: Result<HpCommandType> = HpCommandType.from(id.unsetBitAt(RESPONSE_BIT_INDEX))
      val ack: AckType = getAck(pdu)

      return hpCommandTypeResult.map { hpCommandType ->
        HpCommandResponse(
          hpCommandType = hpCommandType,
          sequenceNumber = sequenceNumber,
          ack = ack,
          payload = payload,
        )
      }
    }

    private fun getPayload(pdu: UByteArray): Payload {
      // Everything after the 4 header bytes is payload, so a PDU of exactly 4 bytes gives an empty
      // payload.
      return Payload(pdu.slice(HEADER_LENGTH until pdu.size).toUByteArray())
    }

    private fun getAck(pdu: UByteArray): AckType {
      return AckType.from(pdu[ACKNOWLEDGMENT_INDEX])
    }
  }
}
