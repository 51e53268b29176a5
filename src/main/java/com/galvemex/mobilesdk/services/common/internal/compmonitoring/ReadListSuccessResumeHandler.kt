/*
 * A do-nothing cancellation callback for resuming an object-list read continuation after the
 * device answered.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import kotlin.coroutines.CoroutineContext

internal val ReadListSuccessResumeHandler = { _: Throwable, _: Result<List<DeviceObject>>, _: CoroutineContext -> }
