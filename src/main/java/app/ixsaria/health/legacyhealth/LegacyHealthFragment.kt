/*
 * Hosts a screen whose layout is bound to LegacyHealthViewModel once the view exists, and reacts
 * to connection-error and incompatibility signals. In onCreate it registers itself for the OTA
 * update availability check. In onViewCreated it binds the view model, starts the dialog
 * observation and wires incompatible-setup observers whose callback reveals a text view with the
 * given string resource. Its connecting toggle maps start and stop onto two modes of
 * HiManagerModeViewModel, which is built through an injected assisted factory.
 */
package app.ixsaria.health.legacyhealth

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.ixsaria.health.HealthDialogHandler
import app.ixsaria.health.R
import app.ixsaria.health.databinding.FragmentLegacyHealthBinding
import app.ixsaria.health.delegates.snackbarManagerContainer
import app.ixsaria.health.extensions.setupIncompatibleHiObservers
import app.ixsaria.health.snackbar.SnackbarManagerContainer
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import app.ixsaria.ui.common.ui.common.connection.HiConnectingToggleable
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogHandler
import app.ixsaria.ui.common.ui.common.hierrorhandling.HiConnectionErrorEventViewModel
import app.ixsaria.ui.common.ui.common.hierrorhandling.IncompatibleHiContext
import app.ixsaria.ui.common.ui.common.ota.setupOtaUpdateAvailabilityCheckContext
import app.ixsaria.ui.common.extensions.assistedViewModel
import com.google.android.material.R as MaterialR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LegacyHealthFragment :
    Hilt_LegacyHealthFragment(R.layout.fragment_legacy_health),
    IncompatibleHiContext,
    HiConnectingToggleable {

    override val screenTheme = app.ixsaria.android.ui.R.style.App_Health
    @Inject
    override lateinit var onBackPressedManager: OnBackPressedManager
    override val connectionErrorEventViewModel by viewModels<HiConnectionErrorEventViewModel>()
    private val snackbarManager: SnackbarManagerContainer by snackbarManagerContainer()
    private val binding by rootBinding<FragmentLegacyHealthBinding>()
    private val legacyHealthViewModel by viewModels<LegacyHealthViewModel>()
    @Inject
    lateinit var hiManagerModeViewModelFactory: HiManagerModeViewModel.Factory
    /**
     * Created lazily on first access, so the injected factory must already be set by then; only
     * the start and stop toggles below touch it.
     */
    private val hiManagerModeViewModel: HiManagerModeViewModel by assistedViewModel {
        hiManagerModeViewModelFactory.create()
    }

    override fun backgroundColorAttribute(): Int = MaterialR.attr.colorSurface

    /**
     * A custom getter, so each read builds a new HealthDialogHandler; it is read only once, in
     * onViewCreated.
     */
    private val dialogHandler: DialogHandler
        get() = HealthDialogHandler(this, connectionErrorEventViewModel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupOtaUpdateAvailabilityCheckContext(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigns the view model to the layout's data-binding variable; this needs the inflated
        // view, so it cannot move to onCreate.
        binding.viewModel = legacyHealthViewModel
        dialogHandler.observeIfDialogNeedsToBeShown()
        setupIncompatibleHiObservers(this, snackbarManager) { legacyHearingAidNoApplicationText ->
            markAsIncompatibleSetup(legacyHearingAidNoApplicationText)
        }
    }

    /**
     * Only ever makes the text view visible; nothing in this fragment hides it again.
     */
    private fun markAsIncompatibleSetup(@StringRes stringResId: Int) {
        binding.healthDashboardIncompatibleTv.apply {
            isVisible = true
            setText(stringResId)
        }
    }

    /**
     * Start selects the common mode and stop selects the all-disabled mode.
     */
    override fun startHiConnecting() {
        hiManagerModeViewModel.setCommonMode()
    }

    override fun stopHiConnecting() {
        hiManagerModeViewModel.setAllDisabledMode()
    }
}
