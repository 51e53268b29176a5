/*
 * Subscribes to one target's recurring property-change event and sends each batch of changed
 * properties to the sub-cascades registered through the handle methods. The subscription token
 * exists before init runs the initializer, which only fills the two lists. General sub-cascades
 * rerun on every batch with the full set, while specific ones rerun only with the part of the
 * batch they registered for. Registration and dispatch share one lock over both lists, and
 * unregister removes the subscription before unregistering the sub-cascades.
 */
package com.galvemex.remotecontrol.interfacemodel

import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent

import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

class RecurringHandlerImpl<out H, T : Cascadeable<P, RecurringEvent<P>>?, P : Any?> internal constructor(
    private val host: H,
    private val target: T,
    initializer: RecurringHandler<out H, T, P>.() -> Unit
) : RecurringHandler<H, T, P> {

    private val generalHandlers = mutableListOf<SubCascade<H, T, P, RecurringEvent<P>>>()
    private val specificHandlers = mutableListOf<SubCascade<H, T, P, RecurringEvent<P>>>()

    private val handlerLock = ReentrantLock()

    /**
     * Null when target is null; then nothing is subscribed and no sub-cascade is ever rerun by a
     * change.
     */
    private val handlerToken = target?.propertyChanged?.addRecurringHandler {

        runMatchingHandlers(it)
    }

    init {
        initializer.invoke(this)
    }

    fun unregister() {
        // Removing the subscription first stops new batches from reaching runMatchingHandlers
        // while the sub-cascades are torn down.
        handlerToken?.remove()

        handlerLock.withLock {
            generalHandlers.forEach { it.unregister() }
            specificHandlers.forEach { it.unregister() }
        }
    }

    private fun runMatchingHandlers(properties: Set<P>) {
        handlerLock.withLock {
            generalHandlers.forEach {
                it.register(properties)
            }

            // A cascade registered for {A, B} that receives {B, C} reruns with {B}; if it receives
            // {C} alone, it is skipped.
            specificHandlers.forEach { cascade ->
                properties.intersect(cascade.properties).also {
                    if (it.isNotEmpty()) {
                        cascade.register(it)
                    }
                }
            }
        }
    }

    override fun handle(event: P, handler: RegistrationCascade<out H, T>.() -> Unit) {
        specificHandlers.threadSafeHandle(handler = {
            this.handler()
        }, events = setOf(event))
    }

    override fun handle(firstEvent: P, secondEvent: P, vararg otherEvents: P, handler: RegistrationCascade<out H, T>.(Set<P>) -> Unit) {
        // setOf drops duplicates, so handle(A, A) registers for {A} only.
        specificHandlers.threadSafeHandle(handler, setOf(firstEvent, secondEvent, *otherEvents))
    }

    override fun handleAny(handler: RegistrationCascade<out H, T>.(Set<P>) -> Unit) {
        generalHandlers.threadSafeHandle(handler)
    }

    /**
     * Unlike handle, this adds the handler unwrapped, so it also runs when the cascade's target is
     * null.
     */
    override fun handleNullable(event: P, handler: RegistrationCascade<out H, T>.() -> Unit) {
        specificHandlers.threadSafeHandleNullable(handler = {
            this.handler()
        }, events = setOf(event))
    }

    override fun handleNullable(firstEvent: P, secondEvent: P, vararg otherEvents: P, handler: RegistrationCascade<out H, T>.(Set<P>) -> Unit) {
        specificHandlers.threadSafeHandleNullable(handler, setOf(firstEvent, secondEvent, *otherEvents))
    }

    override fun handleAnyNullable(handler: RegistrationCascade<out H, T>.(Set<P>) -> Unit) {
        generalHandlers.threadSafeHandleNullable(handler)
    }

    // Only runs the handler while the cascade's target is present.
    private fun MutableList<SubCascade<H, T, P, RecurringEvent<P>>>.threadSafeHandle(handler: RegistrationCascade<out H, T>.(Set<P>) -> Unit, events: Set<P> = setOf()) {
        // The target is checked on each run of the wrapper, not once at registration.
        threadSafeHandleNullable(handler = {
            if (this.target != null) {
                this.handler(it)
            }
        }, events = events)
    }

    private fun MutableList<SubCascade<H, T, P, RecurringEvent<P>>>.threadSafeHandleNullable(handler: RegistrationCascade<out H, T>.(Set<P>) -> Unit, events: Set<P> = setOf()) {
        handlerLock.withLock {
            add(
                SubCascade(host, target, events, handler)
            )
        }
    }

    override fun toString() =
        "RecurringHandler(host=$host, target=$target, noOfSpecificHandlers=${specificHandlers.size}," +
            " noOfGenericHandlers=${generalHandlers.size})"
}
