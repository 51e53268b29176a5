/*
 * Declares how handlers are registered on a target's one-time change event: for any change, for
 * one given event, or for any of several events.
 */
package com.galvemex.remotecontrol.interfacemodel

import com.galvemex.remotecontrol.interfacemodel.common.OneTimeEvent

@RegistrationCascadeMarker
interface OneTimeHandler<H, T: Cascadeable<P, out OneTimeEvent<P>>, P> {

    /**
     * The two fixed events keep this overload apart from the single-event one.
     */
    @RegistrationCascadeMarker
    fun handle(firstEvent: P,
               secondEvent: P,
               vararg otherEvents: P,
               callHandlerOnRegistration: Boolean = true,
               handler: (H, T, Iterable<P>) -> Unit)

    @RegistrationCascadeMarker
    fun handle(event: P, callHandlerOnRegistration: Boolean = true, handler: (H, T) -> Unit)

    @RegistrationCascadeMarker
    fun handleAny(callHandlerOnRegistration: Boolean = true, handler: (H, T) -> Unit)
}
