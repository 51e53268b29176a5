/*
 * Holds one enabled alpha and separate disabled alphas for dark and light mode.
 */
package app.ixsaria.android.compose.fenixdesign

data class Alphas(
    val enabledAlpha: Float,
    val disabledDarkModeAlpha: Float,
    val disabledLightModeAlpha: Float
)
