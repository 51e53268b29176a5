/*
 * Defines the byte layout shared by HP command PDUs: a length byte, an id byte and a sequence
 * number byte, then subclass header bytes and the payload. The companion reads these fields from
 * raw bytes and checks the array size against the length byte.
 */
package com.galvemex.mobilecore.protocols.hp.command

import com.galvemex.mobilecore.protocols.errors.HpCommandIncorrectLengthError
import com.galvemex.mobilecore.protocols.packets.parts.Header
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import com.galvemex.mobilecore.utils.SanityChecker

public abstract class HpCommand(
  public val payload: Payload,
) {
  public abstract val header: Header

  public companion object: SanityChecker {
    public const val LENGTH_LENGTH: Int = 1
    private const val LENGTH_INDEX = 0
    public const val ID_LENGTH: Int = 1
    private const val ID_INDEX = LENGTH_INDEX + LENGTH_LENGTH
    public const val SEQUENCE_NUMBER_LENGTH: Int = 1
    private const val SEQUENCE_NUMBER_INDEX = ID_INDEX + ID_LENGTH

    private fun getLength(pdu: UByteArray): Int = pdu[LENGTH_INDEX].toInt()

    public fun getId(pdu: UByteArray): UByte = pdu[ID_INDEX]

    public fun getSequenceNumber(pdu: UByteArray): Int = pdu[SEQUENCE_NUMBER_INDEX].toInt()

    override fun sanityCheck(data: UByteArray): Result<Unit> {
      // The length byte counts the bytes after itself, so a length of 4 means a 5-byte PDU.
      val expectedLength: Int = getLength(data) + LENGTH_LENGTH
      if (data.size != expectedLength) {
        return Result.failure(
          HpCommandIncorrectLengthError(
            data.size,
            expectedLength,
          )
        )
      }
      return Result.success(Unit)
    }
  }

  /**
   * Built on first use so the subclass header is not read while this base constructor runs.
   */
  public val pdu: UByteArray by lazy { header.data + payload.data }
}
