package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.deviceobject.Volatility

/**
 * A fresh cache entry is valid while its access id can tell that it changed: persistent and
 * volatile objects are followed through their access ids, while untracked or undefined objects
 * can change unnoticed and are never served from the cache.
 */
internal fun Volatility.toValidity(): Validity = when (this) {
    Volatility.PERSISTENT, Volatility.VOLATILE -> Validity.VALID
    Volatility.UNDEFINED, Volatility.NOT_TRACKED -> Validity.INVALID
}
