/*
 * Holds one record of benchmark results decoded by kotlinx.serialization, mapping each capitalized
 * serialized key to a property.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when any of the five keys is absent, because no property declares a default
 * value.
 */
@Serializable
data class ComponentsPegasiPerformanceBenchmark010(
    @SerialName("Version") val version: Int,
    @SerialName("HashingSingleThreadedNs") val hashingSingleThreadedNs: Long,
    @SerialName("HashingMultiThreadedNs") val hashingMultiThreadedNs: Long,
    @SerialName("AtomicsNs") val atomicsNs: Long,
    @SerialName("MutexContentionNs") val mutexContentionNs: Long,
)
