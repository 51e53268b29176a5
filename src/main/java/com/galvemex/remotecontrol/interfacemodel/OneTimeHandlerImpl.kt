/*
 * Implements the one-time handler contract by attaching one one-time handler to the target's
 * propertyChanged event on each call. Each handler filters the reported events, then calls back
 * with the stored host and target. The initializer receives this object during construction, so
 * any registrations it makes are in place once construction ends.
 */
package com.galvemex.remotecontrol.interfacemodel

import com.galvemex.remotecontrol.interfacemodel.common.OneTimeEvent
import com.galvemex.remotecontrol.interfacemodel.common.containsAnyOf

class OneTimeHandlerImpl<H, T: Cascadeable<P, E>, P, E: OneTimeEvent<P>>(internal val host: H, internal val target: T, initializer: (handler: OneTimeHandler<out H, T, P>) -> Unit): OneTimeHandler<H, T, P> {
    init {
        initializer(this)
    }

    override fun handleAny(callHandlerOnRegistration: Boolean, handler: (H, T) -> Unit) {
        // Because of the safe call, nothing is registered when the target has no event.
        target.propertyChanged?.addOneTimeHandler {
            handler(host, target)
        }
    }

    override fun handle(firstEvent: P, secondEvent: P, vararg otherEvents: P, callHandlerOnRegistration: Boolean, handler: (H, T, Iterable<P>) -> Unit) {
        target.propertyChanged?.addOneTimeHandler {
            if (it.containsAnyOf(listOf(firstEvent, secondEvent, *otherEvents))) {
                handler(host, target, it)
            }
        }
    }

    override fun handle(event: P, callHandlerOnRegistration: Boolean, handler: (H, T) -> Unit) {
        target.propertyChanged?.addOneTimeHandler {
            if (it.contains(event)) {
                handler(host, target)
            }
        }
    }

    override fun toString(): String {
        return "OneTimeHandler(host=$host, target=$target)"
    }
}
