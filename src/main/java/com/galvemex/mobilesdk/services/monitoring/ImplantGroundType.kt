package com.galvemex.mobilesdk.services.monitoring

/**
 * Ground electrode of an implant measurement.
 */
enum class ImplantGroundType {
    CASE,
    RING
}
