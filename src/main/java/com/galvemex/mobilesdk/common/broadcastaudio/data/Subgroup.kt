package com.galvemex.mobilesdk.common.broadcastaudio.data

/**
 * Represents a subgroup of BISes (Broadcast Isochronous Streams).
 *
 * A subgroup contains the BIS_Sync parameter, the number of BISes, and optional metadata.
 *
 * @property bisSync BIS synchronization bitfield defining which BISes belong to this subgroup
 * @property numberOfBises Number of BISes in this subgroup (optional, defaults to null)
 * @property metadata Subgroup metadata (optional, defaults to null)
 */
data class Subgroup(
    val bisSync: BisSync,
    val numberOfBises: SubgroupNumberOfBises? = null,
    val metadata: SubgroupMetadata? = null
)
