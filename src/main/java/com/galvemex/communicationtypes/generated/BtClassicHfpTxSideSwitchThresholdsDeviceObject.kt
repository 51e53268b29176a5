/*
 * Binds a BtClassicHfpTxSideSwitchThresholds record to its fixed DeviceObjectId, so it can be
 * handled as a singular device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class BtClassicHfpTxSideSwitchThresholdsDeviceObject(
    public override val content: BtClassicHfpTxSideSwitchThresholds
) : SingularDeviceObject {
    public override val id: DeviceObjectId = DeviceObjectId.BT_CLASSIC_HFP_TX_SIDE_SWITCH_THRESHOLDS
}
