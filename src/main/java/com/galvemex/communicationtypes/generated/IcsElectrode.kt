/*
 * Enumerates sixteen electrodes whose values run from 0 to 15, one below the number in each name,
 * and converts raw values back to constants.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class IcsElectrode(val value: Short) {
  /**
   * The serial name is the value as text, so ELECTRODE_01 serializes as "0".
   */
  @SerialName("0")
	ELECTRODE_01(0),
  @SerialName("1")
	ELECTRODE_02(1),
  @SerialName("2")
	ELECTRODE_03(2),
  @SerialName("3")
	ELECTRODE_04(3),
  @SerialName("4")
	ELECTRODE_05(4),
  @SerialName("5")
	ELECTRODE_06(5),
  @SerialName("6")
	ELECTRODE_07(6),
  @SerialName("7")
	ELECTRODE_08(7),
  @SerialName("8")
	ELECTRODE_09(8),
  @SerialName("9")
	ELECTRODE_10(9),
  @SerialName("10")
	ELECTRODE_11(10),
  @SerialName("11")
	ELECTRODE_12(11),
  @SerialName("12")
	ELECTRODE_13(12),
  @SerialName("13")
	ELECTRODE_14(13),
  @SerialName("14")
	ELECTRODE_15(14),
  @SerialName("15")
	ELECTRODE_16(15),
	;
	companion object {
		fun createFromValue(value: Short): IcsElectrode =
			values().first { it.value == value }
		
		/**
		 * Converts element by element, so a single unknown value such as 16 in [0, 16] makes the
		 * whole call throw.
		 */
		fun createFromValues(values: Array<Short>): Array<IcsElectrode> =
			values.map { IcsElectrode.createFromValue(it) }.toTypedArray()
	}
}
