package com.galvemex.mobilesdk.services.monitoring

/**
 * Identifies a paired implant.
 * @param icsIdArray The identifier of the implant.
 */
data class ImplantIcsId(
    val icsIdArray: List<UShort>
)
