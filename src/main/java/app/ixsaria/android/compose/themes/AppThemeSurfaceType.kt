/*
 * Picks a surface palette; SMOKED differs from DEFAULT only in light mode.
 */
package app.ixsaria.android.compose.themes

enum class AppThemeSurfaceType {
    DEFAULT, SMOKED
}
