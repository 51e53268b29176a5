/*
 * Enumerates two card kinds, separate from the Fenix and Legacy style choices.
 */
package app.ixsaria.android.compose.common.views

enum class CardType {
    DEFAULT,
    IMPORTANT
}
