/*
 * Lists the three button styles: primary, secondary and tertiary.
 */
package app.ixsaria.android.compose.common.views

enum class ButtonType {
    PRIMARY,
    SECONDARY,
    TERTIARY
}
