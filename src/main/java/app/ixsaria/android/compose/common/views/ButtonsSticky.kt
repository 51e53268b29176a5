/*
 * Stacks up to three optional buttons and optional extra content in a full-width column on the
 * theme's surfaceContainer background, with a top shadow only when LocalIsParentScrollable is
 * true. StickyButtons fixes the order and spacing and hands each non-null configuration to
 * StickyButton. StickyButton skips hidden buttons and picks the primary, secondary or underlined
 * text button from buttonType.
 */
package app.ixsaria.android.compose.common.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import app.ixsaria.android.compose.common.layouts.LocalIsParentScrollable
import app.ixsaria.android.compose.fenixdesign.applyDefaultShadow
import app.ixsaria.android.compose.fenixdesign.ShadowType
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.themes.LocalAppTheme

@Composable
fun StickyButtons(
    primaryConfiguration: StickyButtonConfiguration? = null,
    secondaryConfiguration: StickyButtonConfiguration? = null,
    tertiaryConfiguration: StickyButtonConfiguration? = null,
    horizontalPadding: Dp = Dimens.contentSpacingMediumSmall,
    verticalPadding: Dp = Dimens.contentSpacingMediumSmall,
    contentAbove: @Composable (() -> Unit)? = null
) {
    // Only draw the top shadow when the buttons sit below scrollable content
    val modifier = Modifier
        .fillMaxWidth()
        .then(
            if (LocalIsParentScrollable.current) Modifier.applyDefaultShadow(ShadowType.TOP) else Modifier
        )
    Box(
        modifier = modifier.background(LocalAppTheme.current.colors["surfaceContainer"]),
        contentAlignment = Alignment.TopStart
    ) {
        // verticalPadding serves as both the outer vertical padding and the gap between children.
        // With the default, the edge-to-button and button-to-button distances are equal.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = verticalPadding, horizontal = horizontalPadding),
            verticalArrangement = Arrangement.spacedBy(verticalPadding),
            horizontalAlignment = Alignment.Start
        ) {
            // The slot only fixes the position in the column. The button's look comes from
            // buttonType inside the configuration, so a tertiary slot could still draw a primary
            // button. A null slot emits nothing and adds no spacing.
            primaryConfiguration?.let { StickyButton(it) }
            secondaryConfiguration?.let { StickyButton(it) }
            tertiaryConfiguration?.let { StickyButton(it) }
            // Despite its name, this content is emitted last, so it is drawn below every visible
            // button.
            contentAbove?.let {
                contentAbove()
            }
        }
    }
}

@Composable
private fun StickyButton(stickyButtonConfiguration: StickyButtonConfiguration) {
    // A hidden button leaves no gap.
    if (!stickyButtonConfiguration.buttonConfiguration.showButton) return
    // Every branch passes fillMaxWidth, so each button spans the padded column width.
    when (stickyButtonConfiguration.buttonType) {
        ButtonType.PRIMARY -> PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            buttonConfiguration = stickyButtonConfiguration.buttonConfiguration
        )

        ButtonType.SECONDARY -> SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            buttonConfiguration = stickyButtonConfiguration.buttonConfiguration,
        )

        ButtonType.TERTIARY -> UnderlinedTextButton(
            buttonConfiguration = stickyButtonConfiguration.buttonConfiguration,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
