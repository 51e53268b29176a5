/*
 * Builds the two profile screens: a logged-in view with the user's email, edit entries and logout,
 * and a logged-out view that promotes membership with register and login buttons. Neither screen
 * holds state besides its scroll position; every tap becomes one action value passed to the single
 * `actions` callback, so the caller decides what each action does. The private item composables
 * only draw a card and forward the click. `BecomeMemberFeature` is public and renders one
 * checkmark bullet row.
 */
package app.ixsaria.android.compose.ui.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.drawableId
import app.ixsaria.android.compose.common.views.BoxRoundedSurface
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.common.views.PrimaryButton
import app.ixsaria.android.compose.common.views.SecondaryButton
import app.ixsaria.android.compose.extensions.body1Medium
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.h1
import app.ixsaria.android.compose.extensions.h3
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.R as AppR
import app.ixsaria.android.ui.R as IDR

/**
 * Public so tests can find the personal details card by the same tag that `PersonalDetailsItem`
 * sets in its semantics block.
 */
const val TEST_TAG_PERSONAL_DETAILS_VIEW = "personal_details_view"

/**
 * A private anonymous object keeps its own type inside this file, so these named sizes can be read
 * as properties without declaring a class.
 */
private val sizes = object {
    val headerBottomPadding = 55.dp
    val deviceLandingImageSize = 56.dp
}

@Composable
fun ProfileLoggedInScreen(
    email: String?,
    showHealthPreferences: Boolean,
    actions: (ProfileScreenActions) -> Unit
) {
    // `rememberScrollState` keeps the scroll offset across recompositions, so a change such as
    // `showHealthPreferences` flipping does not reset the scroll position.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {

        BoxRoundedSurface(Modifier) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(FenixSpaces.spacing16dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(FenixSpaces.containerHeight))

                Text(
                    text = stringResource(R.string.profile_title),
                    modifier = Modifier,
                    style = MaterialTheme.typography.h1
                )
                // A null email shows an empty line but keeps its top and bottom padding, so the
                // header height does not change.
                Text(
                    text = email ?: "",
                    style = MaterialTheme.typography.body1Medium,
                    modifier = Modifier
                        .padding(top = FenixSpaces.spacing8dp, bottom = sizes.headerBottomPadding)
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = FenixSpaces.spacing16dp)
                .padding(bottom = FenixSpaces.spacing32dp)
        ) {
            // Kotlin's `uppercase()` uses the invariant locale, so the casing does not depend on
            // the device language.
            Text(
                text = stringResource(R.string.profile_editsection_title).uppercase(),
                style = MaterialTheme.typography.subtitle1,
                modifier = Modifier.padding(top = FenixSpaces.spacing24dp)
            )
            Spacer(modifier = Modifier.height(FenixSpaces.spacing16dp))

            // Each item gets a lambda that sends one fixed action, so the items never need to know
            // about `ProfileScreenActions`.
            PersonalDetailsItem {
                actions(LoggedInAction.PersonalDetails)
            }
            // This spacer and the one after the health block are always emitted, so with health
            // preferences hidden the gap before logout is 24dp + 16dp = 40dp.
            Spacer(modifier = Modifier.height(FenixSpaces.spacing24dp))

            // When false, neither the settings header nor its card is emitted, because both come
            // from `HealthFeatureItem`.
            if (showHealthPreferences) {
                HealthFeatureItem {
                    actions(LoggedInAction.HealthPreferences)
                }
            }

            Spacer(modifier = Modifier.height(FenixSpaces.spacing16dp))

            SecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                buttonConfiguration = ButtonConfiguration(
                    textResId = R.string.profile_logoutbutton_title,
                    onClick = { actions(LoggedInAction.Logout) }
                )
            )
        }
    }
}

/**
 * Emits a header `Text` and a `Card` with no wrapping layout, so both become direct children of
 * the caller's `Column` and stack vertically there.
 */
@Composable
private fun HealthFeatureItem(
    onClick: () -> Unit
) {
    Text(
        text = stringResource(R.string.profile_settingssection_title).uppercase(),
        style = MaterialTheme.typography.subtitle1
    )
    // Modifier order matters here: padding comes before clip and clickable, so the top gap stays
    // outside the clipped, tappable area, and clipping before `clickable` keeps the ripple inside
    // the card shape.
    Card(
        cardStyle = CardStyle.Legacy(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = FenixSpaces.spacing16dp)
            .clip(LocalAppTheme.current.shapes.cardDefaultShape)
            .clickable(onClick = onClick)
    ) {
        Column {
            Text(
                text = stringResource(R.string.ehr_sync_title),
                style = MaterialTheme.typography.body1Medium
            )
            Spacer(modifier = Modifier.height(FenixSpaces.spacing8dp))
            Text(
                text = stringResource(R.string.ehr_sync_all_set),
                style = MaterialTheme.typography.body2
            )
            Spacer(modifier = Modifier.height(FenixSpaces.spacing4dp))
            Text(
                text = "but there is a warning here",
                style = MaterialTheme.typography.h3.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

@Composable
private fun PersonalDetailsItem(onClick: () -> Unit) {
    // The test tag is applied last, on the same node that handles clicks, so a test that finds
    // this tag can click the whole card.
    Card(
        cardStyle = CardStyle.Legacy(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = FenixSpaces.spacing8dp)
            .clip(LocalAppTheme.current.shapes.cardDefaultShape)
            .clickable(onClick = onClick)
            .semantics { testTag = TEST_TAG_PERSONAL_DETAILS_VIEW }
    ) {
        Row {
            Image(
                painter = ColorPainter(color = Color.Red),
                contentDescription = "sd",
                modifier = Modifier.size(sizes.deviceLandingImageSize)
            )

            // `weight(1f)` gives the text column the width left over after the fixed-size image
            // and the popout icon are measured, so long text wraps instead of pushing the icon
            // out.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = FenixSpaces.spacing16dp)
            ) {
                Text(
                    text = stringResource(R.string.common_deviceLanding_cta),
                    style = MaterialTheme.typography.body1Medium
                )

                Text(
                    text = "Personal Details Alert",
                    style = MaterialTheme.typography.body2
                )
            }

            // `ContentScale.None` draws the icon at its intrinsic size, and `align(Alignment.Top)`
            // pins it to the top of the row rather than centring it next to multi-line text.
            Image(
                painter = painterResource(id = IDR.drawable.ic_icon_popout),
                contentDescription = null,
                contentScale = ContentScale.None,
                modifier = Modifier.align(Alignment.Top)
            )
        }
    }
}

@Composable
fun ProfileLoggedOutScreen(
    actions: (ProfileScreenActions) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(bottom = FenixSpaces.spacing16dp),
    ) {
        // With centre alignment, the title is laid over the middle of the background image; it is
        // drawn second, so it sits on top, and its white colour relies on that image behind it.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // `FillWidth` with `fillMaxWidth` scales the image to the full width and keeps its
            // aspect ratio, so the header height follows the screen width.
            Image(
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(BottomCircleCutoutShape),
                painter = painterResource(id = AppR.drawable.createaccount_background),
                contentScale = ContentScale.FillWidth
            )

            Text(
                modifier = Modifier.padding(horizontal = FenixSpaces.spacing16dp),
                text = stringResource(R.string.becomemember_title),
                style = MaterialTheme.typography.h1.copy(color = Color.White)
            )
        }

        // Each string becomes one `BecomeMemberFeature` row in list order, so adding a bullet only
        // needs another entry here.
        val bullets = listOf(
            stringResource(R.string.becomemember_feature1_title),
            stringResource(R.string.becomemember_feature2_title),
        )

        Spacer(modifier = Modifier.height(FenixSpaces.spacing24dp))

        for (bullet in bullets) {
            BecomeMemberFeature(text = bullet)
        }

        Spacer(modifier = Modifier.weight(1f))
        // Both buttons use the same horizontal and vertical padding, so they line up with each
        // other and with the 16dp inset of the bullet rows.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = FenixSpaces.spacing16dp, vertical = FenixSpaces.spacing8dp),
            buttonConfiguration = ButtonConfiguration(
                textResId = R.string.becomemember_button_title,
                onClick = { actions(LoggedOutAction.Register) }
            ),
        )

        SecondaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = FenixSpaces.spacing16dp, vertical = FenixSpaces.spacing8dp),
            buttonConfiguration = ButtonConfiguration(
                textResId = R.string.becomemember_alreadyhaveaccount_link,
                onClick = { actions(LoggedOutAction.Login) }
            ),
        )
    }
}

/**
 * `modifier` is the first parameter with a default, so callers can pass only `text` by name; the
 * caller's modifier is applied before this row's own padding.
 */
@Composable
fun BecomeMemberFeature(
    modifier: Modifier = Modifier,
    text: String,
) {
    Row(
        modifier = modifier.padding(
            start = FenixSpaces.spacing16dp,
            top = FenixSpaces.spacing8dp,
            end = FenixSpaces.spacing16dp,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The semantics block exposes the same resource id that the painter draws, so a test that
        // reads `drawableId` can confirm which icon is shown even though there is no content
        // description.
        Image(
            contentDescription = null,
            modifier = Modifier.semantics {
                drawableId = IDR.drawable.ic_icon_checkmark_tick_only
            },
            painter = painterResource(id = IDR.drawable.ic_icon_checkmark_tick_only),
        )

        Text(
            modifier = Modifier.padding(start = FenixSpaces.spacing16dp),
            text = text,
            style = MaterialTheme.typography.body2,
        )
    }
}
