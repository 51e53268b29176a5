package com.galvemex.nativemonitoring.services.monitoring.wearingtime

/**
 * Says who answers for the consent to read Wearing Time. The class is sealed, so a when over it
 * can cover every source.
 */
sealed class WearingTimeConsentSource {

    /**
     * The app uses the Read WearingTime feature on its own responsibility.
     *
     * The app has to provide the consent according to its privacy policy:
     * - [ConsentStatus.GRANTED]: User grants consent to read Wearing Time, according to its privacy policy
     * - [ConsentStatus.NOT_GRANTED]: User does not grant consent to read Wearing Time, according to its privacy policy
     */
    class AppProvided(val status: ConsentStatus) : WearingTimeConsentSource() {
        /**
         * AppProvided is not a data class, so the status is written into toString by hand.
         */
        override fun toString(): String = "AppProvided($status)"
    }

    /**
     * The fitting used the Read WearingTime feature on its own responsibility.
     *
     * It is up to the fitting partner to use this consent source according to its privacy policy.
     */
    object FittingProvided : WearingTimeConsentSource() {
        override fun toString(): String = "FittingProvided"
    }
}
