/*
 * Plays a Lottie animation from a raw resource in an endless loop, in two forms. One fixes its
 * size to a LottieViewSize preset and falls back to the spinner resource; the other needs an
 * explicit resource and leaves sizing to the caller's modifier. Both tag the node for tests and
 * store the resource id in semantics under rawId.
 */
package app.ixsaria.android.compose.common.views

import androidx.annotation.RawRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.compose.common.rawId
import app.ixsaria.android.compose.ui.tags.addLottieViewTestTag
import app.ixsaria.android.ui.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LottieView(
    modifier: Modifier = Modifier,
    size: LottieViewSize,
    @RawRes rawRes: Int = R.raw.spinner,
) {
    // The composition stays null while it loads, and LottieAnimation draws nothing until it
    // arrives.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    LottieAnimation(
        composition = composition,
        modifier = modifier
            .size(size.size)
            .addLottieViewTestTag()
            .semantics { rawId = rawRes },
        iterations = Integer.MAX_VALUE
    )
}

@Composable
fun LottieView(
    modifier: Modifier = Modifier,
    @RawRes rawRes: Int,
) {
    // No size is set here, so the caller's modifier alone decides how large the animation is
    // drawn.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    LottieAnimation(
        composition = composition,
        modifier = modifier
            .addLottieViewTestTag()
            .semantics { rawId = rawRes },
        iterations = Integer.MAX_VALUE
    )
}

@Preview
@Composable
private fun LottieViewPreview() {
    MaterialTheme {
    }
}
