package com.galvemex.nativemonitoring.services.monitoring.implantbacktelemetryrssitable

/**
 * Represents information about communication between implant and program,
 * which is measured and calculated by implants.
 * The implant can store a brief history of this information, one for each point in time they have been measured.
 *
 * @property timeStamp
 * Time stamp in the implant.
 * This is the implants “Master clock” time stamp when the other value was determined.
 *
 * @property initialTrueRssi
 * The initial true RSSI as measured at the beginning of a RF session by the implant
 */
public data class ImplantBackTelemetryRssiTable(
    public val timeStamp: Long,
    public val initialTrueRssi: Short,
)
