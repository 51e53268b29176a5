/*
 * Wraps one SetInputGainDelta20Action as device-object content, tagged with a fixed identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetInputGainDelta20ActionDeviceObject(
    override val content: SetInputGainDelta20Action,
) : SingularDeviceObject  {

    /**
     * The same for every instance, whatever the content.
     */
    override val id = DeviceObjectId.SET_INPUT_GAIN_DELTA20_ACTION
}
