package com.galvemex.mobilesdk.requiredinterface

/**
 * Tells the SDK which consents the user gave, and when they change.
 */
interface ConsentProvider {
    fun getConsents(): List<Consent>

    fun registerConsentObserver(observer: ConsentObserver)

    fun unregisterConsentObserver(observer: ConsentObserver)
}
