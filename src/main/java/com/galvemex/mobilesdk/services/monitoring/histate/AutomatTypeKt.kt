/*
 * Maps AutomatType and LdsAutomatType to each other, each constant to the one of the same name.
 */
@file:JvmName("AutomatTypeKt")

package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsAutomatType

/**
 * Neither when has an else branch, so a constant added to either enum needs a branch here before
 * this compiles.
 */
internal fun AutomatType.toLdsAutomatType(): LdsAutomatType = when (this) {
    AutomatType.MainAutomat -> LdsAutomatType.MainAutomat
    AutomatType.MediaSenseOs -> LdsAutomatType.MediaSenseOs
}
internal fun LdsAutomatType.toSdkAutomatType(): AutomatType = when (this) {
    LdsAutomatType.MainAutomat -> AutomatType.MainAutomat
    LdsAutomatType.MediaSenseOs -> AutomatType.MediaSenseOs
}
