/*
 * Wraps an LdsClassifierClassToSituationMapping and exposes its classes and situation foreign
 * keys, both read once at construction. The internal constructor and copy keep code outside the
 * module from building instances directly.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClassToSituationMapping
import kotlinx.serialization.Serializable

@ConsistentCopyVisibility
@Serializable(with = LdsClassifierClassToSituationMappingSerializer::class)
public data class ClassifierClassToSituationMapping internal constructor (
    internal val ldsClassifierClassToSituationMapping: LdsClassifierClassToSituationMapping,
) {
    /**
     * Converted eagerly, and left out of equals and hashCode, which use only the wrapped object.
     */
    public val classes: List<ClassifierClass> = ldsClassifierClassToSituationMapping.classes.map { it.toSdkClassifierClass() }
    public val situationForeignKeys: List<Short> = ldsClassifierClassToSituationMapping.situationForeignKeys
}
