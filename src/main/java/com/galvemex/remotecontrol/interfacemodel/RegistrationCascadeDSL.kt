/*
 * Entry points for building cascades: a host either creates or reruns its stored BaseCascade, and
 * side-related targets fan out to one recurring handler per side.
 */
package com.galvemex.remotecontrol.interfacemodel

import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated

import kotlin.reflect.KMutableProperty0

@RegistrationCascadeMarker
fun <H: Any?> H.registrationCascade(property: KMutableProperty0<BaseCascade<H>?>, init: RegistrationCascade<out H, H>.(Unit) -> Unit) {

    val baseCascade = property.get()

    // When a cascade is reused, the init passed here is ignored, and the stored cascade reruns the
    // initializer it was built with.
    if (baseCascade != null) {
        baseCascade.reRegister()
    } else {
        property.set(
            registrationCascade(init)
        )
    }
}

/**
 * The BaseCascade constructor runs init immediately, so its handlers exist once this returns.
 */
@RegistrationCascadeMarker
fun <H: Any?> H.registrationCascade(init: RegistrationCascade<out H, H>.(Unit) -> Unit): BaseCascade<H> =
    BaseCascade(this, init)

fun <H, T : Cascadeable<P, RecurringEvent<P>>, P : Any> RegistrationCascade<out H, *>.recurring(target: SideRelated<out T>?, handler: RecurringHandler<out H, T, P>.() -> Unit) {

    // An Individual target registers the same handler block twice, once per side, so left and
    // right run independently; a null target registers nothing.
    when (target) {
        is SideRelated.Combined -> recurring(target.value, handler)

        is SideRelated.Individual -> {
            recurring(target.lvalue, handler)
            recurring(target.rvalue, handler)
        }

        null -> Unit
    }
}

fun <H, T : Cascadeable<P, RecurringEvent<P>>, P : Any> RegistrationCascade<out H, *>.recurringAny(target: SideRelated<out T>, handler: RegistrationCascade<out H, T>.(Set<P>) -> Unit) {
    recurring(target) {
        handleAny(handler)
    }
}

fun <H, T : Cascadeable<P, RecurringEvent<P>>, P : Any> RegistrationCascade<out H, *>.recurringAnyNullable(target: SideRelated<out T>, handler: RegistrationCascade<out H, T>.(Set<P>) -> Unit) {
    recurring(target) {
        handleAnyNullable(handler)
    }
}
