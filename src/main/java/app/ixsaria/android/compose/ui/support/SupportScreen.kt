/*
 * Builds the support tab as one vertically scrolling column of sections in a fixed order: header,
 * important or latest-update card, help group, remote support card, feedback group, legal group
 * and an optional debug entry. SupportScreen holds no state of its own and receives everything as
 * parameters. It passes the two callbacks down, so every tappable card or row reports a
 * SupportItem.Type instead of acting itself, and the caller decides what each type does.
 * SupportItemGroup and SimpleClickableEntry are shared by all list sections, and each item chooses
 * its own click behaviour.
 */
package app.ixsaria.android.compose.ui.support

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase

import app.ixsaria.android.common.R
import app.ixsaria.android.R as AppR
import app.ixsaria.android.ui.R as UiR
import app.ixsaria.android.compose.common.drawableId
import app.ixsaria.android.compose.common.views.BoxRoundedSurface
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.common.views.CardType
import app.ixsaria.android.compose.common.views.ClickableInformationCard
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.extensions.h1
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.extensions.timedClick
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId
import app.ixsaria.android.ui.support.ImportantSectionItem
import app.ixsaria.android.ui.support.SupportItem

import app.ixsaria.android.ui.support.helpAndResourcesItems
import app.ixsaria.android.ui.support.legalSettingsItems
import app.ixsaria.android.ui.support.shareYourFeedback

/**
 * Attached to the root column through setTestTagWithResourceId, so tests can locate the whole
 * screen by this value.
 */
const val TEST_TAG_SUPPORT_SCREEN_VIEW = "support_home_screen"

@Composable
fun SupportScreen(
    importantSectionItem: ImportantSectionItem,
    userName: String?,
    showLatestUpdateDot: Boolean,
    showDebugMenu: Boolean,
    remoteSupportAvailable: Boolean,
    onSupportItemClicked: (SupportItem.Type) -> Unit,
    onSupportItemLongClicked: (SupportItem.Type) -> Unit
) {
    // Padding comes after verticalScroll, so the bottom spacing is part of the scrolled content
    // and appears only when scrolled to the end.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(bottom = Dimens.contentSpacingMediumLarge)
            .setTestTagWithResourceId(TEST_TAG_SUPPORT_SCREEN_VIEW),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Header(userName)

        ImportantInformationSection(importantSectionItem, showLatestUpdateDot, onSupportItemClicked)

        SupportItemGroup(
            titleRes = R.string.tab_support_sections_help,
            items = helpAndResourcesItems,
            onSupportItemClicked = onSupportItemClicked,
            onSupportItemLongClicked = onSupportItemLongClicked
        )

        RemoteSupportSection(remoteSupportAvailable, onSupportItemClicked)

        // The remote support card above is always shown, but the feedback group appears only when
        // remote support is available.
        if (remoteSupportAvailable) {
            SupportItemGroup(
                titleRes = R.string.tab_support_sections_sharefeedback,
                items = shareYourFeedback,
                onSupportItemClicked = onSupportItemClicked,
                onSupportItemLongClicked = onSupportItemLongClicked
            )
        }

        SupportItemGroup(
            titleRes = R.string.tab_support_sections_legalsettings,
            items = legalSettingsItems,
            onSupportItemClicked = onSupportItemClicked,
            onSupportItemLongClicked = onSupportItemLongClicked
        )

        // The debug entry is added only when the caller sets the flag; nothing else on the screen
        // depends on it.
        if (showDebugMenu) {
            DebugMenuSection(onSupportItemClicked, onSupportItemLongClicked)
        }
    }
}

@Composable
private fun ImportantInformationSection(
    item: ImportantSectionItem,
    showLatestUpdateDot: Boolean,
    onSupportItemClicked: (SupportItem.Type) -> Unit
) {
    // Only CardType.IMPORTANT reports IMPORTANT_NOTIFICATION; every other card type reports
    // LATEST_UPDATE when tapped.
    val type = if (item.type == CardType.IMPORTANT)
        SupportItem.Type.IMPORTANT_NOTIFICATION
    else
        SupportItem.Type.LATEST_UPDATE

    // A DEFAULT card gets a section title above it, while an IMPORTANT card is shown without one.
    if (item.type == CardType.DEFAULT) {
        SectionTitle(R.string.tab_support_sections_latestupdate)
    }

    with(item) {
        // The click lambda is remembered with type and callback as keys, so the same instance is
        // reused across recompositions until either changes.
        ClickableInformationCard(
            headerResId = titleResId,
            subHeaderResId = descriptionResId,
            drawableResId = illustrationResId,
            onClick = remember(type, onSupportItemClicked) { { onSupportItemClicked(type) } },
            modifier = Modifier.padding(horizontal = Dimens.contentSpacingMediumSmall),
            type = item.type,
            leadingHeaderContent = {
                if (showLatestUpdateDot) {
                    // The dot is placed before the card header only when showLatestUpdateDot is
                    // true; the drawableId semantics record which drawable is shown for tests,
                    // since the image has no content description.
                    Image(
                        painter = Icons.dotNew,
                        contentDescription = null, // Decorative
                        modifier = Modifier
                            .padding(end = Dimens.contentSpacingExtraSmall)
                            .semantics { drawableId = UiR.drawable.ic_dot_new }
                    )
                }
            }
        )
    }
}

@Composable
private fun DebugMenuSection(
    onSupportItemClicked: (SupportItem.Type) -> Unit,
    onSupportItemLongClicked: (SupportItem.Type) -> Unit,
) {
    // Unlike the item groups, which pad only horizontally, this card is padded on all sides and
    // holds a single entry built on the spot.
    Card(
        CardStyle.Legacy(),
        Modifier
            .fillMaxWidth()
            .padding(Dimens.contentSpacingMediumSmall)
    ) {
        SimpleClickableEntry(
            SupportItem(AppR.string.debugmenu_title, SupportItem.Type.DEBUG_MENU),
            onSupportItemClicked,
            onSupportItemLongClicked
        )
    }
}

@Composable
private fun RemoteSupportSection(
    remoteSupportAvailable: Boolean,
    onSupportItemClicked: (SupportItem.Type) -> Unit
) {
    // The title is always drawn, whether or not remote support is available.
    SectionTitle(R.string.remote_support_card_name)

    // When remote support is unavailable, the "_ftu" title and detail strings are used instead of
    // the regular ones.
    val titleResId = if (remoteSupportAvailable)
        R.string.tab_support_sections_remotesupport_callwidget_title
    else
        R.string.tab_support_sections_remotesupport_callwidget_title_ftu

    val detailTextResId = if (remoteSupportAvailable)
        R.string.tab_support_sections_remotesupport_callwidget_detailtext
    else
        R.string.tab_support_sections_remotesupport_callwidget_detailtext_ftu

    // isEnabled follows availability, so the card is disabled rather than hidden when remote
    // support is unavailable.
    ClickableInformationCard(
        headerResId = titleResId,
        subHeaderResId = detailTextResId,
        drawableResId = AppR.drawable.ic_illustration_support_remote_support,
        modifier = Modifier.padding(horizontal = Dimens.contentSpacingMediumSmall),
        onClick = remember(onSupportItemClicked) { { onSupportItemClicked(SupportItem.Type.REMOTE_SUPPORT) } },
        isEnabled = remoteSupportAvailable
    )
}

@Composable
private fun SectionTitle(titleRes: Int) {
    // The resolved string is upper-cased with the current locale, so casing follows the user's
    // language rules rather than a fixed one.
    Text(
        text = stringResource(titleRes).toUpperCase(Locale.current),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.contentSpacingMediumSmall)
            .padding(
                top = Dimens.contentSpacingMediumLarge,
                bottom = Dimens.contentSpacingMediumSmall
            ),
        style = MaterialTheme.typography.subtitle1.copy(
            color = LocalAppTheme.current.colors["onSurfaceSecondary"]
        )
    )
}

@Composable
private fun SupportItemGroup(
    titleRes: Int,
    items: List<SupportItem>,
    onSupportItemClicked: (SupportItem.Type) -> Unit,
    onSupportItemLongClicked: (SupportItem.Type) -> Unit
) {
    // An empty list draws nothing at all, not even the section title.
    if (items.isNotEmpty()) {
        SectionTitle(titleRes)
        Card(
            CardStyle.Legacy(),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.contentSpacingMediumSmall)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                items.forEachIndexed { index, item ->
                    SimpleClickableEntry(item, onSupportItemClicked, onSupportItemLongClicked)
                    // Dividers go only between rows: with three items, lastIndex is 2, so dividers
                    // follow indices 0 and 1 and none follows the last row.
                    if (index != items.lastIndex) {
                        Divider(modifier = Modifier.padding(horizontal = Dimens.contentSpacingMediumLarge))
                    }
                }
            }
        }
    }
}

@Composable
fun SimpleClickableEntry(
    item: SupportItem,
    onClick: (SupportItem.Type) -> Unit,
    onLongClick: (SupportItem.Type) -> Unit
) {
    val appTypography = MaterialTheme.typography

    // Items with a long click configured use timedClick with their own longClickDuration. Other
    // items get a plain clickable, and onLongClick is never called for them.
    val modifier: Modifier = if (item.hasLongClickConfigured) {
        Modifier.timedClick(
            time = item.longClickDuration,
            onClick = remember(item, onClick) { { onClick(item.type) } },
            onLongClick = remember(item, onLongClick) { { onLongClick(item.type) } }
        )
    } else {
        Modifier.clickable(onClick = remember(item, onClick) { { onClick(item.type) } })
    }

    // The padding is chained after the click modifier, so the padded area around the text is part
    // of the touch target.
    Row(
        modifier = modifier.padding(Dimens.contentSpacingMediumLarge),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f lets the title take all the free width, which pushes the arrow icon to the
        // row's end.
        Text(
            text = stringResource(item.title),
            modifier = Modifier.weight(1f),
            style = appTypography.body2Medium
        )

        // The arrow takes its tint from the body2Medium text color, so it matches the title.
        Icon(
            painter = Icons.arrowSmall,
            contentDescription = null, // Decorative
            tint = appTypography.body2Medium.color
        )
    }
}

@Composable
private fun Header(userName: String?) {
    BoxRoundedSurface(Modifier.fillMaxWidth()) {
        // The header is centred inside the rounded surface, with extra bottom padding added on top
        // of the padding on all sides.
        Text(
            text = if (userName.isNullOrEmpty()) {
                stringResource(R.string.tab_support_nameless_header)
            } else {
                stringResource(R.string.tab_support_header_android, userName)
            },
            modifier = Modifier
                .padding(Dimens.contentSpacingLarge)
                .padding(bottom = Dimens.contentSpacingLargest),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h1
        )
    }
}
