/*
 * Draws a result page: a scrollable area stacks a fixed background illustration under a centered
 * column holding the caller's image, headline and optional secondary text, and a primary button
 * sits below that area. Because the area takes the leftover height, long text scrolls while the
 * button stays visible at the bottom.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.PrimaryButton
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.h2
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.resources.Illustrations

@Composable
fun ResultStatusScreen(
    image: Painter,
    messageText: String,
    secondaryText: String? = null,
    buttonText: Int,
    onClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this Box the height the outer Column has left once the button is
        // measured, and verticalScroll lets taller content scroll inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Box draws children in order, so this illustration is painted first and the column is
            // drawn on top of it; the null description marks it as decorative.
            Image(
                painter = Illustrations.successBackground,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.contentSpacingMediumLarge),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Pushes the caller's image 160dp below the top of the scroll area.
                Spacer(Modifier.height(sizes.successImagePaddingTop))
                Image(
                    painter = image,
                    contentDescription = null,
                    modifier = Modifier.height(sizes.successImageHeight)
                )
                Text(
                    text = messageText,
                    modifier = Modifier.padding(top = Dimens.contentSpacingMediumLarge),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h2
                )
                // When secondaryText is null, no second Text is added and the headline is the last
                // item.
                if (secondaryText != null) {
                    Text(
                        text = secondaryText,
                        modifier = Modifier.padding(top = Dimens.contentSpacingMediumLarge),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body2
                    )
                }
            }
        }
        // Sits outside the scrolling Box, so it never scrolls away; buttonText and onClick go
        // straight into ButtonConfiguration.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.contentSpacingExtraLarge)
                .padding(bottom = Dimens.contentSpacingMediumLarge),
            buttonConfiguration = ButtonConfiguration(buttonText, onClick = onClick)
        )
    }
}

/**
 * The anonymous object's members can be read because this is a private top-level property, which
 * keeps the object's own type.
 */
private val sizes = object {
    val successImageHeight = 200.dp
    val successImagePaddingTop = 160.dp
}
