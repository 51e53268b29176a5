/*
 * Describes one important-section card: its type, text resources and an optional illustration.
 */
package app.ixsaria.android.ui.support

import app.ixsaria.android.compose.common.views.CardType

data class ImportantSectionItem(
    val type: CardType,
    val titleResId: Int,
    val descriptionResId: Int,
    val illustrationResId: Int?
)
