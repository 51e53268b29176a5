package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BinaryControl(val value: Short) {

/**
 * Activates the feature, i.e. turns it on
 */
	@SerialName("0")
	ACTIVATE(0x0.toShort()),


/**
 * Deactivates the feature, i.e. turns it off
 */
	@SerialName("1")
	DEACTIVATE(0x1.toShort()),


/**
 * Toggles the feature, i.e. activates the feature if it is currently deactivated and the other way-round
 */
	@SerialName("2")
	TOGGLE(0x2.toShort()),


/**
 * Ignores this feature, i.e. the state of the feature will not be changed in any way
 */
	@SerialName("3")
	IGNORE(0x3.toShort());

	companion object {

		/**
		 * Throws NoSuchElementException when no constant has the value, e.g. 4, so
		 * createFromValues fails on the first unknown entry.
		 */
		fun createFromValue(value: Short): BinaryControl = values().first { it.value == value }

		fun createFromValues(values: Array<Short>): Array<BinaryControl> = values.map { createFromValue(it) }.toTypedArray()
	}
}
