/*
 * Bundles a live ambient classification and live streaming usage into one value that is compared
 * field by field.
 */
package com.galvemex.health.device.dto

import com.galvemex.communicationtypes.generated.LiveAmbientClassification
import com.galvemex.communicationtypes.generated.LiveStreamingUsage

internal data class SAMLiveAmbientAndStreamingTimeResponse(
    val ambientTime: LiveAmbientClassification,
    val streamingTime: LiveStreamingUsage,
)
