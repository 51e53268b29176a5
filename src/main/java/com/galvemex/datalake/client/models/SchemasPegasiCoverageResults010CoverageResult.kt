/*
 * Serializable record of one coverage result, mapping capitalized JSON keys to Kotlin properties;
 * each field defaults to null, so absent keys decode without error.
 */
package com.galvemex.datalake.client.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasPegasiCoverageResults010CoverageResult(
    @SerialName("CoverageType")
    val coverageType: String? = null,
    @SerialName("TotalLines")
    val totalLines: Long? = null,
    @SerialName("CoveredLines")
    val coveredLines: Long? = null,
    @Contextual
    @SerialName("LineCoverage")
    val lineCoverage: BigDecimal? = null,
)
