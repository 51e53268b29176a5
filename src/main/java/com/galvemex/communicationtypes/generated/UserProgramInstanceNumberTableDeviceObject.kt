package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/**
 * Device object to represent all installed user programs on the Remote Control.
 *
 * @property content Content of the device object.
 * @property offset Offset of the device object in the requested device object.
 * @property selector Information about which part of the device object this object contains.
 * @property id Device object ID to identify this object, for example, in read requests.
 */
@Serializable
public data class UserProgramInstanceNumberTableDeviceObject(
    public override val content: Array<UserProgramInstanceNumber>,
    private val offset: Int = 0
): ArrayDeviceObject<UserProgramInstanceNumber> {
    /**
     * Derived from content and offset: 4 elements read from offset 8 give
     * numberOfAvailableElements 4 and startingElementOffset 8.
     */
    public override val selector: ElementSelector = ElementSelector( count = content.size,  offset = offset)
    public override val id: DeviceObjectId = DeviceObjectId.USER_PROGRAM_INSTANCE_NUMBER_TABLE

    /**
     * The data class default would compare the content array by reference. Two tables with equal
     * elements but different offsets are equal here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UserProgramInstanceNumberTableDeviceObject

        if (!content.contentEquals(other.content)) return false
        // offset and selector are not compared
        if (id != other.id) return false

        return true
    }

    /**
     * This must hash only the fields equals compares, so offset stays out.
     */
    override fun hashCode(): Int {
        var result = content.contentHashCode()
        // offset and selector are not hashed
        result = 31 * result + id.hashCode()
        return result
    }
}
