package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
/**
 * Specifies the confidentiality level of data.
 */
enum class ConfidentialityLevel(
    val value: Short
) {
    /**
     * The serialized form is the numeric code as text, e.g. "3", not the entry name.
     */
    @SerialName(value = "0") NOT_CONFIDENTIAL(0),

    /**
     * Device identifiable data — confidential
     */
    @SerialName(value = "3") DEVICE_IDENTIFIABLE_INFORMATION(3),

    /**
     * Personally identifiable data — confidential
     */
    @SerialName(value = "6") PERSONALLY_IDENTIFIABLE_INFORMATION(6),

    /**
     * Health data — confidential
     */
    @SerialName(value = "7") HEALTH_DATA(7),

    /**
     * Cryptographic secrets or Intellectual Property — restricted
     */
    @SerialName(value = "9") CRYPTO_SECRET_OR_IP(9);
    companion object {
        /**
         * Throws NoSuchElementException for codes with no entry, such as 5.
         */
        fun createFromValue(value: Short): ConfidentialityLevel = ConfidentialityLevel.entries.first { it.value == value }
        /**
         * Keeps input order. An empty array gives an empty result, and any unknown code fails the
         * whole call.
         */
        fun createFromValues(values: Array<Short>): Array<ConfidentialityLevel> = values.map { ConfidentialityLevel.createFromValue(it) }.toTypedArray()
    }
}
