/*
 * Holds three consent flags; each stays null unless a value is passed.
 */
package com.galvemex.backend.common

data class ConsentsData(
    val shareDataUsage: Boolean? = null,
    val collectHealthData: Boolean? = null,
    val allowMarketing: Boolean? = null
)
