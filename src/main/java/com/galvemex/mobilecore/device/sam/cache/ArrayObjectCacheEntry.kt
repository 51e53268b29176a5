/*
 * Holds one cached unsigned byte array together with its validity flag.
 */
package com.galvemex.mobilecore.device.sam.cache

import kotlinx.serialization.Serializable

@Serializable
internal data class ArrayObjectCacheEntry(
    val value: UByteArray,
    val validity: Validity
)
