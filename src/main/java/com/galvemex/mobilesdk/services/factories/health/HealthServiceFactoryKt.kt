/*
 * Turns the required interface into the analytics consent provider the health component expects.
 * It combines the interface's consentProvider with a required-consent provider built from its
 * context.
 */
@file:JvmName("HealthServiceFactoryKt")

package com.galvemex.mobilesdk.services.factories.health

import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.mobilesdk.common.internal.consents.AnalyticsConsentProviderImpl
import com.galvemex.mobilesdk.common.internal.consents.RequiredConsentProviderImpl
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface

internal fun RequiredInterface.toAnalyticsConsentProvider(): AnalyticsConsentProvider {
    // A new RequiredConsentProviderImpl is made on each call; nothing is cached here.
    val requiredConsentProvider = RequiredConsentProviderImpl(context)
    return AnalyticsConsentProviderImpl(
        consentProvider,
        requiredConsentProvider,
    )
}
