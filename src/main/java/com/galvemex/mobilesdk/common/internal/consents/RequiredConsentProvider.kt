package com.galvemex.mobilesdk.common.internal.consents

/**
 * The consents each usage scenario needs for a data schema, keyed by scenario id.
 */
internal interface RequiredConsentProvider {
    fun getRequiredConsents(schemaId: String): Map<String, List<String>>
}
