/*
 * Maps test event codes 0 to 3 to enum constants, and serializes each constant by its code written
 * as a string name.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HpTestEvent(val value: Short) {
	@SerialName("0")
	BUTTON(0),
	@SerialName("1")
	POWER_MANAGEMENT(1),
	@SerialName("2")
	SNIFFER(2),
	@SerialName("3")
	GMR(3),
	;
	companion object {
		/**
		 * Throws NoSuchElementException when no constant has the given value, for example 4.
		 */
		fun createFromValue(value: Short): HpTestEvent =
			values().first { it.value == value }
		
		fun createFromValues(values: Array<Short>): Array<HpTestEvent> =
			values.map { HpTestEvent.createFromValue(it) }.toTypedArray()
	}
}
