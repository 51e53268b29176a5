package com.galvemex.remotecontrol.interfacemodel.common

/**
 * Token that identifies an <see cref="IRemoteControlEvent{T}" /> event hook and that allows removal
 * of the event hook.
 */
class EventHandlerToken
/**
 * Creates an instance of <see cref="EventHandlerToken" /> with the given removal closure.
 * @param removalClosure is executed on call of <see cref="Remove()" />
 */
(
    val removalClosure: () -> Unit
) {
    /**
     * Removes an event hook for the one time event that this token identifies.
     */
    fun remove()
    {
        // Nothing guards repeat calls, so each call to remove() runs the removal closure again.
        removalClosure()
    }
}
