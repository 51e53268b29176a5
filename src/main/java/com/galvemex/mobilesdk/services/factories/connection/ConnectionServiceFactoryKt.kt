/*
 * Adapts the host's RequiredInterface into the analytics consent provider used when building the
 * connection service.
 */
package com.galvemex.mobilesdk.services.factories.connection

import com.galvemex.mobilesdk.common.internal.consents.AnalyticsConsentProvider
import com.galvemex.mobilesdk.common.internal.consents.AnalyticsConsentProviderImpl
import com.galvemex.mobilesdk.common.internal.consents.RequiredConsentProviderImpl
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface

@Suppress(
    "DEPRECATION",
)
/**
 * Combines the host-given consent provider with a required-consent provider built from the
 * interface's context.
 */
internal fun RequiredInterface.toAnalyticsConsentProvider(): AnalyticsConsentProvider {
    return AnalyticsConsentProviderImpl(
        givenConsentProvider = this.consentProvider,
        requiredConsentProvider = RequiredConsentProviderImpl(
            this.context
        ),
    )
}
