package app.ixsaria.android.compose.ui.profile

/**
 * Sealed, so subtypes must be declared in this package and module.
 */
sealed interface ProfileScreenActions {
}

/** The profile's actions for a logged-in user. */
enum class LoggedInAction : ProfileScreenActions { PersonalDetails, HealthPreferences, Logout }

/** The profile's actions for a logged-out user. */
enum class LoggedOutAction : ProfileScreenActions { Login, Register }
