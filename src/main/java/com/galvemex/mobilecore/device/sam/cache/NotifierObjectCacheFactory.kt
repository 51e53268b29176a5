/*
 * Injectable factory that builds a new NotifierObjectCache instance on every create call.
 */
package com.galvemex.mobilecore.device.sam.cache

import javax.inject.Inject

class NotifierObjectCacheFactory @Inject constructor() {
    fun create(): NotifierObjectCache {
        return NotifierObjectCache()
    }
}
