/*
 * Converts library dynamic service states into the public DynamicServiceState exposed as
 * DynamicServiceStateDescriptor.serviceState, matching all five constants by name.
 */
@file:JvmName("DynamicServiceStateKt")

package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsDynamicServiceState

/**
 * The when has no else branch, so an unmapped new library constant fails compilation.
 */
internal fun LdsDynamicServiceState.toSdkDynamicServiceState() = when (this) {
  LdsDynamicServiceState.Unavailable -> DynamicServiceState.Unavailable
  LdsDynamicServiceState.Available -> DynamicServiceState.Available
  LdsDynamicServiceState.Active -> DynamicServiceState.Active
  LdsDynamicServiceState.Notifying -> DynamicServiceState.Notifying
  LdsDynamicServiceState.OnHold -> DynamicServiceState.OnHold
}
