/*
 * A do-nothing cancellation callback for resuming an object-list read continuation with a failure.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import kotlin.coroutines.CoroutineContext

internal val ReadListFailureResumeHandler = { _: Throwable, _: Result<List<DeviceObject>>, _: CoroutineContext -> }
