/*
 * Wraps an LdsClassifierClassToProgramTypeMapping for public use. Its classes and program types
 * are read once, at construction. The internal constructor and copy keep code outside the module
 * from building instances directly.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClassToProgramTypeMapping
import kotlinx.serialization.Serializable

@ConsistentCopyVisibility
@Serializable(with = LdsClassifierClassToProgramTypeMappingSerializer::class)
public data class ClassifierClassToProgramTypeMapping internal constructor (
    internal val ldsClassifierClassToProgramTypeMapping: LdsClassifierClassToProgramTypeMapping,
) {
    /**
     * These body properties are outside the primary constructor, so equals and hashCode compare
     * only the wrapped object.
     */
    public val classes: List<ClassifierClass> = ldsClassifierClassToProgramTypeMapping.classes.map { it.toSdkClassifierClass() }
    public val programTypes: List<Short> = ldsClassifierClassToProgramTypeMapping.programTypes
}
