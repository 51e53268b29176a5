/*
 * Maps library remote microphone types onto the public DmDeviceType, one constant per name.
 */
@file:JvmName("DmDeviceTypeKt")

package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsDmDeviceType

/**
 * With no else branch, a new library constant fails compilation until it is mapped here.
 */
internal fun LdsDmDeviceType.toSdkDmDeviceType() = when (this) {
  LdsDmDeviceType.MediaStreamer -> DmDeviceType.MediaStreamer
  LdsDmDeviceType.RogerAdult -> DmDeviceType.RogerAdult
  LdsDmDeviceType.RogerSchool -> DmDeviceType.RogerSchool
  LdsDmDeviceType.AirStreamMic -> DmDeviceType.AirStreamMic
}
