/*
 * Builds the small, medium and large rounded-corner shapes, 8, 16 and 24 dp, anew on each call.
 */
package app.ixsaria.android.compose.fenixdesign

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

fun fenixRoundedShapeSmall() = RoundedCornerShape(8.dp)

fun fenixRoundedShapeMedium() = RoundedCornerShape(16.dp)

fun fenixRoundedShapeLarge() = RoundedCornerShape(24.dp)
