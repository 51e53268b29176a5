/*
 * Lists the two ground options an implant configuration can report.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantconfiguration

enum class ImplantGround {
    CASE,
    RING,
}
