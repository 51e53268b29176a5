package com.galvemex.health.analytics

import kotlinx.coroutines.flow.Flow

/**
 * Tells which data-lake schemas the user consented to, and when consents change.
 */
interface AnalyticsConsentProvider {
    val consentsChangeFlow: Flow<Unit>
    fun isConsentProvided(schemaId: String): Boolean
}
