/*
 * Picks the orientation Divider draws; horizontal is its default.
 */
package app.ixsaria.android.compose.common.views

enum class DividerType {
    VERTICAL, HORIZONTAL
}
