package com.galvemex.nativemonitoring.requiredinterface

/**
 * Tells whether the user consented to uploading data of a data-lake schema.
 */
public interface AnalyticsConsentProvider {
    public fun isConsentProvided(schemaId: String): Boolean
}
