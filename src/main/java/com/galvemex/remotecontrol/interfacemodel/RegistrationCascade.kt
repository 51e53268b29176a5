package com.galvemex.remotecontrol.interfacemodel

import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent

@DslMarker
annotation class RegistrationCascadeMarker

/**
 * A registration of handlers on [target] for the [host]; the handlers registered inside are
 * dropped and registered again each time the cascade runs.
 */
@RegistrationCascadeMarker
interface RegistrationCascade<H, T> {
    val host: H
    val target: T
    val executionCounter: Int
    val isRegistering: Boolean

    fun <T : Cascadeable<P, RecurringEvent<P>>?, P> recurring(target: T, handler: RecurringHandler<out H, T, P>.() -> Unit)

    fun <T : Cascadeable<P, RecurringEvent<P>>?, P> recurringAny(target: T, handler: RegistrationCascade<out H, T>.(Set<P>) -> Unit)

    fun <T : Cascadeable<P, RecurringEvent<P>>?, P> recurringAnyNullable(target: T, handler: RegistrationCascade<out H, T>.(Set<P>) -> Unit)
}

/**
 * Registers sub-cascades that run when the target reports a change of the given properties.
 */
@RegistrationCascadeMarker
interface RecurringHandler<out H, T, P> {
    fun handle(event: P, handler: RegistrationCascade<out H, T>.() -> Unit)

    fun handle(firstEvent: P, secondEvent: P, vararg otherEvents: P, handler: RegistrationCascade<out H, T>.(Set<P>) -> Unit)

    fun handleAny(handler: RegistrationCascade<out H, T>.(Set<P>) -> Unit)

    fun handleNullable(event: P, handler: RegistrationCascade<out H, T>.() -> Unit)

    fun handleNullable(firstEvent: P, secondEvent: P, vararg otherEvents: P, handler: RegistrationCascade<out H, T>.(Set<P>) -> Unit)

    fun handleAnyNullable(handler: RegistrationCascade<out H, T>.(Set<P>) -> Unit)
}

/**
 * A cascade run by a [RecurringHandler] with the changed [properties] it listens for; it runs once
 * on creation.
 */
class SubCascade<H, T, P, E>(host: H, target: T, properties: Set<P>, initializer: RegistrationCascade<out H, T>.(Set<P>) -> Unit) :
    Cascade<H, T, P, Set<P>, RegistrationCascade<out H, T>.(Set<P>) -> Unit>(host, target, properties, initializer)
