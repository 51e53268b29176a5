/*
 * Bridges the callback-based Observable and coroutine Flows in both directions, and offers a
 * one-shot wait for an Observable's next value.
 */
package com.galvemex.mobilesdk.services.nativemobilecore.extensions

import android.os.Handler

import com.galvemex.mobilesdk.common.Observable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

internal fun <T> Observable<T>.toFlow(notifyOnRegister: Boolean = false): Flow<T> {
    return callbackFlow {
        // trySendBlocking blocks the notifying thread when the channel buffer is full rather than
        // dropping values.
        val token = register({ trySendBlocking(it) }, notifyOnRegister)
        // Keeps the flow open until the collector cancels, then unregisters.
        awaitClose { token.unregister() }
    }
}


internal fun <T> Flow<T>.toObservable(value: T, handler: Handler, scope: CoroutineScope): Observable<T> {
    val observable = Observable(value, handler)
    // Collection lasts as long as the scope. Each emitted value overwrites the observable's value.
    scope.launch {
        collect {
            observable.value = it
        }
    }
    return observable
}

/**
 * Returns an already running async coroutine which collects the first emission and finishes.
 */
internal fun <T> Observable<T>.getFirstEmissionDeferred(scope: CoroutineScope): Deferred<T> {
    return scope.async {
        callbackFlow {
            // Passing false skips the current value, so only a later change completes first().
            val token = register({ trySend(it) }, false)
            awaitClose { token.unregister() }
        }.first()
    }
}

/**
 * Returns the first emitted value of an observable.
 */
internal suspend fun <T> Observable<T>.waitForFirstEmission(scope: CoroutineScope): T {
    // Suspends until the observable next changes after registration.
    return getFirstEmissionDeferred(scope).await()
}
