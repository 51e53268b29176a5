/*
 * Builds one composable lambda that stacks seven HomeAdjustTabState calls in a column, each given
 * a hand-built UiAdjustSettingsState so the tab combinations can be seen side by side. Every call
 * starts from the same visible volume tab. Each then appends zero, one or two extra tab
 * configurations and varies their visibility, the isReady flag and the default tab type. The
 * two-parameter callback passed to each call ignores both arguments, so any event it reports has
 * no effect here.
 */
package app.ixsaria.android.compose.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.tabs.TabConfiguration
import app.ixsaria.android.compose.model.HomeTabType
import app.ixsaria.android.compose.model.UiAdjustSettingsState
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.ui.home.adjust.AdjustType

// Shows the adjust tab row for the different tab combinations and ready states.
object `ComposableSingletons$HomeAdjustTabStateKt` {
    /**
     * The column fills the space it is given and pads its edges with the medium-large spacing. It
     * puts the medium-small spacing between each rendered tab state and aligns them to the start
     * edge.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize().padding(Dimens.ContentSpacingMediumLarge),
            verticalArrangement = Arrangement.spacedBy(Dimens.ContentSpacingMediumSmall),
            horizontalAlignment = Alignment.Start
        ) {
            // This base list is reused by all seven calls. Appending with + builds a new list each
            // time, so tabs added for one case never end up in this list or in later cases.
            val volumeTabs = listOf(
                TabConfiguration(
                    tabType = HomeTabType.VOLUME,
                    titleRes = R.string.eadjust_instruction_feature_volume_title,
                    isVisible = true
                )
            )

            // Shows only the volume tab, with isReady left at the state's default value. The next
            // call repeats the same tabs with isReady = false so the two can be compared.
            HomeAdjustTabState(
                state = UiAdjustSettingsState(tabsConfiguration = volumeTabs),
                defaultTabType = HomeTabType.VOLUME,
                {_,_->}
            )

            HomeAdjustTabState(
                state = UiAdjustSettingsState(tabsConfiguration = volumeTabs, isReady = false),
                defaultTabType = HomeTabType.VOLUME,
                {_,_->}
            )

            // The tinnitus tab is present but hidden, and volume stays the default. The following
            // call shows the same tab visible and not ready.
            HomeAdjustTabState(
                state = UiAdjustSettingsState(
                    tabsConfiguration = volumeTabs + listOf(
                        TabConfiguration(
                            tabType = HomeTabType.TINNITUS,
                            titleRes = AdjustType.TINNITUS.buttonResId,
                            isVisible = false
                        )
                    )
                ),
                defaultTabType = HomeTabType.VOLUME,
                {_,_->}
            )

            // Unlike the earlier cases, the default tab here is the one just appended rather than
            // volume.
            HomeAdjustTabState(
                state = UiAdjustSettingsState(
                    tabsConfiguration = volumeTabs + listOf(
                        TabConfiguration(
                            tabType = HomeTabType.TINNITUS,
                            titleRes = AdjustType.TINNITUS.buttonResId,
                            isVisible = true
                        )
                    ),
                    isReady = false
                ),
                defaultTabType = HomeTabType.TINNITUS,
                {_,_->}
            )

            // This is the same hidden-then-visible pair as the tinnitus cases, but for the ambient
            // balance tab.
            HomeAdjustTabState(
                state = UiAdjustSettingsState(
                    tabsConfiguration = volumeTabs + listOf(
                        TabConfiguration(
                            tabType = HomeTabType.AMBIENT_BALANCE,
                            titleRes = AdjustType.AMBIENT_BALANCE.buttonResId,
                            isVisible = false
                        )
                    )
                ),
                defaultTabType = HomeTabType.VOLUME,
                {_,_->}
            )

            HomeAdjustTabState(
                state = UiAdjustSettingsState(
                    tabsConfiguration = volumeTabs + listOf(
                        TabConfiguration(
                            tabType = HomeTabType.AMBIENT_BALANCE,
                            titleRes = AdjustType.AMBIENT_BALANCE.buttonResId,
                            isVisible = true
                        )
                    ),
                    isReady = false
                ),
                defaultTabType = HomeTabType.AMBIENT_BALANCE,
                {_,_->}
            )

            // Three tabs at once: tinnitus is visible and set as the default, ambient balance is
            // hidden, and isReady keeps its default value.
            HomeAdjustTabState(
                state = UiAdjustSettingsState(
                    tabsConfiguration = volumeTabs + listOf(
                        TabConfiguration(
                            tabType = HomeTabType.TINNITUS,
                            titleRes = AdjustType.TINNITUS.buttonResId,
                            isVisible = true
                        ),
                        TabConfiguration(
                            tabType = HomeTabType.AMBIENT_BALANCE,
                            titleRes = AdjustType.AMBIENT_BALANCE.buttonResId,
                            isVisible = false
                        )
                    )
                ),
                defaultTabType = HomeTabType.TINNITUS,
                {_,_->}
            )
        }
    }
}
