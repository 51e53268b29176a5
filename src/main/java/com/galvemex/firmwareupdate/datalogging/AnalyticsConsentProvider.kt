package com.galvemex.firmwareupdate.datalogging

/** Tells whether the user has given the consents a data lake schema needs. */
interface AnalyticsConsentProvider {
    fun isConsentProvided(schemaId: String): Boolean
}
