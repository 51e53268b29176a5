/*
 * Runs an initializer block against a host and target, and collects the recurring handlers that
 * the block registers so they can all be torn down and rebuilt together. Construction runs the
 * initializer once. register runs it again with new properties, after unregister has dropped every
 * collected handler. The registration calls and unregister share the handler list, so both go
 * through one lock.
 */
package com.galvemex.remotecontrol.interfacemodel

import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent

import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

/**
 * The abstract base impl for a [Cascade].
 */
abstract class Cascade<H : Any?, T : Any?, out P, PS: Any?, I : (RegistrationCascade<out H, T>, PS) -> Unit>(
    override val host: H,
    override val target: T,
    val properties: PS,
    protected val initializer: I
) : RegistrationCascade<H, T> {

    /**
     * Counts initializer runs, including the one from construction: construction plus two register
     * calls gives 3.
     */
    override var executionCounter = 0
        protected set

    override var isRegistering = true
        protected set

    protected val handlers = mutableListOf<RecurringHandlerImpl<H, *, *>>()

    private val handlerLock = ReentrantLock()

    /**
     * Placed after handlers and handlerLock so that both exist when the initializer calls
     * recurring during construction.
     */
    init {
        doAsRegistration {
            countedRun(properties)
        }
    }

    protected fun countedRun(properties: PS) {
        executionCounter++

        initializer.invoke(this, properties)
    }

    /**
     * The flag is reset only when block returns normally; if block throws, it stays true.
     */
    protected fun doAsRegistration(block: () -> Unit) {
        isRegistering = true

        block.invoke()

        isRegistering = false
    }

    /**
     * Forces the cascade to run again on the given [properties].
     */
    fun register(properties: PS) {

        // Dropping the old handlers first keeps the rerun from stacking a second subscription on
        // each target.
        unregister()

        countedRun(properties)
    }

    fun unregister() {

        handlerLock.withLock {
            handlers.forEach {
                it.unregister()
            }
            handlers.clear()
        }
    }

    override fun <T : Cascadeable<P, RecurringEvent<P>>?, P> recurring(target: T, handler: RecurringHandler<out H, T, P>.() -> Unit) {

        handlerLock.withLock {
            handlers.add(
                RecurringHandlerImpl(host, target, handler)
            )
        }
    }

    override fun <T : Cascadeable<P, RecurringEvent<P>>?, P> recurringAny(target: T, handler: RegistrationCascade<out H, T>.(Set<P>) -> Unit) {
        recurring(target) {
            handleAny(handler)
        }
    }

    override fun <T : Cascadeable<P, RecurringEvent<P>>?, P> recurringAnyNullable(target: T, handler: RegistrationCascade<out H, T>.(Set<P>) -> Unit) {
        recurring(target) {
            handleAnyNullable(handler)
        }
    }

    override fun toString() =
        "${javaClass.simpleName}(properties=$properties, target=$target, noOfHandlers=${handlers.size})"
}
