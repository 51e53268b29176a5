/*
 * Produces random UUID strings in the standard hyphenated form.
 */
package com.galvemex.platformabstraction.uuid

import java.util.UUID

class UuidFactory {

    fun generateUuid(): String = UUID.randomUUID().toString()
}
