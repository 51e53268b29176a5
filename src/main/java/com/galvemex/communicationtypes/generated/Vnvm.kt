/*
 * Maps the eight Vnvm codes 0 to 7 to named entries and back by looking up the value.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class Vnvm(
	public val value: Short
) {
	/**
	 * Codes 0 to 3 are the RATIO3 entries and 4 to 7 the RATIO2 ones. Within each group, adding 2
	 * selects CLKDIV4 and adding 1 selects BYPASSENABLED, so 6 is RATIO2_CLKDIV4_BYPASSDISABLED.
	 */
	@SerialName("0")
	RATIO3_FULLCLK_BYPASSDISABLED(value = 0),
	@SerialName("1")
	RATIO3_FULLCLK_BYPASSENABLED(value = 1),
	@SerialName("2")
	RATIO3_CLKDIV4_BYPASSDISABLED(value = 2),
	@SerialName("3")
	RATIO3_CLKDIV4_BYPASSENABLED(value = 3),
	@SerialName("4")
	RATIO2_FULLCLK_BYPASSDISABLED(value = 4),
	@SerialName("5")
	RATIO2_FULLCLK_BYPASSENABLED(value = 5),
	@SerialName("6")
	RATIO2_CLKDIV4_BYPASSDISABLED(value = 6),
	@SerialName("7")
	RATIO2_CLKDIV4_BYPASSENABLED(value = 7);

	public companion object {
		public fun createFromValue(value: Short): Vnvm = values().first { it.value == value }

		public fun createFromValues(values: Array<Short>): Array<Vnvm> {
			return values.map { value -> createFromValue(value = value) }.toTypedArray()
		}
	}
}
