/*
 * Shows the screen reached when health data deletion fails and lets the user retry or give up.
 * Hilt injects the logger and back manager before onViewCreated runs. The view then routes both
 * sticky bottom buttons into onClick, which logs an event and navigates with an action from
 * HealthDataDeleteErrorFragmentDirections. Back press and the secondary button share
 * navigateToHealthPreferencesFragment, so both leave for the same destination.
 */
package app.ixsaria.health.profile.healthdatadelete

import android.os.Bundle
import android.view.View
import app.ixsaria.data.extensions.sendProfileHealthDataDeletionCanceledIfErrorEvent
import app.ixsaria.data.extensions.sendProfileHealthDataDeletionTryAgainIfErrorEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.health.R
import app.ixsaria.health.databinding.HealthDataDeleteErrorFragmentBinding
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.focusForAccessibility
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HealthDataDeleteErrorFragment :
    Hilt_HealthDataDeleteErrorFragment(R.layout.health_data_delete_error_fragment) {

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    private val binding by rootBinding<HealthDataDeleteErrorFragmentBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press goes straight to navigation without passing through onClick, so no canceled
        // event is logged for it, unlike the secondary button.
        onBackPressedManager.setCustomBackBehaviour { navigateToHealthPreferencesFragment() }
        binding.setBtnClickListener { onClick(it) }
        focusForAccessibility(binding.healthdatadeleteerrorTitleTv)
    }

    /**
     * Any id other than the two sticky bottom buttons falls through the when and does nothing.
     * Each branch logs its event before it navigates.
     */
    private fun onClick(view: View) {
        when (view.id) {
            R.id.sticky_bottom_primary_btn -> {
                eventLogger.sendProfileHealthDataDeletionTryAgainIfErrorEvent()
                navigate(HealthDataDeleteErrorFragmentDirections.actionHealthDataDeleteErrorFragmentToHealthDataDeletingFragment())
            }
            R.id.sticky_bottom_secondary_btn -> {
                eventLogger.sendProfileHealthDataDeletionCanceledIfErrorEvent()
                navigateToHealthPreferencesFragment()
            }
        }
    }

    private fun navigateToHealthPreferencesFragment() {
        navigate(HealthDataDeleteErrorFragmentDirections.actionHealthDataDeleteErrorFragmentToHealthPreferencesFragment())
    }
}
