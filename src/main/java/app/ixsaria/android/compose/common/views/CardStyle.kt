/*
 * Being sealed lets the style helpers' when expressions stay exhaustive without an else branch.
 */
package app.ixsaria.android.compose.common.views

sealed interface CardStyle {
    data object Fenix : CardStyle
    data class Legacy(
        val shapeType: CardShapeType = CardShapeType.ROUNDED_DEFAULT
    ) : CardStyle
}
