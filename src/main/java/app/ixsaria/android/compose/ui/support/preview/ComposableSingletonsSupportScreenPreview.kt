package app.ixsaria.android.compose.ui.support.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.CardType
import app.ixsaria.android.compose.ui.support.SupportScreen
import app.ixsaria.android.ui.support.ImportantSectionItem

object `ComposableSingletons$SupportScreenPreviewKt` {
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(520492217, false, @Composable {
        // Default card with an illustration and a named user, Wi-Fi on, no OS update, and the
        // latest-update item hidden.
        SupportScreen(
            latestUpdate = ImportantSectionItem(
                type = CardType.DEFAULT,
                titleRes = R.string.tab_support_sections_help_latestupdate_title,
                descriptionRes = R.string.tab_support_sections_help_latestupdate_description,
                illustration = app.ixsaria.android.R.drawable.ic_illustration_latest_update
            ),
            ixsariaUsername = "John Doe",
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
                titleRes = R.string.end_of_supporting_your_os_card_title,
                descriptionRes = R.string.end_of_supporting_your_os_card_description,
                illustration = null,
            ),
            ixsariaUsername = null,
            hasWifiConnectivity = true,
            shouldUpdateOsVersion = true,
            displayLatestUpdateItem = false,
            onOpenLatestUpdate = {},
            openIxsariaSupport = {}
        )
    }) as (Composer, Int) -> Unit
    internal val lambda_3: (Composer, Int) -> Unit = composableLambdaInstance(-428698358, false, @Composable {
        // The username is an empty string rather than null, Wi-Fi is off and the latest-update
        // item is shown, so this preview covers the states the other two leave out.
        SupportScreen(
            latestUpdate = ImportantSectionItem(
                type = CardType.DEFAULT,
                titleRes = R.string.tab_support_sections_help_latestupdate_title,
                descriptionRes = R.string.tab_support_sections_help_latestupdate_description,
                illustration = app.ixsaria.android.R.drawable.ic_illustration_latest_update
            ),
            ixsariaUsername = "",
            hasWifiConnectivity = false,
            shouldUpdateOsVersion = true,
            displayLatestUpdateItem = true,
            onOpenLatestUpdate = {},
            openIxsariaSupport = {}
        )
    }) as (Composer, Int) -> Unit
}
