/*
 * Exposes a fixed set of drawable resources as Painter properties on one object, so screens read
 * names such as Illustrations.phoneStar instead of passing resource ids around. Each property has
 * a @Composable getter that calls painterResource on every read, so it can only be read during
 * composition and keeps no field of its own. All ids come from app.ixsaria.android.R.
 */
package app.ixsaria.android.compose.resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

import app.ixsaria.android.R

object Illustrations {
    val hisInEars: Painter
        @Composable get() = painterResource(id = R.drawable.ic_illustration_hi_in_ears)

    val programManagement: Painter
        @Composable get() = painterResource(id = R.drawable.ic_icon_program_management)

    val bluetoothFunction: Painter
        @Composable get() = painterResource(id = R.drawable.ic_icon_bluetooth_function)

    val phoneStar: Painter
        @Composable get() = painterResource(id = R.drawable.ic_illustration_phone_star)

    val successBackground: Painter
        @Composable get() = painterResource(id = R.drawable.ic_illustration_success_background)

    val bteHiLeft: Painter
        @Composable get() = painterResource(id = R.drawable.ic_illustration_bte_hi_left)

    val bteHiRight: Painter
        @Composable get() = painterResource(id = R.drawable.ic_illustration_bte_hi_right)

    val hisConnectionReestablished: Painter
        /**
         * The resource name is spelled restablished, and this reference must match it exactly to
         * compile.
         */
        @Composable get() =
            painterResource(id = R.drawable.ic_illustration_his_connection_restablished)

    val hiFinderMagnifyingGlass: Painter
        @Composable get() =
            painterResource(id = R.drawable.ic_illustration_hi_finder_magnifying_glass)

    val hiFinderLeftHi: Painter
        @Composable get() = painterResource(id = R.drawable.ic_illustration_hi_finder_left_hi)

    val hiFinderRightHi: Painter
        @Composable get() = painterResource(id = R.drawable.ic_illustration_hi_finder_right_hi)

    val hiFinderNoInternet: Painter
        /**
         * Maps to the general attention icon rather than a finder-specific illustration, so
         * changing that icon changes this screen too.
         */
        @Composable get() = painterResource(id = R.drawable.ic_icon_attention)

    val safetyInfo: Painter
        @Composable get() = painterResource(id = R.drawable.ic_illustration_safety_info)

    val remoteSupportDataOnlyConference: Painter
        @Composable get() =
            painterResource(id = R.drawable.ic_illustration_remote_support_data_only_conf)

    val autoOnIllustration: Painter
        @Composable get() = painterResource(id = R.drawable.ic_illustration_auto_on)

    val ctkdIsSupportedIllustration: Painter
        @Composable get() =
            painterResource(id = R.drawable.ic_illustration_ctkd_is_supported)

    val noBluetoothPairingIllustration: Painter
        /**
         * Backed by the non_ctkd drawable; the property name and resource name differ, so search
         * by resource when tracing where the image is used.
         */
        @Composable get() =
            painterResource(id = R.drawable.ic_illustration_non_ctkd)

    val notificationPermissions: Painter
        @Composable get() = painterResource(id = R.drawable.ic_notification_permissions)

    val fittingSession: Painter
        /**
         * Uses the connection-not-restablished artwork, the counterpart of the image behind
         * hisConnectionReestablished above.
         */
        @Composable get() =
            painterResource(id = R.drawable.ic_illustration_his_connection_not_restablished)

    val accountCreated: Painter
        @Composable get() =
            painterResource(id = R.drawable.ic_illustration_account_created)
}
