/*
 * Serializable record that pairs a hiType string with an isRechargeable flag, for use with
 * kotlinx.serialization.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import kotlinx.serialization.Serializable

@Serializable
data class ProductInfo(
    val hiType: String,
    val isRechargeable: Boolean,
)
