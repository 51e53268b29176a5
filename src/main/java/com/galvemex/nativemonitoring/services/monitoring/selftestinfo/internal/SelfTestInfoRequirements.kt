/*
 * Requires one device object, the self-test info object, and leaves every other
 * FeatureRequirements member as inherited.
 */
package com.galvemex.nativemonitoring.services.monitoring.selftestinfo.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object SelfTestInfoRequirements : FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> = listOf(DeviceObjectId.SELF_TEST_INFO)
}
