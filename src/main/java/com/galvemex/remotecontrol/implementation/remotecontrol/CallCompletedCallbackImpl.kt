package com.galvemex.remotecontrol.implementation.remotecontrol

import com.galvemex.remotecontrol.CallCompletedCallback
import com.galvemex.remotecontrol.PreemptiveCallCompletedCallback

/**
 * Runs [onCompleted], if any, when the call has completed.
 */
class CallCompletedCallbackImpl(private val onCompleted: (() -> Unit)?) : CallCompletedCallback {
    override fun completed() {
        onCompleted?.invoke()
    }
}

/**
 * Runs [onCompleted] when the call has completed, or [onPreempted] when a later call replaced it.
 */
class PreemptiveCallCompletedCallbackImpl(
    private val onCompleted: (() -> Unit)?,
    private val onPreempted: (() -> Unit)?
) : PreemptiveCallCompletedCallback {
    override fun completed() {
        onCompleted?.invoke()
    }

    override fun preempted() {
        onPreempted?.invoke()
    }
}
