package com.galvemex.backend.common

import android.os.Handler

/**
 * No equals override, so unregister matches tokens by instance identity.
 */
class ObserverToken<T>(private val handler: Handler, private val callback: (T) -> Unit) {
    fun notify(value: T) {
        // The callback runs on the handler's thread.
        handler.post { callback(value) }
    }
}
