/*
 * Carries UsageLoggingSlotAllocation entries as a serializable array device object with a fixed
 * id. A selector is built from the array length and a start offset. Equality and hashing go by
 * array contents, not array identity.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class UsageLoggingScenarioModelToSlotTableDeviceObject(
        public override val content: Array<UsageLoggingSlotAllocation>,
        private val offset: Int = 0
) : ArrayDeviceObject<UsageLoggingSlotAllocation> {
    /**
     * Example: five entries with offset 2 give ElementSelector(5, 2); offset defaults to 0.
     */
    public override val selector: ElementSelector = ElementSelector(content.size, offset)

    public override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as UsageLoggingScenarioModelToSlotTableDeviceObject

        // contentEquals compares element by element; offset and selector take no part in equality.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    public override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
