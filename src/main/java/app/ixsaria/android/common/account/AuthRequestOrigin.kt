package app.ixsaria.android.common.account

/**
 * The screen an authentication request was started from.
 */
enum class AuthRequestOrigin {
    /**
     * Reordering entries changes their ordinal values and compareTo results.
     */
    ONBOARDING,
    PROFILE,
    HEALTH_TOUR,
}
