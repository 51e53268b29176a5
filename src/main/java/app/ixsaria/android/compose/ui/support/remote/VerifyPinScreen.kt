/*
 * Renders a PIN code screen with the code shown large and centred, a description under it, and an
 * optional secondary sticky button at the bottom. The outer column gives its content block weight
 * 1f, so that block takes the height the buttons leave free. Inside it, a second weighted column
 * centres the two texts vertically in that space.
 */
package app.ixsaria.android.compose.ui.support.remote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtons
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.h0
import app.ixsaria.android.compose.resources.Dimens

@Composable
internal fun VerifyPinScreen(pinCodeText: String, configuration: ButtonConfiguration? = null) {
  Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    // Weight 1f makes this block fill the height left after StickyButtons is measured, which keeps
    // the buttons at the bottom.
    Column(
      modifier =
        Modifier.padding(top = Dimens.contentSpacingToolbarHeight)
          .padding(horizontal = Dimens.contentSpacingMediumSmall)
          .padding(bottom = Dimens.contentSpacingMedium)
          .weight(1f),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // Weight gives this column the full area, and wrapContentHeight with CenterVertically
      // centres the text pair inside it.
      Column(
        modifier =
          Modifier.fillMaxWidth()
            .wrapContentHeight(align = Alignment.CenterVertically)
            .weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // The PIN string is shown exactly as passed, in the h0 style.
        Text(
          pinCodeText,
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.h0,
          modifier = Modifier.padding(top = Dimens.contentSpacingMediumSmall))
        Text(
          stringResource(R.string.remotesupport_dataonly_pincode_description_title),
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.body2,
          modifier = Modifier.padding(top = Dimens.contentSpacingMediumSmall))
      }
    }
    // When configuration is null, let yields null and StickyButtons receives null, so no secondary
    // configuration is built.
    StickyButtons(configuration?.let { StickyButtonConfiguration.Secondary(it) })
  }
}
