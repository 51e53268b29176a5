package com.galvemex.mobilesdk.requiredinterface

/**
 * Told the consents each time they change.
 */
interface ConsentObserver {
    fun onConsentChanged(consents: List<Consent>)
}
