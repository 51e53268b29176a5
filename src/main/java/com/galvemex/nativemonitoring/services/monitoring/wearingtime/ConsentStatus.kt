package com.galvemex.nativemonitoring.services.monitoring.wearingtime

/**
 * Consent the app reports through WearingTimeConsentSource.AppProvided.
 */
enum class ConsentStatus {
    /**
     * User grants consent to read Wearing Time, according to its privacy policy
     */
    GRANTED,

    /**
     * User does not grant consent to read Wearing Time, according to its privacy policy
     */
    NOT_GRANTED,
}
