/*
 * Lists the two Verify choices with their wire codes. createFromValue finds the entry whose value
 * matches, and kotlinx serialization writes each entry under its numeric SerialName.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class Verify(
	public val value: Short
) {
	@SerialName("0")
	FAT(value = 0),
	@SerialName("1")
	FAT_FILE(value = 1);

	public companion object {
		public fun createFromValue(value: Short): Verify = values().first { it.value == value }

		public fun createFromValues(values: Array<Short>): Array<Verify> {
			return values.map { value -> createFromValue(value = value) }.toTypedArray()
		}
	}
}
