/*
 * Factory that wraps a flow in a ReEmittingFlow.
 */
@file:JvmName("ReEmittingFlowKt")

package app.ixsaria.ui.common.utils

import kotlinx.coroutines.flow.Flow

fun <T> reEmittingFlow(flow: Flow<T>): ReEmittingFlow<T> =
    ReEmittingFlow<T>(flow = flow)
