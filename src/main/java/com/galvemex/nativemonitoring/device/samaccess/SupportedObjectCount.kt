package com.galvemex.nativemonitoring.device.samaccess

/**
 * Represents the number of supported objects for this dimension at this instance
 */
sealed class SupportedObjectCount {
    /**
     * Represents a fixed number of supported objects.
     *
     * @property count Holds a number of supported objects.
     */
    data class Fixed(val count: Int) : SupportedObjectCount()
    /**
     * Represents a reference to a [DeviceObjectDimension].
     *
     * @property count Holds a number of supported objects for this dimension.
     * @property dimension Holds a reference to a [DeviceObjectDimension].
     */
    data class Reference(val count: Int, val dimension: String) : SupportedObjectCount()
    /**
     * Represents a dynamic count of supported objects which may be changed during runtime.
     */
    object Dynamic : SupportedObjectCount()
    /**
     * Represents the number of supported objects is unknown.
     */
    object Unknown : SupportedObjectCount()
    /**
     * Represents the fact that the number of supported objects is not applicable.
     */
    object NotApplicable : SupportedObjectCount()
}
