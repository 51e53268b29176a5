package com.galvemex.mobilesdk.services.monitoring.implantbacktelemetryrssitable

/**
 * Implant back telemetry stored in implant's RAM encapsulated in a `data class`. Those statistics partly reflect implant's lifetime.
 */
data class ImplantBackTelemetryRssiTable(

    /**
     * Timestamp of implant user session recording start as absolute radio time.
     */
    val timeStamp: Long,

    /**
     * The Received Signal Level value in dBm from the current closest connected system(device) at beginning of session.
     */
    val initialTrueRssi: Short,
)
