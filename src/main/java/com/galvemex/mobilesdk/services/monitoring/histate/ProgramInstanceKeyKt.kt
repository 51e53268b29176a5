/*
 * Converts the library's media sense OS type to the SDK enum, constant by constant.
 */
@file:JvmName("ProgramInstanceKeyKt")

package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.features.model.programService.MediaSenseOsType as LdsMediaSenseOsType

/**
 * Because this is an expression, the compiler requires a branch for every library constant.
 */
internal fun LdsMediaSenseOsType.toSdkMediaSenseOsType(): MediaSenseOsType = when (this) {
    LdsMediaSenseOsType.A2dp -> MediaSenseOsType.A2dp
    LdsMediaSenseOsType.Dm30 -> MediaSenseOsType.Dm30
}
