/*
 * Holds an implant's ground setting and whether intelliLink is enabled.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantconfiguration

data class ImplantConfiguration(
    val implantGround: ImplantGround,
    val intelliLinkEnabled: Boolean,
)
