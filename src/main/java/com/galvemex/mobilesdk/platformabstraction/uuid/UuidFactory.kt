/*
 * Produces a random UUID from UUID.randomUUID() as its hyphenated string form.
 */
package com.galvemex.mobilesdk.platformabstraction.uuid

import java.util.UUID

class UuidFactory {

    fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }
}
