/*
 * Ignores the cause, Unit result and context it receives, so using it as a cancellation callback
 * runs no cleanup when a dropped value arrives.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import kotlin.coroutines.CoroutineContext

private object NativeMonitoringDeviceWithLegacyMcWrite4CancelHandler2 : Function3<Throwable, Result<Unit>, CoroutineContext, Unit> {
    public override operator fun invoke(
        cause: Throwable,
        result: Result<Unit>,
        context: CoroutineContext,
    ): Unit {
    }
}
