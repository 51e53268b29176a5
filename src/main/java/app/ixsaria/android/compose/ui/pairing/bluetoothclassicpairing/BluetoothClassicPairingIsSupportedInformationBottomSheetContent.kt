/*
 * Renders a scrollable bottom-sheet body: a centered headline, then heading/description pairs
 * drawn from string resources, then a full-width close button. The first and third pairs always
 * appear, and the second appears only when showSectionTwo is true. The composable holds no state
 * of its own beyond the scroll position. Closing is left to the caller: the button only invokes
 * onCloseClick.
 */
package app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.PrimaryButton
import app.ixsaria.android.compose.extensions.body1
import app.ixsaria.android.compose.extensions.h2
import app.ixsaria.android.compose.extensions.h3
import app.ixsaria.android.compose.fenixdesign.FenixSpaces

@Composable
fun BluetoothClassicPairingIsSupportedInformationBottomSheetContent(
  showSectionTwo: Boolean,
  onCloseClick: () -> Unit
) {
  // The top padding comes before verticalScroll, so the 32dp gap stays fixed above the scrolling
  // area. The horizontal padding comes after it, so it applies inside the scrolled content.
  Column(
    modifier =
      Modifier.fillMaxWidth()
        .padding(top = FenixSpaces.spacing32dp)
        .verticalScroll(rememberScrollState())
        .padding(horizontal = FenixSpaces.spacing40dp),
    verticalArrangement = Arrangement.spacedBy(FenixSpaces.spacing16dp),
    horizontalAlignment = Alignment.Start
  ) {
      // Only the headline overrides the column's Alignment.Start by centering itself. Its own 24dp
      // top padding adds to the column's 32dp, giving 56dp above it.
      Text(
        text = stringResource(R.string.ctkd_supported_learn_more_bottomsheet_title),
        modifier = Modifier.padding(top = FenixSpaces.spacing24dp)
          .align(Alignment.CenterHorizontally),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h2,
      )
      Text(
        text = stringResource(R.string.ctkd_supported_learn_more_bottomsheet_section_1_title),
        style = MaterialTheme.typography.h3,
      )
      Text(
        text = stringResource(R.string.ctkd_supported_learn_more_bottomsheet_section_1_description),
        style = MaterialTheme.typography.body1,
      )
      // When this is false, both section-two texts are skipped entirely. spacedBy then puts a
      // single 16dp gap between sections one and three, with no empty slot.
      if (showSectionTwo) {
        Text(
          text = stringResource(R.string.ctkd_supported_learn_more_bottomsheet_section_2_title),
          style = MaterialTheme.typography.h3,
        )
        Text(
          text = stringResource(R.string.ctkd_supported_learn_more_bottomsheet_section_2_description),
          style = MaterialTheme.typography.body1,
        )
      }
      Text(
        text = stringResource(R.string.ctkd_supported_learn_more_bottomsheet_section_3_title),
        style = MaterialTheme.typography.h3,
      )
      Text(
        text = stringResource(R.string.ctkd_supported_learn_more_bottomsheet_section_3_description),
        style = MaterialTheme.typography.body1,
      )
      // The 32dp vertical padding adds to the 16dp spacedBy gap above the button (48dp in total).
      // It also leaves 32dp below the button at the end of the scroll.
      PrimaryButton(
        Modifier.fillMaxWidth().padding(vertical = FenixSpaces.spacing32dp),
        buttonConfiguration = ButtonConfiguration(
          textResId = R.string.common_action_close,
          onClick = { onCloseClick() }
        ),
      )
  }
}
