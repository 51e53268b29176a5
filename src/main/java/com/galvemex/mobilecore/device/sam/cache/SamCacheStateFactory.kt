/*
 * Injectable source of new states where every identifier is unknown and availability is
 * UNAVAILABLE.
 */
package com.galvemex.mobilecore.device.sam.cache

import javax.inject.Inject

class SamCacheStateFactory @Inject constructor() {
    fun create() = SamCacheState()
}
