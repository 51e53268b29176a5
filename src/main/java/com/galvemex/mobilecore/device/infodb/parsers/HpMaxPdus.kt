/*
 * Holds the maximum PDU values for single-command and multi-command use.
 */
package com.galvemex.mobilecore.device.infodb.parsers

data class HpMaxPdus(
    val singleCommand: Int,
    val multiCommand: Int,
)
