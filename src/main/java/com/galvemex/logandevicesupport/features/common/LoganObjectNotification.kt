/*
 * Pairs a numeric id with an optional array context and optional byte content.
 */
package com.galvemex.logandevicesupport.features.common

import com.galvemex.logandevicesupport.samobjectutils.LDSArrayContext

data class LoganObjectNotification(
    val id: Int,
    val context: LDSArrayContext?,
    val content: List<Byte>?)
