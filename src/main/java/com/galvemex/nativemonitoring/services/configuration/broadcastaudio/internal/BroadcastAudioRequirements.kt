/*
 * Lists the single device object that broadcast audio depends on, which the implementation hands
 * to the side-dependent feature it builds.
 */
package com.galvemex.nativemonitoring.services.configuration.broadcastaudio.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object BroadcastAudioRequirements : FeatureRequirements {
    override val deviceObjectIds =
        listOf(
            DeviceObjectId.SET_BLE_AUDIO_BROADCAST_ACTION,
        )
}
