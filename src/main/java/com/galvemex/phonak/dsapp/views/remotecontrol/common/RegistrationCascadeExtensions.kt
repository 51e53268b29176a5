package com.galvemex.phonak.dsapp.views.remotecontrol.common

import androidx.fragment.app.Fragment

import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.RecurringHandler
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascadeMarker
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent

/**
 * The handler is posted to the host activity's UI thread. If the fragment has no activity, the
 * handler is silently dropped.
 */
@RegistrationCascadeMarker
fun <H : Fragment, T : Cascadeable<P, out RecurringEvent<P>>, P> RecurringHandler<out H, T, P>.handleOnUI(
    event: P,
    callHandlerOnRegistration: Boolean = true,
    func: RegistrationCascade<out H, T>.() -> Unit
) {
    handle(event, callHandlerOnRegistration) {
        host.activity?.runOnUiThread {
            func(this)
        }
    }
}


/**
 * This call is to register to get notified when given side related property changes.
 * The coordinator is handled wrapped in a "RegistrationCascade", see there for more detail.
 * @param handler is a delegate for the returned RegistrationCascade
 */
@RegistrationCascadeMarker
fun <H : Fragment, T : Cascadeable<P, out RecurringEvent<P>>, P> RecurringHandler<out H, T, P>.handleOnUI(
    first: P,
    second: P,
    others: Array<out P>,
    callHandlerOnRegistration: Boolean = true,
    func: RegistrationCascade<out H, T>.() -> Unit
) {
    handle(first, second, *others) {
        if (callHandlerOnRegistration || executionCounter > 1) host.activity?.runOnUiThread {

            func(this)
        }
    }
}

/**
 * The cascade as the older handlers take it: a handler registered with `handle` runs only while its
 * target is present, so there the target is not null.
 */
@Suppress("UNCHECKED_CAST")
val <H, T : Any> RegistrationCascade<out H, out T?>.present: RegistrationCascade<out H, T>
    get() = this as RegistrationCascade<out H, T>

/**
 * The older `handle` with `shouldTrigger`: false skips the run on registration, so the handler
 * runs on changes only.
 */
@RegistrationCascadeMarker
fun <H, T, P> RecurringHandler<out H, T, P>.handle(event: P, shouldTrigger: Boolean, handler: RegistrationCascade<out H, T>.() -> Unit) {
    handle(event) {
        if (shouldTrigger || executionCounter > 1) handler()
    }
}

/**
 * The older `handleNullable` with `invokeInitially`: false skips the run on registration.
 */
@RegistrationCascadeMarker
fun <H, T, P> RecurringHandler<out H, T, P>.handleNullable(firstEvent: P, secondEvent: P, vararg otherEvents: P, invokeInitially: Boolean, handler: RegistrationCascade<out H, T>.(Set<P>) -> Unit) {
    handleNullable(firstEvent, secondEvent, *otherEvents) {
        if (invokeInitially || executionCounter > 1) handler(it)
    }
}

/**
 * The older `handleNullable` with `shouldTrigger`: false skips the run on registration.
 */
@RegistrationCascadeMarker
fun <H, T, P> RecurringHandler<out H, T, P>.handleNullable(event: P, shouldTrigger: Boolean, handler: RegistrationCascade<out H, T>.() -> Unit) {
    handleNullable(event) {
        if (shouldTrigger || executionCounter > 1) handler()
    }
}
