package com.galvemex.mobilecore.device.descriptor

import com.galvemex.mobilecore.device.descriptor.descriptors.SchemaVersion

/**
 * Interface for types that carry schema version information
 */
interface Versioned {
    /**
     * Returns the versions this property should handle
     */
    val versionRange: ClosedRange<SchemaVersion>
}
