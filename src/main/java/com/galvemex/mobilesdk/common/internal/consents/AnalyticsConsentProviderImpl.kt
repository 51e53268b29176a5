package com.galvemex.mobilesdk.common.internal.consents

import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.Consent
import com.galvemex.mobilesdk.requiredinterface.ConsentObserver
import com.galvemex.mobilesdk.requiredinterface.ConsentProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Will fetch for the required consent per schemaId and check if all of them are given.
 */
internal class AnalyticsConsentProviderImpl(
    private val givenConsentProvider: ConsentProvider,
    private val requiredConsentProvider: RequiredConsentProvider
) : AnalyticsConsentProvider,
    com.galvemex.nativemonitoring.requiredinterface.AnalyticsConsentProvider,
    com.galvemex.firmwareupdate.datalogging.AnalyticsConsentProvider,
    com.galvemex.health.analytics.AnalyticsConsentProvider,
    ConsentObserver {

    /**
     * Counter bumped on every consent change. A StateFlow skips values equal to the current one,
     * so incrementing makes each change a distinct emission.
     */
    private val _consentsChangeFlow = MutableStateFlow(0)

    init {
        // Registers this instance so that each consent change reaches onConsentChanged and,
        // through it, the change flow.
        givenConsentProvider.registerConsentObserver(this)
    }

    /**
     * drop(1) skips the value a StateFlow replays to each new collector, so collectors see only
     * changes made after they subscribe. map {} turns the count into Unit.
     */
    override val consentsChangeFlow: Flow<Unit>
        get() = _consentsChangeFlow.asStateFlow().drop(1).map {}

    override fun isConsentProvided(schemaId: String): Boolean {
        try {
            val givenConsents = givenConsentProvider.getConsents().map { it.consentName }
            val requiredConsents = requiredConsentProvider.getRequiredConsents(schemaId).values

            // An empty map means no scenario uses this schema, and it falls through to false.
            if (requiredConsents.isNotEmpty()) {
                // Scenarios are alternatives: satisfying any one of them is enough.
                for (requiredConsentList in requiredConsents) {
                    // If an empty list is found, then we consider the consent for that schemaId as provided.
                    if (requiredConsentList.isEmpty()) {
                        return true
                    }
                    // If all the required consents for the current scenario are contained in the list of given consents.
                    if (requiredConsentList.all { it in givenConsents }) {
                        return true
                    }
                }
                // If neither of the requirements was met we consider the consent for this schemaId as not provided.
                return false
            }
        } catch (e: Exception) {
            // Any failure, such as a missing resource, bad JSON or a scenario without an id, is
            // logged and treated as consent not provided.
            PrivacyLoggerImpl.error(
                TAG,
                Public("Failed to get consent info for schemaId: "),
                Public(schemaId),
                Public("Error: ${e.message}")
            )
        }
        // If no scenario requires the schema or an error occurs in getting the given or required consents,
        // we consider the consent for the specified schema as not provided.
        return false
    }

    override fun onConsentChanged(consents: List<Consent>) {
        _consentsChangeFlow.update { it + 1 }
    }

}
