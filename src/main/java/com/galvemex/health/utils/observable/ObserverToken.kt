/*
 * Lets an observer cancel its registration once: on the handler, the removal closure runs only on
 * the first unregister call, while the optional callback runs on every call.
 */
package com.galvemex.health.utils.observable

import android.os.Handler
import com.galvemex.health.utils.asyncCond

class ObserverToken(
    private val handler: Handler,
    private val removalClosure: () -> Unit
) {
    private var isUnregistered = false

    fun unregister(callback: (() -> Unit)? = null) {
        handler.asyncCond {
            if (!isUnregistered) {
                removalClosure()
            }
            isUnregistered = true
            callback?.invoke()
        }
    }
}
