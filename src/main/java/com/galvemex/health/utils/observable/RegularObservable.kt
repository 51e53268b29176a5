package com.galvemex.health.utils.observable

import android.os.Handler
import java.util.UUID

/**
 * An observable whose value is set by its owner.
 */
class RegularObservable<T>(init: T, handler: Handler) : Observable<T>(init, handler) {
    override fun onRegister(observer: (T) -> Unit, notifyOnRegistration: Boolean) = Unit

    override fun onUnregister(observer: UUID) = Unit
}
