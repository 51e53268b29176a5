/*
 * Builds the home screen inside one ConstraintLayout. A top column holds the connection row, the
 * program state and the tab strip, and the content for the selected tab is anchored below it. The
 * volume tab shows a slider, a row of mute and dual-mode buttons, and a mute pop-up over the
 * slider. The other three tabs show a full-width modifier view instead. All user input goes up
 * through the single `actions` callback, and a tab whose configuration is missing or disabled
 * falls back to the volume content.
 */
package app.ixsaria.android.compose.ui.home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.ixsaria.android.R
import app.ixsaria.android.common.R as CommonR
import app.ixsaria.android.compose.common.views.CircularButton
import app.ixsaria.android.compose.common.views.TextPopUp
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.model.HomeTabType
import app.ixsaria.android.compose.model.UiAdjustModifierState
import app.ixsaria.android.compose.model.UiAdjustSettingsState
import app.ixsaria.android.compose.model.UiAmbientBalanceModifierState
import app.ixsaria.android.compose.model.UiButtonControlsState
import app.ixsaria.android.compose.model.UiCrosBalanceModifierState
import app.ixsaria.android.compose.model.UiDualModeState
import app.ixsaria.android.compose.model.UiHiConnectionState
import app.ixsaria.android.compose.model.UiProgramState
import app.ixsaria.android.compose.model.UiSliderState
import app.ixsaria.android.compose.ui.commonscreens.HiConnectionRow
import app.ixsaria.android.compose.ui.home.modifiers.AmbientBalanceModifierView
import app.ixsaria.android.compose.ui.home.modifiers.CrosBalanceModifierView
import app.ixsaria.android.compose.ui.home.modifiers.TinnitusModifierView
import app.ixsaria.android.compose.ui.tags.addCircularButtonTestTag
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId

/**
 * Applied to the root layout through setTestTagWithResourceId, so tests can find the whole screen
 * by this tag.
 */
const val TEST_TAG_HOME_SCREEN_VIEW = "home_screen"

@Composable
fun HomeScreen(
    uiHiConnectionState: UiHiConnectionState,
    uiProgramState: UiProgramState,
    uiSliderState: UiSliderState,
    uiButtonControlsState: UiButtonControlsState,
    uiAdjustSettingsState: UiAdjustSettingsState,
    uiDualModeState: UiDualModeState,
    uiTinnitusState: UiAdjustModifierState?,
    uiAmbientBalanceState: UiAmbientBalanceModifierState?,
    uiCrosBalanceState: UiCrosBalanceModifierState,
    selectedTab: HomeTabType,
    actions: (actions: HomeScreenActions) -> Unit
) {
    // Only the volume tab skips scrolling. Its slider uses a fillToConstraints height, which needs
    // a bounded height, and a vertical scroll container measures its content with an unbounded
    // one.
    val scrollModifier = if (selectedTab != HomeTabType.VOLUME) Modifier.verticalScroll(rememberScrollState()) else Modifier
    // Padding comes after the scroll modifier, so the padding scrolls together with the content
    // rather than staying fixed at the viewport edges.
    val modifier = Modifier
        .fillMaxSize()
        .then(scrollModifier)
        .padding(
            start = FenixSpaces.spacing16dp,
            top = FenixSpaces.spacing16dp,
            end = FenixSpaces.spacing16dp,
            bottom = FenixSpaces.spacing24dp
        )
        .setTestTagWithResourceId(TEST_TAG_HOME_SCREEN_VIEW)

    ConstraintLayout(modifier) {
        // The refs are shared across branches. modifiersRef is used only by the non-volume tabs,
        // while the slider, button and pop-up refs are used only by VolumeSliderContent.
        val (batteryStatusRef, bottomButtonsRef, volumeSliderRef, modifiersRef, tinnitusButtonRef) = createRefs()
        // Keyed on actions, so the same lambda instance survives recompositions and the tab strip
        // and the fallback effect receive a stable callback until actions itself changes.
        val setTabSelected =
            remember(actions) { { tab: HomeTabType -> actions(HomeScreenActions.TabSelected(tab)) } }

        // Connection, program and tabs
        Column(
            modifier = Modifier.constrainAs(batteryStatusRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HiConnectionRow(uiHiConnectionState) {
                // Tapping the connection row sends HomeBatteryStatusActions.ShowDetails through
                // the same callback, so it must be a HomeScreenActions.
                actions(HomeBatteryStatusActions.ShowDetails)
            }
            Spacer(modifier = Modifier.height(FenixSpaces.spacing8dp))
            HomeProgramState(
                uiProgramState,
                actions
            )
            Spacer(modifier = Modifier.height(FenixSpaces.spacing24dp))
            // The Int argument from the tab strip is ignored, and only the tab is forwarded as
            // TabSelected.
            HomeAdjustTabState(uiAdjustSettingsState, selectedTab) { _: Int, tab: HomeTabType -> setTabSelected(tab) }
        }

        // Sliders, ambient balance, cros balance, tinnitus
        val selectedTabConfiguration = uiAdjustSettingsState.getSelectedTabConfiguration(selectedTab)
        // A null configuration and a disabled one both fall through to the else branch, which
        // shows volume content.
        if (selectedTabConfiguration != null && selectedTabConfiguration.isEnabled) {
            // Shared by the three modifier views: full width between the parent edges, directly
            // under the top column, with its own content height.
            val fillConstraintOnlyModifier = Modifier.constrainAs(modifiersRef) {
                start.linkTo(parent.start)
                top.linkTo(batteryStatusRef.bottom)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            }
            when (selectedTab) {
                // batteryStatusRef is passed as contentRefs, so the slider's top edge is tied to
                // the bottom of the top column.
                HomeTabType.VOLUME -> VolumeSliderContent(
                    uiSliderState,
                    volumeSliderRef,
                    batteryStatusRef,
                    bottomButtonsRef,
                    uiButtonControlsState,
                    actions,
                    uiDualModeState,
                    tinnitusButtonRef
                )
                HomeTabType.TINNITUS -> TinnitusModifierView(
                    fillConstraintOnlyModifier,
                    selectedTabConfiguration,
                    uiTinnitusState,
                    actions
                )
                HomeTabType.AMBIENT_BALANCE -> AmbientBalanceModifierView(
                    fillConstraintOnlyModifier,
                    selectedTabConfiguration,
                    uiAmbientBalanceState,
                    actions
                )
                HomeTabType.CROS_BALANCE -> CrosBalanceModifierView(
                    fillConstraintOnlyModifier,
                    selectedTabConfiguration,
                    uiCrosBalanceState,
                    actions
                )
            }
        } else {
            // Fall back to the volume tab when the selected tab is missing or disabled
            LaunchedEffect(selectedTab) { setTabSelected(HomeTabType.VOLUME) }
            // The volume content is drawn in this same composition, so the area is never empty
            // while the effect's TabSelected(VOLUME) is being handled. If VOLUME itself is the
            // disabled tab, the effect keyed on VOLUME sends one TabSelected(VOLUME) and does not
            // repeat until the key changes.
            VolumeSliderContent(
                uiSliderState,
                volumeSliderRef,
                batteryStatusRef,
                bottomButtonsRef,
                uiButtonControlsState,
                actions,
                uiDualModeState,
                tinnitusButtonRef
            )
        }
    }
}

/**
 * Declared as a ConstraintLayoutScope extension so it can call constrainAs on refs created by the
 * caller. The slider stretches vertically between contentRefs and the button row, which is pinned
 * to the parent bottom.
 */
@Composable
private fun ConstraintLayoutScope.VolumeSliderContent(
    uiSliderState: UiSliderState,
    volumeSliderRef: ConstrainedLayoutReference,
    contentRefs: ConstrainedLayoutReference,
    bottomButtonsRef: ConstrainedLayoutReference,
    uiButtonControlsState: UiButtonControlsState,
    actions: (actions: HomeScreenActions) -> Unit,
    uiDualModeState: UiDualModeState,
    tinnitusButtonRef: ConstrainedLayoutReference,
) {
    HomeVolumeSlider(
        uiSliderState,
        modifier = Modifier.constrainAs(volumeSliderRef) {
            start.linkTo(parent.start)
            top.linkTo(contentRefs.bottom)
            end.linkTo(parent.end)
            bottom.linkTo(bottomButtonsRef.top)
            // Takes whatever height is left between the top column and the button row, which only
            // works with the bounded height of the non-scrolling volume tab.
            height = Dimension.fillToConstraints
        }
    )
    SliderButtons(
        uiSliderState.isAnyMuted,
        uiButtonControlsState,
        actions,
        uiDualModeState,
        modifier = Modifier.constrainAs(bottomButtonsRef) {
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    )
    // Linked to all four edges of the slider, so the pop-up is centered over it. It receives the
    // mute HUD title and isAnyMuted, and it is placed in tinnitusButtonRef.
    TextPopUp(
        Modifier.constrainAs(tinnitusButtonRef) {
            start.linkTo(volumeSliderRef.start)
            end.linkTo(volumeSliderRef.end)
            top.linkTo(volumeSliderRef.top)
            bottom.linkTo(volumeSliderRef.bottom)
        },
        CommonR.string.home_mute_on_hud_title,
        uiSliderState.isAnyMuted
    )
}

/**
 * Accepts a (SliderActions) -> Unit, and the caller's (HomeScreenActions) -> Unit fits by
 * parameter contravariance. The mute click lambda is remembered on actions and isAnyMuted, so it
 * is rebuilt when the mute state flips and always sends the opposite action.
 */
@Composable
private fun SliderButtons(
    isAnyMuted: Boolean,
    uiButtonControlsState: UiButtonControlsState,
    actions: (SliderActions) -> Unit,
    uiDualModeState: UiDualModeState,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Mute button
        CircularButton(
            textResId = getMuteTextResId(isAnyMuted),
            iconResource = getMuteIconResource(isAnyMuted),
            modifier = buildCircularButtonModifier(
                isChecked = isAnyMuted,
                isEnabled = uiButtonControlsState.isMuteEnabled,
                checkedTag = "muted",
                uncheckedTag = "unmuted"
            ),
            onClick = remember(actions, isAnyMuted) { { actions(getMuteAction(isAnyMuted)) } },
            isChecked = isAnyMuted,
            isEnabled = uiButtonControlsState.isMuteEnabled
        )

        // Dual button
        if (uiDualModeState.isAvailable) {
            // Checked state comes from uiButtonControlsState.isDualModeActivated, but enablement
            // and the click handler come from uiDualModeState, so the two states can disagree. The
            // click is passed straight through rather than routed via actions.
            CircularButton(
                textResId = getDualModeTextResId(uiButtonControlsState.isDualModeActivated),
                iconResource = getDualModeIconResource(uiButtonControlsState.isDualModeActivated),
                modifier = buildCircularButtonModifier(
                    isChecked = uiButtonControlsState.isDualModeActivated,
                    isEnabled = uiDualModeState.isEnabled,
                    checkedTag = "dual",
                    uncheckedTag = "singular"
                ),
                onClick = uiDualModeState.onDualModeClick,
                isChecked = uiButtonControlsState.isDualModeActivated,
                isEnabled = uiDualModeState.isEnabled
            )
        }
    }
}

/**
 * Each button gets weight 0.5. With both buttons, each takes half the row. With only the mute
 * button, its 0.5 is the total weight, so it takes the whole row. The tag follows isChecked, for
 * example checked mute gives "muted" and unchecked dual gives "singular".
 */
private fun RowScope.buildCircularButtonModifier(
    isChecked: Boolean,
    isEnabled: Boolean,
    checkedTag: String,
    uncheckedTag: String
): Modifier = Modifier
    .addCircularButtonTestTag(
        if (!isChecked) uncheckedTag else checkedTag,
        isEnabled
    )
    .weight(0.5f)
    .fillMaxWidth()
    .align(Alignment.CenterVertically)

/**
 * The label names what a click will do. When muted, it reads as unmute, which matches
 * getMuteAction returning Unmute.
 */
@StringRes
private fun getMuteTextResId(isAnyMuted: Boolean) = if (isAnyMuted)
    CommonR.string.remotecontrol_unmute_accessibility
else CommonR.string.remotecontrol_mute_accessibility

@DrawableRes
private fun getMuteIconResource(isAnyMuted: Boolean) = if (isAnyMuted)
    R.drawable.ic_icon_mute
else R.drawable.ic_icon_unmute

/**
 * A toggle: muted sends Unmute and not muted sends Mute. Because the click lambda is keyed on this
 * value, it stays in sync.
 */
private fun getMuteAction(isAnyMuted: Boolean): SliderActions = if (isAnyMuted) SliderActions.Unmute else SliderActions.Mute

@StringRes
private fun getDualModeTextResId(isInDualMode: Boolean) = if (isInDualMode)
    CommonR.string.remotecontrol_merge_sliders
else CommonR.string.remotecontrol_split_sliders

@DrawableRes
private fun getDualModeIconResource(isInDualMode: Boolean) = if (isInDualMode)
    R.drawable.ic_icon_split
else R.drawable.ic_icon_join
