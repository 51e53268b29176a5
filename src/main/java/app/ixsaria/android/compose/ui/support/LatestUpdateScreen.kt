/*
 * Renders a static "latest update" screen with a toolbar whose back action is handed to the
 * caller, followed by a scrolling list. The list holds a header item and then one row per entry in
 * the given feature list. Each row pairs a round badge, filled with the theme's primary colour and
 * holding a white bullet icon, with the feature's title and optional description. The screen keeps
 * no state of its own: what it shows depends only on its arguments and the current theme.
 */
package app.ixsaria.android.compose.ui.support

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body1
import app.ixsaria.android.compose.extensions.h3
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.ui.support.latestupdate.LatestUpdateViewModel

@Composable
fun LatestUpdateScreen(
    onBackClicked: () -> Unit,
    features: List<LatestUpdateViewModel.LatestUpdateFeature>,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Toolbar(
            title = stringResource(id = R.string.tab_support_sections_help_latestupdate_title),
            onBackClick = onBackClicked,
        )
        // The header is the first lazy item, so it scrolls away with the features, while the
        // toolbar above the list stays fixed.
        LazyColumn {
            item { ScreenHeader() }
            // One list item per feature
            for (feature in features) {
                item { FeatureRow(feature) }
            }
        }
    }
}

@Composable
private fun ScreenHeader() {
    Column(
        modifier =
            Modifier.padding(vertical = Dimens.contentSpacingMedium)
                .padding(horizontal = Dimens.contentSpacingLarge)
                .fillMaxWidth()
    ) {
        Text(
            text = stringResource(id = R.string.tab_support_sections_help_latestupdate_header),
            style = MaterialTheme.typography.h3,
        )
    }

}

@Composable
internal fun FeatureRow(feature: LatestUpdateViewModel.LatestUpdateFeature) {
    // Only top padding is applied, so consecutive rows are separated by contentSpacingMedium, and
    // the last row has no spacing below it.
    Row(
        modifier =
            Modifier.padding(top = Dimens.contentSpacingMedium)
                .padding(horizontal = Dimens.contentSpacingLarge),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The Box is clipped before its background is drawn, so the primary colour fills a 42dp
        // circle rather than a square.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier =
                Modifier.size(sizes.iconBoxSize)
                    .clip(CircleShape)
                    .background(LocalAppTheme.current.colors.get("primary")),
        ) {
            // The icon fills the badge minus buttonListItemPadding on every side, and its null
            // contentDescription makes accessibility services treat it as decorative.
            Icon(
                painter = painterResource(id = app.ixsaria.android.R.drawable.ic_whats_new_bullet_point),
                contentDescription = null,
                modifier =
                    Modifier.padding(Dimens.buttonListItemPadding)
                        .align(Alignment.Center)
                        .fillMaxSize(),
                tint = Color.White,
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(start = Dimens.contentSpacingMedium),
        ) {
            Text(text = feature.title, style = MaterialTheme.typography.h3)
            // A null, empty or whitespace-only description such as "  " is skipped, leaving a
            // title-only row; the non-null assertion below relies on this check.
            if (!feature.description.isNullOrBlank()) {
                Text(
                    text = feature.description!!,
                    style =
                        MaterialTheme.typography.body1.copy(
                            color = LocalAppTheme.current.colors.get("onSurfaceSecondary")
                        ),
                )
            }
        }
    }
}

/**
 * Because this property is private, Kotlin keeps the anonymous object's type, so iconBoxSize can
 * be read as sizes.iconBoxSize.
 */
private val sizes =
    object {
        val iconBoxSize = 42.dp
    }
