package com.galvemex.health.datalogging

import com.galvemex.datalake.client.models.SchemasMobileSdkUserInformation010
import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.health.extensions.schemaIds
import com.galvemex.health.features.internal.HealthFeature

internal object HealthSchemasHelper {

    /**
     * List of all health SchemaIds.
     */
    val allSchemas = getSchemasForFeatures(HealthFeature.entries)

    /**
     * Returns true if consent is provided for any of [allSchemas] in [AnalyticsConsentProvider].
     *
     * @param analyticsConsentProvider [AnalyticsConsentProvider] that provides information about user's consents for
     * health schemas
     */
    fun hasAnyConsentedSchema(analyticsConsentProvider: AnalyticsConsentProvider): Boolean {
        // Stops at the first consented schema. allSchemas always holds at least the user
        // information schema, so its consent alone can make this true.
        return allSchemas.any { analyticsConsentProvider.isConsentProvided(it) }
    }

    /**
     * Returns the list of schema ids based on the passed in features,
     * additionally filtered by the [analyticsConsentProvider],
     * which validates whether the user has granted consent for each schema to be tracked.
     *
     * The user information schema is always added before filtering.
     * Please note! This function returns only the schemas that the user
     * has consent for; it could be an empty list if none are consented.
     *
     * @param features Requested list of health features.
     * @param analyticsConsentProvider The [AnalyticsConsentProvider], which determines if
     * a schema is eligible for analytics.
     * @return A resolved list of schema ids, based on the requested features, additionally filtered by analytics consent.
     */
    fun getConsentedSchemasForFeatures(
        features: List<HealthFeature>,
        analyticsConsentProvider: AnalyticsConsentProvider
    ): List<String> {
        // Keeps the order in which features were passed and does not remove duplicates if two
        // features share a schema id. Empty when nothing is consented.
        return getSchemasForFeatures(features).filter { analyticsConsentProvider.isConsentProvided(it) }
    }

    /**
     * Empty features still yield one entry, the user information schema.
     */
    private fun getSchemasForFeatures(features: List<HealthFeature>): List<String> {
        val schemas = mutableListOf<String>()
        features.forEach {
            schemas.addAll(it.schemaIds)
        }
        // Appended last, so it sits after every feature schema in the result.
        return schemas +
            SchemasMobileSdkUserInformation010.SchemaId.MobileSdkSlashUserInformationSlash0Period1Period0.value
    }
}
