/*
 * Shows the health preferences screen and turns view model events into UI actions. On view
 * creation it binds the view model to the layout, asks it to load measurement systems, and
 * subscribes to its events. A toolbar back click pops the screen, and a deactivate request opens a
 * confirmation dialog. A remove-data request logs an event and navigates to the deletion info
 * screen. All observers use the view lifecycle owner, so they stop when the view is destroyed.
 */
package app.ixsaria.health.profile.healthpreferences

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ixsaria.data.extensions.sendProfileHealthDataDeletionStartEvent
import app.ixsaria.data.extensions.sendProfileHealthDeactivateEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.health.R
import app.ixsaria.health.databinding.FragmentHealthPreferencesBinding
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.extensions.showMaterialDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ixsaria.android.common.R as CommonR

@AndroidEntryPoint
class HealthPreferencesFragment : Hilt_HealthPreferencesFragment(R.layout.fragment_health_preferences) {

    @Inject
    lateinit var eventLogger: EventLogger

    private val healthPreferencesViewModel: HealthPreferencesViewModel by viewModels()

    private val binding: FragmentHealthPreferencesBinding by rootBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the layout's data binding expressions access to the view model.
        binding.healthPreferencesViewModel = healthPreferencesViewModel

        healthPreferencesViewModel.getMeasurementSystems()

        observeToolbarUpIconNavigation()

        setupListeners()
    }

    private fun observeToolbarUpIconNavigation() {
        // Each back click reported by the toolbar manager pops this fragment.
        healthPreferencesViewModel.toolbarManager.backClickedLE.observe(viewLifecycleOwner) {
            navigateBack()
        }
    }

    private fun setupListeners() {
        healthPreferencesViewModel.showDeactivateHealthSyncDialog.observe(viewLifecycleOwner) {
            // The dialog cannot be dismissed without choosing. Accepting logs the deactivation and
            // disables health sync. Declining sets the data tracking switch back to checked.
            showMaterialDialog(
                titleResId = CommonR.string.healthpreferences_datatracking_alert_title,
                messageResId = CommonR.string.healthpreferences_datatracking_alert_description,
                acceptButtonNameResId = CommonR.string.healthpreferences_datatracking_alert_button_deactivate_text,
                onAccept = { _, _ ->
                    eventLogger.sendProfileHealthDeactivateEvent()
                    healthPreferencesViewModel.disableHealthSync()
                },
                declineButtonNameResId = CommonR.string.healthpreferences_datatracking_alert_button_cancel_text,
                onDecline = { _, _ -> binding.datatrackingSwitch.isChecked = true },
                isDialogCancelable = false
            )
        }

        // Logs the deletion start event before leaving for the deletion info screen.
        healthPreferencesViewModel.removeHealthDataLE.observe(viewLifecycleOwner) {
            eventLogger.sendProfileHealthDataDeletionStartEvent()
            navigate(HealthPreferencesFragmentDirections.actionHealthPreferencesFragmentToHealthDataDeleteInfoFragment())
        }
    }
}
