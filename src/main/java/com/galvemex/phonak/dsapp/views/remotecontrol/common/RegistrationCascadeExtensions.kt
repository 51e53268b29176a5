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
    handle(event) {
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
    // callHandlerOnRegistration must be passed by name because it follows the spread vararg.
    handle(first, second, *others) {
        host.activity?.runOnUiThread {
            func(this)
        }
    }
}
