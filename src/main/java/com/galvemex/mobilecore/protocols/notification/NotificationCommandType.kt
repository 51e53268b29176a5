/*
 * Maps command id bytes to command types; from searches the entries linearly and returns a failure
 * carrying the id when none matches, with SINGLE (0x01) the only known type.
 */
package com.galvemex.mobilecore.protocols.notification

import com.galvemex.mobilecore.protocols.errors.NotificationCommandTypeUnknownError
import kotlin.Result
import kotlin.UByte

enum class NotificationCommandType(val id: UByte) {
    SINGLE(0x01u);

    companion object {

        fun from(id: UByte): Result<NotificationCommandType> {
            return NotificationCommandType.entries.find {
                it.id == id
            }?.let { type ->
                Result.success(type)
            } ?: run {
                Result.failure(NotificationCommandTypeUnknownError(id))
            }
        }
    }
}
