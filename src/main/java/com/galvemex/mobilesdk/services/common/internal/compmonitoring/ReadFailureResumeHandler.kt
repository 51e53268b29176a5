/*
 * A do-nothing cancellation callback for resuming a single-object read continuation with a
 * failure.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import kotlin.coroutines.CoroutineContext

internal val ReadFailureResumeHandler = { _: Throwable, _: Result<DeviceObject>, _: CoroutineContext -> }
