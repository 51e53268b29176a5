/*
 * Ignores the cause, result and context it receives, so using it as a cancellation callback runs
 * no cleanup when a resumed value is dropped.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import kotlin.coroutines.CoroutineContext

private object NativeMonitoringDeviceWithLegacyMcReadSharedClientDataHandler1 : Function3<Throwable, Result<Any?>, CoroutineContext, Unit> {
    public override operator fun invoke(
        cause: Throwable,
        result: Result<Any?>,
        context: CoroutineContext,
    ): Unit {
    }
}
