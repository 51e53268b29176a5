package com.galvemex.platformabstraction.uuid

import java.util.UUID

actual class UuidFactory {

    actual fun generateUuid(): String = UUID.randomUUID().toString()
}
