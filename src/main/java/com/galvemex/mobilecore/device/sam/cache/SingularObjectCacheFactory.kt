/*
 * Builds an empty SingularObjectCache on each call.
 */
package com.galvemex.mobilecore.device.sam.cache

import javax.inject.Inject

class SingularObjectCacheFactory @Inject constructor() {
    fun create() : SingularObjectCache {
        return SingularObjectCache()
    }
}
