/*
 * Holds three singleton composable lambdas that draw the support screen under different inputs,
 * with every action a no-op. The first uses a default latest update card with an illustration, a
 * user name, Wi-Fi on and both flags off. The second switches to an important card about OS
 * support, with no illustration and no user name. The third keeps the default card but passes an
 * empty user name and no Wi-Fi, and turns on both the OS update flag and the latest update item.
 */
package app.ixsaria.android.compose.ui.support.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.CardType
import app.ixsaria.android.compose.ui.support.SupportScreen
import app.ixsaria.android.ui.support.ImportantSectionItem

object `ComposableSingletons$SupportScreenPreviewKt` {
    /**
     * The illustration id comes from the app module's R class, while the title and description
     * come from the common module's R imported above.
     */
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(520492217, false, @Composable {
        SupportScreen(
            latestUpdate = ImportantSectionItem(
                type = CardType.DEFAULT,
                titleResId = R.string.tab_support_sections_help_latestupdate_title,
                descriptionResId = R.string.tab_support_sections_help_latestupdate_description,
                illustrationResId = app.ixsaria.android.R.drawable.ic_illustration_latest_update
            ),
            userName = "John Doe",
            hasWifiConnectivity = true,
            shouldUpdateOsVersion = false,
            displayLatestUpdateItem = false,
            onOpenLatestUpdate = {},
            openIxsariaSupport = {}
        )
    }) as (Composer, Int) -> Unit
    internal val lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(1045343198, false, @Composable {
        // Important card with illustration = null and ixsariaUsername = null, plus
        // shouldUpdateOsVersion true, covering the case where those values are absent.
        SupportScreen(
            latestUpdate = ImportantSectionItem(
                type = CardType.IMPORTANT,
                titleResId = R.string.end_of_supporting_your_os_card_title,
                descriptionResId = R.string.end_of_supporting_your_os_card_description,
                illustrationResId = null,
            ),
            userName = null,
            hasWifiConnectivity = true,
            shouldUpdateOsVersion = true,
            displayLatestUpdateItem = false,
            onOpenLatestUpdate = {},
            openIxsariaSupport = {}
        )
    }) as (Composer, Int) -> Unit
    /**
     * An empty string is passed as userName instead of the null in lambda_2, so the two cover both
     * a null and an empty name; Wi-Fi is reported as unavailable only here.
     */
    internal val lambda_3: (Composer, Int) -> Unit = composableLambdaInstance(-428698358, false, @Composable {
        SupportScreen(
            latestUpdate = ImportantSectionItem(
                type = CardType.DEFAULT,
                titleResId = R.string.tab_support_sections_help_latestupdate_title,
                descriptionResId = R.string.tab_support_sections_help_latestupdate_description,
                illustrationResId = app.ixsaria.android.R.drawable.ic_illustration_latest_update
            ),
            userName = "",
            hasWifiConnectivity = false,
            shouldUpdateOsVersion = true,
            displayLatestUpdateItem = true,
            onOpenLatestUpdate = {},
            openIxsariaSupport = {}
        )
    }) as (Composer, Int) -> Unit
}
