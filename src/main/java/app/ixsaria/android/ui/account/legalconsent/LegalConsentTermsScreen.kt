/*
 * Shows the legal consent step, where the user opens the privacy notice and terms of use and must
 * tick a checkbox before going on. The screen keeps no state of its own. Acceptance arrives as
 * termsAccepted, and each tap is passed back through a callback, so the caller owns the flow. That
 * one flag drives both the checkbox and the enabled state of the sticky proceed button. Whether a
 * back toolbar appears is read from a MutableState the caller can change while the screen is
 * shown.
 */
package app.ixsaria.android.ui.account.legalconsent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.layouts.ScrollableColumn
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.Checkbox
import app.ixsaria.android.compose.common.views.ClickableText
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.common.views.StickyButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtons
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.h1
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.getButtonTestTag
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId

/**
 * Stateless composable: every action goes out through the lambdas, and the checkbox and button
 * only change when the caller recomposes it with a new termsAccepted value.
 */
@Composable
internal fun LegalConsentTermsScreen(
    backButtonVisibilityState: MutableState<Boolean>,
    termsAccepted: Boolean,
    onTermsAcceptedCheckedChanged: (Boolean) -> Unit,
    onPrivacyClicked: () -> Unit,
    onTermsClicked: () -> Unit,
    onProceedClicked: () -> Unit,
    onBackClicked: () -> Unit,
) = ScrollableColumn { scrollState ->
    // Top bar
    if (backButtonVisibilityState.value) {
        // Reading backButtonVisibilityState.value here makes this screen recompose whenever the
        // caller flips that state, swapping between the toolbar and the spacer below.
        Toolbar(
            onBackClick = onBackClicked,
            infoButton = null,
        )
    } else {
        // When there is no toolbar, this spacer keeps the title off the top edge of the screen.
        Spacer(modifier = Modifier.height(Dimens.contentSpacingLarge))
    }

    // The weight gives this column the height left between the top bar and the sticky buttons. The
    // scrollState from ScrollableColumn lets the legal text scroll there while the proceed button
    // stays pinned below.
    Column(
        modifier = Modifier
            .weight(1f)
            .verticalScroll(scrollState)
            .padding(horizontal = Dimens.contentSpacingMediumSmall),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // Title
        Text(
            text = stringResource(id = R.string.legalconsent_terms_title),
            style = MaterialTheme.typography.h1,
        )

        // Privacy policy description
        Text(
            text = stringResource(id = R.string.legalconsent_terms_text_privacynotice),
            style = MaterialTheme.typography.body2,
            modifier = Modifier
                .padding(top = Dimens.contentSpacingMedium),
        )
        // Privacy policy action
        ClickableText(
            stringResource(id = R.string.legalconsent_terms_privacynoticeaction),
            onPrivacyClicked,
            Modifier.padding(top = Dimens.contentSpacingSmallLarge),
        )

        // Terms of use description
        Text(
            text = stringResource(id = R.string.legalconsent_terms_text_terms),
            style = MaterialTheme.typography.body2,
            modifier = Modifier
                .padding(top = Dimens.contentSpacingSmallLarge),
        )
        // Terms of use action
        ClickableText(
            stringResource(id = R.string.legalconsent_terms_termsaction),
            onTermsClicked,
            Modifier.padding(
                top = Dimens.contentSpacingSmallLarge,
            ),
        )

        // Divider
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = Dimens.contentSpacingLargest,
                )
                .background(LocalAppTheme.current.colors["onSurfaceSecondary"].copy(alpha = 0.5f)),
        )
        // Checkbox to accept the terms
        Row(
            modifier = Modifier
                .padding(
                    vertical = Dimens.contentSpacingSmallLarge,
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The checkbox is fully controlled. It shows termsAccepted and reports toggles to
            // onTermsAcceptedCheckedChanged, so if the caller ignores the callback the box never
            // changes. The test tag lets UI tests find it by a fixed id.
            Checkbox(
                modifier = Modifier
                    .setTestTagWithResourceId("accept_legal_checkbox"),
                checked = termsAccepted,
                onValueChange = onTermsAcceptedCheckedChanged,
                trailingContent = {
                    Column {
                        // The consent sentence is passed as trailingContent, so it is laid out
                        // beside the box instead of as a separate text.
                        Text(
                            stringResource(id = R.string.legalconsent_terms_consent),
                        )
                    }
                },
            )
        }

        Spacer(modifier = Modifier.weight(1f))
    }

    // The primary button is enabled only while termsAccepted is true, so onProceedClicked can't
    // fire before consent is given. Its test tag comes from the localized button title, so the tag
    // changes with the device language.
    StickyButtons(
        StickyButtonConfiguration.Primary(
            configuration = ButtonConfiguration(
                R.string.legalconsent_terms_button_title,
                isEnabled = termsAccepted,
                testTag = getButtonTestTag(stringResource(id = R.string.legalconsent_terms_button_title)),
                onClick = onProceedClicked,
            ),
        ),
    )
}
