/*
 * Internal enum naming two choices, TAB and BACKGROUND, for tabbed navigation.
 */
package app.ixsaria.android.compose.common.views.tabs

internal enum class TabbedNavigationOption {
    TAB,
    BACKGROUND
}
