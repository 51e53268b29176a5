package com.galvemex.remotecontrol.interfacemodel

/**
 * A [Cascade] for the given [host] that does not have any subscribable target properties and allows re-registration.
 *
 * Use it like this:
 *
 * ```
 * val remoteControl: RemoteControl = ... // Your host object
 *
 * val baseCascade = BaseCascade(remoteControl) {
 *     // Register the handlers on the target here
 * }
 *
 * baseCascade.unregister()
 *
 * // This is the point where you can manually re-register.
 *
 * baseCascade.reRegister()
 * ```
 */
class BaseCascade<H : Any?>(host: H, initializer: RegistrationCascade<out H, H>.(Unit) -> Unit) :
    Cascade<H, H, Unit, Unit, RegistrationCascade<out H, H>.(Unit) -> Unit>(host, host, Unit, initializer) {

    /**
     * Drops all current handlers, then reruns the original initializer as a registration, so
     * executionCounter grows by one per call.
     */
    fun reRegister() {
        unregister()

        doAsRegistration {
            countedRun(Unit)
        }
    }
}
