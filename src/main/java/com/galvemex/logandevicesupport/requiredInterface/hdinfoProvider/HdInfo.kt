package com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider

import com.galvemex.logandevicesupport.features.model.programService.EqualizerPresets

/**
 * Cached per product by HdInfoProvider. equalizerPresets and ambientBalanceNominalOffset stay null
 * when their link is missing, malformed or unreadable.
 */
data class HdInfo(
    val supportedObjects: HiSupportedObjects,
    /**
     * Dimension definitions, mapping each dimension name to its size.
     * As read via InfoType == DimensionsDefinitionMobile
     */
    val dimensionsLength: Map<String, Int>,
    val fileSystemInfo: FileSystemInfo,
    val equalizerPresets: EqualizerPresets?,
    val ambientBalanceNominalOffset: Int?,
)
