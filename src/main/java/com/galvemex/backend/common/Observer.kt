/*
 * Holds an observer token weakly; token reads null once it is collected.
 */
package com.galvemex.backend.common

import java.lang.ref.WeakReference

internal class Observer<T>(token: ObserverToken<T>) {
    private val weakToken = WeakReference(token)

    val token: ObserverToken<T>?
        get() = weakToken.get()
}
