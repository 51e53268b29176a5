package com.galvemex.mobilesdk.common.internal.consents

import kotlinx.coroutines.flow.Flow

/**
 * Tells whether the user's consents allow analytics data of a schema to be logged.
 */
internal interface AnalyticsConsentProvider {
    /**
     * Emits whenever the given consents change.
     */
    val consentsChangeFlow: Flow<Unit>

    fun isConsentProvided(schemaId: String): Boolean
}
