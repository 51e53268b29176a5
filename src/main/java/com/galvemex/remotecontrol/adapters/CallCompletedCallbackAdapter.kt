/*
 * Runs the optional onCompleted lambda on the given Handler's thread when completed() is called;
 * with a null lambda nothing is posted.
 */
package com.galvemex.remotecontrol.adapters

import android.os.Handler

import com.galvemex.remotecontrol.CallCompletedCallback

internal class CallCompletedCallbackAdapter(
    private val handler: Handler,
    private val onCompleted: (() -> Unit)?
) :
    CallCompletedCallback {

    override fun completed() {
        onCompleted?.let {
            handler.post { it() }
        }
    }
}
