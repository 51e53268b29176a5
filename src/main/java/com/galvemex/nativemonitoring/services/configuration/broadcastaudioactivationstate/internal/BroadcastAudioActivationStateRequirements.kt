/*
 * Declares the single device object id, the broadcast persistent on/off config, that
 * SideDependentFeatureImpl receives as this feature's requirements.
 */
package com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object BroadcastAudioActivationStateRequirements : FeatureRequirements {

    override val deviceObjectIds: List<DeviceObjectId> =
        listOf(DeviceObjectId.BLE_AUDIO_BROADCAST_PERSISTENT_ON_OFF_CONFIG)
}
