package com.galvemex.mobilesdk.common

import android.os.Handler
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.services.common.AsyncResult

/**
 * A helper class used for registering for changes of an [Observable] value.
 * After creation the registration is valid and notifies if the relevant value changes.
 *
 * To stop receiving these notifications, call unregister().
 *
 * This token should be held as a strong reference, possibly in a local variable. When it is
 * garbage collected, the subscription is invalidated automatically,
 * so you do not need to call unregister explicitly.
 */
class ObserverToken(
    private val handler: Handler,
    private val removalClosure: () -> Unit
) {

    private var unregistered = false

    fun unregister(result: ((AsyncResult.Success<Unit, Unit>) -> Unit)? = null) {
        handler.asyncCond {
            if (!unregistered) {
                removalClosure()
            }
            // Set even on repeat calls, so removal runs at most once while result is still
            // reported each time.
            unregistered = true
            result?.invoke(AsyncResult.Success(Unit))
        }
    }

    /**
     * Runs on the finalizer thread. Removal is routed through the handler.
     */
    protected fun finalize() {
        if (!unregistered) {
            unregister()
        }
    }

}
