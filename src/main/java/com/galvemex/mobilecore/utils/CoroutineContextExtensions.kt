package com.galvemex.mobilecore.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

/**
 * A context that runs on [dispatcher] under a child job of [masterJob], so cancelling the master
 * job cancels the work.
 */
fun createCoroutineContext(masterJob: Job, dispatcher: CoroutineDispatcher): CoroutineContext =
    Job(masterJob) + dispatcher
