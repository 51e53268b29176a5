/*
 * Chooses which theme card shape a Legacy card style resolves to.
 */
package app.ixsaria.android.compose.common.views

enum class CardShapeType {
    ROUNDED_DEFAULT,
    ROUNDED_SMALL,
}
