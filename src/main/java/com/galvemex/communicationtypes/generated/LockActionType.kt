/*
 * Maps the short codes 0 and 1 to unlock and lock; createFromValues converts a whole array in
 * order and fails at the first unknown code.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LockActionType(
    val value: Short
) {
    @SerialName("0") UNLOCK(value = 0),
    @SerialName("1") LOCK(value = 1),
    ;

    companion object {
        fun createFromValue(value: Short): LockActionType {
            // Any code other than 0 or 1 throws.
            return LockActionType.values().first { it.value == value }
        }

        fun createFromValues(values: Array<Short>): Array<LockActionType> {
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }
}
