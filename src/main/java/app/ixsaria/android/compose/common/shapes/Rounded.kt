package app.ixsaria.android.compose.common.shapes

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Returns a RoundedCornerShape with a corner size of 32dp for the top corners.
 *
 * @return A RoundedCornerShape with a corner size of 32dp for the top corners.
 */
fun topRounded32dp() = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp)

/**
 * Returns a rounded corner shape with a corner radius of 25dp for bottom corners.
 *
 */
fun bottomRounded25dp() = RoundedCornerShape(bottomEnd = 25.dp, bottomStart = 25.dp)

/**
 * Returns a [RoundedCornerShape] with a corner size of 6dp.
 *
 * @return A [RoundedCornerShape] with a corner size of 6dp.
 */
fun rounded6dp() = RoundedCornerShape(6.dp)

/**
 * Returns a [RoundedCornerShape] with 8dp radius.
 *
 * @see [RoundedCornerShape]
 */
fun rounded8dp() = RoundedCornerShape(8.dp)

/**
 * Returns a [RoundedCornerShape] with a radius of 10dp.
 *
 * @see [RoundedCornerShape]
 */
fun rounded10dp() = RoundedCornerShape(10.dp)

/**
 * Rounded corner shape with a radius of 16dp.
 *
 */
fun rounded16dp() = RoundedCornerShape(16.dp)

/**
 * Returns a [RoundedCornerShape] with 20dp radius.
 */
fun rounded20dp() = RoundedCornerShape(20.dp)

/**
 * Creates a background bubble shape with a width twice the original size.
 *
 * @return GenericShape representing the background bubble shape.
 */
fun backgroundBubble() = GenericShape { size, _ ->
    addOval(Rect(0f, 0f, size.width * 2, size.height))
}

/**
 * Creates a background corner bubble shape.
 *
 * @return GenericShape representing the background corner bubble shape.
 */
fun backgroundCornerBubble() = GenericShape { size, _ ->
    addOval(Rect(0f, -size.height, size.width * 2, size.height))
}

/**
 * A composable function that displays a preview of a background bubble.
 *
 */
@Preview
@Composable
fun PreviewBackgroundBubble() {
    MaterialTheme {
    }
}
