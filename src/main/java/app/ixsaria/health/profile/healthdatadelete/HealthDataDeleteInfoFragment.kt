/*
 * Shows the confirmation step before health data is deleted. Once the view exists, both sticky
 * bottom buttons are routed into onClick. It logs a confirmed or canceled event and then navigates
 * with HealthDataDeleteInfoFragmentDirections, either on to the deleting screen or back to health
 * preferences.
 */
package app.ixsaria.health.profile.healthdatadelete

import android.os.Bundle
import android.view.View
import app.ixsaria.data.extensions.sendProfileHealthDataDeletionCanceledEvent
import app.ixsaria.data.extensions.sendProfileHealthDataDeletionConfirmedEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.health.R
import app.ixsaria.health.databinding.HealthDataDeleteInfoFragmentBinding
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.focusForAccessibility
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HealthDataDeleteInfoFragment : Hilt_HealthDataDeleteInfoFragment(R.layout.health_data_delete_info_fragment) {

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    private val binding by rootBinding<HealthDataDeleteInfoFragmentBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each click reaches onClick with the pressed view, and that view's id picks the branch.
        binding.setBtnClickListener { onClick(it) }
        focusForAccessibility(binding.healthdatadeleteinfoTitleTv)
    }

    /**
     * Only the primary and secondary sticky bottom ids are handled, and other ids are ignored.
     * Logging comes first in each branch, so the event records the user's choice before the screen
     * changes.
     */
    private fun onClick(view: View) {
        when (view.id) {
            R.id.sticky_bottom_primary_btn -> {
                eventLogger.sendProfileHealthDataDeletionConfirmedEvent()
                navigate(HealthDataDeleteInfoFragmentDirections.actionHealthDataDeleteInfoFragmentToHealthDataDeletingFragment())
            }
            R.id.sticky_bottom_secondary_btn -> {
                eventLogger.sendProfileHealthDataDeletionCanceledEvent()
                navigate(HealthDataDeleteInfoFragmentDirections.actionHealthDataDeleteInfoFragmentToHealthPreferencesFragment())
            }
        }
    }
}
