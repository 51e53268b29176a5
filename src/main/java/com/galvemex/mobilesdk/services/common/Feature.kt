package com.galvemex.mobilesdk.services.common

import com.galvemex.mobilesdk.common.Observable

/**
 * A remote control feature, usable while available holds true.
 */
interface Feature {
    val available: Observable<Boolean>
}
