/*
 * Creates a scope that shares this context but uses a SupervisorJob parented to this scope's Job.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

internal fun CoroutineScope.childScope(): CoroutineScope =
    CoroutineScope(coroutineContext + SupervisorJob(coroutineContext[Job]))
