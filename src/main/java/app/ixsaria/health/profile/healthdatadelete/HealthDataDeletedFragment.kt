/*
 * Shows the result screen after health data has been deleted. Back handling is passed to
 * disableBack on the manager, and the binding is handed doneClickLE. An observer on that event
 * logs success and then navigates to the profile screen.
 */
package app.ixsaria.health.profile.healthdatadelete

import android.os.Bundle
import android.view.View
import app.ixsaria.data.extensions.sendProfileHealthDataDeletionSuccessEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.health.R
import app.ixsaria.health.databinding.HealthDataDeletedFragmentBinding
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import app.ixsaria.ui.common.utils.ClickLiveEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HealthDataDeletedFragment : Hilt_HealthDataDeletedFragment(R.layout.health_data_deleted_fragment) {

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    private val binding by rootBinding<HealthDataDeletedFragmentBinding>()

    /**
     * Created once per fragment instance. The observer below is tied to viewLifecycleOwner, so it
     * is added again each time the view is created.
     */
    private val doneClickLE = ClickLiveEvent()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBackPressedManager.disableBack()
        binding.setButtonClickEvent(doneClickLE)
        doneClickLE.observe(viewLifecycleOwner) {
            eventLogger.sendProfileHealthDataDeletionSuccessEvent()
            navigate(HealthDataDeletedFragmentDirections.actionHealthDataDeletedFragmentToProfileFragment())
        }
    }
}
