/*
 * Lists the verification outcomes by numeric code, from 0 for OK through 4.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class VerifyStatus(
	public val value: Short
) {
	@SerialName("0")
	OK(value = 0),
	@SerialName("1")
	FAILED(value = 1),
	@SerialName("2")
	CRC_NONEXIST_FILE(value = 2),
	@SerialName("3")
	CRC_ERROR_FAT(value = 3),
	@SerialName("4")
	CRC_ERROR_FILE(value = 4);

	public companion object {
		/**
		 * first throws NoSuchElementException for a code with no entry, such as 5, and
		 * createFromValues then fails for the whole array.
		 */
		public fun createFromValue(value: Short): VerifyStatus = values().first { it.value == value }

		public fun createFromValues(values: Array<Short>): Array<VerifyStatus> {
			return values.map { value -> createFromValue(value = value) }.toTypedArray()
		}
	}
}
