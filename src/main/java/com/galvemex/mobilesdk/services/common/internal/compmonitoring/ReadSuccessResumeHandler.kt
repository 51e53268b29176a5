/*
 * A do-nothing cancellation callback for resuming a single-object read continuation after the
 * device answered.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import kotlin.coroutines.CoroutineContext

internal val ReadSuccessResumeHandler = { _: Throwable, _: Result<DeviceObject>, _: CoroutineContext -> }
