/*
 * Injectable factory that builds a new ArrayObjectCache instance on every create call.
 */
package com.galvemex.mobilecore.device.sam.cache

import javax.inject.Inject

class ArrayObjectCacheFactory @Inject constructor() {
    fun create(): ArrayObjectCache {
        return ArrayObjectCache()
    }
}
