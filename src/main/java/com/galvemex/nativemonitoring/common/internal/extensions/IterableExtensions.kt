/*
 * Derives name-based UUIDs from the elements' strings joined with no separator, so the same joined
 * text always gives the same UUID.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import java.util.UUID

internal fun Iterable<*>.convertListToUUID(): UUID =

    UUID.nameUUIDFromBytes(this.joinToString("").toByteArray())


internal fun <T> Array<T>.convertArrayToUUID(): UUID =

    UUID.nameUUIDFromBytes(this.joinToString("").toByteArray())
