/*
 * Exposes drawable resources as Compose Painter values through one stateless object of read-only
 * properties. Each getter is @Composable and calls painterResource on every read, so a property
 * can only be read during composition. Drawables come from two resource classes: R from
 * app.ixsaria.android.ui and AppR, the app package's R imported under an alias so both can be used
 * here.
 */
package app.ixsaria.android.compose.resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ixsaria.android.ui.R
import app.ixsaria.android.R as AppR

object Icons {
    /**
     * Uses the dark variant of the small arrow drawable from the ui R class.
     */
    val arrowSmall
        @Composable
        get() = painterResource(R.drawable.ic_icon_arrow_small_dark)

    val dotNew
        @Composable
        get() = painterResource(id = R.drawable.ic_dot_new)

    /**
     * From here on, icons whose getters name AppR resolve against the app package's resources.
     * Moving a drawable between packages means changing the R reference in its getter.
     */
    val actionBluetooth
        @Composable
        get() = painterResource(id = AppR.drawable.ic_icon_tap_control_actions_bluetooth)
    val tapAutomatic
        @Composable
        get() = painterResource(id = AppR.drawable.ic_icon_tab_automatic)

    val tapControlHa
        @Composable
        get() = painterResource(id = AppR.drawable.ic_icon_tap_control_ha)

    val tapControlActionsMedia
        @Composable
        get() = painterResource(id = AppR.drawable.ic_tap_control_actions_media)

    val tapControlActionsVoiceAssistant
        @Composable
        get() = painterResource(id = AppR.drawable.ic_tap_control_actions_voice_assistant)

    val tapControlActionsOff
        @Composable
        get() = painterResource(id = AppR.drawable.ic_tap_control_actions_off)

    val phoneCall
        @Composable
        get() = painterResource(id = AppR.drawable.ic_icon_phone_call)

    val bulletPoint
        @Composable
        get() = painterResource(id = AppR.drawable.ic_bullet_point)

    val pushButton
        @Composable
        get() = painterResource(id = AppR.drawable.ic_icon_push_button)

    val equalizer
        @Composable
        get() = painterResource(id = AppR.drawable.ic_icon_equalizer)

    val attention
        @Composable
        get() = painterResource(id = AppR.drawable.ic_icon_attention)

    val attentionError
        @Composable
        get() = painterResource(id = AppR.drawable.ic_icon_attention_error)

    val disconnected
        @Composable
        get() = painterResource(id = AppR.drawable.ic_icon_disconnected)

    val checkmark
        @Composable
        get() = painterResource(id = AppR.drawable.ic_icon_checkmark)

    val share
        @Composable
        get() = painterResource(id = AppR.drawable.ic_share)

    /**
     * Switches back to the ui R class, as do the getters from here to the end.
     */
    val close
        @Composable
        get() = painterResource(id = R.drawable.ic_icon_close)

    val pairingHi
        @Composable
        get() = painterResource(id = AppR.drawable.ic_illustration_pairing_hi)

    /**
     * Draws from the ui R class, unlike the plain checkmark above, which uses AppR.
     */
    val checkmarkFilled
        @Composable
        get() = painterResource(
            id = R.drawable.ic_icon_checkmark_filled,
        )

    val toggleCheckmarkOutlined
        @Composable
        get() = painterResource(
            id = R.drawable.ic_toggle_checkmark_outlined,
        )

    val collapsable
        @Composable
        get() = painterResource(id = R.drawable.ic_icon_collapsable)

    val error
        @Composable
        get() = painterResource(id = R.drawable.ic_icon_error)

    /**
     * Like every getter here, this returns a Painter and not an ImageVector.
     */
    val info
        @Composable
        get() = painterResource(id = R.drawable.ic_icon_info)
}
