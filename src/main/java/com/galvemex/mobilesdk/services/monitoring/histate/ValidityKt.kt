/*
 * Maps LdsValidity to the SDK's Validity by matching constant names, and the exhaustive when fails
 * to compile if LdsValidity gains a value.
 */
@file:JvmName("ValidityKt")

package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsValidity

public fun LdsValidity.toSdkValidity(): Validity = when (this) {
    LdsValidity.Invalid -> Validity.Invalid
    LdsValidity.Valid -> Validity.Valid
}
