package app.ixsaria.android.compose.ui.profile

/**
 * Sealed, so subtypes must be declared in this package and module.
 */
sealed interface ProfileScreenActions {
}
