package com.galvemex.nativemonitoring.services.monitoring.implanticsid

/**
 * Represents the Implant ICS ID info.
 *
 * @property icsIdArray ICS-ID array
 */
data class ImplantIcsIdInfo(val icsIdArray: List<UShort>)
