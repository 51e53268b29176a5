/*
 * Lists trigger kinds, each with a Short code, and maps codes back to constants one at a time or
 * in arrays.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class UsEasyTrigger(
  public val `value`: Short
) {
  /**
   * Serial names mirror the numeric codes, so in kotlinx serialized form GMR appears as "0" rather
   * than by its constant name.
   */
  @SerialName("0")
  GMR(0),
  @SerialName("1")
  SNIFFER_TCOIL(1),
  @SerialName("2")
  SNIFFER_AI(2),
  @SerialName("3")
  CONTRA_GMR(3),
  @SerialName("4")
  CONTRA_SNIFFER_TCOIL(4),
  @SerialName("5")
  CONTRA_SNIFFER_AI(5),
  @SerialName("6")
  WSS_ID_ACCESSORY_NOTIF(6),
  @SerialName("7")
  WSS_ID_ACCESSORY_A2DP_TV(7),
  @SerialName("8")
  WSS_ID_ACCESSORY_A2DP_MIC(8),
  @SerialName("9")
  WSS_ID_ACCESSORY_A2DP_STRM(9),
  @SerialName("10")
  WSS_ID_ACCESSORY_JACK(10),
  @SerialName("11")
  WSS_ID_ACCESSORY_PC_STRM(11),
  @SerialName("12")
  WSS_ID_ACCESSORY_T_COIL(12),
  @SerialName("13")
  WSS_ID_ACCESSORY_FM_DM(13),
  @SerialName("14")
  WSS_ID_ACCESSORY_DM_I2S(14),
  @SerialName("15")
  WSS_ID_ACCESSORY_HFP(15),
  @SerialName("16")
  WSS_ID_ACCESSORY_HFP_WBS(16),
  @SerialName("17")
  WSS_ID_ACCESSORY_MYPHONE(17),
  @SerialName("18")
  NUM_OF_TRIGGERS(18),
  ;

  public companion object {
    /**
     * Searches all constants in declaration order; a code with no match, such as 19, makes first
     * throw NoSuchElementException.
     */
    public fun createFromValue(`value`: Short): UsEasyTrigger {
      return UsEasyTrigger.values().first { it.value == `value` }
    }

    /**
     * Converts each code in order, so a single unknown code makes the whole call throw.
     */
    public fun createFromValues(`values`: Array<Short>): Array<UsEasyTrigger> =
        values.map { createFromValue(it) }.toTypedArray()
  }
}
