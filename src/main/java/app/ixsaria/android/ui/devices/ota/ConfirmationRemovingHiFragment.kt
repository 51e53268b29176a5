/*
 * Shows a confirmation screen in the OTA flow and keeps its confirmed flag in composition state.
 * Continue logs an event and navigates to the system check before update. Cancel logs a different
 * event and goes to product information. Once the view is created, the system back press uses that
 * same product information action, but sends no cancel event.
 */
package app.ixsaria.android.ui.devices.ota

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import app.ixsaria.android.compose.resources.Illustrations
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.ota.OtaConfirmationScreen
import app.ixsaria.data.extensions.sendOtaWearingCancelEvent
import app.ixsaria.data.extensions.sendOtaWearingHIContinueEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class ConfirmationRemovingHiFragment : Hilt_ConfirmationRemovingHiFragment() {

  @Inject lateinit var onBackPressedManager: OnBackPressedManager
  @Inject lateinit var eventLogger: EventLogger

  @Composable
  override fun ComposeContent() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
      // Held with remember, so it survives recomposition but starts unchecked again whenever the
      // composition is recreated, such as after a configuration change.
      val checked = remember { mutableStateOf(false) }
      // The screen reports each toggle through the listener, which writes it into checked, and
      // reads it back as isConfirmed.
      OtaConfirmationScreen(
        illustration = Illustrations.safetyInfo,
        isConfirmed = checked.value,
        confirmationClickListener = { checked.value = it },
        continueButtonClick = {
          eventLogger.sendOtaWearingHIContinueEvent()
          navigate(ConfirmationRemovingHiFragmentDirections.actionOpenSystemCheckBeforeUpdateFragment())
        },
        cancelButtonClick = {
          eventLogger.sendOtaWearingCancelEvent()
          navigateBack()
        }
      )
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    onBackPressedManager.setCustomBackBehaviour { navigateBack() }
  }

  /**
   * Navigates by action to product information, the action popping the update's screens and the
   * product information under them.
   */
  private fun navigateBack() {
    navigate(ConfirmationRemovingHiFragmentDirections.actionOpenProductInformationFragment())
  }
}
