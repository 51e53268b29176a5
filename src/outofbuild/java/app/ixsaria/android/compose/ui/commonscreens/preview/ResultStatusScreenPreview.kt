/*
 * Renders ResultStatusScreen in one night-mode preview under AppTheme's SMOKED surface, using an
 * attention illustration, a title and two message strings from the pairing-failure resources, plus
 * retry and cancel labels.
 */
package app.ixsaria.android.compose.ui.commonscreens.preview

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.R.drawable as Drawables
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.ui.commonscreens.ResultStatusScreen

@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = false,
)
@Composable
fun ResultStatusScreenPreview() {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {
        // isTalkbackEnabled is passed as false, fixing this preview to the case without the screen
        // reader; both click handlers are empty.
        ResultStatusScreen(
            imageResourceId = Drawables.ic_illustration_attention_bg,
            titleId = R.string.pairing_sequence_failed_message_part_1,
            messages = listOf(R.string.pairing_sequence_failed_message_part_2, R.string.pairing_sequence_failed_message_part_3),
            buttonFirstTextId = R.string.generic_retry,
            buttonSecondTextId = R.string.generic_cancel,
            isTalkbackEnabled = false,
            onClick = {},
            buttonSecondOnClick = {},
        )
    }
}
