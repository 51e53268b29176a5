package com.galvemex.mobilesdk.services.monitoring

/**
 * Implant configuration data.
 * @param implantGround The ground type of the implant.
 * @param intelliLinkEnabled The IntelliLink state of the implant.
 */
data class ImplantConfiguration(
    val implantGround: ImplantGroundType,
    val intelliLinkEnabled: Boolean
)
