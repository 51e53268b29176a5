/*
 * Shows the health intro screen and turns its view model's one-off events into actions: opening
 * the health tour, opening the devices support link in an external browser after logging an event,
 * or navigating to either the current or the legacy health screen. The screen uses the health
 * theme and sets up the update availability check when created.
 */
package app.ixsaria.health.intro

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ixsaria.android.ui.R as UiR
import app.ixsaria.android.ui.StaticSupportLinkContext
import app.ixsaria.data.extensions.sendTemporaryHealthOurDevicesEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.StaticSupportLinkType
import app.ixsaria.health.R
import app.ixsaria.health.databinding.FragmentHealthIntroBinding
import app.ixsaria.health.intro.HealthIntroViewModel.HealthNavigationDirections.HEALTH_SCREEN
import app.ixsaria.health.intro.HealthIntroViewModel.HealthNavigationDirections.LEGACY_HEALTH_SCREEN
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.openUrlInExternalBrowser
import app.ixsaria.ui.common.ui.common.ota.setupOtaUpdateAvailabilityCheckContext
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HealthIntroFragment :
    Hilt_HealthIntroFragment(R.layout.fragment_health_intro),
    StaticSupportLinkContext {

    @Inject
    lateinit var eventLogger: EventLogger

    private val viewModel by viewModels<HealthIntroViewModel>()

    private val binding by rootBinding<FragmentHealthIntroBinding>()

    override val screenTheme: Int
        get() = UiR.style.App_Health

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupOtaUpdateAvailabilityCheckContext(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout binding receives the view model so the layout can read its state and forward
        // clicks to it.
        binding.viewModel = viewModel

        // Observers are tied to viewLifecycleOwner, so they are dropped when the view is destroyed
        // and registered again when it is recreated.
        viewModel.setUpDeviceButtonClickLE.observe(viewLifecycleOwner) {
            navigate(HealthIntroFragmentDirections.actionHealthIntroFragmentToNavGraphHealthTour())
        }

        viewModel.ourDevicesCardClickLE.observe(viewLifecycleOwner) {
            // The event is logged before the browser opens.
            eventLogger.sendTemporaryHealthOurDevicesEvent()
            openUrlInExternalBrowser(getStaticSupportLink(StaticSupportLinkType.HEALTH_CARD_INTRO_DEVICES_LINK))
        }

        viewModel.healthNavDirectionLE.observe(viewLifecycleOwner) {
            // Each destination value selects exactly one navigation action.
            when (it) {
                HEALTH_SCREEN -> {
                    navigate(HealthIntroFragmentDirections.actionHealthIntroFragmentToHealthFragment())
                }

                LEGACY_HEALTH_SCREEN -> {
                    navigate(HealthIntroFragmentDirections.actionHealthIntroFragmentToLegacyHealthFragment())
                }
            }
        }
    }
}
