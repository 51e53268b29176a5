/*
 * Adapts completion and preemption notifications into optional lambdas, each posted to the given
 * Handler so it runs on that handler's thread; a null lambda makes the matching notification do
 * nothing.
 */
package com.galvemex.remotecontrol.adapters

import android.os.Handler
import com.galvemex.remotecontrol.PreemptiveCallCompletedCallback

internal class PreemptiveCallCompletedCallbackAdapter(private val handler: Handler,
                                                      private val onCompleted: (() -> Unit)?, private val onPreemted: (() -> Unit)?
) :
    PreemptiveCallCompletedCallback {
    override fun preempted() {
        onPreemted?.let { preempted -> handler.post { preempted() } }
    }

    override fun completed() {
        onCompleted?.let { completed -> handler.post { completed() } }
    }
}
